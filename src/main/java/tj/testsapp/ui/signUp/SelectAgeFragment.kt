/*
 * Shows the age-range step of sign-up by inflating a layout with four checkboxes, a continue
 * button and a back arrow, and wiring their clicks inside onCreateView. The continue handler reads
 * the checkbox states when it is clicked, so no selection is stored between clicks. At least one
 * ticked box moves on to the email step; otherwise a short toast asks for a choice. The back arrow
 * pops the navigation back stack.
 */
package tj.testsapp.ui.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import tj.testsapp.R

class SelectAgeFragment : Fragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before the view is created
     * throws.
     */
    private lateinit var continueSelectAgeRangeBtn: Button

    companion object {
        fun newInstance() = SelectAgeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select_age, container, false)
        continueSelectAgeRangeBtn = view.findViewById(R.id.continueSelectAgeRangeBtn)
        val firstAgeRangeCb = view.findViewById<CheckBox>(R.id.firstAgeRangeCb)
        val secondAgeRangeCb = view.findViewById<CheckBox>(R.id.secondAgeRangeCb)
        val thirdAgeRangeCb = view.findViewById<CheckBox>(R.id.thirdAgeRangeCb)
        val fourAgeRangeCb = view.findViewById<CheckBox>(R.id.fourAgeRangeCb)
        continueSelectAgeRangeBtn.setOnClickListener {
            var counter = 0
            if (firstAgeRangeCb.isChecked)
                counter += 1
            if (secondAgeRangeCb.isChecked)
                counter += 1
            if (thirdAgeRangeCb.isChecked)
                counter += 1
            if (fourAgeRangeCb.isChecked)
                counter += 1
            // Any count from 1 to 4 passes, while none ticked gives 0 and shows the toast.
            if (counter > 0) {
                view.findNavController().navigate(R.id.nav_enter_email)
            } else {
                Toast.makeText(requireContext(), getString(R.string.error_pick_age_range), Toast.LENGTH_SHORT).show()
            }
        }
        val navigateBackIv = view.findViewById<ImageView>(R.id.navigateBackIv)
        navigateBackIv.setOnClickListener {
            navigateBackIv.findNavController().popBackStack()
        }
        return view
    }
}
