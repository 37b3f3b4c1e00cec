/*
 * Shows a splash screen, then two seconds later opens either the permission notice or the main
 * screen, depending on the cached "isShowPermission" flag, and closes itself. When the launch
 * intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, beforeSetContentView finishes the activity and
 * clears flag, so initData schedules no delayed jump.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivitySplashBinding
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.view.TitleView

class SplashActivity : BaseActivity() {
    var binding: ActivitySplashBinding? = null
    /**
     * Cleared only by beforeSetContentView. While true, initData posts the timed jump.
     */
    private var flag: Boolean = true

    override fun getContentView(): View {
        binding = initView(R.layout.activity_splash)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {}

    override fun initData() {
        if (flag) {
            BaseApplication.handler.postDelayed({
                // A splash the user has already left (back) opens nothing.
                if (isFinishing) return@postDelayed
                // The key defaults to true, so the permission screen shows until something stores
                // false.
                if (CacheUtils.getBoolean(this,"isShowPermission",true)){
                    startActivity(Intent(this, PermissionMsgActivity::class.java))
                }else{
                    startActivity(Intent(this, MainActivity::class.java))
                }
                finish()
            }, 2000L)
        }
    }

    override fun initListener() {}

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(rtBinding!!.title.statusBar)
            .autoDarkModeEnable(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun beforeSetContentView() {
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            flag = false
        }
    }

}
