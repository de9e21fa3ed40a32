/*
 * Builds the one ApiService the app shares: a Gson converter, an OkHttp client with one-minute
 * timeouts, and an interceptor that appends auth_token as a query parameter while the user is
 * logged in. The base URL is read from the api.base_url system property, falling back to BASE_UR.
 */
package info.daltadex.app.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import info.daltadex.app.mvp.models.AuthModel;
import info.daltadex.app.mvp.models.prod.AuthModelProd;

import io.realm.RealmModel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final String BASE_UR = "https://app-server.example/";


    /**
     * Counted in minutes and used for the connect, read and write timeouts alike.
     */
    private static final int timeOut = 1;

    private static ApiService apiService;

    /**
     * Built on the first call and reused afterwards, so the base URL property and client settings
     * are read only once per process.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            apiService  = createRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    private static Retrofit createRetrofit() {

        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmModel.class);
                    }
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base_url", BASE_UR))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();
    }

    private static OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(getInterceptorAuth());
        builder.connectTimeout(timeOut, TimeUnit.MINUTES);
        builder.readTimeout(timeOut, TimeUnit.MINUTES);
        builder.writeTimeout(timeOut, TimeUnit.MINUTES);
        return builder.build();
    }

    private static Interceptor getInterceptorLogging() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    private static Interceptor getInterceptorAuth() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                Request myRequest = chain.request();
                HttpUrl originalHttpUrl = myRequest.url();
                Request.Builder builder = myRequest.newBuilder();
                AuthModel authModel = new AuthModelProd();
                if (authModel.isAuth()) {
                    HttpUrl url = originalHttpUrl.newBuilder()
                            .addQueryParameter("auth_token", authModel.getAuthToken())
                            .build();
                    builder.url(url);
                }
                return chain.proceed(builder.build());
            }
        };
    }
}
