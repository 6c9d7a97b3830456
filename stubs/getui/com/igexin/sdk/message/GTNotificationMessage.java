// Stand-in for the Getui push SDK (not served): a notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {

    protected String title;
    protected String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
