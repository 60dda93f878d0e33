/*
 * Birthday step of the sign-up flow. The back arrow pops the back stack to the previous screen.
 * Continue always goes on to the age-range screen; nothing on this screen is read, checked or
 * saved first.
 */
package tj.testsapp.ui.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import tj.testsapp.R

class BirthdayFragment : Fragment() {

    companion object {
        fun newInstance() = BirthdayFragment()
    }

    private lateinit var continueBirthDayBtn: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_birthday, container, false)
        continueBirthDayBtn = view.findViewById(R.id.continueBirthDayBtn)
        val navigateBack = view.findViewById<ImageView>(R.id.navigateBackIv)

        // Popping returns to whatever screen pushed this one, rather than to a fixed destination.
        navigateBack.setOnClickListener {
            navigateBack.findNavController().popBackStack()
        }

        // No input is checked here, so every tap moves forward.
        continueBirthDayBtn.setOnClickListener {
            view.findNavController().navigate(R.id.nav_age_range)
        }

        return view
    }
}
