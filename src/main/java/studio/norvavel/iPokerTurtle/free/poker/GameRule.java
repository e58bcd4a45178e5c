/*
 * Game-wide constants: unlock score thresholds, the score for applying card effects, the photo
 * file prefix, menu type and voice flag, plus mutable gDefinePlayerUnlocked.
 */
package studio.norvavel.iPokerTurtle.free.poker;

public class GameRule {

    //pokerTurtle定義為3600,玩家為1800,Turtle Grenade為2500
    public static int gDefinePictureUnlockScore=3600;
    public static int gDefinePlayerAutoUnlockScore=1800;
    public static int gDefineTurtleUnlockScore=2500;

    //一般物品解鎖積分
    public static int gGeneralUnlockScore=350;

    //卡片可執行之積分
    public static int gCardEffectApplyScore=25;

	public final static String gAdMobKeywordUrl="";

    /**
     * FilesToDB builds file names from this prefix, such as .pokerTurtle5.jpg or
     * .pokerTurtlePlayer0.jpg.
     */
    public final static  String photoCutPrefix=".pokerTurtle";

    public final static int gMenuType=1;

	public final static boolean gVoiceSupportFlag=false;

	public static int gDefinePlayerUnlocked;


}
