// Stand-in for the DropDownMenu library (not served): a row of tabs over the content; a tab opens
// its popup view above the content, behind which a dim mask closes the menu when tapped.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popupContainer;
    private int currentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setOnClickListener(v -> closeMenu());
        popupContainer = new FrameLayout(context);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabBar.removeAllViews();
        container.removeAllViews();
        popupContainer.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            final int index = i;
            tab.setOnClickListener(v -> switchMenu(index));
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(contentView, 0);
        container.addView(mask);
        container.addView(popupContainer);
        closeMenu();
    }

    private void switchMenu(int index) {
        if (index == currentTab) {
            closeMenu();
            return;
        }
        currentTab = index;
        for (int i = 0; i < popupContainer.getChildCount(); i++) {
            popupContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? Color.RED : Color.DKGRAY);
        }
        mask.setVisibility(VISIBLE);
        popupContainer.setVisibility(VISIBLE);
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        if (currentTab != -1) {
            ((TextView) tabBar.getChildAt(currentTab)).setText(text);
        }
    }

    public void closeMenu() {
        currentTab = -1;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(Color.DKGRAY);
        }
        mask.setVisibility(GONE);
        popupContainer.setVisibility(GONE);
    }
}
