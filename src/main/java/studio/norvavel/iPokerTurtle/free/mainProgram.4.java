package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.HashMap;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.file.FileInfo;

public	class mainProgram extends Activity
	implements View.OnClickListener {
    
    private String gPreferenceDB = null;
    private ContextThemeWrapper cts;
	private ImageView peopleImage;	
    private Bitmap[] gFaceBitmap;
    private AlertDialog ad;
    
    private String[] gPlayerName;
    private boolean[] gPlayerCustomImageFlag;
    private int[] gPlayerVoiceType;
    private ImageView gPromptImage;
    private Animation gPromptAnimation;
    private View gVoteDialogView;
    private int[] gPlayerSayId;
    private boolean[] gVote;

    private boolean gAnimationRunningFlag;
    private boolean gGameRefreshing; 
    
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap; 
    
    private ImageView gCurrentPlayerArrow;
    private int gSoundEnable;
    private int gPlayer;
    private int gChooseTurtleType;
    private int gTurtleCustomMarkType;
    private int gVersion = 1;
    private int gAvailableHeight;
    
	private int gVoteDialogStatus;

    private TextView gFunctionAssignUserText;
    private ImageView gFunctionDescImage;
    private Animation gFunctionDescAnimation;
    private String gFunctionDescType;
    private String gFunctionDescSubType;
    private int gFunctionAssignId;
    private int[] gFunctionAssignNumberResId;

    private ImageView[] gFace;     
    private int gCurrentScore;

    private	int gClickPlayerId; 

    private boolean gAppPayment;

    private void ShowPromptImage(Bitmap pBitmap, String pType){
    	gPromptImage.setVisibility(View.VISIBLE);
    	gPromptImage.bringToFront();
    	gPromptImage.setImageBitmap(pBitmap);
    	
    	ShowPromptImage(pType);
	}   

    
    private void ShowPromptImage(String pType){
    	if (pType.equals("scale")){
	    	if (gPromptAnimation==null){
		    	// Built once and reused by every later "scale" call. Its listener always hides
		    	// gPromptImage, so the animation only ever belongs to this one view.
		    	gPromptAnimation = new ScaleAnimation(2, 1, 2, 1, 
		    		                ScaleAnimation.RELATIVE_TO_SELF, 
		    		                (float) 0.5,
		    		                ScaleAnimation.RELATIVE_TO_SELF,
		    		                (float) 0.5);
		    	gPromptAnimation.setInterpolator(new OvershootInterpolator());
		    	gPromptAnimation.setDuration(500);
		    	gPromptAnimation.setRepeatCount(0);
		    	gPromptAnimation.setAnimationListener(new Animation.AnimationListener() {
		    		@Override
		    		public void onAnimationEnd(Animation animation) {
		    			// The image stays on screen for one more second after the animation ends,
		    			// then hides. The sleep runs on the thread that delivers animation
		    			// callbacks.
		    			try { Thread.sleep(1000); } catch(Exception ignored) {}
		    			gPromptImage.setVisibility(View.GONE);
		    		}
		    		@Override
		    		public void onAnimationRepeat(Animation animation) {
		    		}
		    		@Override
		    		public void onAnimationStart(Animation animation) {
		    		}            		
		    	});
	    	}
	    	gPromptImage.setAnimation(gPromptAnimation);
	    	gPromptAnimation.startNow();  
    	}else{
	    	// Drops in from half the available height above its place. If gAvailableHeight is
	    	// still 0, the image does not move and only bounces in place.
	    	Animation animation = new TranslateAnimation(0, 0, 
	    			-1 * gAvailableHeight / 2, 0);
	    	animation.setInterpolator(new BounceInterpolator());
	    	animation.setDuration(500);
	    	animation.setRepeatCount(0);
	    	animation.setAnimationListener(new Animation.AnimationListener() {
	    		@Override
	    		public void onAnimationEnd(Animation animation) {
	    			try { Thread.sleep(1000); } catch(Exception ignored) {}
	    			gPromptImage.setVisibility(View.GONE);
	    		}
	    		@Override
	    		public void onAnimationRepeat(Animation animation) {
	    		}
	    		@Override
	    		public void onAnimationStart(Animation animation) {
	    	    	if (gSoundEnable == 1){
		    	    	// Sound id by turtle type: 2, 3 and 4 give 7, 8 and 9. Type 5 keeps 10,
		    	    	// and any other type gives 2. Type 10 gives 11 only for custom mark types
		    	    	// 10 or 13, else 2.
		    	    	int loid = 10;
		    	    	switch (gChooseTurtleType){
		    	    		default:
		    	    			loid = 2;
		    	    			break;
		    	    		case 2:
		    	    			loid = 7;
		    	    			break;
		    	    		case 3:
		    	    			loid = 8;
		    	    			break;
		    	    		case 4:
		    	    			loid = 9;
		    	    			break;
		    	    		case 5:
		    	    			break;
		    	    		case 10:
		    	    			if (gTurtleCustomMarkType==10 || (gTurtleCustomMarkType==13)){
		    	    				loid= 11;
		    	    			}else{
		    	    				loid = 2;
		    	    			}
		    	    			break;
		    	    	}
		    	    	// The chosen id must be a key in soundPoolMap, because unboxing a missing
		    	    	// entry throws. The arguments are full volume on both channels, priority
		    	    	// 0, no loop and normal rate.
		    	    	soundPool.play(
		    	    			soundPoolMap.get(loid), 1, 1, 0, 0, 1);
	    	    	}
	    		}            		
	    	});
	    	gPromptImage.setAnimation(animation);
	    	animation.startNow();  
	    	
    	}
    }
    
    private void ShowFunctionDescImage(String pType, String pSubType){
    	
    	// Kept in fields because the listener is created only once and reads type and subtype when
    	// the fade ends. The most recent call decides what runs next.
    	gFunctionDescType = pType;
    	gFunctionDescSubType = pSubType;
    	
    	if (pType.equals("user")){
    		gFunctionDescImage.setImageResource(R.drawable.func_assign);

    		// Id 0 is the local user and gets the "you" text. Other ids show that player's name.
    		gFunctionAssignUserText.setText(gFunctionAssignId == 0 ?
    				getString(R.string.message_assign_you) :
    
    					gPlayerName[gFunctionAssignId]);
    		gFunctionAssignUserText.setVisibility(View.VISIBLE);
    	}else if (pType.equals("number")){
    		// gFunctionAssignNumberResId needs an entry for every id that can be assigned.
    		gFunctionDescImage.setImageResource(gFunctionAssignNumberResId[gFunctionAssignId]);
    	}else if (pType.equals("check_same_num")){
    		gFunctionDescImage.setImageResource(R.drawable.func_check_same_number);
    	}
    	
    	gFunctionDescImage.setVisibility(View.VISIBLE);
    	gFunctionDescImage.bringToFront();

    	if (gFunctionDescAnimation==null){
    		gFunctionDescAnimation = new AlphaAnimation(0,1);
    		gFunctionDescAnimation.setDuration(500);
    		gFunctionDescAnimation.setAnimationListener(new Animation.AnimationListener() {
	    		@Override
	    		public void onAnimationEnd(Animation animation) {
	    			try { Thread.sleep(1000); } catch(Exception ignored) {}
	    			gFunctionDescImage.setVisibility(View.GONE);
	    			gFunctionAssignUserText.setVisibility(View.GONE);
	    			// The follow-up action runs only after the description has been hidden.
	    			if (gFunctionDescType.equals("user")){
	    				if (gFunctionDescSubType.equals("assign")){
	    				    SwitchUserAfter(gFunctionAssignId);
	    				}else if (gFunctionDescSubType.equals("switch")){
	    				    SwitchCardsProcess(gPlayer,gFunctionAssignId);	    					
	    				}
	    			}else if (gFunctionDescType.equals("number")){
	    				if (gFunctionDescSubType.equals("clear")){
		    				ClearNumberProcess(gFunctionAssignId);	    					
	    				}else if (gFunctionDescSubType.equals("return")){
		    				ReturnNumberProcess(gFunctionAssignId);	    					
	    				}
	    			}else if (gFunctionDescType.equals("check_same_num")){
	    				// "check_same_num" hands the turn to the next player and starts that
	    				// player's throw.
	    				showOrHidePlayer(gPlayer, false);
	    				int nextPlayer = GetNextPlayer(gPlayer);	
	    				showOrHidePlayer(nextPlayer, true);
						new PlayerMapPagesAsyncTask(nextPlayer, 0, "funcThrow").execute();
	    			}
	    		}
	    		@Override
	    		public void onAnimationRepeat(Animation animation) {
	    		}
	    		@Override
	    		public void onAnimationStart(Animation animation) {
	    		}            		
	    	});
    	}
    	gFunctionDescImage.setAnimation(gFunctionDescAnimation);
    	gFunctionDescAnimation.startNow();  
	}
    
    private void ComputerPlayerOnClickEvent(){
    	// Faces 1 to 3 are computer players. Index 0 gets no editor.
    	for (int i=1;i<=3;i++){
	    	gFace[i].setOnClickListener(new View.OnClickListener(){
	    		public void onClick(View v){
    				// Editing is open when the app is paid or the unlock flag is nonzero.
    				// Otherwise a dialog explains the unlock score.
    				if (gAppPayment || (GameRule.gDefinePlayerUnlocked!=0)){
    					ComputerPlayerEditor(v.getId());
    				}else{
    					AlertDialog alertDialog = new AlertDialog.Builder(cts)
			            .setTitle(getString(R.string.title_change_pepple))
			            .setMessage(Html.fromHtml(getString(R.string.message_auto_unlock)
								.replaceAll("yyy","<font color='#FF0000'>"+GameRule.gDefinePlayerAutoUnlockScore + "</font>")
								.replaceAll("\n","<br>")
    							+" \""+getString(R.string.title_change_pepple) +"\""
								+getString(R.string.message_auto_unlock2)
								.replaceAll("xxx","<font color='#0000FF'>"+ gCurrentScore+"</font>")
								.replaceAll("\n","<br>")
    							))
			            .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
			                // Empty on purpose: the button only dismisses the dialog.
			                public void onClick(DialogInterface dialog, int whichButton) 
			                {
			                }
			            })
			            .create();
    					alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
    					alertDialog.show();

    				}
	    		}
	    	});
    	}
    }

    private void ComputerPlayerEditor(int pPlayerClickId){
    	// Stored in a field because the dialog buttons read it later. Opening another editor
    	// changes which player the buttons act on.
    	gClickPlayerId = pPlayerClickId;
    	
        LayoutInflater factory = LayoutInflater.from(mainProgram.this);
        final View playerInfo = factory.inflate(R.layout.change_player_info, null);          
        
        //沒有改變過
    	gPlayerCustomImageFlag[gClickPlayerId] = false;
    	peopleImage = (ImageView) playerInfo.findViewById(R.id.peopleImage);
    	peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
    	peopleImage.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
    			// Request code 3 identifies this image pick when the result comes back.
    			FileInfo.OpenChooseImageActivity(
    					mainProgram.this, 
    					getString(R.string.label_select_pic), 
    					3);
    		}
    	});
    	final EditText peopleName = (EditText)playerInfo.findViewById(R.id.peopleName);
    	peopleName.setText(gPlayerName[gClickPlayerId]);

    	final Spinner peopleVoice = (Spinner)playerInfo.findViewById(R.id.peopleVoice);
    	peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);
    	// The voice selector is hidden, yet OK still saves its position. This is the value set
    	// from gPlayerVoiceType above.
    	peopleVoice.setVisibility(View.GONE);
    	playerInfo.findViewById(R.id.voicetextView).setVisibility(View.GONE);
    	playerInfo.findViewById(R.id.voicePlay).setVisibility(View.GONE);

    	
        ad = new AlertDialog.Builder(this.cts)
        	.setTitle(getString(R.string.title_change_pepple))
            .setView(playerInfo)
            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) 
                {
                	gPlayerName[gClickPlayerId] = peopleName.getText().toString();
                	gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition();
                	if (gPlayerCustomImageFlag[gClickPlayerId]){
	                    Bitmap peoplePhoto = ((BitmapDrawable)peopleImage.getDrawable()).getBitmap();
	            		if (peoplePhoto!=null){
		            		int picSeq;
		            		// Picture row key by player: 2 gives -12, 3 gives -13, and any other
		            		// id (player 1) gives -11. It must match the keys used by the reset
		            		// button.
		            		picSeq = (gClickPlayerId==2) ?-12 : ((gClickPlayerId==3) ? -13 : -11) ;
		            		dbPreferenceAdapter dba = new dbPreferenceAdapter(
		            				mainProgram.this.getBaseContext(), 
		            				gPreferenceDB, 
		            				null, 
		            				gVersion);
					    	// Delete before insert, so each key keeps one stored picture.
					    	dba.deleteCutomPic("pic_seq = "+picSeq);
				    		dba.insertCutomPic(picSeq, peoplePhoto);
		            		dba.close();
		            		// The face is reloaded from storage rather than taken from the chosen
		            		// bitmap.
		            		gFaceBitmap[gClickPlayerId] = 
		            				getComputerPlayerCustomImage(gClickPlayerId);         
		            		gFace[gClickPlayerId].setImageBitmap(
		            				gFaceBitmap[gClickPlayerId]);
	            		}
					} 
                }
            })
            .setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener() {	           	
                public void onClick(DialogInterface dialog, int whichButton) 
                {
					// The name resets to the "player" string plus the id, so player 2 becomes
					// "<player> 2".
					gPlayerName[gClickPlayerId] = getString(R.string.player) + " " + gClickPlayerId;	         
					if (gClickPlayerId==1){
						gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(
			            		 getResources(), R.drawable.player1);        		 
					}else if (gClickPlayerId==2){
						gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(
			            		 getResources(), R.drawable.player2);        		 
					}else if (gClickPlayerId==3){
						gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(
			            		 getResources(), R.drawable.player3);        		 
					} 
					gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
					int picSeq=(gClickPlayerId==2) ? -12 : ((gClickPlayerId==3) ? -13 : -11);
            		dbPreferenceAdapter dba2 = new dbPreferenceAdapter(
            				mainProgram.this.getBaseContext(), 
            				gPreferenceDB, 
            				null, 
            				gVersion);
		    		// Only deletes and inserts nothing, so the built-in face decoded above is
		    		// used.
		    		dba2.deleteCutomPic("pic_seq = "+picSeq);
		    		dba2.close();
				}           	
            })
            .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) 
                {
                }
            }).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;        
        ad.show();
        // Runs after show() because the dialog's buttons exist only once it is shown.
        CommonDialog.setDialogButtonImage(cts, ad);
    	
    }    

    /**
     * gVoteDialogStatus: 0 restarts directly without a vote. 1 opens the vote dialog. 2 means the
     * dialog is open, and 3 is set when continuing without hiding.
     */
    private void refreshVoteProcess(){
		if (gVoteDialogStatus == 0){
			gAnimationRunningFlag=true;
			gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
			System.gc();
			if (gSoundEnable == 1){
				soundPool.play(
						soundPoolMap.get(0), 1, 1, 0, 0, 1);
			} 	
			// gGameRefreshing keeps a second restart task from starting while one is pending.
			if (!gGameRefreshing){
				gGameRefreshing = true;
	     		new myRestartAsyncTask(mainProgram.this,getString(R.string.label_restart))
	     		.execute();
			}

    	}else if (gVoteDialogStatus == 1){
    		// Set to 2 before the dialog opens, so a repeated call while it is open does nothing.
    		// Cancelling sets it back to 1.
    		gVoteDialogStatus = 2;
	    	LayoutInflater factory = LayoutInflater.from(mainProgram.this);
	    	gVoteDialogView = factory.inflate(R.layout.refresh_vote_v, null);          
		    ((ImageView)gVoteDialogView.findViewById(R.id.player1_img)).setImageDrawable(gFace[1].getDrawable());
		    ((ImageView)gVoteDialogView.findViewById(R.id.player2_img)).setImageDrawable(gFace[2].getDrawable());
		    ((ImageView)gVoteDialogView.findViewById(R.id.player3_img)).setImageDrawable(gFace[3].getDrawable());
		    ((TextView)gVoteDialogView.findViewById(R.id.player1_name)).setText(gPlayerName[1]);
		    ((TextView)gVoteDialogView.findViewById(R.id.player2_name)).setText(gPlayerName[2]);
		    ((TextView)gVoteDialogView.findViewById(R.id.player3_name)).setText(gPlayerName[3]);
		    ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.label_refresh) + " ?")
		    .setView(gVoteDialogView)
		    .setOnCancelListener(new DialogInterface.OnCancelListener(){
		    	public void onCancel(DialogInterface dialog) {
		    		gVoteDialogStatus = 1;
		        }
		    })
		    .show();
		    
			// Posted to the dialog view, so the vote text is filled in after the dialog is shown.
			gVoteDialogView.post(new Runnable(){
				@Override
				public void run() {
					int[] agree = new int[]{R.string.label_refresh_ok1,R.string.label_refresh_ok2,R.string.label_refresh_ok3};
					int[] disagree = new int[]{R.string.label_refresh_no1,R.string.label_refresh_no2,R.string.label_refresh_no3};
					int agreeCount = 0;
					for (int i=0;i<gVote.length;i++){
						// voteValue is 0 to 9, and 5 to 9 agrees, so each vote agrees half the
						// time.
						int voteValue = (int)(Math.random()*10);
						gVote[i] = voteValue>=5;
						String say;
						if (gVote[i]){
							// Picks index 0, 1 or 2 of the three phrases.
							say = getString(agree[(int)(Math.random()*3)]);
							((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setTextColor(Color.BLACK);
							agreeCount++;
						}else{
							say = getString(disagree[(int)(Math.random()*3)]);
							((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setTextColor(Color.RED);
						}
						((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setText(say);

					}
					
					// Two agreeing votes pass, and only the continue button remains. Otherwise the
					// cancel button is shown beside it.
					if (agreeCount>=2){
						((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(1);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.GONE);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_pass));
						}else{
						((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(2);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.VISIBLE);
						((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_continue));
					}
					// The listener is added only when none is set, so running this again on the
					// same view does not replace it.
					if (!((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).hasOnClickListeners()){  
						((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setOnClickListener(new View.OnClickListener(){
				    		public void onClick(View v){
				    			// Acts only while the dialog is in state 2, so a tap after the
				    			// state has changed is ignored.
				    			if (gVoteDialogStatus == 2){
				    				// A ticked "hide" box sets state 0, so later refreshes restart
				    				// without a vote.
				    				if (((CheckBox)gVoteDialogView.findViewById(R.id.vote_dialog_hide)).isChecked()){
				    					gVoteDialogStatus = 0;
				    				}	else{
				    					gVoteDialogStatus = 3;
				    				}
					    	    	gAnimationRunningFlag=true;
					    			gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
				    				new refreshVoteProcessAsyncTask().execute(0);
				    			}
				    		}
				    	});
					}
					if (!((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).hasOnClickListeners()){  
						((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setOnClickListener(new View.OnClickListener(){
				    		public void onClick(View v){
				    			gVoteDialogStatus = 1;
				    			// dismiss() does not fire the cancel listener, so state 1 is
				    			// restored here before closing.
				    			ad.dismiss();
				    		}
				    	});
					}
				}
		    });
    	}
    }
       
	/**
	 * doInBackground only calls publishProgress, so the layout and game rebuild run in
	 * onProgressUpdate on the UI thread.
	 */
	private class myRestartAsyncTask extends WaitingDialog {
		public myRestartAsyncTask(Activity context, String message){
			super(context, message);
		}
		@Override
		protected String 	doInBackground(final String... params) {
		publishProgress();
			return null;
		}
		@Override
		protected void 	onProgressUpdate(final String... values) {
			System.gc();
			// The layout is set first, then the game restarts, and the ad layout is added last.
			setContentView(mainLayout);
			pokerRestart();
			addAdMobLayout();
		}
	}

}
