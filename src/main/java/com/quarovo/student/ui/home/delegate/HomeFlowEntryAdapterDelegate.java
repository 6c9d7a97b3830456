/*
 * Builds a home-screen block of seven tappable text entries laid out in a FlexboxLayout, offered
 * as a list-adapter delegate for items that are EmptyHeaderInfo instances. The constructor
 * converts the spacing values from dp to pixels once; each new view holder then clears the
 * inflated flexbox and adds one TextView per index 0 to 6, tagging it with that index. A single
 * shared click listener reads the tag back and opens the matching page through PageNavigator, so
 * the order of labels in the holder must stay in step with the order of cases in the listener.
 */
package com.quarovo.student.ui.home.delegate;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.quarovo.student.R;
import com.quarovo.student.base.TypedAdapterDelegate;
import com.quarovo.student.model.temp.EmptyHeaderInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.MetricUtils;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.QrCodeRouter;

import java.util.List;

public class HomeFlowEntryAdapterDelegate extends TypedAdapterDelegate {

    private Context context;
    private int marginHorizontal;
    private int marginVertical;
    private int paddingVertical;
    private int paddingHorizontal;

    /**
     * Shared by all seven entries; it switches on the Integer tag set in FlowEntryViewHolder. A
     * tag outside 0 to 6 matches no case, so the click does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int tag = (Integer) view.getTag();
            switch (tag) {

                case 0:
                    PageNavigator.getInstance().openWorksRank(context);
                    break;

                case 1:
                    PageNavigator.getInstance().openWebPage(context, null, "http://dic.site.example",
                            "http://files.site.example/apk_product/app-icon.jpg");
                    break;

                case 2:
                    PageNavigator.getInstance().openWordHome(context);
                    break;

                case 3:
                    // The URL is resolved on every tap rather than once, so it follows whatever
                    // QrCodeRouter returns for the current context at that moment.
                    String url = QrCodeRouter.getEntryUrl(context);
                    AppLog.info("----->xs url: " + url);
                    PageNavigator.getInstance().openWebPage(context, null, url,
                            "http://files.site.example/apk_product/app-icon.jpg");
                    break;

                case 4:
                    PageNavigator.getInstance().openMountHome(context);
                    break;

                case 5:
                    PageNavigator.getInstance().openNewsDetail(context, "941");
                    break;

                case 6:
                    PageNavigator.getInstance().openNewsDetail(context, "1239");
                    break;
            }
        }
    };

    /**
     * Pixel sizes are computed here, before any holder exists, because FlowEntryViewHolder reads
     * these fields while it builds its entries.
     */
    public HomeFlowEntryAdapterDelegate(Context context) {
        this.context = context;
        MetricUtils metricUtils = new MetricUtils(this.context);
        marginHorizontal = metricUtils.dpToPx(5f);
        marginVertical = metricUtils.dpToPx(15f);
        paddingVertical = metricUtils.dpToPx(6f);
        paddingHorizontal = metricUtils.dpToPx(14f);
    }

    @Override
    protected boolean isForItem(Object item, List items, int position) {
        // Casts the item and defers the decision to matchesStoreItem, which accepts only
        // EmptyHeaderInfo instances; subclasses can override that hook to change the match.
        return matchesStoreItem((GoodsOrderItem) item, items, position);
    }

    protected boolean matchesStoreItem(GoodsOrderItem goodsOrderItem, List<GoodsOrderItem> items, int position){
        return goodsOrderItem instanceof EmptyHeaderInfo;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    protected FlowEntryViewHolder inflateViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself; the layout's root
        // must be a FlexboxLayout, because the holder casts it to one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_flow_entry_block, parent, false);
        return new FlowEntryViewHolder(view);
    }

    @Override
    protected void onBindItem(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        bindEntry((EmptyHeaderInfo) item, (FlowEntryViewHolder)viewHolder, payloads);
    }

    protected void bindEntry(EmptyHeaderInfo emptyHeaderInfo, FlowEntryViewHolder viewHolder, List<Object> payloads) {

    }

    /**
     * Non-static inner class, so it can reach the delegate's context, spacing fields and shared
     * click listener.
     */
    class FlowEntryViewHolder extends RecyclerView.ViewHolder {

        FlowEntryViewHolder(View parent) {
            super(parent);
            FlexboxLayout flexboxLayout = (FlexboxLayout) parent;
            // Clears any children declared in the layout, so the block holds exactly the seven
            // entries added below.
            flexboxLayout.removeAllViews();
            for (int i = 0; i < 7; i++) {
                int textId;
                switch (i) {

                    case 0:
                        textId = R.string.works_rank_title;
                        break;

                    case 1:
                        textId = R.string.home_entry_dic;
                        break;

                    case 2:
                        textId = R.string.home_entry_word;
                        break;

                    case 3:
                        textId = R.string.home_entry_base;
                        break;

                    case 4:
                        textId = R.string.home_entry_mount;
                        break;

                    case 5:
                        textId = R.string.home_entry_shulun;
                        break;

                    case 6:
                        textId = R.string.home_entry_hualun;
                        break;

                    default:
                        // Unreachable while the loop bound is 7; it guards the label table if the
                        // bound is raised without adding a case.
                        throw new IllegalArgumentException("unknown count: "+ i);
                }

                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.text_color_gray_dark));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_normal));
                textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                textView.setText(textId);
                textView.setBackgroundResource(R.drawable.black_btn_bg_selector);
                // This tag is the value the click listener switches on, so label i opens
                // destination i.
                textView.setTag(Integer.valueOf(i));
                textView.setOnClickListener(clickListener);

                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only the last entry also gets a bottom margin: with a 15 dp vertical margin,
                // every entry has 15 dp above it and the seventh also has 15 dp below, leaving
                // space under the block.
                if (i == 6) {
                    layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
                } else {
                    layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, 0);
                }

                flexboxLayout.addView(textView, layoutParams);
            }
        }
    }
}
