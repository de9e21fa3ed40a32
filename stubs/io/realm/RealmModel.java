// Stand-in for Realm's RealmModel: in-memory, for running on the JVM.
package io.realm;

public interface RealmModel {
}
