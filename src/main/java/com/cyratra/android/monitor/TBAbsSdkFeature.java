/*
 * Base class for this package's monitor features. It keeps the feature's type number in a field
 * serialized as "type" and also passes it to TBSdkFeature.
 */
package com.cyratra.android.monitor;

import com.cyratra.android.plus.common.global_components.blison.SerializedName;
import com.cyratra.androidinternal.monitor.TBSdkFeature;

import org.json.JSONObject;

abstract class TBAbsSdkFeature extends TBSdkFeature {

    @SerializedName("type")
    protected final int type;

    TBAbsSdkFeature(int type) {
        super(type);
        this.type = type;
    }

    @Override
    public void initFromJSON(JSONObject json) {
        super.initFromJSON(json);
    }

}
