/*
 * Keeps the game's settings in an SQLite database through SQLiteOpenHelper, with three tables: a
 * settings table whose columns come from gColumns, a table of custom pictures stored as PNG bytes,
 * and a table of one effect entry per card number. Creating the database and upgrading it both go
 * through createTables, which only creates what is missing, so stored rows survive version
 * changes. Writes to the settings table go through preferenceValues or the shorter simpleUpdate
 * column list. An empty or null where clause targets every row.
 */
package studio.norvavel.iPokerTurtle.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

// 設定資料庫: preferenceSetup (one row), preferenceSetupCustomPic, pokerEffectSetup
public class dbPreferenceAdapter extends SQLiteOpenHelper {

	/**
	 * Table names shared by the CREATE statements and every insert, update and delete below.
	 */
	private static final String gTablePreference = "preferenceSetup";
	private static final String gTableCustomPic = "preferenceSetupCustomPic";
	private static final String gTablePokerEffect = "pokerEffectSetup";

	// preferenceSetup columns, in the order savePreference passes insert/update values
	private static final String[] gColumns = {
		"time INTEGER", "get_admob_date TEXT", "admob_keyword TEXT", "card_type INTEGER",
		"background_type INTEGER", "background_type2 INTEGER", "background_alpha INTEGER", "background_alpha_mark_color INTEGER",
		"card_style INTEGER", "card_front_canvas INTEGER", "card_num INTEGER",
		"music_type INTEGER", "sound_enable INTEGER", "switch_animator INTEGER", "cover_ads_type INTEGER",
		"score_type INTEGER", "is_score INTEGER", "max_score INTEGER", "current_score INTEGER", "card_resolution INTEGER",
		"card_type_newyear_unlock INTEGER", "card_type_sea_unlock INTEGER", "card_type_snow_unlock INTEGER", "card_type_earth_unlock INTEGER",
		"card_type_galaxy_unlock INTEGER", "card_type_flower_unlock INTEGER", "card_type_sunflower_unlock INTEGER", "card_type_dandelion_unlock INTEGER",
		"card_type_waterdroplet_unlock INTEGER", "card_type_night_unlock INTEGER", "card_type_light1_unlock INTEGER", "card_type_light2_unlock INTEGER",
		"card_type_taipei101_unlock INTEGER", "card_type_tower_unlock INTEGER", "card_type_balloon_unlock INTEGER", "card_type_hot_balloon_unlock INTEGER",
		"card_type_beach_wave_unlock INTEGER", "card_type_dubai1_unlock INTEGER", "card_type_dubai2_unlock INTEGER", "card_type_dubai3_unlock INTEGER",
		"card_type_custom_unlock INTEGER", "card_type_custom_pic_seq INTEGER",
		"card_style_fire_unlock INTEGER", "card_style_snow_unlock INTEGER", "card_style_marble_unlock INTEGER", "card_style_paper_unlock INTEGER",
		"card_style_metal_unlock INTEGER", "card_style_big_flat_unlock INTEGER", "card_style_light_unlock INTEGER", "card_style_big_light_unlock INTEGER",
		"card_style_bubble_unlock INTEGER", "card_style_inlay_unlock INTEGER", "card_style_small_inlay_unlock INTEGER", "card_style_small_light_unlock INTEGER",
		"card_style_beauty1_unlock INTEGER", "card_style_beauty2_unlock INTEGER", "card_style_beauty_big1_unlock INTEGER", "card_style_beauty_big2_unlock INTEGER",
		"card_num_blue_light_roman_unlock INTEGER", "card_num_pink_light_roman_unlock INTEGER",
		"card_num_blue_light_bitmap_unlock INTEGER", "card_num_pink_light_bitmap_unlock INTEGER",
		"card_num_blue_light_candy_unlock INTEGER", "card_num_pink_light_candy_unlock INTEGER",
		"card_num_blue_light_sugar_unlock INTEGER", "card_num_pink_light_sugar_unlock INTEGER",
		"card_num_black_unlock INTEGER", "card_num_blue_light_unlock INTEGER", "card_num_pink_light_unlock INTEGER", "card_num_red_light_unlock INTEGER",
		"card_num_green_light_unlock INTEGER", "card_num_blank_yellow_light_unlock INTEGER", "card_num_black_cyan_light_unlock INTEGER", "card_num_blank_green_light_unlock INTEGER",
		"card_num_blue_pink_light_unlock INTEGER", "card_num_blue_red_light_unlock INTEGER", "card_num_blue_pink_roman_unlock INTEGER", "card_num_blue_pink_candy_unlock INTEGER",
		"card_num_blue_pink_sugar_unlock INTEGER", "card_num_blue_pink_bitmap_unlock INTEGER", "card_num_black_red_light_unlock INTEGER", "card_num_white_unlock INTEGER",
		"player1_name TEXT", "player2_name TEXT", "player3_name TEXT",
		"player0_voice INTEGER", "player1_voice INTEGER", "player2_voice INTEGER", "player3_voice INTEGER", "voice_enable INTEGER",
		"throw_speed INTEGER", "draw_dir INTEGER", "draw_say INTEGER", "game_mode INTEGER", "turtle_type INTEGER",
		"turtle_type_pig_unlock INTEGER", "turtle_type_dog_unlock INTEGER", "turtle_type_cow_unlock INTEGER", "turtle_type_sheep_unlock INTEGER",
		"turtle_type_ghost1_unlock INTEGER", "turtle_type_ghost2_unlock INTEGER", "turtle_type_ghost3_unlock INTEGER", "turtle_type_ghost4_unlock INTEGER",
		"turtle_custom_mark_type INTEGER", "start_app_show_choose INTEGER",
		"sakura_enable INTEGER", "snow_enable INTEGER", "snow_start_year INTEGER", "chnewyear_start_year INTEGER",
		"vote_dialog_status INTEGER", "hide_menu_same_option INTEGER",
		"ads_not_show_score INTEGER", "ads_interstitial_show INTEGER", "ads_reward_total_cnt INTEGER", "old_files_to_blob_save INTEGER",
		"unlock_general_score INTEGER", "unlock_define_pic_score INTEGER", "unlock_define_user_score INTEGER"
	};

