/*
 * Callback with no arguments, fired when the user taps.
 */
package com.quarovo.student.common.base;

public interface TapListener {
	void onTap();
}
