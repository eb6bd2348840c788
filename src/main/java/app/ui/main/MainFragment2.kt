package app.ui.main

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ads.VibrationHelper
import app.net.NetManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

/**
 * Base of the app's screens: the connection check, the click feedback (a short vibration
 * when the user has it on) and the images a screen frees when it goes away.
 */
open class MainFragment2 : Fragment() {

    val netManager: NetManager by lazy { NetManager(requireContext()) }

    val database: AppDatabase? by lazy { AppDatabase.getInstance(requireContext()) }

    /** Vibrates on a click if the user has vibration on. */
    fun clickFeedback() {
        context?.let { VibrationHelper().vibrateIfEnabled(it) }
    }

    /** Frees what the screen holds on to; screens override it. */
    open fun releaseImages() {
    }

    override fun onDestroyView() {
        releaseImages()
        super.onDestroyView()
    }

    private var interstitialAd: InterstitialAd? = null

    /** Shows the screen's interstitial once one has loaded; the first call starts loading it. */
    fun showAd() {
        val ad = interstitialAd ?: InterstitialAd(requireContext()).also {
            it.adUnitId = getString(R.string.admob_inter)
            it.loadAd(AdRequest.Builder().build())
            interstitialAd = it
        }
        if (ad.isLoaded) ad.show()
    }

    /** Hides the soft keyboard from the fragment's window. */
    fun hideKeyboard(fragment: Fragment = this) {
        val view = fragment.view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The database, as the method-result screens name it. */
    val localDB: AppDatabase? get() = database

    /** The connection check, as the method-result screen asks for it. */
    fun getNetworkState(): NetManager = netManager

    /** Click guards of the method screens: the click feedback. */
    fun preventDoubleClick() = clickFeedback()

    fun debounceClick(fragment: Fragment) = clickFeedback()

    fun beforeNavigation(fragment: Fragment) = clickFeedback()
}
