package com.dortavo.systemuihelper;

public final class R {

	private R() {
		// only statics
	}
}
