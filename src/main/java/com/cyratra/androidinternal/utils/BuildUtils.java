package com.cyratra.androidinternal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Finds debug builds by the certificate subject, not by a build flag.
 */
public class BuildUtils {

	private final static String TAG = "BuildUtils";
	private final static String DEBUG_PRINCIPAL_ID = "CN=Android Debug";

	/**
	 * Checks if the host app is in debug mode.
	 *
	 * @param context The application context.
	 * @return true if the app is in debug mode, false otherwise.
	 */
	public static boolean isHostAppInDebugMode(Context context){
	// Stays false on any caught error, so failures read as not debug.
	boolean isDebug = false;
	try {
		// Get the package info with the signatures
		PackageInfo packageInfo =
			context.getApplicationContext()
				.getPackageManager()
				.getPackageInfo(context.getPackageName(),
					android.content.pm.PackageManager.GET_SIGNATURES);

		// X.509 certificate factory
		CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

		// read all the signature details
		for (Signature signature : packageInfo.signatures) {
			// Each signature is parsed as X.509; the loop stops at the first debug certificate.
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(
				new ByteArrayInputStream(signature.toByteArray()));
			String certSubject = cert.getSubjectX500Principal().getName();

			// check for subject i.e. equivalent to owner
			isDebug = certSubject.contains(DEBUG_PRINCIPAL_ID);
			Logger.d(TAG, certSubject);

			if (isDebug) break;
		}
	} catch (NullPointerException e) {
		Logger.d(TAG, e.getLocalizedMessage());
	} catch (PackageManager.NameNotFoundException e) {
		Logger.d(TAG, e.getLocalizedMessage());
	} catch (CertificateException e) {
		Logger.d(TAG, e.getLocalizedMessage());
	}

	return isDebug;

}

}
