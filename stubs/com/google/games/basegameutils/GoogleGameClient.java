package com.google.games.basegameutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Google Play Games client the SDK calls: keeps the submitted scores (best per
 * leaderboard), the unlocked achievements and the screens asked for, in memory, in place of
 * Google's service and its UI.
 */
public class GoogleGameClient {

	public static final Map<String, Long> bestScores = new LinkedHashMap<String, Long>();
	public static final Set<String> unlockedAchievements = new HashSet<String>();
	public static final List<String> shownScreens = new ArrayList<String>();

	public static synchronized void submitScore(Activity activity, String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public static synchronized void showLeaderboader(Activity activity, String leaderboardId) {
		shownScreens.add("leaderboard:" + leaderboardId);
	}

	public static synchronized void showAllLeaderboaders(Activity activity) {
		shownScreens.add("leaderboards");
	}

	public static synchronized void showAchievement(Activity activity) {
		shownScreens.add("achievements");
	}

	public static synchronized void unlockAchievementYesStep(Activity activity, String achievementId) {
		unlockedAchievements.add(achievementId);
	}

	public static synchronized void unlockAchievementNoStep(Activity activity, String achievementId) {
		unlockedAchievements.add(achievementId);
	}
}
