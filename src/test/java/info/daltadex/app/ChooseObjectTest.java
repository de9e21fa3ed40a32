/*
 * Robolectric tests of choosing what to audit: the templates list, a task's objects, the city
 * chooser and the form for an object that is not in the list. Every test starts the app with a new
 * AppDriver and runs the LOGIN script. Each test then adds its own steps and checks the simple
 * name of the top activity, its intent extras and which texts are on screen. setUp starts a fresh
 * BackendServer for each test. Tests that change its rows with putRow do so before the app starts,
 * so the app loads the changed rows.
 */
package info.daltadex.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing what to audit: templates, the objects of a task or template, another city, an object
 * not in the list. The user of the example data lives in Moscow (city 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseObjectTest {

    /**
     * Steps of one AppDriver script, separated by ";". The trailing separator lets each test
     * append its own steps directly.
     */
    private static final String LOGIN = "type:phone=9123456789;click:send;type:password=1234;click:send;";
    /**
     * Replaced by setUp before every test, so rows put by one test do not reach the next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /** The office has withdrawn both tasks, so the tasks screen offers the templates. */
    private void noTasks() {
        // Overwrites the rows with ids 1 and 2, archived and with empty object and type lists.
        // Every caller runs it before starting the app.
        for (int id = 1; id <= 2; id++)
            server.putRow("tasks", new JsonParser().parse("{\"id\":" + id + ",\"city_id\":-1,\"archived\":true,"
                    + "\"object_ids\":[],\"object_type_ids\":[],\"header_fields\":[],\"line_fields\":[]}").getAsJsonObject());
    }

    /**
     * Compared with plain class names such as "ObjectsActivity", so the tests need not import the
     * activity classes.
     */
    private static String screen(AppDriver app) {
        return app.top().getClass().getSimpleName();
    }

    /**
     * Any non-null match counts as shown.
     */
    private static boolean shows(AppDriver app, String text) {
        return app.findText(app.root(), text, true) != null;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void templatesListOpensTheObjectsOfTheChosenTemplate() throws Exception {
        noTasks();
        // Adds a second template next to the example data's one. With two entries the templates
        // screen stays open; anotherCityShowsThatCitysObjects shows that a single template goes
        // straight on.
        server.putRow("task_templates", new JsonParser().parse("{\"id\":2,\"name\":\"Ценники\",\"description\":\"Сверка цен\","
                + "\"archived\":false,\"header_fields\":[],\"line_fields\":[]}").getAsJsonObject());
        AppDriver app = new AppDriver().start().run(LOGIN + "click:templates");

        assertEquals("TemplatesActivity", screen(app));
        assertTrue(shows(app, "Проверка выкладки") && shows(app, "Ценники") && shows(app, "Сверка цен"));
        app.run("tap:Ценники");

        assertEquals("ObjectsActivity", screen(app));
        // The default 0 makes a missing extra fail the check instead of passing.
        assertEquals(2, app.top().getIntent().getIntExtra("template_id", 0));
        assertEquals("Москва", text(app, "cities"));
        assertTrue(shows(app, "Продукты на Тверской") && shows(app, "Аптека на Арбате"));
        // This pharmacy is in Kazan, so the Moscow filter hides it.
        assertFalse(shows(app, "Аптека на Пушкина"));
    }

    @Test
    public void taskObjectsAreSearchedAndOrderedByDistanceAndOpenTheSession() throws Exception {
        AppDriver app = new AppDriver().start().run(LOGIN + "tap:Будущие (2);tap:Задание №2");

        assertEquals("ObjectsActivity", screen(app));
        // the task names objects 2 (Moscow) and 4 (Kazan); no fix yet: no distances
        assertEquals("", text(app, "distance"));
        // A fix in Kazan puts the Kazan pharmacy in the first row, so the rows are ordered nearest
        // first. The regex accepts either decimal separator.
        app.run("location:55.7921,49.1262");
        assertEquals("Аптека на Пушкина", text(app, "name"));
        assertTrue(text(app, "distance").matches("~0[.,]0\\d км от вас"));

        // The search text keeps "Аптека на Арбате" and drops "Аптека на Пушкина".
        app.run("type:search=аптека на а");
        assertFalse(shows(app, "Аптека на Пушкина"));
        app.run("tap:Аптека на Арбате");

        assertEquals("TemplateActivity", screen(app));
        Intent session = app.top().getIntent();
        assertEquals(2, session.getIntExtra("TaskId", 0));
        assertEquals(2, session.getIntExtra("ObjectId", 0));
        // A chosen list row is sent as a recognised object with its own id.
        assertTrue(session.getBooleanExtra("ObjectRecognized", false));
    }

    @Test
    public void anotherCityShowsThatCitysObjects() throws Exception {
        noTasks();
        // with the one template of the example data, the templates screen goes straight on
        AppDriver app = new AppDriver().start().run(LOGIN + "click:templates");
        // No templates screen appears in this test.
        assertEquals("ObjectsActivity", screen(app));
        app.run("click:cities_view");

        assertEquals("CitiesActivity", screen(app));
        app.run("tap:Казань");

        assertEquals("ObjectsActivity", screen(app));
        assertEquals("Казань", text(app, "cities"));
        assertTrue(shows(app, "Магазин на Баумана") && shows(app, "Аптека на Пушкина"));
        assertFalse(shows(app, "Аптека на Арбате"));
    }

    @Test
    public void anotherCityKeepsTheTasksObjectsAndTypes() throws Exception {
        // task 1 now asks for pharmacies (type 2) in any city
        server.putRow("tasks", new JsonParser().parse("{\"id\":1,\"city_id\":-1,\"name\":\"Аптеки\",\"archived\":false,\"completed\":false,"
                + "\"deadline_date\":1893456000,\"to_do_count\":1,\"done_count\":0,\"object_ids\":[],\"object_type_ids\":[2],\"header_fields\":[],\"line_fields\":[]}").getAsJsonObject());
        // After choosing Kazan, task 2 still lists only its named objects.
        AppDriver app = new AppDriver().start().run(LOGIN + "tap:Будущие (2);tap:Задание №2;click:cities_view;tap:Казань");
        // task 2 names objects 2 (Moscow) and 4 (Kazan): they stay whatever the city
        assertTrue(shows(app, "Аптека на Арбате") && shows(app, "Аптека на Пушкина"));
        assertFalse(shows(app, "Магазин на Баумана"));

        // Task 1 now asks for type 2 in any city, so Kazan shows its pharmacy but not its shop.
        app.run("back;tap:Задание №1;click:cities_view;tap:Казань");
        assertEquals("Казань", text(app, "cities"));
        assertTrue(shows(app, "Аптека на Пушкина"));
        assertFalse(shows(app, "Магазин на Баумана"));
    }

    @Test
    public void objectNotInTheListOpensTheSessionForAnUnrecognisedObject() throws Exception {
        AppDriver app = new AppDriver().start().run(LOGIN + "tap:Будущие (2);tap:Задание №2;click:not_object_list");

        assertEquals("EditObjectActivity", screen(app));
        app.run("type:name=Ромашка;type:street=Ленина;type:home=7");
        // Name, street and house alone leave save disabled; choosing a type enables it.
        assertFalse(app.find("save").isEnabled());
        app.run("click:type_object;tap:Аптека");
        assertEquals("Аптека", text(app, "type_object"));
        assertTrue(app.find("save").isEnabled());
        app.run("click:save");

        assertEquals("TemplateActivity", screen(app));
        Intent session = app.top().getIntent();
        assertEquals("Ромашка", session.getStringExtra("ObjectName"));
        // Street and house are joined with one space.
        assertEquals("Ленина 7", session.getStringExtra("ObjectAddress"));
        assertEquals(2, session.getIntExtra("ObjectTypeId", 0));
        // -1 stands for an object without a server id, together with ObjectRecognized false.
        assertEquals(-1, session.getIntExtra("ObjectId", 0));
        assertFalse(session.getBooleanExtra("ObjectRecognized", true));
        assertTrue(shows(app, "Ромашка"));
    }

    @Test
    public void aTaskWithItsOwnCityAndTypesKeepsThemShown() throws Exception {
        AppDriver app = new AppDriver().start().run(LOGIN + "tap:Будущие (2);tap:Задание №1");

        assertEquals("Москва", text(app, "cities"));
        assertEquals("Магазин", text(app, "types"));
        assertTrue(shows(app, "Продукты на Тверской"));
        assertFalse(shows(app, "Аптека на Арбате"));
        // the city is the task's: no chooser
        assertFalse(app.find("choose_city_image").isShown());
        app.run("click:cities_view");
        assertEquals("ObjectsActivity", screen(app));
    }

    @Test
    public void aDeniedLocationLeavesTheDistancesUnset() throws Exception {
        AppDriver app = new AppDriver().start().run(LOGIN + "tap:Будущие (2)");
        // Denied after the tasks screen is open and before task 2 is opened, so opening the task
        // triggers the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.run("tap:Задание №2");

        // Android asks the user, who refuses
        assertEquals("PermissionActivity", screen(app));
        Activity ask = app.top();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // Both permissions are answered as denied.
        ask.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The later fix gives no distance, and the list keeps the Moscow pharmacy in the first
        // row.
        app.run("location:55.7921,49.1262");

        assertEquals("ObjectsActivity", screen(app));
        assertEquals("Аптека на Арбате", text(app, "name"));
        assertEquals("", text(app, "distance"));
        assertNull(app.findText(app.root(), "км от вас", false));
    }
}
