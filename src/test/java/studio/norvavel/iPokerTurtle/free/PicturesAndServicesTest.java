/*
 * Robolectric tests that drive the game through its picture pickers, ad banner, rewarded ad,
 * backup and leaderboard entries, and check both the screen and the rows written to the game's
 * SQLite database. Most picture tests follow the same path through pickAndCrop: the game starts a
 * pick for result, the test answers with a generated PNG, the game starts the crop activity, that
 * activity really runs and crops, and its result goes back to the game. Static fields in
 * PokerCard, GameRule and WallpaperProcess live across tests in the same JVM, so keepStatics saves
 * them before each test and restoreStatics puts them back afterwards.
 */
package studio.norvavel.iPokerTurtle.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.norvavel.iPokerTurtle.free.GameSupport.alert;
import static studio.norvavel.iPokerTurtle.free.GameSupport.call;
import static studio.norvavel.iPokerTurtle.free.GameSupport.gameIntent;
import static studio.norvavel.iPokerTurtle.free.GameSupport.get;
import static studio.norvavel.iPokerTurtle.free.GameSupport.press;
import static studio.norvavel.iPokerTurtle.free.GameSupport.run;
import static studio.norvavel.iPokerTurtle.free.GameSupport.set;
import static studio.norvavel.iPokerTurtle.free.GameSupport.startGame;
import static studio.norvavel.iPokerTurtle.free.GameSupport.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;
import java.util.function.Function;

import javax.imageio.ImageIO;

import gamesservice.LeaderboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.ImageChooseStyle;

// Pictures picked and cropped (custom card, player, turtle, background), the ad stand-ins and the game services.
@RunWith(RobolectricTestRunner.class)
public class PicturesAndServicesTest {
	/**
	 * Values of static unlock and choice flags saved before each test, so that restoreStatics can
	 * undo whatever the test changed.
	 */
	private int gChooseType, gCardType, gNightFlag, gSugarFlag, gPlayerUnlocked, gCustomFlag;

	@Before
	public void keepStatics() {
		// Each saved value is written back in restoreStatics; a new static the tests change needs
		// a field here and a line there too.
		gChooseType = PokerCard.gUserChooseCardType;
		gCardType = PokerCard.gUserCardType;
		gNightFlag = PokerCard.gCardTypeNightFlag[0];
		gSugarFlag = PokerCard.gCardNumPinkLightSugarFlag[0];
		gPlayerUnlocked = GameRule.gDefinePlayerUnlocked;
		gCustomFlag = PokerCard.gCardTypeCustomFlag[0];
		PokerCard.gCardTypeCustomFlag[0] = 0;		// 自訂圖片未解鎖
	}

	@After
	public void restoreStatics() {
		PokerCard.gUserChooseCardType = gChooseType;
		PokerCard.gUserCardType = gCardType;
		PokerCard.gCardTypeNightFlag[0] = gNightFlag;
		PokerCard.gCardNumPinkLightSugarFlag[0] = gSugarFlag;
		GameRule.gDefinePlayerUnlocked = gPlayerUnlocked;
		PokerCard.gCardTypeCustomFlag[0] = gCustomFlag;
		// Picture statics are cleared instead of restored, so no bitmap or drawable from one test
		// is visible to the next.
		PokerCard.gCustomFileBitmap = null;
		PokerCard.gCardBackgroundBitmap = null;
		PokerCard.gTurtleCustomMarkBitmap = null;
		WallpaperProcess.gBackgroundCustomDrawable = null;
		WallpaperProcess.gBackgroundTypeReturnValue = 1;
	}

