// Stand-in for Realm's DynamicRealm: in-memory, for running on the JVM; the store seen by class names, as a migration sees it.
package io.realm;

public class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public void delete(String className) {
        // Realm requires a write transaction for this, but this stub does not.
        Realm.STORE.deleteAll(className);
    }
}
