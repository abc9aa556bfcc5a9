/*
 * Groups a list of lottery search results with a date string.
 */
package m.sanook.com.model

import java.util.ArrayList

class LottoResultModel {

    @JvmField
    var lottoResultCheckedModels: List<LottoSearchResultModel> = ArrayList()
    @JvmField
    var dateLotto: String? = null
}
