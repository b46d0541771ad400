// Stand-in for the Google Play Games entry point.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {
	public static final Api API = new Api();
	public static final Leaderboards Leaderboards = new Leaderboards();
}
