/*
 * Signs a user in against accounts stored locally through LitePal. The typed password is hashed
 * with MD5Util and matched, together with the user name, against UserBean rows. textWacher is
 * attached to both inputs in initListener and enables the login button only while both fields hold
 * text. On a match the name is cached under "userName", MainActivity is started and this screen
 * finishes; otherwise a toast is shown. The header's right action opens RegisterActivity.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.databinding.ActivityLoginBinding
import com.alnenex.app.entity.UserBean
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.MD5Util
import com.alnenex.app.view.TitleView
import org.litepal.LitePal

/**
 * 登录界面
 */
class LoginActivity : BaseActivity() {
    /**
     * Later members dereference this with !!, so they assume getContentView has already assigned
     * it.
     */
    var binding: ActivityLoginBinding? = null
    override fun getContentView(): View {
        binding = initView(R.layout.activity_login)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, "登录", null, "注册",
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                    startActivity(
                        Intent(
                            this@LoginActivity,
                            RegisterActivity::class.java
                        )
                    )
                }
            }, true
        )
    }

    override fun initData() {}
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clearing both fields when the activity is reused means no earlier credentials remain on
        // screen. Each setText also fires textWacher, which disables the login button again.
        binding!!.edtUserName.setText("")
        binding!!.edtUserPwd.setText("")
    }

    override fun initListener() {
        binding!!.edtUserName.addTextChangedListener(textWacher)
        binding!!.edtUserPwd.addTextChangedListener(textWacher)
        binding!!.tvLogin.setOnClickListener {
            // Only the hash is compared, so the stored password column must hold the same MD5 form
            // for a match to succeed.
            val pwdMd5: String = MD5Util.md5(binding!!.edtUserPwd.text.toString())
            val userName = binding!!.edtUserName.text.toString()
            val users = LitePal.where(
                "userName = ? and password = ?",
                userName, pwdMd5
            ).find(
                UserBean::class.java
            )
            // Any matching row is enough. If the same name and hash appear more than once, login
            // still succeeds.
            if (users.size > 0) {
                CacheUtils.setString("userName", userName)
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            } else {
                Toast.makeText(this@LoginActivity, "用户名或者密码输入错误", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    var textWacher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // For example, user name "a" with an empty password gives false, so the button stays
            // disabled until both fields are non-empty.
            binding!!.tvLogin.isEnabled =
                !TextUtils.isEmpty(binding!!.edtUserName.text) && !TextUtils.isEmpty(
                    binding!!.edtUserPwd.text
                )
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
