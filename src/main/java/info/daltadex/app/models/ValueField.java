/*
 * Realm-persisted value of one field, keyed by guid and linked to a parent by parent_guid, with
 * position, name, type, raw and screen values, a pretty flag, numeric id, field conditions and an
 * HTML description. Gson reads field_conditions and html_description_for_view into the two renamed
 * fields. Conditions can be set two ways: from any List, which copies into a new RealmList, or
 * from a RealmList, which is stored as given.
 */
package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class ValueField extends RealmObject {

    @PrimaryKey
    private String guid;
    private String parent_guid;
    private int position;
    private String name;
    private String field_type;
    private String value;
    private String valueForScreen;
    private boolean pretty;
    private int id;
    /**
     * Realm persists object lists only as RealmList, so getFieldConditions exposes this one
     * through the List interface without copying.
     */
    @SerializedName("field_conditions")
    private RealmList<FieldCondition> fieldConditions;
    @SerializedName("html_description_for_view")
    private String htmlDescription;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getParent_guid() {
        return parent_guid;
    }

    public void setParent_guid(String parent_guid) {
        this.parent_guid = parent_guid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueForScreen() {
        return valueForScreen;
    }

    public void setValueForScreen(String valueForScreen) {
        this.valueForScreen = valueForScreen;
    }

    public boolean isPretty() {
        return pretty;
    }

    public void setPretty(boolean pretty) {
        this.pretty = pretty;
    }

    public List<FieldCondition> getFieldConditions() {
        return fieldConditions;
    }

    /**
     * Builds a fresh unmanaged RealmList and copies the elements, so later changes to the caller's
     * list do not reach this object; a null argument fails in addAll. A call with a
     * RealmList-typed argument or a bare null picks the more specific overload below instead.
     */
    public void setFieldConditions(List<FieldCondition> conditions) {
        this.fieldConditions = new RealmList<>();
        fieldConditions.addAll(conditions);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFieldConditions(RealmList<FieldCondition> fieldConditions) {
        this.fieldConditions = fieldConditions;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }
}
