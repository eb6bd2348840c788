/*
 * Runs a seven-step text entry flow against one saved record and then hands that record to the
 * save screen. onViewCreated reads the starting step and record id from the arguments, creates a
 * new named record through lifeDao, and draws the first step. Each valid submit writes the text
 * for the current step, raises stepType, and calls showNextStep until step 7 is done. A global
 * layout listener watches for the soft keyboard to scroll the input into view and to hide the
 * footer. The three exit paths mark the record saved before navigating away.
 */
package plus.talnerio.fragment.methodresult

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation.findNavController
import app.resources.Prefs
import app.resources.ViewIds.footerBarInclude
import app.resources.ViewIds.footerMain
import app.resources.ViewIds.headerBackArrow
import app.resources.ViewIds.headerBarInclude
import app.resources.ViewIds.headerMethodBarInclude
import app.resources.ViewIds.methodResultStepBtn
import app.resources.ViewIds.methodResultStepBtnTextIcon
import app.resources.ViewIds.methodResultStepDescription
import app.resources.ViewIds.methodResultStepHeaderBlock
import app.resources.ViewIds.methodResultStepHeaderBlockLabel
import app.resources.ViewIds.methodResultStepInput
import app.resources.ViewIds.methodResultStepRootView
import app.resources.ViewIds.methodResultStepScroll
import app.resources.ViewIds.methodResultStepTop
import app.ui.main.MainFragment2
import app.ui.modal.ConfirmModalDialog
import app.spans.HtmlText
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import app.util.AppHelpers.logAnalyticsEvent
import app.util.AppHelpers.reportEventAndGetInstance
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import plus.talnerio.R

/**
 * stepType and saveId are shared by every handler, so a step can only be written to the record
 * that insertNamed returned.
 */
class MethodResultStepFragment : MainFragment2() {

  private lateinit var firebaseAnalytics : FirebaseAnalytics
  private lateinit var fbEventsLogger : AppEventsLogger

  /**
   * Starts as 0 and is then replaced by the value insertNamed returns; every later DAO call uses
   * that value.
   */
  private var saveId = 0L
  /**
   * The Realm opened in onCreateView is held here until onDestroyView closes it.
   */
  private var disposables : Realm? = null
  /**
   * Tracks whether the last layout pass saw the keyboard open, so a scroll runs only when it
   * changes from open to closed.
   */
  private var keyboardVisible = false

  /**
   * Runs from 1 to 7 while steps are shown; a value of 8 after a submit means the flow is
   * finished.
   */
  private var stepType = 1

  override fun onCreateView(
    inflater : LayoutInflater, container : ViewGroup?,
    savedInstanceState : Bundle?
  ) : View? {

    // Opened here and closed in onDestroyView, so it lives exactly as long as this fragment's
    // view.
    disposables = Realm.getDefaultInstance()

    return inflater.inflate(R.layout.method_result_step_fragment, container, false)
  }

  override fun onViewCreated(
    view : View,
    savedInstanceState : Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
    fbEventsLogger = AppEventsLogger.newLogger(view.context)

    /*~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ Header ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~*/

    view.findViewById<View>(headerBarInclude).visibility = View.VISIBLE
    view.findViewById<View>(footerBarInclude).visibility = View.VISIBLE
    view.findViewById<View>(headerMethodBarInclude).visibility = View.GONE

    val headerBlockLayoutParams = view.findViewById<FrameLayout>(methodResultStepHeaderBlock).layoutParams as RelativeLayout.LayoutParams
    // Places the header block under the header bar, whose visibility was set just above.
    headerBlockLayoutParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)

    view.findViewById<FrameLayout>(methodResultStepHeaderBlock).layoutParams = headerBlockLayoutParams

