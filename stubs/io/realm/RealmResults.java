// Stand-in for Realm's RealmResults: in-memory, for running on the JVM; a snapshot of the rows a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The results never change afterwards, so the listener is called once, now. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listener.onChange(this);
    }

    /** The listener is called only once anyway, so there is nothing to stop. */
    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        for (E row : rows) {
            Realm.STORE.delete(row);
        }
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
