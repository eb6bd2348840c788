/*
 * A successful rewarded-ad load does nothing, while a failed one has the given fragment build a
 * new ad, stored on whichever fragment the reference holds.
 */
package plus.talnerio.fragment.game

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback as AdLoadCallback
import java.util.concurrent.atomic.AtomicReference

class RewardedAdLoadCallback(
  private val fragmentRef: AtomicReference<GameFragment?>,
  private val fragment: GameFragment
) : AdLoadCallback() {
  override fun onRewardedAdLoaded() {}

  override fun onRewardedAdFailedToLoad(errorCode: Int) {
    try {
      // A null reference throws here and is caught, so no ad is stored.
      fragmentRef.get()!!.rewardedAd = fragment.createRewardAd()
    } catch (e: Exception) {
      // a failed reload of the rewarded ad is ignored
    }
  }
}
