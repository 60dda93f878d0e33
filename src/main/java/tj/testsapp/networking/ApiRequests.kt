/*
 * Declares the Retrofit GET to the ad endpoint, decoded into RequestAdUser.
 */
package tj.testsapp.networking

import retrofit2.Call
import retrofit2.http.GET

import tj.testsapp.models.RequestAdUser

interface ApiRequests {

    @GET(ApiEndpoints.API_REQUEST_AD_USER)
    fun getReqAdUser() : Call<RequestAdUser>

}
