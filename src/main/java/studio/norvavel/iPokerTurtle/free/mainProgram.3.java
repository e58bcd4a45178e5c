package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;

import studio.norvavel.iPokerTurtle.free.poker.GameRule;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.model.baseModel;

/**
 * Main game screen for four players. Index 0 is the user throughout.
 */
public class mainProgram extends Activity implements View.OnClickListener
{
	//Variables Declaration
	private final int [][] gPageNum;
	private int [] gNumberThrowCnt;
	private boolean [] gPageNumThrowFlag;
	private final int [] gPageOrder;
	private final int [] gCompletePlayer;
	private boolean gFirstOomError, gGameRefreshing, gAnimationRunningFlag;
	private ImageView gPromptImage;
	private int gScoreType, gDrawDir, gDrawDirForNewGame, gSayEnable, gChooseTurtleType, gCurrentScore;
	int gEveryScore [][];
	private int [] gTurtleStringId;
	private ImageView[] gFace, gPage;
	private TextView[] gFaceOrderNum; 
    private RelativeLayout ll, fabLayout;
    private View gDrawCardLayout, gWhichPointLayout;
    private FloatingActionButton fabRefresh;
    private int gThrowSpeed, gVoteDialogStatus, gWinner;
	
	private DrawerLayout slideMenuLayout;
	private ListView slideMenuList; 

	private ImageView gFunctionDescImage;
	private TextView gFunctionAssignUserText;
	private boolean [] gPageDisplay;
	private int gAILevel, gAILevelInterval;
	private boolean gHasFunctionCards; //Check if has function cards
	private boolean [] gFuncThrowChecked; //Function to check each player's function card throws or not
	private boolean gAppPayment, gIsCardDrawed, gHideMenuSameOptionFlag; 
	private int gVersion = 1;
	private String gPreferenceDB = null;
	Handler handler;
	private ExplosionField gExplosionField;
	private int g_time = 0, gMusicType;
	private int gScreenWidth;
	private SakuraEffect sakuraView;
	private SnowEffect se;
	
