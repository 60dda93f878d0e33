/*
 * Holds the ad service's base URL and the relative path of the ad request.
 */
package tj.testsapp.networking

internal object ApiEndpoints {

    // Base
    internal const val API_BASE: String = "https://ads-api.example/"

    // Requests Ad
    internal const val API_REQUEST_AD_USER: String = "base.php?id=inft"
}
