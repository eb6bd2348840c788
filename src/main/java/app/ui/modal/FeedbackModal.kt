package app.ui.modal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ads.VibrationHelper
import app.api.FeedbackResponse
import app.api.FeedbackServiceFactory
import app.api.MethodFeedbackRequest
import app.net.NetManager
import app.settings.model.User
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import plus.talnerio.ApplicationClass
import plus.talnerio.R

class FeedbackModal : VibrationHelper() {

    private var modalTag: String = "FeedbackModal"

    private var dialog: AlertDialog? = null

    private fun onSendClicked(
        ctx: Context,
        location: String,
        analytics: FirebaseAnalytics,
        fbLogger: AppEventsLogger,
        netManager: NetManager,
        dialog: AlertDialog,
        realm: Realm,
        deviceId: String?,
        listener: () -> Unit,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // notify about click with vibration and analytics
        vibrateIfEnabled(ctx)
        analytics.logEvent("select_content", Bundle().apply {
            putString("modal_action", "feedback_$location")
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "feedback_$location")
        })
        fbLogger.logEvent("modal_action_feedback_$location", 1.0)
        // check network status
        val isOnline = netManager.isConnected()
        if (isOnline != null) {
            // if it's online performs request to server
            if (isOnline) {
                // get text from message field
                val messageInput =
                    dialog.findViewById<EditText>(R.id.feedbackModalInputText) as EditText
                val message = messageInput.text.toString().trim()
                // if it's empty show toast otherwise send request
                if (message == "") {
                    Toast.makeText(ctx, R.string.aboutEmptyMessage, Toast.LENGTH_SHORT).show()
                } else {
                    // get user hash
                    val userHash = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!.hash
                    // inflate load modal dialog view
                    val inflater = LayoutInflater.from(ctx)
                    val view = inflater.inflate(R.layout.load_modal, null)
                    // create builder for dialog with inflated view, set cancelable to false and attach view to builder
                    val builder = AlertDialog.Builder(ctx)
                    builder.setView(view)
                    builder.setCancelable(false)
                    // show dialog and set background resource
                    val loadDialog = builder.show()
                    val window = loadDialog.window
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                    // store dialog to routeCache
                    val routeCache = ApplicationClass.getInstance().routeCache
                    routeCache["LoadModal"] = loadDialog
                    // set dialog to instance parameter dialog
                    this.dialog = loadDialog
                    // try to perform request and do processing onSendResponse and onSendError
                    try {
                        // make request to server
                        FeedbackServiceFactory.createService().apiService
                            .sendFeedback(MethodFeedbackRequest(userHash, deviceId ?: "", 0, 0, message))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { response -> onSendResponse(dialog, listener, ctx, response) },
                                { error -> onSendError(ctx, dialog, error) }
                            )
                    } catch (e: Exception) {
                        // if error occurred manually dismiss and remove load dialog
                        if (this.dialog != null) {
                            this.dialog!!.dismiss()
                            this.dialog = null
                        }
                        // show retry dialog
                        val retryDialog = InternetErrorModal()
                        val view = dialog.findViewById<FrameLayout>(
                            R.id.feedbackModalSend)!!
                        retryDialog.showWithItem(ctx, view)
                    }
                }
            } else {
                // if it's not online show retry dialog
                val retryDialog = InternetErrorModal()
                val view = dialog.findViewById<FrameLayout>(
                    R.id.feedbackModalSend)!!
                retryDialog.showWithItem(ctx, view)
            }
        }
    }

    private fun onSendResponse(
        dialog: AlertDialog, listener: () -> Unit, ctx: Context, response: FeedbackResponse
    ) {
        // if server returned positive response clear dialogs and call listener
        if (response.result == "ok") {
            if (this.dialog != null) {
                this.dialog!!.dismiss()
                this.dialog = null
            }
            val routeCache = ApplicationClass.getInstance().routeCache
            routeCache.remove(modalTag)
            dialog.dismiss()
            listener()
        } else {
            // if server returned negative response clear dialogs and show error toast
            if (this.dialog != null) {
                this.dialog!!.dismiss()
                this.dialog = null
            }
            Toast.makeText(ctx, R.string.aboutErrorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSendError(ctx: Context, dialog: AlertDialog, @Suppress("UNUSED_PARAMETER") error: Throwable) {
        // if error occurred manually dismiss and remove load dialog
        if (this.dialog != null) {
            this.dialog!!.dismiss()
            this.dialog = null
        }
        // show retry dialog
        val retryDialog = InternetErrorModal()
        val view = dialog.findViewById<FrameLayout>(
            R.id.feedbackModalSend)!!
        retryDialog.showWithItem(ctx, view)
    }

    private fun onCloseClicked(
        ctx: Context,
        location: String,
        analytics: FirebaseAnalytics,
        fbLogger: AppEventsLogger,
        dialog: AlertDialog,
        listener: () -> Unit,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // notify about click with vibration and analytics
        vibrateIfEnabled(ctx)
        analytics.logEvent("select_content", Bundle().apply {
            putString("modal_close", "feedback_$location")
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "feedback_$location")
        })
        fbLogger.logEvent("close_feedback_$location", 1.0)
        // clear dialogs and call listener
        val routeCache = ApplicationClass.getInstance().routeCache
        routeCache.remove(modalTag)
        dialog.dismiss()
        listener()
    }

    fun showFeedbackModal(
        ctx: Context, activity: Activity, realm: Realm, location: String, listener: () -> Unit
    ) {
        // inflate feedback modal dialog view
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.feedback_modal, null)
        // create builder for dialog with inflated view, set cancelable to false and attach view to builder
        val builder = AlertDialog.Builder(ctx)
        builder.setView(view)
        builder.setCancelable(false)
        // show dialog and set background resource
        val dialog = builder.show()
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // store dialog to routeCache
        val routeCache = ApplicationClass.getInstance().routeCache
        routeCache[modalTag!!] = dialog
        // get firebase analytics
        val analytics = FirebaseAnalytics.getInstance(ctx)
        // get facebook events logger
        val fbLogger = AppEventsLogger.newLogger(ctx)
        // get network state manager
        val netManager = NetManager(ctx)
        // get device id
        val deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        // log about modal show
        analytics.logEvent("select_content", Bundle().apply {
            putString("modal", "feedback_$location")
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "feedback_$location")
        })
        fbLogger.logEvent("modal_feedback_$location", 1.0)
        // add click listener to send button
        val sendView = dialog.findViewById<FrameLayout>(
            R.id.feedbackModalSend)!!
        val sendListener = View.OnClickListener {
            onSendClicked(ctx, location, analytics, fbLogger, netManager, dialog, realm, deviceId, listener, it)
        }
        sendView.setOnClickListener(sendListener)
        // add click listener to close button
        val closeView = dialog.findViewById<FrameLayout>(
            R.id.feedbackModalClose)!!
        closeView.setOnClickListener {
            onCloseClicked(ctx, location, analytics, fbLogger, dialog, listener, it)
        }
    }
}
