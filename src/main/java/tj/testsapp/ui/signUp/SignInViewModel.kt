package tj.testsapp.ui.signUp

import androidx.lifecycle.ViewModel

/**
 * Declares no state or behaviour; SignInFragment obtains it in onActivityCreated.
 */
class SignInViewModel : ViewModel() {

}
