/*
 * Android Application subclass that keeps a static reference to itself, owns the shared user and
 * params managers plus a lazily built user-info repository, and starts the third-party SDKs.
 * onCreate stores the instance first, looks up the current process name by pid, and calls initSdks
 * only when that name equals the package name. In any other process the managers are never created
 * and their getters return null. onTrimMemory and onLowMemory pass memory pressure to ImageLoader,
 * and at critical trim level the process may end itself.
 */
package com.quarovo.student;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.aliyun.sys.AlivcSdkCore;
import com.aliyun.vod.common.httpfinal.QupaiHttpFinal;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.igexin.sdk.PushManager;
import com.quarovo.student.db.utils.UserInfoRepository;
import com.quarovo.student.ui.MainActivity;
import com.quarovo.student.ui.im.custom.OtherMessage;
import com.quarovo.student.ui.im.custom.OtherMessageProvider;
import com.quarovo.student.ui.im.custom.WordMessage;
import com.quarovo.student.ui.im.custom.WordMessageProvider;
import com.quarovo.student.utils.ActivityStack;
import com.quarovo.student.utils.AppInfoUtils;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.FileUtils;
import com.quarovo.student.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.RongIM;

public class App extends MultiDexApplication {
	private static App instance;
	private UserManager serviceManager;
	private ParamsManager sessionHolder;
	private UserInfoRepository dbHelper;

	/**
	 * Returns null until onCreate has run.
	 */
	public static App getInstance() {
		return instance;
	}

	/**
	 * Reads the static instance, so calling this before onCreate throws NullPointerException.
	 */
	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	/**
	 * This getter, getUserManager and getAccountManager all return the same UserManager object.
	 */
	public UserManager getServiceManager() {
		return serviceManager;
	}

	/**
	 * This getter, getParamsManager, getSession and getSessionManager all return the same
	 * ParamsManager object.
	 */
	public ParamsManager getSessionHolder() {
		return sessionHolder;
	}

	public static Context getContext() {
		return getAppContext();
	}

	public UserManager getUserManager() {
		return serviceManager;
	}

	public UserManager getAccountManager() {
		return serviceManager;
	}

	public ParamsManager getParamsManager() {
		return sessionHolder;
	}

	public ParamsManager getSession() {
		return sessionHolder;
	}

	public ParamsManager getSessionManager() {
		return sessionHolder;
	}

	/**
	 * Built on the first call; later calls return the same repository.
	 */
	public UserInfoRepository getDbHelper() {
		if (dbHelper == null) {
			dbHelper = new UserInfoRepository();
		}
		return dbHelper;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before the next line, because getAppContext reads instance.
		if (instance == null) instance = this;
		String processName = AppInfoUtils.getProcessName(getAppContext(), android.os.Process.myPid());
		AppLog.info("App", "----->processName: " + processName);
		if (!TextUtils.isEmpty(processName)) {
			// For example, a process named "com.quarovo.student:else" fails this equality, so SDK
			// setup is skipped there.
			boolean defaultProcess = processName.equals(instance.getPackageName());
			AppLog.info("App", "----->getPackageName: " + instance.getPackageName());
			if (defaultProcess) {
				initSdks();
			} else if (processName.contains(":else")) {
			}
		}
	}

	private void initSdks() {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		QupaiHttpFinal.getInstance().initOkHttpFinal();
		AlivcSdkCore.register(getApplicationContext());
		AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
		PushManager.getInstance().initialize(getApplicationContext());
		AppLog.setLevel(2);
		AppLog.setEnabled(false);
		AppLog.info("App", "----->App init !");
		// The managers exist only from here on, so their getters return null before initSdks runs.
		serviceManager = new UserManager();
		sessionHolder = new ParamsManager();
		FileUtils.init(this);
		BigImageViewer.initialize(GlideImageLoader.with(this));

		//RongYun IM init
		RongIM.init(this);
		// RongIM.init above has to run before message types, templates and the listener are
		// registered.
		RongIM.registerMessageType(WordMessage.class);
		RongIM.registerMessageTemplate(new WordMessageProvider());
		RongIM.registerMessageType(OtherMessage.class);
		RongIM.registerMessageTemplate(new OtherMessageProvider());
		// The constructor registers the new object with RongIM; no field here keeps a reference to
		// it.
		new IMContextListener(this);

		//UM
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setScenarioType(getAppContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		ImageLoader.instance.onTrimMemory(this, level);
		AppLog.info("App", "----->onTrimMemory level: " + level);
		// Only the running-critical level can end the process; other levels just trim image
		// memory.
		if (TRIM_MEMORY_RUNNING_CRITICAL == level) {
			Activity activity = ActivityStack.getInstance().top();
			// Exits only when the app is in the background and the top activity isn't
			// MainActivity; open activities are finished before System.exit.
			if (!AppUtils.isAppForeground(App.this) && !(activity instanceof MainActivity)) {
				AppLog.info("App", "----->kill process: " + level);
				ActivityStack.getInstance().finishAll();
				System.exit(0);
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImageLoader.instance.onLowMemory(this);
	}

}
