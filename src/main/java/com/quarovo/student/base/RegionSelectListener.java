package com.quarovo.student.base;

import com.quarovo.student.model.RegionInfo;

public interface RegionSelectListener {

    void onRegionSelected(int regionCountry, RegionInfo regionInfo);
}
