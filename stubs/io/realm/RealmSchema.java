// Stand-in for Realm's RealmSchema: in-memory, for running on the JVM; class names to their schemas.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        // Always throws here, unlike Realm, which returns the class's column indices.
        throw new UnsupportedOperationException("Realm's native core does not run on the JVM");
    }
}
