package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener
{

    // 應用程式
    private String gAppName = null;                         // 程式名稱
    private int gVersion = 1;                               // 版本類型
    private String gPreferenceDB = null;                    // 設定檔
    private boolean gAppTestMode;

    // AdMob
    private String gAdMobKeyword = null;
    private String gAdMobKeywordDate = null;
    private String gAdMobKeywordUrl = "";
    private boolean gAppPayment = false;                     // 是否已經付款, false=沒付款(要顯示廣告!), true=不用顯示廣告了
    private int gAdMobInterstitialShowFlag = 0;
    private int gAdMobNotShowScore = 0;
    private int gAdMobWidth = 0;
    private int gAdMobHeight = 0;
    private boolean gShowAdsAfterLoadedFlag;

    // 換算比例
    private float px = 1;
    private float pxW = 1;
    private float pxH = 1;

    // game time
    private int g_time = 0;

    // 離開程式前詢問
    private final boolean[] gAskCloseFlag = new boolean[] { true };

    private final int gFreeLimitTime = 99999;

    private int gBackgroundType = 1;
    private final int[] gBackgroundAlpha = new int[] { 180 };            // 透明度
    private final int[] gBackgroundAlphaMarkColor = new int[] { 1 };
    private boolean gBackgroundNewCustom = false;
    private int gMusicType = 2;								            // 音樂模式

    // 飄花特效
    private SakuraEffect sakuraView = null;
    private int gSakuraEnable = 0;

    // 飄雪特效
    private SnowEffect se = null;
    private int gSnowEnable = 0;
    private int gSnowAutoStartYear = 2012;
    private int gChineseNewYearAutoStartYear = 2012;

    // 切換Activity動畫特效 !
    private int gSwitchAnimator = 1;                                    // 0=無特效 1=scale zoom alpha out 2=slide right alpha out

    private int gAdsCoverType = 0;													// 廣告遮擋方式, 1/2/3 分別再扣除可用高度 20/40/60
    private int gOldFilesToBlobAndSaveToDb = 1;				                        // 舊檔案轉存到db的狀態

    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);

    // google ads reward
    private String gAdMobRewardKeyword = null;
    private int gAdMobRewardNum = 0;
    private int gAdMobRewardTotalCnt = 0;
    private RewardedAd mRewardedAd;

    // google ads interstitial
    private InterstitialAd mInterstitialAd;

    // dialog
    private ProgressDialog gAdsLoadingProgressDialog = null;

    //
    private int gIsScore = 1;									                // 是否計算分數(0=否, 1=是)
    private int gStartScore = 100;									            // 起算分數
    /**
     * This reads gStartScore during field initialization. That only works because gStartScore is
     * declared above it.
     */
    private int gMaxScore = gStartScore;			   			                // 最大分數, 相同於起算分數
    private int gCurrentScore = gStartScore;				                    // 現在分數
    private int gAddScore = 0;								                    // 此次遊戲得分多少
    private TextView gTvAddScore = null;
    private TextView gTvNewScore = null;

    //
    private ImageView gRewardImage = null;

    // 撲克牌
    private int uCropType = 0;																		    // 裁圖方式
    private List<Integer> gPageCustomSeqList = new ArrayList<>();
    private int gPageCustomType = 0;							                                        // 牌面類型
    private boolean gFirstOomError = true;                                                              // 是否為第一次記憶體不足

    /**
     * There are four players with fifteen slots each.
     */
    private final int[][] gPageNum = new int[4][15];   		    // 玩家的牌
    private final int[] gPageOrder = new int[4];

    /**
     * There is one counter per rank, thirteen in all.
     */
    private int[] gNumberThrowCnt = new int[13];			    // 每個點數丟出的次數
    /**
     * There is one flag for each of the 52 cards.
     */
    private boolean[] gPageNumThrowFlag = new boolean[52];		// 該張牌是否被丟掉了, true=被丟掉了
    private final int[] gCompletePlayer = new int[4];

    private int gPickIndex = 0;
    private int gDrawCardFromPlayer = 1;
    private int gDrawDir = 0;                                   // 抽牌方向
    private int gDrawDirForNewGame = 0;                         // 新遊戲的抽牌方向
    private boolean gIsCardDrawed = false;						// 目前的牌是否已經抽好

    private int gSayEnable = 1;										                    // 是否顯示留言
    private final String[] gSayTextOnDrawCard = new String[] { "只能選我囉", "選我 !", "我啦 !", "小心喔 !!",
            "嘿! 嘿!", "選我不後悔", "選我會後悔", "唉不要選我", "不要選其他", "選我就對啦",
            "我安全的啦", "我沒問題啦", "放心選我啦", "其他不安全", "其他有問題", "我有問題喔",
            "我! 安啦!", "阿莎力點", "別怕", "大力選下去",
            "別婆婆媽媽", "這裡! 這裡!", "我不是烏龜", "就我啦", "我! 我!"};
    private int gChooseTurtleType = 6;							        // 烏龜類型
    /**
     * There are eleven entries. The last, index 10, matches gTurtleTypeCustomIndex.
     */
    private int[] gTurtleStringId = new int[] { R.string.menu_turtle_type_1, R.string.menu_turtle_type_2, R.string.menu_turtle_type_3,
            R.string.menu_turtle_type_4, R.string.menu_turtle_type_5, R.string.menu_turtle_type_6, R.string.menu_turtle_type_7,
            R.string.menu_turtle_type_8, R.string.menu_turtle_type_9, R.string.menu_turtle_type_10, R.string.menu_turtle_type_custom };
    /**
     * This array is kept parallel to gTurtleStringId. The custom entry has no prompt drawable and
     * holds -1.
     */
    private int[] gTurtlePromptResourceId = new int[] { R.drawable.prompt_joker, R.drawable.prompt_joker2, R.drawable.prompt_joker3,
            R.drawable.prompt_joker4, R.drawable.prompt_joker5, R.drawable.prompt_joker6, R.drawable.prompt_joker2,
            R.drawable.prompt_joker2, R.drawable.prompt_joker2, R.drawable.prompt_joker2, -1 };
    private int[] gTurtleTypeIsPigFlag = new int[] { 0 };					// 是否使用豬烏龜
    private int[] gTurtleTypeIsDogFlag = new int[] { 0 };					// 是否使用狗狗烏龜
    private int[] gTurtleTypeIsCowFlag = new int[] { 0 };					// 是否使用牛烏龜
    private int[] gTurtleTypeIsSheepFlag = new int[] { 0 };					// 是否使用綿羊烏龜
    private int[] gTurtleTypeIsGhost1Flag = new int[] { 0 };				// 是否使用Ghost烏龜
    private int[] gTurtleTypeIsGhost2Flag = new int[] { 1 };				// 是否使用Ghost2烏龜
    private int[] gTurtleTypeIsGhost3Flag = new int[] { 0 };				// 是否使用Ghost3烏龜
    private int[] gTurtleTypeIsGhost4Flag = new int[] { 0 };				// 是否使用Ghost4烏龜

    private int[] gTurtleTypeCustomFlag = new int[] { 0 };					// 是否使用自訂烏龜

    private String[] gTurtleAnimateFileName = new String[] { "ghost2.webp", "ghost3.gif", "ghost.webp", "ghost_loader.webp" };
    private final int gTurtleTypeCustomIndex = 10;							// 自訂烏龜的索引
    private int gTurtleCustomMarkType = 1;									// 自訂烏龜遮罩類型
    private Bitmap gTurtleCustomOriginalBitmap = null;
    private int gTurtleCustomMarkTypeTemp = 1;								// 自訂烏龜遮罩類型(暫存)
    private Bitmap gTurtleCustomOriginalBitmapTemp = null;
    private Bitmap gTurtleCustomMarkBitmapTemp = null;

    private ImageView turtleImage = null;

    // 功能牌設定
    private boolean gHasFunctionCards = false;								// 是否有功能牌

    private boolean gStartAppShowChooseGameMode = false;                		// 啟動時顯示選擇遊戲模式

    private int[] gFunctionAssignNumberResId = new int[] { R.drawable.func_number_1, R.drawable.func_number_2, R.drawable.func_number_3,
            R.drawable.func_number_4, R.drawable.func_number_5, R.drawable.func_number_6,
            R.drawable.func_number_7, R.drawable.func_number_8, R.drawable.func_number_9,
            R.drawable.func_number_10, R.drawable.func_number_11, R.drawable.func_number_12,
            R.drawable.func_number_13 };
    /**
     * The drawables are ordered by rank, with index 0 = A through 12 = K.
     */
    private final int[] gNumberResId = new int[] { R.drawable.poker_a, R.drawable.poker_2, R.drawable.poker_3, R.drawable.poker_4, R.drawable.poker_5, R.drawable.poker_6,
            R.drawable.poker_7, R.drawable.poker_8, R.drawable.poker_9, R.drawable.poker_10, R.drawable.poker_j, R.drawable.poker_q, R.drawable.poker_k };

    // 勝利玩家
    private int gPlayer = 0;																			// 目前要丟掉1張牌的玩家
    private boolean[] gFuncThrowChecked = new boolean[4];

    private int gWinner = -1;

    private int gScoreType = 0;																			// 計分方式
    /**
     * Each row holds four values that add up to zero, so scores net out across the four players.
     * For example, 150 + 100 + 50 - 300 = 0 and 300 - 50 - 100 - 150 = 0.
     */
    int[][] gEveryScore = new int[][] { { 150, 100, 50, -300 }, { 100, 50, -50, -100 }, { 150, 0, 0, -150 }, { 300, -50, -100, -150 } };
    private int gAILevel = 1;																				// AI 難度
    private int gAILevelInterval = 3000;
    private int gClickPlayerId = 0;																		// 點選的玩家
    private String[] gPlayerName = new String[] { "", "", "", "" };
    private boolean[] gPlayerCustomImageFlag = new boolean[] { false, false, false, false };

    // 牌的特效
    private int gCardEffectStyle = -1;
    private int gCardEffectNum = -1;
    private int[] gCardEffectIndex = null;
    private int[] gCardEffectOldIndex = null;

    // 玩家語音
    private int[] gPlayerVoiceType = new int[] { 0, 5, 1, 4 };
    private String[] gPlayerVoicePrefix = new String[] { "m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501" };
    private int gPlayerVoiceWhichScene = 0;
    private int gPlayerVoiceCardType = 0;
    private int gPlayerVoiceFlowerColor = 0;
    private int gPlayerVoiceNum = 0;
    private int gPlayerVoiceRunType = 0;
    private boolean gPlayerVoiceFlag;
    private int gVoicePlayType;
    private MediaPlayer gMp = null;

    private int gUserPlayerArrowY = 0;																		// 使用者玩家箭頭的Y座標

    private ImageView peopleImage = null;
    private ImageView gPromptImage = null;
    private Animation gPromptAnimation = null;

    private int[] gFunctionImageResId = new int[] { R.drawable.prompt_func_again, R.drawable.prompt_func_assign, R.drawable.prompt_func_change, R.drawable.prompt_func_average,
            R.drawable.prompt_func_clear, R.drawable.prompt_func_return, R.drawable.prompt_func_return };
    private boolean gHideMenuSameOptionFlag = false;
    private CheckBox gHideMenuSameOptionCheck = null;
    private View gVoteDialogView = null;
    private int gVoteDialogStatus = 1;																// 1=還要出現(內定), 0=不要再出現了

    /**
     * These three entries line up with the three slots of gVote.
     */
    private int[] gPlayerSayId = new int[] { R.id.player1_say, R.id.player2_say, R.id.player3_say };
    private boolean[] gVote = new boolean[] { false, false, false };
    private int gThrowSpeed = 500;																	// 丟牌速度
    private boolean gAnimationRunningFlag = true;													// 動畫執行旗標
    private boolean gGameRunningFlag = true;														// 遊戲執行中, onDestroy時中斷

    private boolean gGameRefreshing = false;														// 遊戲重新刷新動畫中

    private int gSoundEnable = 1;			                                                        // 效果音, 0=關閉, 1=開啟

    // sound pool
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private static final int SOUND_COUNT = 13;

    private AlertDialog ad = null;

    private int gScreenWidth = 0;
    private int gScreenHeight = 0;
    private int gTitleHeight = 0;

    private int gAvailableWidth = 0;
    private int gAvailableHeight = 0;

    private int gComputerCardDistV = 0;
    private int gComputerCardDistH = 0;
    private int gComputerCardWidth = 0;
    private int gComputerCardHeight = 0;
    private int gPersonCardWidth = 0;
    private int gPersonCardHeight = 0;
    private int gPersonOriginalY = 0;

    // 側邊選單
    private DrawerLayout slideMenuLayout;
    private ListView slideMenuList;

    // 浮動選單
    private RelativeLayout fabLayout;
    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabMusic;
    private FloatingActionButton fabRefresh;
    private FloatingActionButton fabSetup;

    private RelativeLayout mainLayout = null;
    private RelativeLayout ll = null;

    // 抽牌背後的美化邊界
    private View gDrawCardLayout = null;
    private ViewOutlineProvider gViewOutlineProvider = null;

    // 圖示清單
    private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter = null;

    // 背景執行緒
    private ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(2);

    private ImageView gFace [];
    private ImageView gComputerDrawImage;
    private TextView gFaceOrderNum[];
    private Bitmap[] gFaceBitmap;
    private int gFaceLoc[][];
    private int gFaceSize[][];

    private TextView gCutoutTextViewL;
    private TextView gCutoutTextViewR;

    // 爆炸特效
    private ExplosionField gExplosionField;

    // 目前玩家箭頭
    private ImageView gCurrentPlayerArrow;

    private ImageView gPage[];

    private boolean gPageDisplay[];

    private View gWhichPointLayout;

    private Animation gFunctionDescAnimation;

    // 功能說明
    private int gFunctionAssignId = 0;
    private String gFunctionDescType;
    private String gFunctionDescSubType;
    private ImageView gFunctionDescImage;
    private TextView gFunctionAssignUserText;

    // handler
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getDefault();
        readPreference();

        // 去除狀態列 !
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 瀏海區域顯示模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // On API 28+ the layout may extend into the cutout area on every edge.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        }

        // Android 15 以上且有瀏海時, 不顯示標題列
        if (Build.VERSION.SDK_INT >= 35)
        {
            if (baseModel.gCutoutHeight > 0)
            {
                // This must run before initial() calls setContentView. Android rejects window
                // features that are requested after content has been added.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }

        // setupOrientation reads gAppPayment, gAdsCoverType and gTitleHeight, so getDefault and
        // readPreference must run before it.
        setupOrientation();
        initial();
        changeBackgroundType(gBackgroundType, false);
        // The game starts directly, with a banner, only when g_time is positive and the mode
        // chooser is not requested at launch. Otherwise the player picks a mode first.
        if (g_time > 0 && !gStartAppShowChooseGameMode)
        {
            pokerRestart();
            addAdMobLayout();
        }
        else
        {
            myGameMode(true);
        }
        // The rewarded ad is loaded on both start paths.
        addAdMobRewardedVideoAd();
    }

    @Override
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onStart()
    {
        if (MyMusic.mp != null)
            MyMusic.mp.start();

        super.onStart();
    }

    @Override
    protected void onStop()
    {
        // Music is paused only while leaving the app is still asked about. This is the same flag
        // that onBackPressed hands to the close dialog.
        if (gAskCloseFlag[0])
            if (MyMusic.mp != null)
                if (MyMusic.mp.isPlaying())
                    MyMusic.mp.pause();

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent eEvent)
    {
        if (iKeyCode == KeyEvent.KEYCODE_MENU)
        {
            // The menu key toggles the side drawer, and the key is consumed in both cases.
            if (slideMenuLayout.isDrawerOpen(slideMenuList))
            {
                slideMenuLayout.closeDrawer(slideMenuList);
            }
            else
            {
                // The sidebar adapter is rebuilt before every open, so its items reflect the
                // current settings.
                setSidebarAdapter();
                slideMenuLayout.openDrawer(slideMenuList);
            }

            return true;
        }

        return super.onKeyDown(iKeyCode, eEvent);
    }

    @Override
    public void onBackPressed()
    {
        // 側邊選單開啟後
        if (slideMenuLayout.isDrawerOpen(slideMenuList))
        {
            // 關閉側邊選單
            slideMenuLayout.closeDrawer(slideMenuList);
            return;
        }

        // 主選單開啟後
        if (fabMenu.isOpened())
        {
            // 關閉主選單
            fabMenu.close(true);
            return;
        }

        // 當可以離開App時
        if (gAskCloseFlag[0])
        {
            // Settings are saved before the confirm dialog appears, so they are kept even if the
            // user cancels.
            savePreference();

            // OK事件
            DialogInterface.OnClickListener dialogPositiveButtonListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // An interstitial is tried only when the flag is nonzero and the network is
                    // up. In that case this handler returns, and the ad path decides when to exit.
                    // Otherwise the game exits at once.
                    if (gAdMobInterstitialShowFlag != 0)
                    {
                        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (Network.checkNetworkStatus(cm))
                        {
                            // 先顯示插頁廣告
                            loadInterstitialAd(true);

                            return;
                        }

                    }

                    // 離開遊戲
                    GameOverProcessAfterShowAds();
                }
            };

            // 執行
            CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag, null, dialogPositiveButtonListener);

            return;
        }
        else
        {
            super.onBackPressed();
        }

        // mainProgram切換動畫 !!
        if (gSwitchAnimator == 1)
        {
            overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
        }
        else if (gSwitchAnimator == 2)
        {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
        }

    }

    @Override
    public void finish()
    {
        Intent intent = new Intent();
        // The caller receives whether a new custom background was set, always together with
        // RESULT_OK.
        intent.putExtra("backgroundNewCustom", gBackgroundNewCustom);         // 回傳變數
        this.setResult(Activity.RESULT_OK, intent);

        super.finish();

        // mainProgram切換動畫 !!
        if (gSwitchAnimator == 1)
        {
            overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
        }
        else if (gSwitchAnimator == 2)
        {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
        }
    }


    @Override
    protected void onDestroy()
    {
        if (se != null)
            se.setSnowDisabled();

        if (sakuraView != null)
            sakuraView.setSakuraDisabled();

        // sound pool
        if (soundPool != null)
        {
            // The pool is paused before release so no stream keeps playing during teardown.
            soundPool.autoPause();
            soundPool.release();
        }

        if (gMp != null)
        {
            gMp.stop();
            gMp.reset();
        }

        // 中斷animation
        gGameRunningFlag = false;

        // disconnect game services
        MyGameServices.disconnect();

        super.onDestroy();
    }

    private void setupOrientation()
    {
        // The screen is locked to portrait, and the size calculations below assume it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 取得視窗大小
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.gScreenWidth = metric.widthPixels;
        this.gScreenHeight = metric.heightPixels;

        // 長寬對調
        if (gScreenWidth > this.gScreenHeight)
        {
            int temp = this.gScreenWidth;
            gScreenWidth = this.gScreenHeight;
            this.gScreenHeight = temp;
        }

        // A paid app reserves no banner height. Otherwise 60 units are scaled by px.
        gAdMobHeight = gAppPayment ? 0 : (int) (60 * px);
        gAvailableWidth = gScreenWidth;
        // Available height is the screen height minus the title bar, banner, cutout and bottom
        // navigation. For example, 2340 - 0 title - 60 banner - 80 cutout - 0 navigation = 2200.
        // The title height is not subtracted on API 35+ with a cutout, because onCreate then
        // removes the title bar.
        gAvailableHeight = (int) (this.gScreenHeight - ((Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0) ? 0 : gTitleHeight) - gAdMobHeight - baseModel.gCutoutHeight - baseModel.gBottomNavigatorHeight);

        // Any gAdsCoverType other than 1 to 3 leaves the available height unchanged.
        switch (gAdsCoverType)
        {
            case 0:
                break;

            case 1:
                gAvailableHeight -= (int) (20 * px);
                break;

            case 2:
                gAvailableHeight -= (int) (40 * px);
                break;

            case 3:
                gAvailableHeight -= (int) (60 * px);
                break;
        }

        // Scale factors are taken against a 720x1280 reference screen. For example, a 1080x1920
        // screen gives pxW = 1.5 and pxH = 1.5.
        pxW = gScreenWidth / 720.0f;		 // px 寬度
        pxH = this.gScreenHeight / 1280.0f;  // px 高度
    }

    // 初始相關設定
    private void initial()
    {
        setMainView();

        initialData();
        initialView();

        // 音量鍵控制音樂音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        MyGameServices.initialGameService(this);

    }

    private void setMainView()
    {
        mainLayout = (RelativeLayout) LayoutInflater.from(mainProgram.this).inflate(R.layout.main, null);

        setContentView(mainLayout);
    }

}
