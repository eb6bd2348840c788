/*
 * Shows the method-result screen: it finds the current User in Realm by the device's ANDROID_ID,
 * logs the screen to three analytics libraries, lays out the view and queues the onboarding card
 * and gender quiz. It then loads the result texts. When fewer than 9 rows are cached, an Rx
 * request fetches them and stores each missing type before rendering; otherwise the cached rows
 * are rendered at once. Failures open an internet-error modal whose retry calls the load again.
 * The Realm instance and the request subscription live only from onCreateView to onDestroyView.
 */
package plus.talnerio.fragment.methodresult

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
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.resources.Prefs
import app.resources.ViewIds
import app.cache.result.MethodResult
import app.methodresult.MethodResultData
import app.methodresult.MethodResultServiceFactory
import app.settings.model.User
import app.results.adapters.MethodResultAdapter
import app.ui.main.MainFragment2
import app.method.MethodParams as Method
import app.method.MethodRepository
import app.ui.modal.CardModalDialog
import app.ui.modal.InternetErrorModal
import app.ui.modal.MethodModalDialog
import app.ui.modal.QuizGenderModal
import app.ui.modal.RatingDialog2
import app.spans.HtmlText
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R

class MethodResultFragment : MainFragment2() {

    /**
     * Opened in onCreateView and closed in onDestroyView; onViewCreated dereferences it with !!,
     * so it must be set before the view is created.
     */
    var realm: Realm? = null
    /**
     * Assigned in onViewCreated before any listener that logs is attached; a log call before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * ANDROID_ID read in onViewCreated; used both to find the User row and as part of the fetch
     * request body.
     */
    var deviceId: String = ""
    /**
     * Holds the fetch subscription so onDestroyView can drop it and no result callback runs
     * against a destroyed view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Logs a per-mark event plus a generic event carrying the mark, but only for the whole values
     * 1 to 5. Any other value, such as 0, logs nothing yet still opens the rating dialog with that
     * value.
     */
    private fun onRatingChanged(
        user: User, ratingBar: RatingBar, rating: Float, fromUser: Boolean
    ) {
        if (rating == 1f) {
            firebaseAnalytics.logEvent("method_result_mark_1", null)
            fbEventsLogger.logEvent("method_result_mark_1", 1.0)
            Amplitude.getInstance().logEvent("method_result_mark_1")
            Amplitude.getInstance().logEvent("method_result_mark", JSONObject().put("mark", 1))
        } else if (rating == 2f) {
            firebaseAnalytics.logEvent("method_result_mark_2", null)
            fbEventsLogger.logEvent("method_result_mark_2", 1.0)
            Amplitude.getInstance().logEvent("method_result_mark_2")
            Amplitude.getInstance().logEvent("method_result_mark", JSONObject().put("mark", 2))
        } else if (rating == 3f) {
            firebaseAnalytics.logEvent("method_result_mark_3", null)
            fbEventsLogger.logEvent("method_result_mark_3", 1.0)
            Amplitude.getInstance().logEvent("method_result_mark_3")
            Amplitude.getInstance().logEvent("method_result_mark", JSONObject().put("mark", 3))
        } else if (rating == 4f) {
            firebaseAnalytics.logEvent("method_result_mark_4", null)
            fbEventsLogger.logEvent("method_result_mark_4", 1.0)
            Amplitude.getInstance().logEvent("method_result_mark_4")
            Amplitude.getInstance().logEvent("method_result_mark", JSONObject().put("mark", 4))
        } else if (rating == 5f ) {
            firebaseAnalytics.logEvent("method_result_mark_5", null)
            fbEventsLogger.logEvent("method_result_mark_5", 1.0)
            Amplitude.getInstance().logEvent("method_result_mark_5")
            Amplitude.getInstance().logEvent("method_result_mark", JSONObject().put("mark", 5))
        }

        // The completion callback marks the rating as sent and hides the rating block, then
        // re-anchors the button below the text info. This undoes the layout onViewCreated applies,
        // and because the sent flag is now true, later visits keep the block hidden.
        RatingDialog2().show(activity as AppCompatActivity, user.hash, rating, 2) {
            Prefs.Analytics.putBoolean("methodResultRatingSend", true)
            Prefs.Analytics.putBoolean("methodResultRatingShow", false)
            view!!.findViewById<RelativeLayout>(ViewIds.methodResultRatingContainer).visibility = View.GONE
            var layoutParamsBtn = (view!!.findViewById<FrameLayout>(ViewIds.methodResultBtn).layoutParams as RelativeLayout.LayoutParams)
            layoutParamsBtn.addRule(RelativeLayout.BELOW, R.id.methodResultTextInfo)
            view!!.findViewById<FrameLayout>(ViewIds.methodResultBtn).layoutParams = layoutParamsBtn
        }
    }

