/*
 * Request body; Gson writes the field under its own name, image_url.
 */
package com.example.aifaceswap.api.dataClasses

data class ImageRequest(
    val image_url: String
)