	//Function:pokerRestart
	private void pokerRestart()
	{
		int playerId, pageId, tempPageId, rndTemp;
		ArrayList<Integer> pageElement;
		g_time ++;
		gFirstOomError = true;
		gWhichPointLayout.setVisibility(View.INVISIBLE);
		gDrawCardLayout.setVisibility(View.INVISIBLE);
		ll.findViewById(R.id.say_text).setVisibility(View.INVISIBLE);
		// A stored choice of 0 means picking at random through the prize routine. Any other value
		// is the index plus one.
		if(PokerCard.gUserChooseCardStyle==0) 
			prizeCardStyleSingleProcess(null, 0, 0, false);
		else
			PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle-1;
		//Choose card number
		if(PokerCard.gUserChooseCardNum==0) 
			prizeCardNumSingleProcess(null, 0, 0, false);
		else
			PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum-1;
		//Choose card type
		if(PokerCard.gUserChooseCardType==0) 
			prizeCardTypeSingleProcess(null,  0, 0, false);
		else
		{
			PokerCard.gUserCardType = PokerCard.gUserChooseCardType-1;
			CardTypeTraditionStyleNumSetup();
		}
		// Types 24 and up use custom pictures. If none can be loaded, the type choice is reset to
		// random and a dialog reports it.
		if(PokerCard.gUserCardType>=24)
		{
			if(PokerCard.gCustomFileBitmap==null)
			{
				PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
				if(PokerCard.gCustomFileBitmap==null)
				{
					PokerCard.gUserChooseCardType = 0;
					prizeCardTypeSingleProcess(null,  0, 0, false);
					baseModel.showDialog(mainProgram.this, null, getString(R.string.message_custom_not_found));
				}
			}
			if(PokerCard.gCustomFileBitmap!=null && PokerCard.gCardBackgroundBitmap==null)
				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
		}
		else
			PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(getBaseContext(), PokerCard.gUserCardType);
		
		//Choose card front canvas
		if(PokerCard.gUserChooseFrontCanvas==0)
			PokerCard.gUserFrontCanvas = (int) (Math.random()*2);
		else
			PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas-1;
		
		// A negative score is clamped first so the AI level starts at 1. For example, a score of
		// 250 with an interval of 100 gives level 3.
		if(gCurrentScore<0) gCurrentScore = 0;
		gAILevel = (gCurrentScore / gAILevelInterval) +1;
        for(playerId=0;playerId<4;playerId++)
		{
        	// The starting player (last game's winner, or player 0 when gWinner is -1) gets one
        	// extra card. Without function cards that is 14 cards against 13 for each other
        	// player: 14 + 3 × 13 = 53, exactly the ids 0 to 52 kept in play below. gPageOrder
        	// holds the last used index, not the count.
        	if(playerId== ((gWinner==-1) ? 0 : gWinner) )
        		gPageOrder[playerId]=(gHasFunctionCards ? gPageNum[0].length-1 : 13);
        	else
        		gPageOrder[playerId]=(gHasFunctionCards ? gPageNum[0].length-1 : 12);
		}
		//Reset gPageNum
		pageElement = new ArrayList<Integer>();
		for(pageId=0;pageId<gPage.length; pageId++)
		{
			//Hide extra cards when playing without function cards
			if(pageId>=53 && gHasFunctionCards==false)
			{
				gPage[pageId].setVisibility(View.GONE);
			}
			else
			{
				pageElement.add(pageId);
				if(PokerCard.gUserCardType<24)
					setViewPokerCardBackground(pageId, PokerCard.gCardBackgroundBitmap);
				else
				{
					// The custom back picture is preferred. The front picture stands in when the
					// back is missing.
					if(PokerCard.gCardBackgroundBitmap!=null)
						setViewPokerCardBackground(pageId, PokerCard.gCardBackgroundBitmap);
					else
					if(PokerCard.gCustomFileBitmap!=null)
						setViewPokerCardBackground(pageId, PokerCard.gCustomFileBitmap);
				}
				gPage[pageId].setVisibility(View.VISIBLE);
				gPageDisplay[pageId] = false;
			}
		}
		// Slots past gPageOrder stay -1 so they read as empty.
		for(playerId=0;playerId<=3;playerId++)
			for(tempPageId=0;tempPageId<gPageNum[playerId].length;tempPageId++)
				gPageNum[playerId][tempPageId] = -1;
		
		for(playerId=0;playerId<=3;playerId++)
			for(tempPageId=0;tempPageId<=gPageOrder[playerId];tempPageId++)
			{
				// Cards are dealt without replacement: a random index into the remaining ids is
				// taken, then removed, so no id is dealt twice. The pool must hold at least the
				// sum of gPageOrder[i] + 1 over all players, or get() throws.
				rndTemp = (int)(Math.random() * pageElement.size());
				gPageNum[playerId][tempPageId] = pageElement.get(rndTemp);
				pageElement.remove(rndTemp);				
			}
		//Sort each player's cards
		for(playerId=0;playerId<4;playerId++)  
    		SortUserPokerCards(playerId);
		for(playerId=0;playerId<4;playerId++)
			for(pageId=0;pageId<=gPageOrder[playerId];pageId++)
			{
				pageInitLocation(playerId, pageId);
				// Cards are raised in sorted order, so each one is drawn over the one before it.
				gPage[gPageNum[playerId][pageId]].bringToFront(); 
			}
		//Player 1 (User)
		boolean hasJoker = false;
		for(pageId=0;pageId<=gPageOrder[0];pageId++)
		{
			// Card id / 13 gives the row and id % 13 the rank. For example, 27 gives row 2, rank
			// 1, and id 52 gives row 4, rank 0.
			setViewPokerCardBitmap(gPage[gPageNum[0][pageId]], gPageNum[0][pageId]/13, gPageNum[0][pageId]%13, false); 
			gPageDisplay[gPageNum[0][pageId]] = true;
			// Only id 52 changes the user's face image.
			if(gPageNum[0][pageId]==52)
				hasJoker = true;
		}
		if(hasJoker)
			gFace[0].setImageResource(R.drawable.person_face2);
		else
			gFace[0].setImageResource(R.drawable.person_face1);
		for(playerId=0;playerId<4;playerId++)
		{
			// This shows the card count, which is the last index plus one.
			gFaceOrderNum[playerId].setText((gPageOrder[playerId]+1)+"");
	        gFaceOrderNum[playerId].bringToFront();
		}

		//head text
		showTitle();
		fabRefresh.setEnabled(false);
		
		// Any nonzero status is reset to 1, and 0 stays 0.
		if(gVoteDialogStatus!=0) gVoteDialogStatus=1;
    	
		playMusic(gMusicType);
    	
		if(se!=null)
		{
	        // On a later restart the effect view may already be attached. Adding it again throws,
	        // and the empty catch lets the restart carry on.
	        try { addContentView(se, new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.MATCH_PARENT,
	        		LinearLayout.LayoutParams.MATCH_PARENT));} catch(Exception e) {}
		}
		if(sakuraView!=null)
		{
			try { addContentView(sakuraView, new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.MATCH_PARENT,
	        		LinearLayout.LayoutParams.MATCH_PARENT));} catch(Exception e) {}
		}
        
        //Create explosion
        gExplosionField = ExplosionField.attach2Window(this);
        for(playerId=0;playerId<4;playerId++)
        {
        	gCompletePlayer[playerId] = 0;
        	gFuncThrowChecked[playerId] = false;
        }
        for(pageId=0;pageId<13;pageId++)
        	gNumberThrowCnt[pageId] = 0;
        for(pageId=0;pageId<gPageNumThrowFlag.length;pageId++)
        	gPageNumThrowFlag[pageId] = false; 
        
        gDrawDir = gDrawDirForNewGame;
        gIsCardDrawed = false;
        gAnimationRunningFlag = true;
        gFunctionDescImage.setVisibility(View.GONE);
        gFunctionAssignUserText.setVisibility(View.GONE);
        fabLayout.bringToFront();
        gGameRefreshing = false;
        // The prompt appears after 750 ms. The throw task for the starting player begins at 2250
        // ms, 1.5 s later.
        handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ShowPromptImage(R.drawable.same_number, "scale");
			}
		}, 750);
        handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int throw_direction = (mainProgram.this.gWinner==-1) ? 0 : mainProgram.this.gWinner;
				showOrHidePlayer(throw_direction, true);
				new PlayerMapPagesAsyncTask(throw_direction, 0, "throw").execute();
			}
		}, 2250);
	}

    //Function:sidebarInitial
	private void sidebarInitial()
	{
		slideMenuLayout = (DrawerLayout) findViewById(R.id.slideMenuLayout);// slide_menu_layout
		slideMenuLayout.setDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerOpened(View drawerView) {}
   
            @Override
            public void onDrawerClosed(View drawerView) {}
   
            @Override
            public void onDrawerStateChanged(int newState)
            {
            	// The menu is rebuilt when a closed drawer starts being dragged, so the
            	// descriptions show the current settings.
            	if(newState==DrawerLayout.STATE_DRAGGING)
            		if(!slideMenuLayout.isDrawerOpen(slideMenuList))
            			setSidebarAdapter();
            }

   
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}
        });
		// ListView
		slideMenuList = (ListView) findViewById(R.id.slideMenuList); // slide_menu_list
		// The drawer is 88% of the screen width. For example, 1080 px gives 950.
		slideMenuList.getLayoutParams().width = (int) (gScreenWidth*0.88f);
		slideMenuList.setBackgroundResource(R.drawable.slide_menu_bg);
		setSidebarAdapter();
		slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (slideMenuLayout.isDrawerOpen(slideMenuList)) slideMenuLayout.closeDrawer(slideMenuList);
				
				// Positions must follow the order built in setSidebarAdapter. The short menu
				// leaves out six entries, so every action after the custom picture sits six
				// positions lower there. The trailing padding row has no case and only closes the
				// drawer.
				if(!gHideMenuSameOptionFlag)
				switch(position)
				{
					case  0: myGameMode(false); break;
					case  1: myChooseCardResolution(); break;
					case  2: prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true); break;
					case  3: myChooseCardType(); break;
					case  4: myChooseCardStyle(); break;
					case  5: myChooseCardNum(); break;
					case  6: myChooseCardEffect(); break;
					case  7: myChooseCardStyleFrontCanvas(); break;
					case  8: myDefinePlayer(); break;
					case  9: myChooseTurtleType(); break;
					case 10: ShowLeaderboard(); break;
					case 11: myScoreType(); break;
					case 12: myDrawDirect(); break;
					case 13: myDrawSay(); break;
					case 14: myThrowSpeed(); break;
					case 15: myShowRefreshDialog(); break;
					case 16: changeMusicAndBackgroundDialog(); break;
					case 17: myBackupGameInfo(); break;
					case 18: baseModel.myViewAllApp(mainProgram.this, 0); break;
				}
				else
				switch(position)
				{
					case  0: prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true); break;
					case  1: myChooseCardStyleFrontCanvas(); break;
					case  2: myDefinePlayer(); break;
					case  3: myChooseTurtleType(); break;
					case  4: ShowLeaderboard(); break;
					case  5: myScoreType(); break;
					case  6: myDrawDirect(); break;
					case  7: myDrawSay(); break;
					case  8: myThrowSpeed(); break;
					case  9: myShowRefreshDialog(); break;
					case 10: changeMusicAndBackgroundDialog(); break;
					case 11: myBackupGameInfo(); break;
					case 12: baseModel.myViewAllApp(mainProgram.this, 0); break;
				}
				
			}
		});
	}
	
	//Function:setSidebarAdapter
	private void setSidebarAdapter()
	{
		// The adapter pairs these four lists by index, so every entry must add exactly one element
		// to each list.
		List<String> item = new ArrayList<String>();
		List<String> itemDesc = new ArrayList<String>();
		List<Integer> itemIcon = new ArrayList<Integer>();
		List<Integer> itemBadge = new ArrayList<Integer>();
		if (!gHideMenuSameOptionFlag)
		{
			// From API 35 with a cutout, a leading newline pushes the first entry down one line.
			item.add(((Build.VERSION.SDK_INT>=35 && baseModel.gCutoutHeight>0) ? "\n" : "") + this.getString(R.string.menu_game_mode));
			itemIcon.add(R.drawable.kservices);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(gHasFunctionCards ? this.getString(R.string.label_game_mode_function) : this.getString(R.string.label_game_mode_original));
			item.add(this.getString(R.string.menu_card_resolution));
			itemIcon.add(R.drawable.menu_card_resolution);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(PokerCard.gCardHighResolutionFlag ? this.getString(R.string.label_card_resolution_high)+"\n"+this.getString(R.string.message_card_resolution_desc) : this.getString(R.string.label_card_resolution_low));
			item.add(this.getString(R.string.menu_card_type_custom_menu));
			itemIcon.add(R.drawable.background_type_custom);
			// A lock badge is shown unless the first custom flag is 1 or the app is paid.
			if(PokerCard.gCardTypeCustomFlag[0]==1 || gAppPayment==true)
				itemBadge.add(R.drawable.favorites_hot);
			else
				itemBadge.add(R.drawable.lock);
			itemDesc.add(this.getString(R.string.label_pic_custom_desc));
			item.add(this.getString(R.string.menu_card_type));
			itemIcon.add(R.drawable.menu_card_type);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(this.getString(PokerCard.gUserChooseCardTypeStr[PokerCard.gUserChooseCardType]));
			item.add(this.getString(R.string.menu_card_style));
			itemIcon.add(R.drawable.menu_card_style);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(this.getString(PokerCard.gUserChooseCardStyleStr[PokerCard.gUserChooseCardStyle]));
			item.add(this.getString(R.string.menu_card_num));
			itemIcon.add(R.drawable.menu_card_num);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add(this.getString(PokerCard.gUserChooseCardNumStr[PokerCard.gUserChooseCardNum]));
			item.add(this.getString(R.string.menu_card_effect));
			itemIcon.add(R.drawable.menu_effect_light_yellow);
			itemBadge.add(R.drawable.favorites_hot);
			itemDesc.add("");
		}
		else
		{
			item.add(((Build.VERSION.SDK_INT>=35 && baseModel.gCutoutHeight>0) ? "\n" : "") + this.getString(R.string.menu_card_type_custom_menu));
			itemIcon.add(R.drawable.background_type_custom);
			if(PokerCard.gCardTypeCustomFlag[0]==1 || gAppPayment==true)
				itemBadge.add(R.drawable.favorites_hot);
			else
				itemBadge.add(R.drawable.lock);
			itemDesc.add(this.getString(R.string.label_pic_custom_desc));
		}
		item.add(this.getString(R.string.menu_card_front));
		itemIcon.add(R.drawable.menu_card_front_canvas);
		itemBadge.add(0);
		itemDesc.add(this.getString(PokerCard.gUserChooseFrontCanvasStr[PokerCard.gUserChooseFrontCanvas]));
		item.add(this.getString(R.string.title_change_pepple));
		itemIcon.add(R.drawable.play_icon);
		itemBadge.add(R.drawable.favorites_hot);
		itemDesc.add(this.getString(R.string.title_change_pepple_desc));
		item.add(this.getString(R.string.menu_turtle_type));
		itemIcon.add(R.drawable.menu_turtle_type);
		itemBadge.add(R.drawable.favorites_hot);
		itemDesc.add(this.getString(gTurtleStringId[gChooseTurtleType]));
		item.add(this.getString(R.string.label_world_leaderboard));
		itemIcon.add(R.drawable.ic_insert_chart_red);
		itemBadge.add(0);
		itemDesc.add(this.getString(R.string.message_play_services_connecting_desc));
		item.add(this.getString(R.string.menu_score_type));
		itemIcon.add(R.drawable.menu_chart);
		itemBadge.add(R.drawable.favorites_hot);
		itemDesc.add(this.getString(R.string.label_score_type,
				""+gEveryScore[gScoreType][0], ""+gEveryScore[gScoreType][1], ""+gEveryScore[gScoreType][2], ""+gEveryScore[gScoreType][3]));
		item.add(this.getString(R.string.menu_draw_direct));
		itemIcon.add(R.drawable.draw_direct);
		itemBadge.add(0);
		if(gDrawDir==0)
			itemDesc.add(this.getString(R.string.label_draw_direct_left));
		else
		if(gDrawDir==1)
			itemDesc.add(this.getString(R.string.label_draw_direct_right));
		item.add(this.getString(R.string.menu_draw_say));	
		itemIcon.add(R.drawable.speech);
		itemBadge.add(0);
		itemDesc.add(this.getString(gSayEnable==1 ? R.string.button_enable : R.string.button_disable));
		item.add(this.getString(R.string.menu_speed));
		itemIcon.add(R.drawable.throw_speed);
		itemBadge.add(0);
		// Milliseconds are shown as seconds. For example, 1500 shows as "1.5".
		itemDesc.add((gThrowSpeed/1000f)+" "+this.getString(R.string.label_speed_second));
		item.add(this.getString(R.string.label_restart_dialog));
		itemIcon.add(R.drawable.menu_show_refresh_dialog);
		itemBadge.add(0);
		itemDesc.add(this.getString(gVoteDialogStatus!=0 ? R.string.label_restart_dialog_yes : R.string.label_restart_dialog_no));
		item.add(this.getString(R.string.func_music_backgroud));
		itemIcon.add(R.drawable.menu_background_music);
		itemBadge.add(0);
		itemDesc.add("");
		item.add(this.getString(R.string.label_backup_game));
		itemIcon.add(R.drawable.ic_save_blue);
		itemBadge.add(0);
		itemDesc.add(this.getString(R.string.label_backup_game_desc2));
		item.add(this.getString(R.string.menu_view_all_app));
		itemIcon.add(android.R.drawable.sym_def_app_icon);
		itemBadge.add(0);
		itemDesc.add("");
		if(!gAppPayment)
		{
			// Unpaid builds get a padding row with no icon, badge or menu action.
			item.add("\n\u3000\n");
			itemIcon.add(0);
			itemBadge.add(0);
			itemDesc.add("");
		}
		slideMenuList.setAdapter(new SidebarListAdapter(this, item, itemDesc, itemIcon, itemBadge));
	}
	
	//Function:SortUserPokerCards
	//Sorts a player's cards by rank, then by suit; cards from 52 up go last
	private void SortUserPokerCards(int playerId)
	{
		// This is an exchange sort over indices 0 to gPageOrder. Equal ranks fall back to the id,
		// so 1 comes before 14. Two cards from 52 up are never swapped with each other, so they
		// keep their dealt order. The -1 slots are never touched.
		int j, k, x, y;
		for(j=0;j<=gPageOrder[playerId];j++)
			for(k=j+1;k<=gPageOrder[playerId];k++)
				if(gPageNum[playerId][j]<52 && gPageNum[playerId][k]<52)
				{
					if(gPageNum[playerId][k]%13 < gPageNum[playerId][j]%13)
					{
						x = gPageNum[playerId][j];
						y = gPageNum[playerId][k];
						gPageNum[playerId][k] = x;
						gPageNum[playerId][j] = y;
					}
					else
						if(gPageNum[playerId][k]%13 == gPageNum[playerId][j]%13)
						{
							if(gPageNum[playerId][k] < gPageNum[playerId][j])
							{
								x = gPageNum[playerId][j];
								y = gPageNum[playerId][k];
								gPageNum[playerId][k] = x;
								gPageNum[playerId][j] = y;
							}
						}
				}
				else
				if(gPageNum[playerId][j]>=52 && gPageNum[playerId][k]<52)
				{
					x = gPageNum[playerId][j];
					y = gPageNum[playerId][k];
					gPageNum[playerId][k] = x;
					gPageNum[playerId][j] = y;
				}
	}
	
	//Function:ShowPromptImage
	private void ShowPromptImage(final int resId, String animation)
	{
		// The image is made visible and raised before the one-argument overload runs the named
		// animation.
		gPromptImage.setVisibility(View.VISIBLE);
		gPromptImage.bringToFront();
		gPromptImage.setImageResource(resId);
		ShowPromptImage(animation);
	}
}
