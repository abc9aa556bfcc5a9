/*
 * Wraps the campaign list under data, which stays null when the key is absent.
 */
package m.sanook.com.model

class CampaignDataResponse {
    @JvmField
    var data: List<CampaignDataModel>? = null
}
