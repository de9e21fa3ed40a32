// Stand-in for Realm's RealmList: in-memory, for running on the JVM. A plain list; Gson builds it with the no-arg constructor.
package io.realm;

import io.realm.internal.LinkView;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    private final transient boolean managed;

    public RealmList() {
        managed = false;
    }

    /**
     * Keeps no link view, so a managed list is still a plain list here.
     */
    RealmList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        managed = true;
    }

    public boolean isManaged() {
        return managed;
    }
}
