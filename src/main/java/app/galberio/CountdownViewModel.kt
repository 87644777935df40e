package app.galberio

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.PremiumRepository

/**
 * The premium offer's countdown: [remaining] ms left, each second; [running] turns true when the
 * time is up (its observers then close the offer).
 */
class CountdownViewModel(private val repository: PremiumRepository) : ViewModel() {
    private val remainingData = MutableLiveData<Long>()
    private val runningData = MutableLiveData(false)
    val remaining: LiveData<Long> get() = remainingData
    val running: LiveData<Boolean> get() = runningData
    private var timer: CountDownTimer? = null

    fun startTimer() {
        if (timer != null) return
        val left = repository.offerEndTime() - System.currentTimeMillis()
        if (left <= 0) {
            remainingData.value = 0L
            runningData.value = true
            return
        }
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingData.value = millisUntilFinished
            }

            override fun onFinish() {
                remainingData.value = 0L
                runningData.value = true
            }
        }.start()
    }

    override fun onCleared() {
        timer?.cancel()
        timer = null
    }
}

class CountdownViewModelFactory(val context: Context, val repository: PremiumRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CountdownViewModel(repository) as T
}
