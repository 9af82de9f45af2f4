// Stand-in for the Atlastone game engine's sound settings (the engine is outside this project):
// only the flag that GameActivity sets.
package com.atlastone.engine.sound;

public class SoundSettings {

	public static boolean soundEnabled = true;
}
