/*
 * Base for home pages that own a view binding. Subclasses supply inflateBinding, onCreateView
 * stores its result and returns its root, and onDestroyView drops it, so binding is non-null only
 * while the page's view exists.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.selvadex.ToastRunnable
import binding.BindingHolder
import com.example.aifaceswap.activities.MainActivity

/** A home page: its binding lives from onCreateView to onDestroyView. */
abstract class BaseBindingFragment<B : BindingHolder> : Fragment() {
    var binding: B? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = inflateBinding(inflater, container)
        binding = b
        return b.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fragment can outlive its view, so keeping the binding would hold on to the destroyed
        // view tree and let later code touch stale views.
        binding = null
    }

    /** The home screen hosting this page, or null while detached. */
    fun mainActivity(): MainActivity? = activity as? MainActivity

    fun safeContext(): Context? = context

    fun showToast(message: String) {
        // activity is null once the page is detached, and then no toast is shown.
        val host = activity ?: return
        host.runOnUiThread(ToastRunnable(host, message, 0))
    }
}
