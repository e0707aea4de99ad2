/*
 * Posts a notification for incoming chat messages through one shared Notifier. Its count grows
 * with every message and appears in the title of a single notification that each new message
 * replaces.
 */
package com.quaneza.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.quaneza.application.FZApplication;

/** Chat helper: tells the user about chat messages that arrive. */
public class DemoHelper {
    /**
     * A single instance keeps one Notifier, so the count holds for as long as the process lives.
     */
    private static final DemoHelper INSTANCE = new DemoHelper();
    private final Notifier notifier = new Notifier();

    public static DemoHelper getInstance() { return INSTANCE; }

    public Notifier getNotifier() { return notifier; }

    public static class Notifier {
        private int count;

        /** One notification, counting the messages received. */
        public void onNewMsg(EMMessage message) {
            Context context = FZApplication.getContext();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, a notification needs a channel. Creating the chat channel again
                // with the same id leaves the existing channel as it is.
                manager.createNotificationChannel(new NotificationChannel("chat", "消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The fixed id 1 replaces the previous notification. count is raised before use, so
            // the third message shows 你有3条新消息.
            manager.notify(1, new NotificationCompat.Builder(context, "chat").setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle("你有" + ++count + "条新消息").setAutoCancel(true).build());
        }
    }
}
