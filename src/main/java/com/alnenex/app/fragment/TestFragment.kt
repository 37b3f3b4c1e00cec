/*
 * A test page whose button label, and whether a logout button shows, depend on the "index"
 * argument. Tapping the button sends service.getIndexPageData() and then shows one of three state
 * views chosen at random, whatever the response. Logout clears the cached userName and moves to
 * LoginActivity.
 */
package com.alnenex.app.fragment

import android.content.Intent
import android.view.View
import com.alnenex.app.R
import com.alnenex.app.activity.LoginActivity
import com.alnenex.app.base.BaseFragment
import com.alnenex.app.databinding.FragmentTestBinding
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.view.TitleView
import com.twy.network.interfaces.OnRecvDataListener
import java.util.Random

class TestFragment : BaseFragment() {

    var binding: FragmentTestBinding? = null
    private val random = Random()

    override fun getContentView(): View {
        binding = initView(R.layout.fragment_test)
        return binding!!.root
    }

    override fun initData() {

    }

    override fun initHeader(title: TitleView) {

    }

    override fun initListener() {
        // arguments!! throws if the fragment has no arguments; a bundle without "index" gives 0,
        // which selects the first label.
        val index = arguments!!.getInt("index")
        when (index) {
            0 -> binding!!.btn.setText("三")
            1 -> binding!!.btn.setText("叔")
            2 -> binding!!.btn.setText("您")
            3 -> {
                binding!!.btn.setText("好")
                // Only index 3 shows the logout button.
                binding!!.btnLoginOut.visibility = View.VISIBLE
            }
        }
        binding!!.btn.setOnClickListener {
            getIndexPageData()
        }
        binding!!.btnLoginOut.setOnClickListener {
            CacheUtils.setString("userName", "")
            startActivity(Intent(activity, LoginActivity::class.java))
            activity!!.finish()
        }
    }

    fun getIndexPageData() {
        showLoading(true)
        startRequestNetData(service.getIndexPageData(), object : OnRecvDataListener<String> {
            override fun onRecvData(data: String?) {
                // The response data is ignored; nextInt(3) returns 0 to 2, so each call picks one
                // of the three state views.
                when (random.nextInt(3)) {
                    0 -> showNoNetView()
                    1 -> showNoDataView()
                    2 -> showErrorView()
                }
            }

            override fun onError(e: Exception?) {
                e!!.printStackTrace()
            }

            // Hides the loading view shown in getIndexPageData; it is hidden here rather than in
            // onRecvData.
            override fun onComplate() {
                super.onComplate()
                hideLoding()
            }
        })
    }
}
