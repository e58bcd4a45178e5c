package studio.norvavel.iPokerTurtle.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements OnClickListener {
	private int gAvailableHeight;
	private int gScreenWidth;
	private float px = 1.0f;
	private Bitmap[] gFaceBitmap;
	private int gPersonCardWidth;
	private int gPersonCardHeight;

	private int gStartScore;
	private int gMaxScore;
	private int gCurrentScore;
	private int gAddScore;
	private TextView gTvNewScore;
	private TextView gTvAddScore;
	private ImageView gRewardImage;


	int[][] gEveryScore;
	private ImageView gCurrentPlayerArrow;
	private ImageView[] gPage;
	private final int[] gPageOrder;
	private final int[] gCompletePlayer;
	private int gWinner;
	private int gScoreType;
	private boolean gGameRefreshing;

	private int gSoundEnable;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private AlertDialog ad;
	private ContextThemeWrapper cts;

	private ExecutorService TASK_EXECUTOR;

	/**
	 * The background step only publishes progress. The real restart then runs on the UI thread in
	 * onProgressUpdate while the waiting dialog is shown.
	 */
	private class myRestartAsyncTask extends WaitingDialog {

		public myRestartAsyncTask(Activity activity, String message) {
			super(activity, message);
		}

		@Override
		protected String doInBackground(String... params) {
			publishProgress();
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			System.gc();

			// Resetting the content view drops the game-over overlays that gameOver added with
			// addContentView.
			setContentView(mainLayout);
			pokerRestart();
			addAdMobLayout();
		}
	}

	/**
	 * Builds the backup dialog. Save sends the current score and the lock state of 37
	 * achievements; Read requests the leaderboard and waits for the result.
	 */
	private void myBackupGameInfo(){
		LayoutInflater inflater = LayoutInflater.from(this);
		@SuppressLint("InflateParams") final View textEntryView = inflater.inflate(R.layout.game_backup, null);

		((LinearLayout)textEntryView.findViewById(R.id.gameBackupSave)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ArrayList<String> backupInfo = new ArrayList<>();
				MyGameServices.addBackupInfo(backupInfo, "leaderboard", getString(R.string.leaderboard_2), "" + gCurrentScore);

				// A flag value of 0 at index 0 is saved as "lock"; any other value is saved as
				// "unlock".
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement), (((PokerCard.gCardTypeNightFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_2), (((PokerCard.gCardTypeLight1Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_3), (((PokerCard.gCardTypeLight2Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_4), (((PokerCard.gCardTypeTaipei101Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_5), (((PokerCard.gCardTypeTowerFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_6), (((PokerCard.gCardTypeBalloonFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_7), (((PokerCard.gCardTypeHotBalloonFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_8), (((PokerCard.gCardTypeBeachWaveFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_9), (((PokerCard.gCardTypeDubai01Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_10), (((PokerCard.gCardTypeDubai02Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_11), (((PokerCard.gCardTypeDubai03Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_12), (((PokerCard.gCardTypeCustomFlag[0] == 0)? "lock":"unlock")));

				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_13), (((PokerCard.gCardStyleFireFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_14), (((PokerCard.gCardStyleSnowFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_15), (((PokerCard.gCardStylePaperFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_16), (((PokerCard.gCardStyleMetalFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_17), (((PokerCard.gCardStyleBigLightFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_18), (((PokerCard.gCardStyleBubbleFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_19), (((PokerCard.gCardStyleSmallInlayFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_20), (((PokerCard.gCardStyleSmallLightFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_21), (((PokerCard.gCardStyleBeauty1Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_22), (((PokerCard.gCardStyleBeauty2Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_23), (((PokerCard.gCardStyleBeautyBig1Flag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_24), (((PokerCard.gCardStyleBeautyBig2Flag[0] == 0)? "lock":"unlock")));

				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_25), (((PokerCard.gCardNumBlackFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_26), (((PokerCard.gCardNumGreenLightFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_27), (((PokerCard.gCardNumBlackYellowLightFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_28), (((PokerCard.gCardNumBlackCyanLightFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_29), (((PokerCard.gCardNumBlackGreenLightFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_30), (((PokerCard.gCardNumBlueLightRomanFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_31), (((PokerCard.gCardNumPinkLightRomanFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_32), (((PokerCard.gCardNumBlueLightCandyFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_33), (((PokerCard.gCardNumPinkLightCandyFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_34), (((PokerCard.gCardNumBlueLightBitmapFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_35), (((PokerCard.gCardNumPinkLightBitmapFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_36), (((PokerCard.gCardNumBlueLightSugarFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_37), (((PokerCard.gCardNumPinkLightSugarFlag[0] == 0)? "lock":"unlock")));
				MyGameServices.backupGameInfoSave(mainProgram.this, cts, backupInfo);

				// ad is assigned below before the dialog is shown, so it is never null by the time
				// a click arrives.
				ad.dismiss();
			}
		});
		((LinearLayout)textEntryView.findViewById(R.id.gameBackupRead)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				List<String> mLeaderboards = new ArrayList<>();
				mLeaderboards.add(getString(R.string.leaderboard_2));
				MyGameServices.backupGameInfoRead(mainProgram.this, cts, mLeaderboards);
				// The read request above is followed by a task that waits for its result.
				new backupGameInfoReadWaitingAsyncTask().executeOnExecutor(TASK_EXECUTOR, 0);
				ad.dismiss();
			}
		});
		ad = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_backup_game))
				.setView(textEntryView)
				.setPositiveButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					// The listener is empty because an AlertDialog button dismisses the dialog on
					// its own.
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
		// The window animation must be set before show() to affect the opening animation.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

	/**
	 * Gives the remaining seats their ranks before the scoring screen reads gCompletePlayer.
	 */
	private void gameOverBeforeProcess() {
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);

		// Seats are walked from 3 down to 0 and every seat with gPageOrder >= 0 takes the next
		// rank counting down from 4. If only seats 0 and 2 qualify, seat 2 gets rank 4 and seat 0
		// gets rank 3. Seats with a negative gPageOrder keep the rank already stored in
		// gCompletePlayer.
		for (int a = 3, curRank = 4; a >= 0; a--) {
			if (gPageOrder[a] >= 0) {
				gCompletePlayer[a] = curRank--;
			}
		}

		gameOver();
	}

	private void gameOver() {
		// 計分程式
		int a;
		for (a = 0; a < gPage.length; a++) {
			gPage[a].setVisibility(View.GONE);
		}

		LinearLayout tLayout = new LinearLayout(this);
		tLayout.setBackgroundColor(0xeaffffff);
		tLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout player = new RelativeLayout(this);

		// 顯示玩家得名
		LinearLayout aScoreLayout = new LinearLayout(this);
		aScoreLayout.setOrientation(LinearLayout.VERTICAL);

		int faceSpace = 10;
		int labelHeightSplit = 2;
		// Sizes derive from the card width. At a width of 120, labelTop is 60, labelTextSize 30,
		// labelWidth 60 and the restart text 108.
		int labelTop = (int) (gPersonCardWidth / 2f);
		int labelTextSize = (int) (gPersonCardWidth / 4f);
		int okButtonTextSize = (int) (labelTextSize * 3.6f);
		int labelWidth = labelTextSize * labelHeightSplit;

		ImageView[] everyFace = new ImageView[4];
		TextView[] everyName = new TextView[4];
		// gWinner is the seat holding rank 1. If no seat has rank 1, it keeps the value from an
		// earlier game.
		for (a = 0; a < 4; a++) {
			if (gCompletePlayer[a] == 1) {
				gWinner = a;
			}
		}

		int b;
		// Row a shows seat gFaceOrder[a], so seat 0 is drawn in the bottom row. everyFace is
		// indexed by seat but everyName by row, so don't swap the two indexes.
		final int[] gFaceOrder = {1, 2, 3, 0,};
		for (a = 0; a < 4; a++) {
			everyFace[gFaceOrder[a]] = new ImageView(this);
			// Seats 1 to 3 use the loaded bitmaps. Seat 0 uses fixed drawables, with a different
			// face for rank 4 and for rank 1.
			if (gFaceOrder[a] > 0) {
				everyFace[gFaceOrder[a]].setImageBitmap(gFaceBitmap[gFaceOrder[a]]);
			} else {
				everyFace[gFaceOrder[a]].setImageResource(R.drawable.person_face1);

				if (gCompletePlayer[0] == 4) {
					everyFace[gFaceOrder[a]].setImageResource(R.drawable.person_face3);
				}
				if (gCompletePlayer[0] == 1) {
					everyFace[gFaceOrder[a]].setImageResource(R.drawable.person_face6);
				}
			}
			// Each row is pushed down by one card height plus the spacing, below a top margin of
			// labelTop.
			player.addView(everyFace[gFaceOrder[a]], ViewProcess.setRelativeLayoutParams(
					gPersonCardWidth, gPersonCardWidth, faceSpace, faceSpace + labelTop + (gPersonCardHeight + faceSpace) * a));

			everyName[a] = new TextView(this);
			everyName[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);

			if (gFaceOrder[a] == 0) {
				// Score rows are indexed by rank minus one, so gCompletePlayer[0] must be 1 to 4
				// or this index goes out of bounds. Blue means seat 0 gains score, red means it
				// loses.
				b = gEveryScore[gScoreType][gCompletePlayer[0] - 1];
				everyName[a].setTextColor((b >= 0) ? Color.BLUE : Color.RED);
			} else {
				everyName[a].setTextColor(Color.GRAY);
			}

			if (gFaceOrder[a] == gWinner) {
				everyName[a].setText(getString(R.string.label_player_which_number) + gCompletePlayer[gFaceOrder[a]]
						+ getString(R.string.label_player_rank)
						+ " (" + getString(R.string.winner) + ")");
			} else if (gCompletePlayer[gFaceOrder[a]] == 4) {
				everyName[a].setText(getString(R.string.label_player_which_number) + gCompletePlayer[gFaceOrder[a]]
						+ getString(R.string.label_player_rank)
						+ " (" + getString(R.string.label_draw_card_turtle) + ")");
			} else {
				everyName[a].setText(getString(R.string.label_player_which_number) + gCompletePlayer[gFaceOrder[a]]
						+ getString(R.string.label_player_rank));
			}

			player.addView(everyName[a], ViewProcess.setRelativeLayoutParams(
					gScreenWidth, gPersonCardWidth, gPersonCardWidth + (faceSpace * 2), (faceSpace + labelTop) + (gPersonCardHeight + faceSpace) * a));
		}
		tLayout.addView(player);

		// 加分
		TextView[] textInfo = new TextView[5];
		textInfo[0] = new TextView(this);
		textInfo[0].setPadding(0, (int) (5 * px * 2), 0, 0);
		textInfo[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		textInfo[0].setTextColor(Color.GRAY);
		textInfo[0].setText(getString(R.string.menu_score_type) + ": "
				+ getString(R.string.label_score_type,
				"" + gEveryScore[gScoreType][0],
				"" + gEveryScore[gScoreType][1],
				"" + gEveryScore[gScoreType][2],
				"" + gEveryScore[gScoreType][3]));
		aScoreLayout.addView(textInfo[0]);

		for (a = 1; a <= gEveryScore[gScoreType].length; a++) {
			textInfo[a] = new TextView(this);
			textInfo[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
			textInfo[a].setTextColor(Color.GRAY);
			textInfo[a].setText(Html.fromHtml(getString(R.string.label_player_which_number) +
					"<font color='" + ((gEveryScore[gScoreType][a - 1] >= 0) ? "#0000FF" : "#FF0000") + "'>" + a + "</font>" +
					getString(R.string.label_player_rank) + getString(R.string.label_player_score) +
					"<font color='" + ((gEveryScore[gScoreType][a - 1] >= 0) ? "#0000FF" : "#FF0000") + "'>" +
					gEveryScore[gScoreType][a - 1] + "</font>"));
			aScoreLayout.addView(textInfo[a]);
		}

		// The points come from seat 0's rank only. gMaxScore is raised from the sum before the
		// floor below is applied.
		gAddScore = gEveryScore[gScoreType][gCompletePlayer[0] - 1];
		if (gCurrentScore + gAddScore > gMaxScore) {
			gMaxScore = gCurrentScore + gAddScore;
		}

		LinearLayout pader = new LinearLayout(this);
		pader.setOrientation(LinearLayout.HORIZONTAL);

		TextView tText;
		tText = new TextView(this);
		tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
		tText.setTextColor((gAddScore >= 0) ? 0xFF5555FF : 0xFFFF5555);
		tText.setText("" + gCurrentScore);
		pader.addView(tText);

		tText = new TextView(this);
		tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
		// The sign and the magnitude are shown separately, so the score in the middle is always
		// drawn with Math.abs.
		tText.setText((gAddScore >= 0) ? "+" : "-");
		pader.addView(tText);

		gTvAddScore = new TextView(this);
		gTvAddScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
		gTvAddScore.setTextColor((gAddScore >= 0) ? 0xFF5555FF : 0xFFFF5555);
		gTvAddScore.setText("" + Math.abs(gAddScore));
		pader.addView(gTvAddScore);

		tText = new TextView(this);
		tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
		tText.setText("=");
		pader.addView(tText);

		// The old score is already shown on the left, so the total changes only after that text is
		// set. For example, 100 with -30 added shows "100 - 30 = 70".
		gCurrentScore += gAddScore;
		gTvNewScore = new TextView(this);
		gTvNewScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
		gTvNewScore.setTextColor((gAddScore >= 0) ? 0xFF5555FF : 0xFFFF5555);
		gTvNewScore.setText("" + gCurrentScore);
		pader.addView(gTvNewScore);

		aScoreLayout.addView(pader);
		tLayout.addView(aScoreLayout);

		boolean b2Ok = true;
		// The score never ends below gStartScore. With a start score of 50 and a total of 20, this
		// row reads "20 + 30 = 50". b2Ok is cleared so no reward button is offered after the floor
		// has been applied.
		if (gCurrentScore < gStartScore) {
			b2Ok = false;
			pader = new LinearLayout(this);
			pader.setOrientation(LinearLayout.HORIZONTAL);

			tText = new TextView(this);
			tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
			tText.setTextColor(0xFFFF5555);
			tText.setText("" + gCurrentScore);
			pader.addView(tText);

			tText = new TextView(this);
			tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
			tText.setText("+");
			pader.addView(tText);

			tText = new TextView(this);
			tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
			tText.setTextColor(0xFFFF5555);
			tText.setText("" + (gStartScore - gCurrentScore));
			pader.addView(tText);

			tText = new TextView(this);
			tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
			tText.setText("=");
			pader.addView(tText);

			gCurrentScore = gStartScore;
			tText = new TextView(this);
			tText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);
			tText.setTextColor(0xFFFF5555);
			tText.setText(gCurrentScore + " (" + getString(R.string.label_least_min_score) + ")");
			pader.addView(tText);

			tLayout.addView(pader);
		}

		// The unlock is decided from the score after the floor. It is also cleared again whenever
		// the score falls under the threshold.
		if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
			GameRule.gDefinePlayerUnlocked = 1;
		} else {
			GameRule.gDefinePlayerUnlocked = 0;
		}

		LinearLayout tButton = new LinearLayout(this);
		tButton.setBackgroundColor(0x33FFFFFF);
		tButton.setPadding(0, 0, (int) (8 * px), 0);
		tButton.setGravity(Gravity.BOTTOM + Gravity.RIGHT);
		tButton.setOrientation(LinearLayout.VERTICAL);

		// The reward button appears only when this game lost points and the floor did not apply.
		if (gAddScore < 0 && b2Ok) {
			gRewardImage = new ImageView(this);
			gRewardImage.setBackgroundResource(R.drawable.reward_button);
			gRewardImage.setImageResource((gAddScore >= 0) ? R.drawable.reward_x2 : R.drawable.reward_0);
			gRewardImage.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					OpenAskShowRewardDialog();
				}
			});

			tButton.addView(gRewardImage, (int) (90 * px + 20 * px), (int) (50 * px));
		}

		Button tbutton = new Button(this);
		tbutton.setBackgroundColor(0x00FFFFFF);
		tbutton.setTextColor(0x55000000);
		tbutton.setText(getString(R.string.button_reset));
		tbutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, okButtonTextSize);
		tbutton.setGravity(Gravity.BOTTOM + Gravity.RIGHT);
		tbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				restartFromGameOver();
			}
		});
		tButton.addView(tbutton);
		tButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				restartFromGameOver();
			}
		});

		// Both overlays span the full height including the cutout. tButton is added last, so it
		// lies on top and a tap anywhere on it restarts.
		addContentView(tLayout, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight + baseModel.gCutoutHeight));
		addContentView(tButton, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight + baseModel.gCutoutHeight));


		// This runs after gCurrentScore and gMaxScore are final, so the stored values include this
		// game.
		savePreference();
	}

	private void restartFromGameOver() {
		System.gc();
		if (gSoundEnable == 1) {
			soundPool.play(soundPoolMap.get(0),
					1f, 1f, 0, 0, 1f);
		}

		// The button and its parent layout both call this method. The flag keeps a double tap from
		// starting two restarts, though the click sound still plays on each tap.
		if (!gGameRefreshing) {
			gGameRefreshing = true;
			new myRestartAsyncTask(this,
					getString(R.string.label_restart))
					.execute();
		}
	}

}
