/*
 * Stores a named object type keyed by id. Its done flag is held only in memory, starts null on
 * each loaded instance and is set by callers.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class ObjectType extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private Boolean archived;

    @Ignore
    private Boolean done;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }
}
