package info.daltadex.app.models;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * One choice of a select field, stored in Realm as an element of the field's option list.
 */
public class Option extends RealmObject {

    /**
     * Realm keeps one Option per id.
     */
    @PrimaryKey
    private int id;

    /**
     * No accessors here; only Realm reads and writes it.
     */
    private int position;

    private String option;

    /**
     * Not persisted; marks the chosen option on the options screen.
     */
    @Ignore
    private boolean done;

    /**
     * Realm needs a public constructor without arguments.
     */
    public Option() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * Always false for an option just read from Realm, since done is not stored.
     */
    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
