/*
 * Backs the Session model with a row in the "class_Session" table of a Realm database. Each
 * realmGet$/realmSet$ accessor reads or writes one column of the row held in proxyState, using
 * column indices resolved into SessionColumnInfo. Static helpers declare the table schema and
 * check an existing file's table against it. They also build managed objects from JSON (a parsed
 * tree or a stream), copy or update unmanaged objects into a Realm, bulk-insert through native
 * table calls, and make detached unmanaged copies. The copy, insert and detach paths recurse into
 * LineFieldRealmProxy for the dynamic_field_values list and share a cache so that an object met
 * twice maps to one row. The two static paths that construct a proxy fill BaseRealm.objectContext
 * just before construction and clear it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import info.daltadex.app.models.LineField;
import info.daltadex.app.models.Session;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed Session whose state lives in a database row rather than in inherited fields. Each
 * accessor goes through proxyState and first calls checkIfValid on the owning Realm, so an
 * instance can be used only while that Realm passes that check.
 */
public class SessionRealmProxy extends Session
        implements RealmObjectProxy, SessionRealmProxyInterface {

    /**
     * Maps each Session field to its column index in the file's table. Indices are resolved once
     * at construction and read by every accessor, so they must belong to the same table as the row
     * being accessed.
     */
    static final class SessionColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Column index of the guid primary key; validateTable compares it with
         * table.getPrimaryKey().
         */
        public long guidIndex;
        public long timestampIndex;
        public long city_idIndex;
        public long task_idIndex;
        public long task_template_idIndex;
        public long task_object_type_idIndex;
        public long task_object_idIndex;
        public long object_recognizedIndex;
        public long unrecognized_object_nameIndex;
        public long unrecognized_object_addressIndex;
        /**
         * Index of the link-list column holding LineField references; it is read through
         * getLinkList, not a scalar getter.
         */
        public long dynamic_field_valuesIndex;
        public long uploadedIdIndex;
        public long syncIndex;

        /**
         * Resolves all 13 field names against the table through getValidColumnIndex. Each index is
         * stored twice: in its own field for direct access by the accessors, and in the name-keyed
         * map handed to setIndicesMap. A new field must be added in both places, and the initial
         * map capacity of 13 matches the field count.
         */
        SessionColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.guidIndex = getValidColumnIndex(path, table, "Session", "guid");
            indicesMap.put("guid", this.guidIndex);

            this.timestampIndex = getValidColumnIndex(path, table, "Session", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);

            this.city_idIndex = getValidColumnIndex(path, table, "Session", "city_id");
            indicesMap.put("city_id", this.city_idIndex);

            this.task_idIndex = getValidColumnIndex(path, table, "Session", "task_id");
            indicesMap.put("task_id", this.task_idIndex);

            this.task_template_idIndex = getValidColumnIndex(path, table, "Session", "task_template_id");
            indicesMap.put("task_template_id", this.task_template_idIndex);

            this.task_object_type_idIndex = getValidColumnIndex(path, table, "Session", "task_object_type_id");
            indicesMap.put("task_object_type_id", this.task_object_type_idIndex);

            this.task_object_idIndex = getValidColumnIndex(path, table, "Session", "task_object_id");
            indicesMap.put("task_object_id", this.task_object_idIndex);

            this.object_recognizedIndex = getValidColumnIndex(path, table, "Session", "object_recognized");
            indicesMap.put("object_recognized", this.object_recognizedIndex);

            this.unrecognized_object_nameIndex = getValidColumnIndex(path, table, "Session", "unrecognized_object_name");
            indicesMap.put("unrecognized_object_name", this.unrecognized_object_nameIndex);

            this.unrecognized_object_addressIndex = getValidColumnIndex(path, table, "Session", "unrecognized_object_address");
            indicesMap.put("unrecognized_object_address", this.unrecognized_object_addressIndex);

            this.dynamic_field_valuesIndex = getValidColumnIndex(path, table, "Session", "dynamic_field_values");
            indicesMap.put("dynamic_field_values", this.dynamic_field_valuesIndex);

            this.uploadedIdIndex = getValidColumnIndex(path, table, "Session", "uploadedId");
            indicesMap.put("uploadedId", this.uploadedIdIndex);

            this.syncIndex = getValidColumnIndex(path, table, "Session", "sync");
            indicesMap.put("sync", this.syncIndex);

            // Publishing the map last means it reflects every index assigned above.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index and the map with another instance's values. The cast throws
         * ClassCastException unless other is a SessionColumnInfo, and any field added to this
         * class needs a line here or it keeps its old index.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final SessionColumnInfo otherInfo = (SessionColumnInfo) other;
            this.guidIndex = otherInfo.guidIndex;
            this.timestampIndex = otherInfo.timestampIndex;
            this.city_idIndex = otherInfo.city_idIndex;
            this.task_idIndex = otherInfo.task_idIndex;
            this.task_template_idIndex = otherInfo.task_template_idIndex;
            this.task_object_type_idIndex = otherInfo.task_object_type_idIndex;
            this.task_object_idIndex = otherInfo.task_object_idIndex;
            this.object_recognizedIndex = otherInfo.object_recognizedIndex;
            this.unrecognized_object_nameIndex = otherInfo.unrecognized_object_nameIndex;
            this.unrecognized_object_addressIndex = otherInfo.unrecognized_object_addressIndex;
            this.dynamic_field_valuesIndex = otherInfo.dynamic_field_valuesIndex;
            this.uploadedIdIndex = otherInfo.uploadedIdIndex;
            this.syncIndex = otherInfo.syncIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows ColumnInfo's clone to this type, so callers get the index fields without
         * casting.
         */
        @Override
        public final SessionColumnInfo clone() {
            return (SessionColumnInfo) super.clone();
        }

    }

    /**
     * Assigned only in realm$injectObjectContext from the shared object context; accessors
     * dereference it without null checks.
     */
    private SessionColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded field names for this
     * object. It is null until realm$injectObjectContext runs, and that null test is what makes
     * injection happen only once.
     */
    private ProxyState<Session> proxyState;
    /**
     * Lazily built wrapper around the row's link list, kept so that later reads of
     * dynamic_field_values return the same RealmList instance.
     */
    private RealmList<LineField> dynamic_field_valuesRealmList;
    /**
     * Field names in schema declaration order, the same order createRealmObjectSchema adds them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("guid");
        fieldNames.add("timestamp");
        fieldNames.add("city_id");
        fieldNames.add("task_id");
        fieldNames.add("task_template_id");
        fieldNames.add("task_object_type_id");
        fieldNames.add("task_object_id");
        fieldNames.add("object_recognized");
        fieldNames.add("unrecognized_object_name");
        fieldNames.add("unrecognized_object_address");
        fieldNames.add("dynamic_field_values");
        fieldNames.add("uploadedId");
        fieldNames.add("sync");
        // Wrapped unmodifiable because getFieldNames hands out this one shared list to every
        // caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished, which turns off the isUnderConstruction branch of every
     * setter. proxyState is assigned only in realm$injectObjectContext, so that method must
     * already have run, with a filled object context, before this body executes; otherwise this
     * line throws NullPointerException.
     */
    SessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps an already injected state from being replaced if this runs again
        // for the same object.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context a caller filled in just before constructing the proxy. copyOrUpdate
        // and createOrUpdateUsingJsonObject call set(...) right before new SessionRealmProxy() and
        // clear() afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context's column info was obtained for Session, as the shown
        // callers do through realm.schema.getColumnInfo(Session.class).
        this.columnInfo = (SessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Session>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Records whether setters may write values while the object is being built; every
        // realmSet$ method reads this flag while isUnderConstruction() is true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded field names are consulted only by realmSet$dynamic_field_values during
        // construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$guid() {
        // validateTable requires this column to be nullable, so the key read here may be null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guidIndex);
    }

    public void realmSet$guid(String value) {
        // While the proxy is still being built, the call is ignored. The callers in this class
        // pass the key to createObjectInternal when the row is created, so it is already stored.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // After construction the key is immutable: even setting the same value throws, once
        // checkIfValid has passed.
        throw new RealmException("Primary key field 'guid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public Long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first because the column is nullable and a plain getLong could not
        // report a missing value.
        if (proxyState.getRow$realm().isNull(columnInfo.timestampIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(Long value) {
        // During construction the value is written only when the context accepts defaults;
        // otherwise the call is dropped and the row keeps what creation put there.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Construction-time writes go through the Table with the row index and a trailing true
            // flag, unlike the Row setters used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }
        // After construction the owning Realm is checked first; null maps to setNull because the
        // column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$city_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.city_idIndex)) {
            return null;
        }
        // Narrowing cast: the column holds a 64-bit integer, so a value above Integer.MAX_VALUE
        // written by other code comes back truncated. For example, 4294967297 is read as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.city_idIndex);
    }

    public void realmSet$city_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.city_idIndex, row.getIndex(), true);
                return;
            }
            // The Integer unboxes and widens to long for storage, so every int value round-trips
            // exactly through the getter.
            row.getTable().setLong(columnInfo.city_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.city_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.city_idIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$task_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.task_idIndex)) {
            return null;
        }
        // Same long-to-int narrowing as realmGet$city_id. Because nullability is checked first, an
        // empty column gives null rather than 0.
        return (int) proxyState.getRow$realm().getLong(columnInfo.task_idIndex);
    }

    public void realmSet$task_id(Integer value) {
        // Follows the two-phase pattern of realmSet$timestamp: a Table-level write during
        // construction, then a Row-level write after a validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.task_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.task_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.task_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.task_idIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$task_template_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.task_template_idIndex)) {
            return null;
        }
        // Same null-first read and int narrowing as the other Integer columns.
        return (int) proxyState.getRow$realm().getLong(columnInfo.task_template_idIndex);
    }

    public void realmSet$task_template_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.task_template_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.task_template_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.task_template_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.task_template_idIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$task_object_type_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.task_object_type_idIndex)) {
            return null;
        }
        // Same null-first read and int narrowing as the other Integer columns.
        return (int) proxyState.getRow$realm().getLong(columnInfo.task_object_type_idIndex);
    }

    public void realmSet$task_object_type_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.task_object_type_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.task_object_type_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.task_object_type_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.task_object_type_idIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$task_object_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.task_object_idIndex)) {
            return null;
        }
        // Same null-first read and int narrowing as the other Integer columns.
        return (int) proxyState.getRow$realm().getLong(columnInfo.task_object_idIndex);
    }

    public void realmSet$task_object_id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.task_object_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.task_object_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.task_object_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.task_object_idIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$object_recognized() {
        proxyState.getRealm$realm().checkIfValid();
        // Primitive boolean with no null branch: validateTable rejects a nullable column for this
        // field.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.object_recognizedIndex);
    }

    public void realmSet$object_recognized(boolean value) {
        // No null handling is needed for a primitive. During construction the value is written
        // only when defaults are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.object_recognizedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.object_recognizedIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$unrecognized_object_name() {
        proxyState.getRealm$realm().checkIfValid();
        // validateTable requires this column to be nullable, so null comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unrecognized_object_nameIndex);
    }

    public void realmSet$unrecognized_object_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null takes the setNull path so the nullable column is cleared; any other value goes
            // through setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.unrecognized_object_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unrecognized_object_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unrecognized_object_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unrecognized_object_nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$unrecognized_object_address() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable String column read directly after the validity check.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unrecognized_object_addressIndex);
    }

    public void realmSet$unrecognized_object_address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unrecognized_object_addressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unrecognized_object_addressIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unrecognized_object_addressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unrecognized_object_addressIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<LineField> realmGet$dynamic_field_values() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dynamic_field_valuesRealmList != null) {
            return dynamic_field_valuesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.dynamic_field_valuesIndex);
            // The RealmList wraps the row's LinkView, so additions and removals on the returned
            // list act on the stored links.
            dynamic_field_valuesRealmList = new RealmList<LineField>(LineField.class, linkView, proxyState.getRealm$realm());
            return dynamic_field_valuesRealmList;
        }
    }

    public void realmSet$dynamic_field_values(RealmList<LineField> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes this field when its JSON carries the key, so
            // nothing is written here before the JSON's own list is applied.
            if (proxyState.getExcludeFields$realm().contains("dynamic_field_values")) {
                return;
            }
            // An unmanaged list is rebuilt before storing: null and managed items are kept, and
            // unmanaged ones are copied into this Realm with copyToRealm, so the loop below sees
            // managed elements. A managed list is used as is. The cast assumes the owning Realm is
            // a Realm, not another BaseRealm kind.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<LineField> original = value;
                value = new RealmList<LineField>();
                for (LineField item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Unlike the scalar setters, the construction branch does not return here. Both phases
        // therefore replace the stored links the same way.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.dynamic_field_valuesIndex);
        // Existing links are removed before any element is checked. If the second of three
        // elements is rejected, the list ends up holding only the first.
        links.clear();
        // Null clears the links and stops; no list is stored.
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must be managed and valid. After construction an unmanaged element is
            // not copied here and triggers this exception.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Elements are compared by Realm instance identity, not by file path, so an object
            // from a different Realm instance is rejected even if it uses the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link stores the target's row index in the LineField table.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$uploadedId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.uploadedIdIndex)) {
            return null;
        }
        // Same null-first read and int narrowing as the other Integer columns.
        return (int) proxyState.getRow$realm().getLong(columnInfo.uploadedIdIndex);
    }

    public void realmSet$uploadedId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uploadedIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.uploadedIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uploadedIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.uploadedIdIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$sync() {
        proxyState.getRealm$realm().checkIfValid();
        // Primitive boolean with no null branch; validateTable requires this column to be
        // non-nullable.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.syncIndex);
    }

    public void realmSet$sync(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Written only when defaults are accepted during construction, as with
            // object_recognized.
            row.getTable().setBoolean(columnInfo.syncIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.syncIndex, value);
    }

    /**
     * Returns the existing Session schema if one is present; otherwise it declares all 13 fields
     * in FIELD_NAMES order. The boolean flags agree with what validateTable later demands: guid
     * alone has the first two flags set, matching its role as indexed primary key, and only the
     * two boolean fields have the last flag set, matching their non-nullable columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Session")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Session");
            realmObjectSchema.add("guid", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("timestamp", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("city_id", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("task_id", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("task_template_id", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("task_object_type_id", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("task_object_id", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("object_recognized", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("unrecognized_object_name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("unrecognized_object_address", RealmFieldType.STRING, false, false, false);
            // LineField must exist before the list field can name it as target, so its schema is
            // created on demand here.
            if (!realmSchema.contains("LineField")) {
                LineFieldRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("dynamic_field_values", RealmFieldType.LIST, realmSchema.get("LineField"));
            realmObjectSchema.add("uploadedId", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("sync", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("Session");
    }

    /**
     * Checks that an existing file's class_Session table matches this model and returns the
     * resolved column indices. Any mismatch throws RealmMigrationNeededException carrying the file
     * path. The checks run in order: column count, primary key, then each field's presence, type
     * and nullability, and finally the LineField link target.
     */
    public static SessionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Session")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Session' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Session");
        final long columnCount = table.getColumnCount();
        // The column count must be exactly 13 unless allowExtraColumns is set. For example, 12
        // columns always throws, while 15 columns only logs at debug level when extras are allowed
        // and throws otherwise.
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // Name-to-type snapshot of every column, extras included, so the later checks can look
        // fields up by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because those checks use them for
        // nullability and link-target lookups.
        final SessionColumnInfo columnInfo = new SessionColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key, and it must sit on the guid column; a key on another
        // column is reported with that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'guid' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.guidIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field guid");
            }
        }

        if (!columnTypes.containsKey("guid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'guid' in existing Realm file.");
        }
        // Unlike the boolean fields, the String key column must be nullable. The lookups elsewhere
        // in this class search for a null key with findFirstNull.
        if (!table.isColumnNullable(columnInfo.guidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'guid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The primary key column must also carry a search index.
        if (!table.hasSearchIndex(table.getColumnIndex("guid"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'guid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // timestamp and the Integer fields after it must be INTEGER and nullable, because their
        // accessors use boxed types that can carry null.
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'timestamp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("city_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'city_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'city_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.city_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'city_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'city_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("task_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'task_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("task_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'task_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.task_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'task_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'task_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("task_template_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'task_template_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("task_template_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'task_template_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.task_template_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'task_template_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'task_template_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("task_object_type_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'task_object_type_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("task_object_type_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'task_object_type_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.task_object_type_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'task_object_type_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'task_object_type_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("task_object_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'task_object_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("task_object_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'task_object_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.task_object_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'task_object_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'task_object_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("object_recognized")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'object_recognized' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("object_recognized") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'object_recognized' in existing Realm file.");
        }
        // Booleans are the reverse case: the column must not be nullable, matching the primitive
        // accessors.
        if (table.isColumnNullable(columnInfo.object_recognizedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'object_recognized' does support null values in the existing Realm file. Use corresponding boxed type for field 'object_recognized' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("unrecognized_object_name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unrecognized_object_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unrecognized_object_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unrecognized_object_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.unrecognized_object_nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unrecognized_object_name' is required. Either set @Required to field 'unrecognized_object_name' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("unrecognized_object_address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unrecognized_object_address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unrecognized_object_address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unrecognized_object_address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.unrecognized_object_addressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unrecognized_object_address' is required. Either set @Required to field 'unrecognized_object_address' or migrate using RealmObjectSchema.setNullable().");
        }

        // The list field is checked for LIST type, then for the presence of the LineField table,
        // then for its link target.
        if (!columnTypes.containsKey("dynamic_field_values")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dynamic_field_values'");
        }
        if (columnTypes.get("dynamic_field_values") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'LineField' for field 'dynamic_field_values'");
        }
        if (!sharedRealm.hasTable("class_LineField")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_LineField' for field 'dynamic_field_values'");
        }
        Table table_6 = sharedRealm.getTable("class_LineField");
        // Compares the link target by schema rather than by name; the message names both tables
        // when they differ.
        if (!table.getLinkTarget(columnInfo.dynamic_field_valuesIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'dynamic_field_values': '" + table.getLinkTarget(columnInfo.dynamic_field_valuesIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }

        if (!columnTypes.containsKey("uploadedId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'uploadedId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uploadedId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'uploadedId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.uploadedIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'uploadedId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'uploadedId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("sync")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sync' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sync") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'sync' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.syncIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sync' does support null values in the existing Realm file. Use corresponding boxed type for field 'sync' or migrate using RealmObjectSchema.setNullable().");
        }

        // The returned indices are what the accessors later read through columnInfo.
        return columnInfo;
    }

    public static java.lang.String getTableName() {
        // Table name with the class_ prefix, the same string validateTable and hasTable use.
        return "class_Session";
    }

    public static List<String> getFieldNames() {
        // The shared unmodifiable list; callers cannot alter it.
        return FIELD_NAMES;
    }

    /**
     * Applies a parsed JSON object to a managed Session. With update set, it first looks for an
     * existing row with the same guid and edits it in place; otherwise it creates a new row keyed
     * by the JSON's guid. Only keys present in the JSON are applied, so on update every other
     * stored value survives. For example, {"guid":"a","sync":true} against an existing row "a"
     * changes only sync.
     */
    @SuppressWarnings("cast")
    public static Session createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Starts empty and gains dynamic_field_values only when a new row is created from JSON
        // that carries that key.
        final List<String> excludeFields = new ArrayList<String>(1);
        SessionRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Session.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            // JSONObject.isNull is also true when guid is absent, so with update set and no guid
            // the lookup targets a row whose key is null.
            if (json.isNull("guid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("guid"));
            }
            // A found row is wrapped in a proxy built between set and clear. The finally block
            // keeps the context from leaking into a later construction even if construction
            // throws, and acceptDefaultValue is false for an existing row.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Session.class), false, Collections.<String> emptyList());
                    obj = new SessionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with the JSON key,
        // and a missing guid throws. For example, with update=true, no guid and no null-keyed row,
        // the lookup returns -1, obj stays null and the exception below fires.
        if (obj == null) {
            if (json.has("dynamic_field_values")) {
                excludeFields.add("dynamic_field_values");
            }
            if (json.has("guid")) {
                if (json.isNull("guid")) {
                    obj = (SessionRealmProxy) realm.createObjectInternal(Session.class, null, true, excludeFields);
                } else {
                    obj = (SessionRealmProxy) realm.createObjectInternal(Session.class, json.getString("guid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
            }
        }
        // An explicit JSON null clears a nullable field; an absent key leaves it as it is.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                ((SessionRealmProxyInterface) obj).realmSet$timestamp(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("city_id")) {
            if (json.isNull("city_id")) {
                ((SessionRealmProxyInterface) obj).realmSet$city_id(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$city_id((int) json.getInt("city_id"));
            }
        }
        if (json.has("task_id")) {
            if (json.isNull("task_id")) {
                ((SessionRealmProxyInterface) obj).realmSet$task_id(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$task_id((int) json.getInt("task_id"));
            }
        }
        if (json.has("task_template_id")) {
            if (json.isNull("task_template_id")) {
                ((SessionRealmProxyInterface) obj).realmSet$task_template_id(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$task_template_id((int) json.getInt("task_template_id"));
            }
        }
        if (json.has("task_object_type_id")) {
            if (json.isNull("task_object_type_id")) {
                ((SessionRealmProxyInterface) obj).realmSet$task_object_type_id(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$task_object_type_id((int) json.getInt("task_object_type_id"));
            }
        }
        if (json.has("task_object_id")) {
            if (json.isNull("task_object_id")) {
                ((SessionRealmProxyInterface) obj).realmSet$task_object_id(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$task_object_id((int) json.getInt("task_object_id"));
            }
        }
        // Null is rejected for the primitive boolean fields. Fields set earlier in this method
        // have already been written to the row.
        if (json.has("object_recognized")) {
            if (json.isNull("object_recognized")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'object_recognized' to null.");
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$object_recognized((boolean) json.getBoolean("object_recognized"));
            }
        }
        if (json.has("unrecognized_object_name")) {
            if (json.isNull("unrecognized_object_name")) {
                ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_name(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_name((java.lang.String) json.getString("unrecognized_object_name"));
            }
        }
        if (json.has("unrecognized_object_address")) {
            if (json.isNull("unrecognized_object_address")) {
                ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_address(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_address((java.lang.String) json.getString("unrecognized_object_address"));
            }
        }
        if (json.has("dynamic_field_values")) {
            if (json.isNull("dynamic_field_values")) {
                ((SessionRealmProxyInterface) obj).realmSet$dynamic_field_values(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmGet$dynamic_field_values().clear();
                // Existing links are cleared first. Each array element is then created or updated
                // through LineFieldRealmProxy with the same update flag and appended, so the
                // stored order follows the array.
                JSONArray array = json.getJSONArray("dynamic_field_values");
                for (int i = 0; i < array.length(); i++) {
                    LineField item = LineFieldRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((SessionRealmProxyInterface) obj).realmGet$dynamic_field_values().add(item);
                }
            }
        }
        if (json.has("uploadedId")) {
            if (json.isNull("uploadedId")) {
                ((SessionRealmProxyInterface) obj).realmSet$uploadedId(null);
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$uploadedId((int) json.getInt("uploadedId"));
            }
        }
        if (json.has("sync")) {
            if (json.isNull("sync")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sync' to null.");
            } else {
                ((SessionRealmProxyInterface) obj).realmSet$sync((boolean) json.getBoolean("sync"));
            }
        }
        // Returns the managed proxy, whether newly created or an existing row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Session, then copies it into the
     * Realm with copyToRealm. Unlike the JSONObject path, it has no update branch for an existing
     * row. JsonReader is available from API level 11, hence the annotation.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Session createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain Session, so the setters below write in-memory fields and the key can be set
        // freely before copying.
        Session obj = new Session();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("guid")) {
                // A null token must be consumed with skipValue; otherwise the reader would still
                // be on the null when nextName is called.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$guid(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$guid((java.lang.String) reader.nextString());
                }
                // An explicit null guid still counts as present; only a missing key fails the
                // check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$timestamp(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("city_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$city_id(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$city_id((int) reader.nextInt());
                }
            } else if (name.equals("task_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$task_id(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$task_id((int) reader.nextInt());
                }
            } else if (name.equals("task_template_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$task_template_id(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$task_template_id((int) reader.nextInt());
                }
            } else if (name.equals("task_object_type_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$task_object_type_id(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$task_object_type_id((int) reader.nextInt());
                }
            } else if (name.equals("task_object_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$task_object_id(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$task_object_id((int) reader.nextInt());
                }
            } else if (name.equals("object_recognized")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // skipValue consumes the null before the throw, which then aborts reading with
                    // the reader still inside the object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'object_recognized' to null.");
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$object_recognized((boolean) reader.nextBoolean());
                }
            } else if (name.equals("unrecognized_object_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_name(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_name((java.lang.String) reader.nextString());
                }
            } else if (name.equals("unrecognized_object_address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_address(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$unrecognized_object_address((java.lang.String) reader.nextString());
                }
            } else if (name.equals("dynamic_field_values")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$dynamic_field_values(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$dynamic_field_values(new RealmList<LineField>());
                    // A fresh unmanaged list has just been installed. Each array element is parsed
                    // by LineFieldRealmProxy.createUsingJsonStream and appended, and
                    // beginArray/endArray bracket the loop so the reader is back at the next name.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LineField item = LineFieldRealmProxy.createUsingJsonStream(realm, reader);
                        ((SessionRealmProxyInterface) obj).realmGet$dynamic_field_values().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("uploadedId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionRealmProxyInterface) obj).realmSet$uploadedId(null);
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$uploadedId((int) reader.nextInt());
                }
            } else if (name.equals("sync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sync' to null.");
                } else {
                    ((SessionRealmProxyInterface) obj).realmSet$sync((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested or not.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been consumed, so the reader has passed
        // endObject when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
        }
        // The caller receives the managed copy, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Session for object. An object already managed at the same file path is
     * returned unchanged, and a source already copied in this pass comes from the cache. With
     * update set and an existing row with the same guid, that row is overwritten through update();
     * otherwise copy() creates a new row.
     */
    public static Session copyOrUpdate(Realm realm, Session object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Objects managed on another thread are rejected before anything is read from
                // them.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Already managed by a Realm at the same path: it is returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts, so repeated or cyclic
        // references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Session) cachedRealmObject;
        } else {
            Session realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Session.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((SessionRealmProxyInterface) object).realmGet$guid();
                long rowIndex;
                // A null key searches for the row whose key is null.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    try {
                        context.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Session.class), false, Collections.<String> emptyList());
                        realmObject = new SessionRealmProxy();
                        // Cached before update() runs, so nested lists that lead back to this
                        // object reuse the same proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        context.clear();
                    }
                } else {
                    // No row has this key, so copy creates one; update is still passed to nested
                    // LineField copies.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's guid and copies every other field into it. The
     * context's default-value flag is false, so construction-time setters write nothing and the
     * values come from the setter calls below.
     */
    public static Session copy(Realm realm, Session newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Session) cachedRealmObject;
        } else {
            Session realmObject = realm.createObjectInternal(Session.class, ((SessionRealmProxyInterface) newObject).realmGet$guid(), false, Collections.<String>emptyList());
            // Registered in the cache before the list is copied, so a nested reference back to
            // this Session finds it instead of recursing again.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((SessionRealmProxyInterface) realmObject).realmSet$timestamp(((SessionRealmProxyInterface) newObject).realmGet$timestamp());
            ((SessionRealmProxyInterface) realmObject).realmSet$city_id(((SessionRealmProxyInterface) newObject).realmGet$city_id());
            ((SessionRealmProxyInterface) realmObject).realmSet$task_id(((SessionRealmProxyInterface) newObject).realmGet$task_id());
            ((SessionRealmProxyInterface) realmObject).realmSet$task_template_id(((SessionRealmProxyInterface) newObject).realmGet$task_template_id());
            ((SessionRealmProxyInterface) realmObject).realmSet$task_object_type_id(((SessionRealmProxyInterface) newObject).realmGet$task_object_type_id());
            ((SessionRealmProxyInterface) realmObject).realmSet$task_object_id(((SessionRealmProxyInterface) newObject).realmGet$task_object_id());
            ((SessionRealmProxyInterface) realmObject).realmSet$object_recognized(((SessionRealmProxyInterface) newObject).realmGet$object_recognized());
            ((SessionRealmProxyInterface) realmObject).realmSet$unrecognized_object_name(((SessionRealmProxyInterface) newObject).realmGet$unrecognized_object_name());
            ((SessionRealmProxyInterface) realmObject).realmSet$unrecognized_object_address(((SessionRealmProxyInterface) newObject).realmGet$unrecognized_object_address());
            RealmList<LineField> dynamic_field_valuesList = ((SessionRealmProxyInterface) newObject).realmGet$dynamic_field_values();
            if (dynamic_field_valuesList != null) {
                // Appends to the new row's own link list, in the order of the source list.
                RealmList<LineField> dynamic_field_valuesRealmList = ((SessionRealmProxyInterface) realmObject).realmGet$dynamic_field_values();
                for (int i = 0; i < dynamic_field_valuesList.size(); i++) {
                    LineField lineField = dynamic_field_valuesList.get(i);
                    // A LineField already copied in this pass is reused from the cache; others go
                    // through LineFieldRealmProxy.copyOrUpdate with the same update flag.
                    LineField cachelineField = (LineField) cache.get(lineField);
                    if (cachelineField != null) {
                        dynamic_field_valuesRealmList.add(cachelineField);
                    } else {
                        dynamic_field_valuesRealmList.add(LineFieldRealmProxy.copyOrUpdate(realm, dynamic_field_valuesList.get(i), update, cache));
                    }
                }
            }
            ((SessionRealmProxyInterface) realmObject).realmSet$uploadedId(((SessionRealmProxyInterface) newObject).realmGet$uploadedId());
            ((SessionRealmProxyInterface) realmObject).realmSet$sync(((SessionRealmProxyInterface) newObject).realmGet$sync());
            return realmObject;
        }
    }

    /**
     * Writes object into the Session table through native calls without creating proxies, and
     * returns its row index. A duplicate key throws. Null values are skipped, leaving those
     * columns as the new empty row has them, while the two booleans are always written.
     */
    public static long insert(Realm realm, Session object, Map<RealmModel, Long> cache) {
        // Already managed in this Realm file: nothing is written and its current row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Session.class);
        // The native pointer is reused for every column write below.
        long tableNativePtr = table.getNativeTablePointer();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.schema.getColumnInfo(Session.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((SessionRealmProxyInterface) object).realmGet$guid();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // insert never overwrites: a found row means the key is taken, and
        // throwDuplicatePrimaryKeyException is called with it.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link list is written, so elements that lead back to this Session reuse
        // this row index.
        cache.put(object,rowIndex);
        Long realmGet$timestamp = ((SessionRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$timestamp(), false);
        }
        Integer realmGet$city_id = ((SessionRealmProxyInterface) object).realmGet$city_id();
        if (realmGet$city_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.city_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$city_id(), false);
        }
        Integer realmGet$task_id = ((SessionRealmProxyInterface) object).realmGet$task_id();
        if (realmGet$task_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_id(), false);
        }
        Integer realmGet$task_template_id = ((SessionRealmProxyInterface) object).realmGet$task_template_id();
        if (realmGet$task_template_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_template_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_template_id(), false);
        }
        Integer realmGet$task_object_type_id = ((SessionRealmProxyInterface) object).realmGet$task_object_type_id();
        if (realmGet$task_object_type_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_object_type_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_type_id(), false);
        }
        Integer realmGet$task_object_id = ((SessionRealmProxyInterface) object).realmGet$task_object_id();
        if (realmGet$task_object_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_object_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_id(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.object_recognizedIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$object_recognized(), false);
        String realmGet$unrecognized_object_name = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name();
        if (realmGet$unrecognized_object_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_nameIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name(), false);
        }
        String realmGet$unrecognized_object_address = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address();
        if (realmGet$unrecognized_object_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_addressIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address(), false);
        }
        RealmList<LineField> dynamic_field_valuesList = ((SessionRealmProxyInterface) object).realmGet$dynamic_field_values();
        if (dynamic_field_valuesList != null) {
            // The link view pointer is fetched once. Each element's row index comes from the cache
            // or from inserting it first, and is then appended in list order.
            long dynamic_field_valuesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dynamic_field_valuesIndex, rowIndex);
            for (LineField dynamic_field_valuesItem : dynamic_field_valuesList) {
                Long cacheItemIndexdynamic_field_values = cache.get(dynamic_field_valuesItem);
                if (cacheItemIndexdynamic_field_values == null) {
                    cacheItemIndexdynamic_field_values = LineFieldRealmProxy.insert(realm, dynamic_field_valuesItem, cache);
                }
                LinkView.nativeAdd(dynamic_field_valuesNativeLinkViewPtr, cacheItemIndexdynamic_field_values);
            }
        }
        Integer realmGet$uploadedId = ((SessionRealmProxyInterface) object).realmGet$uploadedId();
        if (realmGet$uploadedId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.uploadedIdIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$uploadedId(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$sync(), false);
        return rowIndex;
    }

    /**
     * Bulk variant of insert. The table, native pointer, column info and key column are looked up
     * once for all objects. Objects already in the cache are skipped, so one that appears twice is
     * written once, and objects managed in this file are recorded with their current row index and
     * not written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativeTablePointer();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.schema.getColumnInfo(Session.class);
        long pkColumnIndex = table.getPrimaryKey();
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object,((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SessionRealmProxyInterface) object).realmGet$guid();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // Same rule as single insert: an existing key throws rather than being
                    // overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$timestamp = ((SessionRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$timestamp(), false);
                }
                Integer realmGet$city_id = ((SessionRealmProxyInterface) object).realmGet$city_id();
                if (realmGet$city_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.city_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$city_id(), false);
                }
                Integer realmGet$task_id = ((SessionRealmProxyInterface) object).realmGet$task_id();
                if (realmGet$task_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_id(), false);
                }
                Integer realmGet$task_template_id = ((SessionRealmProxyInterface) object).realmGet$task_template_id();
                if (realmGet$task_template_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_template_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_template_id(), false);
                }
                Integer realmGet$task_object_type_id = ((SessionRealmProxyInterface) object).realmGet$task_object_type_id();
                if (realmGet$task_object_type_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_object_type_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_type_id(), false);
                }
                Integer realmGet$task_object_id = ((SessionRealmProxyInterface) object).realmGet$task_object_id();
                if (realmGet$task_object_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_object_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_id(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.object_recognizedIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$object_recognized(), false);
                String realmGet$unrecognized_object_name = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name();
                if (realmGet$unrecognized_object_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_nameIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name(), false);
                }
                String realmGet$unrecognized_object_address = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address();
                if (realmGet$unrecognized_object_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_addressIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address(), false);
                }
                RealmList<LineField> dynamic_field_valuesList = ((SessionRealmProxyInterface) object).realmGet$dynamic_field_values();
                if (dynamic_field_valuesList != null) {
                    // Links are appended only when the list is non-null; a fresh row otherwise
                    // keeps an empty link list.
                    long dynamic_field_valuesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dynamic_field_valuesIndex, rowIndex);
                    for (LineField dynamic_field_valuesItem : dynamic_field_valuesList) {
                        Long cacheItemIndexdynamic_field_values = cache.get(dynamic_field_valuesItem);
                        if (cacheItemIndexdynamic_field_values == null) {
                            cacheItemIndexdynamic_field_values = LineFieldRealmProxy.insert(realm, dynamic_field_valuesItem, cache);
                        }
                        LinkView.nativeAdd(dynamic_field_valuesNativeLinkViewPtr, cacheItemIndexdynamic_field_values);
                    }
                }
                Integer realmGet$uploadedId = ((SessionRealmProxyInterface) object).realmGet$uploadedId();
                if (realmGet$uploadedId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.uploadedIdIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$uploadedId(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$sync(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same guid is overwritten instead of throwing.
     * Every column is written: null values are stored as explicit nulls, and the link list is
     * cleared and rebuilt. For example, a stored row with timestamp 5 and an object whose
     * timestamp is null ends with a null timestamp.
     */
    public static long insertOrUpdate(Realm realm, Session object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativeTablePointer();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.schema.getColumnInfo(Session.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((SessionRealmProxyInterface) object).realmGet$guid();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found one is reused.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        Long realmGet$timestamp = ((SessionRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$timestamp(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        Integer realmGet$city_id = ((SessionRealmProxyInterface) object).realmGet$city_id();
        if (realmGet$city_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.city_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$city_id(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.city_idIndex, rowIndex, false);
        }
        Integer realmGet$task_id = ((SessionRealmProxyInterface) object).realmGet$task_id();
        if (realmGet$task_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_id(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.task_idIndex, rowIndex, false);
        }
        Integer realmGet$task_template_id = ((SessionRealmProxyInterface) object).realmGet$task_template_id();
        if (realmGet$task_template_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_template_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_template_id(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.task_template_idIndex, rowIndex, false);
        }
        Integer realmGet$task_object_type_id = ((SessionRealmProxyInterface) object).realmGet$task_object_type_id();
        if (realmGet$task_object_type_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_object_type_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_type_id(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.task_object_type_idIndex, rowIndex, false);
        }
        Integer realmGet$task_object_id = ((SessionRealmProxyInterface) object).realmGet$task_object_id();
        if (realmGet$task_object_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.task_object_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_id(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.task_object_idIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.object_recognizedIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$object_recognized(), false);
        String realmGet$unrecognized_object_name = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name();
        if (realmGet$unrecognized_object_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_nameIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unrecognized_object_nameIndex, rowIndex, false);
        }
        String realmGet$unrecognized_object_address = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address();
        if (realmGet$unrecognized_object_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_addressIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unrecognized_object_addressIndex, rowIndex, false);
        }
        long dynamic_field_valuesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dynamic_field_valuesIndex, rowIndex);
        // Links are cleared even when the object's list is null, so a null list leaves the row
        // with no links.
        LinkView.nativeClear(dynamic_field_valuesNativeLinkViewPtr);
        RealmList<LineField> dynamic_field_valuesList = ((SessionRealmProxyInterface) object).realmGet$dynamic_field_values();
        if (dynamic_field_valuesList != null) {
            for (LineField dynamic_field_valuesItem : dynamic_field_valuesList) {
                Long cacheItemIndexdynamic_field_values = cache.get(dynamic_field_valuesItem);
                if (cacheItemIndexdynamic_field_values == null) {
                    // Uncached elements are written through LineFieldRealmProxy.insertOrUpdate
                    // with the same cache.
                    cacheItemIndexdynamic_field_values = LineFieldRealmProxy.insertOrUpdate(realm, dynamic_field_valuesItem, cache);
                }
                LinkView.nativeAdd(dynamic_field_valuesNativeLinkViewPtr, cacheItemIndexdynamic_field_values);
            }
        }
        Integer realmGet$uploadedId = ((SessionRealmProxyInterface) object).realmGet$uploadedId();
        if (realmGet$uploadedId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.uploadedIdIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$uploadedId(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uploadedIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$sync(), false);
        return rowIndex;
    }

    /**
     * Bulk variant of insertOrUpdate with the same lookups done once and the same skipping of
     * cached and already managed objects. Each remaining object overwrites or creates its row and
     * clears its nulls and links as in the single version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativeTablePointer();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.schema.getColumnInfo(Session.class);
        long pkColumnIndex = table.getPrimaryKey();
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object,((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SessionRealmProxyInterface) object).realmGet$guid();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                Long realmGet$timestamp = ((SessionRealmProxyInterface) object).realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$timestamp(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
                }
                Integer realmGet$city_id = ((SessionRealmProxyInterface) object).realmGet$city_id();
                if (realmGet$city_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.city_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$city_id(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.city_idIndex, rowIndex, false);
                }
                Integer realmGet$task_id = ((SessionRealmProxyInterface) object).realmGet$task_id();
                if (realmGet$task_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_id(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.task_idIndex, rowIndex, false);
                }
                Integer realmGet$task_template_id = ((SessionRealmProxyInterface) object).realmGet$task_template_id();
                if (realmGet$task_template_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_template_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_template_id(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.task_template_idIndex, rowIndex, false);
                }
                Integer realmGet$task_object_type_id = ((SessionRealmProxyInterface) object).realmGet$task_object_type_id();
                if (realmGet$task_object_type_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_object_type_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_type_id(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.task_object_type_idIndex, rowIndex, false);
                }
                Integer realmGet$task_object_id = ((SessionRealmProxyInterface) object).realmGet$task_object_id();
                if (realmGet$task_object_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.task_object_idIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$task_object_id(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.task_object_idIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.object_recognizedIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$object_recognized(), false);
                String realmGet$unrecognized_object_name = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name();
                if (realmGet$unrecognized_object_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_nameIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_name(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unrecognized_object_nameIndex, rowIndex, false);
                }
                String realmGet$unrecognized_object_address = ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address();
                if (realmGet$unrecognized_object_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unrecognized_object_addressIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$unrecognized_object_address(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unrecognized_object_addressIndex, rowIndex, false);
                }
                long dynamic_field_valuesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dynamic_field_valuesIndex, rowIndex);
                // Cleared per object before rebuilding, exactly as in the single-object version.
                LinkView.nativeClear(dynamic_field_valuesNativeLinkViewPtr);
                RealmList<LineField> dynamic_field_valuesList = ((SessionRealmProxyInterface) object).realmGet$dynamic_field_values();
                if (dynamic_field_valuesList != null) {
                    for (LineField dynamic_field_valuesItem : dynamic_field_valuesList) {
                        Long cacheItemIndexdynamic_field_values = cache.get(dynamic_field_valuesItem);
                        if (cacheItemIndexdynamic_field_values == null) {
                            cacheItemIndexdynamic_field_values = LineFieldRealmProxy.insertOrUpdate(realm, dynamic_field_valuesItem, cache);
                        }
                        LinkView.nativeAdd(dynamic_field_valuesNativeLinkViewPtr, cacheItemIndexdynamic_field_values);
                    }
                }
                Integer realmGet$uploadedId = ((SessionRealmProxyInterface) object).realmGet$uploadedId();
                if (realmGet$uploadedId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.uploadedIdIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$uploadedId(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uploadedIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, ((SessionRealmProxyInterface) object).realmGet$sync(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Session, following links down to maxDepth. The cache
     * records each copy with the shallowest depth it was made at, so shared or cyclic references
     * resolve to one unmanaged object.
     */
    public static Session createDetachedCopy(Session realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth beyond the limit or a null source yields null. With maxDepth 0 the Session
        // itself is copied at depth 0, but its list is set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        Session unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth
            if (currentDepth >= cachedObject.minDepth) {
                return (Session)cachedObject.object;
            }
            unmanagedObject = (Session) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Session();
            // The cache entry is made before links are copied, so cycles back to this Session
            // return this object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$guid(((SessionRealmProxyInterface) realmObject).realmGet$guid());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$timestamp(((SessionRealmProxyInterface) realmObject).realmGet$timestamp());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$city_id(((SessionRealmProxyInterface) realmObject).realmGet$city_id());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$task_id(((SessionRealmProxyInterface) realmObject).realmGet$task_id());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$task_template_id(((SessionRealmProxyInterface) realmObject).realmGet$task_template_id());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$task_object_type_id(((SessionRealmProxyInterface) realmObject).realmGet$task_object_type_id());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$task_object_id(((SessionRealmProxyInterface) realmObject).realmGet$task_object_id());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$object_recognized(((SessionRealmProxyInterface) realmObject).realmGet$object_recognized());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$unrecognized_object_name(((SessionRealmProxyInterface) realmObject).realmGet$unrecognized_object_name());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$unrecognized_object_address(((SessionRealmProxyInterface) realmObject).realmGet$unrecognized_object_address());

        // Deep copy of dynamic_field_values
        if (currentDepth == maxDepth) {
            ((SessionRealmProxyInterface) unmanagedObject).realmSet$dynamic_field_values(null);
        } else {
            // Below the limit, the list is copied element by element at depth + 1. The new list is
            // installed before it is filled, so it is already attached if a cached reference
            // reaches it during recursion.
            RealmList<LineField> manageddynamic_field_values = ((SessionRealmProxyInterface) realmObject).realmGet$dynamic_field_values();
            RealmList<LineField> unmanageddynamic_field_values = new RealmList<LineField>();
            ((SessionRealmProxyInterface) unmanagedObject).realmSet$dynamic_field_values(unmanageddynamic_field_values);
            int nextDepth = currentDepth + 1;
            int size = manageddynamic_field_values.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied with the same cache and depth limit as this object.
                LineField item = LineFieldRealmProxy.createDetachedCopy(manageddynamic_field_values.get(i), nextDepth, maxDepth, cache);
                unmanageddynamic_field_values.add(item);
            }
        }
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$uploadedId(((SessionRealmProxyInterface) realmObject).realmGet$uploadedId());
        ((SessionRealmProxyInterface) unmanagedObject).realmSet$sync(((SessionRealmProxyInterface) realmObject).realmGet$sync());
        return unmanagedObject;
    }

    /**
     * Copies every non-key field from newObject onto the managed realmObject. guid is skipped
     * because its setter throws after construction.
     */
    static Session update(Realm realm, Session realmObject, Session newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SessionRealmProxyInterface) realmObject).realmSet$timestamp(((SessionRealmProxyInterface) newObject).realmGet$timestamp());
        ((SessionRealmProxyInterface) realmObject).realmSet$city_id(((SessionRealmProxyInterface) newObject).realmGet$city_id());
        ((SessionRealmProxyInterface) realmObject).realmSet$task_id(((SessionRealmProxyInterface) newObject).realmGet$task_id());
        ((SessionRealmProxyInterface) realmObject).realmSet$task_template_id(((SessionRealmProxyInterface) newObject).realmGet$task_template_id());
        ((SessionRealmProxyInterface) realmObject).realmSet$task_object_type_id(((SessionRealmProxyInterface) newObject).realmGet$task_object_type_id());
        ((SessionRealmProxyInterface) realmObject).realmSet$task_object_id(((SessionRealmProxyInterface) newObject).realmGet$task_object_id());
        ((SessionRealmProxyInterface) realmObject).realmSet$object_recognized(((SessionRealmProxyInterface) newObject).realmGet$object_recognized());
        ((SessionRealmProxyInterface) realmObject).realmSet$unrecognized_object_name(((SessionRealmProxyInterface) newObject).realmGet$unrecognized_object_name());
        ((SessionRealmProxyInterface) realmObject).realmSet$unrecognized_object_address(((SessionRealmProxyInterface) newObject).realmGet$unrecognized_object_address());
        RealmList<LineField> dynamic_field_valuesList = ((SessionRealmProxyInterface) newObject).realmGet$dynamic_field_values();
        RealmList<LineField> dynamic_field_valuesRealmList = ((SessionRealmProxyInterface) realmObject).realmGet$dynamic_field_values();
        // Stored links are cleared first, so a null list in newObject leaves realmObject with an
        // empty list.
        dynamic_field_valuesRealmList.clear();
        if (dynamic_field_valuesList != null) {
            for (int i = 0; i < dynamic_field_valuesList.size(); i++) {
                LineField lineField = dynamic_field_valuesList.get(i);
                LineField cachelineField = (LineField) cache.get(lineField);
                if (cachelineField != null) {
                    dynamic_field_valuesRealmList.add(cachelineField);
                } else {
                    // Uncached elements are copied or updated with update forced to true.
                    dynamic_field_valuesRealmList.add(LineFieldRealmProxy.copyOrUpdate(realm, dynamic_field_valuesList.get(i), true, cache));
                }
            }
        }
        ((SessionRealmProxyInterface) realmObject).realmSet$uploadedId(((SessionRealmProxyInterface) newObject).realmGet$uploadedId());
        ((SessionRealmProxyInterface) realmObject).realmSet$sync(((SessionRealmProxyInterface) newObject).realmGet$sync());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, before any accessor runs.
     * Otherwise every field is listed in the form Session = [{guid:a},{timestamp:null},...], with
     * null shown as the word null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Session = [");
        stringBuilder.append("{guid:");
        stringBuilder.append(realmGet$guid() != null ? realmGet$guid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp() != null ? realmGet$timestamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city_id:");
        stringBuilder.append(realmGet$city_id() != null ? realmGet$city_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task_id:");
        stringBuilder.append(realmGet$task_id() != null ? realmGet$task_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task_template_id:");
        stringBuilder.append(realmGet$task_template_id() != null ? realmGet$task_template_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task_object_type_id:");
        stringBuilder.append(realmGet$task_object_type_id() != null ? realmGet$task_object_type_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{task_object_id:");
        stringBuilder.append(realmGet$task_object_id() != null ? realmGet$task_object_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{object_recognized:");
        stringBuilder.append(realmGet$object_recognized());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unrecognized_object_name:");
        stringBuilder.append(realmGet$unrecognized_object_name() != null ? realmGet$unrecognized_object_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unrecognized_object_address:");
        stringBuilder.append(realmGet$unrecognized_object_address() != null ? realmGet$unrecognized_object_address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dynamic_field_values:");
        // Only the size is printed, e.g. RealmList<LineField>[3], so no LineField row is read.
        stringBuilder.append("RealmList<LineField>[").append(realmGet$dynamic_field_values().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadedId:");
        stringBuilder.append(realmGet$uploadedId() != null ? realmGet$uploadedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sync:");
        stringBuilder.append(realmGet$sync());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives the static helpers and the list setter access to this object's Realm and row.
        return proxyState;
    }

    /**
     * The hash comes from where the object is stored (Realm file path, table name and row index),
     * not from field values, matching equals. It uses the usual 17/31 combination, and the row
     * index is folded to 32 bits by XOR of its halves, so row 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row of the same
     * table in the same Realm file, even if they are distinct Java objects; field values are not
     * compared. An object of any other class, including a plain unmanaged Session, is never equal
     * because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SessionRealmProxy aSession = (SessionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSession.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSession.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aSession.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
