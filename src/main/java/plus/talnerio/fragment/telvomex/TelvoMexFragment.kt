/*
 * Builds one screen of the app: it lays out a scroll area between header and footer bars, may show
 * a rating block, opens an onboarding card and then a gender prompt, and makes sure TelvoMex
 * entries are stored locally before it fills an info text and a results list. Data goes from the
 * API through the local database into the views. The API is called only when fewer than 16 rows
 * are stored. A Realm instance opened in onCreateView and closed in onDestroyView is shared by the
 * view set-up and the retry entry point. The User read in onViewCreated is captured by every
 * listener, and the pending download is disposed when the view goes away.
 */
package plus.talnerio.fragment.telvomex

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.Prefs
import app.resources.ViewIds
import app.telvomex.TelvoMexDataRequest
import app.telvomex.TelvoMexRepositoryFactory
import app.life.level.TelvoMex
import app.settings.model.User
import app.results.adapters.TelvoMexResultAdapter
import app.ui.main.MainFragment2
import app.method.MethodRepository
import app.ui.modal.CardModalDialog
import app.ui.modal.InternetErrorModal
import app.ui.modal.MethodModalDialog
import app.ui.modal.QuizGenderModal
import app.ui.modal.RatingDialog2
import app.spans.HtmlText
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.launch
import org.json.JSONObject
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R

/**
 * Relies on database, netManager and preventDoubleClick inherited from MainFragment2.
 */
class TelvoMexFragment : MainFragment2() {
    /**
     * Null until onCreateView and closed in onDestroyView, so the realm!! lookups only work while
     * the view exists.
     */
    private var realm: Realm? = null
    /**
     * Assigned in onViewCreated; any handler that logs before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Empty until onViewCreated reads ANDROID_ID. It is used both to find the User and as part of
     * the download request.
     */
    private var deviceId: String = ""
    /**
     * Holds the running download so onDestroyView can dispose it. Disposal also dismisses the
     * loading dialog through doOnDispose.
     */
    private var telvoMexDisposable: Disposable? = null

