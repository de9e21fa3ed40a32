// Stand-in for Realm's RealmFieldType: in-memory, for running on the JVM; the types the generated proxies name.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    LIST
}
