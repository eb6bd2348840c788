/*
 * Runs a step-by-step entry screen for one record found by telvoMexSaveId: the user types text for
 * steps 5 down to 1, each stored in the record, then confirms a final save and reaches a done
 * view. stepIndex holds the current state, from 6 down to 0. Each save handler writes to the
 * database, lowers stepIndex and calls resetStepViews. resetStepViews hides every step view,
 * reloads the record, shows the views for that state and publishes the state through stepLiveData,
 * so onStepChanged scrolls back to the top. A global layout listener detects the soft keyboard
 * from the visible window frame, and non-VIP users get an interstitial ad that is shown, when
 * loaded, as they leave through the back arrow or the done button.
 */
package plus.talnerio.fragment.telvomex

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation.findNavController
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import kotlinx.android.synthetic.main.life_level_step_save_fragment.*
import kotlinx.coroutines.launch
import app.resources.Prefs
import app.settings.model.User
import app.settings.model.UserDao as UserRepository
import app.ui.main.MainFragment2
import app.ui.modal.ConfirmModalDialog
import app.ui.modal.SaveModal
import app.sync.TelvoMexSyncRepository
import app.spans.HtmlText
import plus.talnerio.R

class TelvoMexStepSaveFragment : MainFragment2() {

    /**
     * Current state of the flow; resetStepViews handles the values 6 down to 0. A new instance
     * starts at 6, and each successful save lowers it by one: 6 becomes 5 after saveDescription5,
     * and so on, until showRatingAndSave takes 1 to 0. A value outside 0..6 would leave every step
     * view hidden after the reset.
     */
    var stepIndex = 6
    /**
     * True while handleKeyboardVisibility last saw the keyboard open. The closed branch scrolls
     * again only when this is true. The save handlers clear it before hiding the keyboard, so the
     * layout pass after the keyboard closes does not scroll to the new state's save button.
     */
    private var keyboardVisible = false
    /**
     * Mirrors stepIndex once resetStepViews has shown the views for it. It is set only at the end
     * of each branch there, and never when the record lookup returns null. onStepChanged observes
     * it, and handleKeyboardVisibility reads its value to pick the scroll target.
     */
    val stepLiveData = MutableLiveData<Int>()
    /**
     * Id of the record that is loaded, updated, marked and deleted through userCoinDao.
     * onViewCreated reads it from the "telvoMexSaveId" argument, or sets it to 0 when the argument
     * is absent.
     */
    var telvoMexSaveId = 0L
    /**
     * ANDROID_ID of the device, set in onViewCreated. It is the key for the Realm User lookup and
     * is passed to the sync repository and the UserRepository updates; it stays empty until then.
     */
    private var deviceId = ""

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Stays null for users whose isVip is not 0, so every ad branch in the click handlers is
     * skipped for them.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Opened in onCreateView and closed in onDestroyView, so each created view gets its own
     * instance. It serves the User lookup in onViewCreated and the UserRepository calls.
     */
    private var realm: Realm? = null

