// Stand-in for Realm's Realm: in-memory, for running on the JVM. Every instance shares one store; the async forms run at once.
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm extends BaseRealm {

    static final InMemoryStore STORE = new InMemoryStore();
    private static RealmConfiguration defaultConfiguration;

    final RealmSchema schema = new RealmSchema();
    private boolean inTransaction;

    private Realm() {
    }

    /** A new process starts with an empty in-memory store. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // Deletes every stored object, unlike Realm's init, which only sets up the library and
        // leaves existing data in place.
        STORE.clear();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and `Realm.setDefaultConfiguration()` first.");
        }
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        return STORE.detach(realmObject, new IdentityHashMap<RealmModel, RealmModel>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        IdentityHashMap<RealmModel, RealmModel> done = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            copies.add(STORE.detach(realmObject, done));
        }
        return copies;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return STORE.upsert(object, new IdentityHashMap<RealmModel, RealmModel>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkIfInTransaction();
        List<E> stored = new ArrayList<>();
        IdentityHashMap<RealmModel, RealmModel> done = new IdentityHashMap<>();
        for (E object : objects) {
            stored.add(STORE.upsert(object, done));
        }
        return stored;
    }

    <E extends RealmModel> E copyToRealm(E object) {
        // Overwrites an object whose primary key is already stored, unlike Realm's copyToRealm,
        // which throws on a duplicate primary key.
        return copyToRealmOrUpdate(object);
    }

    public void deleteAll() {
        checkIfInTransaction();
        STORE.clear();
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfInTransaction();
        inTransaction = false;
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        // Runs the transaction and onSuccess on the calling thread before returning, and an
        // exception from execute leaves this Realm inside its transaction; Realm runs the
        // transaction on a background thread and cancels it on failure.
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Realm's native core does not run on the JVM");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("Realm's native core does not run on the JVM");
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
