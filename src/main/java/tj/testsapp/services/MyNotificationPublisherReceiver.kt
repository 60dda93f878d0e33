/*
 * Posts the notification carried by an alarm broadcast. It reads the Notification and its id from
 * the intent extras under the companion keys. On Android O and later it makes sure the channel
 * named by NotificationHandler exists, then shows the notification under that id.
 */
package tj.testsapp.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class MyNotificationPublisherReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationManager = context!!
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notification: Notification = intent!!.getParcelableExtra(NOTIFICATION)!!
        // A missing id falls back to 0, and posting again with the same id replaces the earlier
        // notification.
        val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NotificationHandler.NOTIFICATION_CHANNEL_ID,
                "NOTIFICATION_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(notificationId, notification)
    }

    companion object {
        const val NOTIFICATION_ID = "my_notification_id"
        const val NOTIFICATION = "notification"
    }
}
