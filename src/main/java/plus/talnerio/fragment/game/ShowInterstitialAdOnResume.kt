package plus.talnerio.fragment.game

import app.util.AppHelpers
import f.e.b.d.a.e_2
import java.util.concurrent.atomic.AtomicReference

class ShowInterstitialAdOnResume(
  private val fragmentRef: AtomicReference<GameFragment?>,
  private val fragment: GameFragment
) : () -> Unit {
  override fun invoke(): Unit {
    // mInterstitialAd is lateinit; an access before assignment throws
    val adInitialized = try {
      fragmentRef.get()!!.mInterstitialAd
      true
    } catch (e: UninitializedPropertyAccessException) {
      false
    }
    if(adInitialized) {
      if(!(fragment).mInterstitialAd.a())
      {
        AppHelpers.attachAdapterListener(e_2.a(), fragment.mInterstitialAd)
      }
      if (fragment.mInterstitialAd.a()) {
        fragment.mInterstitialAd.f()
        AppHelpers.logAnalyticsEvent(fragment.firebaseAnalytics,"show_inter")
        AppHelpers.reportEventWithMetric(fragment.fbEventsLogger,"show_inter", 1.0,"show_inter").l("show_inter", null)
      }
    }
    return Unit
  }
}