	// simpleUpdate columns, in homeProgram's order (background type fills both of its columns)
	private static final String[] gSimpleColumns = {
		"background_type", "background_alpha", "background_alpha_mark_color", "music_type", "sound_enable",
		"sakura_enable", "snow_enable", "snow_start_year", "chnewyear_start_year", "switch_animator", "cover_ads_type"
	};

	/**
	 * A higher version than the stored database makes SQLiteOpenHelper call onUpgrade on the next
	 * open.
	 */
	public dbPreferenceAdapter(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	// 版本更新保留資料, 只補上缺少的表與欄位
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		createTables(db);
	}

	/**
	 * Adding an entry to gColumns is enough to migrate old databases: the ALTER loop appends it as
	 * a new column. Removing or renaming an entry does not drop the old column.
	 */
	private void createTables(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + gTablePreference + " (");
		for (int i = 0; i < gColumns.length; i++)
			sql.append(i == 0 ? "" : ", ").append(gColumns[i]);
		db.execSQL(sql.append(")").toString());
		db.execSQL("CREATE TABLE IF NOT EXISTS " + gTableCustomPic + " (pic_seq INTEGER, pic_image BLOB, pic_image2 BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + gTablePokerEffect + " (poker_card_num INTEGER PRIMARY KEY, poker_effect INTEGER, poker_effect_scale INTEGER)");

		// 舊表缺少的欄位
		Cursor c = db.rawQuery("select * from " + gTablePreference + " limit 0", null);
		// The limit 0 query above returns no rows but still reports the table's column names. The
		// name is the text before the first space, e.g. "max_score INTEGER" gives "max_score".
		for (String column : gColumns) {
			if (c.getColumnIndex(column.split(" ")[0]) < 0)
				db.execSQL("ALTER TABLE " + gTablePreference + " ADD COLUMN " + column);
		}
		c.close();
	}

	/**
	 * Runs raw SQL with no bound arguments; the caller must close the returned cursor.
	 */
	public Cursor select(String sql) {
		return getWritableDatabase().rawQuery(sql, null);
	}

	// values: Integer or String, in gColumns order
	private ContentValues preferenceValues(Object[] values) {
		ContentValues cv = new ContentValues();
		// values must hold at least gColumns.length items, or indexing throws. A null item fails
		// the instanceof test, passes the String cast and stores NULL. Any type other than Integer
		// or String throws ClassCastException.
		for (int i = 0; i < gColumns.length; i++) {
			String column = gColumns[i].split(" ")[0];
			if (values[i] instanceof Integer)
				cv.put(column, (Integer) values[i]);
			else
				cv.put(column, (String) values[i]);
		}
		return cv;
	}

	private static String whereOrAll(String where) {
		// Passing null as the where clause to SQLiteDatabase makes update and delete touch every
		// row, e.g. update("", ...) rewrites all settings rows.
		return (where == null || where.equals("")) ? null : where;
	}

	public void insert(Object... values) {
		getWritableDatabase().insert(gTablePreference, null, preferenceValues(values));
	}

	public void update(String where, Object... values) {
		getWritableDatabase().update(gTablePreference, preferenceValues(values), whereOrAll(where), null);
	}

	/**
	 * values needs at least as many items as gSimpleColumns (11). Columns outside that list keep
	 * their stored values.
	 */
	public void simpleUpdate(String where, int... values) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < gSimpleColumns.length; i++)
			cv.put(gSimpleColumns[i], values[i]);
		// Example: values[0] = 3 sets both background_type and background_type2 to 3.
		cv.put("background_type2", values[0]);
		getWritableDatabase().update(gTablePreference, cv, whereOrAll(where), null);
	}

	// Bitmap -> PNG bytes
	private static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect and the picture is stored
		// pixel for pixel.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Only pic_image is written; pic_image2 stays NULL until updateCutomPic supplies it.
	 */
	public void insertCutomPic(int picSeq, Bitmap image) {
		ContentValues cv = new ContentValues();
		cv.put("pic_seq", picSeq);
		cv.put("pic_image", toBytes(image));
		getWritableDatabase().insert(gTableCustomPic, null, cv);
	}

	// null 的圖不更新該欄位
	public void updateCutomPic(String where, Bitmap image, Bitmap image2) {
		ContentValues cv = new ContentValues();
		if (image != null)
			cv.put("pic_image", toBytes(image));
		if (image2 != null)
			cv.put("pic_image2", toBytes(image2));
		// With both pictures null there is nothing to write, so the update is skipped entirely.
		if (cv.size() > 0)
			getWritableDatabase().update(gTableCustomPic, cv, whereOrAll(where), null);
	}

	public void deleteCutomPic(String where) {
		getWritableDatabase().delete(gTableCustomPic, whereOrAll(where), null);
	}

	// 每張牌只留最後一次的選擇
	public void writePokerEffectSetup(int pokerCardNum, int pokerEffect, int align) {
		ContentValues cv = new ContentValues();
		cv.put("poker_card_num", pokerCardNum);
		cv.put("poker_effect", pokerEffect);
		cv.put("poker_effect_scale", align);
		// poker_card_num is the primary key, so CONFLICT_REPLACE removes any earlier row for that
		// card before inserting. The align argument is what ends up in poker_effect_scale.
		getWritableDatabase().insertWithOnConflict(gTablePokerEffect, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

}
