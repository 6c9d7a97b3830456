package com.quarovo.student.ui.im;

import io.rong.imkit.DefaultExtensionModule;

/**
 * 聊天输入的扩展模块，替换融云的默认模块(IMContextListener)
 */
public class CustomExtensionModule extends DefaultExtensionModule {
}
