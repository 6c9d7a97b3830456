// Stand-in for the RongCloud IM SDK (not served): a row of the SDK's conversation list. The app
// shows its own list, so the stand-in never creates one.
package io.rong.imkit.model;

public class UIConversation {
}
