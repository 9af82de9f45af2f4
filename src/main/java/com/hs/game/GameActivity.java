/*
 * Base activity for the game. A subclass implements initializeR, and onCreate runs it, registers
 * the charge add-in with the config and extension add-ins, sets fixed static engine flags and
 * calls the parent onCreate last. setChargeSDK must run before the registration step, for example
 * inside initializeR, or the array holds a null class.
 */
package com.hs.game;

import android.os.Bundle;

import com.atlastone.app.addin.config.ConfigAddin;
import com.atlastone.app.addin.billing.BillingAddin;
import com.atlastone.app.addin.notification.NotificationService;
import com.atlastone.app.entry.Entry;

public abstract class GameActivity extends Entry {

	private Class chargeClass;
	
	/**
	 * 抽象方法，在onCreate开始时调用
	 */
	public abstract void initializeR();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initializeR runs first so it can call setChargeSDK before chargeClass is read on the
		// next line.
		initializeR();
		this.registerAddins(new Class[] { chargeClass, ConfigAddin.class, com.atlastone.app.addin.extension.ExtensionAddin.class });
		NotificationService.soundEnabled = false;
		ConfigAddin.bgMusicEnabled = false;
		com.atlastone.engine.sound.SoundSettings.soundEnabled = false;
		BillingAddin.isRelease = true;
		ConfigAddin.notActivateChargeMode = false;
		com.atlastone.engine.debug.DebugSettings.debugMode = false;
		// The parent runs after the add-ins and flags are in place.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * 设置使用导入的sdk
	 * @param chargeClass
	 */
	public void setChargeSDK(Class chargeClass){
		this.chargeClass = chargeClass;
	}
}
