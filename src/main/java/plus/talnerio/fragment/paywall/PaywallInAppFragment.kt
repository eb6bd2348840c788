/*
 * Shows an in-app VIP purchase paywall for the current device, using a Realm that onCreateView
 * opens, onViewCreated and both click handlers use, and onDestroyView closes. onViewCreated reads
 * the device's User and a stored scenario id, picks one of two opposite panel groups by that id,
 * logs the screen to three analytics services and wires the close and buy buttons. Buying finds
 * the currently active pack of type 3 and hands a product id built from the user and that pack to
 * the activity's BillingRepository. releaseImages later detaches the buy listener and drops
 * drawables.
 */
package plus.talnerio.fragment.paywall

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica

import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger

import io.realm.Realm

import io.realm.RealmQuery

import app.resources.ViewIds
import app.cache.util.CacheUtil
import app.settings.model.User
import app.settings.model.UserDao
import app.shop.pack.ShopPack
import app.core.billing.repository.BillingRepository
import app.ui.main.MainFragment2

import plus.talnerio.MainActivity
import plus.talnerio.R

public class PaywallInAppFragment : MainFragment2() {
  /**
   * Set from the "referer" argument and read by the close button. Without arguments it stays
   * empty. With arguments but no such key, toString on the null value gives "null". Both cases
   * fall to the else branch.
   */
  private var referer: String = ""

  private lateinit var firebaseAnalytics: FirebaseAnalytics

  private lateinit var fbEventsLogger: AppEventsLogger

  /**
   * Zero selects the purchase panels and the plain buy event names. Any other value selects the
   * process panels and the scenario event names.
   */
  private var scenarioId: Long = 0L

  /**
   * The ANDROID_ID of this device, the key for both the User lookup and UserDao.setDisplay.
   */
  private var deviceId: String = ""

