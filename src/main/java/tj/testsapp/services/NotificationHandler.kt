package tj.testsapp.services

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import androidx.core.content.ContextCompat

class NotificationHandler(val context: Context) {

    fun scheduleNotification(notification: Notification, scheduleType: String?) {
        val notificationIntent = Intent(context, MyNotificationPublisherReceiver::class.java)
        notificationIntent.putExtra(MyNotificationPublisherReceiver.NOTIFICATION_ID, 1)
        notificationIntent.putExtra(MyNotificationPublisherReceiver.NOTIFICATION, notification)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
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

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "10001"
    }
}
