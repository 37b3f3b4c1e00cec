/*
 * Process-wide event hub for four kinds of notice: Wi-Fi change, data-size change, red-point
 * update and device online state. Callers register listeners per kind and later post an event.
 * Each post hops onto the main thread and calls every listener registered at that moment. The
 * singleton also owns the single PageManager.
 */
package com.alnenex.app.base;

import android.os.Handler;
import android.os.Looper;

import com.alnenex.app.listener.DataSizeChangeListener;
import com.alnenex.app.listener.DeviceOnLineListener;
import com.alnenex.app.listener.RedPointChangeListener;
import com.alnenex.app.listener.UpdataWifiListener;

import java.util.ArrayList;
import java.util.List;

public class DVTimeController {

    /**
     * Created lazily by getInstance and then shared for the whole process.
     */
    private static DVTimeController instance = null;

    private List<UpdataWifiListener> updataWifiListeners = new ArrayList<>();

    private List<DataSizeChangeListener> dataSizeListeners = new ArrayList<>();

    private List<DeviceOnLineListener> onLineListeners = new ArrayList<>();

    private List<RedPointChangeListener> redPointListeners = new ArrayList<>();

    private PageManager pageManager;

    /**
     * Every post method goes through this handler, so listener callbacks always run on the UI
     * thread, whichever thread posts the event.
     */
    public static Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DVTimeController() {
        // Building a PageManager resets PageManager's static activity stack. This singleton must
        // therefore exist before any of PageManager's static methods are used.
        pageManager = new PageManager();
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * null check is repeated inside it.
     */
    public static DVTimeController getInstance() {
        if (instance == null) {
            synchronized (DVTimeController.class) {
                if (instance == null) {
                    instance = new DVTimeController();
                }
            }
        }
        return instance;

    }

    public PageManager getPageManager() {
        return pageManager;
    }


    /**
     * A listener already in the list is skipped, so registering twice still gives only one
     * callback per post.
     */
    public void registUpdataWifiListener(UpdataWifiListener listener) {
        if (!updataWifiListeners.contains(listener)) {
            updataWifiListeners.add(listener);
        }
    }

    public void unRegistUpdataWifiListener(UpdataWifiListener listener) {
        if (updataWifiListeners.contains(listener)) {
            updataWifiListeners.remove(listener);
        }
    }

    public void postUpdataWifiListener(final boolean isDis) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the Runnable runs, not when the event is posted. A
                // listener registered in between still receives the event.
                for (UpdataWifiListener listener : updataWifiListeners) {
                    listener.isWifiDis(isDis);
                }
            }
        });
    }

    public void registDataSizeListener(DataSizeChangeListener listener) {
        if (!dataSizeListeners.contains(listener)) {
            dataSizeListeners.add(listener);
        }
    }

    public void unRegistDataSizeListener(DataSizeChangeListener listener) {
        if (dataSizeListeners.contains(listener)) {
            dataSizeListeners.remove(listener);
        }
    }

    public void postDataSizeListener() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DataSizeChangeListener listener : dataSizeListeners) {
                    listener.sizeChange();
                }
            }
        });
    }

    public void registRedPointListener(RedPointChangeListener listener) {
        if (!redPointListeners.contains(listener)) {
            redPointListeners.add(listener);
        }
    }

    public void unRegistRedPointListener(RedPointChangeListener listener) {
        if (redPointListeners.contains(listener)) {
            redPointListeners.remove(listener);
        }
    }

    public void postRedPointListener(final int type, final String code) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RedPointChangeListener listener : redPointListeners) {
                    listener.redPointUpdateSuccess(type, code);
                }
            }
        });
    }

    public void registDeviceOnLineListener(DeviceOnLineListener listener) {
        if (!onLineListeners.contains(listener)) {
            onLineListeners.add(listener);
        }
    }

    public void unRegistDeviceOnLineListener(DeviceOnLineListener listener) {
        if (onLineListeners.contains(listener)) {
            onLineListeners.remove(listener);
        }
    }

    public void postDeviceOnLineListener(boolean isOnLine) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceOnLineListener listener : onLineListeners) {
                    listener.onLineListener(isOnLine);
                }
            }
        });
    }


}
