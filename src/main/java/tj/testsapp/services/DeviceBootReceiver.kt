/*
 * Once boot completes, schedules a repeating wake-up alarm that broadcasts to
 * MyNotificationPublisherReceiver. The broadcast carries notification id 2 and a ready-built
 * notification titled with a new-message text, which that receiver then posts.
 */
package tj.testsapp.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DeviceBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Kotlin's equals on a nullable receiver is false for a null intent or action, so every
        // other broadcast does nothing.
        if (intent?.action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            val alarmIntent = PendingIntent.getBroadcast(
                context, 0,
                Intent(context, MyNotificationPublisherReceiver::class.java)
                    // The repeating message, under its id in NotificationHandler
                    .putExtra(MyNotificationPublisherReceiver.NOTIFICATION_ID, 2)
                    .putExtra(
                        MyNotificationPublisherReceiver.NOTIFICATION,
                        NotificationHandler(context!!).getNotification("You have (1) new message")
                    ), 0
            )
            // With inexact repeating, the system may shift deliveries, so the period is not exact.
            val am: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // repeats every 8 seconds
            am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                8000L, alarmIntent
            )
        }
    }
}
