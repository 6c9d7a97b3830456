/*
 * Shows whether a phone number is bound to the account and offers to bind one or change it. The
 * service manager's bound flag is read on each resume to set the number text, status icon and
 * button label. The flag is read again on tap to pick which phone input page PageNavigator opens.
 */
package com.quarovo.student.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.PageNavigator;

public class BindPhoneInfoActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title) TextView mToolbarTitle;
    @BindView(R.id.bind_status_icon) ImageView mBindStatusIcon;
    @BindView(R.id.bind_phone_number) TextView mBindNumView;
    @BindView(R.id.action_bind_phone) Button mChangePhoneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_info);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. setupToolbar then relies on mToolbarTitle being filled.
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.bind_phone_title));
    }

    /**
     * The number line is formatted from the bind_phone_number resource with the phone as its
     * argument. The unbound branch shows a fixed prompt instead.
     */
    private void updateBindStatus() {
        if (App.getInstance().getServiceManager().isPhoneBound()) {
            String phone = App.getInstance().getServiceManager().getPhoneNumber();
            mBindNumView.setText(getString(R.string.bind_phone_number, phone));
            mBindStatusIcon.setImageResource(R.drawable.settings_phone_bg);
            mChangePhoneBtn.setText(R.string.bind_phone_change);
        } else {
            mBindNumView.setText(R.string.bind_phone_not_yet);
            mBindStatusIcon.setImageResource(R.drawable.settings_phone_bg_unbind);
            mChangePhoneBtn.setText(R.string.bind_phone_now);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up a number bound or changed on the page
        // opened from this one once the user comes back.
        updateBindStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow closes the screen, but the item is still passed to the base class
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.action_bind_phone})
    void onClick(View view) {
        if (view.getId() == R.id.action_bind_phone) {
            if (App.getInstance().getServiceManager().isPhoneBound()) {
                PageNavigator.getInstance().openPhoneInputForChange(mContext);
            } else {
                PageNavigator.getInstance().openPhoneInputForNewPhone(mContext);
            }
        }
    }
}
