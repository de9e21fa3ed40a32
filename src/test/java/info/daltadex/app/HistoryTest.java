/*
 * Robolectric tests of the session history and the session info screen. Sessions are made on the
 * session screen through TemplateActivity.open and AppDriver scripts; leaving that screen saves
 * the session and opens the history, which uploads at once. setUp writes the token and login to
 * SharedPreferencesHelper instead of running a login script. Tests stop and restart TestBackend to
 * make uploads fail and then succeed. They compare the list as read off the screen by rows() with
 * rows in DatabaseHelper and with the items, files and completed sessions the server received.
 */
package info.daltadex.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer;

import info.daltadex.app.activities.LineFieldDescriptionActivity;
import info.daltadex.app.activities.ProductActivity;
import info.daltadex.app.activities.SessionHistoryActivity;
import info.daltadex.app.activities.SessionInfoActivity;
import info.daltadex.app.activities.TasksActivity;
import info.daltadex.app.activities.TemplateActivity;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.ValueField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The history of saved sessions, their upload and the session info screen, with sessions a user
 * fills on the session screen: task 2 (a pharmacy, one text field) and template 1 (a shelf audit
 * with a barcode, a photo and a field description).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {

    /**
     * Row prefixes as rows() renders them: name, address, the DATE placeholder, then the upload
     * status appended by each test.
     */
    private static final String PHARMACY = "Аптека на Арбате | ул. Арбат, 25 | DATE | ";
    private static final String SHOP = "Продукты на Тверской | ул. Тверская, 10 | DATE | ";

    private BackendServer server;
    /**
     * Shared by the helpers, which each drive the activity currently on top.
     */
    private AppDriver app;

    /** A logged-in user on the tasks screen, which loads the reference data. */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // With these two values stored, the app starts logged in and the login screen is skipped.
        SharedPreferencesHelper.setAuthToken("token-9000000000");
        SharedPreferencesHelper.setLogin("9000000000");
        app = new AppDriver().start();
    }

    /** Task 2 with one line; leaving it saves the line and opens the history, which uploads. */
    private void pharmacy(String state) throws Exception {
        TemplateActivity.open(2, -1, null, 2, null, null, null, true);
        // Types the one text answer and leaves with back, which saves the line and opens the
        // history.
        app.run("wait:0;type:input=" + state + ";back");
    }

    /** Template 1 with these lines (barcode, count), then Finish with the next line left empty. */
    private void audit(String... lines) throws Exception {
        TemplateActivity.open(-1, 1, null, 1, null, null, null, true);
        // Arguments come in pairs (barcode, count). An odd count makes lines[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < lines.length; i += 2) {
            // The scanner opens first; the code is typed instead.
            app.run("wait:0;click:keyboard;scroll:list=0;type:barcode_input=" + lines[i] + ";click:done");
            // The count field is found by its label; the value editor is the label parent's second
            // child.
            View count = app.findText(app.root(), "Количество на полке", true);
            ((EditText) ((ViewGroup) count.getParent()).getChildAt(1)).getText().append(lines[i + 1]);
            // Fills the rest of the line: a shelf level, a photo from the camera taken with a
            // location fix, and the availability option, then moves to the next line.
            app.run("click:select_field;tap:На уровне глаз;scroll:list=7;tap:Фото полки;camera;"
                    + "location:55.7652,37.6050;scroll:list=11;tap:Товар в наличии;click:next_step");
        }
        // The new line the last next_step opened is left empty; finishing is confirmed with OK.
        app.run("back;click:finish;tap:ОК");
    }

    /** The list as the user reads it, top to bottom: each row's texts joined by " | ". */
    private List<String> rows() throws Exception {
        // A session that was sent moves down under its header when the list animation ends.
        app.run("wait:1");
        RecyclerView list = (RecyclerView) app.find("list");
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            children.add(list.getChildAt(i));
        // Child order in a RecyclerView need not match screen order, so rows are sorted by their
        // top edge.
        children.sort(Comparator.comparingInt(View::getTop));
        List<String> rows = new ArrayList<>();
        for (View child : children)
            rows.add(texts(child).replaceAll("\\d\\d:\\d\\d:\\d\\d \\d\\d\\.\\d\\d\\.20\\d\\d", "DATE"));
        return rows;
    }

    /**
     * Hidden views give "". A TextView gives its text. A ViewGroup joins its children's non-empty
     * texts with " | ". Any other view gives "".
     */
    private static String texts(View view) {
        if (!view.isShown())
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty())
                texts.append(texts.length() > 0 ? " | " : "").append(text);
        }
        return texts.toString();
    }

    private String count() {
        // The title of the count menu item reads as page/total, such as "2/2" on the second of two
        // lines.
        return shadowOf(app.top()).getOptionsMenu().findItem(R.id.count).getTitle().toString();
    }

    private static File photo(Session session) {
        // Reads only the session's first line and returns the file its photo value names, or null
        // when that line has no photo field. A session with no lines makes get(0) throw.
        for (ValueField field : DatabaseHelper.getSessionLine(session.getGuid()).get(0).getDynamic_field_values())
            if (field.getField_type().equals("photo_file_field"))
                return new File(field.getValue());
        return null;
    }

    @Test
    public void finishingASessionOpensTheHistoryWhichUploadsAtOnce() throws Exception {
        pharmacy("Чисто");
        assertTrue(app.top() instanceof SessionHistoryActivity);
        assertEquals("Сессии", ((Toolbar) app.find("toolbar")).getTitle().toString());
        // The sent session sits under the second header, and the first header has no rows.
        assertEquals(Arrays.asList("Не отправлено", "Отправлено", PHARMACY + "Отправлено 1 из 1"), rows());
        // The upload ran under the progress dialog, which closed at its end.
        Dialog sync = ShadowDialog.getLatestDialog();
        // The dialog is the latest one and already closed, so the upload finished before the
        // check.
        assertTrue(sync instanceof ProgressDialog && !sync.isShowing());
        assertEquals("Синхронизация", shadowOf((ProgressDialog) sync).getMessage().toString());
        assertEquals(1, server.completedSessions().size());

        app.run("back");
        assertTrue(app.top() instanceof TasksActivity);
    }

    @Test
    public void updateUploadsTheQueueOnceTheServerIsBack() throws Exception {
        // With the server stopped, the upload fails and the session stays in the unsent group.
        TestBackend.stop();
        audit("4601234567893", "3");
        assertEquals("Нет соединения с сервером", ((TextView) app.find("text")).getText().toString());
        assertEquals(Arrays.asList("Не отправлено", SHOP + "Отправлено 0 из 1", "Отправлено"), rows());

        // A new server instance; the field is replaced so later checks read the running one.
        server = TestBackend.start();
        app.run("click:update");
        // The only session on the device.
        Session session = DatabaseHelper.getSession().get(0);
        String line = DatabaseHelper.getSessionLine(session.getGuid()).get(0).getGuid();
        JsonObject header = server.queueItem(session.getGuid());
        assertEquals("TaskSession", header.get("data_type").getAsString());
        assertEquals(1, header.getAsJsonObject("payload").get("task_template_id").getAsInt());
        assertEquals(1, header.getAsJsonObject("payload").get("task_object_id").getAsInt());
        // The line item names the session as its parent.
        assertEquals(session.getGuid(), server.queueItem(line).get("parent_guid").getAsString());
        // The photo goes as a file part of its own item, which the line's photo value names.
        String image = null;
        for (JsonElement field : server.queueItem(line).getAsJsonObject("payload").getAsJsonArray("dynamic_field_values"))
            if (field.getAsJsonObject().get("field_type").getAsString().equals("photo_file_field"))
                image = field.getAsJsonObject().get("value").getAsString();
        // The photo value doubles as the key of the image queue item, whose parent is the line.
        assertEquals("DaltadexImage", server.queueItem(image).get("data_type").getAsString());
        assertEquals(line, server.queueItem(image).get("parent_guid").getAsString());
        // The bytes received as the file part must equal the local photo file.
        assertArrayEquals(Files.readAllBytes(photo(session).toPath()), server.file(image));

        assertEquals(server.uploadedId(session.getGuid()), session.getUploadedId());
        assertTrue(server.completedSessions().contains(session.getGuid()));
        // An empty queue after the upload shows that every item was sent.
        assertTrue(DatabaseHelper.getSynchronizationQueueItem().isEmpty());
        assertEquals(Arrays.asList("Не отправлено", "Отправлено", SHOP + "Отправлено 1 из 1"), rows());
    }

    @Test
    public void deleteRemovesTheSentSessionsAfterAsking() throws Exception {
        audit("4601234567893", "3");
        Session sent = DatabaseHelper.getSession().get(0);
        File photo = photo(sent);
        app.run("back");
        // The second session is made offline, so it stays unsent while the first is already sent.
        TestBackend.stop();
        pharmacy("Пыльно");
        List<String> both = Arrays.asList("Не отправлено", PHARMACY + "Отправлено 0 из 1", "Отправлено", SHOP + "Отправлено 1 из 1");
        assertEquals(both, rows());

        app.run("menu:delete");
        assertEquals("Удалить отправленные сессии и их фото с устройства?", ((TextView) app.find("info")).getText().toString());
        // Cancelling leaves both rows and the photo file in place.
        app.run("tap:Отмена");
        assertEquals(both, rows());
        assertTrue(photo.exists());

        app.run("menu:delete;tap:Удалить");
        // Only the sent session goes. Its photo file and lines go with it, and the unsent session
        // stays.
        assertEquals(Arrays.asList("Не отправлено", PHARMACY + "Отправлено 0 из 1", "Отправлено"), rows());
        assertFalse(photo.exists());
        assertTrue(DatabaseHelper.getSessionLine(sent.getGuid()).isEmpty());
        assertEquals(1, DatabaseHelper.getSession().size());
    }

    @Test
    public void sessionInfoShowsTheLinesOneAtATime() throws Exception {
        // Two lines, so the info screen has two pages.
        audit("4601234567893", "3", "4607001234562", "5");
        app.run("tap:Продукты на Тверской");
        assertTrue(app.top() instanceof SessionInfoActivity);
        assertEquals("Продукты на Тверской", ((Toolbar) app.find("toolbar")).getTitle().toString());
        assertEquals("1/2", count());
        assertEquals("4601234567893", ((TextView) app.find("barcode")).getText().toString());
        ViewGroup count = (ViewGroup) app.findText(app.root(), "Количество на полке", true).getParent();
        assertEquals("Количество на полке | 3", texts(count));
        // Saved values are shown read-only, not in an editor.
        assertFalse(count.getChildAt(1) instanceof EditText);
        // An empty optional text shows a dash.
        assertEquals("Название на ценнике | —", texts((View) app.findText(app.root(), "Название на ценнике", true).getParent()));
        // On the first page the back button is disabled, and on the last the next button is.
        assertFalse(app.find("back").isEnabled());

        app.run("click:next");
        assertEquals("2/2", count());
        assertFalse(app.find("next").isEnabled());
        app.run("tap:Хлеб бородинский");
        assertTrue(app.top() instanceof ProductActivity);
        // Tapping the product name opens its card with the article code.
        assertEquals("B-002", ((TextView) app.find("articule")).getText().toString());

        // The first back leaves the product card, and click:back then pages back to the first
        // line.
        app.run("back;click:back");
        assertEquals("1/2", count());
        // Scrolls to the field row with the description marker and taps it.
        app.run("scroll:list=6;tap:i");
        assertTrue(app.top() instanceof LineFieldDescriptionActivity);
        assertEquals("Описание", ((Toolbar) app.find("toolbar")).getTitle().toString());
    }

    @Test
    public void aOneLineSessionHasNoPagingButtons() throws Exception {
        pharmacy("Чисто");
        app.run("tap:Аптека на Арбате");
        assertEquals("1/1", count());
        // With one line the paging buttons are hidden, and no next-step button text is present.
        assertFalse(app.find("buttons").isShown());
        assertEquals("Состояние витрины | Чисто", texts((View) app.findText(app.root(), "Состояние витрины", true).getParent()));
        assertNull(app.findText(app.root(), "Далее", true));
    }
}
