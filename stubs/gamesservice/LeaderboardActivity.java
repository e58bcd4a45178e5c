// Stand-in for the online games service's leaderboard screen: shows the scores kept on this device.
package gamesservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

public class LeaderboardActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String shown = getIntent().getStringExtra(GamesService.EXTRA_LEADERBOARD_ID);
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Long> e : GamesService.signIn(this).getScores().entrySet())
			text.append(e.getKey().equals(shown) ? "▶ " : "").append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		TextView view = new TextView(this);
		view.setPadding(40, 40, 40, 40);
		view.setText(text);
		setContentView(view);
	}
}
