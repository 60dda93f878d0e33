/*
 * Picks the app's first screen. If a last URL is saved, it opens the web view with it at once.
 * Otherwise it shows a spinner and waits for MainViewModel's answer, then opens either the web
 * view or the sign-up flow. onCreateView must run before onActivityCreated, because the latter
 * uses the view model and progress bar set there.
 */
package tj.testsapp.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import tj.testsapp.R
import tj.testsapp.models.RequestAdUser
import tj.testsapp.utils.SharedPrefUtils

class MainFragment : Fragment() {

    private lateinit var viewModel: MainViewModel

    private lateinit var enterOkBtn: Button

    private lateinit var mainLoadingPb: ProgressBar

    companion object {
        fun newInstance() = MainFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so a view rebuilt after a configuration change observes the
        // same LiveData and does not start a second request.
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        mainLoadingPb = view.findViewById(R.id.mainLoadingPb)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val lastUrl = SharedPrefUtils.getInstance(requireContext()).getLastUrl()
        if (lastUrl == null) {
            mainLoadingPb.visibility = View.VISIBLE
            // The first call to getReqAdUser starts the network load. Tying the observer to
            // viewLifecycleOwner ends it when the view is destroyed.
            viewModel.getReqAdUser().observe(viewLifecycleOwner, Observer<RequestAdUser> {
                mainLoadingPb.visibility = View.GONE
                // False, which the view model also returns on failures and non-2xx responses,
                // sends the user to sign-up instead of leaving the spinner up.
                if (it.requestAdUser) {
                    navigateToWebView(it.urlToDisplay)
                } else {
                    findNavController().navigate(R.id.nav_signup)
                }
            })
        } else {
            navigateToWebView(lastUrl)
        }

    }

    /**
     * The URL is stored under the key urlToDisplay, so the web-view screen has to read that same
     * key. A null URL is stored as null.
     */
    private fun navigateToWebView(urlToDisplay: String?) {
        val bundle = Bundle()
        bundle.putString("urlToDisplay", urlToDisplay)
        findNavController().navigate(R.id.nav_web_view, bundle)
    }
}
