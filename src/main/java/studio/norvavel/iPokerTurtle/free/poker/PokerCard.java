/*
 * Builds the bitmaps that show playing cards, and holds the shared static settings that pick how
 * they look. Card art is layered from asset PNGs whose names are built from the lookup tables
 * here: a base picture from gCard or the custom bitmap, then a style frame from gCardStyle and a
 * number image from gCardNum, in an order set by the flip value, and finally an optional overlay.
 * Every asset load goes through one helper that prefers an "_h" file when gCardHighResolutionFlag
 * is set. The same flag doubles the output size from 75x110 to 150x220. Custom pictures come from
 * database blobs or byte arrays and get rounded corners and a shadow, and the sample methods place
 * card bitmaps side by side as previews.
 */
package studio.norvavel.iPokerTurtle.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

import studio.norvavel.iPokerTurtle.free.R;
import studio.norvavel.iPokerTurtle.free.dbPreferenceAdapter;
import studio.norvavel.model.Bitmap.BitmapUtil;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.MemoryRecycle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

/**
 * Every field and method is static, so the chosen options and custom bitmaps are shared across the
 * process. Each drawing method reads gCardHighResolutionFlag at call time, so changing it between
 * two calls yields bitmaps of different sizes.
 */
public class PokerCard {
	
	public final static int gUserCardTypeBasicUnlock = 3;
	
	/**
	 * Default indices: row 0 of gCardNum, index 4 into the card tables, and entry 18 ("org_") of
	 * gCardStyle, which is the only style that receives the rank suffix.
	 */
	public static final int gCardNumTraditionIndex = 0;
	public static final int gCardTypeTraditionIndex = 4;
	public static final int gCardStyleTraditionIndex = 18;
	public final static int gUserCardNumBasicUnlock = -1;
	public final static int gUserCardStyleBasicUnlock = 1;	
	//user preference(S)
	public static float px = 1.0f;	
	/**
	 * Base card size in pixels. With gCardHighResolutionFlag set, each side is multiplied by
	 * gHighResolutionMultipler, giving 150 by 220; otherwise cards are 75 by 110. Every layer is
	 * adjusted to this size before compositing.
	 */
	public static final int gActualFileWidth = 75;
	public static final int gActualFileHeight = 110;
	public static final int gSampleHeight = 64;
	public static final int gHighResolutionMultipler = 2;
	public static final int gHighResolutionRound = 8;
	public static final int gLowResolutionRound = 10;
	/**
	 * Corner radius and shadow size for custom pictures are multiplied by px and truncated to int.
	 * With px 1.0 the radius is 5 and the shadow 1, since (int)1.5 is 1.
	 */
	public static final int gPokerCustomPicRound = 5;
	public static final float gPokerCustomPicShadowSize = 1.5f;
	//user preference(E)

	public static boolean gCardHighResolutionFlag = true;
	/**
	 * Base layer for any card index of 24 or more, that is any index past the last gCard row. When
	 * it is null, such cards get no base layer, or the joker base at level 4 and above.
	 */
	public static Bitmap gCustomFileBitmap;
	public static int gCustomFileSeq;
	
	public static final int PHOTO_TAKE_A_PICTURE = 0 ;
	public static final int CUSTOM_IMAGE_PHOTO_CHOOSE = 1 ;
	public static final int CUSTOM_IMAGE_RETURN_CUT_RESULT = 2;
	public static final int PLAYER_PHOTO_CHOOSE = 3 ;
	public static final int PLAYER_RETURN_CUT_RESULT = 4 ; 
	public static final int BACKGROUND_PHOTO_CHOOSE = 5 ; 
	public static final int BACKGROUND_RETURN_CUT_RESULT = 6;
	public static final int TURTLE_PHOTO_CHOOSE = 7 ; 
	public static final int TURTLE_RETURN_CUT_RESULT = 8 ; 

	// ***********************************************************
	//     OPTION 1: CHOOSE CARD TYPE 
	// ***********************************************************	
	public static String[] gCardBackground = new String[]
	{"c", "a", "b", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", 
	"o", "p", "q", "r", "s", "t", "u", "v", "w", "x"};
	/**
	 * One row per built-in card picture, indexed by pCard 0 to 23; it has the same 24 entries as
	 * gCardBackground. The first entry names the "card_X_level0" base file. Rows with a second
	 * entry also load "card_Y_level1" as an overlay drawn on top; here that applies to rows 2 and
	 * 4.
	 */
	public static String[][] gCard = new String[][]
	{{"c"}, {"a"}, {"b", "b"}, {"d"}, {"e", "e"}, {"f"}, 

	{"g"}, {"h"}, {"i"}, {"j"}, {"k"}, {"l"}, 
	{"m"}, {"n"}, {"o"}, {"p"}, {"q"}, {"r"}, 
	{"s"}, {"t"}, {"u"}, {"v"}, {"w"}, {"x"}};	
    /**
     * Style frame prefixes indexed by pStyle; the file name is "cardpic_" + prefix + level. Its 19
     * entries match the 20 labels of gUserChooseCardStyleStr once the leading random entry is set
     * aside.
     */
    public static String[] gCardStyle = new String[] {"a_", "b_", "c_", "d_", "e_", 
    	"f_", "g_", "h_", "i_", "j_", "k_", 
    	"l_", "o_", "p_", "q_", "r_", "m_", "n_",
    	"org_"};
    
