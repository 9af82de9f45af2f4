/*
 * Robolectric tests for the static DataEyeDebugLog logger. They expect file logging to be switched
 * on by checkTagFile only when the tag file exists on mounted external storage, and each later log
 * call then to append a line to that file as well as to the Android log. They also expect
 * reportDebug to send one analytics event that carries its arguments. The on or off state is fixed
 * when checkTagFile runs, so it must be called before logging.
 */
package com.dataeye.log;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataEyeDebugLogTest {

	private File tagFile;

	/**
	 * Every test begins with mounted storage; the second test unmounts it only around one
	 * checkTagFile call.
	 */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The logger looks for this file in the root of external storage, and its presence is what
		// turns file logging on.
		tagFile = new File(Environment.getExternalStorageDirectory(), "AbcDEfghijklmnopqrsTuvwxYz.tag");
	}

	@Test
	public void tagFileTurnsLoggingOnAndEachCallAppendsToIt() throws Exception {
		tagFile.createNewFile();
		DataEyeDebugLog.checkTagFile();
		DataEyeDebugLog.info("info line");
		DataEyeDebugLog.debug("debug line");
		DataEyeDebugLog.error("ErrTag", new IllegalStateException("boom"));
		DataEyeDebugLog.logSelf("self line");
		DataEyeDebugLog.logSelfError("self error", new IllegalArgumentException("bad"));

		String text = new String(Files.readAllBytes(tagFile.toPath()), UTF_8);
		// Expected line layout: four spaces, the tag, four spaces, the message, then a newline;
		// info and debug both write under the DCLOG tag.
		assertTrue(text.contains("    DCLOG    info line\n"));
		assertTrue(text.contains("    DCLOG    debug line\n"));
		// error writes the given tag with an empty message, then a newline and the stack trace
		// after "StackTrace:".
		assertTrue(text.contains("    ErrTag    \nStackTrace:java.lang.IllegalStateException: boom"));
		// logSelf is expected to put a space between the message and the newline, unlike info and
		// debug.
		assertTrue(text.contains("    DESelf_Tag    self line \n"));
		assertTrue(text.contains("    DESelf_Tag    self error\n\nStackTrace:java.lang.IllegalArgumentException: bad"));

		// DCLOG entries are info (index 0) then debug (index 1); debug is expected at ERROR level,
		// not DEBUG.
		assertEquals(Log.INFO, ShadowLog.getLogsForTag("DCLOG").get(0).type);
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("DCLOG").get(1).type);
		assertEquals(2, ShadowLog.getLogsForTag("DESelf_Tag").size());
	}

	@Test
	public void withoutTagFileOrStorageNothingIsWritten() throws Exception {
		DataEyeDebugLog.checkTagFile();
		DataEyeDebugLog.info("no tag file");
		assertFalse(tagFile.exists());

		// With the file present but storage removed during the check, logging stays off even after
		// remounting, so a length of 0 shows nothing was appended.
		tagFile.createNewFile();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		DataEyeDebugLog.checkTagFile();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DataEyeDebugLog.logSelf("storage was removed");
		assertEquals(0, tagFile.length());
	}

	@Test
	public void reportDebugSendsTheEventWithJoinedArgs() {
		// The null among the varargs is expected to be left out of the joined list: "a", null, 3
		// gives args=a,3.
		DataEyeDebugLog.reportDebug("Clz", "method", "why", "a", null, 3);
		// The event is read back from the EventTracker log tag, where onEvent prints the event id
		// followed by its parameter map.
		String event = ShadowLog.getLogsForTag("EventTracker").get(0).msg;
		assertTrue(event.startsWith("_DESelf_Debug {"));
		for (String param : new String[] { "clz=Clz", "method=method", "failReason=why", "args=a,3" }) {
			assertTrue(event, event.contains(param));
		}
	}
}
