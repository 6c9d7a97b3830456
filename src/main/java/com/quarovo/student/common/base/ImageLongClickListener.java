/*
 * Callback with no arguments, fired on a long press of an image.
 */
package com.quarovo.student.common.base;

public interface ImageLongClickListener {
	void onImageLongClick();
}
