package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * What a chat message refers to; its id is the uploaded id of a session.
 */
public class Source extends RealmObject {

    /**
     * Realm keeps one Source per id.
     */
    @PrimaryKey
    private int id;

    /**
     * No setters, so both fields come only from what is read in.
     */
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
