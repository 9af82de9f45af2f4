/*
 * Smoke run that asserts nothing: it finds the launcher activity in the package manifest and
 * starts it under Robolectric. It then prints the billing addin's about name, one charge's answer
 * with the SDK log lines, and whether confirming exit finishes the activity. Only an exception
 * makes it fail.
 */
package com.zalvitra.hyjjwgd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.atlastone.app.entry.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the game under Robolectric, its Android host, and does the engine's part once. */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, and the next line would
		// then throw NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// The cast throws ClassCastException if the launcher activity is not an Entry subclass.
		Entry entry = (Entry) Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("started " + entry.getClass().getName());

		GameBaseSDK billing = entry.getAddin(GameBaseSDK.class);
		System.out.println("aboutName: " + billing.getThirdpartyData("aboutName", null));

		billing.doCharge("礼包", "购买", "1", (result, payType, obj) ->
				System.out.println("charge result: " + result + " payType " + payType + " obj " + obj), 1, "gift", true);
		// Idle first, so that an answer posted to the main thread prints before the SDK log lines.
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameInterface")) {
			System.out.println("billing SDK: " + item.msg);
		}

		billing.showExitDialog(entry);
		// The positive button confirms exit, so the next print is expected to show finishing as
		// true.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("exit confirmed, finishing: " + entry.isFinishing());
	}
}
