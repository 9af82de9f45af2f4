// Stand-in for the Atlastone game engine's config addin (the engine is outside this project):
// only the start flags that GameActivity sets.
package com.atlastone.app.addin.config;

import com.atlastone.app.addin.Addin;

public class ConfigAddin extends Addin {

	public static boolean bgMusicEnabled = true;
	public static boolean notActivateChargeMode = true;
}
