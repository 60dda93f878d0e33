package tj.testsapp.services

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import tj.testsapp.R

class NotificationHandler(val context: Context) {

    private val defaultNotificationChannelId: String = "defaultChannel"

    /**
     * Any scheduleType other than "once", null included, takes the repeating path. A new call for
     * the same type replaces that type's earlier alarm.
     */
    fun scheduleNotification(notification: Notification, scheduleType: String?) {
        // Each schedule type has its own request code and notification id: with one for both, the
        // second PendingIntent replaced the first, and AlarmManager kept only the second alarm.
        val notificationId = if (scheduleType == "once") 1 else 2
        val notificationIntent = Intent(context, MyNotificationPublisherReceiver::class.java)
        notificationIntent.putExtra(MyNotificationPublisherReceiver.NOTIFICATION_ID, notificationId)
        notificationIntent.putExtra(MyNotificationPublisherReceiver.NOTIFICATION, notification)
        // FLAG_UPDATE_CURRENT swaps the new notification into an existing PendingIntent with the
        // same request code, since extras don't count toward matching.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // two hours from now
        val futureInMillis = SystemClock.elapsedRealtime() + 7200000L
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)!!
        if (scheduleType == "once") {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent)
        } else {
            // every two days, starting two days after the first delay
            alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                futureInMillis + 172800000L,
                172800000L,
                pendingIntent
            )
        }
    }

    /**
     * The content text becomes the notification title.
     */
    fun getNotification(content: String): Notification {
        // NotificationCompat ignores the channel below API 26.
        val builder = NotificationCompat.Builder(context, defaultNotificationChannelId)
        builder.setContentTitle(content)
        builder.setSmallIcon(R.drawable.ic_launcher_foreground)
        builder.setAutoCancel(true)
        // This replaces the channel given to the builder, so the notification uses the channel
        // that MyNotificationPublisherReceiver creates.
        builder.setChannelId(NOTIFICATION_CHANNEL_ID)
        return builder.build()
    }

    /**
     * Must match the channel that MyNotificationPublisherReceiver creates, or posting fails on API
     * 26+.
     */
    companion object {
        const val NOTIFICATION_CHANNEL_ID = "10001"
    }
}
