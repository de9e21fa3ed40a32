/*
 * Contract for stored sessions: listing all, synced or unsynced ones, reading a session's lines,
 * fetching one session by guid or uploaded id, and removing one session or all synced sessions,
 * with callbacks for single fetches and bulk removal.
 */
package info.daltadex.app.mvp.models;

import info.daltadex.app.models.Session;
import info.daltadex.app.models.SessionLine;

import java.util.List;

public interface SessionModel {
    List<Session> getSession();

    List<Session> getSyncSession();

    List<Session> getNotSyncSession();

    List<SessionLine> getSessionLines(String session_guid);

    void getSession(String session_guid, GetSessionCallback callback);

    void getSession(Integer uploadedId, GetSessionCallback callback);

    void removeSession(String session_guid);

    interface GetSessionCallback {
        void onSuccess(Session session);
    }

    void removeSyncSessions(OnRemoveSessionsCallback listener);

    interface OnRemoveSessionsCallback{
        void onRemoved();
    }
}
