/*
 * Stored file record keyed by id. It names its owner through a parent id paired with a parent
 * type, and holds the file name, size and content type. It also keeps three strings, original,
 * mini and small, that are read and written as plain text. Every field has a getter and a setter.
 * Number fields start at 0 and string fields start at null until they are set.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class File extends RealmObject {

    /**
     * Realm treats two records with the same id as one record.
     */
    @PrimaryKey
    private int id;
    private String type;
    /**
     * Read together with parent_type, since the same id number can belong to owners of different
     * types.
     */
    private int parent_id;
    private String parent_type;
    private String file_name;
    /**
     * Held as an int, so it ranges up to 2,147,483,647.
     */
    private int file_size;
    private String content_type;
    private String original;
    private String mini;
    private String small;

    public File() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_type() {
        return parent_type;
    }

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getMini() {
        return mini;
    }

    public void setMini(String mini) {
        this.mini = mini;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

}
