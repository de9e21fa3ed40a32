/*
 * Loads chat messages page by page from the network, marks unread ones as read on the server, and
 * stores each page in Realm. When the network fails, the caller gets the error and then the same
 * page read from Realm, so one request can produce onError followed by onSuccess. The page call
 * and the unread-count call are each held in a field so a new request cancels the one still
 * running. Network pages are sorted by id ascending, matching the order of pages read from the
 * database.
 */
package info.daltadex.app.mvp.models.prod;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.Message;
import info.daltadex.app.models.Response;
import info.daltadex.app.mvp.models.MessagesModel;
import info.daltadex.app.network.RetrofitCallBackResponse;
import info.daltadex.app.network.RetrofitManager;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/*
 * Модель, реализующая MessagesModel
 */
public class MessagesModelProd implements MessagesModel {

    /**
     * Running page request; set back to null when it answers, so a later request has nothing to
     * cancel.
     */
    private Call<Response<List<Message>>> callMessages;
    /**
     * Running unread-count request, cancelled by a newer one and reset to null after either
     * answer.
     */
    private Call<Response<HashMap<String, Integer>>> chatMessagesNotViewed;

    @Override
    public void getMessages(Integer lastMessageId, final GetMessagesCallback callback) {
        int messagesCount = PAGE_SIZE;
        // The wrapper only forwards both results; every request asks for PAGE_SIZE messages.
        getFromNetwork(lastMessageId, messagesCount, new GetMessagesCallback() {
            @Override
            public void onSuccess(List<Message> messages, boolean hasMore) {
                callback.onSuccess(messages, hasMore);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getNumberOfUnreadMessages(final GetNumberOfUnreadMessagesCallback callback) {
        if (chatMessagesNotViewed != null) {
            chatMessagesNotViewed.cancel();
        }

        chatMessagesNotViewed = RetrofitManager.getApiService().chatMessagesNotViewed();
        chatMessagesNotViewed.enqueue(new RetrofitCallBackResponse<HashMap<String, Integer>>() {
            @Override
            public void onSuccess(HashMap<String, Integer> response) {
                // Passes the value under not_viewed_count, which is null if the server map lacks
                // that key.
                callback.onSuccess(response.get("not_viewed_count"));
                chatMessagesNotViewed = null;
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                chatMessagesNotViewed = null;
            }
        });
    }

    @Override
    public void readMessages(List<Integer> messagesIds, final ReadMessagesCallback callback) {
        HashMap<String, Object> body = getChatMessagesReadBody(messagesIds);

        RetrofitManager.getApiService().chatMessagesRead(body).enqueue(new RetrofitCallBackResponse<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Fire-and-forget: the outcome of the read receipt is ignored and does not affect the page
     * delivered to the caller.
     */
    private void readMessages(List<Message> messages) {
        List<Integer> messagesIds = getMessagesIdsNotViewed(messages);
        // No request is sent when every message on the page is already viewed.
        if (messagesIds.isEmpty()) {
            return;
        }

        readMessages(messagesIds, new ReadMessagesCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    private List<Integer> getMessagesIdsNotViewed(List<Message> messages) {
        List<Integer> messagesIds = new ArrayList<>();
        for (Message message : messages) {
            if (message.getViewed() == false) {
                messagesIds.add(message.getId());
            }
        }
        return messagesIds;
    }

    private HashMap<String, Object> getChatMessagesReadBody(List<Integer> messagesIds) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("chat_message_ids", messagesIds);
        return body;
    }

    /**
     * Reads the page just before lastMessageId, or the newest page when it is null, and delivers
     * it from the async query listener.
     */
    private void getFromDatabase(final Integer lastMessageId, final int messagesCount, final GetMessagesCallback callback) {
        RealmQuery<Message> messageQuery = DatabaseHelper.getRealm().where(Message.class);
        if (lastMessageId != null) {
            messageQuery.lessThan("id", lastMessageId);
        }

        // Ascending order so the page is the tail; the listener fires when the async query loads.
        RealmResults<Message> realmResults = messageQuery.findAllSortedAsync("id", Sort.ASCENDING);
        realmResults.addChangeListener(new RealmChangeListener<RealmResults<Message>>() {
            @Override
            public void onChange(RealmResults<Message> results) {
                // Only the first delivery answers this request; later changes to the messages
                // are not its answer.
                results.removeChangeListener(this);
                int resultsSize = results.size();
                // Takes the last messagesCount rows: with 25 rows and a count of 20, startIndex is
                // 5, the page is rows 5 to 24, and hasMore is true; with 8 rows, startIndex is 0
                // and hasMore is false.
                int startIndex = Math.max(0, resultsSize - messagesCount);
                List<Message> messages = results.subList(startIndex, resultsSize);

                boolean hasMore = messages.size() < results.size();
                callback.onSuccess(messages, hasMore);
            }
        });
    }

    private void getFromNetwork(final Integer lastMessageId, final int messagesCount, final GetMessagesCallback callback) {
        if (callMessages != null) {
            callMessages.cancel();
        }

        callMessages = RetrofitManager.getApiService().chatMessage(lastMessageId, messagesCount);
        callMessages.enqueue(new RetrofitCallBackResponse<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                callMessages = null;
                // Read receipts are sent alongside the save, only for the unread messages of this
                // page.
                readMessages(messages);

                // hasMore comes from the network page being non-empty: an empty page ends paging,
                // any other page allows another request.
                savedAndGet(messages, !messages.isEmpty(), callback);
            }

            @Override
            public void onFailure(Call<Response<List<Message>>> call, Throwable t) {
                // A call cancelled for a newer request gives no answer: the newer one answers.
                if (!call.isCanceled()) {
                    super.onFailure(call, t);
                }
            }

            @Override
            public void onError(String error) {
                // Clears the field so a later request does not cancel a call that has already
                // finished.
                callMessages = null;
                callback.onError(error);
                // The database fallback uses the same lastMessageId and count, so the cached page
                // lines up with the one that failed.
                restoreAndGet(lastMessageId, messagesCount, callback);
            }
        });
    }

    private void restoreAndGet(Integer lastMessageId, int messagesCount, GetMessagesCallback callback) {
        getFromDatabase(lastMessageId, messagesCount, new GetMessagesCallback() {
            @Override
            public void onSuccess(List<Message> objects, boolean hasMore) {
                callback.onSuccess(objects, hasMore);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private void savedAndGet(final List<Message> messages, final boolean hasMore, final GetMessagesCallback callback) {
        // Sorting by id ascending puts network pages in the same order as database pages before
        // they are saved and returned.
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message msg1, Message msg2) {
                return Integer.valueOf(msg1.getId()).compareTo(msg2.getId());
            }
        });

        saveToDatabase(messages, new SaveToDatabaseCallback() {
            @Override
            public void onSaved(List<Message> savedMessages) {
                callback.onSuccess(savedMessages, hasMore);
            }
        });
    }

    private void saveToDatabase(final List<Message> messages, final SaveToDatabaseCallback callback) {
        // Writes off the calling thread; messages whose primary key already exists are updated
        // instead of duplicated.
        DatabaseHelper.getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(messages);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Returns the caller's own list rather than managed Realm objects, so the caller
                // receives the objects that came from the network.
                callback.onSaved(messages);
            }
        });
    }

    /**
     * Signals that the async save finished; only the success path of the transaction calls it.
     */
    interface SaveToDatabaseCallback {
        void onSaved(List<Message> messages);
    }
}
