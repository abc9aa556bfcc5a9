/*
 * String helpers for URL encoding, query-string parsing into maps, date checking, MD5 hex hashing,
 * file names from URLs and minute/second formatting. Each function stands alone on this object and
 * needs no call order. The three string-based query parsers share TXT_EMPTY as the value for keys
 * without one, and both duration formatters pad through twoDigitString. Those string parsers catch
 * any exception, print it, and return whatever pairs were stored before it.
 */
package m.sanook.com.utility

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.R

object StringUtils {
    private const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd"
    const val TXT_EMPTY = ""

    @Throws(UnsupportedEncodingException::class)
    fun Encode_UTF8(keyword: String?): String {
        // URLEncoder turns spaces into '+' and a literal '+' into %2B, so only spaces become %20
        // here; "a b+c" gives "a%20b%2Bc".
        val text = URLEncoder.encode(keyword, "utf-8")
        return text.replace("+", "%20")
    }

    val characterBetweenText: String
        get() = ResourceUtils.getString(R.string.character_between_text)

    /* Helper functions */
    @JvmStatic
    fun isEmpty(s: String?): Boolean {
        return s == null || s.isEmpty()
    }

    /** Joins the list items with the separator text from resources. */
    fun listToString(listData: List<String>?): String {
        // For ["a","b"] the result is "a", the resource separator, then "b"; an empty list gives
        // "".
        return StreamSupport.stream(listData).collect(Collectors.joining(characterBetweenText))
    }

    /**
     * summary
     * check date by format
     * /summary
     * param predicate
     * return
     */
    @JvmStatic
    fun isDate(predicate: String?): Boolean {
        var check = false
        if (predicate == null) return check
        val date = SimpleDateFormat(SIMPLE_DATE_FORMAT)
        try {
            // Non-lenient parsing rejects out-of-range fields such as 2021-02-30 instead of
            // rolling them into March. parse(String) only needs a leading match, so
            // "2021-02-03abc" still returns true.
            date.isLenient = false
            date.parse(predicate)
            check = true
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return check
    }

    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                    .getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()
            // Create Hex String
            val hexString = StringBuffer()
            for (i in messageDigest.indices) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff". Byte
                // 10 gives "a", which the loop pads to "0a", making the result 32 hex characters.
                var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when MD5 is unavailable.
        return ""
    }

    @JvmStatic
    fun isFileDocumentURL(inputStr: String): Boolean {
        if (isEmpty(inputStr)) {
            return false
        }
        val fileExtension =
                ArrayList(listOf(*ResourceUtils.getStringArray(R.array.filenameExtension)))

        // True when any resource entry occurs anywhere in the lowercased input, not only at its
        // end. The entries themselves are not lowercased.
        return StreamSupport.stream(fileExtension)
                .parallel().anyMatch { s -> inputStr.lowercase(Locale.getDefault()).contains(s!!) }
    }

    @Throws(URISyntaxException::class)
    @JvmStatic
    fun getDomainName(url: String?): String {
        val uri = URI(url)
        return uri.scheme + "://" + uri.host
    }

    fun replaceURL(title: String?): String {
        // "a.b" becomes "a. b".
        return title!!.replace(".", ". ")
    }

