package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.view.ViewProcess;

public class mainProgram extends Activity implements View.OnClickListener {

	private boolean gPageDisplay[];										//是否真面顯示
	private ImageView gPage[];											//撲克牌手牌
	private int gPlayer = 0;											//撲克牌玩家
	private TextView gFaceOrderNum[];									//玩家手牌數量
	private int gSoundEnable = 0;										//啟用音效
	private int gScreenWidth, gPersonCardWidth, gPersonCardHeight;		//螢幕寬度,撲克牌寬度,撲克牌高度
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private final int[][] gPageNum;										//撲克牌的編號
	private final int[] gPageOrder;										//撲克牌總數(回合)
	private int [] gNumberThrowCnt;
	private boolean[] gPageNumThrowFlag;
	private final int[] gCompletePlayer;								//已經出完牌的玩家
	/**
	 * Fades both hands out, swaps them, then fades them back in at their new positions and passes
	 * the turn on. Both rows of gPageNum must be the same length, because every copy loop uses the
	 * length of pPlayer1's row.
	 */
	private void SwitchCardsProcess(int pPlayer1,int pPlayer2) {
		//調換撲克牌處理
		Animation mTop2BottomAnim = new AlphaAnimation(1.0f, 0.0f);								
		mTop2BottomAnim.setDuration(500);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---撥放音效:切換撲克牌
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(5), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//---主玩家手牌[pPlayer1]]與副玩家手牌[pPlayer2]調換
				//----設定向量
				int vPlayer[]=new int[gPageNum[pPlayer1].length];				//暫存撲克牌陣列
				// gPageOrder holds the last used index of a hand, not its size, so the loops below
				// run with <= and the labels add 1.
				int vPlayerOrder=gPageOrder[pPlayer1];							//暫存手牌總數(回合)
				//----暫存生效
				for (int i=0;i<gPageNum[pPlayer1].length;i++) vPlayer[i]=gPageNum[pPlayer1][i];
				//----正式生效
				gPageOrder[pPlayer1]=gPageOrder[pPlayer2];
				// The whole row is copied, -1 empty slots included, so each player keeps the same
				// slot layout.
				for (int i=0;i<gPageNum[pPlayer1].length;i++) gPageNum[pPlayer1][i]=gPageNum[pPlayer2][i];
				gPageOrder[pPlayer2]=vPlayerOrder;
				for (int i=0;i<gPageNum[pPlayer1].length;i++) gPageNum[pPlayer2][i]=vPlayer[i];
				// For example, a stored order of 6 shows "7".
				gFaceOrderNum[pPlayer1].setText(""+(gPageOrder[pPlayer1]+1));
				gFaceOrderNum[pPlayer2].setText(""+(gPageOrder[pPlayer2]+1));
				//---設定背面圖形
				//----主玩家背景撲克牌[pPlayer1]
				for (int i=0;i<gPageNum[pPlayer1].length;i++)
					if (gPageNum[pPlayer1][i]!=-1)
						if (gPageDisplay[gPageNum[pPlayer1][i]]==true) {
							//-----撲克牌偏好設定
							if (PokerCard.gUserCardType<24)
								//---內建背景圖形
								setViewPokerCardBackground(gPageNum[pPlayer1][i],PokerCard.gCardBackgroundBitmap);
							else if (PokerCard.gCardBackgroundBitmap!=null)
								//---選用背景圖形
								setViewPokerCardBackground(gPageNum[pPlayer1][i],PokerCard.gCardBackgroundBitmap);
							else if (PokerCard.gCustomFileBitmap!=null)
								//---自訂背景圖形
								setViewPokerCardBackground(gPageNum[pPlayer1][i],PokerCard.gCustomFileBitmap);
							//-----設定撲克牌屬性為背面朝上
							gPageDisplay[gPageNum[pPlayer1][i]]=false;
						}
				//----副玩家背景撲克牌
				for (int i=0;i<gPageNum[pPlayer2].length;i++)
					if (gPageNum[pPlayer2][i]!=-1)
						if (gPageDisplay[gPageNum[pPlayer2][i]]==true) {
							//-----撲克牌偏好設定
							if (PokerCard.gUserCardType<24) setViewPokerCardBackground(gPageNum[pPlayer2][i],PokerCard.gCardBackgroundBitmap);										//----撲克牌偏好:內建背景圖形
							else if (PokerCard.gCardBackgroundBitmap!=null) setViewPokerCardBackground(gPageNum[pPlayer2][i],PokerCard.gCardBackgroundBitmap);					//----撲克牌偏好:背景圖形
							else if (PokerCard.gCustomFileBitmap!=null) setViewPokerCardBackground(gPageNum[pPlayer2][i],PokerCard.gCustomFileBitmap);							//----撲克牌偏好:自訂背景圖形
							//-----設定撲克牌屬性為背面朝上
							gPageDisplay[gPageNum[pPlayer2][i]]=false;
						}
				//----主玩家即時牌型
				if (pPlayer1==0 || pPlayer2==0) {
					for (int i=0;i<gPageNum[0].length;i++)
						if (gPageNum[0][i]!=-1) {
							// Player 0's hand is always redrawn face up after the swap, whichever
							// side of the swap it was on. A card id splits into id/13 and id%13,
							// so id 30 gives 2 and 4.
							setViewPokerCardBitmap(gPage[gPageNum[0][i]],gPageNum[0][i]/13,gPageNum[0][i]%13,false);
							//記錄為真面朝上
							gPageDisplay[gPageNum[0][i]]=true;
						}
				}
				//---撲克牌初始位置
				//----主玩家初始位置
				for (int i=0;i<=gPageOrder[pPlayer1];i++) if (gPageNum[pPlayer1][i]!=-1) pageInitLocation(pPlayer1,i);
				//----副玩家初始位置
				for (int i=0;i<=gPageOrder[pPlayer2];i++) if (gPageNum[pPlayer2][i]!=-1) pageInitLocation(pPlayer2,i);
				//----初始位置淡入出現
				Animation vAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
				vAlphaAnimation.setDuration(500);
				vAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
						//---撥放音效:發出卡牌聲
						if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
					}
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationEnd(Animation animation) {
						//玩家切換後顯示
						try {
							Thread.sleep(500);
						} catch (Exception e) {};
						//---輪到下一收
						int vGetNextPlayer=GetNextPlayer(pPlayer1);
						SwitchUserAfter(vGetNextPlayer);
					}
				});
				for (int i=0;i<=gPageOrder[pPlayer1];i++) gPage[gPageNum[pPlayer1][i]].setAnimation(vAlphaAnimation);
				for (int i=0;i<=gPageOrder[pPlayer2];i++) gPage[gPageNum[pPlayer2][i]].setAnimation(vAlphaAnimation);						
				vAlphaAnimation.startNow();
			}
		});
		//----主玩家背景圖形
		for (int i=0;i<=gPageOrder[pPlayer1];i++) gPage[gPageNum[pPlayer1][i]].setAnimation(mTop2BottomAnim);
		//----副玩家背景圖形
		for (int i=0;i<=gPageOrder[pPlayer2];i++) gPage[gPageNum[pPlayer2][i]].setAnimation(mTop2BottomAnim);
		for (int i=0;i<=gPageOrder[pPlayer1];i++) gPage[gPageNum[pPlayer1][i]].startAnimation(mTop2BottomAnim);
		for (int i=0;i<=gPageOrder[pPlayer2];i++) gPage[gPageNum[pPlayer2][i]].startAnimation(mTop2BottomAnim);
	}
	/**
	 * Pools the cards of every player still holding cards and deals them out again at random. Each
	 * player's hand size stays the same.
	 */
	private void RefreshAllPokerCards() {
		//玩家未出完牌可再分配牌
		Animation mTop2BottomAnim = new AlphaAnimation(1.0f, 0.0f);								
		mTop2BottomAnim.setDuration(500);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---切換撲克牌撥放音效
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//---撲克牌編號重新配置
				//----取得所有未出完牌的玩家手牌:存1
				//-----設定向量
				List vPokerListOld=new ArrayList();
				//-----名單配置
				for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) for (int k=0;k<=gPageOrder[j];k++) vPokerListOld.add(gPageNum[j][k]);
				//----重新配置所有玩家手牌
				for(int j=0;j<=3;j++)
					if (gCompletePlayer[j]==0)
						for (int k=0;k<=gPageOrder[j];k++) {
							//-----從1隨機取出編號並且存入手牌
							int vPokerListCnt=(int)(Math.random()*vPokerListOld.size());
							// The index is drawn from 0 to size-1 and the pick is removed next, so
							// each pooled card is handed out exactly once.
							gPageNum[j][k]=(Integer)vPokerListOld.get(vPokerListCnt);
							//----1移除被選過的號碼
							vPokerListOld.remove(vPokerListCnt);
						}
				//---排序
				for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) SortUserPokerCards(j);
				//---圖像化(切換真面背面)
				//----指定背面圖形
				for (int i=0;i<=3;i++)
					if (gCompletePlayer[i]==0)
						for (int j=0;j<=gPageOrder[i];j++)
							if (gPageNum[i][j]!=-1)
								if (gPageDisplay[gPageNum[i][j]]==true) {
									//-----撲克牌偏好設定
									if (PokerCard.gUserCardType<24)
										//-----撲克牌偏好:內建背景圖形
										setViewPokerCardBackground(gPageNum[i][j],PokerCard.gCardBackgroundBitmap);										//----撲克牌偏好:內建背景圖形
									else if (PokerCard.gCardBackgroundBitmap!=null)
										//-----撲克牌偏好:背景圖形
										setViewPokerCardBackground(gPageNum[i][j],PokerCard.gCardBackgroundBitmap);					//----撲克牌偏好:背景圖形
									else if (PokerCard.gCustomFileBitmap!=null)
										//-----撲克牌偏好:自訂背景圖形
										setViewPokerCardBackground(gPageNum[i][j],PokerCard.gCustomFileBitmap);							//----撲克牌偏好:自訂背景圖形
									//-----設定為背面
									gPageDisplay[gPageNum[i][j]]=false;
								}
				//----主玩家實際顯示牌面
				for (int i=0;i<gPageNum[0].length;i++)
					if (gPageNum[0][i]!=-1) {
						//----設定撲克牌圖形
						setViewPokerCardBitmap(gPage[gPageNum[0][i]],gPageNum[0][i]/13,gPageNum[0][i]%13,false);
						//----設定真面顯示
						gPageDisplay[gPageNum[0][i]]=true;
					}
				//----初始位置
				for (int i=0;i<=3;i++)
					if (gCompletePlayer[i]==0)
						for (int j=0;j<=gPageOrder[i];j++)
							if (gPageNum[i][j]!=-1) {
								pageInitLocation(i,j);
								// Cards are raised in hand order, so a later card draws over an
								// earlier one.
								gPage[gPageNum[i][j]].bringToFront();
							}
				//---設定動畫效果(初始位置淡入出現)
				Animation vAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
				vAlphaAnimation.setDuration(500);
				vAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {}
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationEnd(Animation animation) {
						//玩家切換後顯示
						try {
							Thread.sleep(500);
						} catch (Exception e) {};
						//自動檢查相同號碼
						ShowFunctionDescImage("check_same_num",null);
					}
				});
				for (int j=0;j<=3;j++)
					if (gCompletePlayer[j]==0)
						for (int k=0;k<=gPageOrder[j];k++)
							if (gPageNum[j][k]!=-1)
								gPage[gPageNum[j][k]].setAnimation(vAlphaAnimation);
				vAlphaAnimation.startNow();
			}
		});
		//應用動畫事件
		for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) for (int k=0;k<=gPageOrder[j];k++) gPage[gPageNum[j][k]].setAnimation(mTop2BottomAnim);
		for(int j=0;j<=3;j++) if (gCompletePlayer[j]==0) for (int k=0;k<=gPageOrder[j];k++) gPage[gPageNum[j][k]].startAnimation(mTop2BottomAnim);
	}
	/**
	 * Reveals every card of rank pChooseNumber held by active players, fades it to 0.3 alpha and
	 * then drops it from the hand. The game ends here if only one player still has cards.
	 */
	private void ClearNumberProcess(final int pChooseNumber) {
		//清除所選號碼的撲克牌
		//-----設定暫存陣列
		List vClearInfoList=new ArrayList();
		//-----配置超出畫面外隱藏
		Animation mTop2BottomAnim = new AlphaAnimation(1.0f, 0.3f);								
		mTop2BottomAnim.setDuration(1000);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---撥放音效
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//----初始配置(實際隱藏與移除)
				Iterator it=vClearInfoList.iterator();
				while (it.hasNext()) {
					Map map=(Map)it.next();
					int puser=Integer.parseInt(map.get("user").toString());
					int pindex=Integer.parseInt(map.get("index").toString());
					// The card is moved just past the right edge of the screen before it is
					// hidden.
					gPage[gPageNum[puser][pindex]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth+10, 1));
					gPage[gPageNum[puser][pindex]].setVisibility(View.GONE);
					// The throw flag lets ReturnNumberProcess find this card id again later.
					gPageNumThrowFlag[gPageNum[puser][pindex]]=true;
					//----移除撲克牌
					gPageNum[puser][pindex]=-1;
					//----更新玩家手牌
					RefreshPlayerPages(puser);
				}
				//---間接處理
				//----是否只剩下一人
				if (IsOnlyOneHasCards()) {
					gameOverBeforeProcess();
				} else {
					//----出牌後地位移轉
					//-----記錄此號碼已丟出的張數
					gNumberThrowCnt[pChooseNumber]=4;
					//-----移動目前玩家
					showOrHidePlayer(gPlayer,false);
					int vGetNextPlayer=GetNextPlayer(gPlayer);
					//-----輪到下一收
					SwitchUserAfter(vGetNextPlayer);
				}
			}
		});
		//----所有未出完牌的玩家
		for (int i=0;i<4;i++)
		if (gCompletePlayer[i]==0) {
			for (int j=0;j<=gPageOrder[i];j++) {
				// Ids above 51 are never matched against a number.
				if (gPageNum[i][j]<=51)
					if (gPageNum[i][j]%13==pChooseNumber)
					{
						//----記錄於向量
						Map vMap=new HashMap();
						vMap.put("user", i);
						vMap.put("index", j);
						vClearInfoList.add(vMap);
						//----設定撲克牌圖形
						setViewPokerCardBitmap(gPage[gPageNum[i][j]],gPageNum[i][j]/13,gPageNum[i][j]%13,false);
						//----記錄為真面朝上
						gPageDisplay[gPageNum[i][j]]=true;
						gPage[gPageNum[i][j]].setAnimation(mTop2BottomAnim);
					}
			}
		}
		// This one start runs every card view that was given the shared animation through
		// setAnimation.
		mTop2BottomAnim.startNow();
	}
	/**
	 * Deals the thrown cards of pChooseNumber back one at a time. It starts with the current
	 * player and follows GetNextPlayer, skipping players who have finished. Player 0 gets them
	 * face up and the others face down.
	 */
	private void ReturnNumberProcess(int pChooseNumber) {
		//丟出的號碼發回玩家
        Animation mTop2BottomAnim = new AlphaAnimation(0.0f,1.0f);
		mTop2BottomAnim.setDuration(1000);
		mTop2BottomAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				//---切換撲克牌撥放音效
				if (gSoundEnable==1) soundPool.play(soundPoolMap.get(6), 1, 1, 0, 0, 1);
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				//---自動檢查相同號碼
				ShowFunctionDescImage("check_same_num",null);
			}
		});
		//---所有丟出去的牌
		//---從目前玩家開始
		int vPlayer=gPlayer;
		// The loop ends only when the counter reaches 0. The counter drops only when an active
		// player receives a card.
		while (gNumberThrowCnt[pChooseNumber]>0) {
			if (gCompletePlayer[vPlayer]==0) {
				//----取得撲克牌編號
				for (int h=0;h<4;h++)
					if (gPageNumThrowFlag[h*13+pChooseNumber]==true) {
						//-----手牌總數(回合)+1
						gPageOrder[vPlayer]++;
						//-----記錄於暫存陣列
						gPageNum[vPlayer][gPageOrder[vPlayer]]=h*13+pChooseNumber;
						//-----撲克牌回復旗標
						gPageNumThrowFlag[h*13+pChooseNumber]=false;
						// Copies are taken in suit order, and the first flagged id is
						// h*13+pChooseNumber. With rank 4, suit 2 gives id 30.
						break;
					}
				// gPageOrder was just increased, so this index is the new last slot. For example,
				// order 4 becomes 5 and the label later reads 6.
				gPage[gPageNum[vPlayer][gPageOrder[vPlayer]]].setVisibility(View.VISIBLE);
				//-----設定撲克牌圖形
				if (vPlayer==0) {
					if (!gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]) {
						//-----真面顯示
						setViewPokerCardBitmap(gPage[gPageNum[vPlayer][gPageOrder[vPlayer]]],
								gPageNum[vPlayer][gPageOrder[vPlayer]]/13,
								gPageNum[vPlayer][gPageOrder[vPlayer]]%13,false);
						//-----紀錄為真面朝上
						gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]=true;
					}
				} else {
					//-----背面顯示
					if (gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]) {
						//-----撲克牌偏好設定
						if (PokerCard.gUserCardType<24)
							//-----撲克牌偏好:內建背景圖形
							setViewPokerCardBackground(gPageNum[vPlayer][gPageOrder[vPlayer]],PokerCard.gCardBackgroundBitmap);										//----撲克牌偏好:內建背景圖形
						else if (PokerCard.gCardBackgroundBitmap!=null)
							//-----撲克牌偏好:背景圖形
							setViewPokerCardBackground(gPageNum[vPlayer][gPageOrder[vPlayer]],PokerCard.gCardBackgroundBitmap);					//----撲克牌偏好:背景圖形
						else if (PokerCard.gCustomFileBitmap!=null)
							//-----撲克牌偏好:自訂背景圖形
							setViewPokerCardBackground(gPageNum[vPlayer][gPageOrder[vPlayer]],PokerCard.gCustomFileBitmap);							//----撲克牌偏好:自訂背景圖形
						//-----紀錄為背面朝上
						gPageDisplay[gPageNum[vPlayer][gPageOrder[vPlayer]]]=false;
					}
				}
				//-----套用動畫
				gPage[gPageNum[vPlayer][gPageOrder[vPlayer]]].setAnimation(mTop2BottomAnim);
				//----剩餘號碼
				gNumberThrowCnt[pChooseNumber]--;
			}
			//---輪到下一收
			vPlayer=GetNextPlayer(vPlayer);
		}
		//---間接處理
		for (int i=0;i<4;i++) {
			if (gCompletePlayer[i]==0) {
				// Counts and layout are refreshed only after all returned cards are placed, so
				// each hand is sorted once.
				gFaceOrderNum[i].setText(""+(gPageOrder[i]+1));
				//----排序
				SortUserPokerCards(i);
				//----配置初始位置
				for (int j=0;j<=gPageOrder[i];j++)
					if (gPageNum[i][j]!=-1) {
						pageInitLocation(i,j);
						gPage[gPageNum[i][j]].bringToFront();
					}
			}
		}
		mTop2BottomAnim.startNow();
	};
}