	@Test
	public void customCardPictureIsPickedCroppedStoredAndListed() throws Exception {
		mainProgram g = startGame(gameIntent()).get();
		set(g, "gCurrentScore", GameRule.gDefinePictureUnlockScore + 100);
		sidebar(g, 2);
		press(AlertDialog.BUTTON_POSITIVE);		// 兌換: 分數換自訂圖片
		assertEquals(100, (int) get(g, "gCurrentScore"));
		assertEquals(1, PokerCard.gCardTypeCustomFlag[0]);
		// The pick is started with request code 1; the 75:110 crop bounded by 150x220 must come
		// out exactly 150x220.
		Bitmap crop = pickAndCrop(g, 1);
		assertCropped(crop, 75, 110, 150, 220);
		// The cropped card is stored as row pic_seq 1 of preferenceSetupCustomPic.
		assertEquals(1, rows(g, "pic_seq = 1"));
		ImageView front = alert().findViewById(R.id.poker_pic_foreground);
		assertEquals(150, ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth());
		press(AlertDialog.BUTTON_POSITIVE);
		// OK selects the custom picture: the chosen index is 25 and the card type is one less, 24,
		// the same offset as 8 and 7 in SettingsTest.
		assertEquals(25, PokerCard.gUserChooseCardType);
		assertEquals(24, PokerCard.gUserCardType);

		// 再開: 清單有「新圖片」及每列的刪除鈕
		sidebar(g, 2);
		ListView list = alert().getListView();
		// Two entries: the "new picture" entry at 0 and the stored picture at 1.
		assertEquals(2, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
		// Child 1 of a stored-picture row is its delete button; clicking it removes the DB row and
		// the list entry at once.
		row.getChildAt(1).performClick();
		assertEquals(0, rows(g, "pic_seq = 1"));
		assertEquals(1, list.getAdapter().getCount());
		// Entry 0 starts a new pick, again with request code 1.
		list.performItemClick(null, 0, 0);
		assertEquals(1, shadowOf(g).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void playerPictureIsCroppedSquareAndStoredForTheSeat() throws Exception {
		mainProgram g = startGame(gameIntent()).get();
		((ImageView[]) get(g, "gFace"))[1].performClick();
		run(50);
		// With the player picture locked the dialog has no peopleImage view.
		assertNull(alert().findViewById(R.id.peopleImage));		// 未解鎖: 只說明解鎖分數
		// 分數存到解鎖門檻 (返回鍵存檔), 再開時 readPreference 自動解鎖
		set(g, "gCurrentScore", GameRule.gDefinePlayerAutoUnlockScore);
		g.onBackPressed();
		// A fresh start reads the saved score, and reaching gDefinePlayerAutoUnlockScore sets
		// gDefinePlayerUnlocked to 1.
		g = startGame(gameIntent()).get();
		assertEquals(1, GameRule.gDefinePlayerUnlocked);
		((ImageView[]) get(g, "gFace"))[1].performClick();
		run(50);
		alert().findViewById(R.id.peopleImage).performClick();
		// The player picture uses request code 3 and is a square crop at most 240x240.
		assertCropped(pickAndCrop(g, 3), 1, 1, 240, 240);
		press(AlertDialog.BUTTON_POSITIVE);
		// Stored under pic_seq -11 at full 240x240.
		Bitmap stored = storedPicture(g, -11);
		assertEquals(240, stored.getWidth());
		assertEquals(240, stored.getHeight());
	}

	@Test
	public void turtlePictureIsCroppedSquareAndBecomesTheCustomTurtle() throws Exception {
		mainProgram g = startGame(gameIntent()).get();
		set(g, "gCurrentScore", GameRule.gDefineTurtleUnlockScore + 100);
		sidebar(g, 9);
		// Item 10 of the turtle list is the custom turtle.
		alert().getListView().performItemClick(null, 10, 10);
		run(50);
		press(AlertDialog.BUTTON_POSITIVE);		// 兌換: 分數換自訂烏龜
		assertEquals(100, (int) get(g, "gCurrentScore"));
		AlertDialog turtleDialog = alert();
		// a picture and mark picked, then cancelled: OK on the reopened dialog commits nothing
		turtleDialog.findViewById(R.id.turtleImage).performClick();
		// The turtle picture uses request code 7.
		pickAndCrop(g, 7);
		turtleDialog.findViewById(R.id.mark_style_1).performClick();
		turtleDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Once paid, reopening item 10 shows the picture dialog at once, without asking the price
		// again.
		turtleDialog = turtleDialog(g);
		turtleDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNull(PokerCard.gTurtleCustomMarkBitmap);
		assertEquals(0, rows(g, "pic_seq = -21"));

		turtleDialog = turtleDialog(g);
		turtleDialog.findViewById(R.id.turtleImage).performClick();
		// Square crop up to 360x360; the uncropped-size copy kept in
		// gTurtleCustomOriginalBitmapTemp is also 360 wide.
		assertCropped(pickAndCrop(g, 7), 1, 1, 360, 360);
		assertEquals(360, ((Bitmap) get(g, "gTurtleCustomOriginalBitmapTemp")).getWidth());
		turtleDialog.findViewById(R.id.mark_style_1).performClick();
		turtleDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(50);
		// OK commits: turtle type 10 is chosen, the mark bitmap is built and the picture is stored
		// under pic_seq -21.
		assertEquals(10, (int) get(g, "gChooseTurtleType"));
		assertNotNull(PokerCard.gTurtleCustomMarkBitmap);
		assertEquals(360, storedPicture(g, -21).getWidth());
	}

	@Test
	public void backgroundPictureIsCroppedToTheScreenAndShown() throws Exception {
		mainProgram g = startGame(gameIntent()).get();
		// a custom turtle picture chosen before keeps its own row
		dbPreferenceAdapter db = new dbPreferenceAdapter(g, get(g, "gPreferenceDB"), null, get(g, "gVersion"));
		// A 10x10 row at -21 is written first so the test can show the background save leaves it
		// alone.
		db.insertCutomPic(-21, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		db.close();
		sidebar(g, 16);
		alert().findViewById(R.id.background_main_setup).performClick();
		run(50);
		// Background list item 16 is the custom background; it becomes type 17 below.
		alert().getListView().performItemClick(null, 16, 16);
		press(AlertDialog.BUTTON_POSITIVE);
		int w = get(g, "gScreenWidth"), h = get(g, "gScreenHeight");
		// The crop ratio is the screen's, bounded by the screen size, so the result is exactly w x
		// h.
		assertCropped(pickAndCrop(g, 5), w, h, w, h);
		assertEquals(17, (int) get(g, "gBackgroundType"));
		assertEquals(17, WallpaperProcess.gBackgroundTypeReturnValue);
		assertNotNull(WallpaperProcess.gBackgroundCustomDrawable);
		View ll = get(g, "ll");
		// Layer 0 of the root layout's background must be the very drawable object held in
		// WallpaperProcess.
		assertTrue(((LayerDrawable) ll.getBackground()).getDrawable(0) == WallpaperProcess.gBackgroundCustomDrawable);
		assertEquals(1, rows(g, "pic_seq = -22"));
		assertEquals(10, storedPicture(g, -21).getWidth());
		assertTrue(get(g, "gBackgroundNewCustom"));

		// the next start reads each picture back from its own row
		WallpaperProcess.gBackgroundCustomDrawable = null;
		g = startGame(gameIntent()).get();
		assertEquals(w, ((BitmapDrawable) WallpaperProcess.gBackgroundCustomDrawable).getBitmap().getWidth());
		assertEquals(10, ((Bitmap) get(g, "gTurtleCustomOriginalBitmap")).getWidth());
	}

	@Test
	public void bannerSlotHoldsTheAdStandInAfterADeal() {
		mainProgram g = startGame(gameIntent()).get();
		// The banner is only added with an active network, so a connected Wi-Fi network is set on
		// the shadow connectivity manager.
		online(g);
		press(AlertDialog.BUTTON_POSITIVE);		// 發牌 → addAdMobLayout
		// The banner is added asynchronously; the test polls up to 10000 ms for an AdView anywhere
		// in the window.
		assertTrue(waitUntil(() -> find(g.getWindow().getDecorView(), AdView.class) != null, 10000));
		AdView ad = find(g.getWindow().getDecorView(), AdView.class);
		// Banner height is 60 dp converted to pixels, e.g. density 1.5 gives Math.round(90.0) =
		// 90.
		assertEquals(Math.round(60 * g.getResources().getDisplayMetrics().density), ad.getLayoutParams().height);
	}

	@Test
	public void rewardedAdGivesTheLostScoreBack() {
		mainProgram g = startGame(gameIntent()).get();
		online(g);
		set(g, "gCurrentScore", 1000);
		// 輸了: the user is last, the floor does not apply
		int[] rank = get(g, "gCompletePlayer");
		// Rank order written straight into the game's array before gameOver computes the score
		// change.
		System.arraycopy(new int[] { 4, 1, 2, 3 }, 0, rank, 0, 4);
		call(g, "gameOver");
		run(50);
		assertTrue((int) get(g, "gAddScore") < 0);
		// The loss is stored at once: with gAddScore -200 the saved current_score is 800.
		assertEquals(1000 + (int) get(g, "gAddScore"), storedScore(g));
		ImageView reward = get(g, "gRewardImage");
		reward.performClick();
		// Watching the reward pays back the whole loss, so the score returns to 1000, the reward
		// button hides and the shown change becomes "0".
		assertTrue(waitUntil(() -> (int) get(g, "gCurrentScore") == 1000, 5000));
		assertEquals(View.GONE, reward.getVisibility());
		assertEquals("0", ((TextView) get(g, "gTvAddScore")).getText().toString());
		assertEquals(1000, storedScore(g));
	}

	@Test
	public void backupSavesScoreAndUnlocksAndReadBringsThemBack() {
		mainProgram g = startGame(gameIntent()).get();
		set(g, "gCurrentScore", 5000);
		set(g, "gMaxScore", 6000);
		// Flag values at save time, flipped after the save so the read has something to restore.
		PokerCard.gCardTypeNightFlag[0] = 1;
		PokerCard.gCardNumPinkLightSugarFlag[0] = 0;
		sidebar(g, 17);
		// Save to backup; the values are then changed so the read must bring the saved ones back.
		alert().findViewById(R.id.gameBackupSave).performClick();
		run(50);

		set(g, "gCurrentScore", 200);
		set(g, "gMaxScore", 300);
		PokerCard.gCardTypeNightFlag[0] = 0;
		PokerCard.gCardNumPinkLightSugarFlag[0] = 1;
		sidebar(g, 17);
		alert().findViewById(R.id.gameBackupRead).performClick();
		// The read completes asynchronously, hence the polling up to 10000 ms.
		assertTrue(waitUntil(() -> (int) get(g, "gCurrentScore") == 5000, 10000));
		// Max score reads back as 5000, not the 6000 set before the save.
		assertEquals(5000, (int) get(g, "gMaxScore"));
		assertEquals(1, PokerCard.gCardTypeNightFlag[0]);
		assertEquals(0, PokerCard.gCardNumPinkLightSugarFlag[0]);
		assertTrue(g.getTitle().toString().contains("5000"));
	}

	@Test
	public void leaderboardEntrySubmitsTheScoreAndOpensTheBoard() {
		mainProgram g = startGame(gameIntent()).get();
		set(g, "gCurrentScore", 4321);
		sidebar(g, 10);
		ShadowActivity.IntentForResult board = shadowOf(g).getNextStartedActivityForResult();
		// The leaderboard is started for result with request code 1002; the activity is then built
		// from that same intent to check what it shows.
		assertEquals(1002, board.requestCode);
		assertEquals(LeaderboardActivity.class.getName(), board.intent.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(LeaderboardActivity.class, board.intent).setup().get();
		String text = ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
		assertTrue(text.contains(g.getString(R.string.leaderboard) + ": 4321"));
	}

	// issue 6: Adjust (null in, exact size, a copy) and the dealt hand face up through PokerCard
	@Test
	public void adjustMakesASizedCopyAndTheDealtHandShowsFaceUp() {
		// Null in gives null out; otherwise a new bitmap of exactly the asked width and height,
		// e.g. 80x50 in, 30x40 out.
		assertNull(ImageChooseStyle.Adjust(null, 1, 10, 10));
		Bitmap source = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
		Bitmap out = ImageChooseStyle.Adjust(source, 1, 30, 40);
		assertNotSame(source, out);
		assertEquals(30, out.getWidth());
		assertEquals(40, out.getHeight());

		mainProgram g = startGame(gameIntent()).get();
		press(AlertDialog.BUTTON_POSITIVE);
		int[][] num = get(g, "gPageNum");
		int[] order = get(g, "gPageOrder");
		ImageView[] page = get(g, "gPage");
		boolean[] display = get(g, "gPageDisplay");
		// gPageOrder[0] is the last index of seat 0's hand, so the loop checks order[0] + 1 cards,
		// at least 13.
		assertTrue(order[0] >= 12);
		for (int i = 0; i <= order[0]; i++) {
			int id = num[0][i];
			assertTrue(display[id]);
			assertNotNull(((BitmapDrawable) page[id].getBackground()).getBitmap());
		}
		// The first card of seat 1 is not displayed.
		assertFalse(display[num[1][0]]);
	}

	// card numbers are assets named with ASCII digits, whatever digits the device's language writes
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cardNumberIsDrawnUnderALanguageWithOtherDigits() {
		Context c = RuntimeEnvironment.getApplication();
		Bitmap blank = Bitmap.createBitmap(75, 110, Bitmap.Config.ARGB_8888);
		Bitmap latin = PokerCard.getPokerCardBitmap(blank, null, -1, 8, 0, 1, 4, c);
		// Number 8 and -1 must give different bitmaps, otherwise the locale comparison below would
		// prove nothing.
		assertFalse(latin.sameAs(PokerCard.getPokerCardBitmap(blank, null, -1, -1, 0, 1, 4, c)));
		Locale before = Locale.getDefault();
		Locale.setDefault(new Locale("ar", "EG"));
		try {
			// Under Egyptian Arabic the same number must draw pixel for pixel the same card as
			// under the default locale.
			assertTrue(latin.sameAs(PokerCard.getPokerCardBitmap(blank, null, -1, 8, 0, 1, 4, c)));
		} finally {
			// The default locale is JVM-wide, so it is restored even when the assertion fails.
			Locale.setDefault(before);
		}
	}

	// 從圖庫選圖 (a real PNG) → the app starts the crop → the stand-in crops for real → its result back to the game
	private static Bitmap pickAndCrop(mainProgram g, int requestCode) throws Exception {
		ShadowActivity game = shadowOf(g);
		ShadowActivity.IntentForResult pick = game.getNextStartedActivityForResult();
		assertEquals(requestCode, pick.requestCode);
		// Delivers the picture as if the gallery had returned it; run lets the game's handler
		// start the crop.
		game.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture()));
		run(50);
		ShadowActivity.IntentForResult crop = game.getNextStartedActivityForResult();
		assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
		assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
		// Building UCropActivity with the game's crop intent performs the crop and sets its
		// result, which the game then receives.
		ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
		assertEquals(Activity.RESULT_OK, cropper.getResultCode());
		game.receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
		run(100);
		// The returned bitmap is read from the output file the crop wrote, so callers check the
		// real cropped pixels.
		return BitmapFactory.decodeFile(cropper.getResultIntent().getData().getPath());
	}

	// 800x500: red left band, green centre, blue right band; every centred crop asked for is all green
	private static Uri picture() throws Exception {
		BufferedImage image = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
		// Green spans x 150 to 649, 500 wide; a centred full-height square, 150 to 649, is all
		// green, and narrower centred crops such as 75:110 (about 341 wide, 229 to 570) lie inside
		// it.
		for (int x = 0; x < 800; x++)
			for (int y = 0; y < 500; y++)
				image.setRGB(x, y, x < 150 ? 0xFF0000 : (x < 650 ? 0x00FF00 : 0x0000FF));
		// Temporary file deleted when the JVM exits.
		File file = File.createTempFile("picked", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return Uri.fromFile(file);
	}

	// the largest centred part of ratio x:y, scaled to fit maxW x maxH
	private static void assertCropped(Bitmap crop, int x, int y, int maxW, int maxH) {
		// Fits the bounds and touches at least one of them, with the aspect ratio within 0.01 of
		// x:y.
		assertTrue(crop.getWidth() <= maxW && crop.getHeight() <= maxH);
		assertTrue(crop.getWidth() == maxW || crop.getHeight() == maxH);
		assertEquals((double) x / y, (double) crop.getWidth() / crop.getHeight(), 0.01);
		// Only the two opposite corners are sampled; green there means the crop was taken from the
		// centre.
		for (int p : new int[] { crop.getPixel(0, 0), crop.getPixel(crop.getWidth() - 1, crop.getHeight() - 1) })
			assertTrue(Color.green(p) > 200 && Color.red(p) < 60 && Color.blue(p) < 60);
	}

	private static void sidebar(mainProgram g, int position) {
		ListView list = g.findViewById(R.id.slideMenuList);
		// Robolectric does not lay out list rows by itself; populateItems creates them so
		// getChildAt returns a view for the click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		run(50);
	}

	// the sidebar's turtle list, then its unlocked custom turtle entry
	private static AlertDialog turtleDialog(mainProgram g) {
		sidebar(g, 9);
		alert().getListView().performItemClick(null, 10, 10);
		run(50);
		return alert();
	}

	private static void online(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static <T extends View> T find(View v, Class<T> type) {
		// Depth-first search that returns the first view of the type found, the root included, or
		// null.
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	// first row of a query on the game's DB, null when none
	private static <T> T first(mainProgram g, String sql, Function<Cursor, T> read) {
		dbPreferenceAdapter db = new dbPreferenceAdapter(g, get(g, "gPreferenceDB"), null, get(g, "gVersion"));
		// The cursor is closed by the try and the adapter in finally, also when read throws.
		try (Cursor c = db.select(sql)) {
			return c.moveToFirst() ? read.apply(c) : null;
		} finally {
			db.close();
		}
	}

	private static int rows(mainProgram g, String where) {
		// The where clause is appended as given; count(*) always returns one row.
		return first(g, "select count(*) from preferenceSetupCustomPic where " + where, c -> c.getInt(0));
	}

	private static Bitmap storedPicture(mainProgram g, int seq) {
		// Reads the PNG or JPEG blob stored for pic_seq and decodes it.
		byte[] b = first(g, "select pic_image from preferenceSetupCustomPic where pic_seq = " + seq, c -> c.getBlob(0));
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	private static int storedScore(mainProgram g) {
		return first(g, "select current_score from preferenceSetup", c -> c.getInt(0));
	}
}
