/*
 * Exercises the audit session screen end to end. open() logs in and starts TemplateActivity for a
 * task or a template and an object; each test then drives the fields with AppDriver commands.
 * Fields are found by their visible name: row() climbs from the name's text view to the list row,
 * and input() takes the EditText out of that row. After a session is finished and the history
 * screen uploads it, uploaded() rebuilds the values that reached the server from the queue items
 * of type TaskSessionLine, grouped by field name. The qualifiers fix the screen size and density,
 * so the rows laid out after each scroll are the same on every run.
 */
package info.daltadex.app;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.BarcodeView;

import backend.BackendServer;

import info.daltadex.app.activities.LineFieldDescriptionActivity;
import info.daltadex.app.activities.ProductActivity;
import info.daltadex.app.activities.ScanActivity;
import info.daltadex.app.activities.SessionHistoryActivity;
import info.daltadex.app.activities.TaskInfoActivity;
import info.daltadex.app.activities.TemplateActivity;
import info.daltadex.app.database.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The audit session against the back end replacement's example data: template 1 has every field
 * kind, task 1 starts with a barcode, task 2 with a text field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SessionTest {

    /**
     * Set by setUp for each test; uploaded() and the header check read this server's queue.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /** A logged-in user (the tasks screen loads the data) opens a session as the objects screen does. */
    private static AppDriver open(int taskId, int templateId, int objectId) throws Exception {
        // Credentials are stored before start() so the tasks screen is reached without login.
        // TemplateActivity.open is then called directly, and callers pass -1 for whichever of task
        // and template they don't use. wait:0 lets the started activity come up before the caller
        // checks app.top().
        SharedPreferencesHelper.setAuthToken("token-9000000000");
        SharedPreferencesHelper.setLogin("9000000000");
        AppDriver app = new AppDriver().start();
        TemplateActivity.open(taskId, templateId, null, objectId, null, null, null, true);
        return app.run("wait:0");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The row of the list that shows this field name, or null when it is not shown. */
    private static View row(AppDriver app, String name) {
        // Walks up the parents until it reaches the direct child of a RecyclerView, which is the
        // list row; the result is null only when the name isn't found.
        View view = app.findText(app.root(), name, true);
        while (view != null && !(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    private static EditText input(AppDriver app, String name) {
        // Depends on the row layout: the first child is the field group, and its second child is
        // the EditText. A missing row makes this throw, so tests check for absence with row()
        // instead.
        ViewGroup field = (ViewGroup) ((ViewGroup) row(app, name)).getChildAt(0);
        return (EditText) field.getChildAt(1);
    }

    private static void type(EditText field, String text) {
        // Focus first so the inserts below edit this field. Then one character at a time goes in
        // at the cursor, the way a keyboard types, and that is what the quantity check relies on:
        // typing "12a.5" ends as "12.5".
        field.requestFocus();
        for (char c : text.toCharArray())
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
    }

    private static String menuTitle(AppDriver app, int id) {
        return shadowOf(app.top()).getOptionsMenu().findItem(id).getTitle().toString();
    }

    /** Values of the uploaded lines, by field name (a line whose field is empty adds null). */
    private Map<String, List<String>> uploaded() {
        // Goes through every TaskSessionLine item and adds each dynamic field value under its
        // field name, so with two lines a name maps to two values in the order queueItems() gives
        // them. A missing value or a JSON null adds null.
        Map<String, List<String>> values = new HashMap<>();
        for (JsonObject item : server.queueItems().values())
            if ("TaskSessionLine".equals(item.get("data_type").getAsString()))
                for (JsonElement field : item.getAsJsonObject("payload").getAsJsonArray("dynamic_field_values")) {
                    JsonElement value = field.getAsJsonObject().get("value");
                    values.computeIfAbsent(field.getAsJsonObject().get("name").getAsString(), k -> new ArrayList<>())
                            .add(value == null || value.isJsonNull() ? null : value.getAsString());
                }
        return values;
    }

    @Test
    public void fillAndSaveLineThenFinish() throws Exception {
        AppDriver app = open(-1, 1, 1);
        // The first field is a barcode, so the scanner opens at once; back leaves it unscanned.
        assertTrue(app.top() instanceof ScanActivity);
        app.run("back");
        assertEquals("Продукты на Тверской", ((Toolbar) app.find("toolbar")).getTitle().toString());
        // Rows follow the template's field order: the barcode sits above the name, and the name
        // above the quantity, compared by top position.
        assertTrue(row(app, "Штрихкод товара").getTop() < row(app, "Название на ценнике").getTop());
        assertTrue(row(app, "Название на ценнике").getTop() < row(app, "Количество на полке").getTop());
        // Next starts disabled and is enabled once the fields below are filled.
        assertFalse(app.find("next_step").isEnabled());

        // The keyboard button swaps the scanner for manual entry, and done puts the typed barcode
        // into the field.
        app.run("click:barcode_field;click:keyboard;type:barcode_input=4601234567893;click:done");
        type(input(app, "Название на ценнике"), "Молоко");
        type(input(app, "Количество на полке"), "12a.5");
        assertEquals("12.5", input(app, "Количество на полке").getText().toString());
        // OK takes the date the picker already holds, so only the dd.MM.20yy pattern is checked.
        app.run("click:date_field;tap:OK;click:select_field;tap:На уровне глаз");
        assertTrue(text(app, "date").matches("\\d\\d\\.\\d\\d\\.20\\d\\d"));
        assertNotNull(row(app, "На уровне глаз"));
        // Position 7 brings the photo field into view, and the camera and location commands supply
        // a picture and a fix. The fix shows as "55.7652, 37.605 (±5 м)", with the longitude's
        // trailing zero dropped.
        app.run("scroll:list=7;tap:Фото полки;camera;location:55.7652,37.6050");
        assertEquals("55.7652, 37.605 (±5 м)", text(app, "location"));
        app.run("scroll:list=11");
        assertNotNull(row(app, "Проверьте соседние полки"));
        app.run("tap:Товар в наличии;tap:Выполнить");
        assertEquals("Выполнено ✓", text(app, "action"));
        assertTrue(app.find("next_step").isEnabled());

        // Next stores the line, clears the form and, the first field being a barcode, scans again.
        app.run("click:next_step");
        assertTrue(app.top() instanceof ScanActivity);
        app.run("back;scroll:list=0");
        // The count of 1 is the saved line, and the name field and photo are empty again for the
        // next line.
        assertEquals("1", menuTitle(app, R.id.count));
        assertEquals("", input(app, "Название на ценнике").getText().toString());
        assertNull(((ImageView) app.find("photo")).getDrawable());

        // Finish with the required fields empty asks first; OK opens the history, which uploads.
        app.run("click:finish;tap:ОК;wait:2");
        assertTrue(app.top() instanceof SessionHistoryActivity);
        // Each list holds exactly one value, so the empty second form was not uploaded as a line.
        Map<String, List<String>> line = uploaded();
        assertEquals(Arrays.asList("4601234567893"), line.get("Штрихкод товара"));
        assertEquals(Arrays.asList("Молоко"), line.get("Название на ценнике"));
        assertEquals(Arrays.asList("12.5"), line.get("Количество на полке"));
        assertEquals(Arrays.asList("На уровне глаз"), line.get("Место на полке"));
        assertEquals(Arrays.asList("55.7652;37.605;5.0;1.0"), line.get("Местоположение"));
        assertEquals(Arrays.asList("true"), line.get("Товар в наличии"));
        // The reason is null because the product was checked as in stock, which hides that field.
        assertEquals(Arrays.asList((String) null), line.get("Причина отсутствия"));
        assertEquals(Arrays.asList("true"), line.get("Сообщить управляющему"));
        // The photo's value names a file the server actually received.
        assertNotNull(server.file(line.get("Фото полки").get(0)));
        // The queue must also hold a TaskSession header for template 1 alongside the line.
        boolean header = false;
        for (JsonObject item : server.queueItems().values())
            header |= "TaskSession".equals(item.get("data_type").getAsString())
                    && item.getAsJsonObject("payload").get("task_template_id").getAsInt() == 1;
        assertTrue(header);
    }

    @Test
    public void aTurnOfThePhoneKeepsWaitingForTheLocation() throws Exception {
        // The location fix arrives after the rotation has recreated the screen, and it still fills
        // the field.
        AppDriver app = open(-1, 1, 1).run("back;rotate;scroll:list=8;location:55.7652,37.6050");
        assertEquals("55.7652, 37.605 (±5 м)", text(app, "location"));
    }

    @Test
    public void scanBarcodeThroughTheKeyboardButton() throws Exception {
        // Task 1 starts with a barcode, so the scanner opens first.
        AppDriver app = open(1, -1, 1);
        assertTrue(app.top() instanceof ScanActivity);
        // Play Services are missing here, so the ZXing scanner sits behind the frame.
        assertTrue(((ViewGroup) app.find("frame").getParent()).getChildAt(0) instanceof BarcodeView);
        // The flashlight is toggled before switching to the keyboard, which returns to the form
        // with the barcode input focused.
        app.run("click:flashlight;click:keyboard");
        assertTrue(app.top() instanceof TemplateActivity);
        assertTrue(app.find("barcode_input").hasFocus());
        assertNull(row(app, "Цена, руб."));

        app.run("type:barcode_input=4600000000000;click:done");
        // An unknown barcode still fills the field; only the product line reports "Товар не
        // найден".
        assertEquals("4600000000000", text(app, "barcode"));
        assertEquals("Товар не найден", text(app, "product"));
        // The price is asked only once a barcode is there.
        assertNotNull(row(app, "Цена, руб."));

        // The old text is cleared before typing because typing inserts at the cursor; a barcode
        // from the example data then resolves to its product name.
        app.run("click:barcode_field;click:keyboard");
        ((EditText) app.find("barcode_input")).getText().clear();
        app.run("type:barcode_input=4601234567893;click:done");
        assertEquals("Молоко 3,2% 1 л", text(app, "product"));
    }

    @Test
    public void productCardOfAScannedBarcode() throws Exception {
        AppDriver app = open(1, -1, 1);
        // Tapping the resolved product name opens its card, filled from the server's product data.
        app.run("click:keyboard;type:barcode_input=4607001234562;click:done;tap:Хлеб бородинский");
        assertTrue(app.top() instanceof ProductActivity);
        assertEquals("Товар", ((Toolbar) app.find("toolbar")).getTitle().toString());
        assertEquals("Хлеб бородинский", text(app, "name"));
        assertEquals("4607001234562", text(app, "barcode"));
        assertEquals("B-002", text(app, "articule"));
        assertEquals("Ржаной, 400 г", text(app, "description"));
        assertEquals(View.VISIBLE, app.find("photo").getVisibility());
    }

    @Test
    public void fieldDescriptionFromTheInfoButton() throws Exception {
        AppDriver app = open(-1, 1, 1);
        // Scrolling to position 6 shows the hint next to the field that has an info button.
        app.run("back;scroll:list=6");
        String hint = "Нажмите (i) рядом с полем, чтобы прочитать его описание";
        assertNotNull(app.findText(app.root(), hint, true));

        app.run("tap:i");
        assertTrue(app.top() instanceof LineFieldDescriptionActivity);
        // The description HTML goes into the web view through loadDataWithBaseURL, and the loading
        // view is hidden once it is shown.
        String html = shadowOf((WebView) app.find("web_view")).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Снимите полку <b>целиком</b>"));
        assertFalse(app.find("loading").isShown());
        // The hint is shown until the button has been used once.
        app.run("back;scroll:list=6");
        assertNull(app.findText(app.root(), hint, true));

        // An id absent from the data shows the not-found text instead of a page.
        LineFieldDescriptionActivity.open(999);
        app.run("wait:0");
        assertEquals("Поле не найдено", text(app, "text"));
    }

    @Test
    public void taskInfoFromTheSessionMenu() throws Exception {
        // The task menu opens the task's details. Only a pattern is checked for the deadline,
        // because the time left after the date changes from day to day.
        AppDriver app = open(1, -1, 1);
        app.run("back");
        app.run("menu:task_info");
        assertTrue(app.top() instanceof TaskInfoActivity);
        assertEquals("Молочная продукция", text(app, "name"));
        assertEquals("Проверить цены на молоко", text(app, "description"));
        assertEquals("Выполнено: 1 из 5", text(app, "count_done"));
        assertTrue(text(app, "deadline").matches("Срок: \\d\\d\\.\\d\\d\\.20\\d\\d, осталось .*"));
    }

    @Test
    public void leavingASessionKeepsOrAsksAboutTheLines() throws Exception {
        // Nothing saved and nothing valid: back just closes.
        AppDriver app = open(2, -1, 2);
        app.run("back");
        assertFalse(app.top() instanceof TemplateActivity);

        // Reopened directly, because the first back closed the session screen.
        TemplateActivity.open(2, -1, null, 2, null, null, null, true);
        app.run("wait:0");
        // One typed value is enough for Next to store a line, so the count becomes 1.
        type(input(app, "Состояние витрины"), "Чисто");
        app.run("click:next_step");
        assertEquals("1", menuTitle(app, R.id.count));
        // A saved line and an empty required field: back asks, No stays; Finish asks, Cancel stays.
        app.run("back;tap:Нет");
        assertTrue(app.top() instanceof TemplateActivity);
        app.run("click:finish;tap:Отмена");
        assertTrue(app.top() instanceof TemplateActivity);
        // A filled line: back saves it and finishes the session.
        type(input(app, "Состояние витрины"), "Пыльно");
        app.run("back;wait:2");
        assertTrue(app.top() instanceof SessionHistoryActivity);
        assertEquals(Arrays.asList("Чисто", "Пыльно"), uploaded().get("Состояние витрины"));
    }

    @Test
    public void conditionsShowAndHideFieldsAsValuesChange() throws Exception {
        AppDriver app = open(-1, 1, 1);
        app.run("back;scroll:list=11");
        // The reason is asked while the product is not in stock (the box starts unchecked).
        type(input(app, "Причина отсутствия"), "Нет поставки");
        app.run("tap:Товар в наличии");
        assertNull(row(app, "Причина отсутствия"));
        app.run("tap:Товар в наличии");
        assertEquals("", input(app, "Причина отсутствия").getText().toString());
    }
}
