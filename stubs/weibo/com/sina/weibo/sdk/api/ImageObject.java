// Stand-in for the Sina Weibo share SDK (not served; the Weibo app is never installed): image content.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
