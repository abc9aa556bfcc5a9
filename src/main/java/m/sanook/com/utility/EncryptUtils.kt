/*
 * Computes the MD5 digest of a string's bytes and renders it as lowercase hex, or returns an empty
 * string if MD5 is unavailable.
 */
package m.sanook.com.utility

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object EncryptUtils {

    @JvmStatic
    fun generateMD5(s: String): String {
        try {
            val md5Hash = MessageDigest.getInstance("MD5")
            md5Hash.update(s.toByteArray())

            val byteData = md5Hash.digest()
            val hexString = StringBuilder()
            for (aByteData in byteData) {
                // Masking maps each byte to 0 to 255 and padding keeps two digits: byte -1 gives
                // "ff" and byte 10 gives "0a", so a digest yields 32 characters.
                var hex = Integer.toHexString(0xff and aByteData.toInt())
                while (hex.length < 2) {
                    hex = "0$hex"
                }
                hexString.append(hex)
            }

            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }
}
