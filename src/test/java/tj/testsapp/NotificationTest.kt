/*
 * Checks the alarms and notifications the app sets up. A first visit to the web view stores the
 * URL and schedules two alarms, and firing them posts two notifications on channel "10001". A boot
 * broadcast schedules one repeating alarm. The alarm and notification shadows come from the
 * application context, so they see what the app schedules and posts during the test. Each
 * notification travels inside its alarm's PendingIntent under
 * MyNotificationPublisherReceiver.NOTIFICATION, which is where title() reads it.
 */
package tj.testsapp

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import tj.testsapp.services.DeviceBootReceiver
import tj.testsapp.services.MyNotificationPublisherReceiver
import tj.testsapp.utils.SharedPrefUtils

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notificationManager = context.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(notificationManager)

    @Before
    fun newInstall() = forgetStoredUrl()

    /**
     * Reads the title of the Notification carried as an extra in the alarm's PendingIntent; the !!
     * fails the test if the alarm carries none.
     */
    private fun ScheduledAlarm.title() = shadowOf(operation).savedIntent
        .getParcelableExtra<Notification>(MyNotificationPublisherReceiver.NOTIFICATION)!!
        .extras.getString(Notification.EXTRA_TITLE)

    private fun firstVisit(): MainActivity {
        AdsApi.answer(true, "https://example.org/offer")
        return launch(R.id.nav_web_view)
    }

    @Test
    fun firstVisitStoresTheUrlAndSchedulesBothNotifications() {
        val web = firstVisit().findViewById<WebView>(R.id.openWebView)
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled)
        assertEquals("https://example.org/offer", SharedPrefUtils.getInstance(context).getLastUrl())

        assertEquals(2, alarms.scheduledAlarms.size)
        // Sorting by interval puts the one-shot alarm, with interval 0, first and the repeating
        // one second.
        val (once, repeating) = alarms.scheduledAlarms.sortedBy { it.interval }
        // 7_200_000 ms is two hours (2 × 60 × 60 × 1000). The comparison holds only while the
        // clock stands where it stood when the alarm was set.
        assertEquals(SystemClock.elapsedRealtime() + 7_200_000L, once.triggerAtTime)
        assertEquals(0L, once.interval)
        assertEquals("You have a new match", once.title())
        // 172_800_000 ms is 48 hours (48 × 3_600_000).
        assertEquals(172_800_000L, repeating.interval)
        assertEquals("You have (1) new message", repeating.title())

        // A second launch, with the URL now stored, must not add alarms, so the count stays at 2.
        launch(R.id.nav_web_view)
        assertEquals(2, alarms.scheduledAlarms.size)
    }

    @Test
    fun firedAlarmsPostTheirNotificationsOnChannel10001() {
        firstVisit()
        // fireAlarm sends each alarm's PendingIntent, and idle() then lets the receivers run on
        // the main looper.
        alarms.scheduledAlarms.forEach { alarms.fireAlarm(it) }
        idle()
        assertNotNull(notificationManager.getNotificationChannel("10001"))
        assertEquals(
            setOf("You have a new match", "You have (1) new message"),
            notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet()
        )
        assertTrue(notifications.allNotifications.all { it.channelId == "10001" })
    }

    @Test
    fun bootSetsARepeatingAlarmThatPostsTheNewMessage() {
        // Handing the receiver a broadcast other than boot completed must schedule nothing.
        DeviceBootReceiver().onReceive(context, Intent(Intent.ACTION_TIME_CHANGED))
        assertEquals(0, alarms.scheduledAlarms.size)

        // This time the broadcast goes through the context, and idle() delivers it to the
        // receiver.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        val alarm = alarms.scheduledAlarms.single()
        // The boot alarm repeats every 8000 ms, unlike the 48-hour alarm from a first visit.
        assertEquals(8000L, alarm.interval)
        alarms.fireAlarm(alarm)
        idle()
        val posted = notifications.allNotifications.single()
        assertEquals("You have (1) new message", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("10001", posted.channelId)
    }
}
