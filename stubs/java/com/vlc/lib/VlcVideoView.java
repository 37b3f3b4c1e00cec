// Stand-in for the VLC player library's com.vlc.lib.VlcVideoView (not served; it renders through native libVLC):
// a plain View that keeps the stream path and play state and reports play/stop events on the main thread.
// It draws nothing of the stream.
package com.vlc.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.vlc.lib.listener.MediaListenerEvent;

public class VlcVideoView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaListenerEvent listener;
    private String path;
    private boolean playing;

    public VlcVideoView(Context context) {
        super(context);
    }

    public VlcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaListenerEvent(MediaListenerEvent listener) {
        this.listener = listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startPlay() {
        playing = true;
        handler.post(() -> {
            if (listener != null) {
                listener.eventPlayInit(true);
                listener.eventPlay(true);
            }
        });
    }

    /** A requested stop, not an error: reports eventStop(false). */
    public void onStop() {
        playing = false;
        handler.post(() -> {
            if (listener != null) listener.eventStop(false);
        });
    }

    public void onDestroy() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }
}
