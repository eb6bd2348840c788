package plus.talnerio.fragment.game

import f.e.b.d.a.d0.d_2
import java.util.concurrent.atomic.AtomicReference

class RewardedAdLoadCallback(
  private val fragmentRef: AtomicReference<GameFragment?>,
  private val fragment: GameFragment
) : d_2() {
  override fun b() {}

  override fun a(errorCode: Int) {
    try {
      fragmentRef.get()!!.rewardedAd = fragment.createRewardAd()
    } catch (e: Exception) {
      // a failed reload of the rewarded ad is ignored
    }
  }
}
