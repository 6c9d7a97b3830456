package com.quarovo.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Process-wide singleton that sends system-wide or in-app local broadcasts built from an action
 * string, and registers or unregisters local receivers. Only the application context is stored, so
 * the caller's Activity is never held, and once the instance exists later context arguments are
 * ignored. Each method catches and prints any exception instead of throwing it.
 */
public class BroadcastHelper {
	private static BroadcastHelper instance;
	private Context context;

	private BroadcastHelper(Context context) {
		this.context = context;
	}

	public static BroadcastHelper getInstance(Context context) {
		if (null == instance)
			instance = new BroadcastHelper(context.getApplicationContext());
		return instance;
	}

	public void sendGlobalBroadcast(String action) {
		try {
			Intent intent = new Intent();
			intent.setAction(action);
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the caller's intent unchanged, unlike the action-only variants that build a bare
	 * intent.
	 */
	public void sendLocalIntent(Intent intent) {
		try {
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendLocalBroadcast(String action) {
		try {
			Intent intent = new Intent();
			intent.setAction(action);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The filter matches only this one action; a receiver needing several actions must be
	 * registered once per action.
	 */
	public void registerLocalReceiver(BroadcastReceiver receiver, String action) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unregisterLocalReceiver(BroadcastReceiver receiver) {
		try {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
