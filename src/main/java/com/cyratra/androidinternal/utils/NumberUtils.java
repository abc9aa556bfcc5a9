package com.cyratra.androidinternal.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Utilities class to deal with operations with numbers.
 */
class NumberUtils {

	private final static String TAG = NumberUtils.class.getSimpleName();

	private final static String ROUND_ERROR_MESSAGE = "Unable to round double number";

	/**
	 * This method rounds a number to a fixed number of decimal places (half up)
	 *
	 * @param number the number we want to round
	 * @param scale decimal places
	 * @return The rounded number
	 * @throws Exception will be thrown if we are unable to round the number
	 */
	static double formatDouble(double number, int scale) throws Exception {
		try {
			// The US locale ensures a '.' decimal separator so parseDouble can read the result.
			// Grouping is turned off, so values of 1000 or more format as "1000" and parse back.
			NumberFormat formatter = NumberFormat.getInstance(Locale.US);
			formatter.setGroupingUsed(false);
			formatter.setMaximumFractionDigits(scale);
			formatter.setMinimumFractionDigits(scale);
			// Half up rounding: with scale 2, 2.345 becomes "2.35"; but the double stored for
			// 2.345 may lie just below it.
			formatter.setRoundingMode(RoundingMode.HALF_UP);

			return Double.parseDouble(formatter.format(number));
		}catch (Throwable e){
			Logger.e(TAG, ROUND_ERROR_MESSAGE);
			// The original cause is not attached; callers only receive the fixed message.
			throw new Exception(ROUND_ERROR_MESSAGE);
		}
	}
}
