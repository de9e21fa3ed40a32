/*
 * Static data layer over the default Realm, used by screens and sync code alike. Each public
 * method opens its own Realm and closes it before returning, mostly through the private helpers
 * first, list and count, which copy or count results and then close. Writes go through save or an
 * explicit transaction. Sessions, session lines and queue items are linked by guid and parent_guid
 * strings, while reference data is looked up by integer id. Task id lists are converted to strings
 * by saveTasks on the way in and back to lists by withIdLists on the way out.
 */
package info.daltadex.app.database;

import info.daltadex.app.helpers.ConvertHelper;
import info.daltadex.app.models.City;
import info.daltadex.app.models.FieldCondition;
import info.daltadex.app.models.LineField;
import info.daltadex.app.models.ObjectType;
import info.daltadex.app.models.Product;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.SessionLine;
import info.daltadex.app.models.SynchronizationQueueItem;
import info.daltadex.app.models.Task;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every read and write of the local Realm. Reads return detached copies, made anew on each call,
 * and lists are never null; writes insert or update by primary key. The Object model is written
 * fully qualified, since an import would hide java.lang.Object in this file.
 */
public class DatabaseHelper {

    /**
     * Callers close the instance they get.
     */
    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * Removes all stored data, as on logout.
     */
    public static void removeAll() {
        // deleteAll clears every model class in a single transaction.
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    // Sessions and their lines. Session.sync means the session is closed on the server,
    // SessionLine.sync that the line and its images are uploaded.

    public static List<Session> getSession() {
        // Returns all sessions, whether open or closed.
        Realm realm = getRealm();
        return list(realm, realm.where(Session.class));
    }

    /**
     * Counts every line of the session, whatever its upload state.
     */
    public static long getSessionLineCount(String sessionGuid) {
        Realm realm = getRealm();
        return count(realm, realm.where(SessionLine.class).equalTo("parent_guid", sessionGuid));
    }

    /**
     * With sync set to false, this counts lines still to upload; for example, 5 lines with 2
     * uploaded give 3.
     */
    public static long getSessionLineCountSateSync(String sessionGuid, boolean sync) {
        Realm realm = getRealm();
        return count(realm, realm.where(SessionLine.class)
                .equalTo("parent_guid", sessionGuid)
                .equalTo("sync", sync));
    }

    /**
     * An unknown guid gives an empty list, not null.
     */
    public static List<SessionLine> getSessionLine(String sessionGuid) {
        Realm realm = getRealm();
        return list(realm, realm.where(SessionLine.class).equalTo("parent_guid", sessionGuid));
    }

    /**
     * The line is wrapped in a one-element list so that save can be reused.
     */
    public static void saveSessionLine(SessionLine sessionLine) {
        save(Collections.singletonList(sessionLine));
    }

    public static void saveSession(Session session) {
        save(Collections.singletonList(session));
    }

    /**
     * Removes the session together with its lines.
     */
    public static void removeSession(String guid) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Lines are removed in the same transaction as their session, so no line is left pointing
        // at a missing parent.
        realm.where(SessionLine.class).equalTo("parent_guid", guid).findAll().deleteAllFromRealm();
        realm.where(Session.class).equalTo("guid", guid).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public static List<Session> getSessionsNotClose() {
        Realm realm = getRealm();
        return list(realm, realm.where(Session.class).equalTo("sync", false));
    }

    /**
     * Marks the session closed.
     */
    public static void updateSession(String guid) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // A missing guid leaves the store unchanged, and the empty transaction is still committed.
        Session session = realm.where(Session.class).equalTo("guid", guid).findFirst();
        if (session != null) {
            session.setSync(true);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Keeps the id the server gave the uploaded session; closing it is left to updateSession(guid).
     */
    public static void updateSession(String guid, Integer uploadedId) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Uses the same lookup as updateSession(guid); an unknown guid is ignored.
        Session session = realm.where(Session.class).equalTo("guid", guid).findFirst();
        if (session != null) {
            session.setUploadedId(uploadedId);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Marks the line uploaded.
     */
    public static void updateSessionLine(String guid) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // findFirst touches at most one row with this guid.
        SessionLine line = realm.where(SessionLine.class).equalTo("guid", guid).findFirst();
        if (line != null) {
            line.setSync(true);
        }
        realm.commitTransaction();
        realm.close();
    }

    // The upload queue: a session header, its lines (parent = session guid) and their images
    // (parent = line guid), in the order they were queued.

    /**
     * The items not uploaded yet, in the order they were queued.
     */
    public static List<SynchronizationQueueItem> getSynchronizationQueueItem() {
        // Uploaded items stay in the store and are filtered out here.
        Realm realm = getRealm();
        return list(realm, realm.where(SynchronizationQueueItem.class).equalTo("sync", false));
    }

    /**
     * All children of the item, uploaded or not.
     */
    public static List<SynchronizationQueueItem> getSynchronizationQueueItems(String parentGuid) {
        Realm realm = getRealm();
        return list(realm, realm.where(SynchronizationQueueItem.class).equalTo("parent_guid", parentGuid));
    }

    /**
     * Zero means every child of the parent has been uploaded; a parent with no children also gives
     * zero.
     */
    public static long getCountNotSyncSynchronizationQueueItem(String parentGuid) {
        Realm realm = getRealm();
        return count(realm, realm.where(SynchronizationQueueItem.class)
                .equalTo("parent_guid", parentGuid)
                .equalTo("sync", false));
    }

    /**
     * The item if it is already uploaded, else null.
     */
    public static SynchronizationQueueItem getSyncSynchronizationQueueItem(String guid) {
        // Null covers both a missing guid and an item still waiting for upload.
        Realm realm = getRealm();
        return first(realm, realm.where(SynchronizationQueueItem.class)
                .equalTo("guid", guid)
                .equalTo("sync", true));
    }

    /**
     * Builds a full detached copy only to test whether the item is present.
     */
    public static boolean isSyncSynchronizationQueueItem(String guid) {
        return getSyncSynchronizationQueueItem(guid) != null;
    }

    public static void saveSynchronizationQueueItem(SynchronizationQueueItem item) {
        save(Collections.singletonList(item));
    }

    // Reference data from the server.

    /**
     * Keeps the id lists as strings and the condition value lists as strings, the forms Realm
     * stores; getTask and getTasks turn the id strings back into lists.
     */
    public static void saveTasks(List<Task> tasks) {
        // A null list is ignored rather than saved.
        if (tasks == null) {
            return;
        }
        for (Task task : tasks) {
            // The incoming tasks are changed in place before saving, so the caller's objects carry
            // the string forms afterwards.
            task.setObjectTypeIds(ConvertHelper.convertIntegerListToString(task.getObject_type_ids()));
            task.setObjectIds(ConvertHelper.convertIntegerListToString(task.getObject_ids()));
            // Tasks without line fields, and fields without conditions, are skipped.
            if (task.getLine_fields() != null) {
                for (LineField lineField : task.getLine_fields()) {
                    List<FieldCondition> fieldConditions = lineField.getFieldConditions();
                    if (fieldConditions != null) {
                        for (FieldCondition f : fieldConditions) {
                            f.setValues(ConvertHelper.convertStringListToString(f.getValue()));
                        }
                    }
                }
            }
        }
        save(tasks);
    }

    /**
     * An unknown id gives null, and withIdLists passes null through.
     */
    public static Task getTask(int id) {
        Realm realm = getRealm();
        return withIdLists(first(realm, realm.where(Task.class).equalTo("id", id)));
    }

    public static List<Task> getTasks() {
        Realm realm = getRealm();
        // Archived tasks are left out.
        List<Task> tasks = list(realm, realm.where(Task.class).equalTo("archived", false));
        // Each detached copy gets its id lists restored from the stored strings.
        for (Task task : tasks) {
            withIdLists(task);
        }
        return tasks;
    }

    /**
     * Reference lists go straight to save and need no conversion, unlike tasks.
     */
    public static void saveCities(List<City> cities) {
        save(cities);
    }

    public static void saveObjects(List<info.daltadex.app.models.Object> objects) {
        save(objects);
    }

    public static void saveObjectTypes(List<ObjectType> objectTypes) {
        save(objectTypes);
    }

    public static void saveProducts(List<Product> products) {
        save(products);
    }

    /**
     * As with the other reference lists, archived rows are excluded.
     */
    public static List<City> getCities() {
        Realm realm = getRealm();
        return list(realm, realm.where(City.class).equalTo("archived", false));
    }

    public static List<ObjectType> getObjectTypes() {
        Realm realm = getRealm();
        return list(realm, realm.where(ObjectType.class).equalTo("archived", false));
    }

    /**
     * Returns null for a null or unknown id.
     */
    public static String getCityName(Integer cityId) {
        City city = byId(City.class, cityId);
        return city != null ? city.getName() : null;
    }

    /**
     * Returns the objects of one city, leaving out archived ones.
     */
    public static List<info.daltadex.app.models.Object> getObjectsByCityId(int cityId) {
        Realm realm = getRealm();
        return list(realm, realm.where(info.daltadex.app.models.Object.class)
                .equalTo("city_id", cityId)
                .equalTo("archived", false));
    }

    public static List<info.daltadex.app.models.Object> getObjectsByIds(Integer[] ids) {
        // Null or empty ids return an empty list without opening a Realm.
        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }
        Realm realm = getRealm();
        return list(realm, realm.where(info.daltadex.app.models.Object.class).in("id", ids));
    }

    /**
     * Both the type and the city must match. For example, types {2, 5} in city 7 return the
     * non-archived objects of type 2 or 5 in city 7.
     */
    public static List<info.daltadex.app.models.Object> getObjectsByTypeIds(Integer[] typeIds, int cityId) {
        if (typeIds == null || typeIds.length == 0) {
            return new ArrayList<>();
        }
        Realm realm = getRealm();
        return list(realm, realm.where(info.daltadex.app.models.Object.class)
                .in("task_object_type_id", typeIds)
                .equalTo("city_id", cityId)
                .equalTo("archived", false));
    }

    /**
     * Returns one detached object, or null when the id is null or unknown.
     */
    public static info.daltadex.app.models.Object getObjectsById(Integer id) {
        return byId(info.daltadex.app.models.Object.class, id);
    }

    public static String getObjectsName(Integer objectId) {
        info.daltadex.app.models.Object object = byId(info.daltadex.app.models.Object.class, objectId);
        return object != null ? object.getName() : null;
    }

    public static String getObjectsAddress(Integer objectId) {
        info.daltadex.app.models.Object object = byId(info.daltadex.app.models.Object.class, objectId);
        return object != null ? object.getAddress() : null;
    }

    /**
     * Archived types are not filtered out here, unlike in getObjectTypes.
     */
    public static List<ObjectType> getObjectType(Integer[] ids) {
        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }
        Realm realm = getRealm();
        return list(realm, realm.where(ObjectType.class).in("id", ids));
    }

