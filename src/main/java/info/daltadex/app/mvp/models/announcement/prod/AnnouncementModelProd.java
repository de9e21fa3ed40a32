/*
 * Fetches announcements from the network API and hands the announcement list from the response
 * data to the caller's callback. Each request keeps its Retrofit call in a field so the next
 * request can cancel it first, leaving at most one announcement call in flight per instance.
 */
package info.daltadex.app.mvp.models.announcement.prod;

import info.daltadex.app.models.Data;
import info.daltadex.app.models.Response;
import info.daltadex.app.mvp.models.announcement.AnnouncementModel;
import info.daltadex.app.network.RetrofitCallBackResponse;
import info.daltadex.app.network.RetrofitManager;

import retrofit2.Call;

public class AnnouncementModelProd implements AnnouncementModel {

    private Call<Response<Data>> callGetAnnouncement;

    @Override
    public void getAnnouncement(GetAnnouncementCallback callback) {
        // Cancel before replacing the field; otherwise the older call would still answer its
        // caller after the new one starts.
        cancelGetAnnouncement();

        callGetAnnouncement = RetrofitManager.getApiService().getAnnouncements();
        callGetAnnouncement.enqueue(new RetrofitCallBackResponse<Data>() {
            @Override
            public void onSuccess(Data data) {
                callback.onSuccess(data.getAnnouncements());
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private void cancelGetAnnouncement() {
        if (callGetAnnouncement != null && callGetAnnouncement.isCanceled() == false) {
            callGetAnnouncement.cancel();
        }
    }
}
