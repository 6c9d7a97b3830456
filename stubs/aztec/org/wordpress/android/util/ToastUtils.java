// Stand-in for the WordPress utils library (not served): toasts.
package org.wordpress.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Toast showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
