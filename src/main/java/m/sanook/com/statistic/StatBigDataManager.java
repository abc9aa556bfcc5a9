/*
 * Lazily created singleton that, on the first getInstance(), builds an OkHttpClient and captures
 * the context ContextManager holds at that moment.
 */
package m.sanook.com.statistic;

import android.content.Context;

import m.sanook.com.manager.ContextManager;

import okhttp3.OkHttpClient;

public class StatBigDataManager {

    private static StatBigDataManager instance;

    public static StatBigDataManager getInstance() {
        if (instance == null) {
            instance = new StatBigDataManager();
        }
        return instance;
    }

    private OkHttpClient okHttpClient = new OkHttpClient();
    private Context cContext = ContextManager.getInstance().getContext();

}
