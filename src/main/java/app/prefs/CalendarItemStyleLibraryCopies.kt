/*
 * CalendarItemStyle holds a calendar item's three color lists, size, shape and insets, while most
 * of its many interface overrides return fixed answers, delegate to MediaCodecList, or throw.
 * create() reads a style resource, checks the values and passes them to the secondary constructor,
 * which fixes kind at 9. kind is read only by construct(), where it picks which empty collection
 * each call returns. The companion also reacts to billing setup: on success it clears
 * BillingManager's purchased flag, runs checkPurchases, then sends one subscription query and one
 * in-app query built from BillingManager's stored ids and client.
 */
package app.prefs

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.util.Log

import animation.KeyframeSource

import billing.BillingOutcome
import billing.ProductBuilder
import billing.ProductEntry

import checks.ArgumentChecks

import chunks.ChunkIterator

import codec.CodecListSource

import collect.ArrayFixedList
import collect.ElementChecks
import collect.FixedList
import collect.FixedListIterator

import com.google.android.gms.ads.rewarded.RewardItem

import common.CommonUtils

import extractor.DiscardingTrackSink
import extractor.ExtractorSink
import extractor.SeekIndex
import extractor.TrackSink

import frames.AnimationKeyframe

import handlers.ResultHandler

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayDeque
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap

import json.InstanceFactory
import json.LinkedStringMap

import loader.LoadableInputStream
import loader.LoadableParser

import modules.ModuleVersionPolicy
import modules.ModuleVersions

import params.ParamsBuilder

import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.PlaylistParser
import playlist.PlaylistParserFactory

import pool.PoolResetter

import purchases.BillingManager
import purchases.ProductDetailsCallback

import requests.ProductDetailsQuery

import selection.ModuleSelection

import shape.FixedCornerSize
import shape.ShapeModel

import storage.CorruptionPolicy
import storage.DataCorruptedException

import styles.Styleables

import supply.SharedValue
import supply.SharedValues
import supply.SuppliedValue
import supply.SupplyChecks
import supply.ValueSupplier

import util.MediaUtils

/**
 * kind is set once and never changes; construct() is the only member that reads it.
 */
