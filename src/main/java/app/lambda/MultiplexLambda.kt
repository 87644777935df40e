package app.lambda

import android.app.Application
import android.content.Context
import app.ads.AdSettings
import com.example.aifaceswap.premiumscreens.PremiumScreenFive
import com.example.aifaceswap.premiumscreens.PremiumScreenWithNumberOfImagesBuy
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.lambda.d_2
import app.lambda.o_2
import o7.y_2
import x7.F_2

/**
 * Single-argument function that runs one of several bodies selected by [kind],
 * each working on the same [captured] value.
 */
class MultiplexLambda(
    val captured: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val descriptor = p1 as o7.c_2
                if (descriptor.T() != 1) false else {
                    captured as o_2
                    val containing = descriptor.l_3() as o7.e_2
                    d_2.j_2.containsKey(Q7.e_2.g(containing))
                }
            }

            1 -> {
                // p1 is ignored here. The result is whatever the captured function returns.
                val fn = captured as () -> Any?
                fn.invoke()
            }

            2 -> {
                val h = p1 as y_2
                h.j().h((captured as l7.h_2).u())
            }

            3 -> {
                val cs = p1 as e7.c_2
                val text = captured as CharSequence
                // subSequence treats its end as exclusive, so adding 1 makes B inclusive. For
                // example, e = 2 and B = 4 yields the three characters at 2, 3 and 4.
                text.subSequence(cs.e, cs.B + 1).toString()
            }

            4 -> {
                val desc = p1 as N7.c_2
                val provider = captured as app.descriptors2.C_2
                provider.G as app.descriptors2.G_2
                r7.y_2(provider, desc, provider.D)
            }
            5 -> {
                // When the argument is false, this does nothing and returns Unit.
                val shouldEnableButton = p1 as Boolean
                if (shouldEnableButton) {
                    val dialog: i.D_2? = (captured as Ref.ObjectRef<*>).element as i.j?
                    dialog?.dismiss()
                    // The flag is written even when element is null and nothing was dismissed.
                    AdSettings.getPreferences()?.edit()?.putBoolean("timer_close", true)?.apply()
                }
                Unit
            }

            6 -> {
                val method = p1 as Method
                // Synthetic methods are rejected for every class, enums included.
                if (method.isSynthetic) {
                    false
                } else if ((captured as u7.o_2).a.isEnum) {
                    // Skip the compiler-generated values() and valueOf(String) of enums
                    val isEnumAccessor = when (method.name) {
                        "values" -> method.parameterTypes.isEmpty()
                        "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        else -> false
                    }
                    !isEnumAccessor
                } else {
                    true
                }
            }

            7 -> {
                // Registers the context as a single definition bound to Application and Context
                val module = p1 as D8.a_2
                val context = captured as Context
                val contextDef = w8.a_2(context)
                val service = z8.b_2(G8.a_2.c, Application::class, contextDef)
                val a3 = B8.a_2(service)
                module.a(a3)
                // a3 is recorded in c only when a_3 is set. The registration through a(a3) happens
                // either way.
                if (module.a_3) {
                    module.c.add(a3)
                }
                val services = arrayOf(Context::class, Application::class)
                val currentTypes = service.d as Collection<*>
                // The existing types keep their order and Context and Application are appended
                // after them, in a list sized to hold all of them.
                service.d = ArrayList<Any?>(currentTypes.size + services.size).apply {
                    addAll(currentTypes)
                    addAll(services)
                }
                // Both types map to the same a3, so a lookup by Context or by Application resolves
                // to the one definition.
                for (serviceType in services) {
                    val key = a.a_2.u(serviceType, null, a3.a.a)
                    module.d.put(key, a3)
                }
                Unit
            }

            8 -> {
                val shouldEnableButton = p1 as Boolean
                if (shouldEnableButton) {
                    (captured as PremiumScreenFive).finish()
                }
                Unit
            }

            9 -> {
                val shouldEnableButton = p1 as Boolean
                if (shouldEnableButton) {
                    (captured as PremiumScreenWithNumberOfImagesBuy).finish()
                }
                Unit
            }

            10 -> {
                p1 as o7.c_2
                F_2.j_2.containsKey(com.bumptech.glide.d_2.g(captured as app.descriptors2.N_2))
            }

            else -> {
                val fqName = p1 as N7.c_2
                val states = (captured as h1.c_2).B as Map<*, *>
                // Value of the matching key (the name itself or its parent) with the shortest remainder
                var entry: Map.Entry<*, *>? = null
                for (e in states.entries) {
                    val key = e.key as N7.c_2
                    // When d() is true, only an exact match qualifies. Otherwise the parent from
                    // e() also matches.
                    if (fqName == key || key == (if (fqName.d()) null else fqName.e())) {
                        // An entry is replaced only by one with a strictly shorter remainder, so
                        // on a tie the first one found is kept.
                        if (entry == null) entry = e
                        else if (com.bumptech.glide.c_2.v0(entry.key as N7.c_2, fqName).b().length >
                            com.bumptech.glide.c_2.v0(key, fqName).b().length
                        ) entry = e
                    }
                }
                // This is null when states is empty or no key matches.
                entry?.value
            }
        }
    }
}
