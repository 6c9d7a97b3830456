package com.quarovo.student.ui.settings.inputphone.scene;

import android.content.Context;

/**
 * Description：输入手机的场景：注册、忘记密码、绑定手机、更换手机号
 */

public abstract class InputPhoneScene {

    // 场景上下文
    protected Context context;
    // 电话号码
    protected String phone;
    // 验证码会话ID
    protected String codeSession;

    /**
     * The single-argument subclass constructors pass null phone and codeSession. Each scene's
     * requestAuthCode sets phone at once and sets codeSession when the server reply arrives.
     */
    public InputPhoneScene(Context context, String phone, String codeSession) {
        this.context = context;
        this.phone = phone;
        this.codeSession = codeSession;
    }

    /**
     * 场景类型
     * @return 场景类型
     */
    public abstract int getSceneType();

    /**
     * 标题
     * @return 标题
     */
    public abstract String getTitle();

    /**
     * 提示语
     * @return 提示语 可以为null
     */
    public abstract String getTips();

    /**
     * 底部按钮的文字
     * @return 底部按钮的文字 可以为 null
     */
    public abstract String getActionText();

    /**
     * 这个是否需要输入手机号码？
     */
    public abstract boolean isPhoneRequired();

    /**
     * 请求验证码
     * @param phone 手机号码
     * @param autoJump true 自动跳转到输入验证码页面
     */
    public abstract void requestAuthCode(String phone, boolean autoJump);


    /**
     * 提交验证码
     * @param authCode 验证码
     */
    public abstract void submitAuthCode(String authCode);


}
