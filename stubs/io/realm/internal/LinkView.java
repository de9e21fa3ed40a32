// Stand-in for Realm's LinkView: the native list of links, declared only so the committed generated proxies compile.
package io.realm.internal;

public class LinkView {

    public void clear() {
        throw Table.noNativeCore();
    }

    public void add(long rowIndex) {
        throw Table.noNativeCore();
    }

    public static void nativeAdd(long nativeLinkViewPtr, long rowIndex) {
        throw Table.noNativeCore();
    }

    public static void nativeClear(long nativeLinkViewPtr) {
        throw Table.noNativeCore();
    }
}
