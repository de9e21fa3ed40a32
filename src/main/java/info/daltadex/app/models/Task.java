/*
 * Realm-persisted task keyed by int id, holding city, name, description, to-do and done counts,
 * deadline, completed and archived flags, and linked lists of HeaderField and LineField objects.
 * Apart from the two id lists, fields have getters only, so they are filled by Realm or
 * deserialization rather than by setters. Each id list appears twice: a String that Realm stores
 * and an @Ignore ArrayList that it does not, with no conversion between them here.
 */
package info.daltadex.app.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class Task extends RealmObject {

    /**
     * Primitive int, so an unset id is 0 and Realm treats that as a real key value.
     */
    @PrimaryKey
    private int id;
    private Integer city_id;
    private String name;
    private String description;
    private Integer to_do_count;
    private Integer done_count;
    private Long deadline_date;
    private Boolean completed;
    private Boolean archived;
    private RealmList<HeaderField> header_fields;
    private RealmList<LineField> line_fields;
    /**
     * Stored forms of object_type_ids and object_ids; whatever encodes or decodes them lives
     * outside this class.
     */
    private String objectTypeIds;
    private String objectIds;
    @Ignore
    private ArrayList<Integer> object_type_ids;
    @Ignore
    private ArrayList<Integer> object_ids;

    public int getId() {
        return id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getTo_do_count() {
        return to_do_count;
    }

    public Integer getDone_count() {
        return done_count;
    }

    public Long getDeadline_date() {
        return deadline_date;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public Boolean getArchived() {
        return archived;
    }

    public RealmList<HeaderField> getHeader_fields() {
        return header_fields;
    }

    public RealmList<LineField> getLine_fields() {
        return line_fields;
    }

    public String getObjectTypeIds() {
        return objectTypeIds;
    }

    public String getObjectIds() {
        return objectIds;
    }

    public ArrayList<Integer> getObject_type_ids() {
        return object_type_ids;
    }

    public ArrayList<Integer> getObject_ids() {
        return object_ids;
    }

    public void setObjectTypeIds(String objectTypeIds) {
        this.objectTypeIds = objectTypeIds;
    }

    public void setObjectIds(String objectIds) {
        this.objectIds = objectIds;
    }

    public void setObject_type_ids(ArrayList<Integer> object_type_ids) {
        this.object_type_ids = object_type_ids;
    }

    public void setObject_ids(ArrayList<Integer> object_ids) {
        this.object_ids = object_ids;
    }
}
