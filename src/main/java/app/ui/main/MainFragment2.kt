package app.ui.main

import androidx.fragment.app.Fragment
import app.net.NetManager

/**
 * Base of the app's screens: the connection check and the images a screen frees when it goes away.
 */
open class MainFragment2 : Fragment() {

    val netManager: NetManager by lazy { NetManager(requireContext()) }

    /** Frees what the screen holds on to; screens override it. */
    open fun releaseImages() {
    }

    override fun onDestroyView() {
        releaseImages()
        super.onDestroyView()
    }
}
