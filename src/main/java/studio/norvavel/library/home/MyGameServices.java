package studio.norvavel.library.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gamesservice.GamesService;

// 遊戲服務: leaderboard and the game backup (a leaderboard score plus achievement states)
public class MyGameServices {
	// read back by backupGameInfoRead: maps with "type" ("leaderboard" or "archieve"), "id" and "val"
	public static List<Map<String, String>> gBackupList = new ArrayList<>();
	public static volatile boolean gBackupReadLeaderboardFinished = false;
	public static volatile boolean gBackupReadArchieveFinished = false;

	private static GamesService gClient;

	public static void initialGameService(Activity pActivity) {
		gClient = GamesService.signIn(pActivity);
	}

	public static void disconnect() {
		gClient = null;
	}

	// result of the leaderboard screen (request 1002): sign in again if the client was dropped
	public static void processOnActivityResult(Context pContext, Intent pData) {
		getClient(pContext);
	}

	private static GamesService getClient(Context pContext) {
		if (gClient == null)
			gClient = GamesService.signIn(pContext);
		return gClient;
	}

	public static void SubmitScoreAndShowLeaderboard(Activity pActivity, ContextThemeWrapper pCts, String pLeaderboardId, String pAppName, int pScore) {
		GamesService client = getClient(pActivity);
		client.submitScore(pLeaderboardId, pScore);
		pActivity.startActivityForResult(client.getLeaderboardIntent(pLeaderboardId), 1002);
	}

	// one backup entry: type, id and value in a row
	public static void addBackupInfo(ArrayList<String> pList, String pType, String pId, String pValue) {
		pList.add(pType);
		pList.add(pId);
		pList.add(pValue);
	}

	// "leaderboard" entries are sent as scores, the others as achievement states ("lock" = locked)
	public static void backupGameInfoSave(Activity pActivity, ContextThemeWrapper pCts, ArrayList<String> pList) {
		GamesService client = getClient(pActivity);
		for (int i = 0; i + 2 < pList.size(); i += 3) {
			if (pList.get(i).equals("leaderboard"))
				client.submitScore(pList.get(i + 1), Long.parseLong(pList.get(i + 2)));
			else
				client.setAchievement(pList.get(i + 1), !pList.get(i + 2).equals("lock"));
		}
	}

	// fills gBackupList; both flags are set once the answers are in, also when nothing comes back
	public static void backupGameInfoRead(Activity pActivity, ContextThemeWrapper pCts, List<String> pLeaderboardIds) {
		gBackupReadLeaderboardFinished = false;
		gBackupReadArchieveFinished = false;
		gBackupList.clear();
		GamesService client = getClient(pActivity);

		final int[] pending = { pLeaderboardIds.size() };
		if (pending[0] == 0)
			gBackupReadLeaderboardFinished = true;
		for (final String id : pLeaderboardIds) {
			client.loadScore(id, new GamesService.ScoreListener() {
				public void onScoreLoaded(Long pScore) {
					if (pScore != null)
						gBackupList.add(backupItem("leaderboard", id, "" + pScore));
					if (--pending[0] == 0)
						gBackupReadLeaderboardFinished = true;
				}
			});
		}
		client.loadAchievements(new GamesService.AchievementsListener() {
			public void onAchievementsLoaded(Map<String, Boolean> pUnlocked) {
				for (Map.Entry<String, Boolean> e : pUnlocked.entrySet())
					gBackupList.add(backupItem("archieve", e.getKey(), e.getValue() ? "unlock" : "lock"));
				gBackupReadArchieveFinished = true;
			}
		});
	}

	private static Map<String, String> backupItem(String pType, String pId, String pValue) {
		Map<String, String> item = new HashMap<>();
		item.put("type", pType);
		item.put("id", pId);
		item.put("val", pValue);
		return item;
	}
}
