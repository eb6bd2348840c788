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
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import app.realm.Sort

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

import plus.goroskop.R
import plus.goroskop.RemoteSettings
import plus.goroskop.data.lootbox.Lootbox
import plus.goroskop.data.lootbox.LootboxRepository
import app.settings.model.User
import plus.goroskop.data.user.UserRepository
import app.userinfo.UserInfoRepository
import plus.goroskop.network.api.goroskop.GoroskopApiFactory
import plus.goroskop.network.api.goroskop.GoroskopRequest
import plus.goroskop.network.api.goroskop.GoroskopResponse
import plus.goroskop.ui.base.BaseFragment
import plus.goroskop.ui.modal.ErrorMsg
import plus.goroskop.ui.modal.FeedbackModal
import app.ui.modal.PredictModal
import plus.goroskop.ui.modal.PrizeModal

class TalnerioViewFragment : BaseFragment() {
  var realm: Realm? = null
  lateinit var firebaseAnalytics: FirebaseAnalytics
  lateinit var fbEventsLogger: AppEventsLogger
  var luckyNumber = 0
  var isCryptocoin = false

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

  private fun onLoadTalnerioError(view: View, e: Throwable) {
    val msg = "doOnError: ${e.message}"
    if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
      ErrorMsg().errorMsgShow(
        view, requireView().findViewById(R.id.talnerioHeaderName)
      )
    }
  }

  private fun onTalnerioResponse(
    fragment: TalnerioViewFragment,
    user: User,
    view: View,
    deviceId: String,
    response: GoroskopResponse
  ) {
    if (response.status == "ok") {
      val talnerioLoader = this.view?.findViewById<ImageView>(R.id.talnerioLoader)
      talnerioLoader?.visibility = View.INVISIBLE

      val talnerioViewText = this.view?.findViewById<TextView>(R.id.talnerioViewText) ?: return
      val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(response.text, Html.FROM_HTML_MODE_LEGACY)
      } else {
        @Suppress("DEPRECATION") Html.fromHtml(response.text)
      }
      talnerioViewText.setText(text, TextView.BufferType.SPANNABLE)
      if (user.prizeAvailable) {
        PrizeModal().show(view.context, c@{
          val client = fragment.database!!.settingDao().getById(3)
          if (client != null && client.status == 1 && response.predict != "") {
            val userResult = UserInfoRepository().userInfo(realm!!)
            if (userResult?.predictStatus == 0) {
              PredictModal().show(view.context, response.predict)
              firebaseAnalytics.logEvent("talnerio_predict_modal", null)
              fbEventsLogger.logEvent("talnerio_predict_modal", 1.0)
              YandexMetrica.reportEvent("talnerio_predict_modal", HashMap<String, Any>())
              UserInfoRepository().userPredictStatus(realm!!, deviceId)
            }
          }
          Unit
        })
        firebaseAnalytics.logEvent("talnerio_prize_modal", null)
        fbEventsLogger.logEvent("talnerio_prize_modal", 1.0)
        YandexMetrica.reportEvent("talnerio_prize_modal", HashMap<String, Any>())
        UserRepository().showTalnerioPrizeModal(realm!!, deviceId, 1)
      } else if (user.openCount >= 2 && user.feedbackStatus == 0 && RemoteSettings.getRemoteConfigInt(
          "remoteShowFeedbackModal", 1
        ) == 1
      ) {
        FeedbackModal().showFeedbackModal(
          activity as AppCompatActivity, activity as AppCompatActivity, realm!!, "talnerio"
        ) {
          val client = fragment.database!!.settingDao().getById(3)
          if (client != null && client.status == 1 && response.predict != "") {
            val userResult = UserInfoRepository().userInfo(realm!!)
            if (userResult?.predictStatus == 0) {
              PredictModal().show(view.context, response.predict)
              firebaseAnalytics.logEvent("talnerio_predict_modal", null)
              fbEventsLogger.logEvent("talnerio_predict_modal", 1.0)
              YandexMetrica.reportEvent("talnerio_predict_modal", HashMap<String, Any>())
              UserInfoRepository().userPredictStatus(realm!!, deviceId)
            }
          }
          Unit
        }
      } else {
        val client = fragment.database!!.settingDao().getById(3)
        if (client != null && client.status == 1 && response.predict != "") {
          val userResult = UserInfoRepository().userInfo(realm!!)
          if (userResult?.predictStatus == 0) {
            PredictModal().show(view.context, response.predict)
            firebaseAnalytics.logEvent("talnerio_predict_modal", null)
            fbEventsLogger.logEvent("talnerio_predict_modal", 1.0)
            YandexMetrica.reportEvent("talnerio_predict_modal", HashMap<String, Any>())
            UserInfoRepository().userPredictStatus(realm!!, deviceId)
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
      ErrorMsg().errorMsgShow(
        view, requireView().findViewById(R.id.talnerioHeaderName)
      )
    }
  }

  fun loadTalnerio(view: View, user: User) {
    val registerStatus = registerState().registerStatus()
    if (registerStatus != null) {
      if (registerStatus) {
        val deviceId = user.deviceId
        val u = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
          GoroskopApiFactory.create().service.getTalnerio(GoroskopRequest(u.hash, deviceId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { onLoadTalnerioError(view, it) }
            .subscribe(
              { onTalnerioResponse(this, u, view, deviceId, it) },
              { onAsyncLoadError(view, it) })
        } catch (ex: Exception) {

          if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
            ErrorMsg().errorMsgShow(view, requireView().findViewById(R.id.talnerioHeaderName))
          }
          val msg = "asyncLoadTalnerio2: ${ex.message}"
        }
      } else {
        val errorMsg = ErrorMsg()
        errorMsg.errorMsgShow(
          view, requireView().findViewById<TextView>(R.id.talnerioHeaderName)
        )
      }
    }
  }

  private fun onHeaderClick(fragment: TalnerioViewFragment, view: View, user: User, v: View) {
    fragment.prepareRefresh(fragment)
    fragment.loadTalnerio(view, user)
  }

  override fun onCreateView(
    inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    realm = Realm.getDefaultInstance()
    return inflater.inflate(R.layout.talnerio_view_fragment, parent, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    realm?.close()
    releaseImages()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
    fbEventsLogger = AppEventsLogger.newLogger(view.context)

    val androidId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
    val user = realm!!.where(User::class.java).equalTo("deviceId", androidId).findFirst()!!
    arguments?.let {
      isCryptocoin = it.getBoolean("cryptocoin", false)
    }

    firebaseAnalytics.logEvent("talnerio_screen", null)
    fbEventsLogger.logEvent("talnerio_screen", 1.0)
    YandexMetrica.reportEvent("talnerio_screen", HashMap<String, Any>())
    Amplitude.getInstance().logEvent("talnerio_screen", null)

    val oFormat = SimpleDateFormat("dd")
    val dFormat = SimpleDateFormat("MMMM")

    if (this.view?.findViewById<View>(R.id.talnerioHeaderName) != null) {
      val talnerioHeaderName = requireView().findViewById<TextView>(R.id.talnerioHeaderName)
      talnerioHeaderName.text =
        "${getString(R.string.talnerio)} ${oFormat.format(Date())} ${dFormat.format(Date()).lowercase(Locale.getDefault())}"
    }

    loadTalnerio(view, user)

    viewLifecycleOwner.lifecycleScope.launch {
      if (database!!.eventDao().countByType(0) > 0) {
        processEvents(this@TalnerioViewFragment, realm!!)
      }
    }

    val userInfo = UserInfoRepository().userInfo(realm!!)
    if (userInfo?.luckyNumberStatus == 1) {
      val lootbox = LootboxRepository().lootboxCurrent(realm!!)
      luckyNumber = if (lootbox != null) {
        val luckyNumberS = lootbox.amount
        if (luckyNumberS.toFloat().toInt() > 20) {
          lootbox.luckyNumber
        } else {
          luckyNumberS.toFloat().toInt()
        }
      } else {
        // Earliest active lootbox that has not expired yet
        val now = (System.currentTimeMillis() / 1000).toInt()
        val query = realm!!.where(Lootbox::class.java)
        query.b("packageType", "0".toInt())
        query.j("template", "4".toInt())
        query.j("activateAt", now)
        query.g("expirationDate", now)
        query.sort("lootboxCount", Sort.ASCENDING)
        val results = query.findAll()
        val luckyLootbox = if (results.size > 0) results[0] else null
        luckyLootbox?.amount?.toFloat()?.toInt() ?: 0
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
    outState.clear()
  }

}
