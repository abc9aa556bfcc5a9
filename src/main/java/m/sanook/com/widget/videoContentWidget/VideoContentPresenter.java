/*
 * Turns a content entry into a ready-to-launch video player Intent in two chained network steps.
 * requestVideoContent fetches the video details, then getVideoSuccess picks the player activity
 * and the URL. getVastPreRoll then fetches the pre-roll ad tag, and returnVastVideo packs
 * everything into a VideoContentParcelable and hands the Intent to VideoContentInterface. A failed
 * first step only shows a toast. A failed or offline ad fetch still delivers the Intent, with a
 * null pre-roll.
 */
package m.sanook.com.widget.videoContentWidget;

import android.content.Context;
import android.content.Intent;

import m.sanook.com.R;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetVideoRequest;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.APIVideoContentResponse;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.Utils;
import m.sanook.com.videoPlayer.IMAVideoMp4AndOtvActivity;
import m.sanook.com.videoPlayer.VideoYoutubeActivity;

import retrofit2.Call;

public class VideoContentPresenter {
    /**
     * Extra key under which the VideoContentParcelable is stored in the Intent.
     */
    public static final String VIDEO_CONTENT_DATA = "video_content_data";
    private VideoContentInterface videoContentInterface;
    private ContentDataModel dataModel;
    private Context cContext;
    private String fromParent;

    public VideoContentPresenter(ContentDataModel dataModel, VideoContentInterface videoContentInterface, String fromParent) {
        this.dataModel = dataModel;
        this.videoContentInterface = videoContentInterface;
        cContext = ContextManager.getInstance().getContext();
        this.fromParent = fromParent;
    }


    public void requestVideoContent() {
        if (InternetConnection.isConnection()) {
            Call mCall = API.getContentVideo(dataModel.entryId, new GetVideoRequest.VideoContentListener() {
                @Override
                public void onFailure() {
                    getVideoFail();
                }

                @Override
                public void onSuccess(int httpCode, int resultCode, APIVideoContentResponse responseModel) {
                    // A successful response without a body is treated the same as a failure.
                    if (responseModel != null) {
                        getVideoSuccess(responseModel);
                    } else {
                        getVideoFail();
                    }
                }
            });

            videoContentInterface.setNewCall(mCall);
        } else {
            getVideoFail();
        }
    }

    private void getVideoSuccess(APIVideoContentResponse responseModel) {

        Intent intent;
        String entryId = dataModel.entryId;
        String videoURL = responseModel.jsonData.vdoEmbedCode;
        // An embed code takes priority over direct files. One containing ".m3u8" goes to the IMA
        // player, and any other non-empty code goes to the YouTube activity.
        if (!videoURL.equals("")) {
            if (videoURL.contains(".m3u8")) {
                intent = new Intent(cContext, IMAVideoMp4AndOtvActivity.class);
            } else {
                intent = new Intent(cContext, VideoYoutubeActivity.class);
            }

        } else {
            // Without an embed code the IMA player is used with the first non-empty URL among MP4,
            // 360p and 240p. If all are empty, the URL is null and the Intent is still sent.
            intent = new Intent(cContext, IMAVideoMp4AndOtvActivity.class);

            if (!responseModel.jsonData.getVdoMp4().equals("")) {
                videoURL = responseModel.jsonData.getVdoMp4();
            } else if (!responseModel.jsonData.getVdo360p().equals("")) {
                videoURL = responseModel.jsonData.getVdo360p();

            } else if (!responseModel.jsonData.getVdo240p().equals("")) {
                videoURL = responseModel.jsonData.getVdo240p();
            } else {
                videoURL = null;
            }
        }
        // Reached from both branches, so the ad request runs even when videoURL is null.
        getVastPreRoll(videoURL, intent, entryId);
    }

    private void getVastPreRoll(String videoURL, Intent intent, String entryId) {
        if (InternetConnection.isConnection()) {
            Call mCall = API.getVastContentVideo(dataModel.entryId, new GetVideoRequest.VideoVastContentListener() {
                @Override
                public void onFailure() {
                    // An ad failure is not fatal; playback proceeds without a pre-roll.
                    returnVastVideo(null, videoURL, intent, entryId);
                }

                @Override
                public void onSuccess(String vastPreroll) {
                    returnVastVideo(vastPreroll, videoURL, intent, entryId);
                }
            });

            videoContentInterface.setNewCall(mCall);
        } else {
            returnVastVideo(null, videoURL, intent, entryId);
        }
    }

    private void returnVastVideo(String vastPreroll, String videoURL, Intent intent, String entryId) {
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. The
        // Intent is built with cContext from ContextManager, not a calling Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VIDEO_CONTENT_DATA, new VideoContentParcelable(vastPreroll, videoURL, entryId, fromParent));
        videoContentInterface.returnIntentContent(intent);
    }


    private void getVideoFail() {
        // Failure only shows a toast. VideoContentInterface gets no callback, so no Intent is
        // returned.
        Utils.Toast(ContextManager.getInstance().getContext().getResources().getString(R.string.txt_vdo_cannot_play));
    }
}
