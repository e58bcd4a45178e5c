package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import java.util.concurrent.ExecutorService;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.network.Network;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

	private RelativeLayout 				fabLayout;
	private FloatingActionMenu 			fabMenu;
	private FloatingActionButton 		fabMusic, fabRefresh, fabSetup;

	private int							gAdMobHeight;
	private int 						gAdMobNotShowScore;
	private boolean						gAppPayment,gAppTestMode;
	private int							gAvailableHeight,gAvailableWidth,gPersonCardHeight;
	private boolean						gPlayerVoiceFlag;
	private int							gVersion = 1;
	private String						gPreferenceDB = null,
										gAdMobKeyword = null,gAdMobKeywordDate = null;
	private int							gAdMobInterstitialShowFlag = 0;
	private float						px = 1f;
	private int							g_time = 0;
	private int 						gBackgroundType;
	private final int[]					gBackgroundAlpha,
										gBackgroundAlphaMarkColor;
	private int							gMusicType;
	private int 						gSakuraEnable,gSnowEnable,gSnowAutoStartYear,gChineseNewYearAutoStartYear;
	private int							gSwitchAnimator,gAdsCoverType;
	private int							gOldFilesToBlobAndSaveToDb;
	private int							gAdMobRewardTotalCnt;
	private int							gIsScore,gMaxScore,gCurrentScore;
	private int							gDrawDir,gSayEnable,gChooseTurtleType;
	private int[]	 					gTurtleTypeIsPigFlag,gTurtleTypeIsDogFlag,gTurtleTypeIsCowFlag,
										gTurtleTypeIsSheepFlag,gTurtleTypeIsGhost1Flag,gTurtleTypeIsGhost2Flag,gTurtleTypeIsGhost3Flag,
										gTurtleTypeIsGhost4Flag;
	private int							gTurtleCustomMarkType;
	private boolean						gHasFunctionCards;
	private boolean						gStartAppShowChooseGameMode;
	private int							gScoreType;
	private String[]					gPlayerName;
	private int[]						gPlayerVoiceType;
	private boolean 					gHideMenuSameOptionFlag;
	private int							gVoteDialogStatus;
	private int							gThrowSpeed;
	private int							gSoundEnable;

	private ExecutorService TASK_EXECUTOR;

	/**
	 * Writes every setting into the single-row preferenceSetup table: inserts when the table is
	 * empty, otherwise updates the row. A null adapter makes a new one from gPreferenceDB and
	 * gVersion. pFinishFlag closes the adapter, even one passed in by the caller.
	 */
	private void savePreference(dbPreferenceAdapter pPreferenceAdapter, boolean pFinishFlag) {
		dbPreferenceAdapter	localPreferenceAdapter;
		Cursor dbCursor;
		
		localPreferenceAdapter = pPreferenceAdapter;
		if (localPreferenceAdapter == null)
			localPreferenceAdapter = new dbPreferenceAdapter(this,gPreferenceDB,null,gVersion);
		
		dbCursor = localPreferenceAdapter.select("select * from preferenceSetup");
		// Take the latest background type from the wallpaper dialog before writing, so both insert
		// and update store the current choice. It is passed twice, filling two columns with the
		// same value.
		gBackgroundType = WallpaperProcess.gBackgroundTypeReturnValue;
		// No row yet means the first save, so a row is inserted. Later saves update it, which
		// keeps the table at one row.
		if( dbCursor.getCount() ==0 ) {
			localPreferenceAdapter.insert(g_time, gAdMobKeywordDate,gAdMobKeyword,PokerCard.gUserChooseCardType,gBackgroundType,gBackgroundType,gBackgroundAlpha[0],gBackgroundAlphaMarkColor[0],PokerCard.gUserChooseCardStyle,PokerCard.gUserChooseFrontCanvas,PokerCard.gUserChooseCardNum,gMusicType,gSoundEnable,gSwitchAnimator,gAdsCoverType,gScoreType,gIsScore,gMaxScore,gCurrentScore,(PokerCard.gCardHighResolutionFlag?1:0),
										PokerCard.gCardTypeNewYearFlag[0],PokerCard.gCardTypeSeaFlag[0],PokerCard.gCardTypeSnowFlag[0],PokerCard.gCardTypeEarthFlag[0],PokerCard.gCardTypeGalaxyFlag[0],PokerCard.gCardTypeFlowerFlag[0],PokerCard.gCardTypeSunflowerFlag[0],PokerCard.gCardTypeDandelionFlag[0],PokerCard.gCardTypeWaterdropletFlag[0],PokerCard.gCardTypeNightFlag[0],PokerCard.gCardTypeLight1Flag[0],PokerCard.gCardTypeLight2Flag[0],PokerCard.gCardTypeTaipei101Flag[0],PokerCard.gCardTypeTowerFlag[0],PokerCard.gCardTypeBalloonFlag[0],PokerCard.gCardTypeHotBalloonFlag[0],PokerCard.gCardTypeBeachWaveFlag[0],
										PokerCard.gCardTypeDubai01Flag[0],PokerCard.gCardTypeDubai02Flag[0],PokerCard.gCardTypeDubai03Flag[0],PokerCard.gCardTypeCustomFlag[0],PokerCard.gCustomFileSeq,
										PokerCard.gCardStyleFireFlag[0],PokerCard.gCardStyleSnowFlag[0],PokerCard.gCardStyleMarbleFlag[0],PokerCard.gCardStylePaperFlag[0],PokerCard.gCardStyleMetalFlag[0],PokerCard.gCardStyleBigFlatFlag[0],PokerCard.gCardStyleLightFlag[0],PokerCard.gCardStyleBigLightFlag[0],PokerCard.gCardStyleBubbleFlag[0],PokerCard.gCardStyleInlayFlag[0],PokerCard.gCardStyleSmallInlayFlag[0],PokerCard.gCardStyleSmallLightFlag[0],PokerCard.gCardStyleBeauty1Flag[0],PokerCard.gCardStyleBeauty2Flag[0],PokerCard.gCardStyleBeautyBig1Flag[0],PokerCard.gCardStyleBeautyBig2Flag[0],
										PokerCard.gCardNumBlueLightRomanFlag[0],PokerCard.gCardNumPinkLightRomanFlag[0],PokerCard.gCardNumBlueLightBitmapFlag[0],PokerCard.gCardNumPinkLightBitmapFlag[0],PokerCard.gCardNumBlueLightCandyFlag[0],PokerCard.gCardNumPinkLightCandyFlag[0],PokerCard.gCardNumBlueLightSugarFlag[0],PokerCard.gCardNumPinkLightSugarFlag[0],PokerCard.gCardNumBlackFlag[0],PokerCard.gCardNumBlueLightFlag[0],PokerCard.gCardNumPinkLightFlag[0],PokerCard.gCardNumRedLightFlag[0],PokerCard.gCardNumGreenLightFlag[0],PokerCard.gCardNumBlackYellowLightFlag[0],PokerCard.gCardNumBlackCyanLightFlag[0],PokerCard.gCardNumBlackGreenLightFlag[0],PokerCard.gCardNumBluePinkLightFlag[0],PokerCard.gCardNumBlueRedLightFlag[0],PokerCard.gCardNumBluePinkRomanFlag[0],PokerCard.gCardNumBluePinkCandyFlag[0],PokerCard.gCardNumBluePinkSugarFlag[0],PokerCard.gCardNumBluePinkBitmapFlag[0],PokerCard.gCardNumBlackRedLightFlag[0],PokerCard.gCardNumWhiteFlag[0],
										gPlayerName[1],gPlayerName[2],gPlayerName[3],gPlayerVoiceType[0],gPlayerVoiceType[1],gPlayerVoiceType[2],gPlayerVoiceType[3],(gPlayerVoiceFlag?1:0),
										gThrowSpeed,gDrawDir,gSayEnable,(gHasFunctionCards?1:0),gChooseTurtleType,
										gTurtleTypeIsPigFlag[0],gTurtleTypeIsDogFlag[0],gTurtleTypeIsCowFlag[0],gTurtleTypeIsSheepFlag[0],gTurtleTypeIsGhost1Flag[0],gTurtleTypeIsGhost2Flag[0],gTurtleTypeIsGhost3Flag[0],gTurtleTypeIsGhost4Flag[0],gTurtleCustomMarkType,
										(gStartAppShowChooseGameMode?1:0),gSakuraEnable,gSnowEnable,gSnowAutoStartYear,gChineseNewYearAutoStartYear,(gVoteDialogStatus ==0?0:1),(gHideMenuSameOptionFlag?1:0),gAdMobNotShowScore,gAdMobInterstitialShowFlag,gAdMobRewardTotalCnt,gOldFilesToBlobAndSaveToDb,GameRule.gGeneralUnlockScore,GameRule.gDefinePictureUnlockScore,GameRule.gDefinePlayerAutoUnlockScore);
		}
		else {
			// The argument order here must match the insert call exactly; the columns are
			// positional, and a swap silently stores values in the wrong fields. Booleans are
			// stored as 1 or 0, and any non-zero gVoteDialogStatus is stored as 1. Only player
			// names 1 to 3 are saved, while voice types 0 to 3 are all saved.
			localPreferenceAdapter.update("",g_time, gAdMobKeywordDate,gAdMobKeyword,PokerCard.gUserChooseCardType,gBackgroundType,gBackgroundType,gBackgroundAlpha[0],gBackgroundAlphaMarkColor[0],PokerCard.gUserChooseCardStyle,PokerCard.gUserChooseFrontCanvas,PokerCard.gUserChooseCardNum,gMusicType,gSoundEnable,gSwitchAnimator,gAdsCoverType,gScoreType,gIsScore,gMaxScore,gCurrentScore,(PokerCard.gCardHighResolutionFlag?1:0),
										PokerCard.gCardTypeNewYearFlag[0],PokerCard.gCardTypeSeaFlag[0],PokerCard.gCardTypeSnowFlag[0],PokerCard.gCardTypeEarthFlag[0],PokerCard.gCardTypeGalaxyFlag[0],PokerCard.gCardTypeFlowerFlag[0],PokerCard.gCardTypeSunflowerFlag[0],PokerCard.gCardTypeDandelionFlag[0],PokerCard.gCardTypeWaterdropletFlag[0],PokerCard.gCardTypeNightFlag[0],PokerCard.gCardTypeLight1Flag[0],PokerCard.gCardTypeLight2Flag[0],PokerCard.gCardTypeTaipei101Flag[0],PokerCard.gCardTypeTowerFlag[0],PokerCard.gCardTypeBalloonFlag[0],PokerCard.gCardTypeHotBalloonFlag[0],PokerCard.gCardTypeBeachWaveFlag[0],
										PokerCard.gCardTypeDubai01Flag[0],PokerCard.gCardTypeDubai02Flag[0],PokerCard.gCardTypeDubai03Flag[0],PokerCard.gCardTypeCustomFlag[0],PokerCard.gCustomFileSeq,
										PokerCard.gCardStyleFireFlag[0],PokerCard.gCardStyleSnowFlag[0],PokerCard.gCardStyleMarbleFlag[0],PokerCard.gCardStylePaperFlag[0],PokerCard.gCardStyleMetalFlag[0],PokerCard.gCardStyleBigFlatFlag[0],PokerCard.gCardStyleLightFlag[0],PokerCard.gCardStyleBigLightFlag[0],PokerCard.gCardStyleBubbleFlag[0],PokerCard.gCardStyleInlayFlag[0],PokerCard.gCardStyleSmallInlayFlag[0],PokerCard.gCardStyleSmallLightFlag[0],PokerCard.gCardStyleBeauty1Flag[0],PokerCard.gCardStyleBeauty2Flag[0],PokerCard.gCardStyleBeautyBig1Flag[0],PokerCard.gCardStyleBeautyBig2Flag[0],
										PokerCard.gCardNumBlueLightRomanFlag[0],PokerCard.gCardNumPinkLightRomanFlag[0],PokerCard.gCardNumBlueLightBitmapFlag[0],PokerCard.gCardNumPinkLightBitmapFlag[0],PokerCard.gCardNumBlueLightCandyFlag[0],PokerCard.gCardNumPinkLightCandyFlag[0],PokerCard.gCardNumBlueLightSugarFlag[0],PokerCard.gCardNumPinkLightSugarFlag[0],PokerCard.gCardNumBlackFlag[0],PokerCard.gCardNumBlueLightFlag[0],PokerCard.gCardNumPinkLightFlag[0],PokerCard.gCardNumRedLightFlag[0],PokerCard.gCardNumGreenLightFlag[0],PokerCard.gCardNumBlackYellowLightFlag[0],PokerCard.gCardNumBlackCyanLightFlag[0],PokerCard.gCardNumBlackGreenLightFlag[0],PokerCard.gCardNumBluePinkLightFlag[0],PokerCard.gCardNumBlueRedLightFlag[0],PokerCard.gCardNumBluePinkRomanFlag[0],PokerCard.gCardNumBluePinkCandyFlag[0],PokerCard.gCardNumBluePinkSugarFlag[0],PokerCard.gCardNumBluePinkBitmapFlag[0],PokerCard.gCardNumBlackRedLightFlag[0],PokerCard.gCardNumWhiteFlag[0],
										gPlayerName[1],gPlayerName[2],gPlayerName[3],gPlayerVoiceType[0],gPlayerVoiceType[1],gPlayerVoiceType[2],gPlayerVoiceType[3],(gPlayerVoiceFlag?1:0),
										gThrowSpeed,gDrawDir,gSayEnable,(gHasFunctionCards?1:0),gChooseTurtleType,
										gTurtleTypeIsPigFlag[0],gTurtleTypeIsDogFlag[0],gTurtleTypeIsCowFlag[0],gTurtleTypeIsSheepFlag[0],gTurtleTypeIsGhost1Flag[0],gTurtleTypeIsGhost2Flag[0],gTurtleTypeIsGhost3Flag[0],gTurtleTypeIsGhost4Flag[0],gTurtleCustomMarkType,
										(gStartAppShowChooseGameMode?1:0),gSakuraEnable,gSnowEnable,gSnowAutoStartYear,gChineseNewYearAutoStartYear,(gVoteDialogStatus ==0?0:1),(gHideMenuSameOptionFlag?1:0),gAdMobNotShowScore,gAdMobInterstitialShowFlag,gAdMobRewardTotalCnt,gOldFilesToBlobAndSaveToDb,GameRule.gGeneralUnlockScore,GameRule.gDefinePictureUnlockScore,GameRule.gDefinePlayerAutoUnlockScore);
		}
		// The cursor is closed before the adapter may be closed, since it reads through that
		// adapter's database.
		dbCursor.close();
		if (pFinishFlag)
			localPreferenceAdapter.close();
	}

	/**
	 * Sizes the floating-button layout to the free area above the person cards. fabLayout must
	 * already be set, and this must run before addToolbarEvent, which uses fabMenu. Example with
	 * px = 2, width 720, height 1000, card height 200: width = 720 - 20 = 700, height = 1000 - 10
	 * - 200 - 10 = 780.
	 */
	private void addToolbarLayout() {
		int availableWidth = gAvailableWidth;
		int availableHeight = (int) (gAvailableHeight - 5*px - gPersonCardHeight - 5*px);
		Activity activity = this;

		fabMenu = (com.github.clans.fab.FloatingActionMenu) activity.findViewById(R.id.fabMenu);

		ViewGroup.LayoutParams params = fabLayout.getLayoutParams();
		params.width = availableWidth - (int) (10*px);
		// On SDK 35 and above, a positive cutout height is added back to the height. On older
		// versions, or with no cutout, nothing is added.
		params.height = (int) (availableHeight + (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight>0?baseModel.gCutoutHeight:0));
	}

	/**
	 * Needs fabMenu from addToolbarLayout. Otherwise the listener call fails on a null menu.
	 */
	private void addToolbarEvent() {

		// 選單開閉 Listener
		fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
			@Override
			public void onMenuToggle(boolean opened) {
				if (opened) {
					fabMenu.setMenuButtonIcon(R.drawable.fab_add);
					// Raise the whole button layout so the opened menu draws above sibling views
					// instead of behind them.
					fabLayout.bringToFront();
				} else {
					fabMenu.setMenuButtonIcon(R.drawable.fab_menu);
				}
			}
		});

		// The three buttons share this activity as their click listener, so onClick must tell them
		// apart by view.
		fabSetup = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fabSetup);
		fabSetup.setOnClickListener(this);

		fabMusic = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fabMusic);
		fabMusic.setOnClickListener(this);

		fabRefresh = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fabRefresh);
		fabRefresh.setOnClickListener(this);
	}


	/**
	 * Builds a full-screen overlay anchored to the bottom, holding the toolbar and, for unpaid
	 * users, an ad area gAdMobHeight tall.
	 */
	private void addAdMobLayout() {
		LinearLayout LinearLayout1;
		// 建立 Layout
		LinearLayout1 = new LinearLayout(this);
		// 設定垂直排列
		LinearLayout1.setOrientation(LinearLayout.VERTICAL);
		// Gravity 位於水平中間, 垂直最底
		LinearLayout1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// Bottom padding keeps the ad and toolbar above the navigation bar.
		LinearLayout1.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);
		addToolbarLayoutOnAdMob(LinearLayout1);

		// Paid users get no ad placeholder, so the toolbar sits directly on the bottom padding.
		if (!gAppPayment) {
			ImageView imageAdMob = new ImageView(this);
			StartAppProcess.setAdMobBackground(imageAdMob);
			imageAdMob.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, gAdMobHeight));

			LinearLayout1.addView(imageAdMob);
		}
		// 增加未使用 XML 的 View
		addContentView(LinearLayout1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// Ads load only when unpaid, not in test mode, and the network is up. The task runs on
		// TASK_EXECUTOR rather than the default serial executor.
		if (!gAppPayment && !gAppTestMode) {
			if (Network.checkNetworkStatus(((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))))
				new getAdMobAsyncTask()
						.executeOnExecutor(
								TASK_EXECUTOR,
								new Integer[] { 0 });
		}
	}

}
