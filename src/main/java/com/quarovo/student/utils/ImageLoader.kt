package com.quarovo.student.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Glide's memory upkeep and bitmap loads for the share pictures.
 */
object ImageLoader {

    @JvmField
    val instance: ImageLoader = this

    fun getInstance(): ImageLoader = this

    fun interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap?)
    }

    fun onTrimMemory(context: Context, level: Int) {
        Glide.get(context).trimMemory(level)
    }

    fun onLowMemory(context: Context) {
        Glide.get(context).clearMemory()
    }

    /**
     * Loads on a worker thread and calls back there, with null when the load fails. A thumbnail
     * (at most THUMB_SIZE pixels) unless fullSize is set.
     */
    fun loadBitmap(activity: Activity, url: String?, callback: BitmapCallback, fullSize: Boolean) {
        val context = activity.applicationContext
        Thread {
            val size = if (fullSize) Target.SIZE_ORIGINAL else THUMB_SIZE
            val bitmap = try {
                Glide.with(context).asBitmap().load(url).submit(size, size).get()
            } catch (e: Exception) {
                AppLog.error("ImageLoader", "----->loadBitmap error: " + e.message)
                null
            }
            callback.onBitmap(bitmap)
        }.start()
    }

    fun loadImage(context: Context?, url: String?, view: ImageView) =
            ImageLoader2.getInstance().loadImage(context, url, view)

    fun loadCoverImage(context: Context?, url: String?, view: ImageView) =
            ImageLoader2.getInstance().loadCover(context, url, view)

    private const val THUMB_SIZE = 300
}
