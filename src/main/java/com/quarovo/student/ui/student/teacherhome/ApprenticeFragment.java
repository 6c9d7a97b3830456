/*
 * Builds a tabbed screen whose extras depend on the logged-in user's role. After binding,
 * setupContent shows the floating post menu only for role 2. For that role it also plays a
 * click-through tour on the guide anchor while the stored guide flag is unset. It then attaches a
 * pager adapter, links the tabs to it and switches the tab labels to a bundled font. The three
 * menu items open destinations through Navigator, and the second and third also start a 500 ms
 * main-thread timer. The lifecycle and tab-visibility callbacks only log.
 */
package com.quarovo.student.ui.student.teacherhome;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.common.custom.floatingactionbutton.FloatingActionMenu;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;
import com.quarovo.student.base.TabVisibilityListener;
import com.quarovo.student.custom.guide.Overlay;
import com.quarovo.student.custom.guide.Pointer;
import com.quarovo.student.custom.guide.ToolTip;
import com.quarovo.student.custom.guide.TourGuide;
import com.quarovo.student.utils.ClientIdPrefs;
import com.quarovo.student.utils.Navigator;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 师门Fragment
 * 
 */
public class ApprenticeFragment extends BaseFragment implements TabVisibilityListener {

	@Bind(R.id.tabs)
	TabLayout mTabLayout;
	@Bind(R.id.container)
	ViewPager mViewPager;
	@Bind(R.id.location_2)
	View mGuideLocationBtn;

	@Bind(R.id.menu_post)
	FloatingActionMenu mMenuPost;

	// 向导教程
	public TourGuide tourGuide;

	/**
	 * Read once in setupContent; 2 is the only value that gets the post menu and the guide.
	 */
	private int userRole; // 当前登录的用户角色
	/**
	 * A copy of the stored flag taken in setupContent; it is not updated after markGuideShown.
	 */
	private boolean guideShown; // 是否显示指导图

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_apprentice, container, false);
		// Views must be bound before setupContent, which uses every bound field.
		ButterKnife.bind(this, contentView);
		setupContent();

		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void setupContent() {
		// 获取当前用户的角色
		userRole = App.getInstance().getUser().getRole();
		// 根据用户角色，已经添加按钮
		if (2 == userRole) {
			mMenuPost.setVisibility(View.VISIBLE);
			// 设置监听器
			mMenuPost.setClosedOnTouchOutside(true);
			mMenuPost.setOnMenuButtonClickListener(new MenuButtonClickListener(this));
			mMenuPost.showMenuButton(true);

			// 获取参数
			guideShown = ClientIdPrefs.getInstance(mContext).isGuideShown();
			if (!guideShown) {
				mGuideLocationBtn.setVisibility(View.VISIBLE);
				Pointer pointer = new Pointer();
				pointer.setColor(getResources().getColor(R.color.white_dcdcdc));
				pointer.setGravity(Gravity.CENTER);

				Overlay overlay = new Overlay();
				overlay.setBackgroundColor(getResources().getColor(R.color.black_a8font333));

				ToolTip toolTip = new ToolTip();
				toolTip.setDescription(getString(R.string.add_redbag_guide_label));
				toolTip.setBackgroundColor(getResources().getColor(R.color.color_wenzizhuimin));
				toolTip.setTextColor(getResources().getColor(R.color.black_333));
				toolTip.setGravity(Gravity.LEFT | Gravity.TOP);
				toolTip.setShadow(true);

				// playOn anchors the pointer, tooltip and dimming overlay to mGuideLocationBtn,
				// which was made visible just above.
				tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
						.setPointer(pointer).setToolTip(toolTip).setOverlay(overlay)
						.playOn(mGuideLocationBtn);

				// Marked as soon as the tour starts, not when it is finished, so leaving mid-tour
				// still counts as shown.
				ClientIdPrefs.getInstance(mContext).markGuideShown();
			}
		} else {
			// Other roles get both views GONE, so their space collapses and tourGuide keeps its
			// default null.
			mMenuPost.setVisibility(View.GONE);
			mGuideLocationBtn.setVisibility(View.GONE);
		}

		// 创建一个适配器
		ApprenticePagerAdapter adapter = new ApprenticePagerAdapter(this,
				getChildFragmentManager());
		// 设置适配器
		mViewPager.setAdapter(adapter);

		final TabLayout tabLayout = mTabLayout;
		// 设置一键布局
		tabLayout.setupWithViewPager(mViewPager);

		// Must follow setupWithViewPager, because that call creates the tab views from the
		// adapter's pages.
		applyTabTypeface();
	}

	// 设置Tab标签上文字字体
	private void applyTabTypeface() {
		// The typeface is loaded from assets again on every call.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/hanyidasongjian.ttf");
		// Relies on the TabLayout's first child being the strip with one ViewGroup per tab; only
		// TextViews directly inside a tab get the font, nested ones do not.
		ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
		int tabsCount = vg.getChildCount();
		for (int j = 0; j < tabsCount; j++) {
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();
			for (int i = 0; i < tabChildsCount; i++) {
				View tabViewChild = vgTab.getChildAt(i);
				if (tabViewChild instanceof TextView) {
					((TextView) tabViewChild).setTypeface(tf);
				}
			}
		}
	}

	// 在主线程延迟500毫秒后执行动作
	private void navigateAfterDelay() {
		// Emits once after 500 ms on the main thread to DelayedClickAction; the subscription is
		// not kept, so nothing here can cancel it.
		Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.subscribe(new DelayedClickAction(this));
	}

	/**
	 * ********************************* 点击事件 ***********************************************
	 */

	@OnClick({ R.id.menu_first, R.id.menu_second, R.id.menu_third })
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.menu_first:
				Navigator.getInstance().openMenuFirst(mContext);
				break;
			case R.id.menu_second:
				// The timer is only started here; the navigator call below runs at once, not after
				// the delay.
				navigateAfterDelay();
				Navigator.getInstance().openMenuSecond(mContext);
				break;
			case R.id.menu_third:
				navigateAfterDelay();
				Navigator.getInstance().openMenuThird(mContext);
				break;
		}
	}

	/**
	 * ******************************************************************* Life Line
	 * 周期 *****************************************************************
	 */
	@Override
	public void onDestroy() {
		// Clears the four bound fields before the superclass teardown.
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.debug(TAG, "----->onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.debug(TAG, "----->onPause");
	}

	// 处理Tab显示
	@Override
	public void onTabShow() {
		LogUtils.debug(TAG, "----->onTabShow");
	}

	// 处理Tab隐藏时
	@Override
	public void onTabHide() {
		LogUtils.debug(TAG, "----->onTabHide");
	}
}
