/*
 * Uploads the local synchronization queue to the server one item at a time and closes sessions
 * whose data has been fully uploaded. The static addHeader and addLine turn sessions, lines and
 * photo fields into queue items holding JSON payload strings. start reloads the queue from the
 * database, launches a CloseSessionSynchronisation walk for sessions already finished, and next
 * sends the head item as JSON, or as multipart for photos. Every callback removes the head and
 * calls next, so items go strictly in order and a failed item is skipped rather than stopping the
 * run; OnActions reports errors, completed lines and the end of the run.
 */
package info.daltadex.app.network;

import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.daltadex.app.R;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.models.Response;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.SessionLine;
import info.daltadex.app.models.SynchronizationFileDescription;
import info.daltadex.app.models.SynchronizationQueueItem;
import info.daltadex.app.models.SyncronizeResponse;
import info.daltadex.app.models.Template;
import info.daltadex.app.models.ValueField;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class Synchronization {

    /**
     * Queue item types; next picks the upload form by them and updateDatabaseAfterSyncronize picks
     * the follow-up work.
     */
    private final static String DaltadexImage   = "DaltadexImage";
    private final static String TaskSession = "TaskSession";
    private final static String TaskSessionLine = "TaskSessionLine";

    private List<SynchronizationQueueItem> items;
    private Call<Response<SyncronizeResponse>> call;
    private CloseSessionSynchronisation closeSession;

    private boolean isSynchronizeStart = false;
    /**
     * Once stop sets this flag nothing clears it, so any later start on the same instance ends at
     * once with onSynchronisationFinish.
     */
    private boolean isSynchronizeStop = false;
    private OnActions onActions;

    public interface OnActions {
        void onError(String message);
        void onSynchronisationFinish();
        void onLineSynchronize(String guid);
    }

    /**
     * The closing walk and the queue upload both enqueue their requests independently, so they run
     * side by side.
     */
    public void start() {
        if (!isSynchronizationStart()) {
            isSynchronizeStart = true;
            closeSession = new CloseSessionSynchronisation();
            closeSession.start();
            items = DatabaseHelper.getSynchronizationQueueItem();
            next();
        }
    }

    private void next() {
        if (!isSynchronizeStop) {
            if (items != null && !items.isEmpty()) {
                SynchronizationQueueItem sync = items.get(0);
                if (sync.getData_type().equals(DaltadexImage)) {
                    loadFile(sync);
                } else {
                    load(sync);
                }
            } else {
                endSynchronization();
            }
        } else {
            endSynchronization();
        }
    }

    private boolean isSynchronizationStart() {
        return isSynchronizeStart;
    }

    /**
     * The stored JSON string is replaced by a map so the request carries the payload as an object.
     * Session items also get the app version and the Android device ID added before sending.
     */
    private void load(final SynchronizationQueueItem synchronizationQueueItem) {

        synchronizationQueueItem.setPayload(getPayloadHash(synchronizationQueueItem.getPayloadString()));
        synchronizationQueueItem.setPayloadString(null);

        if (synchronizationQueueItem.getData_type().equals(TaskSession)) {
            synchronizationQueueItem.getPayload().put("app_version", "2.10.5");
            String deviceId = Settings.Secure.getString(AppApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            synchronizationQueueItem.getPayload().put("device_identifier", deviceId);
        }

        call = RetrofitManager.getApiService().syncronize(synchronizationQueueItem);
        call.enqueue(new RetrofitCallBackResponse<SyncronizeResponse>() {
            @Override
            public void onError(String message) {
                if (onActions != null && !isSynchronizeStop) {
                    onActions.onError(message);
                }
                removeFirst();
                next();
            }

            @Override
            public void onSuccess(SyncronizeResponse data) {
                checkedSynchronizationQueueItem(synchronizationQueueItem);
                updateDatabaseAfterSyncronize(synchronizationQueueItem, data);
                removeFirst();
                next();
            }
        });
    }

    private void removeFirst() {
        if (items != null && !items.isEmpty()) {
            items.remove(0);
        }
    }

    private void endSynchronization() {
        isSynchronizeStart = false;
        if (onActions != null) {
            onActions.onSynchronisationFinish();
        }
    }

    /**
     * Saving the synced flag is what lets later updateLineState checks count this item as done.
     */
    private void checkedSynchronizationQueueItem(SynchronizationQueueItem synchronizationQueueItem) {
        synchronizationQueueItem.setSync(true);
        DatabaseHelper.saveSynchronizationQueueItem(synchronizationQueueItem);
    }

    /**
     * Session: store the id returned by the server, then check the session's lines. Photo: look up
     * its line item and, if that line's session header is synced, recheck the session. Line:
     * recheck its session only if the header is synced. A session therefore closes only after its
     * header has uploaded, whichever item finishes last.
     */
    private void updateDatabaseAfterSyncronize(SynchronizationQueueItem synchronizationQueueItem, SyncronizeResponse data) {

        switch (synchronizationQueueItem.getData_type()) {

            case TaskSession:
                DatabaseHelper.updateSession(synchronizationQueueItem.getGuid(), data.getUploadedId());
                updateLineState(synchronizationQueueItem.getGuid());
                break;

            case DaltadexImage:

                SynchronizationQueueItem lineItem = DatabaseHelper.getSyncSynchronizationQueueItem(synchronizationQueueItem.getParent_guid());
                if (lineItem != null) {
                    String headerGuid = lineItem.getParent_guid();
                    if (DatabaseHelper.isSyncSynchronizationQueueItem(headerGuid)) {
                        updateLineState(headerGuid);
                    }
                }
                break;

            case TaskSessionLine:
                if (DatabaseHelper.isSyncSynchronizationQueueItem(synchronizationQueueItem.getParent_guid())) {
                    updateLineState(synchronizationQueueItem.getParent_guid());
                }
                break;
        }
    }

    // Marks fully synced lines of the session and closes the session once every line is synced
    private void updateLineState(String guid) {
        List<SynchronizationQueueItem> list = DatabaseHelper.getSynchronizationQueueItems(guid);
        if (list != null) {
            boolean isHeaderClose = true;
            // Set when at least one line is complete, so onLineSynchronize fires with the session
            // guid even while other lines are still pending, and lines marked complete on earlier
            // checks count again.
            boolean isLineClose = false;
            for (SynchronizationQueueItem item : list) {
                if (item.getSync() && (DatabaseHelper.getCountNotSyncSynchronizationQueueItem(item.getGuid()) == 0)) {
                    DatabaseHelper.updateSessionLine(item.getGuid());
                    isLineClose = true;
                } else {
                    isHeaderClose = false;
                }
            }
            if (isHeaderClose) {
                if (closeSession != null) {
                    // isNext false keeps this close from removing entries from the closing walk's
                    // own list; closeSession is null only if start was never called.
                    closeSession.close(guid, false);
                }
            }
            if (onActions != null && isLineClose) {
                onActions.onLineSynchronize(guid) ;
            }
        }
    }

    public void setListener(OnActions onActions) {
        this.onActions = onActions;
    }

    /**
     * The whole session is serialized as the payload, and the item has no parent.
     */
    public static void addHeader(Session session) {
        SynchronizationQueueItem item = createItem(generationPayloadHeader(session), TaskSession, session.getGuid(), null);
        addLine(item);
    }

    /**
     * Each non-empty photo field is queued as its own image item whose parent is the line, and its
     * value is then overwritten with the field guid, so the line payload points to the upload
     * instead of a local path. Example: a line with two filled photo fields queues three items,
     * first the two images and then the line.
     */
    public static void addLine(SessionLine line) {
        for (ValueField field : line.getDynamic_field_values()) {
            if (field.getField_type().equals(Template.PHOTO_FILE_FIELD) && field.getValue() != null && !field.getValue().isEmpty()) {
                SynchronizationQueueItem file = createItem(generationPayloadFile(field.getValue(), line.getGuid()), DaltadexImage, field.getGuid(), line.getGuid());
                addLine(file);
                field.setValue(field.getGuid());
            }
        }
        SynchronizationQueueItem item = createItem(generationPayloadLine(line), TaskSessionLine, line.getGuid(), line.getParent_guid());
        addLine(item);
    }

    private static String addLine(SynchronizationQueueItem item) {
        DatabaseHelper.saveSynchronizationQueueItem(item);
        return item.getGuid();
    }

    private static SynchronizationQueueItem createItem(String data, String type, String guid, String parent_guid) {
        SynchronizationQueueItem synchronizationQueueItem = new SynchronizationQueueItem();
        synchronizationQueueItem.setData_type(type);
        synchronizationQueueItem.setGuid(guid);
        synchronizationQueueItem.setParent_guid(parent_guid);
        synchronizationQueueItem.setSync(false);
        // Creation time in whole seconds: the milliseconds are divided by 1000 and the remainder
        // is dropped.
        synchronizationQueueItem.setCreation_date(Calendar.getInstance().getTimeInMillis() / 1000);
        synchronizationQueueItem.setPayloadString(data);
        return synchronizationQueueItem;
    }

    private static String generationPayloadHeader(Session data) {
        return new Gson().toJson(data);
    }

    private static String generationPayloadLine(SessionLine data) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("parent_guid", data.getParent_guid());
        payload.put("dynamic_field_values", data.getDynamic_field_values());
        return new Gson().toJson(payload);
    }

    private static String generationPayloadFile(String path, String parent_guid) {
        SynchronizationFileDescription descriptionFile = new SynchronizationFileDescription();
        descriptionFile.setParent_guid(parent_guid);
        descriptionFile.setFile(path);
        return new Gson().toJson(descriptionFile);
    }

    /**
     * Every payload entry becomes a text part named payload[key], except file, whose local path is
     * sent as a JPEG part under payload[file]. The description from generationPayloadFile holds
     * only strings, which the casts rely on. If the file no longer exists the item is reported and
     * skipped without any request.
     */
    private void loadFile(final SynchronizationQueueItem synchronizationQueueItem) {

        HashMap<String,RequestBody> payload = new HashMap<>();
        MultipartBody.Part photo = null;

        for (Map.Entry<String, Object> entry : getPayloadHash(synchronizationQueueItem.getPayloadString()).entrySet()) {
            String key = entry.getKey();
            if (key.equals("file")) {
                File file = new File((String) entry.getValue());
                if (file.exists()) {
                    photo = MultipartBody.Part.createFormData("payload[" + key + "]", "photo.jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
                } else {
                    String message = ResourcesHelper.getText(R.string.photo_does_not_exist);
                    showErrorMessageAndSynchronizeNext(message);
                    return;
                }
            } else {
                payload.put("payload[" + key + "]", RequestBody.create(MediaType.parse("text/plain"), (String) entry.getValue()));
            }
        }

        RequestBody creation_date = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(synchronizationQueueItem.getCreation_date()));
        // For multipart uploads the token is sent as a form part; the interceptor still adds it to
        // the URL when the user is logged in.
        RequestBody auth_token = RequestBody.create(MediaType.parse("text/plain"), SharedPreferencesHelper.getAuthToken());
        RequestBody data_type = RequestBody.create(MediaType.parse("text/plain"), synchronizationQueueItem.getData_type());
        RequestBody guid = RequestBody.create(MediaType.parse("text/plain"), synchronizationQueueItem.getGuid());

        call = RetrofitManager.getApiService().syncronize(auth_token, data_type, guid, payload, photo, creation_date);
        call.enqueue(new RetrofitCallBackResponse<SyncronizeResponse>() {
            @Override
            public void onError(String message) {
                showErrorMessageAndSynchronizeNext(message);
            }

            @Override
            public void onSuccess(SyncronizeResponse data) {
                checkedSynchronizationQueueItem(synchronizationQueueItem);
                updateDatabaseAfterSyncronize(synchronizationQueueItem, data);
                removeFirst();
                next();
            }
        });
    }

    /**
     * Shared failure path for photos: report the error unless stopped, then skip the item and
     * continue.
     */
    private void showErrorMessageAndSynchronizeNext(String errorMessage) {
        if (onActions != null && !isSynchronizeStop) {
            onActions.onError(errorMessage);
        }
        removeFirst();
        next();
    }

    private HashMap<String, Object> getPayloadHash(String payload) {
        // Gson reads JSON numbers into a map of Objects as Double, so a value such as 5 goes back
        // to the server as 5.0.
        return new Gson().fromJson(payload, new TypeToken<HashMap<String, Object>>(){}.getType());
    }

    /**
     * Cancelling makes Retrofit call onFailure, which goes through onError; with the stop flag set
     * the error is not reported, the head is removed, and next ends the run with
     * onSynchronisationFinish.
     */
    public void stop() {
        isSynchronizeStop = true;
        if (call != null) {
            call.cancel();
        }
        if (closeSession != null) {
            closeSession.stop();
        }
    }
}
