package lambdas

import com.example.aifaceswap.dataClasses.ImgData

/** Merged comparator; kind 10 orders saved images newest first by their creation date. */
class ImgDataComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        else -> compareValues((second as ImgData).creationDate, (first as ImgData).creationDate)
    }
}
