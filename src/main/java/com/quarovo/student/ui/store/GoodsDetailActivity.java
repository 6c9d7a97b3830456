/*
 * Shows one store item: on first layout it fetches the item's details, seller, FAQs and
 * recommended items, then fills a scrolling header and a two-column grid of recommendations from
 * that response. The header built in createHeaderView holds the banner, price and freight lines,
 * seller row, key-value fields, detail pictures and FAQ list, and refreshUi rebinds all of them
 * from the fields set by the last successful response. The add-to-cart and buy buttons open a spec
 * dialog built from that response. Its confirm callback either opens the pre-order page or sends
 * an add-to-cart request, chosen by the buyNow flag set on click. Pull-to-refresh repeats the same
 * request.
 */
package com.quarovo.student.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.common.banner.BannerAutoScroller;
import com.quarovo.student.common.base.ItemClickListener;
import com.quarovo.student.custom.MySwipeRefreshLayout;
import com.quarovo.student.custom.ViewPagerStateView;
import com.quarovo.student.custom.divider.GridDividerDecoration;
import com.quarovo.student.custom.divider.LineDividerDecoration;
import com.quarovo.student.model.CommonStoreItemInfo;
import com.quarovo.student.model.FaqInfo;
import com.quarovo.student.model.GoodsDetailInfo;
import com.quarovo.student.model.KeyValue;
import com.quarovo.student.model.SellerInfo;
import com.quarovo.student.model.SingleGoodsSpec;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.GoodsDetailParams;
import com.quarovo.student.network.gsonbean.params.ShoppingCartAddParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.gsonbean.result.GoodsDetailResult;
import com.quarovo.student.ui.store.adapter.CommonGoodsAdapter;
import com.quarovo.student.ui.store.adapter.ImageBannerAdapter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.ToastUtils;

import java.util.ArrayList;

