package studio.norvavel.library.view;

import android.widget.RelativeLayout;

public class ViewProcess {
	// RelativeLayout 參數: pWidth x pHeight at (pLeft, pTop)
	public static RelativeLayout.LayoutParams setRelativeLayoutParams(int pWidth, int pHeight, int pLeft, int pTop) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pWidth, pHeight);
		params.leftMargin = pLeft;
		params.topMargin = pTop;
		return params;
	}

	// the same with a right margin (0 at every call)
	public static RelativeLayout.LayoutParams setRelativeLayoutParams(int pWidth, int pHeight, int pLeft, int pTop, int pRight) {
		RelativeLayout.LayoutParams params = setRelativeLayoutParams(pWidth, pHeight, pLeft, pTop);
		params.rightMargin = pRight;
		return params;
	}
}
