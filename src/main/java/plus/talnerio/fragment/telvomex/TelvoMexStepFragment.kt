/*
 * Runs a six-step text-entry flow in which each step shows a header icon, a label and
 * database-loaded HTML text above one input field. When the view is created, a save record is
 * created from the passed save id and a numbered default name, and the step named in the arguments
 * is shown. Each accepted answer is written to that save by step number; after step 6 the flow
 * navigates to the save screen with the save id. Leaving through the back arrow, the home footer
 * or showExitDialog asks for confirmation and then deletes the save record. A global layout
 * listener tracks the soft keyboard to hide the footer and keep the input in view.
 */
package plus.talnerio.fragment.telvomex

import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger
import io.realm.Realm
import app.resources.Prefs
import app.resources.ViewIds
import app.ui.main.MainFragment2
import app.ui.modal.ConfirmModalDialog
import app.spans.HtmlText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import plus.talnerio.R

class TelvoMexStepFragment : MainFragment2() {
    /**
     * Realm instance opened in onCreateView and closed in onDestroyView, so it lives exactly as
     * long as the fragment's view.
     */
    private var disposables: Realm? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Starts as the id passed in the arguments (0 if none) and is then replaced by the id that
     * createSave returns; every later update and delete uses it.
     */
    var saveId: Long = 0L
    /**
     * Current step, 1 to 6 while the flow runs; onNextClick raises it to 7 to mark the end.
     */
    var stepType: Int = 1
    /**
     * Remembers whether the last layout pass saw the keyboard, so the hide-time scroll runs only
     * on a change from shown to hidden.
     */
    private var keyboardVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
        val androidId: String = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        arguments?.let {
            stepType = it.getInt("telvoMexStepType", 1)
            saveId = it.getLong("telvoMexSaveId", 0L)
        }
        // These events fire once per view creation with the starting step, for example
        // life_level_step_screen_1, not again when showStep moves to later steps.
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "life_level_step_screen_$stepType")
        fbEventsLogger.logEvent("life_level_step_screen_$stepType", 1.0)
        AppHelpers.reportEventAndGetInstance("life_level_step_screen_$stepType").logEvent("life_level_step_screen", JSONObject().put("step", stepType))

        view.findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
        view.findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
        view.findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE
        // Fixes the scroll area between the step header block and the footer bar, and the header
        // block below the top header bar, in code rather than relying on the layout file.
        val scrollParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scrollParams.addRule(RelativeLayout.BELOW, R.id.telvoMexStepHeaderBlock)
        scrollParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)
        view.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).layoutParams = scrollParams
        val headerParams = view.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepHeaderBlock).layoutParams as RelativeLayout.LayoutParams
        headerParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
        view.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepHeaderBlock).layoutParams = headerParams
        val saveName: String = (activity as AppCompatActivity).getString(R.string.quizSaveResultModalInput)
        // Counts existing saves with the name wrapped in % signs; for example a count of 2 gives
        // the default name with suffix 3 on the next line.
        val nextIndex = database!!.userCoinDao().count("%$saveName%")
        // The returned id overwrites saveId, so the save must be created before showStep or any
        // updateStep call uses it.
        saveId = database!!.userCoinDao().createSave(saveId, saveName + (nextIndex + 1))
        showStep()
        view.findViewById<ImageView>(ViewIds.headerBackArrow).setOnClickListener { onBackArrowClick(it) }
        view.findViewById<FrameLayout>(ViewIds.footerMain).setOnClickListener { onHomeClick(it) }
        view.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepBtn).setOnClickListener { onNextClick(it) }
        val rootView = view.findViewById<android.widget.RelativeLayout>(ViewIds.telvoMexStepRootView)
        // The listener runs on every layout pass of the root, which is how keyboard show and hide
        // are detected.
        rootView.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged() }
    }

    private fun onLayoutChanged() {
        try {
            val bounds = Rect()
            val rootLayout = view!!.findViewById<RelativeLayout>(ViewIds.telvoMexStepRootView)
            rootLayout.getWindowVisibleDisplayFrame(bounds)
            val screenHeight = rootLayout.rootView.height
            // Visible frame bottom subtracted from the full root height gives the covered height;
            // for example a 2000 px root with bounds.bottom at 1200 gives 800, above 15% (300), so
            // the keyboard counts as shown.
            val keypadHeight = screenHeight - bounds.bottom
            // The keyboard counts as shown once it covers more than 15% of the screen
            if (keypadHeight.toDouble() > screenHeight.toDouble() * 0.15) {
                // Posted so the scroll runs after the layout that the keyboard caused has
                // finished.
                view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToInputOnShow() }
                // The footer is hidden only while the stored mode is game, its default; in other
                // modes its visibility is left alone.
                if (Prefs.Analytics.getString("currMode", "game") == "game") view!!.findViewById<View>(ViewIds.footerBarInclude).visibility = View.GONE
                keyboardVisible = true
            } else {
                if (Prefs.Analytics.getString("currMode", "game") == "game") view!!.findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
                // Scrolls back to the input only on the shown-to-hidden transition, not on every
                // layout pass while the keyboard stays hidden.
                if (keyboardVisible) view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToInputOnHide() }
                keyboardVisible = false
            }
        } catch (ignored: Exception) {
        }
    }

    private fun onNextClick(view: View) {
        prepareScreen(this)
        val edtVal = requireView().findViewById<android.widget.EditText>(ViewIds.telvoMexStepInput).text.toString()
        // Input that is blank after trimming is rejected with a toast and the step does not
        // change; accepted input is stored untrimmed.
        if (edtVal.trim() != "") {
            // Cleared before the keyboard is hidden so the next layout pass does not scroll to the
            // input; showStep scrolls to the top instead.
            keyboardVisible = false
            hideKeyboard(this)
            database!!.userCoinDao().updateStep(saveId, stepType, edtVal)
            // Example: finishing step 6 makes stepType 7, which fails the check and opens the save
            // screen with the same save id.
            stepType++
            if (stepType <= 6) showStep() else {
                val bundle = Bundle()
                bundle.putLong("telvoMexSaveId", saveId)
                androidx.navigation.Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.telvoMexStepSaveFragment, bundle)
            }
        } else Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
    }

    private fun scrollToInputOnShow() {
        val lay = view?.findViewById<android.widget.EditText>(ViewIds.telvoMexStepInput)
        if (lay != null) view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, lay.top)
    }

    private fun scrollToInputOnHide() {
        val lay = view?.findViewById<android.widget.EditText>(ViewIds.telvoMexStepInput)
        if (lay != null) view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, lay.top)
    }

    /**
     * Resets the shared widgets to their base state, then fills them for the current stepType in a
     * coroutine. It uses the view lifecycle scope, so the work is cancelled if the view is
     * destroyed during the 300 ms delay.
     */
    fun showStep() {
        // The info text and the description's anchor to it are used only by step 1, so they are
        // hidden and removed here first; a BELOW rule of 0 removes the anchor.
        requireView().findViewById<TextView>(ViewIds.telvoMexStepInfo).visibility = View.GONE
        val descrParams = requireView().findViewById<TextView>(ViewIds.telvoMexStepDescription).layoutParams as RelativeLayout.LayoutParams
        descrParams.addRule(RelativeLayout.BELOW, 0)
        requireView().findViewById<TextView>(ViewIds.telvoMexStepDescription).layoutParams = descrParams
        if (Prefs.Analytics.getString("currMode", "game") == "game") view!!.findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
        // Clears the previous step's answer so each step starts with an empty field.
        requireView().findViewById<android.widget.EditText>(ViewIds.telvoMexStepInput).setText("")
        this.viewLifecycleOwner.lifecycleScope.launch {
            when (stepType) {
                1 -> {
                    view!!.findViewById<ImageView>(ViewIds.telvoMexStepHeaderBlockIcon).setImageResource(R.drawable.life_level_step_1)
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepHeaderBlockLabel).setText(getString(R.string.telvoMexStepLabel1))
                    // Step 1 reads two records, type 2 for the info text and type 3 for the
                    // description; steps 2 to 6 each read one record, type stepType + 2. If a
                    // record is missing, the view keeps whatever text it had.
                    database!!.telvoMexDao().findByType(2)?.let {
                        view!!.findViewById<TextView>(ViewIds.telvoMexStepInfo).setText(HtmlText.htmlToText(it.body), TextView.BufferType.SPANNABLE)
                    }
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepInfo).visibility = View.VISIBLE
                    val descrParams2 = view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).layoutParams as RelativeLayout.LayoutParams
                    // Places the description under the now visible info text; the next showStep
                    // removes this rule again.
                    descrParams2.addRule(RelativeLayout.BELOW, R.id.telvoMexStepInfo)
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).layoutParams = descrParams2
                    database!!.telvoMexDao().findByType(3)?.let {
                        view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).setText(HtmlText.htmlToText(it.body), TextView.BufferType.SPANNABLE)
                    }
                    // The delay lets the new text lay out before the scroll measures the top
                    // anchor.
                    delay(300)
                    view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToTop1() }
                }

                2 -> {
                    view!!.findViewById<ImageView>(ViewIds.telvoMexStepHeaderBlockIcon).setImageResource(R.drawable.life_level_step_2)
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepHeaderBlockLabel).setText(getString(R.string.telvoMexStepLabel2))
                    database!!.telvoMexDao().findByType(4)?.let {
                        view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).setText(HtmlText.htmlToText(it.body), TextView.BufferType.SPANNABLE)
                    }
                    delay(300)
                    view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToTop2() }
                }

                3 -> {
                    view!!.findViewById<ImageView>(ViewIds.telvoMexStepHeaderBlockIcon).setImageResource(R.drawable.life_level_step_3)
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepHeaderBlockLabel).setText(getString(R.string.telvoMexStepLabel3))
                    database!!.telvoMexDao().findByType(5)?.let {
                        view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).setText(HtmlText.htmlToText(it.body), TextView.BufferType.SPANNABLE)
                    }
                    delay(300)
                    view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToTop3() }
                }

                4 -> {
                    view!!.findViewById<ImageView>(ViewIds.telvoMexStepHeaderBlockIcon).setImageResource(R.drawable.life_level_step_4)
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepHeaderBlockLabel).setText(getString(R.string.telvoMexStepLabel4))
                    database!!.telvoMexDao().findByType(6)?.let {
                        view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).setText(HtmlText.htmlToText(it.body), TextView.BufferType.SPANNABLE)
                    }
                    delay(300)
                    view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToTop4() }
                }

                5 -> {
                    view!!.findViewById<ImageView>(ViewIds.telvoMexStepHeaderBlockIcon).setImageResource(R.drawable.life_level_step_5)
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepHeaderBlockLabel).setText(getString(R.string.telvoMexStepLabel5))
                    database!!.telvoMexDao().findByType(7)?.let {
                        view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).setText(HtmlText.htmlToText(it.body), TextView.BufferType.SPANNABLE)
                    }
                    delay(300)
                    view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToTop5() }
                }

                6 -> {
                    view!!.findViewById<ImageView>(ViewIds.telvoMexStepHeaderBlockIcon).setImageResource(R.drawable.life_level_step_6)
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepHeaderBlockLabel).setText(getString(R.string.telvoMexStepLabel6))
                    // Only the last step changes the button text and hides its icon; no other
                    // branch restores them, since steps only count upward.
                    view!!.findViewById<TextView>(ViewIds.telvoMexStepBtnText).setText(getString(R.string.telvoMexBtnNext))
                    view!!.findViewById<ImageView>(ViewIds.telvoMexStepBtnTextIcon).visibility = View.GONE
                    database!!.telvoMexDao().findByType(8)?.let {
                        view!!.findViewById<TextView>(ViewIds.telvoMexStepDescription).setText(HtmlText.htmlToText(it.body), TextView.BufferType.SPANNABLE)
                    }
                    delay(300)
                    view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).post { scrollToTop6() }
                }
            }
        }
    }

    /**
     * All six scrollToTop methods have the same body: each scrolls to the top of the
     * telvoMexStepTop frame.
     */
    private fun scrollToTop1() {
        view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepTop).top)
    }

    private fun scrollToTop2() {
        view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepTop).top)
    }

    private fun scrollToTop3() {
        view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepTop).top)
    }

    private fun scrollToTop4() {
        view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepTop).top)
    }

    private fun scrollToTop5() {
        view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepTop).top)
    }

    private fun scrollToTop6() {
        view!!.findViewById<android.widget.ScrollView>(ViewIds.telvoMexStepScroll).scrollTo(0, view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepTop).top)
    }

    /**
     * After confirmation the unfinished save is deleted by id and the flow returns to the
     * telvoMexFragment screen; cancelling leaves everything as is.
     */
    fun onBackArrowClick(v: View) {
        prepareScreen(this)
        var modalDialog = ConfirmModalDialog()
        modalDialog.showConfirm(activity as AppCompatActivity, getString(R.string.telvoMexExitConfirm)) {
            database!!.userCoinDao().removeById(saveId)
            androidx.navigation.Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.telvoMexFragment)
        }
    }

    /**
     * Same as the back arrow, except that after deleting the save it goes to mainFragment.
     */
    private fun onHomeClick(v: View) {
        prepareScreen(this)
        var modalDialog = ConfirmModalDialog()
        modalDialog.showConfirm(activity as AppCompatActivity, getString(R.string.telvoMexExitConfirm)) {
            database!!.userCoinDao().removeById(saveId)
            androidx.navigation.Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.mainFragment)
        }
    }

    /**
     * Same confirm-and-delete path as the back arrow, for callers outside this fragment; it also
     * returns to telvoMexFragment.
     */
    fun showExitDialog() {
        prepareScreen(this)
        var modalDialog = ConfirmModalDialog()
        modalDialog.showConfirm(activity as AppCompatActivity, getString(R.string.telvoMexExitConfirm)) {
            database!!.userCoinDao().removeById(saveId)
            androidx.navigation.Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.telvoMexFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.disposables = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.life_level_step_fragment, container, false)
    }

    /**
     * Clears header, split and button backgrounds and both icon images, so the destroyed view no
     * longer holds these drawables.
     */
    override fun releaseImages() {
        view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepHeaderBlock).background = null
        view!!.findViewById<ImageView>(ViewIds.telvoMexStepHeaderBlockIcon).setImageResource(0)
        view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepHeaderBlockSplit).background = null
        view!!.findViewById<android.widget.FrameLayout>(ViewIds.telvoMexStepBtn).background = null
        view!!.findViewById<ImageView>(ViewIds.telvoMexStepBtnTextIcon).setImageResource(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the Realm opened in onCreateView; the null check covers a view that was never
        // created.
        if (this.disposables != null) this.disposables!!.close()
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after super has written to it, so nothing saved here is carried into
        // a recreated fragment.
        outState.clear()
    }
}
