package com.quarovo.student.utils;

/**
 * Same helpers as AppUtils.
 */
public class KeyboardUtils extends AppUtils {
}
