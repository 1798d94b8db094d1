package com.rs.memo.pickupl.api

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.app.AthoughtApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the app's server; the base address is the string resource api_base_url.
 * type 1 is the app's own service, type 3 the star-sign fortune service; both live there.
 */
class SGRetrofitClient(private val type: Int) {

    fun getService(): ApiService = Retrofit.Builder()
        .baseUrl(AthoughtApplication.CONTEXT.getString(R.string.api_base_url) + if (type == 3) "astro/" else "")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
