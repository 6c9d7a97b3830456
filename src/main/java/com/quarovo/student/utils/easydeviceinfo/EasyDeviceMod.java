/*
 * Stores the given Context and fetches the telephony system service from it once, keeping both in
 * final fields.
 */
package com.quarovo.student.utils.easydeviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

class EasyDeviceMod {

    private final Context context;

	private final TelephonyManager telephonyManager;

	public EasyDeviceMod(Context context) {

		this.context = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
