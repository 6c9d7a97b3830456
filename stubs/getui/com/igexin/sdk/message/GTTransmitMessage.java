// Stand-in for the Getui push SDK (not served): a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    protected byte[] payload;

    public byte[] getPayload() {
        return payload;
    }
}
