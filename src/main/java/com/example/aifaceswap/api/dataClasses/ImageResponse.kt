/*
 * API reply; Gson leaves output_image_url null when the key is absent.
 */
package com.example.aifaceswap.api.dataClasses

data class ImageResponse(
    val output_image_url: String?
)
