/*
 * Holds one lottery search result: a jackpot flag that defaults to false and four nullable strings
 * exposed as Java fields.
 */
package m.sanook.com.model

class LottoSearchResultModel {
    @JvmField
    var isJackpot: Boolean = false
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var detail: String? = null
    @JvmField
    var lottoSearch: String? = null
    @JvmField
    var resultDetail: String? = null
}
