/*
 * Shows one saved method result as seven collapsible step panels, each with a read-only
 * description and an inline editor, and lets the user rename it through a modal, edit single
 * steps, or delete it. onCreateView opens a Realm instance, and onViewCreated loads the record by
 * the id in the arguments and wires the click, focus and layout listeners. onDestroyView closes
 * Realm and drops drawables through releaseImages. Step edits and deletion go through
 * database.getLifeDao() first, and a fresh sync repository then pushes the change only when the
 * network reports a connection.
 */
package plus.talnerio.fragment.methodresult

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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.Navigation.findNavController
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import plus.talnerio.R
import app.resources.Prefs
import app.resources.ViewIds
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.main.MainFragment2
import app.ui.modal.ConfirmModalDialog
import app.ui.modal.SaveModal
import app.sync.MethodResultSyncRepository as SyncMethodResultDataRepository

/**
 * Views are looked up through requireView() each time they are used rather than kept in fields.
 * State shared between handlers lives in three places: the fields below, the user captured in
 * onViewCreated, and the visibility of the step views, which the toggles read to decide what to
 * do.
 */
class MethodResultStepViewFragment : MainFragment2() {
    /**
     * Opened in onCreateView and closed in onDestroyView. It is lateinit, so the close is guarded
     * by isInitialized. It serves the User lookup and is handed to UserDao when an interstitial is
     * shown.
     */
    private lateinit var realm: Realm
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Stays null for users whose getIsVip() is not 0, and both back handlers skip all ad logic on
     * that null. For other users it is created in onViewCreated and starts loading there.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Primary key of the record shown, read from the "methodResultSaveId" argument. It is 0L when
     * the argument or the whole bundle is missing. Every DAO call on this screen and the delete
     * sync use this value.
     */
    private var methodResultSaveId: Long = 0L
    /**
     * ANDROID_ID of the device, filled in onViewCreated before any handler can run. It is the key
     * for the User lookup and is passed to UserDao and to every sync repository init.
     */
    private var deviceId: String = ""

    /**
     * Number 1 to 7 of the step whose editor last gained focus. The focus listeners write it and
     * scrollObserver reacts to it. A value outside 1..7 matches no case in the observer's when and
     * scrolls nothing.
     */
    private val focusedItem = MutableLiveData<Int>()