	/**
	 * Number image letters indexed by pNum, in 25 rows. The first eight rows have two entries,
	 * which are chosen by level. The remaining seventeen have one entry, which is used at every
	 * level.
	 */
	public static String[][] gCardNum = new String[][]
	{{"b", "r"}, {"s", "e"}, {"c", "d"}, {"c", "e"}, {"j", "n"}, {"k", "o"}, 
	{"m", "q"}, {"l", "p"},
	{"a"}, {"b"}, {"c"}, {"d"}, {"e"}, {"f"}, {"h"}, {"i"},
	{"g"}, {"j"}, {"n"}, {"k"}, {"o"}, {"l"}, {"p"}, {"m"}, {"q"},   
	};
	
    public static String gOriginalCard = "card_org_";
    
	public static int gUserChooseCardType = 0;
	public static int gUserCardType = -1;

	/**
	 * Menu labels for the card type choice: 26 entries, where entry 0 is the random option and
	 * entry 25, gCardTypeCustomIndex, is the custom picture.
	 */
	public static int[] gUserChooseCardTypeStr = new int[] {
		R.string.menu_card_type_rand,
		R.string.menu_card_type_yellow,
		R.string.menu_card_type_blue,
		R.string.menu_card_type_pink,
		R.string.menu_card_type_original,
		R.string.menu_card_type_chinese_new_year,
		R.string.menu_card_type_sea,
		R.string.menu_card_type_snow,
		R.string.menu_card_type_earth,	
		R.string.menu_card_type_galaxy,
		R.string.menu_card_type_flower,
		R.string.menu_card_type_sunflower,	
		R.string.menu_card_type_dandelion,
		R.string.menu_card_type_waterdroplet,
		R.string.menu_card_type_night,
		R.string.menu_card_type_light1,	
		R.string.menu_card_type_light2,
		R.string.menu_card_type_taipei101,
		R.string.menu_card_type_tower,
		R.string.menu_card_type_balloon,
		R.string.menu_card_type_hot_balloon,
		R.string.menu_card_type_beach_wave,
		R.string.menu_card_type_dubai01,
		R.string.menu_card_type_dubai02,
		R.string.menu_card_type_dubai03,		
		R.string.menu_card_type_custom
		};

	/**
	 * Each flag is a one-element final array. The reference cannot be reassigned, but element 0
	 * can still be changed through it.
	 */
	public static final int[] gCardTypeNewYearFlag = new int[] {1};
	public static final int[] gCardTypeSeaFlag = new int[] {1};
	public static final int[] gCardTypeSnowFlag = new int[] {1};
	public static final int[] gCardTypeEarthFlag = new int[] {0};
	public static final int[] gCardTypeGalaxyFlag = new int[] {0};
	public static final int[] gCardTypeFlowerFlag = new int[] {0};
	public static final int[] gCardTypeSunflowerFlag = new int[] {0};
	public static final int[] gCardTypeDandelionFlag = new int[] {0};
	public static final int[] gCardTypeWaterdropletFlag = new int[] {0};
	public static final int[] gCardTypeNightFlag = new int[] {0};
	public static final int[] gCardTypeLight1Flag = new int[] {0};
	public static final int[] gCardTypeLight2Flag = new int[] {0};
	public static final int[] gCardTypeTaipei101Flag = new int[] {0};
	public static final int[] gCardTypeTowerFlag = new int[] {0};
	public static final int[] gCardTypeBalloonFlag = new int[] {0};
	public static final int[] gCardTypeHotBalloonFlag = new int[] {0};
	public static final int[] gCardTypeBeachWaveFlag = new int[] {0};
	public static final int[] gCardTypeDubai01Flag = new int[] {0};
	public static final int[] gCardTypeDubai02Flag = new int[] {0};
	public static final int[] gCardTypeDubai03Flag = new int[] {0};	
	public static final int gCardTypeCustomIndex = 25;
	public static final int[] gCardTypeCustomFlag = new int[] {0};

	// ***********************************************************
	//     OPTION 2: CHOOSE CARD STYLE 
	// ***********************************************************
    public static Bitmap gCardBackgroundBitmap = null;
	public static int gUserChooseCardStyle = 0;
	public static int gUserCardStyle = -1;
	public static int[] gUserChooseCardStyleStr = new int[] {
		R.string.menu_card_type_rand,
		R.string.menu_card_style_flat, 
		R.string.menu_card_style_stereoscopic, 
		R.string.menu_card_style_fire,
		R.string.menu_card_style_snow,
		R.string.menu_card_style_marble,
		R.string.menu_card_style_paper,
		R.string.menu_card_style_metal,	
		R.string.menu_card_style_big_flat,	
		R.string.menu_card_style_light,
		R.string.menu_card_style_big_light,
		R.string.menu_card_style_bubble, 
		R.string.menu_card_style_inlay,
		R.string.menu_card_style_beauty1,	
		R.string.menu_card_style_beauty2,
		R.string.menu_card_style_beauty_big1,
		R.string.menu_card_style_beauty_big2,
		R.string.menu_card_style_small_inlay,
		R.string.menu_card_style_small_light,
		R.string.menu_card_style_original
		};
	public static final int gCardStyleFireFlag[] = new int[] {0};
	public static final int gCardStyleSnowFlag[] = new int[] {0};
	public static final int gCardStyleMarbleFlag[] = new int[] {1};
	public static final int gCardStylePaperFlag[] = new int[] {0};
	public static final int gCardStyleMetalFlag[] = new int[] {0};
	public static final int gCardStyleBigFlatFlag[] = new int[] {1};
	public static final int gCardStyleLightFlag[] = new int[] {0};
	public static final int gCardStyleBigLightFlag[] = new int[] {1};
	public static final int gCardStyleBubbleFlag[] = new int[] {0};
	public static final int gCardStyleInlayFlag[] = new int[] {0};	
	public static final int gCardStyleSmallInlayFlag[] = new int[] {0};
	public static final int gCardStyleSmallLightFlag[] = new int[] {0};
	public static final int gCardStyleBeauty1Flag[] = new int[] {0};
	public static final int gCardStyleBeauty2Flag[] = new int[] {0};
	public static final int gCardStyleBeautyBig1Flag[] = new int[] {0};
	public static final int gCardStyleBeautyBig2Flag[] = new int[] {0};
	public static final int gCardStyleOriginalFlag[] = new int[] {1};
	
