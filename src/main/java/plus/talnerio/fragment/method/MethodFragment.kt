package plus.talnerio.fragment.method

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.amplitude.api.Amplitude
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import io.realm.Realm
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import app.resources.Prefs
import app.method.db.MethodEntity as ArtifactEntity
import app.method.fragment.MethodFragmentAction
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.main.MainFragment2
import app.method.MethodRepository
import app.ui.modal.InternetErrorModal
import app.ui.modal.LoginModalDialog
import app.ui.modal.MethodModalDialog
import app.sync.SyncDataRepository
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R
import androidx.appcompat.app.AppCompatActivity

/**
 * Uses showAd(), database and netManager from MainFragment2 and overrides its releaseImages hook.
 * Its fields are filled in the order onCreateView, onViewCreated, and then user clicks and
 * activity results, and the handlers below rely on that order.
 */
class MethodFragment() : MainFragment2() {
    /**
     * Realm handle owned by this fragment: it is set in onCreateView and closed in onDestroyView.
     * onViewCreated, onFirebaseSignInComplete and the Facebook Graph callback read it with !!, so
     * each of them depends on onCreateView having run first.
     */
    public var realm: Realm? = null

    /**
     * Created in onViewCreated before any click listener is attached, which is why the
     * onMethodNClick handlers use it without a check. Calling a handler before onViewCreated would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Created in onViewCreated and registered with the Facebook LoginButton there.
     * onActivityResult forwards every result whose request code is not signInRequestCode to it
     * through !!.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Built in onViewCreated with options that request an ID token for default_web_client_id and
     * the email. onActivityResult turns that ID token into the Firebase credential.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Obtained in onViewCreated. signInWithCredential on it completes into
     * onFirebaseSignInComplete.
     */
    lateinit var firebaseAuth: FirebaseAuth

    /**
     * Request code given to startActivityForResult for the Google sign-in intent. onActivityResult
     * compares against it to separate Google results from everything it hands to callbackManager.
     */
    private val signInRequestCode = 123

    /**
     * Finishes the interactive Google route once Firebase sign-in completes. The steps run in
     * order: store the Google profile in Realm, start the avatar download, reload the User row,
     * initialise and run the sync restore, then navigate. A task that is not successful skips all
     * of them, and no message is shown.
     */
    private fun onFirebaseSignInComplete(account: GoogleSignInAccount, it: Task<AuthResult>) {
        if (it.isSuccessful) {
            // ANDROID_ID is the key for every User lookup in this fragment. The same value keys
            // the query in onViewCreated, so the profile updated below is the row that the screen
            // loaded.
            val deviceId = Settings.Secure.getString(
                (activity as AppCompatActivity).contentResolver,
                Settings.Secure.ANDROID_ID
            );
            var userDao: UserDao = UserDao()
            // The fourth argument is 2 on this route and 1 on the Facebook route. Each Google
            // field goes through toString() on a nullable value, so a field the account lacks is
            // stored as the text "null".
            userDao.updateProfile(
                realm!!,
                deviceId,
                2,
                account.id.toString(),
                account.displayName.toString(),
                account.givenName.toString(),
                account.familyName.toString(),
                account.email.toString()
            )

            // Runs off the main thread through AsyncTask, with arguments in the order URL,
            // directory, file name, and saves into the app's files directory as gAvatar.jpg. With
            // no photo, photoUrl.toString() gives "null", which URL cannot parse, and the task's
            // catch absorbs the error.
            var avatarDownloadTask = AvatarDownloadTask()
            avatarDownloadTask.execute(
                account.photoUrl.toString(),
                (activity as AppCompatActivity).filesDir.getAbsolutePath(), "gAvatar" + ".jpg"
            )

            val realm = realm!!

            // Re-reads the row after updateProfile, so the hash passed to the sync comes from the
            // stored profile. findFirst()!! throws if no User exists for this device.
            var user: User =
                realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

            val syncDataRepository = SyncDataRepository()
            val activity: AppCompatActivity = activity as AppCompatActivity
            // init must come before syncRestore, which works with the activity, hash and device id
            // given here.
            syncDataRepository.init(activity, user.hash, deviceId)
            syncDataRepository.syncRestore()
            // Navigates to the R.id.methodFragment destination after syncRestore has been called.
            Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                .navigate(R.id.methodFragment, null)
        }

    }

