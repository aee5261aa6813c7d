/*
 * Stores itself in a static field whose setter is private, then sets up the Utils, MMKV and
 * DialogX libraries with itself as the context.
 */
package com.evraria.lib_base

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV

class BaseApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var application: BaseApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        //各个库的初始化
        Utils.init(this)
        MMKV.initialize(this)
        DialogX.init(this)
    }
}
