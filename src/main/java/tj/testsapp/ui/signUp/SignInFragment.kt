/*
 * Shows the sign-in screen. onCreateView wires a back arrow that pops the navigation back stack
 * and a submit button whose only action is a long error toast, with no navigation. A
 * SignInViewModel is fetched afterwards in onActivityCreated.
 */
package tj.testsapp.ui.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import tj.testsapp.R

class SignInFragment : Fragment() {

    private lateinit var submitSignInBtn: Button
    companion object {
        fun newInstance() = SignInFragment()
    }

    /**
     * Set in onActivityCreated, which runs after onCreateView, so it is not yet available while
     * onCreateView runs.
     */
    private lateinit var viewModel: SignInViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)
        submitSignInBtn = view.findViewById(R.id.submitSignInBtn)
        val navigateBackIv = view.findViewById<ImageView>(R.id.navigateBackIv)
        navigateBackIv.setOnClickListener {
            navigateBackIv.findNavController().popBackStack()
        }
        submitSignInBtn.setOnClickListener {
            Toast.makeText(requireContext(),getString(R.string.sign_in_error),Toast.LENGTH_LONG).show()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned after configuration changes.
        viewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)
    }

}
