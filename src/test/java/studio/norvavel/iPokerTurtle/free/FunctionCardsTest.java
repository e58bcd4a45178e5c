package studio.norvavel.iPokerTurtle.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static studio.norvavel.iPokerTurtle.free.GameSupport.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import studio.norvavel.iPokerTurtle.free.poker.PokerCard;

// Function cards (ids 53-59): the user draws one from the neighbour (seat 3) and answers the app's dialog; one AI case.
@RunWith(RobolectricTestRunner.class)
public class FunctionCardsTest {

	private ActivityController<mainProgram> c;
	private mainProgram g;

	@After
	public void end() {
		if (c != null)
			c.pause().stop().destroy();
	}

	@Test
	public void drawAgainLetsTheUserDrawOnceMore() {
		start(-1, base(53));
		int[] mine = hand(0);
		tap(53);
		assertTrue(until(this::userDraws));
		assertArrayEquals(mine, hand(0));
		assertArrayEquals(suit(3, 1, 5), hand(3));
		assertEquals(View.GONE, page(53).getVisibility());
		assertEquals(3, num("gDrawCardFromPlayer"));
	}

	@Test
	public void assignGivesTheNextDrawToThePickedPlayer() {
		start(-1, base(54));
		tap(54);
		AlertDialog d = dialog();
		assertEquals(3, d.getListView().getCount());
		int one = hand(1).length, two = hand(2).length;
		shadowOf(d).clickOnItem(1);
		// seat 2, not the next seat 1, draws now, from its previous seat 1
		assertEquals(2, num("gPlayer"));
		assertEquals(two + 1, hand(2).length);
		assertEquals(one - 1, hand(1).length);
	}

	@Test
	public void switchSwapsTheUsersHandWithThePickedPlayers() {
		start(-1, base(55));
		tap(55);
		AlertDialog d = dialog();
		int[] mine = hand(0), two = hand(2);
		shadowOf(d).clickOnItem(1);
		assertTrue(until(() -> Arrays.equals(two, hand(0))));
		assertArrayEquals(mine, hand(2));
		boolean[] shown = get(g, "gPageDisplay");
		for (int id : hand(0))
			assertTrue(shown[id]);
		for (int id : hand(2))
			assertFalse(shown[id]);
		assertTrue(until(() -> num("gPlayer") == 1));
		assertConserved();
	}

	@Test
	public void redistributeDealsThePoolBackAtTheSameSizesThenDiscardsPairs() {
		start(-1, base(56));
		int[] sizes = { 5, 5, 6, 5 };
		int[] pool = IntStream.of(flat(base(56))).filter(id -> id != 56).sorted().toArray();
		tap(56);
		int[][] before = hands();
		View desc = get(g, "gFunctionDescImage");
		assertTrue(until(() -> desc.getVisibility() == View.VISIBLE));
		boolean[] shown = get(g, "gPageDisplay");
		for (int p = 0; p < 4; p++) {
			assertEquals(sizes[p], hand(p).length);
			for (int id : hand(p))
				assertEquals(p == 0, shown[id]);
		}
		assertArrayEquals(pool, IntStream.of(flat(hands())).sorted().toArray());
		assertFalse(Arrays.deepEquals(before, hands()));
		// the round starts at seat 1 and ends with seat 1 drawing one card from the user
		assertTrue(until(() -> num("gPlayer") == 1));
		assertEquals(0, pairs(0) + pairs(2) + pairs(3));
		assertTrue(pairs(1) <= 1);
		assertConserved();
	}

	@Test
	public void clearTakesEveryCardOfTheTappedRankOffTheTable() {
		start(-1, base(57));
		tap(57);
		GridView grid = grid();
		assertEquals(5, grid.getCount()); // ranks 1-5; the others are all discarded already
		assertEquals(3, grid.getItemIdAtPosition(2));
		grid.getChildAt(2).performClick();
		assertTrue(until(() -> throwCnt()[3] == 4));
		boolean[] thrown = get(g, "gPageNumThrowFlag");
		for (int s = 0; s < 4; s++)
			assertTrue(thrown[s * 13 + 3]);
		for (int p = 0; p < 4; p++)
			for (int id : hand(p))
				assertTrue(id >= 52 || id % 13 != 3);
		assertEquals(1, num("gPlayer"));
		assertConserved();
	}

