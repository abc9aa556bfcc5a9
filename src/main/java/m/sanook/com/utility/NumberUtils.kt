/*
 * Formats numeric strings for display in grouped fixed-decimal form and in a compact form with K,
 * M or B suffixes. Only numberFormatDouble absorbs bad input; the others let parse exceptions
 * reach the caller.
 */
package m.sanook.com.utility

import java.text.DecimalFormat
import kotlin.math.pow

object NumberUtils {

    private val suffixes = charArrayOf('k', 'm', 'b', 't')

    @JvmStatic
    fun numberFormatDouble(number: String?): String {
        return try {
            val parseDouble = number!!.toDouble()
            // Groups thousands with exactly two decimals using the default locale's symbols, so
            // "1234.5" gives "1,234.50"; null or unparsable input gives "0.00".
            DecimalFormat("###,###,##0.00").format(parseDouble)
        } catch (e: Exception) {
            "0.00"
        }
    }

    fun numberFormatInt(number: String): String {
        val parseDouble = number.toDouble()
        return DecimalFormat("###,###,##0").format(parseDouble)
    }

    @JvmStatic
    fun koolFormat(numberR: String): String {
        val numberInt = numberR.toInt()
        val suffix = arrayOf("K", "M", "B", "T")

        var display: String
        // The floor of log10 picks the power of ten. Negative input gives NaN, which converts to
        // 0, so it is shown unchanged.
        var size = if (numberInt != 0) Math.log10(numberInt.toDouble()).toInt() else 0

        // Round the exponent down to a multiple of three
        if (size >= 3) {
            while (size % 3 != 0) {
                size -= 1
            }
        }

        val notation = 10.toDouble().pow(size.toDouble())
        // Example: 1550 gives size 3 and 1.55, floored to one decimal as 1.5, so "1.5K"; 2000
        // gives "2.0K", which the replace trims to "2K". Int input stays below 10^10, so B is the
        // largest suffix reached.
        display = if (size >= 3) (Math.floor((numberInt / notation).toDouble() * 10) / 10.toDouble()).toString() + suffix[(size/3)-1] else numberInt.toString() + ""

        return display.replace(".0","")
    }

    private fun coolFormat(n: Double, iteration: Int): String {
        val d = n.toLong() / 100 / 10.0
        val isRound = d * 10 % 10 == 0.0//true if the decimal part is equal to 0 (then it's trimmed anyway)
        return if (d < 1000) (if (!(d > 99.9 || isRound || !isRound && d > 9.99)) "" + d else (d.toInt() * 10 / 10).toString()) +
                "" + suffixes[iteration] else coolFormat(d, iteration + 1)
    }
}
