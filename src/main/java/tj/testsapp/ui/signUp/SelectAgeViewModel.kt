/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package tj.testsapp.ui.signUp

import androidx.lifecycle.ViewModel

class SelectAgeViewModel : ViewModel() {

}
