/*
 * Holds one lottery draw's results: Gson fills the annotated fields from JSON, and the object
 * travels between Android components as a Parcelable. After parsing, callers run
 * setArrayPrizeFirst3 to turn the raw first-three value into a list, and may run removeEmptyPrize
 * to drop blank last-three entries. Adapter code reads the size and position methods to lay the
 * second to fifth prize groups out as one flat row list, then calls getPrize for each row.
 * searchPrize compares a ticket number against every group and builds the text the result screen
 * shows. The date and title getters format createDate, which may hold the literal "latest" instead
 * of a timestamp.
 */
package m.sanook.com.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import m.sanook.com.R
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DateTimeUtilsNew
import m.sanook.com.utility.ResourceUtils
import m.sanook.com.utility.StringUtils

/**
 * Equality uses only entryId, so two draws with the same id count as equal even if their prize
 * lists differ.
 */
open class LottoDataModel : SpecialDataModel, Parcelable {
    @SerializedName("entry_id")
    var entryId: String? = null
    @SerializedName("url_title")
    var urlTitle : String? = null
    @SerializedName("url_short")
    @JvmField
    var urlShort: String? = null
    @SerializedName("thumbnail")
    var thumbnail: String? = null
    @SerializedName("prize_group1")
    var prizeGroup1: String? = null
    @SerializedName("prize_group2")
    var prizeGroup2: String? = null
    @SerializedName("prize_1")
    @JvmField
    var prize1: String? = null
    @SerializedName("prize_2")
    @JvmField
    var prize2: ArrayList<String>? = null
    /**
     * Unlike the other groups this list starts empty, so getPrize3Size returns 0 whether or not
     * the JSON carried prize_3.
     */
    @SerializedName("prize_3")
    @JvmField
    var prize3: ArrayList<String>? = ArrayList()
    @SerializedName("prize_4")
    @JvmField
    var prize4: ArrayList<String>? = null
    @SerializedName("prize_5")
    @JvmField
    var prize5: ArrayList<String>? = null
    @SerializedName("prize1_close")
    @JvmField
    var prize1Close: ArrayList<String>? = null
    @SerializedName("prize_last2")
    @JvmField
    var prizeLast2: String? = null
    @SerializedName("prize_last3")
    @JvmField
    var prizeLast3: ArrayList<String>? = null
    /**
     * The raw JSON value of prize_first3 is kept untyped here; setArrayPrizeFirst3 parses it into
     * prizeFirst3, which has no serialized name and so is never filled by Gson.
     */
    @SerializedName("prize_first3")
    @JvmField
    var prizeFirst3St: Any? = null
    @JvmField
    var prizeFirst3: ArrayList<String>? = null
    @SerializedName("keywords")
    @JvmField
    var keywords: ArrayList<String>? = null
    @SerializedName("create_date_timestamp")
    var createDateTimestamp: String? = null
    @SerializedName("create_date")
    @JvmField
    var createDate: String? = null
    @SerializedName("title")
    var title: String? = null


    /**
     * Returns "latest" unchanged; otherwise it prefixes the localized draw-date label. On API 26
     * and above a space is put between the label and the date; below 26 the older formatter's
     * result is asserted non-null.
     */
    override fun getItemTitle(): String {
        return (if (createDate != "latest") {
            val fullDate = if (Build.VERSION.SDK_INT >= 26)
                " " + DateTimeUtilsNew.getFullDate(createDate, "yyyy-MM-dd'T'HH:mm:ss")
            else
                DateTimeUtils.getFullDate(createDate, "yyyy-MM-dd'T'HH:mm:ss")!!
            ResourceUtils.getString(R.string.lotteryFullDate) + fullDate
        } else "latest")
    }

    override fun getItemHeaderTitle(): String =
            ResourceUtils.getString(R.string.lotto_prize)


    override fun getShareTitle(): String =
            ResourceUtils.getString(R.string.share_lotto_title) + getItemTitle()

