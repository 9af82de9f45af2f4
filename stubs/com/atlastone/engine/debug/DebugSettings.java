// Stand-in for the Atlastone game engine's debug settings (the engine is outside this project):
// only the flag that GameActivity sets.
package com.atlastone.engine.debug;

public class DebugSettings {

	public static boolean debugMode = true;
}
