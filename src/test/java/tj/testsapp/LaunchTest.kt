/*
 * Checks which screen MainActivity reaches after launch for each kind of ads API answer. A show
 * answer with a URL opens the web view on that URL. A "no" answer, an HTTP 500 or a dropped
 * connection opens sign-up. A URL already held in SharedPrefUtils opens the web view without a
 * request. Each test starts as a new install, and AdsApi.answer sets what the shared server
 * returns.
 */
package tj.testsapp

import android.webkit.WebView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tj.testsapp.utils.SharedPrefUtils

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun newInstall() = forgetStoredUrl()

    private fun MainActivity.loadedUrl() = shadowOf(findViewById<WebView>(R.id.openWebView)).lastLoadedUrl

    @Test
    fun showAnswerOpensTheWebViewOnItsUrl() {
        AdsApi.answer(true, "https://example.org/offer")
        val activity = launch(R.id.nav_web_view)
        assertEquals("https://example.org/offer", activity.loadedUrl())
        // The recorded path shows the id query the app sends for its ad check.
        assertEquals("/base.php?id=inft", AdsApi.server.takeRequest().path)
    }

    @Test
    fun noAnswerOpensSignUp() {
        AdsApi.answer(false, null)
        launch(R.id.nav_signup)
    }

    @Test
    fun failingAnswerOpensSignUp() {
        val serverError = MockResponse().setResponseCode(500)
        val serverDown = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        // Each pass launches a new activity against the next failing answer, and each must land on
        // sign-up just as a "no" does.
        for (answer in listOf(serverError, serverDown)) {
            AdsApi.answer = answer
            launch(R.id.nav_signup)
        }
    }

    @Test
    fun storedUrlOpensTheWebViewWithNoRequest() {
        AdsApi.answer(false, null)
        // Taking the count before launch means only requests made by this launch can change it.
        val requests = AdsApi.server.requestCount
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).setLastUrl("https://example.org/kept")
        // With no screen given, launch waits for nothing, so the web view must already show
        // straight from the stored URL.
        val activity = launch()
        assertEquals(R.id.nav_web_view, activity.screen)
        assertEquals("https://example.org/kept", activity.loadedUrl())
        // Gives any background request 300 ms to reach the server before the count is compared.
        Thread.sleep(300)
        assertEquals(requests, AdsApi.server.requestCount)
    }
}
