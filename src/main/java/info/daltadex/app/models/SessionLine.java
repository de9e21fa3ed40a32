/*
 * Stores one line of a session under its own guid. It keeps a parent_guid string, its own list of
 * ValueField entries and a sync flag, all persisted in Realm.
 */
package info.daltadex.app.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SessionLine extends RealmObject {

    @PrimaryKey
    private String guid;
    /**
     * Only a string reference; nothing in this class checks that a record with this guid exists.
     */
    private String parent_guid;

    private RealmList<ValueField> dynamic_field_values;

    private boolean sync;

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

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public RealmList<ValueField> getDynamic_field_values() {
        return dynamic_field_values;
    }

    public void setDynamic_field_values(RealmList<ValueField> dynamic_field_values) {
        this.dynamic_field_values = dynamic_field_values;
    }
}
