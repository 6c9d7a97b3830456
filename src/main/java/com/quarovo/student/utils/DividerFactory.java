/*
 * Builds HorizontalDividerItemDecoration instances from app resources in three styles: a gray
 * divider, a transparent spacer of a pixel size the caller gives, and a thin line with optional
 * side margins. Each method sets color and size on a fresh Builder and passes shouldDrawLastItem
 * to build. The shorter overloads fill in false for the flags they leave out.
 */
package com.quarovo.student.utils;

import android.content.Context;

import com.quarovo.student.R;
import com.quarovo.student.custom.divider.HorizontalDividerItemDecoration;

/**
 * 分割线工厂类
 *
 */
public class DividerFactory {

    public static HorizontalDividerItemDecoration createDefaultDivider(Context context) {
        // The default is the gray style with no divider after the last item.
        return createGrayDivider(context, false);
    }

    public static HorizontalDividerItemDecoration createSizedDivider(Context context, int size,
                                                                     boolean shouldDrawLastItem) {
        HorizontalDividerItemDecoration.Builder builder =
                new HorizontalDividerItemDecoration.Builder(context);
        // A transparent color leaves only the gap of size pixels, spacing items apart without a
        // visible line.
        builder.color(context.getResources().getColor(R.color.transparent));
        builder.size(size);
        return builder.build(shouldDrawLastItem);
    }

    public static HorizontalDividerItemDecoration createGrayDivider(Context context,
                                                                    boolean shouldDrawLastItem) {
        HorizontalDividerItemDecoration.Builder builder =
                new HorizontalDividerItemDecoration.Builder(context);
        builder.color(context.getResources().getColor(R.color.base_gray_bg_color));
        builder.size(context.getResources().getDimensionPixelSize(
                R.dimen.common_item_divider_height));
        return builder.build(shouldDrawLastItem);
    }

    public static HorizontalDividerItemDecoration createLineDivider(Context context) {
        return createLineDivider(context, false);
    }

    public static HorizontalDividerItemDecoration createLineDivider(Context context,
                                                                    boolean shouldDrawLastItem) {
        // Chains to the three-argument form with margin off.
        return createLineDivider(context, shouldDrawLastItem, false);
    }

    public static HorizontalDividerItemDecoration createLineDivider(Context context,
                                                      boolean shouldDrawLastItem, boolean margin) {
        final int size = context.getResources().getDimensionPixelSize(R.dimen.line_divider_height);
        HorizontalDividerItemDecoration.Builder builder =
                new HorizontalDividerItemDecoration.Builder(context);
        builder.color(context.getResources().getColor(R.color.divider_line_color));
        // When margin is true, the same activity_horizontal_margin value is passed as both margin
        // arguments.
        if (margin) {
            final int activityHorizontalMargin = context.getResources().getDimensionPixelSize(
                    R.dimen.activity_horizontal_margin);
            builder.margin(activityHorizontalMargin, activityHorizontalMargin);
        }
        builder.size(size);
        return builder.build(shouldDrawLastItem);
    }

}
