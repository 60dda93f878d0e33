/*
 * Body of the ad request reply, each property read from its @Json key.
 */
package tj.testsapp.models

import com.squareup.moshi.Json

data class RequestAdUser(
    @Json(name = "AdBody")
    var AdBody: List<String>,
    @Json(name = "requestAdUser")
    var requestAdUser: Boolean,
    @Json(name = "urlToDisplay")
    var urlToDisplay: String?
)
