package plus.talnerio.fragment.game

import androidx.appcompat.app.AppCompatActivity
import app.game.RewardAdCallbackTwo
import app.settings.model.User
import app.util.AppHelpers
import java.util.concurrent.atomic.AtomicReference

class ShowGameRestrictionRewardAction(
  private val restrictedRef: AtomicReference<Boolean?>,
  private val fragment: GameFragment,
  private val userRef: AtomicReference<User?>,
  private val counter: AtomicReference<Int?>
) : () -> Unit {
  override fun invoke(): Unit {
    if (restrictedRef.get() == true) {
      val activity = fragment.activity as AppCompatActivity
      val callback = RewardAdCallbackTwo(fragment, counter, userRef)
      fragment.rewardedAd.b(activity, callback)
      AppHelpers.logAnalyticsEvent(fragment.firebaseAnalytics,"show_game_restriction_reward_modal")
      AppHelpers.reportMetricEvent(fragment.fbEventsLogger,"show_game_restriction_reward_modal", 1.0,"show_game_restriction_reward_modal")
    }
    fragment.isSpinning = false
    fragment.animationRunning = true
    fragment.updateSpinButton(userRef.get())
    fragment.setSpinEnabledIfReady(true)
    return Unit
  }
}
