package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import java.util.HashMap;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.model.baseModel;

/**
 * The activity implements View.OnClickListener, so it can serve as the click handler for its own
 * views.
 */
public class mainProgram extends Activity implements View.OnClickListener {

	private ImageView gCurrentPlayerArrow; // 用來指目前玩家的箭頭圖片
	private int gPlayer; // 目前玩家
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private ContextThemeWrapper cts;
	// 分數
	private int gCurrentScore;
	// 抽牌方向
	private int gDrawDir, gDrawDirForNewGame;
    // 是否已抽牌
	private boolean gIsCardDrawed;
	private int gSayEnable;
	// 是否使用功能牌
	private boolean gHasFunctionCards, gStartAppShowChooseGameMode;
	// 計分板型態
	private int gScoreType;
	// 分數
	int[][] gEveryScore;
	private boolean gAnimationRunningFlag; // 動作控制旗標
	private boolean gGameRefreshing; // 遊戲重新開始旗標
	private int gSoundEnable; // 1 = 播放音效
    private AlertDialog ad;            // Dialog Object
    private View gDrawCardLayout;

	/**************************************************************************************************
	 * Restarts the game behind a waiting dialog
	 **************************************************************************************************/
	private class myRestartAsyncTask extends WaitingDialog {
		/**
		 * The message is shown by WaitingDialog while the restart runs.
		 */
		public myRestartAsyncTask(Activity activity, String message) {
			super(activity, message);
		}

		@Override
		protected String doInBackground(String... params) {
			// All the work happens in onProgressUpdate, not here, because it replaces the content
			// view and touches widgets. Those calls must run on the thread that owns the views,
			// not the background one.
			publishProgress(new String[0]);
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			System.gc();
			// The layout is set again before pokerRestart(), so the restart fills in freshly
			// inflated views.
			setContentView(mainLayout);
			pokerRestart();
			addAdMobLayout();
		}
	}