import org.wordpress.android.util.DisplayUtils;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {
	@BindView(R.id.back_btn) ImageView mBackBtn;
	@BindView(R.id.cart_btn) ImageView mCartBtn;
	@BindView(R.id.btn_add_to_cart) TextView mAddToCartTv;
	@BindView(R.id.btn_buy_now) TextView mBuyTv;
	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh) MySwipeRefreshLayout mSwipeRefreshLayout;

	private String goodsId;
	private String groupId;
	/**
	 * Set by the add-to-cart and buy-now click handlers just before the spec dialog is shown, and
	 * read by specListener when the dialog confirms.
	 */
	private boolean buyNow; //true:立即购买   false:添加到购物车
	private GoodsDetailInfo goodsDetail;
	private SellerInfo sellerInfo;
	private ArrayList<FaqInfo> faqList = new ArrayList<>();
	private ArrayList<CommonStoreItemInfo> recommendList = new ArrayList<>();
	private CommonGoodsAdapter goodsAdapter;
	/**
	 * Null until the first successful detail response, then replaced by a new dialog on each later
	 * one; while null, the add-to-cart and buy clicks show nothing.
	 */
	private GoodsSpecDialog specDialog;
	private int screenWidth;
	/**
	 * Screen width minus the gap on each side; detail picture heights are scaled from this width.
	 */
	private int bannerWidth;

	private BannerAutoScroller<String> bannerController; //轮播控制器
	private ImageBannerAdapter bannerAdapter;
	private ViewPager bannerPager;
	private ViewPagerStateView bannerIndicator; //指示器
	/**
	 * Starts as the empty list given to the banner adapter, then points at the response's picture
	 * list after bindGoodsInfo, so banner clicks open the current list.
	 */
	private ArrayList<String> bannerUrls = new ArrayList<>(); //banner图

	private TextView titleTv; //标题
	private TextView subTitleTv; //副标题
	private TextView priceTv; //现价
	private TextView initialPriceTv; //原价
	private TextView freightTv; //运费
	private TextView sellerNameTv;
	private ImageView portraitIv;
	private Button sellerStoreBtn; //进店逛逛
	private LinearLayout fieldsContainer; //商品描述
	/**
	 * Replaced by the response's detail picture list in refreshUi; onPicClick indexes into it with
	 * the clicked view's tag.
	 */
	private ArrayList<String> detailPicUrls = new ArrayList<>(); //商品详情图
	private LinearLayout picDetailContainer;
	private LinearLayout faqContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView(R.layout.activity_goods_detail);
		ButterKnife.bind(this);
		initViews();
	}

	/**
	 * Runs when the spec dialog confirms a spec and count; buy-now opens the pre-order page with
	 * them, and add-to-cart sends them to the server instead.
	 */
	private GoodsSpecDialog.OnSpecConfirmListener specListener = new GoodsSpecDialog.OnSpecConfirmListener() {
		@Override
		public void onConfirm(String specId, int count) {
			AppLog.info(TAG, "----->onConfirmSelect specId: " + specId + ", count: " + count);
			if (buyNow) {
				PageNavigator.getInstance().openPreOrder(mContext, goodsId, specId, count);
			} else {
				addToCart(specId, count);
			}
		}
	};

	private void initViews() {
		screenWidth = App.getInstance().getSessionHolder().getScreenWidth();
		// Example: on a 1080 px wide screen where 10dp is 30 px, bannerWidth is 1080 - 60 = 1020.
		int gap = DisplayUtils.dpToPx(mContext, 10);
		bannerWidth = screenWidth - 2 * gap;

		Intent intent = getIntent();
		if (intent != null) {
			goodsId = intent.getStringExtra("goods_id");
			groupId = intent.getStringExtra("group_id");
		}
		// Without a goods id no request can be made, so the screen finishes without further setup.
		if (TextUtils.isEmpty(goodsId)) {
			AppLog.error(TAG, "----->mGoodsId error");
			finish();
			return;
		}

		// The same gap is used as the list's bottom padding and is passed into the grid divider's
		// spacing.
		mRecyclerView.setPadding(0, 0, 0, gap);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

		GridDividerDecoration.GapInfo gapInfo = new GridDividerDecoration.GapInfo(gap, gap, gap, 0, gap, 0);
		mRecyclerView.addItemDecoration(new GridDividerDecoration(2, gapInfo));

		mRecyclerView.addItemDecoration(new LineDividerDecoration(2, true));
		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
		// The header is created here, before the adapter is set, so every header view field is
		// assigned before any bind method can run.
		goodsAdapter = new CommonGoodsAdapter(mContext, recommendList, createHeaderView(), null); //不要footerView
		mRecyclerView.setAdapter(goodsAdapter);

		// The listener removes itself on the first layout pass, so this path requests the details
		// only once; later loads come from pull-to-refresh.
		mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				//获取到宽高之后再获取数据
				mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				requestGoodsDetail();
			}
		});
	}

	/**
	 * Inflates the header with attachToRoot false, because the caller hands it to the adapter, and
	 * keeps its child views in fields for the bind methods.
	 */
	private View createHeaderView() {
		View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_goods_detail, mRecyclerView, false);
		bannerPager = headerView.findViewById(R.id.banner_vp);
		bannerIndicator = headerView.findViewById(R.id.banner_indicate);
		titleTv = headerView.findViewById(R.id.title);
		subTitleTv = headerView.findViewById(R.id.sub_title);
		priceTv = headerView.findViewById(R.id.price);
		initialPriceTv = headerView.findViewById(R.id.initial_price);
		freightTv = headerView.findViewById(R.id.freight);
		// initBanner uses bannerPager and bannerIndicator, so it runs only after those two
		// lookups.
		initBanner();

		sellerNameTv = headerView.findViewById(R.id.seller_name);
		portraitIv = headerView.findViewById(R.id.portrait);
		sellerStoreBtn = headerView.findViewById(R.id.seller_store_btn);
		fieldsContainer = headerView.findViewById(R.id.fields_detail_container);
		picDetailContainer = headerView.findViewById(R.id.pic_detail_container);
		faqContainer = headerView.findViewById(R.id.faq_container);
		return headerView;
	}

	private void bindGoodsInfo() {
		if (goodsDetail != null) {
			titleTv.setText(goodsDetail.title);
			subTitleTv.setText(goodsDetail.subTitle);
			priceTv.setText(getString(R.string.price_format, PriceFormatter.format(goodsDetail.curPrice)));
			// The original price shows only when it is higher than the current price. For example,
			// 80 against 100 shows both prices, while 100 against 100 hides the original.
			if (goodsDetail.curPrice < goodsDetail.initialPrice) {
				initialPriceTv.setVisibility(View.VISIBLE);
				initialPriceTv.setText(getString(R.string.price_format, PriceFormatter.format(goodsDetail.initialPrice)));
			} else {
				initialPriceTv.setVisibility(View.GONE);
			}

			// The banner field switches to the response list so that bannerClickListener and the
			// scroller see the same pictures.
			bannerUrls = goodsDetail.picList;
			bannerController.reloadData(bannerUrls);
		}
	}

	private void bindSellerInfo() {
		if (sellerInfo != null) {
			// Zero or a negative amount selects the seller-pays text; any positive amount is
			// formatted into freight_format.
			if (sellerInfo.expressFreePrice <= 0) {
				freightTv.setText(R.string.seller_pay_freight);
			} else {
				freightTv.setText(getString(R.string.freight_format, PriceFormatter.format(sellerInfo.expressFreePrice)));
			}
			sellerNameTv.setText(sellerInfo.sellerName);
			ImageLoader2.Companion.getInstance().loadImage(mContext, sellerInfo.sellerPortrait, portraitIv);
			// The store button gets its listener only here, after the seller null check, so before
			// a response it has none.
			sellerStoreBtn.setOnClickListener(view -> onSellerStoreClick());
		}
	}

	private void onSellerStoreClick() {
		PageNavigator.getInstance().openSellerGoodsGroup(mContext, sellerInfo.sellerName, sellerInfo.sellerId);
	}

	/**
	 * 动态填充key-value键值对
	 */
	private void bindDetailFields() {
		if (goodsDetail != null) {
			// Clearing first keeps a refresh from appending a second set of rows; a null field
			// list leaves the container empty.
			fieldsContainer.removeAllViews();
			ArrayList<KeyValue> fieldsList = goodsDetail.detailFieldsList;
			if (fieldsList != null) {
				for (int i=0; i<fieldsList.size(); i++) {
					KeyValue kv = fieldsList.get(i);
					View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_fields, fieldsContainer, false);
					TextView keyTv = view.findViewById(R.id.fields_key);
					TextView valueTv = view.findViewById(R.id.fields_value);
					keyTv.setText(kv.key);
					valueTv.setText(kv.value);
					fieldsContainer.addView(view);
				}
			}
		}
	}

	/**
	 * Builds one ImageView per detail picture URL and tags each with its index, so onPicClick can
	 * open the viewer at that picture.
	 */
	private void bindDetailPics() {
		picDetailContainer.removeAllViews();
		if (detailPicUrls != null) {
			for (int i=0; i<detailPicUrls.size(); i++) {
				ImageView pic = new ImageView(this);
				pic.setTag(i);
				pic.setOnClickListener(picClickListener);
				String url = detailPicUrls.get(i);
				float ratio = AppUtils.getImageRatio(url); //宽高比
				// The height is bannerWidth times the ratio from the URL, and the width fills the
				// container. For example, 1020 px with a ratio of 1.5 gives 1530 px.
				int height = (int)(bannerWidth * ratio);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
				// Loads a thumbnail URL derived from the full one, while the click handler passes
				// the full URL list to the viewer.
				final String thumbUrl = AppUtils.getThumbUrl(url);
				ImageLoader2.Companion.getInstance().loadDetailImage(this, thumbUrl, pic);
				picDetailContainer.addView(pic, lp);
			}
		}
	}

	private void bindFaqs() {
		faqContainer.removeAllViews();
		if (faqList != null) {
			for (int i=0; i<faqList.size(); i++) {
				FaqInfo info = faqList.get(i);
				View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_faq, faqContainer, false);
				TextView faqTitleTv = view.findViewById(R.id.faq_title);
				TextView faqContentTv = view.findViewById(R.id.faq_content);
				// Entries are numbered from 1, so the first FAQ shows as "1." followed by its
				// title.
				faqTitleTv.setText((i+1) + "." + info.title);
				faqContentTv.setText(info.content);
				faqContainer.addView(view);
			}
		}
	}

	/**
	 * Status 1 with stock above zero enables buying and shows add-to-cart. Status 1 with zero
	 * stock shows the sold-out text, and any other status shows the not-for-sale text; both of
	 * those hide add-to-cart and disable buy.
	 */
	private void updateBuyButtons() {
		if (goodsDetail != null) {
			if (goodsDetail.status == 1) {
				if (getTotalStock() > 0) {
					mAddToCartTv.setVisibility(View.VISIBLE);
					mBuyTv.setEnabled(true);
					mBuyTv.setText(R.string.buy_now);
				} else {
					mAddToCartTv.setVisibility(View.GONE);
					mBuyTv.setEnabled(false);
					mBuyTv.setText(R.string.goods_status_sold_out); //已售罄
				}
			} else {
				mAddToCartTv.setVisibility(View.GONE);
				mBuyTv.setEnabled(false);
				mBuyTv.setText(R.string.goods_status_not_sale); //暂时下架
			}
		}
	}

	/**
	 * 获取商品所有规格的总库存
	 */
	private int getTotalStock() {
		// Sums stock over all specs; for example, specs with 3, 0 and 2 give 5. A missing detail
		// or spec list gives 0, which updateBuyButtons treats as sold out.
		int total = 0;
		if (goodsDetail != null && goodsDetail.specList != null) {
			for (SingleGoodsSpec spec : goodsDetail.specList) {
				total += spec.stock;
			}
		}
		return total;
	}

	private void refreshUi() {
		if (goodsDetail != null) {
			bindGoodsInfo();
			bindSellerInfo();
			bindDetailFields(); //详情字段
			// Assigned before bindDetailPics because that method reads the field rather than
			// taking the list as an argument.
			detailPicUrls = goodsDetail.detailPicList;
			bindDetailPics(); //详情图
			bindFaqs();
			updateBuyButtons(); //根据库存动态显示按钮
		}
		// Runs even without detail data, so the recommendation grid still reflects recommendList.
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * Any exception during banner setup is caught and printed.
	 */
	private void initBanner() {
		try {
			bannerAdapter = new ImageBannerAdapter(mContext, bannerUrls);
			bannerAdapter.setOnItemClickListener(bannerClickListener);
			bannerPager.setAdapter(bannerAdapter);
			bannerIndicator.setDrawable(R.drawable.auction_banner_indicate_selected_drawable
				, R.drawable.auction_banner_indicate_drawable); //指示器
			// At this point bannerUrls is still the initial empty list, so the indicator starts
			// hidden.
			if (bannerUrls != null && bannerUrls.size() > 1) {
				bannerIndicator.setVisibility(View.VISIBLE);
			} else {
				bannerIndicator.setVisibility(View.GONE);
			}
			bannerController = new BannerAutoScroller<>(bannerPager, bannerAdapter, bannerIndicator);
			bannerController.setAutoScrollEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One handler serves five views; the binding class routes each of their clicks here.
	 */
	@OnClick({R.id.back_btn, R.id.cart_btn, R.id.btn_add_to_cart, R.id.btn_buy_now, R.id.btn_contact})
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.cart_btn:
			PageNavigator.getInstance().openShoppingCart(mContext);
			break;
		case R.id.btn_add_to_cart:
			// Both purchase buttons pass through the login check first, and the flag is set only
			// when the check returns true.
			if (PageNavigator.getInstance().requireLogin(mContext)) {
				buyNow = false;
				if (specDialog != null) {
					specDialog.show();
				}
			}
			break;
		case R.id.btn_buy_now:
			if (PageNavigator.getInstance().requireLogin(mContext)) {
				buyNow = true; //立即购买
				if (specDialog != null) {
					specDialog.show();
				}
			}
			break;
		case R.id.btn_contact:
			// Needs sellerInfo, so before a successful response this click does nothing.
			if (sellerInfo != null) {
				PageNavigator.getInstance().startPrivateChat2(mContext, sellerInfo.userId);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the goods id, plus the group id only when it is non-empty, with this screen's request
	 * tag; it runs on first layout and on each pull-to-refresh.
	 */
	private void requestGoodsDetail() {
		AppLog.info(TAG, "----->requestGoodsDetail");
		GoodsDetailParams params = new GoodsDetailParams(getRequestTag());
		params.goodsId = goodsId;
		if (!TextUtils.isEmpty(groupId)) {
			params.groupId = this.groupId;
		}
		final CommonRequest<GoodsDetailResult> request = new CommonRequest<>(mContext);
		request.requestWithCache(params, GoodsDetailResult.class, new ResponseListener<GoodsDetailResult>() {
			@Override
			public void onSuccess(GoodsDetailResult result) {
				// onSuccess is the response path. Both paths stop the refresh spinner.
				mSwipeRefreshLayout.setRefreshing(false);
				if (result == null) {
					// A null result shows the fixed error code 997 without calling showErrorView.
					ErrorMessages.showError(mContext, 997);
				} else {
					// On status 1 the detail, seller and FAQ fields are replaced, the
					// recommendation list is cleared and refilled in place rather than replaced,
					// and the spec dialog is rebuilt for the new detail.
					if (result.status == 1) {
						recommendList.clear();
						goodsDetail = result.goodsDetailInfo;
						sellerInfo = result.sellerInfo;
						faqList = result.faqList;
						specDialog = new GoodsSpecDialog(mContext, goodsDetail, specListener);
						ArrayList<CommonStoreItemInfo> data = result.recommendList;
						if (data != null && data.size() > 0) {
							AppLog.info(TAG, "----->recmdList size: " + data.size());
							recommendList.addAll(data);
						} else {
							AppLog.info(TAG, "----->recmdList data size 0");
						}
						refreshUi();
					} else {
						ErrorMessages.showError(mContext, result.errorCode);
						showErrorView();
					}
				}
				// Runs on every onSuccess call, including null and failed results.
				hideLoadingPager();
			}
			@Override
			public void onError(int code) {
				AppLog.error(TAG, "----->onError: " + code);
				mSwipeRefreshLayout.setRefreshing(false);
				ErrorMessages.showError(mContext, code);
				showErrorView();
			}
		});
	}

	/**
	 * Sends the goods id, chosen spec id and count; only success has a handler here, which shows a
	 * toast.
	 */
	private void addToCart(String specId, int count) {
		AppLog.info(TAG, "----->requestAddToCart");
		ShoppingCartAddParams params = new ShoppingCartAddParams(getRequestTag());
		params.goodsId = goodsId;
		params.specification = specId;
		params.count = count;
		CommonRequest<CommonResult> request = new CommonRequest<>(mContext);
		request.requestWithSuccessListener(params, new CommonResultListener() {
			@Override
			public void onSuccess(CommonResult result) {
				ToastUtils.show(mContext, R.string.add_to_cart_success);
				AppLog.info(TAG, "----->add to cart success");
			}
		});
	}

	private SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;

	private void onRefresh() {
		AppLog.info(TAG, "----->onRefresh");
		requestGoodsDetail();
	}

	/**
	 * Reads bannerUrls at click time, so it opens whatever list bindGoodsInfo last assigned,
	 * starting at the clicked position.
	 */
	private ItemClickListener bannerClickListener = this::onBannerItemClick;

	private void onBannerItemClick(int position, View v) {
		PageNavigator.getInstance().viewImages(mContext, bannerUrls, null, position, false);
	}

	private View.OnClickListener picClickListener = this::onPicClick;

	private void onPicClick(View v) {
		try {
			// The tag is the index set in bindDetailPics; a view without an Integer tag throws
			// here, and the exception is printed instead of the viewer opening.
			int position = (Integer)v.getTag();
			PageNavigator.getInstance().viewImages(mContext, detailPicUrls, null, position, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
