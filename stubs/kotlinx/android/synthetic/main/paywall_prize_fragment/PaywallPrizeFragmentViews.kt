// Replacement of the kotlin-android-extensions synthetic view properties of layout paywall_prize_fragment
// (the plugin that generated them is gone): each property looks its view up by id in the fragment's view (null without one).
package kotlinx.android.synthetic.main.paywall_prize_fragment

import androidx.fragment.app.Fragment
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import plus.talnerio.R

/**
 * Each access calls findViewById again with no cache, unlike the plugin's synthetic properties,
 * which cache found views per fragment, and the types here are nullable.
 */
val Fragment.paywallPrizeContainerBg: RelativeLayout? get() = view?.findViewById(R.id.paywallPrizeContainerBg)
val Fragment.paywallPrizeTopContainer: RelativeLayout? get() = view?.findViewById(R.id.paywallPrizeTopContainer)
val Fragment.paywallPrizeFreeLabel: TextView? get() = view?.findViewById(R.id.paywallPrizeFreeLabel)
val Fragment.paywallPrizeVipLabel: TextView? get() = view?.findViewById(R.id.paywallPrizeVipLabel)
val Fragment.paywallPrizeExtendTalnerioImg: ImageView? get() = view?.findViewById(R.id.paywallPrizeExtendTalnerioImg)
val Fragment.paywallPrizeExtendAdImg: ImageView? get() = view?.findViewById(R.id.paywallPrizeExtendAdImg)
val Fragment.paywallPrizeExtendVipWidgetImg: ImageView? get() = view?.findViewById(R.id.paywallPrizeExtendVipWidgetImg)
val Fragment.paywallPrizeExtendRewardImg: ImageView? get() = view?.findViewById(R.id.paywallPrizeExtendRewardImg)
val Fragment.paywallPrizeExtendCrystalImg: ImageView? get() = view?.findViewById(R.id.paywallPrizeExtendCrystalImg)
val Fragment.paywallPrizeExtendLuckyLevelImg: ImageView? get() = view?.findViewById(R.id.paywallPrizeExtendLuckyLevelImg)
val Fragment.paywallPrizeArrow: FrameLayout? get() = view?.findViewById(R.id.paywallPrizeArrow)
val Fragment.paywallPrizeBtnContainer: FrameLayout? get() = view?.findViewById(R.id.paywallPrizeBtnContainer)
