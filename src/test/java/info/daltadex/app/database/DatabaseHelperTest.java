/*
 * Robolectric tests that check what DatabaseHelper stores and answers for sessions, session lines,
 * the synchronization queue, tasks and lookups with no input. The session and line helpers save
 * their records through DatabaseHelper. Each test then runs queries, or Synchronization and
 * SessionModelProd calls, and asserts on counts, guids and field values. The last test expects an
 * empty store, although the other tests save sessions, so it relies on each test starting from
 * empty data.
 */
package info.daltadex.app.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.daltadex.app.models.Session;
import info.daltadex.app.models.SessionLine;
import info.daltadex.app.models.SynchronizationQueueItem;
import info.daltadex.app.models.Task;
import info.daltadex.app.models.ValueField;
import info.daltadex.app.mvp.models.SessionModelProd;
import info.daltadex.app.network.Synchronization;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Saves a Session that has only its guid set, and returns it so a test can hand it on, for
     * example to Synchronization.addHeader.
     */
    private static Session session(String guid) {
        Session session = new Session();
        session.setGuid(guid);
        DatabaseHelper.saveSession(session);
        return session;
    }

    /**
     * Builds a line under sessionGuid with the given sync flag, saves it and returns it. The field
     * values keep the order given, and with no fields the values list is empty rather than null.
     */
    private static SessionLine line(String guid, String sessionGuid, boolean sync, ValueField... fields) {
        SessionLine line = new SessionLine();
        line.setGuid(guid);
        line.setParent_guid(sessionGuid);
        line.setSync(sync);
        RealmList<ValueField> values = new RealmList<>();
        values.addAll(Arrays.asList(fields));
        line.setDynamic_field_values(values);
        DatabaseHelper.saveSessionLine(line);
        return line;
    }

    /**
     * Keeps queue order, so the asserts can compare plain guid lists.
     */
    private static List<String> guids(List<SynchronizationQueueItem> items) {
        List<String> guids = new ArrayList<>();
        for (SynchronizationQueueItem item : items) {
            guids.add(item.getGuid());
        }
        return guids;
    }

    /**
     * Setup: s1 holds l1 (unsynced) and l2 (synced), and s2 holds l3 (synced). So s1 has 2 lines,
     * 1 in each state, and s1 is the first session with unsynced lines.
     */
    @Test
    public void sessionLineCountsFollowTheLinesSyncState() {
        session("s1");
        session("s2");
        line("l1", "s1", false);
        line("l2", "s1", true);
        line("l3", "s2", true);

        assertEquals(2, DatabaseHelper.getSessionLineCount("s1"));
        assertEquals(1, DatabaseHelper.getSessionLineCountSateSync("s1", false));
        assertEquals(1, DatabaseHelper.getSessionLineCountSateSync("s1", true));
        assertEquals("s1", new SessionModelProd().getNotSyncSession().get(0).getGuid());

        // Marking l1 synced leaves s1 with 0 unsynced lines, so both sessions now count as synced.
        DatabaseHelper.updateSessionLine("l1");
        assertEquals(0, DatabaseHelper.getSessionLineCountSateSync("s1", false));
        assertEquals(2, new SessionModelProd().getSyncSession().size());

        // The form with 77 leaves both sessions open, while the one-argument form closes s1, so s2
        // becomes the first open session.
        DatabaseHelper.updateSession("s1", 77);
        assertEquals(2, DatabaseHelper.getSessionsNotClose().size());
        DatabaseHelper.updateSession("s1");
        assertEquals("s2", DatabaseHelper.getSessionsNotClose().get(0).getGuid());

        // Removing s1 is expected to remove its lines too, leaving s2 as the only session.
        DatabaseHelper.removeSession("s1");
        assertEquals(0, DatabaseHelper.getSessionLineCount("s1"));
        assertEquals(1, DatabaseHelper.getSession().size());
    }

    /**
     * Queues header s1, then line l1 with one photo field. The expected pending order is s1, v1,
     * l1, so the photo item is queued ahead of its line.
     */
    @Test
    public void syncQueueKeepsOrderAndAnswersParentAndChildLookups() {
        Session session = session("s1");
        Synchronization.addHeader(session);
        ValueField photo = new ValueField();
        photo.setGuid("v1");
        photo.setField_type("photo_file_field");
        photo.setValue("/tmp/photo.jpg");
        SessionLine line = line("l1", "s1", false, photo);
        Synchronization.addLine(line);

        List<SynchronizationQueueItem> pending = DatabaseHelper.getSynchronizationQueueItem();
        assertEquals(Arrays.asList("s1", "v1", "l1"), guids(pending));
        // The lookup by s1 gives only the line item, not the header s1 or the photo item v1.
        assertEquals(Collections.singletonList("l1"), guids(DatabaseHelper.getSynchronizationQueueItems("s1")));
        // l1 has one unsynced item under it, the photo v1, and no synced one yet. A null guid
        // reads as not synced instead of failing.
        assertEquals(1, DatabaseHelper.getCountNotSyncSynchronizationQueueItem("l1"));
        assertNull(DatabaseHelper.getSyncSynchronizationQueueItem("l1"));
        assertFalse(DatabaseHelper.isSyncSynchronizationQueueItem("s1"));
        assertFalse(DatabaseHelper.isSyncSynchronizationQueueItem(null));

        // Marks s1 and v1 as synced. Afterwards only l1 is pending, the count for l1 drops from 1
        // to 0, and s1 reads as synced.
        for (SynchronizationQueueItem item : pending.subList(0, 2)) {
            item.setSync(true);
            DatabaseHelper.saveSynchronizationQueueItem(item);
        }
        assertEquals(Collections.singletonList("l1"), guids(DatabaseHelper.getSynchronizationQueueItem()));
        assertEquals(0, DatabaseHelper.getCountNotSyncSynchronizationQueueItem("l1"));
        assertTrue(DatabaseHelper.isSyncSynchronizationQueueItem("s1"));
        assertNull(DatabaseHelper.getSyncSynchronizationQueueItem("l1"));
        // the queue keeps its own copy: the line item's photo value became the image guid only there
        assertEquals("/tmp/photo.jpg", DatabaseHelper.getSessionLine("s1").get(0).getDynamic_field_values().get(0).getValue());
    }

    /**
     * One task whose id lists and in_operator condition values are arrays, checked after a save
     * and read-back.
     */
    @Test
    public void savedTaskKeepsIdListsAndConditionValues() {
        String json = "[{\"id\":1,\"city_id\":-1,\"archived\":false,\"completed\":false,\"deadline_date\":1700000000,"
                + "\"object_ids\":[5,6],\"object_type_ids\":[7],\"line_fields\":[{\"id\":11,\"field_type\":\"text_field\","
                + "\"field_conditions\":[{\"id\":21,\"base_field_id\":12,\"operator_type\":\"in_operator\",\"value\":[\"a\",\"b\"]}]}]}]";
        ArrayList<Task> tasks = new Gson().fromJson(json, new TypeToken<ArrayList<Task>>() {}.getType());
        DatabaseHelper.saveTasks(tasks);

        Task task = DatabaseHelper.getTask(1);
        assertEquals(Arrays.asList(5, 6), task.getObject_ids());
        assertEquals(Collections.singletonList(7), task.getObject_type_ids());
        assertEquals(Arrays.asList("a", "b"), task.getLine_fields().get(0).getFieldConditions().get(0).getValuesList());
        assertEquals(Arrays.asList(5, 6), DatabaseHelper.getTasks().get(0).getObject_ids());
        assertEquals("in_operator", DatabaseHelper.getLineFieldByIds(11).getFieldConditions().get(0).getOperatorType());

        // Editing the returned task is expected not to reach storage, so a new getTask(1) still
        // has a null value.
        task.getLine_fields().get(0).setValue("typed");
        assertNull(DatabaseHelper.getTask(1).getLine_fields().get(0).getValue());
    }

    /**
     * Null lists passed to the save calls must not throw. Null, empty or unknown keys give null,
     * and lookups with no ids give empty lists.
     */
    @Test
    public void lookupsWithoutInputFindNothing() {
        DatabaseHelper.saveCities(null);
        DatabaseHelper.saveTasks(null);
        assertNull(DatabaseHelper.getObjectsById(null));
        assertNull(DatabaseHelper.getCityName(null));
        assertNull(DatabaseHelper.getObjectsName(null));
        assertNull(DatabaseHelper.getProduct(null));
        assertNull(DatabaseHelper.getProduct(""));
        assertNull(DatabaseHelper.getTask(3));
        assertTrue(DatabaseHelper.getObjectsByIds(new Integer[0]).isEmpty());
        assertTrue(DatabaseHelper.getObjectType(new Integer[0]).isEmpty());
        assertTrue(DatabaseHelper.getLineFieldsByIds(new ArrayList<Integer>()).isEmpty());
        assertTrue(DatabaseHelper.getSynchronizationQueueItem().isEmpty());
        assertTrue(DatabaseHelper.getSession().isEmpty());
    }
}
