// Stand-in for Realm's FieldAttribute: in-memory, for running on the JVM.
package io.realm;

public enum FieldAttribute {
    /**
     * Only one value here; Realm also has INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
