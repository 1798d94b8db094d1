package com.rs.memo.pickupl.api

import com.rs.memo.pickupl.bean.BdTokenResponse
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

    @POST("feedback")
    suspend fun getFeedResult(@Body bean: SGFeedbackBean): ApiResponse<String>

    @POST("oauth/token")
    suspend fun getToken(): BdTokenResponse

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
