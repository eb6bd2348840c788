package app.ui.modal

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import app.ads.VibrationHelper
import app.ui.binding.ScriptUnlockCodeModalBinding
import app.util.AppHelpers
import e.b.k.h_2
import plus.talnerio.ApplicationClass
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

class ScriptUnlockModal : VibrationHelper() {

    var modalTag = "ScriptUnLockCodeModal"
    lateinit var binding: ScriptUnlockCodeModalBinding

    fun showScriptUnlockModal(ctx: Context, activity: Activity) {
        binding = ScriptUnlockCodeModalBinding.inflate(LayoutInflater.from(ctx))
        val builder = AppHelpers.createAlertDialogBuilder(ctx, binding.root)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        ApplicationClass.getInstance().routeCache[modalTag] = dialog

        var database: AppDatabase? = null
        database = AppDatabase.getInstance(ctx)!!

        binding.unlockCodeBtn.setOnClickListener {
            vibrateIfEnabled(ctx)

            val userEnteredCode = binding.input.text.toString()
            if (AppHelpers.equalsTrimmed(userEnteredCode, "752")) {
                database!!.settingsDao.unlockScript(
                    3,
                    1,
                    1,
                    3
                )

                database!!.settingsDao.unlockScript(
                    4,
                    1,
                    1,
                    5
                )

                database!!.settingsDao.unlockScript(
                    5,
                    1,
                    1,
                    5
                )

                database!!.settingsDao.unlockScript(
                    6,
                    1,
                    1,
                    7
                )

                database!!.settingsDao.unlockScript(
                    7,
                    1,
                    1,
                    7
                )

                database!!.settingsDao.unlockScript(
                    8,
                    1,
                    1,
                    10
                )

                database!!.settingsDao.unlockScript(
                    9,
                    1,
                    1,
                    10
                )

                ApplicationClass.getInstance().routeCache.remove(modalTag)
                dialog.dismiss()

                AppHelpers.navigateToDestination(activity as h_2, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.mainFragment, null)
            } else {
                Toast.makeText(ctx, ctx.getString(R.string.scriptUnlockIncorrectCodeMessage), Toast.LENGTH_SHORT).show()
            }
        }

        binding.unlockCancelBtn.setOnClickListener {
            vibrateIfEnabled(ctx)

            ApplicationClass.getInstance().routeCache.remove(modalTag)
            dialog.dismiss()
        }
    }
}
