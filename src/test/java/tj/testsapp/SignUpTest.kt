/*
 * Walks the sign-up flow screen by screen by tapping views of whichever fragment the nav host
 * shows. It checks that each step refuses to go on until its input is valid. Before each test the
 * stored URL is forgotten and the ads API answers "no", so launch ends on sign-up. The refused
 * helper compares the toast text and the screen around a tap, while text fields report their
 * errors through EditText.error. The sign-in screen and back navigation are checked too: back
 * either pops a screen or finishes the activity.
 */
package tj.testsapp

import android.widget.CheckBox
import android.widget.EditText
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @Before
    fun newUser() {
        forgetStoredUrl()
        AdsApi.answer(false, null)
    }

    /**
     * Sets the checkboxes directly instead of clicking them, so only the later continue tap reads
     * their state.
     */
    private fun MainActivity.check(vararg ids: Int) = ids.forEach { shown.requireView().findViewById<CheckBox>(it).isChecked = true }

    private fun MainActivity.type(id: Int, text: String) = shown.requireView().findViewById<EditText>(id).also { it.setText(text) }

    /** Taps [button] and asserts that the screen stays and shows [toast]. */
    private fun MainActivity.refused(button: Int, toast: Int) {
        val screen = screen
        // Clears earlier toasts, so a toast from a previous step cannot pass the check.
        ShadowToast.reset()
        tap(button)
        assertEquals(getString(toast), ShadowToast.getTextOfLatestToast())
        assertEquals(screen, this.screen)
    }

    @Test
    fun signUpRunsToTheFinalScreenPastItsChecks() {
        val activity = launch(R.id.nav_signup)
        activity.tap(R.id.enterSignUpBtn)
        assertEquals(R.id.nav_birthday, activity.screen)
        // The birthday screen goes on with no input.
        activity.tap(R.id.continueBirthDayBtn)

        // With no age range checked, continue is refused.
        activity.refused(R.id.continueSelectAgeRangeBtn, R.string.error_pick_age_range)
        activity.check(R.id.thirdAgeRangeCb)
        activity.tap(R.id.continueSelectAgeRangeBtn)

        // Whitespace alone counts as no email, and the error is set on the field.
        val email = activity.type(R.id.enterEmailEdt, "  ")
        activity.tap(R.id.continueEnterEmailBtn)
        assertEquals(activity.getString(R.string.error_enter_email), email.error)
        activity.type(R.id.enterEmailEdt, "ann@example.org")
        activity.tap(R.id.continueEnterEmailBtn)

        // An empty name is refused the same way, with the name error on the field.
        val name = activity.type(R.id.enterNameEdt, "")
        activity.tap(R.id.continueEnterNameBtn)
        assertEquals(activity.getString(R.string.error_enter_name), name.error)
        activity.type(R.id.enterNameEdt, "Ann")
        activity.tap(R.id.continueEnterNameBtn)

        activity.refused(R.id.continueSelectRelationshipStatusBtn, R.string.error_relationship_status)
        // Four statuses checked at once are refused with the same toast as none. With friend
        // unchecked, the remaining three pass to the final screen.
        activity.check(R.id.lifetimePartnerStatusCb, R.id.friendStatusCb, R.id.soulmateStatusCb, R.id.notSureStatusCb)
        activity.refused(R.id.continueSelectRelationshipStatusBtn, R.string.error_relationship_status)
        activity.shown.requireView().findViewById<CheckBox>(R.id.friendStatusCb).isChecked = false
        activity.tap(R.id.continueSelectRelationshipStatusBtn)
        assertEquals(R.id.nav_final_screen, activity.screen)
    }

    @Test
    fun signInLabelOpensSignInWhoseSubmitAlwaysFails() {
        val activity = launch(R.id.nav_signup)
        activity.tap(R.id.labelSignInTv)
        // Submit is refused with sign_in_error even though no fields were filled.
        activity.refused(R.id.submitSignInBtn, R.string.sign_in_error)
        assertEquals(R.id.nav_signin, activity.screen)
    }

    @Test
    fun backArrowPopsAndDeviceBackFinishesOnSignUpAndFinalScreen() {
        val activity = launch(R.id.nav_signup)
        activity.tap(R.id.enterSignUpBtn)
        activity.tap(R.id.continueBirthDayBtn)
        // The back arrow on the age-range screen pops to birthday.
        activity.tap(R.id.navigateBackIv)
        assertEquals(R.id.nav_birthday, activity.screen)
        // Device back on birthday pops to sign-up. On sign-up itself it finishes the activity
        // instead.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.nav_signup, activity.screen)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        val again = launch(R.id.nav_signup)
        // Navigates straight to the final screen, skipping the steps, to check its back handling.
        again.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_final_screen)
        idle()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }
}
