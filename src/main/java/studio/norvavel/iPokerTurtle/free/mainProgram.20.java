package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import java.text.SimpleDateFormat;
import java.util.Date;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.BitmapUtil;

public class mainProgram extends Activity implements View.OnClickListener
{
    private int gStartScore;
    private int gCurrentScore;
    private int gIsScore;
    private int gMaxScore;
    private int g_time = 0;
    private String gPlayerName[];
    private int gPlayerVoiceType[];
    private int gThrowSpeed;
    private int gDrawDir;
    private int gDrawDirForNewGame;
    private boolean gHasFunctionCards;
    private int gScoreType;
    private boolean gStartAppShowChooseGameMode;
    private int[] gTurtleTypeIsPigFlag;
    private int[] gTurtleTypeIsDogFlag;
    private int[] gTurtleTypeIsCowFlag;
    private int[] gTurtleTypeIsSheepFlag;
    private int gChooseTurtleType;
    private int[] gTurtleTypeIsGhost1Flag;
    private int[] gTurtleTypeIsGhost2Flag;
    private int[] gTurtleTypeIsGhost3Flag;
    private int[] gTurtleTypeIsGhost4Flag;
    private int gTurtleCustomMarkType;
    private Bitmap gTurtleCustomOriginalBitmap;
    private Bitmap gTurtleCustomOriginalBitmapTemp;
    private String gPreferenceDB = null;
    private int gVersion = 1;
    private final int[] gBackgroundAlpha;
    private int gVoteDialogStatus;
    private boolean gHideMenuSameOptionFlag;
    private int gAdMobNotShowScore;
    private int gAdMobInterstitialShowFlag = 0;
    private int gAdMobRewardTotalCnt;
    private String gAdMobKeywordDate = null;
    private int gOldFilesToBlobAndSaveToDb;
    private int gSayEnable;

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

                int tenLeastGameMode = c.getInt(c.getColumnIndexOrThrow("game_mode"));
                // Function cards are on only when game_mode is exactly 1.
                gHasFunctionCards = (tenLeastGameMode == 1) ? true : false;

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
                Bitmap bitmap = BitmapFactory.decodeByteArray(picByteTemp, 0, picByteTemp.length); //Bytes to Bitmap
                gTurtleCustomOriginalBitmap = bitmap;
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
            // This reads the same pic_seq = -21 row used for the turtle mark above. Only the first
            // row is used here.
            sqlQuery = "select pic_image from preferenceSetupCustomPic where pic_seq = -21";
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

}
