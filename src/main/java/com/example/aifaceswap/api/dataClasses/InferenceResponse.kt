/*
 * Inference reply: a status code and the swapped image's URL, possibly null.
 */
package com.example.aifaceswap.api.dataClasses

data class InferenceResponse(
    val statusCode: Int,
    val faceSwappedUrl: String?
)
