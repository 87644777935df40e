package app.imageflow

import com.example.aifaceswap.activities.ImageGeneratorScreen

// Index of the template with the given id among the template items, -1 if absent, 0 if there are no items
suspend fun ImageGeneratorScreen.TemplateIndexLoader(templateId: String?): Int {
    // A null list gives 0, which looks the same as a match at the first position.
    val templateItems = this.templateItemList ?: return 0
    templateItems.forEachIndexed { index, viewTypeModel ->
        if (viewTypeModel.viewType == 0 && viewTypeModel.templateItem?._id == templateId) {
            // Only view type 0 items are compared. When ids repeat, the first match wins.
            return index
        }
    }
    return -1
}
