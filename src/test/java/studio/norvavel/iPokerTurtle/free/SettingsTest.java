/*
 * Robolectric tests for the game's settings: prices paid in score to unlock card types, styles,
 * numbers, turtles and card effects, saving on the back key, reading saved settings at the next
 * start, and the computer-player name editor. Tests move through the game as a user would: start
 * deals through the first-start dialog, menu opens the sidebar with the menu key and picks a row,
 * list and row act on the newest dialog's list, and leave saves and destroys the activity. Unlock
 * flags and prices are static, so resetStatics sets them before each test, and tests call it again
 * between two starts so that values seen after the restart can only come from the database.
 */
package studio.norvavel.iPokerTurtle.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.norvavel.iPokerTurtle.free.GameSupport.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.libraryDialog.WallpaperProcess;

// Unlocks paid with score, the back key, settings kept across starts, the computer player editor
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void resetStatics() {
		PokerCard.gCardTypeEarthFlag[0] = 0;
		PokerCard.gCardStyleFireFlag[0] = 0;
		PokerCard.gCardNumBlackFlag[0] = 0;
		PokerCard.gUserChooseCardType = PokerCard.gUserChooseCardStyle = PokerCard.gUserChooseCardNum = 0;
		PokerCard.gTurtleCustomMarkBitmap = null;
		Arrays.fill(PokerCard.gUserChooseCardEffect, 0);
		GameRule.gGeneralUnlockScore = 350;
		GameRule.gDefinePlayerAutoUnlockScore = 1800;
		GameRule.gDefineTurtleUnlockScore = 2500;
		GameRule.gDefinePlayerUnlocked = 0;
		WallpaperProcess.gBackgroundTypeReturnValue = 1;
		// Clears the shared player so one test's music does not carry into the next.
		MyMusic.mp = null;
	}

	// a start: OK in the mode dialog (shown at the first start) deals
	private static ActivityController<mainProgram> start() {
		ActivityController<mainProgram> c = startGame(gameIntent());
		// The mode dialog shows only at the first start, so OK is pressed only when it is open.
		if (alert() != null && alert().isShowing())
			press(AlertDialog.BUTTON_POSITIVE);
		run(300);
		return c;
	}

	private static void menu(mainProgram g, int pos) {
		// The menu key opens the sidebar; its rows are then populated so the item at pos can be
		// clicked.
		g.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ListView list = g.findViewById(R.id.slideMenuList);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
		run(500);
	}

	// the list of the newest dialog (set as its view or as its adapter)
	private static ListView list() {
		AlertDialog d = alert();
		// Some dialogs hold their list as an adapter list, others as a ListView set as their
		// content view.
		return d.getListView() != null ? d.getListView() : (ListView) shadowOf(d).getView();
	}

	private static void row(ListView lv, int pos) {
		lv.performItemClick(null, pos, pos);
		run(100);
	}

	private static void row(int pos) {
		row(list(), pos);
	}

	// back key, once the sidebar has closed: the leave dialog
	private static void back(mainProgram g) {
		DrawerLayout drawer = get(g, "slideMenuLayout");
		// Polls up to 5000 ms for the sidebar to close before pressing back.
		assertTrue(waitUntil(() -> !drawer.isDrawerOpen((View) get(g, "slideMenuList")), 5000));
		g.onBackPressed();
		run(50);
	}

	// back key → leave dialog → OK: settings saved, the game finishes
	private static void leave(ActivityController<mainProgram> c) {
		back(c.get());
		press(AlertDialog.BUTTON_POSITIVE);
		// Pause, stop and destroy let the next start run as a new activity over the same database.
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}

	private static int score(mainProgram g) {
		return get(g, "gCurrentScore");
	}

	private static String query(mainProgram g, String sql) {
		// Opens the game's database for one query and returns the first column of the first row as
		// text, or null when there is no row.
		dbPreferenceAdapter db = new dbPreferenceAdapter(g, get(g, "gPreferenceDB"), null, get(g, "gVersion"));
		Cursor cur = db.select(sql);
		String v = cur.moveToFirst() ? cur.getString(0) : null;
		cur.close();
		db.close();
		return v;
	}

	private static String prizeMessageEnd(mainProgram g, int resId) {
		// Only the last line of the message is compared, so the lines before it may differ.
		String[] lines = g.getString(resId).split("\n");
		return lines[lines.length - 1];
	}

	private static void jpeg(File f) throws Exception {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 40x40 JPEG, enough for the game to decode; parent directories are made
			// first.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void lockedCardTypeIsRefusedThenPaidOnceWithScore() {
		mainProgram g = start().get();
		menu(g, 3);
		ListView types = list();
		// Row 8 is earth, locked, and the start score of 100 is below the 350 price.
		row(types, 8);	// earth, locked
		AlertDialog refusal = alert();
		assertTrue(shadowOf(refusal).getMessage().toString().endsWith(prizeMessageEnd(g, R.string.message_prize_can_not_unlock)));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, PokerCard.gCardTypeEarthFlag[0]);
		// Refused: score, flag and choice stay as they were.
		assertEquals(100, score(g));
		assertEquals(0, PokerCard.gUserChooseCardType);

		set(g, "gCurrentScore", 1000);
		row(types, 8);
		assertTrue(shadowOf(alert()).getMessage().toString().endsWith(prizeMessageEnd(g, R.string.message_prize_unlock)));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1000 - GameRule.gGeneralUnlockScore, score(g));
		assertEquals(1, PokerCard.gCardTypeEarthFlag[0]);
		// Paid: 1000 - 350 = 650, earth unlocked, chosen index 8 with card type 7.
		assertEquals(8, PokerCard.gUserChooseCardType);
		assertEquals(7, PokerCard.gUserCardType);

		// chosen again: no price asked
		row(types, 0);
		AlertDialog before = alert();
		row(types, 8);
		// The newest dialog is still the list: choosing earth again opens no price dialog and the
		// score stays 650.
		assertSame(before, alert());
		assertEquals(8, PokerCard.gUserChooseCardType);
		assertEquals(650, score(g));
	}

	@Test
	public void cardStyleAndNumberUnlockWithScore() {
		mainProgram g = start().get();
		set(g, "gCurrentScore", 1000);
		menu(g, 4);
		row(3);	// fire
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, PokerCard.gCardStyleFireFlag[0]);
		assertEquals(3, PokerCard.gUserChooseCardStyle);
		menu(g, 5);
		row(10);	// black numbers
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, PokerCard.gCardNumBlackFlag[0]);
		assertEquals(10, PokerCard.gUserChooseCardNum);
		// Two unlocks at 350 each: 1000 - 700 = 300.
		assertEquals(1000 - 2 * GameRule.gGeneralUnlockScore, score(g));
	}

	@Test
	public void turtleTypeUnlocksWithScore() {
		mainProgram g = start().get();
		menu(g, 9);
		row(2);	// pig
		assertTrue(shadowOf(alert()).getMessage().toString().endsWith(prizeMessageEnd(g, R.string.message_prize_can_not_unlock)));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, ((int[]) get(g, "gTurtleTypeIsPigFlag"))[0]);

		set(g, "gCurrentScore", 400);
		menu(g, 9);
		row(2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, ((int[]) get(g, "gTurtleTypeIsPigFlag"))[0]);
		assertEquals(2, (int) get(g, "gChooseTurtleType"));
		// 400 - 350 = 50.
		assertEquals(50, score(g));
		menu(g, 9);
		row(2);
		assertFalse(alert().isShowing());	// the list closed, no price asked
		assertEquals(50, score(g));
	}

	@Test
	public void cardEffectsCostScorePerChangedSuitOnce() {
		mainProgram g = start().get();
		menu(g, 6);
		AlertDialog effects = alert();
		GridView grid = effects.findViewById(R.id.card_effect_grid);
		effects.findViewById(R.id.card_style_diamond).performClick();
		// Diamond gets effect 5 and heart effect 7; two suits changed.
		grid.getAdapter().getView(5, null, grid).performClick();
		effects.findViewById(R.id.card_style_heart).performClick();
		grid.getAdapter().getView(7, null, grid).performClick();
		effects.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(50);
		press(AlertDialog.BUTTON_POSITIVE);
		// Charged per changed suit: 100 - 2 * gCardEffectApplyScore, which the stored score of 50
		// below also shows.
		assertEquals(100 - 2 * GameRule.gCardEffectApplyScore, score(g));
		// Effect rows are keyed by poker_card_num, diamond at 13 and heart at 26 here.
		assertEquals("5", query(g, "select poker_effect from pokerEffectSetup where poker_card_num = 13"));
		assertEquals("7", query(g, "select poker_effect from pokerEffectSetup where poker_card_num = 26"));
		assertEquals("50", query(g, "select current_score from preferenceSetup"));
		assertEquals(7, PokerCard.gUserChooseCardEffect[26]);

		// applied again without a change: nothing more to pay
		effects.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(50);
		assertEquals(g.getString(R.string.message_card_effect_apply_none), shadowOf(alert()).getMessage().toString());
		assertEquals(50, score(g));
	}

	@Test
	public void backKeySavesAndTheHomeScreenShowsTheGamesSettings() {
		ActivityController<homeProgram> hc = Robolectric.buildActivity(homeProgram.class).setup();
		homeProgram home = hc.get();
		home.findViewById(android.R.id.button1).performClick();
		Intent toGame = shadowOf(home).getNextStartedActivity();
		// The home screen starts the free game with appPayment false.
		assertFalse(toGame.getBooleanExtra("appPayment", true));
		hc.pause().stop();
		ActivityController<mainProgram> c = startGame(toGame);
		press(AlertDialog.BUTTON_POSITIVE);
		mainProgram g = c.get();
		menu(g, 16);
		alert().findViewById(R.id.music_main_setup).performClick();
		run(50);
		ListView music = alert().findViewById(R.id.list_music);
		music.performItemClick(null, 4, 4);
		assertEquals(4, (int) get(g, "gMusicType"));

		back(g);
		// The music type is already saved when the leave dialog shows, before OK is pressed.
		assertEquals("4", query(g, "select music_type from preferenceSetup"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(g.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		Intent result = shadowOf(g).getResultIntent();
		assertFalse(result.getBooleanExtra("backgroundNewCustom", true));
		c.pause().stop().destroy();

		// Home still holds its own music type 2 until the game's result is delivered; then it
		// takes the game's 4.
		assertEquals(2, home.gMusicType);
		shadowOf(home).receiveResult(toGame, Activity.RESULT_OK, result);
		assertEquals(4, home.gMusicType);
	}

	@Test
	public void settingsAndUnlocksAreReadBackAtTheNextStart() {
		ActivityController<mainProgram> c = start();
		mainProgram g = c.get();
		set(g, "gThrowSpeed", 1500);
		set(g, "gScoreType", 2);
		set(g, "gDrawDir", 1);
		set(g, "gCurrentScore", 777);
		set(g, "gHasFunctionCards", true);
		((int[]) get(g, "gTurtleTypeIsDogFlag"))[0] = 1;
		((String[]) get(g, "gPlayerName"))[3] = "Momo";
		PokerCard.gCardTypeEarthFlag[0] = 1;
		PokerCard.gCardNumBlackFlag[0] = 1;
		PokerCard.gUserChooseCardType = 8;
		leave(c);

		// Statics cleared again so the asserted flags and choices must come from storage.
		resetStatics();
		g = start().get();
		assertEquals(1500, (int) get(g, "gThrowSpeed"));
		assertEquals(2, (int) get(g, "gScoreType"));
		assertEquals(1, (int) get(g, "gDrawDir"));
		assertEquals(777, score(g));
		assertTrue(get(g, "gHasFunctionCards"));
		assertEquals(1, ((int[]) get(g, "gTurtleTypeIsDogFlag"))[0]);
		assertEquals("Momo", ((String[]) get(g, "gPlayerName"))[3]);
		assertEquals(1, PokerCard.gCardTypeEarthFlag[0]);
		assertEquals(1, PokerCard.gCardNumBlackFlag[0]);
		assertEquals(8, PokerCard.gUserChooseCardType);
		// g_time counts deals; the second start deals once more.
		assertEquals(2, (int) get(g, "g_time"));	// one more deal
	}

	@Test
	public void computerFaceOpensTheEditorOnceTheScoreUnlocksIt() {
		ActivityController<mainProgram> c = start();
		mainProgram g = c.get();
		View[] faces = get(g, "gFace");
		faces[1].performClick();
		run(50);
		// While locked, tapping a computer face only states the unlock score.
		assertTrue(shadowOf(alert()).getMessage().toString().contains("" + GameRule.gDefinePlayerAutoUnlockScore));
		press(AlertDialog.BUTTON_POSITIVE);
		menu(g, 8);
		// The all-players editor has no visible OK while locked.
		assertTrue(alert().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() != View.VISIBLE);
		alert().dismiss();

		set(g, "gCurrentScore", GameRule.gDefinePlayerAutoUnlockScore);
		leave(c);
		// Restarting with the score saved at the threshold unlocks the editor.
		c = start();
		g = c.get();
		assertEquals(1, GameRule.gDefinePlayerUnlocked);
		menu(g, 8);	// all players: now with OK
		((EditText) alert().findViewById(R.id.peopleName1)).setText("Toto");
		press(AlertDialog.BUTTON_POSITIVE);
		faces = get(g, "gFace");
		faces[2].performClick();
		run(50);
		((EditText) alert().findViewById(R.id.peopleName)).setText("Lulu");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Lulu", ((String[]) get(g, "gPlayerName"))[2]);
		leave(c);
		// Queried after destroy with a fresh adapter: both names were saved on leave.
		assertEquals("Toto", query(g, "select player1_name from preferenceSetup"));
		assertEquals("Lulu", query(g, "select player2_name from preferenceSetup"));
	}

	// issue 13 (3)
	@Test
	public void okInAReopenedCustomTurtleDialogKeepsTheStoredMarkType() throws Exception {
		ActivityController<mainProgram> c = start();
		mainProgram g = c.get();
		set(g, "gCurrentScore", 3000);
		menu(g, 9);
		row(10);	// custom turtle
		press(AlertDialog.BUTTON_POSITIVE);	// pay
		AlertDialog turtle = alert();
		turtle.findViewById(R.id.turtleImage).performClick();
		Intent pick = shadowOf(g).getNextStartedActivity();
		jpeg(new File(g.getExternalFilesDir(null), "x.jpg"));
		// The picked file is written before its result is delivered, so the game can read it.
		shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(g.getExternalFilesDir(null), "x.jpg"))));
		Intent crop = shadowOf(g).getNextStartedActivity();
		// The crop result intent is empty; the cropped picture is written in advance at this fixed
		// file name in the external access folder.
		jpeg(new File(FileInfo.getExternalAccessDir(g), ".pokerTurtleTurtle.jpg"));
		shadowOf(g).receiveResult(crop, Activity.RESULT_OK, new Intent());
		turtle.findViewById(R.id.mark_style_3).performClick();
		turtle.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(50);
		assertEquals(3, (int) get(g, "gTurtleCustomMarkType"));
		assertEquals(10, (int) get(g, "gChooseTurtleType"));
		leave(c);

		resetStatics();
		c = start();
		g = c.get();
		assertEquals(3, (int) get(g, "gTurtleCustomMarkType"));
		set(g, "gCurrentScore", 3000);
		menu(g, 9);
		row(10);
		press(AlertDialog.BUTTON_POSITIVE);
		assertNotNull(alert().findViewById(R.id.turtleImage));
		// OK on the reopened dialog, with no style touched, must keep mark type 3 from storage.
		press(AlertDialog.BUTTON_POSITIVE);	// OK without touching a style
		assertEquals(3, (int) get(g, "gTurtleCustomMarkType"));
	}

	// issue 13 (4)
	@Test
	public void legacyPlayerPictureIsInTheDatabaseAfterTheFirstStart() throws Exception {
		// An older player picture file left in the default folder before the first start.
		jpeg(new File(FileInfo.getDefaultPath("iCan"), ".pokerTurtlePlayer0.jpg"));
		ActivityController<mainProgram> c = start();
		mainProgram g = c.get();
		// The first start copies it into the database as pic_seq -11.
		assertEquals("1", query(g, "select count(*) from preferenceSetupCustomPic where pic_seq = -11"));
		leave(c);
		// After leaving, old_files_to_blob_save is saved as "0".
		assertEquals("0", query(g, "select old_files_to_blob_save from preferenceSetup"));
	}
}
