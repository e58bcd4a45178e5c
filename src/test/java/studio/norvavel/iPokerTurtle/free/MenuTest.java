/*
 * Drives mainProgram's sidebar, floating buttons and music and background hub, and checks the
 * fields and static card choices each action sets. setUp saves PokerCard's and GameRule's static
 * state and resets the card choices; tearDown destroys the activity, releases the shared
 * MediaPlayer and puts the statics back. Most tests deal(), sometimes wait with ready(), then open
 * a sidebar row with entry() or the hub with hub() and act on the dialog that comes up. Drawer
 * movement only goes forward through settle(), since no frames are drawn.
 */
package studio.norvavel.iPokerTurtle.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static studio.norvavel.iPokerTurtle.free.GameSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.libraryDialog.WallpaperProcess;

// The floating buttons, the sidebar's entries (full and short menu) and the music and background hub.
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	// PokerCard's choices outlive a test in this JVM: kept and put back
	private static final String[] KEPT = { "gCardHighResolutionFlag", "gUserChooseCardType", "gUserCardType", "gUserChooseCardStyle",
			"gUserCardStyle", "gUserChooseCardNum", "gUserCardNum", "gUserChooseFrontCanvas", "gUserFrontCanvas", "gUserChooseCardEffect" };
	/**
	 * Saved values, in the same order as KEPT.
	 */
	private final Object[] kept = new Object[KEPT.length];
	private int keptCustomFlag, keptPlayerUnlocked;
	private ActivityController<mainProgram> c;
	private mainProgram g;

	@Before
	public void setUp() {
		for (int i = 0; i < KEPT.length; i++)
			kept[i] = ReflectionHelpers.getStaticField(PokerCard.class, KEPT[i]);
		// kept already holds the original array. The test works on a copy, so tearDown can put the
		// original back unchanged.
		PokerCard.gUserChooseCardEffect = PokerCard.gUserChooseCardEffect.clone();
		// Only element 0 of gCardTypeCustomFlag is saved and restored.
		keptCustomFlag = PokerCard.gCardTypeCustomFlag[0];
		keptPlayerUnlocked = GameRule.gDefinePlayerUnlocked;
		// Every test starts from choice 0 for type, style and number, and front canvas 1.
		PokerCard.gUserChooseCardType = PokerCard.gUserChooseCardStyle = PokerCard.gUserChooseCardNum = 0;
		PokerCard.gUserChooseFrontCanvas = 1;
		// the raw tracks as Robolectric's MediaPlayer knows them (a minute long, ready at once)
		ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void tearDown() {
		// c stays null in a test that never dealt.
		if (c != null)
			c.pause().stop().destroy();
		// MyMusic.mp is static; releasing it and setting it to null means the next test starts
		// with no player.
		if (MyMusic.mp != null)
			MyMusic.mp.release();
		MyMusic.mp = null;
		for (int i = 0; i < KEPT.length; i++)
			ReflectionHelpers.setStaticField(PokerCard.class, KEPT[i], kept[i]);
		PokerCard.gCardTypeCustomFlag[0] = keptCustomFlag;
		GameRule.gDefinePlayerUnlocked = keptPlayerUnlocked;
	}

	// first start: the mode dialog's OK deals
	private void deal() {
		c = startGame(gameIntent());
		g = c.get();
		press(AlertDialog.BUTTON_POSITIVE);
	}

	// the opening discard is over and the user may draw (the refresh button is on only then)
	private void ready() {
		// Waits up to 120 s for the refresh button to be enabled.
		assertTrue(waitUntil(() -> g.findViewById(R.id.fabRefresh).isEnabled(), 120000));
	}

	private DrawerLayout drawer() {
		return g.findViewById(R.id.slideMenuLayout);
	}

	private ListView menu() {
		return g.findViewById(R.id.slideMenuList);
	}

	// Nothing draws under Robolectric, so the drawer's slide is moved on here as each frame's draw would.
	private void settle() {
		// 60 steps of 20 ms, about 1.2 s of drawer slide.
		for (int i = 0; i < 60; i++) {
			run(20);
			drawer().computeScroll();
		}
	}

	private boolean menuKey() {
		// Returns whether the activity used the key; the menu key toggles the drawer.
		boolean used = g.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		settle();
		return used;
	}

	// opens the drawer and taps its row
	private void entry(int pos) {
		// Opens the drawer only if it is closed, because the menu key would otherwise close it.
		if (!drawer().isDrawerOpen(menu()))
			menuKey();
		ListView list = menu();
		// Fills the list's child views so getChildAt(pos) returns the row.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
		settle();
	}

	private static View view(Dialog d) {
		return shadowOf((AlertDialog) d).getView();
	}

	// taps a row of the newest dialog's own list
	private static void choose(int pos) {
		// No row view is passed; the position doubles as the id.
		alert().getListView().performItemClick(null, pos, pos);
		run(100);
	}

	// opens the music and background hub with its button and taps one of its links
	private void hub(int link) {
		g.findViewById(R.id.fabMusic).performClick();
		run(100);
		view(alert()).findViewById(link).performClick();
		run(100);
	}

	@Test
	public void setupButtonAndMenuKeyToggleTheSidebar() {
		deal();
		assertFalse(drawer().isDrawerOpen(menu()));
		g.findViewById(R.id.fabSetup).performClick();
		settle();
		assertTrue(drawer().isDrawerOpen(menu()));
		// 19 entries and the unpaid build's padding row
		assertEquals(20, menu().getAdapter().getCount());
		assertTrue(menuKey());
		assertFalse(drawer().isDrawerOpen(menu()));
		assertTrue(menuKey());
		assertTrue(drawer().isDrawerOpen(menu()));
	}

	// what a tap led to: the activity started, else the title of the dialog shown (then closed)
	private String outcome() {
		// A started activity takes precedence, reported as action, data and request code.
		IntentForResult i = shadowOf(g).getNextStartedActivityForResult();
		if (i != null)
			return i.intent.getAction() + " " + i.intent.getDataString() + " " + i.requestCode;
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing())
			return "none";
		// Dismissed so the next entry starts with no dialog showing.
		d.dismiss();
		run(50);
		return String.valueOf(shadowOf((AlertDialog) d).getTitle());
	}

	@Test
	public void hubHidesTheRepeatedEntriesAndTheShortMenuKeepsTheRest() {
		deal();
		// full menu positions of the entries that both menus have: custom picture, then front canvas .. view all apps
		int[] shared = { 2, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 };
		List<String> full = new ArrayList<>();
		List<Object> titles = new ArrayList<>();
		for (int p : shared) {
			// Titles are kept from the full menu so the short menu's rows can be matched to them.
			titles.add(menu().getAdapter().getItem(p));
			entry(p);
			full.add(outcome());
		}
		// The game-mode entry, at position 0, must open its own dialog.
		entry(0);
		assertEquals(g.getString(R.string.menu_game_mode), outcome());

		hub(R.id.hide_menu_same_option);
		assertTrue(get(g, "gHideMenuSameOptionFlag"));
		press(AlertDialog.BUTTON_POSITIVE);
		// Closes the drawer if it is open, then reopens it so the short menu's rows are read.
		if (drawer().isDrawerOpen(menu()))
			menuKey();
		menuKey();
		// 13 shared entries plus the padding row.
		assertEquals(shared.length + 1, menu().getAdapter().getCount());
		for (int q = 0; q < shared.length; q++) {
			// Trimmed, since the two menus' titles are compared only by their words.
			assertEquals(String.valueOf(titles.get(q)).trim(), String.valueOf(menu().getAdapter().getItem(q)).trim());
			entry(q);
			// Each short-menu row must lead to the same activity or dialog as its full-menu row.
			assertEquals(full.get(q), outcome());
		}
		// the padding row does nothing
		entry(shared.length);
		assertEquals("none", outcome());
	}

	@Test
	public void refreshAsksForAVoteUntilTheSettingSkipsIt() {
		deal();
		ready();
		g.findViewById(R.id.fabRefresh).performClick();
		run(100);
		String[] names = get(g, "gPlayerName");
		assertEquals(names[1], ((TextView) view(alert()).findViewById(R.id.player1_name)).getText().toString());
		// The status is 2 while the vote dialog is showing and 1 after it is cancelled.
		assertEquals(2, (int) get(g, "gVoteDialogStatus"));
		alert().cancel();
		run(50);
		assertEquals(1, (int) get(g, "gVoteDialogStatus"));

		// "show refresh dialog" → no
		entry(15);
		press(AlertDialog.BUTTON_NEGATIVE);
		// Answering no sets the status to 0.
		assertEquals(0, (int) get(g, "gVoteDialogStatus"));
		g.findViewById(R.id.fabRefresh).performClick();
		// With status 0, refresh shows a progress dialog instead of the vote.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(waitUntil(() -> !(boolean) get(g, "gGameRefreshing"), 30000));
		// dealt again: 14 + 13 + 13 + 13 before the discard
		int[] order = get(g, "gPageOrder");
		// Adding 1 to each order gives the card counts: 14 + 13 + 13 + 13 = 53.
		assertEquals(53, order[0] + order[1] + order[2] + order[3] + 4);
	}

	@Test
	public void gameModeEntrySwitchesToFunctionCardsAndDealsAgain() {
		deal();
		ready();
		entry(0);
		// The mode switch inside the game-mode dialog starts unchecked in a normal game.
		CompoundButton mode = view(alert()).findViewById(R.id.switch_game_mode);
		assertFalse(mode.isChecked());
		mode.setChecked(true);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(get(g, "gHasFunctionCards"));
		assertTrue(waitUntil(() -> !(boolean) get(g, "gGameRefreshing"), 30000));
		int[] order = get(g, "gPageOrder");
		for (int n : order)
			assertEquals(15, n + 1);
	}

	@Test
	public void resolutionEntrySwitchesTheCardsBetweenHighAndLow() {
		deal();
		entry(1);
		View v = view(alert());
		v.findViewById(R.id.resolutionLow).performClick();
		assertFalse(PokerCard.gCardHighResolutionFlag);
		v.findViewById(R.id.resolutionHigh).performClick();
		assertTrue(PokerCard.gCardHighResolutionFlag);
		View[] pages = get(g, "gPage");
		// After the switch, the card views use the activity's outline provider.
		assertSame(get(g, "gViewOutlineProvider"), pages[0].getOutlineProvider());
	}

	@Test
	public void cardTypeStyleAndNumberEntriesChooseAFreeRow() {
		deal();
		// entry, free row, chosen field, card field (row - 1)
		Object[][] cases = { { 3, 2, "gUserChooseCardType", "gUserCardType" }, { 4, 2, "gUserChooseCardStyle", "gUserCardStyle" },
				{ 5, 9, "gUserChooseCardNum", "gUserCardNum" } };
		for (Object[] k : cases) {
			entry((int) k[0]);
			int row = (int) k[1];
			ListView rows = (ListView) view(alert());
			rows.performItemClick(null, row, row);
			run(100);
			assertEquals(k[2].toString(), row, (int) ReflectionHelpers.getStaticField(PokerCard.class, k[2].toString()));
			assertEquals(k[3].toString(), row - 1, (int) ReflectionHelpers.getStaticField(PokerCard.class, k[3].toString()));
			// Dismissed so the next case opens a fresh dialog.
			alert().dismiss();
		}
	}

	@Test
	public void frontCanvasEntrySetsTheLayerOrder() {
		deal();
		entry(7);
		choose(2);
		assertEquals(2, PokerCard.gUserChooseFrontCanvas);
		// Choice 2 is stored as front canvas 1.
		assertEquals(1, PokerCard.gUserFrontCanvas);
	}

	@Test
	public void turtleEntryChoosesAFreeTurtle() {
		deal();
		set(g, "gChooseTurtleType", 0);
		entry(9);
		choose(1);
		assertEquals(1, (int) get(g, "gChooseTurtleType"));
	}

	@Test
	public void leaderboardAndAllAppsEntriesLeaveForTheirScreens() {
		deal();
		entry(10);
		// The leaderboard entry starts an activity for result with request code 1002.
		assertEquals(1002, shadowOf(g).getNextStartedActivityForResult().requestCode);
		entry(18);
		// The all-apps entry leaves with a view intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(g).getNextStartedActivity().getAction());
	}

	@Test
	public void scoreTypeBubblesAndSpeedEntriesSetTheirSettings() {
		deal();
		entry(11);
		choose(2);
		assertEquals(2, (int) get(g, "gScoreType"));
		entry(13);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, (int) get(g, "gSayEnable"));
		entry(14);
		((SeekBar) view(alert()).findViewById(R.id.seekBar1)).setProgress(6);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2000, (int) get(g, "gThrowSpeed"));
	}

	@Test
	public void drawDirectionChangesNowBeforeADrawElseForTheNextGame() {
		deal();
		entry(12);
		choose(1);
		assertEquals(1, (int) get(g, "gDrawDir"));
		assertEquals(1, (int) get(g, "gDrawDirForNewGame"));
		set(g, "gIsCardDrawed", true);
		entry(12);
		choose(0);
		assertEquals(1, (int) get(g, "gDrawDir"));
		assertEquals(0, (int) get(g, "gDrawDirForNewGame"));
		assertEquals(g.getString(R.string.dialog_title_info), String.valueOf(shadowOf(alert()).getTitle()));
	}

	@Test
	public void backgroundChoicePaintsTheTableAndCallsShowTitleBack() {
		deal();
		ready();
		View table = g.findViewById(R.id.mainContent);
		Drawable before = table.getBackground();
		set(g, "gCurrentScore", 4321);
		hub(R.id.background_main_setup);
		// While the hub is open, the title does not show the score.
		assertFalse(g.getTitle().toString().contains("4321"));
		choose(2);
		press(AlertDialog.BUTTON_POSITIVE);
		// Background choice 2 gives return value 3.
		assertEquals(3, WallpaperProcess.gBackgroundTypeReturnValue);
		assertNotSame(before, table.getBackground());
		assertTrue(g.getTitle().toString().contains("4321"));
	}

	@Test
	public void effectsDialogTurnsSnowAndSakuraOnAndOff() {
		deal();
		hub(R.id.effect_main_setup);
		View v = view(alert());
		// Each case: switch id, the effect view's field in mainProgram, and the setting that
		// mirrors it.
		Object[][] cases = { { R.id.switch_snow, "se", "gSnowEnable" }, { R.id.switch_sakura, "sakuraView", "gSakuraEnable" } };
		for (Object[] k : cases) {
			View effect = get(g, k[1].toString());
			// Both effect views are attached before any switch is used.
			assertTrue(effect.isAttachedToWindow());
			CompoundButton s = v.findViewById((int) k[0]);
			s.setChecked(true);
			assertTrue(get(effect, "gEnabled"));
			assertEquals(1, (int) get(g, k[2].toString()));
			s.setChecked(false);
			assertFalse(get(effect, "gEnabled"));
			assertEquals(0, (int) get(g, k[2].toString()));
		}
	}

	@Test
	public void musicChoicePlaysAndFollowsTheScreenToTheBackgroundAndBack() {
		deal();
		hub(R.id.music_main_setup);
		ListView tracks = view(alert()).findViewById(R.id.list_music);
		// Track row 3 plays spring_in_my_step.
		tracks.performItemClick(null, 3, 3);
		MediaPlayer mp = MyMusic.mp;
		assertEquals(R.raw.spring_in_my_step, shadowOf(mp).getSourceResId());
		assertTrue(mp.isPlaying());
		// while leaving is still asked about (gAskCloseFlag[0]), the music pauses in the background
		c.pause().stop();
		assertFalse(mp.isPlaying());
		c.start().resume();
		assertTrue(mp.isPlaying());
		((boolean[]) get(g, "gAskCloseFlag"))[0] = false;
		c.pause().stop();
		assertTrue(mp.isPlaying());
		c.start().resume();
		// Resuming keeps the same player rather than making a new one.
		assertSame(mp, MyMusic.mp);
	}
}
