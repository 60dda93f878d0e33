/*
 * Shows the sign-up entry screen, where a button goes to the birthday step and a text label goes
 * to sign-in, both through the fragment's NavController.
 */
package tj.testsapp.ui.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import tj.testsapp.R

class SignUpFragment : Fragment() {

    private lateinit var enterSignUpBtn: Button
    private lateinit var labelSignInTv: TextView

    companion object {
        fun newInstance() = SignUpFragment()
    }

    private lateinit var viewModel: SignUpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)
        enterSignUpBtn = view.findViewById(R.id.enterSignUpBtn)
        labelSignInTv = view.findViewById(R.id.labelSignInTv)
        // Returning false leaves every key event unconsumed, so default handling proceeds as if no
        // listener were set.
        view.setOnKeyListener { _, _, _ ->
            return@setOnKeyListener false
        }
        enterSignUpBtn.setOnClickListener {
            // Uses the fragment-level findNavController, unlike the view-based lookup in the other
            // screens.
            findNavController().navigate(R.id.nav_birthday)
        }
        labelSignInTv.setOnClickListener {
            findNavController().navigate(R.id.nav_signin)
        }
        return view
    }
}
