/*
 * Retrofit endpoint that posts a raw request body to default/ and returns the wrapped
 * InferenceResponse.
 */
package com.example.aifaceswap.api.interfaces

import com.example.aifaceswap.api.dataClasses.InferenceResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("default/")
    suspend fun inferImage(@Body requestBody: RequestBody): Response<InferenceResponse>
}
