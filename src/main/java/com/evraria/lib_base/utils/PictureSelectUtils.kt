/*
 * Wraps the PictureSelector library so that a Fragment, a FragmentActivity or any Context can open
 * an image, video or audio gallery, open the camera, or query media without a picker screen, each
 * in a single call. Every entry point calls PictureSelector.create on its receiver, picks a mime
 * type from SelectMimeType, adds engines and selection limits, and ends with forResult or
 * obtainMediaData, which hands the results to the caller's listener. No state is kept between
 * calls, and a new engine instance is built each time. The three receiver overloads of each
 * operation have identical bodies.
 */
package com.evraria.lib_base.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The helpers are extension members of this object, so a caller must bring them into scope, for
 * example with with(PictureSelectUtils) or by importing each one by name. FragmentActivity is
 * itself a Context, so on an activity receiver Kotlin picks the more specific FragmentActivity
 * overload.
 */
object PictureSelectUtils {
    /**
     * Fragment 选择图片（可单选可多选）
     * @param maxSelectNum 能选多少张图片
     * @param minSelectNum 最少选多少张图片
     */
    fun Fragment.selectPicture(
        call: OnResultCallbackListener<LocalMedia>,
        maxSelectNum: Int = 1,
        minSelectNum: Int = 1
    ){
        // The gallery is limited to images, and a new ImageFileCropEngine is attached as the crop
        // engine. The two limits go to the builder unchanged. With the defaults (1, 1), the user
        // must pick exactly one image.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageFileCropEngine() )//裁剪器
            .setMaxSelectNum(maxSelectNum)//可选择最大数量
            .setMinSelectNum(minSelectNum)//可选择最少数量
            .forResult(call)
    }

    /**
     * FragmentActivity 选择图片（可单选可多选）
     * @param maxSelectNum 能选多少张图片
     * @param minSelectNum 最少选多少张图片
     */
    fun FragmentActivity.selectPicture(
        call: OnResultCallbackListener<LocalMedia>,
        maxSelectNum: Int = 1,
        minSelectNum: Int = 1
    ){
        // Same chain as the Fragment version; only the receiver handed to PictureSelector.create
        // differs, and that receiver is the host for the picker result.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageFileCropEngine() )//裁剪器
            .setMaxSelectNum(maxSelectNum)//可选择最大数量
            .setMinSelectNum(minSelectNum)//可选择最少数量
            .forResult(call)
    }

    /**
     * Context 选择图片（可单选可多选）
     * @param maxSelectNum 能选多少张图片
     * @param minSelectNum 最少选多少张图片
     * @receiver Context
     */
    fun Context.selectPicture(
        call: OnResultCallbackListener<LocalMedia>,
        maxSelectNum: Int = 1,
        minSelectNum: Int = 1
    ){
        // Any Context is accepted here, including an Application context. The chain is otherwise
        // the same as the two overloads above, crop engine included.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageFileCropEngine() )//裁剪器
            .setMaxSelectNum(maxSelectNum)//可选择最大数量
            .setMinSelectNum(minSelectNum)//可选择最少数量
            .forResult(call)
    }

    /**
     * Fragment 选择图片（可单选可多选）
     * @param maxSelectNum 能选多少张图片
     * @param minSelectNum 最少选多少张图片
     */
    fun Fragment.selectNoCropPicture(
        call: OnResultCallbackListener<LocalMedia>,
        maxSelectNum: Int = 1,
        minSelectNum: Int = 1
    ){
        // Same as selectPicture but with no crop engine set, so the picked images reach call
        // without a crop step added by this code.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)//可选择最大数量
            .setMinSelectNum(minSelectNum)//可选择最少数量
            .forResult(call)
    }

    /**
     * FragmentActivity 选择图片（可单选可多选）
     * @param maxSelectNum 能选多少张图片
     * @param minSelectNum 最少选多少张图片
     */
    fun FragmentActivity.selectNoCropPicture(
        call: OnResultCallbackListener<LocalMedia>,
        maxSelectNum: Int = 1,
        minSelectNum: Int = 1
    ){
        // No-crop variant for an activity receiver. With maxSelectNum = 9 and minSelectNum = 1,
        // the user may confirm anywhere from one to nine images.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)//可选择最大数量
            .setMinSelectNum(minSelectNum)//可选择最少数量
            .forResult(call)
    }