    /**
     * Buckets the draw by date: 0 if createDate is later than the blue start constant, 1 if it is
     * only later than the red start constant, and 2 otherwise.
     */
    fun getHeaderType(): Int {
        val cal = DateTimeUtils.getCalendar(createDate, "yyyy-MM-dd'T'HH:mm:ss")
        val startBlue = DateTimeUtils.getCalendar(DATE_FIRST_BLUE, "yyyy-MM-dd")
        val startRed = DateTimeUtils.getCalendar(DATE_FIRST_RED, "yyyy-MM-dd")
        return if (cal.compareTo(startBlue) > 0) {
            0
        } else if (cal.compareTo(startRed) > 0) {
            1
        } else
            2
    }

    fun removeEmptyPrize() {
        if (prizeLast3 != null) {
            // walk backwards so removals do not shift the indices still to visit
            for (i in prizeLast3!!.indices.reversed()) {
                if (StringUtils.isEmpty(prizeLast3!![i])) {
                    prizeLast3!!.removeAt(i)
                }
            }
        }
    }

    /**
     * Short date form of createDate, picking the formatter by API level; the "latest" value passes
     * through unformatted.
     */
    fun getDate(): String =
            (if (createDate != "latest")
                (if (Build.VERSION.SDK_INT >= 26)
                    DateTimeUtilsNew.getDate(createDate, "yyyy-MM-dd'T'HH:mm:ss")
                else
                    DateTimeUtils.getDate(createDate, "yyyy-MM-dd'T'HH:mm:ss")) else "latest")

    /**
     * Same as getItemTitle, but with no leading space on any API level and no non-null assertion.
     */
    fun getFullDate(): String {
        return (if (createDate != "latest") {
            val fullDate = if (Build.VERSION.SDK_INT >= 26)
                DateTimeUtilsNew.getFullDate(createDate, "yyyy-MM-dd'T'HH:mm:ss")
            else
                DateTimeUtils.getFullDate(createDate, "yyyy-MM-dd'T'HH:mm:ss")
            ResourceUtils.getString(R.string.lotteryFullDate) + fullDate
        } else "latest")
    }

    fun getPrize2Size(): Int {
        return prize2?.size ?: 0
    }

    fun getPrize3Size(): Int {
        return prize3?.size ?: 0
    }

    fun getPrize4Size(): Int {
        return prize4?.size ?: 0
    }

    fun getPrize5Size(): Int {
        return prize5?.size ?: 0
    }

    /**
     * The row positions below assume a flat list whose row 0 is not a prize. With group sizes 5,
     * 10, 50 and 100, the prize2 rows are 1 to 5, and these methods return 6, 17, 68 and 169. Each
     * returned value is the slot just after the group's own rows.
     */
    fun getPrize2Position(): Int {
        return getPrize2Size() + 1
    }

    fun getPrize3Position(): Int {
        return getPrize2Size() + getPrize3Size() + 2
    }

    fun getPrize4Position(): Int {
        return getPrize2Size() + getPrize3Size() + getPrize4Size() + 3
    }

    fun getPrize5Position(): Int {
        return getPrize2Size() + getPrize3Size() + getPrize4Size() + getPrize5Size() + 4
    }

    fun getPrize1CloseSize(): Int {
        return prize1Close?.size ?: 0
    }

    /**
     * Counts the close-to-first entries and all four groups plus one. Example: 2+5+10+50+100+1 =
     * 168, and 169 is above 168, so it returns 169. Any total of 167 or less returns the total
     * plus 2 instead.
     */
    fun getFooterPrizePosition(): Int {
        val position = getPrize1CloseSize() + getPrize2Size() +
                getPrize3Size() + getPrize4Size() + getPrize5Size() + 1
        return if (position + 1 <= 168) {
            position + 2
        } else {
            position + 1
        }
    }

