package app.game

import androidx.appcompat.app.AppCompatActivity
import app.settings.model.User
import app.util.AppHelpers
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import plus.talnerio.fragment.game.GameFragment

/**
 * Показ рекламы с наградой при игровом ограничении
 *
 * @property[restrictionFlag] нужно ли показывать рекламу
 * @property[fragment] активный [GameFragment]
 * @property[rewardState] состояние, передаваемое обработчику награды
 * @property[coinsHolder] пользователь, передаваемый обработчику награды
 */
class GameRewardAction(
    private val restrictionFlag: Ref.BooleanRef,
    private val fragment: GameFragment,
    private val rewardState: Ref.IntRef,
    private val coinsHolder: Ref.ObjectRef<User>
) : Function0<Unit>, Lambda<Unit>(0) {

    override fun invoke() {
        if (restrictionFlag.element) {
            fragment.rewardedAd.show(fragment.activity as AppCompatActivity, RewardAdCallbackThree(fragment, rewardState, coinsHolder))
            AppHelpers.logAnalyticsEvent(fragment.firebaseAnalytics, "show_game_restriction_reward_modal")
            AppHelpers.reportMetricEvent(fragment.fbEventsLogger, "show_game_restriction_reward_modal", 1.0, "show_game_restriction_reward_modal")
        }
    }

}
