/*
 * Builds one Retrofit instance on the first call and returns that same instance on later calls. It
 * uses an OkHttp client with 30-second connect, read and whole-call timeouts, and a Moshi
 * converter for bodies.
 */
package tj.testsapp.networking

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiClient {

    private var retrofit: Retrofit? = null

    fun getApiClient(): Retrofit {
        if (retrofit == null) {

            val okHttpClient: OkHttpClient = OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .callTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            // The ads.api.base system property, when set, overrides API_BASE.
            retrofit = Retrofit
                .Builder()
                .baseUrl(System.getProperty("ads.api.base") ?: ApiEndpoints.API_BASE)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
        }

        return retrofit!!
    }
}
