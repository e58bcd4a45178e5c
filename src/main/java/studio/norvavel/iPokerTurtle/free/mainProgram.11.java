package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import java.util.ArrayList;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * The activity is its own click listener. ad and gPrizeIconListDialogAdapter are replaced each
 * time the style chooser opens.
 */
public class mainProgram extends Activity implements View.OnClickListener {

    private ContextThemeWrapper cts;
    private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter;
    private AlertDialog ad;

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
}
