package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.model.baseModel;

/**
 * Main activity. This part covers picking a prize card face, editing the computer players' names
 * and pictures, and choosing the card-throw speed.
 */
public class mainProgram extends Activity implements View.OnClickListener
{
    //---------------变量声明 start--
    //游戏程序版本信息
    private int gVersion = 1;
    /**
     * Database name passed to dbPreferenceAdapter, with gVersion as the version.
     */
    private String gPreferenceDB = null;//手机配置
    //当前分数
    private int gCurrentScore;
    //当前游戏方对应的名称
    private String[] gPlayerName;
    /**
     * One flag per seat 0 to 3. A set flag means that seat's picture was changed in the open
     * player dialog.
     */
    private boolean[] gPlayerCustomImageFlag;
    //为电脑方人物对应的声音文件
    private int[] gPlayerVoiceType;
    private boolean gPlayerVoiceFlag;
    //丢牌到位置的速度
    private int gThrowSpeed;
    //电脑所有人物对应的照片信息
    private Bitmap[] gFaceBitmap;
    //电脑所有人物的imageview数组
    private ImageView[] gFace;
    //点击所选定的电脑人物信息
    private int gClickPlayerId;
    /**
     * When true, player editing is open regardless of GameRule.gDefinePlayerUnlocked.
     */
    private boolean gAppPayment;
    /**
     * Themed context used to build the dialogs.
     */
    private ContextThemeWrapper cts;
    /**
     * View that receives the picture chosen for seat gClickPlayerId.
     */
    private ImageView peopleImage;
    /**
     * May be null. The card selection code checks it before updating status icons (0 clears an
     * item, 1 marks it).
     */
    private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter;
    /**
     * Player dialog, kept as a field so its cancel callback can dismiss it.
     */
    private AlertDialog ad;
    //---------------变量声明 end --

    private void prizeCardNumSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean sCardUnchanged) {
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
                                // sCardUnchanged, unlike the regular path below.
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
        if (sCardUnchanged) {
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
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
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
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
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
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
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

}
