// Stand-in for the BaseGameUtils activity of Google Play Games: it hands its start on to the
// GameHelper stand-in, which then signs in or reports the failure.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {
	private GameHelper gameHelper;

	public GameHelper getGameHelper() {
		if (gameHelper == null)
			gameHelper = new GameHelper(this, this);
		return gameHelper;
	}

	/**
	 * Unlike BaseGameUtils, this stub forwards no onStop or onActivityResult to the helper.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		getGameHelper().onStart();
	}

	protected GoogleApiClient getApiClient() {
		return getGameHelper().getApiClient();
	}

	protected void signOut() {
		getGameHelper().signOut();
	}
}
