/*
 * Shows the fragment's interstitial ad, calling attachAdapterListener first if it is not loaded,
 * and logs the show event only when the ad is loaded.
 */
package plus.talnerio.fragment.game

import app.util.AppHelpers
import com.google.android.gms.ads.AdRequest
import java.util.concurrent.atomic.AtomicReference

class ShowInterstitialAdOnStop(
  private val fragmentRef: AtomicReference<GameFragment?>,
  private val fragment: GameFragment
) : () -> Unit {
  override fun invoke(): Unit {
    // mInterstitialAd is lateinit; an access before assignment throws
    val adInitialized = try {
      // If fragmentRef holds null, invoke leaves here and none of the ad steps below run.
      fragmentRef.get()?.mInterstitialAd ?: return Unit
      true
    } catch (e: UninitializedPropertyAccessException) {
      false
    }
    if(adInitialized) {
      if(!(fragment).mInterstitialAd.isLoaded)
      {
        AppHelpers.attachAdapterListener(AdRequest.Builder(), fragment.mInterstitialAd)
      }
      // A second isLoaded read follows attachAdapterListener; when still false, the ad is not
      // shown and no events are recorded.
      if (fragment.mInterstitialAd.isLoaded) {
        fragment.mInterstitialAd.show()
        AppHelpers.logAnalyticsEvent(fragment.firebaseAnalytics,"show_inter")
        AppHelpers.reportEventWithMetric(fragment.fbEventsLogger,"show_inter", 1.0,"show_inter").logEvent("show_inter", null)
      }
    }
    return Unit
  }
}
