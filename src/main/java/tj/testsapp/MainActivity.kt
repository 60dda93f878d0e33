/*
 * Hosts the navigation graph in one layout and handles back itself: fragments pushed directly on
 * the activity's fragment manager are popped first; otherwise the nav controller pops, except on
 * the signup and final screens, where back closes the activity.
 */
package tj.testsapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController

class MainActivity : AppCompatActivity() {

    private lateinit var navController: NavController


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // This must run after setContentView, because the nav host fragment is looked up in the
        // inflated layout.
        navController = findNavController(R.id.nav_host_fragment)
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount < 1) {
            if (navController.currentDestination!!.id == R.id.nav_signup
                || navController.currentDestination!!.id == R.id.nav_final_screen) {
                finish()
            } else {
                navController.popBackStack()
            }
        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
