/*
 * Shipment trace response whose keys are capitalized (State, Traces), unlike the snake_case keys
 * elsewhere; Gson matches names case-sensitively, so they must stay exact.
 */
package com.quarovo.student.network.gsonbean.result;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.model.TraceInfo;

import java.util.ArrayList;

/**
 * 快递查询|物流信息
 *
 */
public class ExpressTraceResult extends CommonResult {
    @SerializedName("State")
    public int state;

    @SerializedName("Traces")
    public ArrayList<TraceInfo> traceList = new ArrayList<>();
}
