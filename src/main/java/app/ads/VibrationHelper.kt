/*
 * Vibrates the device with a short one-shot pulse, either unconditionally or only when this
 * device's stored user has vibration enabled. vibrateIfEnabled opens the default Realm into the
 * shared realm field, finds the User whose deviceId equals the secure Android ID, and vibrates
 * only when isVibro is 1. vibrateDefault skips that lookup.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import app.settings.model.User
import io.realm.Realm

open class VibrationHelper {

    open lateinit var realm: Realm

    @JvmOverloads
    fun vibrateIfEnabled(ctx: Context, duration: Long = 35) {
        // A User row with this device's ID must exist, or the !! below throws.
        realm = Realm.getDefaultInstance()

        //get device id
        val deviceId: String =
            Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)

        //process user
        val user = realm.where(User::class.java)
            .equalTo(
                "deviceId",
                deviceId
            )
            .findFirst()!!

        //vibrate, if user enabled vibration
        if (user.isVibro == 1) {
            (ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                .apply {
                    //vibration since VERSION_CODES.O
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        // API 26 and later takes a VibrationEffect; older releases fall back to
                        // the plain duration overload.
                        vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
                    else
                        vibrate(duration)
                }
        }

    }

    @JvmOverloads
    fun vibrateDefault(ctx: Context, duration: Long = 35) {
        (ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).apply {

            //vibration since VERSION_CODES.O
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            else
                vibrate(duration)

        }
    }
}
