/*
 * Implements many single-method interfaces in one class, and [kind] chooses what each method does.
 * b builds a one-element extractor array. d hands a component container to a registrar factory.
 * createExtractorConstructor finds an extractor constructor by reflection. The other methods do
 * not depend on kind.
 */
package app.billing

import E5.x_2
import U2.p_2
import V2.o_2
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import app.ads.AdSettings
import app.ads.BillingHelper
import com.android.billingclient.api.Purchase
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import f3.w_2
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException


/**
 * Library copies (ExoPlayer extractors and decoders, Firebase transport/installations registrars,
 * Play services) that R8 merged with the app's billing and remote-config callbacks, which stay in
 * BillingAdsTask.kt. They can't compile against the served libraries and nothing calls them.
 */
class BillingAdsTaskLibraryCopies(val kind: Int) : Q3.j, Q2.e_2, p_2, E5.f_2, o_2, n3.h_2, s5.f_2, H4.e_2, H4.f_2, A1.b_2, A1.o_2 {

    // Accepts COMM and MLLT frame ids; with version 2 the first three letters are enough.
    override fun a(
        version: Int,
        char0: Int,
        char1: Int,
        char2: Int,
        char3: Int
    ): Boolean {
        // Two four-letter ids always match. Version 2 also accepts their three-letter prefixes, so
        // version 3 with only the first three letters matching gives false.
        return char0 == 67 && char1 == 79 && char2 == 77 && char3 == 77 || char0 == 77 && char1 == 76 && char2 == 76 && char3 == 84 || version == 2 && char0 == 67 && char1 == 79 && char2 == 77 || version == 2 && char0 == 77 && char1 == 76 && char2 == 76
    }

    /**
     * Each call builds a new array. Any kind not listed, such as 7, gets a w_2.
     */
    override fun b(): Array<V2.l_2> {
        return when (kind) {
            16 -> arrayOf(d3.k_2())
            12 -> arrayOf(Y2.b_2())
            13 -> arrayOf(Z2.b_2())
            17 -> arrayOf(e3.c_2())
            19 -> arrayOf(f3.a_2())
            20 -> arrayOf(f3.c_2())
            21 -> arrayOf(f3.d_2())
            22 -> arrayOf(f3.s_2())
            else -> arrayOf(
                w_2()
            )
        }
    }

    /**
     * Kinds 7, 8 and 9 go to TransportRegistrar's c, b and a. Every other kind goes to the
     * installations registrar.
     */
    override fun d(container: x_2): Any? {
        return when (kind) {
            7 -> TransportRegistrar.c(container)
            8 -> TransportRegistrar.b(container)
            9 -> TransportRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }
    /**
     * Reflection failures such as a missing class are not caught here and reach the caller.
     */
    fun createExtractorConstructor(): Constructor<*>? {
        return when (kind) {
                10 -> {
                    // The receiver is null because the method is called statically. Only an exact
                    // Boolean.TRUE result selects the int-argument FLAC constructor; anything else
                    // returns null.
                    if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                            .getMethod("isAvailable")
                            .invoke(null)
                    ) {
                        return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                            .asSubclass(V2.l_2::class.java)
                            .getConstructor(Int::class.javaPrimitiveType!!)
                    } else
                        null
                }
            else -> Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(V2.l_2::class.java).getConstructor()

        }
    }

    /**
     * A null passes through. Any other type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return o as d3.n_2?
    }

    /**
     * The keys are the base-36 strings of 0 to 3. A missing int reads as -1 and a missing byte
     * array as null.
     */
    override fun g(bundle: Bundle): Q2.f_2 {
        return R3.b_2(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1), bundle.getByteArray(Integer.toString(3, Character.MAX_RADIX)), bundle.getInt(Integer.toString(1, Character.MAX_RADIX), -1), bundle.getInt(Integer.toString(2, Character.MAX_RADIX), -1))
    }

    override fun release() {
    }
}
