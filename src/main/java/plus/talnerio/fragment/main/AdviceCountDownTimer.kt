/*
 * Drives the advice countdown on MainFragment. Every second it writes the remaining time into the
 * advice label and the footer timer and shows the empty or timer images. When time runs out it may
 * store and announce a new advice, reveals the letter icon, marks the current user's advice as
 * pushed and restores the normal images. All view lookups go through the fragment's current view,
 * so no view work happens once that view is gone. Finishing reads the fragment's realm and
 * database, which must be set by then, and then cancels and clears fragment.adviceTimer.
 */
package plus.talnerio.fragment.main

import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.sync.AdviceNotifier
import app.advice3.Advice
import app.settings.model.User
import plus.talnerio.R
import kotlin.jvm.internal.Ref

/**
 * The start duration is read once from millis.element when the timer is built, so later changes to
 * the ref do not reach this timer, which ticks every 1000 ms.
 */
class AdviceCountDownTimer constructor(
    private val fragment: MainFragment,
    private val view: View,
    private val deviceId: String,
    millis: Ref.LongRef
) : CountDownTimer(millis.element, 1000) {

    /**
     * Each tick formats the remaining milliseconds twice through MainFragment.formatCountdown,
     * with false for the main label and true for the footer. Each view is null-checked because the
     * layout may not contain it.
     */
    override fun onTick(millisUntilFinished: Long) {
        fragment.view?.let { root ->
            if (root.findViewById<TextView>(ViewIds.adviceLabel) != null)
                root.findViewById<TextView>(ViewIds.adviceLabel).text = MainFragment.formatCountdown(fragment, millisUntilFinished, false)
            if (root.findViewById<TextView>(ViewIds.footerAdviceTimer) != null)
                root.findViewById<TextView>(ViewIds.footerAdviceTimer).text = MainFragment.formatCountdown(fragment, millisUntilFinished, true)
            if (root.findViewById<ImageView>(ViewIds.adviceLetter) != null)
                root.findViewById<ImageView>(ViewIds.adviceLetter).visibility = View.INVISIBLE
            if (root.findViewById<ImageView>(ViewIds.footerAdviceImg) != null)
                root.findViewById<ImageView>(ViewIds.footerAdviceImg).setImageResource(R.drawable.main_footer_advice_empty)
            if (root.findViewById<ImageView>(ViewIds.bgAdviceBtnImg) != null)
                root.findViewById<ImageView>(ViewIds.bgAdviceBtnImg).setImageResource(R.drawable.bg_advice_btn_timer)
        }
    }

    override fun onFinish() {
        fragment.view?.let { root ->
            if (root.findViewById<TextView>(ViewIds.footerAdviceTimer) != null)
                root.findViewById<TextView>(ViewIds.footerAdviceTimer).text = ""
            // The advice steps run only when the advice label is in the layout.
            if (root.findViewById<TextView>(ViewIds.adviceLabel) != null) {
                val realm = fragment.realm!!
                // The current user is looked up by the Android ID from secure settings, while user
                // below is matched by the constructor's deviceId. Both lookups use !!, so they
                // throw when no User matches.
                val androidId = Settings.Secure.getString(view.context.contentResolver, "android_id")
                val currentUser = realm.where(User::class.java).equalTo("deviceId", androidId).findFirst()!!
                val context = view.context
                val database = fragment.database!!
                val firebaseAnalytics = fragment.firebaseAnalytics
                val fbEventsLogger = fragment.fbEventsLogger

                // Without a pending advice, take one from the cache or create an empty one
                val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                // A new advice is stored and announced only when isHandler is 0; for any other
                // value this block is skipped.
                if (user.isHandler == 0) {
                    val cacheAdvice = database.cacheAdviceDao().getFirst()
                    if (cacheAdvice != null) {
                        val notifier = AdviceNotifier()
                        // This is seconds since the epoch, passed as the advice's last argument
                        // after conversion to Int.
                        val time = System.currentTimeMillis() / 1000
                        val adviceId = database.adviceDao().insert(
                            Advice(
                                cacheAdvice.id, cacheAdvice.type, cacheAdvice.hash!!, cacheAdvice.advice!!,
                                cacheAdvice.symbol!!, "", cacheAdvice.adviceId, cacheAdvice.templateId,
                                cacheAdvice.symbolHash!!, true, true, false, false, false, false, false,
                                0, 0, 0, false, time.toInt()
                            )
                        )
                        // The cache row is removed only when insert returned a positive row id, so
                        // after a failed insert the cached advice stays for the next finish.
                        if (adviceId > 0L) {
                            database.cacheAdviceDao().deleteById(cacheAdvice.id)
                        }
                        val advice = database.adviceDao().findAdviceById(adviceId)!!
                        notifier(advice, context, realm, firebaseAnalytics, fbEventsLogger)
                    } else {
                        val notifier = AdviceNotifier()
                        val userHash = user.hash
                        val time = System.currentTimeMillis() / 1000
                        // With the cache empty, the advice is built from the user's hash, with the
                        // current seconds as both its first and its last argument and empty text
                        // fields.
                        val adviceId = database.adviceDao().insert(
                            Advice(
                                time, 3, userHash, "", "", "", 0, 0, "", true, true, false, false, false,
                                false, false, 0, 0, 0, false, time.toInt()
                            )
                        )
                        val advice = database.adviceDao().findAdviceById(adviceId)!!
                        notifier(advice, context, realm, firebaseAnalytics, fbEventsLogger)
                    }
                }

                // The letter icon that every tick hid becomes visible and scales to full width
                // over 500 ms.
                root.findViewById<ImageView>(ViewIds.adviceLetter).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.adviceLetter).animate()
                    .scaleX(1f)
                    .setDuration(500)

                root.findViewById<TextView>(ViewIds.adviceLabel).text = fragment.getString(R.string.adviceLabelBtnExist)
                // The advice whose id is stored on the current user is marked as pushed, if such a
                // row exists.
                val advice = fragment.database!!.adviceDao().findAdviceById(currentUser.currentAdviceId.toLong())
                if (advice != null) {
                    fragment.database!!.adviceDao().markAdvicePushed(advice.adviceRowId)
                }
            }

            if (root.findViewById<ImageView>(ViewIds.footerAdviceImg) != null)
                root.findViewById<ImageView>(ViewIds.footerAdviceImg).setImageResource(R.drawable.main_footer_advice)
            if (root.findViewById<ImageView>(ViewIds.bgAdviceBtnImg) != null)
                root.findViewById<ImageView>(ViewIds.bgAdviceBtnImg).setImageResource(R.drawable.bg_advice_btn)
        }
        // This runs even when the fragment has no view, and it drops the fragment's timer
        // reference after cancelling it.
        with(fragment) {
            adviceTimer?.cancel()
            adviceTimer = null
        }
    }
}
