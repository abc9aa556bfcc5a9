/*
 * Marks an ad slot as content type 11, with itself as data.
 */
package m.sanook.com.model

class SmallAdsDfpNative7Model : BaseContentDataModel<SmallAdsDfpNative7Model> {

    override val type: Int
        get() = 11
    override val data: SmallAdsDfpNative7Model
        get() = this

}
