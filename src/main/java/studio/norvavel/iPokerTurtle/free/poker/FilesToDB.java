/*
 * Copies custom pictures from image files into the preference database as bitmaps. It walks every
 * custom picture row, highest sequence first. Each row's matching file is decoded and the bitmap
 * is stored in that row, or the row is deleted when the file is absent or cannot be decoded. It
 * then inserts up to three computer-player images under fixed negative sequence numbers. One
 * adapter is opened per call and closed at the end.
 */
package studio.norvavel.iPokerTurtle.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import studio.norvavel.iPokerTurtle.free.dbPreferenceAdapter;
import studio.norvavel.library.file.FileInfo;

public class FilesToDB {

	private String gPreferenceDB;
	private int gVersion;
	private Context gContext;

	private String gDefaultPath;

	public FilesToDB(Context gContext, String gPreferenceDB, int gVersion) {
		this.gContext = gContext;
		this.gPreferenceDB = gPreferenceDB;
		this.gVersion = gVersion;

		gDefaultPath = FileInfo.getDefaultPath("iCan");
	}

	public void LoadFilesToBlobAndSave() {
		String sql;
		Cursor cursor;
		Bitmap getBitmap = null;

		dbPreferenceAdapter dbAdapter = new dbPreferenceAdapter(gContext,
				gPreferenceDB, null, gVersion);

		sql = "select pic_seq  from preferenceSetupCustomPic order by pic_seq desc";
		cursor = dbAdapter.select(sql);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			if (cursor != null) {
				do {
					int intPicSeq = cursor
							.getInt(cursor.getColumnIndex("pic_seq"));
					File newfile = new File(gDefaultPath, GameRule.photoCutPrefix
							+ intPicSeq + ".jpg");
					// A missing file drops the row; continue inside a do-while still evaluates
					// moveToNext, so the loop goes on to the next row.
					if (!newfile.exists()) {
						dbAdapter.deleteCutomPic("pic_seq = " + intPicSeq);
						continue;
					}
					try {
						getBitmap = BitmapFactory.decodeFile(gDefaultPath
								+ "/" + GameRule.photoCutPrefix + intPicSeq + ".jpg");
					} catch (Exception e) {
						getBitmap = null;
					}
					// decodeFile returns null for a file it cannot decode, so such rows are
					// deleted as well.
					if (getBitmap == null) {
						dbAdapter.deleteCutomPic("pic_seq = " + intPicSeq);
					} else {
						dbAdapter.updateCutomPic("pic_seq = " + intPicSeq,
								getBitmap, null);
					}
				} while (cursor.moveToNext());

			}
		}
		cursor.close();

		// Player files 0, 1 and 2 map to ids -11, -12 and -13. For example,
		// .pokerTurtlePlayer1.jpg is read through getComputerPlayerCustomImage(2) and inserted as
		// -12.
		if (new File(gDefaultPath + "/" + GameRule.photoCutPrefix + "Player" + 0
				+ ".jpg").exists()) {
			getBitmap = getComputerPlayerCustomImage(0 + 1);
			if (getBitmap != null) {
				dbAdapter.insertCutomPic(-11, getBitmap);
				getBitmap = null;
			}
		}
		if (new File(gDefaultPath + "/" + GameRule.photoCutPrefix + "Player" + 1
				+ ".jpg").exists()) {
			getBitmap = getComputerPlayerCustomImage(1 + 1);
			if (getBitmap != null) {
				dbAdapter.insertCutomPic(-12, getBitmap);
				getBitmap = null;
			}
		}
		if (new File(gDefaultPath + "/" + GameRule.photoCutPrefix + "Player" + 2
				+ ".jpg").exists()) {
			getBitmap = getComputerPlayerCustomImage(2 + 1);
			if (getBitmap != null) {
				dbAdapter.insertCutomPic(-13, getBitmap);
				getBitmap = null;
			}
		}

		dbAdapter.close();

	}

	/**
	 * Takes a 1-based player count and reads file Player(iCount - 1). Returns null when decoding
	 * fails or throws.
	 */
	private Bitmap getComputerPlayerCustomImage(int iCount) {
		Bitmap getBitmap = null;

		try {
			getBitmap = BitmapFactory.decodeFile(gDefaultPath + "/"
					+ GameRule.photoCutPrefix + "Player" + (iCount - 1) + ".jpg");
		} catch (Exception e) {
			getBitmap = null;
		}

		return getBitmap;
	}

}
