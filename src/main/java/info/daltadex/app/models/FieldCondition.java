/*
 * Stored condition that ties a base field id to an operator type and a set of values. The values
 * are kept as one string and turned into a list on demand. A separate value list lives only in
 * memory.
 */
package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

import info.daltadex.app.helpers.ConvertHelper;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class FieldCondition extends RealmObject {

    /**
     * String constants for the operator types a condition can carry.
     */
    public interface Operator {
        String PRESENT_OPERATOR = "present_operator";
        String IN_OPERATOR = "in_operator";
    }

    @PrimaryKey
    private int id;

    /**
     * Gson reads the JSON keys base_field_id and operator_type into these camel-case fields.
     */
    @SerializedName("base_field_id")
    private int baseFieldId;

    @SerializedName("operator_type")
    private String operatorType;

    private String values;

    /**
     * Not stored by Realm; it stays in memory only, apart from the values string.
     */
    @Ignore
    private List<String> value;

    public FieldCondition() {
    }

    public int getId() {
        return id;
    }

    public int getBaseFieldId() {
        return baseFieldId;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    /**
     * Parses values through ConvertHelper on each call and returns null when values is null.
     */
    public List<String> getValuesList() {
        if(values != null) {
            return ConvertHelper.convertStringToStringList(values);
        }
        return null;
    }

}
