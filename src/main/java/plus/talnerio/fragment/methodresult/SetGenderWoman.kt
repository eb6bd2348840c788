/*
 * Stores woman as the user gender in analytics prefs, with its set flag, then passes a $set gender
 * update to d_2.
 */
package plus.talnerio.fragment.methodresult

import f.a.a.d_2
import f.a.a.t
import app.resources.Prefs

object SetGenderWoman : () -> Unit {
  override fun invoke() {
    Prefs.analytics.setBoolean("isSetUserGender", true)
    Prefs.analytics.setString("userGender", "woman")
    val identify: t = t()
    identify.a("\$set", "gender", "woman")
    d_2.a().c(identify)
  }
}
