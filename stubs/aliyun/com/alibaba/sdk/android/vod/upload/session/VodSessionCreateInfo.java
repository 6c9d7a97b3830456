// Stand-in for the Aliyun VOD short-video upload SDK (not served; an outside video cloud).
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {
    public String videoPath;
    public String imagePath;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expriedTime;
    public SvideoInfo svideoInfo;

    public static class Builder {
        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setVideoPath(String path) {
            info.videoPath = path;
            return this;
        }

        public Builder setImagePath(String path) {
            info.imagePath = path;
            return this;
        }

        public Builder setAccessKeyId(String id) {
            info.accessKeyId = id;
            return this;
        }

        public Builder setAccessKeySecret(String secret) {
            info.accessKeySecret = secret;
            return this;
        }

        public Builder setSecurityToken(String token) {
            info.securityToken = token;
            return this;
        }

        public Builder setExpriedTime(String time) {
            info.expriedTime = time;
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            info.svideoInfo = svideoInfo;
            return this;
        }

        public VodSessionCreateInfo build() {
            return info;
        }
    }
}
