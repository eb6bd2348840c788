/*
 * A callable that records the gender as woman: it sets the isSetUserGender and userGender
 * preferences and sends an Amplitude identify with that gender value.
 */
package plus.talnerio.fragment.telvomex

import app.resources.Prefs
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify

object SetWomanGender : () -> Unit {

    override fun invoke() {
        Prefs.putBoolean("isSetUserGender", true)
        Prefs.putString("userGender", "woman")
        val identify = Identify()
        identify.set("gender", "woman")
        Amplitude.getInstance().identify(identify)
    }
}
