/*
 * Runs email-and-password sign-in: the email field is prefilled with the last user name, two text
 * watchers enable the login button only while both fields are non-empty and copy the trimmed text
 * into local variables, and the button checks those values before calling LoginViewModel.login and
 * opening MainActivity. Links open the register, forgot-password and account-deletion screens,
 * with the register screen answering through an activity-result launcher. The boolean "key" extra
 * written by launch decides whether a cancel button appears.
 */
package com.hy2.shandian.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.base.ext.showLoading
import com.hy2.shandian.databinding.ActivityLoginBinding
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.ui.login.delaccount.DelAccountActivity
import com.hy2.shandian.ui.login.forgotpw.ForgotPWActivity
import com.hy2.shandian.ui.login.register.RegisterActivity
import com.hy2.shandian.ui.main.MainActivity
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.utils.ToolsUtil

class LoginActivity : BaseActivity() {
    companion object {
        fun launch(context: Context, key: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("key", key)
            // AngApplication starts it from the application context, which needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityLoginBinding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }
    /**
     * A plain instance owned by this activity object, so it is rebuilt whenever the activity is
     * recreated.
     */
    private val viewModel: LoginViewModel by lazy {
        LoginViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The register screen returns the address under EXTRA_RESULT_USER_EMAIL with RESULT_OK.
        // Writing it into the email field fires that field's watcher, which updates userEmail.
        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    binding.emailEdit.setText(it.data?.getStringExtra(RegisterActivity.EXTRA_RESULT_USER_EMAIL))
                }
            }
        if (supportActionBar != null) supportActionBar?.hide()
        // Prefill happens before the watchers are attached, so it does not touch the button state,
        // and the two reads below seed userEmail and pwd directly.
        binding.emailEdit.setText(UserManager.getLastUserName())
        // These locals are captured by the watchers, which rewrite them after each edit, and by
        // the login click handler, which reads them.
        var userEmail = binding.emailEdit.text.toString().trim()
        var pwd = binding.passwordEdit.text.toString().trim()
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The emptiness check uses the untrimmed text: a password of six spaces enables
                // the button, but pwd trims to length 0 and the click is rejected.
                if (binding.emailEdit.text.isNotEmpty() && binding.passwordEdit.text.isNotEmpty()) {
                    binding.loginBtn.setAlpha(1.0f)
                    binding.loginBtn.isEnabled = true
                } else {
                    binding.loginBtn.setAlpha(0.5f)
                    binding.loginBtn.isEnabled = false
                }
                userEmail = binding.emailEdit.text.toString().trim()
            }

        })
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.emailEdit.text.isNotEmpty() && binding.passwordEdit.text.isNotEmpty()) {
                    binding.loginBtn.setAlpha(1.0f)
                    binding.loginBtn.isEnabled = true
                } else {
                    binding.loginBtn.setAlpha(0.5f)
                    binding.loginBtn.isEnabled = false
                }
                pwd = binding.passwordEdit.text.toString().trim()
            }

        })
        binding.registerTextView.setOnClickListener {
            launcher.launch(RegisterActivity.newIntent(this))
        }
        binding.forgetpasswordTextView.setOnClickListener {
            ForgotPWActivity.launch(this)

        }

        binding.tvDel.setOnClickListener {
            DelAccountActivity.launch(this)
        }
        binding.loginBtn.setOnClickListener {
            // Password length is checked before email format and each failure shows a toast and
            // stops; for example "abc12" has length 5, so the email is never checked.
            if (pwd.length<6){
                ToastUtil.showLong(this,"密码最少6位")
                return@setOnClickListener
            }else{
                if (!ToolsUtil.isEmail(userEmail)){
                    ToastUtil.showLong(this,"邮箱格式不正确")
                    return@setOnClickListener
                }

            }
            // The loading indicator stays up until the login callback hides it.
            showLoading(message = "登录中...")
            viewModel.login(userEmail, pwd) {
                hideLoading()
                MainActivity.isLogin = true
                // it is the clicked button, so its context is used to start MainActivity.
                MainActivity.launch(it.context)
                finish()
            }
        }

        // An absent extra reads as false, hiding the cancel button.
        val key = intent.getBooleanExtra("key", false)
        if (key){
                binding.cancelBtn.visibility = View.VISIBLE
            binding.cancelBtn.setOnClickListener { onBackPressed() }
        }else{
            binding.cancelBtn.visibility = View.GONE
        }


    }


}
