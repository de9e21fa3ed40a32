/*
 * Represents one filled-in form session stored in Realm under a string guid. It ties the session
 * to a city, task, template and object type, and either to a known object id or to a free-text
 * object name and address. The entered values travel as a list of LineField records. The sync flag
 * and uploadedId are persisted, while countLine, syncCountLine, device_identifier and app_version
 * are @Ignore and exist only on in-memory instances.
 */
package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Session extends RealmObject {

    /**
     * String primary key, so each guid must be unique among stored sessions.
     */
    @PrimaryKey
    private String guid;
    private Integer city_id;
    private Integer task_id;
    private Integer task_template_id;
    private Integer task_object_type_id;
    private Integer task_object_id;
    /**
     * Primitive, so it reads false unless set; the unrecognized object name and address sit beside
     * it for sessions without a known object id.
     */
    private boolean object_recognized;
    private String unrecognized_object_name;
    private String unrecognized_object_address;

    /**
     * setDynamic_field_values stores the given list as is; unlike LineField.setFieldConditions, no
     * new list is built.
     */
    private RealmList<LineField> dynamic_field_values;

    /**
     * Boxed Long, so it is null until setTimestamp is called on a new session.
     */
    private Long timestamp;
    /**
     * Counts of lines and synced lines are not stored, so they are null on each loaded session
     * until set.
     */
    @Ignore
    private Long countLine;
    @Ignore
    private Long syncCountLine;
    /**
     * Not stored in Realm, so these must be filled in on the instance each time before they are
     * needed.
     */
    @Ignore
    private String device_identifier;
    @Ignore
    private String app_version;

    /**
     * Persisted primitive, false for a new session until setSync(true) is called.
     */
    private boolean sync;
    /**
     * Read from the JSON key uploaded_id; it stays null until a value is set or parsed.
     */
    @SerializedName("uploaded_id")
    private Integer uploadedId;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public Integer getTask_id() {
        return task_id;
    }

    public void setTask_id(Integer task_id) {
        this.task_id = task_id;
    }

    public Integer getTask_template_id() {
        return task_template_id;
    }

    public void setTask_template_id(Integer task_template_id) {
        this.task_template_id = task_template_id;
    }

    public Integer getTask_object_type_id() {
        return task_object_type_id;
    }

    public void setTask_object_type_id(Integer task_object_type_id) {
        this.task_object_type_id = task_object_type_id;
    }

    public Integer getTask_object_id() {
        return task_object_id;
    }

    public void setTask_object_id(Integer task_object_id) {
        this.task_object_id = task_object_id;
    }

    public boolean isObject_recognized() {
        return object_recognized;
    }

    public void setObject_recognized(boolean object_recognized) {
        this.object_recognized = object_recognized;
    }

    public String getUnrecognized_object_name() {
        return unrecognized_object_name;
    }

    public void setUnrecognized_object_name(String unrecognized_object_name) {
        this.unrecognized_object_name = unrecognized_object_name;
    }

    public String getUnrecognized_object_address() {
        return unrecognized_object_address;
    }

    public void setUnrecognized_object_address(String unrecognized_object_address) {
        this.unrecognized_object_address = unrecognized_object_address;
    }

    public RealmList<LineField> getDynamic_field_values() {
        return dynamic_field_values;
    }

    public void setDynamic_field_values(RealmList<LineField> dynamic_field_values) {
        this.dynamic_field_values = dynamic_field_values;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_identifier() {
        return device_identifier;
    }

    public void setDevice_identifier(String device_identifier) {
        this.device_identifier = device_identifier;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getCountLine() {
        return countLine;
    }

    public void setCountLine(Long countLine) {
        this.countLine = countLine;
    }

    public Long getSyncCountLine() {
        return syncCountLine;
    }

    public void setSyncCountLine(Long syncCountLine) {
        this.syncCountLine = syncCountLine;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public Integer getUploadedId() {
        return uploadedId;
    }

    public void setUploadedId(Integer uploadedId) {
        this.uploadedId = uploadedId;
    }
}
