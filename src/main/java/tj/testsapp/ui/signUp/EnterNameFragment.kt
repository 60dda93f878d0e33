/*
 * Name step of the sign-up flow, between email and relationship status. Continue only moves on
 * when the name field is not blank; otherwise it shows an inline error on the field. The back
 * arrow pops the back stack to the previous screen.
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

class EnterNameFragment : Fragment() {

    companion object {
        fun newInstance() = EnterNameFragment()
    }

    private lateinit var continueEnterNameBtn: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_enter_name, container, false)
        continueEnterNameBtn = view.findViewById(R.id.continueEnterNameBtn)
        val nameEdt = view.findViewById<EditText>(R.id.enterNameEdt)
        // The name is read fresh on each tap and used only for the blank check; it is not saved or
        // passed on.
        continueEnterNameBtn.setOnClickListener {
            val name = nameEdt.text.toString()
            // Input made only of spaces or tabs is blank and is rejected. Any other text, such as
            // "x", is accepted without further checks.
            if (name.isBlank()) {
                nameEdt.error = getString(R.string.error_enter_name)
            } else {
                view.findNavController().navigate(R.id.nav_relationship_status)
            }
        }
        val navigateBackIv = view.findViewById<ImageView>(R.id.navigateBackIv)
        // Popping the back stack returns to the previous step.
        navigateBackIv.setOnClickListener {
            navigateBackIv.findNavController().popBackStack()
        }
        return view
    }
}
