/*
 * Posts a JSON string to an API address on a background coroutine and calls the listener on the
 * main thread only when the server answers HTTP 200 with a body whose result field equals
 * "successful". The send method returns at once. Any other status, an IOException or a different
 * result leaves the listener uncalled, so callers get no failure signal.
 */
package gartebex.request

import app.util.AppHelpers
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

object HttpHelper {
    fun send(urlString: String, json: String, listener: () -> Unit) {
        // Dispatchers.Default keeps the blocking connection work off the caller's thread.
        GlobalScope.launch(Dispatchers.Default) {
            try {
            val connection = URL(AppHelpers.apiBase(urlString)).openConnection()
            with(connection as HttpURLConnection) {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Accept", "application/json")
                doInput = true
                doOutput = true

                val wr = OutputStreamWriter(outputStream)
                wr.write(json)
                wr.flush()

                // Reading responseCode sends the written body and blocks until the server's status
                // arrives.
                if (responseCode == 200) {
                    val response = inputStream.bufferedReader().use { it.readText() }
                    // the response is checked and the listener called on the main thread
                    withContext(Dispatchers.Main) {
                        if (Gson().fromJson(response, Response::class.java).result == "successful") {
                            listener()
                        }
                    }
                }
            }
            } catch (e: IOException) {
                // request not delivered; the listener is not called
            }
        }
    }
}