    /**
     * Maps a flat row position to its prize string. With sizes 5, 10, 50, 100: position 3 gives
     * prize2[2], position 7 gives prize3[0], 18 gives prize4[0] and 69 gives prize5[0]. Row 0 and
     * the values returned by the position methods are not prize rows; passing them indexes outside
     * a list.
     */
    fun getPrize(position: Int): String {
        val prize: String
        if (position > getPrize4Position()) {
            val p = position - getPrize4Position() - 1
            prize = prize5!![p]
        } else if (position > getPrize3Position()) {
            val p = position - getPrize3Position() - 1
            prize = prize4!![p]
        } else if (position > getPrize2Position()) {
            val p = position - getPrize2Position() - 1
            prize = prize3!![p]
        } else {
            prize = prize2!![position - 1]
        }
        return prize
    }

    val prizeGroup1Text: String
        get() {
            return "${ResourceUtils.getString(R.string.lottery_group)} $prizeGroup1 ${ResourceUtils.getString(R.string.lottery_number)} $prize1"
        }

    val prizeGroup2Text: String
        get() {

            return "${ResourceUtils.getString(R.string.lottery_group)} $prizeGroup2 ${ResourceUtils.getString(R.string.lottery_number)} $prize1"
        }

    /**
     * Must run after Gson parsing and before the first-three getters or searchPrize, which read
     * prizeFirst3. When the raw value is not the empty string, its toString() text is parsed as a
     * JSON array of strings.
     */
    fun setArrayPrizeFirst3() {
        if (prizeFirst3St != "") {
            val gson = GsonBuilder().create()
            val prizeFirst3StArr = gson.fromJson<ArrayList<String>>(prizeFirst3St.toString(), object : TypeToken<ArrayList<String>>() {
            }.type)
            this.prizeFirst3 = prizeFirst3StArr
        }
    }

    /**
     * Pads the given list with the empty-prize placeholder until it holds at least three entries.
     */
    fun setPrizeEmptyValue(prizeEmpty: ArrayList<String>?) {
        var prize = prizeEmpty ?: ArrayList()
        while (prize.size < 3) {
            prize.add(ResourceUtils.getString(R.string.lottery_empty_prize2))
        }
    }

    /**
     * Returns the placeholder when the list is null or the index is out of range. An empty entry
     * is returned as is, unlike getPrizeFirst3.
     */
    fun getPrizeLast3(position: Int): String {
        if (prizeLast3 == null) {
            return ResourceUtils.getString(R.string.lottery_empty_prize)
        }

        try {
            return prizeLast3!![position]
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            return ResourceUtils.getString(R.string.lottery_empty_prize)
        }

    }

    /**
     * Empty entries, a null list and out-of-range indexes all give the lottery_empty_prize
     * placeholder, so searchPrize compares against that text rather than against "".
     */
    fun getPrizeFirst3(position: Int): String {
        if (prizeFirst3 == null) {
            return ResourceUtils.getString(R.string.lottery_empty_prize)
        }

        try {
            return if (prizeFirst3!![position].isEmpty()) {
                ResourceUtils.getString(R.string.lottery_empty_prize)
            } else
                prizeFirst3!![position]
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            return ResourceUtils.getString(R.string.lottery_empty_prize)
        }

    }

    /**
     * Same rules as getPrizeFirst3, but it falls back to the lottery_empty_prize2 placeholder.
     */
    fun getPrizeClose1(position: Int): String {
        if (prize1Close == null) {
            return ResourceUtils.getString(R.string.lottery_empty_prize2)
        }

        try {
            return if (prize1Close!![position].isEmpty())
                ResourceUtils.getString(R.string.lottery_empty_prize2)
            else
                prize1Close!![position]
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            return ResourceUtils.getString(R.string.lottery_empty_prize2)
        }

    }