    /**
     * Detaches the button listener and drops the backgrounds and images of the block and the
     * button, so the views stop holding their drawables. setImageResource(0) clears the image.
     */
    override fun releaseImages() {
        requireView().findViewById<FrameLayout>(ViewIds.telvoMexBtn).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.telvoMexBlock).background = null
        requireView().findViewById<ImageView>(ViewIds.telvoMexBlockIcon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.telvoMexBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.telvoMexBtnTextIcon).setImageResource(0)
    }
    
    // Handle life level button click - navigate to TelvoMexStepFragment
    private fun onTelvoMexButtonClick(view: View) {
        // The inherited guard runs before navigation, which goes through the activity's
        // nav_host_fragment controller rather than this fragment's own controller.
        preventDoubleClick()
        
        val activity = requireActivity() as AppCompatActivity
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.telvoMexStepFragment)
    }
    
    // Handle rating bar change - show rating dialog and update UI
    private fun onRatingChanged(user: User, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // fromUser is not checked, so programmatic rating changes land here too. Only the exact
        // values 1 to 5 are logged. Any other value, such as 0 or 3.5, logs nothing but still
        // opens the dialog below.
        when {
            // Each branch follows the same pattern: for rating 3f, it logs "life_level_mark_3" to
            // Firebase and to the metric call, then "life_level_mark" with {"mark": 3}.
            rating == 1f -> {
                firebaseAnalytics.logAnalyticsEvent("life_level_mark_1")
                fbEventsLogger.reportEventWithMetric("life_level_mark_1", 1.0, "life_level_mark_1")
                    .logEvent("life_level_mark", JSONObject().put("mark", 1))
            }
            rating == 2f -> {
                firebaseAnalytics.logAnalyticsEvent("life_level_mark_2")
                fbEventsLogger.reportEventWithMetric("life_level_mark_2", 1.0, "life_level_mark_2")
                    .logEvent("life_level_mark", JSONObject().put("mark", 2))
            }
            rating == 3f -> {
                firebaseAnalytics.logAnalyticsEvent("life_level_mark_3")
                fbEventsLogger.reportEventWithMetric("life_level_mark_3", 1.0, "life_level_mark_3")
                    .logEvent("life_level_mark", JSONObject().put("mark", 3))
            }
            rating == 4f -> {
                firebaseAnalytics.logAnalyticsEvent("life_level_mark_4")
                fbEventsLogger.reportEventWithMetric("life_level_mark_4", 1.0, "life_level_mark_4")
                    .logEvent("life_level_mark", JSONObject().put("mark", 4))
            }
            rating == 5f -> {
                firebaseAnalytics.logAnalyticsEvent("life_level_mark_5")
                fbEventsLogger.reportEventWithMetric("life_level_mark_5", 1.0, "life_level_mark_5")
                    .logEvent("life_level_mark", JSONObject().put("mark", 5))
            }
        }
        // The dialog receives the user's hash, the rating and the constant 2.
        val ratingDialog = RatingDialog2()
        val activity = requireActivity() as AppCompatActivity
        ratingDialog.show(activity, user.hash, rating, 2) {
            // Setting telvoMexRatingSend to true makes the check in onViewCreated skip the rating
            // block on every later visit.
            Prefs.analytics.putBoolean("telvoMexRatingSend", true)
            Prefs.analytics.putBoolean("telvoMexRatingShow", false)
            
            requireView().findViewById<RelativeLayout>(ViewIds.telvoMexRatingContainer).visibility = View.GONE
            // addRule with BELOW replaces the earlier anchor set in onViewCreated, moving the
            // button from under the rating container back under the info text now that the
            // container is GONE.
            val params = requireView().findViewById<FrameLayout>(ViewIds.telvoMexBtn).layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.telvoMexTextInfo)
            requireView().findViewById<FrameLayout>(ViewIds.telvoMexBtn).layoutParams = params
        }
    }
    
    // Handle first motivation method click
    private fun onMotivationMethod1Click(user: User, view: View) {
        // The number 10 logged here matches map key 10, which onViewCreated uses to draw this
        // tile.
        firebaseAnalytics.logAnalyticsEvent("motivation_open_method_10")
        fbEventsLogger.reportEventWithMetric("motivation_open_method_10", 1.0, "motivation_open_method_10")
            .logEvent("motivation_open_method", JSONObject().put("number", 10))
        
        val methodModal = MethodModalDialog()
        val activity = requireActivity() as AppCompatActivity
        val mainActivity = requireActivity() as MainActivity
        // The modal gets key 10, the user, a premium flag (true only when isPremium is 1) and the
        // overlay view, which may be null. The two lambdas show and hide the overlay. Each one
        // re-checks this.view first because the modal can call back after the view is destroyed,
        // and requireView would then throw.
        methodModal.showMethodModal(activity, activity, mainActivity, 10, user, user.isPremium == 1, false, this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay), {
            if (this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay) != null) requireView().findViewById<FrameLayout>(ViewIds.modalOverlay).visibility = View.VISIBLE
        }, {
            if (this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay) != null) requireView().findViewById<FrameLayout>(ViewIds.modalOverlay).visibility = View.GONE
        })
    }
    
    // Handle second motivation method click
    private fun onMotivationMethod2Click(user: User, view: View) {
        firebaseAnalytics.logAnalyticsEvent("motivation_open_method_13")
        fbEventsLogger.reportEventWithMetric("motivation_open_method_13", 1.0, "motivation_open_method_13")
            .logEvent("motivation_open_method", JSONObject().put("number", 13))
        
        val methodModal = MethodModalDialog()
        val activity = requireActivity() as AppCompatActivity
        val mainActivity = requireActivity() as MainActivity
        // This handler is the same as the first one except that it uses key and event number 13.
        methodModal.showMethodModal(activity, activity, mainActivity, 13, user, user.isPremium == 1, false, this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay), {
            if (this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay) != null) requireView().findViewById<FrameLayout>(ViewIds.modalOverlay).visibility = View.VISIBLE
        }, {
            if (this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay) != null) requireView().findViewById<FrameLayout>(ViewIds.modalOverlay).visibility = View.GONE
        })
    }

    // Check life level data availability
    private fun checkTelvoMexData(hash: String) {
        // Clean up unsent data first
        database!!.userCoinDao().deleteUnSendTelvoMexSave()

        // Only catches exceptions thrown while launching. In that case it shows the retry modal,
        // which re-runs this whole method, including the cleanup above.
        try {
            // The coroutine is tied to the view's lifecycle, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // With 16 or more stored rows the network is skipped and the UI fills at once.
                // With 10 rows, for example, a download starts.
                if (database!!.telvoMexDao().count() < 16L) {
                    // The result is nullable. When it is null, nothing happens: no dialog, no
                    // download and no UI fill.
                    val b = netManager.isConnected()
                    if (b != null) {
                        if (!b) {
                            // Show no connection dialog using InternetErrorModal
                            val internetErrorModal = InternetErrorModal()
                            val activity = requireActivity() as AppCompatActivity
                            // Retrying calls checkTelvoMexData again with the same hash, so the
                            // count and connectivity checks run from the start.
                            internetErrorModal.showWithTitle(activity) { checkTelvoMexData(hash) }
                            return@launch
                        }

                        // Captured by doOnDispose and by both callbacks. It is set back to null
                        // after each dismiss.
                        var loadDialog: AlertDialog? = null
                        
                        // Show loading dialog
                        val activity = requireActivity() as AppCompatActivity
                        val layoutInflaterAndroid = android.view.LayoutInflater.from(activity)
                        val mView = layoutInflaterAndroid.inflate(R.layout.load_modal, null)
                        
                        val alertDialogBuilder = AlertDialog.Builder(activity)
                        alertDialogBuilder.setView(mView)
                        // Not cancelable, so only the callbacks or disposal close it while the
                        // request runs.
                        alertDialogBuilder.setCancelable(false)
                        val dialog = alertDialogBuilder.show()
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        
                        // Cache dialog
                        ApplicationClass.getInstance().routeCache.put("LoadModal", dialog)
                        loadDialog = dialog
                        
                        // Make API call using repository
                        val repository = TelvoMexRepositoryFactory.createRepository()
                        val request = TelvoMexDataRequest(hash, deviceId)
                        
                        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
                        // observeOn(mainThread) delivers the response and the error to the main
                        // thread, where the dialogs and views are touched.
                        telvoMexDisposable = repository.apiService.getTelvoMexData(request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnDispose { loadDialog?.dismiss() }
                            .subscribe({ response ->
                                if (response.result == "successful") {
                                    // Process response data
                                    if (response.lifeLevels.isNotEmpty()) {
                                        // Inserts only types that are not stored yet, so existing
                                        // rows are kept and repeats are skipped. With nothing
                                        // stored and response types [1, 2, 2], rows for types 1
                                        // and 2 are inserted once each.
                                        for (item in response.lifeLevels) {
                                            val count = database!!.telvoMexDao().countByType(item.type)
                                            if (count == 0L) {
                                                database!!.telvoMexDao().insert(TelvoMex(0L, item.type, item.body, true))
                                            }
                                        }
                                    }
                                    loadDialog?.dismiss()
                                    loadDialog = null
                                    // Runs only after the inserts, so the info text lookup can
                                    // find the freshly stored type 1 entry.
                                    loadTelvoMexResults()
                                } else {
                                    loadDialog?.dismiss()
                                    loadDialog = null
                                    // A failed result and a transport error both end the same way:
                                    // dismiss the dialog and offer the retry.
                                    InternetErrorModal().showWithListener(requireActivity() as AppCompatActivity) { checkTelvoMexData(hash) }
                                }
                            }, {
                                // Handle error
                                loadDialog?.dismiss()
                                loadDialog = null
                                InternetErrorModal().showWithListener(requireActivity() as AppCompatActivity) { checkTelvoMexData(hash) }
                            })
                    }
                } else {
                    loadTelvoMexResults()
                }
                
            }
        } catch (e: Exception) {
            val internetErrorModal = InternetErrorModal()
            val activity = requireActivity() as AppCompatActivity
            internetErrorModal.showWithListener(activity) { checkTelvoMexData(hash) }
        }
    }
    
    // Load life level results and populate UI
    private fun loadTelvoMexResults() {
        // Set info text from database
        val title = database!!.telvoMexDao().findByType(1)
        if (title != null) {
            val background = HtmlText.htmlToText(title.body)
            requireView().findViewById<TextView>(ViewIds.telvoMexTextInfo).setText(background, TextView.BufferType.SPANNABLE)
        }
        
        val activity = requireActivity() as AppCompatActivity
        // A new adapter is built on each call, so a successful retry replaces the list contents.
        val saves = database!!.userCoinDao().getTelvoMexSave()
        val adapter = TelvoMexResultAdapter(activity, activity, saves)
        requireView().findViewById<RecyclerView>(ViewIds.telvoMexResultRecycler).adapter = adapter
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.telvoMexResultRecycler).layoutManager = layoutManager
    }

    // Show gender dialog if the gender hasn't been set yet
    private fun showGenderDialogIfNeeded() {
        // Both dialog callbacks set isSetUserGender, so the prompt appears at most until the user
        // closes it once, whichever way they close it.
        if (!Prefs.analytics.getBoolean("isSetUserGender", false)) {
            val genderModal = QuizGenderModal()
            val activity = requireActivity() as AppCompatActivity
            genderModal.showGenderDialog(activity, {
                // Set isSetUserGender to true so popup won't show again
                Prefs.analytics.putBoolean("isSetUserGender", true)
            }, {
                Prefs.analytics.putBoolean("isSetUserGender", true)
            })
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Opened here and closed in onDestroyView; onViewCreated and retryCheckTelvoMexData depend
        // on it being open.
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.life_level_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing a running request triggers doOnDispose, which dismisses the loading dialog.
        telvoMexDisposable?.dispose()
        telvoMexDisposable = null
        realm?.close()
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super removes everything written to the bundle, including the base
        // class's state, so a recreated fragment gets nothing back from it.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        deviceId = Settings.Secure.getString(view.context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)

        // Throws if no User with this device id is stored. The captured user is shared by every
        // listener set up below.
        val user: User = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        firebaseAnalytics.logAnalyticsEvent("life_level_screen")
        fbEventsLogger.reportEventWithMetric("life_level_screen", 1.0, "life_level_screen").logEvent("life_level_screen", null)
        // The app-wide selectedIds list is reset to empty each time this view is created.
        ApplicationClass.getInstance().selectedIds = ArrayList()
        
        requireView().findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE
        
        // Place the scroll view between the header and the footer
        val paramsScroll = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        paramsScroll.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
        paramsScroll.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)
        requireView().findViewById<NestedScrollView>(ViewIds.telvoMexScroll).layoutParams = paramsScroll

        // The rating block appears only when no rating was sent and telvoMexRatingShow is true.
        // The button is then anchored below the block instead of the info text.
        if (Prefs.analytics.getBoolean("telvoMexRatingSend", false) == false) {
            if (Prefs.analytics.getBoolean("telvoMexRatingShow", false) == true) {
                requireView().findViewById<RelativeLayout>(ViewIds.telvoMexRatingContainer).visibility = View.VISIBLE
                val paramsRating = requireView().findViewById<RelativeLayout>(ViewIds.telvoMexRatingContainer).layoutParams as RelativeLayout.LayoutParams
                paramsRating.addRule(RelativeLayout.BELOW, R.id.telvoMexTextInfo)
                requireView().findViewById<RelativeLayout>(ViewIds.telvoMexRatingContainer).layoutParams = paramsRating

                val paramsBtn = requireView().findViewById<FrameLayout>(ViewIds.telvoMexBtn).layoutParams as RelativeLayout.LayoutParams
                paramsBtn.addRule(RelativeLayout.BELOW, R.id.telvoMexRatingContainer)
                requireView().findViewById<FrameLayout>(ViewIds.telvoMexBtn).layoutParams = paramsBtn
            }
        }

        // Show the onboarding modal only once
        if (Prefs.analytics.getBoolean("isShowTelvoMexOnbordingModal", false) == false) {
            // Mark onboarding modal as shown
            Prefs.analytics.putBoolean("isShowTelvoMexOnbordingModal", true)
            // Show onboarding modal using CardModalDialog
            val cardModal = CardModalDialog()
            // The flag is written before the card opens, so the card shows at most once even if it
            // never finishes. The gender prompt is chained to the card's callback so the two
            // modals never open together.
            val activity = requireActivity() as AppCompatActivity
            cardModal.showCard(activity, 1, getString(R.string.textTelvoMexOnbordingModal)) {
                showGenderDialogIfNeeded()
            }
        } else {
            showGenderDialogIfNeeded()
        }
        
        // Check life level data
        checkTelvoMexData(user.hash)
        
        // Set up click listeners
        requireView().findViewById<FrameLayout>(ViewIds.telvoMexBtn).setOnClickListener { view ->
            onTelvoMexButtonClick(view)
        }
        
        // Set up rating bar
        requireView().findViewById<RatingBar>(ViewIds.telvoMexRatingBar)
        .setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(user, ratingBar, rating, fromUser)
        }
        
        // Set up motivation methods
        val map = MethodRepository().buildMethods()

        // Keys 10 and 13 must exist in the map, or the !! throws. Each entry supplies a small
        // background drawable and a name string resource.
        requireView().findViewById<FrameLayout>(ViewIds.telvoMexMotivationMethod1).background  = (requireActivity() as AppCompatActivity).let { androidx.core.content.ContextCompat.getDrawable(it, map.get(10)!!.backgroundSmall) }
        requireView().findViewById<TextView>(ViewIds.telvoMexMotivationMethodText1).text = getString(map.get(10)!!.name)

        requireView().findViewById<FrameLayout>(ViewIds.telvoMexMotivationMethod2).background  = (requireActivity() as AppCompatActivity).let { androidx.core.content.ContextCompat.getDrawable(it, map.get(13)!!.backgroundSmall) }
        requireView().findViewById<TextView>(ViewIds.telvoMexMotivationMethodText2).text = getString(map.get(13)!!.name)

        // Each tile passes the captured user to its handler, which opens the method modal with the
        // matching key.
        requireView().findViewById<FrameLayout>(ViewIds.telvoMexMotivationMethod1).setOnClickListener { view ->
            onMotivationMethod1Click(user, view)
        }
        
        // The second tile is wired the same way as the first, using key 13.
        requireView().findViewById<FrameLayout>(ViewIds.telvoMexMotivationMethod2).setOnClickListener { view ->
            onMotivationMethod2Click(user, view)
        }
    }

    /** The retry RetryCheckTelvoMexAction runs: checks the data again with the hash of the device's user. */
    fun retryCheckTelvoMexData(deviceId: String) =
        checkTelvoMexData(realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!.hash)
}
