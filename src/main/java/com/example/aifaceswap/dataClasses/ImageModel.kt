/*
 * Holds one image's id, name, date added and an optional content Uri.
 */
package com.example.aifaceswap.dataClasses

import android.net.Uri

data class ImageModel(
    val id: Long,
    val name: String,
    val dateAdded: Long,
    val contentUri: Uri? = null
)
