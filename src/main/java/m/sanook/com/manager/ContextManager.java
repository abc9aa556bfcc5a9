/*
 * Lazily creates one process-wide holder for a Context; init must run before getSharedPreference,
 * which opens a private preferences file named after the package.
 */
package m.sanook.com.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class ContextManager {

    public static ContextManager mInstance;
    private Context mContext;

    public static ContextManager getInstance(){
        if (mInstance == null){
            mInstance = new ContextManager();
        }
        return mInstance;
    }

    public void init(Context context){
        mContext = context;
    }

    public Context getContext(){
        return mContext;
    }

    public SharedPreferences getSharedPreference() {
        return mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
    }
}
