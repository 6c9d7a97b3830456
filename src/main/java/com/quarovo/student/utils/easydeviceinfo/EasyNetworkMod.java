/*
 * Keeps the given Context in a final field and does nothing else.
 */
package com.quarovo.student.utils.easydeviceinfo;

import android.content.Context;

class EasyNetworkMod {
	private final Context context;

	public EasyNetworkMod(Context context) {
		this.context = context;
	}
}