	// ***********************************************************
	//     OPTION 3: CHOOSE CARD NUMBER 
	// ***********************************************************
	public static int gUserChooseCardNum = 0;
	public static int gUserCardNum = -1;
	/**
	 * Menu labels for the number choice: 26 entries, where entry 0 is the random option and the
	 * other 25 match the 25 rows of gCardNum in count.
	 */
	public static int[] gUserChooseCardNumStr = new int[] {
		R.string.menu_card_type_rand,
		R.string.menu_card_num_black_red,
		R.string.menu_card_num_black_red_light,
		R.string.menu_card_num_blue_pink_light,
		R.string.menu_card_num_blue_red_light,
		R.string.menu_card_num_blue_pink_roman,		
		R.string.menu_card_num_blue_pink_canday,
		R.string.menu_card_num_blue_pink_sugar,
		R.string.menu_card_num_blue_pink_bitmap,
		R.string.menu_card_num_white,
		R.string.menu_card_num_black,
		R.string.menu_card_num_blue_light,
		R.string.menu_card_num_pink_light,
		R.string.menu_card_num_red_light,
		R.string.menu_card_num_green_light,
		R.string.menu_card_num_black_yellow_light,
		R.string.menu_card_num_black_cyan_light,
		R.string.menu_card_num_black_green_light,		
		R.string.menu_card_num_blue_light_roman,	
		R.string.menu_card_num_pink_light_roman,	
		R.string.menu_card_num_blue_light_candy,
		R.string.menu_card_num_pink_light_candy,
		R.string.menu_card_num_blue_light_bitmap,
		R.string.menu_card_num_pink_light_bitmap,
		R.string.menu_card_num_blue_light_sugar,
		R.string.menu_card_num_pink_light_sugar
		};	
	public static final int[] gCardNumWhiteFlag = new int[] {1};
	public static final int[] gCardNumBlackFlag = new int[] {0};
	public static final int[] gCardNumBlueLightFlag = new int[] {0};
	public static final int[] gCardNumPinkLightFlag = new int[] {0};
	public static final int[] gCardNumRedLightFlag = new int[] {0};
	public static final int[] gCardNumGreenLightFlag = new int[] {0};
	public static final int[] gCardNumBlackYellowLightFlag = new int[] {0};
	public static final int[] gCardNumBlackCyanLightFlag = new int[] {0};
	public static final int[] gCardNumBlackGreenLightFlag = new int[] {0};
	public static final int[] gCardNumBlueLightRomanFlag = new int[] {0};
	public static final int[] gCardNumPinkLightRomanFlag = new int[] {0};
	public static final int[] gCardNumBlueLightCandyFlag = new int[] {0};
	public static final int[] gCardNumPinkLightCandyFlag = new int[] {0};
	public static final int[] gCardNumBlueLightBitmapFlag = new int[] {0};
	public static final int[] gCardNumPinkLightBitmapFlag = new int[] {0};
	public static final int[] gCardNumBlueLightSugarFlag = new int[] {0};
	public static final int[] gCardNumPinkLightSugarFlag = new int[] {0};
	public static final int[] gCardNumBluePinkLightFlag = new int[] {1};	
	public static final int[] gCardNumBlueRedLightFlag = new int[] {0};
	public static final int[] gCardNumBluePinkRomanFlag = new int[] {0};
	public static final int[] gCardNumBluePinkCandyFlag = new int[] {0};
	public static final int[] gCardNumBluePinkSugarFlag = new int[] {0};
	public static final int[] gCardNumBluePinkBitmapFlag = new int[] {0};
	public static final int[] gCardNumBlackRedLightFlag = new int[] {0};
	public static final int[] gCardNumBlackRedFlag = new int[] {1};
	
	// ***********************************************************
	//     OPTION 4: FORCE ONLY SHOW CARD Style / Number 
	// ***********************************************************
	public static int gUserChooseFrontCanvas = 1;
	public static int gUserFrontCanvas = 0;
	public static int[] gUserChooseFrontCanvasStr = new int[] {
		R.string.menu_card_type_rand,
		R.string.menu_card_front_style,
		R.string.menu_card_front_number
		};	
	// ***********************************************************
	//     OPTION 5: CUSTOM MARK
	// ***********************************************************	
	public static Bitmap gTurtleCustomMarkBitmap = null;	

