/*
 * Chooses and caches splash-screen images. analysisDownloadSplashImages takes a new image list,
 * reuses stored entries whose version and file still match, saves the list to SPSetting and starts
 * Glide downloads for the rest. getDownloadedImageUri later picks the image for the current time.
 * Each download callback marks its entry finished and writes it back through addSplashImage, so a
 * new image is usable only after that callback has run.
 */
package com.quarovo.student.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarovo.student.model.SplashImageInfo
import java.io.File

open class SplashManager(var context: Context) {

    /**
     * 获取下载完成的启动页图片
     */
    fun getDownloadedImageUri(): Uri? {
        var downloadedImageUri: Uri? = null
        val currentTimeMillis = System.currentTimeMillis()
        val splashImages = SPSetting.getInstance(context).splashImages
        if (splashImages.size > 0) {
            for (item in splashImages) {
                // Start and end times are multiplied by 1000 before being compared with
                // milliseconds, so startTime 1000 opens the window at 1,000,000 ms. The first item
                // whose window covers the current time ends the search. If that item is not ready,
                // the result is null even when a later item is.
                if (item.startTime * 1000 < currentTimeMillis && item.endTime * 1000 > currentTimeMillis) {
                    // 在活动时间内
                    Logger.info(SplashManager::class.java.simpleName, "----->splash active image: $item")
                    Logger.info(SplashManager::class.java.simpleName, "----->splash current time: $currentTimeMillis")
                    // The stored flag alone is not enough: the file must also exist on disk.
                    if (item.downloadFinish && !TextUtils.isEmpty(item.fileName)) {
                        // 下载完成
                        val imgPath = getImagePath(item.fileName)
                        if (FileUtil.isFileExist(imgPath)) {
                            // 存在文件,下载成功
                            downloadedImageUri = Uri.fromFile(File(imgPath))
                        }
                    }
                    break
                }
            }
        }
        return downloadedImageUri
    }

    /**
     * 解析并下载启动页大图
     */
    fun analysisDownloadSplashImages(imageList: List<SplashImageInfo>?) {
        if (imageList != null && !imageList.isEmpty()) {
            // 有数据需要下载
            val needDownloadList = ArrayList<SplashImageInfo>()
            val storageList = SPSetting.getInstance(context).splashImages
            // 解析出需要下载的
            for (item in imageList) {
                if (storageList.contains(item)) {
                    // 已经包含了, 判断版本
                    Logger.info(SplashManager::class.java.simpleName, "----->splash contains: $item")
                    // Matching uses SplashImageInfo's equality, and indexOf fetches the stored
                    // copy that matched. Reuse needs the same version, a recorded file name and
                    // the file on disk; otherwise the item is downloaded again.
                    val storageItem = storageList[storageList.indexOf(item)]
                    // 已存在的版本等于新版本, 且下载成功(这里还需要根据fileName判断存不存在)
                    if (storageItem.version == item.version && !TextUtils.isEmpty(storageItem.fileName) && FileUtil.isFileExist(getImagePath(storageItem.fileName))) {
                        // 直接赋值新数据
                        item.fileName = storageItem.fileName
                        // Copying fileName and downloadFinish carries the cached state into the
                        // new list, which replaces the stored one.
                        item.downloadFinish = storageItem.downloadFinish
                        continue
                    }
                }
                // The whole new list is saved before any download starts, so entries being fetched
                // are stored before their files exist.
                needDownloadList.add(item)
            }
            // 数组赋值到本地
            SPSetting.getInstance(context).splashImages = imageList
            // 下载需要下载的图片
            for (item in needDownloadList) {
                // 下载
                downloadSplashImage(item)
            }
        } else {
            // A null or empty list clears the stored entries and deletes the whole image
            // directory.
            SPSetting.getInstance(context).clearSplashImages()
            FileUtil.deleteFile(FileUtils.getImageDir())
        }
    }

    private fun downloadSplashImage(splashImageInfo: SplashImageInfo) {
        // The file name is the URL's String.hashCode written in decimal, so the same URL always
        // maps to the same file.
        splashImageInfo.fileName = splashImageInfo.url.hashCode().toString()
        // CustomTarget receives the decoded bitmap directly, without any ImageView.
        Glide.with(context).asBitmap().skipMemoryCache(true).load(splashImageInfo.url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val imgPath = getImagePath(splashImageInfo.fileName)
                BitmapUtils.saveBitmapToFile(context, resource, imgPath)
                splashImageInfo.downloadFinish = true
                // Writing the entry back after the file is saved is what lets
                // getDownloadedImageUri accept it.
                SPSetting.getInstance(context).addSplashImage(splashImageInfo)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}

            // On failure, any file under the hashed name is removed; the entry saved earlier stays
            // in the stored list.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Logger.info(SplashManager::class.java.simpleName, "----->splash onFailureImpl")
                val imgPath = getImagePath(splashImageInfo.fileName)
                FileUtil.deleteFile(imgPath)
            }
        })
    }

    /**
     * Joins the directory and file name by plain concatenation, with no separator added here.
     */
    fun getImagePath(imageName: String): String {
        return FileUtils.getImageDir() + imageName
    }

}
