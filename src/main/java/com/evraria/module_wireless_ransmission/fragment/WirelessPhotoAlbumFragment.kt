/*
 * Builds an image gallery from MediaStore, using the same permission-gated setup and placeholder
 * as the video tab. initData queries the external Files table in an IO coroutine on scope and
 * filters each row into a FileInfoEntity. Each kept entity goes into one flat list and into a map
 * grouped by parent folder name. A delayed posted step then switches to a 3-column grid, closes
 * the wait dialog and gives the flat list to the adapter. Within this class, the wait dialog
 * opened by initData is closed only in that posted step.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.database.Cursor
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessPhoneAlbumAdapter
import com.evraria.module_wireless_ransmission.config.TYPE_IMAGE
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessPhotoAlbumBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

/**
 * 手机相册
 */
class WirelessPhotoAlbumFragment : BaseViewModelFragment<FragmentWirdlessPhotoAlbumBinding, BaseViewModel>(),
    HandlerAction {

    private val phoneAlbumAdapter by lazy { WirelessPhoneAlbumAdapter(requireContext()) }
    private val scope = MainScope()
    private val permissions = mutableListOf("android.permission.READ_MEDIA_IMAGES")
    /**
     * Keyed by the parent directory's name alone, not its full path, so same-named folders under
     * different paths share one list.
     */
    private val allAlbum = HashMap<String, MutableList<FileInfoEntity>>()
    /**
     * Flat list of every kept image, in query order (newest modification first); this is the list
     * the adapter shows.
     */
    private val allImage = mutableListOf<FileInfoEntity>()

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirdlessPhotoAlbumBinding {
        return FragmentWirdlessPhotoAlbumBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.rvPhoto.adapter = phoneAlbumAdapter
        val granted = XXPermissions.isGranted(requireActivity(), permissions)
        if (granted) {
            binding.rvPhoto.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            // Without permission only the placeholder is shown, in a single-column list; the
            // posted step in initData later swaps in the grid.
            binding.rvPhoto.layoutManager = LinearLayoutManager(requireContext())
        }
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.root, false)
        if (!granted) {
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullView.root.setOnClickListener {
                // Loading runs only from the permission callback, after the user taps the
                // placeholder.
                this.requestPermission(permissions) {
                    initData()
                }
            }
        } else {
            initData()
            nullView.tvPermission.text = "空空如也哦~"
        }
        phoneAlbumAdapter.setNullView(nullView)
    }

    private fun initData() {
        WaitDialog.show("请稍后...")
        scope.launch(Dispatchers.IO) {
            val queryUri = MediaStore.Files.getContentUri("external")
            val contentResolver = requireActivity().contentResolver
            // Newest modified first, so allImage and each album list keep that order.
            val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            var cursor: Cursor? = null
            try {
                val projections = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.WIDTH,
                    MediaStore.Files.FileColumns.HEIGHT,
                    MediaStore.Files.FileColumns.SIZE
                )
                // 指定选择数据集：图片且大小大于0
                val selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.Files.FileColumns.SIZE + ">0"
                // Binds the single ? in selection to the image media type; rows with SIZE 0 are
                // already excluded in SQL before the stricter size check below.
                val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                cursor = contentResolver.query(queryUri, projections, selection, selectionArgs, sortOrder)
                if (cursor != null && cursor.moveToFirst()) {
                    // Indices are looked up by position in projections: index 1 is DATA, 2 is
                    // DISPLAY_NAME and 4 is MIME_TYPE. Reordering that array changes which column
                    // each one reads.
                    val dataIndex = cursor.getColumnIndex(projections[1])
                    val nameIndex = cursor.getColumnIndex(projections[2])
                    val mimeIndex = cursor.getColumnIndex(projections[4])
                    val sizeIdx = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                    // In a Kotlin do-while, continue jumps to the moveToNext condition, so skipped
                    // rows still advance the cursor.
                    do {
                        // Example: an 800-byte image passes the SQL SIZE>0 filter but fails the
                        // 1024-byte check and is skipped, while a 2048-byte image is kept.
                        val dataSize = cursor.getLong(sizeIdx)
                        // 忽略小于1KB的文件
                        if (dataSize >= 1024) {
                            val mimeType: String? = cursor.getString(mimeIndex)
                            val displayName: String? = cursor.getString(nameIndex)
                            val imagePath: String? = cursor.getString(dataIndex)
                            // Rows with no file path or no MIME type are skipped.
                            if (imagePath.isNullOrEmpty() || mimeType.isNullOrEmpty()) {
                                continue
                            }
                            val file = File(imagePath)
                            // The DATA path must still exist as a regular file, so rows pointing
                            // at missing files or at directories are dropped.
                            if (!file.exists() || !file.isFile) {
                                continue
                            }
                            // A file with no parent directory cannot be grouped into an album, so
                            // it is skipped.
                            val parentFile = file.parentFile ?: continue
                            // The display name falls back to the file's own name when MediaStore
                            // has none.
                            val fileEntity = FileInfoEntity(displayName ?: file.name, imagePath, TYPE_IMAGE, dataSize)
                            // Creates the album's list the first time a folder name is seen; later
                            // images from a folder with that name append to the same list.
                            var images = allAlbum[parentFile.name]
                            if (images == null) {
                                images = mutableListOf()
                                allAlbum[parentFile.name] = images
                            }
                            images.add(fileEntity)
                            allImage.add(fileEntity)
                        }
                    } while (cursor.moveToNext())
                    // Closed right after the loop. The finally block closes the cursor again only
                    // if it is still open, which covers an exception mid-loop and an empty result
                    // where moveToFirst returns false.
                    cursor.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Errors are logged and swallowed, so the posted step below still runs and shows
                // whatever images were collected before the failure.
                LogUtils.i("loadMedia Page Data Error: ${e.message}")
            } finally {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            //查完再回主线程显示
            postDelayed({
                // Runs after a 500 ms delay via HandlerAction.postDelayed. The grid replaces the
                // linear layout that was used while permission was missing.
                binding.rvPhoto.layoutManager = GridLayoutManager(requireContext(), 3)
                WaitDialog.dismiss()
                phoneAlbumAdapter.refreshData(allImage)
            }, 500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutine scope that initData launches its query in.
        scope.cancel()
    }
}
