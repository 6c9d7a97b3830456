package com.quarovo.student.base;

import android.view.View;

public interface ViewFactory {
    View createView(int layoutId, int parent);
}