	// ***********************************************************
	//     OPTION 6: CARD EFFECT 
	// ***********************************************************
	public static String[] gCardEffect = new String[] {"",
			"airplane2.gif",
			"alarm.webp",
			"angry.gif",
			"astronaut.webp",
			"autumn.gif",
			"autumn2.gif",
			"basketball2.webp",
			"bubble.webp",
			"cat.webp",
			"cat2.webp",
			"celebration.gif",
			"celebrations.gif",
			"christmas2.gif",
			"christmas_tree.gif",		
			"cupid.gif",
			"cute.gif",
			"daisy.webp",
			"dance4.webp",
			"dance5.webp",
			"dog.webp",
			"dolphin.webp",
			"dots.gif",		
			"drop_of_water.webp",
			"fire.gif",
			"fire2.webp",
			"fire3.webp",
			"fireworks.gif",
			"fish2.webp",
			"fish3.webp",
			"fish_little.gif",
			"flame2.gif",		
			"fluid.gif",
			"flying.gif",
			"flying2.webp",
			"flying3.webp",
			"ginkgo.gif",
			"halloween.webp",
			"iceland.gif",
			"kite.gif",
			"leaf.gif",
			"leaf3.gif",		
			"leaves.gif",
			"leaves2.gif",
			"lightning.gif",
			"lightning2.gif",
			"load3.gif",
			"lunar_congratulation.gif",
			"lunar.webp",		
			"lunar2.gif",
			"meditation.webp",
			"moon.gif",
			"moon2.webp",
			"music.gif",		
			"music_scores.gif",
			"particle.gif",
			"pattern2.gif",	
			"pattern3.gif",
			"pattern6.gif",
			"pinwheel.webp",		
			"raining.gif",
			"rain.gif",
			"rain_storm.gif",
			"rain2.webp",		
			"rain3.webp",
			"ripples.gif",
			"rocket2.webp",
			"rose.gif",
			"shape.gif",
			"snail.webp",		
			"snow.gif",
			"snow_fall.gif",			
			"snowflake.webp",
			"snowflakes.gif",			
			"spinning_top.webp",
			"spinning_top2.webp",
			"spiral.webp",
			"spring.gif",
			"star2.gif",
			"sun.webp",
			"thumb2.webp",
			"thumbs_up.webp",
			"trippy.webp",						
			"unicorn.webp",
			"valentine.gif",
			"weather.gif",
			"whale.webp",
			"yinyang.webp",
			"clown.webp",
			"dance.webp",
			"light_blue.webp",
			"light_purple.webp",
			"light_color.webp",
			"sunlight_top.webp",
			"sunlight_top2.webp",
			"aurora.webp",
			"aurora3.webp",
			"aurora4.webp",
			"aurora_rotate2.webp",
			"aurora_rotate3.webp",
			"aurora_wave.webp",
			"aurora_wave2.webp",
			"wave.webp",
			"halo06.webp",
			"sunlight_top4_2.webp",
			"sunlight_top4.webp",
			"aurora_pic.webp",
			"pic_effect01.webp",
			"pic_effect02.webp",
			"pic_effect03.webp",
			"pic_effect04.webp",
			"pic_effect05.webp",
			"pic_effect06.webp",
			"pic_effect07.webp",
			"pic_rotate.webp",	
			"pic_in_out.webp",	
			};
	public static int[] gCardEffectAlign = new int[] {0, 2, 3, 3, 2,
				0, 2, 3, 0, 3, 
				2, 0, 2, 0, 3, 
				1, 2, 3, 3, 3,	
				3, 3, 0, 2, 3, 
				2, 3, 0, 3, 3,		
				0, 0, 3, 2, 2, 
				3, 2, 3, 3, 2,	
				0, 2, 0, 0, 2,	
			 	0, 2, 3, 2, 2, 
			 	3, 2, 3, 2, 0,	
			 	0, 2, 0, 0, 3,	
			 	2, 0, 3, 2, 2,	
			 	0, 2, 3, 2, 3,
			 	0, 0, 2, 0, 3, 
			 	3, 0, 3, 1, 1,
			 	2, 3, 2, 3, 0,
			 	2, 3, 2, 3, 3,
			 	0, 0, 0, 0, 0, 
			 	0, 0, 0, 0, 0, 
			 	0, 0, 0, 0, 0, 
			 	0, 0, 0, 0, 0, 
			 	0, 0, 0, 0, 0, 
			 	0, 0,
	};
	
	public static int[] gUserChooseCardEffect = new int[60];
	
	// ***********************************************************
	//     AUXILIARY ROUTINE
	// ***********************************************************
	// load an asset bitmap, preferring the high resolution version when enabled
	private static Bitmap getPokerCardResolutionBitmap(Context pContext, String pPath) {
		Bitmap result = null;
		Bitmap resultHigh = null;
		// The "_h.png" variant is tried only in high resolution mode. A missing or unreadable file
		// is caught and treated as absent instead of failing the card.
		if (gCardHighResolutionFlag) try {
			resultHigh = BitmapFactory.decodeStream(pContext.getAssets().open(pPath+"_h.png"));		
		} catch (Exception e) {
			resultHigh = null;
		}
		
		// Falls back to the plain ".png" when high resolution is off or its variant did not load.
		// An exception here is swallowed too, so the method returns null when neither file loads,
		// and every caller must cope with a null layer.
		if (gCardHighResolutionFlag && resultHigh != null) {
			result = resultHigh;			
		} else try {
			result = BitmapFactory.decodeStream(pContext.getAssets().open(pPath+".png"));	
		} catch (Exception e) {
		}

		return result;
	}
	
	/**
	 * Loads "card_X_background" for the letter at gCardBackground[pType]; pType must lie in 0 to
	 * 23 or the array access throws. Example: pType 1 gives "card_a_background", and in high
	 * resolution mode "card_a_background_h.png" is tried first.
	 */
	public static Bitmap getPokerCardBackgroundBitmap(Context pContext, int pType) {
		
		return getPokerCardResolutionBitmap(pContext, "card_"+ gCardBackground[pType] +"_background");
	}
		
