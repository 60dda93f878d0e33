package tj.testsapp

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tj.testsapp.utils.SharedPrefUtils

/** The ads API for the whole test JVM: ApiClient keeps the first base URL that it is given. */
object AdsApi {
    /**
     * The test thread sets this and MockWebServer's dispatcher thread reads it, so a new answer
     * must be visible there.
     */
    @Volatile
    var answer = MockResponse()
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer
        }
        start()
    }

    init {
        System.setProperty("ads.api.base", server.url("/").toString())
    }

    fun answer(show: Boolean, url: String?) {
        answer = MockResponse().setBody(
            """{"AdBody":[],"requestAdUser":$show,"urlToDisplay":${url?.let { "\"$it\"" }}}"""
        )
    }
}

/** A new install: SharedPrefUtils keeps its first instance, and with it the prefs of an earlier test. */
fun forgetStoredUrl() {
    // The field is static, so the receiver is null. Clearing it makes the next getInstance build a
    // new instance.
    SharedPrefUtils::class.java.getDeclaredField("sharedPrefUtils").apply { isAccessible = true }.set(null, null)
}

/** Starts MainActivity as the launcher does, then runs the main looper until [screen] shows. */
fun launch(screen: Int? = null): MainActivity {
    AdsApi.server // starts the ads API and points ApiClient at it before the app asks
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    if (screen != null) idleUntil { activity.screen == screen }
    return activity
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleUntil(done: () -> Boolean) {
    // The wait is 10 s; after that, check throws IllegalStateException("timed out").
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // The sleep gives worker threads time to post their results; idle() then runs them on the
        // main looper.
        Thread.sleep(20)
        idle()
    }
}

/**
 * This is null when the nav controller has no current destination.
 */
val MainActivity.screen get() = findNavController(R.id.nav_host_fragment).currentDestination?.id

/**
 * The !! throws if no primary navigation fragment is set yet.
 */
val MainActivity.shown: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/** Taps a view of the screen that shows, and lets the main looper run what it starts. */
fun MainActivity.tap(id: Int) {
    shown.requireView().findViewById<View>(id).performClick()
    idle()
}