	/**************************************************************************************************
	 * Show The Game Mode Dialog
	 **************************************************************************************************/
	private void myGameMode(boolean pStartFlag) {
		// 只有在開始遊戲或目前玩家為 0 時才可以設定遊戲規則
		if (pStartFlag || gPlayer == 0) {
			LayoutInflater inflater = LayoutInflater.from(cts);
			final View vDialogView = inflater.inflate(R.layout.game_mode, null);

			Switch mySwitch = vDialogView.findViewById(R.id.switch_game_mode);
			mySwitch.setChecked(gHasFunctionCards);
			mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The text is looked up again on each toggle so the rules always match the
					// switch. These strings duplicate the ones set below and must be kept in step
					// with them.
					TextView textview = vDialogView.findViewById(R.id.game_mode_desc_text);
					if (isChecked) {
						textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
								"<font color='#FF0000'>1)</font> 每位玩家分 15 張牌，玩法與傳統玩法相同，但多了一些功能牌，說明如下：<br><br>" +
								"<font color='#FF0000'>2)</font>【<font color='#0000FF'>再抽一張</font>】功能牌：" +
								"抽到這張牌的玩家，可以再抽一次牌。<br><br>" +
								"<font color='#FF0000'>3)</font>【<font color='#0000FF'>指定玩家</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定下一位玩家是誰。<br><br>" +
								"<font color='#FF0000'>4)</font>【<font color='#0000FF'>交換手牌</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定跟哪一位玩家交換手牌。<br><br>" +
								"<font color='#FF0000'>5)</font>【<font color='#0000FF'>重新分配</font>】功能牌：" +
								"所有還在遊戲中的玩家，手牌全部洗牌，然後按原來手牌的數量重新分配。<br><br>" +
								"<font color='#FF0000'>6)</font>【<font color='#0000FF'>清除號碼</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會被丟棄。<br><br>" +
								"<font color='#FF0000'>7)</font>【<font color='#0000FF'>回流號碼</font>】功能牌：" +
								"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會依序回流到每個還在遊戲中的玩家。<br><br>" +
								"<font color='#FF0000'>8)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
								"<font color='#FF0000'>9)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
					} else {
						textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
								"<font color='#FF0000'>1)</font> 第一位玩家分 14 張牌，其餘每位玩家分 13 張牌。<br><br>" +
								"<font color='#FF0000'>2)</font> 發玩牌後，將相同數字的牌丟棄之。<br><br>" +
								"<font color='#FF0000'>3)</font> 第一位玩家先向左邊玩家抽一張牌，若手牌中也有相同號碼，則一同丟棄之。<br><br>" +
								"<font color='#FF0000'>4)</font> 換下一位玩家，玩法與第 3 步驟相同。<br><br>" +
								"<font color='#FF0000'>5)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
								"<font color='#FF0000'>6)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
					}
				}
			});
						
			// This sets the rules for the mode the dialog opens with, since the listener above
			// only fires once the switch is toggled.
			TextView textview = vDialogView.findViewById(R.id.game_mode_desc_text);
			if (gHasFunctionCards) {
				textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
						"<font color='#FF0000'>1)</font> 每位玩家分 15 張牌，玩法與傳統玩法相同，但多了一些功能牌，說明如下：<br><br>" +
						"<font color='#FF0000'>2)</font>【<font color='#0000FF'>再抽一張</font>】功能牌：" +
						"抽到這張牌的玩家，可以再抽一次牌。<br><br>" +
						"<font color='#FF0000'>3)</font>【<font color='#0000FF'>指定玩家</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定下一位玩家是誰。<br><br>" +
						"<font color='#FF0000'>4)</font>【<font color='#0000FF'>交換手牌</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定跟哪一位玩家交換手牌。<br><br>" +
						"<font color='#FF0000'>5)</font>【<font color='#0000FF'>重新分配</font>】功能牌：" +
						"所有還在遊戲中的玩家，手牌全部洗牌，然後按原來手牌的數量重新分配。<br><br>" +
						"<font color='#FF0000'>6)</font>【<font color='#0000FF'>清除號碼</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會被丟棄。<br><br>" +
						"<font color='#FF0000'>7)</font>【<font color='#0000FF'>回流號碼</font>】功能牌：" +
						"抽到這張牌的玩家，可以指定某個號碼，然後該號碼的所有牌都會依序回流到每個還在遊戲中的玩家。<br><br>" +
						"<font color='#FF0000'>8)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
						"<font color='#FF0000'>9)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
			} else {
			  textview.setText(Html.fromHtml("<b>遊戲規則：</b><br>" +
				   	  "<font color='#FF0000'>1)</font> 第一位玩家分 14 張牌，其餘每位玩家分 13 張牌。<br><br>" +
					  "<font color='#FF0000'>2)</font> 發玩牌後，將相同數字的牌丟棄之。<br><br>" +
					  "<font color='#FF0000'>3)</font> 第一位玩家先向左邊玩家抽一張牌，若手牌中也有相同號碼，則一同丟棄之。<br><br>" +
					  "<font color='#FF0000'>4)</font> 換下一位玩家，玩法與第 3 步驟相同。<br><br>" +
					  "<font color='#FF0000'>5)</font> 最先將手牌丟完的，就是第一名玩家。<br><br>" +
					  "<font color='#FF0000'>6)</font> 最後，手中只剩一張鬼牌(烏龜牌)的玩家，就是最後一名玩家了。"));
			}

			CheckBox mCheckBox = vDialogView.findViewById(R.id.not_show_again);
			mCheckBox.setChecked(!gStartAppShowChooseGameMode);

			// When pStartFlag is true, all three ways of closing (OK, Cancel, back or outside
			// touch) start the game. Opening this at launch therefore always ends with a game
			// running.
			ad = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.menu_game_mode))
					.setView(vDialogView)
					.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							CheckBox cb = vDialogView.findViewById(R.id.not_show_again);
							// The checkbox means "do not show again", so it holds the inverse of
							// gStartAppShowChooseGameMode.
							gStartAppShowChooseGameMode = !cb.isChecked();
							// The old mode is kept so a mid-game restart happens only when the
							// switch really changed. Pressing OK with the same mode leaves the
							// current game untouched.
							boolean gOldHasFunctionCards = gHasFunctionCards;
							Switch game_mode = vDialogView.findViewById(R.id.switch_game_mode);
							gHasFunctionCards = game_mode.isChecked();
							if(pStartFlag) {
								pokerRestart();
								addAdMobLayout();
							} else {
								if(gHasFunctionCards != gOldHasFunctionCards) {
									// Setting this flag and hiding the arrow before the restart
									// task starts stops the current player's turn from going on
									// while the board is rebuilt.
									gAnimationRunningFlag = true; // 動畫播放中
									gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
									System.gc();
									if(gSoundEnable == 1) {
										soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
									}

									// gGameRefreshing is set before execute(), so a second OK
									// cannot queue another restart task while one is pending.
									if(!gGameRefreshing) {
										gGameRefreshing = true;
										String RestartLabel = getString(R.string.label_restart);
										myRestartAsyncTask myAsyncTask = new myRestartAsyncTask(mainProgram.this, RestartLabel);
										myAsyncTask.execute();
									}
								}
							}
						}})
					.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							if(pStartFlag) {
								pokerRestart();
								addAdMobLayout();
							}
						}
					})
	   	       		.setOnCancelListener(new DialogInterface.OnCancelListener() {
	   	       			public void onCancel(DialogInterface dialog) {
	   	       				if(pStartFlag) {
	   	       					pokerRestart();
	   	       					addAdMobLayout();
	   	       				}
	   	       			}
	   	       		})
        	.create();
			// The window animation is set before show(), so it also applies to the opening
			// animation.
			ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			ad.show();
			// Set the dialog button images
			CommonDialog.setDialogButtonImage(cts, ad);
		} else {
			baseModel.showDialog(cts,
					getString(R.string.dialog_title_info),
					getString(R.string.message_game_rule_can_not_open, getString(R.string.menu_game_mode)));
		}
	}

	/**************************************************************************************************
	 * Show The Score Type Dialog
	 **************************************************************************************************/
	private void myScoreType() {
		// gEveryScore needs four rows of at least four values. Row i is shown as choice i, and
		// that index is stored in gScoreType.
		CharSequence[] items = {Html.fromHtml(getString(R.string.label_score_type_0_desc,
					gEveryScore[0][0], gEveryScore[0][1], gEveryScore[0][2], gEveryScore[0][3])),
				Html.fromHtml(getString(R.string.label_score_type_1_desc,
					gEveryScore[1][0], gEveryScore[1][1], gEveryScore[1][2], gEveryScore[1][3])),
				Html.fromHtml(getString(R.string.label_score_type_2_desc,
					gEveryScore[2][0], gEveryScore[2][1], gEveryScore[2][2], gEveryScore[2][3])),
				Html.fromHtml(getString(R.string.label_score_type_3_desc,
					gEveryScore[3][0], gEveryScore[3][1], gEveryScore[3][2], gEveryScore[3][3]))
		};

		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_score_type))
			.setSingleChoiceItems(items, gScoreType,
					new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
	                		// Picking an item saves it and closes the dialog at once. The button
	                		// labelled cancel only closes it and keeps the earlier choice.
	                		gScoreType = whichButton;
	                		ad.dismiss();
		    			}
		    		}
			)
       	       	.setPositiveButton(getString(R.string.button_cancel),
       	       			new DialogInterface.OnClickListener() {
		  		     	public void onClick(DialogInterface dialog, int whichButton) {
		  		     	}
		       }).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
	}

	/**************************************************************************************************
	 * Show The Draw Direct Dialog
	 **************************************************************************************************/
	private void myDrawDirect() {
		// The item order fixes the meaning of gDrawDir: 0 is left and 1 is right.
		CharSequence[] items = {
				getString(R.string.label_draw_direct_left),
				getString(R.string.label_draw_direct_right)
		};
		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_draw_direct))
			.setSingleChoiceItems(items, gDrawDir,
					new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    				if(whichButton != gDrawDir) {
		    					// 尚未抽牌
		    					if(!gIsCardDrawed) {
		    						// The new player is worked out from the old direction, before
		    						// gDrawDir is overwritten. For example, switching away from 0
		    						// uses GetPreviousPlayer(gPlayer).
		    						int gNewPlayer;
		    						if(gDrawDir == 0)
		    							gNewPlayer = GetPreviousPlayer(gPlayer);
		    						else
		    							gNewPlayer = GetNextPlayer(gPlayer);

		    						gDrawDir = whichButton;
		    						gDrawDirForNewGame = whichButton; // 同時更新新遊戲抽牌方向
		    						// 之前有給第一位玩家卡片抽牌
		    						if(gDrawCardLayout.getVisibility() == View.VISIBLE) {
		    					    	// 重新設定遊戲排列順序
		    							RefreshPlayerPages(gNewPlayer);
		    							// gPlayer is unchanged, so the same player draws again
		    							// from the new side.
		    							DrawCardStage(gPlayer);
		    						}
		    					} else {
		    						// 新遊戲再生效
		    						gDrawDirForNewGame = whichButton;
		    						// 並顯示訊息
		    						baseModel.showDialog(cts,
		    						getString(R.string.dialog_title_info),
		  					    	getString(R.string.message_draw_new_game_effect));
		    					}
		    				}
	                		ad.dismiss();
		    			}
		    		}
			)
       	       	.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
	}

	/**************************************************************************************************
	 * Show The Draw Say Dialog
	 **************************************************************************************************/
	private void myDrawSay() {
		AlertDialog sayDialog = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_draw_say))
       		.setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
       			// Closing the dialog without a button leaves gSayEnable as it was.
       			public void onClick(DialogInterface dialog, int whichButton) {
       				gSayEnable = 1;
       			}
       		})
       		.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
       			public void onClick(DialogInterface dialog, int whichButton) {
       				gSayEnable = 0;
       			}
       		})
        .create();
        sayDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        sayDialog.show();
		// Set the dialog button images
		CommonDialog.setDialogButtonImage(cts, sayDialog);
	}

	/**************************************************************************************************
	 * Submit the current score and show the leaderboard
	 **************************************************************************************************/
	private void ShowLeaderboard() {
		String currLeaderboard = getString(R.string.leaderboard);
		String appName = getString(R.string.app_name);
		// The current gCurrentScore is submitted before the leaderboard opens, so the board
		// includes this score.
		MyGameServices.SubmitScoreAndShowLeaderboard(this,
				cts, currLeaderboard, appName, gCurrentScore);
	}
}
