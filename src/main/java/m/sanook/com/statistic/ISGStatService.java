/*
 * Sends reading-behaviour statistics to a remote stat server through Retrofit, from a lazily
 * created singleton. Instance() builds it once, reading the stat version string and the Android
 * ID. The Retrofit client is built on first use with a base URL from resources, and each call
 * creates a fresh ISGApiRI proxy from it. The trigISGBehavior overload without a callback
 * delegates to the full overload, passing a callback that only logs the request URL. Calls are
 * enqueued asynchronously, so neither overload blocks or returns a result.
 */
package m.sanook.com.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import m.sanook.com.R;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.DeviceDataManager;
import m.sanook.com.model.local.UserLocal;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ISGStatService {
    private final String PF = "1";
    private final String LOG_TAG = "StatISGResponse";

    //Singleton Constructor
    private static ISGStatService instance;

    /**
     * Runs on the first Instance() call. ContextManager must already hold a context by then, since
     * the version string, Android ID and preferences are all read here.
     */
    private ISGStatService() {
        ISG_V = Context().getString(R.string.isg_stat_version);
        DEVICE_ID = DeviceDataManager.instance().getAndroidId();

        mSharedPreferences = Context().getSharedPreferences("ISGStat", Context.MODE_PRIVATE);
        mSpEditor = mSharedPreferences.edit();
    }

    public static ISGStatService Instance() {
        if (instance == null) {
            instance = new ISGStatService();
        }
        return instance;
    }

    //Base Variable
    private final String SP_NAME = "ISGStat";
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mSpEditor;
    private Context mContext;
    //Base Retrofit Instance
    private Retrofit mRetrofit;

    //Base ISG Variable
    private String ISG_V;
    private String DEVICE_ID;

    /**
     * Action codes are sent as decimal strings through ValueStr(), e.g. Share becomes "2".
     */
    public enum ActionType {
        Read(0),
        Comment(1),
        Share(2),;
        private final int value;

        ActionType(int value) {
            this.value = value;
        }

        public int Value() {
            return value;
        }

        public String ValueStr() {
            return "" + Value();
        }
    }

    /**
     * Service isg_stat behavior
     */
    public void trigISGBehavior(final String story_id,
                                final String current_episodeno,
                                final String last_episodeno,
                                final String additionalData,
                                final String recommend_type,
                                final String p_recommend_type,
                                final ActionType actionType) {
        
        this.trigISGBehavior(
                story_id,
                current_episodeno,
                last_episodeno,
                additionalData,
                recommend_type,
                p_recommend_type,
                actionType, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit calls onResponse for any HTTP status that arrives, so this logs
                        // the URL whatever the status. Network failures go to onFailure and are
                        // dropped.
                        Log.v(LOG_TAG, "Behavior Ok : " + call.request().url());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                }
        );
    }

    public void trigISGBehavior(final String story_id,
                                final String current_episodeno,
                                final String last_episodeno,
                                final String additionalData,
                                final String recommend_type,
                                final String p_recommend_type,
                                final ActionType actionType,
                                final Callback<ResponseBody> cb) {

        // The device ID fills two request fields, and the fixed "behavior", empty string, "0" and
        // PF values come before the AAID and version. Caller values follow in the order the
        // ISGApiRI method declares them.
        ISGRI().trigISGBehavior(
                Context().getString(R.string.isg_stat_url),
                DEVICE_ID,
                DEVICE_ID,
                "behavior",
                "",
                "0",
                PF,
                UserLocal.getInstance().getSharePreferenceAAID(),
                ISG_V,
                story_id,
                current_episodeno,
                last_episodeno,
                additionalData,
                recommend_type,
                p_recommend_type,
                actionType.ValueStr()
        ).enqueue(cb);
    }


    /******** Base Operation ********/
    //Base ISG Retrofit
    private Retrofit Retrofit() {
        // No converter factory is added, so the API methods must use types Retrofit handles by
        // default, such as ResponseBody.
        if (mRetrofit == null)
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Context().getString(R.string.isg_stat_base_url))
                    .build();
        return mRetrofit;
    }

    //Base ISG Retrofit Service Instance
    private ISGApiRI ISGRI() {
        return Retrofit().create(ISGApiRI.class);
    }

    private Context Context() {
        // Cached after the first lookup, so later changes in ContextManager are not seen here.
        if (mContext == null) {
            mContext = ContextManager.getInstance().getContext();
        }
        return mContext;
    }
}
