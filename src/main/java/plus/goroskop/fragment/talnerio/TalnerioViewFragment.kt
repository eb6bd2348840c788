/*
 * Shows a daily reading fetched from the network, rendered from HTML into a text view, then picks
 * at most one follow-up modal (prize, feedback or prediction) from flags stored in Realm.
 * onCreateView opens the Realm that every other method reads through realm!!, and onDestroyView
 * disposes the request before closing it. onViewCreated logs the screen, builds the dated header,
 * starts loadTalnerio and then derives luckyNumber from shop packs. The Rx response is delivered
 * on the main thread, so onTalnerioResponse runs only after onViewCreated returns and sees the
 * computed luckyNumber.
 */
package plus.goroskop.fragment.talnerio

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.amplitude.api.Amplitude
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

import plus.talnerio.R
import app.resources.Prefs
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.settings.model.User
import app.settings.model.UserDao
import app.userinfo.UserInfoRepository
import app.talnerio.api.TalnerioClientFactory
import app.talnerio.api.TalnerioReadRequest
import app.talnerio.api.TalnerioReadResponse
import app.ui.main.MainFragment2
import app.ui.modal.InternetErrorModal
import app.ui.modal.FeedbackModal
import app.ui.modal.PredictModal
import app.ui.modal.TalnerioPrizeModal

class TalnerioViewFragment : MainFragment2() {
  /**
   * Valid only between onCreateView and onDestroyView; every realm!! in this class assumes the
   * view is alive.
   */
  var realm: Realm? = null
  /**
   * Overwritten on each loadTalnerio call, so only the latest request is disposed in
   * onDestroyView.
   */
  private var talnerioDisposable: Disposable? = null
  lateinit var firebaseAnalytics: FirebaseAnalytics
  lateinit var fbEventsLogger: AppEventsLogger
  /**
   * Zero means no lucky number line is written; set once in onViewCreated.
   */
  var luckyNumber = 0
  /**
   * Read from the "cryptocoin" argument, false when arguments are absent.
   */
  var isCryptocoin = false

  /**
   * Clears click listeners and the loader drawable; called from onDestroyView, and the null checks
   * skip views the layout may lack.
   */
  override fun releaseImages() {
    val headerBackArrow = requireView().findViewById<ImageView>(R.id.headerBackArrow)
    headerBackArrow.setOnClickListener(null)
    if (view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
      requireView().findViewById<TextView>(R.id.talnerioHeaderName).setOnClickListener(null)
    }
    if (view?.findViewById<View>(R.id.talnerioLoader) != null) {
      val talnerioLoader = requireView().findViewById<ImageView>(R.id.talnerioLoader)
      talnerioLoader.setImageResource(0)
    }
  }

