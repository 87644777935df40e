package toaster

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows [toast] from any thread, handing it to the main thread that toasts need. */
class ToastThread(private val toast: Toast) : Thread() {
    override fun run() {
        Handler(Looper.getMainLooper()).post { toast.show() }
    }
}
