/*
 * Empty ViewModel that WebViewFragment obtains, holding no state.
 */
package tj.testsapp.ui.webview

import androidx.lifecycle.ViewModel

class WebViewViewModel : ViewModel() {


}
