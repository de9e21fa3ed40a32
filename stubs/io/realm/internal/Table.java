// Stand-in for Realm's Table: the native table, declared only so the committed generated proxies compile.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Every method except throwDuplicatePrimaryKeyException throws UnsupportedOperationException,
 * unlike Realm's Table, which reads and writes the native table, so any code path that reaches a
 * table, row index or native pointer fails on the JVM.
 */
public class Table {

    public static final long NO_MATCH = -1;

    /** The in-memory stand-in keeps plain objects; nothing on the JVM reaches the native core. */
    static UnsupportedOperationException noNativeCore() {
        return new UnsupportedOperationException("Realm's native core does not run on the JVM");
    }

    public long getPrimaryKey() {
        throw noNativeCore();
    }

    public boolean hasPrimaryKey() {
        throw noNativeCore();
    }

    public long findFirstNull(long columnIndex) {
        throw noNativeCore();
    }

    public long findFirstString(long columnIndex, String value) {
        throw noNativeCore();
    }

    public Row getUncheckedRow(long index) {
        throw noNativeCore();
    }

    public long getNativeTablePointer() {
        throw noNativeCore();
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        throw noNativeCore();
    }

    public long getColumnCount() {
        throw noNativeCore();
    }

    public String getColumnName(long columnIndex) {
        throw noNativeCore();
    }

    public RealmFieldType getColumnType(long columnIndex) {
        throw noNativeCore();
    }

    public long getColumnIndex(String columnName) {
        throw noNativeCore();
    }

    public boolean isColumnNullable(long columnIndex) {
        throw noNativeCore();
    }

    public boolean hasSearchIndex(long columnIndex) {
        throw noNativeCore();
    }

    public Table getLinkTarget(long columnIndex) {
        throw noNativeCore();
    }

    public boolean hasSameSchema(Table table) {
        throw noNativeCore();
    }

    public String getName() {
        throw noNativeCore();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw noNativeCore();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noNativeCore();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noNativeCore();
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw noNativeCore();
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw noNativeCore();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw noNativeCore();
    }

    public static long nativeGetLinkView(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw noNativeCore();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw noNativeCore();
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noNativeCore();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noNativeCore();
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw noNativeCore();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new io.realm.exceptions.RealmException("Value already exists: " + value);
    }
}
