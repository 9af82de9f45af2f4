// Stand-in for the Atlastone game engine's billing arguments (the engine is outside this
// project): the fields of one charge.
package com.atlastone.app.addin.billing;

import com.atlastone.CIL.charge.ChargeCallback;

public class BillingArgs {

	public String title;
	public String message;
	public String payCode;
	public int payType;
	public Object obj;
	public ChargeCallback chargeCallback;
}
