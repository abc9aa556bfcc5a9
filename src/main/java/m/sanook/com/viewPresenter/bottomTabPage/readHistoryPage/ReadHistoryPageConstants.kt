/*
 * Holds fixed integers for the read-history page: three type codes and two list positions.
 */
package m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage

object ReadHistoryPageConstants {
    const val CONTENT_TYPE = 0
    const val ADS_DFP_3_TYPE = 1
    const val ADS_DFP_7_TYPE = 2
    const val dfpNativePosition = 2
    const val dfpNativePosition2 = 6
}