	@Test
	public void returnDealsTheDiscardedCardsOfTheTappedRankBackRoundRobin() {
		int[][] h = base(58);
		h[0] = plus(h[0], 32); // one six each for the user and seat 1; sixes 6 and 19 are discarded
		h[1] = plus(h[1], 45);
		start(-1, h);
		tap(58);
		GridView grid = grid();
		assertEquals(8, grid.getCount()); // ranks 0 and 6-12 have discarded cards
		assertEquals(6, grid.getItemIdAtPosition(1));
		grid.getChildAt(1).performClick();
		assertTrue(contains(hand(0), 6));
		assertTrue(contains(hand(1), 19));
		assertEquals(0, throwCnt()[6]);
		// each now holds a pair of sixes, thrown again in the round before seat 1 draws
		assertTrue(until(() -> num("gPlayer") == 1));
		assertEquals(4, throwCnt()[6]);
		assertConserved();
	}

	@Test
	public void aiReturnPicksARankItHoldsThatHasDiscards() {
		// seat 2 starts (last winner) and draws 59, the only card of seat 1; the turtle it holds
		// is no rank, though rank 0 (52 % 13) is all discarded
		start(2, suit(0, 1, 5), new int[] { 59 }, new int[] { 32, 52 }, suit(3, 1, 6));
		// the description stays a second after its fade, and the rank comes back only then
		View desc = get(g, "gFunctionDescImage");
		assertTrue(GameSupport.until(g, () -> desc.getVisibility() == View.VISIBLE && ended(g, "gFunctionDescAnimation"), 10000));
		long end = SystemClock.uptimeMillis();
		assertEquals(2, throwCnt()[6]);
		assertTrue(until(() -> throwCnt()[6] == 0));
		assertTrue(SystemClock.uptimeMillis() - end >= 1000);
		assertEquals(View.GONE, desc.getVisibility());
		assertEquals(4, throwCnt()[0]);
		assertTrue(contains(hand(2), 6));
		assertTrue(contains(hand(3), 19));
		assertTrue(num("gCompletePlayer", 1) > 0);
		assertConserved();
		// the round throws seat 2's new pair, which leaves it the turtle
		assertTrue(until(() -> throwCnt()[6] == 4));
		assertArrayEquals(new int[] { 52 }, IntStream.of(hand(2)).filter(id -> id != -1).toArray());
	}

	// Starts a game with function cards from the mode dialog, then deals the given hands in place of the random ones.
	private void start(int starter, int[]... hands) {
		c = startGame(gameIntent());
		g = c.get();
		set(g, "gThrowSpeed", 100);
		set(g, "gSayEnable", 0);
		set(g, "gWinner", starter);
		((Switch) alert().findViewById(R.id.switch_game_mode)).setChecked(true);
		press(AlertDialog.BUTTON_POSITIVE);
		// 15 cards each: all 60 cards, each once
		assertEquals(15, hand(0).length);
		assertArrayEquals(IntStream.range(0, 60).toArray(), IntStream.of(flat(hands())).sorted().toArray());
		deal(hands);
	}

	// Cards in no hand count as discarded (0-51) or used (52-59).
	private void deal(int[][] hands) {
		int[][] pageNum = get(g, "gPageNum");
		int[] order = get(g, "gPageOrder"), cnt = throwCnt();
		boolean[] shown = get(g, "gPageDisplay"), thrown = get(g, "gPageNumThrowFlag");
		Arrays.fill(cnt, 0);
		for (int id = 0; id < 60; id++) {
			page(id).setVisibility(View.GONE);
			if (id < 52) {
				thrown[id] = true;
				cnt[id % 13]++;
			}
		}
		for (int p = 0; p < 4; p++) {
			Arrays.fill(pageNum[p], -1);
			for (int i = 0; i < hands[p].length; i++) {
				int id = hands[p][i];
				pageNum[p][i] = id;
				page(id).setVisibility(View.VISIBLE);
				if (id < 52) {
					thrown[id] = false;
					cnt[id % 13]--;
				}
				shown[id] = p == 0;
				if (p == 0)
					call(g, "setViewPokerCardBitmap", from(ImageView.class, page(id)), from(int.class, id / 13),
							from(int.class, id % 13), from(boolean.class, false));
				else
					call(g, "setViewPokerCardBackground", from(int.class, id), from(Bitmap.class, PokerCard.gCardBackgroundBitmap));
			}
			order[p] = hands[p].length - 1;
			call(g, "SortUserPokerCards", from(int.class, p));
			call(g, "RefreshPlayerPages", from(int.class, p));
		}
	}

