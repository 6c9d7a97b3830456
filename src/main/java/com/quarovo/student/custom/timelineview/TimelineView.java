package com.quarovo.student.custom.timelineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时光轴：竖线加节点标记，节点形状由子类绘制
 */
public abstract class TimelineView extends View {

    /** 起点：只有下方的线 */
    public static final int TYPE_START = 0;
    /** 中间点：上下都有线 */
    public static final int TYPE_MIDDLE = 1;
    /** 终点：只有上方的线 */
    public static final int TYPE_END = 3;
    /** 只有一个点：没有线 */
    public static final int TYPE_SINGLE = 4;

    /** 节点垂直居中 */
    public static final int ALIGN_CENTER = 0;
    /** 节点靠上 */
    public static final int ALIGN_TOP = 1;

    /** Drawn inside the marker when set; the subclass shapes it once into internalBitmapCache. */
    protected Bitmap internalBitmap;
    protected Bitmap internalBitmapCache;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInternalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorSize;
    private int mTimelineType = TYPE_MIDDLE;
    private int mAlignment = ALIGN_CENTER;

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorSize = 5 * density;
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(density);
        mIndicatorPaint.setColor(Color.GRAY);
        mInternalPaint.setColor(Color.WHITE);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint, float x, float y, float size);

    protected abstract void drawInternal(Canvas canvas, Paint paint, float x, float y, float size);

    protected abstract void drawBitmap(Canvas canvas, float left, float top, int bitmapSize);

    public void setTimelineType(int timelineType) {
        mTimelineType = timelineType;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setTimelineAlignment(int alignment) {
        mAlignment = alignment;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = mAlignment == ALIGN_TOP ? getPaddingTop() + mIndicatorSize : getHeight() / 2f;
        if (mTimelineType != TYPE_START && mTimelineType != TYPE_SINGLE) {
            canvas.drawLine(x, 0, x, y - mIndicatorSize, mLinePaint);
        }
        if (mTimelineType != TYPE_END && mTimelineType != TYPE_SINGLE) {
            canvas.drawLine(x, y + mIndicatorSize, x, getHeight(), mLinePaint);
        }
        drawIndicator(canvas, mIndicatorPaint, x, y, mIndicatorSize);
        if (internalBitmap != null) {
            drawBitmap(canvas, x - mIndicatorSize / 2, y - mIndicatorSize / 2, (int) mIndicatorSize);
        } else {
            drawInternal(canvas, mInternalPaint, x, y, mIndicatorSize / 2);
        }
    }
}
