/*
 * Home screen that reads the launch extras, loads the home settings from the first settings row,
 * and starts the game with them as Intent extras. A subclass supplies the database helper and the
 * game class, and may override savePreference, which runs on every stop. When the game returns,
 * the settings are read again, since the game may have changed them.
 */
package studio.norvavel.library.home;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// 首頁: 讀取首頁設定, 開始鍵開啟遊戲
public class HomeBasic extends Activity {

	public String gPreferenceDB;
	/**
	 * Stays 1 when the package version cannot be read.
	 */
	public int gVersion = 1;
	public boolean gVoiceSupportFlag;

	public int gBackgroundType = 1;
	/**
	 * One-element arrays; startGame sends element 0.
	 */
	public int[] gBackgroundAlpha = {180};
	public int[] gBackgroundAlphaMarkColor = {1};
	public int gMusicType = 2;
	public int gSoundEnable, gSakuraEnable, gSnowEnable;
	public int gSnowAutoStartYear = 2012, gChineseNewYearAutoStartYear = 2012;
	public int gSwitchAnimator, gAdsCoverType;

	private int gVoiceEnable;
	public boolean gBackgroundNewCustom;

	// StartAppProcess 交來的值
	private boolean gAppPayment, gAppTestMode;
	private String gAdMobKeyword, gAbout;
	/**
	 * -1 is both the starting value and the default used when the extra is absent.
	 */
	private int gAdMobNotShowScore = -1;

	private SQLiteOpenHelper gDB;
	private Class<?> gDestClass;

	// Same DB name and version as the game's getDefault, plus the launch extras
	public void getDefault() {
		// Reads the extras written by StartAppProcess.run.
		gAppPayment = getIntent().getBooleanExtra("appPayment", false);
		gAppTestMode = getIntent().getBooleanExtra("appTestMode", false);
		gAdMobKeyword = getIntent().getStringExtra("admobKeyword");
		gAdMobNotShowScore = getIntent().getIntExtra("admobNotShowScore", -1);
		gAbout = getIntent().getStringExtra("about");

		// Get Application Name
		String appName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
		// Example: "studio.norvavel.iPokerTurtle.free" loses its last segment to give
		// "studio.norvavel.iPokerTurtle", then keeps "iPokerTurtle", so the database is
		// "appuser_iPokerTurtle". A package name without a dot makes substring throw.
		appName = appName.substring(appName.lastIndexOf(".") + 1);

		// Get Application Version
		try {
			gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception unused) {
			// version stays at its default
		}

		gPreferenceDB = "appuser_" + appName;
	}

	/**
	 * Must be called before super.onCreate runs, or readHomePreference finds no helper and the
	 * field defaults are used.
	 */
	public void setupDB(SQLiteOpenHelper pDB) {
		gDB = pDB;
	}

	/**
	 * Must be set before Start is pressed, since startGame builds its Intent from it.
	 */
	public void setupDestClass(Class<?> pClass) {
		gDestClass = pClass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings are read before the layout is built.
		readHomePreference();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		TextView title = new TextView(this);
		title.setText(getApplicationInfo().loadLabel(getPackageManager()));
		title.setTextSize(28);
		layout.addView(title);

		TextView about = new TextView(this);
		about.setText(gAbout);
		layout.addView(about);

		Button start = new Button(this);
		start.setId(android.R.id.button1);
		start.setText("開始");
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame();
			}
		});
		layout.addView(start);

		setContentView(layout);
	}

	// 開始遊戲: every extra the game's getDefault reads
	private void startGame() {
		Intent intent = new Intent(this, gDestClass);
		intent.putExtra("admobKeyword", gAdMobKeyword);
		intent.putExtra("appTestMode", gAppTestMode);
		intent.putExtra("appPayment", gAppPayment);
		intent.putExtra("admobNotShowScore", gAdMobNotShowScore);
		intent.putExtra("musicType", gMusicType);
		intent.putExtra("soundEnable", gSoundEnable);
		// Voice is sent as 0 whenever voice support is off, whatever is stored.
		intent.putExtra("voiceEnable", gVoiceSupportFlag ? gVoiceEnable : 0);
		intent.putExtra("sakuraEnable", gSakuraEnable);
		intent.putExtra("snowEnable", gSnowEnable);
		intent.putExtra("snowStartYear", gSnowAutoStartYear);
		intent.putExtra("chNewYearStartYear", gChineseNewYearAutoStartYear);
		intent.putExtra("switchAnimator", gSwitchAnimator);
		intent.putExtra("coverAdsType", gAdsCoverType);
		intent.putExtra("backgroundType", gBackgroundType);
		intent.putExtra("backgroundAlpha", gBackgroundAlpha[0]);
		intent.putExtra("backgroundAlphaMarkColor", gBackgroundAlphaMarkColor[0]);
		// Request code 0; the game's result comes back to onActivityResult.
		startActivityForResult(intent, 0);
	}

	// 遊戲結束: 設定可能已在遊戲中改變, 重新讀取
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Settings are re-read whatever the result code. Only an OK result with data updates
		// gBackgroundNewCustom.
		readHomePreference();
		if (resultCode == RESULT_OK && data != null)
			gBackgroundNewCustom = data.getBooleanExtra("backgroundNewCustom", false);
	}

	// 首頁設定; the table stays empty until the game's first save, so the defaults stay
	private void readHomePreference() {
		if (gDB == null)
			return;
		// Only the first row is used. getColumnIndexOrThrow throws if a column is missing from the
		// table.
		Cursor c = gDB.getReadableDatabase().rawQuery("select * from preferenceSetup", null);
		if (c.moveToFirst()) {
			gBackgroundType = c.getInt(c.getColumnIndexOrThrow("background_type"));
			gBackgroundAlpha[0] = c.getInt(c.getColumnIndexOrThrow("background_alpha"));
			gBackgroundAlphaMarkColor[0] = c.getInt(c.getColumnIndexOrThrow("background_alpha_mark_color"));
			gMusicType = c.getInt(c.getColumnIndexOrThrow("music_type"));
			gSoundEnable = c.getInt(c.getColumnIndexOrThrow("sound_enable"));
			gVoiceEnable = c.getInt(c.getColumnIndexOrThrow("voice_enable"));
			gSakuraEnable = c.getInt(c.getColumnIndexOrThrow("sakura_enable"));
			gSnowEnable = c.getInt(c.getColumnIndexOrThrow("snow_enable"));
			gSnowAutoStartYear = c.getInt(c.getColumnIndexOrThrow("snow_start_year"));
			gChineseNewYearAutoStartYear = c.getInt(c.getColumnIndexOrThrow("chnewyear_start_year"));
			gSwitchAnimator = c.getInt(c.getColumnIndexOrThrow("switch_animator"));
			gAdsCoverType = c.getInt(c.getColumnIndexOrThrow("cover_ads_type"));
		}
		c.close();
		// Closing the helper frees the database after each read; the next getReadableDatabase
		// opens it again.
		gDB.close();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, including when the game activity covers this screen.
		savePreference();
	}

	// 子類別覆寫以儲存設定; the base keeps nothing of its own
	protected void savePreference() {
	}

}
