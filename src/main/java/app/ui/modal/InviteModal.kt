/*
 * Shows an invite dialog whose buttons share a Play Store link carrying the current user's hash as
 * a referrer value. showInviteModal must run first: it inflates the layout, shows the dialog,
 * stores it in the application-wide routeCache under modalTag and binds each button to a private
 * handler. Every share handler follows the same path: vibrate, log the press to Firebase and to
 * the Facebook event logger, then hand the link to the clipboard, Facebook's share dialog, a
 * WhatsApp or Viber intent, or the system chooser. The close handler is the only code here that
 * removes the routeCache entry and dismisses the dialog.
 */
package app.ui.modal

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ads.VibrationHelper
import app.resources.ViewIds
import app.settings.model.User
import app.util.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import plus.talnerio.ApplicationClass
import plus.talnerio.R
import java.util.Locale

/**
 * Inherits vibrateIfEnabled from VibrationHelper, and every click handler calls it before doing
 * anything else.
 */
class InviteModal : VibrationHelper() {
    /**
     * Key for the dialog in routeCache; because it is a var, changing it after showInviteModal
     * would make onCloseClick remove a different key and leave the stored dialog behind.
     */
    var modalTag = "InviteModal"
    private fun onCloseClick(ctx: Context, alertDialog: AlertDialog, view: View) {
        vibrateIfEnabled(ctx)
        // The cache entry is removed before dismissing, so after a close routeCache no longer
        // points at this dialog.
        ApplicationClass.getInstance().routeCache.remove(modalTag)
        alertDialog.dismiss()
    }

    private fun onCopyClick(ctx: Context, firebaseAnalytics: FirebaseAnalytics, logger: AppEventsLogger, activity: Activity, user: User, view: View) {
        vibrateIfEnabled(ctx)
        // The same press is logged twice: to Firebase as SELECT_CONTENT with the bundle built
        // here, and to Facebook with a value of 1.0.
        AppHelpers.bundleTwoStrings("press_share", "copy", "content_type", "copy").also {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it)
        }
        logger.logEvent("press_share_copy", 1.0)