    /**
     * Calls the base class's beforeNavigation first, then navigates through the activity's nav
     * host to the step screen.
     */
    private fun onMethodBtnClick(view: View) {
        beforeNavigation(this)
        val navHostFragment = activity as AppCompatActivity
        val navController =
            Navigation.findNavController(navHostFragment, R.id.nav_host_fragment)
        navController.navigate(R.id.methodResultStepFragment)
    }

    /**
     * Method id 4 here matches the id onViewCreated uses to fill this tile's background and name.
     * The boolean argument is true only when user.gameState is 1. The two callbacks set the modal
     * overlay frame to visible and gone, and the ?. calls skip this if the view is already gone.
     */
    private fun onMotivationMethod1Click(user: User, view: View) {
        firebaseAnalytics.logEvent("motivation_open_method_4", null)
        fbEventsLogger.logEvent("motivation_open_method_4", 1.0)
        Amplitude.getInstance().logEvent("motivation_open_method_4")
        Amplitude.getInstance().logEvent("motivation_open_method", JSONObject().put("number", 4))
        val methodModalDialog = MethodModalDialog()
        methodModalDialog.showMethodModal(activity as AppCompatActivity, activity as AppCompatActivity, activity as MainActivity, 4, user,  user.gameState == 1, false, this.view?.findViewById(
            ViewIds.modalOverlay), {
            this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay)?.visibility = View.VISIBLE
        }, {
            this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay)?.visibility = View.GONE
        })
    }

    /**
     * Same flow as the first motivation tile, but for method id 14, with its analytics events
     * numbered 14.
     */
    private fun onMotivationMethod2Click(user: User, view: View) {
        firebaseAnalytics.logEvent("motivation_open_method_14", null)
        fbEventsLogger.logEvent("motivation_open_method_14", 1.0)
        Amplitude.getInstance().logEvent("motivation_open_method_14")
        Amplitude.getInstance().logEvent("motivation_open_method", JSONObject().put("number", 14))
        val methodModalDialog = MethodModalDialog()
        methodModalDialog.showMethodModal(activity as AppCompatActivity, activity as AppCompatActivity, activity as MainActivity, 14, user,  user.gameState == 1, false, this.view?.findViewById(
            ViewIds.modalOverlay), {
            this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay)?.visibility = View.VISIBLE
        }, {
            this.view?.findViewById<FrameLayout>(ViewIds.modalOverlay)?.visibility = View.GONE
        })
    }
    /**
     * Calls deleteUnsaved on the life DAO synchronously, then runs the rest in a coroutine tied to
     * the view lifecycle, so this needs a live view. The try/catch only covers exceptions thrown
     * while launching, such as reading viewLifecycleOwner with no view. Exceptions inside the
     * coroutine body are not caught here. The catch opens the error modal, whose retry calls this
     * method again with the same hash.
     */
    internal fun checkMethodResultData(hash: String) {
        database!!.lifeDao().deleteUnsaved()
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                // Results are fetched from the server until enough of them are cached locally
                if (database!!.methodResultDao().count() < 9) {
                    // The network state is nullable. When it is null, neither a request nor an
                    // error modal follows, and the screen keeps whatever text it already shows.
                    val connected = getNetworkState().isConnected()
                    if (connected != null) {
                        if (connected) {
                            // The dialog is built non-cancelable with a transparent window and
                            // stored in routeCache under "LoadModal". The local reference lets
                            // whichever callback fires first dismiss it and null it, so no
                            // callback dismisses it twice.
                            var loadModal: AlertDialog? = null
                            val ctx = activity as AppCompatActivity
                            val customView = LayoutInflater.from(ctx).inflate(R.layout.load_modal, null)
                            val dialogBuilder = AlertDialog.Builder(ctx)
                            dialogBuilder.setView(customView)
                            dialogBuilder.setCancelable(false)
                            val mAlertDialog = dialogBuilder.create()
                            mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            ApplicationClass.getInstance().routeCache["LoadModal"] =
                                mAlertDialog
                            loadModal = mAlertDialog
                            val methodResultRequest =
                                MethodResultServiceFactory.create()
                            // subscribeOn puts the request on the io scheduler and observeOn
                            // delivers the result on the main thread. As a result, the DAO inserts
                            // and view updates in the callbacks run on the main thread.
                            disposables.add(methodResultRequest.apiService.fetchMethodResultData(MethodResultData(hash, deviceId))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    // Any result string other than "successful" goes to the error
                                    // modal in the else branch.
                                    if (it.result == "successful") {
                                        it.result_list.forEach { methodResultResource ->
                                            if (database!!.methodResultDao().countByType(methodResultResource.type) == 0L) {
                                                database!!.methodResultDao()
                                                    .insert(
                                                        MethodResult(
                                                            0,
                                                            methodResultResource.type,
                                                            methodResultResource.body,
                                                            true
                                                        )
                                                    )
                                            }
                                        }
                                        if (loadModal != null) {
                                            loadModal!!.dismiss()
                                            loadModal = null
                                        }
                                        // Renders only after the loop, so rows inserted above are
                                        // included.
                                        showSavedResults()
                                    } else {
                                        if (loadModal != null) {
                                            loadModal!!.dismiss()
                                            loadModal = null
                                        }
                                        // The retry listener is a FragmentCallback bound to this
                                        // fragment and the same hash.
                                        InternetErrorModal().showWithListener(
                                            activity as AppCompatActivity,
                                            FragmentCallback(this@MethodResultFragment, hash)
                                        )
                                    }
                                }, {
                                    // Error callback for a failed request; it follows the same
                                    // dismiss-then-error-modal path as an unsuccessful result.
                                    if (loadModal != null) {
                                        loadModal!!.dismiss()
                                        loadModal = null
                                    }
                                    InternetErrorModal().showWithListener(
                                        activity as AppCompatActivity,
                                        FragmentCallback(this@MethodResultFragment, hash)
                                    )
                                }))
                        } else {
                            // Network reported as disconnected: the modal opens without any
                            // request being made.
                            val errorModal = InternetErrorModal()
                            errorModal.showWithListener(
                                activity as AppCompatActivity,
                                FragmentCallback(this@MethodResultFragment, hash)
                            )
                        }
                    }
                } else {
                    showSavedResults()
                }
            }
        } catch (error: Exception) {
            val errorModal = InternetErrorModal()
            errorModal.showWithListener(
                activity as AppCompatActivity
            ) {
                checkMethodResultData(hash)
            }
        }
    }


    /**
     * Sets the info text from the row of type 1, with its body converted from HTML into a
     * spannable. If no such row exists, the text is left as it is. It then binds the recycler to
     * the life DAO's locally saved results in a vertical list. Every view access uses view!!, so
     * the fragment's view must exist when this is called.
     */
    fun showSavedResults() {
        val mr = database!!.methodResultDao().getByType(1)
        mr?.let {
            view!!.findViewById<TextView>(ViewIds.methodResultTextInfo).setText(HtmlText.htmlToText(mr.body), TextView.BufferType.SPANNABLE)
        }

        val methodResultAdapter = MethodResultAdapter(activity as AppCompatActivity, activity as AppCompatActivity, database!!.lifeDao().getLocalSaveMethodResult())
        view!!.findViewById<RecyclerView>(ViewIds.methodResultRecycler).adapter = methodResultAdapter
        val layoutManager = LinearLayoutManager(activity as AppCompatActivity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(ViewIds.methodResultRecycler).layoutManager = layoutManager
    }

    /**
     * Removes the button's click listener and the backgrounds and icons of the block and button;
     * setImageResource(0) leaves the ImageViews with no drawable.
     */
    override fun releaseImages() {
        view!!.findViewById<FrameLayout>(ViewIds.methodResultBtn).setOnClickListener(null)
        view!!.findViewById<FrameLayout>(ViewIds.methodResultBlock).background = null;
        view!!.findViewById<ImageView>(ViewIds.methodResultBlockIcon).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.methodResultBtn).background = null;
        view!!.findViewById<ImageView>(ViewIds.methodResultBtnTextIcon).setImageResource(0)
    }

    /**
     * The order matters here: the analytics loggers and deviceId are set before the rating and
     * tile listeners that use them are attached. The User lookup ends in !!, so a missing row for
     * this deviceId throws here. selectedIds on the application object is reset to an empty list
     * on every view creation.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm!!
            .where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!
        ApplicationClass.getInstance().selectedIds = arrayListOf()
        firebaseAnalytics.logEvent("method_result_screen", null)
        fbEventsLogger.logEvent("method_result_screen", 1.0)
        Amplitude.getInstance().logEvent("method_result_screen")
        Amplitude.getInstance().logEvent("method_result_screen", null)

        (view.findViewById<View>(ViewIds.headerBarInclude)).visibility = View.VISIBLE
        (view.findViewById<View>(ViewIds.footerBarInclude)).visibility = View.VISIBLE
        (view.findViewById<View>(ViewIds.headerMethodBarInclude)).visibility = View.GONE

        // Anchors the scroll area between the header and footer bars that were just made visible.
        var layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)

        (view.findViewById<View>(ViewIds.methodResultScroll)).layoutParams = layoutParams
        // The rating block shows only while a rating has not been sent and the show flag is true.
        // It is placed below the info text with the button below it, the layout the rating
        // dialog's callback later reverses.
        if (!Prefs.Analytics.getBoolean("methodResultRatingSend", false) && Prefs.Analytics.getBoolean("methodResultRatingShow", false)) {
            requireView().findViewById<RelativeLayout>(ViewIds.methodResultRatingContainer).visibility = View.VISIBLE
            var layoutParamsRaiting = (requireView().findViewById<RelativeLayout>(ViewIds.methodResultRatingContainer).layoutParams as RelativeLayout.LayoutParams)
            layoutParamsRaiting.addRule(RelativeLayout.BELOW, R.id.methodResultTextInfo)
            requireView().findViewById<RelativeLayout>(ViewIds.methodResultRatingContainer).layoutParams = layoutParamsRaiting
            var layoutParamsBtnRR = (requireView().findViewById<FrameLayout>(ViewIds.methodResultBtn).layoutParams as RelativeLayout.LayoutParams)
            layoutParamsBtnRR.addRule(RelativeLayout.BELOW, R.id.methodResultRatingContainer)
            requireView().findViewById<FrameLayout>(ViewIds.methodResultBtn).layoutParams = layoutParamsBtnRR
        }
        // The flag is written before the card opens, so the card appears at most once even if it
        // is closed early. The gender dialog is chained into the card's callback so the two do not
        // open together; on later visits it opens directly.
        if (!Prefs.Analytics.getBoolean("isShowMethodResultOnbordingModal", false)) {
            Prefs.Analytics.putBoolean("isShowMethodResultOnbordingModal", true)
            val cardModalDialog = CardModalDialog()
            cardModalDialog.showCard(activity as AppCompatActivity, 1, getString(R.string.textMethodResultOnbordingModal)) { showGenderDialog() }
        } else {
            showGenderDialog()
        }
        // The load runs after the dialogs are queued, so its load modal or error modal can stack
        // with them.
        checkMethodResultData(user.hash)

        (requireView().findViewById<FrameLayout>(ViewIds.methodResultBtn)).setOnClickListener { onMethodBtnClick(it) }


        (requireView().findViewById<RatingBar>(ViewIds.methodResultRatingBar)).setOnRatingBarChangeListener { ratingBar, rating, fromUser -> onRatingChanged(user, ratingBar, rating, fromUser) }

        // set methods
        var methods = MethodRepository().buildMethods();
        (requireView().findViewById<FrameLayout>(ViewIds.methodResultMotivationMethod1)).background = ContextCompat.getDrawable(activity as AppCompatActivity, methods.getValue<Int, Method>(4).backgroundSmall)
        (requireView().findViewById<TextView>(ViewIds.methodResultMotivationMethodText1)).text = getString(methods.getValue<Int, Method>(4).name)
        (requireView().findViewById<FrameLayout>(ViewIds.methodResultMotivationMethod2)).background = ContextCompat.getDrawable(activity as AppCompatActivity, methods.getValue<Int, Method>(14).backgroundSmall)
        (requireView().findViewById<TextView>(ViewIds.methodResultMotivationMethodText2)).text = getString(methods.getValue<Int, Method>(14).name)
        (requireView().findViewById<FrameLayout>(ViewIds.methodResultMotivationMethod1)).setOnClickListener { onMotivationMethod1Click(user, it) }
        (requireView().findViewById<FrameLayout>(ViewIds.methodResultMotivationMethod2)).setOnClickListener { onMotivationMethod2Click(user, it)}
    }

    /**
     * Opens the gender quiz only until the flag is set. Both callbacks set it, so either outcome
     * stops the quiz from appearing again.
     */
    internal fun showGenderDialog()
    {
        if (!Prefs.Analytics.getBoolean("isSetUserGender", false)) {
            val quizGenderModal = QuizGenderModal()
            quizGenderModal.showGenderDialog(activity as AppCompatActivity, {
                Prefs.Analytics.putBoolean("isSetUserGender", true)
            }, {
                Prefs.Analytics.putBoolean("isSetUserGender", true)
            })
        }
    }

    /**
     * A Realm instance is opened on each view creation and paired with the close in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
    realm = Realm.getDefaultInstance()
    return inflater.inflate(
        R.layout.method_result_fragment,
        container, false
    )
    }


    /**
     * The subscription is cleared first so a late result cannot touch the view. The Realm instance
     * is closed after super, and the images are released last.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        realm?.close()
        releaseImages()
    }

    /**
     * The bundle is cleared after super has written to it, so no state, including what super
     * saved, is kept across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    companion object {
        /** Retries the load of the method-result texts (the internet-error modal's retry). */
        @JvmStatic
        fun retryMethodResultLoad(fragment: MethodResultFragment, hash: String) = fragment.checkMethodResultData(hash)
    }
}
