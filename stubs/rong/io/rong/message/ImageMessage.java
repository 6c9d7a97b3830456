// Stand-in for the RongCloud IM SDK (not served): an image message. The app only tells it apart from other
// contents; the stand-in has no media to carry.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return "{}".getBytes();
    }
}
