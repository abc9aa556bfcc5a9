/*
 * Converts a MediaMetadataCompat into a TrackModel by reading the standard metadata keys plus two
 * custom string keys, turning the numeric duration into text.
 */
package m.sanook.com.api.graphql.helper

import android.support.v4.media.MediaMetadataCompat
import com.example.android.uamp.media.extensions.toUri
import m.sanook.com.api.graphql.model.TrackModel

object TrackModelHelper {
    fun mediaMetadataCompatToTrackModel(mediaMetadataCompat: MediaMetadataCompat): TrackModel {
        val trackModel = TrackModel()
        // getLong yields 0 for a missing key, so an absent duration becomes "0" rather than null.
        trackModel.duration = mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toString()
        trackModel.id = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        trackModel.title = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        trackModel.description = mediaMetadataCompat.description.description?.toString()
        // Both URIs go through toUri and back to String, so these fields hold the URI's string
        // form.
        trackModel.thumbnail = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri().toString()
        trackModel.fileUrl = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri().toString()
        // App-specific metadata keys
        trackModel.type = mediaMetadataCompat.getString("android.media.metadata.TYPE")
        trackModel.slug = mediaMetadataCompat.getString("android.media.metadata.PROGRAM_SLUG")
        return trackModel
    }

}
