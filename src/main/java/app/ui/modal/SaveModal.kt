/*
 * Shows a non-cancelable rename dialog for a stored record and writes the new name back through a
 * Room DAO. Both show methods inflate the same layout, fill the input with the record's current
 * name and register the dialog in the application's routeCache under modalTag. Each closing click
 * vibrates through the inherited helper, calls clearBackgrounds, removes the cache entry, then
 * dismisses. A save succeeds only when the trimmed name is non-empty and no other record holds it,
 * and the caller's listener runs before the dialog closes.
 */
package app.ui.modal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import app.ads.VibrationHelper
import app.resources.ViewIds
import app.util.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import plus.talnerio.ApplicationClass
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

class SaveModal : VibrationHelper() {

    /**
     * Key used both to add and to remove the routeCache entry, so it must not change while a
     * dialog is open.
     */
    var modalTag = "SaveModal"
    /**
     * Assigned on every show call and read again inside the save handlers, so it must stay set
     * while a dialog is open.
     */
    var database: AppDatabase? = null

    fun showSaveModal(ctx: Context, coinId: Long, listener: () -> Unit) {
        val dialogView = LayoutInflater.from(ctx).inflate(R.layout.save_modal, null)
        val builder = AppHelpers.createAlertDialogBuilder(ctx, dialogView)
        builder.setCancelable(false)
        val dialog = builder.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        ApplicationClass.getInstance().routeCache[modalTag] = dialog

        FirebaseAnalytics.getInstance(ctx)
        AppEventsLogger.newLogger(ctx)

        database = AppDatabase.getInstance(ctx)
        // coinId must identify an existing row, because the name is read below through a non-null
        // assertion.
        val saveData = database!!.userCoinDao().findById(coinId)

        val inputEl = dialogView.findViewById<EditText>(ViewIds.saveModalInput)
        inputEl.setText(saveData!!.name)

        val notSaveBtn = dialogView.findViewById<FrameLayout>(ViewIds.notSaveModalBtn)
        val saveBtn = dialogView.findViewById<FrameLayout>(ViewIds.saveModalBtn)
        val close = dialogView.findViewById<ImageView>(ViewIds.saveModalClose)

        // Close and not-save share one teardown: clear drawables, drop the cache entry, dismiss,
        // with no database write and no listener call.
        close.setOnClickListener {
            vibrateIfEnabled(ctx)

            clearBackgrounds(dialogView)
            ApplicationClass.getInstance().routeCache.remove(modalTag)
            dialog.dismiss()
        }

        notSaveBtn.setOnClickListener {
            vibrateIfEnabled(ctx)

            clearBackgrounds(dialogView)
            ApplicationClass.getInstance().routeCache.remove(modalTag)
            dialog.dismiss()
        }

        saveBtn.setOnClickListener { _ ->
            vibrateIfEnabled(ctx)

            // Example: the input "  Gold " is checked and stored as "Gold", while input of only
            // spaces trims to empty and shows the empty-name toast.
            val name = inputEl.text.toString()
            val trimTitle = name.trim()
            if (trimTitle.isNotEmpty()) {
                // Number of other saves that already use this name
                val userCoinByName = database!!.userCoinDao().countByNameExceptId(coinId, name.trim())

                // A count of zero means the name is free, so the row is renamed and the listener
                // runs while the dialog is still open, then teardown follows. Any match keeps the
                // dialog open and shows the duplicate-name toast.
                if (userCoinByName <= 0L) {
                    database!!.userCoinDao().updateName(coinId, name.trim())
                    listener()

                    clearBackgrounds(dialogView)
                    ApplicationClass.getInstance().routeCache.remove(modalTag)
                    dialog.dismiss()
                } else {
                    Toast.makeText(ctx, ctx.getString(R.string.quizSaveResultExistName), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(ctx, ctx.getString(R.string.quizSaveResultEmptyName), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same flow as showSaveModal but reads and renames through lifeDao, and only the close and
     * save buttons get click handlers.
     */
    fun showMethodResultSaveModal(ctx: Context, coinId: Long, listener: () -> Unit) {
        val dialogView = LayoutInflater.from(ctx).inflate(R.layout.save_modal, null)
        val builder = AppHelpers.createAlertDialogBuilder(ctx, dialogView)
        builder.setCancelable(false)
        val dialog = builder.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        ApplicationClass.getInstance().routeCache[modalTag] = dialog

        FirebaseAnalytics.getInstance(ctx)
        AppEventsLogger.newLogger(ctx)

        database = AppDatabase.getInstance(ctx)
        val saveData = database!!.lifeDao.getById(coinId)

        val inputEl = dialogView.findViewById<EditText>(ViewIds.saveModalInput)
        inputEl.setText(saveData!!.name)

        val saveBtn = dialogView.findViewById<FrameLayout>(ViewIds.saveModalBtn)
        val close = dialogView.findViewById<ImageView>(ViewIds.saveModalClose)

        close.setOnClickListener {
            vibrateIfEnabled(ctx)

            clearBackgrounds(dialogView)
            ApplicationClass.getInstance().routeCache.remove(modalTag)
            dialog.dismiss()
        }

        saveBtn.setOnClickListener { _ ->
            vibrateIfEnabled(ctx)

            val name = inputEl.text.toString()
            val trimTitle = name.trim()
            if (trimTitle.isNotEmpty()) {
                // Number of other saves that already use this name
                val methodResultByName =
                    database!!.lifeDao.countByNameExceptId(coinId, name.trim())
                // Same rule as the coin path: a count of 0 allows the rename, and anything higher
                // keeps the dialog open.
                if (methodResultByName <= 0) {
                    database!!.lifeDao.updateName(coinId, name.trim())
                    listener()

                    clearBackgrounds(dialogView)
                    ApplicationClass.getInstance().routeCache.remove(modalTag)
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        ctx,
                        ctx.getString(R.string.quizSaveResultExistName),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.quizSaveResultEmptyName),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Removes the container and button backgrounds and the close icon before dismissal, and
     * setImageResource(0) leaves the ImageView with no drawable.
     */
    fun clearBackgrounds(dialogView: View) {
        // Any exception from a lookup or setter is caught here, so the caller's cache removal and
        // dismiss still run.
        try {
            val container = dialogView.findViewById<RelativeLayout>(ViewIds.saveModalContainer)
            container.background = null

            val close = dialogView.findViewById<ImageView>(ViewIds.saveModalClose)
            close.setImageResource(0)

            val notSaveBtn = dialogView.findViewById<FrameLayout>(ViewIds.notSaveModalBtn)
            notSaveBtn.background = null

            val saveBtn = dialogView.findViewById<FrameLayout>(ViewIds.saveModalBtn)
            saveBtn.background = null
        } catch (e: Exception) {

        }
    }
}
