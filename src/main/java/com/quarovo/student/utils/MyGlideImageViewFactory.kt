/*
 * Supplies BigImageView with plain ImageViews filled by Glide for image types 1 and 2, and hands
 * every other type back to the library's default handling. createAnimatedImageView builds the
 * view, and loadAnimatedContent or loadThumbnailContent loads into it. The type codes in the two
 * overrides must therefore agree.
 */
package com.quarovo.student.utils

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.ImageViewFactory
import java.io.File

/**
 * 用glide加载图片的工厂类
 */
class MyGlideImageViewFactory : ImageViewFactory() {

    /**
     * 创建视图
     */
    override fun createAnimatedImageView(context: Context?, imageType: Int, initScaleType: Int): View {
        // Type 1 always fits centre, while type 2 maps the caller's initScaleType through
        // BigImageView.scaleType.
        return when (imageType) {
            1 -> {
                // gif动图
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView
            }
            2 -> {
                val imageView = ImageView(context)
                imageView.scaleType = BigImageView.scaleType(initScaleType)
                imageView
            }
            else -> {
                super.createAnimatedImageView(context, imageType, initScaleType)
            }
        }
    }

    /**
     * 加载网络或本地动画
     */
    override fun loadAnimatedContent(view: View, imageType: Int, imageFile: File) {
        when (imageType) {
            2 -> {
                if (view is ImageView) {
                    // skipMemoryCache keeps the decoded file out of Glide's memory cache, and
                    // placeholder(null) leaves the view blank until loading ends. A view that is
                    // not an ImageView gets nothing loaded.
                    Glide.with(view.context).load(imageFile).fitCenter().skipMemoryCache(true).placeholder(null).into(view)
                }
            }
            1 -> {
                // gif动图
                if (view is ImageView) {
                    // asGif makes Glide decode the file as an animated GIF rather than a static
                    // drawable.
                    Glide.with(view.context).asGif().load(imageFile).fitCenter().skipMemoryCache(true).placeholder(null).into(view)
                }
            }
            else -> {
                super.loadAnimatedContent(view, imageType, imageFile)
            }
        }
    }

    /**
     * 加载缩略图
     */
    override fun loadThumbnailContent(view: View, thumbnail: Uri?) {
        if (view is ImageView) {
            // dontAnimate stops Glide's transition animation when the thumbnail appears.
            Glide.with(view.context).asDrawable().dontAnimate().load(thumbnail).fitCenter().skipMemoryCache(true).placeholder(null).into(view)
        }
    }

}
