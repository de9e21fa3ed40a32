/*
 * Drives the chat screen with AppDriver commands against a backend that is started fresh before
 * each test. The stored token and login let the app open on the tasks screen. Each test compares
 * what the app shows with the server's state: the unread count in the menu title, pages of the
 * list loaded by scrolling, the read marks the server recorded, notifications posted from pushes,
 * and what the screen shows when the server is stopped. List sizes are read through assertRows,
 * the helper that waits for a page still loading.
 */
package info.daltadex.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import info.daltadex.app.activities.MessagesForPushActivity;
import info.daltadex.app.activities.SessionInfoActivity;
import info.daltadex.app.activities.TasksActivity;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.fragments.SessionInfoFragment;
import info.daltadex.app.models.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat with the office and its pushes, against the back end replacement (3 seeded messages,
 * ids 2 and 3 unread).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Holds the backend of the current test; a test that stops and restarts it reassigns this, so
     * later checks use the new instance.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend starts before credentials are stored; with a token and login present,
        // start() skips the login screen, as the launcher test in StartTest shows.
        server = TestBackend.start();
        SharedPreferencesHelper.setAuthToken("token-9000000000");
        SharedPreferencesHelper.setLogin("9000000000");
    }

    /**
     * The messages item's title carries the unread count in parentheses. With the 2 unread seeded
     * messages plus the 20 added below it reads "Сообщения (22)", and once all are read it reads
     * "Сообщения" with no count.
     */
    private static String messagesTitle(AppDriver app) {
        return shadowOf(app.top()).getOptionsMenu().findItem(R.id.messages).getTitle().toString();
    }

    /**
     * Asserts the number of rows the messages list holds, first letting a page that is still on
     * its way arrive (while one loads, the list holds a loading row too).
     */
    private static void assertRows(int expected, AppDriver app) throws Exception {
        RecyclerView list = (RecyclerView) app.find("list");
        // Polls at most 20 times and stops early once the adapter count matches. If it never
        // matches, the assertion below fails with the last count, so a slow page shows as a wrong
        // count and not as a hang.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() != expected; i++)
            app.run("wait");
        assertEquals(expected, list.getAdapter().getItemCount());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void unreadCountOpensPagedMessagesThatAreReadAndLinkToTheirSession() throws Exception {
        // A local session whose uploaded id is 77 is what the message tied to 77 links to;
        // SessionInfoActivity is later expected to open with this guid.
        Session session = new Session();
        session.setGuid("session-77");
        session.setUploadedId(77);
        DatabaseHelper.saveSession(session);
        // Adds twenty messages, ids 4 to 23, and only the 20th is tied to session 77. With seeded
        // ids 2 and 3 that makes 22 unread and 23 messages in all.
        for (int i = 1; i <= 20; i++)
            server.addChatMessage("Сообщение " + i, i == 20 ? 77 : null, "Аптека на Арбате");

        AppDriver app = new AppDriver().start();
        assertEquals("Сообщения (22)", messagesTitle(app));
        app.run("menu:messages");
        assertTrue(app.top() instanceof MessagesForPushActivity);
        // The first page shows 20 rows. Scrolling to position 0 below pulls in the 3 older seeded
        // messages, which gives 23.
        assertRows(20, app);
        assertNotNull(app.findText(app.root(), "Сообщение 20", true));

        app.run("scroll:list=0");
        assertRows(23, app);
        // At the top the server has no older messages: the list stays as it is.
        app.run("scroll:list=0");
        assertRows(23, app);
        View first = app.findText(app.root(), "Добро пожаловать в чат с управляющим.", true);
        // Sent 2024-03-01 09:00 UTC, shown in the phone's time zone.
        assertTrue(((TextView) ((View) first.getParent()).findViewById(R.id.date)).getText().toString()
                .matches("\\d\\d (February|March), \\d\\d:\\d\\d"));

        // Position 22 is the last row, the message tied to session 77; tapping its caption opens
        // that session.
        app.run("scroll:list=22;tap:Аптека на Арбате");
        assertTrue(app.top() instanceof SessionInfoActivity);
        assertEquals("session-77", app.top().getIntent().getStringExtra(SessionInfoFragment.SESSION_ID));
        // Two backs return through the messages screen to tasks. The title now has no count,
        // because opening the messages marked them read.
        app.run("back;back");
        assertTrue(app.top() instanceof TasksActivity);
        assertEquals("Сообщения", messagesTitle(app));
        // Expects seeded ids 2 and 3 plus the added 4 to 23. Id 1 is absent because the seed data
        // already has it read.
        HashSet<Integer> unread = new HashSet<>(Arrays.asList(2, 3));
        for (int id = 4; id <= 23; id++)
            unread.add(id);
        assertEquals(unread, server.readMessageIds());
    }

    @Test
    public void chatPushNotifiesAndReloadsTheOpenMessagesScreen() throws Exception {
        // The messages screen is already open before the push, so the push has to reload a visible
        // list.
        AppDriver app = new AppDriver().start().run("menu:messages");
        assertRows(3, app);
        // The server gets the message first, so the reload the push triggers finds it and the rows
        // go from 3 to 4.
        server.addChatMessage("Позвоните в офис", null, null);
        app.run("push:notification_id=7,notification_type=chat_message,message=Позвоните в офис");

        // The notification is looked up under 7, the notification_id the push carried.
        Notification notification = shadowOf(notifications()).getNotification(7);
        assertEquals(app.top().getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Позвоните в офис", shadowOf(notification).getContentText());
        assertRows(4, app);
        assertNotNull(app.findText(app.root(), "Позвоните в офис", true));

        // Tapping the notification lands on the messages screen, and back from there reaches
        // tasks.
        app.run("notification:7");
        assertTrue(app.top() instanceof MessagesForPushActivity);
        app.run("back");
        assertTrue(app.top() instanceof TasksActivity);
    }

    @Test
    public void otherPushesOpenTasksNothingShowsLoggedOutAndNewTokenIsRegistered() throws Exception {
        AppDriver app = new AppDriver().start();
        // A push with no notification_type still posts a notification, and its content intent
        // targets the tasks screen.
        app.run("push:notification_id=8,message=Новые задания");
        Intent opens = shadowOf(shadowOf(notifications()).getNotification(8).contentIntent).getSavedIntent();
        assertEquals(TasksActivity.class.getName(), opens.getComponent().getClassName());

        // A new token is sent to the server as the newest device record, and the stored sync flag
        // reads true afterwards.
        app.run("token:push-token-1");
        assertEquals("push-token-1", server.devices().get(server.devices().size() - 1)
                .getAsJsonObject("device").get("push_token").getAsString());
        assertTrue(SharedPreferencesHelper.getPushTokenSync());

        // After logout the chat push posts nothing. Only notification 8 from above remains, so the
        // count stays 1.
        SharedPreferencesHelper.logout();
        app.run("push:notification_id=9,notification_type=chat_message,message=Скрыто");
        assertEquals(1, shadowOf(notifications()).size());
    }

    @Test
    public void offlineMessagesComeFromTheStoreOrTheErrorShows() throws Exception {
        AppDriver app = new AppDriver().start();
        // The server stops after the tasks screen has loaded, so the messages request fails while
        // nothing is stored yet.
        TestBackend.stop();
        app.run("menu:messages");
        assertEquals(app.top().getString(R.string.no_internet_connection_error),
                ((TextView) app.find("message").findViewById(R.id.text)).getText().toString());

        // The restart gives a new server handle. This time the list loads the 3 seeded messages.
        server = TestBackend.start();
        app.run("back;menu:messages");
        assertRows(3, app);
        // Offline again, the list still shows the 3 messages, now read from the local store.
        TestBackend.stop();
        app.run("back;menu:messages");
        assertRows(3, app);
        assertNotNull(app.findText(app.root(), "Отчёт за вчера принят, спасибо.", true));
    }
}
