package app.imageflow

import android.util.Log

import com.example.aifaceswap.activities.ImageGeneratorScreen

import app.selvadex.ImageState

suspend fun ImageGeneratorScreen.updateScrolledTemplate(position: Int) {
    // Only items of view type 0 hold a template
    val viewType = templateListAdapter?.getItemViewType(position)
    // A null adapter also takes this branch, because a null view type is not 0.
    if (viewType != 0) {
        ImageState.nonTemplateSlotState.emit(true)
    } else {
        // It's a template item, so store its id, url and premium flag
        val item = templateItemList?.getOrNull(position)
        ImageState.templateId = item?.templateItem?._id
        ImageState.templateUrl = item?.templateItem?.low_img_url

        // A missing item, missing template or null flag all count as not premium.
        if (item?.templateItem?.is_premium == true) {
            isPremium = true
        } else {
            isPremium = false
        }
        Log.d("TEMP_TEST_ID", "Template Id in Scroll: " + ImageState.templateId)
        Log.d("TEMP_TEST_ID", "Template Url in Scroll: " + ImageState.templateUrl)
        Log.d("TEMP_TEST_ID", "Template is Premium : " + isPremium)
        // Emitted only after the shared id and url are stored, so collectors read the new values.
        ImageState.nonTemplateSlotState.emit(false)
    }
}
