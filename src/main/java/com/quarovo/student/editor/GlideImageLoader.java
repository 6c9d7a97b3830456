package com.quarovo.student.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.wordpress.aztec.Html;

/**
 * Loads the pictures of the rich-text editor through Glide, at most maxWidth wide.
 */
public class GlideImageLoader implements Html.ImageGetter {
    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String source, final Html.ImageGetter.Callbacks callbacks, int maxWidth) {
        Glide.with(context).asBitmap().load(source).fitCenter().into(new CustomTarget<Bitmap>(maxWidth, maxWidth) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                callbacks.onImageLoading(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callbacks.onImageFailed();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callbacks.onImageLoaded(new BitmapDrawable(context.getResources(), resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
