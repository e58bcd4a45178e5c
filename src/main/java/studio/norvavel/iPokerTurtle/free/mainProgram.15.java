package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener
{
	private ContextThemeWrapper cts;
	private ImageView peopleImage;
	private ImageView turtleImage;
	private int gScreenWidth, gScreenHeight;
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private AlertDialog ad;
	private float px = 1;
	private int g_time = 0;
	private int gCurrentScore;
	private int gPageCustomType;
	private int uCropType;		//記錄目前裁切的種類
	private List<Integer> gPageCustomSeqList;
	private int gClickPlayerId;			//玩家點選到第n家的icon
	private boolean[] gPlayerCustomImageFlag;
	private Bitmap gTurtleCustomOriginalBitmapTemp;
	private int gBackgroundType;
	private final int[] gBackgroundAlpha;
	private final int[] gBackgroundAlphaMarkColor;
	private boolean gBackgroundNewCustom;
	private RelativeLayout ll;
	private PrizeIconListDialogAdapter gPrizeIconListDialogAdapter;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every crop returns under UCrop.REQUEST_CROP and is told apart only by uCropType. Crop
		// errors are let through as well, so those branches must cope with no image.
		if (resultCode == this.RESULT_OK || (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR))
		{
			if (requestCode == 1)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
				{
					Log.i("test", "\u958b\u555f\u81ea\u8a02\u88c1\u5207");
					customImagePhotoCut(avatarUri);
				}
			}
			else if (requestCode == 7)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
					turtlePhotoCut(avatarUri);
			}
			else if (requestCode == 5)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
					backgroundPhotoCut(avatarUri);
			}
			else if (requestCode == 3)
			{
				Uri avatarUri = null;
				if ((avatarUri = data.getData()) != null)
					playerPhotoCut(avatarUri, gClickPlayerId);
			}
			else if (requestCode == 0 || requestCode == 2 || (requestCode == UCrop.REQUEST_CROP && uCropType == 2))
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
									FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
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
											PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, (int)(px * 5.0F));

											//幫自訂圖片加上邊線
											PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, (int)(px * 1.5F));
											PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
											changeCardPictureWithCustom();

											// The old selection's icon must be cleared before
											// gUserChooseCardType changes.
											if (gPrizeIconListDialogAdapter != null)
											{
												gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType, 0);
												gPrizeIconListDialogAdapter.changeStatusIcon(25, 1);
											}

											PokerCard.gUserChooseCardType = 25;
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
							int radius = (int)(px * 5.0F);
							PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, radius);

							//幫自訂圖片加上邊線
							PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, (int)(px * 1.5F));

							radius = (int)(px * 5.0F);
							PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap, radius);
							PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap, (int)(px * 1.5F));
							changeCardPictureWithCustom();

							if (gPrizeIconListDialogAdapter != null)
							{
								gPrizeIconListDialogAdapter.changeStatusIcon(PokerCard.gUserChooseCardType, 0);
								gPrizeIconListDialogAdapter.changeStatusIcon(25, 1);
							}

							PokerCard.gUserChooseCardType = 25;
							PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
						}
					}
				}
				catch (Exception ex)
				{
				}
			}
			else if (requestCode == 8 || (requestCode == UCrop.REQUEST_CROP && uCropType == 8))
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
			else if (requestCode == 4 || (requestCode == UCrop.REQUEST_CROP && uCropType == 4))
			{
				try
				{
					if (data != null)
					{
						File targetFile = FileInfo.getExternalAccessDir(this);
						Bitmap gPlayerCustomOriginalBitmapTemp = null;
						if (targetFile == null)
						{
							//targetFile not exist path, cut by sdk
							Bundle extras = data.getExtras();
							if (extras != null)
								gPlayerCustomOriginalBitmapTemp = extras.getParcelable("data");
						}
						else
							gPlayerCustomOriginalBitmapTemp = DecodeImage.decodeFile(targetFile.getAbsolutePath() + "/.pokerTurtlePlayer.jpg", 0, 0);

						if (gPlayerCustomOriginalBitmapTemp != null)
						{
							peopleImage.setImageBitmap(gPlayerCustomOriginalBitmapTemp);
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
			else if (requestCode == 6 || (requestCode == UCrop.REQUEST_CROP && uCropType == 6))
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
							// Delete before insert so only one background row with seq -21 exists.
							// Being negative, it never counts in the max(pic_seq) query of
							// customImagePhotoCut.
							dbCustom.deleteCutomPic("pic_seq = -21");
							dbCustom.insertCutomPic(-21, loadImageBitmapTemp);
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
		Uri sourceUri;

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
		uCropType = 2;
		sourceUri = pTargetUri;
		// 150 by 220 keeps the 75:110 ratio exactly, so the size limit does not change the crop
		// shape.
		UCrop.of(sourceUri, Uri.fromFile(new File(targetFile, ".pokerTurtleImg.jpg"))).
				withAspectRatio(75.0F, 110.0F).
				withMaxResultSize(150, 220).
				start(this);
	}

	private void playerPhotoCut(Uri pTargetUri, int pClickPlayerId)
	{
		Uri sourceUri;
		File targetFile = FileInfo.getExternalAccessDir(this);
		if (targetFile == null)
			return;

		uCropType = 4;
		sourceUri = pTargetUri;
		UCrop.of(sourceUri, Uri.fromFile(new File(targetFile, ".pokerTurtlePlayer.jpg"))).
				withAspectRatio(1, 1).					//瓦數必須一樣，否則會造成圖像被裁切
				withMaxResultSize(240, 240).			//can change the height and width
				start(this);
	}

	private void turtlePhotoCut(Uri pTargetUri)
	{
		Uri sourceUri;
		File targetFile = FileInfo.getExternalAccessDir(this);
		if (targetFile == null)
			return;

		uCropType = 8;
		sourceUri = pTargetUri;
		UCrop.of(sourceUri, Uri.fromFile(new File(targetFile, ".pokerTurtleTurtle.jpg"))).
				withAspectRatio(1, 1).					//瓦數必須一樣，否則會造成圖像被裁切
				withMaxResultSize(360, 360).			//can change the height and width
				start(this);
	}

	private void backgroundPhotoCut(Uri pTargetUri)
	{
		Uri sourceUri;
		File targetFile = FileInfo.getExternalAccessDir(this);
		if (targetFile == null)
			return;

		uCropType = 6;
		sourceUri = pTargetUri;
		UCrop.of(sourceUri, Uri.fromFile(new File(targetFile, ".pokerTurtleBackground.jpg"))).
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
}
