// Stand-in for the RongCloud IM SDK (not served): a voice message. The app only tells it apart from other
// contents; the stand-in has no media to carry.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return "{}".getBytes();
    }
}
