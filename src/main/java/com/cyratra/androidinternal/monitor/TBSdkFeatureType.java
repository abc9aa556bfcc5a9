/*
 * Integer ids of the remote SDK features. IntDef checks them at compile time, and SOURCE retention
 * drops the annotation from the build. Each id is both the SparseArray key of its feature and, as
 * a decimal string, the JSON field name the parser reads.
 */
package com.cyratra.androidinternal.monitor;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
@IntDef({TBSdkFeatureType.AUTHENTICATION,
		TBSdkFeatureType.MOBILE_LOADER,
		TBSdkFeatureType.MONITOR_SUSPEND,
		TBSdkFeatureType.URL_PARAMS,
		TBSdkFeatureType.NETWORK_MONITORING,
		TBSdkFeatureType.SIM_CODE,
		TBSdkFeatureType.ONLINE_TEMPLATE,
		TBSdkFeatureType.WIDGET_LAYOUT_PARAMS})
@Retention(RetentionPolicy.SOURCE)
public @interface TBSdkFeatureType {

	// Renumbering changes which JSON field is read. For example, AUTHENTICATION 0 is looked up
	// under "0".
	int AUTHENTICATION = 0;
	int MOBILE_LOADER = 1;
	int MONITOR_SUSPEND = 2;
	int URL_PARAMS = 3;
	int NETWORK_MONITORING = 4;
	int SIM_CODE = 5;
	int ONLINE_TEMPLATE = 6;
	int WIDGET_LAYOUT_PARAMS = 7;
}
