/*
 * Stored settings record holding a Versions reference; Realm builds it through the empty
 * constructor.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;

public class AppSettings extends RealmObject {

    private Versions versions;

    public AppSettings() {
    }

    public Versions getVersions() {
        return this.versions;
    }
}
