package com.quarovo.student.utils;

/**
 * Same as Disposables.
 */
public class DisposableUtils extends Disposables {
}
