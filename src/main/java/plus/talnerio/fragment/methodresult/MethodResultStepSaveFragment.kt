/*
 * Shows the save step of a method result as six collapsible items with a save button, then either
 * keeps the record and opens its view screen or discards it on exit. onCreateView opens a Realm
 * instance, and onViewCreated uses it to find the User whose deviceId matches this device's
 * ANDROID_ID; onDestroyView closes it and drops drawable backgrounds. onViewCreated reads saveId
 * from the arguments, hides the item controls and the save button, starts MethodResultStepSaveUi
 * in the view lifecycle scope and wires the listeners. Saving clears the record, uploads it when
 * online and navigates onward with saveId, while each exit confirmation deletes the record before
 * navigating away.
 */
package plus.talnerio.fragment.methodresult

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import kotlinx.coroutines.launch
import app.resources.Prefs
import app.method.result.MethodResultStepSaveUi
import app.settings.model.User
import app.ui.main.MainFragment2
import app.ui.modal.ConfirmModalDialog
import app.ui.modal.SaveModal
import app.sync.MethodResultSyncRepository
import app.util.AppHelpers.logAnalyticsEvent
import app.util.AppHelpers.reportEventWithMetric
import plus.talnerio.R

class MethodResultStepSaveFragment : MainFragment2() {

    /**
     * Opened in onCreateView and closed in onDestroyView. onViewCreated asserts it non-null, so
     * onCreateView must always have run before it.
     */
    var realm: Realm? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Record id taken from the "methodResultSaveId" argument. It stays 0 when there are no
     * arguments or the key is missing, and every DAO call and the next screen receive it.
     */
    var saveId = 0L
    /**
     * Set in onViewCreated from Settings.Secure.ANDROID_ID. The same value selects the User and is
     * handed to the sync repository.
     */
    var deviceId: String = ""

