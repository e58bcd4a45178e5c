package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import java.util.Map;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.iPokerTurtle.free.poker.SayChooseMeAnimation;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.network.Network;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

	private RelativeLayout ll;
	private int gScreenWidth;
	private String gAdMobKeyword = null;
	private String gAdMobKeywordUrl = "";
	private int gAdMobWidth = 0;
	private float px = 1;
	private int gPersonCardWidth, gPersonCardHeight;
	private int gStartScore;
	private int gCurrentScore, gMaxScore;
	private ImageView[] gPage;
	private boolean[] gPageDisplay;
	private final int[][] gPageNum;
	private int[] gNumberThrowCnt;
	private boolean[] gPageNumThrowFlag;
	private int gDrawCardFromPlayer;
	private int gSayEnable;
	private boolean gAnimationRunningFlag;
	private boolean gGameRunningFlag;

	private final int[] gPageOrder;

	Handler handler;

	/**
	 * Loads the banner ad unit id in the background and adds the banner at the bottom of the
	 * screen. The first execute argument becomes the privacy flag read in onPostExecute.
	 */
	private class getAdMobAsyncTask extends AsyncTask<Integer, Integer, String> {

		String vAdMobKeyword = "";

		protected String doInBackground(Integer... param) {
			// A non-empty id in resources takes precedence, and the URL is fetched only when it is
			// empty.
			gAdMobKeyword = getString(R.string.ads_banner_keyword);

			if(null != gAdMobKeyword && !gAdMobKeyword.equals(""))
				vAdMobKeyword = gAdMobKeyword;
			else if(!gAdMobKeywordUrl.equals("")) {
				// The policy applies only to this worker thread, so the network read here is not
				// rejected by a stricter thread policy.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				vAdMobKeyword = Network.getContentFromHtml(gAdMobKeywordUrl, true).toString();
			}

			// Passes the first argument through to onPostExecute, so execute must be given at
			// least one value.
			return String.valueOf(param[0]);
		}

		//after background
		@SuppressWarnings("deprecation")
		protected void onPostExecute(String AsyncTaskFlag) {
			if(vAdMobKeyword.indexOf("Error") <= -1 && null != vAdMobKeyword && !vAdMobKeyword.equals("")) {
				gAdMobKeyword = vAdMobKeyword;

				LinearLayout adMobLayout = new LinearLayout(mainProgram.this);
				adMobLayout.setOrientation(LinearLayout.VERTICAL);
				adMobLayout.setGravity(Gravity.BOTTOM);
				adMobLayout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);
				AdRequest vAdRequest;
				// A null or "0" flag sends a personalized request; any other value adds "npa"=1
				// for non-personalized ads. Both cap the content rating at "T".
				if(AsyncTaskFlag == null || AsyncTaskFlag.equals("0")) {
					Bundle extras = new Bundle();
					extras.putString("max_ad_content_rating", "T");
					vAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				}
				else {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					extras.putString("max_ad_content_rating", "T");
					vAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				}

				AdView vAdView = new AdView(mainProgram.this);
				vAdView.setAdUnitId(gAdMobKeyword);

				if(gAdMobWidth == 0) {
					DisplayMetrics metrics = new DisplayMetrics(); //retrieve new screen metrics
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// AdSize takes dp, so pixels are divided by density, e.g. 1080 px / 3.0 = 360
					// dp. The width is computed once and reused.
					gAdMobWidth = (int) (gScreenWidth / metrics.density);
				}
				vAdView.setAdSize(new AdSize(gAdMobWidth, 60));
				vAdView.loadAd(vAdRequest);
				adMobLayout.addView(vAdView);
				addContentView(adMobLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	/**
	 * Polls once a second, with no time limit, until both backup reads report finished, then
	 * applies the restored score and unlocks.
	 */
	private class backupGameInfoReadWaitingAsyncTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... integers) {
			while(!MyGameServices.gBackupReadArchieveFinished || !MyGameServices.gBackupReadLeaderboardFinished) {
				try {
					Thread.sleep(1000);
				}
				catch(Exception ex) {
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			Toast.makeText(mainProgram.this, getString(R.string.message_play_services_readed), Toast.LENGTH_LONG).show();

			for(Map<String, String> item : MyGameServices.gBackupList) {
				if(item.get("type").equals("leaderboard")) {
					//the score is kept in the lower seven digits of the leaderboard value
					int vGoogle_CurrentScore = Integer.parseInt(item.get("val")) % 10000000;

					// A negative remainder, from a negative stored value, leaves the current score
					// unchanged. For example, 120001234 gives 1234.
					if(vGoogle_CurrentScore >= 0)
						gCurrentScore = vGoogle_CurrentScore;

					//fix CurrentScore
					if(gCurrentScore < gStartScore)
						gCurrentScore = gStartScore;
					// The current score is first raised to the start score, then the max score is
					// raised to match it.
					if(gCurrentScore > gMaxScore)
						gMaxScore = gCurrentScore;

					//automatic unlocked
					if(gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore)
						GameRule.gDefinePlayerUnlocked = 1;
					else {
						GameRule.gDefinePlayerUnlocked = 0;
					}

					showTitle();
				}
				else {   //achievement
					String vGoogleService = item.get("id");
					// Any value other than "lock" counts as unlocked. An id that matches no
					// achievement string changes no flag.
					if(vGoogleService.equals(getString(R.string.achievement)))
						PokerCard.gCardTypeNightFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_2)))
						PokerCard.gCardTypeLight1Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_3)))
						PokerCard.gCardTypeLight2Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_4)))
						PokerCard.gCardTypeTaipei101Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_5)))
						PokerCard.gCardTypeTowerFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_6)))
						PokerCard.gCardTypeBalloonFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_7)))
						PokerCard.gCardTypeHotBalloonFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_8)))
						PokerCard.gCardTypeBeachWaveFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_9)))
						PokerCard.gCardTypeDubai01Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_10)))
						PokerCard.gCardTypeDubai02Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_11)))
						PokerCard.gCardTypeDubai03Flag[0] = !item.get("val").equals("lock") ? 1 : 0;

					else if(vGoogleService.equals(getString(R.string.achievement_12)))
						PokerCard.gCardTypeCustomFlag[0] = !item.get("val").equals("lock") ? 1 : 0;

					else if(vGoogleService.equals(getString(R.string.achievement_13)))
						PokerCard.gCardStyleFireFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_14)))
						PokerCard.gCardStyleSnowFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_15)))
						PokerCard.gCardStylePaperFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_16)))
						PokerCard.gCardStyleMetalFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_17)))
						PokerCard.gCardStyleBigLightFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_18)))
						PokerCard.gCardStyleBubbleFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_19)))
						PokerCard.gCardStyleSmallInlayFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_20)))
						PokerCard.gCardStyleSmallLightFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_21)))
						PokerCard.gCardStyleBeauty1Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_22)))
						PokerCard.gCardStyleBeauty2Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_23)))
						PokerCard.gCardStyleBeautyBig1Flag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_24)))
						PokerCard.gCardStyleBeautyBig2Flag[0] = !item.get("val").equals("lock") ? 1 : 0;

					else if(vGoogleService.equals(getString(R.string.achievement_25)))
						PokerCard.gCardNumBlackFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_26)))
						PokerCard.gCardNumGreenLightFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_27)))
						PokerCard.gCardNumBlackYellowLightFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_28)))
						PokerCard.gCardNumBlackCyanLightFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_29)))
						PokerCard.gCardNumBlackGreenLightFlag[0] = !item.get("val").equals("lock") ? 1 : 0;

					else if(vGoogleService.equals(getString(R.string.achievement_30)))
						PokerCard.gCardNumBlueLightRomanFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_31)))
						PokerCard.gCardNumPinkLightRomanFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_32)))
						PokerCard.gCardNumBlueLightCandyFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_33)))
						PokerCard.gCardNumPinkLightCandyFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_34)))
						PokerCard.gCardNumBlueLightBitmapFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_35)))
						PokerCard.gCardNumPinkLightBitmapFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_36)))
						PokerCard.gCardNumBlueLightSugarFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
					else if(vGoogleService.equals(getString(R.string.achievement_37)))
						PokerCard.gCardNumPinkLightSugarFlag[0] = !item.get("val").equals("lock") ? 1 : 0;
				}
			}
		}
	}

	/*
		------------play animation------------
	*/

	private final String[] gSayTextOnDrawCard;

	//choose me
	private class SayChooseMeAsyncTask extends AsyncTask<Integer, Integer, String> {

		/**
		 * Kept across progress updates so the same card is never chosen twice in a row.
		 */
		private int cvPreviousRandomIndex = -1;

		@Override
		protected String doInBackground(Integer... integers) {
			// Speaks at least once, then repeats every second while the game runs, no animation is
			// playing, the player still has cards and speech is enabled.
			do {
				publishProgress();

				try {
					Thread.sleep(1000);
				}
				catch(Exception ex) {
				}
			}
			while(gGameRunningFlag && !gAnimationRunningFlag && gPageOrder[gDrawCardFromPlayer] > 0 && gSayEnable == 1);

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... integers) {
			int cvRandomIndex;
			do {
				// Index ranges over 0..gPageOrder inclusive. On later calls the retry loop needs
				// at least two possible indexes to end.
				cvRandomIndex = (int) (Math.random() * (gPageOrder[gDrawCardFromPlayer] + 1));
			}
			while(cvRandomIndex == cvPreviousRandomIndex);

			cvPreviousRandomIndex = cvRandomIndex;
			int vRandomPageNum = gPageNum[gDrawCardFromPlayer][cvRandomIndex];
			int vRandomSayText = 0;
			// Entry 0 of the say texts is used only when the player has no cards. Otherwise it is
			// skipped, which needs at least two entries for the loop to end.
			if(gPageOrder[gDrawCardFromPlayer] > 0) {
				do {
					vRandomSayText = (int) (Math.random() * gSayTextOnDrawCard.length);
				}
				while(vRandomSayText == 0);
			}
			new SayChooseMeAnimation(gPage[vRandomPageNum], (TextView) ll.findViewById(R.id.say_text), gSayTextOnDrawCard[vRandomSayText]).start();
		}
	}

	/**
	 * Removes matching pairs from one player's hand, one pair per task, chaining a new task after
	 * each pair because an AsyncTask runs only once.
	 */
	private class PlayerMapPagesAsyncTask extends AsyncTask<Integer, Integer, String> {

		int vPlayer;
		int vIndex;
		String vPlayStage;
		String vStatus = "";
		int vPickIndex = 0;

		public PlayerMapPagesAsyncTask(int _player, int _index, String _stage) {
			vPlayer = _player;
			vIndex = _index;
			vPlayStage = _stage;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread and scans forward from vIndex for two adjacent cards of the
			// same rank.
			vPickIndex = vIndex;
			do {
				// Rank is the card number mod 13. The -1 checks matter because two removed slots
				// (-1 % 13 == -1) would otherwise match. Numbers of 52 and up never pair.
				if((gPageNum[vPlayer][vPickIndex] % 13 == gPageNum[vPlayer][vPickIndex + 1] % 13)
						&& (gPageNum[vPlayer][vPickIndex] != -1) && (gPageNum[vPlayer][vPickIndex + 1] != -1)
						&& (gPageNum[vPlayer][vPickIndex] < 52) && (gPageNum[vPlayer][vPickIndex + 1] < 52)
				) {
					// Only other players' pairs are turned face up here, suit = n / 13 and rank =
					// n % 13.
					if(vPlayer != 0) {
						setViewPokerCardBitmap(gPage[gPageNum[vPlayer][vPickIndex]], gPageNum[vPlayer][vPickIndex] / 13, gPageNum[vPlayer][vPickIndex] % 13, false);
						setViewPokerCardBitmap(gPage[gPageNum[vPlayer][vPickIndex + 1]], gPageNum[vPlayer][vPickIndex + 1] / 13, gPageNum[vPlayer][vPickIndex + 1] % 13, false);
						gPageDisplay[gPageNum[vPlayer][vPickIndex]] = true;
						gPageDisplay[gPageNum[vPlayer][vPickIndex + 1]] = true;
					}

					// 1.封装动画时的帧
					int x = 0, y = 0;
					// Slides the pair toward the table centre from each seat. The side seats move
					// only horizontally, and all offsets are scaled by px.
					switch(vPlayer) {
						case 0:             //Down
							x = 0;
							y = -100;
							break;
						case 1:             //Right
							x = -60;
							break;
						case 2:             //Top
							x = 0;
							y = 80;
							break;
						case 3:             //Left
							x = 60;
							break;
					}
					Animation closeFrame = new TranslateAnimation(0, x * px, 0, y * px);
					closeFrame.setDuration(300);                                //动画时间：300ms
					closeFrame.setRepeatCount(0);                                //重试次数：0，不重复
					// Both cards share one animation object so they move together.
					gPage[gPageNum[vPlayer][vPickIndex]].setAnimation(closeFrame);
					gPage[gPageNum[vPlayer][vPickIndex + 1]].setAnimation(closeFrame);
					closeFrame.startNow();
					vStatus = "ani";
				}
				else {
					vPickIndex += 1;
					// "add" continues scanning, while "end" means no pair remains from this index.
					if(vPickIndex <= gPageOrder[vPlayer] - 1)
						vStatus = "add";
					else
						vStatus = "end";
				}
			}
			while(gGameRunningFlag && vStatus.equals("add"));
		}

		@Override
		protected String doInBackground(Integer... param) {
			try {
				// Waits 250 ms when a pair is animating, so the 300 ms slide is nearly done before
				// the cards are hidden. With no pair there is no wait.
				Thread.sleep(vStatus.equals("ani") ? 250 : 0);
			}
			catch(Exception ex) {
			}
			return null;
		}

		//after background
		protected void onPostExecute(String AsyncTaskFlag) {
			// Drops the result if the game stopped while waiting.
			if(!gGameRunningFlag)
				return;

			if(vStatus.equals("ani") && vPickIndex != -1 && gPageNum[vPlayer][vPickIndex] != -1 && gPageNum[vPlayer][vPickIndex + 1] != -1) {
				// Thrown cards are parked just past the right edge and hidden. Their slots become
				// -1 rather than being removed, so gPageOrder stays unchanged.
				gPage[gPageNum[vPlayer][vPickIndex]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth + 10, 1));
				gPage[gPageNum[vPlayer][vPickIndex + 1]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth + 10, 1));
				gPage[gPageNum[vPlayer][vPickIndex]].setVisibility(View.GONE);
				gPage[gPageNum[vPlayer][vPickIndex + 1]].setVisibility(View.GONE);
				gPageNumThrowFlag[gPageNum[vPlayer][vPickIndex]] = true;
				gPageNumThrowFlag[gPageNum[vPlayer][vPickIndex + 1]] = true;
				// Counts thrown cards per rank, two for each pair.
				gNumberThrowCnt[gPageNum[vPlayer][vPickIndex] % 13] += 2;
				gPageNum[vPlayer][vPickIndex] = -1;
				gPageNum[vPlayer][vPickIndex + 1] = -1;
				// Skips past both cards of the pair.
				vPickIndex += 2;
			}
			if(vPickIndex <= gPageOrder[vPlayer] - 1) {
				new PlayerMapPagesAsyncTask(vPlayer, vPickIndex, vPlayStage).execute();
			}
			else {
				// The "funcThrow" stage waits an extra 300 ms before ending the player's mapping.
				if(!vPlayStage.equals("funcThrow"))
					PlayerMapPageEnd(vPlayer, vPlayStage);
				else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							PlayerMapPageEnd(vPlayer, vPlayStage);
						}
					}, 300);
				}
			}
		}
	}

}
