package studio.norvavel.iPokerTurtle.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import studio.norvavel.iPokerTurtle.free.poker.FilesToDB;
import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.iPokerTurtle.free.poker.SayChooseMeAnimation;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItem;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.BitmapUtil;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.anim.ImageViewAnimation;
import studio.norvavel.model.baseModel;

/**
 * Main game screen for four players. Index 0 is the user throughout.
 *
 * The activity implements View.OnClickListener, so it can serve as the click handler for its own
 * views.
 */
public class mainProgram extends Activity implements View.OnClickListener
{

    //---------------变量声明 start--
    // 應用程式
    // Application Name
    private String gAppName = null;                         // 程式名稱
    //游戏程序版本信息
    // Application Version
    private int gVersion = 1;                               // 版本類型
    /**
     * Database name passed to dbPreferenceAdapter, with gVersion as the version.
     */
    private String gPreferenceDB = null;                    // 設定檔
    // Developer test mode
    private boolean gAppTestMode;

    // AdMob
    // AdMob keyword
    private String gAdMobKeyword = null;
    private String gAdMobKeywordDate = null;
    private String gAdMobKeywordUrl = "";
    // pay type
    /**
     * Defaults to false. When true, the custom card type is unlocked regardless of
     * gCardTypeCustomFlag.
     */
    /**
     * When true, player editing is open regardless of GameRule.gDefinePlayerUnlocked.
     */
    // lite version or pro version
    private boolean gAppPayment = false;                     // 是否已經付款, false=沒付款(要顯示廣告!), true=不用顯示廣告了
    private int gAdMobInterstitialShowFlag = 0;
    // not show ads minimum score
    private int gAdMobNotShowScore = 0;
    private int gAdMobWidth = 0;
    private int gAdMobHeight = 0;
    private boolean gShowAdsAfterLoadedFlag;

    // 換算比例
    // Pixels per dip
    private float px = 1;
    private float pxW = 1;
    private float pxH = 1;

    // game time
    private int g_time = 0;

    // 離開程式前詢問
    /**
     * A one-element array lets code that receives it change the value in place; it is passed to
     * CommonDialog.AppWillBeReturnHome.
     */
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

    // Dialog
    /**
     * Themed context used to build the dialogs.
     */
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
    // Prize setting
    //当前分数
    // 分數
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

    //Variables Declaration
    //各玩家手牌的牌號
    //程序状态相关变量
    /**
     * There are four players with fifteen slots each.
     */
    private final int[][] gPageNum = new int[4][15];   		    // 玩家的牌
    /**
     * The card count is this value plus one.
     */
    //各玩家最後一張牌的index, -1=無牌
    private final int[] gPageOrder = new int[4];

    /**
     * There is one counter per rank from 0 to 12, and each value ranges from 0 to 4.
     */
    private int[] gNumberThrowCnt = new int[13];			    // 每個點數丟出的次數
    /**
     * There is one flag for each of the 52 cards.
     */
    private boolean[] gPageNumThrowFlag = new boolean[52];		// 該張牌是否被丟掉了, true=被丟掉了
    /**
     * Finish rank per player, 0 while still holding cards.
     */
    private final int[] gCompletePlayer = new int[4];

    //当前选中的牌的位置
    private int gPickIndex = 0;
    //抽哪個player的牌
    private int gDrawCardFromPlayer = 1;
    // 抽牌方向
    private int gDrawDir = 0;                                   // 抽牌方向
    private int gDrawDirForNewGame = 0;                         // 新遊戲的抽牌方向
    // 是否已抽牌
    private boolean gIsCardDrawed = false;						// 目前的牌是否已經抽好

    private int gSayEnable = 1;										                    // 是否顯示留言
    private final String[] gSayTextOnDrawCard = new String[] { "只能選我囉", "選我 !", "我啦 !", "小心喔 !!",
            "嘿! 嘿!", "選我不後悔", "選我會後悔", "唉不要選我", "不要選其他", "選我就對啦",
            "我安全的啦", "我沒問題啦", "放心選我啦", "其他不安全", "其他有問題", "我有問題喔",
            "我! 安啦!", "阿莎力點", "別怕", "大力選下去",
            "別婆婆媽媽", "這裡! 這裡!", "我不是烏龜", "就我啦", "我! 我!"};
    // 環保烏龜相關的變數
    private int gChooseTurtleType = 6;							        // 烏龜類型
    // Choose turtle type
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
    /**
     * Each flag is a one-element array so a confirmed unlock can write pValue[0] = 1 into the
     * field's own array. A value of 0 means the type still has to be bought with score.
     */
    private int[] gTurtleTypeIsPigFlag = new int[] { 0 };					// 是否使用豬烏龜
    private int[] gTurtleTypeIsDogFlag = new int[] { 0 };					// 是否使用狗狗烏龜
    private int[] gTurtleTypeIsCowFlag = new int[] { 0 };					// 是否使用牛烏龜
    private int[] gTurtleTypeIsSheepFlag = new int[] { 0 };					// 是否使用綿羊烏龜
    private int[] gTurtleTypeIsGhost1Flag = new int[] { 0 };				// 是否使用Ghost烏龜
    private int[] gTurtleTypeIsGhost2Flag = new int[] { 1 };				// 是否使用Ghost2烏龜
    private int[] gTurtleTypeIsGhost3Flag = new int[] { 0 };				// 是否使用Ghost3烏龜
    private int[] gTurtleTypeIsGhost4Flag = new int[] { 0 };				// 是否使用Ghost4烏龜

    private int[] gTurtleTypeCustomFlag = new int[] { 0 };					// 是否使用自訂烏龜

    // 動畫烏龜的檔名陣列
    private String[] gTurtleAnimateFileName = new String[] { "ghost2.webp", "ghost3.gif", "ghost.webp", "ghost_loader.webp" };
    private final int gTurtleTypeCustomIndex = 10;							// 自訂烏龜的索引
    private int gTurtleCustomMarkType = 1;									// 自訂烏龜遮罩類型
    // 原始自選的烏龜圖片
    private Bitmap gTurtleCustomOriginalBitmap = null;
    private int gTurtleCustomMarkTypeTemp = 1;								// 自訂烏龜遮罩類型(暫存)
    // 記錄暫時選取的自選烏龜圖片
    private Bitmap gTurtleCustomOriginalBitmapTemp = null;
    // 記錄暫時選取的自選烏龜加畫框圖片
    private Bitmap gTurtleCustomMarkBitmapTemp = null;

    // 選取環保烏龜自訂圖片的視窗物件
    private ImageView turtleImage = null;

    // 功能牌設定
    // 是否使用功能牌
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
    //0='me' 1=ComputerA 2=ComputerB 3=ComputerC
    private int gPlayer = 0;																			// 目前要丟掉1張牌的玩家
    //選單
    //各玩家是否已執行funcThrow
    private boolean[] gFuncThrowChecked = new boolean[4];

    //遊戲相關設定
    private int gWinner = -1;

    // 計分板型態
    private int gScoreType = 0;																			// 計分方式
    // 分數
    /**
     * Each row holds four values that add up to zero, so scores net out across the four players.
     * For example, 150 + 100 + 50 - 300 = 0 and 300 - 50 - 100 - 150 = 0.
     */
    int[][] gEveryScore = new int[][] { { 150, 100, 50, -300 }, { 100, 50, -50, -100 }, { 150, 0, 0, -150 }, { 300, -50, -100, -150 } };
    private int gAILevel = 1;																				// AI 難度
    private int gAILevelInterval = 3000;
    //点击所选定的电脑人物信息
    private int gClickPlayerId = 0;																		// 點選的玩家
    //当前游戏方对应的名称
    private String[] gPlayerName = new String[] { "", "", "", "" };
    /**
     * One flag per seat 0 to 3. A set flag means that seat's picture was changed in the open
     * player dialog.
     */
    private boolean[] gPlayerCustomImageFlag = new boolean[] { false, false, false, false };

    // 牌的特效
    private int gCardEffectStyle = -1;
    private int gCardEffectNum = -1;
    private int[] gCardEffectIndex = null;
    private int[] gCardEffectOldIndex = null;

    // 玩家語音
    //为电脑方人物对应的声音文件
    private int[] gPlayerVoiceType = new int[] { 0, 5, 1, 4 };
    //每個玩家聲音的prefix
    private String[] gPlayerVoicePrefix = new String[] { "m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501" };
    private int gPlayerVoiceWhichScene = 0;
    private int gPlayerVoiceCardType = 0;
    //style_?
    private int gPlayerVoiceFlowerColor = 0;
    //num_?
    private int gPlayerVoiceNum = 0;
    //style 0, num 1, type 2
    private int gPlayerVoiceRunType = 0;
    private boolean gPlayerVoiceFlag;
    private int gVoicePlayType;
    private MediaPlayer gMp = null;

    private int gUserPlayerArrowY = 0;																		// 使用者玩家箭頭的Y座標

    /**
     * View that receives the picture chosen for seat gClickPlayerId.
     */
    private ImageView peopleImage = null;
    //提示图像
    private ImageView gPromptImage = null;
    private Animation gPromptAnimation = null;
    // Hides the prompt image; posted one second after a prompt animation ends.
    private final Runnable gPromptHide = new Runnable() {
        public void run() {
            gPromptImage.setVisibility(View.GONE);
        }
    };

    //功能牌的图片资源ID
    private int[] gFunctionImageResId = new int[] { R.drawable.prompt_func_again, R.drawable.prompt_func_assign, R.drawable.prompt_func_change, R.drawable.prompt_func_average,
            R.drawable.prompt_func_clear, R.drawable.prompt_func_return, R.drawable.prompt_func_return };
    private boolean gHideMenuSameOptionFlag = false;
    private CheckBox gHideMenuSameOptionCheck = null;
    private View gVoteDialogView = null;
    // 記錄重新啟動對話框的處理狀態
    private int gVoteDialogStatus = 1;																// 1=還要出現(內定), 0=不要再出現了

    /**
     * These three entries line up with the three slots of gVote.
     */
    private int[] gPlayerSayId = new int[] { R.id.player1_say, R.id.player2_say, R.id.player3_say };
    private boolean[] gVote = new boolean[] { false, false, false };
    //游戏特别动画效果相关变量
    //丢牌到位置的速度
    //出牌动画时长
    private int gThrowSpeed = 500;																	// 丟牌速度
    //動畫相關
    private boolean gAnimationRunningFlag = true;													// 動畫執行旗標
    private boolean gGameRunningFlag = true;														// 遊戲執行中, onDestroy時中斷

    private boolean gGameRefreshing = false;														// 遊戲重新刷新動畫中

    private int gSoundEnable = 1;			                                                        // 效果音, 0=關閉, 1=開啟

    // sound pool
    //基本系统使用
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private static final int SOUND_COUNT = 13;

    // Dialog
    /**
     * Player dialog, kept as a field so its cancel callback can dismiss it.
     */
    private AlertDialog ad = null;

    private int gScreenWidth = 0;
    private int gScreenHeight = 0;
    // settings - Title height
    private int gTitleHeight = 0;

    private int gAvailableWidth = 0;
    private int gAvailableHeight = 0;

    private int gComputerCardDistV = 0;
    private int gComputerCardDistH = 0;
    // For dealing card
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
    //主界面按钮
    //重新开局
    private FloatingActionButton fabRefresh;
    private FloatingActionButton fabSetup;

    private RelativeLayout mainLayout = null;
    private RelativeLayout ll = null;

    // 抽牌背後的美化邊界
    //布局控件
    //抽牌畫面
    private View gDrawCardLayout = null;
    private ViewOutlineProvider gViewOutlineProvider = null;

    // 圖示清單
    /**
     * May be null. The card selection code checks it before updating status icons (0 clears an
     * item, 1 marks it).
     */
    private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter = null;

    // 背景執行緒
    private ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(2);
    // 使用者第幾次抽牌: 閃心task只閃自己那一次
    private volatile int gHeartDrawCount = 0;

    //控制用
    //电脑所有人物的imageview数组
    //玩家頭像
    private ImageView gFace [];
    private ImageView gComputerDrawImage;
    //剩餘牌數
    private TextView gFaceOrderNum[];
    //Bitmap
    //电脑所有人物对应的照片信息
    //玩家頭像圖
    private Bitmap[] gFaceBitmap;
    // Facial picture
    //頭像 x y loc
    private int gFaceLoc[][];
    //頭像 x y size
    private int gFaceSize[][];

    private TextView gCutoutTextViewL;
    private TextView gCutoutTextViewR;

    // 爆炸特效
    private ExplosionField gExplosionField;

    // 目前玩家箭頭
    private ImageView gCurrentPlayerArrow;

    //界面相关变量
    // 陣列相關的變數
    //牌的圖片 index = 牌號
    private ImageView gPage[];

    //扑克是否显示正面
    private boolean gPageDisplay[];

    //选择哪个点数布局
    private View gWhichPointLayout;

    private Animation gFunctionDescAnimation;

    // 功能說明
    //功能程序相关变量
    //功能牌指定的玩家或点数
    private int gFunctionAssignId = 0;
    private String gFunctionDescType;
    private String gFunctionDescSubType;
    private ImageView gFunctionDescImage;
    private TextView gFunctionAssignUserText;

    // handler
    Handler handler = new Handler();
    //---------------变量声明 end --

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getDefault();
        readPreference();
        // 舊檔案轉存到db: once, while the flag is still 1; savePreference keeps the 0
        if (gOldFilesToBlobAndSaveToDb == 1)
        {
            new FilesToDB(this, gPreferenceDB, gVersion).LoadFilesToBlobAndSave();
            gOldFilesToBlobAndSaveToDb = 0;
        }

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

