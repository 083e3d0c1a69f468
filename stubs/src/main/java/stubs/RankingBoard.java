package stubs;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game server's ranking board: it keeps, in memory, every score it has been
 * handed and shows them best first in a dialog.
 */
public class RankingBoard {
	private static final List<Integer> scores = new ArrayList<Integer>();

	public static AlertDialog show(Activity act, int score) {
		scores.add(score);
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < scores.size(); i++) sb.append(i + 1).append(". ").append(scores.get(i)).append('\n');
		AlertDialog dlg = new AlertDialog.Builder(act)
				.setTitle("Ranking")
				.setMessage(sb.toString().trim())
				.setPositiveButton("Close", null)
				.create();
		dlg.show();
		return dlg;
	}
}
