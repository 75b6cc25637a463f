// Stand-in for Google Play Games services' leaderboards: the best score of each leaderboard is
// kept on the device, and an Intent carrying it stands in for the leaderboard screen.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final class Leaderboards {
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
		public static final String EXTRA_SCORE = "score";

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			SharedPreferences scores = scores(client);
			// Only a score above the stored one replaces it, whatever the leaderboard's order; the
			// real call sends the score to the Play Games servers.
			if (!scores.contains(leaderboardId) || score > scores.getLong(leaderboardId, 0))
				scores.edit().putLong(leaderboardId, score).apply();
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
					.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
			SharedPreferences scores = scores(client);
			if (scores.contains(leaderboardId))
				intent.putExtra(EXTRA_SCORE, scores.getLong(leaderboardId, 0));
			return intent;
		}

		private static SharedPreferences scores(GoogleApiClient client) {
			return client.getContext().getSharedPreferences("leaderboards", Context.MODE_PRIVATE);
		}
	}
}
