/*
 * Pairs a text with a side type; the companion constants name the values 0 and 1.
 */
package m.sanook.com.model

class InteractiveModel {

    var type: Int = 0
    var interactiveText: String? = null

    companion object {
        var RIGHT_TYPE = 0
        var LEFT_TYPE = 1
    }

}
