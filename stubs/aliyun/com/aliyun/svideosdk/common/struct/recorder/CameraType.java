// Stand-in for the Aliyun short-video SDK (not served): recorder camera.
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    BACK, FRONT
}
