package com.quarovo.student.ui.settings.inputphone.scene;

import android.content.Context;

/**
 * Description：根据场景类型创建输入手机的场景
 */

public class SceneFactory {

    /**
     * @param type 1:注册 | 2:忘记密码 | 3:绑定手机 | 4:更换手机号
     * @return 场景，未知类型返回null
     */
    public static InputPhoneScene createScene(Context context, int type) {
        return createScene(context, type, null, null);
    }

    /**
     * 验证码页面使用，带上已请求验证码的手机号和验证码会话ID
     */
    public static InputPhoneScene createScene(Context context, int type, String phone,
                                              String codeSession) {
        switch (type) {
            case 1:
                return new RegisterScene(context, phone, codeSession);
            case 2:
                return new ForgotPswScene(context, phone, codeSession);
            case 3:
                return new BindPhoneScene(context, phone, codeSession);
            case 4:
                return new ChangePhoneScene(context, phone, codeSession);
            default:
                return null;
        }
    }
}
