/*
 * Drives a dash camera's live preview and an update badge from inside a fragment. A VLCRTSPView
 * placed in the layout's flVlc frame shows the stream, and its button clicks become HTTP commands
 * whose URLs come from CameraCommand. Tapping play starts a chain of requests, each started from
 * the previous one's completion: GetRTPS_AV1, GetMenuSettings, the GetTimeStamp task,
 * getRecordStatus, checkHasSdCard1 and getCameraCamid, ending in playLiveStream once mMediaUrl and
 * mSensorMode are known. Camera replies are plain key=value lines, and parsed states become
 * Bundle-tagged messages so that mCameraStatusHandler changes the player overlay. Separately,
 * refreshRedPoint compares a cached server config with cached device versions to set five update
 * flags and redCount, which onClick, showUpdateDilaog and redPointUpdateSuccess then read and
 * adjust.
 */
package com.alnenex.app.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.alnenex.app.R
import com.alnenex.app.activity.DataUpdateActivity
import com.alnenex.app.activity.DeviceInformationActivity
import com.alnenex.app.activity.FileManagerActivity
import com.alnenex.app.activity.FirmwareUpdateActivity
import com.alnenex.app.activity.MineActivity
import com.alnenex.app.activity.RadarUpdateActivity
import com.alnenex.app.activity.SimpleWebviewActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.BaseFragment
import com.alnenex.app.databinding.DialogTishi1LayoutBinding
import com.alnenex.app.databinding.DialogTishiLayoutBinding
import com.alnenex.app.databinding.DialogUpdateTishiBinding
import com.alnenex.app.databinding.FragmentCarBinding
import com.alnenex.app.dv.AdasToastView
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.entity.Language
import com.alnenex.app.listener.DeviceOnLineListener
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.listener.RedPointChangeListener
import com.alnenex.app.listener.UpdataWifiListener
import com.alnenex.app.net.NetConfigMsg
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.DialogUtil
import com.alnenex.app.utils.NetUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.utils.StringUtils
import com.alnenex.app.view.TitleView
import com.alnenex.app.view.VLCRTSPView
import com.twy.mylibrary.main.ThreadPoolManager
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener
import com.vlc.lib.listener.MediaListenerEvent

import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * Registers itself with the controller from getController() for Wi-Fi disconnect, red point and
 * online callbacks in initListener, and removes all three in onDestroy. Clicks on the four bottom
 * views arrive through onClick.
 */
