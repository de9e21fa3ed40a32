// Stand-in for Realm's Sort: in-memory, for running on the JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
