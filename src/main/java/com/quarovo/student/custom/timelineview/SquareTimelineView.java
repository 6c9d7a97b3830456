/*
 * Square variant of TimelineView: the indicator and internal marker are drawn as squares centred
 * on (x, y) with size as half the side. The internal bitmap is scaled once to bitmapSize square
 * and cached for later draws.
 */
package com.quarovo.student.custom.timelineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 *
 * 方形时光轴
 */
public class SquareTimelineView extends TimelineView {

  /**
   * Reused for every square so drawing allocates nothing; it is created in init, which the
   * three-argument constructor calls and the other two constructors reach through chaining.
   */
  private RectF rectF;

  public SquareTimelineView(Context context) {
    this(context, null);
  }

  public SquareTimelineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SquareTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    rectF = new RectF();
  }

  @Override public void drawIndicator(Canvas canvas, Paint mPaint, float x, float y, float size) {

    drawSquare(canvas, x, y, size, mPaint);
  }

  @Override protected void drawInternal(Canvas canvas, Paint mPaint, float x, float y, float size) {

    drawSquare(canvas, x, y, size, mPaint);
  }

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

  /**
   * Example: x=50, y=50, halfLength=10 gives the rect 40,40 to 60,60, a square with side 20.
   */
  private void drawSquare(Canvas canvas, float x, float y, float halfLength, Paint paint) {

    if (null != canvas) {
      rectF.left = x - halfLength;
      rectF.top = y - halfLength;
      rectF.right = x + halfLength;
      rectF.bottom = y + halfLength;
      canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
    }
  }

  /**
   * Scales without filtering. createScaledBitmap returns the source itself when it already has the
   * requested size, which is why the source is recycled only when a new bitmap came back.
   */
  private Bitmap transform(Bitmap bitmap, int size) {

    if (null != bitmap) {
      Bitmap output = Bitmap.createScaledBitmap(bitmap, size, size, false);
      if (bitmap != output) {
        // 释放资源
        bitmap.recycle();
      }
      return output;
    }

    return null;
  }
}
