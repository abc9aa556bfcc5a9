/*
 * Generic Gson response whose "data" object holds items under the keys "0", "1" and so on up to
 * num_rows minus one. The toResult variants convert that object into the typed list, and
 * toHoroList and toGalleryList then post-process the items. toResult clears jsonData, but
 * toGalleryResult keeps it, so that toGalleryList can read the gallery section afterwards.
 */
package m.sanook.com.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class APIListResponse<T> {
    @JvmField
    var list: ArrayList<T> = ArrayList()
    @JvmField
    @SerializedName("num_found")
    var numFound: Int = 0
    @JvmField
    @SerializedName("num_rows")
    var numRows: Int = 0
    @JvmField
    @SerializedName("ref")
    var ref: Int = 0
    @JvmField
    @SerializedName("data")
    var jsonData: JsonObject? = null

    fun toResult(`class`: Class<T>) {
        list = ArrayList()
        val gson = GsonBuilder().create()
        // numRows drives the loop. A missing key or an unparsable item is logged and skipped, so
        // list may end up shorter than numRows.
        for (i in 0 until numRows) {
            try {
                list.add(gson.fromJson(getDataInPosition(i), `class`))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        jsonData = null
    }

    /**
     * T must be HoroDataModel, or the cast below fails.
     */
    fun toHoroList(`class`: Class<T>) {
        toResult(`class`)
        for (i in list.indices) {
            val horoDataModel = list[i] as HoroDataModel
            // Both image fields are overwritten with thumbnail_app, even when it is null.
            horoDataModel.thumbnail = horoDataModel.thumbnail_app
            horoDataModel.thumbnail_img = horoDataModel.thumbnail_app
        }
    }

    /**
     * Parses the whole data object as a single item into list[0].
     */
    fun toGalleryResult(`class`: Class<T>) {
        list = ArrayList()
        val gson = GsonBuilder().create()
        list.add(gson.fromJson(getDataPositionOnce(), `class`))
    }

    /**
     * Must follow toGalleryResult with ContentDataModel. It builds galleryImageCount images from
     * the gallery keys "0", "1" and so on.
     */
    fun toGalleryList() {
        val imageJsonObject = jsonData!!.asJsonObject.getAsJsonObject("gallery")
        val contentDataModel = list[0] as ContentDataModel
        val gallerys = ArrayList<ImageGalleryContentModel>()
        // On a missing key the loop stops there and keeps the images built so far. The failing
        // image is already added, with empty fields.
        try {
            for (i in 0 until contentDataModel.galleryImageCount) {
                val imageGalleryContentDataModel = ImageGalleryContentModel()
                gallerys.add(imageGalleryContentDataModel)
                imageGalleryContentDataModel.src = imageJsonObject.getAsJsonObject(i.toString()).getAsJsonPrimitive("image_url").asString
                imageGalleryContentDataModel.shareUrl = imageJsonObject.getAsJsonObject(i.toString()).getAsJsonPrimitive("gallery_url").asString
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        contentDataModel.gallery!!.images = gallerys
    }

    /**
     * Unlike toResult, this returns a new list and leaves list and jsonData untouched. Any parse
     * failure propagates to the caller.
     */
    fun <T> getArrayListData(`class`: Class<T>): ArrayList<T> {
        val gson = GsonBuilder().create()
        val list = ArrayList<T>()
        for (i in 0 until numRows) {
            list.add(gson.fromJson(getDataInPosition(i), `class`))
        }
        return list
    }

    /**
     * The key is the decimal position, so position 2 reads "2".
     */
    private fun getDataInPosition(position: Int): JsonObject {
        return jsonData!!.get("" + position).asJsonObject
    }

    private fun getDataPositionOnce(): JsonObject {
        return jsonData!!.asJsonObject
    }
}
