/*
 * Represents one row of a sectioned list: either a work, or a header holding a timestamp. isHeader
 * tells the two kinds apart.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.WorksInfo;

public class LatestWorksSectionInfo {

    public boolean isHeader;
    public WorksInfo worksInfo;
    public long timeStamp;

    public LatestWorksSectionInfo(WorksInfo worksInfo) {
        this.worksInfo = worksInfo;
        this.isHeader = false;
    }

    /**
     * Header rows leave worksInfo null and work rows leave timeStamp at 0, so check isHeader
     * before reading either field.
     */
    public LatestWorksSectionInfo(long timeStamp) {
        this.timeStamp = timeStamp;
        this.isHeader = true;
    }
}
