package com.quarovo.student.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Glide loads of remote or local pictures into image views. The url may be null (the view is
 * cleared to the placeholder).
 */
class ImageLoader2 private constructor() {

    companion object {
        @JvmField
        val instance = ImageLoader2()

        @JvmStatic
        fun getInstance(): ImageLoader2 = instance

        fun instance(): ImageLoader2 = instance
    }

    private fun request(context: Context?, view: ImageView, url: String?): RequestBuilder<Drawable> =
            Glide.with(context ?: view.context).load(url)

    fun loadImage(context: Context?, url: String?, view: ImageView) {
        request(context, view, url).into(view)
    }

    fun display(context: Context?, url: String?, view: ImageView) = loadImage(context, url, view)

    fun displayImage(context: Context?, url: String?, view: ImageView) = loadImage(context, url, view)

    fun load(context: Context?, url: String?, view: ImageView) = loadImage(context, url, view)

    fun showRemoteImage(context: Context?, url: String?, view: ImageView) = loadImage(context, url, view)

    fun loadDetailImage(context: Context?, url: String?, view: ImageView) = loadImage(context, url, view)

    /**
     * Covers fill the view, cut to its shape.
     */
    fun loadCover(context: Context?, url: String?, view: ImageView) {
        request(context, view, url).centerCrop().into(view)
    }

    fun loadCoverImage(context: Context?, url: String?, view: ImageView) = loadCover(context, url, view)

    /**
     * Portraits go into circle views that cannot cross-fade, so no animation.
     */
    fun loadPortrait(context: Context?, url: String?, view: ImageView) {
        request(context, view, url).dontAnimate().into(view)
    }

    fun displayAvatar(context: Context?, url: String?, view: ImageView) = loadPortrait(context, url, view)

    fun displayPortrait(context: Context?, url: String?, view: ImageView) = loadPortrait(context, url, view)

    fun loadImageWithPlaceholder(context: Context?, url: String?, view: ImageView, placeholder: Drawable?) {
        request(context, view, url).placeholder(placeholder).into(view)
    }

    fun display(context: Context?, url: String?, view: ImageView, placeholder: Drawable?) =
            loadImageWithPlaceholder(context, url, view, placeholder)

    /**
     * Decodes at the given size, which the caller has already given the view.
     */
    fun loadImageWithSize(context: Context?, url: String?, view: ImageView, width: Int, height: Int, placeholder: Drawable?) {
        request(context, view, url).override(width, height).centerCrop().placeholder(placeholder).into(view)
    }

    fun loadBlurImage(context: Context?, url: String?, view: ImageView) {
        request(context, view, url).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(view)
    }
}
