package app.core.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.ui.binding.PaywallSubs2Binding
import plus.talnerio.R

/**
 * The binding of paywall_subs_fragment2 under the name Paywall2Fragment uses (the generated name of the layout's
 * binding) and with the view names taken from the ids: PaywallSubs2Binding binds the views, this class names them.
 */
class PaywallSubsFragment2Binding(bindingComponent: DataBindingComponent?, root: View) : PaywallSubs2Binding(bindingComponent, root) {
    val paywallSubs2ContainerBg: RelativeLayout = root.findViewById(R.id.paywallSubs2ContainerBg)
    val paywallSubs2VipLabel get() = vipLabel
    val paywallSubs2TopContainer get() = topContainer
    val paywallSubs2Close get() = closeButton
    val paywallSubs2BtnContainer get() = btnContainer
    val paywallSubs2PlanPrice: TextView get() = priceNew
    val paywallSubs2PlanTime: TextView get() = priceTime
    val paywallSubs2BottomDescription get() = bottomDescription
}
