/*
 * Keeps a stack of open activities, with the newest on top. Other code reads the top through
 * static methods and can finish groups of activities. addPage and removePage maintain the stack,
 * and the only instance is created by DVTimeController, whose constructor builds the stack. Static
 * reads before that instance exists find no stack.
 */
package com.alnenex.app.base;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnenex.app.activity.MainActivity;

import java.util.Stack;

public class PageManager {
    private static Stack<Activity> pageStack;

    public PageManager() {
        // The stack is static but built here, so constructing another PageManager would discard
        // all tracked activities.
        pageStack = new Stack<>();
    }

    public static BaseActivity getCurrentActivity() {
        // Peeks at the top entry, which is the last activity added. On an empty stack, Stack.peek
        // throws EmptyStackException.
        return ((BaseActivity) pageStack.peek());
    }

    public static void getPageStack() {
        int count = pageStack.size();
        for (int i = 0; i < count; i++) {
            Activity activity = pageStack.get(i);
        }
    }

    /**
     * Finishes every tracked activity except MainActivity instances. Entries stay in the stack
     * until removePage or clearPage takes them out.
     */
    public static void finishOtherActivity() {
        int count = pageStack.size();
        for (int i = 0; i < count; i++) {
            Activity activity = pageStack.get(i);
            if (activity instanceof MainActivity) {
                continue;
            } else {
                activity.finish();
            }
        }
    }

    public static void exit() {
        int count = pageStack.size();
        for (int i = 0; i < count; i++) {
            Activity activity = pageStack.get(i);
            activity.finish();
        }
    }

    /**
     * Finishes the activity and drops it from the stack. Null is ignored.
     */
    public void removePage(Activity activity) {
        if (activity != null) {
            activity.finish();
            pageStack.remove(activity);
        }
    }

    public void addPage(Activity activity) {
        if (!pageStack.contains(activity)) {
            pageStack.add(activity);
        }
    }

    /**
     * Returns the activity that sits upperLimitOne places below the current one. For example, with
     * [A, B, C] and C current, 1 gives B. It returns null if the current activity sits lower than
     * upperLimitOne.
     */
    public static Activity getSpecifiedActivity(int upperLimitOne) {
        Activity activity = null;
        for (int i = 0; i < pageStack.size(); i++) {
            if (pageStack.get(i).equals(getCurrentActivity()) && i >= upperLimitOne) {
                activity = pageStack.get(i - upperLimitOne);
            }
        }
        return activity;
    }

    public void clearPage() {
        int count = pageStack.size();
        for (int i = 0; i < count; i++) {
            Activity activity = pageStack.get(i);
            if (activity instanceof Activity) {
                activity.finish();
            } else if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).finish();
            }
        }
        // Every tracked activity is finished first, and then the stack is emptied.
        pageStack.clear();
    }

}