    /**
     * Rebuilds the screen for the current stepIndex in two phases. First it hides every step view
     * at once, so nothing from the previous state remains visible. Then a coroutine on the view
     * lifecycle loads the record and shows only the views for this state. Every save handler calls
     * this right after lowering stepIndex, and onViewCreated calls it once for the first state.
     */
    fun resetStepViews() {
        requireView().apply {
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem6ContainerOpen).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem6Arrow).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem6System3).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem6Description).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem6System4).visibility = View.GONE
            // The edit field for step N-1 is grouped with step N's views, because while stepIndex
            // is N the user types the text for step N-1; here, state 6 owns the step 5 edit field.
            findViewById<EditText>(R.id.telvoMexSaveStepItem5DescriptionEdit).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexStep6SaveBtn).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem6LineSeparate).visibility = View.GONE

            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem5ContainerOpen).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem5Arrow).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem5Description).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem5System5).visibility = View.GONE
            findViewById<EditText>(R.id.telvoMexSaveStepItem4DescriptionEdit).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexStep5SaveBtn).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem5LineSeparate).visibility = View.GONE

            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem4ContainerOpen).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem4Arrow).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem4Description).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem4System6).visibility = View.GONE
            findViewById<EditText>(R.id.telvoMexSaveStepItem3DescriptionEdit).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexStep4SaveBtn).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem4LineSeparate).visibility = View.GONE

            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem3ContainerOpen).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem3Arrow).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem3Description).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem3System7).visibility = View.GONE
            findViewById<EditText>(R.id.telvoMexSaveStepItem2DescriptionEdit).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexStep3SaveBtn).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem3LineSeparate).visibility = View.GONE

            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem2ContainerOpen).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem2Arrow).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem2Description).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem2System8).visibility = View.GONE
            findViewById<EditText>(R.id.telvoMexSaveStepItem1DescriptionEdit).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexStep2SaveBtn).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem2LineSeparate).visibility = View.GONE

            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem1ContainerOpen).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem1Arrow).visibility = View.GONE
            findViewById<TextView>(R.id.telvoMexSaveStepItem1Description).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepItem1LineSeparate).visibility = View.GONE
            // telvoMexStepSaveBtn is the final save button, shown only in state 1.
            findViewById<FrameLayout>(R.id.telvoMexStepSaveBtn).visibility = View.GONE

            findViewById<TextView>(R.id.telvoMexSaveStepSystem9).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexSaveStepSystem9LineSeparate).visibility = View.GONE

            findViewById<TextView>(R.id.telvoMexSaveStepSystem10).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexStepSaveDoneBtn).visibility = View.GONE
            findViewById<FrameLayout>(R.id.telvoMexStepSaveDoneBtn).visibility = View.GONE

            // The footer is shown again only when the "currMode" preference is "game", which is
            // also the value used when the preference is unset. In other modes its visibility is
            // left as it was.
            if (Prefs.getString("currMode", "game") == "game") {
                findViewById<View>(R.id.footerBarInclude).visibility = View.VISIBLE
            }
        }

        // Launched on viewLifecycleOwner, so the coroutine is cancelled when the view is
        // destroyed; the synthetic view properties used below need a live view.
        viewLifecycleOwner.lifecycleScope.launch {
            val telvoMexSave = appDatabase!!.userCoinDao().findById(telvoMexSaveId)
            // If findById returns null, every step view stays hidden and stepLiveData keeps its
            // old value.
            if (telvoMexSave != null) {
                // In states 6 to 2, the finished steps are shown as text with an arrow and a
                // separator. Each of these states also shows the current step's text in bold
                // italic, one or two text blocks from telvoMexDao().findByType, the edit field for
                // the next lower step and its save button. These states differ only in how many
                // finished steps they show and which type numbers they load.
                when (stepIndex) {
                    6 -> {
                        telvoMexSaveStepItem6ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.visibility = View.VISIBLE
                        telvoMexSaveStepItem6Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System4.visibility = View.VISIBLE
                        telvoMexSaveStepItem5DescriptionEdit.visibility = View.VISIBLE
                        telvoMexStep6SaveBtn.visibility = View.VISIBLE
                        // The step 6 text comes only from the record; this screen has no edit
                        // field that writes it.
                        telvoMexSaveStepItem6Description.text = telvoMexSave.step6
                        telvoMexSaveStepItem5DescriptionEdit.setText(telvoMexSave.step5)
                        // A null family with BOLD_ITALIC makes the platform use the default
                        // typeface in that style.
                        telvoMexSaveStepItem6Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        // ?.also skips the block when findByType returns null, leaving whatever
                        // text the layout gave the view.
                        appDatabase!!.telvoMexDao().findByType(9)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepItem6System3) != null) {
                                // The view check just above skips the write if the fragment's view
                                // no longer holds this TextView. The converted body is stored as a
                                // Spannable, so its spans are kept.
                                telvoMexSaveStepItem6System3.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        appDatabase!!.telvoMexDao().findByType(10)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepItem6System4) != null) {
                                telvoMexSaveStepItem6System4.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        // The state is published last, so onStepChanged scrolls only after this
                        // state's views are visible.
                        stepLiveData.value = 6
                    }
                    // State 5: step 6 is now finished and is shown in System3 with its arrow and
                    // separator, while Item6Description stays hidden. Step 5's stored text becomes
                    // the header, and the step 4 edit field appears with any text saved earlier.
                    5 -> {
                        telvoMexSaveStepItem6ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem6Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.visibility = View.VISIBLE
                        telvoMexSaveStepItem6LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.text = telvoMexSave.step6
                        telvoMexSaveStepItem6System3.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem5ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem5System5.visibility = View.VISIBLE
                        telvoMexSaveStepItem4DescriptionEdit.visibility = View.VISIBLE
                        telvoMexStep5SaveBtn.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.text = telvoMexSave.step5
                        telvoMexSaveStepItem5Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem4DescriptionEdit.setText(telvoMexSave.step4)
                        appDatabase!!.telvoMexDao().findByType(11)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepItem5System5) != null) {
                                telvoMexSaveStepItem5System5.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        stepLiveData.value = 5
                    }
                    // State 4: steps 6 and 5 are shown finished, step 4 is the current text, and
                    // the step 3 edit field appears with its save button. The pattern is the same
                    // as state 5, one level lower.
                    4 -> {
                        telvoMexSaveStepItem6ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem6Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.visibility = View.VISIBLE
                        telvoMexSaveStepItem6LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.text = telvoMexSave.step6
                        telvoMexSaveStepItem6System3.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem5ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem5LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.text = telvoMexSave.step5
                        telvoMexSaveStepItem5Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem4ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem4System6.visibility = View.VISIBLE
                        telvoMexSaveStepItem3DescriptionEdit.visibility = View.VISIBLE
                        telvoMexStep4SaveBtn.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.text = telvoMexSave.step4
                        telvoMexSaveStepItem4Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem3DescriptionEdit.setText(telvoMexSave.step3)
                        appDatabase!!.telvoMexDao().findByType(12)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepItem4System6) != null) {
                                telvoMexSaveStepItem4System6.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        stepLiveData.value = 4
                    }
                    // State 3: the same pattern, with steps 6 to 4 finished and the step 2 edit
                    // field shown.
                    3 -> {
                        telvoMexSaveStepItem6ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem6Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.visibility = View.VISIBLE
                        telvoMexSaveStepItem6LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.text = telvoMexSave.step6
                        telvoMexSaveStepItem6System3.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem5ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem5LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.text = telvoMexSave.step5
                        telvoMexSaveStepItem5Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem4ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem4LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.text = telvoMexSave.step4
                        telvoMexSaveStepItem4Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem3ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem3System7.visibility = View.VISIBLE
                        telvoMexSaveStepItem2DescriptionEdit.visibility = View.VISIBLE
                        telvoMexStep3SaveBtn.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Description.text = telvoMexSave.step3
                        telvoMexSaveStepItem3Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem2DescriptionEdit.setText(telvoMexSave.step2)
                        appDatabase!!.telvoMexDao().findByType(13)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepItem3System7) != null) {
                                telvoMexSaveStepItem3System7.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        stepLiveData.value = 3
                    }
                    // State 2: steps 6 to 3 are finished, and the last edit field, for step 1, is
                    // shown.
                    2 -> {
                        telvoMexSaveStepItem6ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem6Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.visibility = View.VISIBLE
                        telvoMexSaveStepItem6LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.text = telvoMexSave.step6
                        telvoMexSaveStepItem6System3.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem5ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem5LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.text = telvoMexSave.step5
                        telvoMexSaveStepItem5Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem4ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem4LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.text = telvoMexSave.step4
                        telvoMexSaveStepItem4Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem3ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem3LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Description.text = telvoMexSave.step3
                        telvoMexSaveStepItem3Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem2ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem2Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem2System8.visibility = View.VISIBLE
                        telvoMexSaveStepItem1DescriptionEdit.visibility = View.VISIBLE
                        telvoMexStep2SaveBtn.visibility = View.VISIBLE
                        telvoMexSaveStepItem2Description.text = telvoMexSave.step2
                        telvoMexSaveStepItem2Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem1DescriptionEdit.setText(telvoMexSave.step1)
                        appDatabase!!.telvoMexDao().findByType(14)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepItem2System8) != null) {
                                telvoMexSaveStepItem2System8.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        stepLiveData.value = 2
                    }
                    // State 1: all six steps are shown finished with their arrows and no edit
                    // field appears. telvoMexStepSaveBtn opens the final save, and the System9
                    // block of type 15 is shown with its separator.
                    1 -> {
                        telvoMexSaveStepItem6ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem6Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.visibility = View.VISIBLE
                        telvoMexSaveStepItem6LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem6System3.text = telvoMexSave.step6
                        telvoMexSaveStepItem6System3.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem5ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem5LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem5Description.text = telvoMexSave.step5
                        telvoMexSaveStepItem5Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem4ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem4LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem4Description.text = telvoMexSave.step4
                        telvoMexSaveStepItem4Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem3ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem3LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem3Description.text = telvoMexSave.step3
                        telvoMexSaveStepItem3Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem2ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem2Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem2Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem2LineSeparate.visibility = View.VISIBLE
                        telvoMexSaveStepItem2Description.text = telvoMexSave.step2
                        telvoMexSaveStepItem2Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepItem1ContainerOpen.visibility = View.VISIBLE
                        telvoMexSaveStepItem1Arrow.visibility = View.VISIBLE
                        telvoMexSaveStepItem1Description.visibility = View.VISIBLE
                        telvoMexSaveStepItem1LineSeparate.visibility = View.VISIBLE
                        telvoMexStepSaveBtn.visibility = View.VISIBLE
                        telvoMexSaveStepSystem9.visibility = View.VISIBLE
                        telvoMexSaveStepItem1Description.text = telvoMexSave.step1
                        telvoMexSaveStepItem1Description.setTypeface(null, Typeface.BOLD_ITALIC)
                        telvoMexSaveStepSystem9LineSeparate.visibility = View.VISIBLE
                        (telvoMexSaveStepItem1ContainerOpen.layoutParams as RelativeLayout.LayoutParams).also {
                            // Re-anchors each container and separator in a chain so the items
                            // stack from step 1 to step 6 below the System9 separator: each
                            // container goes below the previous separator, and each separator
                            // below its own container. addRule edits the existing params, and the
                            // reassignment makes the view lay out again. resetStepViews does not
                            // undo these rules, but state 0 hides all of these views.
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepSystem9LineSeparate)
                            telvoMexSaveStepItem1ContainerOpen.layoutParams = it
                        }
                        (telvoMexSaveStepItem1LineSeparate.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem1ContainerOpen)
                            telvoMexSaveStepItem1LineSeparate.layoutParams = it
                        }
                        (telvoMexSaveStepItem2ContainerOpen.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem1LineSeparate)
                            telvoMexSaveStepItem2ContainerOpen.layoutParams = it
                        }
                        (telvoMexSaveStepItem2LineSeparate.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem2ContainerOpen)
                            telvoMexSaveStepItem2LineSeparate.layoutParams = it
                        }
                        (telvoMexSaveStepItem3ContainerOpen.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem2LineSeparate)
                            telvoMexSaveStepItem3ContainerOpen.layoutParams = it
                        }
                        (telvoMexSaveStepItem3LineSeparate.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem3ContainerOpen)
                            telvoMexSaveStepItem3LineSeparate.layoutParams = it
                        }
                        (telvoMexSaveStepItem4ContainerOpen.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem3LineSeparate)
                            telvoMexSaveStepItem4ContainerOpen.layoutParams = it
                        }
                        (telvoMexSaveStepItem4LineSeparate.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem4ContainerOpen)
                            telvoMexSaveStepItem4LineSeparate.layoutParams = it
                        }
                        (telvoMexSaveStepItem5ContainerOpen.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem4LineSeparate)
                            telvoMexSaveStepItem5ContainerOpen.layoutParams = it
                        }
                        (telvoMexSaveStepItem5LineSeparate.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem5ContainerOpen)
                            telvoMexSaveStepItem5LineSeparate.layoutParams = it
                        }
                        (telvoMexSaveStepItem6ContainerOpen.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem5LineSeparate)
                            telvoMexSaveStepItem6ContainerOpen.layoutParams = it
                        }
                        (telvoMexSaveStepItem6LineSeparate.layoutParams as RelativeLayout.LayoutParams).also {
                            it.addRule(RelativeLayout.BELOW, R.id.telvoMexSaveStepItem6ContainerOpen)
                            telvoMexSaveStepItem6LineSeparate.layoutParams = it
                        }
                        // Type 15 fills System9; as in the other states, nothing is written if
                        // findByType returns null.
                        appDatabase!!.telvoMexDao().findByType(15)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepSystem9) != null) {
                                telvoMexSaveStepSystem9.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        stepLiveData.value = 1
                    }
                    // State 0 comes after the final save. Only the System10 block of type 16 and
                    // the done button are shown, and none of the record's step texts are
                    // displayed.
                    0 -> {
                        telvoMexSaveStepSystem10.visibility = View.VISIBLE
                        telvoMexStepSaveDoneBtn.visibility = View.VISIBLE
                        appDatabase!!.telvoMexDao().findByType(16)?.also { telvoMex ->
                            if (view?.findViewById<TextView>(R.id.telvoMexSaveStepSystem10) != null) {
                                telvoMexSaveStepSystem10.setText(
                                    HtmlText.htmlToText(telvoMex.body),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        stepLiveData.value = 0
                    }
                }
            }
        }
    }

    /**
     * A new default Realm is opened for each created view and closed in onDestroyView; it must
     * exist before onViewCreated looks up the user.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.life_level_step_save_fragment, container, false)
    }

    /**
     * ANDROID_ID is read below as the device key, and the hardware-id lint check flags that read.
     */
    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both analytics clients are lateinit and must be set before the logEvent calls below and
        // before the ad listener fires.
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        // The header and footer are shown and the method header is hidden. The scroll view is then
        // placed between the header and the footer, so neither covers its content.
        headerBarInclude.visibility = View.VISIBLE
        footerBarInclude.visibility = View.VISIBLE
        headerMethodBarInclude.visibility = View.GONE

        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).also { layoutParams ->
            layoutParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)

            telvoMexStepSaveScroll.layoutParams = layoutParams
        }

        // The same key is used later for the Realm lookup, the sync repository and the
        // UserRepository calls.
        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // findFirst()!! throws if no User has this deviceId, so a matching user must already be
        // stored before this screen opens.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        arguments?.also {
            // This must be read before resetStepViews below, which loads the record by this id.
            telvoMexSaveId = it.getLong("telvoMexSaveId", 0)
        }

        // The screen-view event goes to Firebase, Facebook and Amplitude under the same name; the
        // Facebook call also attaches a value of 1.0 under the event name.
        firebaseAnalytics.logEvent("life_level_step_save_screen", null)
        fbEventsLogger.logEvent("life_level_step_save_screen", bundleOf("life_level_step_save_screen" to 1.0))
        Amplitude.getInstance().logEvent("life_level_step_save_screen", null)

        // Only users whose isVip is exactly 0 get an interstitial; any other value leaves
        // interstitialAd null.
        if (user.isVip == 0) {
            val interstitialRequest = InterstitialAd(view.context)
            interstitialRequest.apply {
                adUnitId = getString(R.string.admob_inter)
                // Loading starts now so the ad may be ready when the user leaves. The click
                // handlers show it only if isLoaded is true by then.
                loadAd(AdRequest.Builder().build())
                // onAdOpened is the only callback this listener handles.
                adListener = object : AdListener() {
                    override fun onAdOpened() {
                        // countADView is only read here and defaults to 1. Milestone events fire
                        // only for 5, 10, 15 and 20, because the value must lie in 1..20 and be
                        // divisible by 5. For example, 10 sends "showed_ads_10", while 12 or 25
                        // send nothing.
                        val lastValue = Prefs.getInt("countADView", 1)
                        if (lastValue in 1..20 && lastValue % 5 == 0) {
                            firebaseAnalytics.logEvent("showed_ads_$lastValue", null)
                            fbEventsLogger.logEvent("showed_ads_$lastValue", bundleOf("showed_ads_$lastValue" to 1.0))
                            Amplitude.getInstance().logEvent("showed_ads_$lastValue", null)
                        }
                        // Each opened ad also adds 1 to the Amplitude user property
                        // showedAdsInter, whether or not a milestone event fired.
                        Amplitude.getInstance().identify(
                            Identify().add("showedAdsInter", 1)
                        )
                    }
                }
            }
            interstitialAd = interstitialRequest
        }

        // Both exits ask for confirmation and delete the record. The back arrow goes to
        // telvoMexFragment and may show the ad; the footer goes to mainFragment.
        headerBackArrow.setOnClickListener(::onBackArrowClicked)
        footerMain.setOnClickListener(::onFooterClicked)

        // For a new instance this shows state 6; telvoMexSaveId must already be set.
        resetStepViews()

        // LiveData hands its latest value to an observer once the observer becomes active, so a
        // value set by resetStepViews before this line still reaches onStepChanged. This observer
        // is bound to the activity's lifecycle, not to viewLifecycleOwner.
        stepLiveData.observe(activity as AppCompatActivity, Observer(::onStepChanged))

        // Each state's button saves the edit field for the next lower step: the state 6 button
        // saves step 5, and so on down to the state 2 button, which saves step 1.
        telvoMexStep6SaveBtn.setOnClickListener(::saveDescription5)
        telvoMexStep5SaveBtn.setOnClickListener(::saveDescription4)
        telvoMexStep4SaveBtn.setOnClickListener(::saveDescription3)
        telvoMexStep3SaveBtn.setOnClickListener(::saveDescription2)
        telvoMexStep2SaveBtn.setOnClickListener(::saveDescription1)
        // The final save needs the User for its hash, so the lambda captures the user found above.
        telvoMexStepSaveBtn.setOnClickListener { v ->
            showRatingAndSave(user, v)
        }
        // The done button is visible only in state 0.
        telvoMexStepSaveDoneBtn.setOnClickListener(::onDoneClicked)
        // The arrows expand or collapse each finished step's Item Container, which is a different
        // view from the ContainerOpen that resetStepViews shows.
        telvoMexSaveStepItem6Arrow.setOnClickListener(::toggleStepItem6)
        telvoMexSaveStepItem5Arrow.setOnClickListener(::toggleStepItem5)
        telvoMexSaveStepItem4Arrow.setOnClickListener(::toggleStepItem4)
        telvoMexSaveStepItem3Arrow.setOnClickListener(::toggleStepItem3)
        telvoMexSaveStepItem2Arrow.setOnClickListener(::toggleStepItem2)
        telvoMexSaveStepItem1Arrow.setOnClickListener(::toggleStepItem1)

        // This runs on every global layout pass of the root view, so keyboard detection repeats
        // whenever the layout changes, including after the visibility changes made by
        // resetStepViews.
        telvoMexStepSaveRootView.viewTreeObserver.addOnGlobalLayoutListener(::handleKeyboardVisibility)
    }

    /**
     * Scrolls the page back to telvoMexStepSaveTop after each state change. Every handled value
     * from 0 to 6 uses the same target, and null or any other value does nothing.
     */
    private fun onStepChanged(integer: Int?) {
        // The scroll is skipped when the view is gone or lacks the top anchor, because the
        // synthetic properties below need it.
        if (null != view?.findViewById<View>(R.id.telvoMexStepSaveTop)) {
            telvoMexStepSaveScroll.apply {
                when (integer) {
                    6 -> {
                        // post runs the scroll later on the main thread rather than inside the
                        // observer call.
                        post {
                            telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                        }
                    }

                    5 -> {
                        post {
                            telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                        }
                    }

                    4 -> {
                        post {
                            telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                        }
                    }

                    3 -> {
                        post {
                            telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                        }
                    }

                    2 -> {
                        post {
                            telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                        }
                    }

                    1 -> {
                        post {
                            telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                        }
                    }

                    0 -> {
                        post {
                            telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                        }
                    }
                }
            }
        }
    }

    /**
     * Detects the soft keyboard from layout geometry: when the keyboard covers part of the window,
     * the visible frame shrinks, and the gap between the root view's height and the frame's bottom
     * measures the covered part. When the keyboard opens, this scrolls to the active save button
     * and hides the footer in game mode. When it closes, this scrolls the same way only if the
     * keyboard had been open, and restores the footer.
     */
    private fun handleKeyboardVisibility() {
        val r = Rect()
        // Any exception while measuring ends the call without changing keyboardVisible or the
        // footer.
        val screenHeightPx = try {
            telvoMexStepSaveRootView.getWindowVisibleDisplayFrame(r)
            telvoMexStepSaveRootView.rootView.height
        } catch (e: Exception) {
            return
        }

        // Worked example: a root height of 2000 px and a visible bottom of 1200 px give 800 px
        // covered, which is above 2000 × 0.15 = 300, so the keyboard counts as open. A bottom of
        // 1950 px gives 50 px and counts as closed.
        val heightDiff = (screenHeightPx - r.bottom).toDouble()
        val screenHeight = screenHeightPx.toDouble()

        try {
            // The keyboard counts as open when it hides more than 15% of the root view
            if (heightDiff > screenHeight * 0.15) {
                // States 6 to 2 bring that state's save button to the top of the scroll view,
                // while states 1 and 0 scroll to the top anchor. Because layout passes repeat,
                // this scroll can run many times while the keyboard stays open.
                when (stepLiveData.value) {
                    6 -> {
                        // ?.also skips the scroll if the synthetic lookup returns null.
                        telvoMexStep6SaveBtn?.also {
                            telvoMexStepSaveScroll.post {
                                telvoMexStepSaveScroll.scrollTo(0, telvoMexStep6SaveBtn.top)
                            }
                        }
                    }

                    5 -> {
                        telvoMexStep5SaveBtn?.also {
                            telvoMexStepSaveScroll.post {
                                telvoMexStepSaveScroll.scrollTo(0, telvoMexStep5SaveBtn.top)
                            }
                        }
                    }

                    4 -> {
                        telvoMexStep4SaveBtn?.also {
                            telvoMexStepSaveScroll.post {
                                telvoMexStepSaveScroll.scrollTo(0, telvoMexStep4SaveBtn.top)
                            }
                        }
                    }

                    3 -> {
                        telvoMexStep3SaveBtn?.also {
                            telvoMexStepSaveScroll.post {
                                telvoMexStepSaveScroll.scrollTo(0, telvoMexStep3SaveBtn.top)
                            }
                        }
                    }

                    2 -> {
                        telvoMexStep2SaveBtn?.also {
                            telvoMexStepSaveScroll.post {
                                telvoMexStepSaveScroll.scrollTo(0, telvoMexStep2SaveBtn.top)
                            }
                        }
                    }

                    1 -> {
                        telvoMexStepSaveTop?.also {
                            telvoMexStepSaveScroll.post {
                                telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                            }
                        }
                    }

                    0 -> {
                        telvoMexStepSaveTop?.also {
                            telvoMexStepSaveScroll.post {
                                telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                            }
                        }
                    }
                }

                // The footer is hidden here while the keyboard is open, but only in game mode, and
                // the closed branch shows it again.
                if (Prefs.getString("currMode", "game") == "game") {
                    footerBarInclude.visibility = View.GONE
                }

                keyboardVisible = true
            } else {
                // The scroll after closing runs only on the change from open to closed. The save
                // handlers clear keyboardVisible first, so a close caused by saving does not
                // scroll to the new state's save button.
                if (keyboardVisible) {
                    when (stepLiveData.value) {
                        6 -> {
                            telvoMexStep6SaveBtn?.also {
                                telvoMexStepSaveScroll.post {
                                    telvoMexStepSaveScroll.scrollTo(0, telvoMexStep6SaveBtn.top)
                                }
                            }
                        }

                        5 -> {
                            telvoMexStep5SaveBtn?.also {
                                telvoMexStepSaveScroll.post {
                                    telvoMexStepSaveScroll.scrollTo(0, telvoMexStep5SaveBtn.top)
                                }
                            }
                        }

                        4 -> {
                            telvoMexStep4SaveBtn?.also {
                                telvoMexStepSaveScroll.post {
                                    telvoMexStepSaveScroll.scrollTo(0, telvoMexStep4SaveBtn.top)
                                }
                            }
                        }

                        3 -> {
                            telvoMexStep3SaveBtn?.also {
                                telvoMexStepSaveScroll.post {
                                    telvoMexStepSaveScroll.scrollTo(0, telvoMexStep3SaveBtn.top)
                                }
                            }
                        }

                        2 -> {
                            telvoMexStep2SaveBtn?.also {
                                telvoMexStepSaveScroll.post {
                                    telvoMexStepSaveScroll.scrollTo(0, telvoMexStep2SaveBtn.top)
                                }
                            }
                        }

                        1 -> {
                            telvoMexStepSaveTop?.also {
                                telvoMexStepSaveScroll.post {
                                    telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                                }
                            }
                        }

                        0 -> {
                            telvoMexStepSaveTop?.also {
                                telvoMexStepSaveScroll.post {
                                    telvoMexStepSaveScroll.scrollTo(0, telvoMexStepSaveTop.top)
                                }
                            }
                        }
                    }
                }

                // Unlike the scroll, this runs on every layout pass while the keyboard is closed,
                // not only on the change.
                if (Prefs.getString("currMode", "game") == "game") {
                    footerBarInclude.visibility = View.VISIBLE
                }

                keyboardVisible = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Expands or collapses finished step 1's details. A GONE container becomes VISIBLE with the
     * arrow image turned to 270 degrees, and a VISIBLE one becomes GONE with the arrow back at 0.
     * An INVISIBLE container matches neither branch and is left unchanged.
     */
    private fun toggleStepItem1(view: View) {
        clickFeedback(this)

        when (telvoMexSaveStepItem1Container.visibility) {
            View.GONE -> {
                telvoMexSaveStepItem1Container.visibility = View.VISIBLE
                telvoMexSaveStepItem1ArrowImg.rotation = 270f
            }

            View.VISIBLE -> {
                telvoMexSaveStepItem1Container.visibility = View.GONE
                telvoMexSaveStepItem1ArrowImg.rotation = 0f
            }
        }
    }

    /**
     * Same toggle as toggleStepItem1, for step 2's container and arrow image.
     */
    private fun toggleStepItem2(view: View) {
        clickFeedback(this)

        when (telvoMexSaveStepItem2Container.visibility) {
            View.GONE -> {
                telvoMexSaveStepItem2Container.visibility = View.VISIBLE
                telvoMexSaveStepItem2ArrowImg.rotation = 270f
            }

            View.VISIBLE -> {
                telvoMexSaveStepItem2Container.visibility = View.GONE
                telvoMexSaveStepItem2ArrowImg.rotation = 0f
            }
        }
    }

    /**
     * Same toggle as toggleStepItem1, for step 3's container and arrow image.
     */
    private fun toggleStepItem3(view: View) {
        clickFeedback(this)

        when (telvoMexSaveStepItem3Container.visibility) {
            View.GONE -> {
                telvoMexSaveStepItem3Container.visibility = View.VISIBLE
                telvoMexSaveStepItem3ArrowImg.rotation = 270f
            }

            View.VISIBLE -> {
                telvoMexSaveStepItem3Container.visibility = View.GONE
                telvoMexSaveStepItem3ArrowImg.rotation = 0f
            }
        }
    }

    /**
     * Same toggle as toggleStepItem1, for step 4's container and arrow image.
     */
    private fun toggleStepItem4(view: View) {
        clickFeedback(this)

        when (telvoMexSaveStepItem4Container.visibility) {
            View.GONE -> {
                telvoMexSaveStepItem4Container.visibility = View.VISIBLE
                telvoMexSaveStepItem4ArrowImg.rotation = 270f
            }

            View.VISIBLE -> {
                telvoMexSaveStepItem4Container.visibility = View.GONE
                telvoMexSaveStepItem4ArrowImg.rotation = 0f
            }
        }
    }

    /**
     * Same toggle as toggleStepItem1, for step 5's container and arrow image.
     */
    private fun toggleStepItem5(view: View) {
        clickFeedback(this)

        when (telvoMexSaveStepItem5Container.visibility) {
            View.GONE -> {
                telvoMexSaveStepItem5Container.visibility = View.VISIBLE
                telvoMexSaveStepItem5ArrowImg.rotation = 270f
            }

            View.VISIBLE -> {
                telvoMexSaveStepItem5Container.visibility = View.GONE
                telvoMexSaveStepItem5ArrowImg.rotation = 0f
            }
        }
    }

    /**
     * Same toggle as toggleStepItem1, for step 6's container and arrow image.
     */
    private fun toggleStepItem6(view: View) {
        clickFeedback(this)

        when (telvoMexSaveStepItem6Container.visibility) {
            View.GONE -> {
                telvoMexSaveStepItem6Container.visibility = View.VISIBLE
                telvoMexSaveStepItem6ArrowImg.rotation = 270f
            }

            View.VISIBLE -> {
                telvoMexSaveStepItem6Container.visibility = View.GONE
                telvoMexSaveStepItem6ArrowImg.rotation = 0f
            }
        }
    }

    /**
     * Final save in state 1. The rating flag is stored at once, while the database update, the
     * sync and the move to state 0 run only in the callback passed to SaveModal.
     */
    private fun showRatingAndSave(user: User, view: View) {
        clickFeedback(this)

        // This is set before the modal appears, so it stays true even if the callback never runs.
        Prefs.putBoolean("telvoMexRatingShow", true)

        SaveModal().showSaveModal(activity as AppCompatActivity, telvoMexSaveId) {
            keyboardVisible = false
            hideKeyboard(this)

            // Marks the record as saved instead of updating a step; saveDescription5 to
            // saveDescription1 have already written the step texts.
            appDatabase!!.userCoinDao().markAsSaved(telvoMexSaveId)

            // The result of isConnected() is nullable, and null or false skips the sync. The
            // record stays marked saved locally either way.
            netManager.isConnected()?.also { syncEnabled ->
                if (syncEnabled) {
                    TelvoMexSyncRepository().also {
                        // init supplies the user's hash and the deviceId to the repository before
                        // saveLifeLevels is called.
                        it.init(activity as AppCompatActivity, user.hash, deviceId)
                        it.saveLifeLevels()
                    }
                }
            }

            // Goes from 1 to 0, so resetStepViews shows the done view.
            stepIndex--
            resetStepViews()
        }
    }

    /**
     * Saves the state 6 edit field as step 5. Empty or whitespace-only text is refused with a
     * toast, and the state does not change. Otherwise the text is stored, the state drops to 5 and
     * the screen is rebuilt, which reloads the record so the new text appears as the step 5
     * header.
     */
    private fun saveDescription5(view: View) {
        clickFeedback(this)

        val description5Text = telvoMexSaveStepItem5DescriptionEdit.text.toString()
        // trim() is used only for the check: "  " is refused, while " abc " is stored with its
        // spaces.
        if (description5Text.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            keyboardVisible = false
            hideKeyboard(this)

            // updateStep takes the step number explicitly, and it must match the field the next
            // state reads, which is step5 for state 5.
            appDatabase!!.userCoinDao().updateStep(telvoMexSaveId, 5, description5Text)

            stepIndex--
            resetStepViews()
        }
    }

    /**
     * Same as saveDescription5 for the state 5 edit field, writing step 4 and moving to state 4.
     */
    private fun saveDescription4(view: View) {
        clickFeedback(this)

        val description4Text = telvoMexSaveStepItem4DescriptionEdit.text.toString()
        if (description4Text.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            keyboardVisible = false
            hideKeyboard(this)

            appDatabase!!.userCoinDao().updateStep(telvoMexSaveId, 4, description4Text)

            stepIndex--
            resetStepViews()
        }
    }

    /**
     * Same as saveDescription5 for the state 4 edit field, writing step 3 and moving to state 3.
     */
    private fun saveDescription3(view: View) {
        clickFeedback(this)

        val description3Text = telvoMexSaveStepItem3DescriptionEdit.text.toString()
        if (description3Text.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            keyboardVisible = false
            hideKeyboard(this)

            appDatabase!!.userCoinDao().updateStep(telvoMexSaveId, 3, description3Text)

            stepIndex--
            resetStepViews()
        }
    }

    /**
     * Same as saveDescription5 for the state 3 edit field, writing step 2 and moving to state 2.
     */
    private fun saveDescription2(view: View) {
        clickFeedback(this)

        val description2Text = telvoMexSaveStepItem2DescriptionEdit.text.toString()
        if (description2Text.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            keyboardVisible = false
            hideKeyboard(this)

            appDatabase!!.userCoinDao().updateStep(telvoMexSaveId, 2, description2Text)

            stepIndex--
            resetStepViews()
        }
    }

    /**
     * Same as saveDescription5 for the state 2 edit field, writing step 1 and moving to state 1,
     * where the final save button appears.
     */
    private fun saveDescription1(view: View) {
        clickFeedback(this)

        val description1Text = telvoMexSaveStepItem1DescriptionEdit.text.toString()
        if (description1Text.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            keyboardVisible = false
            hideKeyboard(this)

            appDatabase!!.userCoinDao().updateStep(telvoMexSaveId, 1, description1Text)

            stepIndex--
            resetStepViews()
        }
    }

    /**
     * Leaving through the footer discards the entry: after confirmation the record is deleted and
     * the app goes to mainFragment without showing the ad.
     */
    private fun onFooterClicked(view: View) {
        clickFeedback(this)

        ConfirmModalDialog().showConfirm(activity as AppCompatActivity, getString(R.string.telvoMexExitConfirm)) {
            appDatabase!!.userCoinDao().deleteById(telvoMexSaveId)

            findNavController(
                activity as AppCompatActivity,
                R.id.nav_host_fragment
            ).navigate(R.id.mainFragment)
        }
    }

    /**
     * The back arrow also discards the record after confirmation. It then shows the interstitial
     * only if loading has finished, and goes to telvoMexFragment. If no ad is loaded, the
     * last-seen and level updates for the user are skipped as well.
     */
    private fun onBackArrowClicked(view: View) {
        clickFeedback(this)

        ConfirmModalDialog().showConfirm(activity as AppCompatActivity, getString(R.string.telvoMexExitConfirm)) {
            appDatabase!!.userCoinDao().deleteById(telvoMexSaveId)

            // This is null for VIP users, so they never see the ad here.
            interstitialAd?.also { interstitialRequest ->
                if (interstitialRequest.isLoaded) {
                    interstitialRequest.show()

                    firebaseAnalytics.logEvent("show_inter", null)
                    fbEventsLogger.logEvent("show_inter", bundleOf("show_inter" to 1.0))
                    Amplitude.getInstance().logEvent("show_inter", null)

                    // These Realm updates run only when the ad was shown.
                    UserRepository().updateLastSeen(realm!!, deviceId)
                    UserRepository().incrementLevel(realm!!, deviceId)
                }
            }

            // Navigation happens whether or not the ad was shown.
            findNavController(
                activity as AppCompatActivity,
                R.id.nav_host_fragment
            ).navigate(R.id.telvoMexFragment)
        }
    }

    /**
     * Public exit with confirmation that other code can call. It deletes the record and goes to
     * telvoMexFragment, like the back arrow, but shows no ad and makes no user updates.
     */
    fun showExitConfirm() {
        clickFeedback(this)

        ConfirmModalDialog().showConfirm(activity as AppCompatActivity, getString(R.string.telvoMexExitConfirm)) {
            appDatabase!!.userCoinDao().deleteById(telvoMexSaveId)

            findNavController(
                activity as AppCompatActivity,
                R.id.nav_host_fragment
            ).navigate(R.id.telvoMexFragment)
        }
    }

    /**
     * Leaves the done view without confirmation and without deleting, so the record that
     * showRatingAndSave marked as saved is kept. The ad and the user updates follow the same rule
     * as the back arrow.
     */
    private fun onDoneClicked(view: View) {
        clickFeedback(this)

        interstitialAd?.also { interstitialRequest ->
            if (interstitialRequest.isLoaded) {
                interstitialRequest.show()

                firebaseAnalytics.logEvent("show_inter", null)
                fbEventsLogger.logEvent("show_inter", bundleOf("show_inter" to 1.0))
                Amplitude.getInstance().logEvent("show_inter", null)

                UserRepository().updateLastSeen(realm!!, deviceId)
                UserRepository().incrementLevel(realm!!, deviceId)
            }
        }

        findNavController(
            activity as AppCompatActivity,
            R.id.nav_host_fragment
        ).navigate(R.id.telvoMexFragment)
    }

    /**
     * Drops the drawables of the icons, arrows, separators and buttons so these views no longer
     * hold them. The views show none of these images until a new view is created.
     */
    override fun releaseImages() {
        requireView().apply {
            telvoMexSaveStepSystem9LineSeparate.background = null

            // setImageResource(0) clears the ImageView's drawable.
            telvoMexSaveStepItem6Icon.setImageResource(0)
            telvoMexSaveStepItem6ArrowImg.setImageResource(0)
            telvoMexStep6SaveBtn.background = null
            telvoMexSaveStepItem6LineSeparate.background = null

            telvoMexSaveStepItem5Icon.setImageResource(0)
            telvoMexSaveStepItem5ArrowImg.setImageResource(0)
            telvoMexStep5SaveBtn.background = null
            telvoMexSaveStepItem5LineSeparate.background = null

            telvoMexSaveStepItem4Icon.setImageResource(0)
            telvoMexSaveStepItem4ArrowImg.setImageResource(0)
            telvoMexStep4SaveBtn.background = null
            telvoMexSaveStepItem4LineSeparate.background = null

            telvoMexSaveStepItem3Icon.setImageResource(0)
            telvoMexSaveStepItem3ArrowImg.setImageResource(0)
            telvoMexStep3SaveBtn.background = null
            telvoMexSaveStepItem3LineSeparate.background = null

            telvoMexSaveStepItem2Icon.setImageResource(0)
            telvoMexSaveStepItem2ArrowImg.setImageResource(0)
            telvoMexStep2SaveBtn.background = null
            telvoMexSaveStepItem2LineSeparate.background = null

            telvoMexSaveStepItem1Icon.setImageResource(0)
            telvoMexSaveStepItem1ArrowImg.setImageResource(0)
            telvoMexSaveStepItem1LineSeparate.background = null
            telvoMexStepSaveBtn.background = null

            telvoMexStepSaveDoneBtn.background = null
        }
    }

    /**
     * Closes this view's Realm and then releases the images. getView is still set during
     * onDestroyView, which releaseImages needs for requireView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is emptied after the superclass fills it, so nothing is restored from it. A
        // recreated fragment starts again from its arguments, with stepIndex at 6.
        outState.clear()
    }
}
