/*
 * Keeps one process-wide list of activities so that code anywhere can finish every registered
 * screen. Screens register through attach, and finishAll closes them all at once.
 */
package com.example.yellow.oldman.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 管理Activity栈类，可以在程序的任何地方finish掉所有Activity
 */
public class AccountManager {
    private List<Activity> activities;
    private static AccountManager instance;

    private AccountManager() {
        activities = new LinkedList<Activity>();
    }

    public static synchronized AccountManager getInstance() {
        if(instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void attach(Activity activity) {
        activities.add(activity);
    }

    /**
     * Calls finish on each non-null entry in the order the screens attached, then empties the
     * list. A later call does nothing until screens attach again.
     */
    public void finishAll() {
        if(activities != null && activities.size() > 0) {
            for (Activity activity : activities) {
                if(activity != null) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }
}