	/**
	 * Builds one full card bitmap. Levels below 4 are regular cards: their base and overlay are
	 * loaded here and composited by the overload. Level 4 and above draws a joker or function card
	 * directly and ignores pStyle, pNum and pFlip. pCard -1 means no base picture, 0 to 23 selects
	 * a gCard row, and 24 or more selects the custom bitmap.
	 */
	public static Bitmap getPokerCardBitmap(int pCard, int pStyle, int pNum, int pFlip,
	    	int pLevel, int pType, int pJokerMark, Context pContext) {
		Bitmap result = null;		
		Bitmap cardBM = null;
		Bitmap levelBM = null;
		Bitmap levelBM2 = null;
		// regular card
		if (pLevel < 4) {
			// load card bitmap
			if (pCard < 24) {
				// Example: pCard 2 loads "card_b_level0". Because that row has a second entry, it
				// also loads "card_b_level1" as the overlay.
				cardBM = pCard != -1 ? getPokerCardResolutionBitmap(pContext, "card_"+ gCard[pCard][0] +"_level0") : null;
				if (pCard != -1 && gCard[pCard].length > 1)
					levelBM = getPokerCardResolutionBitmap(pContext, "card_"+ gCard[pCard][1] +"_level1");
			} else {
				// Any index of 24 or more takes gCustomFileBitmap, passed through
				// Bitmap.createBitmap, as the base. When that field is null, the card has only
				// style, number and overlay layers.
				cardBM = gCustomFileBitmap != null ? Bitmap.createBitmap(gCustomFileBitmap) : null;
			}
			// cardBM becomes the bottom layer and levelBM the top overlay. For regular cards pType
			// is the rank, which picks the number file.
			result = getPokerCardBitmap(cardBM, levelBM, pStyle, pNum, pFlip, pLevel, pType, pContext);
		} else {
			// joker or function card
			int lCardWidth = (gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler : gActualFileWidth);
			int lCardHeight = (gCardHighResolutionFlag ? gActualFileHeight * gHighResolutionMultipler : gActualFileHeight);
			
			result = Bitmap.createBitmap(lCardWidth, lCardHeight, Bitmap.Config.ARGB_8888);
			Canvas lTempCanvas = new Canvas(result);
			Bitmap lLevel0BM = null;
			
			// pType 0 is the joker, which always uses the joker base resource whatever pCard is.
			// Other pType values use the card's own picture as the base, except pCard 3, which
			// also gets the joker base.
			if (pType == 0) { 
				lLevel0BM = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_joker_level0);
			} else {			
				if (pCard != 3) {
					if (pCard < 24) { 		
						lLevel0BM = pCard != -1 ? getPokerCardResolutionBitmap(pContext, "card_"+ gCard[pCard][0] +"_level0") : null;
					} else {
						lLevel0BM = gCustomFileBitmap != null ? Bitmap.createBitmap(gCustomFileBitmap) : null;
					}
					// A missing asset or a null custom bitmap falls back to the joker base, so a
					// function card always has a background.
					if (lLevel0BM == null)
						lLevel0BM = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_joker_level0);
				} else {
					lLevel0BM = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_joker_level0);
				}
			}				
			if (lLevel0BM != null) {
				lLevel0BM = ImageChooseStyle.Adjust(lLevel0BM, 1, (gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler : gActualFileWidth), 
						(gCardHighResolutionFlag ? gActualFileHeight * gHighResolutionMultipler : gActualFileHeight));
				// The base is drawn at (1,1), so on a canvas of the same size its last column and
				// row are clipped. The mark below is drawn at (0,0) and covers the full area.
				lTempCanvas.drawBitmap(lLevel0BM, 1, 1, null);
			}

			if (pType == 0) {
				// choose default(s)
				if (pJokerMark > 5) {
					// pJokerMark above 5 selects the user's custom mark; if none is set, the joker
					// gets no mark. The mark is first scaled to the card width less 5 by the card
					// width, for example 145 by 150 in high resolution, and then adjusted to the
					// full card size below.
					if (gTurtleCustomMarkBitmap != null) {
						levelBM2 = Bitmap.createScaledBitmap(gTurtleCustomMarkBitmap, 
								(gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler - 5 : gActualFileWidth - 5), 
								(gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler : gActualFileWidth), true);
					}
				} else {
					// Marks 0 and 2 to 5 each pick their own resource. Mark 1, and any negative
					// value, keeps the original joker picture.
					int lResId = R.drawable.cardpic_joker_original;
					if (pJokerMark == 0) {
						lResId = R.drawable.cardpic_joker;
					} else if (pJokerMark == 2) {
						lResId = R.drawable.cardpic_joker3;
					} else if (pJokerMark == 3) {
						lResId = R.drawable.cardpic_joker4;
					} else if (pJokerMark == 4) {
						lResId = R.drawable.cardpic_joker5;
					} else if (pJokerMark == 5) {
						lResId = R.drawable.cardpic_joker6;
					}
					levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), lResId);
				}
			} else if (pType == 1) {
				// pType 1 to 7 choose function card pictures, and 6 and 7 share one resource. Any
				// pType above 7 leaves levelBM2 null, so the card shows its base only.
				levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_func_again);
			} else if (pType == 2) {
				levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_func_assign);
			} else if (pType == 3) {
				levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_func_change);
			} else if (pType == 4) {
				levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_func_average);
			} else if (pType == 5) {
				levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_func_clear);
			} else if (pType == 6) { 
				levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_func_return);
			} else if (pType == 7) { 
				levelBM2 = BitmapFactory.decodeResource(pContext.getResources(), R.drawable.cardpic_func_return);
			}
			
			if (levelBM2 != null) {
				levelBM2 = ImageChooseStyle.Adjust(levelBM2, 1, (gCardHighResolutionFlag ? gHighResolutionMultipler * gActualFileWidth : gActualFileWidth), 
						(gCardHighResolutionFlag ? gHighResolutionMultipler * gActualFileHeight : gActualFileHeight));
				lTempCanvas.drawBitmap(levelBM2, 0, 0, null);
			}


			// Only the two intermediate layers are released; result stays live and is returned to
			// the caller.
			MemoryRecycle.bitmapRecycle(lLevel0BM);
			MemoryRecycle.bitmapRecycle(levelBM2);
			
		}		
		return result;
	}
	
	// overload
	public static Bitmap getPokerCardBitmap (Bitmap pCardBitmap, Bitmap pOverlayBitmap, int pStyle, int pNum, int pFlip, 
    		int pLevel, int pType, Context pContext) {
		// Composites the final card from the given base and overlay plus the style frame and
		// number image loaded here. Each layer goes through ImageChooseStyle.Adjust with mode 1
		// and the card size. A null layer is not drawn, so passing -1 for pStyle or pNum leaves
		// that layer out.
		Bitmap cardBM = null;

		Bitmap styleBM = null;
		Bitmap numBM = null;	
		Bitmap levelBM = null;
		
		if (pCardBitmap != null) { 
			cardBM = ImageChooseStyle.Adjust(pCardBitmap, 1, (gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler: gActualFileWidth), 
					 (gCardHighResolutionFlag ? gActualFileHeight * gHighResolutionMultipler : gActualFileHeight));
		}
		
		// overwrite by style number
		if (pStyle != -1) { 
			// Only the traditional style (index 18, "org_") with pType 10 or more gets an extra
			// suffix. Example: pStyle 18, pLevel 2 and pType 11 give "cardpic_org_2_12",
			// while pType 3 leaves it as "cardpic_org_2".
			styleBM = getPokerCardResolutionBitmap(pContext, "cardpic_"+gCardStyle[pStyle]+pLevel +((pStyle == gCardStyleTraditionIndex && pType >= 10 ) ? "_"+(pType+1) : ""));
			// The adjusted frame replaces the loaded one; the frame and the number image are both
			// released after drawing.
			styleBM =	ImageChooseStyle.Adjust(styleBM, 1, (gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler: gActualFileWidth), 
							 (gCardHighResolutionFlag ? gActualFileHeight * gHighResolutionMultipler : gActualFileHeight));
		}
		
		if (pNum != -1) {
			// A two-entry gCardNum row uses its first file for levels 0 and 3 and its second for
			// every other level; one-entry rows ignore the level. The suffix is pType plus one
			// in two digits: row 0 at level 1 with pType 4 gives "cardnum_r_05".
			numBM = getPokerCardResolutionBitmap( pContext, "cardnum_"+ 
			( 	gCardNum[pNum].length == 1? gCardNum[pNum][0] : 
			  	(pLevel == 0 || pLevel == 3) ? gCardNum[pNum][0] : gCardNum[pNum][1])
			+ String.format(Locale.US, "_%02d", pType+1));
			
			numBM = ImageChooseStyle.Adjust(numBM, 1, (gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler: gActualFileWidth), 
							 (gCardHighResolutionFlag ? gActualFileHeight * gHighResolutionMultipler : gActualFileHeight));
		}

		// The overlay gets the same adjustment as the base. When called from the int overload, it
		// is the "_level1" picture of a two-entry gCard row.
		if (pOverlayBitmap !=  null) { 
			levelBM = ImageChooseStyle.Adjust(pOverlayBitmap, 1, (gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler: gActualFileWidth), 
							 (gCardHighResolutionFlag ? gActualFileHeight * gHighResolutionMultipler : gActualFileHeight));
		}
		
		// The output size is fixed by gCardHighResolutionFlag, whatever size the inputs had, and
		// the canvas starts fully transparent.
		Bitmap result = Bitmap.createBitmap((gCardHighResolutionFlag ? gActualFileWidth * gHighResolutionMultipler : gActualFileWidth), 
				(gCardHighResolutionFlag ? gActualFileHeight * gHighResolutionMultipler : gActualFileHeight), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(result);
		
		if (cardBM != null) {
			// Base, number and style are drawn at (1,1). Same-size layers are therefore shifted
			// one pixel right and down, and their last column and row are cut off.
			tempCanvas.drawBitmap(cardBM, 1, 1, null);
		}
		
		// When pFlip is 0 the number is drawn first, so the style frame covers it; any other
		// value puts the number on top. The overlay always goes last, at (0,0) rather than (1,1).
		if (pFlip == 0) {
			if (numBM != null)
				tempCanvas.drawBitmap(numBM, 1, 1, null);
			if (styleBM != null)
				tempCanvas.drawBitmap(styleBM, 1, 1, null);
		} else {
			if (styleBM != null)
				tempCanvas.drawBitmap(styleBM, 1, 1, null);
			if (numBM != null)
				tempCanvas.drawBitmap(numBM, 1, 1, null);
		}
		if (levelBM != null) {
			tempCanvas.drawBitmap(levelBM, 0, 0, null);
		}
		
		// All four intermediate layers are released once drawn; only result survives.
		MemoryRecycle.bitmapRecycle(styleBM);
		MemoryRecycle.bitmapRecycle(numBM);
		MemoryRecycle.bitmapRecycle(cardBM);
		MemoryRecycle.bitmapRecycle(levelBM);
		return result;
	}
	
	/**
	 * Front picture of custom card pSeq, read from the "pic_image" column.
	 */
	public static Bitmap getPokerCustomPicBitmap(Context pContext, String pDBVersion, int pVersion, int pSeq) {
		return getPokerCustomPicBitmap(pContext, pDBVersion, pVersion, pSeq, "pic_image");
	}

	/**
	 * Back picture of custom card pSeq, read from the "pic_image2" column; otherwise identical to
	 * the front loader.
	 */
	public static Bitmap getPokerCustomPicBackBitmap(Context pContext, String pDBVersion, int pVersion, int pSeq) {
		return getPokerCustomPicBitmap(pContext, pDBVersion, pVersion, pSeq, "pic_image2");
	}

	/**
	 * Reads the blob column pField for row pSeq, then adjusts it to the card size, rounds its
	 * corners and adds a shadow, in that order. Any exception or OutOfMemoryError along the way
	 * yields null instead of propagating.
	 */
	public static Bitmap getPokerCustomPicBitmap(Context pContext, String pDBVersion, int pVersion, int pSeq, String pField) {
		Bitmap result = null;
		//load image 
		try {	
			result = convertDbBlobToBitmap(pContext, pDBVersion, pVersion, pSeq, pField);
			
			result = ImageChooseStyle.Adjust(result, 1, gActualFileWidth * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1), 
					gActualFileHeight  * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1));
			
			result = RoundRadiusImage.generateRoundRadius(result, (int)(px * gPokerCustomPicRound)); // corner radius 
			result = ShadowImage.generateShadow(result, (int)(px * gPokerCustomPicShadowSize)); // shadow size
			
		} catch (Exception  e) {
			result = null;
		} catch (OutOfMemoryError e) {
			result = null;
		}		
		return result;
	}	
	
	/**
	 * Builds a custom picture from raw bytes. A null pBuf returns null at once, because the if
	 * guards the whole try. With only pBuf, the result is one processed image. With both buffers,
	 * the two images are processed the same way and laid side by side.
	 */
	public static Bitmap getPokerCustomPicBitmap(byte[] pBuf, byte[] pBuf2) {
		Bitmap result = null;
		if (pBuf != null)
		//load image 
		try {	
			if (pBuf2 == null) {
				result = BitmapUtil.bytesToBitmap(pBuf);
				result = ImageChooseStyle.Adjust(result, 1, gActualFileWidth * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1), 
						gActualFileHeight  * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1));
				result = RoundRadiusImage.generateRoundRadius(result, (int)(px * gPokerCustomPicRound)); // corner radius 
				result = ShadowImage.generateShadow(result, (int)(px * gPokerCustomPicShadowSize)); // shadow size
			} else {
				Bitmap result1 = BitmapUtil.bytesToBitmap(pBuf);
				result1 = ImageChooseStyle.Adjust(result1, 1, gActualFileWidth * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1), 
						gActualFileHeight  * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1));
				result1 = RoundRadiusImage.generateRoundRadius(result1, (int)(px * gPokerCustomPicRound)); // corner radius 
				result1 = ShadowImage.generateShadow(result1, (int)(px * gPokerCustomPicShadowSize)); // shadow size

				Bitmap result2 = BitmapUtil.bytesToBitmap(pBuf2);
				result2 = ImageChooseStyle.Adjust(result2, 1, gActualFileWidth * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1), 
						gActualFileHeight  * (gCardHighResolutionFlag ? gHighResolutionMultipler : 1));
				result2 = RoundRadiusImage.generateRoundRadius(result2, (int)(px * gPokerCustomPicRound)); // corner radius 
				result2 = ShadowImage.generateShadow(result2, (int)(px * gPokerCustomPicShadowSize)); // shadow size
				
				// The 40-pixel gap between the two pictures is not scaled by px or resolution. The
				// width is both widths plus the gap, and the height comes from the first picture
				// only, so a taller second picture is clipped. Example: two 152-pixel-wide images
				// give a 344-pixel-wide bitmap, with the second starting at x 192.
				int spaceInBetween = 40;
				result = Bitmap.createBitmap(result1.getWidth()+result2.getWidth() + spaceInBetween, result1.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas tempCanvas = new Canvas(result);
				tempCanvas.drawBitmap(result1, 1, 1, null);
				tempCanvas.drawBitmap(result2, result1.getWidth()+spaceInBetween, 1, null);
				
				// The two processed halves are released once they have been drawn into result.
				MemoryRecycle.bitmapRecycle(result1);
				MemoryRecycle.bitmapRecycle(result2);
			}
		} catch (Exception  e) {
			result = null;
		} catch (OutOfMemoryError e) {
			result = null;
		}		
		return result;
	}	
	
	/**
	 * Builds a menu preview Drawable, where pType picks what is shown. 1 shows the card picture
	 * only, 2 the card with its style frame, 3 the card with style and number, and 4 the card with
	 * its number and no frame. Any other pType returns null. Previews always use level 3 and rank
	 * 0.
	 */
	public static Drawable getPokerCardSampleDrawable(int pCard, int pStyle, int pNum, int pFlip, 
			int pType, Context pContext) {
		Drawable result = null;

		Bitmap pokerCardS = null;
		Bitmap pokerCardN = null;
		
		// Every pType except 1 builds pokerCardS up front, including values that end up returning
		// null.
		if (pType != 1) {		
			// The card level is fixed at 3 and the number suffix at "_01". pType 4 drops the
			// style and pType 2 drops the number.
			pokerCardS = getPokerCardBitmap(pCard, (pType == 4) ? -1 : pStyle, (pType == 2) ? -1 : pNum, pFlip, 3, 0, -1, pContext);
		}		
		
		if (pType == 1) {
			// pCard 3 uses the dedicated "card_d_sample" asset instead of a composed card.
			if (pCard != 3) {
				pokerCardN = getPokerCardBitmap(pCard, -1, -1, pFlip, 3, 0, -1, pContext);
			}
			else {
				pokerCardN = getPokerCardResolutionBitmap( pContext, "card_d_sample");
			}
			// The card is redrawn at (1,1) onto a fresh bitmap of the same size, and the original
			// is released; the drawable wraps the new bitmap.
			Bitmap buf = Bitmap.createBitmap(pokerCardN.getWidth(), pokerCardN.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas tempCanvas = new Canvas(buf);
			tempCanvas.drawBitmap(pokerCardN, 1, 1, null);
							
			MemoryRecycle.bitmapRecycle(pokerCardN);
			pokerCardN = buf;
			
			result = new BitmapDrawable(pContext.getResources(), pokerCardN);
		} else if (pType == 2) {
			Bitmap buf = Bitmap.createBitmap(pokerCardS.getWidth(), pokerCardS.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas tempCanvas = new Canvas(buf);
			tempCanvas.drawBitmap(pokerCardS, 1, 1, null);
							
			MemoryRecycle.bitmapRecycle(pokerCardS);
			pokerCardS = buf;
			
			result = new BitmapDrawable(pContext.getResources(), pokerCardS);
		} else if (pType == 3) {	
			// The full card is wrapped as built, without the redraw step that the other cases use.
			result = new BitmapDrawable(pContext.getResources(), pokerCardS);
		} else if (pType == 4) {
			// Gap between the two number previews: 12 pixels in high resolution, 6 otherwise.
			int lSpace = (gCardHighResolutionFlag ? 12 : 6);
			// A one-entry gCardNum row looks the same at every level, so a single card is shown. A
			// two-entry row shows the level-3 card (first entry) and then a level-2 card (second
			// entry) side by side. In high resolution, 150 + 12 + 150 gives a 312-pixel width.
			if (gCardNum[pNum].length == 1) {
				Bitmap buf = Bitmap.createBitmap(pokerCardS.getWidth(), pokerCardS.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas tempCanvas = new Canvas(buf);
				tempCanvas.drawBitmap(pokerCardS, 1, 1, null);
								
				MemoryRecycle.bitmapRecycle(pokerCardS);
				pokerCardS = buf;
			} else {
				Bitmap buf = Bitmap.createBitmap(pokerCardS.getWidth() * 2  + lSpace, pokerCardS.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas tempCanvas = new Canvas(buf);
				tempCanvas.drawBitmap(pokerCardS, 1, 1, null);
				// The second card also drops the style, so only the number file differs between
				// the two halves.
				Bitmap pokerCardS2 = getPokerCardBitmap(pCard, -1, pNum, pFlip, 2, 0, -1, pContext);
				tempCanvas.drawBitmap(pokerCardS2, pokerCardS.getWidth() + lSpace, 1, null);
								
				MemoryRecycle.bitmapRecycle(pokerCardS);
				MemoryRecycle.bitmapRecycle(pokerCardS2);
				pokerCardS = buf;
			}
			result = new BitmapDrawable(pContext.getResources(), pokerCardS);
		}			
		return result;
	}
	
	/**
	 * Full preview of one card in both level variants, with level 3 on the left and level 2 on the
	 * right. The level changes the style file (for example "cardpic_a_3" against "cardpic_a_2")
	 * and, for two-entry gCardNum rows, the number file. The gap is 20 pixels in high resolution
	 * or 10 otherwise, so two 150-pixel cards give a 320-pixel width.
	 */
	public static Bitmap getPokerCardResolutionSampleDrawable(int pCard, int pStyle, int pNum, int pFlip, Context pContext) {
		Bitmap pokerCardS = getPokerCardBitmap(pCard, pStyle, pNum, pFlip, 3, 0, -1, pContext);
		Bitmap pokerCardS2 = getPokerCardBitmap(pCard, pStyle, pNum, pFlip, 2, 0, -1, pContext);
		Bitmap result = Bitmap.createBitmap(pokerCardS.getWidth() + (gCardHighResolutionFlag ? 20 : 10) + pokerCardS2.getWidth(), pokerCardS.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(result);
		tempCanvas.drawBitmap(pokerCardS, 1, 1, null);
		tempCanvas.drawBitmap(pokerCardS2, pokerCardS.getWidth() + (gCardHighResolutionFlag ? 20 : 10), 1, null);
						
		MemoryRecycle.bitmapRecycle(pokerCardS);
		MemoryRecycle.bitmapRecycle(pokerCardS2);
				
		return result;
	}
	
   	//convert byte data to display into image
	public static Bitmap convertDbBlobToBitmap(Context pContext, String pDBVersion, int pVersion, int pSeq, String pField) {
		// Opens the preference database named by pDBVersion at version pVersion, then reads pField
		// from the preferenceSetupCustomPic row whose pic_seq is pSeq. The column name and
		// sequence are joined into the SQL text, so pField must name a real column.
		Bitmap bitmap = null;
		dbPreferenceAdapter mDBHelper = new dbPreferenceAdapter(pContext, pDBVersion, null, pVersion);

		String sql = "select "+pField+"  from preferenceSetupCustomPic where pic_seq = " + pSeq;
		Cursor cursor = mDBHelper.select(sql);  
		// With no matching row, the bitmap stays null.
		if (cursor.getCount() > 0){
			int column_index = cursor.getColumnIndex(pField);	   

			cursor.moveToFirst();
			if(cursor!=null){
				// Walks the rows and stops at the first non-null blob, decoding it. Rows whose
				// blob is null are skipped, and if every blob is null the result is null.
				do{
					byte[]  data = cursor.getBlob(column_index);
					if (data != null){
						bitmap = BitmapUtil.bytesToBitmap(data);
						break;
					}
				}while(cursor.moveToNext());
			}
		}
		// The cursor and the helper are closed on the normal path before returning.
		cursor.close();
		mDBHelper.close();
		return bitmap;		
	}	
}
