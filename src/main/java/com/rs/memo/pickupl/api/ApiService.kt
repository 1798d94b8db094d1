/*
 * Retrofit endpoints of the app's server, all suspending, so they are called from coroutines.
 * SGRetrofitClient builds the client and chooses the base address, adding "astro/" for the fortune
 * service.
 */
package com.rs.memo.pickupl.api

import com.rs.memo.pickupl.bean.BdTokenResponse
import com.rs.memo.pickupl.bean.SGAgreementEntry
import com.rs.memo.pickupl.bean.SGFeedbackBean
import com.rs.memo.pickupl.ui.constellation.AstroFortuneBean
import com.rs.memo.pickupl.ui.translation.TranslationResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    /**
     * Posts the feedback bean as the request body; the reply envelope's data is a plain string.
     */
    @POST("feedback")
    suspend fun getFeedResult(@Body bean: SGFeedbackBean): ApiResponse<String>

    /** The address of an agreement page (key: global/SGConfig AGREEMENT_*) for the app source. */
    @GET("agreement")
    suspend fun getAgreement(@Query("appSource") appSource: String, @Query("key") key: String): ApiResponse<SGAgreementEntry>

    /**
     * Takes no arguments and returns BdTokenResponse directly, not wrapped in the ApiResponse
     * envelope.
     */
    @POST("oauth/token")
    suspend fun getToken(): BdTokenResponse

    /**
     * Multipart request: each map entry becomes a part named by its key, the image is one more
     * part, and the token goes in the query string, not the body.
     */
    @Multipart
    @POST("translate")
    suspend fun getTranslation(
        @Query("access_token") token: String,
        @PartMap fields: HashMap<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): ApiResponse<TranslationResponse>

    /** Star-sign fortune (client type 3, under "astro/"): args appkey and astroid. */
    @GET("fortune")
    suspend fun getAstroFortune(@QueryMap args: MutableMap<String, Any>): AstroFortuneBean
}
