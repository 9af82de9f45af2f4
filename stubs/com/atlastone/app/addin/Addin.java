// Stand-in for the Atlastone game engine's common addin base (the engine is outside this
// project): what Entry calls on every registered addin.
package com.atlastone.app.addin;

import com.atlastone.app.entry.Entry;

public class Addin {

	protected Entry entry;

	public void onCreate(Entry entry) {
		this.entry = entry;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void dispose() {
	}
}
