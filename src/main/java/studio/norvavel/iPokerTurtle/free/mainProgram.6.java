package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.github.clans.fab.FloatingActionButton;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.item.IconItem;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.anim.ImageViewAnimation;

/**
 * Seat 0 is the human player and seats 1-3 are AI. A hand is stored as
 * gPageNum[player][0..gPageOrder[player]].
 */
public class mainProgram extends Activity implements View.OnClickListener
{
    //基本系统使用
    private SoundPool soundPool;                        //声音池
    private HashMap<Integer, Integer> soundPoolMap;     //声音池数据
    private float pxW=1, pxH=1;                         //宽高缩放比例
    private ContextThemeWrapper cts;                    //自定义的主题包含对象

    //程序状态相关变量
    private final int[][] gPageNum;                     //各玩家手牌
    private final int[] gPageOrder;                     //各玩家手牌最后位置
    /**
     * There is one counter per rank from 0 to 12, and each value ranges from 0 to 4.
     */
    private int[] gNumberThrowCnt;                      //各点数已出牌的张数
    private final int[] gCompletePlayer;                //0-仍在游戏中
    private int gPickIndex;                             //当前选中的牌的位置
    private int gPlayer;                                //1、2、3是AI玩家，0是真人玩家
    private int gDrawCardFromPlayer;                    //被抽牌的玩家
    private int gDrawDir;                               //抽牌方向
    private boolean gIsCardDrawed;                      //是否抽牌了
    private int gChooseTurtleType;                      //当前选中的乌龟样式
    private int[] gTurtlePromptResourceId;              //乌龟提示图资源
    private String[] gTurtleAnimateFileName;            //乌龟动画文件
    private int gAILevel;                               //AI智能程度
    private String[] gPlayerName;                       //玩家名称

    //界面相关变量
    private ImageView [] gPage;                         //扑克控件
    private boolean [] gPageDisplay;                    //扑克是否显示正面
    private ImageView [] gFace;                         //玩家头像
    private TextView [] gFaceOrderNum;                  //玩家旁边的扑克数量
    private ImageView gPromptImage;                     //提示图像
    private int gPersonCardWidth,gPersonCardHeight;     //牌的宽度高度
    private int gScreenWidth,gAvailableHeight;          //屏幕宽度、可用高度
    private int[] gFunctionImageResId;                  //功能牌的图片资源ID
    private ExplosionField gExplosionField;             //爆炸效果控件

    //功能程序相关变量
    private int gFunctionAssignId;                      //功能牌指定的玩家或点数

    //游戏特别动画效果相关变量
    private int gThrowSpeed;                            //出牌动画时长
    private boolean gAnimationRunningFlag;              //动画运行状态
    private int gSoundEnable;                           //是否播放音效

    //布局控件
    private View gDrawCardLayout;                       //抽牌布局
    private View gWhichPointLayout;                     //选择哪个点数布局

    //主界面按钮
    private FloatingActionButton fabRefresh;            //重新开局

    Handler handler;


