package tj.testsapp.ui.signUp

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import tj.testsapp.R

class FinalScreenFragment : Fragment() {

    companion object {
        fun newInstance() = FinalScreenFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_final_screen, container, false)
        // A back key's release sends the user to the sign-up start, once per press. Returning
        // false leaves the event unconsumed, so default handling still runs.
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                findNavController().navigate(R.id.nav_signup)
            }
            return@setOnKeyListener false
        }
        return view
    }
}
