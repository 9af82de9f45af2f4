/*
 * Launch activity that registers GameBaseSDK as the charge SDK.
 */
package com.zalvitra.hyjjwgd;

import com.hs.game.GameActivity;

public class MainActivity extends GameActivity {

	@Override
	public void initializeR() {
		setChargeSDK(GameBaseSDK.class);
	}
}
