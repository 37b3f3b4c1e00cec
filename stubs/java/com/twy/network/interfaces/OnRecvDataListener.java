// Stand-in for the com.twy.network HTTP client (not served): result listener of Net.startRequestData.
// All callbacks run on the main thread: onRecvData or onError, then onComplate once.
package com.twy.network.interfaces;

public interface OnRecvDataListener<M> {
    void onRecvData(M data);

    void onError(Exception e);

    default void onStart() {
    }

    default void onComplate() {
    }
}
