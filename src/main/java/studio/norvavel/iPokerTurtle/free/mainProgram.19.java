package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;

public class mainProgram extends Activity implements View.OnClickListener {
    // AdMob keyword
    private String gAdMobKeyword = null;
    
    // Application Version
    private int gVersion = 1;
    
    // Application Name
    private String gAppName = null;
    
    // Developer test mode
    private boolean  gAppTestMode = false;

    // lite version or pro version
    private boolean  gAppPayment = false;

    // not show ads minimum score
    private int gAdMobNotShowScore = 0;

    // Pixels per dip
    private float px = 1.0F;

    private String gPreferenceDB = null;

    // settings - Title height
    private int gTitleHeight;
    
    private int gBackgroundType;

	private final int[] gBackgroundAlpha;

	private final int[] gBackgroundAlphaMarkColor;

    private int gMusicType;

    private int gSakuraEnable;

    private int gSnowEnable;

    private int gSnowAutoStartYear;

    private int gChineseNewYearAutoStartYear;

    private int gSwitchAnimator;
    
    private int gAdsCoverType;

    private boolean gPlayerVoiceFlag;

    private int gSoundEnable;
    
    /**
     * Loads launch settings from the Intent extras, falling back to each default when an extra is
     * absent. Both background arrays must already hold at least one element, or the writes at the
     * end throw.
     */
    private void getDefault()
    {
        gAdMobKeyword = getIntent().getStringExtra("admobKeyword");
        gAppTestMode = getIntent().getBooleanExtra("appTestMode", false);
        gAppPayment = getIntent().getBooleanExtra("appPayment", false);

        // Defaults to -1 when the extra is absent, unlike the field's initial 0.
        gAdMobNotShowScore = getIntent().getIntExtra("admobNotShowScore", -1);

        // Pixels for one dip. On a density-2.0 screen this is 2.0, so the 25-dip title below
        // becomes 50 pixels.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
        // Copied into PokerCard's static field so card sizes use the same density as this screen.
        PokerCard.px = px;

        gTitleHeight = (int) (25*px);

        // Get Application Name - Start with
        gAppName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
        // Get Application Name - Find last substring
        gAppName = gAppName.substring(gAppName.lastIndexOf(".") + 1);
        
        // Get Application Version
        try
        {
            gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception unused)
        {
            // version stays at its default
        }

        // preference database name: prefix + application name
        gPreferenceDB = "appuser_" + gAppName;

        gMusicType = getIntent().getIntExtra("musicType", 2);

        gSoundEnable = getIntent().getIntExtra("soundEnable", 0);
        // Only an extra of exactly 1 turns voice on; any other value, or no extra, turns it off.
        gPlayerVoiceFlag = (getIntent().getIntExtra("voiceEnable", 0)==1)?true:false;
        gSakuraEnable = getIntent().getIntExtra("sakuraEnable", 0);
        gSnowEnable = getIntent().getIntExtra("snowEnable", 0);
        gSnowAutoStartYear = getIntent().getIntExtra("snowStartYear", 2012);
        gChineseNewYearAutoStartYear = getIntent().getIntExtra("chNewYearStartYear", 2012);

        gSwitchAnimator = getIntent().getIntExtra("switchAnimator", 0);
        gAdsCoverType  = getIntent().getIntExtra("coverAdsType", 0);

        gBackgroundType = getIntent().getIntExtra("backgroundType", 1);
        // Only element 0 is written.
        gBackgroundAlpha[0] = getIntent().getIntExtra("backgroundAlpha", 180);
        gBackgroundAlphaMarkColor[0] = getIntent().getIntExtra("backgroundAlphaMarkColor", 1);
    }


}
