/*
 * Activity base class that sets its content from a ViewBinding supplied by the subclass, then gets
 * a view model and calls initView, in that order, so initView can use both. It also copies the
 * activity title into a TitleBar with id titleBar when the layout has one. It offers short toasts
 * and a loading dialog as well.
 */
package com.evraria.lib_base.model

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.R
import com.evraria.lib_base.webView.HandlerAction
import com.hjq.bar.TitleBar
import com.kongzue.dialogx.dialogs.WaitDialog

abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(),
    HandlerAction {

    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        viewModel = createViewModel()
        initView()
    }

    //标题显示在页面的标题栏上
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TitleBar>(R.id.titleBar)?.setTitle(title)
    }

    fun toastShort(text: CharSequence) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    //窗口还没显示时 WaitDialog.dismiss(this) 找不到这个对话框，所以按显示时拿到的实例关闭
    private var loadingDialog: WaitDialog? = null

    fun showLoadingDialog(text: CharSequence? = null) {
        // The returned instance is kept so hideLoadingDialog closes this exact dialog. A second
        // call replaces the reference.
        loadingDialog = WaitDialog.show(this, text)
    }

    fun hideLoadingDialog() {
        loadingDialog?.doDismiss()
    }
}
