package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import java.util.List;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;

public class mainProgram extends Activity implements View.OnClickListener {
    private float px = 1;
    private float pxH = 1;
    private ContextThemeWrapper cts;

    private final int[] gNumberResId;

    private int gCardEffectStyle, gCardEffectIndex[];

    private int gAvailableWidth, gAvailableHeight;
    private View gWhichPointLayout;

    // Blinks the big heart on the draw-card layout while the game is running
    private class HeartAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            // Loops until gGameRunningFlag is cleared, sleeping params[0] milliseconds between
            // blinks.
            while (gGameRunningFlag) {
                try {Thread.sleep(params[0]);} catch (Exception e) {}
                // onProgressUpdate runs on the UI thread, so the view is toggled there rather than
                // here.
                publishProgress();
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // While the draw-card layout is hidden, no toggle happens and the heart keeps its last
            // state.
            if (gDrawCardLayout.getVisibility() == View.VISIBLE) {
                if (((ImageView) gDrawCardLayout.findViewById(R.id.heart_big)).getVisibility() == View.VISIBLE) {
                    ((ImageView) gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private View gDrawCardLayout;
    private boolean gGameRunningFlag;

    private class ChooseNumberGridAdapter extends BaseAdapter {
        private List<Integer> gNumberList;
        private String gChooseFunction;

        public ChooseNumberGridAdapter(String function, List<Integer> numberList) {
            gChooseFunction = function;
            gNumberList = numberList;
        }

        @Override
        public int getCount() {return gNumberList.size();}

        @Override
        public Object getItem(int position) {return gNumberList.get(position);}

        /**
         * The id is the number itself, not the position.
         */
        @Override
        public long getItemId(int position) {return gNumberList.get(position);}

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView retImageView = new ImageView(mainProgram.this);
            // Each list value indexes gNumberResId, so it must lie within that array.
            retImageView.setImageResource(gNumberResId[gNumberList.get(position)]);
            retImageView.setBackgroundResource(R.drawable.home_button);
            // Five equal cells across 600 scaled units, less 60 for spacing, so each side is
            // 108*pxH. For example, pxH 2 gives 216 px.
            int targetWidthHeight = (int)(((pxH * 600) - (60 * pxH)) / 5);
            AbsListView.LayoutParams targetLayoutParams = new AbsListView.LayoutParams(targetWidthHeight, targetWidthHeight);
            retImageView.setLayoutParams(targetLayoutParams);
            retImageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hidden for any function; strings other than "clear" or "return" only
                            // hide it.
                            gWhichPointLayout.setVisibility(View.INVISIBLE);
                            if (gChooseFunction.equals("clear")) {
                                ClearNumberProcess(gNumberList.get(position));
                            } else if (gChooseFunction.equals("return")) {
                                ReturnNumberProcess(gNumberList.get(position));
                            }
                        }
                    }
            );
            return retImageView;
        }
    }

    private class CardEffectSampleAdapter extends BaseAdapter {
        private ImageView[] gShowImageAll;
        private int gGridSize;

        public CardEffectSampleAdapter(ImageView[] ImageView) {
            gShowImageAll = ImageView;
            gGridSize = gAvailableWidth;
            if (gAvailableHeight < gAvailableWidth) {gGridSize = gAvailableHeight;}
            // The cell is square and sized from the shorter side: 85% of it, minus 50*px, split
            // into 4. For example, a shorter side of 800 with px 2 gives (680-100)/4 = 145.
            gGridSize = (int)(((gGridSize * 0.85F) - (50 * px)) / 4);
        }

        @Override
        public int getCount() {return PokerCard.gCardEffect.length;}

        @Override
        public Object getItem(int position) {return position;}

        @Override
        public long getItemId(int position) {return position;}

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView retImageView = new ImageView(cts);
            // The id carries the effect position so the shared click handler can read it back from
            // v.
            retImageView.setId(position);
            retImageView.setLayoutParams(new AbsListView.LayoutParams(gGridSize, gGridSize));
            retImageView.setBackgroundResource(R.drawable.purge_rectangle);
            ShowAnimationEffect(retImageView, position);
            retImageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the chosen effect for the current style and redraws that
                            // style's preview in gShowImageAll.
                            gCardEffectIndex[gCardEffectStyle] = v.getId();
                            ShowAnimationEffect(gShowImageAll[gCardEffectStyle], gCardEffectIndex[gCardEffectStyle]);
                        }
                    }
            );
            return retImageView;
        }
    }

}
