/*
 * A callable that records the gender as man: it sets the isSetUserGender and userGender
 * preferences and sends an Amplitude identify with the same value.
 */
package plus.talnerio.fragment.telvomex

import app.resources.Prefs
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify

object SetManGender : () -> Unit {

    override fun invoke() {
        Prefs.putBoolean("isSetUserGender", true)
        Prefs.putString("userGender", "man")
        val identify = Identify()
        identify.set("gender", "man")
        Amplitude.getInstance().identify(identify)
    }
}
