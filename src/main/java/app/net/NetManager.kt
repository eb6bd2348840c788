/*
 * Answers from the connectivity service's active network: null when that service or an active
 * network is missing, otherwise whether it is connected.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device is online. */
class NetManager(private val context: Context) {

    fun isConnected(): Boolean? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected
    }
}