	// Ranks 1-5 of suit p for each seat, the turtle with seat 2, the function card with seat 3; the rest is discarded.
	private static int[][] base(int function) {
		return new int[][] { suit(0, 1, 5), suit(1, 1, 5), plus(suit(2, 1, 5), 52), plus(suit(3, 1, 5), function) };
	}

	private static int[] suit(int s, int from, int to) {
		return IntStream.rangeClosed(s * 13 + from, s * 13 + to).toArray();
	}

	private static int[] plus(int[] cards, int id) {
		int[] r = Arrays.copyOf(cards, cards.length + 1);
		r[cards.length] = id;
		return r;
	}

	private static int[] flat(int[][] h) {
		return Arrays.stream(h).flatMapToInt(IntStream::of).toArray();
	}

	private static boolean contains(int[] cards, int id) {
		return IntStream.of(cards).anyMatch(x -> x == id);
	}

	private boolean until(BooleanSupplier condition) {
		return GameSupport.until(g, condition, 60000);
	}

	// The user taps the card in the draw panel.
	private void tap(int id) {
		assertTrue(until(this::userDraws));
		assertEquals(3, num("gDrawCardFromPlayer"));
		page(id).performClick();
	}

	private boolean userDraws() {
		return num("gPlayer") == 0 && !(boolean) get(g, "gAnimationRunningFlag")
				&& ((View) get(g, "gDrawCardLayout")).getVisibility() == View.VISIBLE;
	}

	private AlertDialog dialog() {
		assertTrue(until(() -> alert() != null && alert().isShowing()));
		return alert();
	}

	private GridView grid() {
		GridView grid = ((View) get(g, "gWhichPointLayout")).findViewById(R.id.which_point_grid);
		assertTrue(until(() -> grid.getChildCount() > 0));
		return grid;
	}

	private ImageView page(int id) {
		return ((ImageView[]) get(g, "gPage"))[id];
	}

	private int[] hand(int p) {
		int[][] pageNum = get(g, "gPageNum");
		return Arrays.copyOf(pageNum[p], num("gPageOrder", p) + 1);
	}

	private int[][] hands() {
		return IntStream.range(0, 4).mapToObj(this::hand).toArray(int[][]::new);
	}

	private int[] throwCnt() {
		return get(g, "gNumberThrowCnt");
	}

	private int num(String field) {
		return (int) get(g, field);
	}

	private int num(String field, int i) {
		return ((int[]) get(g, field))[i];
	}

	private int pairs(int p) {
		int[] n = new int[13];
		int k = 0;
		for (int id : hand(p))
			if (id < 52 && ++n[id % 13] == 2)
				k++;
		return k;
	}

	// Each normal card sits in one hand or on the discard pile, the counts per rank agree, the turtle is kept.
	private void assertConserved() {
		boolean[] thrown = get(g, "gPageNumThrowFlag");
		int[] seen = new int[60], cnt = new int[13];
		for (int id : flat(hands()))
			seen[id]++;
		for (int id = 0; id < 52; id++) {
			assertEquals("card " + id, 1, seen[id] + (thrown[id] ? 1 : 0));
			if (thrown[id])
				cnt[id % 13]++;
		}
		assertArrayEquals(cnt, throwCnt());
		assertEquals(1, seen[52]);
		for (int id = 53; id < 60; id++)
			assertTrue(seen[id] <= 1);
	}
}