    // Fits the scroll area between the header block and the footer bar so the input never sits
    // under the footer.
    val scrollViewLayoutParams = RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    scrollViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.methodResultStepHeaderBlock)
    scrollViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)

    view.findViewById<ScrollView>(methodResultStepScroll).layoutParams = scrollViewLayoutParams

    @SuppressLint("HardwareIds")
    val deviceId : String = Settings.Secure.getString(
      view.context.contentResolver, Settings.Secure.ANDROID_ID
    )

    // Without arguments the flow starts at step 1 with id 0.
    arguments?.let {
      stepType = it.getInt("methodResultStepType", 1)
      saveId = it.getLong("methodResultSaveId", 0L)
    }

    //ANALYTICS:
    logAnalyticsEvent(firebaseAnalytics, "method_result_step_screen_${stepType}")
    fbEventsLogger.logEvent("method_result_step_screen_${stepType}", 1.0)

    // The step number goes both into the event name and into the JSON payload.
    reportEventAndGetInstance("method_result_step_screen_${stepType}").logEvent("method_result_step_screen", JSONObject().put("step", stepType))

    val newSaveName = (activity as AppCompatActivity).getString(R.string.quizSaveResultModalInput)

    // The name is wrapped in % on both sides before it is passed to the DAO.
    val saveCount = localDB!!.lifeDao().getCountByNameSync("%${newSaveName}%")

    // The suffix is one more than the count, so with 2 matching saves the new record is named with
    // a 3 on the end.
    saveId = localDB!!.lifeDao().insertNamed(saveId, "$newSaveName${saveCount + 1}")

    // Must run after saveId is assigned, because showNextStep reads the saved record on step 2.
    showNextStep()

    view.findViewById<ImageView>(headerBackArrow).setOnClickListener {
      onHeaderBackClicked(it)
    }

    view.findViewById<FrameLayout>(footerMain).setOnClickListener {
      onFooterClicked(it)
    }

    /*~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ Input ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~*/

    view.findViewById<FrameLayout>(methodResultStepBtn).setOnClickListener {
      onSubmitClicked(it)
    }

    // Fires on every layout pass of the root view, including the passes caused by the keyboard
    // opening or closing.
    view.findViewById<RelativeLayout>(methodResultStepRootView).viewTreeObserver.addOnGlobalLayoutListener {
      onKeyboardVisibilityChanged()
    }
  }

  /**
   * After the user confirms, the record is marked saved before leaving, so the partly filled
   * record is kept.
   */
  private fun onHeaderBackClicked(it : View) {
    debounceClick(this)

    val exitModal = ConfirmModalDialog()

    exitModal.showConfirm(activity as AppCompatActivity, getString(R.string.methodResultExitConfirm)) {
      hideKeyboard(this)

      localDB!!.lifeDao().markSaved(saveId)

      findNavController(
        activity as AppCompatActivity, R.id.nav_host_fragment
      ).navigate(R.id.methodResultFragment, null)
    }
  }

  /**
   * Works like the back arrow but navigates to mainFragment instead of methodResultFragment.
   */
  private fun onFooterClicked(it : View) {
    debounceClick(this)

    val exitModal = ConfirmModalDialog()

    exitModal.showConfirm(activity as AppCompatActivity, getString(R.string.methodResultExitConfirm)) {
      hideKeyboard(this)

      localDB!!.lifeDao().markSaved(saveId)

      findNavController(
        activity as AppCompatActivity, R.id.nav_host_fragment
      ).navigate(R.id.mainFragment, null)
    }
  }

  /**
   * Public version of the back arrow flow, with the same confirm dialog and destination, for
   * callers outside this fragment.
   */
  fun confirmExit() {
    debounceClick(this)

    val exitModal = ConfirmModalDialog()

    exitModal.showConfirm(activity as AppCompatActivity, getString(R.string.methodResultExitConfirm)) {
      hideKeyboard(this)

      localDB!!.lifeDao().markSaved(saveId)

      findNavController(
        activity as AppCompatActivity, R.id.nav_host_fragment
      ).navigate(R.id.methodResultFragment, null)
    }
  }

  private fun onSubmitClicked(it : View) {
    debounceClick(this)

    val textInput = requireView().findViewById<EditText>(methodResultStepInput).text.toString()

    // Input made only of whitespace counts as empty: a toast is shown and the step does not
    // advance.
    if (textInput.trim() == "") {
      Toast.makeText(activity as AppCompatActivity, R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
    } else {
      // Cleared before the keyboard is hidden, so the layout pass caused by hiding it does not
      // scroll.
      keyboardVisible = false
      hideKeyboard(this)

      localDB!!.lifeDao().updateStep(saveId, stepType, textInput)

      // Submitting step 7 makes this 8, which fails the check below and moves on to the save
      // screen with the record id.
      stepType++

      if (stepType <= 7) {
        showNextStep()
      } else {
        val bundle = Bundle()
        bundle.putLong("methodResultSaveId", saveId)

        findNavController(
          activity as AppCompatActivity, R.id.nav_host_fragment
        ).navigate(R.id.methodResultStepSaveFragment, bundle)
      }
    }
  }

  /**
   * Checks the nullable view first, because a posted runnable can run after the view is gone, when
   * requireView would throw.
   */
  private fun scrollToInputWhenKeyboardShown() {
    if (view?.findViewById<EditText>(methodResultStepInput) != null) {
      requireView().findViewById<ScrollView>(methodResultStepScroll).scrollTo(
        0, requireView().findViewById<EditText>(methodResultStepInput).top
      )
    }
  }

  private fun scrollToInputWhenKeyboardHidden() {
    if (view?.findViewById<EditText>(methodResultStepInput) != null) {
      requireView().findViewById<ScrollView>(methodResultStepScroll).scrollTo(
        0, requireView().findViewById<EditText>(methodResultStepInput).top
      )
    }
  }

  /**
   * The visible display frame shrinks by the keyboard height; on a 2000 px screen with r.bottom at
   * 1200, keypadHeight is 800, which is above 300 (15%), so the keyboard counts as open.
   */
  private fun onKeyboardVisibilityChanged() {

    // Any exception is ignored, including the one requireView throws if the listener fires after
    // the view is destroyed.
    try {
      val r = Rect()

      requireView().findViewById<RelativeLayout>(methodResultStepRootView).getWindowVisibleDisplayFrame(r)
      val screenHeight = requireView().findViewById<RelativeLayout>(methodResultStepRootView).rootView.height

      //r.bottom is the position above soft keypad or device button.
      //if keypad is shown, the r.bottom is smaller than that before.
      val keypadHeight = screenHeight - r.bottom


      if (keypadHeight > screenHeight * 0.15) {
        // keyboard is opened
        requireView().findViewById<ScrollView>(methodResultStepScroll).post {
          scrollToInputWhenKeyboardShown()
        }

        // The footer is hidden only when the currMode preference is "game", which is also its
        // value when unset.
        if (Prefs.Analytics.getString("currMode", "game") == "game") {
          requireView().findViewById<View>(footerBarInclude).visibility = View.GONE
        }

        keyboardVisible = true

      } else {
        // keyboard is closed
        if (Prefs.Analytics.getString("currMode", "game") == "game") {
          requireView().findViewById<View>(footerBarInclude).visibility = View.VISIBLE
        }

        // Scrolls only on a change from open to closed, not on every layout pass while the
        // keyboard stays closed.
        if (keyboardVisible) {
          requireView().findViewById<ScrollView>(methodResultStepScroll).post {
            scrollToInputWhenKeyboardHidden()
          }
        }

        keyboardVisible = false
      }
    } catch (ignore : Exception) {
    }
  }

  /**
   * Resets the description position, the footer and the input, then fills in the label, text and
   * scroll position for the current stepType inside a coroutine.
   */
  fun showNextStep() {
    val headerBlockLayoutParams = requireView().findViewById<TextView>(methodResultStepDescription).layoutParams as RelativeLayout.LayoutParams
    // In RelativeLayout an anchor id of 0 removes the BELOW rule, so the description drops any
    // position it had under another view.
    headerBlockLayoutParams.addRule(RelativeLayout.BELOW, 0)

    requireView().findViewById<TextView>(methodResultStepDescription).layoutParams = headerBlockLayoutParams

    if (Prefs.Analytics.getString("currMode", "game") == "game") {
      requireView().findViewById<View>(footerBarInclude).visibility = View.VISIBLE
    }

    requireView().findViewById<EditText>(methodResultStepInput).setText("")

    // Runs in the view lifecycle scope, so the coroutine, with its delay, is cancelled when the
    // view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {

      // Copies stepType at launch, so a submit during the delay cannot change which step this
      // coroutine draws.
      val step = stepType

      when (step) {
        1 -> requireView().findViewById<TextView>(methodResultStepHeaderBlockLabel).text = getString(R.string.methodResultStepLabel1)
        2 -> requireView().findViewById<TextView>(methodResultStepHeaderBlockLabel).text = getString(R.string.methodResultStepLabel2)
        3 -> requireView().findViewById<TextView>(methodResultStepHeaderBlockLabel).text = getString(R.string.methodResultStepLabel3)
        4 -> requireView().findViewById<TextView>(methodResultStepHeaderBlockLabel).text = getString(R.string.methodResultStepLabel4)
        5 -> requireView().findViewById<TextView>(methodResultStepHeaderBlockLabel).text = getString(R.string.methodResultStepLabel5)
        6 -> requireView().findViewById<TextView>(methodResultStepHeaderBlockLabel).text = getString(R.string.methodResultStepLabel6)
        7 -> requireView().findViewById<TextView>(methodResultStepHeaderBlockLabel).text = getString(R.string.methodResultStepLabel7)
        else -> return@launch
      }

      // the description of a step is stored under the id one above the step number
      val data = localDB!!.methodResultDao().getByType(step + 1)

      data?.let {
        requireView().findViewById<TextView>(methodResultStepDescription).setText(
          HtmlText.htmlToText(data.body), TextView.BufferType.SPANNABLE
        )
      }

      // Waits 300 ms before scrolling to the top so the new label and description have been laid
      // out first.
      delay(300L)

      val scrollView = requireView().findViewById<ScrollView>(methodResultStepScroll)

      scrollView.post {
        scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(methodResultStepTop).top)
      }

      // On step 2 the input is prefilled with the text already stored for step 1 on this record.
      if (step == 2) {
        val thisSavedItem = localDB!!.lifeDao().getById(saveId)

        thisSavedItem?.let {
          requireView().findViewById<EditText>(methodResultStepInput).setText(thisSavedItem.step1)
        }
      }
    }
  }

  /**
   * Clears the header and button backgrounds and the button icon; it is called from onDestroyView.
   */
  override fun releaseImages() {
    requireView().findViewById<FrameLayout>(methodResultStepHeaderBlock).background = null

    requireView().findViewById<FrameLayout>(methodResultStepBtn).background = null
    requireView().findViewById<ImageView>(methodResultStepBtnTextIcon).setImageResource(0)
  }

  override fun onSaveInstanceState(outState : Bundle) {
    super.onSaveInstanceState(outState)

    // Clears the bundle after super has written to it, so nothing from this fragment's bundle is
    // saved for recreation.
    outState.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Closes the Realm opened in onCreateView; the safe call skips this if it was never opened.
    disposables?.close()

    releaseImages()
  }
}
