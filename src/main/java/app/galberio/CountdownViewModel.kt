package app.galberio

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import androidx.work.WorkRequest
import repository.PremiumRepository

/**
 * The premium offer countdown. [remaining] gives the time left in ms each second; [finished]
 * turns true once the offer time is over. The end time is kept by [repository], so the countdown
 * goes on where it was when a screen opens again.
 */
class CountdownViewModel(private val context: Context, private val repository: PremiumRepository) : ViewModel() {
    val remaining: LiveData<Long> = MutableLiveData()
    val finished: LiveData<Boolean> = MutableLiveData(false)

    /** Work scheduled for the offer, cancelled when the user buys; none is scheduled here. */
    var workRequest: WorkRequest? = null
    val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    private var timer: CountDownTimer? = null

    fun startTimer() {
        if (timer != null) return
        val now = System.currentTimeMillis()
        if (repository.endTime == 0L) repository.endTime = now + OFFER_DURATION_MS
        val left = repository.endTime - now
        if (left <= 0L) {
            (remaining as MutableLiveData).value = 0L
            (finished as MutableLiveData).value = true
            return
        }
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                (remaining as MutableLiveData).value = millisUntilFinished
            }

            override fun onFinish() {
                (remaining as MutableLiveData).value = 0L
                (finished as MutableLiveData).value = true
            }
        }.start()
    }

    /** Forgets the countdown, so the next start begins a new one. */
    fun clearPrefs() {
        repository.clear()
    }

    override fun onCleared() {
        timer?.cancel()
        timer = null
    }

    companion object {
        /** 15 minutes, the offer countdown PremiumScreenFive runs too. */
        const val OFFER_DURATION_MS = 900000L
    }
}
