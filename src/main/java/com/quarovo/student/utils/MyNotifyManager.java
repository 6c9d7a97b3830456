/*
 * Posts a status-bar notification for each push message and adds its own vibration and tone.
 * showPushNotification builds a notification whose tap sends a broadcast, carrying the PushResult,
 * to NotifyReceiver. It then calls vibrateAndPlayTone, which follows the ringer mode and skips
 * feedback within 2 seconds of the last time, tracked in the shared AppConfig.startTime. The
 * system services and the default notification ringtone are fetched once, in the constructor, and
 * reused for every message.
 */
package com.quarovo.student.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quarovo.student.AppConfig;
import com.quarovo.student.R;
import com.quarovo.student.broadcast.NotifyReceiver;
import com.quarovo.student.network.gsonbean.result.PushResult;

public class MyNotifyManager {
    private static final String TAG = "MyNotifyManager";

    private Context context;

    private AudioManager audioManager;
    private Vibrator vibrator;
    private Ringtone ringtone;

    public MyNotifyManager(Context context) {
        this.context = context;

        audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        ringtone = RingtoneManager.getRingtone(this.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    public void showPushNotification(PushResult pushResult) {
        AppLog.info(TAG, "----->pushResult: " + pushResult);

        Long tamp = System.currentTimeMillis();
        //通知用的标识符要不一样，不然后面的通知会顶替前面的通知
        int notifyId = tamp.intValue();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The package name is used as the channel id, so all push notifications share one
            // channel.
            String notifyId0 = context.getPackageName();

            Intent notifyIntent = new Intent("com.quarovo.student.Intent.ACTION_NOTIFICATION_CLICK");
            notifyIntent.putExtra("push_data", pushResult);
            notifyIntent.setClass(context, NotifyReceiver.class);
            // FLAG_UPDATE_CURRENT overwrites the extras of a matching PendingIntent, so the
            // distinct request code is what keeps each notification's own push data.
            PendingIntent stackBuilderIntent = PendingIntent.getBroadcast(context, notifyId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context, notifyId0);
            compatBuilder.setSmallIcon(R.drawable.push);
            // A null or empty title falls back to the app name; the content text is used as given.
            if (TextUtils.isEmpty(pushResult.title)) {
                compatBuilder.setContentTitle(context.getString(R.string.app_name));
            } else {
                compatBuilder.setContentTitle(pushResult.title);
            }
            compatBuilder.setContentText(pushResult.content);
            compatBuilder.setContentIntent(stackBuilderIntent);
            compatBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            compatBuilder.setAutoCancel(true);
            // Channels exist only from Android O, and creating an existing channel id again does
            // not add a second channel, so this runs on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(notifyId0, TAG, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            compatBuilder.setChannelId(notifyId0);
            notificationManager.notify(notifyId, compatBuilder.build());

            vibrateAndPlayTone();
        }
    }

    private void vibrateAndPlayTone() { // NOT notify, invisible in status bar
        long currTimestamp = System.currentTimeMillis();
        // Feedback plays only if more than 2000 ms have passed since AppConfig.startTime was last
        // set, so a burst of pushes vibrates once. The timestamp is reset inside the try block,
        // before vibrating, even if vibrate or play then throws.
        if (currTimestamp - AppConfig.startTime > 2000) {
            boolean isVibrate = true;
            boolean isSound = true;

            // 取得声音效果属性：普通、静音和振动
            int currentRingerMode = audioManager.getRingerMode();
            if (currentRingerMode == AudioManager.RINGER_MODE_SILENT) { // no vibrate, no tone
                AppLog.info(TAG, "----->RINGER_MODE_SILENT");
                isVibrate = false;
                isSound = false;
            } else if (currentRingerMode == AudioManager.RINGER_MODE_VIBRATE) { // only vibrate
                AppLog.info(TAG, "----->RINGER_MODE_VIBRATE");
                isSound = false;
            } else {
                AppLog.info(TAG, "----->RINGER_MODE_NORMAL");
            }

            try {
                AppConfig.startTime = System.currentTimeMillis();

                if (isVibrate) {
                    long[] pattern = {0, 180, 80, 120}; // 0:delay; 180:vibrate length; 80:wait length; 120:vibrate length
                    vibrator.vibrate(pattern, -1); // -1:play once; 0:loop
                }

                // A tone that is already playing is not restarted, and the delayed stop is
                // scheduled only when a tone is started here.
                if (isSound && !ringtone.isPlaying()) {
                    ringtone.play();

                    stopRingtoneAfterDelay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLog.info(TAG, "----->vibrateAndPlayTone within 2 seconds, skip play ringtone");
        }
    }



    /**
     * Only on devices whose manufacturer string contains the checked name does a background thread
     * stop the tone after 3000 ms; on other devices the tone plays to its own end.
     */
    private void stopRingtoneAfterDelay() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.toLowerCase().contains("samsung")) {
            AppLog.info(TAG, "----->special process for samsung stop ringtone");
            final Thread delayThread = new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);

                        if (ringtone.isPlaying()) {
                            ringtone.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            delayThread.start();
        }
    }
}
