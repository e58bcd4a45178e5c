/*
 * Home screen activity. Before calling the parent onCreate it loads defaults, opens the preference
 * database, turns voice support off and sets mainProgram as the destination. When saving, it
 * writes the current settings into preferenceSetup.
 */
package studio.norvavel.iPokerTurtle.free;

import android.database.Cursor;
import android.os.Bundle;

import studio.norvavel.library.home.HomeBasic;

//主功能入口版
public class homeProgram extends HomeBasic {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getDefault();
		setupDB(new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion));
		//記得修改語音支援
		gVoiceSupportFlag=false;
		//記得修改setuo目標class
		setupDestClass(mainProgram.class);
		// Runs after the setup above, so those values are already set when the parent code
		// executes.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void savePreference() {
		super.savePreference();

		dbPreferenceAdapter dbAdapter = new dbPreferenceAdapter(this,
				gPreferenceDB, null, gVersion);

		String sql;
		// With an empty table the count is zero and no settings are written.
		sql = "select 1 from preferenceSetup";
		Cursor cursor = dbAdapter.select(sql);
		//只執行UPDATE不INSERT
		if (cursor.getCount() > 0) {
			dbAdapter.simpleUpdate("",gBackgroundType, gBackgroundAlpha[0],gBackgroundAlphaMarkColor[0], gMusicType,gSoundEnable,gSakuraEnable,gSnowEnable,gSnowAutoStartYear,gChineseNewYearAutoStartYear,gSwitchAnimator,gAdsCoverType);
		}
		cursor.close();
		dbAdapter.close();
	}

}
