// Stand-in for the ExpandableTextView library (not served): a text that collapses to a number of
// lines, with a toggle below it when the text is longer.
package me.chensir.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private final TextView contentView;
    private final TextView toggleView;
    private int maxCollapsedLines = 8;
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(v -> {
            collapsed = !collapsed;
            requestLayout();
        });
        addView(contentView);
        addView(toggleView);
    }

    public TextView getContentTextView() {
        return contentView;
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        requestLayout();
    }

    public void setText(CharSequence text, boolean collapsed) {
        this.collapsed = collapsed;
        contentView.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the full text first; only a text longer than the limit gets the toggle.
        contentView.setMaxLines(Integer.MAX_VALUE);
        toggleView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        toggleView.setVisibility(View.VISIBLE);
        toggleView.setText(collapsed ? "全文" : "收起");
        if (collapsed) {
            contentView.setMaxLines(maxCollapsedLines);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
