/*
 * Shows a non-cancelable dialog that asks for an unlock code. A matching code writes a series of
 * artifact updates through the script DAO, closes the dialog and navigates to the main fragment. A
 * wrong code shows a short toast and leaves the dialog open. showScriptUnlockModal must run first:
 * it sets the shared binding and registers the dialog in routeCache under modalTag, which both
 * click handlers depend on.
 */
package app.ui.modal

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import app.ads.VibrationHelper
import app.ui.binding.ScriptUnlockCodeModalBinding
import app.util.AppHelpers
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import plus.talnerio.ApplicationClass
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

class ScriptUnlockModal : VibrationHelper() {

    var modalTag = "ScriptUnLockCodeModal"
    /**
     * Assigned only in showScriptUnlockModal, so reading it in onUnlockClick before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScriptUnlockCodeModalBinding

    fun showScriptUnlockModal(ctx: Context, activity: Activity) {
        binding = ScriptUnlockCodeModalBinding.inflate(LayoutInflater.from(ctx))
        val builder = AppHelpers.createAlertDialogBuilder(ctx, binding.root)
        // Back press and outside touches cannot close the dialog, so the two button handlers are
        // the only paths that remove its routeCache entry.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Keyed by modalTag, so showing the modal again replaces any dialog already stored under
        // that key.
        ApplicationClass.getInstance().routeCache[modalTag] = dialog

        var database: AppDatabase? = null
        // The !! throws NullPointerException if getInstance returns null.
        database = AppDatabase.getInstance(ctx)!!

        binding.button.setOnClickListener { v -> onUnlockClick(ctx, database, dialog, activity, v) }

        binding.closeButton.setOnClickListener { v -> onCancelClick(ctx, dialog, v) }

        dialog.show()
    }

    fun onUnlockClick(ctx: Context, database: AppDatabase?, dialog: AlertDialog, activity: Activity, v: View) {
        vibrateIfEnabled(ctx)

        val userEnteredCode = binding.input.text.toString()
        // On a mismatch nothing is written and the dialog stays open.
        if (AppHelpers.equalsTrimmed(userEnteredCode, "752")) {
            // The seven updates run one after another inside the click listener. If any call
            // throws, the later updates, the dismissal and the navigation are all skipped.
            database!!.scriptDao().updateArtifacts(
                3,
                1,
                1,
                3
            )

            database!!.scriptDao().updateArtifacts(
                4,
                1,
                1,
                5
            )

            database!!.scriptDao().updateArtifacts(
                5,
                1,
                1,
                5
            )

            database!!.scriptDao().updateArtifacts(
                6,
                1,
                1,
                7
            )

            database!!.scriptDao().updateArtifacts(
                7,
                1,
                1,
                7
            )

            database!!.scriptDao().updateArtifacts(
                8,
                1,
                1,
                10
            )

            database!!.scriptDao().updateArtifacts(
                9,
                1,
                1,
                10
            )

            ApplicationClass.getInstance().routeCache.remove(modalTag)
            dialog.dismiss()

            // The cast throws ClassCastException if the activity is not an AppCompatActivity.
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.mainFragment, null)
        } else {
            Toast.makeText(ctx, ctx.getString(R.string.scriptUnlockIncorrectCodeMessage), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same cleanup as the success path, but with no database writes or navigation.
     */
    fun onCancelClick(ctx: Context, dialog: AlertDialog, v: View) {
        vibrateIfEnabled(ctx)

        ApplicationClass.getInstance().routeCache.remove(modalTag)
        dialog.dismiss()
    }
}
