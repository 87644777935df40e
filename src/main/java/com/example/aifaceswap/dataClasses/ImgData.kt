package com.example.aifaceswap.dataClasses

import java.util.Date

/** One saved result in "My work": its file path, file name and last-modified date. */
class ImgData {
    var imgPath: String? = null
    var imgName: String? = null
    var creationDate: Date? = null
}
