/*
 * Keeps the given Context in a final field and does nothing else.
 */
package com.quarovo.student.utils.easydeviceinfo;

import android.content.Context;

class EasyBatteryMod {
	private final Context context;

	public EasyBatteryMod(Context context) {
		this.context = context;
	}
}
