package tj.testsapp.ui.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tj.testsapp.models.RequestAdUser
import tj.testsapp.networking.ApiClient
import tj.testsapp.networking.ApiRequests

/**
 * The first call to getReqAdUser starts one request, and the result lives for as long as this
 * ViewModel does.
 */
class MainViewModel : ViewModel() {
    private val apiService: ApiRequests =
        ApiClient.getApiClient().create(ApiRequests::class.java)

    // Loading starts on first access
    private val reqAdUser: MutableLiveData<RequestAdUser> by lazy {
        // The callback reads reqAdUser only after this initializer has returned. A synchronous
        // read here would re-enter the lazy block.
        MutableLiveData<RequestAdUser>().also {
            loadReqAdUser()
        }
    }

    fun getReqAdUser(): LiveData<RequestAdUser> {
        return reqAdUser
    }

    private fun loadReqAdUser() {
        apiService.getReqAdUser().enqueue(object : Callback<RequestAdUser> {
            override fun onResponse(
                call: Call<RequestAdUser>,
                response: Response<RequestAdUser>
            ) {
                // A non-2xx response or a failure counts as an answer of no ad, so observers move
                // on to sign-up rather than wait on the loading screen.
                if (response.isSuccessful) {
                    // Retrofit on Android runs callbacks on the main thread, so the value is set
                    // directly rather than posted.
                    reqAdUser.value = response.body()
                } else {
                    reqAdUser.value = RequestAdUser(emptyList(), false, null)
                }
            }

            override fun onFailure(call: Call<RequestAdUser>, t: Throwable) {
                Log.w("onFailureResponse", "" + t.message)
                reqAdUser.value = RequestAdUser(emptyList(), false, null)
            }
        })
    }
}
