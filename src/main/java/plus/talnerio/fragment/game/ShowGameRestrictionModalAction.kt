/*
 * When the shared restriction flag is set, shows the fragment's rewarded ad with a callback
 * sharing the counter and user references, then logs one event to two analytics loggers; otherwise
 * does nothing.
 */
package plus.talnerio.fragment.game

import androidx.appcompat.app.AppCompatActivity
import app.game.RewardAdCallbackTwo
import app.settings.model.User
import app.util.AppHelpers
import kotlin.jvm.internal.Ref

class ShowGameRestrictionModalAction(
  private val restrictedRef: Ref.BooleanRef,
  private val fragment: GameFragment,
  private val counter: Ref.IntRef,
  private val userRef: Ref.ObjectRef<User>
) : () -> Unit {
  override fun invoke(): Unit {
    // The flag is read at invoke time, so changes made after construction apply.
    if (restrictedRef.element) {
      val activity = fragment.activity as AppCompatActivity
      val callback = RewardAdCallbackTwo(fragment, counter, userRef)
      fragment.rewardedAd.show(activity, callback)
      AppHelpers.logAnalyticsEvent(fragment.firebaseAnalytics,"show_game_restriction_modal")
      AppHelpers.reportMetricEvent(fragment.fbEventsLogger,"show_game_restriction_modal", 1.0,"show_game_restriction_modal")
    }
    return Unit
  }
}
