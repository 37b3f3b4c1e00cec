/*
 * Hosts MineFragment by reusing the activity_main layout and placing the fragment into its R.id.fl
 * container in initData. It sets no header content or listeners of its own.
 */
package com.alnenex.app.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.databinding.ActivityMainBinding
import com.alnenex.app.fragment.MineFragment
import com.alnenex.app.view.TitleView

class MineActivity : BaseActivity() {
    /**
     * ActivityMainBinding is used because the same layout supplies the fl container that the
     * fragment is placed into.
     */
    private var binding: ActivityMainBinding? = null
    override fun getContentView(): View {
        binding = initView(R.layout.activity_main)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {}
    override fun initData() {
        val mineFragment: Fragment = MineFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fl, mineFragment).commit()
    }

    override fun initListener() {}
}
