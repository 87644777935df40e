/*
 * Holds an abstract callback base class and a companion of stateless static helpers for streams,
 * asset text, integer range conversion, ASCII case handling, premium-screen launch, styled bottom
 * toasts, sRGB conversion, dynamic proxies and array search. The base class gives every callback a
 * no-op or zero default, except the abstract ones, which each subclass must supply. Among the
 * helpers, readAllBytes builds on copyStream. showStatusToast is the main user of the small view
 * helpers: it calls playFadeAnimation, setTintedBackground, applyTextStyle and showToastSafely for
 * each message level. Every companion function is @JvmStatic, so Java callers reach it as a static
 * method on AppHelpers.
 */
package app.navigation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.views.ViewFinder as Views
import com.example.aifaceswap.R
import com.example.aifaceswap.premiumscreens.ChristmasPremiumScreen
import com.example.aifaceswap.premiumscreens.ChristmasTreeOfferActivity
import com.example.aifaceswap.premiumscreens.NewYearPremiumScreen
import com.example.aifaceswap.premiumscreens.PremiumScreenFive
import com.example.aifaceswap.premiumscreens.PremiumScreenFour
import com.example.aifaceswap.premiumscreens.PremiumScreenOne
import com.example.aifaceswap.premiumscreens.PremiumScreenSix
import com.example.aifaceswap.premiumscreens.PremiumScreenThree
import com.example.aifaceswap.premiumscreens.PremiumScreenTwo
import com.example.aifaceswap.premiumscreens.PremiumScreenWithNumberOfImagesBuy
import com.example.aifaceswap.premiumscreens.RedChristmasOfferActivity
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import toaster.Level
import toaster.ToastThread
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlin.math.pow

/**
 * Base for callback objects that receive view events; kind is a public field read directly by Java
 * code, and toString looks at it to decide which text to return.
 */
abstract class AppHelpers(@JvmField val kind: Int) {
    abstract fun getLabel(): String
    /**
     * Only kind 3 uses the subclass label; any other kind falls back to the default Object text
     * (class name and hash), so a subclass with kind 3 and label "Left" prints "Left".
     */
    override fun toString(): String = when (kind) {
        3 -> getLabel()
        else -> super.toString()
    }

    /**
     * Open hooks with empty bodies: subclasses override only the events they need, and calls to
     * the others are silently ignored.
     */
    open fun onEdgeEvent(first: Int, second: Int) {}

    open fun onReset() {}

    open fun onViewChosen(view: View, value: Int) {}

    /**
     * From here through offsetFor the hooks are abstract with no default, so every concrete
     * subclass must implement each of them.
     */
    abstract fun onStateChanged(state: Int)

    abstract fun onViewMoved(view: View, first: Int, second: Int)

    abstract fun onViewReleased(view: View, first: Float, second: Float)

    abstract fun canHandle(view: View, value: Int): Boolean

    abstract fun positionFor(view: View, value: Int): Int

    abstract fun offsetFor(view: View, value: Int): Int

    /**
     * Defaults to 0 for any view unless a subclass overrides it.
     */
    open fun rangeOf(view: View): Int = 0

    /**
     * Base returns 0; subclasses may override to supply a different starting value.
     */
    open fun baseValue(): Int = 0

