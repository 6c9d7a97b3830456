// Stand-in for the Aliyun short-video SDK (not served): recorder flash mode.
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType {
    ON, OFF, AUTO
}
