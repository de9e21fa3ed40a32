/*
 * Receives Firebase Cloud Messaging events: it keeps the device's push token registered and turns
 * data messages into notifications. onNewToken stores the token, marks it unsynced and, when
 * logged in, posts it to the server, whose callback records whether the sync succeeded.
 * onMessageReceived builds a notification from the data map and routes its tap to the chat screen
 * or the task list by notification_type. It posts the notification under the payload's
 * notification_id and, for chat messages, also sends an in-app broadcast.
 */
package info.daltadex.app.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import info.daltadex.app.R;
import info.daltadex.app.activities.MessagesForPushActivity;
import info.daltadex.app.activities.TasksActivity;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.helpers.Extras;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.models.Device;
import info.daltadex.app.mvp.models.prod.AuthModelProd;
import info.daltadex.app.network.RetrofitCallBackResponse;
import info.daltadex.app.network.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AppMessagingService extends FirebaseMessagingService {
    private static final String NOTIFICATION_ID_KEY = "notification_id";
    /**
     * Payload keys read by showNotification; notification_id must hold an integer string.
     */
    private static final String MESSAGE_TYPE = "notification_type";
    private static final String MESSAGE_KEY = "message";

    /**
     * Only CHAT changes behaviour; any other or missing type is handled like DEFAULT.
     */
    interface MessageType {
        String DEFAULT = "default";
        String CHAT = "chat_message";
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        SharedPreferencesHelper.setPushToken(token);
        // The token is marked unsynced before any upload, so a failed or skipped upload leaves the
        // flag false; when logged out, nothing is sent here.
        SharedPreferencesHelper.setPushTokenSync(false);

        if (SharedPreferencesHelper.isAuth()) {
            sendRegistrationToServer(AppApplication.generationBody());
        }
    }

    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Notifications are dropped entirely while logged out.
        if (new AuthModelProd().isAuth()) {
            showNotification(remoteMessage.getData());
        }
    }

    private void showNotification(Map<String, String> data) {
        String type = data.get(MESSAGE_TYPE);
        if (type == null) {
            type = MessageType.DEFAULT;
        }
        String message = data.get(MESSAGE_KEY);
        // Integer.valueOf throws NumberFormatException when the id is missing or not numeric, so
        // the payload must carry one. Reusing an id replaces the earlier notification that had it.
        Integer notificationId = Integer.valueOf(data.get(NOTIFICATION_ID_KEY));
        String channelId = getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder = createNotificationBuilder(channelId, message);
        notificationBuilder.setContentIntent(getResultPendingIntent(type, notificationId));

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Channels exist only from Android 8. Creating an existing channel again does not
            // reset its lights or vibration, so those settings apply only on first creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(getNotificationChannel(channelId));
            }

            notificationManager.notify(notificationId, notificationBuilder.build());
        }

        sendEvent(type);
    }

    private NotificationCompat.Builder createNotificationBuilder(String channelId, String message) {
        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_z_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(ResourcesHelper.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(getString(R.string.app_name))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    /**
     * Chat opens MessagesForPushActivity with its declared parent stack beneath it; every other
     * type opens TasksActivity alone.
     */
    private PendingIntent getResultPendingIntent(String type, int requestCode) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        if (type.equals(MessageType.CHAT)) {
            Intent intent = new Intent(this, MessagesForPushActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            stackBuilder.addNextIntentWithParentStack(intent);
        } else {
            stackBuilder.addNextIntent(new Intent(this, TasksActivity.class));
        }

        // The notification's id is the request code, so a new notification cancels only the
        // PendingIntent of the one it replaces and older notifications keep their tap action.
        return stackBuilder.getPendingIntent(requestCode, getFlagsForPendingIntent());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationChannel getNotificationChannel(String channelId) {
        String channelName = getString(R.string.notification_channel_name);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
        channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
        channel.enableVibration(true);
        return channel;
    }

    /**
     * Only chat messages trigger this broadcast. Its action is the package name with GET_MESSAGES
     * set to true, so a receiver must filter on that string.
     */
    private void sendEvent(String type) {
        if (type.equals(MessageType.CHAT)) {
            Intent intent = new Intent(this.getPackageName());
            intent.putExtra(Extras.GET_MESSAGES, true);
            sendBroadcast(intent);
        }
    }

    /**
     * The outcome is kept only in the sync flag, true on success and false on error, so
     * getPushTokenSync tells whether the current token reached the server.
     */
    private void sendRegistrationToServer(HashMap<String, Object> body) {
        RetrofitManager.getApiService().device(body).enqueue(new RetrofitCallBackResponse<Device>() {
            @Override
            public void onSuccess(Device response) {
                SharedPreferencesHelper.setPushTokenSync(true);
            }

            @Override
            public void onError(String message) {
                SharedPreferencesHelper.setPushTokenSync(false);
            }
        });
    }

    /**
     * FLAG_CANCEL_CURRENT discards the earlier PendingIntent with the same request code.
     * FLAG_IMMUTABLE exists only from API 23, hence the version check, and it marks the intent as
     * unchangeable by the app that receives it.
     */
    private int getFlagsForPendingIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            return PendingIntent.FLAG_CANCEL_CURRENT;
        }
    }
}
