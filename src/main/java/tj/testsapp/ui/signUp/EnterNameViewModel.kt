package tj.testsapp.ui.signUp

import androidx.lifecycle.ViewModel

/**
 * Has no state or logic of its own.
 */
class EnterNameViewModel : ViewModel() {

}
