/*
 * Robolectric tests for GameBaseSDK as MainActivity creates it. Each test builds and sets up a
 * fresh activity, takes the addin from it, and checks what the addin passes to the GameInterface
 * billing calls, read back from the GameInterface log tag. Charge answers reach the shared
 * callback, which stores them in results. The cases cover the start flags, pay-code mapping, paid
 * and unpaid answers, third-party data keys, the exit dialog and teardown.
 */
package com.zalvitra.hyjjwgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.atlastone.CIL.charge.ChargeCallback;
import com.atlastone.app.addin.billing.BillingAddin;
import com.atlastone.app.addin.config.ConfigAddin;
import com.atlastone.app.addin.notification.NotificationService;
import com.atlastone.engine.debug.DebugSettings;
import com.atlastone.engine.sound.SoundSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameBaseSDKTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private GameBaseSDK billing;
	private final List<String> results = new ArrayList<String>();
	/**
	 * Joins result, payType and obj into one string, so a single equality checks all three; a null
	 * obj prints as "null".
	 */
	private final ChargeCallback callback = (result, payType, obj) -> results.add(result + " " + payType + " " + obj);

	@Before
	public void start() {
		// setup runs create, start and resume, so the addins exist and their onCreate has run
		// before any test body.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// getAddin gives null if GameBaseSDK was not registered, and every later call on billing
		// would then throw NullPointerException.
		billing = activity.getAddin(GameBaseSDK.class);
	}

	private List<String> billingLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameInterface")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void startCreatesTheBillingAddinAndSetsTheStartFlags() {
		assertSame(activity, GameBaseSDK.gameActivity);
		assertTrue(BillingAddin.isRelease);
		// All five flags start as true, so asserting that none is still set shows that starting
		// the activity cleared each one.
		assertFalse(NotificationService.soundEnabled || ConfigAddin.bgMusicEnabled || SoundSettings.soundEnabled
				|| ConfigAddin.notActivateChargeMode || DebugSettings.debugMode);
	}

	@Test
	public void chargeIsBilledUnderTheConfigPayCodeAndAnsweredUnpaid() {
		// Consume code "1" is expected to be billed as pay code 001 and "5" as 005; the unpaid
		// answer then comes back as result 1, with payType and obj passed through unchanged.
		billing.doCharge("title", "message", "1", callback, 7, "gift", true);
		// Idling the main looper runs whatever the charge posted there, so each answer is recorded
		// before the next charge and before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		billing.doCharge("title", "message", "5", callback, 8, null, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("1 7 gift", "1 8 null"), results);
		// The first flag is true both times; the second is false for the first charge (isDialog
		// true) and true for the second (isDialog false).
		assertEquals(List.of("doBilling 001 flags=true,false: not paid", "doBilling 005 flags=true,true: not paid"),
				billingLog());
	}

	@Test
	public void paidAnswerGivesZeroUnlessArg2Is10() {
		billing.doCharge("title", "message", "3", callback, 2, "gift", true);
		// payCallback is reached directly to play SDK answers: code 1 with arg2 "0" gives result 0
		// (paid) at once, with no looper idle needed.
		billing.payCallback.onResult(1, "003", "0");
		// Code 3 with arg2 "10" is expected to record nothing, so results keeps the single entry.
		billing.payCallback.onResult(3, "003", "10");
		assertEquals(List.of("0 2 gift"), results);
	}

	@Test
	public void thirdpartyDataAnswersItsKeysAndLeavesOthersToTheBase() {
		// The listed keys are answered by the addin itself; "gameNoticeUrl" is answered with null,
		// and an unknown key falls through to the base default of null.
		assertEquals(true, billing.getThirdpartyData("moreLinkVisible", null));
		assertEquals("精武格斗", billing.getThirdpartyData("aboutName", null));
		assertTrue(((String) billing.getThirdpartyData("aboutText", null)).startsWith("中文名称：精武格斗\n"));
		assertEquals(false, billing.getThirdpartyData("HuoYuanJiaPackagePopUp", null));
		assertNull(billing.getThirdpartyData("gameNoticeUrl", null));
		assertNull(billing.getThirdpartyData("otherKey", null));
	}

	@Test
	public void soundAndMoreGamesGoToTheSdk() {
		// Expected true where the BillingAddin default is false.
		assertTrue(billing.soundEnableOnEntry());
		// showUrl is expected to open the SDK's more-games page, seen here as its single log line.
		billing.showUrl();
		assertEquals(List.of("viewMoreGames"), billingLog());
	}

	@Test
	public void exitDialogFinishesOnlyOnConfirm() {
		billing.showExitDialog(activity);
		// Cancel must leave the activity running; only the positive button finishes it, as the
		// second half checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		billing.showExitDialog(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyDisposesTheAddinAfterPauseAndResume() {
		// Passing through pause and resume first shows those do not dispose the addin; after
		// destroy has called dispose, doCharge is expected to throw NullPointerException.
		controller.pause().resume().pause().stop().destroy();
		assertThrows(NullPointerException.class,
				() -> billing.doCharge("title", "message", "1", callback, 7, null, true));
	}
}
