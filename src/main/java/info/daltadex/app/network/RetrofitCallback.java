/*
 * Base Retrofit callback that sends 2xx responses to onSuccess and everything else to a single
 * onError(String). HTTP errors pass on the raw error body text, while transport failures are
 * turned into localized messages from string resources.
 */
package info.daltadex.app.network;

import com.google.gson.JsonSyntaxException;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ResourcesHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RetrofitCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, retrofit2.Response<T> response);

    public abstract void onError(String message);

    @Override
    public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            handleError(response);
        }
    }

    protected void handleError(retrofit2.Response<T> response) {
        if (response != null) {
            try {
                // The raw error body text is passed on as the message. If reading the body fails,
                // the HTTP status message is passed on instead.
                onError(response.errorBody().string());
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
                onError(response.message());
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();

        int error;
        // The order of checks matters: UnknownHostException, ConnectException and
        // SocketTimeoutException are all IOExceptions, so they must be tested before the general
        // IOException branch or they would all show the parse-error text. A cancelled call also
        // arrives here as an IOException and gets that text.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            error = R.string.no_internet_connection_error;
        } else if (t instanceof SocketTimeoutException) {
            error = R.string.long_connection;
        } else if (t instanceof IOException || t instanceof JsonSyntaxException || t instanceof IllegalStateException) {
            error = R.string.parse_error;
        } else {
            error = R.string.no_internet_connection_error;
        }
        onError(ResourcesHelper.getText(error));
    }
}
