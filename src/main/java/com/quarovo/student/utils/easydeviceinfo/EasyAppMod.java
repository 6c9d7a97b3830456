/*
 * Keeps the given Context in a final field and does nothing else.
 */
package com.quarovo.student.utils.easydeviceinfo;

import android.content.Context;

class EasyAppMod {
	private final Context context;

	public EasyAppMod(Context context) {
		this.context = context;
	}
}
