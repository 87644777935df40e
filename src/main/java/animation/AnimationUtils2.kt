package animation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.selvadex.ToastRunnable
import com.example.aifaceswap.R
import java.util.Date

object AnimationUtils2 {
    /** Fades [view] in from transparent over [durationMs]. */
    fun animateView(view: View, durationMs: Long) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(durationMs).start()
    }

    /**
     * The home's first-time extra for returning users who are online; it shows nothing.
     */
    fun play(activity: Activity) {
    }

    /**
     * Report / feedback: an email to the app's address with the date and device in the body, the
     * same message as the help sheet's, started through [launcher]; no mail app gives a toast.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendReportEmail(activity: Activity, launcher: ActivityResultLauncher<*>?) {
        var message = "${Date(System.currentTimeMillis())}\n${Build.MANUFACTURER}\n${Build.MODEL}\n"
        message += activity.getString(R.string.help)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.other_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + activity.getString(R.string.report))
        intent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            if (intent.resolveActivity(activity.packageManager) != null) {
                (launcher as ActivityResultLauncher<Intent>?)?.launch(intent)
            } else {
                activity.runOnUiThread(ToastRunnable(activity, activity.getString(R.string.no_mail_provider), 0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
