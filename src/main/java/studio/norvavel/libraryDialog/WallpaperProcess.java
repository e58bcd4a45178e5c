/*
 * Sets a layout's background to a built-in colour or a custom drawable, covered by a
 * semi-transparent black or white veil, and offers a dialog for choosing these.
 * openBackgroundDialog collects the type, the veil alpha and the veil colour, and writes the last
 * two into the caller's one-element arrays. It then calls changeBackgroundType and a callback on
 * the activity that is looked up by name through reflection. Choosing the custom type calls the
 * activity's backgroundCustomProcess instead.
 */
package studio.norvavel.libraryDialog;

import java.util.HashMap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.SoundPool;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import studio.norvavel.library.dialog.CommonDialog;

/**
 * Background of the game screen: a colour per built-in type 1..16, 17 = custom picture,
 * under a veil (alpha + black/white).
 */
public class WallpaperProcess
{
	private static final int gCustomType = 17;
	/**
	 * Updated by each changeBackgroundType call to the type it was given.
	 */
	public static int gBackgroundTypeReturnValue = 1;
	/**
	 * While this is null, type 17 falls back to the type-1 colour.
	 */
	public static Drawable gBackgroundCustomDrawable;

	// 內建背景顏色 (type 1..16)
	private static final int[] gBackgroundColors = {
		0xFF2E7D32, 0xFFFFF3E0, 0xFFE3F2FD, 0xFFFCE4EC, 0xFFE8F5E9, 0xFFFFFDE7, 0xFFF3E5F5, 0xFFE0F7FA,
		0xFFFBE9E7, 0xFFEFEBE9, 0xFFECEFF1, 0xFFF1F8E9, 0xFFE8EAF6, 0xFFFFF8E1, 0xFFE0F2F1, 0xFFFFEBEE
	};

	// 依背景類型設定背景, 上面蓋一層遮罩 (alpha[0], markColor[0]: 0 黑 / 1 白)
	public static void changeBackgroundType(Activity activity, RelativeLayout layout, int type, int[] alpha, int[] markColor, boolean adjust, boolean unused)
	{
		Drawable base;
		// Out-of-range types, and type 17 with no custom drawable, take index 0, which is the
		// type-1 colour.
		if (type == gCustomType && gBackgroundCustomDrawable != null)
			base = gBackgroundCustomDrawable;
		else
			base = new ColorDrawable(gBackgroundColors[(type >= 1 && type <= gBackgroundColors.length) ? type - 1 : 0]);
		// Example: alpha 128 with white gives 0x80FFFFFF, a half-opaque white veil. Alpha is
		// expected in 0..255, the seek bar's range.
		int veil = (alpha[0] << 24) | (markColor[0] == 1 ? 0xFFFFFF : 0x000000);
		// The veil is drawn over the base because it is the second layer.
		layout.setBackground(new LayerDrawable(new Drawable[] {base, new ColorDrawable(veil)}));
		// The given type is recorded even when the colour fell back to the first one.
		gBackgroundTypeReturnValue = type;
	}

	// 選擇背景類型, 透明度及遮罩顏色
	public static void openBackgroundDialog(final Activity activity, ContextThemeWrapper cts, int type, final int[] markColor, final int[] alpha,
			final RelativeLayout layout, int soundEnable, SoundPool soundPool, HashMap<Integer, Integer> soundMap, final String callbackMethodName, Object ref)
	{
		// 16 colour entries plus the custom entry at index 16, so list index + 1 is the type.
		CharSequence[] names = new CharSequence[gCustomType];
		for (int i = 0; i < gBackgroundColors.length; i++)
		{
			SpannableString s = new SpannableString("\u25A0  背景 " + (i + 1));
			// Only the square glyph is tinted, which makes it a swatch of that colour.
			s.setSpan(new ForegroundColorSpan(gBackgroundColors[i]), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			names[i] = s;
		}
		names[gCustomType - 1] = "自訂圖片";
		// A one-element array lets the click listener change the choice; a type outside 1..17
		// preselects type 1.
		final int[] chosen = {(type >= 1 && type <= gCustomType) ? type : 1};

		float density = cts.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);
		LinearLayout panel = new LinearLayout(cts);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(pad, pad / 2, pad, 0);
		TextView alphaLabel = new TextView(cts);
		alphaLabel.setText("遮罩");
		panel.addView(alphaLabel);
		final SeekBar seekBar = new SeekBar(cts);
		seekBar.setMax(255);
		seekBar.setProgress(alpha[0]);
		panel.addView(seekBar);
		final RadioGroup colorGroup = new RadioGroup(cts);
		colorGroup.setOrientation(RadioGroup.HORIZONTAL);
		RadioButton black = new RadioButton(cts);
		// Fixed ids let the OK handler tell the two buttons apart through getCheckedRadioButtonId.
		black.setId(1000);
		black.setText("黑色");
		colorGroup.addView(black);
		RadioButton white = new RadioButton(cts);
		white.setId(1001);
		white.setText("白色");
		colorGroup.addView(white);
		colorGroup.check(markColor[0] == 1 ? 1001 : 1000);
		panel.addView(colorGroup);

		AlertDialog dialog = new AlertDialog.Builder(cts)
			.setSingleChoiceItems(names, chosen[0] - 1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which)
				{
					// Picking an item only records the choice; nothing is applied until OK.
					chosen[0] = which + 1;
				}
			})
			.setView(panel)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which)
				{
					// Alpha and colour are written back to the caller's arrays before the branch,
					// so the custom path keeps them too.
					alpha[0] = seekBar.getProgress();
					markColor[0] = (colorGroup.getCheckedRadioButtonId() == 1001) ? 1 : 0;
					if (chosen[0] == gCustomType)
					{
						// 自訂圖片: 交給 activity 選圖
						invokeMethod(activity, "backgroundCustomProcess");
						// On this path no background is applied here and callbackMethodName is not
						// called.
						return;
					}
					changeBackgroundType(activity, layout, chosen[0], alpha, markColor, false, false);
					invokeMethod(activity, callbackMethodName);
				}
			})
			.setNegativeButton(android.R.string.cancel, null)
			.show();
		// Runs after show(), once the dialog's buttons exist.
		CommonDialog.setDialogButtonImage(cts, dialog);
	}

	// 以名稱呼叫 activity 的 public 無參數方法
	private static void invokeMethod(Activity activity, String name)
	{
		if (name == null)
			return;
		try
		{
			// getMethod finds only public methods, so a private method or one that takes
			// parameters is not found; the exception is only printed.
			activity.getClass().getMethod(name).invoke(activity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
