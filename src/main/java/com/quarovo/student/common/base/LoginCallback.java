package com.quarovo.student.common.base;

/**
 * Login result callbacks: onPageSelected on success, onPageRemoved with the error code on failure,
 * onRefresh when cancelled. Same calls as PageListener, which LoginUtils takes.
 */
public interface LoginCallback extends PageListener {
}
