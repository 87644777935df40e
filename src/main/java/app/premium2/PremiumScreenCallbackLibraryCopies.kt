/*
 * Routes callbacks from several interfaces to one held target. A given instance therefore answers
 * only the methods whose cast matches what it holds. Most methods expect a z3.s_2. I, p and C
 * react to loads on it, recording errors and an attempt count. j and b post a z3.p_2 to its B.
 * addTracks and updateSelectedTracks add and restart its tracks. c starts ads on a
 * WelcomeAdsStarter, and v builds objects from a Class, Type or Constructor.
 */
package app.premium2

import app.ads.AdCallback
import app.imageflow.WelcomeAdsStarter
import app.prefs.CodecFactory
import com.example.aifaceswap.premiumscreens.NewYearPremiumScreen
import com.example.aifaceswap.premiumscreens.PremiumScreenThree
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.BindException
import java.util.EnumSet

/**
 * Library copies (ExoPlayer track output and loader callbacks, Play services, Gson constructors)
 * that R8 merged with the premium screens' close callback PremiumScreenCallback, where the app part
 * stays. They can't compile against the served libraries and nothing calls them.
 *
 * A single class serves several callback interfaces. Each method casts target to the type it
 * expects, so a target of the wrong type throws ClassCastException. mode chooses the branch in v()
 * and onConsentResult.
 */
