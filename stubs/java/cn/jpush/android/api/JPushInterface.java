// Stand-in for the JPush client SDK's cn.jpush.android.api.JPushInterface (not served; the push service cannot be
// reached): the calls are only recorded in the log.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName() + ": no push service in this build");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (debugMode) Log.d(TAG, "setAlias #" + sequence + ": " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (debugMode) Log.d(TAG, "deleteAlias #" + sequence);
    }
}
