/*
 * Upgrades the app's Realm database schema step by step, from the version stored on the device up
 * to SCHEMA_VERSION. Realm passes the stored version to migrate, and each if block handles one
 * version. A block changes classes and fields, then increments oldVersion so the next block runs
 * in the same call. Some steps also remove stored last-request timestamps through
 * SharedPreferencesHelper, so those read back as 0. Blocks must stay in ascending order and each
 * must bump oldVersion, or later steps are skipped.
 */
package info.daltadex.app.database;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {

    /**
     * Target schema version; the last block handles 9, so raising this needs a matching block for
     * the current value.
     */
    public static final int SCHEMA_VERSION = 10;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // These are plain ifs rather than else ifs, so a device at version 0 walks every block: 0
        // becomes 1 here, then the block for 1 runs, and so on up to 9.
        if (oldVersion == 0) {
            // Option is created first because both list fields below link to it; removeField drops
            // optionsLine and whatever it held, with no copy into the new lists.
            RealmObjectSchema optionSchema = schema.create("Option")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("position", int.class)
                    .addField("option", String.class);

            schema.get("HeaderField")
                    .addRealmListField("field_options", optionSchema)
                    .removeField("optionsLine");

            schema.get("LineField")
                    .addRealmListField("field_options", optionSchema)
                    .removeField("optionsLine");

            oldVersion++;
        }

        if (oldVersion == 1) {
            // Clears all six last-request timestamps, and the four classes below lose every row
            // after gaining archived. Boolean.class makes archived nullable, so it can be null
            // rather than only true or false.
            SharedPreferencesHelper.restoreLastRequest();
            schema.get("Template")
                    .addField("archived", Boolean.class);

            schema.get("Object")
                    .addField("archived", Boolean.class);

            schema.get("ObjectType")
                    .addField("archived", Boolean.class);

            schema.get("City")
                    .addField("archived", Boolean.class);

            realm.delete("Template");
            realm.delete("Object");
            realm.delete("ObjectType");
            realm.delete("City");

            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.get("ValueField")
                    .addField("valueForScreen", String.class);

            oldVersion++;
        }

        if (oldVersion == 3) {
            // archived here is the primitive boolean, a required field that defaults to false,
            // unlike the nullable Boolean archived added at version 1.
            schema.create("Product")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("barcode", String.class)
                    .addField("article", String.class)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("archived", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 4) {
            schema.create("File")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("type", String.class)
                    .addField("parent_id", int.class)
                    .addField("parent_type", String.class)
                    .addField("file_name", String.class)
                    .addField("file_size", int.class)
                    .addField("content_type", String.class)
                    .addField("original", String.class)
                    .addField("mini", String.class)
                    .addField("small", String.class);

            // File must exist before this link is added; Product itself was created in the version
            // 3 step.
            schema.get("Product")
                    .addRealmObjectField("photo", schema.get("File"));

            oldVersion++;
        }

        if (oldVersion == 5) {
            schema.get("ValueField")
                    .addField("pretty", boolean.class);

            oldVersion++;
        }

        if (oldVersion == 6) {
            SharedPreferencesHelper.restoreLastRequest();

            schema.create("FieldCondition")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("baseFieldId", int.class)
                    .addField("operatorType", String.class)
                    .addField("values", String.class);

            schema.get("LineField")
                    .addField("allowCustom", boolean.class)
                    .addRealmListField("fieldConditions", schema.get("FieldCondition"));

            // id on ValueField is a plain int, not a primary key, so existing rows all get 0.
            schema.get("ValueField")
                    .addField("id", int.class)
                    .addRealmListField("fieldConditions", schema.get("FieldCondition"));

            oldVersion++;
        }

        if (oldVersion == 7) {
            // Source is created before Message because Message's source link needs its schema.
            // Integer.class makes userId, sourceId and uploadedId nullable.
            schema.create("Source")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class);

            schema.create("Message")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("text", String.class)
                    .addField("sentAt", String.class)
                    .addField("viewed", Boolean.class)
                    .addField("userId", Integer.class)
                    .addField("sourceId", Integer.class)
                    .addField("sourceType", String.class)
                    .addRealmObjectField("source", schema.get("Source"));

            schema.get("Session")
                    .addField("uploadedId", Integer.class);

            oldVersion++;
        }

        if (oldVersion == 8) {
            schema.get("ValueField")
                    .addField("htmlDescription", String.class);
            schema.get("LineField")
                    .addField("htmlDescription", String.class);

            oldVersion++;
        }

        // The last step changes no schema and does not increment oldVersion. It only removes the
        // task and template timestamps so they read 0.
        if (oldVersion == 9) {
            SharedPreferencesHelper.restoreLastRequestsForTasksAndTemplates();
        }
    }
}
