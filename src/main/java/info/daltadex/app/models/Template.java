/*
 * Realm-persisted template keyed by int id, with a name, description, archived flag and linked
 * HeaderField and LineField lists. Of these, only id, name, description and the line fields have
 * getters here.
 */
package info.daltadex.app.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Template extends RealmObject {

    /**
     * Ten field-type names as strings; static fields are not Realm columns, so these cost no
     * storage and cannot differ per record.
     */
    public static final String TEXT_FIELD = "text_field";
    public static final String NUMBER_FIELD = "number_field";
    public static final String DATE_FIELD = "date_field";
    public static final String SELECT_OPTION_FIELD = "select_option_field";
    public static final String PHOTO_FILE_FIELD = "photo_file_field";
    public static final String GEOLOCATION_FIELD = "geolocation_field";
    public static final String BARCODE_FIELD = "barcode_field";
    public static final String ACTION_FIELD = "action_field";
    public static final String NOTE_FIELD = "note_field";
    public static final String BOOLEAN_FIELD = "boolean_field";

    @PrimaryKey
    private int id;
    private String name;
    private String description;
    private Boolean archived;
    private RealmList<HeaderField> header_fields;
    private RealmList<LineField> line_fields;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public RealmList<LineField> getLine_fields() {
        return line_fields;
    }

}
