/*
 * Keeps a flag and the last shown URL in one private SharedPreferences file, reached through a
 * lazily created shared instance. Each setter takes the shared editor, puts one value and commits
 * synchronously; getters read the preferences directly.
 */
package tj.testsapp.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPrefUtils(context: Context) {
    companion object {
        const val PREFERENCES = "TestAppSharedPrefs"

        const val KEY_HAS_OPENED_WEBVIEW = "key_has_opened_webview"
        const val KEY_LAST_URL = "key_last_url"

        private var sharedPrefUtils: SharedPrefUtils? = null

        /**
         * Only the first caller's context is kept; later calls ignore their argument and return
         * that instance.
         */
        fun getInstance(context: Context): SharedPrefUtils {
            if (sharedPrefUtils == null) sharedPrefUtils = SharedPrefUtils(context)
            return sharedPrefUtils!!
        }
    }

    private var sharedPref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    init {
        sharedPref = context.getSharedPreferences(
            PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun doEdit() {
        // The editor is created once and reused by every setter.
        if (editor == null) {
            editor = sharedPref?.edit()
        }
    }

    private fun doCommit() {
        editor?.apply {
            commit()
        }
    }

    fun setHasOpenedWebView(hasAccepted: Boolean) {
        doEdit()
        editor?.putBoolean(KEY_HAS_OPENED_WEBVIEW, hasAccepted)
        doCommit()
    }

    fun isOpenedWebView(): Boolean? {
        return sharedPref?.getBoolean(KEY_HAS_OPENED_WEBVIEW, false)
    }

    fun setLastUrl(urlToDisplay: String) {
        doEdit()
        editor?.putString(KEY_LAST_URL, urlToDisplay)
        doCommit()
    }

    fun getLastUrl(): String? {
        return sharedPref?.getString(KEY_LAST_URL, null)
    }

}
