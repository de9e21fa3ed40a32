/*
 * Contract for fetching the announcement list asynchronously; the list or an error text arrives
 * through GetAnnouncementCallback.
 */
package info.daltadex.app.mvp.models.announcement;

import info.daltadex.app.models.Announcement;

import java.util.List;

public interface AnnouncementModel {
    interface GetAnnouncementCallback {
        void onSuccess(List<Announcement> announcement);

        void onError(String error);
    }

    void getAnnouncement(GetAnnouncementCallback callback);
}
