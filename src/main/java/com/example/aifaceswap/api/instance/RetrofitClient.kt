/*
 * Builds the face-swap service, with Gson turning request and reply bodies into the API data
 * classes.
 */
package com.example.aifaceswap.api.instance

import android.content.Context
import com.example.aifaceswap.api.interfaces.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit client for the face-swap API at [RemoteHosts.faceSwapApi]. */
object RetrofitClient {
    /**
     * Each call builds a new Retrofit instance and reads faceSwapApi at that moment, so a changed
     * host applies only to later calls.
     */
    fun createApiService(context: Context): ApiService =
        Retrofit.Builder()
            .baseUrl(RemoteHosts.faceSwapApi)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
