// Stand-in for the online games service (leaderboards, achievements, sign-in): it keeps the scores and achievement states it is sent on this device (SharedPreferences).
package gamesservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GamesService {
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	private static final String SCORE = "score_", ACHIEVEMENT = "achievement_";

	public interface ScoreListener {
		void onScoreLoaded(Long pScore);         // null when no score was sent
	}

	public interface AchievementsListener {
		void onAchievementsLoaded(Map<String, Boolean> pUnlocked);   // id -> unlocked
	}

	private final Context gContext;
	private final SharedPreferences gStore;
	private final Handler gHandler = new Handler(Looper.getMainLooper());

	private GamesService(Context pContext) {
		gContext = pContext.getApplicationContext();
		gStore = gContext.getSharedPreferences("gamesservice", Context.MODE_PRIVATE);
	}

	// the player on this device is always signed in
	public static GamesService signIn(Context pContext) {
		return new GamesService(pContext);
	}

	// the last score sent is the one kept
	public void submitScore(String pLeaderboardId, long pScore) {
		gStore.edit().putLong(SCORE + pLeaderboardId, pScore).apply();
	}

	public void setAchievement(String pAchievementId, boolean pUnlocked) {
		gStore.edit().putBoolean(ACHIEVEMENT + pAchievementId, pUnlocked).apply();
	}

	// answered later on the main thread
	public void loadScore(String pLeaderboardId, final ScoreListener pListener) {
		final Long score = gStore.contains(SCORE + pLeaderboardId) ? gStore.getLong(SCORE + pLeaderboardId, 0) : null;
		gHandler.post(new Runnable() {
			public void run() {
				pListener.onScoreLoaded(score);
			}
		});
	}

	// answered later on the main thread
	public void loadAchievements(final AchievementsListener pListener) {
		final Map<String, Boolean> unlocked = new HashMap<>();
		for (Map.Entry<String, ?> e : gStore.getAll().entrySet())
			if (e.getKey().startsWith(ACHIEVEMENT))
				unlocked.put(e.getKey().substring(ACHIEVEMENT.length()), (Boolean) e.getValue());
		gHandler.post(new Runnable() {
			public void run() {
				pListener.onAchievementsLoaded(unlocked);
			}
		});
	}

	// the service's leaderboard screen
	public Intent getLeaderboardIntent(String pLeaderboardId) {
		return new Intent(gContext, LeaderboardActivity.class).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
	}

	// scores of every leaderboard, for the leaderboard screen
	Map<String, Long> getScores() {
		Map<String, Long> scores = new HashMap<>();
		for (Map.Entry<String, ?> e : gStore.getAll().entrySet())
			if (e.getKey().startsWith(SCORE))
				scores.put(e.getKey().substring(SCORE.length()), (Long) e.getValue());
		return scores;
	}
}