    /**
     * 真人玩家点击要抽的牌
     */
    private void personPlay(ImageView view)
    {
        if(gAnimationRunningFlag) return;

        final int cardNum=view.getId();
        //找到被点击的牌在被抽牌玩家手牌中的位置
        gPickIndex=-1;
        // The loop runs up to and including gPageOrder because that value is the last index of the
        // hand. If the clicked card is not in the owner's hand, gPickIndex stays -1 and the click
        // does nothing.
        for(int i=0;i<=gPageOrder[gDrawCardFromPlayer];i++)
        {
            if(cardNum==gPageNum[gDrawCardFromPlayer][i])
            {
                gPickIndex=i;
                break;
            }
        }

        if(gPlayer==0 && gPickIndex!=-1)
        {
            gAnimationRunningFlag=true;
            // Cards 0-51 are normal cards, with row = cardNum/13 and column = rank, so 27 is row
            // 2, column 1. 52 is the turtle card, and 53 and up are function cards.
            int row=cardNum/13;
            int column=cardNum%13;
            Bitmap destBitmap= PokerCard.getPokerCardBitmap(PokerCard.gUserCardType,
                                                            PokerCard.gUserCardStyle,
                                                            PokerCard.gUserCardNum,
                                                            PokerCard.gUserFrontCanvas,
                                                            row,column,
                                                            gChooseTurtleType,
                                                            getBaseContext());
            //乌龟牌在动画样式下使用对应的动画文件翻牌
            if(row>=4 && column==0 && gChooseTurtleType>5 && gChooseTurtleType<10)
            {
                ImageViewAnimation.FlipAnimation(this,view,"rotationY",gTurtleAnimateFileName[gChooseTurtleType-6],
                        null,0,destBitmap,false,0f,180f,500L,null);
            }
            else
            {
                ImageViewAnimation.FlipAnimation(this,view,"rotationY",
                        PokerCard.gCardEffect[PokerCard.gUserChooseCardEffect[cardNum]],null,
                        PokerCard.gCardEffectAlign[PokerCard.gUserChooseCardEffect[cardNum]],destBitmap,
                        false,0f,180f,500L,null);
            }
            //翻牌后处理
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    gPageDisplay[cardNum]=true;
                    gDrawCardLayout.setVisibility(View.INVISIBLE);
                    if(cardNum<=51)
                    {
                        DrawCardAfterProcess(gPlayer,gDrawCardFromPlayer,gPickIndex,cardNum);
                        return;
                    }
                    if(cardNum==52)
                    {
                        //抽到乌龟牌，先显示提示再爆炸
                        gFace[0].setImageResource(R.drawable.person_face3);
                        // Turtle styles below 10 use a bundled prompt image. Styles 10 and up use
                        // the custom bitmap.
                        if(gChooseTurtleType<10) ShowPromptImage(gTurtlePromptResourceId[gChooseTurtleType],"move");
                        else ShowPromptImage(PokerCard.gTurtleCustomMarkBitmap,"move");
                        // The turtle prompt shows for 1.5 s, then it explodes, and the card is
                        // processed 1 s after that.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                gExplosionField.clear();
                                gExplosionField.explode(gPromptImage,true,false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        DrawCardAfterProcess(gPlayer,gDrawCardFromPlayer,gPickIndex,cardNum);
                                    }
                                }, 1000);
                            }
                        }, 1500);
                        return;
                    }
                    if(cardNum>=53)
                    {
                        DrawCardAfterProcess(gPlayer,gDrawCardFromPlayer,gPickIndex,cardNum);
                    }
                }
            }, 575);
        }
    }

    /**
     * 摸牌阶段处理
     */
    private void DrawCardStage(int pPlayer)
    {
        int cardOwner;
        // gDrawDir 0 draws from the previous player, and any other value draws from the next
        // player. When the owner works out to the current player, nothing happens.
        if(gDrawDir==0) cardOwner = GetPreviousPlayer(gPlayer);
        else cardOwner = GetNextPlayer(gPlayer);

        //AI聪明程度相关变量
        int smartPick=-1;                                   //智能选择的牌

        if(cardOwner!=gPlayer)
        {
            if(gPlayer==0)
            {
                // The restart button is enabled only while the human is choosing a card.
                fabRefresh.setEnabled(true);
                ShowDrawCardLayout(gPlayer,cardOwner);
            }
            else
            {
                //AI抽牌
                fabRefresh.setEnabled(false);
                //仍在游戏中的AI数量
                int playergPlayerCnt = 0;
                for (int i = 1; i <= 3; i++)
                {
                    if (gCompletePlayer[i] == 0) playergPlayerCnt++;
                }
                //AI智能检查
                if (gAILevel == 1 && playergPlayerCnt == 1)
                {
                    //只剩一个AI时，优先抽走乌龟牌
                    for (int i = 0; i <= gPageOrder[cardOwner]; i++)
                    {
                        if (gPageNum[cardOwner][i] == 52)
                        {
                            smartPick = i;
                            break;
                        }
                    }
                }
                if (smartPick == -1)
                {
                    // This gives a random index from 0 to gPageOrder inclusive. For example, a
                    // last index of 4 gives 0..4.
                    smartPick = (int) (Math.random() * (gPageOrder[cardOwner] + 1));
                }
                DrawCardAfterProcess(gPlayer, cardOwner, smartPick, gPageNum[cardOwner][smartPick]);
            }
        }
    }

    /**
     * 抽牌后处理效果（AI+玩家）
     */
    private void DrawCardAfterProcess(final int pPlayer ,final int pCardOwner, final int pCardIndex, final int pCardNum)
    {
        gIsCardDrawed=true;

        //记录扑克原位置坐标
        final int myselfLeft=gPage[pCardNum].getLeft();
        final int myselfTop=gPage[pCardNum].getTop();

        //从牌数据移除，数据刷新
        gPageNum[pCardOwner][pCardIndex]=-1;

        //刷新被抽牌玩家的手牌
        RefreshPlayerPages(pCardOwner);

        //被抽的是真人玩家的牌时，改回牌背
        if(pCardOwner==0)
        {
            // Card types below 24 always use the shared back bitmap. Types from 24 up fall back to
            // the custom file bitmap when it is null.
            if(PokerCard.gUserCardType < 24)
            {
                setViewPokerCardBackground(pCardNum, PokerCard.gCardBackgroundBitmap);
            }
            else
            {
                if(PokerCard.gCardBackgroundBitmap!=null) setViewPokerCardBackground(pCardNum,PokerCard.gCardBackgroundBitmap);
                else if(PokerCard.gCustomFileBitmap!=null) setViewPokerCardBackground(pCardNum,PokerCard.gCustomFileBitmap);
            }
            gPageDisplay[pCardNum] = false;
            if(pCardNum==52) gFace[0].setImageResource(R.drawable.person_face4);
        }

        //抽到的牌加入抽牌者手中（真人抽到功能牌除外）
        if ((pPlayer == 0 && pCardNum <= 52) || pPlayer != 0)
        {
            //插入元素到最后，成为最后一张
            gPageNum[pPlayer][++gPageOrder[pPlayer]] = pCardNum;
            //刷新标识号码数字
            gFaceOrderNum[pPlayer].setText("" + (gPageOrder[pPlayer] + 1));
            //抽牌后排序
            SortUserPokerCards(pPlayer);

            //获得抽到的牌在手牌中的位置
            TranslateAnimation moveCard;
            int drawCardPositionX = 0, drawCardPositionY = 0;
            int[] getPagePosition;

            // Sorting can shift every card, so all slots are laid out again. Only the drawn card's
            // position is kept for the animation.
            for (int i = 0; i <= gPageOrder[pPlayer]; i++)
            {
                if (gPageNum[pPlayer][i] == -1) continue;
                if (gPageNum[pPlayer][i] != pCardNum)
                {
                    pageInitLocation(pPlayer, i);
                }
                else
                {
                    getPagePosition = pageInitLocation(pPlayer, i);
                    drawCardPositionX = getPagePosition[0];
                    drawCardPositionY = getPagePosition[1];
                }
            }

            // The card is already laid out at its new slot, so the animation starts at the saved
            // old position minus the new one and slides to offset 0. For example, an old left of
            // 300 and a new left of 100 start the card 200 pixels to the right.
            moveCard=new TranslateAnimation(myselfLeft-drawCardPositionX, 0, myselfTop-drawCardPositionY, 0);
            moveCard.setDuration(gThrowSpeed);
            moveCard.setRepeatCount(0);
            moveCard.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    if (pCardNum <= 52)
                    {
                        //普通牌，重新排列手牌
                        new PlayerMapPagesAsyncTask(pPlayer, 0, "draw").execute();
                    }
                    else
                    {
                        //功能牌
                        //判断是否游戏结束
                        if (IsOnlyOneHasCards())
                        {
                            gameOverBeforeProcess();
                            return;
                        }
                        //找到功能牌的位置
                        gPickIndex = gPageOrder[pPlayer];
                        for (int i = gPageOrder[pPlayer]; i >= 0; i--)
                        {
                            if (gPageNum[pPlayer][i] != -1 && gPageNum[pPlayer][i] == pCardNum)
                            {
                                gPickIndex = i;
                                break;
                            }
                        }
                        //翻开功能牌
                        setViewPokerCardBitmap(gPage[gPageNum[pPlayer][gPickIndex]], gPageNum[pPlayer][gPickIndex] / 13, gPageNum[pPlayer][gPickIndex] % 13, false);
                        gPageDisplay[gPageNum[pPlayer][gPickIndex]] = true;
                        //显示功能提示图片
                        ShowPromptImage(gFunctionImageResId[pCardNum - 53], "scale");
                        if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(4), 1, 1, 0, 0, 1);
                        //移除功能牌后执行功能
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                // The card is parked off screen at the right before it is hidden.
                                gPage[gPageNum[pPlayer][gPickIndex]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth + 10, 1));
                                gPage[gPageNum[pPlayer][gPickIndex]].setVisibility(View.GONE);
                                //从牌数据移除
                                gPageNum[pPlayer][gPickIndex] = -1;
                                //刷新数据
                                RefreshPlayerPages(pPlayer);
                                //执行功能
                                GetFunctionCardProcess(pPlayer, pCardNum);
                            }
                        }, 1000 + 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
            gPage[pCardNum].setAnimation(moveCard);
            moveCard.startNow(); //动画开始
        }
        //真人抽到功能牌，不加入手牌直接执行
        else if(pPlayer==0 && pCardNum >= 53)
        {
            //是否游戏结束
            if(IsOnlyOneHasCards())
            {
                gameOverBeforeProcess();
                return;
            }
            //显示游戏功能提示牌
            ShowPromptImage(gFunctionImageResId[pCardNum-53],"scale");
            if(gSoundEnable==1) soundPool.play(soundPoolMap.get(4), 1, 1, 0, 0, 1);
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    gPage[pCardNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth + 10, 1));
                    gPage[pCardNum].setVisibility(View.GONE);
                    //执行功能
                    GetFunctionCardProcess(pPlayer, pCardNum);
                }
            }, 1000 + 500);
        }
    }

    /**
     * 功能卡牌处理
     */
    private void GetFunctionCardProcess(int pPlayer,int pCardNum)
    {
        // giveCnt starts above any possible last index, so the first active rival always sets it.
        int assignId=0,giveCnt=100;
        switch(pCardNum)
        {
            case 53:
                //再抽一张
                DrawCardStage(pPlayer);
                break;
            case 54:
                //指定玩家：人类自己选择，AI选下一位
                if(pPlayer==0) ChooseUserDialog("assign");
                else
                {
                    assignId=GetNextPlayer(pPlayer);
                    gFunctionAssignId=assignId;
                    ShowFunctionDescImage("user","assign");
                }
                break;
            case 55:
                //换牌：人类自己选择，AI选手牌最少的玩家
                if(pPlayer==0) ChooseUserDialog("switch");
                else
                {
                    //手牌最少的人
                    for(int i=0;i<=3;i++)
                    {
                        if(i==pPlayer) continue;
                        //已出完牌的人
                        if(gCompletePlayer[i]!=0) continue;
                        // The strict < means a tie keeps the lower seat number. The AI switches
                        // with the rival holding the fewest cards.
                        if(gPageOrder[i]<giveCnt)
                        {
                            gFunctionAssignId=i;
                            giveCnt=gPageOrder[i];
                        }
                    }
                    ShowFunctionDescImage("user","switch");
                }
                break;
            case 56:
                RefreshAllPokerCards();
                break;
            case 57:
                //清除一个点数：AI优先从自己手牌的点数中随机选
                if(pPlayer==0) ChooseNumberDialog("clear");
                else
                {
                    ArrayList<Integer> numberNow=new ArrayList<>();
                    for(int i=0;i<=gPageOrder[pPlayer];i++)
                    {
                        if(!(gPageNum[pPlayer][i]>=0 && gPageNum[pPlayer][i]<=51)) continue;
                        // Duplicates are kept on purpose. A hand with two 5s and one 9 picks the
                        // rank of the 5s with 2/3 chance.
                        numberNow.add(gPageNum[pPlayer][i]%13);
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<13;i++)
                        {
                            // This fallback is used when the AI holds no normal cards. It offers
                            // any rank with fewer than 4 cards thrown.
                            if(gNumberThrowCnt[i]<4) numberNow.add(i);
                        }
                    }
                    if(numberNow.size()>0)
                    {
                        //随机的抽取一个点数进行清零
                        assignId= numberNow.get((int) (Math.random() * numberNow.size()));
                        gFunctionAssignId=assignId;
                        ShowFunctionDescImage("number","clear");
                    }
                    else SwitchUserAfter(GetNextPlayer(pPlayer)); //没有可选点数，直接轮到下一位
                }
                break;
            case 58:
            case 59:
                //恢复一个点数
                if(pPlayer==0) ChooseNumberDialog("return");
                else
                {
                    ArrayList<Integer> numberNow=new ArrayList<>();
                    for(int i=0;i<=gPageOrder[pPlayer];i++)
                    {
                        // The AI tries four sources in turn: ranks it holds that are fully thrown,
                        // ranks it holds that were thrown at all, any fully thrown rank, and any
                        // thrown rank.
                        if(gNumberThrowCnt[gPageNum[pPlayer][i]%13]==4)
                        numberNow.add(gPageNum[pPlayer][i]%13);
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<=gPageOrder[pPlayer];i++)
                        {
                            if(gNumberThrowCnt[gPageNum[pPlayer][i]%13]>0)
                            numberNow.add(gPageNum[pPlayer][i]%13);
                        }
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<13;i++)
                        {
                            if(gNumberThrowCnt[i]==4) numberNow.add(i);
                        }
                    }
                    if(numberNow.size()==0)
                    {
                        for(int i=0;i<13;i++)
                        {
                            if(gNumberThrowCnt[i]>0) numberNow.add(i);
                        }
                    }
                    if(numberNow.size()>0)
                    {
                        //随机的抽取一个点数进行恢复
                        assignId= numberNow.get((int) (Math.random() * numberNow.size()));
                        gFunctionAssignId=assignId;
                        ShowFunctionDescImage("number","return");
                    }
                    else SwitchUserAfter(GetNextPlayer(pPlayer)); //没有可选点数，直接轮到下一位
                }
                break;
            default:
        }
    }

    /**
     * 人类选择功能牌的目标玩家
     * @param pChooseFunction "assign" 或 "switch"
     */
    private void ChooseUserDialog(final String pChooseFunction)
    {
        final List<Integer> chooseUser=new ArrayList<>();
        for(int i=0;i<=3;i++)
        {
            // Only players still in the game, other than the current one, are offered. which
            // indexes into this list, not the seat number.
            if(gCompletePlayer[i]==0 && i!=gPlayer) chooseUser.add(i);
        }
        //没有可选的玩家
        if(chooseUser.size()==0)
        {
            new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.dialog_title_info))
                    .setMessage(getString(R.string.message_assign_user_none))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface di, int which)
                        {
                            //继续切换程序
                            int cardOwner = GetNextPlayer(gPlayer);
                            SwitchUserAfter(cardOwner);
                        }
                    })
                    .show();
            return;
        }
        ArrayList<IconItem> listItems=new ArrayList<>();
        IconItem lItem;
        for(int i=0;i<chooseUser.size();i++)
        {
            lItem=new IconItem(gPlayerName[(int)chooseUser.get(i)],gFace[(int) (chooseUser.get(i))].getDrawable(),1,0);
            listItems.add(lItem);
        }
        new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.label_assign_user))
                .setCancelable(false)
                .setAdapter(new IconListDialogAdapter(this,android.R.layout.select_dialog_item,listItems,(int)(pxW*150)),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which)
                    {
                        int pickUser=chooseUser.get(which);
                        // "assign" hands the turn to the chosen player, and "switch" exchanges
                        // cards with them.
                        if(pChooseFunction.equals("assign")) SwitchUserAfter(pickUser);
                        else if(pChooseFunction.equals("switch")) SwitchCardsProcess(gPlayer,pickUser);
                    }
                })
                .show();
    }

    /**
     * 选择具体的点数
     * @param pChooseFunction "clear" 或 "return"
     */
    private void ChooseNumberDialog(String pChooseFunction)
    {
        List<Integer> chooseNumber=new ArrayList<>();
        if(pChooseFunction.equals("clear"))
        {
            for(int i=0;i<13;i++)
            {
                // A rank with all 4 cards thrown has nothing left to clear. For "return", only
                // ranks thrown at least once are offered.
                if(gNumberThrowCnt[i]==4) continue; //已经全部出完的点数不需要清理
                chooseNumber.add(i);
            }
        }
        else if(pChooseFunction.equals("return"))
        {
            for(int i=0;i<13;i++)
            {
                if(gNumberThrowCnt[i]<=0) continue; //没有出过的点数不需要恢复
                chooseNumber.add(i);
            }
        }

        //没有可选点数
        if(chooseNumber.size()==0)
        {
            new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.dialog_title_info))
                    .setMessage(getString(R.string.message_assign_number_none))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface di, int which)
                        {
                            //继续切换程序
                            int cardOwner = GetNextPlayer(gPlayer);
                            SwitchUserAfter(cardOwner);
                        }
                    })
                    .show();
            return;
        }

        //按可选点数的数量计算弹出框大小
        int firstWidth=600,firstHeight=600,secondHeight=520,thirdHeight=60;
        int linePeopleCnt=5;    //每行5个
        int cellEmpty=10;       //格子之间的间隔
        double dialogWidth=0;   //对话框宽度
        double dialogHeight=0;  //对话框高度
        int imageSize=(int)((pxH* firstHeight -pxH* thirdHeight) /linePeopleCnt); //每个格子的大小
        //宽度不变，高度按行数减少一行或两行

        dialogWidth= pxW*firstWidth;
        dialogHeight= pxH*secondHeight;
        // This sizes the dialog for a grid of five cells per row. With pxH=1, each cell is
        // (600-60)/5 = 108 and one row takes 108+10 = 118. So 11 to 13 choices keep the full
        // height of 520, 6 to 10 choices give 402, and 5 or fewer give 284.
        if(chooseNumber.size()>=6 && chooseNumber.size()<=10) dialogHeight= pxH*secondHeight -(imageSize+ pxH*cellEmpty)*1;
        else if(chooseNumber.size()<=5) dialogHeight= pxH*secondHeight -(imageSize+ pxH*cellEmpty)*2;

        int whichPointLayoutWidth=(int)dialogWidth;
        int whichPointLayoutHeight=(int)dialogHeight;
        int whichPointLayoutLeftMargin=(gScreenWidth-whichPointLayoutWidth)/2;
        // This centres the layout and then lifts it by 60*pxH. For example, with pxH=1 a height of
        // 1000 and a dialog of 402 give (1000-402)/2-60 = 239.
        int whichPointLayoutTopMargin=(int)((gAvailableHeight-whichPointLayoutHeight)/2-(pxH*60));

        gWhichPointLayout.setVisibility(View.VISIBLE);
        gWhichPointLayout.bringToFront();
        gWhichPointLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams(whichPointLayoutWidth,whichPointLayoutHeight,whichPointLayoutLeftMargin,whichPointLayoutTopMargin));
        //控件生成
        GridView whichPoint=(GridView)gWhichPointLayout.findViewById(R.id.which_point_grid);
        ChooseNumberGridAdapter chooseNumberAdapter = new ChooseNumberGridAdapter(pChooseFunction,chooseNumber);
        whichPoint.setAdapter(chooseNumberAdapter);
    }

    /**
     * 切换玩家后操作
     */
    private void SwitchUserAfter(int cardOwner)
    {
        showOrHidePlayer(cardOwner,true);
        // gPlayer must be set before DrawCardStage, because DrawCardStage works out the card owner
        // from gPlayer, not from its argument.
        gPlayer=cardOwner;
        DrawCardStage(cardOwner);
    }
}