    public static String getObjectTypeName(Integer id) {
        ObjectType type = byId(ObjectType.class, id);
        return type != null ? type.getName() : null;
    }

    /**
     * The product with this barcode, or null; no code finds nothing.
     */
    public static Product getProduct(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        Realm realm = getRealm();
        return first(realm, realm.where(Product.class).equalTo("barcode", code));
    }

    /**
     * Line fields are stored with the templates and tasks that hold them.
     */
    public static List<LineField> getLineFieldsByIds(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        Realm realm = getRealm();
        // The list is turned into an array because the in() query takes an array.
        return list(realm, realm.where(LineField.class).in("id", ids.toArray(new Integer[0])));
    }

    public static LineField getLineFieldByIds(int id) {
        return byId(LineField.class, id);
    }

    /**
     * Rebuilds the list fields from their stored strings on an already detached task; null passes
     * through unchanged.
     */
    private static Task withIdLists(Task task) {
        if (task != null) {
            task.setObject_type_ids(ConvertHelper.convertStringToIntegerList(task.getObjectTypeIds()));
            task.setObject_ids(ConvertHelper.convertStringToIntegerList(task.getObjectIds()));
        }
        return task;
    }

    /**
     * Every save method goes through here, while removals and single-field updates manage their
     * own transactions; a null list is ignored.
     */
    private static void save(List<? extends RealmModel> objects) {
        if (objects == null) {
            return;
        }
        Realm realm = getRealm();
        realm.beginTransaction();
        // Rows whose primary key already exists are overwritten and the others are inserted, all
        // within one transaction.
        realm.copyToRealmOrUpdate(objects);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * A null id returns null before any Realm is opened.
     */
    private static <E extends RealmModel> E byId(Class<E> clazz, Integer id) {
        if (id == null) {
            return null;
        }
        Realm realm = getRealm();
        return first(realm, realm.where(clazz).equalTo("id", id));
    }

    private static <E extends RealmModel> E first(Realm realm, RealmQuery<E> query) {
        E row = query.findFirst();
        // The copy must be made before close, since managed rows cannot be read once their Realm
        // is closed.
        E detached = row != null ? realm.copyFromRealm(row) : null;
        // This helper closes the Realm its caller opened, so callers must not use or close that
        // Realm again.
        realm.close();
        return detached;
    }

    private static <E extends RealmModel> List<E> list(Realm realm, RealmQuery<E> query) {
        // findAll never gives null, so at worst the result is an empty list.
        List<E> detached = realm.copyFromRealm(query.findAll());
        realm.close();
        return detached;
    }

    private static long count(Realm realm, RealmQuery<?> query) {
        // Counting needs no copy, and the Realm is closed right after.
        long count = query.count();
        realm.close();
        return count;
    }
}
