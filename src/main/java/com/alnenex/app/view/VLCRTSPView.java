/*
 * Owns the inflated live-stream layout and moves it between a host container and the activity's
 * content view for full screen. The constructor wires every button to onClick and starts on the
 * disconnected view; the host then calls setSpaceView, setHandler and setOnViewClickListener
 * before playing. The show methods switch between three states (no device, cover with play button,
 * playing controls), while start and releasePlayer drive the player and the media field records
 * whether a path has been handed over.
 */
package com.alnenex.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.alnenex.app.R;
import com.alnenex.app.databinding.VlcStreamViewBinding;

/**
 * Live view of the camera (layout vlc_stream_view): the player, the cover with the play button,
 * the "no device" view and the audio, record, front/rear and full-screen buttons. Clicks other
 * than full screen go to the OnViewClickListener with the clicked view's id.
 */
public class VLCRTSPView implements View.OnClickListener {

    public interface OnViewClickListener {
        void onClick(int viewId);
    }

    /**
     * arg1 of the message sent to the handler when a stream is started.
     */
    public static final int MSG_VIDEOVIEWER_START = 1003;

    public VlcStreamViewBinding binding;
    public boolean isFullscreen;
    public boolean isPlayError;
    public boolean isStartRTSPing;
    public boolean hasSDCard = true;
    /**
     * The camera can switch between front and rear view.
     */
    public boolean hasFR;
    public boolean hasRecording;
    /**
     * 0 front, 1 rear.
     */
    public int mCameraId;
    /**
     * The path handed to the player; null makes the next start hand it over again.
     */
    public Object media;

    private final Context mContext;
    private Handler mHandler;
    private ViewGroup mSpaceView;
    private OnViewClickListener mListener;

    public VLCRTSPView(Context context) {
        mContext = context;
        // Inflated without a parent; the root shows nothing until setSpaceView attaches it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vlc_stream_view, null, false);
        binding.noDeviceView.setOnClickListener(this);
        binding.audioStateBtn.setOnClickListener(this);
        binding.playBtn.setOnClickListener(this);
        binding.ivFR.setOnClickListener(this);
        binding.rbRec.setOnClickListener(this);
        binding.fullScreen.setOnClickListener(this);
        // Starts in the no-device state until the caller reports a connection.
        showDisConnectView();
    }

    public void setSpaceView(ViewGroup spaceView) {
        mSpaceView = spaceView;
        // Must be called before full screen is toggled, since both directions add or remove the
        // root through mSpaceView.
        spaceView.addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Full screen is handled here and never reaches mListener; every other wired view is
        // forwarded by id, and those clicks are dropped while no listener is set.
        if (v.getId() == R.id.full_screen) {
            if (isFullscreen) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        } else if (mListener != null) {
            mListener.onClick(v.getId());
        }
    }

    /**
     * Hands the URL to the player (again after media was dropped) and starts it. isLive and
     * cachingMs are the stream options the caller gives (600 ms network caching); the player
     * takes none.
     */
    public void start(String url, boolean isLive, int cachingMs) {
        // A new url is ignored while media is set; only after releasePlayer clears it does the
        // next start pass a path to the player.
        if (media == null) {
            media = url;
            binding.player.setPath(url);
        }
        binding.player.startPlay();
        isPlayError = false;
        // mHandler must have been set by setHandler; the message carries its marker in arg1 and
        // leaves what at 0.
        Message msg = mHandler.obtainMessage();
        msg.arg1 = MSG_VIDEOVIEWER_START;
        mHandler.sendMessage(msg);
    }

    /**
     * Stops the player and shows the cover with the play button again.
     */
    public void releasePlayer() {
        binding.player.onStop();
        media = null;
        // The cover and play button come back, so the user can start the stream again.
        showConnectView();
    }

    /**
     * Connected but not playing: the cover with the play button.
     */
    public void showConnectView() {
        binding.noDeviceView.setVisibility(View.GONE);
        binding.noPlay.setVisibility(View.VISIBLE);
        binding.playBtn.setVisibility(View.VISIBLE);
        setControlsVisibility(View.GONE);
    }

    public void showDisConnectView() {
        binding.noDeviceView.setVisibility(View.VISIBLE);
        binding.noPlay.setVisibility(View.GONE);
        setControlsVisibility(View.GONE);
    }

    /**
     * Playing: cover off, buttons on.
     */
    public void startPlayView() {
        binding.noDeviceView.setVisibility(View.GONE);
        binding.noPlay.setVisibility(View.GONE);
        setControlsVisibility(View.VISIBLE);
        // Runs after the controls are shown so that ivFR is hidden again when hasFR is false.
        switchFR();
    }

    private void setControlsVisibility(int visibility) {
        binding.audioStateBtn.setVisibility(visibility);
        binding.rbRec.setVisibility(visibility);
        binding.ivFR.setVisibility(visibility);
        binding.fullScreen.setVisibility(visibility);
    }

    /**
     * Shows the front/rear button for the current camera id, or hides it when the camera cannot switch.
     */
    public void switchFR() {
        // Any id other than 1 shows the front icon.
        binding.ivFR.setImageResource(mCameraId == 1 ? R.mipmap.icon_view_rear : R.mipmap.icon_view_front);
        binding.ivFR.setVisibility(hasFR ? View.VISIBLE : View.GONE);
    }

    public void setRecordState(boolean recording) {
        // Only changes the icons; hasRecording is left to the caller.
        binding.rbRec.setImageResource(recording ? R.drawable.sel_rec_recording_pic : R.drawable.sel_rec_stop_pic);
        binding.recordingView.setVisibility(recording ? View.VISIBLE : View.GONE);
    }

    /**
     * false = muted; audio_state_sel shows the enabled icon when selected.
     */
    public void setVoiceState(boolean voiceOn) {
        binding.audioStateBtn.setSelected(voiceOn);
    }

    public void setHasSDCardState(boolean has) {
        hasSDCard = has;
        // The missing-card icon is shown only when has is false.
        binding.noSdcardIv.setVisibility(has ? View.GONE : View.VISIBLE);
    }

    /**
     * Moves the view over the whole activity in landscape.
     */
    private void enterFullScreen() {
        isFullscreen = true;
        // mContext must be an Activity, or this cast fails.
        Activity activity = (Activity) mContext;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View root = binding.getRoot();
        // The root is detached from the host first, since a view can have only one parent.
        mSpaceView.removeView(root);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The button switches to the shrink image here, and exitFullScreen puts back the enlarge
        // one.
        binding.fullScreen.setImageResource(R.mipmap.ic_player_shrink);
    }

    public void exitFullScreen() {
        isFullscreen = false;
        Activity activity = (Activity) mContext;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Detaches from whatever parent holds the root now, normally the content view it was added
        // to on entry.
        View root = binding.getRoot();
        ((ViewGroup) root.getParent()).removeView(root);
        mSpaceView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.fullScreen.setImageResource(R.mipmap.ic_player_enlarge);
    }
}
