// Stand-in for the CityPicker library (not served): builds and shows the city picker dialog.
package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.LocatedCity;

public class CityPicker {

    private static final String TAG = "CityPicker";

    private final FragmentManager fragmentManager;
    private LocatedCity locatedCity;
    private OnPickListener onPickListener;

    private CityPicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.getChildFragmentManager());
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity.getSupportFragmentManager());
    }

    /** The stand-in dialog has no animation. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public void show() {
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.locatedCity = locatedCity;
        dialog.onPickListener = onPickListener;
        dialog.show(fragmentManager, TAG);
        // Without a located city the app is asked to locate at once.
        if (locatedCity == null && onPickListener != null) {
            onPickListener.onLocate();
        }
    }

    /** Passes a location result to the open picker, if any. */
    public void locateComplete(LocatedCity city, int state) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        if (dialog instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) dialog).locationChanged(city, state);
        }
    }
}
