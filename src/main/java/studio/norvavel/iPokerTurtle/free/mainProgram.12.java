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
 * Main activity; this part builds the card-number style chooser shown as a dialog.
 */
public class mainProgram extends Activity  implements View.OnClickListener {
	private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter;
    private ContextThemeWrapper cts;
    private AlertDialog ad;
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
}
