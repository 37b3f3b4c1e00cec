// Stand-in for the VLC player library's com.vlc.lib.listener.MediaListenerEvent (not served): player events.
package com.vlc.lib.listener;

public interface MediaListenerEvent {
    void eventBuffing(int event, float buffing);

    /** isPlayError: the stop was caused by a playback error. */
    void eventStop(boolean isPlayError);

    void eventError(int event, boolean show);

    void eventPlay(boolean isPlaying);

    void eventPlayInit(boolean openClose);
}
