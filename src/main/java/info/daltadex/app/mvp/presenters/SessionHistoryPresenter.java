/*
 * Lists local sessions, with line counts from the database, in a not-sent section and a sent
 * section. It also runs a synchronization that updates the list as lines upload. setSessionModel
 * and setAutoStartSync must be called before the first attach, which loads the list and may start
 * a sync at once. The presenter itself listens to each sync run, reloading the list or moving a
 * single session as lines finish.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.R;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.models.Session;
import info.daltadex.app.mvp.models.SessionModel;
import info.daltadex.app.mvp.views.SessionHistoryView;
import info.daltadex.app.network.Synchronization;

import java.util.ArrayList;
import java.util.List;

@InjectViewState
public class SessionHistoryPresenter extends MvpPresenter<SessionHistoryView> implements Synchronization.OnActions {

    /**
     * Holds header Strings and Session objects side by side, hence the raw List type and the
     * instanceof check in findItem.
     */
    private List items;
    private Boolean autoStartSync;
    private Synchronization synchronization;

    private SessionModel sessionModel;

    public void setAutoStartSync(Boolean autoStartSync) {
        this.autoStartSync = autoStartSync;
    }

    public void setSessionModel(SessionModel sessionModel) {
        this.sessionModel = sessionModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadData();
        showData();
        if (autoStartSync) {
            update();
        }
    }

    private void loadData() {

        getViewState().setVisibilityLoading(true);
        getViewState().setVisibilityContent(false);

        // The list is rebuilt from scratch each time, so every reload reflects the current
        // database counts and sync state.
        items = new ArrayList<>();

        List<Session> sessionSync = sessionModel.getSyncSession();
        List<Session> sessionNotSync = sessionModel.getNotSyncSession();

        for (Session session : sessionSync) {
            setSessionStatic(session);
        }

        for (Session session : sessionNotSync) {
            setSessionStatic(session);
        }

        // Layout: not-sent header, unsynced sessions, sent header, synced sessions. Positions
        // passed to the view follow this order.
        items.add(ResourcesHelper.getText(R.string.tab_not_send));
        items.addAll(sessionNotSync);
        items.add(ResourcesHelper.getText(R.string.tab_send));
        items.addAll(sessionSync);
    }

    private void setSessionStatic(Session session) {
        session.setCountLine(DatabaseHelper.getSessionLineCount(session.getGuid()));
        session.setSyncCountLine(DatabaseHelper.getSessionLineCountSateSync(session.getGuid(), true));
    }

    private void showData() {
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);
        getViewState().setData(items);
    }

    public void update() {
        getViewState().setVisibilityLoadingDialog(true);
        // Each call creates a new Synchronization, and only the latest is kept in the field for
        // stopUpdate to stop.
        synchronization = new Synchronization();
        synchronization.setListener(this);
        synchronization.start();
    }

    public void stopUpdate() {
        synchronization.stop();
    }

    private Session findItem(String guid) {
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof Session)) {
                continue;
            }
            Session session = (Session) items.get(i);
            if (session.getGuid().equals(guid)) {
                return session;
            }
        }
        return null;
    }

    @Override
    public void onSynchronisationFinish() {
        getViewState().setVisibilityLoadingDialog(false);
    }

    @Override
    public void onLineSynchronize(String guid) {
        // If the session still has lines in the not-synced state, the whole list is reloaded.
        // Otherwise the session is fully sent and is moved within the list instead.
        if (DatabaseHelper.getSessionLineCountSateSync(guid, false) != 0) {
            loadData();
            showData();
        } else {
            Session session = findItem(guid);
            // A found session is removed and appended at the end, which lies in the sent section
            // because that section comes last. Example: items [header, S1, S2, header, S3]; when
            // S1 finishes they become [header, S2, header, S3, S1], and the animation gets pos 1.
            int pos = items.indexOf(session);
            if (session != null) {
                session.setCountLine(DatabaseHelper.getSessionLineCount(guid));
                session.setSyncCountLine(DatabaseHelper.getSessionLineCountSateSync(guid, true));
                items.remove(pos);
                items.add(session);
                getViewState().updateDataWithAnimation(items, pos);
            } else {
                loadData();
                showData();
            }
        }
    }

    @Override
    public void onError(String text) {
        getViewState().showError(text);
    }

    public void deleteUploadedSessions() {
        getViewState().setVisibilityWaitingDialog(true);
        // A waiting dialog covers the removal. The list is reloaded only in the callback, once the
        // model reports that the sessions are gone.
        sessionModel.removeSyncSessions(new SessionModel.OnRemoveSessionsCallback() {
            @Override
            public void onRemoved() {
                getViewState().setVisibilityWaitingDialog(false);
                loadData();
                showData();
            }
        });
    }
}
