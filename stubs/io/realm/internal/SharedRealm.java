// Stand-in for Realm's SharedRealm: the native Realm file, declared only so the committed generated proxies compile.
package io.realm.internal;

public class SharedRealm {

    public boolean hasTable(String name) {
        throw Table.noNativeCore();
    }

    public Table getTable(String name) {
        throw Table.noNativeCore();
    }

    public String getPath() {
        throw Table.noNativeCore();
    }
}
