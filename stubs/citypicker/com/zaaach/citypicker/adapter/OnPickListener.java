// Stand-in for the CityPicker library (not served): picker callbacks.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    /** Asks the app to locate; it answers with CityPicker.locateComplete. */
    void onLocate();

    void onCancel();
}
