/*
 * Stored city record keyed by id, with a name and an archived flag.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class City extends RealmObject {

    @PrimaryKey
    private int id;

    private String name;

    private Boolean archived;

    /**
     * Not stored by Realm, so done lives only in this instance and is null on a freshly loaded
     * city.
     */
    @Ignore
    private Boolean done;

    public City() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return this.name;
    }

    public Boolean getDone() {
        return this.done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }
}
