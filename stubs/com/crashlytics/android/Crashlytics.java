// Stand-in for Crashlytics, the crash-reporting service: it sends nothing anywhere.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {
	public static void start(Context context) {
	}
}
