/*
 * Callback that receives the clicked item's position and its view.
 */
package com.quarovo.student.common.base;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View v);
}