    /**
     * Starts Google login from the login modal. A remembered account takes the silent route, which
     * only navigates. Otherwise the sign-in activity is launched and the rest happens in
     * onActivityResult and onFirebaseSignInComplete, so the profile update and the sync restore
     * run only on the interactive route.
     */
    fun startGoogleSignIn() {
        var activity = activity as AppCompatActivity
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) {
            // Пользователь уже вошел в свою учетную запись Google
            mGoogleSignInClient.silentSignIn().addOnCompleteListener {
                navigateToMethodScreen(it)
            }
        }
        else {
            val signInIntent = mGoogleSignInClient.signInIntent
            // The result returns through onActivityResult tagged with signInRequestCode.
            startActivityForResult(signInIntent, signInRequestCode)
        }
    }

    /**
     * Entry 1 takes no user and does no purchase check: after the ad call and the analytics it
     * always navigates to the quiz destination. Each of the 14 handlers logs the same set of
     * events: one to Firebase, one to Facebook with value 1.0, and two to Amplitude.
     */
    fun onMethod1Click(view: View) {
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_1", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_1", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_1")
        // Besides its per-entry name, each click is also logged under one shared name with the
        // entry number as a property, here {"number": 1}. This gives all entries one common event
        // with a field that tells them apart.
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 1))
        Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            .navigate(R.id.quizFragment, null)
    }

    /**
     * Entry 2 is gated by its stored artifact. It navigates to telvoMexFragment only when the
     * artifact for method id 2 is both bought and unlocked; otherwise a MethodModalDialog opens
     * for entry 2. user must be non-null, which onViewCreated guarantees by loading it with !!
     * before attaching the listeners.
     */
    fun onMethod2Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_2", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_2", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_2")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 2))
        // database comes from MainFragment2 and must already be set when the click arrives, or !!
        // throws.
        val artifactDao = database!!.artifactDao()
        var artifact10: ArtifactEntity? = artifactDao.findByMethodId(2)
        // Starts as false, so a missing row counts as not bought. Example: isBuy true with
        // isUnlock false gives false and the dialog opens; both true gives true and the screen
        // navigates.
        var isBuy10: Boolean = false
        if (artifact10 != null && artifact10.isBuy && artifact10.isUnlock) {
            isBuy10 = true
        }
        if (isBuy10 == true) {
            Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                .navigate(R.id.telvoMexFragment, null)
        } else if (isBuy10 == false) {
            methodModalDialog = MethodModalDialog()
            // The same activity is passed three times. The third cast, to MainActivity, throws
            // ClassCastException if the fragment is hosted by another activity.
            val activity2: AppCompatActivity = activity as AppCompatActivity
            val activity3: AppCompatActivity = activity as AppCompatActivity
            val activity4: MainActivity = activity as MainActivity
            // isPremium is compared with exactly 1, so 0 or any other value such as 2 gives false.
            val isPremium2: Boolean = user!!.isPremium == 1
            // The overlay is null when the fragment has no view and is passed on as it is,
            // together with two callbacks: the first makes the overlay visible and the second
            // hides it.
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalDialog.showMethodModal(activity2, activity3, activity4, 2, user!!, isPremium2, false, methodModalOverlay, {
                // The lambdas look the overlay up again when invoked. If the view is gone by then,
                // this.view is null and the call does nothing.
                val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
                methodModalOverlay?.visibility = View.VISIBLE
            }, {
                val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
                methodModalOverlay?.visibility = View.GONE
            })
        }
    }

    /**
     * Entry 11 always opens the dialog for number 11. Unlike entries 2 and 3 there is no artifact
     * lookup, so no purchase state skips the dialog.
     */
    fun onMethod11Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_11", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_11", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_11")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 11))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 11, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Same flow as onMethod11Click, with 12 as both the event suffix and the number given to
     * showMethodModal.
     */
    fun onMethod12Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_12", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_12", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_12")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 12))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 12, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 13 follows the dialog-only flow. The number 13 appears in the event names, the
     * Amplitude property and the modal call, and all of them must change together if the entry is
     * renumbered.
     */
    fun onMethod13Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_13", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_13", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_13")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 13))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 13, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 14 uses the dialog-only flow and is the last entry wired in onViewCreated.
     */
    fun onMethod14Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_14", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_14", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_14")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 14))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 14, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 3 mirrors onMethod2Click with method id 3, but when the artifact is bought and
     * unlocked it opens methodResultFragment. The view parameter is nullable and unused, so the
     * method can be called without a view, while user must still be non-null because of the !!
     * below.
     */
    fun onMethod3Click(user: User?, view: View?) {
        showAd()

        firebaseAnalytics.logEvent("methodscreen_open_method_3", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_3", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_3")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 3))

        val artifactDao = database!!.artifactDao()
        var artifact10: ArtifactEntity? = artifactDao.findByMethodId(3)

        var isBuy10: Boolean = false
        if (artifact10 != null && artifact10.isBuy && artifact10.isUnlock) {
            isBuy10 = true
        }

        if (isBuy10 == true) {
            Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                .navigate(R.id.methodResultFragment, null)
        } else if (isBuy10 == false) {
            val methodModalDialog: MethodModalDialog
            methodModalDialog = MethodModalDialog()
            val activity2: AppCompatActivity = activity as AppCompatActivity
            val activity3: AppCompatActivity = activity as AppCompatActivity
            val activity4: MainActivity = activity as MainActivity
            val isPremium2: Boolean = user!!.isPremium == 1
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalDialog.showMethodModal(activity2, activity3, activity4, 3, user!!, isPremium2, false, methodModalOverlay, {
                val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
                methodModalOverlay?.visibility = View.VISIBLE
            }, {
                val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
                methodModalOverlay?.visibility = View.GONE
            })
        }
    }

    /**
     * Entry 4 opens the dialog unconditionally. As in onMethod3Click, view is nullable and unused.
     */
    fun onMethod4Click(user: User?, view: View?) {
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_4", Bundle())

        fbEventsLogger.logEvent("methodscreen_open_method_4", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_4")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 4))
        val methodModalDialog: MethodModalDialog
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 4, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entries 5 through 10 repeat the dialog-only flow and differ only in the number used for the
     * events and for showMethodModal.
     */
    fun onMethod5Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_5", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_5", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_5")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 5))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 5, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 6: dialog-only flow with number 6.
     */
    fun onMethod6Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_6", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_6", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_6")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 6))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 6, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 7: dialog-only flow with number 7. Its include is the last one whose click listener
     * releaseImages removes.
     */
    fun onMethod7Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_7", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_7", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_7")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 7))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 7, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 8: dialog-only flow with number 8. Its listener is set in onViewCreated, and
     * releaseImages does not clear it, as with entries 9 to 14.
     */
    fun onMethod8Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_8", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_8", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_8")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 8))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 8, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 9: dialog-only flow with number 9.
     */
    fun onMethod9Click(user: User?, view: View) {
        var methodModalDialog: MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent("methodscreen_open_method_9", Bundle())
        fbEventsLogger.logEvent("methodscreen_open_method_9", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_9")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 9))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3: AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(activity2, activity3, activity4, 9, user!!, isPremium2, false, methodModalOverlay, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.VISIBLE
        }, {
            val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
            methodModalOverlay?.visibility = View.GONE
        })
    }

    /**
     * Entry 10: the same dialog-only flow with number 10, written with one argument per line; the
     * arguments are in the same order as in the other handlers.
     */
    fun onMethod10Click(user: User?, view: View) {
        var methodModalDialog : MethodModalDialog
        showAd()
        firebaseAnalytics.logEvent(
            "methodscreen_open_method_10",
            Bundle()
        )
        fbEventsLogger.logEvent("methodscreen_open_method_10", 1.0)
        Amplitude.getInstance().logEvent("methodscreen_open_method_10")
        Amplitude.getInstance().logEvent("methodscreen_open_method", JSONObject().put("number", 10))
        methodModalDialog = MethodModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        val activity3:AppCompatActivity = activity as AppCompatActivity
        val activity4: MainActivity = activity as MainActivity
        val isPremium2: Boolean = user!!.isPremium == 1
        val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
        methodModalDialog.showMethodModal(
            activity2,
            activity3,
            activity4,
            10,
            user!!,
            isPremium2,
            false,
            methodModalOverlay,
            {
                val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
                methodModalOverlay?.visibility = View.VISIBLE
            },
            {
                val methodModalOverlay: FrameLayout? = this.view?.findViewById(R.id.modalOverlay)
                methodModalOverlay?.visibility = View.GONE
            }
        )
    }

    /**
     * Does not look at the sign-in task and always navigates to R.id.methodFragment, so the silent
     * route ends the same way on success and on failure.
     */
    private fun navigateToMethodScreen(it: Task<GoogleSignInAccount>) {
        val findNavController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        findNavController.navigate(R.id.methodFragment, null)
    }

    /**
     * Routes activity results. signInRequestCode goes to the Google and Firebase chain; every
     * other code goes to the Facebook CallbackManager, which is how the LoginButton set up with
     * setFragment(this) delivers its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == signInRequestCode) {
            // getResult(ApiException::class.java) throws ApiException when sign-in failed or was
            // cancelled, which sends control to the catch block.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    // The ID token is present because the GoogleSignInOptions requested it. It
                    // becomes a Firebase credential, and the outcome, successful or not, is passed
                    // to onFirebaseSignInComplete together with the Google account.
                    val idToken = account.idToken
                    val credential = GoogleAuthProvider.getCredential(idToken, null)
                    firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener {
                            // Обработка входа завершена
                            onFirebaseSignInComplete(account, it)
                        }
                }
            } catch (e: ApiException) {
                // Обработка ошибки входа в учетную запись Google
                val internetErrorModal: InternetErrorModal = InternetErrorModal()
                // Any Google sign-in error shows InternetErrorModal with a MethodFragmentAction
                // bound to this fragment, whatever the status code.
                internetErrorModal.showWithListener(
                    activity as AppCompatActivity,
                    MethodFragmentAction(this@MethodFragment)
                )
            }
        } else {
            // The !! requires onViewCreated to have created the manager before any non-Google
            // result arrives.
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called from onDestroyView. Removes the click listeners of the header back arrow and of
     * entries 1 to 7, then clears the backgrounds of all 14 entry frames. It uses requireView(),
     * so it needs the view to still be present at that point.
     */
    override fun releaseImages() {
        val headerBackArrowActionListener: ImageView = requireView().findViewById(R.id.headerBackArrow)
            headerBackArrowActionListener.setOnClickListener(null)
        val methodInlucde1View: View =  requireView().findViewById<View>(R.id.method1Include)
        methodInlucde1View.setOnClickListener(null)
        val methodInlucde2View: View =  requireView().findViewById<View>(R.id.method2Include)
        methodInlucde2View.setOnClickListener(null)
        val methodInlucde3View: View =  requireView().findViewById<View>(R.id.method3Include)
        methodInlucde3View.setOnClickListener(null)
        val methodInlucde4View: View =  requireView().findViewById<View>(R.id.method4Include)
        methodInlucde4View.setOnClickListener(null)
        val methodInlucde5View: View =  requireView().findViewById<View>(R.id.method5Include)
        methodInlucde5View.setOnClickListener(null)
        val methodInlucde6View: View =  requireView().findViewById<View>(R.id.method6Include)
        methodInlucde6View.setOnClickListener(null)
        val methodInlucde7View: View =  requireView().findViewById<View>(R.id.method7Include)
        methodInlucde7View.setOnClickListener(null)
        // This block runs only when method1Bg is in the layout, and it then expects method2Bg
        // through method14Bg to be there too.
        if (requireView().findViewById<View>(R.id.method1Bg) != null) {
            val method1ImageView: FrameLayout = requireView().findViewById(R.id.method1Bg)
            method1ImageView.background = null
            val method2ImageView: FrameLayout = requireView().findViewById(R.id.method2Bg)
            method2ImageView.background = null
            val method3ImageView: FrameLayout = requireView().findViewById(R.id.method3Bg)
            method3ImageView.background = null
            val method4ImageView: FrameLayout  = requireView().findViewById(R.id.method4Bg)
            method4ImageView.background = null
            val method5ImageView: FrameLayout  = requireView().findViewById(R.id.method5Bg)
            method5ImageView.background = null
            val method6ImageView: FrameLayout  = requireView().findViewById(R.id.method6Bg)
            method6ImageView.background = null
            val method7ImageView: FrameLayout  = requireView().findViewById(R.id.method7Bg)
            method7ImageView.background = null
            val method8ImageView: FrameLayout  = requireView().findViewById(R.id.method8Bg)
            method8ImageView.background = null
            val method9ImageView: FrameLayout  = requireView().findViewById(R.id.method9Bg)
            method9ImageView.background = null
            val method10ImageView: FrameLayout  = requireView().findViewById(R.id.method10Bg)
            method10ImageView.background = null
            val method11ImageView: FrameLayout  = requireView().findViewById(R.id.method11Bg)
            method11ImageView.background = null
            val method12ImageView: FrameLayout  = requireView().findViewById(R.id.method12Bg)
            method12ImageView.background = null
            val method13ImageView: FrameLayout  = requireView().findViewById(R.id.method13Bg)
            method13ImageView.background = null
            val method14ImageView: FrameLayout  = requireView().findViewById(R.id.method14Bg)
            method14ImageView.background = null
        }
    }

    /**
     * Sets up the screen in a fixed order: first the loggers and login clients, then the header
     * and list layout, then the User row and the one-time restore, and last the listeners, which
     * capture the loaded user and the clients created above.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured by the click lambdas below. It is assigned with !! before any listener exists,
        // so every handler receives a non-null user.
        var user: User? = null
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        // Must exist before registerCallback below and before any Facebook result reaches
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create()

        // requestIdToken is what makes account.idToken available in onActivityResult, and
        // requestEmail supplies account.email for the stored profile.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient =
            GoogleSignIn.getClient(activity as AppCompatActivity, gso);

        firebaseAuth = FirebaseAuth.getInstance()

        // Resets the application-wide list of selected ids to empty each time this screen's view
        // is created.
        ApplicationClass.getInstance().setSelectedIds(ArrayList<Int>())

        firebaseAnalytics.logEvent("methodscreen", Bundle())

        fbEventsLogger.logEvent("methodscreen", 1.0)
        Amplitude.getInstance().logEvent("methodscreen")
        // Amplitude receives methodscreen twice: once without a property object and once with a
        // null one.
        Amplitude.getInstance().logEvent("methodscreen", null)
        // The shared header and footer are shown, and the method header is hidden, every time this
        // view is created.
        val headerBarInclude: View = requireView().findViewById(R.id.headerBarInclude)
        headerBarInclude.visibility = View.VISIBLE
        val footerBarInclude: View = requireView().findViewById(R.id.footerBarInclude)
        footerBarInclude.visibility = View.VISIBLE
        val headerMethodBarInclude: View = requireView().findViewById(R.id.headerMethodBarInclude)
        headerMethodBarInclude.visibility = View.GONE

        // Получаем экземпляр NestedScrollView
        val methodsScrollView = view.findViewById<NestedScrollView>(R.id.methodScroll)

        // Создаем объект LayoutParams с новыми значениями
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Pins the scroll view below headerBarInclude and above footerBarInclude at the parent's
        // width. These are RelativeLayout rules, so they take effect only when the parent is a
        // RelativeLayout.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)
        // Размещаем список между шапкой и нижней панелью
        methodsScrollView.layoutParams = layoutParams

        // Records in the Analytics prefs that the login container was shown; this file writes the
        // flag but never reads it.
        Prefs.Analytics.setBoolean("methodLoginContainerView", true)

        // Requires the Realm opened in onCreateView.
        val realm: Realm = realm!!;
        val deviceId1: String =
            Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)

        // Throws if no User row matches this device's ANDROID_ID, so a row must already exist when
        // the screen opens.
        user =
            realm.where(User::class.java).equalTo("deviceId", deviceId1).findFirst()!!

        // The same ANDROID_ID is read again; this copy is used by the restore below and by the
        // Facebook callback.
        var deviceId: String =
            Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)

        // The flag is set to true before connectivity is known, so this restore is tried at most
        // once while the stored flag stays true. A first visit while offline, or one with a null
        // connectivity result, does not try again later.
        if (Prefs.Analytics.getBoolean("isRestoreAllData", false) == false) {
            Prefs.Analytics.setBoolean("isRestoreAllData", true)
            lifecycleScope.launch {
                // Only a definite true starts the restore; null and false do nothing.
                val connected = netManager.isConnected()
                if (connected != null) {
                    if (connected == true) {
                        val syncDataRepository: SyncDataRepository = SyncDataRepository()
                        val activity: AppCompatActivity = activity as AppCompatActivity
                        // The user captured above supplies the hash for the restore.
                        syncDataRepository.init(activity, user!!.hash, deviceId)
                        syncDataRepository.syncRestore()
                    }
                }
            }
        }

        // A new repository is created and built on every view creation, before the entry listeners
        // are attached.
        val methodRepository: MethodRepository = MethodRepository()
        methodRepository.buildMethods()

        // Entry 1 is the only listener that does not receive the user.
        val methodInlucde1View: View =  requireView().findViewById<View>(R.id.method1Include)
        methodInlucde1View.setOnClickListener { onMethod1Click(it) }

        val methodInlucde2View: View =  requireView().findViewById<View>(R.id.method2Include)

        methodInlucde2View.setOnClickListener { onMethod2Click(user, it) }

        val methodInlucde3View: View =  requireView().findViewById<View>(R.id.method3Include)
        methodInlucde3View.setOnClickListener{ onMethod3Click(user,it) }

        val methodInlucde4View: View =  requireView().findViewById<View>(R.id.method4Include)
        methodInlucde4View.setOnClickListener{ onMethod4Click(user,it) }

        val methodInlucde5View: View =  requireView().findViewById<View>(R.id.method5Include)
        methodInlucde5View.setOnClickListener{ onMethod5Click(user,it) }

        val methodInlucde6View: View =  requireView().findViewById<View>(R.id.method6Include)
        methodInlucde6View.setOnClickListener{ onMethod6Click(user,it) }

        val methodInlucde7View: View =  requireView().findViewById<View>(R.id.method7Include)
        methodInlucde7View.setOnClickListener{ onMethod7Click(user,it) }

        val methodInlucde8View: View =  requireView().findViewById<View>(R.id.method8Include)
        methodInlucde8View.setOnClickListener{ onMethod8Click(user,it) }

        val methodInlucde9View: View =  requireView().findViewById<View>(R.id.method9Include)
        methodInlucde9View.setOnClickListener{ onMethod9Click(user,it) }

        val methodInlucde10View: View =  requireView().findViewById<View>(R.id.method10Include)
        methodInlucde10View.setOnClickListener{ onMethod10Click(user,it) }

        val methodInlucde11View: View =  requireView().findViewById<View>(R.id.method11Include)
        methodInlucde11View.setOnClickListener{ onMethod11Click(user,it) }

        val methodInlucde12View: View =  requireView().findViewById<View>(R.id.method12Include)
        methodInlucde12View.setOnClickListener{ onMethod12Click(user,it) }

        val methodInlucde13View: View =  requireView().findViewById<View>(R.id.method13Include)
        methodInlucde13View.setOnClickListener{ onMethod13Click(user,it) }

        val methodInlucde14View: View =  requireView().findViewById<View>(R.id.method14Include)
        methodInlucde14View.setOnClickListener{ onMethod14Click(user,it) }

        // The login container opens the login modal. Its Google and Facebook choices lead into the
        // flows handled below and in onActivityResult.
        requireView().findViewById<RelativeLayout>(R.id.methodLoginContainer).setOnClickListener { onLoginContainerClick(it) }

        // The LoginButton asks for email and public_profile. setFragment(this) sends its result to
        // this fragment's onActivityResult, and from there callbackManager reaches the callback
        // registered next.
        requireView().findViewById<LoginButton>(R.id.methodFbLoginButton).setPermissions("email", "public_profile")
        requireView().findViewById<LoginButton>(R.id.methodFbLoginButton).setFragment(this)

        requireView().findViewById<LoginButton>(R.id.methodFbLoginButton).registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // Only a non-null result starts the Graph me request. The profile fields are
                // requested explicitly through the fields parameter set below.
                override fun onSuccess(loginResult: LoginResult?) {
                    if (loginResult != null) {
                        val request = GraphRequest.newMeRequest(loginResult.accessToken) { obj, response ->
                            try {
                                if (obj != null) {
                                    // getString throws JSONException when id, name, first_name or
                                    // last_name is missing, while optString returns an empty
                                    // string for a missing email, so the email is the only field
                                    // that may be absent.
                                    val fbId = obj.getString("id")
                                    val fbName = obj.getString("name")
                                    val fbEmail = obj.optString("email")
                                    val fbFirstName = obj.getString("first_name")
                                    val fbLastName = obj.getString("last_name")
                                    var userDao: UserDao = UserDao()
                                    // Provider value 1 here, against 2 on the Google route. The
                                    // profile is written before the restore starts.
                                    userDao.updateProfile(realm!!, deviceId, 1, fbId, fbName, fbFirstName, fbLastName, fbEmail)

                                    val syncRepository: SyncDataRepository = SyncDataRepository()
                                    val activity: AppCompatActivity = activity as AppCompatActivity
                                    // user and deviceId are the values loaded in onViewCreated and
                                    // captured by this callback.
                                    syncRepository.init(activity, user!!.hash, deviceId)
                                    syncRepository.syncRestore()
                                }
                                // Navigation happens whether or not obj was null, so a Graph
                                // response without an object still navigates to
                                // R.id.methodFragment.
                                val findNavController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                                findNavController.navigate(R.id.methodFragment, null)

                            } catch (e: JSONException) {
                                // A missing required field marks the device's user as registered
                                // through setRegistered instead of storing the profile, and the
                                // sync restore is skipped.
                                val userDao: UserDao = UserDao()
                                userDao.setRegistered(realm!!, deviceId)

                                val findNavController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                                findNavController.navigate(R.id.methodFragment, null)
                            }
                        }
                        val parameters = Bundle()
                        parameters.putString("fields", "id,name,email,picture,first_name,last_name")
                        request.parameters = parameters
                        // The request runs asynchronously, and the lambda above handles its
                        // response.
                        request.executeAsync()
                    }
                }

                // A cancelled Facebook login leaves the screen and the stored data unchanged.
                override fun onCancel() {

                }

                // A Facebook error shows nothing and changes no state.
                override fun onError(exception: FacebookException) {

                }
            }
        )
    }

    /**
     * Shows LoginModalDialog with three callbacks: the first starts Google sign-in, the second
     * clicks the Facebook LoginButton in code, and the third does nothing.
     */
    private fun onLoginContainerClick(view: View) {
        var loginModalDialog: LoginModalDialog
        loginModalDialog = LoginModalDialog()
        val activity2: AppCompatActivity = activity as AppCompatActivity
        loginModalDialog.showLoginModal(activity2, {
            startGoogleSignIn()
        }, {
            // Checks this.view first, so a click after the view is gone does nothing. Any
            // exception from callOnClick is swallowed.
            if (this.view?.findViewById<LoginButton>(R.id.methodFbLoginButton) != null) {
                try {
                    requireView().findViewById<LoginButton>(R.id.methodFbLoginButton).callOnClick()
                } catch (e: Exception) {

                }
            }
        }, {})
    }

    /**
     * Opens the Realm before inflating, so it exists by the time onViewCreated reads it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each call opens a new reference to the default Realm, matched by the close in
        // onDestroyView.
        realm = Realm.getDefaultInstance()



        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.method_fragment, container, false)

        return view
    }

    /**
     * Closes the Realm, then calls releaseImages on the layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()

        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Clearing after super removes everything the base classes stored, so none of this
        // fragment's saved state is restored after recreation.
        outState.clear()
    }

    /**
     * As an inner class it holds a reference to the fragment. Its parameters are untyped and are
     * cast back to String inside.
     */
    inner class AvatarDownloadTask() :
        AsyncTask<Any?, Any?, Any?>() {
        // Downloads the avatar from params[0] into params[1]/params[2] unless the file already exists
        protected override fun doInBackground(vararg params: Any?): Any? {
            // All three arguments must be Strings. These casts sit outside the try, so a wrong
            // type is not caught by the catch below.
            var path: String = params[0] as String
            var destination: String = params[1] as String
            var fileName: String = params[2] as String
            try{

                // The leading slash in the child part does not make the path absolute:
                // java.io.File resolves it under destination, which gives destination/gAvatar.jpg
                // for the Google call.
                var file: File = File(destination, "/" + fileName)

                // An existing file is kept, so once gAvatar.jpg is present, a later sign-in does
                // not download a new picture.
                if (file.exists() == false) {
                    val url = URL(path)
                    // connect() works on this connection object; the stream read below is a
                    // separate one that url.openStream() opens itself.
                    var connection =  url.openConnection();
                    connection.connect()
                    var input: InputStream  = BufferedInputStream(url.openStream(), 8192)
                    var output: OutputStream = FileOutputStream(file)
                    // Copies in 1024-byte chunks until read reports the end of the stream with -1.
                    // count is the number of bytes actually read, so only that part of the buffer
                    // is written.
                    var data: ByteArray = ByteArray(1024)
                    var count: Int  = 0
                    while (input.read(data).also({
                            count = it
                        }) !== -1) {
                        // writing data to file
                        output.write(data, 0, count)
                    }

                    // flushing output
                    output.flush()

                    // closing streams
                    output.close()
                    input.close()
                }

                // Success and any exception both return "ok", so the result does not show whether
                // the file was written.
                return "ok"
            } catch (e: Exception) {
                return "ok"
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * doInBackground only ever returns "ok", so this cast to String always succeeds.
         */
        protected override fun onPostExecute(result: Any?) {
            val msg:String =  result as String
        }
    }

}
