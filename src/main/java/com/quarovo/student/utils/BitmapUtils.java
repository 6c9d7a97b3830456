package com.quarovo.student.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture work: compressing before upload, main colours, view snapshots and saving to the album.
 * Callbacks run on the main thread.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    // Uploads are scaled down to this longest side
    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 85;
    // Pictures whose longer side is more than this many times the shorter one must be cropped
    private static final int MAX_ASPECT = 3;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface CompressCallback {
        void onSuccess(ArrayList<String> newPathList);

        void onFailure();
    }

    public interface Callback extends CompressCallback {
        void onError();

        @Override
        default void onFailure() {
            onError();
        }
    }

    /**
     * Screens implement either onSuccess/onFailure or onColorExtracted/onColorFailed. The colour
     * is "RRGGBB" without '#'.
     */
    public interface MainColorCallback {
        default void onSuccess(String color) {
            onColorExtracted(color);
        }

        default void onFailure() {
            onColorFailed();
        }

        default void onColorExtracted(String color) {
        }

        default void onColorFailed() {
        }
    }

    public interface PaletteCallback extends MainColorCallback {
        void onMainColor(String mainColor);

        void onError();

        @Override
        default void onSuccess(String color) {
            onMainColor(color);
        }

        @Override
        default void onFailure() {
            onError();
        }
    }

    /**
     * Writes a scaled JPEG copy of each picture into the cache folder; GIFs are kept as they are.
     */
    public void compressImages(final List<String> paths, final CompressCallback callback) {
        new Thread(() -> {
            final ArrayList<String> result = new ArrayList<>();
            try {
                for (String path : paths) {
                    result.add(isGif(context, path) ? path : compressFile(path));
                }
                mainHandler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                AppLog.error(TAG, "----->compress error: " + e.getMessage());
                mainHandler.post(callback::onFailure);
            }
        }).start();
    }

    public void compress(List<String> paths, CompressCallback callback) {
        compressImages(paths, callback);
    }

    public void compress(String path, CompressCallback callback) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        compressImages(paths, callback);
    }

    private String compressFile(String path) throws Exception {
        Bitmap bitmap = decodeScaled(path, MAX_SIDE);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + path);
        }
        File out = new File(context.getCacheDir(), "cmp_" + System.nanoTime() + ".jpg");
        if (!saveBitmapToFile(context, bitmap, out.getAbsolutePath())) {
            throw new IllegalStateException("cannot write " + out);
        }
        bitmap.recycle();
        return out.getAbsolutePath();
    }

    private static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSide) {
            return bitmap;
        }
        float scale = maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * The colour of the target swatch of the picture file.
     */
    public void getMainColor(final String path, final Target target, final MainColorCallback callback) {
        new Thread(() -> {
            final Bitmap bitmap = decodeScaled(path, 200);
            mainHandler.post(() -> {
                if (bitmap == null) {
                    callback.onFailure();
                } else {
                    extractColor(bitmap, target, callback);
                }
            });
        }).start();
    }

    public void extractColor(Bitmap bitmap, final Target target, final MainColorCallback callback) {
        Palette.from(bitmap).addTarget(target).generate(palette -> {
            Palette.Swatch swatch = palette == null ? null : palette.getSwatchForTarget(target);
            if (swatch == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(String.format("%06X", swatch.getRgb() & 0xFFFFFF));
            }
        });
    }

    public void extractPaletteColor(Bitmap bitmap, Target target, PaletteCallback callback) {
        extractColor(bitmap, target, callback);
    }

    public static boolean isGif(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return "image/gif".equals(options.outMimeType);
    }

    /**
     * Whether the picture can be used uncropped: readable, and its longer side at most MAX_ASPECT
     * times the shorter one.
     */
    public static boolean isSizeValid(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        return w > 0 && h > 0 && Math.max(w, h) <= Math.min(w, h) * MAX_ASPECT;
    }

    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) {
        return createBitmapFromView(view);
    }

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return toBytes(bitmap);
    }

    public static byte[] scaleToBytes(Bitmap bitmap, int width, int height, boolean filter) {
        return toBytes(Bitmap.createScaledBitmap(bitmap, width, height, filter));
    }

    public static boolean saveBitmapToFile(Context context, Bitmap bitmap, String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return FileUtils.writeFile(path, out.toByteArray());
    }

    /**
     * Adds the picture to the phone's album and says so.
     */
    public static void saveToAlbum(Context context, Bitmap bitmap) {
        boolean saved = insertIntoAlbum(context, bitmap);
        mainHandler.post(() -> ToastUtils.show(context, saved ? "已保存到相册" : "保存失败"));
    }

    private static boolean insertIntoAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (Exception e) {
            AppLog.error(TAG, "----->saveToAlbum error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Downloads the picture, writes text in its lower right corner and saves it to the album.
     */
    public static void saveImageWithWaterMark(final Context context, final String url, final String text) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                FutureTarget<Bitmap> future = Glide.with(appContext).asBitmap().load(url).submit();
                Bitmap bitmap;
                try {
                    Bitmap source = future.get();
                    bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
                } finally {
                    Glide.with(appContext).clear(future);
                }
                if (text != null) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.WHITE);
                    paint.setAlpha(200);
                    paint.setTextSize(bitmap.getWidth() / 25f);
                    paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
                    float margin = paint.getTextSize() / 2;
                    new Canvas(bitmap).drawText(text, bitmap.getWidth() - paint.measureText(text) - margin,
                            bitmap.getHeight() - margin, paint);
                }
                saveToAlbum(appContext, bitmap);
            } catch (Exception e) {
                AppLog.error(TAG, "----->saveImageWithWaterMark error: " + e.getMessage());
                mainHandler.post(() -> ToastUtils.show(appContext, "保存失败"));
            }
        }).start();
    }
}
