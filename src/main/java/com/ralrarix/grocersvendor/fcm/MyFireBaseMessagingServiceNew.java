/*
 * Receives Firebase Cloud Messaging data messages and turns each into a system notification.
 * onMessageReceived logs the sender and the data map, then hands the message to sendNotification.
 * That method reads the "message" and "content_available" data keys and builds a notification with
 * the default sound. Tapping the notification opens SplashActivity with content_available as an
 * extra. On Android O and later it also registers a high-importance channel before posting. Any
 * exception while building or posting is caught and printed, so one bad message does not escape
 * the messaging callback.
 */
package com.ralrarix.grocersvendor.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class MyFireBaseMessagingServiceNew extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Log.e is used for both lines, so the sender and full data map show at error level in
        // logcat.
        Log.e("From : ", remoteMessage.getFrom());
        Log.e("Message : ", remoteMessage.getData().toString());


        // The catch below covers every failure in sendNotification, from missing resources to the
        // channel setup, and only prints the stack trace.
        try {
            sendNotification("", remoteMessage, MainActivity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create and show a notification for the received message; tapping it opens the splash screen.
     */
    private void sendNotification(String msg, RemoteMessage message, Class<?> cls) throws UnsupportedEncodingException {
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String title = getString(R.string.app_name);
        // Concatenating with "" turns a missing "message" key, which Map.get returns as null, into
        // the text "null" instead of throwing.
        String subTtitle = "" + message.getData().get("message");
        String order_id = "" + message.getData().get("content_available");
        JSONObject jsonObject = null;
        Map<String, String> params = message.getData();
        jsonObject = new JSONObject((Map) params);

        // With CLEAR_TOP and SINGLE_TOP, an existing SplashActivity in the task has activities
        // above it cleared and gets the intent via onNewIntent, rather than a second copy being
        // started.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("content_available", order_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A time-based request code gives each notification its own PendingIntent, so each
        // keeps its own content_available extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

        long when = System.currentTimeMillis();
        int iconId = getNotificationIcon();
        Uri defaultionSoundUri = null;
        NotificationCompat.Builder mBuilder = null;
        NotificationManager notificationManager;

        // Either branch yields a builder that auto-cancels on tap, plays the default notification
        // sound and tints with notification_icon_color. It uses big-text style, so long messages
        // expand, and the launcher bitmap as the large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            defaultionSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(iconId)
                            .setContentTitle(title)
                            .setContentText(subTtitle)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(subTtitle))
                            .setAutoCancel(true).setWhen(when).setSound(defaultionSoundUri).setColor(getResources().getColor(R.color.notification_icon_color))
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setContentIntent(pendingIntent);

            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        } else {
            defaultionSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(title)
                    .setContentText(subTtitle)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(subTtitle))
                    .setAutoCancel(true).setWhen(when).setSound(defaultionSoundUri).setColor(getResources().getColor(R.color.notification_icon_color))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pendingIntent);

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // From Android O a notification without a valid channel is not shown, so the channel is
        // created and its ID set on the builder before build(). Recreating a channel with an
        // existing ID leaves its sound, vibration and importance as they were first set, so edits
        // to those here reach only fresh installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = null;
            String CHANNEL_ADD_GROUP_ID = getResources().getString(R.string.default_notification_channel_id);
            CharSequence nameadd = getString(R.string.app_name);
            int importanceadd = NotificationManager.IMPORTANCE_HIGH;

            mChannel = new NotificationChannel(CHANNEL_ADD_GROUP_ID, nameadd, importanceadd);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            mChannel.enableVibration(true);
            // The pattern alternates off and on times in milliseconds, starting with a wait. Here
            // that is wait 100, vibrate 200, wait 300, and so on, 2800 ms in all.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // The channel's sound and audio attributes, not the builder's setSound, decide what
            // plays on Android O and later.
            mChannel.setSound(defaultionSoundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build());
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(getResources().getString(R.string.default_notification_channel_id));
        }
        // A time-based ID keeps each message as its own notification instead of replacing the
        // last. The cast keeps only the low 32 bits, and two messages in the same millisecond
        // share an ID, so the second replaces the first.
        notificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());

    }

    /**
     * Returns ic_notification on every API level.
     */
    private int getNotificationIcon() {
        int iconId = R.drawable.ic_notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconId = R.drawable.ic_notification;
        }
        return iconId;
    }
}
