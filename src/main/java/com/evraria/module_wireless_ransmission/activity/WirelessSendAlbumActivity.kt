/*
 * Gathers local images of at least 1 KB, newest first, and shows them in a three-column grid
 * before letting the user scan a code to start sending. initView checks image read permission. If
 * it is missing, a status layout with a grant button is shown; if it is granted, getData shows a
 * loading animation and calls run() on the IO dispatcher. run() queries MediaStore, filters each
 * row into allImage and allAlbum, then uses postDelayed to refresh the adapter and pick the empty
 * or complete state. The floating button asks for camera permission and opens CaptureActivity
 * through the startActivity launcher, whose result starts WirelessSendProActivity.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessPhoneAlbumAdapter
import com.evraria.module_wireless_ransmission.config.TYPE_IMAGE
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.yzq.zxinglibrary.android.CaptureActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessSendAlbumActivity :
    BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(), StatusAction, Runnable,
    HandlerAction {

    /**
     * The key is the parent directory's name only, so folders with equal names in different
     * locations share one list.
     */
    private val allAlbum = HashMap<String, MutableList<FileInfoEntity>>()
    /**
     * Accepted images in query order (newest modified first); this list is what the adapter
     * receives.
     */
    private val allImage = mutableListOf<FileInfoEntity>()
    /**
     * Used both for the initial XXPermissions check and for the request from the retry button.
     */
    private val permissions = mutableListOf(
        Manifest.permission.READ_MEDIA_IMAGES,
    )

    /**
     * Created on first access, which is the adapter assignment in initView.
     */
    private val phoneAlbumAdapter by lazy {
        WirelessPhoneAlbumAdapter(this)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle("图片传输")
        binding.recycleView.apply {
            adapter = phoneAlbumAdapter
            layoutManager = GridLayoutManager(this@WirelessSendAlbumActivity, 3)
        }

        // With permission already granted, loading starts at once; otherwise loading waits until
        // the prompt's retry grants access.
        if(XXPermissions.isGranted(this@WirelessSendAlbumActivity, permissions)){
            getData()
        }else{
            showLayout(R.drawable.ic_phone_send_phone_permission,
                R.string.phone_send_phone_permission,
                "点击授权",
                object :StatusLayout.OnRetryListener{
                    override fun onRetry(layout: StatusLayout) {
                        requestPermission(this@WirelessSendAlbumActivity, permissions){
                            getData()
                        }
                    }
                })
        }


        // The button is made visible only at the end of a load that found at least one image.
        binding.floatingView.setOnClickListener {
            requestPermission(this@WirelessSendAlbumActivity, mutableListOf(Manifest.permission.CAMERA)){
                val intent = Intent(this@WirelessSendAlbumActivity, CaptureActivity::class.java)
                startActivity.launch(intent)
            }
        }
    }

    fun getData(){
        showLoading(R.raw.animation_loading)
        // The query runs off the main thread; run() is called directly here, not posted as a
        // Runnable.
        lifecycleScope.launch(Dispatchers.IO){
            run()
        }
    }

    override fun run() {
        // Clearing first keeps a second getData call from adding duplicate entries.
        allAlbum.clear()
        allImage.clear()
        val collection = MediaStore.Files.getContentUri("external")
        //需要检索的数据字段内容
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,  //0
            MediaStore.Files.FileColumns.DATA,  //1
            MediaStore.Files.FileColumns.DISPLAY_NAME,  //2
            MediaStore.Files.FileColumns.DATE_MODIFIED,  //3
            MediaStore.Files.FileColumns.MIME_TYPE,  //4
            MediaStore.Files.FileColumns.WIDTH,  //5 宽度
            MediaStore.Files.FileColumns.HEIGHT,  //6 高度
            MediaStore.Files.FileColumns.SIZE,  //7
        )
        //检索条件字符
        val selection = ("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + ") AND " + MediaStore.Files.FileColumns.SIZE + ">0")

        //媒体类型 图片是:1 音频是:2 视频是:3 文件是:0
        val selectionArgs = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
        )
        //根据日期进行排序
        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"

        //3.执行查询
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(collection, projection, selection, selectionArgs, sortOrder)
            // A null cursor or an empty result skips the loop, but the delayed post below still
            // runs and shows the empty state.
            if (cursor != null && cursor.moveToFirst()) {
                val pathIndex =
                    cursor.getColumnIndex(projection[1]) //(FileColumns.DATA)
                val nameIndex =
                    cursor.getColumnIndex(projection[2]) //(FileColumns.DISPLAY_NAME)
                val mimeTypeIndex =
                    cursor.getColumnIndex(projection[4]) //(FileColumns.MIME_TYPE)

                val fileSizeIndex =
                    cursor.getColumnIndex(projection[7])
                //5.遍历数据
                do {
                    val size = cursor.getLong(fileSizeIndex)
                    // In a do-while, continue jumps to the moveToNext() condition, so skipped rows
                    // still advance. A 900-byte image passes the SIZE>0 query filter but is
                    // dropped here.
                    if (size < 1024) { //小于1kb不要
                        continue
                    }
                    val mimeType = cursor.getString(mimeTypeIndex)

                    val name = cursor.getString(nameIndex)
                    val path = cursor.getString(pathIndex)

                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mimeType)) continue
                    //为了避免多媒体库中数据的不同步性，判断一下文件是否真的存在
                    val file = File(path)
                    // A row whose file no longer exists on disk, or is not a regular file, is
                    // skipped.
                    if (!file.exists() || !file.isFile) continue
                    //获取文件所在父目录
                    val parentFile = file.parentFile ?: continue
                    val info = FileInfoEntity(
                        name ?: file.name,
                        path,
                        TYPE_IMAGE,
                        size
                    )
                    //按所在目录分类
                    allAlbum.getOrPut(parentFile.name){ mutableListOf() }.add(info)
                    allImage.add(info)
                } while (cursor.moveToNext())//下一个
                // The cursor is closed here on the normal path; the finally block closes it if an
                // exception left it open.
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("loadMedia Page Data Error: " + e.message)
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }

        // The 500 ms post runs after every query, whether it succeeded, failed or found nothing.
        this.postDelayed({
            binding.recycleView.apply {
                // Scrolling back to the top before the refresh keeps the reloaded list starting at
                // its first item.
                scrollToPosition(0)
                phoneAlbumAdapter.refreshData(allImage)
                // The fall-down layout animation is loaded and scheduled again on every load.
                layoutAnimation = AnimationUtils.loadLayoutAnimation(this@WirelessSendAlbumActivity, R.anim.layout_fall_down)
                scheduleLayoutAnimation()
                if(allImage.isEmpty()){
                    showEmpty()
                }else{
                    showComplete()
                    binding.floatingView.visibility = View.VISIBLE
                }
            }
        }, 500)

    }

    /**
     * Registering in a property initializer happens at construction, before the activity is
     * started, which registerForActivityResult requires.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        // Only a RESULT_OK return with a non-empty codedContent opens WirelessSendProActivity and
        // closes this screen.
        if(it.resultCode == RESULT_OK){
            val result = it.data?.getStringExtra("codedContent") ?: ""
            if(result.isEmpty())return@registerForActivityResult
            WirelessSendProActivity.start(this@WirelessSendAlbumActivity, result)
            finish()
        }
    }

    /**
     * Supplies binding.statusLayout as the StatusLayout that StatusAction works with.
     */
    override fun getStatusLayout(): StatusLayout {
        return binding.statusLayout
    }
}
