// Stand-in for the QQ connect SDK (not served; the QQ app is never installed): user info of a signed-in user;
// nobody can sign in, so the request fails.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not installed", null));
    }
}
