/*
 * Converts date strings from the service formats into display text. Each converter parses the
 * input with the given pattern, using ISO_DATE_TIME instead when the pattern is
 * SERVICE_DATE_FORMAT, and then formats the result. Display output uses the Thai locale and the
 * Thai Buddhist calendar, so years appear 543 higher. A null input or pattern gives an empty
 * string, while text that doesn't match the pattern throws DateTimeParseException.
 */
package m.sanook.com.utility

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.chrono.ThaiBuddhistChronology
import java.time.format.DateTimeFormatter
import java.util.Locale

import m.sanook.com.R

object DateTimeUtilsNew {
    const val FULL_DATE: String = "dd MMMM yyyy"
    const val SHORT_DATE: String = "dd MMM yyyy"
    /**
     * Thai characters pass through these patterns as literal text, because only ASCII letters are
     * pattern symbols.
     */
    const val SHORT_TIME: String = "(HH:mm น.)"
    const val SHORT_DATE_SHORT_TIME_FORMAT: String = "dd MMM yy (HH:mm น.)"
    const val SIMPLE_DATE_TIME: String = "วันที่ dd MMMM yyyy เวลา HH:mm น."
    const val SERVICE_DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss"
    const val DEFAULT_DATE_FORMAT: String = "yyyy-MM-dd"
    const val SERVICE_DATE_TIME_FORMAT: String = "yyyy-MM-dd HH:mm:ss"

    /**
     * Both read the device clock on each access and keep Gregorian years.
     */
    val currentDate:String get() {return LocalDateTime.now().format(DateTimeFormatter.ofPattern(DEFAULT_DATE_FORMAT))}
    val currentDateTime:String get() {return LocalDateTime.now().format(DateTimeFormatter.ofPattern(SERVICE_DATE_TIME_FORMAT))}

    fun getSimpleDateTime(inputDateFormat: String?, format: String?): String {
        if (inputDateFormat != null && format != null) {
            var formatter = DateTimeFormatter.ofPattern(format)
            if (format == SERVICE_DATE_FORMAT)
                // ISO_DATE_TIME also accepts an optional offset such as +07:00, which the plain
                // pattern would reject.
                formatter = DateTimeFormatter.ISO_DATE_TIME
            // A date-only pattern such as DEFAULT_DATE_FORMAT throws here, because LocalDateTime
            // needs a time.
            val localDateTime = LocalDateTime.parse(inputDateFormat, formatter)
            return localDateTime.format(
                DateTimeFormatter.ofPattern(SIMPLE_DATE_TIME)
                    .withLocale(Locale("th"))
                    .withChronology(ThaiBuddhistChronology.INSTANCE)
            )
        }
        return ""
    }

    fun getFormatNormal(inputDateFormat: String?, format: String?, isTime: Boolean): String {
        if (inputDateFormat != null && format != null) {
            var inputDateFormat = inputDateFormat
            var formatter = DateTimeFormatter.ofPattern(format)
            if (format == SERVICE_DATE_FORMAT)
                formatter = DateTimeFormatter.ISO_DATE_TIME
            val localDateTime = LocalDateTime.parse(inputDateFormat, formatter)
            // Parsed again as a date alone so it can be compared with today while ignoring the
            // time.
            val localDate = LocalDate.parse(inputDateFormat, formatter)
            val formatTime = DateTimeFormatter.ofPattern(SHORT_TIME)
            val formatDate = DateTimeFormatter.ofPattern(SHORT_DATE)
            val formatCombine = DateTimeFormatter.ofPattern(SHORT_DATE_SHORT_TIME_FORMAT)
            // LocalDate.now() uses the device's default zone, so "today" follows the device clock.
            if (localDate == LocalDate.now()) {
                if (isTime) {
                    // For today, the result is the localized today label, with the short time
                    // added when isTime is set.
                    inputDateFormat = ResourceUtils.getString(R.string.today) + " " + localDateTime.format(formatTime)
                } else {
                    inputDateFormat = ResourceUtils.getString(R.string.today)
                }
            } else {
                // Other days get the two-digit Buddhist year, with the time in parentheses only
                // when isTime is set.
                return localDateTime.format(
                    (if(isTime) formatCombine else formatDate)
                        .withLocale(Locale("th"))
                        .withChronology(ThaiBuddhistChronology.INSTANCE)
                )
            }
            return inputDateFormat
        }
        return ""
    }

    fun getDate(inputDateFormat: String?, format: String?): String {
        if (inputDateFormat != null && format != null) {
            var formatter = DateTimeFormatter.ofPattern(format)
            if (format == SERVICE_DATE_FORMAT)
                formatter = DateTimeFormatter.ISO_DATE_TIME
            val localDateTime = LocalDateTime.parse(inputDateFormat, formatter)
            // Drops the time and keeps the Gregorian year, giving only year, month and day.
            return localDateTime.format(DateTimeFormatter.ofPattern(DEFAULT_DATE_FORMAT))
        }
        return ""
    }

    fun getFullDate(inputDateFormat: String?, format: String?): String {
        if (inputDateFormat != null && format != null) {
            var formatter = DateTimeFormatter.ofPattern(format)
            if (format == SERVICE_DATE_FORMAT)
                formatter = DateTimeFormatter.ISO_DATE_TIME
            val localDateTime = LocalDateTime.parse(inputDateFormat, formatter)
            // Gives the full Thai month name and the four-digit Buddhist year, without the time.
            return localDateTime.format(
                DateTimeFormatter.ofPattern(FULL_DATE)
                    .withLocale(Locale("th"))
                    .withChronology(ThaiBuddhistChronology.INSTANCE)
            )
        }

        return ""
    }

    fun getFormatReadPage(inputDateFormat: String?, format: String?): String {
        if (inputDateFormat != null && format != null) {
            var formatter = DateTimeFormatter.ofPattern(format)
            if (format == SERVICE_DATE_FORMAT)
                formatter = DateTimeFormatter.ISO_DATE_TIME

            // Unlike getFormatNormal, this always includes the time and never uses the today
            // label.
            return LocalDateTime
                .parse(inputDateFormat, formatter)
                .format(DateTimeFormatter.ofPattern(SHORT_DATE_SHORT_TIME_FORMAT)
                    .withLocale(Locale("th"))
                    .withChronology(ThaiBuddhistChronology.INSTANCE))
        }
        return ""
    }
}