    /**
     * Context 选择图片（可单选可多选）
     * @param maxSelectNum 能选多少张图片
     * @param minSelectNum 最少选多少张图片
     * @receiver Context
     */
    fun Context.selectNoCropPicture(
        call: OnResultCallbackListener<LocalMedia>,
        maxSelectNum: Int = 1,
        minSelectNum: Int = 1
    ){
        // No-crop variant for a plain Context. The image engine and limits match the other two
        // overloads.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)//可选择最大数量
            .setMinSelectNum(minSelectNum)//可选择最少数量
            .forResult(call)
    }


    /**
     * Fragment 打开相机拍照
     */
    fun Fragment.openCameraImage(call: OnResultCallbackListener<LocalMedia>) {
        // This opens the camera instead of the gallery, so no image engine or selection limits are
        // set. The crop engine is attached, so the captured photo goes through it before call
        // receives the result.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine() )//裁剪器
            .forResult(call)
    }

    /**
     * FragmentActivity 打开相机拍照
     */
    fun FragmentActivity.openCameraImage(call: OnResultCallbackListener<LocalMedia>) {
        // Camera capture for an activity receiver, built with the same steps as the Fragment
        // version.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine() )//裁剪器
            .forResult(call)
    }
    /**
     * Context 打开相机拍照
     * @receiver Context
     */
    fun Context.openCameraImage(call: OnResultCallbackListener<LocalMedia>){
        // Camera capture from a plain Context, with the same mime type and crop engine as the
        // other two overloads.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine() )//裁剪器
            .forResult(call)
    }


    /**
     * Fragment 选择视频
     */
    fun Fragment.selectVideo( call: OnResultCallbackListener<LocalMedia>, maxSelectNum: Int = 1, minSelectNum: Int = 1){
        // Video uses setMaxVideoSelectNum and setMinVideoSelectNum rather than the general
        // setMaxSelectNum and setMinSelectNum, and no crop engine is attached.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxVideoSelectNum(maxSelectNum)
            .setMinVideoSelectNum(minSelectNum)
            .forResult(call)
    }
    /**
     * FragmentActivity 选择视频
     */
    fun FragmentActivity.selectVideo( call: OnResultCallbackListener<LocalMedia>, maxSelectNum: Int = 1, minSelectNum: Int = 1){
        // Video gallery for an activity receiver. The defaults (1, 1) again mean exactly one video
        // must be chosen.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxVideoSelectNum(maxSelectNum)
            .setMinVideoSelectNum(minSelectNum)
            .forResult(call)
    }
    /**
     * Context 选择视频
     * @receiver Context
     */
    fun Context.selectVideo( call: OnResultCallbackListener<LocalMedia>, maxSelectNum: Int = 1, minSelectNum: Int = 1){
        // Video gallery from a plain Context, configured the same as the two overloads above.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxVideoSelectNum(maxSelectNum)
            .setMinVideoSelectNum(minSelectNum)
            .forResult(call)
    }
    /**
     * Fragment 打开相机录像
     */
    fun Fragment.openCameraVideo(call: OnResultCallbackListener<LocalMedia>){
        // Video recording sets only the mime type. No engine or limits are added, so the library
        // defaults apply to everything else.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .forResult(call)
    }
    /**
     * FragmentActivity 打开相机录像
     */
    fun FragmentActivity.openCameraVideo(call: OnResultCallbackListener<LocalMedia>){
        // Camera video for an activity receiver, with the same bare chain as the Fragment version.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .forResult(call)
    }
    /**
     * Context 打开相机录像
     * @receiver Context
     */
    fun Context.openCameraVideo(call: OnResultCallbackListener<LocalMedia>){
        // Camera video from a plain Context, built the same way as the two overloads above.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .forResult(call)
    }

