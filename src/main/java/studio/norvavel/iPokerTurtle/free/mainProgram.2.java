package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {
	private RelativeLayout ll;
	
	private String[] gPlayerName;

	private ImageView gCurrentPlayerArrow;
	private int gComputerCardWidth;
	private int gComputerCardHeight;
	private int gPersonCardWidth;
	private int gPersonCardHeight;
	private int gComputerCardDistH;
	private int gComputerCardDistV;
	
	private float px = 1f;
	
	private int gScreenWidth;
	private int gScreenHeight;
	private int gAvailableWidth;
	private int gAvailableHeight;
	
	private int gPersonOriginalY;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private boolean[] gPageDisplay;
	private ImageView[] gPage;
	private ImageView gComputerDrawImage;
	private ImageView gFunctionDescImage;
	private TextView gFunctionAssignUserText;

	private RelativeLayout fabLayout;
	private View gDrawCardLayout;
	private View gWhichPointLayout;

	private ImageView[] gFace;
	private ImageView gPromptImage;
	private Bitmap[] gFaceBitmap;
	private int[][] gFaceSize;
	private int[][] gFaceLoc;
	private int gAdMobWidth = 0;

	private TextView[] gFaceOrderNum;
	private int gUserPlayerArrowY;
	
	private ViewOutlineProvider gViewOutlineProvider;
	private TextView gCutoutTextViewL;
	private TextView gCutoutTextViewR;
	private ContextThemeWrapper cts;
	
	private int gBackgroundType;
	private SakuraEffect sakuraView;
	private int gSakuraEnable;
	private SnowEffect se;
	private int gSnowEnable;
	
	private List<Integer> gPageCustomSeqList;
	private int gSayEnable;
	private boolean gHasFunctionCards;
	private int gWinner;

	/**
	 * 初始化資料
	 */
	private void initialData() {
		// Callers must set gScreenWidth, gAvailableHeight, px, gPlayerName and gBackgroundType
		// first, and initialView relies on the card sizes computed here. Up to 13 streams can play
		// at once, one per sound loaded below, on stream type 3, the music stream.
		soundPool = new SoundPool(13, 3, 0);
		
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

		final CheckBox drawDoubleCheck = (CheckBox) gDrawCardLayout.findViewById(R.id.draw_say_check);
		drawDoubleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
						(int) ((PokerCard.gCardHighResolutionFlag ? 8 : 10) * px));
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
}
