/*
 * Records "man" as the user's gender: it marks the gender as set and stores the value in Prefs,
 * then sends the same value to Amplitude as a user property.
 */
package plus.talnerio.fragment.quiz

import app.resources.Prefs
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify

object SetGenderManAction : () -> Unit {
    override fun invoke() {
        Prefs.putBoolean("isSetUserGender", true)
        Prefs.putString("userGender", "man")
        val identify = Identify().set("gender", "man")
        Amplitude.getInstance().identify(identify)
    }
}
