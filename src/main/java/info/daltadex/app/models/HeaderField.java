/*
 * Stored definition of one header field, keyed by id. It carries a position for ordering, a
 * dynamic field id, a name, a field type, a required flag, a value and a list of options. Fields
 * are read-only from outside.
 */
package info.daltadex.app.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HeaderField extends RealmObject {

    @PrimaryKey
    private int id;

    private int position;

    private int dynamic_field_id;

    private String name;

    private String field_type;

    private Boolean required;

    private String value;

    /**
     * Linked Option records stored with this field.
     */
    private RealmList<Option> field_options;

    public HeaderField() { }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getDynamic_field_id() {
        return dynamic_field_id;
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

    /**
     * Returns the field_options list itself, not a copy.
     */
    public RealmList<Option> getOptions() {
        return field_options;
    }
}