    companion object {
        /**
         * Copies input to output in chunks until end of stream and returns the byte count; neither
         * stream is flushed or closed here, so the caller keeps ownership of both.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun copyStream(
            input: InputStream,
            output: OutputStream,
        ): Long {
            var total = 0L
            // An 8 KB buffer bounds memory use per call whatever the stream size; a 20,000-byte
            // stream is moved in about three reads.
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            // read returns -1 only at end of stream, so the loop keeps going on any non-negative
            // count; an empty stream yields 0 without writing anything.
            while (read >= 0) {
                output.write(buffer, 0, read)
                total += read.toLong()
                read = input.read(buffer)
            }
            return total
        }

        @JvmStatic
        fun readAllBytes(input: InputStream)
                : ByteArray {
            // Starts the buffer at the larger of 8192 and the stream's estimated available bytes
            // to cut regrowth; an IOException from copyStream propagates to the caller unchanged.
            val output = ByteArrayOutputStream(Math.max(8192, input.available()))
            copyStream(input, output)
            return output.toByteArray()
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readAppDataJson(context: Context): String {
            // Reads the whole app_data.json asset as text, decoded with Kotlin's default UTF-8;
            // use closes the reader even if reading fails, and a missing asset raises an
            // IOException.
            return context.assets.open("app_data.json").bufferedReader().use { it.readText() }
        }

        @JvmStatic
        fun findMatchingValue(index: Int): Int {
            // Maps index 0, 1, 2 to 1, 2, 3; any other index, negative or too large, falls through
            // to 1, so index 5 returns 1.
            for (value in intArrayOf(1, 2, 3)) if (value - 1 == index) return value
            return 1
        }

        @JvmStatic
        fun toIntClamped(value: Long): Int {
            // Saturates instead of wrapping: 3,000,000,000 gives Int.MAX_VALUE, -3,000,000,000
            // gives Int.MIN_VALUE, and in-range values convert unchanged.
            return if (value > Int.MAX_VALUE.toLong()) Int.MAX_VALUE else (if (value < Int.MIN_VALUE.toLong()) Int.MIN_VALUE else value.toInt())
        }

        @JvmStatic
        fun toIntExact(value: Long)
                : Int {
            // toInt keeps only the low 32 bits, so 3,000,000,000 becomes -1,294,967,296.
            val result = value.toInt()
            // Widening back and comparing catches that loss and throws IllegalArgumentException
            // with the original value, so no truncated result is ever returned.
            require(result.toLong() == value) { "Out of range: $value" }
            return result
        }

        @JvmStatic
        fun toLowerAscii(text: String): String {
            val chars = text.toCharArray()
            for (i in chars.indices) {
                // ASCII upper and lower case letters differ only in bit 32, so flipping it turns
                // 'A' (65) into 'a' (97); non-ASCII letters such as accented ones are left as they
                // are.
                if (chars[i] in 'A'..'Z') chars[i] = (chars[i].code xor 32).toChar()
            }
            return String(chars)
        }

        @JvmStatic
        fun toUpperAscii(text: String)
                : String {
            val chars = text.toCharArray()
            for (i in chars.indices) {
                // Same bit flip in the other direction: 'a' (97) becomes 'A' (65), and only a to z
                // is touched.
                if (chars[i] in 'a'..'z') chars[i] = (chars[i].code xor 32).toChar()
            }
            return String(chars)
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(sequence: CharSequence, other: String): Boolean {
            val length = sequence.length
            var result: Boolean
            // The same object is equal to itself, so the character loop is skipped entirely.
            if (sequence === other) {
                result = true
            } else if (length != other.length) {
                result = false
            } else {
                result = true
                for (i in 0 until length) {
                    val left = sequence[i]
                    val right = other[i]
                    // Identical characters need no case check; only differing pairs reach the
                    // letter test below.
                    if (left != right) {
                        // Offset from 'a' as an unsigned char; anything past 'z' is not a letter.
                        val offset = ((left.code or 32) - 97).toChar()
                        // Both sides are folded to lower case and offset from 'a'. Negative
                        // results wrap to a large char, so a non-letter gives an offset of 26 or
                        // more and fails the match: 'A' vs 'a' gives 0 and 0 and matches, '[' vs
                        // '{' gives 26 and fails, '@' gives 0xFFFF and fails.
                        if (offset >= '\u001a' || offset != ((right.code or 32) - 97).toChar()) {
                            return false
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun clampSize(value: Int, min: Int): Int {
            // A min above the fixed cap of 1073741823 makes the range empty, so it is rejected
            // with IllegalArgumentException before clamping.
            require(min <= 1073741823) {
                "min ($min) must be less than or equal to max (1073741823)".toString()
            }
            // Raises value to at least min, then lowers it to the cap: value 5 with min 10 gives
            // 10, and value 2,000,000,000 gives 1073741823.
            return Math.min(Math.max(value, min), 1073741823)
        }

        @JvmStatic
        fun openPremiumScreen(activity: Activity, screen: Int?, fromSplash: Boolean) {
            // A null screen throws NullPointerException at !!. Numbers 1 to 11 each pick one
            // activity, and any other number, including 0 or negatives, opens PremiumScreenOne.
            when (screen!!.toInt()) {
                1 -> activity.startActivity(Intent(activity, PremiumScreenOne::class.java))
                2 -> activity.startActivity(Intent(activity, PremiumScreenTwo::class.java))
                3 -> activity.startActivity(Intent(activity, PremiumScreenThree::class.java))
                4 -> activity.startActivity(Intent(activity, PremiumScreenFour::class.java))
                5 -> activity.startActivity(Intent(activity, PremiumScreenFive::class.java))
                6 -> activity.startActivity(
                    Intent(
                        activity,
                        PremiumScreenWithNumberOfImagesBuy::class.java
                    )
                )
                // Only screen 7 carries extra data, a boolean "splash" flag telling
                // PremiumScreenSix whether it was opened from the splash flow.
                7 -> {
                    val sixIntent = Intent(activity, PremiumScreenSix::class.java)
                    sixIntent.putExtra("splash", fromSplash)
                    activity.startActivity(sixIntent)
                }
                8 -> activity.startActivity(Intent(activity, ChristmasPremiumScreen::class.java))
                9 -> activity.startActivity(Intent(activity, NewYearPremiumScreen::class.java))
                10 -> activity.startActivity(Intent(activity, RedChristmasOfferActivity::class.java))
                11 -> activity.startActivity(Intent(activity, ChristmasTreeOfferActivity::class.java))
                else -> activity.startActivity(Intent(activity, PremiumScreenOne::class.java))
            }
        }

        @JvmStatic
        fun playFadeAnimation(activity: Activity, imageView: ImageView) {
            // Loads the fade_in_out animation resource fresh on each call and starts it on the
            // image view; clearAndHide can cancel it later.
            imageView.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    com.example.aifaceswap.R.anim.fade_in_out
                )
            )
        }

        @JvmStatic
        fun showToastSafely(toast: Toast) {
            // Hands the toast to a ToastThread and starts that thread; the toast is passed as the
            // caller gives it.
            ToastThread(toast).start()
        }

        @JvmStatic
        fun setTintedBackground(color: Int, constraintLayout: ConstraintLayout, context: Context) {
            // color is a color resource id, resolved here to an ARGB value and multiplied over the
            // toast_bg drawable's pixels.
            val drawable = ContextCompat.getDrawable(context, R.drawable.toast_bg)
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(context, color),
                    PorterDuff.Mode.MULTIPLY
                )
            }
            // If toast_bg cannot be loaded, the drawable is null and the layout's background is
            // cleared rather than left as it was.
            constraintLayout.background = drawable
        }

        @JvmStatic
        fun applyTextStyle(typeface: Typeface?, text: String, textView: TextView) {
            // Text is always forced to black, overriding any color set in the layout.
            textView.setTextColor(Color.BLACK)
            textView.text = text
            // A null typeface keeps whatever font the view already has.
            if (typeface != null) {
                textView.typeface = typeface
            }
        }

        @JvmStatic
        fun showStatusToast(
            context: Activity,
            title: String?,
            message: String,
            level: Level,
            semibold: Typeface?,
        ) {
            // Inflated with no parent, so the root is free to become a toast's view; layout
            // parameters from a parent are not applied.
            val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_toaster, null, false)
            // Looks up each required child of the inflated root; each must be present, or the
            // checks below throw.
            val mainLayout = Views.findChildViewById<View>(rootView, R.id.bottom_main_cl)
            val iv_bottom_msg = Views.findChildViewById(rootView, R.id.iv_bottom_msg) as LinearLayout?
            val bottom_msg_title = Views.findChildViewById(rootView, R.id.bottom_msg_title) as TextView?
            val bottom_msg_logo = Views.findChildViewById(rootView, R.id.bottom_msg_logo) as ImageView?
            val bottom_msg_text = Views.findChildViewById(rootView, R.id.bottom_msg_text) as TextView?
            val layout = rootView as ConstraintLayout
            // Each nested check guards one required view; the first missing one throws
            // NullPointerException naming its resource, in the order bottom_main_cl,
            // iv_bottom_msg, bottom_msg_title, bottom_msg_logo, bottom_msg_text, then the small
            // card.
            if (mainLayout != null) {
                if (iv_bottom_msg != null) {
                    if (bottom_msg_title != null) {
                        if (bottom_msg_logo != null) {
                            if (bottom_msg_text != null) {
                                val card = Views.findChildViewById(
                                    rootView,
                                    R.id.iv_bottom_msg_smallcard
                                ) as MaterialCardView?
                                if (card != null) {
                                    // Puts the title view in the selected state before its text is
                                    // set.
                                    bottom_msg_title.isSelected = true
                                    // Animation failures are only logged, so the toast is still
                                    // styled and shown even if the card cannot be animated.
                                    try {
                                        // Slides the card down from 100 px above its resting place
                                        // to 0 over 700 ms, with a bounce at the end.
                                        val slideIn: ObjectAnimator = ObjectAnimator.ofFloat(
                                            card,
                                            "translationY",
                                            -100.0f,
                                            0.0f
                                        )
                                        slideIn.duration = 700L
                                        slideIn.interpolator = BounceInterpolator()
                                        // Fades the card from fully transparent to opaque over
                                        // 1000 ms, so the fade ends 300 ms after the slide.
                                        val fadeIn =
                                            ObjectAnimator.ofFloat(card, "alpha", 0.0f, 1.0f)
                                        fadeIn.duration = 1000L
                                        // Both animators start at the same moment in one set.
                                        AnimatorSet().run {
                                            playTogether(slideIn, fadeIn)
                                            start()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // Each level picks its own icon, tint and background colors;
                                    // any Level not listed falls into the empty branch and nothing
                                    // is shown.
                                    when (level) {
                                        // Error styling: close icon tinted with the error
                                        // container color, on a teal background.
                                        Level.ERROR -> {
                                            bottom_msg_logo.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.ic_close_bottom_toaster_msg
                                                )
                                            )
                                            DrawableCompat.setTint(
                                                bottom_msg_logo.drawable,
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_materialErrorColorContainer
                                                )
                                            )
                                            playFadeAnimation(context, bottom_msg_logo)
                                            // Same multiply tint as setTintedBackground, but
                                            // written inline here with the teal color instead of a
                                            // translucent variant.
                                            val drawable =
                                                ContextCompat.getDrawable(context, R.drawable.toast_bg)
                                            if (drawable != null) {
                                                drawable.colorFilter =
                                                    PorterDuffColorFilter(
                                                        ContextCompat.getColor(
                                                            context,
                                                            R.color.toast_teal_500
                                                        ), PorterDuff.Mode.MULTIPLY
                                                    )
                                            }
                                            layout.background = drawable
                                            bottom_msg_text.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_materialErrorColorContainer
                                                )
                                            )
                                            // The view named bottom_msg_text shows the title; a
                                            // null, empty or blank title falls back to the level's
                                            // own label.
                                            bottom_msg_text.setText(
                                                if (title.isNullOrBlank()) Level.ERROR.label() else title
                                            )
                                            // The message goes into the view named
                                            // bottom_msg_title, styled black with the optional
                                            // semibold font.
                                            applyTextStyle(semibold, message, bottom_msg_title)
                                            // Built on the application context, so the toast does
                                            // not hold onto the Activity.
                                            val toast = Toast(context.applicationContext)
                                            // The toast is handed to showToastSafely before its
                                            // gravity and view are set; show() below is still
                                            // called directly.
                                            showToastSafely(toast)
                                            // Anchors the toast to the bottom of the screen,
                                            // raised 100 px from the edge.
                                            toast.setGravity(Gravity.BOTTOM, 0, 100)
                                            toast.view = layout
                                            toast.show()
                                        }
                                        // Info styling: gray icon and text on the translucent gray
                                        // background; the rest of the steps match the error
                                        // branch.
                                        Level.INFO -> {
                                            bottom_msg_logo.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.ic_info_bottom_toaster_msg
                                                )
                                            )
                                            DrawableCompat.setTint(
                                                bottom_msg_logo.drawable,
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.gray_600
                                                )
                                            )
                                            playFadeAnimation(context, bottom_msg_logo)
                                            setTintedBackground(
                                                R.color.gray_600_20,
                                                layout,
                                                context
                                            )
                                            bottom_msg_text.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.gray_600
                                                )
                                            )
                                            bottom_msg_text.setText(
                                                if (title.isNullOrBlank()) Level.INFO.label() else title
                                            )
                                            applyTextStyle(semibold, message, bottom_msg_title)
                                            val toast = Toast(context.applicationContext)
                                            showToastSafely(toast)
                                            toast.setGravity(Gravity.BOTTOM, 0, 100)
                                            toast.view = layout
                                            toast.show()
                                        }
                                        // Success styling uses green for the icon and text, with
                                        // its translucent green variant as the background.
                                        Level.SUCCESS -> {
                                            bottom_msg_logo.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.ic_success_bottom_toaster_msg
                                                )
                                            )
                                            DrawableCompat.setTint(
                                                bottom_msg_logo.drawable,
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_green_500
                                                )
                                            )
                                            playFadeAnimation(context, bottom_msg_logo)
                                            setTintedBackground(
                                                R.color.toast_green_500_20,
                                                layout,
                                                context
                                            )
                                            bottom_msg_text.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_green_500
                                                )
                                            )
                                            bottom_msg_text.setText(
                                                if (title.isNullOrBlank()) Level.SUCCESS.label() else title
                                            )
                                            applyTextStyle(semibold, message, bottom_msg_title)
                                            val toast = Toast(context.applicationContext)
                                            showToastSafely(toast)
                                            toast.setGravity(Gravity.BOTTOM, 0, 100)
                                            toast.view = layout
                                            toast.show()
                                        }
                                        // Delete styling uses red for the icon and text, with its
                                        // translucent red variant as the background.
                                        Level.DELETE -> {
                                            bottom_msg_logo.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.ic_delete_bottom_toaster
                                                )
                                            )
                                            DrawableCompat.setTint(
                                                bottom_msg_logo.drawable,
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_red_500
                                                )
                                            )
                                            playFadeAnimation(context, bottom_msg_logo)
                                            setTintedBackground(
                                                R.color.toast_red_500_20,
                                                layout,
                                                context
                                            )
                                            bottom_msg_text.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_red_500
                                                )
                                            )
                                            bottom_msg_text.setText(
                                                if (title.isNullOrBlank()) Level.DELETE.label() else title
                                            )
                                            applyTextStyle(semibold, message, bottom_msg_title)
                                            val toast = Toast(context.applicationContext)
                                            showToastSafely(toast)
                                            toast.setGravity(Gravity.BOTTOM, 0, 100)
                                            toast.view = layout
                                            toast.show()
                                        }
                                        // Warning styling uses yellow with the translucent yellow
                                        // background.
                                        Level.WARNING -> {
                                            bottom_msg_logo.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.ic_warning_bottom_toaster
                                                )
                                            )
                                            DrawableCompat.setTint(
                                                bottom_msg_logo.drawable,
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_yellow_500
                                                )
                                            )
                                            playFadeAnimation(context, bottom_msg_logo)
                                            setTintedBackground(
                                                R.color.toast_yellow_500_20,
                                                layout,
                                                context
                                            )
                                            bottom_msg_text.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_yellow_500
                                                )
                                            )
                                            bottom_msg_text.setText(
                                                if (title.isNullOrBlank()) Level.WARNING.label() else title
                                            )
                                            applyTextStyle(semibold, message, bottom_msg_title)
                                            val toast = Toast(context.applicationContext)
                                            showToastSafely(toast)
                                            toast.setGravity(Gravity.BOTTOM, 0, 100)
                                            toast.view = layout
                                            toast.show()
                                        }
                                        // No-internet uses the same yellow colors as WARNING; only
                                        // the icon and the default title label differ.
                                        Level.NO_INTERNET -> {
                                            bottom_msg_logo.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.ic_no_internet_bottom_toaster
                                                )
                                            )
                                            DrawableCompat.setTint(
                                                bottom_msg_logo.drawable,
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_yellow_500
                                                )
                                            )
                                            playFadeAnimation(context, bottom_msg_logo)
                                            setTintedBackground(
                                                R.color.toast_yellow_500_20,
                                                layout,
                                                context
                                            )
                                            bottom_msg_text.setTextColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.toast_yellow_500
                                                )
                                            )
                                            bottom_msg_text.setText(
                                                if (title.isNullOrBlank()) Level.NO_INTERNET.label() else title
                                            )
                                            applyTextStyle(semibold, message, bottom_msg_title)
                                            val toast = Toast(context.applicationContext)
                                            showToastSafely(toast)
                                            toast.setGravity(Gravity.BOTTOM, 0, 100)
                                            toast.view = layout
                                            toast.show()
                                        }
                                        else -> {}
                                    }
                                } else {
                                    // Only reached when every other view was found but the small
                                    // card is missing from the layout.
                                    throw NullPointerException(
                                        "Missing required view with ID: " +
                                            rootView.resources.getResourceName(
                                                R.id.iv_bottom_msg_smallcard
                                            )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        rootView.resources
                                            .getResourceName(R.id.bottom_msg_text)
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: " +
                                    rootView.resources.getResourceName(R.id.bottom_msg_logo)
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                rootView.resources.getResourceName(R.id.bottom_msg_title)
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            rootView.resources.getResourceName(R.id.iv_bottom_msg)
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.resources.getResourceName(R.id.bottom_main_cl)
                )
            }
        }

        // sRGB component to linear light.
        @JvmStatic
        fun srgbToLinear(component: Float): Float {
            // Uses the standard sRGB curve: a linear segment below 0.04045, a 2.4 power above; 0.5
            // gives about 0.214.
            return if (component <= 0.04045f) component / 12.92f else ((component + 0.055f) / 1.055f).toDouble()
                .pow(2.4000000953674316).toFloat()
        }

        // Linear light component back to sRGB.
        @JvmStatic
        fun linearToSrgb(component: Float): Float {
            // Inverse of srgbToLinear: 0.214 raised to 1/2.4 is about 0.526, times 1.055 minus
            // 0.055 gives about 0.500.
            return if (component <= 0.0031308f) component * 12.92f else (component.toDouble()
                .pow(0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun clearAndHide(view: View) {
            // Cancels any running view animation first, such as one from playFadeAnimation, so it
            // cannot keep drawing after the view is hidden.
            view.clearAnimation()
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.visibility = View.GONE
        }

        @JvmStatic
        fun newProxyInstance(type: Class<*>, handler: InvocationHandler?): Any? {
            // With no handler there is nothing to dispatch calls to, so null is returned instead
            // of a proxy.
            if (handler == null) return null
            // Builds a proxy that implements only type and routes every call on it to handler;
            // Proxy throws IllegalArgumentException if type is not an interface, and cast types
            // the result as type.
            return type.cast(
                Proxy.newProxyInstance(
                    AppHelpers::class.java.getClassLoader(),
                    arrayOf<Class<*>?>(type),
                    handler
                )
            )
        }

        @JvmStatic
        fun indexOfInRange(array: IntArray, value: Int, start: Int, end: Int): Int {
            // Searches from start inclusive to end exclusive: in [4, 7, 7], searching for 7 from 0
            // to 3 gives 1. An index outside the array throws ArrayIndexOutOfBoundsException.
            for (index in start until end) {
                if (array[index] == value) return index
            }
            // Returns -1 when the value is absent or the range is empty, for example when start is
            // not below end.
            return -1
        }
    }
}
