// Stand-in for the carrier billing SDK (a billing service outside this project): it answers
// unpaid. Nothing is activated, every billing reports a result code outside 1 to 3, the more-games
// page is a line in the Android log, and the exit dialog is a plain AlertDialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class GameInterface {

	private static final int NOT_PAID = 4;
	private static final String TAG = "GameInterface";

	public interface IPayCallback {
		void onResult(int resultCode, String payCode, Object arg2);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean getActivateFlag(String payCode) {
		return false;
	}

	public static void doBilling(Context context, boolean flag1, boolean isRepeatable,
			String payCode, String extra, IPayCallback callback) {
		Log.i(TAG, "doBilling " + payCode + " flags=" + flag1 + "," + isRepeatable + ": not paid");
		callback.onResult(NOT_PAID, payCode, null);
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames");
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.show();
	}
}
