// Stand-in for the Atlastone game engine's billing addin base (the engine is outside this
// project): the defaults of what a billing addin answers.
package com.atlastone.app.addin.billing;

import com.atlastone.CIL.charge.ChargeCallback;
import com.atlastone.app.addin.Addin;
import com.atlastone.app.entry.Entry;

public class BillingAddin extends Addin {

	public static boolean isRelease = false;

	public void doCharge(String title, String message, String consumeCode,
			ChargeCallback callback, int payType, Object obj, boolean isDialog) {
	}

	public void delayLoad() {
	}

	/** No addin handles the key. */
	public Object getThirdpartyData(Object key, Object value) {
		return null;
	}

	public boolean soundEnableOnEntry() {
		return false;
	}

	public void showUrl() {
	}

	public void showExitDialog(Entry entry) {
		entry.finish();
	}
}
