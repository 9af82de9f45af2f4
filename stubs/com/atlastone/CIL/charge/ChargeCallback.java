// Stand-in for the Atlastone game engine's charge callback (the engine is outside this project):
// the game's side of a charge; result 0 is paid, 1 is not paid.
package com.atlastone.CIL.charge;

public interface ChargeCallback {

	void receiveChargeResult(int result, int payType, Object obj);
}
