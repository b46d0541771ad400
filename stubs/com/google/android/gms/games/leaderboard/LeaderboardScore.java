// Stand-in for a player's score on a Google Play Games leaderboard.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
	private final long rawScore;

	public LeaderboardScore(long rawScore) {
		this.rawScore = rawScore;
	}

	public String getDisplayScore() {
		return String.valueOf(rawScore);
	}

	public long getRawScore() {
		return rawScore;
	}
}
