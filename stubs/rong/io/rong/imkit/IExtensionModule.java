// Stand-in for the RongCloud IM SDK (not served): a module of the conversation input extension.
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface IExtensionModule {

    /** Called for every message received while connected. */
    void onReceivedMessage(Message message);
}
