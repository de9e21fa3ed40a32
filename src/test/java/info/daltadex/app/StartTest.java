/*
 * Covers the app from launch to exit against a backend that setUp starts fresh for each test.
 * loggedIn() stores a token and login so that launch skips the login screen; tests without it go
 * through LoginActivity and read the SMS code from server.smsCode. Other tests change server or
 * local data before or after launch (archived tasks, a stopped server, a stale token, an unsent
 * queue item) and check how the tasks, settings and login screens respond.
 */
package info.daltadex.app;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import backend.BackendServer;

import info.daltadex.app.activities.LoginActivity;
import info.daltadex.app.activities.TasksActivity;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.models.SynchronizationQueueItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import java.io.FileReader;
import java.io.Reader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app against the back end replacement: launcher, SMS login, the tasks screen,
 * settings and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A user of the example data with a fixed token, and one whose code is fixed. */
    private static final String TOKEN = "token-9000000000";
    private static final String PHONE = "9123456789";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    private static void loggedIn(String token) {
        // The login is always the example user, whatever the token; unknownTokenLogsOut pairs it
        // with a token the server rejects.
        SharedPreferencesHelper.setAuthToken(token);
        SharedPreferencesHelper.setLogin("9000000000");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static String messageTitle(AppDriver app) {
        // The title of the messages menu item, which carries the unread count in parentheses.
        return shadowOf(app.top()).getOptionsMenu().findItem(R.id.messages).getTitle().toString();
    }

    @Test
    public void launcherGoesStraightToTasksWithStoredToken() throws Exception {
        loggedIn(TOKEN);
        AppDriver app = new AppDriver().start();
        assertTrue(app.top() instanceof TasksActivity);
    }

    @Test
    public void loginByPhoneAndSmsCode() throws Exception {
        AppDriver app = new AppDriver().start();
        // Without a token, launch shows login: the hint shows the phone mask, and send stays
        // disabled until a number is typed.
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals("+7 (000) 000-00-00", ((TextView) app.find("phone")).getHint().toString());
        assertFalse(app.find("send").isEnabled());

        // Ten bare digits are formatted into the mask: 9123456789 becomes "+7 (912) 345-67-89".
        app.run("type:phone=" + PHONE);
        assertEquals("+7 (912) 345-67-89", text(app, "phone"));
        app.run("click:send");
        // After send, the code step appears with a resend countdown below one minute, and send is
        // disabled until a code is typed.
        assertTrue(app.find("password_container").isShown());
        assertTrue(text(app, "got_new_password_from_server").startsWith("Получить новый пароль можно через 00:"));
        assertFalse(app.find("send").isEnabled());

        // The code the server issued logs in: the token, the login without the mask, city 1 from
        // the example data and a device registration are all stored.
        app.run("type:password=" + server.smsCode(PHONE) + ";click:send");
        assertTrue(app.top() instanceof TasksActivity);
        assertNotNull(SharedPreferencesHelper.getAuthToken());
        assertEquals(PHONE, SharedPreferencesHelper.getLogin());
        assertEquals(Integer.valueOf(1), SharedPreferencesHelper.getCityId());
        assertFalse(server.devices().isEmpty());
    }

    @Test
    public void tasksScreenShowsGroupsAnnouncementsAndUnreadCount() throws Exception {
        loggedIn(TOKEN);
        AppDriver app = new AppDriver().start();
        // Before expanding, the future group shows its count of 2. The unread 2 matches the two
        // seeded unread chat messages.
        assertEquals("Будущие (2)", text(app, "task_group_title"));
        assertNotNull(app.find("announcement_web_view"));
        assertEquals("Сообщения (2)", messageTitle(app));
        assertFalse(server.devices().isEmpty());

        // Tapping the group header expands the list from 2 rows to 4, showing its tasks' object
        // names and the city; tapping again collapses it back to 2.
        app.run("tap:Будущие (2)");
        assertEquals(4, ((RecyclerView) app.find("list")).getAdapter().getItemCount());
        assertNotNull(app.findText(app.root(), "Аптека на Арбате, Аптека на Пушкина", true));
        assertNotNull(app.findText(app.root(), "Москва", true));
        app.run("tap:Будущие (2)");
        assertEquals(2, ((RecyclerView) app.find("list")).getAdapter().getItemCount());
    }

    @Test
    public void settingsUpdateReloadsAndExitRemovesAllData() throws Exception {
        loggedIn(TOKEN);
        AppDriver app = new AppDriver().start();
        // Both tasks are archived on the server after the first load.
        try (Reader data = new FileReader("stubs/backend/data.json")) {
            // Each task row read from the example data file is put back on the server with
            // archived set.
            for (JsonElement task : new Gson().fromJson(data, JsonObject.class).getAsJsonArray("tasks")) {
                JsonObject row = task.getAsJsonObject();
                row.addProperty("archived", true);
                server.putRow("tasks", row);
            }
        }

        app.run("menu:settings");
        assertEquals("9000000000", text(app, "user_name"));
        assertEquals("2.10.5", text(app, "version"));
        // Update reloads from the server. With every task archived, the local task list is empty
        // and the no-task view shows.
        app.run("click:update");
        assertTrue(app.top() instanceof TasksActivity);
        assertTrue(app.find("without_task").isShown());
        assertTrue(DatabaseHelper.getTasks().isEmpty());

        // With nothing unsent, exit only warns that all data will be removed, and the sync button
        // stays hidden.
        app.run("menu:settings;click:exit");
        assertEquals(app.top().getString(R.string.remove_all_data), text(app, "info"));
        assertFalse(app.find("sync").isShown());
        // Confirming clears the token and the stored cities and returns to the login screen.
        app.run("click:remove_all_data_and_exit");
        assertTrue(app.top() instanceof LoginActivity);
        assertNull(SharedPreferencesHelper.getAuthToken());
        assertTrue(DatabaseHelper.getCities().isEmpty());
    }

    @Test
    public void wrongCodeShowsServerMessageAndTimerEndReturnsToPhoneStep() throws Exception {
        AppDriver app = new AppDriver().start();
        // The server's error text is shown as returned, trailing "; " included.
        app.run("type:phone=" + PHONE + ";click:send;type:password=0000;click:send");
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals("Неверный код из SMS; ", text(app, "text"));
        assertTrue(app.find("password_container").isShown());

        // wait:61 outlasts the countdown, which started below a minute, so the screen returns to
        // the phone step.
        app.run("wait:61");
        assertTrue(app.find("login_title").isShown());
        assertFalse(app.find("password_container").isShown());
    }

    @Test
    public void unreachableServerShowsErrorAndKeepsScreenUsable() throws Exception {
        loggedIn(TOKEN);
        // With the server stopped before launch, the tasks screen shows the connection error in
        // place of the loading view, and settings still open and show the version.
        TestBackend.stop();
        AppDriver app = new AppDriver().start();
        assertEquals(app.top().getString(R.string.no_internet_connection_error), text(app, "text"));
        assertTrue(app.find("content").isShown());
        assertFalse(app.find("loading").isShown());
        app.run("menu:settings");
        assertEquals("2.10.5", text(app, "version"));
    }

    @Test
    public void unknownTokenLogsOut() throws Exception {
        // The server rejects this token, so the app clears it and shows the phone step of login.
        loggedIn("stale-token");
        AppDriver app = new AppDriver().start();
        assertTrue(app.top() instanceof LoginActivity);
        assertNull(SharedPreferencesHelper.getAuthToken());
        assertTrue(app.find("login_title").isShown());
    }

    @Test
    public void exitWithUnsentDataOffersToSendFirst() throws Exception {
        loggedIn(TOKEN);
        // A queue item with sync false counts as unsent, so exit shows the not-synced warning and
        // offers the sync button.
        SynchronizationQueueItem item = new SynchronizationQueueItem();
        item.setGuid("unsent");
        item.setSync(false);
        DatabaseHelper.saveSynchronizationQueueItem(item);
        AppDriver app = new AppDriver().start();
        app.run("menu:settings;click:exit");
        assertEquals(app.top().getString(R.string.not_sync_data), text(app, "info"));
        assertTrue(app.find("sync").isShown());
    }
}
