package com.quarovo.student.ui.works;

import android.os.Bundle;

/**
 * 作品首页: the flow of all works, newest first (no category, order or sell filter).
 */
public class NewWorksHomeFragment extends WorksFlowFragment {
    public NewWorksHomeFragment() {
        setArguments(new Bundle());
    }
}
