/*
 * Clears the app's shown notifications through the system NotificationManager, reached from the
 * given context; nothing is kept or returned.
 */
package com.dalleRel.resmigazete.firebase;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    /**
     * Removes every notification the app has shown.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
