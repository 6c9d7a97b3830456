/*
 * Keeps the given Context in a final field and does nothing else.
 */
package com.quarovo.student.utils.easydeviceinfo;

import android.content.Context;

class EasyBluetoothMod {
	private final Context context;

	public EasyBluetoothMod(Context context) {
		this.context = context;
	}
}