    /**
     * Runs when the save button is tapped. The user was captured by the listener in onViewCreated,
     * so it is not looked up again at click time.
     */
    private fun onSaveClick(user: User, view: View) {

        clickFeedback()

        // Set before the modal opens, so the flag stays true even if the modal is closed without
        // the callback running.
        Prefs.setAnalyticsBooleanPreference("methodResultRatingShow", true)

        // The steps below run only inside the modal's callback, in the order written, and use the
        // saveId held at that moment.
        SaveModal().showMethodResultSaveModal(activity as AppCompatActivity, saveId) {
            hideKeyboard(this)

            // Clears the local record before any upload or navigation, whether or not the device
            // is connected.
            database!!.lifeDao().clearSaveRecord(saveId)

            // Upload the saved results only when the device is online
            when (netManager.isConnected()) {
                true -> {
                    // A new repository is built for each save. init must come before
                    // saveMethodResults, because it receives the activity, the user's hash and the
                    // device id.
                    val methodResultSyncRepository = MethodResultSyncRepository()

                    methodResultSyncRepository.init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )

                    methodResultSyncRepository.saveMethodResults()
                }
                else -> {}
            }

            // Passes the id on under the same key this fragment reads. For example, saveId 42
            // reaches the view step as methodResultSaveId 42.
            val methodResultViewFragmentBundle = Bundle().apply {
                putLong("methodResultSaveId", saveId)
            }

            Navigation.findNavController(
                activity as AppCompatActivity,
                R.id.nav_host_fragment
            ).navigate(R.id.methodResultStepViewFragment, methodResultViewFragmentBundle)
        }
    }

    // Expands or collapses the step's details and turns its arrow accordingly
    private fun toggleItem6(view: View) {
        clickFeedback()

        // Only VISIBLE and GONE are matched, so an INVISIBLE container falls through and nothing
        // changes. When open, the arrow sits at 270 degrees; when closed, at 0.
        when (requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem6Container).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem6Container).visibility =
                    View.GONE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem6ArrowImg).rotation =
                    0F
            }
            View.GONE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem6Container).visibility =
                    View.VISIBLE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem6ArrowImg).rotation =
                    270F
            }
        }
    }

    /**
     * Same expand and collapse as item 6, using item 5's container and arrow. The six toggles
     * share no state, so each item opens on its own.
     */
    private fun toggleItem5(view: View) {
        clickFeedback()

        when (requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem5Container).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem5Container).visibility =
                    View.GONE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem5ArrowImg).rotation =
                    0F
            }
            View.GONE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem5Container).visibility =
                    View.VISIBLE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem5ArrowImg).rotation =
                    270F
            }
        }
    }

    /**
     * Toggles item 4 by its container's current visibility and sets the arrow to 0 for closed or
     * 270 for open.
     */
    private fun toggleItem4(view: View) {
        clickFeedback()

        when (requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem4Container).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem4Container).visibility =
                    View.GONE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem4ArrowImg).rotation =
                    0F
            }
            View.GONE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem4Container).visibility =
                    View.VISIBLE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem4ArrowImg).rotation =
                    270F
            }
        }
    }

    /**
     * Toggles item 3 in the same way. Its views come from requireView, so this must only run while
     * the view exists.
     */
    private fun toggleItem3(view: View) {
        clickFeedback()

        when (requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem3Container).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem3Container).visibility =
                    View.GONE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem3ArrowImg).rotation =
                    0F
            }
            View.GONE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem3Container).visibility =
                    View.VISIBLE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem3ArrowImg).rotation =
                    270F
            }
        }
    }

    /**
     * Toggles item 2, again switching only between VISIBLE and GONE.
     */
    private fun toggleItem2(view: View) {
        clickFeedback()

        when (requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem2Container).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem2Container).visibility =
                    View.GONE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem2ArrowImg).rotation =
                    0F
            }
            View.GONE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem2Container).visibility =
                    View.VISIBLE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem2ArrowImg).rotation =
                    270F
            }
        }
    }

    /**
     * Toggles item 1 with the same two-state rule as the other items.
     */
    private fun toggleItem1(view: View) {
        clickFeedback()

        when (requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem1Container).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem1Container).visibility =
                    View.GONE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem1ArrowImg).rotation =
                    0F
            }
            View.GONE -> {
                requireView().findViewById<RelativeLayout>(R.id.methodResultSaveStepItem1Container).visibility =
                    View.VISIBLE

                requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem1ArrowImg).rotation =
                    270F
            }
        }
    }

    /**
     * Nulls the backgrounds of the six arrow images, the six separators and the save button, so
     * that these views no longer hold their drawables. onDestroyView calls this after the Realm is
     * closed.
     */
    override fun releaseImages() {
        requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem1ArrowImg).background =
            null
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem1LineSeparate).background =
            null
        requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem2ArrowImg).background =
            null
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem2LineSeparate).background =
            null
        requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem3ArrowImg).background =
            null
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem3LineSeparate).background =
            null
        requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem4ArrowImg).background =
            null
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem4LineSeparate).background =
            null
        requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem5ArrowImg).background =
            null
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem5LineSeparate).background =
            null
        requireView().findViewById<ImageView>(R.id.methodResultSaveStepItem6ArrowImg).background =
            null
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem6LineSeparate).background =
            null
        requireView().findViewById<FrameLayout>(R.id.methodResultStepSaveBtn).background = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both loggers are created from this view's context each time a view is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        requireView().findViewById<View>(R.id.headerBarInclude).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.footerBarInclude).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.headerMethodBarInclude).visibility = View.GONE

        // These params replace the ones from the layout: full width, content height, placed below
        // the header and above the footer, so the scroll area is not drawn under either bar.
        val relativeLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
        relativeLayoutParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)

        requireView().findViewById<ScrollView>(R.id.methodResultStepSaveScroll).layoutParams =
            relativeLayoutParams

        // ANDROID_ID is read here so that it is set before the User lookup and before any later
        // save click.
        deviceId = Settings.Secure.getString(
            view.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Precondition: realm is open and a User with this deviceId exists. Otherwise one of the
        // two non-null assertions throws and the view is not set up.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // Null arguments leave saveId at its previous value, which is 0 on a fresh instance.
        arguments?.let {
            saveId = it.getLong("methodResultSaveId", 0)
        }

        logAnalyticsEvent(firebaseAnalytics, "method_result_step_save_screen")

        // logEvent is then called on the object reportEventWithMetric returns, with the same event
        // name and no parameters.
        reportEventWithMetric(fbEventsLogger, "method_result_step_save_screen", 1.0, "method_result_step_save_screen")
            .logEvent("method_result_step_save_screen", null)

        // The back arrow asks for confirmation and returns to the method result screen; the footer
        // asks and returns to the main screen.
        requireView().findViewById<ImageView>(R.id.headerBackArrow)
            .setOnClickListener { confirmExitToMethodResult(it) }

        requireView().findViewById<FrameLayout>(R.id.footerMain)
            .setOnClickListener { confirmExitToMain(it) }

        // Each item's open container, arrow, description and separator start hidden, along with
        // the system text and the save button. Nothing in this class sets these views back to
        // VISIBLE.
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem6ContainerOpen).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem6Arrow).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.methodResultSaveStepItem6Description).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem6LineSeparate).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem5ContainerOpen).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem5Arrow).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.methodResultSaveStepItem5Description).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem5LineSeparate).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem4ContainerOpen).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem4Arrow).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.methodResultSaveStepItem4Description).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem4LineSeparate).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem3ContainerOpen).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem3Arrow).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.methodResultSaveStepItem3Description).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem3LineSeparate).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem2ContainerOpen).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem2Arrow).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.methodResultSaveStepItem2Description).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem2LineSeparate).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem1ContainerOpen).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem1Arrow).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.methodResultSaveStepItem1Description).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem1LineSeparate).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.methodResultSaveStepSystem9).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.methodResultStepSaveBtn).visibility =
            View.GONE

        // "game" is also the fallback when no mode is stored. In that mode the footer is made
        // visible, and any other mode leaves it as set earlier in this method.
        val currMode = Prefs.getAnalyticsStringPreference("currMode", "game")

        if (currMode == "game") {
            requireView().findViewById<View>(R.id.footerBarInclude).visibility = View.VISIBLE
        }

        // Runs in viewLifecycleOwner's scope, so the coroutine is cancelled when the view is
        // destroyed. It gets this fragment and a null second argument.
        viewLifecycleOwner.lifecycleScope.launch {
            MethodResultStepSaveUi(this@MethodResultStepSaveFragment, null).invokeSuspend(Unit)
        }

        // The listener captures the User found above, so onSaveClick works with that object and
        // not with a fresh query.
        requireView().findViewById<FrameLayout>(R.id.methodResultStepSaveBtn)
            .setOnClickListener { onSaveClick(user, it) }

        // The arrow frames pass taps to the matching toggle. Each toggle acts on that item's
        // Container and ArrowImg views, not on the frame that was tapped.
        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem6Arrow)
            .setOnClickListener { toggleItem6(it) }

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem5Arrow)
            .setOnClickListener { toggleItem5(it) }

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem4Arrow)
            .setOnClickListener { toggleItem4(it) }

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem3Arrow)
            .setOnClickListener { toggleItem3(it) }

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem2Arrow)
            .setOnClickListener { toggleItem2(it) }

        requireView().findViewById<FrameLayout>(R.id.methodResultSaveStepItem1Arrow)
            .setOnClickListener { toggleItem1(it) }
    }

    /**
     * Bound to the header back arrow. In the confirm callback, the keyboard is hidden, the save
     * record is deleted and the user is taken to methodResultFragment.
     */
    private fun confirmExitToMethodResult(view: View) {
        clickFeedback()

        ConfirmModalDialog().showConfirm(
            activity as AppCompatActivity,
            getString(R.string.methodResultExitConfirm)
        ) {
            hideKeyboard(this)

            // Deletes the record before navigating, so the result screen is reached without this
            // pending save.
            database!!.lifeDao().deleteSaveRecord(saveId)

            Navigation.findNavController(
                activity as AppCompatActivity,
                R.id.nav_host_fragment
            ).navigate(R.id.methodResultFragment)
        }
    }

    /**
     * Same confirmation and deletion as the back arrow, but bound to footerMain and leading to
     * mainFragment.
     */
    private fun confirmExitToMain(view: View) {
        clickFeedback()

        ConfirmModalDialog().showConfirm(
            activity as AppCompatActivity,
            getString(R.string.methodResultExitConfirm)
        ) {
            hideKeyboard(this)

            database!!.lifeDao().deleteSaveRecord(saveId)

            Navigation.findNavController(
                activity as AppCompatActivity,
                R.id.nav_host_fragment
            ).navigate(R.id.mainFragment)
        }
    }

    /**
     * Public, with the same steps and destination as confirmExitToMethodResult, so code outside
     * this class can raise the same exit prompt.
     */
    fun showExitConfirm() {
        clickFeedback()

        ConfirmModalDialog().showConfirm(
            activity as AppCompatActivity,
            getString(R.string.methodResultExitConfirm)
        ) {
            hideKeyboard(this)

            database!!.lifeDao().deleteSaveRecord(saveId)

            Navigation.findNavController(
                activity as AppCompatActivity,
                R.id.nav_host_fragment
            ).navigate(R.id.methodResultFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Opened before inflating so that onViewCreated can query it. Every onCreateView opens a
        // new instance, and the close in onDestroyView pairs with it.
        realm = Realm.getDefaultInstance()

        return inflater.inflate(R.layout.method_result_step_save_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call means a null realm is skipped; after closing, the Realm instance must not
        // be queried again.
        realm?.close()
        // Runs after super.onDestroyView and still uses requireView to reach the item views.
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super removes everything the base classes wrote, so nothing from this
        // bundle is restored. saveId comes back only from the fragment arguments.
        outState.clear()
    }
}