class CarFragment : BaseFragment(), UpdataWifiListener, View.OnClickListener,
    RedPointChangeListener, DeviceOnLineListener {

    /**
     * Path parts appended to the camera IP by GetRTPS_AV1, GetMenuSettings and CameraIdSwitch. The
     * av value read from the camera picks one of them: 1 gives the MJPEG+AAC path, 2 the plain
     * H.264 path, 3 H.264+AAC and 4 H.264+PCM. The MJPEG push path over http is the fallback when
     * no av value can be read.
     */
    val DEFAULT_MJPEG_PULL_URL = "/cgi-bin/staticMJPEG"
    val DEFAULT_MJPEG_PUSH_URL = "/cgi-bin/liveMJPEG"
    val DEFAULT_RTSP_H264_URL = "/liveRTSP/v1"
    val DEFAULT_RTSP_MJPEG_AAC_URL = "/liveRTSP/av1"
    val DEFAULT_RTSP_H264_AAC_URL = "/liveRTSP/av2"
    val DEFAULT_RTSP_H264_PCM_URL = "/liveRTSP/av4"
    /**
     * Message ids travel in the message Bundle under the key "msg" (see buildMessage), not in what
     * or arg1, and mCameraStatusHandler switches on that key. Each id must stay distinct, and a
     * message whose id has no branch in the handler is received and ignored.
     */
    private val MSG_VIDEO_RECORD = 1
    private val MSG_VIDEO_STOP = 2
    private val MSG_VIDEO_MUTE = 12
    private val MSG_VIDEO_UNMUTE = 13
    private val MSG_MODE_CHANGE = 3
    private val MSG_MODE_WRONG = 4
    private val MSG_MODE_LDWS_LEFT = 5
    private val MSG_MODE_LDWS_RIGHT = 6
    private val MSG_MODE_FCWS_ALARM = 7
    private val MSG_MODE_SAG_ALARM = 8
    private val MSG_MODE_UPDATE_ADASROI_ON = 9
    private val MSG_MODE_UPDATE_ADASROI_OFF = 10
    private val MSG_MODE_RTSP_PLAYING = 11

    /**
     * Last record state read from the camera, either "Recording" or "Standby", as stored by
     * UpdateVideoButtonStatus.
     */
    var mRecordStatus: String = ""
    /**
     * Holds "mute" or "unmute" once a status has been read. The audio button flips it before
     * sending it to the camera, so from the initial empty string the first tap sends "mute", and
     * from "mute" the next tap sends "unmute".
     */
    var mVocStatus: String = ""
    /**
     * Raw mode value from the camera status. IsCameraInPreviewMode reads it, and while it is still
     * the initial empty string play() will not start the stream, so a status read must come before
     * playback.
     */
    var mSensorMode: String = ""
    /**
     * Set to "VIDEO" only when the sensor mode reads "Videomode". Other modes leave the previous
     * value in place.
     */
    var mUIMode: String = ""
    /**
     * Stream address handed to vlc.start by play(). It stays null until GetRTPS_AV1 sets it. When
     * is8629Brand() holds, it stays null until GetMenuSettings or CameraIdSwitch chooses a path
     * from the current camera id.
     */
    private var mMediaUrl: String? = null
    /**
     * Fragment-side camera id taken from the camid reply. Switching and stream choice read
     * vlc.mCameraId instead. The camid parsers set both ids together, except on a reply starting
     * with 703, which sets only this one.
     */
    private var mCameraId = 0

    /**
     * True only when the fragment is created fresh, not when it is restored from saved state.
     */
    private var mViewEntry: Boolean = false
    /**
     * Guards play() and stop(). play sets it before starting the player, and stop releases the
     * player only while it is true, so repeated calls of either do nothing extra.
     */
    private var mPlaying: Boolean = false
    private var mEndReached: Boolean = false
    /**
     * Filled from the Height=, Yone= and Ytwo= values of an ADAS reply whose text contains
     * Enable=1.
     */
    private var ad_h: Int = 0
    private var ad_y1: Int = 0
    private var ad_y2: Int = 0
    private var ad_roiy1: Int = 0
    private var ad_roiy2: Int = 0

    /**
     * Passed as the first argument to GetAdasEnable. When given, that task follows up with
     * GetRecordStatus after starting playback.
     */
    private val ADAS_RECORD_CHECK = 1
    private var ADAS_RECORD_NOCHECK = 0

    /**
     * Created in initListener and used with !! everywhere else, so any callback that reaches this
     * field before initListener has run throws. setUserVisibleHint and clearManualDisconnect check
     * it for null first.
     */
    private var vlc: VLCRTSPView? = null
    /**
     * Builder, not a client. initListener sets a 15 s connect timeout and 20 s read and write
     * timeouts on it. checkHasSdCard builds a client from it on each call, so those timeouts apply
     * there.
     */
    var client: OkHttpClient.Builder = OkHttpClient.Builder()
    /**
     * Starts true and is set to false once GetRTPS_AV1 has finished choosing a stream address.
     */
    var flag = true

    /**
     * Turns status messages into player overlay and dialog changes. The no-argument Handler binds
     * to the Looper of the thread that creates the fragment, so sendMessage calls from reply
     * callbacks are delivered there. The id comes from the Bundle key "msg" set by buildMessage.
     * arg1 is checked separately afterwards for VLCRTSPView.MSG_VIDEOVIEWER_START, and this
     * handler is also passed to the player view in initListener.
     */
    var mCameraStatusHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val msgId = msg.data.getInt("msg")
            when (msgId) {
                MSG_VIDEO_RECORD -> vlc!!.setRecordState(true)
                MSG_VIDEO_STOP -> vlc!!.setRecordState(false)
                MSG_VIDEO_MUTE -> {
                    vlc!!.setVoiceState(false)
                }
                MSG_VIDEO_UNMUTE -> {
                    vlc!!.setVoiceState(true)
                }
                // Both mode cases share one dialog and differ only in its message. It is built on
                // activity!!, so the fragment must be attached when either of these messages
                // arrives.
                MSG_MODE_WRONG, MSG_MODE_CHANGE -> {
                    val message = if (msgId == MSG_MODE_WRONG)
                        "Camera is not at Video mode, please exit live view"
                    else
                        "Camera mode was changed, please exit live view"
                    val dialog = AlertDialog.Builder(activity!!).create()
                    dialog.setTitle("Mode Error!")
                    dialog.setMessage(message)
                    dialog.setButton(
                        AlertDialog.BUTTON_NEGATIVE, "OK"
                    ) { inter, _ -> inter.dismiss() }
                    dialog.show()
                }
                // Each lane, collision and ADAS alarm message builds a fresh AdasToastView
                // anchored bottom-left with a 10 by 50 offset. Only the icon differs between the
                // four cases.
                MSG_MODE_LDWS_LEFT -> {
                    val adasToastLeft = AdasToastView(activity)
                    adasToastLeft.setGravity(Gravity.BOTTOM or Gravity.LEFT, 10, 50)
                    adasToastLeft.setAdasIcon(R.drawable.adas_left)
                    adasToastLeft.show()
                }
                MSG_MODE_LDWS_RIGHT -> {
                    val adasToastRight = AdasToastView(activity)
                    adasToastRight.setGravity(Gravity.BOTTOM or Gravity.LEFT, 10, 50)
                    adasToastRight.setAdasIcon(R.drawable.adas_right)
                    adasToastRight.show()
                }
                MSG_MODE_FCWS_ALARM -> {
                    val adasToastFcws = AdasToastView(activity)
                    adasToastFcws.setGravity(Gravity.BOTTOM or Gravity.LEFT, 10, 50)
                    adasToastFcws.setAdasIcon(R.drawable.adas_fcws)
                    adasToastFcws.show()
                }
                MSG_MODE_SAG_ALARM -> {
                    val adasToastSag = AdasToastView(activity)
                    adasToastSag.setGravity(Gravity.BOTTOM or Gravity.LEFT, 10, 50)
                    adasToastSag.setAdasIcon(R.drawable.adas_sag)
                    adasToastSag.show()
                }
                MSG_MODE_UPDATE_ADASROI_ON -> {
                }
            }
            if (msg.arg1 == VLCRTSPView.MSG_VIDEOVIEWER_START) {
                Log.e(TAG, "MSG_VIDEOVIEWER_START")

            }
            super.handleMessage(msg)
        }
    }

    var TAG = "twy"


    /**
     * Called by the controller after a Wi-Fi disconnect attempt. Only a successful one switches
     * the player to its disconnected view and the left title icon to the add-device image. A
     * failed one leaves both as they were.
     */
    override fun isWifiDis(disSuccess: Boolean) {
        if (disSuccess) {
            vlc!!.showDisConnectView()
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_add_device)
        }
    }


    /**
     * binding is inflated in getContentView. The three dialog bindings are inflated on first use
     * by their init methods and kept for reuse.
     */
    var binding: FragmentCarBinding? = null
    var dialogTipsBinding: DialogUpdateTishiBinding? = null
    var stopRecordingLayoutBinding: DialogTishi1LayoutBinding? = null
    var dialogTishiLayoutBinding: DialogTishiLayoutBinding? = null

    /**
     * Created on the first tap that needs them and reused afterwards. The null check before each
     * show() is what triggers creation.
     */
    var updateDilaog: Dialog? = null
    var stopRecordingDialog: Dialog? = null
    var tishiDialog: Dialog? = null

    /**
     * Pending update kinds found by refreshRedPoint. onClick opens the first one set, in the order
     * firmware, radar, data, audio, resource. The update dialog shows one row per set flag.
     */
    private var isDataUpdate: Boolean = false
    private var isRadarUpdate: Boolean = false
    private var isFwUpdate: Boolean = false
    private var isAudioUpdate: Boolean = false
    private var isResourceUpdate: Boolean = false
    /**
     * Count of pending update kinds, 0 to 5 after refreshRedPoint. It selects the badge image, and
     * redPointUpdateSuccess lowers it by one per finished update.
     */
    private var redCount: Int = 0
    /**
     * Set when the user confirms the disconnect dialog. clearManualDisconnect clears it after the
     * delayed Wi-Fi drop.
     */
    private var isShouDong: Boolean = false
    /**
     * Mirrors the latest setUserVisibleHint value and is cleared in onPause.
     */
    var isVisibletoUser1: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            mViewEntry = true
    }

    /**
     * initView inflates the layout. binding is non-null from here on, and every later binding!!
     * relies on this having run first.
     */
    override fun getContentView(): View {
        binding = initView(R.layout.fragment_car)
        return binding!!.root
    }

    /**
     * Both title buttons first ask NetHelper.check_WiFi_sw_en and branch on its answer. When it is
     * true, the left button offers to disconnect and the right opens device information. When it
     * is false, the left opens system Wi-Fi settings and the right opens connection help.
     */
    override fun initHeader(title: TitleView) {
        title.showTitleView(
            R.mipmap.icon_disconnect_device,
            null,
            getString(R.string.device),
            R.mipmap.icon_device_info,
            null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    NetHelper.check_WiFi_sw_en { aBoolean ->
                        if (aBoolean) {
                            if (tishiDialog == null) {
                                initTishiDialog()
                            }
                            tishiDialog!!.show()
                        } else {
                            AppUtils.startWiFiActivity(context)
                        }
                    }
                }

                override fun onRightClick() {
                    NetHelper.check_WiFi_sw_en { aBoolean ->
                        val url: String
                        if (aBoolean) {
                            startActivity(
                                Intent(
                                    activity!!,
                                    DeviceInformationActivity::class.java
                                )
                            )
                        } else {
                            // The help address comes from the cached "config" JSON under the key
                            // for the current language, such as connectUrl_EN for Language.EN. Any
                            // other language gives an empty url. A config that lacks the key for
                            // one of the listed languages makes getString throw.
                            val config = CacheUtils.getString("config")
                            if (!TextUtils.isEmpty(config)) {
                                val jsonObject = JSONObject(config)
                                url = when (BaseApplication.language) {
                                    Language.CHT -> jsonObject.getString("connectUrl_CHT")
                                    Language.CHS -> jsonObject.getString("connectUrl_CHS")
                                    Language.EN -> jsonObject.getString("connectUrl_EN")
                                    Language.VI -> jsonObject.getString("connectUrl_VI")
                                    Language.RU -> jsonObject.getString("connectUrl_RU")
                                    else -> ""
                                }
                                val intent =
                                    Intent(activity!!, SimpleWebviewActivity::class.java)
                                intent.putExtra("title", getString(R.string.connect_help))
                                intent.putExtra("url", url)
                                startActivity(intent)
                            } else {
                                // No cached config. When online, the brand's API base is looked up
                                // and the config is fetched with ConnectHelpListener. When
                                // offline, the help page opens with no title or url extras.
                                NetUtils.isNetworkOnline1 { aBoolean1 ->
                                    if (aBoolean1) {
                                        // The brand string is used as a key prefix: a brand value
                                        // of "abc" reads the cached entry "abcurl". If that entry
                                        // is empty nothing happens, not even the loading
                                        // indicator.
                                        val brand = CacheUtils.getString(activity, "brand", StringUtil.getDefaultBrandStr())
                                        val apiURL = CacheUtils.getString(brand + "url")
                                        if (!TextUtils.isEmpty(apiURL)) {
                                            Net.getInstance().baseUrl = apiURL
                                            showLoading1(true)
                                            NetHelper.configMsg(false, ConnectHelpListener(this@CarFragment))
                                        }
                                    } else {
                                        startActivity(
                                            Intent(
                                                activity!!,
                                                SimpleWebviewActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }, true
        )
        // Swaps the text title for the image title after showTitleView has set both up.
        rtBinding!!.title.tvCenter!!.visibility = View.GONE
        rtBinding!!.title.ivTitle!!.visibility = View.VISIBLE
    }

    /**
     * Builds the disconnect confirmation once. setCompoundDrawables uses the drawable's bounds
     * exactly as given, so they are set to its minimum size first. Without that the icon would
     * have zero size and not appear.
     */
    private fun initTishiDialog() {
        dialogTishiLayoutBinding =
                initView(R.layout.dialog_tishi_layout)
        tishiDialog = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding)

        dialogTishiLayoutBinding!!.warnContentTv.text = getString(R.string.disconnect_from_recorder)
        val drawable = resources.getDrawable(R.mipmap.icon_discon)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        dialogTishiLayoutBinding!!.warnContentTv.setCompoundDrawables(drawable, null, null, null)
        dialogTishiLayoutBinding!!.warnCancleBt.text = getString(R.string.label_cancel)
        dialogTishiLayoutBinding!!.warnSureBt.text = getString(R.string.label_sure)
        dialogTishiLayoutBinding!!.warnCancleBt.setOnClickListener { tishiDialog!!.dismiss() }
        // Order matters here. Playback is stopped and the view marked disconnected first. One
        // second later Wi-Fi is dropped, and 2.5 s after that clearManualDisconnect() clears the
        // manual flag and recomputes the badge.
        dialogTishiLayoutBinding!!.warnSureBt.setOnClickListener {
            // 断开底座还wifi链接
            stop()
            vlc!!.showDisConnectView()
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_add_device)
            rtBinding!!.title.ivRight!!.setImageResource(R.mipmap.icon_item_help)
            // 标识手动断开wifi
            isShouDong = true

            BaseApplication.handler.postDelayed({
                NetUtils.disconnectWifi()
                BaseApplication.handler.postDelayed({ this@CarFragment.clearManualDisconnect() }, 2500)
            }, 1000)
            // Dismissed at once. The posted runnables still run later because they are queued on
            // BaseApplication.handler rather than on this dialog.
            tishiDialog!!.dismiss()
        }
    }

    /**
     * Leaving the screen releases the player through stop(). When the cached Mode_SW_Enable flag
     * is true, the view then switches to its connect view.
     */
    override fun onPause() {
        isVisibletoUser1 = false
        stop()
        if (CacheUtils.getBoolean(BaseApplication.instance, "Mode_SW_Enable")) {
            vlc!!.showConnectView()
        }
        super.onPause()
    }


    /**
     * Must run before any code that touches vlc. It creates the player view, places it in the
     * flVlc frame, gives it mCameraStatusHandler, and hooks player events and view clicks. It also
     * registers this fragment with the controller and sets the OkHttp timeouts used by
     * checkHasSdCard.
     */
    override fun initListener() {
        getController().registUpdataWifiListener(this)
        vlc = VLCRTSPView(activity)
        Log.i("twy","vlc::::"+vlc.toString())
        vlc!!.setSpaceView(binding!!.flVlc)
        vlc!!.setHandler(mCameraStatusHandler)
        vlc!!.binding!!.player.setMediaListenerEvent(object : MediaListenerEvent {
            // Reacts only when b is true. Fullscreen is left first, then stop() releases the
            // player if it was playing. After that the player is stopped, its media cleared and
            // isPlayError set.
            override fun eventStop(b: Boolean) {
                Log.i("twy", "isPlayError" + b)
                if (b) {
                    if(vlc!!.isFullscreen){
                        vlc!!.isFullscreen=false
                        vlc!!.exitFullScreen()
                    }
                    stop()
                    vlc!!.binding!!.player.onStop()
                    vlc!!.media = null
                    vlc!!.isPlayError = true
                    // clearManualDisconnect() is posted rather than called so it runs after the
                    // current player callback returns.
                    BaseApplication.handler.post { clearManualDisconnect() }
                }
            }

            override fun eventPlay(playing: Boolean) {
                Log.i("twy", "isPlaying" + playing)
            }

            override fun eventPlayInit(b: Boolean) {

            }

            override fun eventError(i: Int, b: Boolean) {
                Log.i("twy", "eventError" + b)

            }

            override fun eventBuffing(i: Int, v: Float) {

            }
        })
        // Clicks inside the player view arrive as view ids. Each branch either opens a screen,
        // flips a setting, or starts a request whose reply handler is named in the call.
        vlc!!.setOnViewClickListener { v ->
            when (v) {
                R.id.no_device_view -> {
                    AppUtils.startWiFiActivity(context)
                }

                R.id.audio_state_btn -> {
                    showLoading(true)
                    // Flips between "mute" and "unmute". The set URL is built with the new value,
                    // so the camera is asked for the opposite of the state last stored.
                    mVocStatus = if (mVocStatus == "mute") "unmute" else "mute"
                    Net.getInstance().baseUrl =
                        CameraCommand.commandSetCameraUrl("Video", mVocStatus).toString()
                    Net.startRequestData(NetConfigMsg.service.get(), CarInfoListener(this@CarFragment))
                }
                R.id.play_btn -> {
                    // Brands whose cached name contains "nodv" get a toast and no request.
                    // Otherwise GetRTPS_AV1 starts the chain that ends in playback.
                    if (CacheUtils.getString("brand")!=null&&CacheUtils.getString("brand").contains("nodv")) {
                        Toast.makeText(activity, getString(R.string.not_support_recording), Toast.LENGTH_SHORT).show()
                        return@setOnViewClickListener
                    }
                    GetRTPS_AV1().execute()
                }
                R.id.iv_f_r -> {
                    // Clearing mPlaying without releasing the player lets the play(300) call made
                    // by CameraIdSwitch pass its guard and start the stream for the other camera.
                    if (mPlaying) {
                        mPlaying = false
                        firstPlay = true
                    }
                    CameraIdSwitch().execute()
                }
                // Asks for the Camera.Menu.SD0 value. CarCameraMenuListener handles the reply.
                R.id.rb_rec -> {
                    showLoading(true)
                    Net.getInstance().baseUrl =
                        CameraCommand.commandGetCameraUrl("Camera.Menu.SD0").toString()
                    Net.startRequestData(
                        NetConfigMsg.service.get(),
                        CarCameraMenuListener(this@CarFragment)
                    )
                }
            }
        }
        getController().registRedPointListener(this)
        // Returning true consumes the long press, so the plain click listener set next does not
        // also fire for it. A long press goes straight to the update dialog, while a plain click
        // may open an update screen instead.
        binding!!.rbAllUpdate.setOnLongClickListener {
            showUpdateDilaog()
            true
        }
        binding!!.rbAllUpdate.setOnClickListener(this)
        binding!!.tvUpdataNum.setOnClickListener(this)
        binding!!.rbFile.setOnClickListener(this)
        binding!!.rbMine.setOnClickListener(this)


        client.connectTimeout(15, TimeUnit.SECONDS)//设置超时时间
        client.readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
        client.writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
        getController().registDeviceOnLineListener(this)
    }

    /**
     * Built once. The OK button only dismisses, and callers set the row visibility before each
     * show().
     */
    private fun initDialog() {
        dialogTipsBinding = initView(R.layout.dialog_update_tishi)
        updateDilaog = DialogUtil.getNewTiShiDialog(dialogTipsBinding)
        dialogTipsBinding!!.tvOk.setOnClickListener { updateDilaog!!.dismiss() }
    }

    /**
     * Recomputes the flags and redCount from scratch. The config is cached under the brand value
     * itself as key. Text of five lines or fewer is ignored, so a config stored as one-line JSON
     * leaves the badge and flags unchanged. Each version check has its own try, so a missing or
     * non-numeric key only skips that kind. A missing apkVersionCode goes to the outer catch with
     * everything already reset and the badge not redrawn.
     */
    private fun refreshRedPoint() {
        val config = CacheUtils.getString(
            CacheUtils.getString(
                BaseApplication.instance,
                "brand",
                StringUtil.getDefaultBrandStr()
            )
        )
        if (config == null || config.lines().size <= 5) return
        redCount = 0
        isDataUpdate = false
        isRadarUpdate = false
        isFwUpdate = false
        isAudioUpdate = false
        isResourceUpdate = false
        try {
            val jsonObject = JSONObject(config)
            val appVersionCode = jsonObject.getInt("apkVersionCode")
            val packgeVersion = AppUtils.getVersionCode()
            // The settings dot shows only when the server's apkVersionCode is greater than the
            // installed version code.
            binding!!.vRedPointSetting.visibility =
                    if (appVersionCode > packgeVersion) View.VISIBLE else View.GONE

            try {
                // Counts only when both codes are nonzero and differ. Example: server "12" against
                // cached 11 counts. An empty server string becomes 0 and does not count, and
                // neither does a cached 0.
                val dataRomVersionCodeStr = jsonObject.getString("dataRomVersionCode")
                val dataRomVersionCode = if (dataRomVersionCodeStr.isEmpty()) 0 else Integer.parseInt(dataRomVersionCodeStr)
                val sharedDataRomVer = CacheUtils.getInt(
                    BaseApplication.instance,
                    "dataRomVersionCode"
                )
                if (dataRomVersionCode != 0 && sharedDataRomVer != 0 && dataRomVersionCode != sharedDataRomVer) {
                    redCount++
                    isDataUpdate = true
                }
            } catch (e: Exception) {
            }

            try {
                // The server key depends on the cached radarType: null or "0" reads
                // radarVersionCode, and "2" reads radarVersionCode2. The cached device value is
                // read from radarVersionCode whatever the type.
                val radarType = CacheUtils.getString("radarType")
                var radarVersionKey: String
                if (radarType == null || radarType == "0") {
                    radarVersionKey = "radarVersionCode"
                } else {
                    radarVersionKey = "radarVersionCode" + radarType
                }
                val radarVersionCodeStr = jsonObject.getString(radarVersionKey)
                val radarVersionCode = if (radarVersionCodeStr.isEmpty()) 0 else Integer.parseInt(radarVersionCodeStr)
                val sharedRadarVer = CacheUtils.getInt(
                    BaseApplication.instance,
                    "radarVersionCode"
                )
                if (sharedRadarVer != 0 && radarVersionCode != 0 && radarVersionCode != sharedRadarVer) {
                    redCount++
                    isRadarUpdate = true
                }
            } catch (e: Exception) {
            }

            try {
                val dvrRomVersionCodeStr = jsonObject.getString("dvrRomVersionCode")
                val dvrRomVersionCode = if (dvrRomVersionCodeStr.isEmpty()) 0 else Integer.parseInt(dvrRomVersionCodeStr)
                val sharedDvrRomVer = CacheUtils.getInt(
                    BaseApplication.instance,
                    "dvrRomVersionCode"
                )
                // Here only the cached value has to be nonzero. Server "5" against cached 4
                // counts. An empty server string, read as 0, also counts against cached 4. The
                // audio and resource checks below use the same rule.
                if (sharedDvrRomVer != 0 && dvrRomVersionCode != sharedDvrRomVer) {
                    redCount++
                    isFwUpdate = true
                }
            } catch (e: Exception) {
            }

            try {
                val audioVersionCodeStr = jsonObject.getString("audioVersionCode")
                val audioVersionCode = if (audioVersionCodeStr.isEmpty()) 0 else Integer.parseInt(audioVersionCodeStr)
                val systemAudioVer = CacheUtils.getInt(
                    BaseApplication.instance,
                    "audioVersionCode"
                )
                if (systemAudioVer != 0 && audioVersionCode != systemAudioVer) {
                    redCount++
                    isAudioUpdate = true
                }
            } catch (e: Exception) {
            }

            try {
                val resourceVersionCodeStr = jsonObject.getString("resourceVersionCode")
                val resourceVersionCode = if (resourceVersionCodeStr.isEmpty()) 0 else Integer.parseInt(resourceVersionCodeStr)
                val systemResource = CacheUtils.getInt(
                    BaseApplication.instance,
                    "resourceVersionCode"
                )
                if (systemResource != 0 && resourceVersionCode != systemResource) {
                    redCount++
                    isResourceUpdate = true
                }
            } catch (e: Exception) {
            }

            // Counts 1 to 5 each pick their own badge image, and any other count hides the badge.
            // redPointUpdateSuccess repeats the same mapping.
            when (redCount) {
                1 -> {
                    binding!!.tvUpdataNum.visibility = View.VISIBLE
                    binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_1)
                }
                2 -> {
                    binding!!.tvUpdataNum.visibility = View.VISIBLE
                    binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_2)
                }
                3 -> {
                    binding!!.tvUpdataNum.visibility = View.VISIBLE
                    binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_3)
                }
                4 -> {
                    binding!!.tvUpdataNum.visibility = View.VISIBLE
                    binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_4)
                }
                5 -> {
                    binding!!.tvUpdataNum.visibility = View.VISIBLE
                    binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_5)
                }
                else -> binding!!.tvUpdataNum.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Called when one update finishes. The type picks the cache key: 1 data, 2 dvrRomVersionCode,
     * 3 radar, 4 audio, 5 resource. Storing the new code makes the next refreshRedPoint treat that
     * kind as current. code must parse as an integer, or parseInt throws before anything changes.
     * An unknown type leaves the count as it is.
     */
    override fun redPointUpdateSuccess(type: Int, code: String) {
        when (type) {
            1 -> {
                CacheUtils.setInt(
                    BaseApplication.instance,
                    "dataRomVersionCode",
                    Integer.parseInt(code)
                )
                isDataUpdate = false
                redCount--
            }
            2 -> {
                CacheUtils.setInt(
                    BaseApplication.instance,
                    "dvrRomVersionCode",
                    Integer.parseInt(code)
                )
                isFwUpdate = false
                redCount--
            }
            3 -> {
                CacheUtils.setInt(
                    BaseApplication.instance,
                    "radarVersionCode",
                    Integer.parseInt(code)
                )
                isRadarUpdate = false
                redCount--
            }
            4 -> {
                CacheUtils.setInt(
                    BaseApplication.instance,
                    "audioVersionCode",
                    Integer.parseInt(code)
                )
                isAudioUpdate = false
                redCount--
            }
            5 -> {
                CacheUtils.setInt(
                    BaseApplication.instance,
                    "resourceVersionCode",
                    Integer.parseInt(code)
                )
                isResourceUpdate = false
                redCount--
            }
        }
        // Redraws the badge from the lowered count. Example: with 2 pending and type 3 finished,
        // redCount becomes 1 and the one-update image shows. The count is lowered even when that
        // flag was already false, and any value of 0 or less hides the badge.
        when (redCount) {
            1 -> {
                binding!!.tvUpdataNum.visibility = View.VISIBLE
                binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_1)
            }
            2 -> {
                binding!!.tvUpdataNum.visibility = View.VISIBLE
                binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_2)
            }
            3 -> {
                binding!!.tvUpdataNum.visibility = View.VISIBLE
                binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_3)
            }
            4 -> {
                binding!!.tvUpdataNum.visibility = View.VISIBLE
                binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_4)
            }
            5 -> {
                binding!!.tvUpdataNum.visibility = View.VISIBLE
                binding!!.tvUpdataNum.setImageResource(R.mipmap.update_news_5)
            }
            else -> binding!!.tvUpdataNum.visibility = View.GONE
        }
    }


    override fun initData() {

    }

    /**
     * v is treated as non-null. The update button either opens the screen for the highest-priority
     * pending kind or, when none is set, shows the summary dialog.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rb_file -> startActivity(Intent(activity!!, FileManagerActivity::class.java))
            R.id.rb_mine -> startActivity(Intent(activity!!, MineActivity::class.java))
            R.id.rb_all_update -> {
                val brand = CacheUtils.getString(
                    BaseApplication.instance,
                    "brand",
                    StringUtil.getDefaultBrandStr()
                )
                // This brand value has no device to update, so it gets a toast and nothing else.
                // showUpdateDilaog makes the same check.
                val isNoDevice = brand == "ibox_publicait"
                if (isNoDevice) {
                    Toast.makeText(activity, getString(R.string.no_device_brand), Toast.LENGTH_SHORT).show()
                    return
                }
                // Priority order is firmware, radar, data, audio, resource. Audio and resource
                // open DataUpdateActivity with a type extra of 1 or 2, while data opens it with no
                // extra.
                if (isFwUpdate) {
                    startActivity(
                        Intent(
                            activity!!,
                            FirmwareUpdateActivity::class.java
                        )
                    )
                } else if (isRadarUpdate) {
                    startActivity(
                        Intent(
                            activity!!,
                            RadarUpdateActivity::class.java
                        )
                    )
                } else if (isDataUpdate) {
                    startActivity(Intent(activity!!, DataUpdateActivity::class.java))
                } else if (isAudioUpdate) {
                    val intent = Intent(activity!!, DataUpdateActivity::class.java)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                } else if (isResourceUpdate) {
                    val intent = Intent(activity!!, DataUpdateActivity::class.java)
                    intent.putExtra("type", 2)
                    startActivity(intent)
                } else {
                    // Reached only when all five flags are false, so the dialog usually takes the
                    // no-update layout. The other branch can only show rows for flags that are
                    // set.
                    if (updateDilaog == null) {
                        initDialog()
                    }
                    if (redCount <= 0) {
                        dialogTipsBinding!!.llNoUpdate.visibility = View.VISIBLE
                        dialogTipsBinding!!.llDataUpdate.visibility = View.GONE
                        dialogTipsBinding!!.llFwUpdate.visibility = View.GONE
                        dialogTipsBinding!!.llRadarUpdate.visibility = View.GONE
                        dialogTipsBinding!!.vLineNo.visibility = View.VISIBLE
                        dialogTipsBinding!!.vLineRadar.visibility = View.GONE
                        dialogTipsBinding!!.vLineFw.visibility = View.GONE
                        dialogTipsBinding!!.vLineData.visibility = View.GONE
                        dialogTipsBinding!!.vLineAudio.visibility = View.GONE
                        dialogTipsBinding!!.llAudioUpdate.visibility = View.GONE
                        dialogTipsBinding!!.vLineResource.visibility = View.GONE
                        dialogTipsBinding!!.llResourceUpdate.visibility = View.GONE

                    } else {
                        dialogTipsBinding!!.llNoUpdate.visibility = View.GONE
                        dialogTipsBinding!!.vLineNo.visibility = View.VISIBLE
                        dialogTipsBinding!!.vLineData.visibility =
                                if (isDataUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.llDataUpdate.visibility =
                                if (isDataUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.vLineFw.visibility =
                                if (isFwUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.llFwUpdate.visibility =
                                if (isFwUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.vLineRadar.visibility =
                                if (isRadarUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.llRadarUpdate.visibility =
                                if (isRadarUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.vLineAudio.visibility =
                                if (isAudioUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.llAudioUpdate.visibility =
                                if (isAudioUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.vLineResource.visibility =
                                if (isResourceUpdate) View.VISIBLE else View.GONE
                        dialogTipsBinding!!.llResourceUpdate.visibility =
                                if (isResourceUpdate) View.VISIBLE else View.GONE
                    }
                    updateDilaog!!.show()
                }
            }
            R.id.tv_updata_num -> showUpdateDilaog()
        }

    }

    /**
     * Uses the same no-device check and the same row logic as the fallback in onClick. Unlike
     * onClick, it shows the dialog even when updates are pending, listing one row and separator
     * per set flag. A long press on the update button and a tap on the badge both lead here.
     */
    private fun showUpdateDilaog() {

        val brand = CacheUtils.getString(
            BaseApplication.instance,
            "brand",
            StringUtil.getDefaultBrandStr()
        )
        val isNoDevice = brand == "ibox_publicait"
        if (isNoDevice) {
            Toast.makeText(activity, getString(R.string.no_device_brand), Toast.LENGTH_SHORT).show()
            return
        }
        if (updateDilaog == null) {
            initDialog()
        }
        if (redCount <= 0) {
            dialogTipsBinding!!.llNoUpdate.visibility = View.VISIBLE
            dialogTipsBinding!!.llDataUpdate.visibility = View.GONE
            dialogTipsBinding!!.llFwUpdate.visibility = View.GONE
            dialogTipsBinding!!.llRadarUpdate.visibility = View.GONE
            dialogTipsBinding!!.vLineNo.visibility = View.VISIBLE
            dialogTipsBinding!!.vLineRadar.visibility = View.GONE
            dialogTipsBinding!!.vLineFw.visibility = View.GONE
            dialogTipsBinding!!.vLineData.visibility = View.GONE
            dialogTipsBinding!!.vLineAudio.visibility = View.GONE
            dialogTipsBinding!!.llAudioUpdate.visibility = View.GONE
            dialogTipsBinding!!.vLineResource.visibility = View.GONE
            dialogTipsBinding!!.llResourceUpdate.visibility = View.GONE
        } else {
            dialogTipsBinding!!.llNoUpdate.visibility = View.GONE
            dialogTipsBinding!!.vLineNo.visibility = View.VISIBLE
            dialogTipsBinding!!.vLineData.visibility = if (isDataUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.llDataUpdate.visibility =
                    if (isDataUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.vLineFw.visibility = if (isFwUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.llFwUpdate.visibility = if (isFwUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.vLineRadar.visibility =
                    if (isRadarUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.llRadarUpdate.visibility =
                    if (isRadarUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.vLineAudio.visibility =
                    if (isAudioUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.llAudioUpdate.visibility =
                    if (isAudioUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.vLineResource.visibility =
                    if (isResourceUpdate) View.VISIBLE else View.GONE
            dialogTipsBinding!!.llResourceUpdate.visibility =
                    if (isResourceUpdate) View.VISIBLE else View.GONE
        }
        updateDilaog!!.show()
    }

    /**
     * Sends the snapshot command on a background thread and reports the result with a toast. A
     * reply containing "OK" counts as success, and anything else as failure.
     */
    private inner class CameraSnapShot : AsyncTask<java.net.URL, Int, String>() {

        override fun onPreExecute() {
            showLoading(true)
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: java.net.URL): String? {
            val url = CameraCommand.commandCameraSnapshotUrl()
            return if (url != null) {
                CameraCommand.sendRequest(url)
            } else null
        }

        override fun onPostExecute(string: String?) {
            val context = activity
            Log.d(TAG, "snapshot response:" + string!!)
            if (string.contains("OK")) {
                if (context != null) Toast.makeText(
                    context,
                    getString(R.string.make_photo_success),
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(
                activity,
                getString(R.string.make_photo_failure),
                Toast.LENGTH_SHORT
            ).show()
            hideLoding()
            super.onPostExecute(string)
        }

    }

    /**
     * Sends the record command in the background. A reply containing "OK" marks the SD card
     * present. One containing "718" marks it absent and shows an SD error toast. Other replies
     * give a generic failure toast. The record status is read again afterwards whatever the
     * outcome.
     */
    inner class CameraVideoRecord : AsyncTask<java.net.URL, Int, String>() {

        override fun onPreExecute() {
            showLoading(true)
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: java.net.URL): String? {
            val url = CameraCommand.commandCameraRecordUrl()
            return if (url != null) CameraCommand.sendRequest(url) else null
        }

        override fun onPostExecute(string: String?) {
            val context = activity
            if (string != null && string.contains("OK")) {
                vlc!!.setHasSDCardState(true)
            } else {
                // The else pairs with the inner if. With no attached activity, neither the SD
                // state nor any toast changes. Only a null or non-718 reply with an activity gets
                // the generic message.
                if (context != null) if (string != null && string.contains("718")) {
                    vlc!!.setHasSDCardState(false)
                    Toast.makeText(
                        context,
                        getString(R.string.label_sd_error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    context,
                    getString(R.string.message_command_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            recordStatus()
            super.onPostExecute(string)
        }
    }

    /**
     * Reads record, mute and mode state line by line. Completion hands checkHasSdCard to the
     * thread pool because it blocks on an OkHttp call, then hides the loading indicator.
     */
    fun recordStatus() {
        Net.getInstance().baseUrl = CameraCommand.commandCameraStautsUrl().toString()
        Net.startRequestData(NetConfigMsg.service.get(), object : OnRecvDataListener<String> {
            override fun onComplate() {
                ThreadPoolManager.getInstance().threadPoolExecutor.execute { this@CarFragment.checkHasSdCard() }
                hideLoding()
            }

            override fun onError(throwable: Exception) {
            }

            override fun onRecvData(string: String?) {
                if (string == null || !string.contains("OK")) {
                    Toast.makeText(
                        activity,
                        getString(R.string.message_fail_get_info),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // Each line is matched by prefix and stripped of its key. Record and mute values
                // both go to UpdateVideoButtonStatus, which tells them apart by value. Example:
                // the line Camera.Preview.MJPEG.status.record=Recording passes "Recording" and
                // sends MSG_VIDEO_RECORD.
                val lines = string.split("\n".toRegex())
                for (line in lines) {
                    if (line.startsWith("Camera.Preview.MJPEG.status.record")) {
                        val record_status = line.replace("Camera.Preview.MJPEG.status.record=", "")
                        UpdateVideoButtonStatus(record_status)
                    } else if (line.startsWith("Camera.Preview.MJPEG.status.mute")) {
                        val voc_status = line.replace("Camera.Preview.MJPEG.status.mute=", "")
                        UpdateVideoButtonStatus(voc_status)
                    } else if (line.startsWith("Camera.Preview.MJPEG.status.mode")) {
                        val sensor_mode = line.replace("Camera.Preview.MJPEG.status.mode=", "")
                        // The mode is stored before the preview check, as in the other status
                        // readers.
                        mSensorMode = sensor_mode
                        if (mSensorMode == "Videomode") {
                            mUIMode = "VIDEO"
                        }
                        // A mode outside the six preview modes raises the mode error dialog
                        // through the handler.
                        if (!IsCameraInPreviewMode()) {
                            mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_WRONG))
                        }
                    }
                }
            }

        })
    }

    /**
     * Blocking SD card check meant for a worker thread, and recordStatus runs it on the thread
     * pool. It does nothing until a status read has set vlc.isStartRTSPing. The whole body is
     * buffered with request(Long.MAX_VALUE) and then read from the buffer. A body that reports
     * length 0 is skipped, while an unknown length (-1) is still read.
     */
    private fun checkHasSdCard() {
        if (!vlc!!.isStartRTSPing)
            return

        val request = Request.Builder().url(CameraCommand.commandGetCameraUrl("Camera.Menu.SD0")).get().build()
        val call = client.build().newCall(request)
        var response: Response? = null
        try {
            response = call.execute()
            response!!.body!!.source().request(java.lang.Long.MAX_VALUE)

            val buffer = response.body!!.source().buffer
            val contentType = response.body!!.contentType()
            var charset = Charset.forName("UTF-8")

            // Uses the charset from the Content-Type header when there is one, and UTF-8
            // otherwise.
            if (contentType != null) charset = contentType.charset(Charset.forName("UTF-8"))

            if (response.body!!.contentLength() == 0L) {

            } else {
                val cameraMenuSD0Atr = buffer.readString(charset!!)

                if (!TextUtils.isEmpty(cameraMenuSD0Atr) && cameraMenuSD0Atr.contains("OK")) {
                    val lines = cameraMenuSD0Atr.split("\n".toRegex()).dropLastWhile { it.isEmpty() }

                    val sd0 = lines.find { it.startsWith("Camera.Menu.SD0") }
                    if (sd0 != null) {
                        val sdStatus = sd0.replace("Camera.Menu.SD0=", "")
                        // An ERROR value clears the SD state only when the view currently has a
                        // card. READY sets it only when the view has none. View changes are posted
                        // to BaseApplication.handler instead of being made on this worker thread.
                        if (sdStatus.startsWith("ERROR", true)) {
                            if (vlc!!.hasSDCard) {
                                BaseApplication.handler.post { vlc!!.setHasSDCardState(false) }
                                return
                            }
                        }
                        if (sdStatus.startsWith("READY", true)) {
                            BaseApplication.handler.post {
                                if (!vlc!!.hasSDCard) {
                                    vlc!!.setHasSDCardState(true)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The source is closed in finally, so it is closed after an IOException as well.
            try {
                if (response != null && response.body != null) {
                    response.body!!.source().close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * True until a play actually starts. stop() and the camera switch set it back to true.
     */
    private var firstPlay = true

    /**
     * May run before initListener, so the stop path checks vlc and binding first. Becoming hidden
     * releases the player and, when Mode_SW_Enable is cached as true, shows the connect view.
     * Becoming visible only records the flag and starts nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibletoUser1 = isVisibleToUser
        if (!isVisibleToUser || vlc == null) {
            if (vlc != null && binding != null) {
                stop()
                if (CacheUtils.getBoolean(BaseApplication.instance, "Mode_SW_Enable")) {
                    vlc!!.showConnectView()
                }
            }
            return
        }
    }

    /**
     * Last step of the manual disconnect and of a player stop error. It redraws the badge only
     * once the player view and binding exist.
     */
    private fun clearManualDisconnect() {
        isShouDong = false

        if (vlc != null && binding != null) {
            refreshRedPoint()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back while fullscreen leaves fullscreen and consumes the key. Any other key, or back outside
     * fullscreen, goes to the base handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (vlc!!.isFullscreen) {
                vlc!!.isFullscreen = false
                vlc!!.exitFullScreen()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Removes the three controller registrations made in initListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        getController().unRegistUpdataWifiListener(this)
        getController().unRegistRedPointListener(this)
        getController().unRegistDeviceOnLineListener(this)
    }

    /**
     * obtainMessage takes a pooled Message already targeted at mCameraStatusHandler. The id goes
     * into a fresh Bundle under "msg", the key the handler reads.
     */
    private fun buildMessage(msgid: Int): Message {
        val msg = mCameraStatusHandler.obtainMessage()
        val bundle = Bundle()
        bundle.putInt("msg", msgid)
        msg.data = bundle
        return msg
    }

    /**
     * True for the six values Videomode, VIDEO, Capturemode, CAMERA, BURST and TIMELAPSE. Any
     * other value, including the initial empty string, gives false and blocks play().
     */
    fun IsCameraInPreviewMode(): Boolean {
        return !(mSensorMode != "Videomode" && mSensorMode != "VIDEO" && mSensorMode != "Capturemode" && mSensorMode != "CAMERA" && mSensorMode != "BURST" && mSensorMode != "TIMELAPSE")
    }

    /**
     * Single entry point for both record and mute values. "Recording" and "Standby" also store the
     * isRecording flag in the cache, and "mute" sets mVocStatus. Any other string, including a
     * record value other than those two, takes the last branch as unmute.
     */
    fun UpdateVideoButtonStatus(status: String) {
        var msgid = 0
        if (status == "Recording") {
            msgid = MSG_VIDEO_RECORD
            mRecordStatus = "Recording"
            CacheUtils.setBoolean(BaseApplication.instance, "isRecording", true)
        } else if (status == "Standby") {
            msgid = MSG_VIDEO_STOP
            mRecordStatus = "Standby"
            CacheUtils.setBoolean(BaseApplication.instance, "isRecording", false)
        } else if (status == "mute") {
            msgid = MSG_VIDEO_MUTE
            mVocStatus = "mute"
        } else {

            msgid = MSG_VIDEO_UNMUTE
            mVocStatus = "unmute"
        }
        mCameraStatusHandler.sendMessage(buildMessage(msgid))
    }

    /**
     * Releases the player only while playing, and resets firstPlay, so it can be called from
     * several places without a double release.
     */
    private fun stop() {
        if (mPlaying) {
            mPlaying = false
            firstPlay = true
            vlc!!.releasePlayer()
        }
    }

    /**
     * First step of the playback chain. The camera IP is read on the main thread before the AV
     * query runs in the background.
     */
    private inner class GetRTPS_AV1 : AsyncTask<java.net.URL, Int, String>() {
        internal var CamIp: String? = null

        override fun onPreExecute() {
            CamIp = CameraCommand.getCameraIp()
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: java.net.URL): String? {
            val url = CameraCommand.commandQueryAV1Url()
            return if (url != null) CameraCommand.sendRequest(url) else null
        }

        override fun onPostExecute(string: String?) {

            val wm = activity!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val dhcp = wm.dhcpInfo
            // With no DHCP gateway and no camera IP, an error dialog ends the chain here and no
            // further requests start.
            if ((dhcp == null || dhcp.gateway == 0) && CamIp == null) {
                val context = activity
                val dialog = AlertDialog.Builder(context!!).create()
                dialog.setTitle(getString(R.string.dialog_DHCP_error))
                dialog.setButton(
                    AlertDialog.BUTTON_NEUTRAL, getString(R.string.label_ok)
                ) { each, _ -> each.dismiss() }
                dialog.show()
                return
            }
            if (CamIp == null) CamIp = CameraCommand.getCameraIp()
            var mediaUrl = "http://$CamIp$DEFAULT_MJPEG_PUSH_URL"
            if (string == null) {
                mediaUrl = "http://$CamIp$DEFAULT_MJPEG_PUSH_URL"
            } else {
                try {
                    val values = string.split("Camera.Preview.RTSP.av=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val av = Integer.parseInt(datas[0])
                    when (av) {
                        1 -> mediaUrl = "rtsp://$CamIp$DEFAULT_RTSP_MJPEG_AAC_URL"
                        2 -> mediaUrl = "rtsp://$CamIp$DEFAULT_RTSP_H264_URL"
                        3 -> mediaUrl = "rtsp://$CamIp$DEFAULT_RTSP_H264_AAC_URL"
                        4 -> mediaUrl = "rtsp://$CamIp$DEFAULT_RTSP_H264_PCM_URL"
                    }
                } catch (e: Exception) {
                }


            }

            flag = false
            // When is8629Brand() holds, the address chosen above is not stored and GetMenuSettings
            // picks the path instead. Otherwise it is stored, and hasFR is set true before
            // GetMenuSettings recomputes it from the menu values.
            if (StringUtils.is8629Brand()) {
                GetMenuSettings(true)
            } else {
                mMediaUrl = mediaUrl
                vlc!!.hasFR = true
                GetMenuSettings(false)
            }
            super.onPostExecute(string)
        }

    }

    /**
     * Reads all menu values to decide vlc.hasFR and vlc.hasRecording. Completion starts the
     * GetTimeStamp task, which continues the chain.
     */
    private fun GetMenuSettings(is8629Brand: Boolean) {
        Net.getInstance().baseUrl = CameraCommand.commandGetMenuSettingsValuesUrl2().toString()

        startRequestNetData(service!!.get(), object : OnRecvDataListener<String> {
            override fun onComplate() {
                GetTimeStamp().execute()
            }

            override fun onError(throwable: Exception) {

            }

            override fun onRecvData(string: String?) {
                var supportPortrait = true
                var supportPip = true
                val data = string!!.split("\n".toRegex()).dropLastWhile { it.isEmpty() }

                for (line in data) {
                    // Each line is trimmed and split on "=". A line without "=", or with an empty
                    // value, has one piece and is skipped. Only the text after the first "=", up
                    // to any second "=", is examined.
                    val section = line.trim { it <= ' ' }.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (section.size <= 1) continue
                    val lower = section[1].lowercase()
                    // Any value with 2160 or 4k turns hasFR off. A 60 fps value at 1080p or 720p
                    // turns off both flags and shows the stop-recording notice. Example: a value
                    // of 1080P60fps lowercases to 1080p60fps, contains 1080p60, and clears both.
                    if (lower.contains("2160") || lower.contains("4k")) {
                        supportPortrait = false
                    }

                    if (lower.contains("1080p60") || lower.contains("720p60") || lower.contains("1080p60fps") || lower.contains("720p60fps")) {
                        supportPortrait = false
                        supportPip = false
                        if (stopRecordingDialog == null) {
                            initstopRecordingDialog()
                        }
                        stopRecordingDialog!!.show()
                    }
                }
                vlc!!.hasFR = supportPortrait
                vlc!!.hasRecording = supportPip
                // When is8629Brand() holds, the address depends on the camera. With hasFR, camera
                // id 1 uses /liveRTSP/av5 and any other id uses the H.264+PCM path. Without hasFR,
                // the view first switches camera through switchFR and the H.264+PCM path is used.
                if (is8629Brand) {
                    if (vlc!!.hasFR) {
                        if (vlc!!.mCameraId == 1) {
                            this@CarFragment.mMediaUrl = "rtsp://" + CameraCommand.getCameraIp() + "/liveRTSP/av5"
                        } else {
                            this@CarFragment.mMediaUrl = "rtsp://" + CameraCommand.getCameraIp() + DEFAULT_RTSP_H264_PCM_URL
                        }
                    } else {
                        vlc!!.switchFR()

                        this@CarFragment.mMediaUrl = "rtsp://" + CameraCommand.getCameraIp() + DEFAULT_RTSP_H264_PCM_URL
                    }
                }
            }
        })
    }

    /**
     * Reads the camera clock and logs it as yyyy-MM-dd HH:mm:ss. Completion continues with
     * getRecordStatus. The GetTimeStamp task does the same parsing.
     */
    private fun getTimeStamp() {
        Net.getInstance().baseUrl = CameraCommand.commandTimeStampUrl().toString()
        Log.i("twy-----", Net.getInstance().baseUrl)
        startRequestNetData(service!!.get(), object : OnRecvDataListener<String> {
            override fun onComplate() {
                getRecordStatus()
            }

            override fun onError(throwable: Exception) {
            }

            override fun onRecvData(string: String?) {
                val context = activity
                if (string != null && string.contains("OK")) {
                    // Each field is taken by splitting on its key, then on the line separator, and
                    // keeping the first piece. Every key must be present: a missing one leaves a
                    // single piece, and values[1] throws.
                    var values = string.split("Camera.Preview.MJPEG.TimeStamp.year=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val year = Integer.parseInt(datas[0])

                    values = string.split("Camera.Preview.MJPEG.TimeStamp.month=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val month = Integer.parseInt(datas[0])

                    values = string.split("Camera.Preview.MJPEG.TimeStamp.day=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val day = Integer.parseInt(datas[0])

                    values = string.split("Camera.Preview.MJPEG.TimeStamp.hour=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val hour = Integer.parseInt(datas[0])

                    values = string.split("Camera.Preview.MJPEG.TimeStamp.minute=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val minute = Integer.parseInt(datas[0])

                    values = string.split("Camera.Preview.MJPEG.TimeStamp.second=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val second = Integer.parseInt(datas[0])

                    // Locale.US keeps the formatted digits ASCII so the parse matches. %02d pads
                    // each field, so month 7 becomes 07.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    try {
                        val date = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second)
                        val mStartTime = sdf.parse(date).time
                        val mTime = SystemClock.uptimeMillis()
                        Log.i("GetTimeStamp", date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                } else {
                    if (context != null) Toast.makeText(
                        context,
                        getString(R.string.message_fail_get_info),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
    }

    /**
     * Reads record, mute and mode from the status reply. It then sets isStartRTSPing even when the
     * reply failed, which lets checkHasSdCard proceed later. Completion continues with
     * checkHasSdCard1.
     */
    private fun getRecordStatus() {
        Net.getInstance().baseUrl = CameraCommand.commandCameraStautsUrl().toString()
        Log.i("twy-----", Net.getInstance().baseUrl)
        startRequestNetData(service!!.get(), object : OnRecvDataListener<String> {
            override fun onComplate() {
                checkHasSdCard1()
            }

            override fun onError(throwable: Exception) {

            }

            override fun onRecvData(string: String?) {
                val context = activity
                if (string != null && string.contains("OK")) {
                    var values = string.split("Camera.Preview.MJPEG.status.record=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val record_status = datas[0]
                    UpdateVideoButtonStatus(record_status)


                    values = string.split("Camera.Preview.MJPEG.status.mute=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val voc_status = datas[0]
                    UpdateVideoButtonStatus(voc_status)


                    values = string.split("Camera.Preview.MJPEG.status.mode=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    datas = values[1].split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val sensor_mode = datas[0]
                    mSensorMode = sensor_mode
                    if (mSensorMode == "Videomode") {
                        mUIMode = "VIDEO"
                    }
                    if (!IsCameraInPreviewMode()) {
                        mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_WRONG))
                    }
                } else {
                    if (context != null) Toast.makeText(
                        context,
                        getString(R.string.message_fail_get_info),
                        Toast.LENGTH_LONG
                    ).show()
                }
                vlc!!.isStartRTSPing = true
            }

        })
    }

    /**
     * Same SD logic as checkHasSdCard but through Net and its callback. ERROR clears the card
     * state only when one was set, and READY sets it. A reply without OK or without an SD0 line
     * changes nothing. Completion goes on to getCameraCamid either way.
     */
    private fun checkHasSdCard1() {

        Net.getInstance().baseUrl = CameraCommand.commandGetCameraUrl("Camera.Menu.SD0").toString()
        Log.i("twy-----", Net.getInstance().baseUrl)
        startRequestNetData(service!!.get(), object : OnRecvDataListener<String> {
            override fun onComplate() {
                super.onComplate()
                getCameraCamid()
            }

            override fun onError(throwable: Exception) {

                throwable.printStackTrace()
            }

            override fun onRecvData(string: String?) {
                if (string != null && string.contains("OK")) {
                    val datas = string.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val data = datas.find { it.startsWith("Camera.Menu.SD0") } ?: return
                    val sdStatus = data.replace("Camera.Menu.SD0=", "")
                    if (sdStatus.startsWith("ERROR", true)) {
                        if (vlc!!.hasSDCard) {
                            vlc!!.setHasSDCardState(false)
                            return
                        }
                    }
                    if (sdStatus.startsWith("READY", true)) {
                        vlc!!.setHasSDCardState(true)
                    }
                }
            }

        })
    }

    /**
     * Last request before playback. Completion hides loading, waits 100 ms on the callback's
     * thread, then opens the play view and starts the stream.
     */
    private fun getCameraCamid() {
        Net.getInstance().baseUrl = CameraCommand.commandCameraGetcamidUrl().toString()
        Log.i("twy-----", Net.getInstance().baseUrl)
        startRequestNetData(service!!.get(), object : OnRecvDataListener<String> {
            override fun onComplate() {
                hideLoding()
                if (activity != null) {

                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    vlc!!.startPlayView()
                    playLiveStream()
                }
            }

            override fun onError(throwable: Exception) {

            }

            override fun onRecvData(string: String?) {
                val context = activity
                if (string != null) {
                    // The first three characters are compared, so the reply must be at least three
                    // characters long. A reply starting with 703 sets only the fragment's id to 0
                    // and leaves vlc.mCameraId as it was.
                    val top3 = string.substring(0, 3)
                    if (top3 == "703")
                        mCameraId = 0
                    else {
                        // Skipped when is8629Brand() holds. The text after the Camid key is
                        // compared with its trailing newline included: "front\n" gives 0 and
                        // "rear\n" gives 1. Anything else, or no attached activity, gives 0. Both
                        // ids are set together.
                        if (string.contains("OK") && !StringUtils.is8629Brand()) {
                            val datas = string.split("Camera.Preview.Source.1.Camid=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val environment = datas[1]
                            if (datas[0] != null) {
                                if (context != null)
                                    if (environment == "front\n") {
                                        mCameraId = 0
                                        vlc!!.mCameraId = 0
                                    } else if (datas[1] == "rear\n") {
                                        mCameraId = 1
                                        vlc!!.mCameraId = 1
                                    } else {
                                        mCameraId = 0
                                        vlc!!.mCameraId = 0
                                    }
                                else {
                                    mCameraId = 0
                                    vlc!!.mCameraId = 0
                                }
                            } else {
                                mCameraId = 0
                                vlc!!.mCameraId = 0
                            }
                        }
                    }
                } else {
                    if (context != null) Toast.makeText(
                        context,
                        getString(R.string.message_fail_get_info),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        })
    }

    /**
     * Reads the ADAS region values and then starts playback itself. Height is parsed before the
     * Yone and Ytwo values, and each key must be present or the index [1] throws.
     */
    private fun getAdasEnable() {
        Net.getInstance().baseUrl = CameraCommand.commandAdasEnableUrl().toString()
        Log.i("twy-----", Net.getInstance().baseUrl)
        startRequestNetData(service!!.get(), object : OnRecvDataListener<String> {
            override fun onComplate() {
                hideLoding()
            }

            override fun onError(throwable: Exception) {

            }

            override fun onRecvData(string: String?) {
                val context = activity
                if (string != null && string.contains("Enable=1")) {
                    val datas = string.split("Height=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (string.contains("Height=")) {
                        val hLines = datas[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        ad_h = Integer.parseInt(hLines[0])
                        Log.d("ad_h", "ad_h=" + this@CarFragment.ad_h)
                        val y1Parts = string.split("Yone=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val y1Lines = y1Parts[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        ad_y1 = Integer.parseInt(y1Lines[0])
                        Log.d("ad_y1", "ad_y1=" + this@CarFragment.ad_y1)
                        val y2Parts = string.split("Ytwo=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val y2Lines = y2Parts[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        ad_y2 = Integer.parseInt(y2Lines[0])
                        Log.d("ad_y2", "ad_y2=" + this@CarFragment.ad_y2)

                        mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_UPDATE_ADASROI_ON))

                    } else {
                        mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_UPDATE_ADASROI_OFF))
                    }
                } else {
                    if (context != null) {
                        mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_UPDATE_ADASROI_OFF))
                    }
                }
                hideLoding()
                // Playback starts here whether or not ADAS is enabled, as long as the fragment is
                // attached.
                if (context != null) {
                    vlc!!.startPlayView()
                    playLiveStream()
                }
            }

        })
    }

    /**
     * Starts the stream after 100 ms through play().
     */
    private fun playLiveStream() {
        Log.i("twy-----", "实时视频播放")
        play(100)
    }

    /**
     * The no-argument Handler posts to the calling thread's Looper, so this must be called from a
     * Looper thread. The check runs when the delay ends, not when it is posted. The stream starts
     * only if nothing is playing and the mode read by then is a preview mode. Of several calls in
     * quick succession, only the first to run starts the player.
     */
    fun play(connectionDelay: Int) {
        if (activity != null) {
            Handler().postDelayed({
                if (!mPlaying && IsCameraInPreviewMode()) {
                    mPlaying = true
                    vlc!!.start(mMediaUrl, true, 600)
                    mEndReached = false
                    if (firstPlay)
                        firstPlay = false
                }

            }, connectionDelay.toLong())
        }
    }

    /**
     * Online shows the connect view, restores the disconnect and info icons, and recomputes the
     * badge. Offline shows the disconnected view with the add-device and help icons.
     */
    override fun onLineListener(isOnLine: Boolean) {
        Log.i("twy---", "isOnLine:$isOnLine")

        if (isOnLine) {
            vlc!!.showConnectView()
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_disconnect_device)
            rtBinding!!.title.ivRight!!.setImageResource(R.mipmap.icon_device_info)
            refreshRedPoint()
        } else {
            vlc!!.showDisConnectView()
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_add_device)
            rtBinding!!.title.ivRight!!.setImageResource(R.mipmap.icon_item_help)
        }
    }

    /**
     * Task form of getRecordStatus with the same parsing. It then sets isStartRTSPing and starts
     * checkHasSdCard1, whose completion leads through getCameraCamid to playback.
     */
    private inner class GetRecordStatus : AsyncTask<java.net.URL, Int, String>() {

        override fun onPreExecute() {
            showLoading(true)
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: java.net.URL): String? {
            val url = CameraCommand.commandCameraStautsUrl()
            return if (url != null) CameraCommand.sendRequest(url) else null
        }

        override fun onPostExecute(string: String?) {
            val context = activity
            if (string != null && string.contains("OK")) {
                var values = string.split("Camera.Preview.MJPEG.status.record=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val record_status = datas[0]
                UpdateVideoButtonStatus(record_status)

                values = string.split("Camera.Preview.MJPEG.status.mute=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val voc_status = datas[0]
                UpdateVideoButtonStatus(voc_status)

                values = string.split("Camera.Preview.MJPEG.status.mode=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val sensor_mode = datas[0]
                mSensorMode = sensor_mode
                if (mSensorMode == "Videomode") {
                    mUIMode = "VIDEO"
                }
                if (!IsCameraInPreviewMode()) {
                    mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_WRONG))
                }
            } else {
                if (context != null) Toast.makeText(
                    context,
                    getString(R.string.message_fail_get_info),
                    Toast.LENGTH_LONG
                ).show()
            }
            hideLoding()
            vlc!!.isStartRTSPing = true
            checkHasSdCard1()
            super.onPostExecute(string)
        }
    }

    /**
     * Switches between the front and rear cameras. onPreExecute sleeps 500 ms on the main thread
     * after showing loading.
     */
    private inner class CameraIdSwitch : AsyncTask<java.net.URL, Int, String>() {

        override fun onPreExecute() {
            showLoading(true)

            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            super.onPreExecute()
        }

        /**
         * Id 1 asks for front and id 0 for rear. Any other id sends nothing and returns null.
         */
        override fun doInBackground(vararg p0: URL?): String? {
            var url: URL? = null
            if (vlc!!.mCameraId == 1) {
                url = CameraCommand.commandCameraSwitchtoFrontUrl()
            } else if (vlc!!.mCameraId == 0) {
                url = CameraCommand.commandCameraSwitchtoRearUrl()
            }
            return if (url != null) CameraCommand.sendRequest(url) else null
        }

        /**
         * The local id flips unless the reply starts with 709, and an empty or null reply flips it
         * too. Example: id 0 with any reply not starting with 709 becomes 1, while a 709 reply
         * keeps 0.
         */
        override fun onPostExecute(string: String?) {
            if (!TextUtils.isEmpty(string)) {

                val top3 = string!!.substring(0, 3)
                if (top3 != "709") {
                    if (vlc!!.mCameraId == 1) {
                        vlc!!.mCameraId = 0
                    } else if (vlc!!.mCameraId == 0) {
                        vlc!!.mCameraId = 1
                    }
                }
            } else {
                if (vlc!!.mCameraId == 1) {
                    vlc!!.mCameraId = 0
                } else if (vlc!!.mCameraId == 0) {
                    vlc!!.mCameraId = 1
                }
            }

            // When is8629Brand() holds, the old stream is torn down and the address is picked from
            // the new id: /liveRTSP/av5 for 1 and the H.264+PCM path otherwise.
            if (StringUtils.is8629Brand()) {
                stop()
                vlc!!.binding!!.player.onStop()
                vlc!!.media=null
                vlc!!.isPlayError = true

                if (vlc!!.mCameraId == 1) {
                    this@CarFragment.mMediaUrl = "rtsp://" + CameraCommand.getCameraIp() + "/liveRTSP/av5"
                } else {
                    this@CarFragment.mMediaUrl = "rtsp://" + CameraCommand.getCameraIp() + DEFAULT_RTSP_H264_PCM_URL
                }
                hideLoding()
            }

            // The view switch and play(300) follow for every brand. play passes its guard because
            // mPlaying was cleared by the click or by stop(), and recordStatus then reads the
            // camera state again.
            vlc!!.switchFR()
            play(300)
            hideLoding()
            recordStatus()
            super.onPostExecute(string)
        }

    }

    /**
     * Task form of getCameraCamid without the is8629Brand condition. After parsing, it starts
     * playback and then GetRecordStatus.
     */
    private inner class GetCameraCamid : AsyncTask<java.net.URL, Int, String>() {
        override fun onPreExecute() {
            showLoading(true)
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: java.net.URL): String? {
            val url = CameraCommand.commandCameraGetcamidUrl()
            return if (url != null) CameraCommand.sendRequest(url) else null
        }

        override fun onPostExecute(string: String?) {
            val context = activity
            if (string != null) {
                val top3 = string.substring(0, 3)
                if (top3 == "703")
                    mCameraId = 0
                else {
                    if (string.contains("OK")) {
                        val datas = string.split("Camera.Preview.Source.1.Camid=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val environment = datas[1]
                        if (environment != null && datas[0] != null) {
                            if (context != null)
                                if (environment == "front\n") {
                                    mCameraId = 0
                                    vlc!!.mCameraId = 0
                                } else if (datas[1] == "rear\n") {
                                    mCameraId = 1
                                    vlc!!.mCameraId = 1
                                } else {
                                    mCameraId = 0
                                    vlc!!.mCameraId = 0
                                }
                            else {
                                mCameraId = 0
                                vlc!!.mCameraId = 0
                            }
                        } else {
                            mCameraId = 0
                            vlc!!.mCameraId = 0
                        }
                    }

                }
            } else {
                if (context != null) Toast.makeText(
                    context,
                    getString(R.string.message_fail_get_info),
                    Toast.LENGTH_LONG
                ).show()
            }
            hideLoding()
            if (context != null) {
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                hideLoding()
                vlc!!.startPlayView()
                playLiveStream()
                GetRecordStatus().execute()
            }
            super.onPostExecute(string)
        }
    }

    /**
     * Built once for the notice that GetMenuSettings shows on 60 fps resolutions. Its only button
     * dismisses it.
     */
    private fun initstopRecordingDialog() {
        stopRecordingLayoutBinding =
                initView(R.layout.dialog_tishi1_layout)
        stopRecordingLayoutBinding!!.tvContent.text =
                resources.getString(R.string.entering_the_preview_at_this_res_will_temp_stop_rec)
        stopRecordingDialog = DialogUtil.getNewTiShiDialog(stopRecordingLayoutBinding)
        stopRecordingLayoutBinding!!.tvSure.setOnClickListener { stopRecordingDialog!!.dismiss() }
    }

    /**
     * ADAS query task. Passing ADAS_RECORD_CHECK as the first argument makes it chain
     * GetRecordStatus after playback starts.
     */
    private inner class GetAdasEnable : AsyncTask<Int, Int, String>() {

        internal var recCheck: Boolean = false

        override fun onPreExecute() {
            showLoading(true)
            super.onPreExecute()
        }

        /**
         * recCheck is written in doInBackground and read in onPostExecute. AsyncTask makes such
         * writes visible to onPostExecute.
         */
        override fun doInBackground(vararg params: Int?): String? {
            if (params[0] != null && params[0] == ADAS_RECORD_CHECK) {
                recCheck = true
            }
            val url = CameraCommand.commandAdasEnableUrl()
            return if (url != null) CameraCommand.sendRequest(url) else null
        }

        override fun onPostExecute(string: String?) {
            val context = activity
            if (string != null && string.contains("Enable=1")) {
                val datas = string.split("Height=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (string.contains("Height=")) {
                    val hLines = datas[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    ad_h = Integer.parseInt(hLines[0])
                    Log.d("ad_h", "ad_h=" + this@CarFragment.ad_h)
                    val y1Parts = string.split("Yone=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val y1Lines = y1Parts[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    ad_y1 = Integer.parseInt(y1Lines[0])
                    Log.d("ad_y1", "ad_y1=" + this@CarFragment.ad_y1)
                    val y2Parts = string.split("Ytwo=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val y2Lines = y2Parts[1].split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    ad_y2 = Integer.parseInt(y2Lines[0])
                    Log.d("ad_y2", "ad_y2=" + this@CarFragment.ad_y2)
                    mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_UPDATE_ADASROI_ON))
                } else {
                    mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_UPDATE_ADASROI_OFF))
                }
            } else {
                if (context != null) mCameraStatusHandler.sendMessage(buildMessage(MSG_MODE_UPDATE_ADASROI_OFF))
            }
            hideLoding()
            if (context != null) {
                vlc!!.startPlayView()
                playLiveStream()
            }
            super.onPostExecute(string)
            // Runs after playback has been requested above, so the status read starts only after
            // that.
            if (recCheck)
                GetRecordStatus().execute()
        }
    }

    /**
     * Waits 100 ms in the background before asking for the camera clock. onPostExecute parses it
     * like getTimeStamp and then calls getRecordStatus, continuing the chain from GetMenuSettings.
     */
    private inner class GetTimeStamp : AsyncTask<java.net.URL, Int, String>() {
        override fun onPreExecute() {
            showLoading(true)
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: URL?): String? {
            val url = CameraCommand.commandTimeStampUrl()
            if (url != null) {
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                return CameraCommand.sendRequest(url)
            }
            return null
        }

        override fun onPostExecute(string: String?) {
            val context = activity
            if (string != null && string.contains("OK")) {
                var values = string.split("Camera.Preview.MJPEG.TimeStamp.year=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val year = Integer.parseInt(datas[0])

                values = string.split("Camera.Preview.MJPEG.TimeStamp.month=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val month = Integer.parseInt(datas[0])

                values = string.split("Camera.Preview.MJPEG.TimeStamp.day=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val day = Integer.parseInt(datas[0])

                values = string.split("Camera.Preview.MJPEG.TimeStamp.hour=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val hour = Integer.parseInt(datas[0])

                values = string.split("Camera.Preview.MJPEG.TimeStamp.minute=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val minute = Integer.parseInt(datas[0])

                values = string.split("Camera.Preview.MJPEG.TimeStamp.second=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                datas = values[1].split(System.getProperty("line.separator")!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val second = Integer.parseInt(datas[0])

                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                try {
                    val date = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second)
                    val mStartTime = sdf.parse(date).time
                    val mTime = SystemClock.uptimeMillis()
                    Log.i("GetTimeStamp", date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            } else {
                if (context != null) Toast.makeText(
                    context,
                    getString(R.string.message_fail_get_info),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // getRecordStatus runs even when the clock reply failed, so the chain continues to
            // playback.
            hideLoding()
            getRecordStatus()
            super.onPostExecute(string)
        }
    }

}
