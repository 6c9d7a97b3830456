/*
 * Shows a sequence of image hints on a dimmed overlay covering the whole window, each with a
 * button that advances to the next hint. The constructor builds the overlay and adds it to the
 * activity's decor view at once, addStep queues steps, and start shows the first step. Each button
 * tap shows the next step; after the last one the overlay is hidden. Step boxes are scaled from a
 * 750 by 1334 reference space to the screen.
 */
package com.quarovo.student.guide;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarovo.student.App;
import com.quarovo.student.R;

import java.util.ArrayList;

public class TourGuide {

    private FrameLayout overlay;
    private ImageView stepImage;
    private Button nextButton;

    private int buttonWidth;
    private int buttonHeight;
    private int buttonDistance;

    private ArrayList<GuideStep> steps;
    private int stepIndex;

    public TourGuide(Activity activity) {
        // A null or finishing activity leaves overlay null, and start then returns without showing
        // anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final int alpha = 180;
        buttonDistance = activity.getResources().getDimensionPixelSize(R.dimen.tour_guide_button_distance);
        buttonWidth = activity.getResources().getDimensionPixelSize(R.dimen.tour_guide_button_width);
        buttonHeight = activity.getResources().getDimensionPixelSize(R.dimen.tour_guide_button_height);

        overlay = new FrameLayout(activity);
        // Alpha 180 of 255 gives a translucent black backdrop. Being clickable, the overlay
        // consumes taps so the views below do not get them.
        overlay.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        overlay.setClickable(true);

        stepImage = new ImageView(activity);
        overlay.addView(stepImage);

        nextButton = new Button(activity);
        nextButton.setBackgroundColor(Color.TRANSPARENT);
        nextButton.setBackgroundResource(R.drawable.round_oval_white_btn_selector);
        nextButton.setText("我知道了");
        nextButton.setTextColor(activity.getResources().getColor(R.color.base_white));
        nextButton.setOnClickListener(clickListener);
        overlay.addView(nextButton, new FrameLayout.LayoutParams(buttonWidth, buttonHeight));

        // The decor view is cast to FrameLayout, and the overlay is added at full size above the
        // activity content.
        FrameLayout rootGroup = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootGroup.addView(overlay, params);
    }

    public void addStep(GuideStep step) {
        if (step == null) {
            return;
        }
        if (steps == null) {
            steps = new ArrayList<>();
        }
        steps.add(step);
    }

    private FrameLayout.LayoutParams createLayoutParams(int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(x, y, 0, 0);
        return params;
    }

    public void start() {
        if (overlay == null) {
            return;
        }
        // Starting at -1 makes showStep's pre-increment land on step 0.
        stepIndex = -1;
        showStep();
    }

    private void showStep() {
        // The overlay is hidden when no steps exist or the last step has been shown. With 2 steps:
        // start shows step 0, the first tap shows step 1, and the second tap finds index 1 >= 1
        // and hides the overlay.
        if (steps == null || stepIndex >= steps.size() - 1) {
            overlay.setVisibility(View.GONE);
            return;
        }

        ++stepIndex;
        GuideStep step = steps.get(stepIndex);
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;
        final int screenHeight = metrics.heightPixels;
        final int imageRealWidth = 750;
        final int imageRealHeight = 1334;
        float xScale = screenWidth * 1.0f / imageRealWidth;
        float yScale = screenHeight * 1.0f / imageRealHeight;

        // The compound assignments truncate to int and write the scaled values back into the
        // GuideStep. Height is scaled by xScale like width, so the image keeps its aspect ratio.
        // Example: on a 1080-pixel-wide screen xScale is 1.44, so x 100 becomes 144.
        step.x *= xScale;
        step.y *= yScale;
        step.width *= xScale;
        step.height *= xScale;
        int buttonX = step.x + step.width / 2 - buttonWidth / 2;
        int buttonY;
        // Anchor 1 measures y from the bottom edge: the image top becomes screenHeight - y -
        // height, and the button sits buttonDistance above the image. Any other anchor places the
        // button buttonDistance below the image.
        if (step.anchor == 1) {
            buttonY = screenHeight - step.y - step.height - buttonDistance - buttonHeight;
            step.y = screenHeight - step.y - step.height;
        } else {
            buttonY = step.y + step.height + buttonDistance;
        }

        stepImage.setImageResource(step.imageRes);
        stepImage.setLayoutParams(createLayoutParams(step.x, step.y, step.width, step.height));

        // The params the button was added with are reused; only the margins change.
        FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) nextButton.getLayoutParams();
        buttonParams.setMargins(buttonX, buttonY, 0, 0);
        nextButton.setLayoutParams(buttonParams);
    }

    private void onNextClick(View v) {
        showStep();
    }

    private View.OnClickListener clickListener = view -> onNextClick(view);
}
