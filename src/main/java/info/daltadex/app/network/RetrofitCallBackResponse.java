/*
 * Unwraps the Response envelope for callers that only want the data. onResponse sends a 401 from
 * anywhere except login to a global logout, a successful envelope to onSuccess(T), and an envelope
 * flagged as failed or an HTTP error status to onError with the server's messages joined into one
 * string. Transport failures still go through RetrofitCallback.onFailure.
 */
package info.daltadex.app.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import info.daltadex.app.app.AppApplication;
import info.daltadex.app.models.Errors;
import info.daltadex.app.models.Response;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;

public abstract class RetrofitCallBackResponse<T> extends RetrofitCallback<Response<T>> {

    public abstract void onSuccess(T data);

    @Override
    public void onResponse(Call<Response<T>> call, retrofit2.Response<Response<T>> response) {
        // A 401 from a URL containing "login" falls through to the normal error path, so wrong
        // credentials give a message instead of a logout; any other 401 calls neither onSuccess
        // nor onError.
        if (response.code() == 401 && !isLoginUrl(response)) {
            AppApplication.logout();
        } else if (response.isSuccessful()) {
            Response<T> body = response.body();
            if (body != null) {
                if (body.isSuccess()) {
                    onSuccess(call, response);
                } else {
                    onError(getErrors(body.getErrors()));
                }
            }
        } else {
            handleError(response);
        }
    }

    private String getUrl(retrofit2.Response response) {
        okhttp3.Response rawResponse = response.raw();
        if (rawResponse != null) {
            Request request = rawResponse.request();
            if (request != null) {
                HttpUrl httpUrl = request.url();
                return (httpUrl != null) ? httpUrl.url().toString() : null;
            }
        }
        return null;
    }

    private boolean isLoginUrl(retrofit2.Response response) {
        String url = getUrl(response);
        return url != null && url.contains("login");
    }

    @Override
    protected void handleError(retrofit2.Response<Response<T>> response) {

        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // The error body is parsed as the same envelope; if it is not valid JSON, or
                // parses to null, the HTTP status message is used instead.
                Response errorResponse = new Gson().fromJson(errorBody.charStream(), Response.class);
                onError((errorResponse != null) ? getErrors(errorResponse.getErrors()) : response.message());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                onError(response.message());
            }
        } else {
            onError(response.message());
        }
    }

    /**
     * Joins the messages with a trailing separator each: ["a", "b"] gives "a; b; ", and a null
     * holder or list gives an empty string.
     */
    private String getErrors(Errors errorsList) {
        String errors = "";
        if (errorsList != null && errorsList.getErrors() != null) {
            for (String error : errorsList.getErrors()) {
                errors += error + "; ";
            }
        }
        return errors;
    }

    @Override
    public void onSuccess(Call<Response<T>> call, retrofit2.Response<Response<T>> response) {
        onSuccess(response.body().getData());
    }
}
