/*
 * Reads and deletes sessions kept in the local database. A session counts as synced when none of
 * its lines has an unsynced state, so a session with no lines is synced too; the two filtered
 * lists split all sessions between them, with one count query per session. Single-session lookups
 * copy the Realm object out before closing the Realm, and every callback runs synchronously on the
 * calling thread.
 */
package info.daltadex.app.mvp.models;

import com.sequenia.photo.FilesManager;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.SessionLine;
import info.daltadex.app.models.Template;
import info.daltadex.app.models.ValueField;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SessionModelProd implements SessionModel {

    @Override
    public List<Session> getSession() {
        return DatabaseHelper.getSession();
    }

    @Override
    public List<Session> getSyncSession() {
        List<Session> sessionList = getSession();
        List<Session> result = new ArrayList<>();

        for(Session session : sessionList){
            // Example: a session with zero unsynced lines lands here; one with two unsynced lines
            // goes to getNotSyncSession.
            if(DatabaseHelper.getSessionLineCountSateSync(session.getGuid(), false) == 0) {
                result.add(session);
            }
        }

        return result;
    }

    @Override
    public List<Session> getNotSyncSession() {
        List<Session> sessionList = getSession();
        List<Session> result = new ArrayList<>();

        for(Session session : sessionList){
            if(DatabaseHelper.getSessionLineCountSateSync(session.getGuid(), false) > 0) {
                result.add(session);
            }
        }

        return result;
    }

    @Override
    public List<SessionLine> getSessionLines(String session_guid) {
        return DatabaseHelper.getSessionLine(session_guid);
    }

    @Override
    public void getSession(String session_guid, GetSessionCallback callback) {
        Realm realm = DatabaseHelper.getRealm();
        Session session = realm.where(Session.class)
                .equalTo("guid", session_guid)
                .findFirst();
        // copyFromRealm detaches the object so it stays readable after close; an unknown guid
        // gives the callback null.
        Session detachedSession = session != null ? realm.copyFromRealm(session) : null;
        realm.close();
        callback.onSuccess(detachedSession);
    }

    @Override
    public void getSession(Integer uploadedId, GetSessionCallback callback) {
        Realm realm = DatabaseHelper.getRealm();
        Session session = realm.where(Session.class)
                .equalTo("uploadedId", uploadedId)
                .findFirst();
        // Same as the guid lookup, but matches on uploadedId; no match yields null.
        Session detachedSession = session != null ? realm.copyFromRealm(session) : null;
        realm.close();
        callback.onSuccess(detachedSession);
    }

    @Override
    public void removeSession(String session_guid) {
        DatabaseHelper.removeSession(session_guid);
    }

    @Override
    public void removeSyncSessions(OnRemoveSessionsCallback listener) {
        // Photo files are deleted before the session row is removed, since the file paths are read
        // from the session lines.
        List<Session> syncSessions = getSyncSession();

        for(Session session : syncSessions) {
            List<SessionLine> sessionLine = getSessionLines(session.getGuid());
            for(SessionLine sl : sessionLine) {
                for (ValueField valueField : sl.getDynamic_field_values()) {
                    // Only photo-field values are treated as file paths; other field types are
                    // left alone.
                    if (valueField.getField_type().equals(Template.PHOTO_FILE_FIELD)) {
                        FilesManager.deleteFile(valueField.getValue());
                    }
                }
            }
            removeSession(session.getGuid());
        }
        // Called once after the loop, even when there are no synced sessions.
        listener.onRemoved();
    }
}
