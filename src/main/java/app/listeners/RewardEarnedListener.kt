package app.listeners

import android.util.Log
import app.ads.AdCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** Told when the user earned a rewarded ad's reward; [owner] (an AdCallback), if any, hears true. */
class RewardEarnedListener(private val owner: Any) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d("REWARD", "Reward earned")
        (owner as? AdCallback)?.onResult(true)
    }
}
