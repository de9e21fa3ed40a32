// Stand-in for Realm's RealmObject: in-memory, for running on the JVM. It holds no fields, so Gson sees only the model's own.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** True for the rows a query hands out, false for the caller's own and detached objects. */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return Realm.STORE.contains(object);
    }

    /**
     * True for any non-null object, even a deleted row, for which Realm says false.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null;
    }
}
