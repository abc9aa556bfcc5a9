/*
 * Fetches a banner or interstitial HTML creative from the Criteo bidder through a chain of
 * callbacks, where each step starts the next: GAID lookup, connectivity check, block check, bid
 * POST, creative GET, then caching. Shared state lives in preferences through PreferenceDataUtils.
 * That state is the device GAID and a block record, a GAID plus an expiry timestamp, which
 * onBlockZoneID writes and the connectivity step reads before each request. Failures along the way
 * go to onDfpFetchHtmlAdFailed and a downloaded creative goes to onDfpFetchHtmlAdSuccess. A
 * blocked GAID goes instead to the Criteo listener's onAdRequestFiltered.
 */
package dfp.com.criteomediation.controller;

import android.content.Context;

import com.criteo.Criteo;
import com.criteo.controller.FindDeviceGAID;
import com.criteo.info.HtmlAdInfo;
import com.criteo.network.ConnectivityInfoUtils;
import com.criteo.network.NetworkRequest;
import com.criteo.utils.CriteoCacheHelper;
import com.criteo.utils.PreferenceDataUtils;
import com.criteo.utils.Tracer;
import com.criteo.utils.Utils;

import java.sql.Timestamp;

import org.json.JSONArray;
import org.json.JSONObject;

public class DfpHtmlAdController implements ConnectivityInfoUtils.OnConnectivityInfoUtilsListener, NetworkRequest.OnNetworkRequestListener, FindDeviceGAID.OnFindDeviceGAIDListener, NetworkRequest.onBlockZoneIdListener, NetworkRequest.onDisplayJavascriptListnerBanner {


    private static final String TAG = "criteo.Stories.FetchBannerAdController";


    /**
     * Sent as both impid and zoneid in the bid, returned with most failures, and used as the cache
     * key for the saved creative.
     */
    private String mZoneid;
    private String mGaid;
    private OnDfpHtmlAdController mOnFetchHtmlAdController;
    private Context mContext;
    /**
     * The block record is reloaded from preferences on each connected check, and an empty string
     * in either field means there is no block.
     */
    private String mBlockGaid;
    private String mBlockTimeStamp;
    /**
     * Set only when the stored timestamp parses, and kept unchanged otherwise.
     */
    private Timestamp currenttimeStamp;
    private Timestamp blockTimeStamp;
    /**
     * Chooses the cache slot in onDisplayJsSuccess: "DFP_BANNER" in any letter case means banner,
     * and any other value means interstitial.
     */
    String adtype;
    /**
     * Used only to report a filtered request when the current GAID is blocked.
     */
    private Criteo.OnCriteoAdListener mOnCriteoAdListener;


    /**
     * Failures detected in this class use error code 0, while network failures pass on the code
     * from the network layer.
     */
    public interface OnDfpHtmlAdController {
        void onDfpFetchHtmlAdSuccess(Object html);

        void onDfpFetchHtmlAdFailed(int Errorcode, String message, String ZoneId);
    }

    /**
     * Only stores its arguments, and nothing happens until fetchBannerAd is called.
     */
    public DfpHtmlAdController(Context context, OnDfpHtmlAdController onFetchHtmlAdController, String zoneid, Criteo.OnCriteoAdListener listener, String adtype) {
        Tracer.debug(TAG, "FetchBannerAdController: ");
        mContext = context;
        mOnFetchHtmlAdController = onFetchHtmlAdController;
        mZoneid = zoneid;
        mOnCriteoAdListener = listener;
        this.adtype = adtype;
    }

    /**
     * Starts the chain. Nothing is requested until the GAID lookup succeeds, and
     * onFindDeviceGAIDFailed ends the chain with the failure callback.
     */
    public void fetchBannerAd() {
        Tracer.debug(TAG, "fetchBannerAd: ");
        FindDeviceGAID findDeviceGAID = new FindDeviceGAID(mContext, DfpHtmlAdController.this);
        findDeviceGAID.fetchGAID();
    }

    /**
     * Without a non-blank GAID no request is sent and the caller gets the failure callback.
     */
    private void onRequestMethod() {
        // A GAID of only spaces counts as missing.
        if (mGaid != null && !mGaid.trim().isEmpty()) {
            Tracer.debug(TAG, "onRequestMethod: with Gaid");
            // This object is passed for two listener roles, request completion and zone blocking.
            // The GAID goes as its own argument, and the ad type sent is BANNER whatever adtype
            // holds.
            NetworkRequest.sendPostRequestNative(mContext, "https://bidder.criteo.com/cdb?profileId=217",
                    getRequestParam(), this, DfpHtmlAdController.this, "", mGaid, Criteo.ADType.BANNER);
        } else {
            Tracer.debug(TAG, "onRequestMethod: without Gaid");
            if (mOnFetchHtmlAdController != null) {
                mOnFetchHtmlAdController.onDfpFetchHtmlAdFailed(0, "No GAID", mZoneid);
            }
        }
    }