        val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The user's hash is appended after "mark_share-uh_" inside the URL-encoded referrer
        // value, so a hash of abc makes the link end in "mark_share-uh_abc".
        val clip = ClipData.newPlainText("Copied Text", "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_content%3Dmark_share-uh_${user.hash}")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(ctx, ctx.getString(R.string.shareTextToast), Toast.LENGTH_SHORT).show()
    }

    private fun onFacebookClick(ctx: Context, firebaseAnalytics: FirebaseAnalytics, logger: AppEventsLogger, activity: Activity, user: User, view: View) {
        vibrateIfEnabled(ctx)
        AppHelpers.bundleTwoStrings("press_share", "fb", "content_type", "fb").also {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it)
        }
        logger.logEvent("press_share_fb", 1.0)
        // ShareDialog is built from the activity rather than ctx, because it is shown over that
        // activity.
        val shareDialog: ShareDialog = ShareDialog(activity)
        val builder = ShareLinkContent.Builder()
        builder.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_content%3Dmark_share-uh_${user.hash}"))
        shareDialog.show(builder.build())
    }

    private fun onWhatsAppClick(ctx: Context, firebaseAnalytics: FirebaseAnalytics, logger: AppEventsLogger, user: User, view: View) {
        vibrateIfEnabled(ctx)
        AppHelpers.bundleTwoStrings("press_share", "wa", "content_type", "wa").also {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it)
        }
        logger.logEvent("press_share_wa", 1.0)
        val intent: Intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        val pm: PackageManager = ctx.packageManager
        // Lists every activity that accepts a plain-text ACTION_SEND; when this list is empty the
        // method ends silently with no toast.
        val matches: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        if (!matches.isEmpty()) {
            var found: Boolean = false
            // Share through the first installed WhatsApp activity
            for (info in matches) {
                // A match is a lowercase package name or activity class name containing the
                // substring; the break means only the first match in query order is used.
                if (info.activityInfo.packageName.lowercase(Locale.getDefault()).contains("com.whatsapp") || info.activityInfo.name.lowercase(Locale.getDefault()).contains("com.whatsapp")) {
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_content%3Dmark_share-uh_" + user.hash )
                    // Setting the package limits the chooser to activities of that one app.
                    intent.setPackage(info.activityInfo.packageName)
                    found = true
                    ctx.startActivity(Intent.createChooser(intent, "Select"))
                    break
                }
            }
            // The not-found toast appears only when some share target exists but none of them
            // matched.
            if (!found) {
                Toast.makeText(ctx, ctx.getString(R.string.shareWhatsAppNotFound), Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun onViberClick(ctx: Context, firebaseAnalytics: FirebaseAnalytics, logger: AppEventsLogger, user: User, view: View) {
        vibrateIfEnabled(ctx)

        AppHelpers.bundleTwoStrings("press_share", "vb", "content_type", "vb").also {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it)
        }
        logger.logEvent("press_share_vb", 1.0)
        val intent: Intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        val pm: PackageManager = ctx.packageManager
        val matches: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
        if (!matches.isEmpty()) {
            var found: Boolean = false
            // Share through the first installed Viber activity
            for (info in matches) {
                // Same matching as the WhatsApp handler, using the Viber package substring and its
                // own not-found message.
                if (info.activityInfo.packageName.lowercase(Locale.getDefault()).contains("com.viber.voip") || info.activityInfo.name.lowercase(Locale.getDefault()).contains("com.viber.voip")) {
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_content%3Dmark_share-uh_" + user.hash )
                    intent.setPackage(info.activityInfo.packageName)
                    found = true
                    ctx.startActivity(Intent.createChooser(intent, "Select"))
                    break
                }
            }
            if (!found) {
                Toast.makeText(ctx, ctx.getString(R.string.shareViberNotFound), Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun onMoreClick(ctx: Context, firebaseAnalytics: FirebaseAnalytics, logger: AppEventsLogger, user: User, activity: Activity, view: View) {
        vibrateIfEnabled(ctx)

        AppHelpers.bundleTwoStrings("press_share", "more", "content_type", "more").also {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it)
        }
        logger.logEvent("press_share_more", 1.0)
        // Unlike the WhatsApp and Viber handlers, no package is set, so the chooser offers every
        // app that accepts plain text.
        val text = "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_content%3Dmark_share-uh_${user.hash}"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        // The link itself is passed as the chooser title.
        activity.startActivity(Intent.createChooser(shareIntent, text))
    }
    fun showInviteModal(ctx: Context, activity: Activity, user: User) {
        // Inflated with a null parent, so the dialog builder supplies the container.
        val view: View = LayoutInflater.from(ctx).inflate(R.layout.invite_modal, null)
        val dialog: AlertDialog.Builder = AppHelpers.createAlertDialogBuilder(ctx, view)
        // With cancelling off, back presses and outside taps do not close the dialog, so the close
        // icon remains the path that also clears the routeCache entry.
        dialog.setCancelable(false)
        val alertDialog: AlertDialog = dialog.show()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Stored only after show() returns, so the cached value is always a dialog that has
        // already been shown.
        ApplicationClass.getInstance().routeCache[modalTag] = alertDialog
        // The flag-taking fromHtml overload exists from API 24; older devices fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            view.findViewById<TextView>(ViewIds.inviteText).setText(Html.fromHtml(ctx.getString(R.string.inviteText), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
        } else {
            view.findViewById<TextView>(ViewIds.inviteText).setText(Html.fromHtml(ctx.getString(R.string.inviteText)), TextView.BufferType.SPANNABLE)
        }

        // A single Firebase instance and Facebook logger are created per dialog and captured by
        // all the button lambdas below.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        val logger = AppEventsLogger.newLogger(ctx)
        // Logs the dialog's opening as a SELECT_CONTENT event before any button can be pressed.
        AppHelpers.bundleTwoStrings("modal", "card_modal_storage1", "content_type", "card_modal_storage1").also {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it);
        }
        // The close listener captures this alertDialog, so each shown dialog dismisses itself
        // rather than whatever routeCache holds at that moment.
        view.findViewById<ImageView>(ViewIds.inviteClose).setOnClickListener { v -> onCloseClick(ctx, alertDialog, v) }
        view.findViewById<FrameLayout>(ViewIds.inviteCopyBtn).setOnClickListener { v ->
            onCopyClick(ctx, firebaseAnalytics, logger, activity, user, v)
        }
        view.findViewById<FrameLayout>(ViewIds.inviteFb).setOnClickListener { v -> onFacebookClick(ctx, firebaseAnalytics, logger, activity, user, v)}
        view.findViewById<FrameLayout>(ViewIds.inviteWa).setOnClickListener { v -> onWhatsAppClick(ctx, firebaseAnalytics, logger, user, v) }
        view.findViewById<FrameLayout>(ViewIds.inviteVb).setOnClickListener { v -> onViberClick(ctx, firebaseAnalytics, logger, user, v) }
        // Unlike the WhatsApp and Viber buttons, this one also receives the activity, which starts
        // the chooser.
        view.findViewById<FrameLayout>(ViewIds.inviteMore).setOnClickListener { v -> onMoreClick(ctx, firebaseAnalytics, logger, user, activity, v)
        }
    }
}
