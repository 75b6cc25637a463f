// Stand-in for the Google Play services client: it only knows the context it was made for.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private final Context context;

	/**
	 * The real client is abstract and is built through GoogleApiClient.Builder.
	 */
	public GoogleApiClient(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
