/*
 * Realm-persisted record of one file: its file string, the guid of the record it hangs under, and
 * its content type. It has plain getters and setters and no checks, so any field may be null.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;

public class SynchronizationFileDescription extends RealmObject {

    private String file;
    private String parent_guid;
    private String content_type;

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getParent_guid() {
        return parent_guid;
    }

    public void setParent_guid(String parent_guid) {
        this.parent_guid = parent_guid;
    }

}
