/*
 * Retrofit endpoint that posts an ImageRequest as the body to upload-image-face-enhancer/ and
 * returns the wrapped ImageResponse.
 */
package com.example.aifaceswap.api.interfaces

import com.example.aifaceswap.api.dataClasses.ImageRequest
import com.example.aifaceswap.api.dataClasses.ImageResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FaceEnhancerApiService {
    @POST("upload-image-face-enhancer/")
    suspend fun enhanceImage(
        @Body request: ImageRequest
    ): Response<ImageResponse>
}
