// Stand-in for the RongCloud IM SDK (not served): the built-in extension module.
package io.rong.imkit;

import io.rong.imlib.model.Message;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public void onReceivedMessage(Message message) {
    }
}
