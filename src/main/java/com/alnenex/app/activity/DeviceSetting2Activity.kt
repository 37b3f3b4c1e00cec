/*
 * Requests to the recorder run in a chain: initData fills settings and calls readMenu, whose
 * completion hides the loading indicator and calls readTime. Every setValue, from a row, the seek
 * bar or the time button, calls readMenu again on completion, so each change ends with the menu
 * and the clock read back. Each request first sets the shared Net instance's baseUrl to a
 * CameraCommand URL and only then starts service.get(), so that assignment must come first.
 * settings must be filled by initData before initListener runs, because only the rows listed then
 * get click listeners.
 */
package com.alnenex.app.activity

import android.app.AlertDialog
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.databinding.ActivityDeviceSetting2Binding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 记录仪设置: shows the recorder's menu settings (get Camera.Menu.*, lines Camera.Menu.X=value),
 * each in its row. A row offers its values; the chosen one is set on the same key and the menu is
 * read again, so every row shows what the recorder reports. The seek bar sets the exposure
 * (EV-6 .. EV6); the time row shows the recorder's clock and its button sets it to the phone's.
 */
class DeviceSetting2Activity : BaseActivity() {
    /**
     * Set in getContentView; every binding!! below relies on that having happened.
     */
    var binding: ActivityDeviceSetting2Binding? = null

    /**
     * One menu setting: its key, its row and value view, and the values offered with their names.
     */
    private class Setting(val key: String, val title: Int, val row: View, val tv: TextView, val values: Array<String>, val labels: IntArray)

    /**
     * Each Setting's values and labels are index-aligned: values[i] is sent to and reported by the
     * recorder, and labels[i] is the string resource shown for it.
     */
    private var settings = listOf<Setting>()
    /**
     * The last parsed menu reply, replaced whole on each read; it is empty until the first reply,
     * and then choose has nothing to preselect.
     */
    private var menu = mapOf<String, String>()

