// Stand-in for androidx.activity.result.contract.ActivityResultContract (not served here): the
// intent a launch sends and how its answer is read.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