    fun isNumeric(str: String): Boolean {
        return try {
            // parseDouble also accepts forms such as "NaN", "1e3" and surrounding whitespace, so
            // those count as numeric.
            java.lang.Double.parseDouble(str)
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URL): Map<String, List<String?>> {
        val query_pairs = LinkedHashMap<String, MutableList<String?>>()
        val query = url.query ?: return query_pairs
        // If the URL has no query, url.query is null and the empty map is returned.
        val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (pair in pairs) {
            var idx = pair.indexOf("=")
            // When '=' is missing or first, the whole pair is the key, left undecoded.
            val key = if (idx > 0) URLDecoder.decode(pair.substring(0, idx), "UTF-8") else pair
            if (!query_pairs.containsKey(key)) {
                query_pairs[key] = LinkedList()
            }
            // ++idx steps past '='. "a=" and a bare "a" both store null, so "a=1&a=2&b" gives
            // {a:[1,2], b:[null]}.
            val value = if (idx > 0 && pair.length > ++idx)
                URLDecoder.decode(pair.substring(idx), "UTF-8")
            else
                null
            query_pairs[key]!!.add(value)
        }
        return query_pairs
    }

    fun splitQueryString(url: String): Map<String, String> {
        val answer = LinkedHashMap<String, String>()
        try {
            // keys[1] is the text between the first and second '?'. With no '?' the index throws
            // and the empty map is returned. Values are not URL-decoded, and a repeated key keeps
            // its last value.
            val keys = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val answerSplit = keys[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            StreamSupport.stream(listOf(*answerSplit)).forEach { item ->
                val keySplit = item.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A pair without '=' or with an empty value has no second element, so it is
                // stored with an empty value.
                answer.put(keySplit[0], keySplit.getOrElse(1) { TXT_EMPTY })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return answer
    }

    @JvmStatic
    fun splitQueryNonWeb(queryString: String): Map<String, String> {
        val answer = LinkedHashMap<String, String>()
        try {
            // Same pair parsing as splitQueryString, but the whole input is treated as the query.
            val answerSplit = queryString.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            StreamSupport.stream(listOf(*answerSplit)).forEach { item ->
                val keySplit = item.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                answer.put(keySplit[0], keySplit.getOrElse(1) { TXT_EMPTY })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return answer
    }

    /** Parses the key=value pairs in the second ':'-separated part of url. */
    @JvmStatic
    fun splitQuery(url: String?): Map<String, String> {
        val answer = LinkedHashMap<String, String>()
        try {
            // "scheme:a=1&b=2" gives {a:1, b:2}. A null url makes !! throw, and the catch turns
            // that into an empty map.
            val keys = url!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val answerSplit = keys[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            StreamSupport.stream(listOf(*answerSplit)).forEach { item ->
                val keySplit = item.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                answer.put(keySplit[0], keySplit.getOrElse(1) { TXT_EMPTY })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return answer
    }

    /**
     * summary
     * Get name of file from url
     * /summary
     * param url
     * return
     */
    @JvmStatic
    fun getFileNameFromURL(url: String?): String {
        if (url == null) return ""
        try {
            val resource = URL(url)
            val host: String = resource.host
            if (host.length > 0 && url.endsWith(host)) return ""
        } catch (e: MalformedURLException) {
            return ""
        }

        val startIndex = url.lastIndexOf('/') + 1
        val length = url.length
        var lastQMPos = url.lastIndexOf('?')
        lastQMPos = if (lastQMPos == -1) length else lastQMPos
        var extensionPos = url.lastIndexOf('.')
        extensionPos = if (extensionPos < startIndex) length else extensionPos
        val filenameEndIndex = Math.min(length, lastQMPos)
        return url.substring(startIndex, Math.min(filenameEndIndex, extensionPos))
    }

    /**
     * summary
     * check special characters for reg ex
     * /summary
     * param string
     * return
     */
    fun replaceSpecialCharacter(string: String): String {
        val p = arrayOf(".")
        val pp = p[0]
        // Only '.' is escaped: "a.b" becomes "a\.b".
        return string.replace(pp, "\\$pp")
    }

    fun getDurationString(seconds: Int): String {
        // Hours are dropped: 3725 seconds gives minutes 2 and seconds 5, so "02.05" plus the unit
        // text.
        val minutes = seconds % 3600 / 60
        val seconds = seconds % 60

        return twoDigitString(minutes) + "." + twoDigitString(seconds) + " นาที"
    }

    fun getDuration(seconds: Int): String {
        val minutes = seconds % 3600 / 60
        val seconds = seconds % 60

        // 3725 gives "02:05".
        return twoDigitString(minutes) + ":" + twoDigitString(seconds)
    }

    private fun twoDigitString(number: Int): String {
        return when {
            // Values 0..9 get a leading zero, so 5 gives "05"; 10..59 are unchanged.
            number == 0 -> "00"
            number / 10 == 0 -> "0$number"
            else -> number.toString()
        }
    }
}
