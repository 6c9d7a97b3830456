/*
 * Disposes an RxJava Disposable unless it is null or already disposed.
 */
package com.quarovo.student.utils;

import io.reactivex.disposables.Disposable;

public class Disposables {
    public static void dispose(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }

        disposable.dispose();
    }
}
