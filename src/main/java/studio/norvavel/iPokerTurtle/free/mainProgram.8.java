package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.Bitmap.ShadowImage;

/**
 * Main activity. This part highlights the player whose turn it is, and lets the user pick a turtle
 * type, unlocking it with score when needed.
 */
public class mainProgram extends Activity
		implements View.OnClickListener {
	// Dialog
	private ContextThemeWrapper cts;
	private float px = 1;
	private int gAvailableWidth, gAvailableHeight;
	// pay type
	private boolean gAppPayment = false;
	// For dealing card
	private int gComputerCardWidth = 0, gComputerCardHeight = 0;
	private ImageView gCurrentPlayerArrow = null;
	private int gUserPlayerArrowY;
	// Facial picture
	private int[][] gFaceLoc;
	private int[][] gFaceSize;
	private ImageView[] gFace;
	private Bitmap[] gFaceBitmap;
	/**
	 * Player 0 only gets the down arrow, and hiding player 0 changes nothing here. Players 1 to 3
	 * also get an enlarged, shadowed face, which pShowHighlight false restores.
	 */
	private void showOrHidePlayer(int pPlayer, boolean pShowHighlight) {
		// The arrow is 32 scaled by px, e.g. 48x48 at px 1.5.
		int lArrowWidth = (int)(32*px);
		int lArrowHeight = (int)(32*px);

		if (pPlayer == 0) {
			if (pShowHighlight) {
				gCurrentPlayerArrow.setVisibility(View.VISIBLE);
				gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
				gCurrentPlayerArrow.setLayoutParams(
						ViewProcess.setRelativeLayoutParams(
								lArrowWidth,
								lArrowHeight,
								(int)(gAvailableWidth/2.0F-lArrowWidth/2.0F),
								gUserPlayerArrowY)
				);
			}
		} else {
			if (!pShowHighlight) {
				// Restores the stored size, position and plain bitmap, undoing the shadow image
				// set while highlighted.
				gFace[pPlayer].setLayoutParams(
						ViewProcess.setRelativeLayoutParams(
								gFaceSize[pPlayer][0],
								gFaceSize[pPlayer][1],
								gFaceLoc[pPlayer][0],
								gFaceLoc[pPlayer][1])
				);
				gFace[pPlayer].setImageBitmap(gFaceBitmap[pPlayer]); // Change to normal view
			} else {
				// Player icon
				int lIncreaseSize = 24;
				// Grows the face by 24 raw pixels, not scaled by px, and shifts it up-left by half
				// that to keep it centred. For example, 100x100 at (50,50) becomes 124x124 at
				// (38,38).
				gFace[pPlayer].setLayoutParams(
						ViewProcess.setRelativeLayoutParams(
								gFaceSize[pPlayer][0] + lIncreaseSize,
								gFaceSize[pPlayer][1] + lIncreaseSize,
								gFaceLoc[pPlayer][0] - lIncreaseSize / 2,
								gFaceLoc[pPlayer][1] - lIncreaseSize / 2)
				);
				ShadowImage.generateShadow(gFace[pPlayer], 20, Color.BLUE); // Change to highlight view

				// Arrow icon
				gCurrentPlayerArrow.setVisibility(View.VISIBLE);
				if (pPlayer == 1) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
					// The arrow sits left of the right-hand cards with a 5*px gap. With width
					// 1080, card width 100 and px 2, x = 1080-100-10-64 = 906.
					gCurrentPlayerArrow.setLayoutParams(
							ViewProcess.setRelativeLayoutParams(
									lArrowWidth,
									lArrowHeight,
									(int) (gAvailableWidth - gComputerCardWidth - 5 * px - lArrowWidth),
									(int) (gAvailableHeight / 2.0F - lArrowHeight / 2.0F))
					);
				} else if (pPlayer == 2) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
					// Placed just below the top cards with a 5*px gap.
					gCurrentPlayerArrow.setLayoutParams(
							ViewProcess.setRelativeLayoutParams(
									lArrowWidth,
									lArrowHeight,
									(int) (gAvailableWidth / 2.0F - lArrowWidth / 2.0F),
									(int) (gComputerCardHeight + 5 * px))
					);
				} else if (pPlayer == 3) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
					// Placed just right of the left-hand cards with a 5*px gap.
					gCurrentPlayerArrow.setLayoutParams(
							ViewProcess.setRelativeLayoutParams(
									lArrowWidth,
									lArrowHeight,
									(int) (gComputerCardWidth + 5 * px),
									(int) (gAvailableHeight / 2.0F - lArrowHeight / 2.0F))
					);
				}
			}
		}
	}
	// Choose turtle type
	private int[] gTurtleStringId;
	private int gChooseTurtleType;
	/**
	 * Each flag is a one-element array so a confirmed unlock can write pValue[0] = 1 into the
	 * field's own array. A value of 0 means the type still has to be bought with score.
	 */
	private int[] gTurtleTypeIsPigFlag;
	private int[] gTurtleTypeIsDogFlag;
	private int[] gTurtleTypeIsCowFlag;
	private int[] gTurtleTypeIsSheepFlag;
	private int[] gTurtleTypeIsGhost1Flag;
	private int[] gTurtleTypeIsGhost2Flag;
	private int[] gTurtleTypeIsGhost3Flag;
	private int[] gTurtleTypeIsGhost4Flag;
	private int[] gTurtleTypeCustomFlag;
	// Prize setting
	private int gCurrentScore = 0;
	// Dialog
	private AlertDialog ad;
	// Turtle type list
	private void myChooseTurtleType() {
		ArrayList<PrizeIconItem> lIconList = new ArrayList<>();

		Drawable lIconImage;
		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[0]),
						lIconImage,
						1,
						gChooseTurtleType == 0 ? 1 : 0));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker_original));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[1]),
						lIconImage,
						1,
						gChooseTurtleType == 1 ? 1 : 0));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker3));
		// The last argument is -1 while the type's flag is 0. Otherwise it is 1 for the current
		// type and 0 for the rest.
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[2]),
						lIconImage,
						1,
						gTurtleTypeIsPigFlag[0] == 0 ? -1 : (gChooseTurtleType == 2 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker4));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[3]),
						lIconImage,
						1,
						gTurtleTypeIsDogFlag[0] == 0 ? -1 : (gChooseTurtleType == 3 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker5));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[4]),
						lIconImage,
						1,
						gTurtleTypeIsCowFlag[0] == 0 ? -1 : (gChooseTurtleType == 4 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_joker6));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[5]),
						lIconImage,
						1,
						gTurtleTypeIsSheepFlag[0] == 0 ? -1 : (gChooseTurtleType == 5 ? 1 : 0)));

		// Positions 6 to 9 map to Ghost2, Ghost3, Ghost1 and Ghost4 in that order. The click
		// handler uses the same mapping, so both must change together.
		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost2));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[6]),
						lIconImage,
						1,
						gTurtleTypeIsGhost2Flag[0] == 0 ? -1 : (gChooseTurtleType == 6 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost3));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[7]),
						lIconImage,
						1,
						gTurtleTypeIsGhost3Flag[0] == 0 ? -1 : (gChooseTurtleType == 7 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[8]),
						lIconImage,
						1,
						gTurtleTypeIsGhost1Flag[0] == 0 ? -1 : (gChooseTurtleType == 8 ? 1 : 0)));

		lIconImage = new BitmapDrawable(
				getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.cardpic_ghost_loader));
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[9]),
						lIconImage,
						1,
						gTurtleTypeIsGhost4Flag[0] == 0 ? -1 : (gChooseTurtleType == 9 ? 1 : 0)));

		// Item 10 has no icon. It is open when the app is paid or its flag is set.
		lIconList.add(
				new PrizeIconItem(
						getString(gTurtleStringId[10]),
						null,
						1,
						(gAppPayment || gTurtleTypeCustomFlag[0] != 0) ? (gChooseTurtleType == 10 ? 1 : 0) : -1));

		ad = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.menu_turtle_type))
				.setAdapter(
						new PrizeIconListDialogAdapter(
								this,
								android.R.layout.select_dialog_item,
								lIconList,
								0),
						new DialogInterface.OnClickListener() {
							// which is the list position and equals the turtle type number. Types
							// 0 and 1 need no unlock.
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									prizeTurtleTypeSingleProcess(null, 0, 0, true);
								} else if (which == 1) {
									prizeTurtleTypeSingleProcess(null, 1, 0, true);
								} else if (which == 2) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsPigFlag,
											2,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 3) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsDogFlag,
											3,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 4) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsCowFlag,
											4,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 5) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsSheepFlag,
											5,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 6) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost2Flag,
											6,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 7) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost3Flag,
											7,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 8) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost1Flag,
											8,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 9) {
									prizeTurtleTypeSingleProcess(
											gTurtleTypeIsGhost4Flag,
											9,
											GameRule.gGeneralUnlockScore,
											true);
								} else if (which == 10) {
									// Item 10 costs gDefineTurtleUnlockScore, while the others
									// cost gGeneralUnlockScore.
									prizeTurtleTypeSingleProcess(
											gTurtleTypeCustomFlag,
											10,
											GameRule.gDefineTurtleUnlockScore,
											true);
								}
							}
						}
				)
				.create();

		// Set on the window before show() so the animation applies on opening.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	// Prize process
	private void prizeTurtleTypeSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, final boolean pIsFree) {
		// Selects at once, spending no score, in three cases: item 10 in the paid app, a type with
		// no flag array (items 0 and 1), or a flag that is already non-zero.
		if (gAppPayment && pSelectedItem == 10
				|| pValue == null
				|| pValue[0] != 0) {
			// On this path item 10 changes only the picture, and gChooseTurtleType keeps its old
			// value.
			if (pSelectedItem != 10) {
				gChooseTurtleType = pSelectedItem;
			}
			changeTurtlePicture(pSelectedItem);
			if (ad != null) {
				ad.dismiss();
			}
		} else if (gCurrentScore >= pPrizeNum) {
			AlertDialog dialog = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange))
					.setMessage(
							Html.fromHtml(
									getString(R.string.message_prize_unlock)
											.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
											.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
											.replaceAll("\n", "<br>")))
					.setPositiveButton(
							getString(R.string.button_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// Confirming spends the price, sets the flag, selects the
									// type, refreshes the title and closes the type list held in
									// ad.
									gCurrentScore -= pPrizeNum;
									pValue[0] = 1;
									gChooseTurtleType = pSelectedItem;
									changeTurtlePicture(pSelectedItem);
									showTitle();
									ad.dismiss();
								}
							})
					.setNegativeButton(
							getString(R.string.button_cancel),
							new DialogInterface.OnClickListener() {
								// Cancel spends nothing and leaves the selection as it was.
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							})
					.create();
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			dialog.show();
			// Runs after show(), since an AlertDialog creates its buttons only when shown.
			CommonDialog.setDialogButtonImage(cts, dialog);
		} else {
			// The score is below the price, so the dialog only reports the shortfall and nothing
			// changes.
			AlertDialog dialog = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange))
					.setMessage(
							Html.fromHtml(
									getString(R.string.message_prize_can_not_unlock)
											.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
											.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
											.replaceAll("\n", "<br>")))
					.setPositiveButton(
							getString(R.string.button_understand),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							})
					.create();
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			dialog.show();
		}
	}
}
