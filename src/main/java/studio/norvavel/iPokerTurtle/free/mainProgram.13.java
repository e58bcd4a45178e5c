package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.List;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

public class mainProgram extends Activity implements View.OnClickListener {
    private int        gVersion = 1;
    private String     gPreferenceDB = null;
    private float      px = 1;
    private ContextThemeWrapper cts;
    private int        gCurrentScore;
    private int        gCardEffectStyle;
    private int        gCardEffectNum;
    private int[]      gCardEffectIndex;
    private int[]      gCardEffectOldIndex;
    private AlertDialog ad;
    private boolean    gAppPayment;
    private int        gPersonCardWidth,gPersonCardHeight,gScreenWidth,gAvailableHeight;

    private boolean[]    gPageDisplay;
    private ImageView[]  gPage;
    private ViewOutlineProvider gViewOutlineProvider;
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
    private void ShowEffectStyleSample(View v, ImageView[] sampleViews, int layoutId) {
        gCardEffectStyle = layoutId;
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
}
