/*
 * Holds one template's id, category, two image URLs, upload date, position and three flags.
 */
package com.example.aifaceswap.models

data class Template(
    val _id: String,
    val template_category: String,
    val img_url: String,
    val low_img_url: String,
    val upload_date: String,
    val is_active: Boolean,
    val position: Int,
    val is_premium: Boolean,
    val is_favourite: Boolean
)
