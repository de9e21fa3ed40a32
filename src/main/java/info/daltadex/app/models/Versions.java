/*
 * Realm-persisted pair of version numbers with getters only. Unset values read as 0, and the class
 * has no primary key.
 */
package info.daltadex.app.models;

import io.realm.RealmObject;

public class Versions extends RealmObject {

    private int version_city;
    private int version_store_type;

    public int getVersion_city() {
        return version_city;
    }

    public int getVersion_store_type() {
        return version_store_type;
    }
}
