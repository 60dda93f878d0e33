package tj.testsapp

import android.webkit.WebView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * The start. Android hosts this app; here Robolectric does the host's part: it starts MainActivity,
 * runs the main looper until the ad check has answered, and prints which screen shows.
 * Run: mvn test-compile exec:exec [-Dads.api.base=http://127.0.0.1:8089/] (not part of the test suite).
 */
fun main(args: Array<String>) {
    // Stands for the device's VM: Retrofit then calls back on the main looper
    System.setProperty("java.vm.name", "Dalvik")
    // args[0] is required; without it this throws before any test runs.
    System.setProperty("ads.api.base", args[0])
    val result = JUnitCore.runClasses(Launch::class.java)
    result.failures.forEach { println(it.trace) }
    // The exit code is 0 only when the test passed. exitProcess also ends threads that the run
    // left open.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The check has 30 s timeouts; a check that fails opens sign-up as a "no" does
        val deadline = System.currentTimeMillis() + 35_000
        // The loop stops at the first screen other than nav_main, or after 35 s while the main
        // screen still shows.
        while (activity.screen == R.id.nav_main && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        // The !! throws if there is no destination. The entry name is the id's name, e.g.
        // "nav_signup".
        println("Screen: " + activity.resources.getResourceEntryName(activity.screen!!))
        if (activity.screen == R.id.nav_web_view) {
            println("URL: " + shadowOf(activity.findViewById<WebView>(R.id.openWebView)).lastLoadedUrl)
        }
    }
}
