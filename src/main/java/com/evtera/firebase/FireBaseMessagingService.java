/*
 * Turns each incoming push into one system notification. onMessageReceived logs the message's map,
 * reads its "mp_cta" entry as a URI for an ACTION_VIEW intent, and passes the title and body it
 * takes from the message to showNotification. Any failure along the way is logged, and no
 * notification is shown.
 */
package com.evtera.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class FireBaseMessagingService extends FirebaseMessagingService {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.SERVICE, this);

    public void showNotification(Context context, String title, String body, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String notificationChannelId = "CHANNEL_ID";
        // Without a NotificationManager nothing can be posted, so the method returns before
        // building anything.
        if (notificationManager == null) {
            return;
        }
        // Channels exist only from Android O onward; creating a channel that already exists with
        // this id changes nothing, so it runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId).setSmallIcon(R.drawable.notification_icon)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_icon))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        // The notification id is always 0, so each new message replaces the one already shown
        // instead of adding another.
        notificationManager.notify(0, builder.build());
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map data = message.b();
        logger.debug("Received remote message: " + data.toString());

        try {
            // JSONObject reads the data map directly; getString throws when mp_cta is absent, and
            // the catch below turns that into a logged error.
            JSONObject json = new JSONObject(data);
            // requireNonNull turns a null result from message.c() into a NullPointerException,
            // which the catch below handles.
            String MESSAGE = Objects.requireNonNull(message.c()).a();
            String TITLE = message.a();
            String CTA = json.getString("mp_cta");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CTA));
            showNotification(getApplicationContext(), TITLE, MESSAGE, intent);
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