class PremiumScreenCallbackLibraryCopies : AdCallback, y4.M_2, r5.a_2,
    y6.m_2, V2.n_2, P3.I_2, s3.T_2 {

    val target: Any
    val mode: Int

    /**
     * Neither field is reassigned afterwards, so the target type an instance serves is fixed for
     * its lifetime.
     */
    constructor(target: Any, mode: Int) {
        this.target = target
        this.mode = mode
    }

    fun setError(message: String?, cause: IOException?) {
        val screen = target as z3.s_2
        // When cause is present it is wrapped with message; otherwise a bare IOException with
        // message is built. Either way it replaces whatever K held.
        screen.K = cause?.let { IOException(message, it) } ?: IOException(message)
    }

    override fun D(trackId: Int, groupIndex: Int): V2.y_2 {
        val screen = target as z3.s_2
        val item = screen.E[trackId] as z3.r_2
        return item.c
    }

    /**
     * Adds one z3.r_2 per element of tracks, in order, each given its index. Each is appended to
     * the list from q(s) and has d() called on it before the next. selector goes to b(s).b only
     * after all tracks are added.
     */
    fun addTracks(selector: z3.A_2, tracks: t5.V_2) {
        val s = target as z3.s_2
        var i = 0
        while (i < tracks.size) {
            val desc = tracks[i] as z3.u_2
            val track = z3.r_2(s, desc, i, z3.s_2.o(s))
            z3.s_2.q(s).add(track)
            track.d()
            i++
        }
        z3.s_2.b(s).b(selector)
    }

    override fun I(chunk: P3.K_2, elapsedMs: Long, bytesLoaded: Long) {
        chunk as z3.f_2
        val s = target as z3.s_2

        // When O() is nonzero, this searches E for the entry whose a.b is this exact chunk,
        // comparing identity rather than equals. It calls c() on the first match, then returns
        // whether or not one matched. Otherwise r runs at most once, guarded by V.
        if (s.O() != 0L) {
            var i = 0
            while (i < s.E.size) {
                val item = s.E[i] as z3.r_2
                if (item.a.b === chunk) {
                    item.c()
                    return
                }
                i++
            }
            return
        }

        if (!s.V) {
            z3.s_2.r(s)
            s.V = true
        }
    }

    override fun p(chunk: P3.K_2, elapsedMs: Long, bytesLoaded: Long, byTimeout: Boolean) {
        chunk as z3.f_2
    }

    override fun C(chunk: P3.K_2, error: IOException, retryCount: Int): P3.H_2 {
        chunk as z3.f_2
        val s = target as z3.s_2

        // Until S is set, every error is stored in K and answered with P3.N_2.E, and no attempt is
        // counted.
        if (!s.S) {
            s.K = error
            return P3.N_2.E
        }

        if (error.cause is BindException) {
            val attempts = s.U
            // attempts holds U before the increment. The first three BindException-caused errors
            // (U at 0, 1 and 2) return D, and the fourth returns E. Any other error stores in L an
            // E1.c_2 built from the chunk's B.b text.
            s.U++
            return if (attempts < 3) P3.N_2.D
            else P3.N_2.E
        } else {
            s.L = E1.c_2(chunk.B.b.toString(), error)
            return P3.N_2.E
        }
    }

    /**
     * result is ignored; any completion starts the ads.
     */
    override fun c(result: k0.m_2) {
        val s = target as WelcomeAdsStarter
        s.startAds()
    }

    override fun zza_3(): Any {
        val holder = target as y4.c_2
        // holder.e is cast to the nullable y4.c_2, so a null e reaches the new y4.d_2 as null.
        return y4.d_2(holder.e as y4.c_2?)
    }

    override fun z(track: V2.v_2) {
    }

    override fun j() {
        val s = target as z3.s_2
        // j and b differ only in the int given to z3.p_2, 0 here and 1 in b. The work runs when
        // s.B.post schedules it, not within this call.
        s.B.post(z3.p_2(s, 0))
    }

    override fun b() {
        val s = target as z3.s_2
        s.B.post(z3.p_2(s, 1))
    }

    fun updateSelectedTracks(reqId: Long, info: t5.E_2) {
        // First pass: every selected path goes through Q3.a_2.k and is then collected. The third
        // pass's lookups are unaffected by this list.
        val selectedPaths = ArrayList<String?>(info.size)

        var i = 0
        while (i < info.size) {
            val sel = info[i] as z3.B_2
            val p = sel.c.path
            Q3.a_2.k(p)
            selectedPaths.add(p)
            i++
        }

        val s = target as z3.s_2

        // Tracks whose path is not among the started ones
        var j = 0
        // For each entry of a(s) whose path is not selected, b(s).a() runs. When d(s) holds, e, i,
        // k and m also run, once per such entry.
        while (j < z3.s_2.a(s).size) {
            val ref = z3.s_2.a(s)[j] as z3.q_2
            val p = ref.a().path
            if (!selectedPaths.contains(p)) {
                z3.s_2.b(s).a()
                if (z3.s_2.d(s)) {
                    z3.s_2.e(s)
                    z3.s_2.i(s)
                    z3.s_2.k(s)
                    z3.s_2.m(s)
                }
            }
            j++
        }

        // Each selection with a matching track from n(s, sel.c) gets start sel.a and sel.b.
        // b(reqId, startUs) is called only when d(s) holds and h(s) equals j(s). Selections with
        // no match are skipped.
        var k = 0
        while (k < info.size) {
            val sel = info[k] as z3.B_2
            val track = z3.s_2.n(s, sel.c)
            if (track != null) {
                val startUs = sel.a
                track.d(startUs)
                track.c(sel.b)
                if (z3.s_2.d(s) && z3.s_2.h(s) == z3.s_2.j(s)) {
                    track.b(reqId, startUs)
                }
            }
            k++
        }

        // With d(s) true, equal h and j call i then k; otherwise i then U(j(s)). With d(s) false,
        // U(l(s)) and m run only when l(s) differs from -9223372036854775807.
        if (z3.s_2.d(s)) {
            if (z3.s_2.h(s) == z3.s_2.j(s)) {
                z3.s_2.i(s)
                z3.s_2.k(s)
            } else {
                z3.s_2.i(s)
                s.U(z3.s_2.j(s))
            }
        } else {
            if (z3.s_2.l(s) != -9223372036854775807L) {
                s.U(z3.s_2.l(s))
                z3.s_2.m(s)
            }
        }
    }

    override fun v(): Any? {
        when (mode) {
            4 -> {
                // Mode 4 delegates to y6.u_2.a.a and wraps any Exception it throws in a
                // RuntimeException that names the class.
                val clazz = target as Class<*>
                try {
                    return y6.u_2.a.a(clazz)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            5 -> {
                val type = target as Type
                if (type !is ParameterizedType) {
                    throw w6.o_2("Invalid EnumSet type: " + type.toString())
                }
                // For a type like EnumSet<Color>, this yields an empty EnumSet of Color. A raw
                // EnumSet or a non-Class argument such as a wildcard throws w6.o_2.
                val typeArg = type.actualTypeArguments[0]
                if (typeArg !is Class<*>) {
                    throw w6.o_2("Invalid EnumSet type: " + type.toString())
                }
                // The cast only satisfies the generic bound. At runtime noneOf throws
                // ClassCastException when typeArg is not an enum.
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(typeArg as Class<Nothing>)
            }
            else -> {
                // Any other mode expects a no-argument Constructor, and newInstance passes it no
                // arguments.
                val ctor = target as Constructor<*>
                try {
                    return ctor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + B6.c_2.b(ctor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // e.cause is passed, so the wrapper's cause is the constructor's own exception
                    // rather than the InvocationTargetException.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + B6.c_2.b(ctor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }
}