  /**
   * Shows the error modal anchored to the header only while the fragment's view still contains it;
   * the message string is built but not shown.
   */
  private fun onLoadTalnerioError(view: View, e: Throwable) {
    val msg = "doOnError: ${e.message}"
    if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
      InternetErrorModal().showFromView(
        view, requireView().findViewById(R.id.talnerioHeaderName)
      )
    }
  }

  private fun onTalnerioResponse(
    fragment: TalnerioViewFragment,
    user: User,
    view: View,
    deviceId: String,
    response: TalnerioReadResponse
  ) {
    // Any result other than "ok" leaves the screen as it is, with the loader still visible.
    if (response.result == "ok") {
      val talnerioLoader = this.view?.findViewById<ImageView>(R.id.talnerioLoader)
      talnerioLoader?.visibility = View.INVISIBLE

      // Stops here if the view was destroyed before the response arrived.
      val talnerioViewText = this.view?.findViewById<TextView>(R.id.talnerioViewText) ?: return
      // API 24 and above need the flags overload; older devices use the deprecated single-argument
      // form.
      val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(response.talnerioBody, Html.FROM_HTML_MODE_LEGACY)
      } else {
        @Suppress("DEPRECATION") Html.fromHtml(response.talnerioBody)
      }
      talnerioViewText.setText(text, TextView.BufferType.SPANNABLE)
      // Only one modal opens first: the prize modal until its flag is 1, then the feedback modal
      // for a user with ratingOpenTalnerio of 2 or more, ratingShowAt 0 and remote flag 1,
      // otherwise the prediction check runs at once. In the first two branches the same prediction
      // check is passed as the modal's callback, so the prediction follows that modal. Example:
      // flag 1, ratingOpenTalnerio 3, ratingShowAt 0, remote 1 leads to feedback, then the
      // prediction.
      if (user.isShowPrizeTalnerioModal != 1) {
        TalnerioPrizeModal().show(view.context, c@{
          val client = fragment.database!!.scriptDao().getById(3)
          // The prediction needs script step 3 completed and a non-empty predict text, and is
          // shown at most once because markPredictShown records it.
          if (client != null && client.isStepCompleted == 1 && response.predict != "") {
            val userResult = UserInfoRepository().getOrCreateUserInfo(realm!!, deviceId)
            if (userResult?.isShowPredict == 0) {
              PredictModal().show(view.context, response.predict)
              firebaseAnalytics.logEvent("talnerio_predict_modal", null)
              fbEventsLogger.logEvent("talnerio_predict_modal", 1.0)
              YandexMetrica.reportEvent("talnerio_predict_modal", HashMap<String, Any>())
              UserInfoRepository().markPredictShown(realm!!, deviceId)
            }
          }
          Unit
        })
        firebaseAnalytics.logEvent("talnerio_prize_modal", null)
        fbEventsLogger.logEvent("talnerio_prize_modal", 1.0)
        YandexMetrica.reportEvent("talnerio_prize_modal", HashMap<String, Any>())
        // Storing 1 sends later responses to the feedback or direct-prediction branches.
        UserDao().showTalnerioPrizeModal(realm!!, deviceId, 1)
      } else if (user.ratingOpenTalnerio >= 2 && user.ratingShowAt == 0 && Prefs.getRemoteInt(
          "remoteShowFeedbackModal", 1
        ) == 1
      ) {
        FeedbackModal().showFeedbackModal(
          activity as AppCompatActivity, activity as AppCompatActivity, realm!!, "talnerio"
        ) {
          val client = fragment.database!!.scriptDao().getById(3)
          if (client != null && client.isStepCompleted == 1 && response.predict != "") {
            val userResult = UserInfoRepository().getOrCreateUserInfo(realm!!, deviceId)
            if (userResult?.isShowPredict == 0) {
              PredictModal().show(view.context, response.predict)
              firebaseAnalytics.logEvent("talnerio_predict_modal", null)
              fbEventsLogger.logEvent("talnerio_predict_modal", 1.0)
              YandexMetrica.reportEvent("talnerio_predict_modal", HashMap<String, Any>())
              UserInfoRepository().markPredictShown(realm!!, deviceId)
            }
          }
          Unit
        }
      } else {
        val client = fragment.database!!.scriptDao().getById(3)
        if (client != null && client.isStepCompleted == 1 && response.predict != "") {
          val userResult = UserInfoRepository().getOrCreateUserInfo(realm!!, deviceId)
          if (userResult?.isShowPredict == 0) {
            PredictModal().show(view.context, response.predict)
            firebaseAnalytics.logEvent("talnerio_predict_modal", null)
            fbEventsLogger.logEvent("talnerio_predict_modal", 1.0)
            YandexMetrica.reportEvent("talnerio_predict_modal", HashMap<String, Any>())
            UserInfoRepository().markPredictShown(realm!!, deviceId)
          }
        }
      }
      if (luckyNumber > 0) {
        val talnerioLuckyNumber = requireView().findViewById<TextView>(R.id.talnerioLuckyNumber)
        talnerioLuckyNumber.text = "${getString(R.string.luckyNumber)} $luckyNumber"
      }
    }
  }

  private fun onAsyncLoadError(view: View, e: Throwable) {
    val msg = "asyncLoadTalnerio1: ${e.message}"
    if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
      InternetErrorModal().showFromView(
        view, requireView().findViewById(R.id.talnerioHeaderName)
      )
    }
  }

  /**
   * A null connection state does nothing, false shows the error modal, and true fires the request.
   */
  fun loadTalnerio(view: View, user: User) {
    val registerStatus = netManager.isConnected()
    if (registerStatus != null) {
      if (registerStatus) {
        val deviceId = user.deviceId
        // Throws if no User row matches the device id; its hash is sent with the request.
        val u = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
          // subscribeOn applies to the source wherever it sits, so the call runs on io while
          // results are observed on the main thread. On failure both doOnError and the error
          // consumer run.
          talnerioDisposable = TalnerioClientFactory.create().apiService.readTalnerio(TalnerioReadRequest(u.hash, deviceId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { onLoadTalnerioError(view, it) }
            .subscribe(
              { onTalnerioResponse(this, u, view, deviceId, it) },
              { onAsyncLoadError(view, it) })
        } catch (ex: Exception) {

          // Handles exceptions thrown while building or subscribing, not network failures, which
          // arrive through the error callbacks.
          if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
            InternetErrorModal().showFromView(view, requireView().findViewById(R.id.talnerioHeaderName))
          }
          val msg = "asyncLoadTalnerio2: ${ex.message}"
        }
      } else {
        val errorMsg = InternetErrorModal()
        errorMsg.showFromView(
          view, requireView().findViewById<TextView>(R.id.talnerioHeaderName)
        )
      }
    }
  }

  /**
   * Clicking the header repeats the load with the same view and user captured in onViewCreated.
   */
  private fun onHeaderClick(fragment: TalnerioViewFragment, view: View, user: User, v: View) {
    fragment.prepareRefresh(fragment)
    fragment.loadTalnerio(view, user)
  }

  override fun onCreateView(
    inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    realm = Realm.getDefaultInstance()
    // attachToRoot is false because the fragment manager adds the view itself.
    return inflater.inflate(R.layout.talnerio_view_fragment, parent, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Disposed before the Realm closes so a late response no longer reaches callbacks that use
    // realm.
    talnerioDisposable?.dispose()

    realm?.close()
    releaseImages()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
    fbEventsLogger = AppEventsLogger.newLogger(view.context)

    // ANDROID_ID is the key for the User row; the !! throws if the row is missing.
    val androidId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
    val user = realm!!.where(User::class.java).equalTo("deviceId", androidId).findFirst()!!
    arguments?.let {
      isCryptocoin = it.getBoolean("cryptocoin", false)
    }

    firebaseAnalytics.logEvent("talnerio_screen", null)
    fbEventsLogger.logEvent("talnerio_screen", 1.0)
    YandexMetrica.reportEvent("talnerio_screen", HashMap<String, Any>())
    Amplitude.getInstance().logEvent("talnerio_screen", null)
    UserDao().countTalnerioOpen(realm!!, androidId)

    // Both formats use the default locale. On the fifth of March in English the header reads the
    // title, then "05 march".
    val oFormat = SimpleDateFormat("dd")
    val dFormat = SimpleDateFormat("MMMM")

    if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
      val talnerioHeaderName = requireView().findViewById<TextView>(R.id.talnerioHeaderName)
      talnerioHeaderName.text =
        "${getString(R.string.talnerio)} ${oFormat.format(Date())} ${dFormat.format(Date()).lowercase(Locale.getDefault())}"
    }

    // Started before luckyNumber is computed; the main-thread delivery keeps the response handler
    // from seeing the old value.
    loadTalnerio(view, user)

    // Bound to the view lifecycle, so processEvents is cancelled when the view is destroyed; it
    // runs only for users with isHandler 1.
    viewLifecycleOwner.lifecycleScope.launch {
      if (user.isHandler == 1) {
        processEvents(this@TalnerioViewFragment, realm!!)
      }
    }

    val userInfo = UserInfoRepository().getOrCreateUserInfo(realm!!, androidId)
    // The lucky number is computed only when isLuckyNumber is 1; otherwise it stays 0.
    if (userInfo?.isLuckyNumber == 1) {
      val lootbox = ShopPackDao().findNextLootboxPack(realm!!)
      luckyNumber = if (lootbox != null) {
        val luckyNumberS = lootbox.price
        // The price is parsed as a float and truncated. "49.99" gives 49, which is above 20, so
        // lootboxCount is used. "7.5" gives 7, which is used directly. A non-numeric price throws
        // here.
        if (luckyNumberS.toFloat().toInt() > 20) {
          lootbox.lootboxCount
        } else {
          luckyNumberS.toFloat().toInt()
        }
      } else {
        // Earliest active lootbox that has not expired yet
        val now = (System.currentTimeMillis() / 1000).toInt()
        val query = realm!!.where(ShopPack::class.java)
        query.equalTo("packageType", "0".toInt())
        query.lessThanOrEqualTo("template", "4".toInt())
        query.lessThanOrEqualTo("activateAt", now)
        query.greaterThanOrEqualTo("expirationDate", now)
        query.sort("lootboxCount", Sort.ASCENDING)
        val results = query.findAll()
        val luckyLootbox = if (results.size > 0) results[0] else null
        // The pack with the smallest lootboxCount supplies its truncated price, or 0 when no pack
        // matches.
        luckyLootbox?.price?.toFloat()?.toInt() ?: 0
      }
    }

    if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
      requireView().findViewById<TextView>(R.id.talnerioHeaderName).setOnClickListener {
        onHeaderClick(this, view, user, it)
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Drops everything saved, including what super stored, so nothing is restored from this
    // bundle.
    outState.clear()
  }

}
