package m.sanook.com.widget.readpageHybridWidget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads an image on the IO dispatcher and decodes the response stream into a Bitmap, printing
 * the stack trace and returning null when any step throws.
 */
suspend fun getBitmapFromURL(src: String): Bitmap? = withContext(Dispatchers.IO) {
    try {
        val url = URL(src)
        // A URL not served over HTTPS fails this cast with ClassCastException, which the catch
        // turns into null.
        val connection: HttpsURLConnection = url.openConnection() as HttpsURLConnection
        connection.doInput = true
        connection.connect()
        val inputStream: InputStream = connection.inputStream
        BitmapFactory.decodeStream(inputStream)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
