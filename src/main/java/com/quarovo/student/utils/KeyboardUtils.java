package com.quarovo.student.utils;

/**
 * Same helpers as ClipboardUtils.
 */
public class KeyboardUtils extends ClipboardUtils {
}
