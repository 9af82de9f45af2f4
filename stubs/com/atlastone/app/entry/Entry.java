// Stand-in for the Atlastone game engine's Entry activity (the engine is outside this project):
// it creates the registered addins, passes the activity's lifecycle on to them, and lets the
// engine's side look an addin up by its class. No screens, no game loop.
package com.atlastone.app.entry;

import android.app.Activity;
import android.os.Bundle;

import com.atlastone.app.addin.Addin;

import java.util.ArrayList;
import java.util.List;

public class Entry extends Activity {

	private Class[] addinClasses = new Class[0];
	private final List<Addin> addins = new ArrayList<Addin>();

	public void registerAddins(Class[] addinClasses) {
		this.addinClasses = addinClasses;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (Class addinClass : addinClasses) {
			try {
				addins.add((Addin) addinClass.getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("cannot create addin " + addinClass, e);
			}
		}
		for (Addin addin : addins) {
			addin.onCreate(this);
		}
	}

	/** The created addin of the given class, or null when none was registered. */
	public <T extends Addin> T getAddin(Class<T> addinClass) {
		for (Addin addin : addins) {
			if (addinClass.isInstance(addin)) {
				return addinClass.cast(addin);
			}
		}
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		for (Addin addin : addins) {
			addin.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		for (Addin addin : addins) {
			addin.onResume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (Addin addin : addins) {
			addin.dispose();
		}
	}
}
