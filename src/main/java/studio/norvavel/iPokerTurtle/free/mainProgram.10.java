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

public class mainProgram extends Activity implements View.OnClickListener {
    /**
     * Defaults to false. When true, the custom card type is unlocked regardless of
     * gCardTypeCustomFlag.
     */
    private boolean gAppPayment=false;
    private ContextThemeWrapper cts;
    private AlertDialog ad;
    private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter;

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
         text = getString(PokerCard.gUserChooseCardTypeStr[25]);        
        enLock=1;
        // The custom item is the only one with two ways to unlock: either gAppPayment is true or
        // gCardTypeCustomFlag[0] is nonzero. Otherwise it shows as locked (-1). It has no sample
        // drawable.
        checkFlag=(gAppPayment || PokerCard.gCardTypeCustomFlag[0]!=0)?((PokerCard.gUserChooseCardType==25)?1:0):-1;
        // Custom has no sample image to show in the list.
        drawable=null;
        items.add(new PrizeIconItem(text, drawable, enLock,checkFlag));

        //=== Init listener on click of items
        final ArrayList<PrizeIconItem> copyOfItems = items;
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
                String text = copyOfItems.get(position).text;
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

} // end of mainProgram
