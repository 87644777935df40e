package app.premium

import android.app.Activity
import app.ads.AdCallback
import app.prefs.CodecFactory
import com.example.aifaceswap.premiumscreens.ChristmasPremiumScreen
import com.example.aifaceswap.premiumscreens.PremiumScreenFour
import com.example.aifaceswap.premiumscreens.PremiumScreenTwo
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import Q3.C_2
import t5.E_2
import t5.V_2
import z3.A_2
import z3.t_2

/**
 * Multi-purpose handler: [kind] selects the behaviour and [target] is the object it acts on
 * (a premium screen, a [t_2], or the [Type] of an [EnumMap] to construct).
 */
class MultiHandler(
    val target: Any,
    val kind: Int
) : AdCallback, ObjectConstructor<Any> {

    constructor() : this(x3.d_2(5), 4)
    constructor(value: V_2) : this(E_2.w(value), 8)

    /** Clears the target's `O` flag and calls its `r()`. */
    fun reset() {
        // Throws ClassCastException unless target is a t_2.
        val source = target as t_2
        source.O = false
        source.r()
    }

    /**
     * Stores the converted length of [range] on the target, records whether the range end is set
     * (`-9223372036854775807L` means unset), then calls the target's `r()`.
     */
    fun setRange(range: A_2) {
        // The raw difference is converted even when b is the unset marker. For example, a = 1000
        // and b = 5000 passes 4000 to C_2.J.
        val gap = range.b - range.a
        val length = C_2.J(gap)
        val source = target as t_2
        source.N = length
        // O and P are always set to opposite values. Q is cleared before r() runs, so r() sees the
        // new state.
        source.O = range.b != -9223372036854775807L
        source.P = range.b == -9223372036854775807L
        source.Q = false
        source.r()
    }

    /**
     * On a successful result, records the user action in [CodecFactory]; in every case finishes
     * the premium screen held in [target] (chosen by [kind]).
     */
    override fun onPremiumResult(success: Boolean) {
        // Kind 1 maps to ChristmasPremiumScreen, kind 2 to PremiumScreenFour, and any other kind
        // to PremiumScreenTwo. cast throws ClassCastException if target is not an instance of the
        // chosen class.
        val screenClass = when (kind) {
            1 -> ChristmasPremiumScreen::class.java
            2 -> PremiumScreenFour::class.java
            else -> PremiumScreenTwo::class.java
        }
        handleResult(screenClass.cast(target), success)
    }

    private fun handleResult(screen: Activity, success: Boolean) {
        // On failure the screen closes without touching CodecFactory.
        if (!success) {
            screen.finish()
            return
        }
        // Creates the CodecFactory instance lazily. Preferences that are already set are kept, not
        // replaced. Mode 0 is Context.MODE_PRIVATE.
        if (CodecFactory.instance == null || CodecFactory.preferences == null) {
            val factory = CodecFactory(18)
            if (CodecFactory.preferences == null) {
                CodecFactory.preferences = screen.getSharedPreferences(screen.getString(2131886214), 0)
            }
            CodecFactory.instance = factory
        }
        if (CodecFactory.instance != null) {
            CodecFactory.setUserAction(0)
        }
        screen.finish()
    }

    /**
     * Creates an [EnumMap] for the key type given by the target [Type]'s first type argument.
     * Throws [JsonIOException] if the type is not a parameterized type or the first argument
     * is not a [Class].
     */
    override fun construct(): Any {
        // Throws ClassCastException if target is not a Type. For example, EnumMap<TimeUnit,
        // String> yields the key class TimeUnit.
        val target = this.target as Type
        val fieldType = target as? ParameterizedType
            ?: throw JsonIOException("Invalid EnumMap type: $target")
        val elementClass =
            fieldType.actualTypeArguments[0] as? Class<*> ?: throw JsonIOException("Invalid EnumMap type: $target")
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any>(elementClass as Class<Nothing>)
    }

}
