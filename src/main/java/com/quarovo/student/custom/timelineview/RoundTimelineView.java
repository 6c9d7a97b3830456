/*
 * Draws the TimelineView indicator and internal marker as circles whose radius is the given size.
 * The internal bitmap is converted on first draw into a size-by-size rounded bitmap, cached in
 * internalBitmapCache and reused on later draws.
 */
package com.quarovo.student.custom.timelineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 *
 * 圆形时光轴
 */
public class RoundTimelineView extends TimelineView {

  public RoundTimelineView(Context context) {
    this(context, null);
  }

  public RoundTimelineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void drawIndicator(Canvas canvas, Paint mPaint, float x, float y, float size) {

    drawCircle(canvas, x, y, size, mPaint);
  }

  @Override protected void drawInternal(Canvas canvas, Paint mPaint, float x, float y, float size) {

    drawCircle(canvas, x, y, size, mPaint);
  }

  /**
   * The cache is built once; later calls reuse it whatever bitmapSize they pass.
   */
  @Override protected void drawBitmap(Canvas canvas, float left, float top, int bitmapSize) {

    if (internalBitmap != null) {
      if (null == internalBitmapCache) {
        internalBitmapCache = transform(internalBitmap, bitmapSize);
      }
      if (null != internalBitmapCache) {
        canvas.drawBitmap(internalBitmapCache, left, top, null);
      }
    }
  }

  private void drawCircle(Canvas canvas, float x, float y, float radius, Paint paint) {

    if (null != canvas) {
      canvas.drawCircle(x, y, radius, paint);
    }
  }

  private Bitmap transform(Bitmap bitmap, int size) {

    if (null != bitmap) {
      RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);//这里的resources是该view或activity的resources
      drawable.setCornerRadius(100);//转换为圆角 调整圆角 参数数值是像素值
      // Falls back to ARGB_8888 when the source reports no config, because getConfig can return
      // null.
      Bitmap output = Bitmap.createBitmap(size, size, null != bitmap.getConfig() ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      drawable.setAntiAlias(true);
      drawable.setBounds(0, 0, size, size);
      drawable.draw(canvas);

      // createBitmap always returns a new bitmap here, so the source is recycled, and after the
      // first conversion only the cached copy can be drawn.
      if (bitmap != output) {
        // 释放资源
        bitmap.recycle();
      }

      return output;
    }

    return null;
  }

}
