/*
 * Walks the sessions that are not yet closed, one at a time, and closes each one whose queued
 * lines have all been uploaded. start loads the list and next takes its head; every step ends by
 * removing the head and calling next again, either at once or from a network callback, so the list
 * is drained strictly in order. stop sets a flag that halts the walk at its next step and cancels
 * the pending request. Synchronization also calls close directly with isNext false to close one
 * session without touching this walk's list.
 */
package info.daltadex.app.network;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.Response;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.SynchronizationQueueItem;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class CloseSessionSynchronisation {

    private List<Session> items;
    private Call<Response<Object>> call;

    /**
     * isSynchronizeStart keeps a second start from beginning another walk; both flags are reset
     * once the list runs out or its head is null.
     */
    private boolean isSynchronizeStart = false;
    private boolean isSynchronizeStop = false;

    public void start() {
        if (!isSynchronizeStart) {
            items = DatabaseHelper.getSessionsNotClose();
            isSynchronizeStart = true;
            next();
        }
    }

    private void next() {
        if (!isSynchronizeStop) {
            if (items != null && !items.isEmpty()) {
                Session sync = items.get(0);
                if (sync != null) {
                    updateLineState(sync.getGuid());
                } else {
                    isSynchronizeStart = false;
                    isSynchronizeStop = false;
                }
            } else {
                isSynchronizeStart = false;
                isSynchronizeStop = false;
            }
        }
    }

    /**
     * Retrofit calls onResponse for any HTTP response, even an error status, so any reply from the
     * server marks the session closed locally; only a transport failure or cancel leaves it open.
     * With isNext true both paths move the walk on to the next session.
     */
    public void close(final String guid, final boolean isNext) {

        HashMap<String, String> data = new HashMap<>();
        data.put("guid", guid);
        call = RetrofitManager.getApiService().uploadComplete(data);
        call.enqueue(new Callback<Response<Object>>() {
            @Override
            public void onResponse(Call<Response<Object>> call, retrofit2.Response<Response<Object>> response) {
                DatabaseHelper.updateSession(guid);
                if (isNext) {
                    removeFirst();
                    next();
                }
            }

            @Override
            public void onFailure(Call<Response<Object>> call, Throwable t) {
                if (isNext) {
                    removeFirst();
                    next();
                }
            }
        });
    }

    /**
     * A line is ready when its own item is synced and it has no unsynced child items; each ready
     * line is marked in the database. If any line is not ready the session stays open and the walk
     * moves on; if every line is ready, or the list is empty, the server is told the upload is
     * complete.
     */
    private void updateLineState(String guid) {
        List<SynchronizationQueueItem> list = DatabaseHelper.getSynchronizationQueueItems(guid);
        if (list != null) {
            boolean isHeaderClose = true;
            for (SynchronizationQueueItem item : list) {
                if (item.getSync() && (DatabaseHelper.getCountNotSyncSynchronizationQueueItem(item.getGuid()) == 0)) {
                    DatabaseHelper.updateSessionLine(item.getGuid());
                } else {
                    isHeaderClose = false;
                }
            }
            if (isHeaderClose) {
                close(guid, true);
            } else {
                removeFirst();
                next();
            }
        }
    }

    private void removeFirst() {
        if (items != null && !items.isEmpty()) {
            items.remove(0);
        }
    }

    public void stop() {
        isSynchronizeStop = true;
        if (call != null) {
            call.cancel();
        }
    }
}
