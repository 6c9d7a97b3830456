/*
 * Keeps the given Context in a final field and does nothing else.
 */
package com.quarovo.student.utils.easydeviceinfo;

import android.content.Context;

class EasyLocationMod {
    private final Context context;

	public EasyLocationMod(Context context) {
		this.context = context;
	}
}
