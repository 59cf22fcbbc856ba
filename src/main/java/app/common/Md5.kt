/*
 * Returns the lowercase hex MD5 of the string's UTF-8 bytes as 32 characters, or an empty string
 * if MD5 is unavailable.
 */
package app.common

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun md5(value: String): String {
    return try {
        val md5Digest = MessageDigest.getInstance("MD5")
        md5Digest.update(value.toByteArray())
        val digest = md5Digest.digest()
        val sb = StringBuilder()
        for (b in digest) {
            var s = Integer.toHexString(b.toInt() and 0xff)
            // Pads single hex digits: byte 10 gives "a", padded to "0a"; byte -1 masks to 255 and
            // gives "ff".
            while (s.length < 2) s = "0$s"
            sb.append(s)
        }
        sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        ""
    }

}
