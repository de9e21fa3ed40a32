// Stand-in for Realm's generated LineFieldRealmProxy: in-memory Realm for the JVM; only the static members SessionRealmProxy calls.
package io.realm;

import android.util.JsonReader;

import com.google.gson.Gson;

import info.daltadex.app.models.LineField;

import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LineFieldRealmProxy {

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        return realmSchema.contains("LineField") ? realmSchema.get("LineField") : realmSchema.create("LineField");
    }

    public static LineField createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // update is ignored here and in copyOrUpdate: Realm fails on an existing key when it is
        // false, and this always overwrites.
        return realm.copyToRealmOrUpdate(new Gson().fromJson(json.toString(), LineField.class));
    }

    public static LineField createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw new UnsupportedOperationException("Realm's native core does not run on the JVM");
    }

    public static LineField copyOrUpdate(Realm realm, LineField object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealmOrUpdate(object);
    }

    public static long insert(Realm realm, LineField object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Realm's native core does not run on the JVM");
    }

    public static long insertOrUpdate(Realm realm, LineField object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Realm's native core does not run on the JVM");
    }

    public static LineField createDetachedCopy(LineField realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Realm nulls links past maxDepth; this copies every level.
        return Realm.STORE.detach(realmObject, new IdentityHashMap<RealmModel, RealmModel>());
    }
}
