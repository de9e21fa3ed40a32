/*
 * Drives the app end to end under Robolectric. start grants the manifest's permissions, pauses the
 * choreographer and launches the launcher activity. run then executes each command and calls
 * settle, which moves the main looper in 20 ms steps and follows activity starts and finishes
 * through follow. settle also feeds new WebView loads to their clients, until 400 ms pass quietly
 * or 15 s elapse. The stack list is the driver's own back stack: only launch, rotate and follow
 * change it, and top, root, find and reach read it to know which window a command acts on.
 */
package info.daltadex.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a user would: starts the manifest's launcher, follows every
 * activity the app starts, and plays the ';'-separated commands of -Ddriver.script.
 * Not a test of its own (surefire's includes don't match it); README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppDriver {

    /** One activity on the back stack and the request code it was started with (-1: none). */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        /**
         * follow hands a result back to the activity below only when this is 0 or more.
         */
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /** What a WebView has loaded, as the driver last saw it; the web engine's part is played once per new load. */
    private static class Page {
        /**
         * Load records are compared by reference, so a new object from the shadow means a new
         * load.
         */
        ShadowWebView.LoadData data;
        ShadowWebView.LoadDataWithBaseURL dataWithBaseUrl;
        /**
         * Markup of the last load, kept for dump to print as page text.
         */
        String html;
    }

    /**
     * Last entry is the top activity; everything else reads it through top().
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Weak keys let entries for WebViews that nothing else holds go away with them.
     */
    private final Map<WebView, Page> pages = new WeakHashMap<>();
    private Application app;

    @Test
    public void drive() throws Exception {
        // Without the property the script is "dump", which prints the view tree of the first
        // screen once.
        start().run(System.getProperty("driver.script", "dump"));
    }

    /** Starts the launcher as a user's tap on the app's icon would; tests begin here too. */
    public AppDriver start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Frames wait for the clock, and settle() moves the clock about as fast as real time.
        ShadowChoreographer.setPaused(true);
        // Every requested permission is granted up front, so permission checks pass without a
        // system dialog.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null)
            shadowOf(app).grantPermissions(info.requestedPermissions);
        // -1: the launcher was not started for a result.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        return this;
    }

    /** Plays the ';'-separated commands, letting the app settle after each. */
    public AppDriver run(String script) throws Exception {
        // "click:save; wait:2 ;shot:home" gives three commands, trimmed; empty pieces from ";;" or
        // a trailing ";" are skipped.
        for (String command : script.split(";")) {
            command = command.trim();
            if (command.isEmpty())
                continue;
            System.out.println("> " + command);
            execute(command);
            settle();
        }
        return this;
    }

    private void execute(String command) throws Exception {
        // Split at the first colon only: "type:note=a:b" gives name "type" and argument
        // "note=a:b".
        int colon = command.indexOf(':');
        String name = colon < 0 ? command : command.substring(0, colon);
        String arg = colon < 0 ? "" : command.substring(colon + 1);
        switch (name) {
            case "shot": shot(arg); break;
            case "dump": dump(root(), 0); break;
            case "click": press(reach(arg)); break;
            case "tap": tap(arg); break;
            // Split at the first '=', so the text may itself hold '='; an argument with no '='
            // throws StringIndexOutOfBoundsException.
            case "type": type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
            case "clear": clear(arg); break;
            // For example "scroll:list=12" brings row 12 of the list into view.
            case "scroll": scroll(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1))); break;
            case "menu": menu(arg); break;
            // A finishing activity is dropped later by follow during settle, not here.
            case "back": top().onBackPressed(); break;
            case "rotate": rotate(); break;
            // No argument waits one second of looper time.
            case "wait": shadowOf(Looper.getMainLooper()).idleFor(arg.isEmpty() ? 1 : Long.parseLong(arg), TimeUnit.SECONDS); break;
            case "location": location(arg); break;
            case "camera": camera(); break;
            case "push": push(arg); break;
            case "notification": notification(Integer.parseInt(arg)); break;
            case "token": token(arg); break;
            default: throw new IllegalArgumentException("unknown command " + command);
        }
    }

    // --- the activity stack -------------------------------------------------------------------

    public Activity top() {
        // Throws IndexOutOfBoundsException once the stack is empty; settle returns as soon as that
        // happens.
        return stack.get(stack.size() - 1).controller.get();
    }

    private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
        // A clear-task start destroys every entry; only the top one is paused and stopped first,
        // as close requires.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (int i = 0; i < stack.size(); i++)
                close(stack.get(i).controller, i == stack.size() - 1);
            stack.clear();
        } else if (!stack.isEmpty()) {
            // Otherwise the current top is paused and stopped, as when a new activity covers it.
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume to visible.
        stack.add(new Entry(Robolectric.buildActivity(activityClass, intent).setup(), requestCode));
        System.out.println("  [" + activityClass.getSimpleName() + "]");
    }

    /** A turn of the phone: the top activity saves its state, goes, and a new one starts from that state. */
    private void rotate() {
        // The new activity gets the old one's class and intent and is restored from the saved
        // bundle. The request code is kept, so a later result still reaches the activity below.
        // The screen qualifiers stay as configured.
        Entry entry = stack.remove(stack.size() - 1);
        Bundle state = new Bundle();
        entry.controller.saveInstanceState(state).pause().stop().destroy();
        stack.add(new Entry(Robolectric.buildActivity(entry.controller.get().getClass(), entry.controller.get().getIntent())
                .setup(state), entry.requestCode));
    }

    /** Only the top activity runs: the ones under it are stopped already (pausing them again would start their fragments). */
    private static void close(ActivityController<? extends Activity> controller, boolean top) {
        // Only the top one is paused and stopped here; the others are destroyed as they stand.
        if (top)
            controller.pause().stop();
        controller.destroy();
    }

    /** Starts what the app started, drops what finished and hands results back, until calm. */
    private boolean follow() throws ClassNotFoundException {
        boolean changed = false;
        // Robolectric hands back the newest start first; the app's starts run in the order it made them.
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        // The shadow yields the newest start first, so inserting each at index 0 puts them back in
        // the order the app made them.
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null)
            starts.add(0, next);
        for (ShadowActivity.IntentForResult started : starts) {
            // Starts outside the package, or with no component, are printed and not launched.
            if (started.intent.getComponent() == null || started.intent.getComponent().getPackageName() == null
                    || !started.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("  (outside the app: " + started.intent + ")");
                continue;
            }
            launch(started.intent, started.requestCode);
            changed = true;
        }
        // Walks from the top down, so removing an index leaves the lower ones valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.controller.get().isFinishing())
                continue;
            boolean wasTop = i == stack.size() - 1;
            // The shadow is taken before close, so the result code and intent can still be read
            // after the activity is destroyed.
            ShadowActivity finished = shadowOf(entry.controller.get());
            close(entry.controller, wasTop);
            stack.remove(i);
            changed = true;
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> previous = stack.get(stack.size() - 1).controller;
                // Restart, then the result, then resume: onActivityResult reaches the activity
                // before it resumes.
                previous.restart();
                if (entry.requestCode >= 0)
                    shadowOf(previous.get()).callOnActivityResult(entry.requestCode, finished.getResultCode(), finished.getResultIntent());
                previous.resume();
                System.out.println("  [back to " + previous.get().getClass().getSimpleName() + "]");
            }
        }
        return changed;
    }

    /** Runs the main looper until the network answers have arrived and nothing moves. */
    private void settle() throws Exception {
        // At most 15 s of real time; done once 400 ms pass with nothing moving.
        long deadline = System.currentTimeMillis() + 15000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 400) {
            // Busy is measured before idling, so work that was queued on entry keeps the loop
            // going.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || callsRunning();
            // With the choreographer paused, this advances the clock by 20 ms and runs what came
            // due, frames included.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            // follow() comes first in the condition, so it runs on every step whatever busy is.
            if (follow() || busy)
                quietSince = System.currentTimeMillis();
            if (stack.isEmpty()) {
                System.out.println("  (the app has closed)");
                return;
            }
            // Non-short-circuit | so both windows are scanned: the shown one, and with a dialog up
            // also the activity behind it.
            if (loadPages(root()) | (dialog() != null && loadPages(top().getWindow().getDecorView())))
                quietSince = System.currentTimeMillis();
            // A real pause gives the network threads time to answer.
            Thread.sleep(10);
        }
    }

    /** OkHttp names a thread after the URL it is fetching while a call runs. */
    private static boolean callsRunning() {
        // Any live thread with that name keeps settle waiting; threads of other clients are not
        // seen.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("OkHttp http"))
                return true;
        return false;
    }

    /**
     * Robolectric has no web engine: for each WebView with a new load, the page's events reach its
     * WebViewClient once, as a phone's engine sends them once the page is drawn.
     */
    private boolean loadPages(View view) {
        boolean loaded = false;
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            Page page = pages.get(view);
            // A new Page has null records, so a WebView that has loaded nothing compares equal and
            // plays nothing.
            if (page == null)
                pages.put((WebView) view, page = new Page());
            String url = null;
            // A loadData load wins in one pass; a base-URL load made in the same interval is
            // played on the next pass, when the data record compares equal.
            if (web.getLastLoadData() != page.data) {
                page.data = web.getLastLoadData();
                page.html = page.data.data;
                // Plain loadData has no base URL, so the events carry about:blank.
                url = "about:blank";
            } else if (web.getLastLoadDataWithBaseURL() != page.dataWithBaseUrl) {
                page.dataWithBaseUrl = web.getLastLoadDataWithBaseURL();
                page.html = page.dataWithBaseUrl.data;
                url = page.dataWithBaseUrl.baseUrl;
            }
            WebViewClient client = web.getWebViewClient();
            if (url != null && client != null) {
                // Started and finished are sent back to back, with no favicon.
                client.onPageStarted((WebView) view, url, null);
                client.onPageFinished((WebView) view, url);
            }
            // A new load counts even without a client, so settle still restarts its quiet time.
            loaded = url != null;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                loaded |= loadPages(((ViewGroup) view).getChildAt(i));
        return loaded;
    }

    // --- what the user sees and touches -------------------------------------------------------

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed is treated as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public View root() {
        Dialog dialog = dialog();
        // Commands act on the dialog while one shows, otherwise on the top activity.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public View find(String idName) {
        // An id name unknown to the resources gives 0 and no lookup in the shown window.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        // With a dialog up, the activity behind it is searched as a second chance.
        if (view == null && dialog() != null)
            view = top().findViewById(id);
        if (view == null)
            throw new IllegalArgumentException("no view with id " + idName);
        return view;
    }

    /** ID#N: the N-th shown view with that id in screen order (ID alone is ID#1), as only those are in a finger's reach. */
    public View reach(String name) {
        int hash = name.indexOf('#');
        String idName = hash < 0 ? name : name.substring(0, hash);
        // "list#3" asks for the third shown view with id list; "#0" or a non-number argument
        // fails.
        int n = hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1));
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> shown = new ArrayList<>();
        if (id != 0) {
            collectShown(root(), id, shown);
            // The activity behind a dialog is searched only when the dialog has no shown match.
            if (shown.isEmpty() && dialog() != null)
                collectShown(top().getWindow().getDecorView(), id, shown);
        }
        if (n < 1 || shown.size() < n)
            throw new IllegalArgumentException("no shown view " + name);
        return shown.get(n - 1);
    }

    private static void collectShown(View view, int id, List<View> shown) {
        // isShown also needs every ancestor visible, so a hidden subtree is skipped whole.
        if (!view.isShown())
            return;
        if (view.getId() == id)
            shown.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectShown(((ViewGroup) view).getChildAt(i), id, shown);
    }

    private void tap(String text) {
        // An exact text match is preferred; only if none shows, the first view whose text contains
        // the words is taken.
        View view = findText(root(), text, true);
        if (view == null)
            view = findText(root(), text, false);
        if (view == null)
            throw new IllegalArgumentException("no view shows " + text);
        // Climbs to the nearest clickable ancestor, so a label inside a clickable row presses the
        // row.
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        press(view);
    }

    /** A finger's tap: a disabled control takes none. */
    private void press(View view) {
        // A disabled view gets no click and only a note in the output.
        if (view.isEnabled())
            view.performClick();
        else
            System.out.println("  (disabled)");
    }

    /**
     * Depth-first in child order; the first match wins and hidden views are never matched.
     */
    public View findText(View view, String text, boolean exact) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text))
                return view;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null)
                    return found;
            }
        return null;
    }

    private void type(String idName, String text) {
        // The id must belong to an EditText, or the cast throws.
        EditText field = (EditText) reach(idName);
        field.requestFocus();
        for (char c : text.toCharArray()) {
            Editable editable = field.getText();
            // Characters go in one at a time at the cursor, so text watchers fire per character as
            // with a keyboard; a missing selection (-1) becomes 0.
            int at = Math.max(field.getSelectionEnd(), 0);
            // Clamped to the length, for a cursor a watcher left past the end.
            editable.insert(Math.min(at, editable.length()), String.valueOf(c));
        }
    }

    /** Backspace held at the end of the field: characters go one at a time until none is left or none goes. */
    private void clear(String idName) {
        EditText field = (EditText) reach(idName);
        field.requestFocus();
        field.setSelection(field.length());
        while (field.getSelectionEnd() > 0) {
            int length = field.length(), at = field.getSelectionEnd();
            field.getText().delete(at - 1, at);
            // If a watcher puts the character back and the cursor did not move, as with length 5
            // and cursor 5 both unchanged, the loop stops instead of spinning.
            if (field.length() >= length && field.getSelectionEnd() >= at)
                break;
        }
    }

    private void scroll(String idName, int row) {
        RecyclerView list = (RecyclerView) reach(idName);
        // scrollToPosition only requests the move; measuring and laying out at the current size
        // binds the new rows now.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private void menu(String idName) {
        // The menu is rebuilt and the looper idled, so the item's visibility reflects the screen's
        // current state.
        top().invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0)
            throw new IllegalArgumentException("no menu item " + idName);
        // An item the screen's menu hides is out of a finger's reach.
        android.view.Menu menu = shadowOf(top()).getOptionsMenu();
        MenuItem item = menu == null ? null : menu.findItem(id);
        if (item == null || !item.isVisible()) {
            System.out.println("  (hidden)");
            return;
        }
        // Fragments that handle an item may still answer false, so the answer is not checked.
        shadowOf(top()).clickMenuItem(id);
    }

    /** The device gets a GPS fix at LAT,LON, as the phone's receiver would give it. */
    private void location(String latLon) {
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix, so listeners registered for GPS receive it.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latLon.substring(0, latLon.indexOf(','))));
        fix.setLongitude(Double.parseDouble(latLon.substring(latLon.indexOf(',') + 1)));
        // A fixed accuracy of 5 m for every simulated fix.
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** The phone's camera app answers the pending capture: a small JPEG in its EXTRA_OUTPUT, RESULT_OK. */
    private void camera() throws Exception {
        Intent capture;
        // Intents before the capture are taken off the queue and dropped.
        do {
            capture = shadowOf(app).getNextStartedActivity();
        } while (capture != null && !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        if (capture == null)
            throw new IllegalStateException("no photo is being taken");
        // The URI the app passed: a file URI is written as a path, any other through the content
        // resolver.
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // A small solid-colour bitmap, so the app gets a real JPEG to load.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF4A7F3B);
        try (java.io.OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result goes to the top activity with an empty data intent; the photo reaches the app
        // only through the URI above.
        shadowOf(top()).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** Hands a push's data map (K=V,...) to the app's messaging service, as the push service would. */
    private void push(String pairs) {
        java.util.Map<String, String> data = new java.util.HashMap<>();
        // "type=sync,id=7" gives {type: sync, id: 7}; a value cannot hold ',', and a pair with no
        // '=' throws.
        for (String pair : pairs.split(","))
            data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        // Snapshot before delivery, so only notifications that were not there already are printed.
        Set<Notification> shown = new HashSet<>();
        for (StatusBarNotification posted : notifications().getActiveNotifications())
            shown.add(posted.getNotification());
        deliver(service -> service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data)));
        // What the phone's shade now shows anew.
        for (StatusBarNotification posted : notifications().getActiveNotifications())
            if (!shown.contains(posted.getNotification()))
                System.out.println("  (notification " + posted.getId() + ": "
                        + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + ")");
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /** A tap on a notification in the shade: its content intent is sent, and an auto-cancel one goes away. */
    private void notification(int id) {
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            if (posted.getId() != id)
                continue;
            // An auto-cancel notification is removed before its intent is sent, as the shade does
            // on a tap.
            if ((posted.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0)
                notifications().cancel(posted.getTag(), id);
            try {
                posted.getNotification().contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                System.out.println("  (its action is cancelled)");
            }
            return;
        }
        // An unknown id fails the command and the script.
        throw new IllegalArgumentException("no notification " + id);
    }

    /** The push service hands the app's messaging service a new token. */
    private void token(String token) {
        deliver(service -> service.onNewToken(token));
    }

    /** Starts the app's messaging service for one delivery from the push service, then stops it. */
    private static void deliver(java.util.function.Consumer<info.daltadex.app.firebase.AppMessagingService> delivery) {
        // A fresh service per delivery: created, called once, destroyed, so nothing carries over
        // between pushes.
        org.robolectric.android.controller.ServiceController<info.daltadex.app.firebase.AppMessagingService> service =
                Robolectric.buildService(info.daltadex.app.firebase.AppMessagingService.class).create();
        delivery.accept(service.get());
        service.destroy();
    }

    private void dump(View view, int depth) {
        // GONE views and their children are left out; INVISIBLE ones are printed with a mark.
        if (view.getVisibility() == View.GONE)
            return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++)
            line.append("  ");
        line.append(view.getClass().getSimpleName());
        // An id with no resource entry is printed without a name.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(app.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            line.append(" \"").append(((TextView) view).getText()).append('"');
        // WebView text comes from the markup the driver recorded, since no engine renders it.
        if (view instanceof WebView && pages.get(view) != null && pages.get(view).html != null)
            line.append(" \"").append(pageText(pages.get(view).html)).append('"');
        if (view instanceof TextView && ((TextView) view).getHint() != null)
            line.append(" hint=\"").append(((TextView) view).getHint()).append('"');
        if (!view.isEnabled())
            line.append(" (disabled)");
        if (view.getVisibility() == View.INVISIBLE)
            line.append(" (invisible)");
        System.out.println(line);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                dump(((ViewGroup) view).getChildAt(i), depth + 1);
    }

    /** A page's text as a reader sees it: styles and scripts dropped, tags stripped, spaces joined. */
    private static String pageText(String html) {
        // (?is) makes the match case-insensitive and lets it span lines; \1 pairs each opening tag
        // with its own closing one.
        String text = Html.fromHtml(html.replaceAll("(?is)<(style|script)\\b.*?</\\1>", ""), Html.FROM_HTML_MODE_LEGACY).toString();
        // U+FFFC from images is dropped and every whitespace run becomes one space.
        return text.replace("\uFFFC", "").replaceAll("\\s+", " ").trim();
    }

    private void shot(String name) throws Exception {
        View decor = top().getWindow().getDecorView();
        // Sized to the decor view, so a window not yet laid out (width 0) makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // The activity is dimmed with half-transparent black and the dialog window is drawn
            // centred over it.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // Relative to the working directory; the folder is created if missing.
        File file = new File("target/driver", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }
}
