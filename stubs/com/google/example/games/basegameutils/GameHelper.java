// Stand-in for the BaseGameUtils sign-in helper of Google Play Games: signing in succeeds when the
// device has a Google account, as Play Games needs one, and fails without one.
package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GameHelperListener listener;
	private final GoogleApiClient apiClient;
	private boolean connectOnStart;
	private boolean signedIn;

	public GameHelper(Activity activity, GameHelperListener listener) {
		this.listener = listener;
		this.apiClient = new GoogleApiClient(activity);
	}

	public void setConnectOnStart(boolean connectOnStart) {
		this.connectOnStart = connectOnStart;
	}

	/**
	 * The real onStart takes the Activity and connects the client; here the outcome is decided at
	 * once.
	 */
	public void onStart() {
		if (!connectOnStart)
			return;
		signedIn = AccountManager.get(apiClient.getContext()).getAccountsByType("com.google").length > 0;
		if (signedIn)
			listener.onSignInSucceeded();
		else
			listener.onSignInFailed();
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	/**
	 * Only clears the flag; the real helper also signs out of Games and disconnects the client.
	 */
	public void signOut() {
		signedIn = false;
	}
}
