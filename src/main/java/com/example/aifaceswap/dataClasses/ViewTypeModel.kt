package com.example.aifaceswap.dataClasses

import com.example.aifaceswap.models.Template

/** One entry of the generator's template carousel: view type 0 holds a template, 1 is a native-ad slot. */
data class ViewTypeModel(val viewType: Int, val templateItem: Template?)
