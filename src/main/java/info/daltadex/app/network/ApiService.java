/*
 * Declares the HTTP endpoints the app uses: login and token check, SMS request, settings, device
 * registration, upload of queued sessions, lines and photos, marking an upload complete,
 * reference-data downloads and chat messages. Every method returns a Retrofit Call whose body is
 * the shared Response envelope around the actual data, which RetrofitCallBackResponse unwraps for
 * its callers. RetrofitManager creates the implementation and appends the auth token as a query
 * parameter to each request while the user is logged in.
 */
package info.daltadex.app.network;

import info.daltadex.app.models.Data;
import info.daltadex.app.models.Device;
import info.daltadex.app.models.Message;
import info.daltadex.app.models.Response;
import info.daltadex.app.models.SettingsData;
import info.daltadex.app.models.SmsResponse;
import info.daltadex.app.models.SynchronizationQueueItem;
import info.daltadex.app.models.SyncronizeResponse;
import info.daltadex.app.models.User;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    @POST("api/v2/login.json")
    Call<Response<User>> login(@Body HashMap<String, User> user);

    @GET("api/v2/check_token.json")
    Call<Response<User>> checkToken();

    @POST("api/v2/request_sms.json")
    Call<Response<SmsResponse>> requestSms(@Body HashMap<String, User> user);

    @GET("api/v2/settings")
    Call<Response<SettingsData>> settings();

    /**
     * JSON form of the upload, used by Synchronization for every queue item that is not a photo,
     * after the item's payload string has been parsed into a map.
     */
    @POST("api/v2/syncronize.json")
    Call<Response<SyncronizeResponse>> syncronize(@Body SynchronizationQueueItem synchronizationQueueItem);

    @POST("api/v2/upload_complete.json")
    Call<Response<Object>> uploadComplete(@Body HashMap<String, String> data);

    @POST("api/v2/device.json")
    Call<Response<Device>> device(@Body HashMap<String, Object> map);

    /**
     * Multipart form of the same path, used for photos: each field is a separate text part,
     * payload entries arrive with keys already written as payload[key], and the image travels in
     * the file part.
     */
    @Multipart
    @POST("api/v2/syncronize.json")
    Call<Response<SyncronizeResponse>> syncronize(@Part("auth_token") RequestBody authToken,
                                                         @Part("data_type") RequestBody dataType,
                                                         @Part("guid") RequestBody guid,
                                                         @PartMap HashMap<String,RequestBody> payload,
                                                         @Part MultipartBody.Part photo,
                                                         @Part("creation_date") RequestBody creationDate);
    /**
     * A path with a leading slash is resolved from the root of the host, not after any path part
     * of the base URL.
     */
    @GET("/api/v3/announcements")
    Call<Response<Data>> getAnnouncements();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null last_modified asks for
     * the list without that filter.
     */
    @GET("/api/v2/city")
    Call<Response<Data>> cities(@Query("last_modified") Long last_modified);

    @GET("/api/v2/task_object_type.json")
    Call<Response<Data>> objectTypes(@Query("last_modified") Long last_modified);

    @GET("api/v2/task_template")
    Call<Response<Data>> taskTemplate(@Query("last_modified") Long last_modified);

    @GET("api/v2/item")
    Call<Response<Data>> items(@Query("last_modified") Long last_modified);

    @GET("api/v2/task_object.json")
    Call<Response<Data>> objects(@Query("last_modified") Long last_modified);

    @GET("api/v2/task")
    Call<Response<Data>> objectTask(@Query("last_modified") Long last_modified);

    @GET("/api/v3/chat_messages")
    Call<Response<List<Message>>> chatMessage(@Query("last_id") Integer last_id, @Query("per_page") Integer per_page);

    @GET("/api/v3/chat_messages/not_viewed.json")
    Call<Response<HashMap<String, Integer>>> chatMessagesNotViewed();

    @POST("/api/v3/chat_messages/read.json")
    Call<Response<Void>> chatMessagesRead(@Body HashMap<String, Object> data);

}
