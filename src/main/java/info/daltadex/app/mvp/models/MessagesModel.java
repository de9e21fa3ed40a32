/*
 * Contract for loading messages page by page, counting unread messages and marking messages as
 * read by id, each reporting success or an error message through its own callback.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.models.Message;

import java.util.List;

public interface MessagesModel {
    // TODO: хардкод
    int PAGE_SIZE = 20;
    void getMessages(Integer id, GetMessagesCallback listener);

    void getNumberOfUnreadMessages(GetNumberOfUnreadMessagesCallback listener);

    void readMessages(List<Integer> messagesIds, ReadMessagesCallback listener);

    interface GetMessagesCallback {
        void onSuccess(List<Message> messages, boolean hasMore);

        void onError(String message);
    }

    interface GetNumberOfUnreadMessagesCallback {
        void onSuccess(int numberOfUnreadMessages);

        void onError(String message);
    }

    interface ReadMessagesCallback {
        void onSuccess();

        void onError(String message);
    }
}
