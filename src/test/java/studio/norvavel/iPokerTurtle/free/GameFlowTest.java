/*
 * Plays the turtle card game through the real mainProgram activity under Robolectric, reading and
 * setting its private fields by reflection through GameSupport. Card ids 0..51 have rank id % 13,
 * id 52 is the turtle, and ids above 52 appear only in function-card mode. game() fills in
 * settings before the mode dialog's OK deals, and can overwrite each hand before the opening
 * discard runs. Time only moves through GameSupport's until() and run() calls, which step the
 * looper and run view animations. The user's moves are taps on card views, made only once
 * userTurn() holds.
 */
package studio.norvavel.iPokerTurtle.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.norvavel.iPokerTurtle.free.GameSupport.*;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import studio.norvavel.iPokerTurtle.free.poker.SayChooseMeAnimation;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	// each seat holds one suit, 13 ranks without a pair; the turtle goes to seat pTurtle
	private static int[][] suits(int pTurtle) {
		// Seats hold 13 distinct ranks each, so no hand starts with a pair and the opening discard
		// throws nothing. For example, suits(2) gives seat 0 ids 0..12, seat 3 ids 39..51, and
		// seat 2 ids 26..38 plus 52: 53 cards in all.
		int[][] h = new int[4][];
		for (int p = 0; p < 4; p++) {
			h[p] = new int[p == pTurtle ? 14 : 13];
			for (int r = 0; r < 13; r++)
				h[p][r] = p * 13 + r;
		}
		// The turtle is the 14th card of its seat.
		h[pTurtle][13] = 52;
		return h;
	}

	// first start: the mode dialog, OK deals; the hands (if given) replace the deal before the opening discard
	private static mainProgram game(boolean pFunctionCards, int pStarter, int[]... pHands) {
		// startGame has already run 100 ms of looper time, so the mode dialog is up and nothing is
		// dealt yet.
		mainProgram g = startGame(gameIntent()).get();
		set(g, "gThrowSpeed", 50);
		// no "choose me" bubbles: their task may still point at a card the user has just drawn
		set(g, "gSayEnable", 0);
		set(g, "gWinner", pStarter);
		if (pFunctionCards)
			((Switch) alert().findViewById(R.id.switch_game_mode)).setChecked(true);
		// The hands below must be written after this deal and before any until() call lets the
		// opening discard run.
		press(AlertDialog.BUTTON_POSITIVE);
		if (pHands.length > 0) {
			int[][] num = get(g, "gPageNum");
			int[] order = get(g, "gPageOrder");
			for (int p = 0; p < 4; p++) {
				// -1 marks the slots past the hand's end.
				Arrays.fill(num[p], -1);
				System.arraycopy(pHands[p], 0, num[p], 0, pHands[p].length);
				// gPageOrder holds the index of the last card, not the count; hand() relies on
				// this.
				order[p] = pHands[p].length - 1;
				// The activity's own per-seat sort is run on the replaced contents.
				call(g, "SortUserPokerCards", ClassParameter.from(int.class, p));
			}
		}
		return g;
	}

	private static int[] hand(mainProgram g, int p) {
		int[][] num = get(g, "gPageNum");
		// Copies slots 0..gPageOrder[p], so the result does not change as the game goes on.
		return Arrays.copyOf(num[p], ((int[]) get(g, "gPageOrder"))[p] + 1);
	}

	private static boolean userTurn(mainProgram g) {
		// All three must hold: the draw layout is shown, no animation is running and seat 0 is to
		// move.
		return ((View) get(g, "gDrawCardLayout")).getVisibility() == View.VISIBLE
				&& !(boolean) get(g, "gAnimationRunningFlag") && (int) get(g, "gPlayer") == 0;
	}

	private static boolean over(mainProgram g) {
		// A seat's entry stays 0 until it is given a finishing rank; the game is over once every
		// seat has one.
		for (int rank : (int[]) get(g, "gCompletePlayer"))
			if (rank == 0)
				return false;
		return true;
	}

	// the user taps one of the neighbour's card views (not the turtle while another is there)
	private static int tap(mainProgram g) {
		int[] from = hand(g, get(g, "gDrawCardFromPlayer"));
		// With hand {52, 7} this taps 7. With {52} it taps the turtle. Otherwise it taps the first
		// card.
		int id = from[0] == 52 && from.length > 1 ? from[1] : from[0];
		((View[]) get(g, "gPage"))[id].performClick();
		return id;
	}

	private static void waitTurn(mainProgram g) {
		// Allows up to 120 s of simulated time for computer turns and animations.
		assertTrue(until(g, () -> userTurn(g) || over(g), 120000));
	}

	private static int thrown(mainProgram g) {
		int n = 0;
		// Each true flag is a card thrown in a pair.
		for (boolean t : (boolean[]) get(g, "gPageNumThrowFlag"))
			n += t ? 1 : 0;
		return n;
	}

	// every id 0..pLast sits in exactly one hand or among the thrown cards
	private static void assertEveryCardOnce(mainProgram g, int pLast) {
		List<Integer> ids = new ArrayList<>();
		for (int p = 0; p < 4; p++)
			for (int id : hand(g, p))
				ids.add(id);
		boolean[] t = get(g, "gPageNumThrowFlag");
		// A card both held and thrown would be counted twice.
		for (int id = 0; id < t.length; id++)
			if (t[id])
				ids.add(id);
		Collections.sort(ids);
		// After sorting, entry i must be i. A missing or repeated id fails at the first gap, and
		// an extra id beyond pLast fails the size check.
		for (int id = 0; id <= pLast; id++)
			assertEquals("card " + id, id, (int) ids.get(id));
		assertEquals(pLast + 1, ids.size());
	}

	private static void assertNoPairs(mainProgram g) {
		for (int p = 0; p < 4; p++) {
			boolean[] rank = new boolean[13];
			for (int id : hand(g, p))
				if (id < 52) {
					assertFalse("pair of rank " + id % 13 + " in hand " + p, rank[id % 13]);
					rank[id % 13] = true;
				}
		}
	}

	// the sidebar's "backup game" entry (full menu, position 17), then a button of its dialog
	private static void backup(mainProgram g, int pButton) {
		// The menu key opens the sidebar so the row can be clicked.
		g.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		run(50);
		ListView list = g.findViewById(R.id.slideMenuList);
		// Fills the list's child views so getChildAt(17) returns a row.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(17), 17, list.getItemIdAtPosition(17));
		run(50);
		alert().findViewById(pButton).performClick();
		run(50);
	}

	// the shown text view with this text, or null
	private static TextView text(mainProgram g, String pText) {
		// Breadth-first walk from the decor view; returns the first view whose text matches
		// exactly.
		List<View> views = new ArrayList<>();
		views.add(g.getWindow().getDecorView());
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);
			if (v instanceof TextView && pText.equals(((TextView) v).getText().toString()))
				return (TextView) v;
			if (v instanceof ViewGroup)
				for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++)
					views.add(((ViewGroup) v).getChildAt(c));
		}
		return null;
	}

	// --- jobs ---

	@Test
	public void firstStartAsksTheModeThenDealsANormalGame() {
		// Started without game() so the mode dialog can be checked before OK.
		mainProgram g = startGame(gameIntent()).get();
		assertTrue(alert().isShowing());
		assertFalse(((Switch) alert().findViewById(R.id.switch_game_mode)).isChecked());
		assertEquals(0, (int) get(g, "g_time"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, (int) get(g, "g_time"));
		// Orders 13,12,12,12 mean 14 + 13 + 13 + 13 = 53 cards, with the extra card at seat 0.
		assertArrayEquals(new int[] { 13, 12, 12, 12 }, get(g, "gPageOrder"));
		assertEveryCardOnce(g, 52);
		View[] page = get(g, "gPage");
		// Id 53 exists only in function-card mode, so its view stays hidden in a normal game.
		assertEquals(View.GONE, page[53].getVisibility());
		for (int id : hand(g, 0))
			assertTrue(((boolean[]) get(g, "gPageDisplay"))[id]);
	}

	@Test
	public void functionCardModeDeals15ToEach() {
		mainProgram g = game(true, -1);
		assertTrue(get(g, "gHasFunctionCards"));
		// 15 cards per seat is 60 cards, ids 0..59.
		assertArrayEquals(new int[] { 14, 14, 14, 14 }, get(g, "gPageOrder"));
		assertEveryCardOnce(g, 59);
	}

	@Test
	public void openingDiscardThrowsThePairsOfEveryHand() {
		List<Integer> deck = new ArrayList<>();
		for (int id = 0; id <= 52; id++)
			deck.add(id);
		// A fixed seed keeps the deal the same on every run.
		Collections.shuffle(deck, new Random(5));
		int[][] dealt = new int[4][];
		// at moves past each seat's cards; seat 0 takes 14 cards, the others 13.
		for (int p = 0, at = 0; p < 4; at += dealt[p].length, p++)
			dealt[p] = deck.subList(at, at + (p == 0 ? 14 : 13)).stream().mapToInt(Integer::intValue).toArray();
		mainProgram g = game(false, -1, dealt);
		// the first prompt hides a second after its animation ends, while the screen runs on
		View prompt = get(g, "gPromptImage");
		// Waits until the prompt is shown and its animation has ended; only then does the timing
		// below start.
		assertTrue(until(g, () -> prompt.getVisibility() == View.VISIBLE && ended(g, "gPromptAnimation"), 30000));
		long end = SystemClock.uptimeMillis();
		assertTrue(waitUntil(() -> prompt.getVisibility() == View.GONE, 3000));
		// At least 1000 ms must pass between the animation's end and the prompt hiding.
		assertTrue(SystemClock.uptimeMillis() - end >= 1000);
		waitTurn(g);
		assertTrue(userTurn(g));
		View[] page = get(g, "gPage");
		for (int p = 0; p < 4; p++) {
			// a rank stays once when the hand had it an odd number of times
			TreeSet<Integer> odd = new TreeSet<>();
			for (int id : dealt[p])
				if (!odd.add(id < 52 ? id % 13 : id))
					odd.remove(id % 13);
			TreeSet<Integer> kept = new TreeSet<>();
			for (int id : hand(g, p))
				kept.add(id < 52 ? id % 13 : id);
			assertEquals(odd, kept);
			// The sizes match only if the hand keeps exactly one card per odd rank.
			assertEquals(odd.size(), hand(g, p).length);
		}
		boolean[] t = get(g, "gPageNumThrowFlag");
		for (int id = 0; id < 52; id++)
			if (t[id])
				assertEquals(View.GONE, page[id].getVisibility());
		assertEveryCardOnce(g, 52);
	}

	@Test
	public void userDrawsTheTappedCardOfTheNeighbour() {
		// The turtle sits with seat 2, so the user draws from seat 3, which holds ids 39..51.
		mainProgram g = game(false, -1, suits(2));
		waitTurn(g);
		assertEquals(3, (int) get(g, "gDrawCardFromPlayer"));
		((View[]) get(g, "gPage"))[39].performClick();
		boolean[] t = get(g, "gPageNumThrowFlag");
		// 39 joins the user's 0 (both rank 0) and the pair is thrown
		assertTrue(until(g, () -> t[0] && t[39], 30000));
		assertTrue(((boolean[]) get(g, "gPageDisplay"))[39]);
		assertFalse(Arrays.stream(hand(g, 3)).anyMatch(id -> id == 39));
		assertFalse(Arrays.stream(hand(g, 0)).anyMatch(id -> id == 0));
		assertEquals(View.INVISIBLE, ((View) get(g, "gDrawCardLayout")).getVisibility());
	}

	// a "choose me" bubble stopped before its steps ran: the card goes back to its place once
	@Test
	public void stoppedChooseMeBubbleLeavesTheCardInPlace() {
		// A plain card view laid out at y 100; no game is started.
		ImageView card = new ImageView(RuntimeEnvironment.getApplication());
		card.layout(0, 100, 50, 180);
		TextView say = new TextView(RuntimeEnvironment.getApplication());
		SayChooseMeAnimation bubble = new SayChooseMeAnimation(card, say, "me");
		bubble.start();
		run(200);
		bubble.stop();
		run(1000);
		assertEquals(100, card.getY(), 0);
		assertEquals(View.GONE, say.getVisibility());
	}

	@Test
	public void computersDrawInTurnUntilTheUsersTurn() {
		// Play begins at seat 1, so seats 1, 2 and 3 each draw once before the user.
		mainProgram g = game(false, 1, suits(3));
		waitTurn(g);
		assertTrue(userTurn(g));
		// seat 1 drew from the user, 2 from 1 and 3 from 2, each card pairing one of the drawer's
		assertEquals(6, thrown(g));
		// Hand sizes 12, 11, 11, 13: the user lost one card. Seat 1 went 13 + 1 − 2 − 1, seat 2
		// the same, and seat 3 went 14 + 1 − 2.
		assertArrayEquals(new int[] { 11, 10, 10, 12 }, get(g, "gPageOrder"));
		assertEveryCardOnce(g, 52);
	}

	// the user draws the turtle, the last card of seat 3; seats 1 and 2 throw their pair at the start
	private static mainProgram lostGame() {
		// Seats 1 and 2 throw their pairs and finish first and second; the user holds rank 0 and
		// seat 3 only the turtle.
		mainProgram g = game(false, -1, new int[] { 0 }, new int[] { 1, 14 }, new int[] { 2, 15 }, new int[] { 52 });
		set(g, "gCurrentScore", 1000);
		waitTurn(g);
		// The turtle is the only card the user can tap.
		assertEquals(52, tap(g));
		// Once seat 3 is empty it finishes third, and the user, holding 0 and the turtle, finishes
		// last.
		assertTrue(until(g, () -> over(g), 60000));
		return g;
	}

	@Test
	public void gameOverShowsTheRanksAndTheScoreChange() {
		mainProgram g = lostGame();
		assertArrayEquals(new int[] { 4, 1, 2, 3 }, get(g, "gCompletePlayer"));
		assertEquals(1, (int) get(g, "gWinner"));
		// 1000 − 300: only score type 0 in the table below gives −300 for rank 4.
		assertEquals(700, (int) get(g, "gCurrentScore"));
		assertEquals("700", ((TextView) get(g, "gTvNewScore")).getText().toString());
		assertTrue(text(g, g.getString(R.string.button_reset)).isShown());
		// Reopens the preference database from the activity's own name and version fields to read
		// what was stored.
		dbPreferenceAdapter db = new dbPreferenceAdapter(g, get(g, "gPreferenceDB"), null, get(g, "gVersion"));
		Cursor c = db.select("select current_score from preferenceSetup");
		assertTrue(c.moveToFirst());
		assertEquals(700, c.getInt(0));
		c.close();
		db.close();
	}

	@Test
	public void tappingTheGameOverScreenDealsANewGame() {
		mainProgram g = lostGame();
		((View) text(g, g.getString(R.string.button_reset)).getParent()).performClick();
		// g_time moves to 2 when the new game is dealt.
		assertTrue(until(g, () -> (int) get(g, "g_time") == 2, 30000));
		assertNull(text(g, g.getString(R.string.button_reset)));
		// the last winner, seat 1, starts with 14 cards
		assertArrayEquals(new int[] { 12, 13, 12, 12 }, get(g, "gPageOrder"));
		assertEveryCardOnce(g, 52);
		assertTrue(((View[]) get(g, "gPage"))[hand(g, 0)[0]].isShown());
	}

	// --- rules ---

	@Test
	public void aWholeGameKeepsEveryCardOnceAndLeavesNoPairInAHand() {
		mainProgram g = game(false, -1);
		// Caps the game at 200 user turns and always draws whatever tap() picks.
		for (int turn = 0; turn < 200 && !over(g); turn++) {
			waitTurn(g);
			if (over(g))
				break;
			assertNoPairs(g);
			assertEveryCardOnce(g, 52);
			tap(g);
		}
		assertTrue(over(g));
		assertEveryCardOnce(g, 52);
		int[] ranks = ((int[]) get(g, "gCompletePlayer")).clone();
		Arrays.sort(ranks);
		// Sorted, the ranks must be exactly 1 to 4, one per seat.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, ranks);
	}

	@Test
	public void theTurtlesHolderIsRankedLast() {
		// the user pairs the 13 of seat 3, who is left with the turtle (the user's own case: gameOver test)
		mainProgram g = game(false, -1, new int[] { 0 }, new int[] { 1, 14 }, new int[] { 2, 15 }, new int[] { 13, 52 });
		waitTurn(g);
		assertEquals(13, tap(g));
		assertTrue(until(g, () -> over(g), 60000));
		assertArrayEquals(new int[] { 3, 1, 2, 4 }, get(g, "gCompletePlayer"));
		assertArrayEquals(new int[] { 52 }, hand(g, 3));
		assertTrue(text(g, g.getString(R.string.label_player_which_number) + 4 + g.getString(R.string.label_player_rank)
				+ " (" + g.getString(R.string.label_draw_card_turtle) + ")").isShown());
	}

	@Test
	public void scoreFollowsTheRankAndScoreTypeAndStopsAtTheStartScore() {
		mainProgram g = game(false, -1);
		// Rows are score types 0..3, columns ranks 1..4; each entry is the score change.
		int[][] table = { { 150, 100, 50, -300 }, { 100, 50, -50, -100 }, { 150, 0, 0, -150 }, { 300, -50, -100, -150 } };
		int[] ranks = get(g, "gCompletePlayer");
		for (int type = 0; type < 4; type++)
			for (int rank = 1; rank <= 4; rank++) {
				set(g, "gScoreType", type);
				set(g, "gCurrentScore", 1000);
				for (int p = 0; p < 4; p++)
					ranks[p] = (rank - 1 + p) % 4 + 1;
				// gameOver is called directly, with no play.
				call(g, "gameOver");
				assertEquals(1000 + table[type][rank - 1], (int) get(g, "gCurrentScore"));
			}
		// 150 - 300 stops at the start score 100
		set(g, "gScoreType", 0);
		set(g, "gCurrentScore", 150);
		ranks[0] = 4;
		ranks[3] = 1;
		call(g, "gameOver");
		assertEquals(100, (int) get(g, "gCurrentScore"));
		// The label shows the full change even though the score is held at 100.
		assertEquals("-150", ((TextView) get(g, "gTvNewScore")).getText().toString());
		assertTrue(text(g, "100 (" + g.getString(R.string.label_least_min_score) + ")").isShown());
	}

	// --- faults of issue 13 ---

	// the user's draws each started a heart blink task that held a TASK_EXECUTOR thread for good
	@Test
	public void backupReadCompletesAfterThreeUserDraws() {
		// suits(2) means nothing is thrown at the start and each user draw pairs a card.
		mainProgram g = game(false, -1, suits(2));
		set(g, "gCurrentScore", 2345);
		backup(g, R.id.gameBackupSave);
		set(g, "gCurrentScore", 500);
		// Three user draws before the backup is read.
		for (int i = 0; i < 3; i++) {
			waitTurn(g);
			tap(g);
		}
		waitTurn(g);
		assertTrue(userTurn(g));
		backup(g, R.id.gameBackupRead);
		// Reading the backup must bring back the saved score within 60 s.
		assertTrue(until(g, () -> (int) get(g, "gCurrentScore") == 2345, 60000));
	}

	// RefreshPlayerPages counted 14 of the 15 slots, dropping the 15th card
	@Test
	public void pairlessFifteenCardHandKeepsItsCards() {
		int[][] h = new int[4][15];
		for (int p = 0; p < 4; p++) {
			for (int r = 0; r < 13; r++)
				h[p][r] = p * 13 + r;
			// Seat p adds ids 52 + 2p and 53 + 2p, so ids 52..59 are each used once.
			h[p][13] = 52 + 2 * p;
			h[p][14] = 53 + 2 * p;
		}
		mainProgram g = game(true, -1, h);
		waitTurn(g);
		// No pairs are thrown, so every seat keeps all 15 cards.
		assertArrayEquals(new int[] { 14, 14, 14, 14 }, get(g, "gPageOrder"));
		assertEveryCardOnce(g, 59);
	}
}
