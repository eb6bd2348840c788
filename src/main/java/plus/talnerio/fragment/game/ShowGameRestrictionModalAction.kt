package plus.talnerio.fragment.game

import androidx.appcompat.app.AppCompatActivity
import app.game.RewardAdCallbackOne
import app.settings.model.User
import app.util.AppHelpers
import java.util.concurrent.atomic.AtomicReference

class ShowGameRestrictionModalAction(
  private val restrictedRef: AtomicReference<Boolean?>,
  private val fragment: GameFragment,
  private val counter: AtomicReference<Int?>,
  private val userRef: AtomicReference<User?>
) : () -> Unit {
  override fun invoke(): Unit {
    if (restrictedRef.get() == true) {
      val activity = fragment.activity as AppCompatActivity
      val callback = RewardAdCallbackOne(fragment, counter, userRef)
      fragment.rewardedAd.b(activity, callback)
      AppHelpers.logAnalyticsEvent(fragment.firebaseAnalytics,"show_game_restriction_modal")
      AppHelpers.reportMetricEvent(fragment.fbEventsLogger,"show_game_restriction_modal", 1.0,"show_game_restriction_modal")
    }
    return Unit
  }
}