    override fun getContentView(): View {
        binding = initView(R.layout.activity_device_setting2)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, getString(R.string.recorder_settings), null, null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                }
            }, true)
    }

    override fun initData() {
        val b = binding!!
        // The value strings must match the recorder's reply exactly, because readMenu and choose
        // find them with indexOf.
        settings = listOf(
            Setting("Camera.Menu.VideoRes", R.string.video_resolution, b.llVideoRes, b.tvVideoRes,
                arrayOf("2160P30fps", "1440P30fps", "1080P60fps", "1080P30fps", "720P60fps", "720P30fps"),
                intArrayOf(R.string.videores_2160p30fps, R.string.videores_1440p30fps, R.string.videores_1080p60fps,
                    R.string.videores_1080p30fps, R.string.videores_720p60fps, R.string.videores_720p30fps)),
            Setting("Camera.Menu.LoopingVideo", R.string.loopingvideo, b.llLoopingVideo, b.tvLoopingVideo,
                arrayOf("1MIN", "2MIN", "3MIN", "5MIN"),
                intArrayOf(R.string.loopingvideo_1min, R.string.loopingvideo_2min, R.string.loopingvideo_3min, R.string.loopingvideo_5min)),
            Setting("Camera.Menu.GSensor", R.string.gsensor, b.llGSensor, b.tvGSensor,
                arrayOf("OFF", "LOW", "MIDDLE", "HIGH"),
                intArrayOf(R.string.gsensorsensitivity_off, R.string.gsensorsensitivity_level0,
                    R.string.gsensorsensitivity_level2, R.string.gsensorsensitivity_level4)),
            Setting("Camera.Menu.MTD", R.string.mtd, b.llMtd, b.tvMtd,
                arrayOf("OFF", "LOW", "MIDDLE", "HIGH"),
                intArrayOf(R.string.mtd_off, R.string.mtd_low, R.string.mtd_middle, R.string.mtd_high)),
            Setting("Camera.Menu.Flicker", R.string.flicker, b.llFlicker, b.tvFlicker,
                arrayOf("50Hz", "60Hz"), intArrayOf(R.string.flicker_50hz, R.string.flicker_60hz)),
            Setting("Camera.Menu.PlaybackVolume", R.string.volume, b.llVolume, b.tvVolume,
                arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"),
                intArrayOf(R.string.volume_off, R.string.volume_volume1, R.string.volume_volume2, R.string.volume_volume3,
                    R.string.volume_volume4, R.string.volume_volume5, R.string.volume_volume6, R.string.volume_volume7,
                    R.string.volume_volume8, R.string.volume_volume9))
        )
        // The loading shown here is hidden by readMenu's completion callback.
        showLoading1(false)
        readMenu()
    }

    override fun initListener() {
        // Only the settings already in the list get a listener.
        for (setting in settings) {
            setting.row.setOnClickListener { choose(setting) }
        }
        binding!!.sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // A command is sent only when the finger lifts, not on every step. It sends the
            // progress minus 6, e.g. progress 8 sends "EV2"; readMenu adds the 6 back.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setValue("Camera.Menu.EV", "EV" + (binding!!.sb.progress - 6))
            }
        })
        // Sends the phone's current time as 14 digits, year down to second, in the default time
        // zone; Locale.US keeps the digits ASCII whatever the device language. Going through
        // setValue means the clock row is read again afterwards.
        binding!!.tvTongbu.setOnClickListener { setValue("Time", SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())) }
    }

    private fun choose(setting: Setting) {
        // The checked item is the index of the current value, or -1, which checks nothing, when
        // the value is unknown or not read yet.
        AlertDialog.Builder(this)
            .setTitle(getString(setting.title))
            .setSingleChoiceItems(setting.labels.map { getString(it) }.toTypedArray(), setting.values.indexOf(menu[setting.key])) { dialog, which ->
                dialog.dismiss()
                // which indexes labels, and values has the same order, so the matching raw value
                // is sent.
                setValue(setting.key, setting.values[which])
            }
            .show()
    }

    private fun readMenu() {
        Net.getInstance().baseUrl = CameraCommand.commandGetMenuSettingsValuesUrl2().toString()
        startRequestNetData(service.get(), object : OnRecvDataListener<String?> {
            override fun onRecvData(result: String?) {
                // Lines without "=" are dropped; key and value are split at the first "=" and
                // trimmed, e.g. "Camera.Menu.Flicker=50Hz" gives Camera.Menu.Flicker → 50Hz. A
                // repeated key keeps its last value.
                menu = result!!.split("\n").filter { it.contains("=") }
                    .associate { it.substringBefore("=").trim() to it.substringAfter("=").trim() }
                for (setting in settings) {
                    // A setting missing from the reply keeps the text it already showed.
                    val value = menu[setting.key] ?: continue
                    val i = setting.values.indexOf(value)
                    // A value not offered here is shown as the recorder reports it.
                    setting.tv.text = if (i < 0) value else getString(setting.labels[i])
                }
                val ev = menu["Camera.Menu.EV"]
                if (ev != null) {
                    binding!!.tvEv.text = ev
                    // "EV-2" loses its prefix, becomes -2 and sets progress 4; a value that is not
                    // a number puts the bar at 6, i.e. EV0.
                    binding!!.sb.progress = (ev.removePrefix("EV").toIntOrNull() ?: 0) + 6
                }
            }

            override fun onError(e: Exception?) {
            }

            // The time request starts only after the menu request finishes, so the two never
            // overlap on the shared baseUrl.
            override fun onComplate() {
                hideLoding()
                readTime()
            }
        })
    }

    private fun readTime() {
        Net.getInstance().baseUrl = CameraCommand.commandTimeStampUrl().toString()
        startRequestNetData(service.get(), object : OnRecvDataListener<String?> {
            override fun onRecvData(result: String?) {
                // Each key is cut to the part after its last dot and each value is left-padded to
                // two digits, e.g. "x.month=3" gives month → "03"; a four-digit year stays as it
                // is.
                val t = result!!.split("\n").filter { it.contains("=") }
                    .associate { it.substringBefore("=").substringAfterLast(".") to it.substringAfter("=").trim().padStart(2, '0') }
                binding!!.deviceTimeTv.text = "${t["year"]}-${t["month"]}-${t["day"]} ${t["hour"]}:${t["minute"]}:${t["second"]}"
            }

            override fun onError(e: Exception?) {
            }
        })
    }

    private fun setValue(key: String, value: String) {
        Net.getInstance().baseUrl = CameraCommand.commandSetCameraUrl(key, value).toString()
        // This loading is hidden only when the readMenu started from onComplate finishes.
        showLoading(true)
        startRequestNetData(service.get(), object : OnRecvDataListener<String?> {
            override fun onRecvData(result: String?) {
                // Any reply that contains "OK" somewhere counts as success.
                if (result == null || !result.contains("OK")) {
                    Toast.makeText(this@DeviceSetting2Activity, getString(R.string.message_command_failed), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(e: Exception?) {
                Toast.makeText(this@DeviceSetting2Activity, getString(R.string.message_command_failed), Toast.LENGTH_SHORT).show()
            }

            // The menu is read again either way, so the rows show what the recorder now holds.
            override fun onComplate() {
                readMenu()
            }
        })
    }
}