    /**
     * Only inflates the layout and opens Realm. Opening Realm here pairs it with onDestroyView,
     * which closes it, so each view lifetime holds one instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        realm = Realm.getDefaultInstance()
        val root = inflater.inflate(R.layout.method_result_step_view_fragment, container, false)

        return root
    }

    /**
     * Does all setup in one pass, and the order matters. deviceId and user are resolved before any
     * listener that syncs is attached. The default edit-mode state is applied before the loaded
     * record fills in and expands the panels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both analytics clients are lateinit and are created from the view's context here, before
        // the first event below is logged.
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        // Shows the shared header and footer and hides the method header for this screen. The
        // keyboard layout listener at the end may later hide and reshow the footer.
        requireView().findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE
        // Places the scroll view between the header and footer includes, with MATCH_PARENT width
        // and WRAP_CONTENT height. These params replace whatever params the layout file gave the
        // scroll view.
        val scrollViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        scrollViewParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
        scrollViewParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)
        requireView().findViewById<ScrollView>(ViewIds.methodResultStepViewScroll).layoutParams = scrollViewParams

        // The same ANDROID_ID string is the lookup key for the local User, the id given to
        // UserDao, and the identity passed to each sync repository.
        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // A User row with this deviceId must already exist. If findFirst() returns null, the !!
        // throws NullPointerException and view setup stops here. The sync handlers below capture
        // this managed object and call getHash() on it.
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // Only the record id is read from the arguments. With no bundle, methodResultSaveId keeps
        // its 0L default.
        arguments?.let {
            methodResultSaveId = it.getLong("methodResultSaveId", 0L)
        }

        // The same screen-view event name goes to Firebase, Facebook and Amplitude. It is logged
        // each time the view is created, which includes returning to this screen.
        firebaseAnalytics.logEvent("method_result_view_save_screen", Bundle())
        fbEventsLogger.logEvent("method_result_view_save_screen", 1.0)
        Amplitude.getInstance().logEvent("method_result_view_save_screen")

        // A getIsVip() of 0 turns ads on. Any other value leaves mInterstitialAd null, which
        // disables the ad branch in both back handlers.
        if (user.getIsVip() == 0) {
            mInterstitialAd = InterstitialAd(view.context)
            // The ad unit id is read from the admob_inter string resource.
            mInterstitialAd!!.adUnitId = getString(R.string.admob_inter)
            // Loading is asynchronous. The back handlers check isLoaded when clicked and navigate
            // without an ad if loading has not finished.
            mInterstitialAd!!.loadAd(AdRequest.Builder().build())
            // The listener is attached right after loadAd. Only onAdOpened does any work; the
            // other callbacks are empty overrides.
            mInterstitialAd!!.adListener = object : AdListener() {
                override fun onAdOpened() {
                    // Reads the shown-ads counter from Prefs.analytics, defaulting to 1. This
                    // handler only reads the counter and never writes it.
                    val showedAdsCount = Prefs.analytics.getInt("countADView", 1)
                    // Milestone events fire only for counts 5, 10, 15 and 20. For example, 10
                    // passes all three tests and logs "showed_ads_10". A count of 7 fails the
                    // modulo test, and 25 fails the upper bound.
                    if (20 >= showedAdsCount &&
                        showedAdsCount >= 1 &&
                        showedAdsCount % 5 == 0
                    ) {
                        // Each milestone goes to all three analytics services under the same event
                        // name.
                        firebaseAnalytics.logEvent("showed_ads_$showedAdsCount", Bundle())
                        fbEventsLogger.logEvent("showed_ads_$showedAdsCount", 1.0)
                        Amplitude.getInstance().logEvent("showed_ads_$showedAdsCount")
                    }

                    // Identify.add increments the Amplitude user property showedAdsInter by 1 on
                    // every opening, whether or not a milestone was logged above.
                    val identify = Identify()
                    identify.add("showedAdsInter", 1)
                    Amplitude.getInstance().identify(identify)
                }

                // Load failures are ignored. mInterstitialAd then stays non-null but never loaded,
                // and the back handlers simply navigate.
                override fun onAdFailedToLoad(LoadAdError: Int) {

                }

                // Closing the ad triggers nothing here. The back handler that showed it has
                // already started navigation.
                override fun onAdClosed() {
                }

                override fun onAdLeftApplication() {
                }

                override fun onAdClicked() {
                }

                override fun onAdLoaded() {

                }
            }
        }

        // Scrolls so that the focused step's ContainerOpen frame sits at the top of the scroll
        // view. For example, focusing step 3's editor sets focusedItem to 3, and the observer
        // scrolls to Item3ContainerOpen.top.
        val scrollObserver = Observer<Int> {
            val scrollView = requireView().findViewById<ScrollView>(ViewIds.methodResultStepViewScroll)
            when (it) {
                // post queues the scroll on the view's message queue instead of running it inside
                // the observer, so top is read when the queued message runs.
                1 -> scrollView.post { scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1ContainerOpen).top) }
                2 -> scrollView.post { scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2ContainerOpen).top) }
                3 -> scrollView.post { scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3ContainerOpen).top) }
                4 -> scrollView.post { scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4ContainerOpen).top) }
                5 -> scrollView.post { scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5ContainerOpen).top) }
                6 -> scrollView.post { scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6ContainerOpen).top) }
                // Step 7 is the last case. Any other value leaves the scroll position unchanged.
                7 -> scrollView.post { scrollView.scrollTo(0, requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7ContainerOpen).top) }
            }
        }
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // LiveData dispatches every setValue to an active observer, so focusing the same editor
        // twice scrolls twice.
        focusedItem.observe(viewLifecycleOwner, scrollObserver)

        //set response items disable edit mode by default
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1Edit).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1DescriptionEditBtn).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.GONE
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem1DescriptionEdit).visibility = View.GONE

        // Items 2 to 6 get the same reset as item 1. Step 7's edit controls are not reset here and
        // keep the visibilities its layout declares.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2Edit).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2DescriptionEditBtn).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.GONE
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem2DescriptionEdit).visibility = View.GONE

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3Edit).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3DescriptionEditBtn).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.GONE
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem3DescriptionEdit).visibility = View.GONE

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4Edit).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4DescriptionEditBtn).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.GONE
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem4DescriptionEdit).visibility = View.GONE

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5Edit).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5DescriptionEditBtn).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.GONE
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem5DescriptionEdit).visibility = View.GONE

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6Edit).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6DescriptionEditBtn).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.GONE
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem6DescriptionEdit).visibility = View.GONE

        // getById returns null when no record has this id, including the 0L default. In that case
        // the header and step texts keep their layout values, and descriptions 1 to 6 stay hidden
        // from the reset above.
        val saveWithMethodResponse = database!!.getLifeDao().getById(methodResultSaveId)

        if (saveWithMethodResponse != null) {
            // The header shows the record's name and date exactly as the DAO returns them.
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = saveWithMethodResponse.getName()
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = saveWithMethodResponse.getDate()

            // Each step's text goes to both the read-only TextView and the EditText, so opening
            // the editor later starts from the saved value.
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).text = saveWithMethodResponse.getStep1()
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem1DescriptionEdit).setText(saveWithMethodResponse.getStep1())
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).text = saveWithMethodResponse.getStep2()
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem2DescriptionEdit).setText(saveWithMethodResponse.getStep2())
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).text = saveWithMethodResponse.getStep3()
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem3DescriptionEdit).setText(saveWithMethodResponse.getStep3())
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).text = saveWithMethodResponse.getStep4()
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem4DescriptionEdit).setText(saveWithMethodResponse.getStep4())
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).text = saveWithMethodResponse.getStep5()
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem5DescriptionEdit).setText(saveWithMethodResponse.getStep5())
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).text = saveWithMethodResponse.getStep6()
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem6DescriptionEdit).setText(saveWithMethodResponse.getStep6())
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).text = saveWithMethodResponse.getStep7()
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem7DescriptionEdit).setText(saveWithMethodResponse.getStep7())

            // When a record is found, every panel opens expanded: description shown, arrow rotated
            // to 270 degrees, and the open background. The toggles below treat this description
            // visibility as the panel's state.
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem1ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)

            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem2ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)

            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem3ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)

            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem4ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)

            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem5ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)

            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem6ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)

            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem7ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        // The header back arrow and the bottom back button run identical code, so a change to one
        // needs the same change in the other.
        requireView().findViewById<ImageView>(ViewIds.headerBackArrow).setOnClickListener {
            preventDoubleClick()
            // The ad is shown only when one was created (non-VIP) and has finished loading.
            // Otherwise the handler goes straight to navigation.
            if (mInterstitialAd != null) {
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                    // show_inter is logged to all three services only after show() was called, not
                    // when the ad was missing or still loading.
                    firebaseAnalytics.logEvent("show_inter", Bundle())
                    fbEventsLogger.logEvent("show_inter", 1.0)
                    Amplitude.getInstance().logEvent("show_inter")
                    // updateLastSeen and incrementLevel run only when an ad is shown, not on every
                    // back press. Both act on the row for deviceId through the Realm opened in
                    // onCreateView, each on a new UserDao instance.
                    UserDao().updateLastSeen(realm, deviceId)
                    UserDao().incrementLevel(realm, deviceId)
                }
            }
            // Navigation to methodResultFragment runs in every case, immediately after show() when
            // an ad was shown.
            findNavController(
                activity as AppCompatActivity, R.id.nav_host_fragment
            ).navigate(R.id.methodResultFragment, null)
        }

        // Same behaviour as the header back arrow above: the ad if loaded, then the same logs and
        // UserDao calls, then navigation.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewBtnBack).setOnClickListener {
            preventDoubleClick()
            if (mInterstitialAd != null) {
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                    firebaseAnalytics.logEvent("show_inter", Bundle())
                    fbEventsLogger.logEvent("show_inter", 1.0)
                    Amplitude.getInstance().logEvent("show_inter")
                    UserDao().updateLastSeen(realm, deviceId)
                    UserDao().incrementLevel(realm, deviceId)
                }
            }
            findNavController(
                activity as AppCompatActivity, R.id.nav_host_fragment
            ).navigate(R.id.methodResultFragment, null)
        }

        // Opens SaveModal for this record. When the modal calls the listener back, it hides the
        // keyboard, re-reads the record so the header shows the current name and date, and syncs
        // if online.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewBtnEditIcon).setOnClickListener {
            preventDoubleClick()
            val saveModal = SaveModal()
            // Only the record id is passed to the modal. This screen re-reads the record in the
            // listener instead of relying on any copy it holds.
            saveModal.showMethodResultSaveModal(
                activity as AppCompatActivity,
                methodResultSaveId,
                listener = {
                    hideKeyboard()

                    val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                    if (updatedSave != null) {
                        requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                        requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()

                        // isConnected() may return null, and ?: false treats that as offline. In
                        // that case no sync is attempted and the change exists only in the local
                        // database.
                        val isConnectedToInternet = netManager.isConnected() ?: false
                        if (isConnectedToInternet) {
                            // A new repository is built for each sync. init receives the activity,
                            // the user's hash and deviceId, and is called before saveMethodResults
                            // on that same instance.
                            val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                            syncMethodResultDataRepository.init(
                                activity as AppCompatActivity,
                                user.getHash(), deviceId
                            )
                            syncMethodResultDataRepository.saveMethodResults()
                        }
                    }
                })
        }

        // The whole delete path lives in the lambda passed to showConfirm: local delete, optional
        // sync, then navigation.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewRemove).setOnClickListener {
            preventDoubleClick()
            val confirmModal = ConfirmModalDialog()
            confirmModal.showConfirm(
                activity as AppCompatActivity,
                getString(R.string.methodResultRemoveConfirm),
                {
                    // The local row is deleted first, whatever the connection state. When offline,
                    // this local delete is the only removal this code performs.
                    database!!.getLifeDao().delete(methodResultSaveId)

                    val isConnectedToInternet = netManager.isConnected() ?: false
                    if (isConnectedToInternet) {
                        // Delete sync uses the same build-then-init pattern as the save handlers,
                        // but calls syncDeleteMethodResult instead of saveMethodResults.
                        val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                        syncMethodResultDataRepository.init(
                            activity as AppCompatActivity,
                            user.getHash(), deviceId
                        )
                        // The id passed here is the methodResultSaveId field, so it still holds
                        // the deleted record's key after the local delete.
                        syncMethodResultDataRepository.syncDeleteMethodResult(methodResultSaveId)
                    }

                    // Goes to the results list after deletion in both the online and offline
                    // cases.
                    findNavController(
                        activity as AppCompatActivity, R.id.nav_host_fragment
                    ).navigate(R.id.methodResultFragment, null)
                })
        }

        // An arrow tap toggles step 1's panel, using the description's visibility as the open or
        // closed state.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1Arrow).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            // Only VISIBLE and GONE are handled. An INVISIBLE description matches neither branch,
            // so the tap changes nothing.
            when (requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility) {
                // Collapsing also leaves edit mode: the Edit button returns and the editor and
                // save button hide. Text typed but not saved stays in the EditText and is not
                // written anywhere.
                View.VISIBLE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.GONE
                    // Throughout this screen, rotation 0 marks a collapsed arrow and 270 an
                    // expanded one.
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem1ArrowImg).rotation = 0f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1ContainerOpen).setBackgroundResource(R.color.methodResultCloseBg)
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1Edit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1DescriptionEditBtn).visibility = View.GONE
                    requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem1DescriptionEdit).visibility = View.GONE
                }
                // Expanding restores only the description, arrow and background. The edit controls
                // stay as collapse left them, so the panel reopens in read mode.
                View.GONE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem1ArrowImg).rotation = 270f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
                }
            }
        }

        // Steps 2 to 7 repeat step 1's toggle with their own view ids, so a change to one toggle
        // belongs in all seven.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2Arrow).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            when (requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility) {
                View.VISIBLE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.GONE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem2ArrowImg).rotation = 0f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2ContainerOpen).setBackgroundResource(R.color.methodResultCloseBg)
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2Edit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2DescriptionEditBtn).visibility = View.GONE
                    requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem2DescriptionEdit).visibility = View.GONE
                }
                View.GONE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem2ArrowImg).rotation = 270f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
                }
            }
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3Arrow).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            when (requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility) {
                View.VISIBLE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.GONE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem3ArrowImg).rotation = 0f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3ContainerOpen).setBackgroundResource(R.color.methodResultCloseBg)
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3Edit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3DescriptionEditBtn).visibility = View.GONE
                    requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem3DescriptionEdit).visibility = View.GONE
                }
                View.GONE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem3ArrowImg).rotation = 270f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
                }
            }
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4Arrow).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            when (requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility) {
                View.VISIBLE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.GONE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem4ArrowImg).rotation = 0f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4ContainerOpen).setBackgroundResource(R.color.methodResultCloseBg)
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4Edit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4DescriptionEditBtn).visibility = View.GONE
                    requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem4DescriptionEdit).visibility = View.GONE
                }
                View.GONE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem4ArrowImg).rotation = 270f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
                }
            }
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5Arrow).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            when (requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility) {
                View.VISIBLE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.GONE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem5ArrowImg).rotation = 0f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5ContainerOpen).setBackgroundResource(R.color.methodResultCloseBg)
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5Edit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5DescriptionEditBtn).visibility = View.GONE
                    requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem5DescriptionEdit).visibility = View.GONE
                }
                View.GONE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem5ArrowImg).rotation = 270f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
                }
            }
        }

        // Step 6's toggle follows the same rules as step 1's, including doing nothing while the
        // description is INVISIBLE.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6Arrow).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            when (requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility) {
                View.VISIBLE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.GONE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem6ArrowImg).rotation = 0f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6ContainerOpen).setBackgroundResource(R.color.methodResultCloseBg)
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6Edit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6DescriptionEditBtn).visibility = View.GONE
                    requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem6DescriptionEdit).visibility = View.GONE
                }
                View.GONE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem6ArrowImg).rotation = 270f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
                }
            }
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7Arrow).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            when (requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility) {
                View.VISIBLE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility = View.GONE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem7ArrowImg).rotation = 0f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7ContainerOpen).setBackgroundResource(R.color.methodResultCloseBg)
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7Edit).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7DescriptionEditBtn).visibility = View.GONE
                    requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem7DescriptionEdit).visibility = View.GONE
                }
                View.GONE -> {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem7ArrowImg).rotation = 270f
                    requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
                }
            }
        }

        // Step 1's Edit button switches the panel into edit mode and also forces it expanded, so
        // it works whether the panel was open or collapsed.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1Edit).setOnClickListener {
            preventDoubleClick()
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1Edit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1DescriptionEditBtn).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem1DescriptionEdit).visibility = View.VISIBLE
            // The description is hidden two lines above and shown again here; the last write wins,
            // so the saved text stays visible alongside the editor.
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem1ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        // Step 1's save button, in order: validate the text, write it, update the description,
        // leave edit mode, refresh the header, then sync when online.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1DescriptionEditBtn).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            // toString() copies the Editable's current content, so typing in the editor afterwards
            // does not change the value being saved.
            val text = requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem1DescriptionEdit).text.toString()
            // Whitespace-only input counts as empty: "  " trims to "", so only the toast appears,
            // edit mode stays open, and the record is unchanged. The value stored is the untrimmed
            // text, so "  a " is saved with its spaces.
            if (text.trim() == "") {
                Toast.makeText(activity as AppCompatActivity,
                    R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard()

                // The second argument is the step number matching this item. The seven save
                // handlers differ only in this number and their view ids.
                database!!.getLifeDao().updateStep(methodResultSaveId, 1, text)

                // The description is set from the local text rather than re-read from the
                // database, so it shows exactly what was just passed to updateStep.
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).text = text

                // Back to read mode: Edit button and description visible, editor and save button
                // hidden. This is the reverse of the Edit handler above.
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1Edit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem1Description).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1DescriptionEditBtn).visibility = View.GONE
                requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem1DescriptionEdit).visibility = View.GONE

                // The record is re-read after the write so the header shows whatever name and date
                // the DAO now holds. If getById returns null, the header keeps its previous text.
                val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                if (updatedSave != null) {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()
                }

                // The sync runs after the local write. When offline, this handler makes no later
                // attempt to sync the edit.
                val isConnectedToInternet = netManager.isConnected() ?: false
                if (isConnectedToInternet) {
                    val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                    syncMethodResultDataRepository.init(
                        activity as AppCompatActivity,
                        user.getHash(), deviceId
                    )
                    syncMethodResultDataRepository.saveMethodResults()
                }
            }
        }

        // Steps 2 to 7 repeat step 1's Edit and save pair. Only the view ids and the step number
        // passed to updateStep differ.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2Edit).setOnClickListener {
            preventDoubleClick()
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2Edit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2DescriptionEditBtn).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem2DescriptionEdit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem2ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        // Step 2's save uses the same validation, write, header refresh and sync order as step
        // 1's.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2DescriptionEditBtn).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            val text = requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem2DescriptionEdit).text.toString()
            if (text.trim() == "") {
                Toast.makeText(activity as AppCompatActivity,
                    R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard()

                // Step number 2. Passing another number here would write this text into that other
                // step instead.
                database!!.getLifeDao().updateStep(methodResultSaveId, 2, text)

                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).text = text

                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2Edit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem2Description).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2DescriptionEditBtn).visibility = View.GONE
                requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem2DescriptionEdit).visibility = View.GONE

                val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                if (updatedSave != null) {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()
                }

                val isConnectedToInternet = netManager.isConnected() ?: false
                if (isConnectedToInternet) {
                    val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                    syncMethodResultDataRepository.init(
                        activity as AppCompatActivity,
                        user.getHash(), deviceId
                    )
                    syncMethodResultDataRepository.saveMethodResults()
                }
            }
        }

        // Step 3's Edit button: forces the panel expanded and shows the editor and save button, as
        // for step 1.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3Edit).setOnClickListener {
            preventDoubleClick()
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3Edit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3DescriptionEditBtn).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem3DescriptionEdit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem3ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3DescriptionEditBtn).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            val text = requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem3DescriptionEdit).text.toString()
            if (text.trim() == "") {
                Toast.makeText(activity as AppCompatActivity,
                    R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard()

                // Step number 3 for updateStep.
                database!!.getLifeDao().updateStep(methodResultSaveId, 3, text)

                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).text = text

                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3Edit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem3Description).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3DescriptionEditBtn).visibility = View.GONE
                requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem3DescriptionEdit).visibility = View.GONE

                val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                if (updatedSave != null) {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()
                }

                val isConnectedToInternet = netManager.isConnected() ?: false
                if (isConnectedToInternet) {
                    val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                    syncMethodResultDataRepository.init(
                        activity as AppCompatActivity,
                        user.getHash(), deviceId
                    )
                    syncMethodResultDataRepository.saveMethodResults()
                }
            }
        }

        // Step 4's Edit button, with the same expand-and-edit effect as step 1's.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4Edit).setOnClickListener {
            preventDoubleClick()
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4Edit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4DescriptionEditBtn).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem4DescriptionEdit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem4ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4DescriptionEditBtn).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            val text = requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem4DescriptionEdit).text.toString()
            if (text.trim() == "") {
                Toast.makeText(activity as AppCompatActivity,
                    R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard()

                // Step number 4 for updateStep.
                database!!.getLifeDao().updateStep(methodResultSaveId, 4, text)

                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).text = text

                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4Edit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem4Description).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4DescriptionEditBtn).visibility = View.GONE
                requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem4DescriptionEdit).visibility = View.GONE

                val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                if (updatedSave != null) {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()
                }

                val isConnectedToInternet = netManager.isConnected() ?: false
                if (isConnectedToInternet) {
                    val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                    syncMethodResultDataRepository.init(
                        activity as AppCompatActivity,
                        user.getHash(), deviceId
                    )
                    syncMethodResultDataRepository.saveMethodResults()
                }
            }
        }

        // Step 5's Edit button, with the same expand-and-edit effect as step 1's.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5Edit).setOnClickListener {
            preventDoubleClick()
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5Edit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5DescriptionEditBtn).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem5DescriptionEdit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem5ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5DescriptionEditBtn).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            val text = requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem5DescriptionEdit).text.toString()
            if (text.trim() == "") {
                Toast.makeText(activity as AppCompatActivity,
                    R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard()

                // Step number 5 for updateStep.
                database!!.getLifeDao().updateStep(methodResultSaveId, 5, text)

                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).text = text

                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5Edit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem5Description).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5DescriptionEditBtn).visibility = View.GONE
                requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem5DescriptionEdit).visibility = View.GONE

                val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                if (updatedSave != null) {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()
                }

                val isConnectedToInternet = netManager.isConnected() ?: false
                if (isConnectedToInternet) {
                    val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                    syncMethodResultDataRepository.init(
                        activity as AppCompatActivity,
                        user.getHash(), deviceId
                    )
                    syncMethodResultDataRepository.saveMethodResults()
                }
            }
        }

        // Step 6's Edit button, with the same expand-and-edit effect as step 1's.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6Edit).setOnClickListener {
            preventDoubleClick()
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6Edit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6DescriptionEditBtn).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem6DescriptionEdit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem6ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6DescriptionEditBtn).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            val text = requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem6DescriptionEdit).text.toString()
            if (text.trim() == "") {
                Toast.makeText(activity as AppCompatActivity,
                    R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard()

                // Step number 6 for updateStep.
                database!!.getLifeDao().updateStep(methodResultSaveId, 6, text)

                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).text = text

                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6Edit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem6Description).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6DescriptionEditBtn).visibility = View.GONE
                requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem6DescriptionEdit).visibility = View.GONE

                val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                if (updatedSave != null) {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()
                }

                val isConnectedToInternet = netManager.isConnected() ?: false
                if (isConnectedToInternet) {
                    val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                    syncMethodResultDataRepository.init(
                        activity as AppCompatActivity,
                        user.getHash(), deviceId
                    )
                    syncMethodResultDataRepository.saveMethodResults()
                }
            }
        }

        // Step 7's Edit button. It is the only code here that hides Item7Edit, apart from the step
        // 7 save handler, which shows it again.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7Edit).setOnClickListener {
            preventDoubleClick()
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7Edit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7DescriptionEditBtn).visibility = View.VISIBLE
            requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem7DescriptionEdit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem7ArrowImg).rotation = 270f
            requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7ContainerOpen).setBackgroundResource(R.color.methodResultOpenBg)
        }

        // Step 7's save passes 7 to updateStep. Its validation, header refresh and sync match the
        // other steps.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7DescriptionEditBtn).setOnClickListener {
            preventDoubleClick()
            hideKeyboard()

            val text = requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem7DescriptionEdit).text.toString()
            if (text.trim() == "") {
                Toast.makeText(activity as AppCompatActivity,
                    R.string.methodResultEmptyText, Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard()

                database!!.getLifeDao().updateStep(methodResultSaveId, 7, text)

                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).text = text

                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7Edit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.methodResultStepViewItem7Description).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7DescriptionEditBtn).visibility = View.GONE
                requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem7DescriptionEdit).visibility = View.GONE

                val updatedSave = database!!.getLifeDao().getById(methodResultSaveId)
                if (updatedSave != null) {
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewLabelHeaderBlock).text = updatedSave.getName()
                    requireView().findViewById<TextView>(ViewIds.methodResultStepViewTimeHeaderBlock).text = updatedSave.getDate()
                }

                val isConnectedToInternet = netManager.isConnected() ?: false
                if (isConnectedToInternet) {
                    val syncMethodResultDataRepository = SyncMethodResultDataRepository()
                    syncMethodResultDataRepository.init(
                            activity as AppCompatActivity,
                            user.getHash(), deviceId
                    )
                    syncMethodResultDataRepository.saveMethodResults()
                }
            }
        }

        // Each editor's focus listener publishes its step number to focusedItem. Losing focus sets
        // nothing, so the value keeps the last focused step.
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem1DescriptionEdit).onFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // setValue runs on the main thread, where focus callbacks are delivered, and
                // notifies the scroll observer immediately.
                focusedItem.value = 1
            }
        }

        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem2DescriptionEdit).onFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedItem.value = 2
            }
        }

        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem3DescriptionEdit).onFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedItem.value = 3
            }
        }

        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem4DescriptionEdit).onFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedItem.value = 4
            }
        }

        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem5DescriptionEdit).onFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedItem.value = 5
            }
        }

        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem6DescriptionEdit).onFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedItem.value = 6
            }
        }

        // Step 7's editor maps to 7, the last value the scroll observer handles.
        requireView().findViewById<EditText>(ViewIds.methodResultStepViewItem7DescriptionEdit).onFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focusedItem.value = 7
            }
        }

        /** Add and observe keyboard visibility **/
        requireView().findViewById<RelativeLayout>(ViewIds.methodResultStepViewRootView).viewTreeObserver.addOnGlobalLayoutListener {
            // Runs on every global layout pass of the root view, which includes the keyboard
            // opening and closing as well as any other layout change. requireView() throws
            // IllegalStateException when the fragment has no view, and the catch below absorbs
            // that too.
            try {
                val rect = Rect()
                // getWindowVisibleDisplayFrame fills rect with the part of the window not covered
                // by system windows such as the soft keyboard. rect.bottom is the lower edge of
                // that visible area.
                requireView().findViewById<RelativeLayout>(ViewIds.methodResultStepViewRootView).getWindowVisibleDisplayFrame(rect)
                val screenHeight: Int =
                    requireView().findViewById<RelativeLayout>(ViewIds.methodResultStepViewRootView).rootView.height
                // Example: a rootView height of 2000 and a visible bottom of 1200 give
                // keypadHeight 800. That is above 2000 × 0.15 = 300, so the keyboard counts as
                // open. A bottom of 1900 gives 100, which counts as closed.
                val keypadHeight: Int = screenHeight - rect.bottom
                when {
                    // A gap at or below 15% of the root height, such as a navigation bar, is
                    // treated as no keyboard.
                    keypadHeight > screenHeight * 0.15 -> {
                        // The footer is hidden only in "game" mode, which is also the default when
                        // currMode is unset. In any other mode the footer is left as it is.
                        when (Prefs.analytics.getString("currMode", "game")) {
                            "game" -> requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.GONE
                        }
                    }
                    else -> {
                        // The footer is reshown when the keyboard closes, again only in "game"
                        // mode. Because this runs on every layout pass, the footer returns to
                        // VISIBLE in that mode even if other code hid it.
                        when (Prefs.analytics.getString("currMode", "game")) {
                            "game" -> requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
                        }
                    }
                }
            } catch (ex: Exception) {
                // layout errors are ignored
            }
        }
    }

    /**
     * Releases drawables. setImageResource(0) clears each ImageView's image, and background = null
     * drops each frame's background. This covers the edit icon, the remove and back buttons, and
     * each step's edit image, save button, arrow and separator.
     */
    override fun releaseImages() {
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewBtnEditIconImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewRemove).background = null

        // Each step contributes four views: edit icon image, save button background, arrow image
        // and separator background.
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem1EditImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1DescriptionEditBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem1ArrowImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem1LineSeparate).background = null

        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem2EditImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2DescriptionEditBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem2ArrowImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem2LineSeparate).background = null

        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem3EditImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3DescriptionEditBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem3ArrowImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem3LineSeparate).background = null

        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem4EditImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4DescriptionEditBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem4ArrowImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem4LineSeparate).background = null

        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem5EditImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5DescriptionEditBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem5ArrowImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem5LineSeparate).background = null

        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem6EditImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6DescriptionEditBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem6ArrowImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem6LineSeparate).background = null

        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem7EditImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7DescriptionEditBtn).background = null
        requireView().findViewById<ImageView>(ViewIds.methodResultStepViewItem7ArrowImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewItem7LineSeparate).background = null

        // The bottom back button's background is cleared last. The header back arrow is not
        // touched here.
        requireView().findViewById<FrameLayout>(ViewIds.methodResultStepViewBtnBack).background = null
    }

    /**
     * The order is super.onDestroyView, then closing Realm, then releaseImages. releaseImages
     * depends on requireView() still returning the view, which holds while onDestroyView is
     * running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // isInitialized skips the close when onCreateView never assigned realm.
        if (this::realm.isInitialized) {
            realm.close()
        }
        releaseImages()
    }

    /**
     * outState is cleared after super, so nothing the superclass wrote into the bundle survives.
     * On recreation, onViewCreated rebuilds the screen from the arguments and the database.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }
}