    /**
     * Fragment 选择音频
     * @param maxSelectNum 能选多少个音频
     * @param minSelectNum 最少选多少个音频
     */
    fun Fragment.selectAudio( call: OnResultCallbackListener<LocalMedia>, maxSelectNum: Int = 1, minSelectNum: Int = 1){
        // Audio reuses the general setMaxSelectNum and setMinSelectNum, unlike video, and still
        // passes the Glide-based image engine that every gallery helper here sets.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAudio())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(call)
    }
    /**
     * FragmentActivity 选择音频
     * @param maxSelectNum 能选多少个音频
     * @param minSelectNum 最少选多少个音频
     */
    fun FragmentActivity.selectAudio( call: OnResultCallbackListener<LocalMedia>, maxSelectNum: Int = 1, minSelectNum: Int = 1){
        // Audio gallery for an activity receiver, with the same engine and limits as the Fragment
        // version.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAudio())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(call)
    }
    /**
     * Context 选择音频
     * @receiver Context
     * @param maxSelectNum 能选多少个音频
     * @param minSelectNum 最少选多少个音频
     */
    fun Context.selectAudio( call: OnResultCallbackListener<LocalMedia>, maxSelectNum: Int = 1, minSelectNum: Int = 1){
        // Audio gallery from a plain Context, identical in configuration to the two overloads
        // above.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAudio())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(call)
    }
    /**
     * FragmentActivity相片数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     */
    fun FragmentActivity.pictureDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // dataSource starts a media query instead of a picker screen, and obtainMediaData delivers
        // the image list to call. No engine or limits apply here.
        PictureSelector.create(this).dataSource(SelectMimeType.ofImage()).obtainMediaData(call)
    }
    /**
     * Fragment相片数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     */
    fun Fragment.pictureDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Image query for a Fragment receiver, the same one-line chain as the activity version.
        PictureSelector.create(this).dataSource(SelectMimeType.ofImage()).obtainMediaData(call)
    }
    /**
     * Context相片数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     * @receiver Context
     */
    fun Context.pictureDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Image query from a plain Context, the same chain as the two overloads above.
        PictureSelector.create(this).dataSource(SelectMimeType.ofImage()).obtainMediaData(call)
    }

    /**
     * FragmentActivity视频数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     */
    fun FragmentActivity.videoDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Same query path as pictureDataSource, filtered to video by SelectMimeType.ofVideo.
        PictureSelector.create(this).dataSource(SelectMimeType.ofVideo()).obtainMediaData(call)
    }

    /**
     * Fragment视频数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     */
    fun Fragment.videoDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Video query for a Fragment receiver, otherwise identical to the activity version.
        PictureSelector.create(this).dataSource(SelectMimeType.ofVideo()).obtainMediaData(call)
    }

    /**
     * Context视频数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     * @receiver Context
     */
    fun Context.videoDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Video query from a plain Context, the same chain as the two overloads above.
        PictureSelector.create(this).dataSource(SelectMimeType.ofVideo()).obtainMediaData(call)
    }

    /**
     * FragmentActivity音频数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     */
    fun FragmentActivity.audioDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Same query path again, filtered to audio, with results delivered to call as LocalMedia
        // items.
        PictureSelector.create(this).dataSource(SelectMimeType.ofAudio()).obtainMediaData(call)
    }

    /**
     * Fragment音频数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     */
    fun Fragment.audioDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Audio query for a Fragment receiver, otherwise identical to the activity version.
        PictureSelector.create(this).dataSource(SelectMimeType.ofAudio()).obtainMediaData(call)
    }

    /**
     * Context音频数据源
     * @param call OnQueryDataSourceListener<LocalMedia>
     * @receiver Context
     */
    fun Context.audioDataSource(call: OnQueryDataSourceListener<LocalMedia>){
        // Audio query from a plain Context. This is the last overload, and like the others it
        // holds no state of its own.
        PictureSelector.create(this).dataSource(SelectMimeType.ofAudio()).obtainMediaData(call)
    }
}
