package com.example.aifaceswap.models

/** One category of the template catalogue (`app_data`): its name and its templates. */
data class Category(
    val name: String,
    val templates: ArrayList<Template>
)
