/*
 * Realm-persisted entry of a synchronization queue, keyed by guid, carrying an auth token, data
 * type, creation timestamp, sync flag, parent guid and a payload. The payload exists twice: the
 * map is @Ignore and never stored, while payloadString is the stored form. Anything set only
 * through setPayload is gone once the object is read back from Realm, so callers must keep the two
 * in step.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;

public class SynchronizationQueueItem extends RealmObject {

    /**
     * Unique per item; inserting a second item with the same guid through copyToRealm fails, while
     * copyToRealmOrUpdate replaces the stored one.
     */
    @PrimaryKey
    private String guid;
    private String auth_token;
    private String data_type;
    private Long creation_date;
    private String payloadString;
    @Ignore
    private HashMap<String, java.lang.Object> payload;
    private Boolean sync;
    private String parent_guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public Long getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(Long creation_date) {
        this.creation_date = creation_date;
    }

    public String getPayloadString() {
        return payloadString;
    }

    public void setPayloadString(String payloadString) {
        this.payloadString = payloadString;
    }

    public HashMap<String, java.lang.Object> getPayload() {
        return payload;
    }

    public void setPayload(HashMap<String, java.lang.Object> payload) {
        this.payload = payload;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getParent_guid() {
        return parent_guid;
    }

    public void setParent_guid(String parent_guid) {
        this.parent_guid = parent_guid;
    }
}