class CalendarItemStyle(val kind: Int) :
        BannerAdManager, ExtractorSink, PoolResetter, RewardItem, CorruptionPolicy, CodecListSource, KeyframeSource,
        ModuleVersionPolicy, ChunkIterator, LoadableParser, PlaylistParserFactory, ValueSupplier, InstanceFactory {

    /**
     * These stay null or 0 on an instance made through the primary constructor; only the secondary
     * constructor fills them.
     */
    var firstColors: ColorStateList? = null
    var secondColors: ColorStateList? = null
    var thirdColors: ColorStateList? = null
    var size = 0
    var shape: ShapeModel? = null
    var insets: Rect? = null

    /**
     * Runs after this(9), so every style built here has kind 9 and keeps the colors, size, shape
     * and insets it was built from. A negative inset on any edge fails the check.
     */
    constructor(firstColors: ColorStateList?, secondColors: ColorStateList?, thirdColors: ColorStateList?, size: Int, shape: ShapeModel, rect: Rect) : this(9) {
        // All four checks run before any field is written, so a failing check leaves every style
        // field at its default.
        ArgumentChecks.checkNonNegative(rect.left)
        ArgumentChecks.checkNonNegative(rect.top)
        ArgumentChecks.checkNonNegative(rect.right)
        ArgumentChecks.checkNonNegative(rect.bottom)
        this.firstColors = firstColors
        this.secondColors = secondColors
        this.thirdColors = thirdColors
        this.size = size
        this.shape = shape
        // The caller's Rect object itself is stored, not a copy, so later changes the caller makes
        // to it show through insets.
        insets = rect
    }

    /**
     * Each call returns a new parser over exactly the playlists passed in; a null media playlist
     * is handed on as is.
     */
    override fun createParser(multivariantPlaylist: MultivariantPlaylist, mediaPlaylist: MediaPlaylist?): LoadableParser {
        return PlaylistParser(multivariantPlaylist, mediaPlaylist)
    }

    /**
     * SharedValues.current is read on every call, so each result wraps whatever value is current
     * at that moment.
     */
    override fun get(): Any {
        val value: SharedValue = SharedValues.current
        SupplyChecks.checkNotNull(value)
        return SuppliedValue(value)
    }

    /**
     * The seek index is ignored.
     */
    override fun seekMap(seekIndex: SeekIndex?) {
    }

    /**
     * An empty stream makes readLine return null, and that null is passed on to parseXsDateTime.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri?, stream: LoadableInputStream?): Any {
        // Only the first line of the stream is read and parsed as an xs:dateTime. Anything after
        // it is ignored.
        return MediaUtils.parseXsDateTime(BufferedReader(InputStreamReader(stream)).readLine())
    }

    /**
     * This iterator is always empty: next() is false, isEmpty() is true, and both time getters
     * throw NoSuchElementException.
     */
    override fun next(): Boolean {
        return false
    }

    override fun getType(): String {
        return ""
    }

    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun isFeatureSupported(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        // Reports support only for secure playback of video/avc. The capabilities argument is not
        // consulted.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    /**
     * The amount is always 1, whatever kind is.
     */
    override fun getAmount(): Int {
        return 1
    }

    /**
     * No feature is ever required, and apart from secure avc playback none is reported as
     * supported.
     */
    override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    /**
     * Every call returns a new DiscardingTrackSink; id and type are ignored.
     */
    override fun track(id: Int, type: Int): TrackSink {
        return DiscardingTrackSink()
    }

    /**
     * Valid indexes run from 0 to getCodecCount() - 1; MediaCodecList throws
     * IllegalArgumentException outside that range.
     */
    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    /**
     * Corruption is never recovered here; the exception propagates to the caller.
     */
    override fun handleCorruption(exception: DataCorruptedException): Any {
        throw exception
    }

    /**
     * value must be a MutableList. A null or any other type fails the cast.
     */
    override fun reset(value: Any?) {
        (value as MutableList<*>).clear()
    }

    /**
     * Each call builds a new, empty instance. Kind 25 gives an ArrayDeque and 26 a
     * ConcurrentHashMap, while kind 9, which every style from the secondary constructor has, falls
     * to LinkedStringMap(true).
     */
    override fun construct(): Any {
        // kind selects which collection this factory builds
        return when (kind) {
            25 -> ArrayDeque<Any>()
            26 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedStringMap(true)
        }
    }

    /**
     * Together with getStartDelayProgress this spans the full progress range from 0 to 1.
     */
    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun endTracks() {
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun getStartDelayProgress(): Float {
        return 0.0f
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * No progress value ever counts as a change.
     */
    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    /**
     * This and getCurrentKeyframe throw on any call, so the keyframe source is usable only through
     * the methods that return fixed values.
     */
    override fun isCachedValueEnabled(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * This builds the same parser as createParser(MultivariantPlaylist.EMPTY, null).
     */
    override fun createDefaultParser(): LoadableParser {
        return PlaylistParser(MultivariantPlaylist.EMPTY, null)
    }

    override fun getCurrentKeyframe(): AnimationKeyframe {
        throw IllegalStateException("not implemented")
    }

    /**
     * choice is 0 when both versions are 0, -1 when local >= remote, and 1 when remote is newer.
     * Unlike CodecFactory, the remote lookup always passes true. Local 3 with remote 5 gives 1;
     * local 5 with remote 5 gives -1.
     */
    override fun selectModule(context: Context?, s: String?, versions: ModuleVersions?): ModuleSelection {
        val result = ModuleSelection()
        // versions must be non-null; the !! throws NullPointerException before either version is
        // read.
        result.localVersion = versions!!.getLocalVersion(context, s)
        var i = 1
        val remoteVersion = versions.getRemoteVersion(context, s, true)
        result.remoteVersion = remoteVersion
        var localVersion = result.localVersion
        if (localVersion == 0) {
            localVersion = 0
            // Local 0 with remote 0 returns early with choice 0.
            if (remoteVersion == 0) {
                i = 0
                result.choice = i
                return result
            }
        }
        // Local 0 with remote 2 skips this branch, since 0 >= 2 is false, so choice stays 1.
        if (localVersion >= remoteVersion) {
            i = -1
        }
        result.choice = i
        return result
    }

    /**
     * The activity is ignored.
     */
    override fun attachActivity(activity: Activity?) {
    }

    companion object {
        /**
         * Shared and nullable; create() never assigns it.
         */
        @JvmField
        var instance: CalendarItemStyle? = null

        @JvmStatic
        fun create(context: Context, styleResId: Int): CalendarItemStyle {
            // A styleResId of 0 is rejected before obtainStyledAttributes is reached.
            ArgumentChecks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            // Every index read below refers to a position in Styleables.calendarItem, not to an
            // attribute id.
            val array = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // Styleable indices are not in edge order: right reads index 1 and top reads index 2.
            // A missing attribute gives 0.
            val insetLeft = array.getDimensionPixelOffset(0, 0)
            val insetTop = array.getDimensionPixelOffset(2, 0)
            val insetRight = array.getDimensionPixelOffset(1, 0)
            val insetBottom = array.getDimensionPixelOffset(3, 0)
            val rect = Rect(insetLeft, insetTop, insetRight, insetBottom)
            // The three color lists come from indices 4, 9 and 7, in that order, matching first,
            // second and third.
            val firstColors = CommonUtils.getColorStateList(context, array, 4)
            val secondColors = CommonUtils.getColorStateList(context, array, 9)
            val thirdColors = CommonUtils.getColorStateList(context, array, 7)
            val size = array.getDimensionPixelSize(8, 0)
            // Both shape resource ids default to 0 when absent, and FixedCornerSize(0) is the
            // corner size handed to the builder.
            val shape = ShapeModel.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0), FixedCornerSize(0)).build()
            // Recycled only after every read. The array must not be used after this line.
            array.recycle()
            // Going through the secondary constructor gives kind 9 and applies the non-negative
            // inset checks; a negative inset in the style throws here, after the array is already
            // recycled.
            return CalendarItemStyle(firstColors, secondColors, thirdColors, size, shape, rect)
        }

        /**
         * Reads BillingManager's ten subscription ids, three in-app ids and client, so all of them
         * must be set before billing setup completes.
         */
        @JvmStatic
        fun onBillingSetupFinished(billingResult: BillingOutcome) {
            // Only response code 0 runs the queries; every other code just logs.
            if (billingResult.responseCode == 0) {
                Log.d("billing_logs", "onBillingSetupFinished called")
                // The purchased flag is set to false before checkPurchases runs.
                BillingManager.setPurchased(false)
                BillingManager.checkPurchases()
                Log.e("billing_logs", "Query Subscription Method....")
                // Exactly ten slots, filled 0 to 9. List order follows the ids 1, 4, 5, 2, 6, 7,
                // 8, 9, 3, 10, not their numbering. Any unset id throws at its !! and skips both
                // queries.
                val products = arrayOfNulls<Any>(10)
                // Each entry is built only after its product id and the "subs" type have been set
                // on the builder.
                val product1 = ProductBuilder()
                product1.productId = BillingManager.subscriptionId1!!
                product1.productType = "subs"
                products[0] = product1.build()
                val product2 = ProductBuilder()
                product2.productId = BillingManager.subscriptionId4!!
                product2.productType = "subs"
                products[1] = product2.build()
                val product3 = ProductBuilder()
                product3.productId = BillingManager.subscriptionId5!!
                product3.productType = "subs"
                products[2] = product3.build()
                val product4 = ProductBuilder()
                product4.productId = BillingManager.subscriptionId2!!
                product4.productType = "subs"
                products[3] = product4.build()
                val product5 = ProductBuilder()
                product5.productId = BillingManager.subscriptionId6!!
                product5.productType = "subs"
                products[4] = product5.build()
                val product6 = ProductBuilder()
                product6.productId = BillingManager.subscriptionId7!!
                product6.productType = "subs"
                products[5] = product6.build()
                val product7 = ProductBuilder()
                product7.productId = BillingManager.subscriptionId8!!
                product7.productType = "subs"
                products[6] = product7.build()
                val product8 = ProductBuilder()
                product8.productId = BillingManager.subscriptionId9!!
                product8.productType = "subs"
                products[7] = product8.build()
                val product9 = ProductBuilder()
                product9.productId = BillingManager.subscriptionId3!!
                product9.productType = "subs"
                products[8] = product9.build()
                val product10 = ProductBuilder()
                product10.productId = BillingManager.subscriptionId10!!
                product10.productType = "subs"
                products[9] = product10.build()
                val emptyIterator: FixedListIterator = FixedList.EMPTY_ITERATOR
                // All ten entries are confirmed non-null before the array is wrapped as a fixed
                // list.
                ElementChecks.checkElementsNotNull(10, products)
                // The fixed list is sized to all ten slots, matching the array length checked just
                // above.
                val subscriptionList: ArrayFixedList = FixedList.asFixedList(10, products)
                val subscriptionParams = ParamsBuilder(1)
                subscriptionParams.setProductList(subscriptionList)
                val subscriptionQuery = ProductDetailsQuery(subscriptionParams)
                val client = BillingManager.client!!
                // If client is null, the !! throws before the subscription query is sent, and the
                // in-app query is never built.
                client.queryProductDetails(subscriptionQuery, ProductDetailsCallback(1))
                // The in-app query is sent only after the subscription query call has returned
                // without throwing.
                val inAppProduct1 = ProductBuilder()
                // The in-app list takes the ids in the order 3, 1, 2, not by their numbering.
                inAppProduct1.productId = BillingManager.inAppProductId3!!
                inAppProduct1.productType = "inapp"
                val firstInApp: ProductEntry = inAppProduct1.build()
                val inAppProduct2 = ProductBuilder()
                inAppProduct2.productId = BillingManager.inAppProductId1!!
                inAppProduct2.productType = "inapp"
                val secondInApp: ProductEntry = inAppProduct2.build()
                val inAppProduct3 = ProductBuilder()
                inAppProduct3.productId = BillingManager.inAppProductId2!!
                inAppProduct3.productType = "inapp"
                val inAppList: ArrayFixedList = FixedList.of(firstInApp, secondInApp, inAppProduct3.build())
                val inAppParams = ParamsBuilder(1)
                inAppParams.setProductList(inAppList)
                val inAppQuery = ProductDetailsQuery(inAppParams)
                // The client is read again here; if it has become null since the subscription
                // query, the !! throws after that query has already gone out.
                val inAppClient = BillingManager.client!!
                inAppClient.queryProductDetails(inAppQuery, ResultHandler(29))
                Log.d("ListenerCalled", "onBillingSetupFinished called")
            } else {
                // Any non-zero code leaves the purchased flag alone and sends no query.
                Log.d("billing_logs", "not purchase called")
            }
        }
    }
}
