package app.ads

import com.google.android.gms.ads.rewarded.RewardedAd

/** The rewarded ad ready to show, if one was loaded. */
object RewardedAdStore {
    var rewardedAd: RewardedAd? = null
}