    /**
     * Reads in exactly the order writeToParcel writes; any field added to one must be added to the
     * other at the same place. updateTimestamp, updateTime, shareURL and shareImage are inherited,
     * and prizeFirst3St is not carried, only its parsed list.
     */
    protected constructor(parcel: Parcel) : super() {
        entryId = parcel.readString()
        urlTitle = parcel.readString()
        urlShort = parcel.readString()
        thumbnail = parcel.readString()
        prizeGroup1 = parcel.readString()
        prizeGroup2 = parcel.readString()
        prize1 = parcel.readString()
        prize2 = parcel.createStringArrayList()
        prize3 = parcel.createStringArrayList()
        prize4 = parcel.createStringArrayList()
        prize5 = parcel.createStringArrayList()
        prize1Close = parcel.createStringArrayList()
        prizeLast2 = parcel.readString()
        prizeLast3 = parcel.createStringArrayList()
        prizeFirst3 = parcel.createStringArrayList()
        keywords = parcel.createStringArrayList()
        createDateTimestamp = parcel.readString()
        createDate = parcel.readString()
        updateTimestamp = parcel.readString()
        updateTime = parcel.readString()
        shareURL = parcel.readString()
        shareImage = parcel.readString()
        title = parcel.readString()
    }

    /**
     * Lists go through writeStringList, so a null list is read back by createStringArrayList in
     * the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entryId)
        parcel.writeString(urlTitle)
        parcel.writeString(urlShort)
        parcel.writeString(thumbnail)
        parcel.writeString(prizeGroup1)
        parcel.writeString(prizeGroup2)
        parcel.writeString(prize1)
        parcel.writeStringList(prize2)
        parcel.writeStringList(prize3)
        parcel.writeStringList(prize4)
        parcel.writeStringList(prize5)
        parcel.writeStringList(prize1Close)
        parcel.writeString(prizeLast2)
        parcel.writeStringList(prizeLast3)
        parcel.writeStringList(prizeFirst3)
        parcel.writeStringList(keywords)
        parcel.writeString(createDateTimestamp)
        parcel.writeString(createDate)
        parcel.writeString(updateTimestamp)
        parcel.writeString(updateTime)
        parcel.writeString(shareURL)
        parcel.writeString(shareImage)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A prize value counts as drawn only if it is non-null, non-empty and has no lowercase "x".
     */
    private fun checkLottoValue(value: String?): Boolean {
        if (value == null) {
            return false
        }
        if (value == "")
            return false
        return !(value.contains("x"))
    }

