package com.quarovo.student.base.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框Fragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Shows even after the host saved its state, when plain show() throws.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
