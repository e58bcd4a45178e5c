package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

    // 陣列相關的變數
    private ImageView gPage[] = null;         // 撲克牌圖片的視窗物件陣列
    private boolean[] gPageDisplay = null;    // 是否顯示在畫面上的陣列

    // 環保烏龜相關的變數
    private int gChooseTurtleType;                            // 選取環保烏龜的類型
    private int gTurtleCustomMarkType;                        // 自己圈選的烏龜形象
    private int gTurtleCustomMarkTypeTemp;                    // 記錄暫時圈選的烏龜類型
    private Bitmap gTurtleCustomOriginalBitmap;               // 原始自選的烏龜圖片
    private Bitmap gTurtleCustomOriginalBitmapTemp;           // 記錄暫時選取的自選烏龜圖片
    private Bitmap gTurtleCustomMarkBitmapTemp;               // 記錄暫時選取的自選烏龜加畫框圖片
    private int gVoteDialogStatus;                            // 記錄重新啟動對話框的處理狀態

    private int gVersion = 1;
    private String gPreferenceDB = null;
    /**
     * Scale factor applied to the card corner radius.
     */
    private float px = 1.0F;
    private boolean gFirstOomError;
    /**
     * A one-element array lets code that receives it change the value in place; it is passed to
     * CommonDialog.AppWillBeReturnHome.
     */
    private final boolean[] gAskCloseFlag = {true};

    private ViewOutlineProvider gViewOutlineProvider;
    private String[] gTurtleAnimateFileName;   // 動畫烏龜的檔名陣列

    private ContextThemeWrapper cts;
    private AlertDialog ad;
    private ImageView turtleImage;             // 選取環保烏龜自訂圖片的視窗物件

    // 選取環保烏龜圖片
    private void changeTurtlePicture(int pType) {
        View chooseTurtleLayout;
        View.OnClickListener mChooseCustomTurtleTypeListener;
        DialogInterface.OnClickListener mChooseCustomTurtleTypeClickListener;
        DialogInterface.OnCancelListener mChooseCustomTurtleTypeCancelListener;

        switch (pType) {
            case 10:    // 自己圈選烏龜圖片
                chooseTurtleLayout = LayoutInflater.from(this).inflate(R.layout.change_turtle_photo,null);
                turtleImage = (ImageView) chooseTurtleLayout.findViewById(R.id.turtleImage);
                // Showing the current mark lets OK be pressed again without choosing a new style.
                if (PokerCard.gTurtleCustomMarkBitmap != null) {
                    turtleImage.setImageBitmap(PokerCard.gTurtleCustomMarkBitmap);
                    gTurtleCustomMarkBitmapTemp = PokerCard.gTurtleCustomMarkBitmap;
                }

                mChooseCustomTurtleTypeListener = new View.OnClickListener() {  // 選取自訂的烏龜圖片
                    @Override
                    public void onClick(View view) {
                        FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),7);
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

                            gChooseTurtleType = 10;    // 使用自訂環保烏龜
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
                        // Back or outside-tap discards a picture that was picked but not
                        // confirmed, so the next opening starts from the committed picture.
                        gTurtleCustomOriginalBitmapTemp = gTurtleCustomOriginalBitmap;
                    }
                };

                new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.menu_turtle_type_custom))
                        .setView(chooseTurtleLayout)
                        .setPositiveButton(getString(R.string.button_ok), mChooseCustomTurtleTypeClickListener)
                        .setNegativeButton(getString(R.string.button_cancel),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Cancel discards the unconfirmed picture in the same way as the
                                // cancel listener.
                                gTurtleCustomOriginalBitmapTemp = gTurtleCustomOriginalBitmap;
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
                        radius = PokerCard.gCardHighResolutionFlag ? 8 : 10;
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
                        radius = PokerCard.gCardHighResolutionFlag ? 8 : 10;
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
}
