/*
 * Takes a user name and a password typed twice, checks them, stores a UserBean and returns to the
 * login screen. The title bar's back arrow just closes the page.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.databinding.ActivityRegisterBinding
import com.alnenex.app.entity.UserBean
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.utils.MD5Util
import com.alnenex.app.view.TitleView

/**
 * 注册界面: saves the user with the MD5 of the password, as LoginActivity looks it up, and goes
 * back to the login screen, which clears its fields in onNewIntent.
 */
class RegisterActivity : BaseActivity() {
    /**
     * Set in getContentView, which BaseActivity.onCreate calls before initHeader and initListener,
     * so the !! in the click handler can't meet null once the page is created.
     */
    var binding: ActivityRegisterBinding? = null
    override fun getContentView(): View {
        binding = initView(R.layout.activity_register)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, "注册", null, null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                }
            }, true
        )
    }

    override fun initData() {}

    override fun initListener() {
        binding!!.tvRegister.setOnClickListener {
            val userName = binding!!.edtUserName.text.toString()
            val pwd = binding!!.edtUserPwd.text.toString()
            // Empty fields are checked before the two passwords are compared, so two blank boxes
            // get the empty-field message. Nothing is trimmed, so a name of only spaces passes.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show()
            } else if (pwd != binding!!.edtUserPwd2.text.toString()) {
                Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show()
            } else {
                UserBean(userName, MD5Util.md5(pwd)).save()
                val intent = Intent(this, LoginActivity::class.java)
                // Activities above an existing login screen, this one included, are removed, so
                // Back from login doesn't reopen registration.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                // Needed when no login screen was below, since then the flag removes nothing and
                // this page would stay on the stack.
                finish()
            }
        }
    }
}
