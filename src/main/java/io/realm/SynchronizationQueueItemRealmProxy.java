/*
 * Backs the SynchronizationQueueItem model with a row of the class_SynchronizationQueueItem table,
 * so every field read or write goes to the stored row instead of a Java field. The nested column
 * info resolves each of the seven field names to a column index once, and
 * realm$injectObjectContext hands that info, the Realm and the row to a proxy as it is built. The
 * static methods check an existing table against the expected layout and copy data in from JSON,
 * from unmanaged objects or from other rows, always keyed by the guid primary key. Managed proxies
 * are made by filling BaseRealm.objectContext, constructing, then clearing the context in a
 * finally block. Equality and hashing go by Realm path, table name and row index rather than by
 * field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import info.daltadex.app.models.SynchronizationQueueItem;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every accessor here works on the row held in proxyState, so a proxy is usable only after
 * realm$injectObjectContext has run; the unmanaged objects built by createUsingJsonStream and
 * createDetachedCopy are plain SynchronizationQueueItem instances instead.
 */
public class SynchronizationQueueItemRealmProxy extends SynchronizationQueueItem
    implements RealmObjectProxy, SynchronizationQueueItemRealmProxyInterface {

    /**
     * Holds the column index of each field for one table, so accessors address columns by number
     * instead of looking names up on every access; validateTable builds it and
     * realm$injectObjectContext receives it through the object context.
     */
    static final class SynchronizationQueueItemColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is filled in the constructor and replaced as a set by copyColumnInfoFrom; an
         * index that no longer matches the table would make the accessors read or write the wrong
         * column.
         */
        public long guidIndex;
        public long parent_guidIndex;
        public long auth_tokenIndex;
        public long data_typeIndex;
        public long creation_dateIndex;
        public long payloadStringIndex;
        public long syncIndex;

        SynchronizationQueueItemColumnInfo(String path, Table table) {
            // The map mirrors the seven index fields by field name and is sized for exactly those
            // seven entries; it is passed to the base class with setIndicesMap so lookups by name
            // agree with the fields.
            final Map<String, Long> indicesMap = new HashMap<>(7);
            // Each index comes from looking the field name up in the given table, with the file
            // path and class name passed along to the lookup.
            this.guidIndex = getValidColumnIndex(path, table, "SynchronizationQueueItem", "guid");
            indicesMap.put("guid", this.guidIndex);

            this.parent_guidIndex = getValidColumnIndex(path, table, "SynchronizationQueueItem", "parent_guid");
            indicesMap.put("parent_guid", this.parent_guidIndex);

            this.auth_tokenIndex = getValidColumnIndex(path, table, "SynchronizationQueueItem", "auth_token");
            indicesMap.put("auth_token", this.auth_tokenIndex);

            this.data_typeIndex = getValidColumnIndex(path, table, "SynchronizationQueueItem", "data_type");
            indicesMap.put("data_type", this.data_typeIndex);

            this.creation_dateIndex = getValidColumnIndex(path, table, "SynchronizationQueueItem", "creation_date");
            indicesMap.put("creation_date", this.creation_dateIndex);

            this.payloadStringIndex = getValidColumnIndex(path, table, "SynchronizationQueueItem", "payloadString");
            indicesMap.put("payloadString", this.payloadStringIndex);

            this.syncIndex = getValidColumnIndex(path, table, "SynchronizationQueueItem", "sync");
            indicesMap.put("sync", this.syncIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast means other must be a SynchronizationQueueItemColumnInfo; any other
            // ColumnInfo subclass fails with ClassCastException before any index here is changed.
            final SynchronizationQueueItemColumnInfo otherInfo = (SynchronizationQueueItemColumnInfo) other;
            this.guidIndex = otherInfo.guidIndex;
            this.parent_guidIndex = otherInfo.parent_guidIndex;
            this.auth_tokenIndex = otherInfo.auth_tokenIndex;
            this.data_typeIndex = otherInfo.data_typeIndex;
            this.creation_dateIndex = otherInfo.creation_dateIndex;
            this.payloadStringIndex = otherInfo.payloadStringIndex;
            this.syncIndex = otherInfo.syncIndex;

            // The indices map is taken from the other info too, so name lookups stay in step with
            // the seven copied index fields.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final SynchronizationQueueItemColumnInfo clone() {
            // Uses Object.clone, so the copy starts with the same seven index values; the cast
            // holds because clone keeps the runtime class.
            return (SynchronizationQueueItemColumnInfo) super.clone();
        }

    }
    /**
     * Set only by realm$injectObjectContext; every getter and setter dereferences it, so it must
     * be in place before any field is touched.
     */
    private SynchronizationQueueItemColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the row, the accept-default flag and the excluded fields; it stays
     * null until realm$injectObjectContext runs, and that method uses the null to tell whether it
     * has already run.
     */
    private ProxyState<SynchronizationQueueItem> proxyState;
    /**
     * Lists the field names in the same order as the fields declared in createRealmObjectSchema;
     * it is wrapped as unmodifiable so callers of getFieldNames share one list they cannot change.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("guid");
        fieldNames.add("parent_guid");
        fieldNames.add("auth_token");
        fieldNames.add("data_type");
        fieldNames.add("creation_date");
        fieldNames.add("payloadString");
        fieldNames.add("sync");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    SynchronizationQueueItemRealmProxy() {
        // proxyState must already be non-null here, filled by realm$injectObjectContext from the
        // object context; once this call marks construction finished, the setters stop treating
        // values as defaults and write straight to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once set, so a second call keeps the first context instead of rebinding
        // the proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the values the caller stored with objectContext.set just before construction, as
        // copyOrUpdate and createOrUpdateUsingJsonObject do, and clear afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SynchronizationQueueItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The accept-default flag and excluded fields are kept so the setters can decide, while
        // construction is still unfinished, whether to keep or drop a value assigned at that time.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$guid() {
        // checkIfValid runs before every row access, so a read on a Realm that cannot be used
        // fails here; a null cell comes back as a null String.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guidIndex);
    }

    @Override
    public void realmSet$guid(String value) {
        // The row was created with its key already in place, since createObjectInternal receives
        // the guid up front, so a value assigned during construction has nothing to change.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // After construction the key can never change, so every call throws once the Realm passes
        // its validity check, even when the value equals the current key.
        throw new RealmException("Primary key field 'guid' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$parent_guid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parent_guidIndex);
    }

    @Override
    public void realmSet$parent_guid(String value) {
        // Under construction the value is a default: it is written only when the context accepts
        // defaults, and then directly to the table by row index; otherwise it is dropped and the
        // row keeps the value it was created with.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // null goes to setNull because the column is nullable; validateTable rejects a file
            // whose parent_guid column is not.
            if (value == null) {
                row.getTable().setNull(columnInfo.parent_guidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.parent_guidIndex, row.getIndex(), value, true);
            return;
        }
        // After construction each write first checks the Realm, then sets the live row; a null
        // argument clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parent_guidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.parent_guidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$auth_token() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.auth_tokenIndex);
    }

    @Override
    public void realmSet$auth_token(String value) {
        // Same default-value handling as realmSet$parent_guid, applied to the auth_token column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.auth_tokenIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.auth_tokenIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.auth_tokenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.auth_tokenIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$data_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.data_typeIndex);
    }

    @Override
    public void realmSet$data_type(String value) {
        // Same default-value handling as realmSet$parent_guid, applied to the data_type column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.data_typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.data_typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.data_typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.data_typeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$creation_date() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong yields a primitive long, which cannot express null, so the null cell is answered
        // here first and the boxed value returned only otherwise.
        if (proxyState.getRow$realm().isNull(columnInfo.creation_dateIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.creation_dateIndex);
    }

    @Override
    public void realmSet$creation_date(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creation_dateIndex, row.getIndex(), true);
                return;
            }
            // The null case has already returned, so unboxing the Long for setLong cannot meet a
            // null.
            row.getTable().setLong(columnInfo.creation_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creation_dateIndex);
            return;
        }
        // Unboxed for setLong, which takes a primitive; a null value returned two steps earlier
        // through setNull.
        proxyState.getRow$realm().setLong(columnInfo.creation_dateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$payloadString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payloadStringIndex);
    }

    @Override
    public void realmSet$payloadString(String value) {
        // Same default-value handling as realmSet$parent_guid, applied to the payloadString
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payloadStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.payloadStringIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payloadStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payloadStringIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$sync() {
        proxyState.getRealm$realm().checkIfValid();
        // As with creation_date, getBoolean yields a primitive, so a null cell is detected first
        // and reported as a null Boolean.
        if (proxyState.getRow$realm().isNull(columnInfo.syncIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.syncIndex);
    }

    @Override
    public void realmSet$sync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.syncIndex, row.getIndex(), true);
                return;
            }
            // The null case returned just before, so the Boolean unboxes without meeting a null.
            row.getTable().setBoolean(columnInfo.syncIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.syncIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.syncIndex, value);
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Registers the class only if the schema lacks it, so repeated calls return the existing
        // entry instead of adding the fields twice.
        if (!realmSchema.contains("SynchronizationQueueItem")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("SynchronizationQueueItem");
            // guid is the only field added with its two middle flags set, which lines up with
            // validateTable demanding a primary key and a search index on guid; every field passes
            // false as the last flag, and validateTable in turn requires each column to be
            // nullable.
            realmObjectSchema.add("guid", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("parent_guid", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("auth_token", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("data_type", RealmFieldType.STRING, false, false, false);
            // creation_date is stored as INTEGER, which the Long accessors read and write through
            // getLong and setLong.
            realmObjectSchema.add("creation_date", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("payloadString", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("sync", RealmFieldType.BOOLEAN, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("SynchronizationQueueItem");
    }

    /**
     * Checks an existing table against what this proxy expects and returns the resolved column
     * indices, throwing RealmMigrationNeededException with the file path on the first mismatch;
     * the order is table present, column count, primary key, then presence, type and nullability
     * per field.
     */
    public static SynchronizationQueueItemColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_SynchronizationQueueItem")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'SynchronizationQueueItem' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_SynchronizationQueueItem");
        final long columnCount = table.getColumnCount();
        // Example: a table with 6 columns always throws; with 8 it passes only when
        // allowExtraColumns is true, logging the count at debug level; with exactly 7 this block
        // is skipped.
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        // Builds a name-to-type map over every column, extra ones included, so the later checks
        // find types by name rather than by position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolved after the count check, so the indices refer to this table's actual column
        // positions, which need not follow the order of FIELD_NAMES.
        final SynchronizationQueueItemColumnInfo columnInfo = new SynchronizationQueueItemColumnInfo(sharedRealm.getPath(), table);

        // The primary key must exist and must be the guid column itself; a key on any other column
        // is reported by that column's name.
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
        // guid must be nullable in the file, matching the findFirstNull lookups the copy and
        // insert paths make for a null key.
        if (!table.isColumnNullable(columnInfo.guidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'guid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // guid is the only field checked for a search index, found by name with getColumnIndex
        // rather than through the resolved guidIndex.
        if (!table.hasSearchIndex(table.getColumnIndex("guid"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'guid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The remaining fields each get the same three checks: present, of the expected type, and
        // nullable, because the proxy writes null to every one of them.
        if (!columnTypes.containsKey("parent_guid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'parent_guid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parent_guid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'parent_guid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.parent_guidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'parent_guid' is required. Either set @Required to field 'parent_guid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("auth_token")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'auth_token' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("auth_token") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'auth_token' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.auth_tokenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'auth_token' is required. Either set @Required to field 'auth_token' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("data_type")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'data_type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("data_type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'data_type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.data_typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'data_type' is required. Either set @Required to field 'data_type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("creation_date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'creation_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // creation_date must be INTEGER, the storage type behind the Long accessors.
        if (columnTypes.get("creation_date") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'creation_date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creation_dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'creation_date' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'creation_date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("payloadString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'payloadString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("payloadString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'payloadString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.payloadStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'payloadString' is required. Either set @Required to field 'payloadString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sync")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sync' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // sync must be BOOLEAN, the storage type behind the Boolean accessors.
        if (columnTypes.get("sync") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'sync' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.syncIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sync' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sync' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed, so the returned indices are valid for this
        // file.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list; any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The class_ prefix matches the name that validateTable passes to hasTable and getTable.
     */
    public static String getTableName() {
        return "class_SynchronizationQueueItem";
    }

    @SuppressWarnings("cast")
    public static SynchronizationQueueItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when creating from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        SynchronizationQueueItem obj = null;
        // With update, an existing row with the same guid is reused; org.json's isNull is true
        // both for a JSON null and for a missing key, so a missing guid searches for a row whose
        // key is null.
        if (update) {
            Table table = realm.getTable(SynchronizationQueueItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("guid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("guid"));
            }
            // A matching row is wrapped in a new proxy with acceptDefaultValue false; the context
            // is cleared in finally so a failed construction does not leave it set for the next
            // object.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SynchronizationQueueItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.SynchronizationQueueItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No row was reused, so a new one is created with the JSON guid as its key. Example:
        // update true, no guid key and no null-keyed row falls through here and throws
        // IllegalArgumentException, while guid set to JSON null creates a row with a null key.
        if (obj == null) {
            if (json.has("guid")) {
                if (json.isNull("guid")) {
                    obj = (io.realm.SynchronizationQueueItemRealmProxy) realm.createObjectInternal(SynchronizationQueueItem.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.SynchronizationQueueItemRealmProxy) realm.createObjectInternal(SynchronizationQueueItem.class, json.getString("guid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
            }
        }
        // Only keys present in the JSON are written; an absent key leaves a reused row's value as
        // it was, and a JSON null clears the column.
        if (json.has("parent_guid")) {
            if (json.isNull("parent_guid")) {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$parent_guid(null);
            } else {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$parent_guid((String) json.getString("parent_guid"));
            }
        }
        if (json.has("auth_token")) {
            if (json.isNull("auth_token")) {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$auth_token(null);
            } else {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$auth_token((String) json.getString("auth_token"));
            }
        }
        if (json.has("data_type")) {
            if (json.isNull("data_type")) {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$data_type(null);
            } else {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$data_type((String) json.getString("data_type"));
            }
        }
        // getLong converts the JSON value to a long; a value that cannot be read as a number
        // throws JSONException out of this method.
        if (json.has("creation_date")) {
            if (json.isNull("creation_date")) {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$creation_date(null);
            } else {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$creation_date((long) json.getLong("creation_date"));
            }
        }
        if (json.has("payloadString")) {
            if (json.isNull("payloadString")) {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$payloadString(null);
            } else {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$payloadString((String) json.getString("payloadString"));
            }
        }
        // getBoolean likewise throws JSONException when the value cannot be read as a boolean.
        if (json.has("sync")) {
            if (json.isNull("sync")) {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$sync(null);
            } else {
                ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$sync((boolean) json.getBoolean("sync"));
            }
        }
        // Returns the managed proxy, either over the reused row or over the newly created one.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SynchronizationQueueItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fills a plain unmanaged object as tokens arrive, since guid may come after other fields
        // and the row cannot be created without its key; the object is copied in only after the
        // whole JSON object is read.
        SynchronizationQueueItem obj = new SynchronizationQueueItem();
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("guid")) {
                // A JSON null must be consumed with skipValue before setting null, or the reader
                // would still sit on the null token when nextName runs next.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$guid(null);
                } else {
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$guid((String) reader.nextString());
                }
                // Marked as found even for a null guid, so an object with guid set to null is
                // accepted while one without the key is rejected after endObject.
                foundPrimaryKey = true;
            } else if (name.equals("parent_guid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$parent_guid(null);
                } else {
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$parent_guid((String) reader.nextString());
                }
            } else if (name.equals("auth_token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$auth_token(null);
                } else {
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$auth_token((String) reader.nextString());
                }
            } else if (name.equals("data_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$data_type(null);
                } else {
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$data_type((String) reader.nextString());
                }
            } else if (name.equals("creation_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$creation_date(null);
                } else {
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$creation_date((long) reader.nextLong());
                }
            } else if (name.equals("payloadString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$payloadString(null);
                } else {
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$payloadString((String) reader.nextString());
                }
            } else if (name.equals("sync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$sync(null);
                } else {
                    ((SynchronizationQueueItemRealmProxyInterface) obj).realmSet$sync((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their values, so extra JSON fields are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has been consumed from the reader even
        // when the call then fails.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'guid'.");
        }
        // copyToRealm makes the managed copy and that copy is what is returned; obj itself stays
        // an unmanaged object.
        return realm.copyToRealm(obj);
    }

    public static SynchronizationQueueItem copyOrUpdate(Realm realm, SynchronizationQueueItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Refuses a proxy whose Realm instance has a different threadId from the target Realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy already managed by a Realm at the same path is returned unchanged, with nothing
        // copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one copy operation, so a
        // source met twice is copied only once.
        RealmModel realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (SynchronizationQueueItem) realmObject;
        }

        io.realm.SynchronizationQueueItemRealmProxy realmObjectCopy = null;
        // With update, the guid is matched against existing rows; a null guid matches the first
        // row whose key is null.
        if (update) {
            Table table = realm.getTable(SynchronizationQueueItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((SynchronizationQueueItemRealmProxyInterface) object).realmGet$guid();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The existing row is wrapped with acceptDefaultValue false and cached at
                    // once, before update writes any field.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(SynchronizationQueueItem.class), false, Collections.<String> emptyList());
                    realmObjectCopy = new io.realm.SynchronizationQueueItemRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row holds this key, so the call falls back to copy, which creates a fresh
                // row.
                update = false;
            }
        }

        if (update) {
            // Example: update true and guid a already stored, so update overwrites that row's six
            // other fields; guid b not stored, so copy creates a new row.
            return update(realm, realmObjectCopy, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static SynchronizationQueueItem copy(Realm realm, SynchronizationQueueItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Returns the earlier copy if this source was already copied in the current operation.
        RealmModel cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SynchronizationQueueItem) cachedRealmObject;
        }

        // The row is created with the guid up front, because realmSet$guid throws once a managed
        // object exists.
        SynchronizationQueueItem realmObject = realm.createObjectInternal(SynchronizationQueueItem.class, ((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$guid(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so any lookup of this source during the copy finds
        // the new object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$parent_guid(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$parent_guid());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$auth_token(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$auth_token());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$data_type(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$data_type());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$creation_date(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$creation_date());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$payloadString(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$payloadString());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$sync(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$sync());
        // Returns the managed object; newObject is only read, never changed.
        return realmObject;
    }

    /**
     * Writes the object as a row through native table calls without building a proxy, records the
     * row index in cache keyed by the source object, and returns that index.
     */
    public static long insert(Realm realm, SynchronizationQueueItem object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at the same path is not written again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SynchronizationQueueItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        SynchronizationQueueItemColumnInfo columnInfo = (SynchronizationQueueItemColumnInfo) realm.schema.getColumnInfo(SynchronizationQueueItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object primaryKeyValue = ((SynchronizationQueueItemRealmProxyInterface) object).realmGet$guid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // insert never overwrites: a key already in the table goes to
        // throwDuplicatePrimaryKeyException instead of reusing that row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Only non-null values are written; for a null the new row's column is left as it was when
        // the row was added.
        String realmGet$parent_guid = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$parent_guid();
        if (realmGet$parent_guid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parent_guidIndex, rowIndex, realmGet$parent_guid, false);
        }
        String realmGet$auth_token = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$auth_token();
        if (realmGet$auth_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auth_tokenIndex, rowIndex, realmGet$auth_token, false);
        }
        String realmGet$data_type = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$data_type();
        if (realmGet$data_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.data_typeIndex, rowIndex, realmGet$data_type, false);
        }
        Long realmGet$creation_date = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$creation_date();
        if (realmGet$creation_date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.creation_dateIndex, rowIndex, realmGet$creation_date, false);
        }
        String realmGet$payloadString = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$payloadString();
        if (realmGet$payloadString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadStringIndex, rowIndex, realmGet$payloadString, false);
        }
        Boolean realmGet$sync = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$sync();
        if (realmGet$sync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, realmGet$sync, false);
        }
        // The index of the newly added row.
        return rowIndex;
    }

    /**
     * Does the single insert for each object, but looks up the table, native pointer, column info
     * and key column once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SynchronizationQueueItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        SynchronizationQueueItemColumnInfo columnInfo = (SynchronizationQueueItemColumnInfo) realm.schema.getColumnInfo(SynchronizationQueueItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        SynchronizationQueueItem object = null;
        while (objects.hasNext()) {
            object = (SynchronizationQueueItem) objects.next();
            // Objects already in cache are skipped, so a source appearing twice in the iterator is
            // written once; a managed object from the same Realm path is only recorded in cache
            // with its row index.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((SynchronizationQueueItemRealmProxyInterface) object).realmGet$guid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // A key already in the table goes to throwDuplicatePrimaryKeyException, as in
                    // the single insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$parent_guid = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$parent_guid();
                if (realmGet$parent_guid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parent_guidIndex, rowIndex, realmGet$parent_guid, false);
                }
                String realmGet$auth_token = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$auth_token();
                if (realmGet$auth_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auth_tokenIndex, rowIndex, realmGet$auth_token, false);
                }
                String realmGet$data_type = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$data_type();
                if (realmGet$data_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.data_typeIndex, rowIndex, realmGet$data_type, false);
                }
                Long realmGet$creation_date = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$creation_date();
                if (realmGet$creation_date != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.creation_dateIndex, rowIndex, realmGet$creation_date, false);
                }
                String realmGet$payloadString = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$payloadString();
                if (realmGet$payloadString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payloadStringIndex, rowIndex, realmGet$payloadString, false);
                }
                Boolean realmGet$sync = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$sync();
                if (realmGet$sync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, realmGet$sync, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same guid is reused and overwritten instead of being treated
     * as a duplicate.
     */
    public static long insertOrUpdate(Realm realm, SynchronizationQueueItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SynchronizationQueueItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        SynchronizationQueueItemColumnInfo columnInfo = (SynchronizationQueueItemColumnInfo) realm.schema.getColumnInfo(SynchronizationQueueItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object primaryKeyValue = ((SynchronizationQueueItemRealmProxyInterface) object).realmGet$guid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A new row is added only when no key matches; otherwise rowIndex already points at the
        // row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$parent_guid = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$parent_guid();
        if (realmGet$parent_guid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parent_guidIndex, rowIndex, realmGet$parent_guid, false);
        } else {
            // Null is written explicitly, unlike insert, because the row may be an existing one
            // whose earlier value must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.parent_guidIndex, rowIndex, false);
        }
        String realmGet$auth_token = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$auth_token();
        if (realmGet$auth_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auth_tokenIndex, rowIndex, realmGet$auth_token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auth_tokenIndex, rowIndex, false);
        }
        String realmGet$data_type = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$data_type();
        if (realmGet$data_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.data_typeIndex, rowIndex, realmGet$data_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.data_typeIndex, rowIndex, false);
        }
        Long realmGet$creation_date = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$creation_date();
        if (realmGet$creation_date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.creation_dateIndex, rowIndex, realmGet$creation_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creation_dateIndex, rowIndex, false);
        }
        String realmGet$payloadString = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$payloadString();
        if (realmGet$payloadString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadStringIndex, rowIndex, realmGet$payloadString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadStringIndex, rowIndex, false);
        }
        Boolean realmGet$sync = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$sync();
        if (realmGet$sync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, realmGet$sync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncIndex, rowIndex, false);
        }
        // Returns the index of the reused or newly added row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shared lookups once, objects already in cache skipped, managed
     * objects from the same Realm path recorded without writing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SynchronizationQueueItem.class);
        long tableNativePtr = table.getNativeTablePointer();
        SynchronizationQueueItemColumnInfo columnInfo = (SynchronizationQueueItemColumnInfo) realm.schema.getColumnInfo(SynchronizationQueueItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        SynchronizationQueueItem object = null;
        while (objects.hasNext()) {
            object = (SynchronizationQueueItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((SynchronizationQueueItemRealmProxyInterface) object).realmGet$guid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$parent_guid = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$parent_guid();
                if (realmGet$parent_guid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parent_guidIndex, rowIndex, realmGet$parent_guid, false);
                } else {
                    // As in the single insertOrUpdate, a null overwrites the old value of a reused
                    // row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.parent_guidIndex, rowIndex, false);
                }
                String realmGet$auth_token = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$auth_token();
                if (realmGet$auth_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.auth_tokenIndex, rowIndex, realmGet$auth_token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.auth_tokenIndex, rowIndex, false);
                }
                String realmGet$data_type = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$data_type();
                if (realmGet$data_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.data_typeIndex, rowIndex, realmGet$data_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.data_typeIndex, rowIndex, false);
                }
                Long realmGet$creation_date = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$creation_date();
                if (realmGet$creation_date != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.creation_dateIndex, rowIndex, realmGet$creation_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creation_dateIndex, rowIndex, false);
                }
                String realmGet$payloadString = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$payloadString();
                if (realmGet$payloadString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payloadStringIndex, rowIndex, realmGet$payloadString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payloadStringIndex, rowIndex, false);
                }
                Boolean realmGet$sync = ((SynchronizationQueueItemRealmProxyInterface)object).realmGet$sync();
                if (realmGet$sync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.syncIndex, rowIndex, realmGet$sync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object; returns null for a null input or once
     * currentDepth passes maxDepth.
     */
    public static SynchronizationQueueItem createDetachedCopy(SynchronizationQueueItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records, for each source, its unmanaged copy and the shallowest depth it was
        // copied at.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        SynchronizationQueueItem unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at minDepth 1 and met again at depth 2, the cached copy is
                // returned unchanged; met at depth 0, it is refilled below and minDepth drops to
                // 0.
                return (SynchronizationQueueItem)cachedObject.object;
            }
            unmanagedObject = (SynchronizationQueueItem)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new unmanaged object is cached before its fields are filled.
            unmanagedObject = new SynchronizationQueueItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SynchronizationQueueItemRealmProxyInterface) unmanagedObject).realmSet$guid(((SynchronizationQueueItemRealmProxyInterface) realmObject).realmGet$guid());
        ((SynchronizationQueueItemRealmProxyInterface) unmanagedObject).realmSet$parent_guid(((SynchronizationQueueItemRealmProxyInterface) realmObject).realmGet$parent_guid());
        ((SynchronizationQueueItemRealmProxyInterface) unmanagedObject).realmSet$auth_token(((SynchronizationQueueItemRealmProxyInterface) realmObject).realmGet$auth_token());
        ((SynchronizationQueueItemRealmProxyInterface) unmanagedObject).realmSet$data_type(((SynchronizationQueueItemRealmProxyInterface) realmObject).realmGet$data_type());
        ((SynchronizationQueueItemRealmProxyInterface) unmanagedObject).realmSet$creation_date(((SynchronizationQueueItemRealmProxyInterface) realmObject).realmGet$creation_date());
        ((SynchronizationQueueItemRealmProxyInterface) unmanagedObject).realmSet$payloadString(((SynchronizationQueueItemRealmProxyInterface) realmObject).realmGet$payloadString());
        ((SynchronizationQueueItemRealmProxyInterface) unmanagedObject).realmSet$sync(((SynchronizationQueueItemRealmProxyInterface) realmObject).realmGet$sync());
        // The copy includes guid, which update and copy leave out.
        return unmanagedObject;
    }

    /**
     * Overwrites every field but guid on the managed realmObject with newObject's values, nulls
     * included; guid is skipped because the row was found by that key and realmSet$guid would
     * throw.
     */
    static SynchronizationQueueItem update(Realm realm, SynchronizationQueueItem realmObject, SynchronizationQueueItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$parent_guid(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$parent_guid());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$auth_token(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$auth_token());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$data_type(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$data_type());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$creation_date(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$creation_date());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$payloadString(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$payloadString());
        ((SynchronizationQueueItemRealmProxyInterface) realmObject).realmSet$sync(((SynchronizationQueueItemRealmProxyInterface) newObject).realmGet$sync());
        // Returns the same managed object that was passed in.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints as Invalid object without any row being read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: SynchronizationQueueItem =
        // [{guid:a},{parent_guid:null},...,{sync:true}], with each null field written as the text
        // null.
        StringBuilder stringBuilder = new StringBuilder("SynchronizationQueueItem = [");
        stringBuilder.append("{guid:");
        stringBuilder.append(realmGet$guid() != null ? realmGet$guid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parent_guid:");
        stringBuilder.append(realmGet$parent_guid() != null ? realmGet$parent_guid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auth_token:");
        stringBuilder.append(realmGet$auth_token() != null ? realmGet$auth_token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data_type:");
        stringBuilder.append(realmGet$data_type() != null ? realmGet$data_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creation_date:");
        // Each getter runs twice, once for the null test and once for the value, so each field
        // costs two validity checks and two row reads.
        stringBuilder.append(realmGet$creation_date() != null ? realmGet$creation_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payloadString:");
        stringBuilder.append(realmGet$payloadString() != null ? realmGet$payloadString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sync:");
        stringBuilder.append(realmGet$sync() != null ? realmGet$sync() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the identity of the stored row, not field values, so two proxies over the same
        // row hash alike and agree with equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before adding each part, so path, table name and row
        // index all affect the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for any index below 2^32 the high half is zero,
        // so row 5 contributes just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can compare equal; a plain SynchronizationQueueItem
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        SynchronizationQueueItemRealmProxy aSynchronizationQueueItem = (SynchronizationQueueItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSynchronizationQueueItem.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSynchronizationQueueItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table still need the same row index to match; field values are never
        // compared.
        if (proxyState.getRow$realm().getIndex() != aSynchronizationQueueItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
