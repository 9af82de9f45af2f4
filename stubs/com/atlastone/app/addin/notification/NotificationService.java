// Stand-in for the Atlastone game engine's notification service (the engine is outside this
// project): only the flag that GameActivity sets.
package com.atlastone.app.addin.notification;

public class NotificationService {

	public static boolean soundEnabled = true;
}
