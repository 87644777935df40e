/*
 * Builds the face-enhancer service, with Gson turning request and reply bodies into the API data
 * classes.
 */
package com.example.aifaceswap.api.instance

import android.content.Context
import com.example.aifaceswap.api.interfaces.FaceEnhancerApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit client for the face-enhancer API at [RemoteHosts.enhancerApi]. */
object EnhancerRetrofitClient {
    /**
     * Each call builds a new Retrofit instance and reads enhancerApi at that moment, so a changed
     * host applies only to later calls.
     */
    fun createApiService(context: Context): FaceEnhancerApiService =
        Retrofit.Builder()
            .baseUrl(RemoteHosts.enhancerApi)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FaceEnhancerApiService::class.java)
}
