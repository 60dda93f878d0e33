/*
 * Shows the relationship-status step of sign-up, where onCreateView looks up and wires five
 * checkboxes, a continue button and a back arrow. Pressing continue counts the ticked boxes at
 * that moment. It moves to the final screen only when the count is between one and three, and any
 * other count shows a short error toast. The back arrow pops the navigation back stack, and the
 * fragment keeps no choice after leaving.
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

class SelectRelationshipStatusFragment : Fragment() {

    private lateinit var continueSelectRelationshipStatusBtn: Button

    companion object {
        fun newInstance() = SelectRelationshipStatusFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select_relationship_status, container, false)
        continueSelectRelationshipStatusBtn = view.findViewById(R.id.continueSelectRelationshipStatusBtn)
        val lifetimePartnerChb = view.findViewById<CheckBox>(R.id.lifetimePartnerStatusCb)
        val friendChb = view.findViewById<CheckBox>(R.id.friendStatusCb)
        val soulmateChb = view.findViewById<CheckBox>(R.id.soulmateStatusCb)
        val flirtmateChb = view.findViewById<CheckBox>(R.id.flirtmateStatusCb)
        val notSureChb = view.findViewById<CheckBox>(R.id.notSureStatusCb)
        continueSelectRelationshipStatusBtn.setOnClickListener {
            // Reset to zero on each click, so the check always reflects the boxes as they are at
            // that moment.
            var counter = 0
            if (lifetimePartnerChb.isChecked)
                counter += 1
            if (friendChb.isChecked)
                counter += 1
            if (soulmateChb.isChecked)
                counter += 1
            if (flirtmateChb.isChecked)
                counter += 1
            if (notSureChb.isChecked)
                counter += 1
            // The range is inclusive: two ticked gives 2 and navigates, while zero, four or five
            // ticked falls through to the toast.
            if (counter in 1..3) {
                view.findNavController().navigate(R.id.nav_final_screen)
            } else {
                Toast.makeText(requireContext(),getString(R.string.error_relationship_status),Toast.LENGTH_SHORT).show()
            }
        }
        val navigateBackIv = view.findViewById<ImageView>(R.id.navigateBackIv)
        navigateBackIv.setOnClickListener {
            navigateBackIv.findNavController().popBackStack()
        }
        return view
    }
}
