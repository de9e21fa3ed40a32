/*
 * Describes one dynamic form field that is stored in Realm and read from JSON by Gson. It carries
 * the field's definition (type, name, position, options, conditions) together with the value
 * entered for it. Fields marked @Ignore are never written to Realm. So location state, accuracy,
 * display text, error, editability and visibility exist only on in-memory instances and must be
 * set again after each load.
 */
package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class LineField extends RealmObject {

    /**
     * Allowed values for locationStateType. That field is not persisted, so the state set from
     * these is lost whenever the field is reloaded from Realm.
     */
    public static final String LOCATION_STATE_TYPE_FOUND = "found";
    public static final String LOCATION_STATE_TYPE_LOCATING = "locating";
    public static final String LOCATION_STATE_TYPE_NOT_FOUND = "notFound";
    public static final String LOCATION_STATE_TYPE_FORBID = "forbid";
    public static final String LOCATION_STATE_TYPE_NOT_FOUND_BUG = "notFoundBug";

    /**
     * Realm primary key, so no two stored fields can share an id.
     */
    @PrimaryKey
    private int id;
    private int dynamic_field_id;
    private int position;
    private String name;
    private String field_type;
    private String value;
    /**
     * Boxed, so it is null when the source data omits it; callers that unbox it must check for
     * null first.
     */
    private Boolean required;

    /**
     * Defaults to false on every freshly loaded or parsed instance because it is not stored.
     */
    @Ignore
    private boolean isVisible;
    /**
     * Filled from the JSON key allow_custom and read only through isAllowCustom, since this class
     * has no setter for it.
     */
    @SerializedName("allow_custom")
    private boolean allowCustom;
    /**
     * Exposed only as a List through getField_options; this class gives no way to replace it.
     */
    private RealmList<Option> field_options;
    @SerializedName("html_description_for_view")
    private String htmlDescription;
    @Ignore
    private Boolean editable;
    @Ignore
    private String locationStateType;
    @Ignore
    private Float accuracy;
    @Ignore
    private String valueForScreen;
    @Ignore
    private String error;

    @SerializedName("field_conditions")
    private RealmList<FieldCondition> fieldConditions;

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getField_type() {
        return field_type;
    }

    public Boolean getRequired() {
        return required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public List<Option> getField_options() {
        return field_options;
    }

    public String getLocationStateType() {
        return locationStateType;
    }

    public void setLocationStateType(String locationStateType) {
        this.locationStateType = locationStateType;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public String getValueForScreen() {
        return valueForScreen;
    }

    public void setValueForScreen(String valueForScreen) {
        this.valueForScreen = valueForScreen;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<FieldCondition> getFieldConditions() {
        return fieldConditions;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isAllowCustom() {
        return allowCustom;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public void setHtmlDescription(String htmlTextHelp) {
        this.htmlDescription = htmlTextHelp;
    }

    /**
     * Builds a fresh RealmList and copies the given conditions into it, so later changes to the
     * caller's list do not reach this field. An empty argument leaves an empty list.
     */
    public void setFieldConditions(List<FieldCondition> fieldConditions) {
        this.fieldConditions = new RealmList<>();
        this.fieldConditions.addAll(fieldConditions);
    }

    /**
     * Returns false for a null type instead of throwing. Otherwise it compares exactly with
     * Template.NUMBER_FIELD, so a type differing only in letter case counts as not a number.
     */
    public boolean isNumber() {
        if (getField_type() == null)
            return false;
        return getField_type().equals(Template.NUMBER_FIELD);
    }
}