    @Override
    public void onConnectivityInfoUtilsNetworkConnected() {

        Tracer.debug(TAG, "onConnectivityInfoUtilsNetworkConnected: ");
        // The GAID comes from preferences, not from the value given to onFindDeviceGAIDSuccess.
        mGaid = PreferenceDataUtils.getGAID(mContext);

        mBlockGaid = PreferenceDataUtils.getGaidNative(mContext);
        mBlockTimeStamp = PreferenceDataUtils.getTimestampNative(mContext);

        // Timestamp.valueOf needs the JDBC form "yyyy-mm-dd hh:mm:ss[.f]". Any parse error is only
        // logged, and the method goes on.
        try {
            blockTimeStamp = Timestamp.valueOf(mBlockTimeStamp);
            currenttimeStamp = Utils.getCurrentTimeStamp();
        } catch (Exception ex) {

            Tracer.error(TAG, "onConnectivityInfoUtilsNetworkConnected" + ex.getMessage());
        }


        // With no complete block record, the request is sent without comparing times.
        if (mBlockGaid.equals("") || mBlockTimeStamp.equals("")) {
            onRequestMethod();
        } else {

            // Example: the block expires at 10:30 and it is now 10:00, so the block is active. A
            // matching GAID is filtered and gets neither a request nor a callback to
            // OnDfpHtmlAdController, while another GAID is requested normally.
            if (currenttimeStamp.before(blockTimeStamp) && !mBlockGaid.equals("") && !mBlockTimeStamp.equals("")) {
                if (mBlockGaid.equals(mGaid)) {
                    Tracer.debug(TAG, "mBlockGaid GAID blocked  currenttimeStamp ");
                    if(mOnCriteoAdListener!=null){
                        mOnCriteoAdListener.onAdRequestFiltered(Criteo.ADType.BANNER);
                    }

                } else if (!mBlockGaid.equals(mGaid)) {
                    onRequestMethod();
                }

            } else if (currenttimeStamp.after(blockTimeStamp) && !mBlockGaid.equals("") && !mBlockTimeStamp.equals("")) {
                PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.GAID_NATIVE);
                PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.TIMESTAMP_NATIVE);
                onRequestMethod();

            }


        }


    }

    @Override
    public void onConnectivityInfoUtilsNetworkDisconnected(int errorCode, String message) {

        Tracer.debug(TAG, "onConnectivityInfoUtilsNetworkDisconnected: ");

        // Unlike the other failures, this one passes an empty zone id.
        if (mOnFetchHtmlAdController != null) {
            mOnFetchHtmlAdController.onDfpFetchHtmlAdFailed(errorCode, message, "");
        }

    }

    @Override
    public void onNetworkRequestCompleted(JSONObject response, String ZoneId) {
        Tracer.debug(TAG, "onNetworkRequestCompleted: " + response);

        try {
            // Only the first slot is used. A missing field or an empty array is logged, and the
            // caller gets the failure callback.
            JSONArray advObj = response.getJSONArray("slots");
            // Example: slots [{"impid":"z1","displayurl":"u","width":"320","height":"50"}] gives
            // placement z1 with a 320 by 50 size.
            String mPlacementId = advObj.getJSONObject(0).getString("impid");
            String creativeUrl = advObj.getJSONObject(0).getString("displayurl");
            String width = advObj.getJSONObject(0).getString("width");
            String height = advObj.getJSONObject(0).getString("height");

            HtmlAdInfo displayAdInfo = new HtmlAdInfo(mPlacementId, "", creativeUrl, width, height);


            String creativeHtmlUrl = displayAdInfo.getHtmlUrl();
            // The height and creative URL stay in preferences beyond this request.
            PreferenceDataUtils.setDisplayAdHeight(mContext, displayAdInfo.getmHeight());
            PreferenceDataUtils.setDisplayAdCreative(mContext, displayAdInfo.getHtmlUrl());
            // The GET result comes back through onDisplayJsSuccess or onDisplayJsFailed.
            NetworkRequest.sendGetRequestForDisplayBanner(creativeHtmlUrl, DfpHtmlAdController.this);

        } catch (Exception ex) {
            Tracer.error(TAG, "onNetworkRequestCompleted error reaponse blank");
            if (mOnFetchHtmlAdController != null) {
                mOnFetchHtmlAdController.onDfpFetchHtmlAdFailed(0, "No bid", ZoneId);
            }
        }

    }

    @Override
    public void onNetworkRequestFailed(int errorcode, String message, String zoneId, String responseData) {

        Tracer.error(TAG, "onNetworkRequestFailed: ");

        if (mOnFetchHtmlAdController != null) {
            mOnFetchHtmlAdController.onDfpFetchHtmlAdFailed(errorcode, message, zoneId);
        }

    }

    /**
     * Each section has its own try, so a failure leaves the others in place. The shape is
     * {"publisher":{"bundleid"},"user":{"deviceid","deviceidtype","lmt","deviceos"},"slots":[{"impid","zoneid","native":false}]},
     * with both slot ids set to mZoneid.
     */
    private JSONObject getRequestParam() {
        Tracer.debug(TAG, "getRequestParam: ");
        JSONObject slotObject = new JSONObject();
        try {
            JSONObject publisher = new JSONObject();
            publisher.put("bundleid", mContext.getPackageName());
            slotObject.put("publisher", publisher);

        } catch (Exception ex) {
            Tracer.error(TAG, "getRequestParam: 1: " + ex.getMessage());
        }
        try {
            JSONObject user = new JSONObject();
            user.put("deviceid", PreferenceDataUtils.getGAID(mContext));
            user.put("deviceidtype", "GAID");
            user.put("lmt", PreferenceDataUtils.getLMT(mContext));
            user.put("deviceos", "Android");
            slotObject.put("user", user);

        } catch (Exception ex) {
            Tracer.error(TAG, "getRequestParam: 2: " + ex.getMessage());
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("impid", mZoneid);
            obj.put("zoneid", mZoneid);
            obj.put("native", false);
            JSONArray slotArray = new JSONArray();
            slotArray.put(obj);
            slotObject.put("slots", slotArray);

        } catch (Exception ex) {
            Tracer.error(TAG, "getRequestParam: 3: " + ex.getMessage());
        }

        Tracer.debug(TAG, String.valueOf(slotObject));
        return slotObject;

    }

    @Override
    public void onFindDeviceGAIDSuccess(String gaid) {
        Tracer.debug(TAG, "onFindDeviceGAIDSuccess: ");
        // Moves on to the connectivity check, which calls back to
        // onConnectivityInfoUtilsNetworkConnected or onConnectivityInfoUtilsNetworkDisconnected.
        ConnectivityInfoUtils.isConnected(mContext, DfpHtmlAdController.this);
    }

    @Override
    public void onFindDeviceGAIDFailed() {
        Tracer.debug(TAG, "onFindDeviceGAIDFailed: ");
        if (mOnFetchHtmlAdController != null) {
            mOnFetchHtmlAdController.onDfpFetchHtmlAdFailed(0, "GAID lookup failed", mZoneid);
        }
    }

    @Override
    public void onBlockZoneID(String gaid) {

        Tracer.debug(TAG, "onBlockZoneID: " + gaid);

        // Writes the same two keys that the connectivity step reads and clears after expiry. The
        // expiry time comes from Utils.getBlockTimeStamp, and the record takes effect on the next
        // fetch.
        PreferenceDataUtils.setTimestampNative(mContext, String.valueOf(Utils.getBlockTimeStamp()));
        PreferenceDataUtils.setGaidNative(mContext, gaid);


    }


    @Override
    public void onDisplayJsSuccess(Object htmlString) {
        Tracer.debug(TAG, "onDisplayJsSuccess: " + htmlString);
        // The cast requires the creative to arrive as a String.
        if (adtype.equalsIgnoreCase("DFP_BANNER")) {
            CriteoCacheHelper.saveDfpBanner(mContext, "dfp_banner", (String) htmlString, Criteo.ADType.BANNER, mZoneid);
        } else {
            CriteoCacheHelper.saveDfpInterstitial(mContext, "dfp_interstitial", (String) htmlString, Criteo.ADType.INTERSTITIAL, mZoneid);
        }
        // Success is reported only after the creative has been cached.
        if (mOnFetchHtmlAdController != null) {
            mOnFetchHtmlAdController.onDfpFetchHtmlAdSuccess(htmlString);
        }
    }

    /**
     * Failure is logged and reported to the caller.
     */
    @Override
    public void onDisplayJsFailed() {
        Tracer.error(TAG, "onDisplayJsFailed: ");
        if (mOnFetchHtmlAdController != null) {
            mOnFetchHtmlAdController.onDfpFetchHtmlAdFailed(0, "Creative download failed", mZoneid);
        }
    }
}
