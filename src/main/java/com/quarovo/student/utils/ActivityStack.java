/*
 * Keeps one lazily created stack of weak references to activities, which callers push and remove
 * as activities start and end. Methods that read or change the list are synchronized on the
 * instance, and remove and finishAll prune entries whose activity has been collected as they walk
 * past them. finishAll closes everything, then reset drops the singleton so the next getInstance
 * builds an empty stack.
 */
package com.quarovo.student.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ActivityStack {

  private final String TAG = getClass().getSimpleName();

  /**
   * Newest entry is last; weak references let collected activities drop out without being
   * unregistered.
   */
  private ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

  private static ActivityStack instance = null;

  private ActivityStack() {
  }

  public static ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }

  public synchronized void reset() {
    if (activities != null) {
      activities.clear();
    }
    // Clearing the static field makes the next getInstance return a new, empty stack, while
    // callers still holding this object keep using the old one.
    instance = null;
  }

  public synchronized void finishAll() {
    if (activities != null) {
      AppLog.info(TAG, "activityList.size(): " + activities.size());
      Iterator<WeakReference<Activity>> iterator = activities.iterator();
      Activity activity;
      // Every entry is removed whatever its state; finish() is called only on live activities that
      // are not already finishing.
      while (iterator.hasNext()) {
        activity = iterator.next().get();
        if (activity != null) {
          if (activity.isFinishing()) {
            iterator.remove();
            AppLog.info(TAG, "activity: " + activity);
          } else {
            iterator.remove();
            activity.finish();
            AppLog.info(TAG, "the activity is close: " + activity);
          }
        } else {
          iterator.remove();
        }
      }
      reset();
    }
  }

  public synchronized void push(Activity activity) {
    activities.add(new WeakReference<Activity>(activity));
    AppLog.info(TAG, "----->add class name: " + activity.getClass().getName()
            + ", size: " + activities.size());
  }

  public synchronized void remove(Activity activity) {
    if (activities == null || activities.size() <= 0) {
      return;
    }
    int index;
    Activity thisActivity;
    for (index = activities.size() - 1; index >= 0; index--) {
      thisActivity = activities.get(index).get();
      if (thisActivity == null) {
        activities.remove(index);
        continue;
      }
      // Matching is by class name ignoring case, not by identity, scanning from the top: with [A1,
      // B, A2] where A1 and A2 share class A, remove(A1) drops A2's entry and leaves A1's.
      if (thisActivity.getClass().getName().equalsIgnoreCase(activity.getClass().getName())) {
        activities.remove(index);
        AppLog.info(TAG, "----->remove class name: " + activity.getClass().getName()
                + ", size: " + activities.size());
        return;
      }
    }
  }

  public synchronized Activity top() {
    if (activities != null && activities.size() > 0) {
      return activities.get(activities.size() - 1).get();
    }
    return null;
  }

  public synchronized void finishPrevious() {
    if (activities != null && activities.size() > 1) {
      // With size 3 this is index 1, the entry just below the top, and it is removed even if its
      // activity was already collected.
      Activity activity = activities.get(activities.size() - 2).get();
      activities.remove(activities.size() - 2);
      if (activity != null) {
        activity.finish();
      }
    }
  }

}
