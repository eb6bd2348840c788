/*
 * Zero-argument callback that, when the shared flag is set, shows the fragment's rewarded ad and
 * then logs one event to both metrics loggers. The ad listener receives the same fragment, counter
 * and user refs.
 */
package plus.talnerio.fragment.game

import app.game.GameRewardAdListener
import app.settings.model.User
import app.util.AppHelpers
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

class ShowGameRestrictionRewardAction(
    private val flag:    Ref.BooleanRef,
    private val fragment: GameFragment,
    private val counter: Ref.IntRef,
    private val userRef: Ref.ObjectRef<User>
) : Function0<Unit> {
    override fun invoke() {
        // While the flag is false, nothing is shown or logged.
        if (!flag.element) return

        // The cast throws if the activity is null or not an AppCompatActivity.
        val activity: AppCompatActivity =
            fragment.activity as AppCompatActivity
        val callback = GameRewardAdListener(
            fragment,
            counter,
            userRef
        )

        fragment.rewardedAd.show(activity, callback)
        AppHelpers.logAnalyticsEvent(
            fragment.firebaseAnalytics,
            "show_game_restriction_reward_modal"
        )
        // Reports a value of 1.0 under the same event name.
        AppHelpers.reportMetricEvent(
            fragment.fbEventsLogger,
            "show_game_restriction_reward_modal",
            1.0,
            "show_game_restriction_reward_modal"
        )
    }
}
