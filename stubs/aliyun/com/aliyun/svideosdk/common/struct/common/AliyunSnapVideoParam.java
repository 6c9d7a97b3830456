// Stand-in for the Aliyun short-video SDK (not served): recorder settings. The stand-in recorder
// hands back a placeholder file, so the settings are accepted and not kept.
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;

public class AliyunSnapVideoParam {

    public static class Builder {

        public Builder setResolutionMode(int mode) { return this; }

        public Builder setRatioMode(int mode) { return this; }

        public Builder setRecordMode(int mode) { return this; }

        public Builder setBeautyStatus(boolean on) { return this; }

        public Builder setCameraType(CameraType type) { return this; }

        public Builder setFlashType(FlashType type) { return this; }

        public Builder setNeedClip(boolean needClip) { return this; }

        public Builder setMaxDuration(int ms) { return this; }

        public Builder setMinDuration(int ms) { return this; }

        public Builder setMinVideoDuration(int ms) { return this; }

        public Builder setMaxVideoDuration(int ms) { return this; }

        public Builder setMinCropDuration(int ms) { return this; }

        public Builder setVideoQuality(VideoQuality quality) { return this; }

        public Builder setVideoBitrate(int bitrate) { return this; }

        public Builder setGop(int gop) { return this; }

        public Builder setFrameRate(int fps) { return this; }

        public Builder setCropMode(VideoDisplayMode mode) { return this; }

        public Builder setSortMode(int mode) { return this; }

        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
