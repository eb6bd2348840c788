/*
 * Shows the user's already-read advice items in a circular carousel, and clears the new-advice
 * counters when the screen opens. onCreateView opens a Realm instance that onViewCreated uses for
 * every user read and write, and onDestroyView closes it. Each time the view is created, the
 * next-advice deadline is checked; if it has passed, the deadline is pushed three hours ahead and
 * a one-off background worker is scheduled for that moment. The view also sets the launcher badge
 * from the unread total, wires the arrow and push-switch clicks, and may show a rating dialog.
 */
package plus.talnerio.fragment.advice

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import me.leolin.shortcutbadger.ShortcutBadger
import app.util.AppHelpers
import plus.talnerio.R
import app.settings.model.User
import app.settings.model.UserDao
import app.advice3.Advice
import app.advice3.AdviceDao
import app.advice.AdvicePageListener
import app.carousel.CarouselHelper
import carousel.advice.AdviceItem
import carousel.advice.CarouselAdviceAdapter
import app.ui.main.MainFragment2
import app.ui.modal.RatingDialog
import plus.talnerio.components.slider.CarouselView
import plus.talnerio.components.worker.AdviceHandlerWorker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class AdviceFragment: MainFragment2() {

    /**
     * Both loggers are created in onViewCreated, so they must not be read before that call.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Opened in onCreateView and closed in onDestroyView; the code in between dereferences it with
     * !!, so it must stay open for the view's lifetime.
     */
    var realm: Realm? = null
    /**
     * Holds the non-new advices loaded in onViewCreated, and is emptied by releaseImages.
     */
    var advices = arrayListOf<Advice>()
    @JvmField
    var position = 0
    /**
     * Highest valid carousel index. It stays 0 when there are no advices, and this is also what
     * hides the left arrow.
     */
    @JvmField
    var lastIndex = 0
    /**
     * Read from the "cryptocoin" fragment argument; it defaults to false when the argument is
     * absent.
     */
    var cryptocoin = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Opened before inflation so that onViewCreated, which runs afterwards, finds a non-null
        // instance.
        realm = Realm.getDefaultInstance()

        var view: View?
        try {
            view = inflater.inflate(R.layout.advice_fragment, container, false)
        } catch (e: Exception) {
            "Fragment - onCreateView: " + e.message
            throw e
        }

        return view

    }
    /**
     * Removes the click listeners, empties the advice list, and drops every background and image
     * drawable plus all carousel children. This lets the view's bitmaps be freed once the view is
     * torn down.
     */
    override fun releaseImages(){

        requireView().findViewById<ImageView>(R.id.headerBackArrow)?.setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.adviceArrowLeft)?.setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.adviceArrowRight)?.setOnClickListener(null)

        advices.clear()

        requireView().findViewById<NestedScrollView>(R.id.adviceScrollBg).background = null
        requireView().findViewById<ImageView>(R.id.adviceBox).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.adviceArrowLeft).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.adviceArrowRight).setImageResource(0)
        requireView().findViewById<RelativeLayout>(R.id.advicePusher).background = null
        requireView().findViewById<ImageView>(R.id.advicePusherSwitch).setImageResource(0)

        requireView().findViewById<CarouselView>(R.id.adviceCarousel).removeAllViews()
        requireView().findViewById<CarouselView>(R.id.adviceCarousel).removeAllViewsInLayout()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        var deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // The !! makes the screen fail outright if no User row matches this device's Android ID.
        var user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        firebaseAnalytics.logEvent("advice_screen", null)
        fbEventsLogger.logEvent("advice_screen", 1.0)
        fbEventsLogger.logEvent("advice_screen")

        // requireArguments is only reached when arguments exist, so a fragment created without a
        // bundle keeps cryptocoin false.
        if (arguments != null) {
            cryptocoin = requireArguments().getBoolean("cryptocoin", false)
        }

        val transactionRealm = realm!!
        // Opening the screen zeroes both advice counters. If the transaction throws, the exception
        // is swallowed and the rest of setup still runs.
        try {
            transactionRealm.beginTransaction()
            user.newAdvicesCount = 0
            user.pushedAdvicesCount = 0
            transactionRealm.commitTransaction()
        } catch (e: Exception) {}


        database!!.adviceDao().trimOldReadAdvices()

        var countX: Long = 0

        // nextAdviceAt is stored in seconds, so it is scaled to milliseconds to compare it with
        // Date.time.
        var timer = user.nextAdviceAt * 1000L
        var curDate = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(Date())
        // Formatting the current time and parsing it back drops the milliseconds, so date holds
        // the current time truncated to whole seconds.
        var date: Date? = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").parse(curDate)
        if (timer < date!!.time) {
            var i = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(Date())
            date = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").parse(i)
            // Example: if currentDate is 1,000,000 s, countX is 1,010,800 s and the worker delay
            // is 10,800 s, which is three hours.
            var currentDate = date!!.time/1000L
            var level = 60 * 60 * 3
            countX = currentDate + level

            UserDao().setDeadline(realm!!, user.deviceId, countX)

            //запускаем / пересоздаем воркер
            val work = OneTimeWorkRequest.Builder(AdviceHandlerWorker::class.java)
                //in seconds
                .setInitialDelay(countX - currentDate, TimeUnit.SECONDS)
                .build()
            // REPLACE cancels any pending work under the same unique name, so only one
            // AdviceHandlerWorker is ever scheduled.
            WorkManager.getInstance(view.context).beginUniqueWork("AdviceHandlerWorker", ExistingWorkPolicy.REPLACE, work).enqueue()
        }

        // сбрасываем счетчик
        UserDao().resetNotificationCount(realm!!, deviceId)

        // обновляем бейдж с количеством непрочитанных
        val totalUnread: Int = UserDao().getTotalCount(realm!!, deviceId)
        // A zero total removes the badge rather than showing a count of zero.
        if (totalUnread > 0) {
            ShortcutBadger.applyCount(view.context, totalUnread)
        }
        else{
            ShortcutBadger.removeCount(view.context)
        }

        // The carousel is built after requireView() is valid, which is why this setup happens here
        // and not in onCreateView.
        val carousel = CarouselHelper(view.context, requireView().findViewById(R.id.adviceCarousel), CarouselAdviceAdapter())
        carousel.configureLayout(0, true)
        carousel.setCircular(true)
        val listener = AdvicePageListener(this)
        carousel.carouselView.listener = listener

        // достаем все не новые советы
        val adviceDao = database!!.adviceDao()
        advices = adviceDao.findNotNewAdvices()

        // When the list is empty, no items are added and lastIndex stays 0. That keeps both arrows
        // hidden.
        if (advices.size > 0) {
            lastIndex = advices.size - 1
            for (item in advices) {
                val adviceItem = AdviceItem(item.adviceRowId, user.lang, item)
                carousel.adapter.changeItem(adviceItem, 2)
            }

        }
        carousel.carouselView.scrollToItem(position)
        // The right arrow starts hidden, because the carousel opens at position, which is 0 on a
        // fresh fragment.
        requireView().findViewById<ImageView>(R.id.adviceArrowRight).visibility = View.INVISIBLE
        if (lastIndex == 0 ){
            requireView().findViewById<ImageView>(R.id.adviceArrowLeft).visibility = View.INVISIBLE
        }
        else{
            requireView().findViewById<ImageView>(R.id.adviceArrowLeft).visibility = View.VISIBLE
        }

        // This arrow moves to a higher index, up to lastIndex. The local copy means position
        // itself is not changed here.
        requireView().findViewById<ImageView>(R.id.adviceArrowLeft).setOnClickListener()
        {
            clickFeedback()
            var newPosition = position
            if (newPosition < lastIndex) {
                newPosition++
                carousel.carouselView.scrollToItem(newPosition)
            }
        }

        // This arrow moves to a lower index, down to 0. Taps at the boundary do nothing beyond the
        // click feedback.
        requireView().findViewById<ImageView>(R.id.adviceArrowRight).setOnClickListener()
        {
            clickFeedback()
            var newPosition = position
            if (newPosition > 0) {
                newPosition--
                carousel.carouselView.scrollToItem(newPosition)
            }
        }


        // advicePushLuck acts as an on/off flag. Any value other than 0 or 1 leaves the switch
        // image and text colour as laid out.
        if (user.advicePushLuck == 0) {
            requireView().findViewById<ImageView>(R.id.advicePusherSwitch).setImageResource(R.drawable.advice_pusher_switch_off)
            requireView().findViewById<TextView>(R.id.advicePusherText).setTextColor(ContextCompat.getColor(view.context, R.color.adviceColorNotifyBlockDisable))
        } else if (user.advicePushLuck == 1) {
            requireView().findViewById<ImageView>(R.id.advicePusherSwitch).setImageResource(R.drawable.advice_pusher_switch_on)
            requireView().findViewById<TextView>(R.id.advicePusherText).setTextColor(ContextCompat.getColor(view.context, R.color.adviceColorNotifyBlock))
        }
        requireView().findViewById<ImageView>(R.id.advicePusherSwitch).setOnClickListener()
        {
            val currentDeviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
            // The user is queried again on every click, so the toggle reads the value written by
            // the previous click, not the one captured at setup.
            user = realm!!.where(User::class.java).equalTo("deviceId", currentDeviceId).findFirst()!!

            // Turning the switch on writes 1 through both DAO calls, and turning it off writes 0,
            // so the next tap flips back.
            if (user.advicePushLuck == 0) {
                UserDao().clearLevel(realm!!, deviceId, 1)
                UserDao().setCountX(realm!!, deviceId, 1)
                requireView().findViewById<ImageView>(R.id.advicePusherSwitch).setImageResource(R.drawable.advice_pusher_switch_on)
                requireView().findViewById<TextView>(R.id.advicePusherText).setTextColor(ContextCompat.getColor(view.context, R.color.adviceColorNotifyBlock))
            } else if (user.advicePushLuck == 1) {
                UserDao().clearLevel(realm!!, deviceId, 0)
                UserDao().setCountX(realm!!, deviceId, 0)
                requireView().findViewById<ImageView>(R.id.advicePusherSwitch).setImageResource(R.drawable.advice_pusher_switch_off)
                requireView().findViewById<TextView>(R.id.advicePusherText).setTextColor(ContextCompat.getColor(view.context, R.color.adviceColorNotifyBlockDisable))
            }
        }

        // The dialog is only considered once ratingOpenTalnerio reaches 2 and ratingShowAt is
        // still 0. It then also needs the remote value, which defaults to 1 when it is not set
        // remotely.
        if(user.ratingOpenTalnerio >= 2 && user.ratingShowAt == 0) {

            var remoteShowFeedbackModal = AppHelpers.getRemoteConfigValue("remoteShowFeedbackModal", 1)
            if (remoteShowFeedbackModal == 1) {

                val initReviewDialog: RatingDialog = RatingDialog()
                initReviewDialog.showReviewForLocation(activity as AppCompatActivity, activity as AppCompatActivity, realm!!, "advice") {}
            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // The Realm is closed before releaseImages runs, which is safe because releaseImages only
        // touches views and the advice list.
        if(realm != null)
            realm!!.close()

        releaseImages()

    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        // The bundle is emptied after the superclass has filled it, so none of this fragment's
        // saved state comes back when it is recreated.
        outState.clear()

    }

}
