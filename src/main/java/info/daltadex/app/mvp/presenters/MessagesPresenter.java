/*
 * Pages messages from the model into a list and mirrors it on the view; checkSource also shows the
 * session of a chosen source. refreshMessages runs on first attach, resets the paging state and
 * requests the first page. getNextMessages then fetches further pages; isLoading and hasMore keep
 * it to one request at a time and stop it after the last page. Each request is keyed by the id of
 * the list's first message, and later pages are inserted at the front of the list.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.models.Message;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.Source;
import info.daltadex.app.mvp.models.MessagesModel;
import info.daltadex.app.mvp.models.SessionModel;
import info.daltadex.app.mvp.views.MessagesView;

import java.util.ArrayList;
import java.util.List;

@InjectViewState
public class MessagesPresenter extends MvpPresenter<MessagesView> {

    private boolean isLoading = false;
    private boolean hasMore = true;

    /**
     * Set by a failed page load and shown only by a later showMessages call when both the stored
     * list and the incoming page are empty. It is cleared once shown.
     */
    private String errorMessage;

    private MessagesModel messagesModel;
    private SessionModel sessionModel;
    private List<Message> messages;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        refreshMessages();
    }

    public void setMessagesModel(MessagesModel messagesModel) {
        this.messagesModel = messagesModel;
    }

    public void setSessionModel(SessionModel sessionModel) {
        this.sessionModel = sessionModel;
    }

    private void showMessages(List<Message> newMessages) {
        if ((messages == null || messages.isEmpty()) && (newMessages == null || newMessages.isEmpty())
                && errorMessage != null) {
            getViewState().showError(errorMessage);
            errorMessage = null;
        }
        // Once messages exist, a new page is prepended and sent to the view as an addition instead
        // of replacing the list.
        if (messages != null && !messages.isEmpty()) {
            addMessages(newMessages);
            return;
        }

        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);

        // On the first page a fresh list is made, even from a null page, so later pages can be
        // prepended and getLastMessageId has a list to read.
        messages = new ArrayList<>();
        if (newMessages != null) {
            messages.addAll(newMessages);
        }
        getViewState().showMessages(messages);
    }

    private void addMessages(List<Message> newMessages) {
        messages.addAll(0, newMessages);
        getViewState().addMessages(newMessages);
    }

    public void getNextMessages() {
        if (isLoading || !hasMore) {
            return;
        }

        isLoading = true;
        getViewState().setPageLoadingVisibility(isLoading);

        messagesModel.getMessages(getLastMessageId(), new MessagesModel.GetMessagesCallback() {
            @Override
            public void onSuccess(List<Message> messages, boolean hasNextPage) {
                showMessages(messages);
                hasMore = hasNextPage;
                isLoading = false;
                getViewState().setPageLoadingVisibility(isLoading);
            }

            @Override
            public void onError(String errorMessage) {
                MessagesPresenter.this.errorMessage = errorMessage;
                isLoading = false;
                getViewState().setPageLoadingVisibility(isLoading);
            }
        });
    }

    public void checkSource(Source source) {
        sessionModel.getSession(source.getId(), new SessionModel.GetSessionCallback() {
            @Override
            public void onSuccess(Session session) {
                if (session != null) {
                    getViewState().showSession(session);
                }
            }
        });
    }

    public void refreshMessages() {
        messages = null;
        hasMore = true;
        // Clearing isLoading lets the getNextMessages below start even if an earlier request has
        // not answered yet.
        isLoading = false;
        errorMessage = null;

        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);
        getViewState().showMessages(messages);
        getNextMessages();
    }

    private Integer getLastMessageId() {
        // Returns null before any page has arrived. After that, index 0 holds the first message of
        // the most recently added page, because addMessages inserts at the front.
        return messages != null && !messages.isEmpty() ? messages.get(0).getId() : null;
    }
}
