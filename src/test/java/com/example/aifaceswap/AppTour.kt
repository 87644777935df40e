/*
 * Walks the first-run screens one activity at a time. Each intent is opened with Robolectric, run
 * for half a second and reported. The tour then takes the intent that screen started by itself, or
 * acts as a user on screens that wait for a choice. The step counter is shared by the loop and
 * report: it caps the tour at nine screens and numbers the saved pictures. Reaching MainActivity,
 * hitting a dead end a second time, or failing to open a screen ends the tour without failing the
 * test.
 */
package com.example.aifaceswap

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.example.aifaceswap.activities.AiWelcomeScreen
import com.example.aifaceswap.activities.MainActivity
import com.example.aifaceswap.activities.OnboardingScreen
import com.example.aifaceswap.activities.PhotoSwapLocalization
import com.example.aifaceswap.activities.PrivacyScreen
import com.example.aifaceswap.activities.pumpUntilStarted
import com.example.aifaceswap.activities.resetStartState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the app as a user would on a first run (launcher, splash,
 * language, privacy, onboarding ...), prints each screen reached with its visible texts and saves a
 * picture of it under target/tour/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTour {
    private var step = 0

    @Test
    fun tour() {
        resetStartState()
        val launcher = Intent(Intent.ACTION_MAIN).setClassName("com.example.aifaceswap", AiWelcomeScreen::class.java.name)
        var intent: Intent? = launcher
        var relaunched = false
        // step < 9 stops a loop in which screens keep starting each other.
        while (intent != null && step < 9) {
            val activity = try {
                open(intent)
            } catch (e: Throwable) {
                println("Could not open ${intent.component?.className}: $e")
                return
            }
            if (activity is MainActivity) return
            // A screen that moves on by itself takes priority; actAsUser only runs when nothing
            // was started.
            intent = pumpUntilStarted() ?: actAsUser(activity)
            // Only one relaunch is allowed; a second dead end leaves intent null and ends the
            // loop.
            if (intent == null && !relaunched) {
                // The first run ends on an offer; the user closes it and starts the app again.
                println("  (user: closes it and starts the app again)")
                activity.finish()
                relaunched = true
                intent = launcher
            }
        }
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Half a second of looper time lets delayed posts run before the screen is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        report(activity)
        return activity
    }

    /** What a user does on the screens that wait for a choice; returns the screen that follows. */
    private fun actAsUser(activity: Activity): Intent? {
        // Each branch acts through the screen's binding; if the binding is missing, the click
        // silently does nothing.
        when (activity) {
            is PhotoSwapLocalization -> activity.binding?.card?.performClick()
            is PrivacyScreen -> {
                // The box is ticked before agree is clicked.
                activity.binding?.checkBox?.isChecked = true
                activity.binding?.agreeBtn?.performClick()
            }
            is OnboardingScreen -> activity.binding?.skipBtn?.performClick()
            else -> return null
        }
        println("  (user: ${if (activity is PrivacyScreen) "ticks the box and agrees" else "continues"})")
        return pumpUntilStarted()
    }

    private fun report(activity: Activity) {
        step++
        val root = activity.window.decorView
        println("Screen $step: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("  \"$it\"") }
        // A view that has not been laid out has zero size, so it gets a text listing but no
        // picture.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // %02d pads the step number, so step 3 on PrivacyScreen gives 03-PrivacyScreen.png.
            val file = File("target/tour/%02d-%s.png".format(step, activity.javaClass.simpleName))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  picture: ${file.path}")
        }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view and all of its children are skipped.
        !view.isShown -> emptyList()
        // CheckBox is tested before TextView because a CheckBox is also a TextView; its state
        // shows as [x] or [ ].
        view is CheckBox -> listOf("[${if (view.isChecked) "x" else " "}] ${view.text}")
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // Groups are walked depth first, so texts come out in child order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
