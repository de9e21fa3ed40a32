// Stand-in for Realm's RealmObjectSchema: in-memory, for running on the JVM; field names to their types.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final String className;
    /** Field name to its Java class, RealmFieldType, or the schema a link or list points at. */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // The attributes are ignored, so no primary key, index or required flag is recorded,
        // unlike Realm, which applies each of them to the new field; the add method below likewise
        // drops its primary, indexed and required arguments.
        put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (fields.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist in " + className);
        }
        return this;
    }

    void add(String fieldName, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
        put(fieldName, type);
    }

    void add(String fieldName, RealmFieldType type, RealmObjectSchema linkedTo) {
        put(fieldName, linkedTo);
    }

    private void put(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, type);
    }
}