  /**
   * onViewCreated dereferences this with !!, so it must run after onCreateView. The
   * getDefaultInstance call made there is matched by the close in onDestroyView.
   */
  private var realm: Realm? = null

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    this.realm = Realm.getDefaultInstance()
    return try {
      inflater.inflate(R.layout.paywall_inapp_fragment, container, false)
    } catch (e: Exception) {
      throw e
    }
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
    super.onViewCreated(view, savedInstanceState)
    // Both loggers are lateinit, so they must be assigned here before the screen events below and
    // the button handlers use them.
    this.firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
    this.fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
    val navController: NavController = Navigation.findNavController((getActivity() as MainActivity),
        R.id.nav_host_fragment)
    navController.navigate(R.id.paywall2Fragment, null)
    val arguments: Bundle? = super.getArguments()
    if (arguments != null) {
      run {
        this.referer = arguments.getString("referer").toString()
      }
    }
    this.deviceId = Settings.Secure.getString((super.getActivity() as AppCompatActivity).getContentResolver(),
        "android_id")
    val realm: Realm = this.realm!!
    // The result is cast to the non-null User type, so a User with this deviceId must exist or the
    // cast throws. The buy handler later reuses this record.
    val user: User = AppHelpers.queryFirstWithChecks(realm, "realm", this.deviceId, "deviceId", realm, User::class.java, "deviceId", this.deviceId) as User
    this.scenarioId = CacheUtil.readLongOrDefault(this.database!!.scriptDao(), 0, 1, null)
    // The two groups are toggled as opposites. For scenarioId 0 the bags, split and coins views
    // show and the three process containers are gone. For any other id it is the reverse.
    if (this.scenarioId == 0L) {
      view.findViewById<FrameLayout>(ViewIds.paywallInAppBagsContainer)!!.setVisibility(View.VISIBLE)
      view.findViewById<TextView>(ViewIds.paywallInAppSplit)!!.setVisibility(View.VISIBLE)
      view.findViewById<FrameLayout>(ViewIds.paywallInAppCoinsContainer)!!.setVisibility(View.VISIBLE)
      view.findViewById<FrameLayout>(ViewIds.paywallProcessInAppFuncContainer)!!.setVisibility(View.GONE)
      view.findViewById<FrameLayout>(ViewIds.paywallProcessInAppCoinsContainer)!!.setVisibility(View.GONE)
      view.findViewById<FrameLayout>(ViewIds.paywallProcessInAppBagsContainer)!!.setVisibility(View.GONE)
    } else {
      view.findViewById<FrameLayout>(ViewIds.paywallInAppBagsContainer)!!.setVisibility(View.GONE)
      view.findViewById<TextView>(ViewIds.paywallInAppSplit)!!.setVisibility(View.GONE)
      view.findViewById<FrameLayout>(ViewIds.paywallInAppCoinsContainer)!!.setVisibility(View.GONE)
      view.findViewById<FrameLayout>(ViewIds.paywallProcessInAppFuncContainer)!!.setVisibility(View.VISIBLE)
      view.findViewById<FrameLayout>(ViewIds.paywallProcessInAppCoinsContainer)!!.setVisibility(View.VISIBLE)
      view.findViewById<FrameLayout>(ViewIds.paywallProcessInAppBagsContainer)!!.setVisibility(View.VISIBLE)
    }
    // The same screen event name goes to Firebase, to the Facebook logger with value 1.0 and to
    // YandexMetrica with empty attributes.
    AppHelpers.logAnalyticsEvent(this.firebaseAnalytics, "paywall_inapp_screen")
    this.fbEventsLogger.logEvent("paywall_inapp_screen", 1.0)
    YandexMetrica.reportEvent("paywall_inapp_screen", HashMap<String, Any>())
    UserDao().setDisplay(realm, this.deviceId, 1)
    // Closing returns to the screen named by the referer argument.
    view.findViewById<ImageView>(ViewIds.paywallInAppClose)?.setOnClickListener(View.OnClickListener {
        this.closeWithDelay()
        val activity: AppCompatActivity = this.getActivity() as AppCompatActivity
        val referer: String = this.referer
        val navController: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Keys must match exactly as spelled. For example, "settingTime" leads to
        // settingSignTimepush and "scenarion" leads to scriptProgressFragment, so callers must
        // pass these strings unchanged.
        when(referer) {
          "talnerio" -> run {
            navController.navigate(R.id.talnerioViewFragment, null)
          }
          "storage" -> run {
            navController.navigate(R.id.storageFragment, null)
          }
          "advice" -> run {
            navController.navigate(R.id.adviceFragment, null)
          }
          "method" -> run {
            navController.navigate(R.id.methodFragment, null)
          }
          "policy" -> run {
            navController.navigate(R.id.policyFragment, null)
          }
          "feedback" -> run {
            navController.navigate(R.id.feedbackFragment, null)
          }
          "settingSign" -> run {
            navController.navigate(R.id.settingSignFragment, null)
          }
          "settingTime" -> run {
            navController.navigate(R.id.settingSignTimepush, null)
          }
          "coin" -> run {
            navController.navigate(R.id.coinFragment, null)
          }
          "game" -> run {
            navController.navigate(R.id.gameFragment, null)
          }
          "shop" -> run {
            navController.navigate(R.id.shopFragment, null)
          }
          "taro" -> run {
            navController.navigate(R.id.taroFragment, null)
          }
          "lootbox" -> run {
            navController.navigate(R.id.lootboxFragment, null)
          }
          "scenarion" -> run {
            navController.navigate(R.id.scriptProgressFragment, null)
          }
          "setting" -> run {
            navController.navigate(R.id.settingFragment, null)
          }
          else -> {
            // Any unlisted referer opens mainFragment with a derived trial referer. "demo_game"
            // becomes "paywall_trial_demo_game" and "start_usage" becomes
            // "paywall_trial_start_usage". Anything else, including "" or "null", becomes
            // "paywall_trial".
            val bundle: Bundle = Bundle()
            val referer02: String = this.referer
            val referer2: String = when(referer02) {
              "demo_game" -> "paywall_trial_demo_game"
              "start_usage" -> "paywall_trial_start_usage"
              else -> "paywall_trial"
            }

            bundle.putString("referer", referer2)
            val navController02: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)
            navController02.navigate(R.id.mainFragment, bundle)
          }
        }
      })
    // The buy button is priced and wired only when the layout contains its container.
    if (view.findViewById<View>(ViewIds.paywallInAppBtnContainer) != null) {
      val now: Long = System.currentTimeMillis() / 1000
      val realmQuery: RealmQuery<*> = AppHelpers.createRealmQuery(realm, realm, ShopPack::class.java)
      realmQuery.equalTo("packageType", "3".toInt())
      // now is in seconds, so both fields are compared as second timestamps, and both bounds are
      // inclusive. For example, a pack with activateAt 100 and expirationDate 200 matches when now
      // is 100, 150 or 200.
      realmQuery.lessThanOrEqualTo("activateAt", now)
      realmQuery.greaterThanOrEqualTo("expirationDate", now)
      // Only the first match is used. The price text dereferences it with !!, so at least one
      // active pack of type 3 must exist whenever the container is present.
      val shopVipPackAlways: ShopPack? = realmQuery.findFirst() as ShopPack?
      view.findViewById<TextView>(ViewIds.paywallInAppBtnText)!!.setText(this.getString(R.string.purchaseFor)+" "+shopVipPackAlways!!.currPrice)
      view.findViewById<FrameLayout>(ViewIds.paywallInAppBtnContainer)?.setOnClickListener(View.OnClickListener {
          // Event names follow the panel choice above. scenarioId 0 reports paywall_buy_inapp_vip
          // and any other id reports paywall_scenario_buy_inapp_vip.
          if (this.scenarioId == 0L) {
            AppHelpers.logAnalyticsEvent(this.firebaseAnalytics, "paywall_buy_inapp_vip")
            AppHelpers.reportMetricEvent(this.fbEventsLogger, "paywall_buy_inapp_vip", 1.0,
                "paywall_buy_inapp_vip")
          } else {
            AppHelpers.logAnalyticsEvent(this.firebaseAnalytics, "paywall_scenario_buy_inapp_vip")
            val fbEventsLogger: AppEventsLogger = this.fbEventsLogger
            AppHelpers.reportEventWithMetric(fbEventsLogger, "paywall_scenario_buy_inapp_vip", 1.0,
                "paywall_scenario_buy_inapp_vip").logEvent("paywall_scenario_buy_inapp_vip", null)
          }
          this.closeWithDelay()
          // The host activity must be a MainActivity, since its billingRepository performs the
          // purchase.
          val billingRepository: BillingRepository = (this.getActivity() as MainActivity).billingRepository
          // The id passed to buySku is built through AppHelpers from the "product_model_" and
          // "_package_" pieces and the User fetched above. The active pack's id is appended last.
          val stringBuilder: StringBuilder = AppHelpers.requireNonNullAndBuild(billingRepository, "product_model_")
          AppHelpers.appendAndSuffix(user, stringBuilder, "_package_")
          billingRepository.buySku(stringBuilder.append(shopVipPackAlways!!.id).toString())
        })
    }
  }

  public override fun onDestroyView(): Unit {
    super.onDestroyView()
    val realm: Realm? = this.realm
    if (realm != null) {
      run {
        realm.close()
      }
    }
    this.releaseImages()
  }

  public override fun onSaveInstanceState(outState: Bundle): Unit {
    super.onSaveInstanceState(outState)
    // Clearing after super also discards what the superclass wrote, so a recreated fragment gets
    // no saved state back.
    outState.clear()
  }

  public override fun releaseImages(): Unit {
    // Removing the listener releases the closure that holds the User and ShopPack found in
    // onViewCreated.
    if (view?.findViewById<View>(ViewIds.paywallInAppBtnContainer) != null) {
      view?.findViewById<FrameLayout>(ViewIds.paywallInAppBtnContainer)?.setOnClickListener(null)
    }
    // When the buy container exists, every view below must exist too, because each lookup uses !!.
    // setImageResource(0) and setBackground(null) release the drawables.
    if (view?.findViewById<View>(ViewIds.paywallInAppBtnContainer) != null) {
      view?.findViewById<RelativeLayout>(ViewIds.paywallInAppContainerBg)!!.setBackground(null)
      view?.findViewById<RelativeLayout>(ViewIds.paywallInAppTopContainer)!!.setBackground(null)
      view?.findViewById<FrameLayout>(ViewIds.paywallInAppVipLabel)!!.setBackground(null)
      view?.findViewById<ImageView>(ViewIds.paywallInAppExtendTalnerioImg)!!.setImageResource(0)
      view?.findViewById<ImageView>(ViewIds.paywallInAppExtendAdImg)!!.setImageResource(0)
      view?.findViewById<ImageView>(ViewIds.paywallInAppExtendVipWidgetImg)!!.setImageResource(0)
      view?.findViewById<ImageView>(ViewIds.paywallInAppExtendRewardImg)!!.setImageResource(0)
      view?.findViewById<ImageView>(ViewIds.paywallInAppExtendCrystalImg)!!.setImageResource(0)
      view?.findViewById<ImageView>(ViewIds.paywallInAppExtendLuckyLevelImg)!!.setImageResource(0)
      view?.findViewById<FrameLayout>(ViewIds.paywallInAppArrow)!!.setBackground(null)
      view?.findViewById<FrameLayout>(ViewIds.paywallInAppBtnContainer)!!.setBackground(null)
      view?.findViewById<FrameLayout>(ViewIds.paywallInAppHeader)!!.setBackground(null)
      view?.findViewById<ImageView>(ViewIds.paywallInAppHeaderImg)!!.setImageResource(0)
      view?.findViewById<ImageView>(ViewIds.paywallProcessInAppFunc)!!.setImageResource(0)
      view?.findViewById<FrameLayout>(ViewIds.paywallProcessInAppFuncLabel)!!.setBackground(null)
      view?.findViewById<ImageView>(ViewIds.paywallProcessInAppFuncCheck)!!.setImageResource(0)
      view?.findViewById<FrameLayout>(ViewIds.paywallProcessInAppCoinsContainer)!!.setBackground(null)
      view?.findViewById<FrameLayout>(ViewIds.paywallProcessInAppBagsContainer)!!.setBackground(null)
    }
  }
}