	/**
	 * 初始化資料
	 */
	private void initialData() {
		// Callers must set gScreenWidth, gAvailableHeight, px, gPlayerName and gBackgroundType
		// first, and initialView relies on the card sizes computed here. Up to 13 streams can play
		// at once, one per sound loaded below, on the music stream.
		soundPool = new SoundPool(SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
		
		// Keys 0 to 12 are the indices callers play by, and the values are the sample ids returned
		// by load. Loading finishes asynchronously, so a play right after start-up may not sound
		// yet.
		soundPoolMap   = new HashMap<Integer, Integer>();
		soundPoolMap.put(0, soundPool.load(this, R.raw.refresh_blackout_harp1, 1));
		soundPoolMap.put(1, soundPool.load(this, R.raw.card_throw, 1));
		soundPoolMap.put(2, soundPool.load(this, R.raw.magic5, 1));
		soundPoolMap.put(3, soundPool.load(this, R.raw.heartbeats_1, 1));
		soundPoolMap.put(4, soundPool.load(this, R.raw.crrect_answer2, 1));
		soundPoolMap.put(5, soundPool.load(this, R.raw.pickup01, 1));
		soundPoolMap.put(6, soundPool.load(this, R.raw.pickup03, 1));
		soundPoolMap.put(7, soundPool.load(this, R.raw.pig_sound, 1));
		soundPoolMap.put(8, soundPool.load(this, R.raw.dog_sound, 1));
		soundPoolMap.put(9, soundPool.load(this, R.raw.cow_sound, 1));
		soundPoolMap.put(10, soundPool.load(this, R.raw.sheep_sound, 1));
		soundPoolMap.put(11, soundPool.load(this, R.raw.dinosaur_footsteps, 1));
		soundPoolMap.put(12, soundPool.load(this, R.raw.explosion_sound, 1));
		
		WallpaperProcess.gBackgroundTypeReturnValue = gBackgroundType;
		
		// Player cards take a 3:4 shape from the screen width. On a 1080 px wide screen a card is
		// 162 x 216, a computer card is 81 x 108, and both the vertical and horizontal steps are
		// 54.
		gPersonCardWidth  = gScreenWidth*3/20;
		gPersonCardHeight = gScreenWidth*4/20;
		
		// 比例設定
		gComputerCardWidth  = (int) (gPersonCardWidth  * 0.5f);
		gComputerCardHeight = (int) (gPersonCardHeight * 0.5f);
		gComputerCardDistV  = gPersonCardHeight / 4;
		gComputerCardDistH  = gPersonCardWidth / 3;
		
		// The player's cards sit 5 raw pixels above the bottom, and the arrow goes half a card
		// width plus 42 scaled px above them. For example, with a height of 1920 and px of 1, the
		// card top is 1699 and the arrow is at 1576.
		gPersonOriginalY = gAvailableHeight - 5 - gPersonCardHeight;
		gUserPlayerArrowY = (int) (gPersonOriginalY-10*px-gPersonCardWidth/2f-32*px);
		
		// gPlayerName needs at least four non-null entries. Blank names for seats 1 to 3 get the
		// player string plus the seat number, and seat 0 is left as given.
		if (gPlayerName[1].equals(""))
			gPlayerName[1] = getString(R.string.player)+" 1";
		if (gPlayerName[2].equals(""))
			gPlayerName[2] = getString(R.string.player)+" 2";
		if (gPlayerName[3].equals(""))
			gPlayerName[3] = getString(R.string.player)+" 3";
		
		// A value of -1 means no winner has been decided yet.
		gWinner = -1;

		gAdMobWidth = 0;
	}
	
	/**
	 * 初始化控制項
	 */
	private void initialView() {
		ll = (RelativeLayout)findViewById(R.id.mainContent);
		fabLayout = (RelativeLayout)findViewById(R.id.fabLayout);
		
		// 畫牌功能切換
		LayoutInflater inflater = LayoutInflater.from(this);
		gDrawCardLayout = inflater.inflate(R.layout.draw_card_layout, null);
		gDrawCardLayout.setVisibility(View.INVISIBLE);
		ll.addView(gDrawCardLayout);

		final CheckBox drawSayCheck = (CheckBox) gDrawCardLayout.findViewById(R.id.draw_say_check);
		drawSayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Every check starts a new SayChooseMeAsyncTask, while unchecking only clears
				// gSayEnable.
				gSayEnable = isChecked ? 1 : 0;
				if (gSayEnable == 1) {
					new SayChooseMeAsyncTask().execute();
                }
            }
        });

		gFunctionDescImage = (ImageView) findViewById(R.id.assign_which_image);
		// This centres the 225 x 75 scaled px image in the available area.
		gFunctionDescImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(
				(int) (225*px), (int) (75*px),
				(int) ((gScreenWidth - 225*px) / 2), (int) ((gAvailableHeight - 75*px) / 2)));
		
		gFunctionAssignUserText = (TextView) findViewById(R.id.assign_which_text);
		
		// 指定號碼功能切換
		gWhichPointLayout = inflater.inflate(R.layout.which_number_layout, null);
		gWhichPointLayout.setVisibility(View.INVISIBLE);
		ll.addView(gWhichPointLayout);

		// The "yyyyMMdd" string splits into the year and MMdd read as one number, so 20241225
		// gives 2024 and 1225. Years before 2015 are raised to 2015 for the holiday lookup.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//設定日期格式
		String formatDate = df.format(new Date());
		int currentYear = Integer.parseInt(formatDate.substring(0, 4));
		if (currentYear < 2015) {
			currentYear = 2015;
		}
		int currentDays = Integer.parseInt(formatDate.substring(4));

		// 雪花效果
		se = new SnowEffect(this, gScreenWidth, gAvailableHeight, 80, gSnowEnable==1, true);
		// 櫻花效果
		sakuraView = new SakuraEffect(this, gScreenWidth, gAvailableHeight, gSakuraEnable==1);

		// 取得是否有節慶日
		HolidayLayout.showLayout(this, currentYear, currentDays, gScreenWidth, gScreenHeight);

		// 建立側邊欄
		sidebarInitial();
		
		// 玩家頭像
		gFace = new ImageView[4];
		gFaceBitmap = new Bitmap[4];
		gFaceSize = new int[4][2];
		gFaceLoc = new int[4][2];
		gFaceOrderNum = new TextView[4];
		
		// 自己
		gFace[0] = new ImageView(this);
		gFace[0].setImageResource(R.drawable.person_face1);
		gFaceBitmap[0] = ((BitmapDrawable)gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gPersonCardWidth;
		gFaceSize[0][1] = gPersonCardWidth;
		gFaceLoc[0][0] = (int) (5 * px);
		// The player's face is a square one card wide that sits directly on the card row, at
		// gPersonOriginalY minus gPersonCardWidth.
		gFaceLoc[0][1] = (int) (gAvailableHeight - 5 - gPersonCardHeight - gPersonCardWidth);
		ll.addView(gFace[0], ViewProcess.setRelativeLayoutParams(
				gFaceSize[0][0],
				gFaceSize[0][1],
				gFaceLoc[0][0],
				gFaceLoc[0][1]));

		// 電腦側右邊
		gFace[1] = new ImageView(this);
		gFace[1].setId(Integer.parseInt("1"));
		gFaceSize[1][0] = gComputerCardHeight;
		gFaceSize[1][1] = gComputerCardHeight;
		gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;
		// The right-hand face sits below a column of 14 card steps, or 15 when function cards are
		// in play. For example, 108 + 15 + 54*14 = 879.
		gFaceLoc[1][1] = (int) (gComputerCardHeight + 15 + gComputerCardDistV * (!gHasFunctionCards ? 14 : 15));
		gFaceBitmap[1] = getComputerPlayerCustomImage(1);
		gFace[1].setImageBitmap(gFaceBitmap[1]);
		ll.addView(gFace[1], ViewProcess.setRelativeLayoutParams(
				gFaceSize[1][0],
				gFaceSize[1][1],
				gFaceLoc[1][0],
				gFaceLoc[1][1]));

		// 電腦側對面
		gFace[2] = new ImageView(this);
		gFace[2].setId(Integer.parseInt("2"));
		gFaceSize[2][0] = gComputerCardHeight;
		gFaceSize[2][1] = gComputerCardHeight;
		gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth - 10;
		gFaceLoc[2][1] = 5;
		gFaceBitmap[2] = getComputerPlayerCustomImage(2);
		gFace[2].setImageBitmap(gFaceBitmap[2]);
		ll.addView(gFace[2], ViewProcess.setRelativeLayoutParams(
				gFaceSize[2][0],
				gFaceSize[2][1],
				gFaceLoc[2][0],
				gFaceLoc[2][1]));

		// 電腦側左邊
		gFace[3] = new ImageView(this);
		gFace[3].setId(Integer.parseInt("3"));
		gFaceSize[3][0] = gComputerCardHeight;
		gFaceSize[3][1] = gComputerCardHeight;
		gFaceLoc[3][0] = 5;
		gFaceLoc[3][1] = 5;
		gFaceBitmap[3] = getComputerPlayerCustomImage(3);
		gFace[3].setImageBitmap(gFaceBitmap[3]);
		ll.addView(gFace[3], ViewProcess.setRelativeLayoutParams(
				gFaceSize[3][0],
				gFaceSize[3][1],
				gFaceLoc[3][0],
				gFaceLoc[3][1]));

		int orderNumWidth = (int) (20 * px);
		int orderNumHeight = (int) (20 * px);

		// 自己
		gFaceOrderNum[0] = new TextView(this);
		gFaceOrderNum[0].setBackgroundResource(R.drawable.layout_border);
		gFaceOrderNum[0].setPadding(0, 0, 0, 0);
		gFaceOrderNum[0].setGravity(Gravity.CENTER);
		gFaceOrderNum[0].setTextColor(Color.BLACK);
		gFaceOrderNum[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10*px);
		// The player's badge overlaps the lower-right corner of the face and sticks out by a third
		// of its width.
		ll.addView(gFaceOrderNum[0],
				ViewProcess.setRelativeLayoutParams(
						orderNumWidth,
						orderNumHeight,
						gFaceLoc[0][0]+gFaceSize[0][0]-orderNumWidth/3,
						gFaceLoc[0][1]+gFaceSize[0][1]-orderNumHeight
				));
		// 電腦右邊
		gFaceOrderNum[1] = new TextView(this);
		gFaceOrderNum[1].setBackgroundResource(R.drawable.layout_border);
		gFaceOrderNum[1].setPadding(0, 0, 0, 0);
		gFaceOrderNum[1].setGravity(Gravity.CENTER);
		gFaceOrderNum[1].setTextColor(Color.BLACK);
		gFaceOrderNum[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10*px);
		// The right and opposite faces touch the right edge, so their badges hang off the
		// lower-left corner, raised by 4 scaled px.
		ll.addView(gFaceOrderNum[1],
				ViewProcess.setRelativeLayoutParams(
						orderNumWidth,
						orderNumHeight,
						gFaceLoc[1][0]-orderNumWidth/2,
						gFaceLoc[1][1]+gFaceSize[1][1]-orderNumHeight/2-(int) (4 * px)
				));				
		// 電腦對面
		gFaceOrderNum[2] = new TextView(this);
		gFaceOrderNum[2].setBackgroundResource(R.drawable.layout_border);
		gFaceOrderNum[2].setPadding(0, 0, 0, 0);
		gFaceOrderNum[2].setGravity(Gravity.CENTER);
		gFaceOrderNum[2].setTextColor(Color.BLACK);
		gFaceOrderNum[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10*px);
		ll.addView(gFaceOrderNum[2],
				ViewProcess.setRelativeLayoutParams(
						orderNumWidth,
						orderNumHeight,
						gFaceLoc[2][0]-orderNumWidth/2,
						gFaceLoc[2][1]+gFaceSize[2][1]-orderNumHeight/2-(int) (4 * px)
				));				
		// 電腦左邊
		gFaceOrderNum[3] = new TextView(this);
		gFaceOrderNum[3].setBackgroundResource(R.drawable.layout_border);
		gFaceOrderNum[3].setPadding(0, 0, 0, 0);
		gFaceOrderNum[3].setGravity(Gravity.CENTER);
		gFaceOrderNum[3].setTextColor(Color.BLACK);
		gFaceOrderNum[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10*px);
		// The left face's badge hangs off its lower-right corner instead.
		ll.addView(gFaceOrderNum[3],
				ViewProcess.setRelativeLayoutParams(
						orderNumWidth,
						orderNumHeight,
						gFaceLoc[3][0]+gFaceSize[3][0]-orderNumWidth/2,
						gFaceLoc[3][1]+gFaceSize[3][1]-orderNumHeight/2-(int) (4 * px)
				));				
		
		// This is a square 1.5 computer card heights wide, hidden until a computer draws.
		gComputerDrawImage = new ImageView(this);
		ll.addView(gComputerDrawImage, ViewProcess.setRelativeLayoutParams(
				(int) (gComputerCardHeight * 1.5f),
				(int) (gComputerCardHeight * 1.5f),
				1,
				1));
		gComputerDrawImage.setVisibility(View.INVISIBLE);

		// On API 35 and later with a cutout, two labels split the cutout strip into left and right
		// halves. The null checks keep a repeated call from adding them twice. Otherwise the title
		// bar's container gets title_bg.
		if (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0) {
			if (gCutoutTextViewL == null) {
				gCutoutTextViewL = new TextView(cts);
				gCutoutTextViewL.setGravity(Gravity.CENTER_VERTICAL);
				gCutoutTextViewL.setPadding((int) (10*px), 0, 0, 0);
				gCutoutTextViewL.setTypeface(null, Typeface.BOLD);
				gCutoutTextViewL.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17*px);
				gCutoutTextViewL.setShadowLayer(5f, 0f, 0f, Color.WHITE);
				ll.addView(gCutoutTextViewL, ViewProcess.setRelativeLayoutParams(
						gScreenWidth/2,
						baseModel.gCutoutHeight,
						0,
						0, 0));
			}

			if (gCutoutTextViewR == null) {
				gCutoutTextViewR = new TextView(cts);
				gCutoutTextViewR.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
				gCutoutTextViewR.setPadding(0, 0, (int) (10*px), 0);
				gCutoutTextViewR.setTypeface(null, Typeface.BOLD);
				gCutoutTextViewR.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17*px);
				gCutoutTextViewR.setShadowLayer(5f, 0f, 0f, Color.WHITE);
				ll.addView(gCutoutTextViewR, ViewProcess.setRelativeLayoutParams(
						gScreenWidth/2,
						baseModel.gCutoutHeight,
						gScreenWidth/2,
						0, 0));
			}
		} else {
			((View) getWindow().findViewById(android.R.id.title).getParent()).setBackgroundResource(R.drawable.title_bg);
		}
		
		addToolbarLayout();
		
		addToolbarEvent();
		
		PlayerOnClickEvent();
		
	    ComputerPlayerOnClickEvent();
	    
        // There are sixty card slots, and each view's id equals its index, so the shared onClick
        // can map a clicked view back to its gPage and gPageDisplay slot.
        gPage = new ImageView[60];
        gPageDisplay = new boolean[60];

		// The corner radius is 8 scaled px for high-resolution cards and 10 otherwise.
		// clipToOutline on each slot trims the card image to this rounded rectangle.
		gViewOutlineProvider = new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
						(int) ((PokerCard.gCardHighResolutionFlag ? PokerCard.gHighResolutionRound : PokerCard.gLowResolutionRound) * px));
			}
		};
        
        // Children draw in the order they are added. The cards therefore sit above the faces and
        // badges, and the arrow and prompt image added later sit above the cards.
        for (int i = 0; i < gPage.length; i++) {
        	gPage[i] = new ImageView(this);
        	gPage[i].setId(i);
        	gPage[i].setOnClickListener(this);
			gPage[i].setOutlineProvider(gViewOutlineProvider);
			gPage[i].setClipToOutline(true);
        	ll.addView(gPage[i]);
        	gPageDisplay[i] = false;
        }
        
        getCustomPictureSequenceList(gPageCustomSeqList);
        
        gCurrentPlayerArrow = new ImageView(this);
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
        ll.addView(gCurrentPlayerArrow);

		gPromptImage = new ImageView(this);
		gPromptImage.setVisibility(View.INVISIBLE);
		// This view is added last and sized to the whole available area, so when shown it covers
		// every other child.
		ll.addView(gPromptImage, new LinearLayout.LayoutParams(gAvailableWidth, gAvailableHeight));
	}

	//Function:pokerRestart
	private void pokerRestart()
	{
		int playerId, pageId, tempPageId, rndTemp;
		ArrayList<Integer> pageElement;
		g_time ++;
		gFirstOomError = true;
		gWhichPointLayout.setVisibility(View.INVISIBLE);
		gDrawCardLayout.setVisibility(View.INVISIBLE);
		ll.findViewById(R.id.say_text).setVisibility(View.INVISIBLE);
		// A stored choice of 0 means picking at random through the prize routine. Any other value
		// is the index plus one.
		if(PokerCard.gUserChooseCardStyle==0) 
			prizeCardStyleSingleProcess(null, 0, 0, false);
		else
			PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle-1;
		//Choose card number
		if(PokerCard.gUserChooseCardNum==0) 
			prizeCardNumSingleProcess(null, 0, 0, false);
		else
			PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum-1;
		//Choose card type
		if(PokerCard.gUserChooseCardType==0) 
			prizeCardTypeSingleProcess(null,  0, 0, false);
		else
		{
			PokerCard.gUserCardType = PokerCard.gUserChooseCardType-1;
			CardTypeTraditionStyleNumSetup();
		}
		// Types 24 and up use custom pictures. If none can be loaded, the type choice is reset to
		// random and a dialog reports it.
		if(PokerCard.gUserCardType>=24)
		{
			if(PokerCard.gCustomFileBitmap==null)
			{
				PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
				if(PokerCard.gCustomFileBitmap==null)
				{
					PokerCard.gUserChooseCardType = 0;
					prizeCardTypeSingleProcess(null,  0, 0, false);
					baseModel.showDialog(mainProgram.this, null, getString(R.string.message_custom_not_found));
				}
			}
			if(PokerCard.gCustomFileBitmap!=null && PokerCard.gCardBackgroundBitmap==null)
				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
		}
		else
			PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(getBaseContext(), PokerCard.gUserCardType);
		
		//Choose card front canvas
		if(PokerCard.gUserChooseFrontCanvas==0)
			PokerCard.gUserFrontCanvas = (int) (Math.random()*2);
		else
			PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas-1;
		
		// A negative score is clamped first so the AI level starts at 1. For example, a score of
		// 250 with an interval of 100 gives level 3.
		if(gCurrentScore<0) gCurrentScore = 0;
		gAILevel = (gCurrentScore / gAILevelInterval) +1;
        for(playerId=0;playerId<4;playerId++)
		{
        	// The starting player (last game's winner, or player 0 when gWinner is -1) gets one
        	// extra card. Without function cards that is 14 cards against 13 for each other
        	// player: 14 + 3 × 13 = 53, exactly the ids 0 to 52 kept in play below. gPageOrder
        	// holds the last used index, not the count.
        	if(playerId== ((gWinner==-1) ? 0 : gWinner) )
        		gPageOrder[playerId]=(gHasFunctionCards ? gPageNum[0].length-1 : 13);
        	else
        		gPageOrder[playerId]=(gHasFunctionCards ? gPageNum[0].length-1 : 12);
		}
		//Reset gPageNum
		pageElement = new ArrayList<Integer>();
		for(pageId=0;pageId<gPage.length; pageId++)
		{
			//Hide extra cards when playing without function cards
			if(pageId>=53 && gHasFunctionCards==false)
			{
				gPage[pageId].setVisibility(View.GONE);
			}
			else
			{
				pageElement.add(pageId);
				if(PokerCard.gUserCardType<24)
					setViewPokerCardBackground(pageId, PokerCard.gCardBackgroundBitmap);
				else
				{
					// The custom back picture is preferred. The front picture stands in when the
					// back is missing.
					if(PokerCard.gCardBackgroundBitmap!=null)
						setViewPokerCardBackground(pageId, PokerCard.gCardBackgroundBitmap);
					else
					if(PokerCard.gCustomFileBitmap!=null)
						setViewPokerCardBackground(pageId, PokerCard.gCustomFileBitmap);
				}
				gPage[pageId].setVisibility(View.VISIBLE);
				gPageDisplay[pageId] = false;
			}
		}
		// Slots past gPageOrder stay -1 so they read as empty.
		for(playerId=0;playerId<=3;playerId++)
			for(tempPageId=0;tempPageId<gPageNum[playerId].length;tempPageId++)
				gPageNum[playerId][tempPageId] = -1;
		
		for(playerId=0;playerId<=3;playerId++)
			for(tempPageId=0;tempPageId<=gPageOrder[playerId];tempPageId++)
			{
				// Cards are dealt without replacement: a random index into the remaining ids is
				// taken, then removed, so no id is dealt twice. The pool must hold at least the
				// sum of gPageOrder[i] + 1 over all players, or get() throws.
				rndTemp = (int)(Math.random() * pageElement.size());
				gPageNum[playerId][tempPageId] = pageElement.get(rndTemp);
				pageElement.remove(rndTemp);				
			}
		//Sort each player's cards
		for(playerId=0;playerId<4;playerId++)  
    		SortUserPokerCards(playerId);
		for(playerId=0;playerId<4;playerId++)
			for(pageId=0;pageId<=gPageOrder[playerId];pageId++)
			{
				pageInitLocation(playerId, pageId);
				// Cards are raised in sorted order, so each one is drawn over the one before it.
				gPage[gPageNum[playerId][pageId]].bringToFront(); 
			}
		//Player 1 (User)
		boolean hasJoker = false;
		for(pageId=0;pageId<=gPageOrder[0];pageId++)
		{
			// Card id / 13 gives the row and id % 13 the rank. For example, 27 gives row 2, rank
			// 1, and id 52 gives row 4, rank 0.
			setViewPokerCardBitmap(gPage[gPageNum[0][pageId]], gPageNum[0][pageId]/13, gPageNum[0][pageId]%13, false); 
			gPageDisplay[gPageNum[0][pageId]] = true;
			// Only id 52 changes the user's face image.
			if(gPageNum[0][pageId]==52)
				hasJoker = true;
		}
		if(hasJoker)
			gFace[0].setImageResource(R.drawable.person_face2);
		else
			gFace[0].setImageResource(R.drawable.person_face1);
		for(playerId=0;playerId<4;playerId++)
		{
			// This shows the card count, which is the last index plus one.
			gFaceOrderNum[playerId].setText((gPageOrder[playerId]+1)+"");
	        gFaceOrderNum[playerId].bringToFront();
		}

		//head text
		showTitle();
		fabRefresh.setEnabled(false);
		
		// Any nonzero status is reset to 1, and 0 stays 0.
		if(gVoteDialogStatus!=0) gVoteDialogStatus=1;
    	
		playMusic(gMusicType);
    	
		if(se!=null)
		{
	        // On a later restart the effect view may already be attached. Adding it again throws,
	        // and the empty catch lets the restart carry on.
	        try { addContentView(se, new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.MATCH_PARENT,
	        		LinearLayout.LayoutParams.MATCH_PARENT));} catch(Exception e) {}
		}
		if(sakuraView!=null)
		{
			try { addContentView(sakuraView, new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.MATCH_PARENT,
	        		LinearLayout.LayoutParams.MATCH_PARENT));} catch(Exception e) {}
		}
        
        //Create explosion
        gExplosionField = ExplosionField.attach2Window(this);
        for(playerId=0;playerId<4;playerId++)
        {
        	gCompletePlayer[playerId] = 0;
        	gFuncThrowChecked[playerId] = false;
        }
        for(pageId=0;pageId<13;pageId++)
        	gNumberThrowCnt[pageId] = 0;
        for(pageId=0;pageId<gPageNumThrowFlag.length;pageId++)
        	gPageNumThrowFlag[pageId] = false; 
        
        gDrawDir = gDrawDirForNewGame;
        gIsCardDrawed = false;
        gAnimationRunningFlag = true;
        gFunctionDescImage.setVisibility(View.GONE);
        gFunctionAssignUserText.setVisibility(View.GONE);
        fabLayout.bringToFront();
        gGameRefreshing = false;
        // The prompt appears after 750 ms. The throw task for the starting player begins at 2250
        // ms, 1.5 s later.
        handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ShowPromptImage(R.drawable.same_number, "scale");
			}
		}, 750);
        handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int startPlayer = (mainProgram.this.gWinner==-1) ? 0 : mainProgram.this.gWinner;
				showOrHidePlayer(startPlayer, true);
				new PlayerMapPagesAsyncTask(startPlayer, 0, "throw").execute();
			}
		}, 2250);
	}

    //Function:sidebarInitial
	private void sidebarInitial()
	{
		slideMenuLayout = (DrawerLayout) findViewById(R.id.slideMenuLayout);// slide_menu_layout
		slideMenuLayout.setDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerOpened(View drawerView) {}
   
            @Override
            public void onDrawerClosed(View drawerView) {}
   
            @Override
            public void onDrawerStateChanged(int newState)
            {
            	// The menu is rebuilt when a closed drawer starts being dragged, so the
            	// descriptions show the current settings.
            	if(newState==DrawerLayout.STATE_DRAGGING)
            		if(!slideMenuLayout.isDrawerOpen(slideMenuList))
            			setSidebarAdapter();
            }

   
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}
        });
		// ListView
		slideMenuList = (ListView) findViewById(R.id.slideMenuList); // slide_menu_list
		// The drawer is 88% of the screen width. For example, 1080 px gives 950.
		slideMenuList.getLayoutParams().width = (int) (gScreenWidth*0.88f);
		slideMenuList.setBackgroundResource(R.drawable.slide_menu_bg);
		setSidebarAdapter();
		slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (slideMenuLayout.isDrawerOpen(slideMenuList)) slideMenuLayout.closeDrawer(slideMenuList);
				
				// Positions must follow the order built in setSidebarAdapter. The short menu
				// leaves out six entries, so every action after the custom picture sits six
				// positions lower there. The trailing padding row has no case and only closes the
				// drawer.
				if(!gHideMenuSameOptionFlag)
				switch(position)
				{
					case  0: myGameMode(false); break;
					case  1: myChooseCardResolution(); break;
					case  2: prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true); break;
					case  3: myChooseCardType(); break;
					case  4: myChooseCardStyle(); break;
					case  5: myChooseCardNum(); break;
					case  6: myChooseCardEffect(); break;
					case  7: myChooseCardStyleFrontCanvas(); break;
					case  8: myDefinePlayer(); break;
					case  9: myChooseTurtleType(); break;
					case 10: ShowLeaderboard(); break;
					case 11: myScoreType(); break;
					case 12: myDrawDirect(); break;
					case 13: myDrawSay(); break;
					case 14: myThrowSpeed(); break;
					case 15: myShowRefreshDialog(); break;
					case 16: changeMusicAndBackgroundDialog(); break;
					case 17: myBackupGameInfo(); break;
					case 18: baseModel.myViewAllApp(mainProgram.this, 0); break;
				}
				else
				switch(position)
				{
					case  0: prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true); break;
					case  1: myChooseCardStyleFrontCanvas(); break;
					case  2: myDefinePlayer(); break;
					case  3: myChooseTurtleType(); break;
					case  4: ShowLeaderboard(); break;
					case  5: myScoreType(); break;
					case  6: myDrawDirect(); break;
					case  7: myDrawSay(); break;
					case  8: myThrowSpeed(); break;
					case  9: myShowRefreshDialog(); break;
					case 10: changeMusicAndBackgroundDialog(); break;
					case 11: myBackupGameInfo(); break;
					case 12: baseModel.myViewAllApp(mainProgram.this, 0); break;
				}
				
			}
		});
	}
	
	//Function:setSidebarAdapter
	private void setSidebarAdapter()
	{
		// The adapter pairs these four lists by index, so every entry must add exactly one element
		// to each list.
		List<String> item = new ArrayList<String>();
		List<String> itemDesc = new ArrayList<String>();
		List<Integer> itemIcon = new ArrayList<Integer>();
		List<Integer> itemBadge = new ArrayList<Integer>();
		if (!gHideMenuSameOptionFlag)
		{
			// From API 35 with a cutout, a leading newline pushes the first entry down one line.
			item.add(((Build.VERSION.SDK_INT>=35 && baseModel.gCutoutHeight>0) ? "\n" : "") + this.getString(R.string.menu_game_mode));
			itemIcon.add(R.drawable.kservices);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(gHasFunctionCards ? this.getString(R.string.label_game_mode_function) : this.getString(R.string.label_game_mode_original));
			item.add(this.getString(R.string.menu_card_resolution));
			itemIcon.add(R.drawable.menu_card_resolution);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(PokerCard.gCardHighResolutionFlag ? this.getString(R.string.label_card_resolution_high)+"\n"+this.getString(R.string.message_card_resolution_desc) : this.getString(R.string.label_card_resolution_low));
			item.add(this.getString(R.string.menu_card_type_custom_menu));
			itemIcon.add(R.drawable.background_type_custom);
			// A lock badge is shown unless the first custom flag is 1 or the app is paid.
			if(PokerCard.gCardTypeCustomFlag[0]==1 || gAppPayment==true)
				itemBadge.add(R.drawable.favorites_hot);
			else
				itemBadge.add(R.drawable.lock);
			itemDesc.add(this.getString(R.string.label_pic_custom_desc));
			item.add(this.getString(R.string.menu_card_type));
			itemIcon.add(R.drawable.menu_card_type);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(this.getString(PokerCard.gUserChooseCardTypeStr[PokerCard.gUserChooseCardType]));
			item.add(this.getString(R.string.menu_card_style));
			itemIcon.add(R.drawable.menu_card_style);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(this.getString(PokerCard.gUserChooseCardStyleStr[PokerCard.gUserChooseCardStyle]));
			item.add(this.getString(R.string.menu_card_num));
			itemIcon.add(R.drawable.menu_card_num);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(this.getString(PokerCard.gUserChooseCardNumStr[PokerCard.gUserChooseCardNum]));
			item.add(this.getString(R.string.menu_card_effect));
			itemIcon.add(R.drawable.menu_effect_light_yellow);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add("");
		}
		else
		{
			item.add(((Build.VERSION.SDK_INT>=35 && baseModel.gCutoutHeight>0) ? "\n" : "") + this.getString(R.string.menu_card_type_custom_menu));
			itemIcon.add(R.drawable.background_type_custom);
			if(PokerCard.gCardTypeCustomFlag[0]==1 || gAppPayment==true)
				itemBadge.add(R.drawable.favorites_hot);
			else
				itemBadge.add(R.drawable.lock);
			itemDesc.add(this.getString(R.string.label_pic_custom_desc));
		}
		item.add(this.getString(R.string.menu_card_front));
		itemIcon.add(R.drawable.menu_card_front_canvas);
		itemBadge.add(0);
		itemDesc.add(this.getString(PokerCard.gUserChooseFrontCanvasStr[PokerCard.gUserChooseFrontCanvas]));
		item.add(this.getString(R.string.title_change_pepple));
		itemIcon.add(R.drawable.play_icon);
		itemBadge.add(R.drawable.favorites_hot);
		itemDesc.add(this.getString(R.string.title_change_pepple_desc));
		item.add(this.getString(R.string.menu_turtle_type));
		itemIcon.add(R.drawable.menu_turtle_type);
		itemBadge.add(R.drawable.favorites_hot);
		itemDesc.add(this.getString(gTurtleStringId[gChooseTurtleType]));
		item.add(this.getString(R.string.label_world_leaderboard));
		itemIcon.add(R.drawable.ic_insert_chart_red);
		itemBadge.add(0);
		itemDesc.add(this.getString(R.string.message_play_services_connecting_desc));
		item.add(this.getString(R.string.menu_score_type));
		itemIcon.add(R.drawable.menu_chart);
		itemBadge.add(R.drawable.favorites_hot);
		itemDesc.add(this.getString(R.string.label_score_type,
				""+gEveryScore[gScoreType][0], ""+gEveryScore[gScoreType][1], ""+gEveryScore[gScoreType][2], ""+gEveryScore[gScoreType][3]));
		item.add(this.getString(R.string.menu_draw_direct));
		itemIcon.add(R.drawable.draw_direct);
		itemBadge.add(0);
		if(gDrawDir==0)
			itemDesc.add(this.getString(R.string.label_draw_direct_left));
		else
		if(gDrawDir==1)
			itemDesc.add(this.getString(R.string.label_draw_direct_right));
		item.add(this.getString(R.string.menu_draw_say));	
		itemIcon.add(R.drawable.speech);
		itemBadge.add(0);
		itemDesc.add(this.getString(gSayEnable==1 ? R.string.button_enable : R.string.button_disable));
		item.add(this.getString(R.string.menu_speed));
		itemIcon.add(R.drawable.throw_speed);
		itemBadge.add(0);
		// Milliseconds are shown as seconds. For example, 1500 shows as "1.5".
		itemDesc.add((gThrowSpeed/1000f)+" "+this.getString(R.string.label_speed_second));
		item.add(this.getString(R.string.label_restart_dialog));
		itemIcon.add(R.drawable.menu_show_refresh_dialog);
		itemBadge.add(0);
		itemDesc.add(this.getString(gVoteDialogStatus!=0 ? R.string.label_restart_dialog_yes : R.string.label_restart_dialog_no));
		item.add(this.getString(R.string.func_music_backgroud));
		itemIcon.add(R.drawable.menu_background_music);
		itemBadge.add(0);
		itemDesc.add("");
		item.add(this.getString(R.string.label_backup_game));
		itemIcon.add(R.drawable.ic_save_blue);
		itemBadge.add(0);
		itemDesc.add(this.getString(R.string.label_backup_game_desc2));
		item.add(this.getString(R.string.menu_view_all_app));
		itemIcon.add(android.R.drawable.sym_def_app_icon);
		itemBadge.add(0);
		itemDesc.add("");
		if(!gAppPayment)
		{
			// Unpaid builds get a padding row with no icon, badge or menu action.
			item.add("\n\u3000\n");
			itemIcon.add(0);
			itemBadge.add(0);
			itemDesc.add("");
		}
		slideMenuList.setAdapter(new SidebarListAdapter(this, item, itemDesc, itemIcon, itemBadge));
	}
	
	//Function:SortUserPokerCards
	//Sorts a player's cards by rank, then by suit; cards from 52 up go last
	private void SortUserPokerCards(int playerId)
	{
		// This is an exchange sort over indices 0 to gPageOrder. Equal ranks fall back to the id,
		// so 1 comes before 14. Two cards from 52 up are never swapped with each other, so they
		// keep their dealt order. The -1 slots are never touched.
		int j, k, x, y;
		for(j=0;j<=gPageOrder[playerId];j++)
			for(k=j+1;k<=gPageOrder[playerId];k++)
				if(gPageNum[playerId][j]<52 && gPageNum[playerId][k]<52)
				{
					if(gPageNum[playerId][k]%13 < gPageNum[playerId][j]%13)
					{
						x = gPageNum[playerId][j];
						y = gPageNum[playerId][k];
						gPageNum[playerId][k] = x;
						gPageNum[playerId][j] = y;
					}
					else
						if(gPageNum[playerId][k]%13 == gPageNum[playerId][j]%13)
						{
							if(gPageNum[playerId][k] < gPageNum[playerId][j])
							{
								x = gPageNum[playerId][j];
								y = gPageNum[playerId][k];
								gPageNum[playerId][k] = x;
								gPageNum[playerId][j] = y;
							}
						}
				}
				else
				if(gPageNum[playerId][j]>=52 && gPageNum[playerId][k]<52)
				{
					x = gPageNum[playerId][j];
					y = gPageNum[playerId][k];
					gPageNum[playerId][k] = x;
					gPageNum[playerId][j] = y;
				}
	}
	
	//Function:ShowPromptImage
	private void ShowPromptImage(final int resId, String animation)
	{
		// The image is made visible and raised before the one-argument overload runs the named
		// animation.
		gPromptImage.setVisibility(View.VISIBLE);
		gPromptImage.bringToFront();
		gPromptImage.setImageResource(resId);
		ShowPromptImage(animation);
	}

    private void ShowPromptImage(Bitmap pBitmap, String pType){
    	gPromptImage.setVisibility(View.VISIBLE);
    	gPromptImage.bringToFront();
    	gPromptImage.setImageBitmap(pBitmap);
    	
    	ShowPromptImage(pType);
	}   

    
    private void ShowPromptImage(String pType){
    	// A hide still pending from the previous prompt would cut this one short.
    	gPromptImage.removeCallbacks(gPromptHide);
    	if (pType.equals("scale")){
	    	if (gPromptAnimation==null){
		    	// Built once and reused by every later "scale" call. Its listener always hides
		    	// gPromptImage, so the animation only ever belongs to this one view.
		    	gPromptAnimation = new ScaleAnimation(2, 1, 2, 1, 
		    		                ScaleAnimation.RELATIVE_TO_SELF, 
		    		                (float) 0.5,
		    		                ScaleAnimation.RELATIVE_TO_SELF,
		    		                (float) 0.5);
		    	gPromptAnimation.setInterpolator(new OvershootInterpolator());
		    	gPromptAnimation.setDuration(500);
		    	gPromptAnimation.setRepeatCount(0);
		    	gPromptAnimation.setAnimationListener(new Animation.AnimationListener() {
		    		@Override
		    		public void onAnimationEnd(Animation animation) {
		    			// The image stays on screen for one more second after the animation ends,
		    			// then hides, without holding up the thread that delivers animation
		    			// callbacks.
		    			gPromptImage.postDelayed(gPromptHide, 1000);
		    		}
		    		@Override
		    		public void onAnimationRepeat(Animation animation) {
		    		}
		    		@Override
		    		public void onAnimationStart(Animation animation) {
		    		}            		
		    	});
	    	}
	    	gPromptImage.setAnimation(gPromptAnimation);
	    	gPromptAnimation.startNow();  
    	}else{
	    	// Drops in from half the available height above its place. If gAvailableHeight is
	    	// still 0, the image does not move and only bounces in place.
	    	Animation animation = new TranslateAnimation(0, 0, 
	    			-1 * gAvailableHeight / 2, 0);
	    	animation.setInterpolator(new BounceInterpolator());
	    	animation.setDuration(500);
	    	animation.setRepeatCount(0);
	    	animation.setAnimationListener(new Animation.AnimationListener() {
	    		@Override
	    		public void onAnimationEnd(Animation animation) {
	    			gPromptImage.postDelayed(gPromptHide, 1000);
	    		}
	    		@Override
	    		public void onAnimationRepeat(Animation animation) {
	    		}
	    		@Override
	    		public void onAnimationStart(Animation animation) {
	    	    	if (gSoundEnable == 1){
		    	    	// Sound id by turtle type: 2, 3 and 4 give 7, 8 and 9. Type 5 keeps 10,
		    	    	// and any other type gives 2. Type 10 gives 11 only for custom mark types
		    	    	// 10 or 13, else 2.
		    	    	int soundIndex = 10;
		    	    	switch (gChooseTurtleType){
		    	    		default:
		    	    			soundIndex = 2;
		    	    			break;
		    	    		case 2:
		    	    			soundIndex = 7;
		    	    			break;
		    	    		case 3:
		    	    			soundIndex = 8;
		    	    			break;
		    	    		case 4:
		    	    			soundIndex = 9;
		    	    			break;
		    	    		case 5:
		    	    			break;
		    	    		case gTurtleTypeCustomIndex:
		    	    			if (gTurtleCustomMarkType==10 || (gTurtleCustomMarkType==13)){
		    	    				soundIndex= 11;
		    	    			}else{
		    	    				soundIndex = 2;
		    	    			}
		    	    			break;
		    	    	}
		    	    	// The chosen id must be a key in soundPoolMap, because unboxing a missing
		    	    	// entry throws. The arguments are full volume on both channels, priority
		    	    	// 0, no loop and normal rate.
		    	    	soundPool.play(
		    	    			soundPoolMap.get(soundIndex), 1, 1, 0, 0, 1);
	    	    	}
	    		}            		
	    	});
	    	gPromptImage.setAnimation(animation);
	    	animation.startNow();  
	    	
    	}
    }
    
    private void ShowFunctionDescImage(String pType, String pSubType){
    	
    	// Kept in fields because the listener is created only once and reads type and subtype when
    	// the fade ends. The most recent call decides what runs next.
    	gFunctionDescType = pType;
    	gFunctionDescSubType = pSubType;
    	
    	if (pType.equals("user")){
    		gFunctionDescImage.setImageResource(R.drawable.func_assign);

    		// Id 0 is the local user and gets the "you" text. Other ids show that player's name.
    		gFunctionAssignUserText.setText(gFunctionAssignId == 0 ?
    				getString(R.string.message_assign_you) :
    
    					gPlayerName[gFunctionAssignId]);
    		gFunctionAssignUserText.setVisibility(View.VISIBLE);
    	}else if (pType.equals("number")){
    		// gFunctionAssignNumberResId needs an entry for every id that can be assigned.
    		gFunctionDescImage.setImageResource(gFunctionAssignNumberResId[gFunctionAssignId]);
    	}else if (pType.equals("check_same_num")){
    		gFunctionDescImage.setImageResource(R.drawable.func_check_same_number);
    	}
    	
    	gFunctionDescImage.setVisibility(View.VISIBLE);
    	gFunctionDescImage.bringToFront();

    	if (gFunctionDescAnimation==null){
    		gFunctionDescAnimation = new AlphaAnimation(0,1);
    		gFunctionDescAnimation.setDuration(500);
    		gFunctionDescAnimation.setAnimationListener(new Animation.AnimationListener() {
	    		@Override
	    		public void onAnimationEnd(Animation animation) {
	    			// The description stays one second after the fade, without holding up the
	    			// thread that delivers animation callbacks.
	    			gFunctionDescImage.postDelayed(new Runnable() {
	    				public void run() {
		    			gFunctionDescImage.setVisibility(View.GONE);
		    			gFunctionAssignUserText.setVisibility(View.GONE);
		    			// The follow-up action runs only after the description has been hidden.
		    			if (gFunctionDescType.equals("user")){
		    				if (gFunctionDescSubType.equals("assign")){
		    				    SwitchUserAfter(gFunctionAssignId);
		    				}else if (gFunctionDescSubType.equals("switch")){
		    				    SwitchCardsProcess(gPlayer,gFunctionAssignId);	    					
		    				}
		    			}else if (gFunctionDescType.equals("number")){
		    				if (gFunctionDescSubType.equals("clear")){
			    				ClearNumberProcess(gFunctionAssignId);	    					
		    				}else if (gFunctionDescSubType.equals("return")){
			    				ReturnNumberProcess(gFunctionAssignId);	    					
		    				}
		    			}else if (gFunctionDescType.equals("check_same_num")){
		    				// "check_same_num" hands the turn to the next player and starts that
		    				// player's throw.
		    				showOrHidePlayer(gPlayer, false);
		    				int nextPlayer = GetNextPlayer(gPlayer);	
		    				showOrHidePlayer(nextPlayer, true);
							new PlayerMapPagesAsyncTask(nextPlayer, 0, "funcThrow").execute();
		    			}
	    				}
	    			}, 1000);
	    		}
	    		@Override
	    		public void onAnimationRepeat(Animation animation) {
	    		}
	    		@Override
	    		public void onAnimationStart(Animation animation) {
	    		}            		
	    	});
    	}
    	gFunctionDescImage.setAnimation(gFunctionDescAnimation);
    	gFunctionDescAnimation.startNow();  
	}
    
    private void ComputerPlayerOnClickEvent(){
    	// Faces 1 to 3 are computer players. Index 0 gets no editor.
    	for (int i=1;i<=3;i++){
	    	gFace[i].setOnClickListener(new View.OnClickListener(){
	    		public void onClick(View v){
    				// Editing is open when the app is paid or the unlock flag is nonzero.
    				// Otherwise a dialog explains the unlock score.
    				if (gAppPayment || (GameRule.gDefinePlayerUnlocked!=0)){
    					ComputerPlayerEditor(v.getId());
    				}else{
    					AlertDialog alertDialog = new AlertDialog.Builder(cts)
			            .setTitle(getString(R.string.title_change_pepple))
			            .setMessage(Html.fromHtml(getString(R.string.message_auto_unlock)
								.replaceAll("yyy","<font color='#FF0000'>"+GameRule.gDefinePlayerAutoUnlockScore + "</font>")
								.replaceAll("\n","<br>")
    							+" \""+getString(R.string.title_change_pepple) +"\""
								+getString(R.string.message_auto_unlock2)
								.replaceAll("xxx","<font color='#0000FF'>"+ gCurrentScore+"</font>")
								.replaceAll("\n","<br>")
    							))
			            .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
			                // Empty on purpose: the button only dismisses the dialog.
			                public void onClick(DialogInterface dialog, int whichButton) 
			                {
			                }
			            })
			            .create();
    					alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
    					alertDialog.show();

    				}
	    		}
	    	});
    	}
    }

    private void ComputerPlayerEditor(int pPlayerClickId){
    	// Stored in a field because the dialog buttons read it later. Opening another editor
    	// changes which player the buttons act on.
    	gClickPlayerId = pPlayerClickId;
    	
        LayoutInflater factory = LayoutInflater.from(mainProgram.this);
        final View playerInfo = factory.inflate(R.layout.change_player_info, null);          
        
        //沒有改變過
    	gPlayerCustomImageFlag[gClickPlayerId] = false;
    	peopleImage = (ImageView) playerInfo.findViewById(R.id.peopleImage);
    	peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
    	peopleImage.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
    			// Request code 3 identifies this image pick when the result comes back.
    			FileInfo.OpenChooseImageActivity(
    					mainProgram.this, 
    					getString(R.string.label_select_pic), 
    					PokerCard.PLAYER_PHOTO_CHOOSE);
    		}
    	});
    	final EditText peopleName = (EditText)playerInfo.findViewById(R.id.peopleName);
    	peopleName.setText(gPlayerName[gClickPlayerId]);

    	final Spinner peopleVoice = (Spinner)playerInfo.findViewById(R.id.peopleVoice);
    	peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);
    	// The voice selector is hidden, yet OK still saves its position. This is the value set
    	// from gPlayerVoiceType above.
    	peopleVoice.setVisibility(View.GONE);
    	playerInfo.findViewById(R.id.voicetextView).setVisibility(View.GONE);
    	playerInfo.findViewById(R.id.voicePlay).setVisibility(View.GONE);

    	
        ad = new AlertDialog.Builder(this.cts)
        	.setTitle(getString(R.string.title_change_pepple))
            .setView(playerInfo)
            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) 
                {
                	gPlayerName[gClickPlayerId] = peopleName.getText().toString();
                	gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition();
                	if (gPlayerCustomImageFlag[gClickPlayerId]){
	                    Bitmap peoplePhoto = ((BitmapDrawable)peopleImage.getDrawable()).getBitmap();
	            		if (peoplePhoto!=null){
		            		int picSeq;
		            		// Picture row key by player: 2 gives -12, 3 gives -13, and any other
		            		// id (player 1) gives -11. It must match the keys used by the reset
		            		// button.
		            		picSeq = (gClickPlayerId==2) ?-12 : ((gClickPlayerId==3) ? -13 : -11) ;
		            		dbPreferenceAdapter dba = new dbPreferenceAdapter(
		            				mainProgram.this.getBaseContext(), 
		            				gPreferenceDB, 
		            				null, 
		            				gVersion);
					    	// Delete before insert, so each key keeps one stored picture.
					    	dba.deleteCutomPic("pic_seq = "+picSeq);
				    		dba.insertCutomPic(picSeq, peoplePhoto);
		            		dba.close();
		            		// The face is reloaded from storage rather than taken from the chosen
		            		// bitmap.
		            		gFaceBitmap[gClickPlayerId] = 
		            				getComputerPlayerCustomImage(gClickPlayerId);         
		            		gFace[gClickPlayerId].setImageBitmap(
		            				gFaceBitmap[gClickPlayerId]);
	            		}
					} 
                }
            })
            .setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener() {	           	
                public void onClick(DialogInterface dialog, int whichButton) 
                {
					// The name resets to the "player" string plus the id, so player 2 becomes
					// "<player> 2".
					gPlayerName[gClickPlayerId] = getString(R.string.player) + " " + gClickPlayerId;	         
					if (gClickPlayerId==1){
						gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(
			            		 getResources(), R.drawable.player1);        		 
					}else if (gClickPlayerId==2){
						gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(
			            		 getResources(), R.drawable.player2);        		 
					}else if (gClickPlayerId==3){
						gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(
			            		 getResources(), R.drawable.player3);        		 
					} 
					gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
					int picSeq=(gClickPlayerId==2) ? -12 : ((gClickPlayerId==3) ? -13 : -11);
            		dbPreferenceAdapter dba2 = new dbPreferenceAdapter(
            				mainProgram.this.getBaseContext(), 
            				gPreferenceDB, 
            				null, 
            				gVersion);
		    		// Only deletes and inserts nothing, so the built-in face decoded above is
		    		// used.
		    		dba2.deleteCutomPic("pic_seq = "+picSeq);
		    		dba2.close();
				}           	
            })
            .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) 
                {
                }
            }).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;        
        ad.show();
        // Runs after show() because the dialog's buttons exist only once it is shown.
        CommonDialog.setDialogButtonImage(cts, ad);
    	
    }    

    /**
     * gVoteDialogStatus: 0 restarts directly without a vote. 1 opens the vote dialog. 2 means the
     * dialog is open, and 3 is set when continuing without hiding.
     */
    private void refreshVoteProcess(){
		if (gVoteDialogStatus == 0){
			gAnimationRunningFlag=true;
			gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
			System.gc();
			if (gSoundEnable == 1){
				soundPool.play(
						soundPoolMap.get(0), 1, 1, 0, 0, 1);
			} 	
			// gGameRefreshing keeps a second restart task from starting while one is pending.
			if (!gGameRefreshing){
				gGameRefreshing = true;
	     		new myRestartAsyncTask(mainProgram.this,getString(R.string.label_restart))
	     		.execute();
			}

    	}else if (gVoteDialogStatus == 1){
    		// Set to 2 before the dialog opens, so a repeated call while it is open does nothing.
    		// Cancelling sets it back to 1.
    		gVoteDialogStatus = 2;
	    	LayoutInflater factory = LayoutInflater.from(mainProgram.this);
	    	gVoteDialogView = factory.inflate(R.layout.refresh_vote_v, null);          
		    ((ImageView)gVoteDialogView.findViewById(R.id.player1_img)).setImageDrawable(gFace[1].getDrawable());
		    ((ImageView)gVoteDialogView.findViewById(R.id.player2_img)).setImageDrawable(gFace[2].getDrawable());
		    ((ImageView)gVoteDialogView.findViewById(R.id.player3_img)).setImageDrawable(gFace[3].getDrawable());
		    ((TextView)gVoteDialogView.findViewById(R.id.player1_name)).setText(gPlayerName[1]);
		    ((TextView)gVoteDialogView.findViewById(R.id.player2_name)).setText(gPlayerName[2]);
		    ((TextView)gVoteDialogView.findViewById(R.id.player3_name)).setText(gPlayerName[3]);
		    ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.label_refresh) + " ?")
		    .setView(gVoteDialogView)
		    .setOnCancelListener(new DialogInterface.OnCancelListener(){
		    	public void onCancel(DialogInterface dialog) {
		    		gVoteDialogStatus = 1;
		        }
		    })
		    .show();
		    
			// Posted to the dialog view, so the vote text is filled in after the dialog is shown.
			gVoteDialogView.post(new Runnable(){
				@Override
				public void run() {
					int[] agree = new int[]{R.string.label_refresh_ok1,R.string.label_refresh_ok2,R.string.label_refresh_ok3};
					int[] disagree = new int[]{R.string.label_refresh_no1,R.string.label_refresh_no2,R.string.label_refresh_no3};
					int agreeCount = 0;
					for (int i=0;i<gVote.length;i++){
						// voteValue is 0 to 9, and 5 to 9 agrees, so each vote agrees half the
						// time.
						int voteValue = (int)(Math.random()*10);
						gVote[i] = voteValue>=5;
						String say;
						if (gVote[i]){
							// Picks index 0, 1 or 2 of the three phrases.
							say = getString(agree[(int)(Math.random()*3)]);
							((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setTextColor(Color.BLACK);
							agreeCount++;
						}else{
							say = getString(disagree[(int)(Math.random()*3)]);
							((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setTextColor(Color.RED);
						}
						((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setText(say);

					}
					
					// Two agreeing votes pass, and only the continue button remains. Otherwise the
					// cancel button is shown beside it.
					if (agreeCount>=2){
						((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(1);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.GONE);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_pass));
						}else{
						((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(2);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.VISIBLE);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_continue));
					}
					// The listener is added only when none is set, so running this again on the
					// same view does not replace it.
					if (!((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).hasOnClickListeners()){  
						((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setOnClickListener(new View.OnClickListener(){
				    		public void onClick(View v){
				    			// Acts only while the dialog is in state 2, so a tap after the
				    			// state has changed is ignored.
				    			if (gVoteDialogStatus == 2){
				    				// A ticked "hide" box sets state 0, so later refreshes restart
				    				// without a vote.
				    				if (((CheckBox)gVoteDialogView.findViewById(R.id.vote_dialog_hide)).isChecked()){
				    					gVoteDialogStatus = 0;
				    				}	else{
				    					gVoteDialogStatus = 3;
				    				}
					    	    	gAnimationRunningFlag=true;
					    			gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
				    				new refreshVoteProcessAsyncTask().execute(0);
				    			}
				    		}
				    	});
					}
					if (!((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).hasOnClickListeners()){  
						((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setOnClickListener(new View.OnClickListener(){
				    		public void onClick(View v){
				    			gVoteDialogStatus = 1;
				    			// dismiss() does not fire the cancel listener, so state 1 is
				    			// restored here before closing.
				    			ad.dismiss();
				    		}
				    	});
					}
				}
		    });
    	}
    }

    /**
     * Stored images use codes -11, -12 and -13 for players 1, 2 and 3, any other player using -11.
     * A stored image gets 10px rounded corners and a 5px shadow; without one the bundled drawable
     * is used, and for player 0 the slot stays null. The result is also kept in gFaceBitmap.
     */
    private Bitmap getComputerPlayerCustomImage(int player) {
    	int faceCode;
    	if(player==2) {
    		faceCode=-12;
    	}else if(player==3) {
    		faceCode=-13;
    	}else{
    		faceCode=-11;
    	}
		gFaceBitmap[player]=PokerCard.convertDbBlobToBitmap(this,gPreferenceDB,gVersion,faceCode,"pic_image");
		if(gFaceBitmap[player]!=null) {
			gFaceBitmap[player]= RoundRadiusImage.generateRoundRadius(gFaceBitmap[player],(int)(10*px));
			gFaceBitmap[player]= ShadowImage.generateShadow(gFaceBitmap[player],(int)(5*px));
		}else{
			if(player==1) {
				gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
			}else if(player==2) {
				gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
			}else if(player==3) {
				gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
			}
		}
		return gFaceBitmap[player];
    }

	/**
	 * The one-argument Html.fromHtml used for the title is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	public void showTitle()
	{
		if(Build.VERSION.SDK_INT>=35) {
			//Android 15, Edge to Edge
			if(baseModel.gCutoutHeight > 0) {
				// Black label with blue score when the background type is 1 and mark flag 0 is
				// set, or the type is 2 or more; otherwise white with cyan.
				boolean isLightText = (WallpaperProcess.gBackgroundTypeReturnValue == 1 && gBackgroundAlphaMarkColor[0] == 1) || WallpaperProcess.gBackgroundTypeReturnValue >= 2;
				gCutoutTextViewL.setText(Html.fromHtml("" +
					(isLightText ? "<font color='#000000'>" : "<font color='#FFFFFF'>") +
					getString(R.string.label_title_score) + "</font>" +
					(isLightText ? "<font color='#0000FF'>" : "<font color='#00FFFF'>") + gCurrentScore + "</font>"
				, 0));
				gCutoutTextViewR.setText(Html.fromHtml("" +
					(isLightText ? "<font color='#000000'>" : "<font color='#FFFFFF'>") +
					getString(R.string.label_title_max_score2) + "</font>" +
					(isLightText ? "<font color='#0000FF'>" : "<font color='#00FFFF'>") + gMaxScore + "</font>", 0));
			}else{
				this.setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_title_score) + "</font><font color='#0000FF'>" + gCurrentScore + "</font> " +
						"<font color='#000000'>" + getString(R.string.label_title_max_score) + "</font><font color='#0000FF'>" + gMaxScore + "</font> "));
			}
		}else{
			this.setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_title_score) + "</font><font color='#0000FF'>" + gCurrentScore + "</font> " +
					"<font color='#000000'>" + getString(R.string.label_title_max_score) + "</font><font color='#0000FF'>" + gMaxScore + "</font> "));
		}
	}

	private int[] pageInitLocation(int player,int pageOrder) {
		int[] pageLoc = new int[] { 0, 0 }; // pageLoc[0] = deltaX, [1] = deltaY
		int deltaX, deltaY, cardWidth, cardHeight;
		switch(player) {
			case 0: //person
				// With one card gPageOrder is 0, so this float division gives Infinity, the int
				// cast turns it into Integer.MAX_VALUE, and the clamp below brings it back to one
				// card width plus 2px. Example: width 1080, px 1, card 100 and ten cards give
				// (1080-4-100)/9 = 108, clamped to 102.
				deltaX = (int)(((float)gScreenWidth - (float)2 * px - (float)2 * px - (float)gPersonCardWidth) / (float)gPageOrder[player]);
				cardWidth = gPersonCardWidth;
				if(deltaX> cardWidth + (float)2 * px){
					deltaX =(int)(cardWidth + (float)2 * px);
				}
				pageLoc = new int[] { (int) ((float)2 * px + (float)deltaX * pageOrder), gPersonOriginalY };
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						gPersonCardHeight,
						pageLoc[0], pageLoc[1]));
				break;
			case 1: //右邊 right
				cardWidth = gComputerCardWidth;
				cardHeight = gComputerCardHeight;
				pageLoc[0] = gScreenWidth - cardWidth;
				// With one card gPageOrder is 0, so spacing is fixed at 0 instead of dividing by
				// zero.
				if (gPageOrder[player] > 0) {
					deltaY = (int) (((float) (gFaceLoc[player][1] - gFaceSize[2][1]) - (float)3 * px - (float)15 * px - cardHeight) / gPageOrder[player]);
				} else {
					deltaY = 0;
				}
				if (deltaY > cardHeight + (float)2 * px) {
					deltaY = (int) (cardHeight + (float)2 * px);
				}
				// Cards stack upward from 3px above the face, each later card deltaY higher.
				pageLoc[1] = gFaceLoc[player][1] - (int)((float)3 * px) - cardHeight - deltaY * pageOrder;
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						cardHeight,
						pageLoc[0], pageLoc[1]));
				break;
			case 2: //上邊 top
				cardWidth = gComputerCardWidth;
				cardHeight = gComputerCardHeight;
				pageLoc[1] = 5;
				if (gPageOrder[player] > 0) {
					deltaX = (int) (((float) (gFaceLoc[player][0] - gFaceSize[3][0]) - (float)6 * px - (float)15 * px - cardWidth) / gPageOrder[player]);
				} else {
					deltaX = 0;
				}
				if (deltaX > cardWidth + (float)2 * px) {
					deltaX = (int) (cardWidth + (float)2 * px);
				}
				// Cards run leftward from 6px left of the face.
				pageLoc[0] = gFaceLoc[player][0] - (int)((float)6 * px) - cardWidth - deltaX * pageOrder;
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						cardHeight,
						pageLoc[0], pageLoc[1]));
				break;
			case 3: //左邊 left
				cardWidth = gComputerCardWidth;
				cardHeight = gComputerCardHeight;
				pageLoc[0] = 5;
				if (gPageOrder[player] > 0) {
					deltaY = gComputerCardDistV * 16 / gPageOrder[player];
				} else {
					deltaY = 0;
				}
				if (deltaY > cardHeight + (float)2 * px) {
					deltaY = (int) (cardHeight + (float)2 * px);
				}
				// Cards run downward from 3px below gFaceSize[3][1].
				pageLoc[1] = gFaceSize[3][1] + (int)((float)3 * px) + deltaY * pageOrder;
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						cardHeight,
						pageLoc[0], pageLoc[1]));
				break;
		}
		return pageLoc;
	}
	
	/**
	 * Pages are refreshed before the end checks so gPageOrder already reflects this hand and an
	 * emptied player is skipped by GetNextPlayer.
	 */
	private void PlayerMapPageEnd(int player,String type) {
		//reset pages
		RefreshPlayerPages(player);
		//hide player
		showOrHidePlayer(player,false);
		//check all game complete
		if(IsOnlyOneHasCards()) {
			gameOverBeforeProcess();
		}else{
			//process draw card
			int nextPlayer =GetNextPlayer(player);
			//show player
			showOrHidePlayer(nextPlayer,true);
			
			// "throw" passes on until the turn comes back to the winner, or to player 0 when
			// gWinner is -1; then the prompt shows and drawing starts from that player 1500 ms
			// later.
			if(type.equals("throw")) {
				if(nextPlayer!=(gWinner==-1?0:gWinner)) {
					//檢查是否全部人以曾經丟過牌
					new PlayerMapPagesAsyncTask(nextPlayer,0,type).execute();
				}else{
					if(gWinner==-1) {
						ShowPromptImage(R.drawable.draw_from_starter,"scale");
					}else{
						ShowPromptImage(R.drawable.draw_from_winner,"scale");
					}
					handler.postDelayed(new Runnable() {
						public void run() {
							gPlayer=(gWinner==-1?0:gWinner);
							DrawCardStage(gPlayer);
						}
					}, 1500);
				}
			}else if(type.equals("funcThrow")) {
				// Each player is marked once; when the next player is already marked everyone has
				// had a turn, so the marks are cleared for the next round.
				gFuncThrowChecked[player] = true;
				//檢查所以人是否遊玩過
				if(!gFuncThrowChecked[nextPlayer]) {
					//next run
					new PlayerMapPagesAsyncTask(nextPlayer,0,type).execute();
				}else{
					//clear 
					for(int p=0;p<4;p++) {
						gFuncThrowChecked[p] = false;
					}
					gPlayer=nextPlayer;
					//next run
					DrawCardStage(gPlayer);
				}
			}else{
				gPlayer=nextPlayer;
				//next run draw card
				DrawCardStage(gPlayer);
			}
		}
	}
	/**
	 * One compaction pass: each empty slot below the last index takes the first filled slot after
	 * it, so the hand ends packed from slot 0.
	 */
	private void RefreshPlayerPages(int player) {
		//先暫時清除中間有空格
		for(int orderIndex=0;orderIndex<=gPageOrder[player]-1;orderIndex++) {
			if(gPageNum[player][orderIndex]==-1) {
				for(int orderIndex2=orderIndex+1; orderIndex2<=gPageOrder[player]; orderIndex2++){
					if(gPageNum[player][orderIndex2]!=-1) {
						gPageNum[player][orderIndex]=gPageNum[player][orderIndex2];
						gPageNum[player][orderIndex2]=-1;
						break;
					}
				}
			}
		}
		//後間設定card pages數
		gPageOrder[player]=-1;
		for(int i=0;i<gPageNum[player].length;i++) {
			if(gPageNum[player][i]!=-1) {
				gPageOrder[player]++;
			}
		}
		//重新定位
		gFaceOrderNum[player].setText(gPageOrder[player]+1+"");
		for(int orderIndex=0;orderIndex<=gPageOrder[player];orderIndex++) {
			if(gPageNum[player][orderIndex]!=-1) {
				pageInitLocation(player,orderIndex);
				gPage[gPageNum[player][orderIndex]].bringToFront();
			}
		}
		//this player complete
		if(gPageOrder[player]<0) {
			// The rank is the highest rank given so far plus one, so the first player to empty a
			// hand gets 1 and 0 still means not finished.
			int max_sort=0;
			for(int i=0;i<4;i++){
				if(gCompletePlayer[i]>max_sort) {
					max_sort=gCompletePlayer[i];
				}
			}
			gCompletePlayer[player]=max_sort+1;
		}
	}
	
	private void PersonVoicePlay(int which_scene) {
		gPlayerVoiceWhichScene=which_scene;
    	if (gMp==null) {
    		gMp = new MediaPlayer(); //only a time
    		gMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  
                public void onCompletion(MediaPlayer mp) {  
                	PersonVoicePlayCompleteProcess();
                }
    		});
    	}		 
		// The one player is reused, so it is reset before each new data source is set.
		gMp.reset();
		try {
			AssetFileDescriptor file;
			String filePart="";
			if(gPlayerVoiceWhichScene==1) {
	    		if(gPlayerVoiceRunType==0) {
	    			filePart="style_"+gPlayerVoiceFlowerColor;
	    		}else if(gPlayerVoiceRunType==1) {
	    			// Example: 1 plays num_4, 10 plays num_13, 11 plays num_1, 13 plays num_3.
	    			filePart=(gPlayerVoiceNum<=10?"num_"+(gPlayerVoiceNum+3):"num_"+(gPlayerVoiceNum-10));
	    		}else if(gPlayerVoiceRunType==2) {
	    			filePart="type_"+gPlayerVoiceCardType;
	    		}
			}else{
				// Scene 0 plays "pass"; every scene other than 0 and 1 plays "example".
				filePart=(gPlayerVoiceWhichScene==0?"pass":"example");
			}
			file=this.getAssets().openFd(gPlayerVoicePrefix[gVoicePlayType] + "_" + filePart + ".mp3");
			gMp.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
    		file.close();
			gMp.prepare();
			gMp.start();  
    	}catch(Exception e){ 
    		PersonVoicePlayCompleteProcess();
    	}
	}
	
	/**
	 * Precondition: at least one player has gPageOrder >= 0, otherwise this loop never ends. Index
	 * 3 wraps to 0 and finished players are skipped.
	 */
	private int GetNextPlayer(int player) {
		boolean is_next_player_found = false;
		while (!is_next_player_found) {
			player = player + 1;
			if (player > 3) {
				player = 0;
			}
			if (gPageOrder[player] >= 0) is_next_player_found = true;
		}
		return player;
	}
	
	private int GetPreviousPlayer(int player) {
		boolean is_last_player_found = false;
		while (!is_last_player_found) {
			player = player - 1;
			if (player < 0) {
				player = 3;
			}
			if (gPageOrder[player] >= 0) is_last_player_found = true;
		}
		return player;
	}
	
	private boolean IsOnlyOneHasCards() {
		int count_havecards = 0;
		for(int p=0;p<=3;p++) {
			if(gPageOrder[p]>=0) {
				count_havecards++;
			}
		}
		// Also true once player 0 has no cards, which ends the game even while several computers
		// still hold cards.
		return (count_havecards==1 || gPageOrder[0]<0);
	}

	//顯示抽牌畫面
	private void ShowDrawCardLayout(int player,int from_player){
		gDrawCardFromPlayer=from_player;
		//被抽牌人的牌數決定每行顯示張數
		int line_limit=4;
		int maxPersonCards=gPageOrder[from_player];
		// maxPersonCards is the last index, so 10 here means eleven cards.
		if(maxPersonCards>=10)line_limit=5;//card number greater than 9
		if(maxPersonCards>=12)line_limit=6; //card number greater than 11
		int drawLayoutWidth=(int)(560*pxW);
		int drawLayoutHeight=(int)(520*pxH);
		if(maxPersonCards>line_limit)drawLayoutHeight+=gPersonCardHeight+(20*pxH);
		int LeftTop_X=(gScreenWidth-drawLayoutWidth)/2;
		int LeftTop_Y=(gAvailableHeight-drawLayoutHeight)/2;
		gDrawCardLayout.setVisibility(View.VISIBLE);
		gDrawCardLayout.bringToFront();
		gDrawCardLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams(drawLayoutWidth,
				drawLayoutHeight,LeftTop_X,LeftTop_Y));
		//抽牌人名子/頭像換成抽牌人
		((ImageView)gDrawCardLayout.findViewById(R.id.draw_player_pic)).setImageDrawable(gFace[player].getDrawable());
		((TextView)gDrawCardLayout.findViewById(R.id.draw_player_desc)).setText((player==0?getString(R.string.label_me):gPlayerName[player])+" "+getString(R.string.label_draw_card));
		//被拿牌人設定名子/頭像
		((ImageView)gDrawCardLayout.findViewById(R.id.from_player_pic)).setImageDrawable(gFace[from_player].getDrawable());
		((TextView)gDrawCardLayout.findViewById(R.id.from_player_desc)).setText((from_player==0?getString(R.string.me):gPlayerName[from_player])+" "+getString(R.string.label_draw_card_who_card));
		//是否選擇报牌
		((CheckBox)gDrawCardLayout.findViewById(R.id.draw_say_check)).setChecked(gSayEnable==1);
		//卡片排列間距
		int cardsPerLine=(maxPersonCards==0?1:maxPersonCards);
		if(cardsPerLine>line_limit)cardsPerLine=line_limit;
		// cardsPerLine was forced to at least 1 above, so this never divides by zero; dividing the
		// width left after both margins and one card by cardsPerLine makes the last card of a full
		// row end 10*pxW from the right edge.
		int runwidth=(int)((drawLayoutWidth-(10*pxW)-(10*pxW)-gPersonCardWidth)/cardsPerLine);
		//隨機排列
		List<Integer> randomList = new ArrayList<Integer>();
		for(int i=0;i<=gPageOrder[from_player];i++){
			randomList.add(gPageNum[from_player][i]);
		}
		for(int i=0;i<=gPageOrder[from_player];i++) {
			// A random remaining card is placed at each step and then removed, so a card's
			// position does not reveal its place in the hand.
			int index = (int)(Math.random()*randomList.size());
			ImageView cardView=gPage[randomList.get(index)];
			int width=gPersonCardWidth;
			int height=gPersonCardHeight;

			// The first row holds indices 0 to line_limit, that is line_limit+1 cards; later
			// indices restart at column 0 on a second row. Example: line_limit 4 and eight cards
			// put five on the first row and three on the second.
			int tempX=(i>line_limit?i-(line_limit+1):i);
			int LeftTop_X2=(int)(LeftTop_X+(10*pxW)+(runwidth*tempX));
			float Remain_height1=gPageOrder[from_player]<=line_limit?0:(gPersonCardHeight+(20*pxW));
			float Remain_height2=drawLayoutHeight-200*pxH-gPersonCardHeight-Remain_height1; //扣除邊界*2及卡片高後剩餘高
			float LeftTop_Y2=LeftTop_Y+(100*pxH)+(Remain_height2/2)+(i>line_limit?gPersonCardHeight+(20*pxW):0);
			cardView.setLayoutParams(ViewProcess.setRelativeLayoutParams(width, height, LeftTop_X2, (int)LeftTop_Y2));
			
			gPage[randomList.get(index)].bringToFront();
			
			randomList.remove(index);
		}
		//person card face
		boolean hasJoker=false;
		for(int i=0;i<=gPageOrder[0];i++) {
			// Card number 52 in the person's hand picks person_face3 and hides both hearts;
			// without it the blink task is started.
			if(gPageNum[0][i]==52) {
				hasJoker=true;
			}
		}
		if(!hasJoker){
			gFace[0].setImageResource(R.drawable.person_face1);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.INVISIBLE);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_small)).setVisibility(View.VISIBLE);
			// The task's doInBackground does not return until this draw is over, so it is started
			// on TASK_EXECUTOR rather than with execute(), whose shared serial queue it would
			// otherwise hold up.
			new HeartAsyncTask().executeOnExecutor(TASK_EXECUTOR, 400, ++gHeartDrawCount);
		}else{
			gFace[0].setImageResource(R.drawable.person_face3);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.INVISIBLE);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_small)).setVisibility(View.INVISIBLE);
		}
		gAnimationRunningFlag=false;
		if(gSayEnable==1) {
			new SayChooseMeAsyncTask().execute();
		}
	}

    /**
     * 真人玩家点击要抽的牌
     */
    private void personPlay(ImageView view)
    {
        if(gAnimationRunningFlag) return;

        final int cardNum=view.getId();
        //找到被点击的牌在被抽牌玩家手牌中的位置
        gPickIndex=-1;
        // The loop runs up to and including gPageOrder because that value is the last index of the
        // hand. If the clicked card is not in the owner's hand, gPickIndex stays -1 and the click
        // does nothing.
        for(int i=0;i<=gPageOrder[gDrawCardFromPlayer];i++)
        {
            if(cardNum==gPageNum[gDrawCardFromPlayer][i])
            {
                gPickIndex=i;
                break;
            }
        }

        if(gPlayer==0 && gPickIndex!=-1)
        {
            gAnimationRunningFlag=true;
            // Cards 0-51 are normal cards, with row = cardNum/13 and column = rank, so 27 is row
            // 2, column 1. 52 is the turtle card, and 53 and up are function cards.
            int row=cardNum/13;
            int column=cardNum%13;
            Bitmap destBitmap= PokerCard.getPokerCardBitmap(PokerCard.gUserCardType,
                                                            PokerCard.gUserCardStyle,
                                                            PokerCard.gUserCardNum,
                                                            PokerCard.gUserFrontCanvas,
                                                            row,column,
                                                            gChooseTurtleType,
                                                            getBaseContext());
            //乌龟牌在动画样式下使用对应的动画文件翻牌
            if(row>=4 && column==0 && gChooseTurtleType>5 && gChooseTurtleType<10)
            {
                ImageViewAnimation.FlipAnimation(this,view,"rotationY",gTurtleAnimateFileName[gChooseTurtleType-6],
                        null,0,destBitmap,false,0f,180f,500L,null);
            }
            else
            {
                ImageViewAnimation.FlipAnimation(this,view,"rotationY",
                        PokerCard.gCardEffect[PokerCard.gUserChooseCardEffect[cardNum]],null,
                        PokerCard.gCardEffectAlign[PokerCard.gUserChooseCardEffect[cardNum]],destBitmap,
                        false,0f,180f,500L,null);
            }
            //翻牌后处理
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    gPageDisplay[cardNum]=true;
                    gDrawCardLayout.setVisibility(View.INVISIBLE);
                    if(cardNum<=51)
                    {
                        DrawCardAfterProcess(gPlayer,gDrawCardFromPlayer,gPickIndex,cardNum);
                        return;
                    }
                    if(cardNum==52)
                    {
                        //抽到乌龟牌，先显示提示再爆炸
                        gFace[0].setImageResource(R.drawable.person_face3);
                        // Turtle styles below 10 use a bundled prompt image. Styles 10 and up use
                        // the custom bitmap.
                        if(gChooseTurtleType<10) ShowPromptImage(gTurtlePromptResourceId[gChooseTurtleType],"move");
                        else ShowPromptImage(PokerCard.gTurtleCustomMarkBitmap,"move");
                        // The turtle prompt shows for 1.5 s, then it explodes, and the card is
                        // processed 1 s after that.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                gExplosionField.clear();
                                gExplosionField.explode(gPromptImage,true,false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        DrawCardAfterProcess(gPlayer,gDrawCardFromPlayer,gPickIndex,cardNum);
                                    }
                                }, 1000);
                            }
                        }, 1500);
                        return;
                    }
                    if(cardNum>=53)
                    {
                        DrawCardAfterProcess(gPlayer,gDrawCardFromPlayer,gPickIndex,cardNum);
                    }
                }
            }, 575);
        }
    }

    /**
     * 摸牌阶段处理
     */
    private void DrawCardStage(int pPlayer)
    {
        int cardOwner;
        // gDrawDir 0 draws from the previous player, and any other value draws from the next
        // player. When the owner works out to the current player, nothing happens.
        if(gDrawDir==0) cardOwner = GetPreviousPlayer(gPlayer);
        else cardOwner = GetNextPlayer(gPlayer);

        //AI聪明程度相关变量
        int smartPick=-1;                                   //智能选择的牌

        if(cardOwner!=gPlayer)
        {
            if(gPlayer==0)
            {
                // The restart button is enabled only while the human is choosing a card.
                fabRefresh.setEnabled(true);
                ShowDrawCardLayout(gPlayer,cardOwner);
            }
            else
            {
                //AI抽牌
                fabRefresh.setEnabled(false);
                //仍在游戏中的AI数量
                int activeAICnt = 0;
                for (int i = 1; i <= 3; i++)
                {
                    if (gCompletePlayer[i] == 0) activeAICnt++;
                }
                //AI智能检查
                if (gAILevel == 1 && activeAICnt == 1)
                {
                    //只剩一个AI时，优先抽走乌龟牌
                    for (int i = 0; i <= gPageOrder[cardOwner]; i++)
                    {
                        if (gPageNum[cardOwner][i] == 52)
                        {
                            smartPick = i;
                            break;
                        }
                    }
                }
                if (smartPick == -1)
                {
                    // This gives a random index from 0 to gPageOrder inclusive. For example, a
                    // last index of 4 gives 0..4.
                    smartPick = (int) (Math.random() * (gPageOrder[cardOwner] + 1));
                }
                DrawCardAfterProcess(gPlayer, cardOwner, smartPick, gPageNum[cardOwner][smartPick]);
            }
        }
    }

    /**
     * 抽牌后处理效果（AI+玩家）
     */
    private void DrawCardAfterProcess(final int pPlayer ,final int pCardOwner, final int pCardIndex, final int pCardNum)
    {
        gIsCardDrawed=true;

        //记录扑克原位置坐标
        final int myselfLeft=gPage[pCardNum].getLeft();
        final int myselfTop=gPage[pCardNum].getTop();

        //从牌数据移除，数据刷新
        gPageNum[pCardOwner][pCardIndex]=-1;

        //刷新被抽牌玩家的手牌
        RefreshPlayerPages(pCardOwner);

        //被抽的是真人玩家的牌时，改回牌背
        if(pCardOwner==0)
        {
            // Card types below 24 always use the shared back bitmap. Types from 24 up fall back to
            // the custom file bitmap when it is null.
            if(PokerCard.gUserCardType < 24)
            {
                setViewPokerCardBackground(pCardNum, PokerCard.gCardBackgroundBitmap);
            }
            else
            {
                if(PokerCard.gCardBackgroundBitmap!=null) setViewPokerCardBackground(pCardNum,PokerCard.gCardBackgroundBitmap);
                else if(PokerCard.gCustomFileBitmap!=null) setViewPokerCardBackground(pCardNum,PokerCard.gCustomFileBitmap);
            }
            gPageDisplay[pCardNum] = false;
            if(pCardNum==52) gFace[0].setImageResource(R.drawable.person_face4);
        }

        //抽到的牌加入抽牌者手中（真人抽到功能牌除外）
        if ((pPlayer == 0 && pCardNum <= 52) || pPlayer != 0)
        {
            //插入元素到最后，成为最后一张
            gPageNum[pPlayer][++gPageOrder[pPlayer]] = pCardNum;
            //刷新标识号码数字
            gFaceOrderNum[pPlayer].setText("" + (gPageOrder[pPlayer] + 1));
            //抽牌后排序
            SortUserPokerCards(pPlayer);

            //获得抽到的牌在手牌中的位置
            TranslateAnimation moveCard;
            int drawCardPositionX = 0, drawCardPositionY = 0;
            int[] getPagePosition;

            // Sorting can shift every card, so all slots are laid out again. Only the drawn card's
            // position is kept for the animation.
            for (int i = 0; i <= gPageOrder[pPlayer]; i++)
            {
                if (gPageNum[pPlayer][i] == -1) continue;
                if (gPageNum[pPlayer][i] != pCardNum)
                {
                    pageInitLocation(pPlayer, i);
                }
                else
                {
                    getPagePosition = pageInitLocation(pPlayer, i);
                    drawCardPositionX = getPagePosition[0];
                    drawCardPositionY = getPagePosition[1];
                }
            }

            // The card is already laid out at its new slot, so the animation starts at the saved
            // old position minus the new one and slides to offset 0. For example, an old left of
            // 300 and a new left of 100 start the card 200 pixels to the right.
            moveCard=new TranslateAnimation(myselfLeft-drawCardPositionX, 0, myselfTop-drawCardPositionY, 0);
            moveCard.setDuration(gThrowSpeed);
            moveCard.setRepeatCount(0);
            moveCard.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    if (pCardNum <= 52)
                    {
                        //普通牌，重新排列手牌
                        new PlayerMapPagesAsyncTask(pPlayer, 0, "draw").execute();
                    }
                    else
                    {
                        //功能牌
                        //判断是否游戏结束
                        if (IsOnlyOneHasCards())
                        {
                            gameOverBeforeProcess();
                            return;
                        }
                        //找到功能牌的位置
                        gPickIndex = gPageOrder[pPlayer];
                        for (int i = gPageOrder[pPlayer]; i >= 0; i--)
                        {
                            if (gPageNum[pPlayer][i] != -1 && gPageNum[pPlayer][i] == pCardNum)
                            {
                                gPickIndex = i;
                                break;
                            }
                        }
                        //翻开功能牌
                        setViewPokerCardBitmap(gPage[gPageNum[pPlayer][gPickIndex]], gPageNum[pPlayer][gPickIndex] / 13, gPageNum[pPlayer][gPickIndex] % 13, false);
                        gPageDisplay[gPageNum[pPlayer][gPickIndex]] = true;
                        //显示功能提示图片
                        ShowPromptImage(gFunctionImageResId[pCardNum - 53], "scale");
                        if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(4), 1, 1, 0, 0, 1);
                        //移除功能牌后执行功能
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                // The card is parked off screen at the right before it is hidden.
                                gPage[gPageNum[pPlayer][gPickIndex]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth + 10, 1));
                                gPage[gPageNum[pPlayer][gPickIndex]].setVisibility(View.GONE);
                                //从牌数据移除
                                gPageNum[pPlayer][gPickIndex] = -1;
                                //刷新数据
                                RefreshPlayerPages(pPlayer);
                                //执行功能
                                GetFunctionCardProcess(pPlayer, pCardNum);
                            }
                        }, 1000 + 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
            gPage[pCardNum].setAnimation(moveCard);
            moveCard.startNow(); //动画开始
        }
        //真人抽到功能牌，不加入手牌直接执行
        else if(pPlayer==0 && pCardNum >= 53)
        {
            //是否游戏结束
            if(IsOnlyOneHasCards())
            {
                gameOverBeforeProcess();
                return;
            }
            //显示游戏功能提示牌
            ShowPromptImage(gFunctionImageResId[pCardNum-53],"scale");
            if(gSoundEnable==1) soundPool.play(soundPoolMap.get(4), 1, 1, 0, 0, 1);
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    gPage[pCardNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth + 10, 1));
                    gPage[pCardNum].setVisibility(View.GONE);
                    //执行功能
                    GetFunctionCardProcess(pPlayer, pCardNum);
                }
            }, 1000 + 500);
        }
    }

    /**
     * 功能卡牌处理
     */
    private void GetFunctionCardProcess(int pPlayer,int pCardNum)
    {
        // minPageOrder starts above any possible last index, so the first active rival always sets it.
        int assignId=0,minPageOrder=100;
        switch(pCardNum)
        {
            case 53:
                //再抽一张
                DrawCardStage(pPlayer);
                break;
            case 54:
                //指定玩家：人类自己选择，AI选下一位
                if(pPlayer==0) ChooseUserDialog("assign");
                else
                {
                    assignId=GetNextPlayer(pPlayer);
                    gFunctionAssignId=assignId;
                    ShowFunctionDescImage("user","assign");
                }
                break;
            case 55:
                //换牌：人类自己选择，AI选手牌最少的玩家
                if(pPlayer==0) ChooseUserDialog("switch");
                else
                {
                    //手牌最少的人
                    for(int i=0;i<=3;i++)
                    {
                        if(i==pPlayer) continue;
                        //已出完牌的人
                        if(gCompletePlayer[i]!=0) continue;
                        // The strict < means a tie keeps the lower seat number. The AI switches
                        // with the rival holding the fewest cards.
                        if(gPageOrder[i]<minPageOrder)
                        {
                            gFunctionAssignId=i;
                            minPageOrder=gPageOrder[i];
                        }
                    }
                    ShowFunctionDescImage("user","switch");
                }
                break;
            case 56:
                RefreshAllPokerCards();
                break;
            case 57:
                //清除一个点数：AI优先从自己手牌的点数中随机选
                if(pPlayer==0) ChooseNumberDialog("clear");
                else
                {
                    ArrayList<Integer> numberNow=new ArrayList<>();
                    for(int i=0;i<=gPageOrder[pPlayer];i++)
                    {
                        if(!(gPageNum[pPlayer][i]>=0 && gPageNum[pPlayer][i]<=51)) continue;
                        // Duplicates are kept on purpose. A hand with two 5s and one 9 picks the
                        // rank of the 5s with 2/3 chance.
                        numberNow.add(gPageNum[pPlayer][i]%13);
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<13;i++)
                        {
                            // This fallback is used when the AI holds no normal cards. It offers
                            // any rank with fewer than 4 cards thrown.
                            if(gNumberThrowCnt[i]<4) numberNow.add(i);
                        }
                    }
                    if(numberNow.size()>0)
                    {
                        //随机的抽取一个点数进行清零
                        assignId= numberNow.get((int) (Math.random() * numberNow.size()));
                        gFunctionAssignId=assignId;
                        ShowFunctionDescImage("number","clear");
                    }
                    else SwitchUserAfter(GetNextPlayer(pPlayer)); //没有可选点数，直接轮到下一位
                }
                break;
            case 58:
            case 59:
                //恢复一个点数
                if(pPlayer==0) ChooseNumberDialog("return");
                else
                {
                    ArrayList<Integer> numberNow=new ArrayList<>();
                    for(int i=0;i<=gPageOrder[pPlayer];i++)
                    {
                        // The AI tries four sources in turn: ranks it holds that are fully thrown,
                        // ranks it holds that were thrown at all, any fully thrown rank, and any
                        // thrown rank. Only normal cards (0-51) count as ranks it holds.
                        if(!(gPageNum[pPlayer][i]>=0 && gPageNum[pPlayer][i]<=51)) continue;
                        if(gNumberThrowCnt[gPageNum[pPlayer][i]%13]==4)
                        numberNow.add(gPageNum[pPlayer][i]%13);
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<=gPageOrder[pPlayer];i++)
                        {
                            if(!(gPageNum[pPlayer][i]>=0 && gPageNum[pPlayer][i]<=51)) continue;
                            if(gNumberThrowCnt[gPageNum[pPlayer][i]%13]>0)
                            numberNow.add(gPageNum[pPlayer][i]%13);
                        }
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<13;i++)
                        {
                            if(gNumberThrowCnt[i]==4) numberNow.add(i);
                        }
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<13;i++)
                        {
                            if(gNumberThrowCnt[i]>0) numberNow.add(i);
                        }
                    }
                    if(numberNow.size()>0)
                    {
                        //随机的抽取一个点数进行恢复
                        assignId= numberNow.get((int) (Math.random() * numberNow.size()));
                        gFunctionAssignId=assignId;
                        ShowFunctionDescImage("number","return");
                    }
                    else SwitchUserAfter(GetNextPlayer(pPlayer)); //没有可选点数，直接轮到下一位
                }
                break;
            default:
        }
    }

    /**
     * 人类选择功能牌的目标玩家
     * @param pChooseFunction "assign" 或 "switch"
     */
    private void ChooseUserDialog(final String pChooseFunction)
    {
        final List<Integer> chooseUser=new ArrayList<>();
        for(int i=0;i<=3;i++)
        {
            // Only players still in the game, other than the current one, are offered. which
            // indexes into this list, not the seat number.
            if(gCompletePlayer[i]==0 && i!=gPlayer) chooseUser.add(i);
        }
        //没有可选的玩家
        if(chooseUser.size()==0)
        {
            new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.dialog_title_info))
                    .setMessage(getString(R.string.message_assign_user_none))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface di, int which)
                        {
                            //继续切换程序
                            SwitchUserAfter(GetNextPlayer(gPlayer));
                        }
                    })
                    .show();
            return;
        }
        ArrayList<IconItem> listItems=new ArrayList<>();
        IconItem lItem;
        for(int i=0;i<chooseUser.size();i++)
        {
            lItem=new IconItem(gPlayerName[(int)chooseUser.get(i)],gFace[(int) (chooseUser.get(i))].getDrawable(),1,0);
            listItems.add(lItem);
        }
        new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.label_assign_user))
                .setCancelable(false)
                .setAdapter(new IconListDialogAdapter(this,android.R.layout.select_dialog_item,listItems,(int)(pxW*150)),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which)
                    {
                        int pickUser=chooseUser.get(which);
                        // "assign" hands the turn to the chosen player, and "switch" exchanges
                        // cards with them.
                        if(pChooseFunction.equals("assign")) SwitchUserAfter(pickUser);
                        else if(pChooseFunction.equals("switch")) SwitchCardsProcess(gPlayer,pickUser);
                    }
                })
                .show();
    }

    /**
     * 选择具体的点数
     * @param pChooseFunction "clear" 或 "return"
     */
    private void ChooseNumberDialog(String pChooseFunction)
    {
        List<Integer> chooseNumber=new ArrayList<>();
        if(pChooseFunction.equals("clear"))
        {
            for(int i=0;i<13;i++)
            {
                // A rank with all 4 cards thrown has nothing left to clear. For "return", only
                // ranks thrown at least once are offered.
                if(gNumberThrowCnt[i]==4) continue; //已经全部出完的点数不需要清理
                chooseNumber.add(i);
            }
        }
        else if(pChooseFunction.equals("return"))
        {
            for(int i=0;i<13;i++)
            {
                if(gNumberThrowCnt[i]<=0) continue; //没有出过的点数不需要恢复
                chooseNumber.add(i);
            }
        }

        //没有可选点数
        if(chooseNumber.size()==0)
        {
            new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.dialog_title_info))
                    .setMessage(getString(R.string.message_assign_number_none))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface di, int which)
                        {
                            //继续切换程序
                            SwitchUserAfter(GetNextPlayer(gPlayer));
                        }
                    })
                    .show();
            return;
        }

        //按可选点数的数量计算弹出框大小
        int firstWidth=600,firstHeight=600,secondHeight=520,thirdHeight=60;
        int linePeopleCnt=5;    //每行5个
        int cellEmpty=10;       //格子之间的间隔
        double dialogWidth=0;   //对话框宽度
        double dialogHeight=0;  //对话框高度
        int imageSize=(int)((pxH* firstHeight -pxH* thirdHeight) /linePeopleCnt); //每个格子的大小
        //宽度不变，高度按行数减少一行或两行

        dialogWidth= pxW*firstWidth;
        dialogHeight= pxH*secondHeight;
        // This sizes the dialog for a grid of five cells per row. With pxH=1, each cell is
        // (600-60)/5 = 108 and one row takes 108+10 = 118. So 11 to 13 choices keep the full
        // height of 520, 6 to 10 choices give 402, and 5 or fewer give 284.
        if(chooseNumber.size()>=6 && chooseNumber.size()<=10) dialogHeight= pxH*secondHeight -(imageSize+ pxH*cellEmpty)*1;
        else if(chooseNumber.size()<=5) dialogHeight= pxH*secondHeight -(imageSize+ pxH*cellEmpty)*2;

        int whichPointLayoutWidth=(int)dialogWidth;
        int whichPointLayoutHeight=(int)dialogHeight;
        int whichPointLayoutLeftMargin=(gScreenWidth-whichPointLayoutWidth)/2;
        // This centres the layout and then lifts it by 60*pxH. For example, with pxH=1 a height of
        // 1000 and a dialog of 402 give (1000-402)/2-60 = 239.
        int whichPointLayoutTopMargin=(int)((gAvailableHeight-whichPointLayoutHeight)/2-(pxH*60));

        gWhichPointLayout.setVisibility(View.VISIBLE);
        gWhichPointLayout.bringToFront();
        gWhichPointLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams(whichPointLayoutWidth,whichPointLayoutHeight,whichPointLayoutLeftMargin,whichPointLayoutTopMargin));
        //控件生成
        GridView whichPoint=(GridView)gWhichPointLayout.findViewById(R.id.which_point_grid);
        ChooseNumberGridAdapter chooseNumberAdapter = new ChooseNumberGridAdapter(pChooseFunction,chooseNumber);
        whichPoint.setAdapter(chooseNumberAdapter);
    }

    /**
     * 切换玩家后操作
     */
    private void SwitchUserAfter(int nextPlayer)
    {
        showOrHidePlayer(nextPlayer,true);
        // gPlayer must be set before DrawCardStage, because DrawCardStage works out the card owner
        // from gPlayer, not from its argument.
        gPlayer=nextPlayer;
        DrawCardStage(nextPlayer);
    }

	/**
	 * Fades both hands out, swaps them, then fades them back in at their new positions and passes
	 * the turn on. Both rows of gPageNum must be the same length, because every copy loop uses the
	 * length of pPlayer1's row.
	 */
	private void SwitchCardsProcess(int pPlayer1,int pPlayer2) {
		//調換撲克牌處理
		Animation mTop2BottomAnim = new AlphaAnimation(1.0f, 0.0f);								
		mTop2BottomAnim.setDuration(500);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---撥放音效:切換撲克牌
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(5), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//---主玩家手牌[pPlayer1]]與副玩家手牌[pPlayer2]調換
				//----設定向量
				int vPlayer[]=new int[gPageNum[pPlayer1].length];				//暫存撲克牌陣列
				// gPageOrder holds the last used index of a hand, not its size, so the loops below
				// run with <= and the labels add 1.
				int vPlayerOrder=gPageOrder[pPlayer1];							//暫存手牌總數(回合)
				//----暫存生效
				for (int i=0;i<gPageNum[pPlayer1].length;i++) vPlayer[i]=gPageNum[pPlayer1][i];
				//----正式生效
				gPageOrder[pPlayer1]=gPageOrder[pPlayer2];
				// The whole row is copied, -1 empty slots included, so each player keeps the same
				// slot layout.
				for (int i=0;i<gPageNum[pPlayer1].length;i++) gPageNum[pPlayer1][i]=gPageNum[pPlayer2][i];
				gPageOrder[pPlayer2]=vPlayerOrder;
				for (int i=0;i<gPageNum[pPlayer1].length;i++) gPageNum[pPlayer2][i]=vPlayer[i];
				// For example, a stored order of 6 shows "7".
				gFaceOrderNum[pPlayer1].setText(""+(gPageOrder[pPlayer1]+1));
				gFaceOrderNum[pPlayer2].setText(""+(gPageOrder[pPlayer2]+1));
				//---設定背面圖形
				//----主玩家背景撲克牌[pPlayer1]
				for (int i=0;i<gPageNum[pPlayer1].length;i++)
					if (gPageNum[pPlayer1][i]!=-1)
						if (gPageDisplay[gPageNum[pPlayer1][i]]==true) {
							//-----撲克牌偏好設定
							if (PokerCard.gUserCardType<24)
								//---內建背景圖形
								setViewPokerCardBackground(gPageNum[pPlayer1][i],PokerCard.gCardBackgroundBitmap);
							else if (PokerCard.gCardBackgroundBitmap!=null)
								//---選用背景圖形
								setViewPokerCardBackground(gPageNum[pPlayer1][i],PokerCard.gCardBackgroundBitmap);
							else if (PokerCard.gCustomFileBitmap!=null)
								//---自訂背景圖形
								setViewPokerCardBackground(gPageNum[pPlayer1][i],PokerCard.gCustomFileBitmap);
							//-----設定撲克牌屬性為背面朝上
							gPageDisplay[gPageNum[pPlayer1][i]]=false;
						}
				//----副玩家背景撲克牌
				for (int i=0;i<gPageNum[pPlayer2].length;i++)
					if (gPageNum[pPlayer2][i]!=-1)
						if (gPageDisplay[gPageNum[pPlayer2][i]]==true) {
							//-----撲克牌偏好設定
							if (PokerCard.gUserCardType<24) setViewPokerCardBackground(gPageNum[pPlayer2][i],PokerCard.gCardBackgroundBitmap);										//----撲克牌偏好:內建背景圖形
							else if (PokerCard.gCardBackgroundBitmap!=null) setViewPokerCardBackground(gPageNum[pPlayer2][i],PokerCard.gCardBackgroundBitmap);					//----撲克牌偏好:背景圖形
							else if (PokerCard.gCustomFileBitmap!=null) setViewPokerCardBackground(gPageNum[pPlayer2][i],PokerCard.gCustomFileBitmap);							//----撲克牌偏好:自訂背景圖形
							//-----設定撲克牌屬性為背面朝上
							gPageDisplay[gPageNum[pPlayer2][i]]=false;
						}
				//----主玩家即時牌型
				if (pPlayer1==0 || pPlayer2==0) {
					for (int i=0;i<gPageNum[0].length;i++)
						if (gPageNum[0][i]!=-1) {
							// Player 0's hand is always redrawn face up after the swap, whichever
							// side of the swap it was on. A card id splits into id/13 and id%13,
							// so id 30 gives 2 and 4.
							setViewPokerCardBitmap(gPage[gPageNum[0][i]],gPageNum[0][i]/13,gPageNum[0][i]%13,false);
							//記錄為真面朝上
							gPageDisplay[gPageNum[0][i]]=true;
						}
				}
				//---撲克牌初始位置
				//----主玩家初始位置
				for (int i=0;i<=gPageOrder[pPlayer1];i++) if (gPageNum[pPlayer1][i]!=-1) pageInitLocation(pPlayer1,i);
				//----副玩家初始位置
				for (int i=0;i<=gPageOrder[pPlayer2];i++) if (gPageNum[pPlayer2][i]!=-1) pageInitLocation(pPlayer2,i);
				//----初始位置淡入出現
				Animation vAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
				vAlphaAnimation.setDuration(500);
				vAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
						//---撥放音效:發出卡牌聲
						if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
					}
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationEnd(Animation animation) {
						//玩家切換後顯示
						try {
							Thread.sleep(500);
						} catch (Exception e) {};
						//---輪到下一收
						SwitchUserAfter(GetNextPlayer(pPlayer1));
					}
				});
				for (int i=0;i<=gPageOrder[pPlayer1];i++) gPage[gPageNum[pPlayer1][i]].setAnimation(vAlphaAnimation);
				for (int i=0;i<=gPageOrder[pPlayer2];i++) gPage[gPageNum[pPlayer2][i]].setAnimation(vAlphaAnimation);						
				vAlphaAnimation.startNow();
			}
		});
		//----主玩家背景圖形
		for (int i=0;i<=gPageOrder[pPlayer1];i++) gPage[gPageNum[pPlayer1][i]].setAnimation(mTop2BottomAnim);
		//----副玩家背景圖形
		for (int i=0;i<=gPageOrder[pPlayer2];i++) gPage[gPageNum[pPlayer2][i]].setAnimation(mTop2BottomAnim);
		for (int i=0;i<=gPageOrder[pPlayer1];i++) gPage[gPageNum[pPlayer1][i]].startAnimation(mTop2BottomAnim);
		for (int i=0;i<=gPageOrder[pPlayer2];i++) gPage[gPageNum[pPlayer2][i]].startAnimation(mTop2BottomAnim);
	}
	/**
	 * Pools the cards of every player still holding cards and deals them out again at random. Each
	 * player's hand size stays the same.
	 */
	private void RefreshAllPokerCards() {
		//玩家未出完牌可再分配牌
		Animation mTop2BottomAnim = new AlphaAnimation(1.0f, 0.0f);								
		mTop2BottomAnim.setDuration(500);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---切換撲克牌撥放音效
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//---撲克牌編號重新配置
				//----取得所有未出完牌的玩家手牌:存1
				//-----設定向量
				List vPokerListOld=new ArrayList();
				//-----名單配置
				for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) for (int k=0;k<=gPageOrder[j];k++) vPokerListOld.add(gPageNum[j][k]);
				//----重新配置所有玩家手牌
				for(int j=0;j<=3;j++)
					if (gCompletePlayer[j]==0)
						for (int k=0;k<=gPageOrder[j];k++) {
							//-----從1隨機取出編號並且存入手牌
							int vPokerListCnt=(int)(Math.random()*vPokerListOld.size());
							// The index is drawn from 0 to size-1 and the pick is removed next, so
							// each pooled card is handed out exactly once.
							gPageNum[j][k]=(Integer)vPokerListOld.get(vPokerListCnt);
							//----1移除被選過的號碼
							vPokerListOld.remove(vPokerListCnt);
						}
				//---排序
				for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) SortUserPokerCards(j);
				//---圖像化(切換真面背面)
				//----指定背面圖形
				for (int i=0;i<=3;i++)
					if (gCompletePlayer[i]==0)
						for (int j=0;j<=gPageOrder[i];j++)
							if (gPageNum[i][j]!=-1)
								if (gPageDisplay[gPageNum[i][j]]==true) {
									//-----撲克牌偏好設定
									if (PokerCard.gUserCardType<24)
										//-----撲克牌偏好:內建背景圖形
										setViewPokerCardBackground(gPageNum[i][j],PokerCard.gCardBackgroundBitmap);										//----撲克牌偏好:內建背景圖形
									else if (PokerCard.gCardBackgroundBitmap!=null)
										//-----撲克牌偏好:背景圖形
										setViewPokerCardBackground(gPageNum[i][j],PokerCard.gCardBackgroundBitmap);					//----撲克牌偏好:背景圖形
									else if (PokerCard.gCustomFileBitmap!=null)
										//-----撲克牌偏好:自訂背景圖形
										setViewPokerCardBackground(gPageNum[i][j],PokerCard.gCustomFileBitmap);							//----撲克牌偏好:自訂背景圖形
									//-----設定為背面
									gPageDisplay[gPageNum[i][j]]=false;
								}
				//----主玩家實際顯示牌面
				for (int i=0;i<gPageNum[0].length;i++)
					if (gPageNum[0][i]!=-1) {
						//----設定撲克牌圖形
						setViewPokerCardBitmap(gPage[gPageNum[0][i]],gPageNum[0][i]/13,gPageNum[0][i]%13,false);
						//----設定真面顯示
						gPageDisplay[gPageNum[0][i]]=true;
					}
				//----初始位置
				for (int i=0;i<=3;i++)
					if (gCompletePlayer[i]==0)
						for (int j=0;j<=gPageOrder[i];j++)
							if (gPageNum[i][j]!=-1) {
								pageInitLocation(i,j);
								// Cards are raised in hand order, so a later card draws over an
								// earlier one.
								gPage[gPageNum[i][j]].bringToFront();
							}
				//---設定動畫效果(初始位置淡入出現)
				Animation vAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
				vAlphaAnimation.setDuration(500);
				vAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {}
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationEnd(Animation animation) {
						//玩家切換後顯示
						try {
							Thread.sleep(500);
						} catch (Exception e) {};
						//自動檢查相同號碼
						ShowFunctionDescImage("check_same_num",null);
					}
				});
				for (int j=0;j<=3;j++)
					if (gCompletePlayer[j]==0)
						for (int k=0;k<=gPageOrder[j];k++)
							if (gPageNum[j][k]!=-1)
								gPage[gPageNum[j][k]].setAnimation(vAlphaAnimation);
				vAlphaAnimation.startNow();
			}
		});
		//應用動畫事件
		for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) for (int k=0;k<=gPageOrder[j];k++) gPage[gPageNum[j][k]].setAnimation(mTop2BottomAnim);
		for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) for (int k=0;k<=gPageOrder[j];k++) gPage[gPageNum[j][k]].startAnimation(mTop2BottomAnim);
	}
	/**
	 * Reveals every card of rank pChooseNumber held by active players, fades it to 0.3 alpha and
	 * then drops it from the hand. The game ends here if only one player still has cards.
	 */
	private void ClearNumberProcess(final int pChooseNumber) {
		//清除所選號碼的撲克牌
		//-----設定暫存陣列
		List vClearInfoList=new ArrayList();
		//-----配置超出畫面外隱藏
		Animation mTop2BottomAnim = new AlphaAnimation(1.0f, 0.3f);								
		mTop2BottomAnim.setDuration(1000);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---撥放音效
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//----初始配置(實際隱藏與移除)
				Iterator it=vClearInfoList.iterator();
				while (it.hasNext()) {
					Map map=(Map)it.next();
					int puser=Integer.parseInt(map.get("user").toString());
					int pindex=Integer.parseInt(map.get("index").toString());
					// The card is moved just past the right edge of the screen before it is
					// hidden.
					gPage[gPageNum[puser][pindex]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth+10, 1));
					gPage[gPageNum[puser][pindex]].setVisibility(View.GONE);
					// The throw flag lets ReturnNumberProcess find this card id again later.
					gPageNumThrowFlag[gPageNum[puser][pindex]]=true;
					//----移除撲克牌
					gPageNum[puser][pindex]=-1;
					//----更新玩家手牌
					RefreshPlayerPages(puser);
				}
				//---間接處理
				//----是否只剩下一人
				if (IsOnlyOneHasCards()) {
					gameOverBeforeProcess();
				} else {
					//----出牌後地位移轉
					//-----記錄此號碼已丟出的張數
					gNumberThrowCnt[pChooseNumber]=4;
					//-----移動目前玩家
					showOrHidePlayer(gPlayer,false);
					//-----輪到下一收
					SwitchUserAfter(GetNextPlayer(gPlayer));
				}
			}
		});
		//----所有未出完牌的玩家
		for (int i=0;i<4;i++)
		if (gCompletePlayer[i]==0) {
			for (int j=0;j<=gPageOrder[i];j++) {
				// Ids above 51 are never matched against a number.
				if (gPageNum[i][j]<=51)
					if (gPageNum[i][j]%13==pChooseNumber)
					{
						//----記錄於向量
						Map vMap=new HashMap();
						vMap.put("user", i);
						vMap.put("index", j);
						vClearInfoList.add(vMap);
						//----設定撲克牌圖形
						setViewPokerCardBitmap(gPage[gPageNum[i][j]],gPageNum[i][j]/13,gPageNum[i][j]%13,false);
						//----記錄為真面朝上
						gPageDisplay[gPageNum[i][j]]=true;
						gPage[gPageNum[i][j]].setAnimation(mTop2BottomAnim);
					}
			}
		}
		// This one start runs every card view that was given the shared animation through
		// setAnimation.
		mTop2BottomAnim.startNow();
	}
	/**
	 * Deals the thrown cards of pChooseNumber back one at a time. It starts with the current
	 * player and follows GetNextPlayer, skipping players who have finished. Player 0 gets them
	 * face up and the others face down.
	 */
	private void ReturnNumberProcess(int pChooseNumber) {
		//丟出的號碼發回玩家
        Animation mTop2BottomAnim = new AlphaAnimation(0.0f,1.0f);
		mTop2BottomAnim.setDuration(1000);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---切換撲克牌撥放音效
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//---自動檢查相同號碼
				ShowFunctionDescImage("check_same_num",null);
			}
		});
		//---所有丟出去的牌
		//---從目前玩家開始
		int vPlayer=gPlayer;
		// The loop ends only when the counter reaches 0. The counter drops only when an active
		// player receives a card.
		while (gNumberThrowCnt[pChooseNumber]>0) {
			if (gCompletePlayer[vPlayer]==0) {
				//----取得撲克牌編號
				for (int h=0;h<4;h++)
					if (gPageNumThrowFlag[h*13+pChooseNumber]==true) {
						//-----手牌總數(回合)+1
						gPageOrder[vPlayer]++;
						//-----記錄於暫存陣列
						gPageNum[vPlayer][gPageOrder[vPlayer]]=h*13+pChooseNumber;
						//-----撲克牌回復旗標
						gPageNumThrowFlag[h*13+pChooseNumber]=false;
						// Copies are taken in suit order, and the first flagged id is
						// h*13+pChooseNumber. With rank 4, suit 2 gives id 30.
						break;
					}
				// gPageOrder was just increased, so this index is the new last slot. For example,
				// order 4 becomes 5 and the label later reads 6.
				gPage[gPageNum[vPlayer][gPageOrder[vPlayer]]].setVisibility(View.VISIBLE);
				//-----設定撲克牌圖形
				if (vPlayer==0) {
					if (!gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]) {
						//-----真面顯示
						setViewPokerCardBitmap(gPage[gPageNum[vPlayer][gPageOrder[vPlayer]]],
								gPageNum[vPlayer][gPageOrder[vPlayer]]/13,
								gPageNum[vPlayer][gPageOrder[vPlayer]]%13,false);
						//-----紀錄為真面朝上
						gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]=true;
					}
				} else {
					//-----背面顯示
					if (gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]) {
						//-----撲克牌偏好設定
						if (PokerCard.gUserCardType<24)
							//-----撲克牌偏好:內建背景圖形
							setViewPokerCardBackground(gPageNum[vPlayer][gPageOrder[vPlayer]],PokerCard.gCardBackgroundBitmap);										//----撲克牌偏好:內建背景圖形
						else if (PokerCard.gCardBackgroundBitmap!=null)
							//-----撲克牌偏好:背景圖形
							setViewPokerCardBackground(gPageNum[vPlayer][gPageOrder[vPlayer]],PokerCard.gCardBackgroundBitmap);					//----撲克牌偏好:背景圖形
						else if (PokerCard.gCustomFileBitmap!=null)
							//-----撲克牌偏好:自訂背景圖形
							setViewPokerCardBackground(gPageNum[vPlayer][gPageOrder[vPlayer]],PokerCard.gCustomFileBitmap);							//----撲克牌偏好:自訂背景圖形
						//-----紀錄為背面朝上
						gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]=false;
					}
				}
				//-----套用動畫
				gPage[gPageNum[vPlayer][gPageOrder[vPlayer]]].setAnimation(mTop2BottomAnim);
				//----剩餘號碼
				gNumberThrowCnt[pChooseNumber]--;
			}
			//---輪到下一收
			vPlayer=GetNextPlayer(vPlayer);
		}
		//---間接處理
		for (int i=0;i<4;i++) {
			if (gCompletePlayer[i]==0) {
				// Counts and layout are refreshed only after all returned cards are placed, so
				// each hand is sorted once.
				gFaceOrderNum[i].setText(""+(gPageOrder[i]+1));
				//----排序
				SortUserPokerCards(i);
				//----配置初始位置
				for (int j=0;j<=gPageOrder[i];j++)
					if (gPageNum[i][j]!=-1) {
						pageInitLocation(i,j);
						gPage[gPageNum[i][j]].bringToFront();
					}
			}
		}
		mTop2BottomAnim.startNow();
	};

	/**
	 * Player 0 only gets the down arrow, and hiding player 0 changes nothing here. Players 1 to 3
	 * also get an enlarged, shadowed face, which pShowHighlight false restores.
	 */
	private void showOrHidePlayer(int pPlayer, boolean pShowHighlight) {
		// The arrow is 32 scaled by px, e.g. 48x48 at px 1.5.
		int lArrowWidth = (int)(32*px);
		int lArrowHeight = (int)(32*px);

		if (pPlayer == 0) {
			if (pShowHighlight) {
				gCurrentPlayerArrow.setVisibility(View.VISIBLE);
				gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
				gCurrentPlayerArrow.setLayoutParams(
						ViewProcess.setRelativeLayoutParams(
								lArrowWidth,
								lArrowHeight,
								(int)(gAvailableWidth/2.0F-lArrowWidth/2.0F),
								gUserPlayerArrowY)
				);
			}
		} else {
			if (!pShowHighlight) {
				// Restores the stored size, position and plain bitmap, undoing the shadow image
				// set while highlighted.
				gFace[pPlayer].setLayoutParams(
						ViewProcess.setRelativeLayoutParams(
								gFaceSize[pPlayer][0],
								gFaceSize[pPlayer][1],
								gFaceLoc[pPlayer][0],
								gFaceLoc[pPlayer][1])
				);
				gFace[pPlayer].setImageBitmap(gFaceBitmap[pPlayer]); // Change to normal view
			} else {
				// Player icon
				int lIncreaseSize = 24;
				// Grows the face by 24 raw pixels, not scaled by px, and shifts it up-left by half
				// that to keep it centred. For example, 100x100 at (50,50) becomes 124x124 at
				// (38,38).
				gFace[pPlayer].setLayoutParams(
						ViewProcess.setRelativeLayoutParams(
								gFaceSize[pPlayer][0] + lIncreaseSize,
								gFaceSize[pPlayer][1] + lIncreaseSize,
								gFaceLoc[pPlayer][0] - lIncreaseSize / 2,
								gFaceLoc[pPlayer][1] - lIncreaseSize / 2)
				);
				ShadowImage.generateShadow(gFace[pPlayer], 20, Color.BLUE); // Change to highlight view

				// Arrow icon
				gCurrentPlayerArrow.setVisibility(View.VISIBLE);
				if (pPlayer == 1) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
					// The arrow sits left of the right-hand cards with a 5*px gap. With width
					// 1080, card width 100 and px 2, x = 1080-100-10-64 = 906.
					gCurrentPlayerArrow.setLayoutParams(
							ViewProcess.setRelativeLayoutParams(
									lArrowWidth,
									lArrowHeight,
									(int) (gAvailableWidth - gComputerCardWidth - 5 * px - lArrowWidth),
									(int) (gAvailableHeight / 2.0F - lArrowHeight / 2.0F))
					);
				} else if (pPlayer == 2) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
					// Placed just below the top cards with a 5*px gap.
					gCurrentPlayerArrow.setLayoutParams(
							ViewProcess.setRelativeLayoutParams(
									lArrowWidth,
									lArrowHeight,
									(int) (gAvailableWidth / 2.0F - lArrowWidth / 2.0F),
									(int) (gComputerCardHeight + 5 * px))
					);
				} else if (pPlayer == 3) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
					// Placed just right of the left-hand cards with a 5*px gap.
					gCurrentPlayerArrow.setLayoutParams(
							ViewProcess.setRelativeLayoutParams(
									lArrowWidth,
									lArrowHeight,
									(int) (gComputerCardWidth + 5 * px),
									(int) (gAvailableHeight / 2.0F - lArrowHeight / 2.0F))
					);
				}
			}
		}
	}

	// Turtle type list
	private void myChooseTurtleType() {
		ArrayList<PrizeIconItem> lIconList = new ArrayList<>();

		Drawable lIconImage;
		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[0]),
						lIconImage,
						1,
						gChooseTurtleType == 0 ? 1 : 0));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker_original));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[1]),
						lIconImage,
						1,
						gChooseTurtleType == 1 ? 1 : 0));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker3));
		// The last argument is -1 while the type's flag is 0. Otherwise it is 1 for the current
		// type and 0 for the rest.
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[2]),
						lIconImage,
						1,
						gTurtleTypeIsPigFlag[0] == 0 ? -1 : (gChooseTurtleType == 2 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker4));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[3]),
						lIconImage,
						1,
						gTurtleTypeIsDogFlag[0] == 0 ? -1 : (gChooseTurtleType == 3 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker5));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[4]),
						lIconImage,
						1,
						gTurtleTypeIsCowFlag[0] == 0 ? -1 : (gChooseTurtleType == 4 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker6));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[5]),
						lIconImage,
						1,
						gTurtleTypeIsSheepFlag[0] == 0 ? -1 : (gChooseTurtleType == 5 ? 1 : 0)));

		// Positions 6 to 9 map to Ghost2, Ghost3, Ghost1 and Ghost4 in that order. The click
		// handler uses the same mapping, so both must change together.
		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost2));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[6]),
						lIconImage,
						1,
						gTurtleTypeIsGhost2Flag[0] == 0 ? -1 : (gChooseTurtleType == 6 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost3));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[7]),
						lIconImage,
						1,
						gTurtleTypeIsGhost3Flag[0] == 0 ? -1 : (gChooseTurtleType == 7 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[8]),
						lIconImage,
						1,
						gTurtleTypeIsGhost1Flag[0] == 0 ? -1 : (gChooseTurtleType == 8 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost_loader));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[9]),
						lIconImage,
						1,
						gTurtleTypeIsGhost4Flag[0] == 0 ? -1 : (gChooseTurtleType == 9 ? 1 : 0)));

		// Item 10 has no icon. It is open when the app is paid or its flag is set.
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[gTurtleTypeCustomIndex]),
						null,
						1,
						(gAppPayment || gTurtleTypeCustomFlag[0] != 0) ? (gChooseTurtleType == 10 ? 1 : 0) : -1));

		ad = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.menu_turtle_type))
				.setAdapter(
						new PrizeIconListDialogAdapter(
								this,
								android.R.layout.select_dialog_item,
								lIconList,
								0),
						new DialogInterface.OnClickListener() {
							// which is the list position and equals the turtle type number. Types
							// 0 and 1 need no unlock.
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									prizeTurtleTypeSingleProcess(null, 0, 0, true);
								} else if (which == 1) {
									prizeTurtleTypeSingleProcess(null, 1, 0, true);
								} else if (which == 2) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsPigFlag,
											2,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 3) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsDogFlag,
											3,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 4) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsCowFlag,
											4,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 5) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsSheepFlag,
											5,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 6) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost2Flag,
											6,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 7) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost3Flag,
											7,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 8) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost1Flag,
											8,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 9) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost4Flag,
											9,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 10) {
									// Item 10 costs gDefineTurtleUnlockScore, while the others
									// cost gGeneralUnlockScore.
									prizeTurtleTypeSingleProcess(
											gTurtleTypeCustomFlag,
											10,
											GameRule.gDefineTurtleUnlockScore,
											true);
								}
							}
						}
				)
				.create();

		// Set on the window before show() so the animation applies on opening.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	// Prize process
	private void prizeTurtleTypeSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, final boolean pIsFree) {
		// Selects at once, spending no score, in three cases: item 10 in the paid app, a type with
		// no flag array (items 0 and 1), or a flag that is already non-zero.
		if (gAppPayment && pSelectedItem == 10
				|| pValue == null
				|| pValue[0] != 0) {
			// On this path item 10 changes only the picture, and gChooseTurtleType keeps its old
			// value.
			if (pSelectedItem != 10) {
				gChooseTurtleType = pSelectedItem;
			}
			changeTurtlePicture(pSelectedItem);
			if (ad != null) {
				ad.dismiss();
			}
		} else if (gCurrentScore >= pPrizeNum) {
			AlertDialog dialog = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange))
					.setMessage(
							Html.fromHtml(
									getString(R.string.message_prize_unlock)
											.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
											.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
											.replaceAll("\n", "<br>")))
					.setPositiveButton(
							getString(R.string.button_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// Confirming spends the price, sets the flag, selects the
									// type, refreshes the title and closes the type list held in
									// ad.
									gCurrentScore -= pPrizeNum;
									pValue[0] = 1;
									gChooseTurtleType = pSelectedItem;
									changeTurtlePicture(pSelectedItem);
									showTitle();
									ad.dismiss();
								}
							})
					.setNegativeButton(
							getString(R.string.button_cancel),
							new DialogInterface.OnClickListener() {
								// Cancel spends nothing and leaves the selection as it was.
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							})
					.create();
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			dialog.show();
			// Runs after show(), since an AlertDialog creates its buttons only when shown.
			CommonDialog.setDialogButtonImage(cts, dialog);
		} else {
			// The score is below the price, so the dialog only reports the shortfall and nothing
			// changes.
			AlertDialog dialog = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange))
					.setMessage(
							Html.fromHtml(
									getString(R.string.message_prize_can_not_unlock)
											.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
											.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
											.replaceAll("\n", "<br>")))
					.setPositiveButton(
							getString(R.string.button_understand),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							})
					.create();
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			dialog.show();
		}
	}

    // 選取環保烏龜圖片
    private void changeTurtlePicture(int pType) {
        View chooseTurtleLayout;
        View.OnClickListener mChooseCustomTurtleTypeListener;
        DialogInterface.OnClickListener mChooseCustomTurtleTypeClickListener;
        DialogInterface.OnCancelListener mChooseCustomTurtleTypeCancelListener;

        switch (pType) {
            case gTurtleTypeCustomIndex:    // 自己圈選烏龜圖片
                chooseTurtleLayout = LayoutInflater.from(this).inflate(R.layout.change_turtle_photo,null);
                turtleImage = (ImageView) chooseTurtleLayout.findViewById(R.id.turtleImage);
                // Showing the current mark lets OK be pressed again without choosing a new style.
                if (PokerCard.gTurtleCustomMarkBitmap != null) {
                    turtleImage.setImageBitmap(PokerCard.gTurtleCustomMarkBitmap);
                    gTurtleCustomMarkBitmapTemp = PokerCard.gTurtleCustomMarkBitmap;
                    gTurtleCustomMarkTypeTemp = gTurtleCustomMarkType;
                }

                mChooseCustomTurtleTypeListener = new View.OnClickListener() {  // 選取自訂的烏龜圖片
                    @Override
                    public void onClick(View view) {
                        FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),PokerCard.TURTLE_PHOTO_CHOOSE);
                    }
                };
                turtleImage.setOnClickListener(mChooseCustomTurtleTypeListener);

                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_1)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 1;
                        // Each style rebuilds from the temporary original at its own size and
                        // refreshes the preview. Style numbers 1 to 14 match the cases in
                        // generateTurtleMarkBitmap.
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_2)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 2;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_3)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 3;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_4)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 4;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_5)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 5;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_6)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 6;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_7)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 7;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_8)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 8;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_9)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 9;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_10)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 10;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_11)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 11;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_12)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 12;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_13)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 13;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });
                ((ImageView) chooseTurtleLayout.findViewById(R.id.mark_style_14)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gTurtleCustomMarkTypeTemp = 14;
                        gTurtleCustomMarkBitmapTemp = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmapTemp,0,0,gTurtleCustomMarkTypeTemp,turtleImage);
                    }
                });

                mChooseCustomTurtleTypeClickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK commits only when a marked bitmap exists, either from a style click
                        // or from the existing mark preloaded when the dialog opened.
                        if (gTurtleCustomMarkBitmapTemp != null) {   // 有選取圖片

                            gChooseTurtleType = gTurtleTypeCustomIndex;    // 使用自訂環保烏龜
                            gTurtleCustomMarkType = gTurtleCustomMarkTypeTemp;     // 記錄點選哪種方框設定
                            gTurtleCustomOriginalBitmap = gTurtleCustomOriginalBitmapTemp; // 記錄點選哪張的圖片
                            PokerCard.gTurtleCustomMarkBitmap = gTurtleCustomMarkBitmapTemp;    // 記錄圖框後的圖片
                            // Index 52 is the turtle card: for x = 4 and y = 0 the effect index
                            // x*13+y is 4*13+0 = 52, the same slot that setViewPokerCardBitmap is
                            // called with below.
                            if (gPageDisplay[52]) {  // 是否顯示在螢幕上的環保烏龜
                                // 設定此環保烏龜
                                setViewPokerCardBitmap(gPage[52],4,0,false);
                            }

                            // 紀錄目前選取使用者自訂圖片且套用環保烏龜圖框設定
                            dbPreferenceAdapter dbAdapter = new dbPreferenceAdapter(getBaseContext(),gPreferenceDB,null,gVersion);
                            // Deleting before inserting leaves exactly one row with pic_seq -21.
                            // The stored picture is the unmarked original; the mark style is kept
                            // separately in gTurtleCustomMarkType.
                            dbAdapter.deleteCutomPic("pic_seq = -21");
                            dbAdapter.insertCutomPic(-21, gTurtleCustomOriginalBitmap);
                        }
                    }
                };

                mChooseCustomTurtleTypeCancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        // Back or outside-tap discards a picture and mark that were picked but
                        // not confirmed, so the next opening starts from the committed ones.
                        gTurtleCustomOriginalBitmapTemp = gTurtleCustomOriginalBitmap;
                        gTurtleCustomMarkBitmapTemp = PokerCard.gTurtleCustomMarkBitmap;
                    }
                };

                new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.menu_turtle_type_custom))
                        .setView(chooseTurtleLayout)
                        .setPositiveButton(getString(R.string.button_ok), mChooseCustomTurtleTypeClickListener)
                        .setNegativeButton(getString(R.string.button_cancel),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Cancel discards the unconfirmed picture and mark in the same
                                // way as the cancel listener.
                                gTurtleCustomOriginalBitmapTemp = gTurtleCustomOriginalBitmap;
                                gTurtleCustomMarkBitmapTemp = PokerCard.gTurtleCustomMarkBitmap;
                            }
                        })
                        .setOnCancelListener(mChooseCustomTurtleTypeCancelListener).show();

                break;
            // Other turtle types need no dialog; the on-screen turtle card, if shown, is just
            // redrawn.
            default:    // 其他烏龜類型: 重新顯示畫面上的環保烏龜
                if (gPageDisplay[52]) {
                    setViewPokerCardBitmap(gPage[52],4,0,false);
                }
                break;
        }
    }

    // 產生環保烏龜形象圖案
    private Bitmap generateTurtleMarkBitmap(final Bitmap turtleOriginalBitmap, final int width, final int height, final int markType, final ImageView turtleImage) {
        Bitmap srcBitmap;       // 環保烏龜的原始圖片
        Bitmap markBitmap;      // 框住烏龜的方框圖案
        Bitmap turtleMarkBitmap = null;  // 框住烏龜圖案的圖檔

        // 確認是否已選取圖片
        if (turtleOriginalBitmap == null) {
            // 顯示對話框
            baseModel.showDialog(cts,getString(R.string.dialog_title_info),getString(R.string.message_custom_choose_pic_first));
            // A null result is stored into gTurtleCustomMarkBitmapTemp by the style buttons, and
            // the OK button then does nothing.
            return null;
        }

        try {
            // 確認圖片類型
            int turtleMarkType = R.drawable.mark_circle;

            // A markType outside 1 to 14 keeps the default circle.
            switch (markType) {
                case 1:
                    turtleMarkType = R.drawable.mark_circle;
                    break;
                case 2:
                    turtleMarkType = R.drawable.mark_circle2;
                    break;
                case 3:
                    turtleMarkType = R.drawable.mark_rectangle;
                    break;
                case 4:
                    turtleMarkType = R.drawable.mark_maple;
                    break;
                case 5:
                    turtleMarkType = R.drawable.mark_star;
                    break;
                case 6:
                    turtleMarkType = R.drawable.mark_star2;
                    break;
                case 7:
                    turtleMarkType = R.drawable.mark_rectangle2;
                    break;
                case 8:
                    turtleMarkType = R.drawable.mark_circle3;
                    break;
                case 9:
                    turtleMarkType = R.drawable.mark_circle_angle;
                    break;
                case 10:
                    turtleMarkType = R.drawable.mark_circle_dinosaur;
                    break;
                case 11:
                    turtleMarkType = R.drawable.mark_circle_moon;
                    break;
                case 12:
                    turtleMarkType = R.drawable.mark_rectangle_angle;
                    break;
                case 13:
                    turtleMarkType = R.drawable.mark_rectangle_dinosaur;
                    break;
                case 14:
                    turtleMarkType = R.drawable.mark_rectangle_moon;
                    break;
            }

            // 產生預覽圖
            if ((width == 0) || (height == 0)) {  // 沒有指定寬高
                srcBitmap = Bitmap.createBitmap(turtleOriginalBitmap);
            }
            else {
                srcBitmap = Bitmap.createScaledBitmap(turtleOriginalBitmap,width,height,true);
            }
            // Width and height each fall back to the original size on their own. Every caller here
            // passes 0,0, so the mark and the result always match the original's size.
            markBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),turtleMarkType), (width == 0) ? turtleOriginalBitmap.getWidth() : width, (height == 0) ? turtleOriginalBitmap.getHeight() : height, true);

            // 進行圖片結合處理 (原始烏龜圖 + 框選圖)
            turtleMarkBitmap = Bitmap.createBitmap((width == 0) ? turtleOriginalBitmap.getWidth() : width, (height == 0) ? turtleOriginalBitmap.getHeight() : height, Bitmap.Config.ARGB_8888);
            Canvas markCanvas = new Canvas(turtleMarkBitmap);
            Paint mPaint = new Paint();
            // With MULTIPLY, the result alpha is the mark alpha times the photo alpha, and each
            // colour is multiplied the same way. So the photo survives only where the mark is
            // opaque, tinted by the mark's colour, and is cleared where the mark is transparent.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

            // 畫上原圖與框選圖
            markCanvas.drawBitmap(srcBitmap,1,1,null);
            markCanvas.drawBitmap(markBitmap,1,1,mPaint);

            if (turtleImage != null) {
                turtleImage.setImageBitmap(turtleMarkBitmap);
            }
        }
        catch (Exception ex) {
            // 不處理錯誤
            return null;
        }

        return turtleMarkBitmap;
    }

    // 顯示是否需重新啟動程式
    private void myShowRefreshDialog() {
        final AlertDialog alertDialog;

        // 建立 Dialog
        alertDialog = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.label_restart_dialog))
            .setMessage(getString(R.string.message_restart_dialog))
            .setPositiveButton(getString(R.string.label_restart_dialog_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 1 means restart was chosen. Dismissing the dialog without a button
                        // leaves the previous value.
                        gVoteDialogStatus = 1;
                    }
                })
            .setNegativeButton(getString(R.string.label_restart_dialog_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 0 means restart was declined.
                        gVoteDialogStatus = 0;
                    }
                })
            .create();

        // The animation is set on the window attributes before show() so the first appearance uses
        // it.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        alertDialog.show();
    }

    // 設定撲克牌圖片
    private void setViewPokerCardBitmap(ImageView imageView, int x, int y, boolean customMode) {
        setViewPokerCardBitmap(imageView,x,y,customMode,false);
    }

    @SuppressWarnings("deprecation")
    private void setViewPokerCardBitmap(ImageView imageView, int x, int y, boolean customMode, boolean setImage) {
        Bitmap setBitmap;
        boolean tmpIsNull = true;
        int tmpTurtleType;

        try {
            // customMode draws from the custom file bitmap instead of the built-in card type.
            if(!customMode)
                setBitmap = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType,PokerCard.gUserCardStyle,PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas, x, y,gChooseTurtleType,getBaseContext());
            else
                setBitmap = PokerCard.getPokerCardBitmap(PokerCard.gCustomFileBitmap,null,PokerCard.gUserCardStyle,PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas, x, y,getBaseContext());

            // The animated turtle applies only to the turtle row (x >= 4), its first entry (y ==
            // 0), and types 6 to 9. The type maps to a file index by subtracting 6, so 6 gives 0
            // and 9 gives 3, and gTurtleAnimateFileName needs at least four entries. The static
            // bitmap goes in the background and Glide loads the asset over it. This branch counts
            // as success even when setBitmap is null.
            if (( x >= 4) && (y == 0) && (gChooseTurtleType > 5) && (gChooseTurtleType < 10)) {   // 4號起是烏龜圖示,0第一組,動畫烏龜
                tmpTurtleType = gChooseTurtleType - 6;

                imageView.setBackground(new BitmapDrawable(getResources(),setBitmap));
                Uri tmpUri = Uri.parse("file:///android_asset/" + gTurtleAnimateFileName[tmpTurtleType]);
                Glide.with(cts).load(tmpUri).into(imageView);
                tmpIsNull = false;
            }
            else {
                tmpIsNull = (setBitmap == null);

                // With setImage false the bitmap becomes the background and the card's effect is
                // applied. With setImage true it becomes the foreground image and no effect is
                // set.
                if (!setImage) {
                    // 設定背景圖案
                    imageView.setBackground(new BitmapDrawable(getResources(), setBitmap));

                    // 進行動畫效果檢測與設定
                    ShowAnimationEffect(imageView,PokerCard.gUserChooseCardEffect[x*13+y]);
                } else {
                    imageView.setImageBitmap(setBitmap);
                }
            }
        }
        catch (OutOfMemoryError OOMError) {
            tmpIsNull = true;
        }

        // Only the first failure saves preferences and shows the return-home message, and clearing
        // gFirstOomError keeps later failures silent. A null bitmap triggers this just like
        // OutOfMemoryError does.
        if (tmpIsNull && gFirstOomError) {
            gFirstOomError = false;
            savePreference();
            CommonDialog.AppWillBeReturnHome(this,gAskCloseFlag,getString(R.string.message_oom_error_for_pokercard));
            return;
        }
    }

    // 設定撲克牌圖片成為View背景
    private void setViewPokerCardBackground(int x,final Bitmap setBitmap) {
        // Clearing the background first stops an earlier background from showing behind the fitted
        // image.
        gPage[x].setBackground(null);
        gPage[x].setScaleType(ImageView.ScaleType.FIT_CENTER);
        gPage[x].setImageBitmap(setBitmap);
    }

    // 選取撲克牌解析度
    private void myChooseCardResolution() {
        boolean tmpFlag;
        View cardSampleLayout;

        // 試著顯示範例圖
        cardSampleLayout = LayoutInflater.from(this).inflate(R.layout.card_resolution_layout,null);

        // 暫存原來的設定
        tmpFlag = PokerCard.gCardHighResolutionFlag;

        // 高解析度範例
        PokerCard.gCardHighResolutionFlag = true;
        ((ImageView)cardSampleLayout.findViewById(R.id.resolutionHighImage)).setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType,PokerCard.gUserCardStyle,PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,getBaseContext()));

        // 低解析度範例
        PokerCard.gCardHighResolutionFlag = false;
        ((ImageView)cardSampleLayout.findViewById(R.id.resolutionLowImage)).setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType,PokerCard.gUserCardStyle,PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,getBaseContext()));

        // 還原原來的設定
        PokerCard.gCardHighResolutionFlag = tmpFlag;

        // 選取高解析度按鈕
        cardSampleLayout.findViewById(R.id.resolutionHigh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before changeCardPicture so the cards redraw at the chosen
                // resolution.
                PokerCard.gCardHighResolutionFlag = true;

                // 設定撲克牌圖片
                changeCardPicture(PokerCard.gUserChooseCardType,PokerCard.gCustomFileSeq);

                // card圓角
                gViewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int radius;

                        // The radius is read each time an outline is computed, not when the
                        // provider is created. With px = 2 this gives 16 pixels at high resolution
                        // and 20 at low.
                        radius = PokerCard.gCardHighResolutionFlag ? PokerCard.gHighResolutionRound : PokerCard.gLowResolutionRound;
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (int) ((float) radius * px));
                    }
                };

                // Every gPage entry must be non-null here.
                for(int i=0;i<gPage.length;i++)
                    gPage[i].setOutlineProvider(gViewOutlineProvider);
            }
        });

        // 選取低解析度按鈕
        cardSampleLayout.findViewById(R.id.resolutionLow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before changeCardPicture so the cards redraw at the chosen
                // resolution.
                PokerCard.gCardHighResolutionFlag = false;

                // 設定撲克牌圖片
                changeCardPicture(PokerCard.gUserChooseCardType,PokerCard.gCustomFileSeq);

                // card圓角
                gViewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int radius;

                        // Same radius rule as the high-resolution button: 8 or 10, scaled by px.
                        radius = PokerCard.gCardHighResolutionFlag ? PokerCard.gHighResolutionRound : PokerCard.gLowResolutionRound;
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (int) ((float) radius * px));
                    }
                };

                // Every gPage entry must be non-null here.
                for(int i=0;i<gPage.length;i++)
                    gPage[i].setOutlineProvider(gViewOutlineProvider);
            }
        });

        // 啟動對話框
        ad = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.menu_card_resolution))
            .setView(cardSampleLayout)
            .setNegativeButton(getString(R.string.button_cancel),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            })
            .create();

        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        // Near-zero dimming keeps the cards behind the dialog visible while the resolution
        // changes.
        ad.getWindow().setDimAmount(0.05f);
        ad.show();
    }

    /************************ User Choose Card Type Dialog *************************/
    //--------------------------------------------------------------------
    //            Func: Choose Card Type By User                          
    //            In  : -                          
    //            Out : -
    //--------------------------------------------------------------------
    private void myChooseCardType() {
        // Item order is the display order, and position n shows gUserChooseCardTypeStr[n] with
        // type n as its check target. The list always holds 26 entries, types 0 to 25.
        ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();

        // 1. Rand card
        String text = getString(PokerCard.gUserChooseCardTypeStr[0]);
        // enLock is 1 for every item built here. Locking is carried by checkFlag instead.
        int enLock=1;
        // A check flag of 1 marks the type currently in use and 0 marks an unlocked type that is
        // not in use. When gUserChooseCardType is in 0..25 and that type is unlocked, exactly one
        // item gets 1.
        int checkFlag=(PokerCard.gUserChooseCardType==0)?1:0;
        // The random type has no single look, so it gets no sample picture.
        Drawable drawable=null;
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));
        
         // 2. Yellow card type
        text = getString(PokerCard.gUserChooseCardTypeStr[1]);
        enLock=1;
        checkFlag=(PokerCard.gUserChooseCardType==1)?1:0;
        // The sample drawable index is one less than the card type number, because the random type
        // (0) has no sample. Yellow is type 1 and uses sample 0, and Dubai 03 is type 24 and uses
        // sample 23. Adding or reordering a type means shifting both numbers together.
        drawable=PokerCard.getPokerCardSampleDrawable(0,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 3. Blue card type
         text = getString(PokerCard.gUserChooseCardTypeStr[2]);
        enLock=1;
        checkFlag=(PokerCard.gUserChooseCardType==2)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(1,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 4. Pink card type
        text = getString(PokerCard.gUserChooseCardTypeStr[3]);
        enLock=1;
        checkFlag=(PokerCard.gUserChooseCardType==3)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(2,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 5. Original card type
        text = getString(PokerCard.gUserChooseCardTypeStr[4]);
        enLock=1;
        checkFlag=(PokerCard.gUserChooseCardType==4)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(3,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // From here on a check flag of -1 marks a card type that is still locked
         // 6. Chinese New Year
         text = getString(PokerCard.gUserChooseCardTypeStr[5]);
        enLock=1;
        // Three states feed the adapter: -1 when gCardTypeNewYearFlag[0] is 0 (locked), 1 when it
        // is unlocked and type 5 is the current choice, and 0 otherwise. The lock test comes
        // first, so a locked type is never shown as checked, even if gUserChooseCardType is 5.
        checkFlag=(PokerCard.gCardTypeNewYearFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==5)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(4,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 7. sea
         text = getString(PokerCard.gUserChooseCardTypeStr[6]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeSeaFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==6)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(5,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 8. Snow
         text = getString(PokerCard.gUserChooseCardTypeStr[7]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeSnowFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==7)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(6,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 9.Earth
         text = getString(PokerCard.gUserChooseCardTypeStr[8]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeEarthFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==8)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(7,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 10. Galaxy
         text = getString(PokerCard.gUserChooseCardTypeStr[9]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeGalaxyFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==9)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(8,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 11. Flower
         text = getString(PokerCard.gUserChooseCardTypeStr[10]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeFlowerFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==10)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(9,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 12. Sunflower
         text = getString(PokerCard.gUserChooseCardTypeStr[11]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeSunflowerFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==11)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(10,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 13. Dandelion
         text = getString(PokerCard.gUserChooseCardTypeStr[12]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeDandelionFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==12)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(11,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 14. Waterdroplet
         text = getString(PokerCard.gUserChooseCardTypeStr[13]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeWaterdropletFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==13)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(12,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 15. Night
         text = getString(PokerCard.gUserChooseCardTypeStr[14]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeNightFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==14)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(13,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 16. Light 1
         text = getString(PokerCard.gUserChooseCardTypeStr[15]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeLight1Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==15)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(14,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 17. Light 2
         text = getString(PokerCard.gUserChooseCardTypeStr[16]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeLight2Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==16)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(15,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 18. Taipei 101
         text = getString(PokerCard.gUserChooseCardTypeStr[17]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeTaipei101Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==17)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(16,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 19. Tower
         text = getString(PokerCard.gUserChooseCardTypeStr[18]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeTowerFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==18)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(17,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 20. Balloon
         text = getString(PokerCard.gUserChooseCardTypeStr[19]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeBalloonFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==19)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(18,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 21. Hot Balloon
         text = getString(PokerCard.gUserChooseCardTypeStr[20]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeHotBalloonFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==20)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(19,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 22. Beach Wave
         text = getString(PokerCard.gUserChooseCardTypeStr[21]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeBeachWaveFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==21)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(20,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 23. Dubai 01
         text = getString(PokerCard.gUserChooseCardTypeStr[22]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeDubai01Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==22)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(21,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

         // 24. Dubai 02
         text = getString(PokerCard.gUserChooseCardTypeStr[23]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeDubai02Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==23)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(22,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 25. Dubai 03
         text = getString(PokerCard.gUserChooseCardTypeStr[24]);
        enLock=1;
        checkFlag=(PokerCard.gCardTypeDubai03Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==24)?1:0;
        drawable=PokerCard.getPokerCardSampleDrawable(23,PokerCard.gUserCardStyle, PokerCard.gUserCardNum,PokerCard.gUserFrontCanvas,1,getBaseContext());
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        // 26. Custom - unlocked once the app is paid
         text = getString(PokerCard.gUserChooseCardTypeStr[PokerCard.gCardTypeCustomIndex]);        
        enLock=1;
        // The custom item is the only one with two ways to unlock: either gAppPayment is true or
        // gCardTypeCustomFlag[0] is nonzero. Otherwise it shows as locked (-1). It has no sample
        // drawable.
        checkFlag=(gAppPayment || PokerCard.gCardTypeCustomFlag[0]!=0)?((PokerCard.gUserChooseCardType==25)?1:0):-1;
        // Custom has no sample image to show in the list.
        drawable=null;
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        //=== Init listener on click of items
        // The old adapter reference is dropped before 26 new sample drawables are built, so the
        // previous list can be collected first. System.gc() only requests a collection and does
        // not force one.
        gPrizeIconListDialogAdapter=null;
        System.gc(); //Garbage collection function
        gPrizeIconListDialogAdapter = new PrizeIconListDialogAdapter(             
            this, android.R.layout.select_dialog_item, items,0);
        // The list uses the same theme wrapper as the dialog builder, so rows and dialog share one
        // style.
        final ListView listview = new ListView(cts);
        listview.setAdapter(gPrizeIconListDialogAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Choose Card Type by the text of the clicked item
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The click is resolved by comparing the item's text with string resources, not by
                // position. Each gUserChooseCardTypeStr entry must therefore resolve to the same
                // text as its R.string counterpart below. An item whose text matches none of them
                // does nothing when clicked. If two resources shared the same text, only the first
                // branch would ever run.
                String text = items.get(position).text;
                if(text.equals(getString(R.string.menu_card_type_rand))) {
                    // Selecting a free type passes a null flag array and a score of 0, because
                    // there is nothing to unlock.
                    prizeCardTypeSingleProcess(null,0,0,true);  
                } else if(text.equals(getString(R.string.menu_card_type_yellow))) {
                    prizeCardTypeSingleProcess(null,1,0,true);  
                } else if(text.equals(getString(R.string.menu_card_type_blue))) {
                    prizeCardTypeSingleProcess(null,2,0,true);  
                } else if(text.equals(getString(R.string.menu_card_type_pink))) {
                    prizeCardTypeSingleProcess(null,3,0,true);  
                } else if(text.equals(getString(R.string.menu_card_type_original))) {
                    prizeCardTypeSingleProcess(null,4,0,true);   
                } else if(text.equals(getString(R.string.menu_card_type_chinese_new_year))) {
                    // From here on the callee gets the type's unlock flag array and the unlock
                    // score. The five free types above pass null and a score of 0.
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeNewYearFlag,5,GameRule.gGeneralUnlockScore,true);  
                } else if(text.equals(getString(R.string.menu_card_type_sea))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSeaFlag,6,GameRule.gGeneralUnlockScore,true);  
                } else if(text.equals(getString(R.string.menu_card_type_snow))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSnowFlag,7,GameRule.gGeneralUnlockScore,true); 
                 } else if(text.equals(getString(R.string.menu_card_type_earth))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeEarthFlag,8,GameRule.gGeneralUnlockScore,true); 
                 } else if(text.equals(getString(R.string.menu_card_type_galaxy))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeGalaxyFlag,9,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_flower))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeFlowerFlag,10,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_sunflower))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSunflowerFlag,11,GameRule.gGeneralUnlockScore,true);
                } else if(text.equals(getString(R.string.menu_card_type_dandelion))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDandelionFlag,12,GameRule.gGeneralUnlockScore,true);  
                } else if(text.equals(getString(R.string.menu_card_type_waterdroplet))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeWaterdropletFlag,13,GameRule.gGeneralUnlockScore,true);
                } else if(text.equals(getString(R.string.menu_card_type_night))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeNightFlag,14,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_light1))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeLight1Flag,15,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_light2))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeLight2Flag,16,GameRule.gGeneralUnlockScore,true);
                } else if(text.equals(getString(R.string.menu_card_type_taipei101))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeTaipei101Flag,17,GameRule.gGeneralUnlockScore,true);
                } else if(text.equals(getString(R.string.menu_card_type_tower))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeTowerFlag,18,GameRule.gGeneralUnlockScore,true);
                } else if(text.equals(getString(R.string.menu_card_type_balloon))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeBalloonFlag,19,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_hot_balloon))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeHotBalloonFlag,20,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_beach_wave))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeBeachWaveFlag,21,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_dubai01))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai01Flag,22,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_dubai02))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai02Flag,23,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_dubai03))) {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai03Flag,24,GameRule.gGeneralUnlockScore,true); 
                } else if(text.equals(getString(R.string.menu_card_type_custom))) {
                    // Custom uses gDefinePictureUnlockScore instead of gGeneralUnlockScore, so it
                    // has its own unlock cost.
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag,25,GameRule.gDefinePictureUnlockScore,true);  
                }
            }
        });

        AlertDialog dialog =
        new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.menu_card_type2))
            .setView(listview)
            .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })            
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            })
            .create();

        // The dialog is shown before myChooseDialogSetup runs, so the setup works on a dialog that
        // already exists on screen. ad keeps a reference to it for the rest of the activity.
        dialog.show();
        ad = dialog; 
        myChooseDialogSetup(ad);
    }

    /**
     * Builds and shows a dialog that lists the random option and nineteen card styles. Each style
     * row has its sample, the current choice is marked, and locked styles are flagged.
     */
    private void myChooseCardStyle() {
        // -1 marks a locked style, 1 the selected one, 0 any other
        int u;

        // The click listener reads iconItems again, so the list must stay effectively final and
        // keep the same order as the dialog rows.
        ArrayList<PrizeIconItem> iconItems = new ArrayList<>();
        // The list position equals the style id. Row 0 has no sample, and each row i from 1 to 19
        // shows sample i-1 while comparing gUserChooseCardStyle with i. For example, row 4 shows
        // sample 3 and is marked when the chosen style is 4.
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[0]), null, 1, (PokerCard.gUserChooseCardStyle == 0) ? 1 : 0));
        Drawable DrawableCard1 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 0, PokerCard.gUserCardNum,
             PokerCard.gUserFrontCanvas, 2, getBaseContext());
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[1]), DrawableCard1, 1, (PokerCard.gUserChooseCardStyle == 1) ? 1 : 0));
        Drawable DrawableCard2 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 1, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[2]), DrawableCard2, 1, (PokerCard.gUserChooseCardStyle == 2) ? 1 : 0));
        Drawable DrawableCard3 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 2, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        // From here on every row can be locked. Only element 0 of its flag array is read, and
        // while that element is 0 the row stays at -1 even if it is the chosen style.
        u = (PokerCard.gCardStyleFireFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 3) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[3]), DrawableCard3, 1, u));
        Drawable DrawableCard4 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 3, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleSnowFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 4) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[4]), DrawableCard4, 1, u));
        Drawable DrawableCard5 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 4, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleMarbleFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 5) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[5]), DrawableCard5, 1, u));
        Drawable DrawableCard6 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 5, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStylePaperFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 6) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[6]), DrawableCard6, 1, u));
        Drawable DrawableCard7 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 6, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleMetalFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 7) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[7]), DrawableCard7, 1, u));
        Drawable DrawableCard8 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleBigFlatFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 8) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[8]), DrawableCard8, 1, u));
        Drawable DrawableCard9 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 8, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleLightFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 9) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[9]), DrawableCard9, 1, u));
        Drawable DrawableCard10 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 9, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleBigLightFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 10) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[10]), DrawableCard10, 1, u));
        Drawable DrawableCard11 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 10, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleBubbleFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 11) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[11]), DrawableCard11, 1, u));
        Drawable DrawableCard12 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 11, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleInlayFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 12) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[12]), DrawableCard12, 1, u));
        Drawable DrawableCard13 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 12, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleBeauty1Flag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 13) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[13]), DrawableCard13, 1, u));
        Drawable DrawableCard14 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 13, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleBeauty2Flag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 14) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[14]), DrawableCard14, 1, u));
        Drawable DrawableCard15 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 14, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleBeautyBig1Flag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 15) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[15]), DrawableCard15, 1, u));
        Drawable DrawableCard16 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 15, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleBeautyBig2Flag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 16)? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[16]), DrawableCard16, 1, u));
        Drawable DrawableCard17 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 16, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleSmallInlayFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 17) ? 1 : 0);
        // When gCardHighResolutionFlag is set, rows 17 and 18 get the _h labels, which is why
        // their click branches accept two strings each. Note that stereoscopic_h selects style 18
        // here, not style 2.
        iconItems.add(new PrizeIconItem(getString((PokerCard.gCardHighResolutionFlag) ? R.string.menu_card_style_small_inlay_h :
            PokerCard.gUserChooseCardStyleStr[17]), DrawableCard17, 1, u));
        Drawable DrawableCard18 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 17, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleSmallLightFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 18) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString((PokerCard.gCardHighResolutionFlag) ? R.string.menu_card_style_stereoscopic_h :
            PokerCard.gUserChooseCardStyleStr[18]), DrawableCard18, 1, u));
        Drawable DrawableCard19 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 18, PokerCard.gUserCardNum,
            PokerCard.gUserFrontCanvas, 2, getBaseContext());
        u = (PokerCard.gCardStyleOriginalFlag[0] == 0) ? -1 : ((PokerCard.gUserChooseCardStyle == 19) ? 1 : 0);
        iconItems.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[19]), DrawableCard19, 1, u));

        // Releasing the adapter from an earlier opening lets it and the items it was built with be
        // reclaimed before the new one is made. System.gc() is only a request to the runtime.
        gPrizeIconListDialogAdapter = null;
        System.gc();
        gPrizeIconListDialogAdapter =
            new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, iconItems, 0);
        // The ListView is built with the themed wrapper cts, the same as the dialog builder, so
        // the rows follow the dialog's theme. The adapter gets the activity itself.
        ListView listView = new ListView(cts);
        listView.setAdapter(gPrizeIconListDialogAdapter);
        // Nothing in this listener dismisses ad.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The arguments follow the rows. Rows 0 to 2 are never locked, so they pass no
                // flag array and a score of 0. Every other row passes its own flag array, its
                // position as the style id, and GameRule.gGeneralUnlockScore.
                String str = iconItems.get(position).text;
                // Rows are matched by label text, not by position. Every label must equal exactly
                // one of these strings, and a label that matches none makes the click do nothing.
                if (str.equals(getString(R.string.menu_card_type_rand))) {
                    //rand
                    prizeCardStyleSingleProcess(null, 0, 0, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_flat))) {
                    //flat
                    prizeCardStyleSingleProcess(null,1, 0, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_stereoscopic))) {
                    //stereoscopic
                    prizeCardStyleSingleProcess(null,2, 0, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_fire))) {
                    //fire
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleFireFlag,3, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_snow))) {
                    //snow
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleSnowFlag,4, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_marble))) {
                    //marble
                  prizeCardStyleSingleProcess(PokerCard.gCardStyleMarbleFlag,5, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_paper))) {
                    //paper
                    prizeCardStyleSingleProcess(PokerCard.gCardStylePaperFlag,6, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_metal))) {
                    //metal
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleMetalFlag,7, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_big_flat))) {
                    //big flat
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleBigFlatFlag,8, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_light))) {
                    //light
                   prizeCardStyleSingleProcess(PokerCard.gCardStyleLightFlag,9, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_big_light))) {
                    //Big light
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleBigLightFlag,10, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_bubble))) {
                    //bubble
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleBubbleFlag,11, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_inlay))) {
                    //inlay
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleInlayFlag,12, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_beauty1))) {
                    //beauty 1
                     prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty1Flag,13, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_beauty2))) {
                    //beauty 2
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty2Flag,14, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_beauty_big1))) {
                    //beauty big 1
                   prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig1Flag,15, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_beauty_big2))) {
                 //beauty big 2
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig2Flag,16, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_small_inlay)) ||
                    str.equals(getString(R.string.menu_card_style_small_inlay_h))) {
                //small inlay
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallInlayFlag,17, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_small_light)) ||
                    str.equals(getString(R.string.menu_card_style_stereoscopic_h))) {
                //small light
                     prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallLightFlag,18, GameRule.gGeneralUnlockScore, true);
                }
                else
                if (str.equals(getString(R.string.menu_card_style_original))) {
                //original
                    prizeCardStyleSingleProcess(PokerCard.gCardStyleOriginalFlag,19, GameRule.gGeneralUnlockScore, true);
                }
            }
        });

        // The negative button and a cancel both just close the dialog. Neither one changes
        // gUserChooseCardStyle here.
        ad = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.menu_card_style2))
            .setView(listView)
            .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            }).create();

        // Keep the setup call after show(), because an AlertDialog creates its buttons only when
        // it is first shown.
        ad.show();
        myChooseDialogSetup(ad);
    }

    /**
     * Shows one row for the random option plus 25 card-number styles, each with a sample card
     * drawn in the user's current type, style and front canvas. The row state is -1 when the
     * style's flag is 0, 1 for the current choice, and 0 otherwise. Picking a row hands its flag
     * array, card number and unlock score to prizeCardNumSingleProcess.
     */
    private void myChooseCardNum(){	 
		ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();    	
    	// The random row has no sample image and no flag. Its state is 1 when it is the current
    	// choice and 0 otherwise, so it is never -1.
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[0]), null, 1, (PokerCard.gUserChooseCardNum == 0)?1:0));
    	// The sample index runs one behind the list position, because position 0 is the random
    	// row, which has no image. For example, the Roman row at position 5 is drawn from sample
    	// index 4, and the last row at position 25 uses index 24.
    	Drawable dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	// The state is -1 whenever the style's flag holds 0 in element [0], and that test comes
    	// before the selection test. So a style with a zero flag never shows as selected, even if
    	// gUserChooseCardNum equals its position. Every later row follows the same pattern with
    	// its own flag array.
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[1]), dw, 1, (0 == PokerCard.gCardNumBlackRedFlag[0])?-1:(PokerCard.gUserChooseCardNum == 1)?1:0));
    	dw = 
        		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 1, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[2]), dw, 1, (0 == PokerCard.gCardNumBlackRedLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 2)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 2, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[3]), dw, 1, (0 == PokerCard.gCardNumBluePinkLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 3)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 3, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[4]), dw, 1, (0 == PokerCard.gCardNumBlueRedLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 4)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 4, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[5]), dw, 1, (0 == PokerCard.gCardNumBluePinkRomanFlag[0])?-1:(PokerCard.gUserChooseCardNum == 5)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 5, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[6]), dw, 1, (0 == PokerCard.gCardNumBluePinkCandyFlag[0])?-1:(PokerCard.gUserChooseCardNum == 6)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 6, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[7]), dw, 1, (0 == PokerCard.gCardNumBluePinkSugarFlag[0])?-1:(PokerCard.gUserChooseCardNum == 7)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 7, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[8]), dw, 1, (0 == PokerCard.gCardNumBluePinkBitmapFlag[0])?-1:(PokerCard.gUserChooseCardNum == 8)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[9]), dw, 1, (0 == PokerCard.gCardNumWhiteFlag[0])?-1:(PokerCard.gUserChooseCardNum == 9)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 9, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[10]), dw, 1, (0 == PokerCard.gCardNumBlackFlag[0])?-1:(PokerCard.gUserChooseCardNum == 10)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 10, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[11]), dw, 1, (0 == PokerCard.gCardNumBlueLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 11)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 11, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[12]), dw, 1, (0 == PokerCard.gCardNumPinkLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 12)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 12, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[13]), dw, 1, (0 == PokerCard.gCardNumRedLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 13)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 13, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[14]), dw, 1, (0 == PokerCard.gCardNumGreenLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 14)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 14, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[15]), dw, 1, (0 == PokerCard.gCardNumBlackYellowLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 15)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 15, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[16]), dw, 1, (0 == PokerCard.gCardNumBlackCyanLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 16)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 16, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[17]), dw, 1, (0 == PokerCard.gCardNumBlackGreenLightFlag[0])?-1:(PokerCard.gUserChooseCardNum == 17)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 17, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[18]), dw, 1, (0 == PokerCard.gCardNumBlueLightRomanFlag[0])?-1:(PokerCard.gUserChooseCardNum == 18)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 18, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[19]), dw, 1, (0 == PokerCard.gCardNumPinkLightRomanFlag[0])?-1:(PokerCard.gUserChooseCardNum == 19)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 19, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[20]), dw, 1, (0 == PokerCard.gCardNumBlueLightCandyFlag[0])?-1:(PokerCard.gUserChooseCardNum == 20)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 20, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[21]), dw, 1, (0 == PokerCard.gCardNumPinkLightCandyFlag[0])?-1:(PokerCard.gUserChooseCardNum == 21)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 21, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[22]), dw, 1, (0 == PokerCard.gCardNumBlueLightBitmapFlag[0])?-1:(PokerCard.gUserChooseCardNum == 22)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 22, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[23]), dw, 1, (0 == PokerCard.gCardNumPinkLightBitmapFlag[0])?-1:(PokerCard.gUserChooseCardNum == 23)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 23, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[24]), dw, 1, (0 == PokerCard.gCardNumBlueLightSugarFlag[0])?-1:(PokerCard.gUserChooseCardNum == 24)?1:0));
    	dw = 
    		PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 24, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());
    	items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[25]), dw, 1, (0 == PokerCard.gCardNumPinkLightSugarFlag[0])?-1:(PokerCard.gUserChooseCardNum == 25)?1:0));

	    // The old adapter is dropped before the new one is built, so its drawables are no longer
	    // referenced. System.gc() is only a request and may do nothing.
	    gPrizeIconListDialogAdapter = null;
		System.gc();
		gPrizeIconListDialogAdapter = new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0);
		// The list is built on the themed wrapper, so cts must already be set before this method
		// runs.
		ListView lv = new ListView(cts);
		lv.setAdapter(gPrizeIconListDialogAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowid){
                // The list must stay in the same order the adapter was built with, since the
                // clicked position indexes straight into it.
                String sel = items.get(position).text;
                // Rows are matched by their displayed text, not by position. Each string in
                // gUserChooseCardNumStr must therefore resolve to exactly the text of the R.string
                // tested here, or the click does nothing. If two rows had the same text, only the
                // first matching branch would ever run.
                if (sel.equals(getString(R.string.menu_card_type_rand))) {
                	// Random (0) and white (9) pass no flag array and a score of 0. Every other
                	// row passes its own flag array together with GameRule.gGeneralUnlockScore.
                	prizeCardNumSingleProcess(null, 0, 0, true);
                } else if (sel.equals(getString(R.string.menu_card_num_black_red))) {
                	// Each call passes a card number equal to the row's list position. Keep the
                	// two in step when adding or reordering rows.
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedFlag, 1, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_black_red_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedLightFlag, 2, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_pink_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkLightFlag, 3, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_red_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlueRedLightFlag, 4, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_pink_roman))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkRomanFlag, 5, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_pink_canday))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkCandyFlag, 6, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_pink_sugar))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkSugarFlag, 7, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_pink_bitmap))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkBitmapFlag, 8, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_white))) {
                	prizeCardNumSingleProcess(null, 9, 0, true);
                } else if (sel.equals(getString(R.string.menu_card_num_black))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlackFlag, 10, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightFlag, 11, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_pink_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightFlag, 12, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_red_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumRedLightFlag, 13, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_green_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumGreenLightFlag, 14, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_black_yellow_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlackYellowLightFlag, 15, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_black_cyan_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlackCyanLightFlag, 16, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_black_green_light))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlackGreenLightFlag, 17, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_light_roman))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightRomanFlag, 18, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_pink_light_roman))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightRomanFlag, 19, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_light_candy))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightCandyFlag, 20, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_pink_light_candy))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightCandyFlag, 21, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_light_bitmap))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightBitmapFlag, 22, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_pink_light_bitmap))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightBitmapFlag, 23, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_blue_light_sugar))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightSugarFlag, 24, GameRule.gGeneralUnlockScore, true);
                } else if (sel.equals(getString(R.string.menu_card_num_pink_light_sugar))) {
                	prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightSugarFlag, 25, GameRule.gGeneralUnlockScore, true);
                }           
                return;
            }
        });		

		ad = new AlertDialog.Builder(cts)
    	.setTitle(getString(R.string.menu_card_num2))
    	.setView(lv)
    	.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}})
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
			}
		}).create();
    	ad.show();  
    	// The setup runs after show(), so the dialog's views already exist when it receives the
    	// dialog.
    	myChooseDialogSetup(ad); 
    }

    // 卡式設定的Dialog大小WindowManager.LayoutParams
    private void myChooseDialogSetup(AlertDialog tDialog){
        Window tThisWindow = tDialog.getWindow();
        // 設定背景透明度
        tThisWindow.setDimAmount((float) 0.1);
        WindowManager.LayoutParams Params = tThisWindow.getAttributes();
        // 設定Dialog 出現動畫
        Params.windowAnimations = R.style.DialogAnimations_Default;
        // With Gravity.END, x is an offset from the end edge. A 1080-wide screen gives width 972
        // and x 54, a 5% margin at the end. The height leaves room for one player card row.
        Params.gravity = Gravity.END | Gravity.TOP;
        Params.width = (int)((float)gScreenWidth*0.9f);
        Params.height = gAvailableHeight-gPersonCardHeight;
        Params.x = (int)((float)gScreenWidth*0.05f);
        // The top offset is 10 units scaled by px.
        Params.y = (int)(10 * px);
        tThisWindow.setAttributes(Params);
    }

    /**
     * Builds the card effect dialog: four suit samples plus thirteen number buttons, with apply
     * and disable actions.
     */
    private void myChooseCardEffect() {
        View tDialogLayout = LayoutInflater.from(this).inflate(R.layout.card_effect_layout, null);
        ImageView[] sampleViews = new ImageView[4];
        sampleViews[0] = tDialogLayout.findViewById(R.id.card_style_flower);
        sampleViews[0].setOutlineProvider(gViewOutlineProvider);
        sampleViews[0].setClipToOutline(true);
        sampleViews[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowEffectStyleSample(v,sampleViews,0);
            }
        });
        sampleViews[1] = tDialogLayout.findViewById(R.id.card_style_diamond);
        sampleViews[1].setOutlineProvider(gViewOutlineProvider);
        sampleViews[1].setClipToOutline(true);
        sampleViews[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowEffectStyleSample(v,sampleViews,1);
            }
        });
        sampleViews[2] = tDialogLayout.findViewById(R.id.card_style_heart);
        sampleViews[2].setOutlineProvider(gViewOutlineProvider);
        sampleViews[2].setClipToOutline(true);
        sampleViews[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowEffectStyleSample(v,sampleViews,2);
            }
        });
        sampleViews[3] = tDialogLayout.findViewById(R.id.card_style_spade);
        sampleViews[3].setOutlineProvider(gViewOutlineProvider);
        sampleViews[3].setClipToOutline(true);
        sampleViews[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowEffectStyleSample(v,sampleViews,3);
            }
        });
        tDialogLayout.findViewById(R.id.card_num_a).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,0);}});
        tDialogLayout.findViewById(R.id.card_num_2).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,1);}});
        tDialogLayout.findViewById(R.id.card_num_3).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,2);}});
        tDialogLayout.findViewById(R.id.card_num_4).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,3);}});
        tDialogLayout.findViewById(R.id.card_num_5).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,4);}});
        tDialogLayout.findViewById(R.id.card_num_6).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,5);}});
        tDialogLayout.findViewById(R.id.card_num_7).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,6);}});
        tDialogLayout.findViewById(R.id.card_num_8).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,7);}});
        tDialogLayout.findViewById(R.id.card_num_9).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,8);}});
        tDialogLayout.findViewById(R.id.card_num_10).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,9);}});
        tDialogLayout.findViewById(R.id.card_num_j).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,10);}});
        tDialogLayout.findViewById(R.id.card_num_q).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,11);}});
        tDialogLayout.findViewById(R.id.card_num_k).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {ShowEffectNumSample(sampleViews,12);}});
        // 啟動時維持上次最後設定
        if (gCardEffectIndex == null) gCardEffectIndex = new int[4];
        if (gCardEffectOldIndex == null) gCardEffectOldIndex = new int[4];
        // The dialog opens on number A (0) with the first suit sample enlarged.
        ShowEffectNumSample(sampleViews,0);
        ShowEffectStyleSample(sampleViews[0],sampleViews,0);

        GridView glv = tDialogLayout.findViewById(R.id.card_effect_grid);
        CardEffectSampleAdapter CardEffectSampleAdatpter = new CardEffectSampleAdapter(sampleViews);
        // 設定GridView的資料來源
        glv.setAdapter(CardEffectSampleAdatpter);
        ad = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.menu_card_effect).replace(" ",""))
                .setView(tDialogLayout)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.label_card_effect_apply), null) // 因為沒給button new 一個onclick
                .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    // Disable throws away unapplied edits by copying the saved indexes back over
                    // the pending ones.
                    public void onClick(DialogInterface dialog, int id) {for (int ii=0;ii<4;ii++) {gCardEffectIndex[ii] = gCardEffectOldIndex[ii];}}
                })
                .create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
        // 為了要改變Dialog的button 要改成同一種文字大小 顏色 圖案及大小
        CommonDialog.setDialogButtonImage(cts,ad);
        // The positive listener is attached only after show(), because getButton is null before
        // then. Set this way, it replaces the builder's default, so the dialog stays open after
        // applying and can keep being edited.
        Button btnPositive = ad.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { ApplyCardEffect(null,-1);}
        });
    }
    // 顯示該數字的撲克牌
    private void ShowEffectNumSample(ImageView[] pShowImageAll,int pChangeToNum){
        // Pending edits must be settled before the number changes. They go through
        // ApplyCardEffect, which charges or reverts them and then reopens this method with the new
        // number, so edits are never carried over to another card.
        if (GetApplyCardEffectCount() > 0) {
            // 權充yes no dialog
            ApplyCardEffect(pShowImageAll,pChangeToNum);
        } else {
            gCardEffectNum = pChangeToNum;
            for (int tCardStyle=0; tCardStyle<4; tCardStyle++) {
                setViewPokerCardBitmap(pShowImageAll[tCardStyle], tCardStyle, gCardEffectNum, false);
            }
            // 取出與顯示 gCardEffectOldIndex gCardEffectIndex
            for (int tCardStyle=0; tCardStyle<4; tCardStyle++) {
                // Effects are stored per card at suit * 13 + number, so suit 2 with number 10 (J)
                // is slot 36. gPageDisplay and gPage use the same index. A value of 0 or below
                // counts as no effect, and the edit state for both arrays is reset to 0.
                if (PokerCard.gUserChooseCardEffect[tCardStyle * 13 + gCardEffectNum] > 0) {
                    gCardEffectIndex[tCardStyle] = PokerCard.gUserChooseCardEffect[tCardStyle * 13 + gCardEffectNum];
                    gCardEffectOldIndex[tCardStyle] = PokerCard.gUserChooseCardEffect[tCardStyle * 13 + gCardEffectNum];
                } else {
                    gCardEffectIndex[tCardStyle] = 0;
                    gCardEffectOldIndex[tCardStyle] = 0;
                }
            }
        }
    }
    /**
     * Marks the style v as chosen and enlarges only that sample view.
     */
    private void ShowEffectStyleSample(View v, ImageView[] sampleViews, int pCardStyle) {
        gCardEffectStyle = pCardStyle;
        for (int ii=0; ii < 4; ii++) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) sampleViews[ii].getLayoutParams();
            // The selected sample is drawn 20% larger. A card width of 100 becomes 120, and the
            // cast truncates after the multiply.
            param.width = (int) (v == sampleViews[ii] ? gPersonCardWidth*1.2f : gPersonCardWidth);
            param.height = (int) (v == sampleViews[ii] ? gPersonCardHeight*1.2f : gPersonCardHeight);
            sampleViews[ii].setLayoutParams(param);
        }
    }
    /**
     * Counts the suits whose pending effect differs from the saved one for the current number. 0
     * means there is nothing to apply.
     */
    private int GetApplyCardEffectCount(){
        int tCount=0;
        for (int ii=0;ii<4;ii++) {
            if (gCardEffectIndex[ii] != gCardEffectOldIndex[ii]) tCount++;
        }
        return tCount;
    }
    /**
     * Counts the pending changes that set a suit back to 0 (no effect). These changes are never
     * charged for.
     */
    private int GetApplyCardZeroEffectCount(){
        int tCount=0;
        for (int ii=0;ii<4;ii++) {
            if (gCardEffectIndex[ii] != gCardEffectOldIndex[ii] && gCardEffectIndex[ii]==0) tCount++;
        }
        return tCount;
    }
    // 套用該數字顯示撲克牌
    private void ApplyCardEffect(ImageView[] pShowImageAll,int pChangeToNum){
        int tChangeCount = GetApplyCardEffectCount();
        int tChange2Zero = GetApplyCardZeroEffectCount();
        // Clearing effects is always free, as is everything when gAppPayment is set: if every
        // pending change sets a suit back to 0, nothing is charged. Otherwise only the changes to
        // a non-zero effect cost score, so with 3 changes, one of them to 0, the price is 2 *
        // GameRule.gCardEffectApplyScore.
        if (gAppPayment || (tChangeCount >0 && tChangeCount == tChange2Zero)) {
            dbPreferenceAdapter dbPreferenceItem = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
            for (int ii=0;ii<4;ii++) {
                if (gCardEffectIndex[ii] != gCardEffectOldIndex[ii]) {
                    PokerCard.gUserChooseCardEffect[ii*13+gCardEffectNum] = gCardEffectIndex[ii];
                    dbPreferenceItem.writePokerEffectSetup(ii*13+gCardEffectNum,gCardEffectIndex[ii],PokerCard.gCardEffectAlign[gCardEffectIndex[ii]]);
                    if (gPageDisplay[ii*13+gCardEffectNum]) {
                        ShowAnimationEffect(gPage[ii*13+gCardEffectNum],gCardEffectIndex[ii]);
                    }
                    gCardEffectOldIndex[ii] = gCardEffectIndex[ii];
                }
            }
            dbPreferenceItem.close();
            // A null view array or a number of -1 means the call came from the apply button, so a
            // confirmation is shown. Otherwise it was a number switch, which continues to the new
            // number.
            if (pShowImageAll != null && pChangeToNum != -1) {
                ShowEffectNumSample(pShowImageAll,pChangeToNum);
            } else {
                CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_ok), 0L);
            }
        } else if (tChangeCount > 0) {
            if (gCurrentScore >= GameRule.gCardEffectApplyScore*(tChangeCount-tChange2Zero)) {
                AlertDialog dialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.title_card_effect_apply))
                        .setMessage(Html.fromHtml(getString(R.string.message_card_effect_apply,tChangeCount-tChange2Zero,GameRule.gCardEffectApplyScore,gCurrentScore,GameRule.gCardEffectApplyScore*(tChangeCount-tChange2Zero))))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The price is counted again when OK is pressed rather than taken
                                // from the outer counts. The deduction is made before
                                // savePreference and showTitle run, so both see the new score.
                                gCurrentScore -= GameRule.gCardEffectApplyScore*(GetApplyCardEffectCount()-GetApplyCardZeroEffectCount());
                                dbPreferenceAdapter dbPreferenceItem = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                                for (int ii=0;ii<4;ii++) {
                                    if (gCardEffectIndex[ii] != -1) {
                                        PokerCard.gUserChooseCardEffect[ii*13+gCardEffectNum] = gCardEffectIndex[ii];
                                        dbPreferenceItem.writePokerEffectSetup(ii*13+gCardEffectNum,gCardEffectIndex[ii],PokerCard.gCardEffectAlign[gCardEffectIndex[ii]]);
                                        if (gPageDisplay[ii*13+gCardEffectNum]) {
                                            ShowAnimationEffect(gPage[ii*13+gCardEffectNum],gCardEffectIndex[ii]);
                                        }
                                        gCardEffectOldIndex[ii] = gCardEffectIndex[ii];
                                    }
                                }
                                savePreference(dbPreferenceItem,false);
                                dbPreferenceItem.close();
                                showTitle();
                                if (pShowImageAll != null && pChangeToNum != -1) {
                                    ShowEffectNumSample(pShowImageAll,pChangeToNum);
                                } else {
                                    CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_ok), 0L);
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel reverts the pending edits only when a number switch is in
                                // progress. From the apply button, the edits stay pending in the
                                // dialog.
                                if (pShowImageAll != null && pChangeToNum != -1) {
                                    for (int tCardStyle=0;tCardStyle<4;tCardStyle++) {
                                        gCardEffectIndex[tCardStyle] = gCardEffectOldIndex[tCardStyle];
                                    }
                                    ShowEffectNumSample(pShowImageAll,pChangeToNum);
                                }
                            }
                        })
                        .create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
                // 為了要改變Dialog的button 要改成同一種文字大小 顏色 圖案及大小
                CommonDialog.setDialogButtonImage(cts,dialog);
            } else {
                    AlertDialog dialog = new AlertDialog.Builder(cts)
                            .setTitle(getString(R.string.title_card_effect_apply))
                            .setMessage(Html.fromHtml(getString(R.string.message_card_effect_apply_not_enough,tChangeCount-tChange2Zero,GameRule.gCardEffectApplyScore,gCurrentScore,GameRule.gCardEffectApplyScore*(tChangeCount-tChange2Zero))))
                            .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (pShowImageAll != null && pChangeToNum != -1) {
                                        for (int tCardStyle=0;tCardStyle<4;tCardStyle++) {
                                            gCardEffectIndex[tCardStyle] = gCardEffectOldIndex[tCardStyle];
                                        }
                                        ShowEffectNumSample(pShowImageAll,pChangeToNum);
                                    }
                                }
                            })
                            .create();
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                    dialog.show();
                }
        } else {
            // 未做任何效果的動作
            if (pShowImageAll == null || pChangeToNum == -1) {
                CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_none), 0L);
            }
        }
    }
    /** Show animation effect on certain view **/
    private void ShowAnimationEffect(ImageView pImageView, int pEffectIndex) {
        // An index past the align table falls back to align 2 (fitCenter) and does not read out of
        // range.
        if (pEffectIndex < PokerCard.gCardEffectAlign.length) {
            ShowAnimationEffect(pImageView,pEffectIndex,PokerCard.gCardEffectAlign[pEffectIndex]);
        } else {
            ShowAnimationEffect(pImageView,pEffectIndex,2); // 定位 ImageView.ScaleType.FIT_CENTER
        }
    }

    private void ShowAnimationEffect(ImageView pImageView,int pEffectIndex,int pAlign) {
        if (pImageView == null) return;

        // Effect 0 means no effect, so the image is cleared. Align values outside 0..3 leave the
        // current scale type unchanged.
        if (pEffectIndex > 0) {
            switch (pAlign) {
                case 0:  // android:scaleType="centerCrop"
                    pImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 1:  // android:scaleType="fitStart"
                    pImageView.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 2:  // android:scaleType="fitCenter"
                    pImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 3:  // android:scaleType="fitEnd"
                    pImageView.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
            }
            Uri uri = Uri.parse("file:///android_asset/" + PokerCard.gCardEffect[pEffectIndex]);
            Glide.with(cts).load(uri).into(pImageView);
        } else {
            pImageView.setImageBitmap(null);
        }
    }
    /**
     * Shows the front-canvas chooser and applies the choice to the card pictures.
     */
    private void myChooseCardStyleFrontCanvas() {
        ArrayList<PrizeIconItem> list = new ArrayList<>();
        // The last argument marks the current choice with 1. Entry 0 (random) has no sample image,
        // and entries 1 and 2 preview canvas 0 and 1.
        list.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]),null,1,PokerCard.gUserChooseFrontCanvas==0?1:0));
        Drawable dr0 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,7,PokerCard.gUserCardNum,0,3,getBaseContext());
        list.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[1]),dr0,1,PokerCard.gUserChooseFrontCanvas==1?1:0));
        Drawable dr1 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,7,PokerCard.gUserCardNum,1,3,getBaseContext());
        list.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[2]),dr1,1,PokerCard.gUserChooseFrontCanvas==2?1:0));
        ad = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.menu_card_front))
                .setAdapter(new PrizeIconListDialogAdapter(this,android.R.layout.select_dialog_item,list,0),
                        new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    PokerCard.gUserChooseFrontCanvas = id;
                                    if (PokerCard.gUserChooseFrontCanvas == 0) {
                                        // Choice 0 picks a canvas at random. 2.0 * random() is in
                                        // [0, 2), so the cast gives 0 or 1.
                                        PokerCard.gUserFrontCanvas = (int) (0+2.0*Math.random());
                                    } else {
                                        // Choices 1 and 2 map to canvas 0 and 1, one below the
                                        // list position.
                                        PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas-1;
                                    }
                                    changeCardPicture(PokerCard.gUserChooseCardType,PokerCard.gCustomFileSeq);
                                    ad.dismiss();
                                }
                            })
                .create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }
    // 取得自訂圖卡的序號清單
    private void getCustomPictureSequenceList(List<Integer> tSourceList) {
        // The list is cleared first, so a table with no rows leaves it empty. Only pic_seq values
        // above 0 are returned, in ascending order.
        tSourceList.clear();
        dbPreferenceAdapter dbPreferenceItem = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
        Cursor cursor = dbPreferenceItem.select("select pic_seq " +
                " from preferenceSetupCustomPic" +
                " where pic_seq > 0" +
                " order by pic_seq");
        // The count check is needed because the do-while reads a row before testing moveToNext,
        // which an empty cursor does not have.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                tSourceList.add(cursor.getInt(cursor.getColumnIndexOrThrow("pic_seq")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbPreferenceItem.close();
    }

   private void prizeCardTypeSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pShow)
   {
      AlertDialog vAlertDialog;
      String vMessage;

      // pValue is a one-element lock flag that the caller shares: 0 is locked, 1 is unlocked. Paid
      // users skip the lock check for item 25 only. A null pValue counts as unlocked and goes
      // straight to applying the selection.
      if ((!gAppPayment || pSelectedItem != 25) && pValue != null && pValue[0] == 0)
      {
  	      if ( gCurrentScore >= pPrizeNum ) 
  	      {
  		      vMessage = getString(R.string.message_prize_unlock);
  		      // The "xxx" and "yyy" placeholders become the current score in blue and the prize
  		      // cost in red. Newlines become <br> because Html.fromHtml does not keep plain line
  		      // breaks.
  		      vMessage = vMessage.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>");
  		      vMessage = vMessage.replace("yyy", "<font color='#FF0000'>" + pPrizeNum  + "</font>");
  		      vMessage = vMessage.replaceAll("\n", "<br>");
                    
  	        	vAlertDialog = new AlertDialog.Builder(cts)
  	           .setTitle(getString(R.string.label_title_prize_exchange))
  	           .setMessage(Html.fromHtml(vMessage))
  	           .setPositiveButton(getString(R.string.button_ok),
  	        		   new DialogInterface.OnClickListener()
  	            {
  	                public void onClick(DialogInterface dialog, int whichButton)
                    {
  	                	// Writing 1 into the shared array keeps the prize unlocked for the caller
  	                	// after this dialog closes.
  	                	gCurrentScore -= pPrizeNum;
  	                	pValue[0] = 1;
  	                	if ( gPrizeIconListDialogAdapter != null )
                        {
  	                		// The old selection's icon is cleared before gUserChooseCardType is
  	                		// overwritten, because this call reads the old value.
  	                		gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType,0);
        	           		gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem,1);
  	                	}
        	            if ( pSelectedItem != PokerCard.gCardTypeCustomIndex )
        	            {
        	            	PokerCard.gUserChooseCardType = pSelectedItem;
        	            	// Menu items are offset by one from card types, because item 0 is the
        	            	// random choice. Item 25 keeps the previous type here.
        	            	PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
        	            }
        	            // Runs whether or not pShow is set. For item 25 this opens the custom
        	            // picture chooser.
        	            changeCardPicture(pSelectedItem, -1);
        	            showTitle();
                    }
  	            })
  	           .setNegativeButton(getString(R.string.button_cancel),
  	        		   new DialogInterface.OnClickListener()
  	            {
  	                public void onClick(DialogInterface dialog, int whichButton)
                    {
  	                }
  	            })
  	           .create();
  	    	
  	        vAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;

  	        vAlertDialog.show();
  	        
  	        
  	        // Runs after show(), because an AlertDialog's buttons are only built once it is shown.
  	        CommonDialog.setDialogButtonImage(cts, vAlertDialog);

  	      }
  	      else
  	      {
  		      vMessage = getString(R.string.message_prize_can_not_unlock);
  		      vMessage = vMessage.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>");
  		      vMessage = vMessage.replace("yyy", "<font color='#FF0000'>" + pPrizeNum  + "</font>");
  		      vMessage = vMessage.replaceAll("\n", "<br>");
                    
  	        	vAlertDialog = new AlertDialog.Builder(cts)
  	           .setTitle(getString(R.string.label_title_prize_exchange))
  	           .setMessage(Html.fromHtml(vMessage))
  	           .setPositiveButton(getString(R.string.button_understand),
  	        		   new DialogInterface.OnClickListener()
  	            {
  	                public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
  	            })
  	        	.create();
  	    	
  	        vAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;

  	        vAlertDialog.show();
  	      }
      }
      else 
      {
  	      // Item 25 changes no card type here. With pShow set, changeCardPicture opens the custom
  	      // picture chooser.
  	      if ( pSelectedItem != PokerCard.gCardTypeCustomIndex )
  	      {
  		      if ( gPrizeIconListDialogAdapter != null )
              {
  		          gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType,0);
        	      gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem,1);
  	          }
  	        PokerCard.gUserChooseCardType = pSelectedItem;
  	      
  	        if ( PokerCard.gUserChooseCardType == 0 )
  	        {
  	        	// 隨機背景  	              
                int vCount = 0;
                boolean vGood = false;
                
                // Keeps drawing until a type is accepted. The first seven tries draw from every
                // built-in type plus every custom picture; from the eighth try on, only main types
                // are drawn. Types 0, 1 and 2 are always accepted there, so the loop ends.
                do
                {
                	vCount++;
                		                        	
                    if ( vCount < 8 )
                    {
                    	// Random frm all card
                        PokerCard.gUserCardType = (int)(Math.random() * (PokerCard.gCard.length + gPageCustomSeqList.size()));
                    }
                    else
                    {
                        // Random frm main card
                        PokerCard.gUserCardType = (int)(Math.random() * 6);
                        if (PokerCard.gUserCardType == 5)
                        {
                            PokerCard.gUserCardType = 6;
                        }
                        else if (PokerCard.gUserCardType == 4)
                        {
                        	PokerCard.gUserCardType = 5;
                        }
                    }
                    
                    if (PokerCard.gUserCardType <= 3)
                    {
                       	// Type 3 is accepted only once g_time is above 2; otherwise the loop draws
                       	// again.
                       	if ((PokerCard.gUserCardType != 3 || g_time > 2))
                        {
                        	vGood = true;
                            CardTypeTraditionStyleNumSetup();
                        }
                    }
                    else if (PokerCard.gUserCardType >= 24)
                    {
                    	// Random values from 24 up are custom pictures: 24 is the first entry of
                    	// gPageCustomSeqList, 25 the second, and so on. The list must match the
                    	// database, which is why the delete handler refreshes it.
                    	int vSection = PokerCard.gUserCardType - 24;
                    	PokerCard.gCustomFileSeq = gPageCustomSeqList.get(vSection);
                        PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                        PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                        vGood = true;
                    } 
                    else
                    {
                    	switch (PokerCard.gUserCardType)
                    	{
                    		case 4:
                    			if ( PokerCard.gCardTypeNewYearFlag[0] == 1 )
                    			{
                    				// Even when unlocked, type 4 also needs g_time above 2 and
                    				// then wins only half the draws, so it comes up less often
                    				// than other unlocked types.
                    				if ((g_time > 2) && ((int)(Math.random() * 2) == 1))
                    				{
                    		       		vGood = true;
                    		       	}
                    			}
                    			break;
                    		case 5:
                    			if ( PokerCard.gCardTypeSeaFlag[0] == 1 )
                    			{
                    		       	vGood = true;
                    			}
                    			break;
                    		case 6:
                    			if ( PokerCard.gCardTypeSnowFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 7:
                    			if ( PokerCard.gCardTypeEarthFlag[0] == 1 )
                    			{
                    				// Type 7 is accepted on only half the draws that hit it, even
                    				// when unlocked.
                    				if ((int)(Math.random() * 2) == 1)
                    				{
                    					vGood = true;
                    				}
                    			}
                    			break;
                    		case 8:
                    			if ( PokerCard.gCardTypeGalaxyFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 9:
                    			if ( PokerCard.gCardTypeFlowerFlag[0] == 1 )
                    			{
                    				// Type 9 is refused while gUserCardNum is 0.
                    				if ( PokerCard.gUserCardNum != 0 )
                    				{
                    					vGood = true;
                    				}
                    			}
                    			break;
                    		case 10:
                    			if ( PokerCard.gCardTypeSunflowerFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 11:
                    			if ( PokerCard.gCardTypeDandelionFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 12:
                    			if ( PokerCard.gCardTypeWaterdropletFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 13:
                    			if ( PokerCard.gCardTypeNightFlag[0] == 1 )
                    			{
                    		       	vGood = true;
                    			}
                    			break;
                    		case 14:
                    			if ( PokerCard.gCardTypeLight1Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    		case 15:
                    			if ( PokerCard.gCardTypeLight2Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 16:
                    			if ( PokerCard.gCardTypeTaipei101Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 17:
                    			if ( PokerCard.gCardTypeTowerFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 18:
                    			if ( PokerCard.gCardTypeBalloonFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 19:
                    			if ( PokerCard.gCardTypeHotBalloonFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 20:
                    			if ( PokerCard.gCardTypeBeachWaveFlag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 21:
                    			if ( PokerCard.gCardTypeDubai01Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 22:
                    			if ( PokerCard.gCardTypeDubai02Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                            case 23:
                    			if ( PokerCard.gCardTypeDubai03Flag[0] == 1 )
                    			{
                    				vGood = true;
                    			}
                    			break;
                    	}
                    }
                    
                } while (!vGood);
            }
            else
            {
                // A fixed choice bypasses the random acceptance rules.
                PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
               CardTypeTraditionStyleNumSetup();
            }
        }

        if ( pShow )
        {
    		changeCardPicture(pSelectedItem,-1);
        }
    }

   }

   /**
    * Only type 3 needs defaults. A style choice of 0 becomes style 18, and a number choice of 0
    * keeps gUserCardNum at 0.
    */
   private void CardTypeTraditionStyleNumSetup()
   {
	   if (PokerCard.gUserCardType == 3)
	   {
	        if ( PokerCard.gUserChooseCardStyle == 0 )
	        {
	            PokerCard.gUserCardStyle = PokerCard.gCardStyleTraditionIndex;
	        }
	        
	       if ( PokerCard.gUserChooseCardNum == 0 )
	       {    	   
	           PokerCard.gUserCardNum = PokerCard.gCardNumTraditionIndex;
	       }
       }    	   
   }
   
	/**
	 * pSeq -1 means no custom picture was given, so item 25 asks the user for one; any other pSeq
	 * loads that stored picture directly.
	 */
	private void changeCardPicture( int pSelectedItem, int pSeq )
	{
		if ( pSelectedItem != PokerCard.gCardTypeCustomIndex )	// Poker default picture
		{
		   
		   // Types below 24 are built-in backs; 24 and above are custom pictures.
		   if (PokerCard.gUserCardType < 24)
                {
                    PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this,PokerCard.gUserCardType);

                    for (int i=0; i < gPage.length; i++)
                    {
                        if (gPageDisplay[i])
                        {
                            if (gPage[i] != null)
                            {
                            	// Pages hold 13 cards per suit: index 27 is suit 2, rank 1.
                            	setViewPokerCardBitmap(gPage[i],(i/13),(i%13),false);
                            }                            
                        }
                        else
                        {
                            if (gPage[i] != null)
                            {
                            	setViewPokerCardBackground(i,PokerCard.gCardBackgroundBitmap);
                            }                            
                        }
                    }
                }
                else
                {
                	changeCardPictureWithCustom();
                }

		} 
		else	// my custom picture
		{
			if( pSeq == -1 )
			{
				dbPreferenceAdapter vdb = new dbPreferenceAdapter(this,gPreferenceDB,null,gVersion);
				
				// The count covers every row, including those with negative pic_seq, which the
				// list below leaves out.
				Cursor vCursor = vdb.select("select count(*) cnt from preferenceSetupCustomPic");		
			    vCursor.moveToFirst();
				final int vCount = vCursor.getInt(vCursor.getColumnIndexOrThrow("cnt"));     
				vCursor.close();
				vdb.close();
				
				// With no stored pictures there is nothing to list, so the image chooser opens
				// directly.
				if (vCount == 0)
				{
                    gPageCustomType = 0;
                    FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE);
				}
				else
				{
					final ArrayList<IconItemWithDelete> items = new ArrayList<IconItemWithDelete>();
					
					final IconListDialogWithDeleteAdapter iconListAdapter = new IconListDialogWithDeleteAdapter(getBaseContext()
		                  , android.R.layout.select_dialog_item, items, 0);
					// The first entry is the "new picture" action. The click handler recognises it
					// by its label text, and every other entry's text is its pic_seq.
					items.add(new IconItemWithDelete(getString(R.string.label_select_pic_new),null,null));
					
					vdb = new dbPreferenceAdapter(this,gPreferenceDB,null,gVersion);		   		
			            	    
					vCursor = vdb.select("select pic_seq, pic_image, pic_image2 " +
					   			                 " from preferenceSetupCustomPic" +
					   			                 " where pic_seq >= 0" +
					   			                 " order by pic_seq asc");
										
					if ( vCursor.getCount() > 0 )
					{    		            		            
		           		int vImageSeq = vCursor.getColumnIndex("pic_seq");
		           		int vImageColumn = vCursor.getColumnIndex("pic_image");
		           		int vImageColumn2 = vCursor.getColumnIndex("pic_image2");
		           		
		           		Bitmap vBitmap;
		        		vCursor.moveToFirst();
		        		if (vCursor != null)
		        		{
		        			do 
		        			{
		        				byte[] vImage2 = null;
		                        try
								{
		                        	byte[] vImage = vCursor.getBlob(vImageColumn);
		                        	vImage2 = vCursor.getBlob(vImageColumn2);
				        			vBitmap = PokerCard.getPokerCustomPicBitmap( vImage, vImage2);
								}
				            	catch (IllegalStateException e)
				            	{
				            		// A row whose blobs cannot be read is left out of the list.
				            		vBitmap = null;
				            	}
		                        if(vBitmap != null)
		                        {
			                        int vPictureWidthSize;

			                        // A second image doubles the preview width
			                        if (vImage2 == null)
			                        {
			                            vPictureWidthSize = (int)(64 * px);
			                        }
			                        else
			                        {
			                            vPictureWidthSize = (int)((64 * 2 * px) + 23);
			                        }
			                        
			                        vBitmap = ImageChooseStyle.Adjust(vBitmap,1,vPictureWidthSize,(int)(64 * px));
			                                                        
		                            items.add(new IconItemWithDelete(""+vCursor.getInt(vImageSeq),new BitmapDrawable(getResources(),vBitmap),
		                            		new View.OnClickListener() 
		                            		{
		                            			@SuppressWarnings("unchecked")
												public void onClick(View v) 
		                            			{			
		                            				Map<String,Object> vTag = (HashMap <String, Object>)v.getTag();
		                            				
		                            				dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(),gPreferenceDB,null,gVersion);		   		
		                            				db.deleteCutomPic("pic_seq = "+ vTag.get("id") );
		                            				db.close();
       		                                     
		           		                            // Refreshes the sequence list so random custom draws
		           		                            // cannot pick the deleted picture.
		           		                            getCustomPictureSequenceList(gPageCustomSeqList);
		                            	            
		           		                              // The tag's position must match the index in items,
		           		                              // which counts the "new picture" entry at 0.
		           		                              items.remove(Integer.parseInt(""+vTag.get("position")));
		           		                              iconListAdapter.notifyDataSetChanged();
		           		                      
		                            			}		                            			
		                            		}));
		                        }
		        			}
		        			while (vCursor.moveToNext()); 
		        		}
					}
					
					vCursor.close();
					
					vdb.close();
					
					AlertDialog dialog = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.menu_card_type_custom))
						.setAdapter(iconListAdapter, new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) 							
							{
								String item = items.get(which).text;
								
								if  (item.equals(getString(R.string.label_select_pic_new)))
								{
									// vCount is read when the dialog opens, so deleting pictures
									// in this dialog does not change the 100-picture free limit
									// until it is reopened.
									if ( gAppPayment || vCount < 100 )
									{
										gPageCustomType = 0;
                    					FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE);
                    				}
                    				else
                    				{
				                        baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
                    				}

                    			}
                    			else
                    			{
       		       				try
       		       				{
					                if (gPrizeIconListDialogAdapter != null) 
					                {
						                gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType,0);
						        		gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gCardTypeCustomIndex,1);
					                }
						                   						   
       		       					PokerCard.gUserChooseCardType = PokerCard.gCardTypeCustomIndex;
       		       					// Card type 24 sends later changeCardPicture calls to the
       		       					// custom branch.
       		       					PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
                            			
       		       					// Any failure from here on, including an unparsable item text,
       		       					// is caught and the dialog just closes.
       		       					PokerCard.gCustomFileSeq = Integer.parseInt(item);
       		       				
       		       					PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                    				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                    			
       		       					// Emptying the list lets the preview bitmaps go once the
       		       					// choice is made or the dialog is cancelled.
       		       					items.clear();
       		       					iconListAdapter.clear();                    			               
      		       					changeCardPictureWithCustom();		                     
       		       				}
       		       				catch (Exception e)
       		       				{
       		       				}
                    			}
                    		}                   		
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							public void onCancel(DialogInterface dialog) 
							{
								items.clear();
								iconListAdapter.clear();	
							}
						})						
					    .create();
					    	
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;

					dialog.show();				
				}
			}
			else
			{
				
				try
				{
					PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(this, gPreferenceDB, gVersion, pSeq);
					PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(this, gPreferenceDB, gVersion, pSeq);
	            
	            
	            	changeCardPictureWithCustom();
				}
				
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * Draws face-up pages with the custom face. Face-down pages use the custom back, or the face
	 * picture if there is no back. If both are null, face-down pages are left unchanged.
	 */
	private void changeCardPictureWithCustom()
	{
		{
            for (int i=0; i < gPage.length; i++)
            {
                if (gPageDisplay[i])
                {
                    if (gPage[i] != null)
                    {
                    	setViewPokerCardBitmap(gPage[i],(i/13),(i%13),true);
                    }                            
                }
                else
                {
                    if (gPage[i] != null)
                    {
                    	if ( PokerCard.gCardBackgroundBitmap != null )
                    	{
                        	setViewPokerCardBackground(i,PokerCard.gCardBackgroundBitmap);
                    	}
                    	else if ( PokerCard.gCustomFileBitmap != null )
                    	{
                    		setViewPokerCardBackground(i,PokerCard.gCustomFileBitmap);
                    	}
                    }                            
                }
            }
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every crop returns under UCrop.REQUEST_CROP and is told apart only by uCropType. Crop
		// errors are let through as well, so those branches must cope with no image.
		if (resultCode == this.RESULT_OK || (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR))
		{
			if (requestCode == PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
				{
					Log.i("test", "\u958b\u555f\u81ea\u8a02\u88c1\u5207");
					customImagePhotoCut(avatarUri);
				}
			}
			else if (requestCode == PokerCard.TURTLE_PHOTO_CHOOSE)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
					turtlePhotoCut(avatarUri);
			}
			else if (requestCode == PokerCard.BACKGROUND_PHOTO_CHOOSE)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
					backgroundPhotoCut(avatarUri);
			}
			else if (requestCode == PokerCard.PLAYER_PHOTO_CHOOSE)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
					playerPhotoCut(avatarUri, gClickPlayerId);
			}
			else if (requestCode == PokerCard.PHOTO_TAKE_A_PICTURE || requestCode == PokerCard.CUSTOM_IMAGE_RETURN_CUT_RESULT || (requestCode == UCrop.REQUEST_CROP && uCropType == PokerCard.CUSTOM_IMAGE_RETURN_CUT_RESULT))
			{
				try
				{
					if (data != null)
					{
						// Page types 0 and 1 store a new picture row. Higher types update the row
						// at gCustomFileSeq.
						if (gPageCustomType <= 1)
						{
							// Cleared first so the null check below reflects only this result.
							PokerCard.gCustomFileBitmap = null;
							File targetFile = FileInfo.getExternalAccessDir(this);
							if (targetFile == null)
							{
								//targetFile not exist path, cut by sdk
								Bundle extras = data.getExtras();
								if (extras != null)
									PokerCard.gCustomFileBitmap = extras.getParcelable("data");
							}
							else
								PokerCard.gCustomFileBitmap = DecodeImage.decodeFile(targetFile.getAbsolutePath() + "/.pokerTurtleImg.jpg", 0, 0);

							// When no image came back, fall back to choose type 0 and return
							// before anything is stored.
							if (PokerCard.gCustomFileBitmap == null)
							{
								PokerCard.gUserChooseCardType = 0;
								prizeCardTypeSingleProcess(null, 0, 0, false);
								baseModel.showDialog(mainProgram.this, null, getString(R.string.message_custom_not_found));
								return;
							}

							// The unrounded bitmap is saved to the database. Corners and shadow
							// are added only after the user confirms.
							PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
							dbPreferenceAdapter dbCustom = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
							dbCustom.insertCutomPic(PokerCard.gCustomFileSeq, PokerCard.gCustomFileBitmap);
							dbCustom.close();
							getCustomPictureSequenceList(gPageCustomSeqList);		//抓出自訂圖片清單

							LayoutInflater factory = LayoutInflater.from(cts);
							View pokerPicDefineView = factory.inflate(R.layout.poker_pic_define, null);
							final ImageView imgView = (ImageView)pokerPicDefineView.findViewById(R.id.poker_pic_foreground);
							imgView.setImageBitmap(PokerCard.gCustomFileBitmap);
							ImageView pokerBackground = (ImageView)pokerPicDefineView.findViewById(R.id.poker_pic_background);
							pokerBackground.setImageBitmap(PokerCard.gCustomFileBitmap);
							pokerBackground.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// Type 2 makes the next pick skip sequence allocation and
									// update the same row.
									gPageCustomType = 2;
									FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE);
									ad.dismiss();
								}
							});

							// Not cancelable: the user either confirms or taps the picture to pick
							// again.
							ad = new AlertDialog.Builder(cts).
									setTitle(getString(R.string.title_poker_define)).
									setView(pokerPicDefineView).
									setCancelable(false).
									setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface arg0, int arg1)
										{
											//幫自訂圖片加上圓角
											PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, (int)(px * PokerCard.gPokerCustomPicRound));

											//幫自訂圖片加上邊線
											PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, (int)(px * PokerCard.gPokerCustomPicShadowSize));
											PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
											changeCardPictureWithCustom();

											// The old selection's icon must be cleared before
											// gUserChooseCardType changes.
											if (gPrizeIconListDialogAdapter != null)
											{
												gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType, 0);
												gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gCardTypeCustomIndex, 1);
											}

											PokerCard.gUserChooseCardType = PokerCard.gCardTypeCustomIndex;
											// gUserCardType is always kept one below
											// gUserChooseCardType.
											PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
										}
									}).create();
							// The animation must be set before show() to apply to the opening.
							ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
							ad.show();
						}
						else
						{
							File targetFile = FileInfo.getExternalAccessDir(this);
							if (targetFile == null)
							{
								Bundle extras = data.getExtras();
								if (extras != null)
									PokerCard.gCardBackgroundBitmap = extras.getParcelable("data");
							}
							else
								PokerCard.gCardBackgroundBitmap = DecodeImage.decodeFile(targetFile.getAbsolutePath() + "/.pokerTurtleImg.jpg", 0, 0);

							dbPreferenceAdapter dbCustom = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
							// The database keeps the unrounded crop. Rounding and shadow follow
							// afterwards.
							dbCustom.updateCutomPic("pic_seq = " + PokerCard.gCustomFileSeq, null, PokerCard.gCardBackgroundBitmap);
							dbCustom.close();

							//幫自訂圖片加上圓角
							int radius = (int)(px * PokerCard.gPokerCustomPicRound);
							PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, radius);

							//幫自訂圖片加上邊線
							PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, (int)(px * PokerCard.gPokerCustomPicShadowSize));

							radius = (int)(px * PokerCard.gPokerCustomPicRound);
							PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap, radius);
							PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap, (int)(px * PokerCard.gPokerCustomPicShadowSize));
							changeCardPictureWithCustom();

							if (gPrizeIconListDialogAdapter != null)
							{
								gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType, 0);
								gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gCardTypeCustomIndex, 1);
							}

							PokerCard.gUserChooseCardType = PokerCard.gCardTypeCustomIndex;
							PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
						}
					}
				}
				catch (Exception ex)
				{
				}
			}
			else if (requestCode == PokerCard.TURTLE_RETURN_CUT_RESULT || (requestCode == UCrop.REQUEST_CROP && uCropType == PokerCard.TURTLE_RETURN_CUT_RESULT))
			{
				try
				{
					if (data != null)
					{
						File targetFile = FileInfo.getExternalAccessDir(this);
						if (targetFile == null)
						{
							//targetFile not exist path, cut by sdk
							Bundle extras = data.getExtras();
							if (extras != null)
								gTurtleCustomOriginalBitmapTemp = extras.getParcelable("data");
							else
								gTurtleCustomOriginalBitmapTemp = null;
						}
						else
							gTurtleCustomOriginalBitmapTemp = DecodeImage.decodeFile(targetFile.getAbsolutePath() + "/.pokerTurtleTurtle.jpg", 0, 0);

						// If the crop gave nothing, show the default picture and tell the user.
						if (gTurtleCustomOriginalBitmapTemp != null)
							turtleImage.setImageBitmap(gTurtleCustomOriginalBitmapTemp);
						else
						{
							turtleImage.setImageResource(R.drawable.cardpic_joker_original);
							baseModel.showDialog(mainProgram.this, null, getString(R.string.message_custom_turtle_not_found));
						}
					}
				}
				catch (Exception ex)
				{
				}
			}
			else if (requestCode == PokerCard.PLAYER_RETURN_CUT_RESULT || (requestCode == UCrop.REQUEST_CROP && uCropType == PokerCard.PLAYER_RETURN_CUT_RESULT))
			{
				try
				{
					if (data != null)
					{
						File targetFile = FileInfo.getExternalAccessDir(this);
						Bitmap playerImageBitmapTemp = null;
						if (targetFile == null)
						{
							//targetFile not exist path, cut by sdk
							Bundle extras = data.getExtras();
							if (extras != null)
								playerImageBitmapTemp = extras.getParcelable("data");
						}
						else
							playerImageBitmapTemp = DecodeImage.decodeFile(targetFile.getAbsolutePath() + "/.pokerTurtlePlayer.jpg", 0, 0);

						if (playerImageBitmapTemp != null)
						{
							peopleImage.setImageBitmap(playerImageBitmapTemp);
							// The custom flag is set only when an image was actually loaded.
							// Fallback pictures exist only for players 1 to 3.
							gPlayerCustomImageFlag[gClickPlayerId] = true;
						}
						else
						{
							if (gClickPlayerId == 1)
								peopleImage.setImageResource(R.drawable.player1);
							else if (gClickPlayerId == 2)
								peopleImage.setImageResource(R.drawable.player2);
							else if (gClickPlayerId == 3)
								peopleImage.setImageResource(R.drawable.player3);
						}
					}
				}
				catch (Exception ex)
				{
				}
			}
			else if (requestCode == PokerCard.BACKGROUND_RETURN_CUT_RESULT || (requestCode == UCrop.REQUEST_CROP && uCropType == PokerCard.BACKGROUND_RETURN_CUT_RESULT))
			{
				try
				{
					if (data != null)
					{
						File targetFile = FileInfo.getExternalAccessDir(this);
						Bitmap loadImageBitmapTemp = null;
						if (targetFile == null)
						{
							//targetFile not exist path, cut by sdk
							Bundle extras = data.getExtras();
							if (extras != null)
								loadImageBitmapTemp = extras.getParcelable("data");
						}
						else
							loadImageBitmapTemp = DecodeImage.decodeFile(targetFile.getAbsolutePath() + "/.pokerTurtleBackground.jpg", 0, 0);

						if (loadImageBitmapTemp != null)
						{
							dbPreferenceAdapter dbCustom = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
							// Delete before insert so only one background row with seq -22 exists.
							// Being negative, it never counts in the max(pic_seq) query of
							// customImagePhotoCut.
							dbCustom.deleteCutomPic("pic_seq = -22");
							dbCustom.insertCutomPic(-22, loadImageBitmapTemp);
							dbCustom.close();

							WallpaperProcess.gBackgroundCustomDrawable = new BitmapDrawable(getResources(), loadImageBitmapTemp);
							// Redraws the background at once; gBackgroundNewCustom records that a
							// new custom image was applied.
							WallpaperProcess.changeBackgroundType(this, ll, gBackgroundType, gBackgroundAlpha, gBackgroundAlphaMarkColor, false, false);
							gBackgroundNewCustom = true;
						}
					}
				}
				catch (Exception e)
				{
				}
			}
			else if (requestCode == 1002)
				MyGameServices.processOnActivityResult(cts, data);
		}
	}

	/**
	 * For a new picture (gPageCustomType 0) the next sequence is the largest non-negative pic_seq
	 * plus one, so existing seqs 0 to 4 give 5. For any other page type, the current
	 * gCustomFileSeq is kept so the crop result updates that row.
	 */
	private void customImagePhotoCut(Uri pTargetUri)
	{
		if (gPageCustomType == 0)
		{
			//取出最大值
			dbPreferenceAdapter dbCustom = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
			String queryStr = "select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0";
			Cursor dbCT = dbCustom.select(queryStr);
			PokerCard.gCustomFileSeq = 0;
			if (dbCT.getCount() > 0)
			{
				dbCT.moveToFirst();
				if (dbCT != null)
				{
					do
					{
						PokerCard.gCustomFileSeq = dbCT.getInt(dbCT.getColumnIndexOrThrow("max_pic_seq"));
					} while (dbCT.moveToNext());
				}
			}
			dbCT.close();
			dbCustom.close();
			PokerCard.gCustomFileSeq++;
		}

		File targetFile = FileInfo.getExternalAccessDir(this);
		// Without an external directory no crop is started, so the pick is dropped.
		if (targetFile == null)
			return;

		// uCropType has to be set before start(), or the crop result would be routed to the wrong
		// branch.
		uCropType = PokerCard.CUSTOM_IMAGE_RETURN_CUT_RESULT;
		// 150 by 220 keeps the 75:110 ratio exactly, so the size limit does not change the crop
		// shape.
		UCrop.of(pTargetUri, Uri.fromFile(new File(targetFile, ".pokerTurtleImg.jpg"))).
				withAspectRatio(PokerCard.gActualFileWidth, PokerCard.gActualFileHeight).
				withMaxResultSize(150, 220).
				start(this);
	}

	private void playerPhotoCut(Uri pTargetUri, int pClickPlayerId)
	{
		File targetFile = FileInfo.getExternalAccessDir(this);
		if (targetFile == null)
			return;

		uCropType = PokerCard.PLAYER_RETURN_CUT_RESULT;
		UCrop.of(pTargetUri, Uri.fromFile(new File(targetFile, ".pokerTurtlePlayer.jpg"))).
				withAspectRatio(1, 1).					//瓦數必須一樣，否則會造成圖像被裁切
				withMaxResultSize(240, 240).			//can change the height and width
				start(this);
	}

	private void turtlePhotoCut(Uri pTargetUri)
	{
		File targetFile = FileInfo.getExternalAccessDir(this);
		if (targetFile == null)
			return;

		uCropType = PokerCard.TURTLE_RETURN_CUT_RESULT;
		UCrop.of(pTargetUri, Uri.fromFile(new File(targetFile, ".pokerTurtleTurtle.jpg"))).
				withAspectRatio(1, 1).					//瓦數必須一樣，否則會造成圖像被裁切
				withMaxResultSize(360, 360).			//can change the height and width
				start(this);
	}

	private void backgroundPhotoCut(Uri pTargetUri)
	{
		File targetFile = FileInfo.getExternalAccessDir(this);
		if (targetFile == null)
			return;

		uCropType = PokerCard.BACKGROUND_RETURN_CUT_RESULT;
		UCrop.of(pTargetUri, Uri.fromFile(new File(targetFile, ".pokerTurtleBackground.jpg"))).
				withAspectRatio(gScreenWidth, gScreenHeight).
				withMaxResultSize(gScreenWidth, gScreenHeight).			//can change the height and width
				start(this);
	}

	/**
	 * The prize counts as owned when pPrizeValue is null or pPrizeValue[0] is nonzero. Otherwise
	 * the user is offered an unlock costing pPrizeNum points. The array lets the dialog callback
	 * mark the unlock for the caller.
	 */
	private void prizeCardStyleSingleProcess(final int[] pPrizeValue, final int pSelectedItem, final int pPrizeNum, final boolean pShowPicFlag)
	{
		if (pPrizeValue == null || pPrizeValue[0] != 0)
		{
			if (gPrizeIconListDialogAdapter != null)
			{
				// Clear the previous style's icon before gUserChooseCardStyle is overwritten.
				gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardStyle, 0);
				gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem, 1);
			}
			PokerCard.gUserChooseCardStyle = pSelectedItem;
			if (PokerCard.gUserChooseCardStyle == 0)
			{
				// Style 0 means random. Draws repeat until a style passes its flag check. The
				// first seven tries draw from all of gCardStyle. From the eighth on, draws come
				// only from 0, 1, 4, 7, 9 and, with high resolution, 18; for example a raw draw of
				// 2 becomes style 4.
				int i = 0;
				boolean iFlag = false;
				do
				{
					if ((++i) < 8)
					{
						PokerCard.gUserCardStyle = (int)(Math.random() * PokerCard.gCardStyle.length);
					}
					else
					{
						PokerCard.gUserCardStyle = (int)(Math.random() * ((PokerCard.gCardHighResolutionFlag)?(6):(5)));		//正式的長度
						if (PokerCard.gUserCardStyle == 4)
							PokerCard.gUserCardStyle = 9;
						else if (PokerCard.gUserCardStyle == 3)
							PokerCard.gUserCardStyle = 7;
						else if (PokerCard.gUserCardStyle == 2)
							PokerCard.gUserCardStyle = 4;
						else if (PokerCard.gUserCardStyle == 5)
							PokerCard.gUserCardStyle = 18;
					}
					switch (PokerCard.gUserCardStyle)
					{
						case 2:
							if (PokerCard.gCardStyleFireFlag[0] == 1)
								iFlag = true;
							break;
						case 3:
							if (PokerCard.gCardStyleSnowFlag[0] == 1)
								iFlag = true;
							break;
						case 5:
							if (PokerCard.gCardStylePaperFlag[0] == 1)
								iFlag = true;
							break;
						case 6:
							if (PokerCard.gCardStyleMetalFlag[0] == 1)
								iFlag = true;
							break;
						case 7:
							if (PokerCard.gCardStyleBigFlatFlag[0] == 1)
								iFlag = true;
							break;
						case 8:
							if (PokerCard.gCardStyleLightFlag[0] == 1)
								iFlag = true;
							break;
						case 9:
							if (PokerCard.gCardStyleBigLightFlag[0] == 1)
								iFlag = true;
							break;
						case 10:
							if (PokerCard.gCardStyleBubbleFlag[0] == 1)
								iFlag = true;
							break;
						case 11:
							if (PokerCard.gCardStyleInlayFlag[0] == 1)
								iFlag = true;
							break;
						case 12:
							if (PokerCard.gCardStyleBeauty1Flag[0] == 1)
								iFlag = true;
							break;
						case 13:
							if (PokerCard.gCardStyleBeauty2Flag[0] == 1)
								iFlag = true;
							break;
						case 14:
							if (PokerCard.gCardStyleBeautyBig1Flag[0] == 1)
								iFlag = true;
							break;
						case 15:
							if (PokerCard.gCardStyleBeautyBig2Flag[0] == 1)
								iFlag = true;
							break;
						case 16:
							if (PokerCard.gCardStyleSmallInlayFlag[0] == 1)
								iFlag = true;
							break;
						case 17:
							if (PokerCard.gCardStyleSmallLightFlag[0] == 1)
								iFlag = true;
							break;
						case 4:
							if (PokerCard.gCardStyleMarbleFlag[0] == 1 && g_time > 1)
								iFlag = true;
							break;
						case 18:
							// This loop only runs while gUserChooseCardStyle is 0, so here the
							// condition reduces to the high-resolution flag.
							if (PokerCard.gCardStyleOriginalFlag[0] == 1 && (PokerCard.gCardHighResolutionFlag || PokerCard.gUserChooseCardStyle != 0))
								iFlag = true;
							break;
						default:
							if (PokerCard.gUserCardStyle <= 1 && g_time > 1)
								iFlag = true;
							break;
					}
				}
				while(!iFlag);
			}
			else
				PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;

			// Callers pass false to defer the redraw.
			if (pShowPicFlag)
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
		}
		else
		{
			final ContextThemeWrapper pContextThemeWrapper = cts;		//因為匿名內部類別要用final才能穿入變數
			final String pPrizeName = getString(R.string.label_title_prize_exchange);

			// xxx and yyy are replaced with the coloured score and price. Newlines become <br>
			// because Html.fromHtml ignores raw line breaks.
			String theMessage = getString((gCurrentScore >= pPrizeNum)?(R.string.message_prize_unlock):(R.string.message_prize_can_not_unlock));
			theMessage = theMessage.
				replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").
				replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").
				replaceAll("\n", "<br>");

			if (gCurrentScore >= pPrizeNum)
			{
				// 呼叫確認資訊框的方法。
				AlertDialog alertDialog = new AlertDialog.Builder(pContextThemeWrapper).
						setTitle(pPrizeName).
						setMessage(Html.fromHtml(theMessage)).			//訊息內容
						setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()	// 按下確認鈕時的事件
						{
							@Override
							public void onClick(DialogInterface pDialog, int pWhich)
							{
								// Pay, mark the prize owned in the caller's array, then apply the
								// chosen style directly with no random draw. showTitle refreshes
								// the displayed score.
								gCurrentScore -= pPrizeNum;
								pPrizeValue[0] = 1;
								if (gPrizeIconListDialogAdapter != null)
								{
									gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardStyle, 0);
									gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem, 1);
								}
								PokerCard.gUserChooseCardStyle = pSelectedItem;
								PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
								changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
								showTitle();
							}
						}).
						setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface pDialog, int pWhich)
							{
							}
						}).create();
				alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alertDialog.show();
				// Called after show(), when the dialog's buttons exist.
				CommonDialog.setDialogButtonImage(cts, alertDialog);
			}
			else
			{
				// 呼叫確認資訊框的方法。
				AlertDialog alertDialog = new AlertDialog.Builder(pContextThemeWrapper).
						setTitle(pPrizeName).
						setMessage(Html.fromHtml(theMessage)).			//訊息內容
						setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()	// 按下確認鈕時的事件
						{
							@Override
							public void onClick(DialogInterface pDialog, int pWhich)
							{
							}
						}).create();
				alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alertDialog.show();
			}
		}
	}

    private void prizeCardNumSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pShowPicFlag) {
        AlertDialog sDialog;
        // pValue is a one-element lock state shared with the caller. A value of 0 means locked and
        // leads to the exchange dialog. A null array counts as unlocked.
        if (pValue != null && pValue[0] == 0) {
            if (gCurrentScore >= pPrizeNum) {
                // xxx is replaced by the current score and yyy by the price. Newlines become <br>
                // because Html.fromHtml treats plain newlines as whitespace.
                sDialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface,
                                                                           int paramInt)
                            {
                                // Score is deducted only on OK. Cancel leaves both the score and
                                // the current selection untouched.
                                gCurrentScore -= pPrizeNum;
                                // Writing through the caller's array marks the face unlocked
                                // wherever that array is read afterwards.
                                pValue[0] = 1;
                                // The old selection's icon is cleared while gUserChooseCardNum
                                // still holds the previous item. Moving the assignment below ahead
                                // of this would clear the new icon instead.
                                if (gPrizeIconListDialogAdapter != null) {
                                    gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardNum, 0);
                                    gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem, 1);
                                }
                                PokerCard.gUserChooseCardNum = pSelectedItem;
                                // Same offset as the regular path: the chosen item minus one is
                                // the face number.
                                PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
                                // After an unlock the picture is redrawn regardless of
                                // pShowPicFlag, unlike the regular path below.
                                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                                showTitle();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface,
                                                                           int paramInt)
                            {
                            }
                        }).create();
                // The animation is set on the window attributes before show() so the opening of
                // the dialog uses it.
                sDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                sDialog.show();
                CommonDialog.setDialogButtonImage(cts, sDialog);
            } else {
                sDialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface,
                                                                           int paramInt)
                            {
                            }
                        }).create();
                sDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                sDialog.show();
            }
            // A locked face changes the selection only inside the OK callback, after the user
            // answers, so nothing below runs for it.
            return;
        }
        // Same order as the unlock path: clear the previous item's icon, then mark the new one,
        // then overwrite gUserChooseCardNum.
        if (gPrizeIconListDialogAdapter != null) {
            gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardNum, 0);
            gPrizeIconListDialogAdapter.changeStatusIcon(pSelectedItem, 1);
        }
        PokerCard.gUserChooseCardNum = pSelectedItem;
        boolean isFound;

        if (PokerCard.gUserChooseCardNum == 0) {
            // 随机选取已解锁的牌面，多次未选中后只从0、2、8号牌面中选取
            int i = 0;
            // The loop ends only when the drawn face has flag[0] equal to 1. Tries 1 to 7 draw
            // from every face in gCardNum. From the eighth try on, only faces 0, 2 and 8 are
            // drawn, so at least one of those three must be unlocked for the loop to finish.
            for (isFound = false; !isFound; ) {
                if (++i < 8) {
                    PokerCard.gUserCardNum = (int) (PokerCard.gCardNum.length * Math.random());
                } else {
                    // (int)(3 * random) gives 0, 1 or 2, remapped below so that 0 stays face 0, 1
                    // becomes face 2 and 2 becomes face 8.
                    PokerCard.gUserCardNum = ((int) (3.0D * Math.random()));
                    if (PokerCard.gUserCardNum == 2) {
                        PokerCard.gUserCardNum = 8;
                    } else if (PokerCard.gUserCardNum == 1) {
                        PokerCard.gUserCardNum = 2;
                    }
                }
                if (PokerCard.gUserCardNum > -1) {
                    // Each case checks the unlock flag of one face. A locked face, or a face
                    // number with no case here, leaves isFound false and the loop draws again.
                    switch (PokerCard.gUserCardNum) {
                        case 0:
                            if (PokerCard.gCardNumBlackRedFlag[0] != 1) {
                                break;
                            }
                            isFound = true;
                            break;
                        case 1:
                            if (PokerCard.gCardNumBlackRedLightFlag[0] != 1) {
                                break;
                            }
                            isFound = true;
                            break;
                        case 2:
                            if (PokerCard.gCardNumBluePinkLightFlag[0] != 1) {
                                break;
                            }
                            isFound = true;
                            break;
                        case 3:
                            if (PokerCard.gCardNumBlueRedLightFlag[0] != 1) {
                                break;
                            }
                            isFound = true;
                            break;
                        case 4:
                            if (PokerCard.gCardNumBluePinkRomanFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 5:
                            if (PokerCard.gCardNumBluePinkCandyFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 6:
                            if (PokerCard.gCardNumBluePinkSugarFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 7:
                            if (PokerCard.gCardNumBluePinkBitmapFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 8:
                            if (PokerCard.gCardNumWhiteFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 9:
                            if (PokerCard.gCardNumBlackFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 10:
                            if (PokerCard.gCardNumBlueLightFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 11:
                            if (PokerCard.gCardNumPinkLightFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 12:
                            if (PokerCard.gCardNumRedLightFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 13:
                            if (PokerCard.gCardNumGreenLightFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 14:
                            if (PokerCard.gCardNumBlackYellowLightFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 15:
                            if (PokerCard.gCardNumBlackCyanLightFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 16:
                            if (PokerCard.gCardNumBlackGreenLightFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 17:
                            if (PokerCard.gCardNumBlueLightRomanFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 18:
                            if (PokerCard.gCardNumPinkLightRomanFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 19:
                            if (PokerCard.gCardNumBlueLightCandyFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 20:
                            if (PokerCard.gCardNumPinkLightCandyFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 21:
                            if (PokerCard.gCardNumBlueLightBitmapFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 22:
                            if (PokerCard.gCardNumPinkLightBitmapFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                        case 23:
                            if (PokerCard.gCardNumBlueLightSugarFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;

                        case 24:
                            if (PokerCard.gCardNumPinkLightSugarFlag[0] != 1) {
                                break;
                            }

                            isFound = true;
                            break;
                    }
                } else {
                    isFound = true;
                }


            }
        } else {
            // List item 0 is the random choice, so item n selects face n - 1. For example, item 3
            // gives face 2.
            PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
        }
        if (pShowPicFlag) {
            // The picture is redrawn here only when the caller passes true.
            changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
        }

    }

    // 定义人物设定
    private void myDefinePlayer() {
        // 电脑方的图片修改
        final LayoutInflater factory = LayoutInflater.from(cts);
        final View changePlayerAllView = factory.inflate(
                R.layout.change_player_all, null);

        // --------修改当前人物进行初始化 start --
        for (int i = 0; i < 4; i++) {
            // Custom-image flags are cleared each time the dialog opens. OK stores only pictures
            // whose flag is set again after this point, and seats without a flag keep their stored
            // picture.
            this.gPlayerCustomImageFlag[i] = false;
        }

        ImageView peopleImage0 = (ImageView) changePlayerAllView
                .findViewById(R.id.peopleImage0);
        // Seat 0 is the user. The picture shows the current face, but a click only explains that
        // it cannot be edited. The name is fixed to the "me" string and disabled.
        peopleImage0.setImageDrawable(gFace[0].getDrawable());
        peopleImage0.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        peopleImage0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                baseModel.showDialog(cts, getString(R.string.dialog_title_info)
                        , getString(R.string.me_not_edit));
            }
        });

        EditText peopleName0 = (EditText) changePlayerAllView
                .findViewById(R.id.peopleName0);
        peopleName0.setText(getString(R.string.me));
        peopleName0.setEnabled(false);

        final Spinner peopleVoice0 = (Spinner) changePlayerAllView
                .findViewById(R.id.peopleVoice0);
        peopleVoice0.setSelection(this.gPlayerVoiceType[0]);
        peopleVoice0.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        // Voice spinners, play buttons and the voice checkbox are hidden, yet OK still reads their
        // values back. The voice settings are therefore saved exactly as loaded here.
        peopleVoice0.setVisibility(View.GONE);

        ImageView voicePlay0 = (ImageView) changePlayerAllView
                .findViewById(R.id.voicePlay0);
        voicePlay0.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        voicePlay0.setVisibility(View.GONE);

        final ImageView peopleImage1 = (ImageView) changePlayerAllView
                .findViewById(R.id.peopleImage1);
        peopleImage1.setImageDrawable(gFace[1].getDrawable());
        peopleImage1.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        peopleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The seat number and target view are stored before the picker opens with request
                // code 3, so the picked image can be placed on this seat's view.
                gClickPlayerId = 1;
                peopleImage = peopleImage1;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), PokerCard.PLAYER_PHOTO_CHOOSE);
            }
        });

        final EditText peopleName1 = (EditText) changePlayerAllView
                .findViewById(R.id.peopleName1);
        peopleName1.setText(this.gPlayerName[1]);
        peopleName1.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        final Spinner sp0 = (Spinner) changePlayerAllView
                .findViewById(R.id.peopleVoice1);
        sp0.setSelection(this.gPlayerVoiceType[1]);
        sp0.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
        sp0.setVisibility(View.GONE);
        ImageView voiceImageView = (ImageView) changePlayerAllView
                .findViewById(R.id.voicePlay1);
        voiceImageView.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        voiceImageView.setVisibility(View.GONE);

        final ImageView peopleImage2 = (ImageView) changePlayerAllView
                .findViewById(R.id.peopleImage2);
        peopleImage2.setImageDrawable(gFace[2].getDrawable());
        peopleImage2.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        peopleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                gClickPlayerId = 2;
                peopleImage = peopleImage2;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), PokerCard.PLAYER_PHOTO_CHOOSE);
            }
        });

        final EditText peopleName2 = (EditText) changePlayerAllView
                .findViewById(R.id.peopleName2);
        peopleName2.setText(this.gPlayerName[2]);
        peopleName2.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        final Spinner sp1 = (Spinner) changePlayerAllView
                .findViewById(R.id.peopleVoice2);
        sp1.setSelection(this.gPlayerVoiceType[2]);
        sp1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
        sp1.setVisibility(View.GONE);
        ImageView voicePlay2 = (ImageView) changePlayerAllView
                .findViewById(R.id.voicePlay2);
        voicePlay2.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        voicePlay2.setVisibility(View.GONE);

        final ImageView peopleImage3 = (ImageView) changePlayerAllView
                .findViewById(R.id.peopleImage3);
        peopleImage3.setImageDrawable(gFace[3].getDrawable());
        peopleImage3.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        peopleImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                gClickPlayerId = 3;
                peopleImage = peopleImage3;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), PokerCard.PLAYER_PHOTO_CHOOSE);
            }
        });

        final EditText peopleName3 = (EditText) changePlayerAllView
                .findViewById(R.id.peopleName3);
        peopleName3.setText(this.gPlayerName[3]);
        peopleName3.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        final Spinner sp2 = (Spinner) changePlayerAllView
                .findViewById(R.id.peopleVoice3);
        sp2.setSelection(this.gPlayerVoiceType[3]);
        sp2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
        sp2.setVisibility(View.GONE);
        ImageView voiceImageView3 = (ImageView) changePlayerAllView
                .findViewById(R.id.voicePlay3);
        voiceImageView3.setEnabled(GameRule.gDefinePlayerUnlocked == 1
                || gAppPayment);
        voiceImageView3.setVisibility(View.GONE);

        // 自动解锁的文字说明
        if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
            ((TextView) changePlayerAllView.findViewById(R.id.descTextView))
                    .setText(getString(R.string.label_click_image_to_edit_player));
            changePlayerAllView.findViewById(R.id.lockPeopleEditImage).setVisibility(View.GONE);
        } else {
            ((TextView) changePlayerAllView.findViewById(R.id.descTextView))
                    .setText(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>").replaceAll("\n", "<br>")
                            + getString(R.string.message_auto_unlock3).replaceAll("xxx", "<font color='#FF0000'>" + gCurrentScore + "</font>").replaceAll("\n", "<br>")));
        }

        // 人说话的音效
        final CheckBox peopleVoiceCheck = (CheckBox) changePlayerAllView
                .findViewById(R.id.peopleVoiceCheck);
        peopleVoiceCheck.setChecked(gPlayerVoiceFlag);
        peopleVoiceCheck.setVisibility(View.GONE);
        // --------修改当前人物进行初始化 end --

        // --对话框显示 start --
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                cts).setTitle(getString(R.string.title_change_pepple))
                .setView(changePlayerAllView);
        // Without the unlock score or payment the dialog gets no OK button, so nothing can be
        // saved.
        if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
            dialogBuilder.setPositiveButton(getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface,
                                                               int paramInt) {
                            gPlayerName[1] = peopleName1.getText()
                                    .toString();
                            gPlayerName[2] = peopleName2.getText()
                                    .toString();
                            gPlayerName[3] = peopleName3.getText()
                                    .toString();
                            gPlayerVoiceFlag = peopleVoiceCheck.isChecked();
                            gPlayerVoiceType[0] = peopleVoice0.getSelectedItemPosition();
                            gPlayerVoiceType[1] = sp0.getSelectedItemPosition();
                            gPlayerVoiceType[2] = sp1.getSelectedItemPosition();
                            gPlayerVoiceType[3] = sp2.getSelectedItemPosition();

                            dbPreferenceAdapter dba = new dbPreferenceAdapter(
                                    getBaseContext(), gPreferenceDB, null,
                                    gVersion);
                            Bitmap sBitmap;
                            // Custom pictures use the fixed sequence numbers -11, -12 and -13 for
                            // seats 1 to 3. Deleting before inserting keeps one row per seat. The
                            // shown bitmap is then reloaded from storage rather than taken from
                            // the view.
                            if (gPlayerCustomImageFlag[1]) {
                                // The cast requires the view's drawable to be a BitmapDrawable.
                                // Any other drawable type throws ClassCastException here.
                                sBitmap = ((BitmapDrawable) peopleImage1
                                        .getDrawable()).getBitmap();
                                if (sBitmap != null) {
                                    // 删除当前的内容
                                    dba.deleteCutomPic("pic_seq = -11");
                                    dba.insertCutomPic(-11, sBitmap);
                                    gFaceBitmap[1] = getComputerPlayerCustomImage(1);
                                    gFace[1].setImageBitmap(gFaceBitmap[1]);
                                }
                            }
                            if (gPlayerCustomImageFlag[2]) {
                                sBitmap = ((BitmapDrawable) peopleImage2
                                        .getDrawable()).getBitmap();
                                if (sBitmap != null) {
                                    // 删除当前的内容
                                    dba.deleteCutomPic("pic_seq = -12");
                                    dba.insertCutomPic(-12, sBitmap);
                                    gFaceBitmap[2] = getComputerPlayerCustomImage(2);
                                    gFace[2].setImageBitmap(gFaceBitmap[2]);
                                }
                            }
                            if (gPlayerCustomImageFlag[3]) {
                                sBitmap = ((BitmapDrawable) peopleImage3
                                        .getDrawable()).getBitmap();
                                if (sBitmap != null) {
                                    // 删除当前的内容
                                    dba.deleteCutomPic("pic_seq = -13");
                                    dba.insertCutomPic(-13, sBitmap);
                                    gFaceBitmap[3] = getComputerPlayerCustomImage(3);
                                    gFace[3].setImageBitmap(gFaceBitmap[3]);
                                }
                            }

                            // The adapter is closed only after all three seats have been written.
                            dba.close();
                        }
                    });
        }
        // The negative label uses the same unlock condition: cancel when editing is open,
        // understand when it is locked.
        dialogBuilder.setNegativeButton(
                getString(GameRule.gDefinePlayerUnlocked == 1
                        || gAppPayment ? R.string.button_cancel : R.string.button_understand),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface,
                                                           int paramInt) {
                        // ad is a field so this callback can reach the dialog created below.
                        ad.dismiss();
                    }
                });
        ad = dialogBuilder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
        // 未解锁状态，不需要继续
        if (GameRule.gDefinePlayerUnlocked != 1 && !gAppPayment) {
            return;
        }
        // 对话框按钮修改
        CommonDialog.setDialogButtonImage(cts, ad);

    }

    // 设定丢牌到中间的速度
    private void myThrowSpeed() {
        // gThrowSpeed is in milliseconds. Seek bar positions 0 to 6 stand for 100, 300, 500, 750,
        // 1000, 1500 and 2000 ms. Any other stored value places the bar at position 2 (500 ms).
        // The three tables in this method must stay in step.
        int i = 2;
        switch (this.gThrowSpeed) {
            case 100:
                i = 0;
                break;
            case 300:
                i = 1;
                break;
            case 500:
                i = 2;
                break;
            case 750:
                i = 3;
                break;
            case 1000:
                i = 4;
                break;
            case 1500:
                i = 5;
                break;
            case 2000:
                i = 6;
                break;
            default:
                break;
        }

        final LayoutInflater factory = LayoutInflater.from(mainProgram.this);
        final View chooseSpeedView = factory
                .inflate(R.layout.choose_speed, null);

        final TextView speedNum = (TextView) chooseSpeedView
                .findViewById(R.id.speedNum);
        // The label shows seconds, for example 750 ms gives "0.75 sec". It shows the stored value
        // even when the bar fell back to position 2.
        speedNum.setText((float) this.gThrowSpeed / 1000 + " sec");
        final SeekBar speedBar = (SeekBar) chooseSpeedView
                .findViewById(R.id.seekBar1);
        speedBar.setProgress(i);
        speedBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar arg0, int arg1,
                                                                 boolean arg2) {
                        // Position 2 has no case and relies on this 500 default.
                        int num = 500;
                        switch (arg1) {
                            case 0:
                                num = 100;
                                break;
                            case 1:
                                num = 300;
                                break;
                            case 3:
                                num = 750;
                                break;
                            case 4:
                                num = 1000;
                                break;
                            case 5:
                                num = 1500;
                                break;
                            case 6:
                                num = 2000;
                                break;
                        }
                        speedNum.setText((float) num / 1000 + " sec");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar paramSeekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar paramSeekBar) {
                    }
                });


        AlertDialog dialog = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.menu_speed))
                .setView(chooseSpeedView)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface,
                                                           int paramInt) {
                        // gThrowSpeed changes only on OK. Moving the bar only updates the label,
                        // and cancel keeps the old speed.
                        switch (speedBar.getProgress()) {
                            case 0:
                                gThrowSpeed = 100;
                                break;
                            case 1:
                                gThrowSpeed = 300;
                                break;
                            case 2:
                                gThrowSpeed = 500;
                                break;
                            case 3:
                                gThrowSpeed = 750;
                                break;
                            case 4:
                                gThrowSpeed = 1000;
                                break;
                            case 5:
                                gThrowSpeed = 1500;
                                break;
                            case 6:
                                gThrowSpeed = 2000;
                                break;
                        }
                    }
                })
                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface,
                                                           int paramInt) {
                    }
                }).create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        dialog.show();
        CommonDialog.setDialogButtonImage(cts, dialog);


    }

	/**************************************************************************************************
	 * Restarts the game behind a waiting dialog
	 * The background step only publishes progress. The real restart then runs on the UI thread in
	 * onProgressUpdate while the waiting dialog is shown.
	 **************************************************************************************************/
	private class myRestartAsyncTask extends WaitingDialog {
		/**
		 * The message is shown by WaitingDialog while the restart runs.
		 */
		public myRestartAsyncTask(Activity activity, String message) {
			super(activity, message);
		}

		@Override
		protected String doInBackground(String... params) {
			// All the work happens in onProgressUpdate, not here, because it replaces the content
			// view and touches widgets. Those calls must run on the thread that owns the views,
			// not the background one.
			publishProgress(new String[0]);
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			System.gc();
			// The layout is attached first, so pokerRestart and the ad layout work on the views
			// that are shown.
			// Resetting the content view drops the game-over overlays that gameOver added with
			// addContentView.
			setContentView(mainLayout);
			pokerRestart();
			addAdMobLayout();
		}
	}

	/**************************************************************************************************
	 * Show The Game Mode Dialog
	 **************************************************************************************************/
	private void myGameMode(boolean pStartFlag) {
		// 只有在開始遊戲或目前玩家為 0 時才可以設定遊戲規則
		if (pStartFlag || gPlayer == 0) {
			LayoutInflater inflater = LayoutInflater.from(cts);
			final View vDialogView = inflater.inflate(R.layout.game_mode, null);

			Switch mySwitch = vDialogView.findViewById(R.id.switch_game_mode);
			mySwitch.setChecked(gHasFunctionCards);
			mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The text is looked up again on each toggle so the rules always match the
					// switch. These strings duplicate the ones set below and must be kept in step
					// with them.
					TextView textview = vDialogView.findViewById(R.id.game_mode_desc_text);
					if (isChecked) {
						textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
								"<font color='#FF0000'>1)</font> 每位玩家分 15 張牌，玩法與傳統玩法相同，但多了一些功能牌，說明如下：<br><br>" +
								"<font color='#FF0000'>2)</font>【<font color='#0000FF'>再抽一張</font>】功能牌：" +
								"抽到這張牌的玩家，可以再抽一次牌。<br><br>" +
								"<font color='#FF0000'>3)</font>【<font color='#0000FF'>指定玩家</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定下一位玩家是誰。<br><br>" +
								"<font color='#FF0000'>4)</font>【<font color='#0000FF'>交換手牌</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定跟哪一位玩家交換手牌。<br><br>" +
								"<font color='#FF0000'>5)</font>【<font color='#0000FF'>重新分配</font>】功能牌：" +
								"所有還在遊戲中的玩家，手牌全部洗牌，然後按原來手牌的數量重新分配。<br><br>" +
								"<font color='#FF0000'>6)</font>【<font color='#0000FF'>清除號碼</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會被丟棄。<br><br>" +
								"<font color='#FF0000'>7)</font>【<font color='#0000FF'>回流號碼</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會依序回流到每個還在遊戲中的玩家。<br><br>" +
								"<font color='#FF0000'>8)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
								"<font color='#FF0000'>9)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
					} else {
						textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
								"<font color='#FF0000'>1)</font> 第一位玩家分 14 張牌，其餘每位玩家分 13 張牌。<br><br>" +
								"<font color='#FF0000'>2)</font> 發玩牌後，將相同數字的牌丟棄之。<br><br>" +
								"<font color='#FF0000'>3)</font> 第一位玩家先向左邊玩家抽一張牌，若手牌中也有相同號碼，則一同丟棄之。<br><br>" +
								"<font color='#FF0000'>4)</font> 換下一位玩家，玩法與第 3 步驟相同。<br><br>" +
								"<font color='#FF0000'>5)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
								"<font color='#FF0000'>6)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
					}
				}
			});
						
			// This sets the rules for the mode the dialog opens with, since the listener above
			// only fires once the switch is toggled.
			TextView textview = vDialogView.findViewById(R.id.game_mode_desc_text);
			if (gHasFunctionCards) {
				textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
						"<font color='#FF0000'>1)</font> 每位玩家分 15 張牌，玩法與傳統玩法相同，但多了一些功能牌，說明如下：<br><br>" +
						"<font color='#FF0000'>2)</font>【<font color='#0000FF'>再抽一張</font>】功能牌：" +
						"抽到這張牌的玩家，可以再抽一次牌。<br><br>" +
						"<font color='#FF0000'>3)</font>【<font color='#0000FF'>指定玩家</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定下一位玩家是誰。<br><br>" +
						"<font color='#FF0000'>4)</font>【<font color='#0000FF'>交換手牌</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定跟哪一位玩家交換手牌。<br><br>" +
						"<font color='#FF0000'>5)</font>【<font color='#0000FF'>重新分配</font>】功能牌：" +
						"所有還在遊戲中的玩家，手牌全部洗牌，然後按原來手牌的數量重新分配。<br><br>" +
						"<font color='#FF0000'>6)</font>【<font color='#0000FF'>清除號碼</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會被丟棄。<br><br>" +
						"<font color='#FF0000'>7)</font>【<font color='#0000FF'>回流號碼</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會依序回流到每個還在遊戲中的玩家。<br><br>" +
						"<font color='#FF0000'>8)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
						"<font color='#FF0000'>9)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
			} else {
			  textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
				   	  "<font color='#FF0000'>1)</font> 第一位玩家分 14 張牌，其餘每位玩家分 13 張牌。<br><br>" +
					  "<font color='#FF0000'>2)</font> 發玩牌後，將相同數字的牌丟棄之。<br><br>" +
					  "<font color='#FF0000'>3)</font> 第一位玩家先向左邊玩家抽一張牌，若手牌中也有相同號碼，則一同丟棄之。<br><br>" +
					  "<font color='#FF0000'>4)</font> 換下一位玩家，玩法與第 3 步驟相同。<br><br>" +
					  "<font color='#FF0000'>5)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
					  "<font color='#FF0000'>6)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
			}

			CheckBox mCheckBox = vDialogView.findViewById(R.id.not_show_again);
			mCheckBox.setChecked(!gStartAppShowChooseGameMode);

			// When pStartFlag is true, all three ways of closing (OK, Cancel, back or outside
			// touch) start the game. Opening this at launch therefore always ends with a game
			// running.
			ad = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.menu_game_mode))
					.setView(vDialogView)
					.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							CheckBox cb = vDialogView.findViewById(R.id.not_show_again);
							// The checkbox means "do not show again", so it holds the inverse of
							// gStartAppShowChooseGameMode.
							gStartAppShowChooseGameMode = !cb.isChecked();
							// The old mode is kept so a mid-game restart happens only when the
							// switch really changed. Pressing OK with the same mode leaves the
							// current game untouched.
							boolean lOldHasFunctionCards = gHasFunctionCards;
							Switch game_mode = vDialogView.findViewById(R.id.switch_game_mode);
							gHasFunctionCards = game_mode.isChecked();
							if(pStartFlag) {
								pokerRestart();
								addAdMobLayout();
							} else {
								if(gHasFunctionCards != lOldHasFunctionCards) {
									// Setting this flag and hiding the arrow before the restart
									// task starts stops the current player's turn from going on
									// while the board is rebuilt.
									gAnimationRunningFlag = true; // 動畫播放中
									gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
									System.gc();
									if(gSoundEnable == 1) {
										soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
									}

									// gGameRefreshing is set before execute(), so a second OK
									// cannot queue another restart task while one is pending.
									if(!gGameRefreshing) {
										gGameRefreshing = true;
										new myRestartAsyncTask(mainProgram.this, getString(R.string.label_restart)).execute();
									}
								}
							}
						}})
					.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							if(pStartFlag) {
								pokerRestart();
								addAdMobLayout();
							}
						}
					})
	   	       		.setOnCancelListener(new DialogInterface.OnCancelListener() {
	   	       			public void onCancel(DialogInterface dialog) {
	   	       				if(pStartFlag) {
	   	       					pokerRestart();
	   	       					addAdMobLayout();
	   	       				}
	   	       			}
	   	       		})
        	.create();
			// The window animation is set before show(), so it also applies to the opening
			// animation.
			ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			ad.show();
			// Set the dialog button images
			CommonDialog.setDialogButtonImage(cts, ad);
		} else {
			baseModel.showDialog(cts,
					getString(R.string.dialog_title_info),
					getString(R.string.message_game_rule_can_not_open, getString(R.string.menu_game_mode)));
		}
	}

	/**************************************************************************************************
	 * Show The Score Type Dialog
	 **************************************************************************************************/
	private void myScoreType() {
		// gEveryScore needs four rows of at least four values. Row i is shown as choice i, and
		// that index is stored in gScoreType.
		CharSequence[] items = {Html.fromHtml(getString(R.string.label_score_type_0_desc,
					gEveryScore[0][0], gEveryScore[0][1], gEveryScore[0][2], gEveryScore[0][3])),
				Html.fromHtml(getString(R.string.label_score_type_1_desc,
					gEveryScore[1][0], gEveryScore[1][1], gEveryScore[1][2], gEveryScore[1][3])),
				Html.fromHtml(getString(R.string.label_score_type_2_desc,
					gEveryScore[2][0], gEveryScore[2][1], gEveryScore[2][2], gEveryScore[2][3])),
				Html.fromHtml(getString(R.string.label_score_type_3_desc,
					gEveryScore[3][0], gEveryScore[3][1], gEveryScore[3][2], gEveryScore[3][3]))
		};

		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_score_type))
			.setSingleChoiceItems(items, gScoreType,
					new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
	                		// Picking an item saves it and closes the dialog at once. The button
	                		// labelled cancel only closes it and keeps the earlier choice.
	                		gScoreType = whichButton;
	                		ad.dismiss();
		    			}
		    		}
			)
       	       	.setPositiveButton(getString(R.string.button_cancel),
       	       			new DialogInterface.OnClickListener() {
		  		     	public void onClick(DialogInterface dialog, int whichButton) {
		  		     	}
		       }).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
	}

	/**************************************************************************************************
	 * Show The Draw Direct Dialog
	 **************************************************************************************************/
	private void myDrawDirect() {
		// The item order fixes the meaning of gDrawDir: 0 is left and 1 is right.
		CharSequence[] items = {
				getString(R.string.label_draw_direct_left),
				getString(R.string.label_draw_direct_right)
		};
		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_draw_direct))
			.setSingleChoiceItems(items, gDrawDir,
					new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    				if(whichButton != gDrawDir) {
		    					// 尚未抽牌
		    					if(!gIsCardDrawed) {
		    						// The new player is worked out from the old direction, before
		    						// gDrawDir is overwritten. For example, switching away from 0
		    						// uses GetPreviousPlayer(gPlayer).
		    						int lNewPlayer;
		    						if(gDrawDir == 0)
		    							lNewPlayer = GetPreviousPlayer(gPlayer);
		    						else
		    							lNewPlayer = GetNextPlayer(gPlayer);

		    						gDrawDir = whichButton;
		    						gDrawDirForNewGame = whichButton; // 同時更新新遊戲抽牌方向
		    						// 之前有給第一位玩家卡片抽牌
		    						if(gDrawCardLayout.getVisibility() == View.VISIBLE) {
		    					    	// 重新設定遊戲排列順序
		    							RefreshPlayerPages(lNewPlayer);
		    							// gPlayer is unchanged, so the same player draws again
		    							// from the new side.
		    							DrawCardStage(gPlayer);
		    						}
		    					} else {
		    						// 新遊戲再生效
		    						gDrawDirForNewGame = whichButton;
		    						// 並顯示訊息
		    						baseModel.showDialog(cts,
		    						getString(R.string.dialog_title_info),
		  					    	getString(R.string.message_draw_new_game_effect));
		    					}
		    				}
	                		ad.dismiss();
		    			}
		    		}
			)
       	       	.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
	}

	/**************************************************************************************************
	 * Show The Draw Say Dialog
	 **************************************************************************************************/
	private void myDrawSay() {
		AlertDialog sayDialog = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_draw_say))
       		.setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
       			// Closing the dialog without a button leaves gSayEnable as it was.
       			public void onClick(DialogInterface dialog, int whichButton) {
       				gSayEnable = 1;
       			}
       		})
       		.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
       			public void onClick(DialogInterface dialog, int whichButton) {
       				gSayEnable = 0;
       			}
       		})
        .create();
        sayDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        sayDialog.show();
		// Set the dialog button images
		CommonDialog.setDialogButtonImage(cts, sayDialog);
	}

	/**************************************************************************************************
	 * Submit the current score and show the leaderboard
	 **************************************************************************************************/
	private void ShowLeaderboard() {
		String currLeaderboard = getString(R.string.leaderboard);
		String appName = getString(R.string.app_name);
		// The current gCurrentScore is submitted before the leaderboard opens, so the board
		// includes this score.
		MyGameServices.SubmitScoreAndShowLeaderboard(this,
				cts, currLeaderboard, appName, gCurrentScore);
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
		// Row a shows seat lFaceOrder[a], so seat 0 is drawn in the bottom row. everyFace is
		// indexed by seat but everyName by row, so don't swap the two indexes.
		final int[] lFaceOrder = {1, 2, 3, 0,};
		for (a = 0; a < 4; a++) {
			everyFace[lFaceOrder[a]] = new ImageView(this);
			// Seats 1 to 3 use the loaded bitmaps. Seat 0 uses fixed drawables, with a different
			// face for rank 4 and for rank 1.
			if (lFaceOrder[a] > 0) {
				everyFace[lFaceOrder[a]].setImageBitmap(gFaceBitmap[lFaceOrder[a]]);
			} else {
				everyFace[lFaceOrder[a]].setImageResource(R.drawable.person_face1);

				if (gCompletePlayer[0] == 4) {
					everyFace[lFaceOrder[a]].setImageResource(R.drawable.person_face3);
				}
				if (gCompletePlayer[0] == 1) {
					everyFace[lFaceOrder[a]].setImageResource(R.drawable.person_face6);
				}
			}
			// Each row is pushed down by one card height plus the spacing, below a top margin of
			// labelTop.
			player.addView(everyFace[lFaceOrder[a]], ViewProcess.setRelativeLayoutParams(
					gPersonCardWidth, gPersonCardWidth, faceSpace, faceSpace + labelTop + (gPersonCardHeight + faceSpace) * a));

			everyName[a] = new TextView(this);
			everyName[a].setTextSize(TypedValue.COMPLEX_UNIT_PX, labelWidth);

			if (lFaceOrder[a] == 0) {
				// Score rows are indexed by rank minus one, so gCompletePlayer[0] must be 1 to 4
				// or this index goes out of bounds. Blue means seat 0 gains score, red means it
				// loses.
				b = gEveryScore[gScoreType][gCompletePlayer[0] - 1];
				everyName[a].setTextColor((b >= 0) ? Color.BLUE : Color.RED);
			} else {
				everyName[a].setTextColor(Color.GRAY);
			}

			if (lFaceOrder[a] == gWinner) {
				everyName[a].setText(getString(R.string.label_player_which_number) + gCompletePlayer[lFaceOrder[a]]
						+ getString(R.string.label_player_rank)
						+ " (" + getString(R.string.winner) + ")");
			} else if (gCompletePlayer[lFaceOrder[a]] == 4) {
				everyName[a].setText(getString(R.string.label_player_which_number) + gCompletePlayer[lFaceOrder[a]]
						+ getString(R.string.label_player_rank)
						+ " (" + getString(R.string.label_draw_card_turtle) + ")");
			} else {
				everyName[a].setText(getString(R.string.label_player_which_number) + gCompletePlayer[lFaceOrder[a]]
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

    /**
     * Loads launch settings from the Intent extras, falling back to each default when an extra is
     * absent. Both background arrays must already hold at least one element, or the writes at the
     * end throw.
     */
    private void getDefault()
    {
        gAdMobKeyword = getIntent().getStringExtra("admobKeyword");
        gAppTestMode = getIntent().getBooleanExtra("appTestMode", false);
        gAppPayment = getIntent().getBooleanExtra("appPayment", false);

        // Defaults to -1 when the extra is absent, unlike the field's initial 0.
        gAdMobNotShowScore = getIntent().getIntExtra("admobNotShowScore", -1);

        // Pixels for one dip. On a density-2.0 screen this is 2.0, so the 25-dip title below
        // becomes 50 pixels.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
        // Copied into PokerCard's static field so card sizes use the same density as this screen.
        PokerCard.px = px;

        gTitleHeight = (int) (25*px);

        // Get Application Name - Start with
        gAppName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
        // Get Application Name - Find last substring
        gAppName = gAppName.substring(gAppName.lastIndexOf(".") + 1);
        
        // Get Application Version
        try
        {
            gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception unused)
        {
            // version stays at its default
        }

        // preference database name: prefix + application name
        gPreferenceDB = "appuser_" + gAppName;

        gMusicType = getIntent().getIntExtra("musicType", 2);

        gSoundEnable = getIntent().getIntExtra("soundEnable", 0);
        // Only an extra of exactly 1 turns voice on; any other value, or no extra, turns it off.
        gPlayerVoiceFlag = (getIntent().getIntExtra("voiceEnable", 0)==1)?true:false;
        gSakuraEnable = getIntent().getIntExtra("sakuraEnable", 0);
        gSnowEnable = getIntent().getIntExtra("snowEnable", 0);
        gSnowAutoStartYear = getIntent().getIntExtra("snowStartYear", 2012);
        gChineseNewYearAutoStartYear = getIntent().getIntExtra("chNewYearStartYear", 2012);

        gSwitchAnimator = getIntent().getIntExtra("switchAnimator", 0);
        gAdsCoverType  = getIntent().getIntExtra("coverAdsType", 0);

        gBackgroundType = getIntent().getIntExtra("backgroundType", 1);
        // Only element 0 is written.
        gBackgroundAlpha[0] = getIntent().getIntExtra("backgroundAlpha", 180);
        gBackgroundAlphaMarkColor[0] = getIntent().getIntExtra("backgroundAlphaMarkColor", 1);
    }

    /**
     * Loads every saved setting into this activity's fields and into the static fields of
     * PokerCard and GameRule. The derived values at the end depend on the loaded ones, so they
     * must stay after the table reads.
     */
    private void readPreference()
    {
        dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
        String sqlQuery = "select * from preferenceSetup";
        Cursor c = dbHelper.select(sqlQuery);

        // With no rows in preferenceSetup, every field keeps the value it already had, including
        // the unlock thresholds in GameRule.
        if(c.getCount() > 0)
        {
            c.moveToFirst();

            /* Loop through the table rows */
            while (c != null)
            {
                g_time = c.getInt(c.getColumnIndexOrThrow("time"));

                gAdMobKeywordDate = c.getString(c.getColumnIndexOrThrow("get_admob_date"));

                PokerCard.gUserChooseCardType = c.getInt(c.getColumnIndexOrThrow("card_type"));

                gBackgroundAlpha[0] = c.getInt(c.getColumnIndexOrThrow("background_alpha"));
                PokerCard.gUserChooseCardStyle = c.getInt(c.getColumnIndexOrThrow("card_style"));
                PokerCard.gUserChooseFrontCanvas = c.getInt(c.getColumnIndexOrThrow("card_front_canvas"));
                PokerCard.gUserChooseCardNum = c.getInt(c.getColumnIndexOrThrow("card_num"));
                gScoreType = c.getInt(c.getColumnIndexOrThrow("score_type"));
                gIsScore = c.getInt(c.getColumnIndexOrThrow("is_score"));
                gMaxScore = c.getInt(c.getColumnIndexOrThrow("max_score"));
                gCurrentScore = c.getInt(c.getColumnIndexOrThrow("current_score"));
                // Only a stored 1 turns high resolution on. Any other value, such as 2, turns it
                // off.
                PokerCard.gCardHighResolutionFlag = (c.getInt(c.getColumnIndexOrThrow("card_resolution")) == 1) ? true : false;

                // Each unlock flag is written into element 0 of an int array held by PokerCard,
                // not into a plain field.
                PokerCard.gCardTypeNewYearFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_newyear_unlock"));
                PokerCard.gCardTypeSeaFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_sea_unlock"));
                PokerCard.gCardTypeSnowFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_snow_unlock"));
                PokerCard.gCardTypeEarthFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_earth_unlock"));
                PokerCard.gCardTypeGalaxyFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_galaxy_unlock"));
                PokerCard.gCardTypeFlowerFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_flower_unlock"));
                PokerCard.gCardTypeSunflowerFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_sunflower_unlock"));
                PokerCard.gCardTypeDandelionFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_dandelion_unlock"));
                PokerCard.gCardTypeWaterdropletFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_waterdroplet_unlock"));

                PokerCard.gCardTypeNightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_night_unlock"));
                PokerCard.gCardTypeLight1Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_light1_unlock"));
                PokerCard.gCardTypeLight2Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_light2_unlock"));
                PokerCard.gCardTypeTaipei101Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_taipei101_unlock"));
                PokerCard.gCardTypeTowerFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_tower_unlock"));
                PokerCard.gCardTypeBalloonFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_balloon_unlock"));
                PokerCard.gCardTypeHotBalloonFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_hot_balloon_unlock"));
                PokerCard.gCardTypeBeachWaveFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_beach_wave_unlock"));
                PokerCard.gCardTypeDubai01Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_dubai1_unlock"));
                PokerCard.gCardTypeDubai02Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_dubai2_unlock"));
                PokerCard.gCardTypeDubai03Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_dubai3_unlock"));
                PokerCard.gCardTypeCustomFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_type_custom_unlock"));
                PokerCard.gCustomFileSeq = c.getInt(c.getColumnIndexOrThrow("card_type_custom_pic_seq"));

                PokerCard.gCardStyleFireFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_fire_unlock"));
                PokerCard.gCardStyleSnowFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_snow_unlock"));
                PokerCard.gCardStyleMarbleFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_marble_unlock"));
                PokerCard.gCardStylePaperFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_paper_unlock"));
                PokerCard.gCardStyleMetalFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_metal_unlock"));
                PokerCard.gCardStyleBigFlatFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_big_flat_unlock"));
                PokerCard.gCardStyleLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_light_unlock"));
                PokerCard.gCardStyleBigLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_big_light_unlock"));
                PokerCard.gCardStyleBubbleFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_bubble_unlock"));
                PokerCard.gCardStyleInlayFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_inlay_unlock"));
                PokerCard.gCardStyleSmallInlayFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_small_inlay_unlock"));
                PokerCard.gCardStyleSmallLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_small_light_unlock"));
                PokerCard.gCardStyleBeauty1Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_beauty1_unlock"));
                PokerCard.gCardStyleBeauty2Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_beauty2_unlock"));
                PokerCard.gCardStyleBeautyBig1Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_beauty_big1_unlock"));
                PokerCard.gCardStyleBeautyBig2Flag[0] = c.getInt(c.getColumnIndexOrThrow("card_style_beauty_big2_unlock"));

                PokerCard.gCardNumBlueLightRomanFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_light_roman_unlock"));
                PokerCard.gCardNumPinkLightRomanFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_pink_light_roman_unlock"));

                PokerCard.gCardNumBlueLightBitmapFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_light_bitmap_unlock"));
                PokerCard.gCardNumPinkLightBitmapFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_pink_light_bitmap_unlock"));

                PokerCard.gCardNumBlueLightCandyFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_light_candy_unlock"));
                PokerCard.gCardNumPinkLightCandyFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_pink_light_candy_unlock"));

                PokerCard.gCardNumBlueLightSugarFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_light_sugar_unlock"));
                PokerCard.gCardNumPinkLightSugarFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_pink_light_sugar_unlock"));

                PokerCard.gCardNumBlackFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_black_unlock"));
                PokerCard.gCardNumBlueLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_light_unlock"));
                PokerCard.gCardNumPinkLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_pink_light_unlock"));
                PokerCard.gCardNumRedLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_red_light_unlock"));
                PokerCard.gCardNumGreenLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_green_light_unlock"));
                PokerCard.gCardNumBlackYellowLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blank_yellow_light_unlock"));
                PokerCard.gCardNumBlackCyanLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_black_cyan_light_unlock"));
                PokerCard.gCardNumBlackGreenLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blank_green_light_unlock"));
                PokerCard.gCardNumBluePinkLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_pink_light_unlock"));
                PokerCard.gCardNumBlueRedLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_red_light_unlock"));

                PokerCard.gCardNumBluePinkRomanFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_pink_roman_unlock"));

                PokerCard.gCardNumBluePinkCandyFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_pink_candy_unlock"));
                PokerCard.gCardNumBluePinkSugarFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_pink_sugar_unlock"));
                PokerCard.gCardNumBluePinkBitmapFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_blue_pink_bitmap_unlock"));

                PokerCard.gCardNumBlackRedLightFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_black_red_light_unlock"));

                PokerCard.gCardNumWhiteFlag[0] = c.getInt(c.getColumnIndexOrThrow("card_num_white_unlock"));

                // Names fill slots 1 to 3 and slot 0 is not touched here. Voices fill slots 0 to
                // 3, so both arrays need a length of at least 4.
                gPlayerName[1] = c.getString(c.getColumnIndexOrThrow("player1_name"));
                gPlayerName[2] = c.getString(c.getColumnIndexOrThrow("player2_name"));
                gPlayerName[3] = c.getString(c.getColumnIndexOrThrow("player3_name"));
                gPlayerVoiceType[0] = c.getInt(c.getColumnIndexOrThrow("player0_voice"));
                gPlayerVoiceType[1] = c.getInt(c.getColumnIndexOrThrow("player1_voice"));
                gPlayerVoiceType[2] = c.getInt(c.getColumnIndexOrThrow("player2_voice"));
                gPlayerVoiceType[3] = c.getInt(c.getColumnIndexOrThrow("player3_voice"));
                gThrowSpeed = c.getInt(c.getColumnIndexOrThrow("throw_speed"));
                gDrawDir = c.getInt(c.getColumnIndexOrThrow("draw_dir"));
                gSayEnable = c.getInt(c.getColumnIndexOrThrow("draw_say"));

                int lGameMode = c.getInt(c.getColumnIndexOrThrow("game_mode"));
                // Function cards are on only when game_mode is exactly 1.
                gHasFunctionCards = (lGameMode == 1) ? true : false;

                gChooseTurtleType = c.getInt(c.getColumnIndexOrThrow("turtle_type"));
                gTurtleTypeIsPigFlag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_pig_unlock"));
                gTurtleTypeIsDogFlag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_dog_unlock"));
                gTurtleTypeIsCowFlag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_cow_unlock"));
                gTurtleTypeIsSheepFlag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_sheep_unlock"));
                gTurtleTypeIsGhost1Flag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_ghost1_unlock"));
                gTurtleTypeIsGhost2Flag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_ghost2_unlock"));
                gTurtleTypeIsGhost3Flag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_ghost3_unlock"));
                gTurtleTypeIsGhost4Flag[0] = c.getInt(c.getColumnIndexOrThrow("turtle_type_ghost4_unlock"));
                gTurtleCustomMarkType = c.getInt(c.getColumnIndexOrThrow("turtle_custom_mark_type"));
                gStartAppShowChooseGameMode = (c.getInt(c.getColumnIndexOrThrow("start_app_show_choose")) == 1) ? true : false;
                gVoteDialogStatus = c.getInt(c.getColumnIndexOrThrow("vote_dialog_status"));
                gHideMenuSameOptionFlag = (c.getInt(c.getColumnIndexOrThrow("hide_menu_same_option")) == 1) ? true : false;

                gAdMobNotShowScore = c.getInt(c.getColumnIndexOrThrow("ads_not_show_score"));
                gAdMobInterstitialShowFlag = c.getInt(c.getColumnIndexOrThrow("ads_interstitial_show"));
                gAdMobRewardTotalCnt = c.getInt(c.getColumnIndexOrThrow("ads_reward_total_cnt"));

                gOldFilesToBlobAndSaveToDb = c.getInt(c.getColumnIndexOrThrow("old_files_to_blob_save"));
                GameRule.gGeneralUnlockScore = c.getInt(c.getColumnIndexOrThrow("unlock_general_score"));
                GameRule.gDefinePictureUnlockScore = c.getInt(c.getColumnIndexOrThrow("unlock_define_pic_score"));
                GameRule.gDefinePlayerAutoUnlockScore = c.getInt(c.getColumnIndexOrThrow("unlock_define_user_score"));

                /* Move to the next row */
                if (!c.moveToNext())
                {
                    break;
                }
            }
        }
        c.close();

        // This must run after the first cursor, because the mark bitmap is built from
        // gTurtleCustomMarkType, which is read there.
        sqlQuery = "select pic_image from preferenceSetupCustomPic where pic_seq = -21";
        Cursor cp = dbHelper.select(sqlQuery);
        if(cp.getCount() > 0)
        {
            cp.moveToFirst();

            /* Loop through the table rows */
            while (cp != null)
            {
                byte[] picByteTemp = cp.getBlob(cp.getColumnIndexOrThrow("pic_image"));
                gTurtleCustomOriginalBitmap = BitmapFactory.decodeByteArray(picByteTemp, 0, picByteTemp.length); //Bytes to Bitmap
                // If the blob cannot be decoded, the previous mark bitmap and temp bitmap stay as
                // they were.
                if(gTurtleCustomOriginalBitmap != null)
                {
                    gTurtleCustomOriginalBitmapTemp = gTurtleCustomOriginalBitmap;
                    PokerCard.gTurtleCustomMarkBitmap = generateTurtleMarkBitmap(gTurtleCustomOriginalBitmap, 0, 0, gTurtleCustomMarkType, null);
                }

                if (!cp.moveToNext())
                {
                    break;
                }
            }
        }
        /* Close the Cursor */
        cp.close();

        // retrieve card effect
        {
            // This default for card 39 is set before the table is read, so a stored row for card
            // 39 replaces it.
            PokerCard.gUserChooseCardEffect[39] = 112;
            sqlQuery = "select * from pokerEffectSetup";
            Cursor cpe = dbHelper.select(sqlQuery);

            if ((cpe != null) && (cpe.getCount() > 0))
            {
                cpe.moveToFirst();

                /* Loop through the table rows */
                do
                {
                    int pokerCardNum = cpe.getInt(cpe.getColumnIndexOrThrow("poker_card_num"));
                    int pokerEffect = cpe.getInt(cpe.getColumnIndexOrThrow("poker_effect"));
                    int pokerEffectScale = cpe.getInt(cpe.getColumnIndexOrThrow("poker_effect_scale"));

                    // Each stored card number is used directly as an index. A value outside
                    // gUserChooseCardEffect throws ArrayIndexOutOfBoundsException.
                    PokerCard.gUserChooseCardEffect[pokerCardNum] = pokerEffect;
                }
                while (cpe.moveToNext());
            }
            /* Close the Cursor */
            cpe.close();
        }

        // retrieve background picture
        {
            // The background has its own pic_seq = -22 row, apart from the turtle mark's -21. Only
            // the first row is used here.
            sqlQuery = "select pic_image from preferenceSetupCustomPic where pic_seq = -22";
            Cursor cpp = dbHelper.select(sqlQuery);
            if ((cpp != null) && (cpp.getCount() > 0))
            {
                int smallColumn = cpp.getColumnIndex("pic_image");
                cpp.moveToFirst();
                byte[] SmallImageData = cpp.getBlob(smallColumn);

                if(SmallImageData != null)
                {
                    Bitmap bitmap = BitmapUtil.bytesToBitmap(SmallImageData);
                    // The custom background drawable is replaced only when decoding succeeds, so a
                    // bad blob leaves the earlier one in place.
                    if(bitmap != null)
                    {
                        WallpaperProcess.gBackgroundCustomDrawable = new BitmapDrawable(getResources(), bitmap);
                    }
                }
            }
            /* Close the Cursor */
            cpp.close();
        }

        // A missing or empty stored date falls back to today as eight digits: year, month, day.
        // The default time zone is used.
        if(gAdMobKeywordDate == null || gAdMobKeywordDate.equals(""))
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            gAdMobKeywordDate = dateFormat.format(new Date());
        }

        // The score is clamped up to the start score. For example, a stored 0 with a start score
        // of 100 becomes 100.
        if (gCurrentScore < gStartScore)
        {
            gCurrentScore = gStartScore;
        }

        // This compares the clamped score, so it must come after the clamp. A score equal to the
        // threshold unlocks, for example 500 against 500.
        if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore)
        {
            GameRule.gDefinePlayerUnlocked = 1;
        }
        else
        {
            GameRule.gDefinePlayerUnlocked = 0;
        }

        // after restore the value, still need to reset to original draw direction for new game
        gDrawDirForNewGame = gDrawDir;

        // The helper is closed only after all four cursors are done with it.
        dbHelper.close();
    }

    private void savePreference()
    {
        savePreference(null, true);
    }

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

		fabMenu = (com.github.clans.fab.FloatingActionMenu) findViewById(R.id.fabMenu);

		ViewGroup.LayoutParams params = fabLayout.getLayoutParams();
		params.width = availableWidth - (int) (10*px);
		// On SDK 35 and above, a positive cutout height is added back to the height. On older
		// versions, or with no cutout, nothing is added.
		params.height = availableHeight + (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight>0?baseModel.gCutoutHeight:0);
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
					fabMenu.getMenuIconView().setImageResource(R.drawable.fab_add);
					// Raise the whole button layout so the opened menu draws above sibling views
					// instead of behind them.
					fabLayout.bringToFront();
				} else {
					fabMenu.getMenuIconView().setImageResource(R.drawable.fab_menu);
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

    // change background setting dialog
    private void changeMusicAndBackgroundDialog() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.music_background_setup, null);

        LinearLayout pokerPicLayout=view.findViewById(R.id.poker_pic_setup);
        pokerPicLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The menu dialog is dismissed before the next dialog opens, because that dialog
                // reuses the ad field.
                ad.dismiss();
                myChooseCardType();
            }
        });

        LinearLayout pokerStyleLayout=view.findViewById(R.id.poker_style_setup);
        pokerStyleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardStyle();
            }
        });

        LinearLayout pokerNumLayout=view.findViewById(R.id.poker_num_setup);
        pokerNumLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardNum();
            }
        });

        LinearLayout pokerEffectLayout=view.findViewById(R.id.poker_effect_setup);
        pokerEffectLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardEffect();
            }
        });


        LinearLayout pokerResolutionLayout=view.findViewById(R.id.poker_type_setup);
        pokerResolutionLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                myChooseCardResolution();
            }
        });

        LinearLayout musicLayout=view.findViewById(R.id.music_main_setup);
        musicLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                changeMusicDialog();
            }
        });

        LinearLayout backgroundLayout=view.findViewById(R.id.background_main_setup);
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                changeBackgroundDialog();
            }
        });

        LinearLayout effectLayout=view.findViewById(R.id.effect_main_setup);
        effectLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();
                changeEffectDialog();
            }
        });

        LinearLayout gameRuleLayout=view.findViewById(R.id.game_rule_setup);
        gameRuleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ad.dismiss();

                // Opened from the settings menu, the game mode dialog gets false as startFlag.
                boolean startFlag=false;
                myGameMode(startFlag);
            }
        });

        gHideMenuSameOptionCheck=view.findViewById(R.id.hide_menu_same_option);
        gHideMenuSameOptionCheck.setChecked(gHideMenuSameOptionFlag);
        gHideMenuSameOptionCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The flag follows every click at once, not only when the dialog closes.
                gHideMenuSameOptionFlag=gHideMenuSameOptionCheck.isChecked();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.func_music_backgroud))
                .setView(view)
                .setPositiveButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the checkbox reference is released. gHideMenuSameOptionFlag keeps
                        // the chosen value.
                        gHideMenuSameOptionCheck=null;
                    }
                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }

    // change music setting dialog
    private void changeMusicDialog() {
        LayoutInflater mInflater = LayoutInflater.from(cts);
        View view = mInflater.inflate(R.layout.music_sound_layout, null);

        Switch mswitch_voice = view.findViewById(R.id.switch_voice);
        mswitch_voice.setVisibility(View.GONE);

        Switch mswitch_sound = view.findViewById(R.id.switch_sound);
        mswitch_sound.setChecked(gSoundEnable == 1);

        mswitch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gSoundEnable = 1;
                } else {
                    gSoundEnable = 0;
                }
            }
        });

        String[] musicTypes = new String[MyMusic.gMusicTypeStr.length];

        for (int i = 0; i < musicTypes.length; i++) {
            musicTypes[i] = getString(MyMusic.gMusicTypeStr[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(cts, android.R.layout.simple_list_item_single_choice, musicTypes) {
            public View getView(int pos, View convertView, ViewGroup parent) {
                View view = super.getView(pos, convertView, parent);

                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(-16744193);
                return view;
            }
        };

        ListView listMusic = view.findViewById(R.id.list_music);
        listMusic.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listMusic.setAdapter(adapter);
        // gMusicType is used as a list index, so it must lie between 0 and musicTypes.length - 1.
        listMusic.setItemChecked(gMusicType, true);

        listMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Touching an entry plays it at once. There is no confirm step.
                playMusic(position);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.func_music_switch))
                .setView(view)
                .setPositiveButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }

    // predefined music
    private void playMusic(int musicType) {
        // The music restarts when no player exists, when type 1 is chosen (it is replayed even if
        // already current), or when the type changes. Choosing the current type again does nothing
        // otherwise.
        if (MyMusic.mp == null || (musicType == 1 || musicType != gMusicType)) {
            gMusicType = musicType;
            MyMusic.playMusic(getBaseContext(), musicType);
        }
    }

    // change background dialog
    private void changeBackgroundDialog() {
        WallpaperProcess.openBackgroundDialog(
                mainProgram.this, cts, WallpaperProcess.gBackgroundTypeReturnValue,
                gBackgroundAlphaMarkColor, gBackgroundAlpha, ll,
                gSoundEnable, soundPool, soundPoolMap,
                "showTitle",null);
    }


    private void changeBackgroundType(int backgroundType, boolean adjust) {
        this.gBackgroundType = backgroundType;

        WallpaperProcess.changeBackgroundType(
                mainProgram.this, ll, gBackgroundType, gBackgroundAlpha,
                gBackgroundAlphaMarkColor, adjust,false);
    }

    public void backgroundCustomProcess() {
        // The background type becomes 17 before the image chooser opens. Request code 5 identifies
        // the chooser's result.
        gBackgroundType = 17;
        FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), PokerCard.BACKGROUND_PHOTO_CHOOSE);
    }


    // change effect setting dialog
    private void changeEffectDialog() {
        LayoutInflater mInflater = LayoutInflater.from(cts);
        View view = mInflater.inflate(R.layout.effect_background_layout, null);

        Switch mswitch_snow = view.findViewById(R.id.switch_snow);
        mswitch_snow.setChecked(gSnowEnable == 1);

        mswitch_snow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gSnowEnable = 1;
                    // The flag is stored even when the effect view does not exist. The view is
                    // updated only when it is present.
                    if (se != null) {
                        se.setSnowEnabled();
                    }
                } else {
                    gSnowEnable = 0;
                    if (se != null) {
                        se.setSnowDisabled();
                    }
                }
            }
        });

        Switch mswitch_sakura = view.findViewById(R.id.switch_sakura);
        mswitch_sakura.setChecked(gSakuraEnable == 1);

        mswitch_sakura.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gSakuraEnable = 1;
                    if (sakuraView != null) {
                        sakuraView.setSakuraEnabled();
                    }
                } else {
                    gSakuraEnable = 0;
                    if (sakuraView != null) {
                        sakuraView.setSakuraDisabled();
                    }
                }
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.label_fly_effect))
                .setView(view)
                .setPositiveButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        // Dimming is almost off, so the effects stay visible behind the dialog while they are
        // switched.
        ad.getWindow().setDimAmount(0.05f);    //background transparency, 0 ~ 1 (1 for very dim)
        ad.show();
    }
    /***********game refresh*************/
    @Override
    public void onClick(View button) {
        // The three menu buttons return early. Any other view that reaches the end is cast to
        // ImageView, so only image views may use this listener.
        if (button == fabSetup){
            fabMenu.close(true);

            if(slideMenuLayout.isDrawerOpen(slideMenuList))
                slideMenuLayout.closeDrawer(slideMenuList);
            else {
                // The sidebar adapter is rebuilt before every opening of the drawer.
                setSidebarAdapter();
                slideMenuLayout.openDrawer(slideMenuList);
            }
            return;
        }else if(button == fabMusic){
            fabMenu.close(true);
            changeMusicAndBackgroundDialog();
            return;
        }else if(button == fabRefresh){
            fabMenu.close(true);
            refreshVoteProcess();
            return;
        }

        personPlay((ImageView)button);
    }


    //************************** rewarded ad ********************/
    private void addAdMobRewardedVideoAd() {
        // The ad unit keyword is read from resources only once, on first use.
        if (gAdMobRewardKeyword == null) {
            gAdMobRewardKeyword = getString(R.string.ads_reward_keyword);
        }
    }

    // checks the network before loading a rewarded video
    private void OpenAskShowRewardDialog() {
        // In test mode the whole rewarded flow is skipped, including the network check.
        if (gAppTestMode) {
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Network.checkNetworkStatus(connectivityManager)) {
            // The offline message depends on whether the pending score is a gain (zero counts as a
            // gain) or a loss.
            int messageId = gAddScore >= 0
                    ? R.string.message_network_offline_reward
                    : R.string.message_network_offline_reward_0;
            baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(messageId));
            return;
        }

        loadRewardedVideoAd();
    }

    // loads a rewarded video and shows it as soon as it is loaded
    private void loadRewardedVideoAd() {
        // The reward amount is reset before every load, so a video closed before the reward is
        // earned shows the unfinished message instead of paying out again from an earlier viewing.
        gAdMobRewardNum = 0;
        // The dialog is indeterminate and not cancelable, so each load callback must dismiss it
        // itself.
        gAdsLoadingProgressDialog = ProgressDialog.show(cts,
                getString(R.string.label_reawrd_progress_title),
                getString(R.string.label_reawrd_progress_loading), true, false);

        Bundle extras = new Bundle();
        // The AdMob network extra "max_ad_content_rating" of "T" limits rewarded ads to teen-rated
        // content.
        extras.putString("max_ad_content_rating", "T");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        RewardedAd.load(this, gAdMobRewardKeyword, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
                gAdsLoadingProgressDialog.dismiss();
                baseModel.showDialog(cts, getString(R.string.dialog_title_info),
                        getString(R.string.message_reawrd_load_failure));
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                gAdsLoadingProgressDialog.dismiss();

                if (mRewardedAd != null) {
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // A RewardedAd can be shown once only, so the reference is dropped
                            // after dismissal.
                            mRewardedAd = null;
                            // Music is resumed on dismissal even if it was not playing before the
                            // ad.
                            if (MyMusic.mp != null) {
                                MyMusic.mp.start();
                            }

                            // onUserEarnedReward runs before the dismissal callback, so by this
                            // point gAdMobRewardNum holds the amount of this viewing. Only a
                            // positive amount is credited.
                            if (gAdMobRewardNum > 0) {
                                afterRewardViewedProcess();
                            } else {
                                baseModel.showDialog(cts, getString(R.string.dialog_title_info),
                                        getString(R.string.message_reawrd_no_finish));
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
                                MyMusic.mp.pause();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdImpression() {
                        }
                    });

                    mRewardedAd.show(mainProgram.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            gAdMobRewardNum = rewardItem.getAmount();
                        }
                    });
                }
            }
        });
    }

    private void afterRewardViewedProcess() {
        // The count rises only for rewards that were actually earned.
        gAdMobRewardTotalCnt++;

        if (gSoundEnable == 1) {
            // soundPoolMap must contain key 12. A missing key returns null, and unboxing it
            // throws.
            soundPool.play(soundPoolMap.get(12), 1, 1, 0, 0, 1);
        }

        // A gain is added once to the score, while the label shows it doubled. Example: gAddScore
        // 30 and gCurrentScore 100 give a score of 130 and a label of "60".
        if (gAddScore >= 0) {
            gCurrentScore += gAddScore;
            if (gCurrentScore > gMaxScore) {
                gMaxScore = gCurrentScore;
            }
            gTvAddScore.setText("" + gAddScore * 2);
            gTvNewScore.setText("" + gCurrentScore);
        } else {
            // the lost score is given back
            gCurrentScore -= gAddScore;
            gTvAddScore.setText("0");
            gTvNewScore.setText("" + gCurrentScore);
        }

        // The reward image is hidden once the reward has been used.
        if (gRewardImage != null) {
            gRewardImage.setVisibility(View.GONE);
        }

        savePreference();
    }

    //************************** interstitial ad ********************/
    private void loadInterstitialAd(boolean showAfterLoaded) {
        // The flag is kept in a field because the load callback reads it later. A second call made
        // before the first load completes overwrites it.
        gShowAdsAfterLoadedFlag = showAfterLoaded;

        if (gShowAdsAfterLoadedFlag) {
            gAdsLoadingProgressDialog = ProgressDialog.show(cts,
                    getString(R.string.label_interstitial_progress_title),
                    Html.fromHtml(getString(R.string.label_interstitial_progress_loading)), true, false);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ads_interstitial_keyword), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd = null;
                        if (MyMusic.mp != null) {
                            MyMusic.mp.start();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        // Failing to show also ends the game, just as failing to load or starting
                        // to show does.
                        GameOverProcessAfterShowAds();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
                            MyMusic.mp.pause();
                        }
                        MyMusic.gAllowCheckMusicFlag = false;
                        // The game is finished as soon as the ad appears, not when it is
                        // dismissed.
                        GameOverProcessAfterShowAds();
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdImpression() {
                    }
                });

                // When showAfterLoaded is false, the loaded ad is only kept in mInterstitialAd and
                // is not shown here.
                if (gShowAdsAfterLoadedFlag) {
                    // The loading dialog is created only when showing right after the load, so the
                    // field may still be null.
                    if (gAdsLoadingProgressDialog != null) {
                        gAdsLoadingProgressDialog.dismiss();
                    }
                    mInterstitialAd.show(mainProgram.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                if (gAdsLoadingProgressDialog != null) {
                    gAdsLoadingProgressDialog.dismiss();
                }
                GameOverProcessAfterShowAds();
            }
        });
    }

    // closes the game without asking again
    private void GameOverProcessAfterShowAds() {
        // The flag is cleared before finish() so the activity closes without asking for
        // confirmation.
        gAskCloseFlag[0] = false;
        finish();
    }

    private void PersonVoicePlayCompleteProcess() {
    }

    private void PlayerOnClickEvent() {
    }

    //************************** more ad ********************/
    private void addToolbarLayoutOnAdMob(ViewGroup rootView){
    }

    /**
     * Players whose gVote entry is false get a random angry sentence in the vote dialog, and then
     * the game restarts. gVote and gPlayerSayId are parallel arrays and must have the same length.
     */
    private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            //start to change vote
            int[] ResId = {
                    R.string.label_refresh_angry1, R.string.label_refresh_angry2, R.string.label_refresh_angry3,
                    R.string.label_refresh_angry4, R.string.label_refresh_angry5, R.string.label_refresh_angry6,
                    R.string.label_refresh_angry7, R.string.label_refresh_angry8, R.string.label_refresh_angry9,
                    R.string.label_refresh_angry10, R.string.label_refresh_angry11, R.string.label_refresh_angry12,
            };

            TextView mPlayerSay;
            String mSaySentence;
            for (int i = 0; i < gVote.length; i++) {
                if (!gVote[i]) {
                    // Math.random() * 12 gives 0 to 11, one index per entry of ResId. The 12 must
                    // change if entries are added.
                    int resNum = (int) (Math.random() * 12);

                    mSaySentence = getString(ResId[resNum]);

                    mPlayerSay = gVoteDialogView.findViewById(gPlayerSayId[i]);
                    mPlayerSay.setText(mSaySentence);
                }
            }

            System.gc();

            // The guard starts the restart only once. The flag is not reset in this class.
            if(!gGameRefreshing) {
                gGameRefreshing=true;
                //refresh game
                String title = getString(R.string.label_restart);
                new myRestartAsyncTask(mainProgram.this, title).execute();
            }
        }

        @Override
        protected String doInBackground(Integer... progress) {

            try {
                // The 250 ms pause keeps the sentences visible before the dialog is closed.
                Thread.sleep(250);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String status) {
            // At this point ad must refer to the vote dialog. Opening any other dialog reassigns
            // the field.
            ad.dismiss();

            if (gSoundEnable == 1) {
                soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
            }
        }
    }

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

    /**
     * Toggles heart_big every params[0] milliseconds while the draw layout is visible, and ends
     * when the draw is over or gGameRunningFlag goes false; interrupted sleeps are ignored.
     */
    private class HeartAsyncTask extends AsyncTask<Integer, Integer, String> {
        //doInBackground会在副执行绪中执行动作
        @Override
        protected String doInBackground(Integer... params) {
            // Loops until gGameRunningFlag is cleared or its draw (params[1]) is over: the
            // draw-card layout is hidden or a later draw began. Sleeps params[0] ms between blinks.
            while (gGameRunningFlag && params[1] == gHeartDrawCount && gDrawCardLayout.getVisibility() == View.VISIBLE) {
                try {Thread.sleep(params[0]);} catch (Exception e) {}
                // onProgressUpdate runs on the UI thread, so the view is toggled there rather than
                // here.
                publishProgress();
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // While the draw-card layout is hidden, no toggle happens and the heart keeps its last
            // state.
            if (gDrawCardLayout.getVisibility() == View.VISIBLE) {
                if (((ImageView) gDrawCardLayout.findViewById(R.id.heart_big)).getVisibility() == View.VISIBLE) {
                    ((ImageView) gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class ChooseNumberGridAdapter extends BaseAdapter {
        private List<Integer> gNumberList;
        private String gChooseFunction;

        public ChooseNumberGridAdapter(String function, List<Integer> numberList) {
            gChooseFunction = function;
            gNumberList = numberList;
        }

        @Override
        public int getCount() {return gNumberList.size();}

        @Override
        public Object getItem(int position) {return gNumberList.get(position);}

        /**
         * The id is the number itself, not the position.
         */
        @Override
        public long getItemId(int position) {return gNumberList.get(position);}

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView retImageView = new ImageView(mainProgram.this);
            // Each list value indexes gNumberResId, so it must lie within that array.
            retImageView.setImageResource(gNumberResId[gNumberList.get(position)]);
            retImageView.setBackgroundResource(R.drawable.home_button);
            // Five equal cells across 600 scaled units, less 60 for spacing, so each side is
            // 108*pxH. For example, pxH 2 gives 216 px.
            int targetWidthHeight = (int)(((pxH * 600) - (60 * pxH)) / 5);
            AbsListView.LayoutParams targetLayoutParams = new AbsListView.LayoutParams(targetWidthHeight, targetWidthHeight);
            retImageView.setLayoutParams(targetLayoutParams);
            retImageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hidden for any function; strings other than "clear" or "return" only
                            // hide it.
                            gWhichPointLayout.setVisibility(View.INVISIBLE);
                            if (gChooseFunction.equals("clear")) {
                                ClearNumberProcess(gNumberList.get(position));
                            } else if (gChooseFunction.equals("return")) {
                                ReturnNumberProcess(gNumberList.get(position));
                            }
                        }
                    }
            );
            return retImageView;
        }
    }

    private class CardEffectSampleAdapter extends BaseAdapter {
        private ImageView[] gShowImageAll;
        private int gGridSize;

        public CardEffectSampleAdapter(ImageView[] showImageAll) {
            gShowImageAll = showImageAll;
            gGridSize = gAvailableWidth;
            if (gAvailableHeight < gAvailableWidth) {gGridSize = gAvailableHeight;}
            // The cell is square and sized from the shorter side: 85% of it, minus 50*px, split
            // into 4. For example, a shorter side of 800 with px 2 gives (680-100)/4 = 145.
            gGridSize = (int)(((gGridSize * 0.85F) - (50 * px)) / 4);
        }

        @Override
        public int getCount() {return PokerCard.gCardEffect.length;}

        @Override
        public Object getItem(int position) {return position;}

        @Override
        public long getItemId(int position) {return position;}

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView retImageView = new ImageView(cts);
            // The id carries the effect position so the shared click handler can read it back from
            // v.
            retImageView.setId(position);
            retImageView.setLayoutParams(new AbsListView.LayoutParams(gGridSize, gGridSize));
            retImageView.setBackgroundResource(R.drawable.purge_rectangle);
            ShowAnimationEffect(retImageView, position);
            retImageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the chosen effect for the current style and redraws that
                            // style's preview in gShowImageAll.
                            gCardEffectIndex[gCardEffectStyle] = v.getId();
                            ShowAnimationEffect(gShowImageAll[gCardEffectStyle], gCardEffectIndex[gCardEffectStyle]);
                        }
                    }
            );
            return retImageView;
        }
    }

} // end of mainProgram
