/*
 * Email step of the sign-up flow. Continue reads the field and only checks that it is not blank. A
 * blank value shows an inline error; any other value goes on to the name screen. The back arrow
 * pops the back stack to the previous screen.
 */
package tj.testsapp.ui.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import tj.testsapp.R

class EnterEmailFragment : Fragment() {

    companion object {
        fun newInstance() = EnterEmailFragment()
    }

    private lateinit var continueEnterEmailBtn: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_enter_email, container, false)
        continueEnterEmailBtn = view.findViewById(R.id.continueEnterEmailBtn)
        val emailEdt = view.findViewById<EditText>(R.id.enterEmailEdt)
        // The email is only read for this check; it is never stored or passed on to the next
        // screen.
        continueEnterEmailBtn.setOnClickListener {
            val email = emailEdt.text.toString()
            // Whitespace-only input such as "  " counts as blank. Any non-blank text, even "a",
            // passes, because no format check is made.
            if (email.isBlank()) {
                emailEdt.error = getString(R.string.error_enter_email)
            } else {
                view.findNavController().navigate(R.id.nav_enter_name)
            }
        }
        val navigateBackIv = view.findViewById<ImageView>(R.id.navigateBackIv)
        // Going back keeps no input, since nothing from this screen is saved.
        navigateBackIv.setOnClickListener {
            navigateBackIv.findNavController().popBackStack()
        }
        return view
    }
}