    /**
     * Checks each prize group in a fixed order and appends one line per match. Most groups stop at
     * their first match, but every matching close-to-first entry is added. The first-two,
     * first-three and last-three checks compare slices of lottoSearch. Any exception stops the
     * search, for example a search string shorter than four characters or a null prize list. The
     * model then comes back with only lottoSearch set by this method.
     */
    fun searchPrize(lottoSearch: String): LottoSearchResultModel {
        val lottoSearchResultModel = LottoSearchResultModel()
        lottoSearchResultModel.lottoSearch =lottoSearch
        try {
            var res = ""
            var resDetail = ""
            if (checkLottoValue(prize1) && lottoSearch == prize1) {
                // trimIndent drops the blank first and last lines and the shared indent, so on the
                // first match res becomes just the fixed prefix followed by the prize label.
                res = ("\n                    " + res +
                        "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_1)}" +
                        "\n                    ").trimIndent()
                // The first label is stored bare. A later label goes through trimIndent on "\n
                // \n     label\n     ", which gives "\nlabel", so the labels end up one per line.
                resDetail += if (StringUtils.isEmpty(resDetail))
                    ResourceUtils.getString(R.string.prize_1)
                else
                    "\n     \n     ${ResourceUtils.getString(
                            R.string.prize_1)}\n     ".trimIndent()
            }
            if (checkLottoValue(prizeLast2)) {
                // Compares from index 4 on; for a six-character search, "123456" gives "56".
                if (lottoSearch.substring(4) == prizeLast2) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_last_2)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_last_2)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_last_2)}\n     ".trimIndent()
                }
            }
            for (i in prizeFirst3!!.indices) {
                // Compares the first three characters, so "123456" gives "123".
                if (lottoSearch.substring(0, 3) == getPrizeFirst3(i)) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_first_3)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_first_3)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_first_3)}\n     ".trimIndent()
                    break
                }
            }
            for (i in prizeLast3!!.indices) {
                // Compares from index 3 on, so "123456" gives "456".
                if (lottoSearch.substring(3) == getPrizeLast3(i)) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_last_3)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_last_3)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_last_3)}\n     ".trimIndent()
                    break
                }
            }
            // No break here, so duplicate matching entries each add another line.
            for (i in prize1Close!!.indices) {
                val value = prize1Close!![i]
                if (checkLottoValue(value) && value == lottoSearch) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_close_1)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_close_1)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_close_1)}\n     ".trimIndent()
                }
            }
            for (i in prize2!!.indices) {
                if (lottoSearch == prize2!![i]) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_2)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_2)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_2)}\n     ".trimIndent()
                    break
                }
            }
            for (i in prize3!!.indices) {
                if (lottoSearch == prize3!![i]) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_3)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_3)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_3)}\n     ".trimIndent()
                    break
                }
            }
            for (i in prize4!!.indices) {
                if (lottoSearch == prize4!![i]) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_4)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_4)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_4)}\n     ".trimIndent()
                    break
                }
            }
            for (i in prize5!!.indices) {
                if (lottoSearch == prize5!![i]) {
                    res = ("\n                    " + res +
                            "\n                    \u0e04\u0e38\u0e13${ResourceUtils.getString(R.string.prize_5)}" +
                            "\n                    ").trimIndent()
                    resDetail += if (StringUtils.isEmpty(resDetail))
                        ResourceUtils.getString(R.string.prize_5)
                    else
                        "\n     \n     ${ResourceUtils.getString(
                                R.string.prize_5)}\n     ".trimIndent()
                    break
                }
            }

            // A non-empty res means at least one group matched; the congratulation text is put
            // before the matched lines.
            if (res.isNotEmpty()) {
                //jackpot
                res = "${ResourceUtils.getString(R.string.congrat)}$res"
                lottoSearchResultModel.isJackpot = true
                lottoSearchResultModel.resultDetail = resDetail
            } else {
                val no_prize = ResourceUtils.getString(R.string.no_prize)
                res = ("\n                ${ResourceUtils.getString(R.string.sorry)}" +
                        "\n                $no_prize" +
                        "\n                ").trimIndent()
                lottoSearchResultModel.isJackpot = false
                lottoSearchResultModel.resultDetail = ResourceUtils.getString(R.string.no_prize)
            }
            lottoSearchResultModel.detail = res

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return lottoSearchResultModel
    }

    /**
     * Any object that is not a LottoDataModel, null included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LottoDataModel) {
            return other.entryId == this.entryId
        } else {
            return false
        }
    }

    fun equals(object2: LottoDataModel): Boolean {
        return object2.entryId == this.entryId
    }

    /**
     * The draw is treated as complete once the first prize holds a real number, judged by
     * checkLottoValue.
     */
    fun validatePrizeFinish(): Boolean {
        return (checkLottoValue(prize1))
    }

    private fun isHasX(prize: String): Boolean {
        if (prize == "") {
            return true
        } else return (prize.contains("x"))

    }


    constructor()


    /**
     * Takes the first ten characters of createDate, which is the yyyy-MM-dd part of the parse
     * pattern used above. A null or shorter value gives "" after the exception is printed.
     */
    val createDateLotto: String
        get() {
            var dss = ""
            try {
                val ds = createDate!!.substring(0, 10)
                dss = ds
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return dss
        }

    companion object {
        /**
         * Android rebuilds instances through this creator using the protected Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LottoDataModel> = object : Parcelable.Creator<LottoDataModel> {
            override fun createFromParcel(parcel: Parcel): LottoDataModel {
                return LottoDataModel(parcel)
            }

            override fun newArray(size: Int): Array<LottoDataModel?> {
                return arrayOfNulls(size)
            }
        }
        private const val DATE_FIRST_BLUE = "2015-09-01"
        private const val DATE_FIRST_RED = "2015-08-01"
    }


}
