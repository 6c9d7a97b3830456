/*
 * Renders one works-order row in the order list and turns taps on it into navigation, dialogs and
 * network requests. The adapter claims a row for this delegate when its worksOrder is non-null,
 * and WorksOrderViewHolder.bind then sets the texts, the cover, the state colour and which buttons
 * are visible, based on status and on sellerMode. Taps go to onItemClick, which dispatches on the
 * view id. Cancel and confirm-receipt first show a dialog and then send a request; on success
 * notifyOrderChanged tells the host listener to reload. The host context must be an
 * AllBuyOrderListActivity, which also supplies the server time and the countdown timer.
 */
package com.quarovo.student.ui.order.worksorder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.quarovo.student.R;
import com.quarovo.student.base.dialog.DialogButtonListener;
import com.quarovo.student.base.dialog.DialogParams;
import com.quarovo.student.model.AllBuyOrderInfo;
import com.quarovo.student.model.WorksOrderInfo;
import com.quarovo.student.network.base.CommonResultListener;
import com.quarovo.student.network.base.PositionListener;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.ui.order.AllBuyOrderListActivity;
import com.quarovo.student.ui.order.adapter.AllBuyOrderAdapter;
import com.quarovo.student.ui.store.base.GoodsOrderItem;
import com.quarovo.student.ui.store.base.OrderStatusFormatter;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.PriceFormatter;
import com.quarovo.student.utils.TimeUtils;
import com.quarovo.student.utils.ToastUtils;

import java.util.List;

public class WorksOrderDelegate extends AbsListItemAdapterDelegate {
	/**
	 * Host activity, cast from the constructor context. It supplies strings, colours, dialogs,
	 * navigation, the server clock and the pay-countdown timer switch.
	 */
	private AllBuyOrderListActivity activity;
	private boolean sellerMode;
	private AllBuyOrderAdapter.OrderChangeListener listener;
	/**
	 * Shared by every holder this delegate creates, and overwritten each time a buyer row with
	 * status 0 is bound. It holds the value from the last such bind only.
	 */
	private long countdownMillis;

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup paramViewGroup) {
		return createViewHolder(paramViewGroup);
	}

	@Override
	protected void onBindViewHolder(
			Object paramT,
			RecyclerView.ViewHolder paramVH,
			List paramList) {
		// Casts are unchecked, so only AllBuyOrderInfo items that passed isForViewType may reach
		// here.
		bindItem((AllBuyOrderInfo) paramT, (WorksOrderViewHolder) paramVH,
				paramList);
	}

	@Override
	protected boolean isForViewType(
			Object paramItem,
			List paramList,
			int paramInt) {
		return isWorksOrderItem((GoodsOrderItem) paramItem, paramList, paramInt);
	}

	public WorksOrderDelegate(Context context, boolean sellerMode, AllBuyOrderAdapter.OrderChangeListener listener) {
		super();
		this.sellerMode = sellerMode;
		// Throws ClassCastException at construction if the context is not an
		// AllBuyOrderListActivity.
		activity = (AllBuyOrderListActivity) context;
		this.listener = listener;
	}

	protected boolean isWorksOrderItem(
			GoodsOrderItem item,
			List<GoodsOrderItem> items,
			int position) {
		// Every item in the list must be an AllBuyOrderInfo, because the cast runs before the null
		// check.
		return ((AllBuyOrderInfo)item).worksOrder != null;
	}

	protected WorksOrderViewHolder createViewHolder(
			ViewGroup parent) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View orderView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_works_order, parent, false);
		return new WorksOrderViewHolder(orderView);
	}

	/**
	 * 绑定订单项数据。
	 *
	 * @param order
	 *            当前订单信息
	 * @param oh
	 *            当前订单布局对象
	 * @param payloads
	 *            存在更新的字段
	 */
	protected void bindItem(
			AllBuyOrderInfo order,
			WorksOrderViewHolder oh,
			List<Object> payloads) {
		// Payloads are ignored, so partial updates still rebind the whole row.
		oh.bind(order);
	}

	/**
	 * Null-safe, so a delegate built with a null listener just skips the refresh.
	 */
	private void notifyOrderChanged(){
		if(this.listener != null) {
			this.listener.onOrderChanged();
		}
	}

	class WorksOrderViewHolder extends RecyclerView.ViewHolder {
		TextView orderNoView;
		TextView cancelView;
		TextView titleView;
		TextView authorView;
		TextView stateView;
		TextView totalPriceView;
		TextView priceView;
		ImageView coverView;
		View bottomContainer;
		Button payButton;
		Button receiveButton;
		Button deliveryButton;

		WorksOrderInfo order;
		/**
		 * Created once per holder and shared by the cancel, pay, delivery and receive views;
		 * onItemClick tells them apart by view id.
		 */
		private View.OnClickListener clickListener = this::onItemClick;

		public WorksOrderViewHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		public void bindViews(View owner) {
			orderNoView = owner.findViewById(R.id.item_works_order_no_tv);
			cancelView = owner.findViewById(R.id.item_works_order_cancel_tv);
			titleView = owner.findViewById(R.id.item_works_order_title_tv);
			authorView = owner.findViewById(R.id.item_works_order_author_tv);
			stateView = owner.findViewById(R.id.item_works_order_state_tv);
			totalPriceView = owner.findViewById(R.id.item_works_order_total_price_tv);
			priceView = owner.findViewById(R.id.item_works_order_price_tv);
			coverView = owner.findViewById(R.id.item_works_order_cover_iv);
			bottomContainer = owner.findViewById(R.id.item_works_order_bottom_container);
			payButton = owner.findViewById(R.id.item_works_order_pay_btn);
			receiveButton = owner.findViewById(R.id.item_works_order_sure_to_receive_btn);
			deliveryButton = owner.findViewById(R.id.item_works_order_query_delivery_btn);
		}

		public void bind(AllBuyOrderInfo allInfo) {
			order = allInfo.worksOrder;
			orderNoView.setText(activity.getString(R.string.works_order_no, order.orderId));
			// The tag remembers which cover URL this recycled view last loaded, so binding the
			// same cover again skips a reload. Binding a new one replaces the image.
			String oldCover = (String) coverView.getTag();
			if(order.cover != null && !order.cover.equals(oldCover)) {
				coverView.setTag(order.cover);
				ImageLoader2.Companion.getInstance().displayImage(activity, order.cover, coverView);
			}
			else if(order.cover == null) {
				coverView.setTag(null);
				coverView.setImageDrawable(null);
			}

			titleView.setText(order.title);

			authorView.setText(order.authorName);

			String price = activity.getString(R.string.price_format, PriceFormatter.formatPrice(order.price));
			String totalString = activity.getString(R.string.works_order_list_total_price, price, PriceFormatter.formatPrice(order.freightPrice));
			SpannableString totalSpanString = new SpannableString(totalString);
			// Grey colour and bold are applied from index 5 for price.length() characters. This
			// assumes the formatted price starts at index 5 of the string built from
			// works_order_list_total_price.
			totalSpanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_gray_dark)), 5, 5 + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalSpanString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 5, 5 + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			totalPriceView.setText(totalSpanString);

			// Shows price minus freightPrice. For example, price 100 with freightPrice 10 is
			// formatted as 90.
			priceView.setText(activity.getString(R.string.price_format, PriceFormatter.formatPrice(order.price - order.freightPrice)));

			stateView.setText(OrderStatusFormatter.getStatusText(activity, order.status));
			// Status 4 is grey, 3 is green, and every other value, including unknown ones, is red.
			if(4 == order.status) {
				stateView.setTextColor(activity.getResources().getColor(R.color.state_gray));
			}
			else if (3 == order.status) {
				stateView.setTextColor(activity.getResources().getColor(R.color.state_green));
			}
			else {
				stateView.setTextColor(activity.getResources().getColor(R.color.text_color_red));
			}

			// Reset on every bind because rows are recycled. Only a buyer row with status 0 shows
			// it again.
			cancelView.setVisibility(View.GONE);
			// Seller rows never show the pay button. Status 1 reuses receiveButton with the
			// goto_shipment text, statuses 2 and 3 show only deliveryButton, and 0 or any other
			// status hides the whole bottom bar.
			if(sellerMode) {
				payButton.setVisibility(View.GONE);
				if(order.status == 0) {
					bottomContainer.setVisibility(View.GONE);
				}
				else if(order.status == 1) {
					bottomContainer.setVisibility(View.VISIBLE);
					deliveryButton.setVisibility(View.GONE);
					receiveButton.setVisibility(View.VISIBLE);
					receiveButton.setText(activity.getString(R.string.goto_shipment));
				}
				else if(order.status == 2) {
					bottomContainer.setVisibility(View.VISIBLE);
					receiveButton.setVisibility(View.GONE);
					deliveryButton.setVisibility(View.VISIBLE);
				}
				else if(order.status == 3) {
					bottomContainer.setVisibility(View.VISIBLE);
					receiveButton.setVisibility(View.GONE);
					deliveryButton.setVisibility(View.VISIBLE);
				}
				else {
					bottomContainer.setVisibility(View.GONE);
				}
			}
			else {
				// Buyer rows: status 0 offers cancel and pay, 1 offers the remind-delivery button,
				// 2 offers express tracking plus confirm receipt, 3 offers express tracking only,
				// and anything else hides the bottom bar.
				if (order.status == 0) {
					cancelView.setVisibility(View.VISIBLE);
					bottomContainer.setVisibility(View.VISIBLE);
					payButton.setVisibility(View.VISIBLE);
					deliveryButton.setVisibility(View.GONE);
					receiveButton.setVisibility(View.GONE);
					long serverTime = activity.getElapsedSeconds();
					AppLog.info("------>serverTime:" + serverTime + ",  createTime:" + order.createTime);
					// The deadline is createTime plus 30 * 60, in the same unit as
					// getElapsedSeconds. For example, createTime 1000 and server time 2000 give
					// 1000 + 1800 - 2000 = 800, which is positive, so a countdown is shown.
					countdownMillis = order.createTime + 30 * 60 - serverTime;
					if(countdownMillis > 0) {
						String timeLeft = TimeUtils.formatCountDown(countdownMillis);
						String countDownStr = activity.getString(R.string.pay_with_count_down_format, timeLeft);
						payButton.setText(countDownStr);
						payButton.setEnabled(true);
						// Only ever switched on here. Any number of due rows turn on the
						// activity-wide timer, which presumably rebinds rows as time passes.
						activity.setTimerEnabled(true);
					}
					else {
						// At or past the deadline the pay button stays visible but is disabled,
						// with the time-out text.
						payButton.setText(activity.getString(R.string.pay_time_out));
						payButton.setEnabled(false);
					}
				}
				else if(order.status == 1) {
					bottomContainer.setVisibility(View.VISIBLE);
					payButton.setVisibility(View.GONE);
					deliveryButton.setVisibility(View.VISIBLE);
					deliveryButton.setText(activity.getString(R.string.works_order_remind_delivery));
					receiveButton.setVisibility(View.GONE);
				}
				else if(order.status == 2) {
					bottomContainer.setVisibility(View.VISIBLE);
					payButton.setVisibility(View.GONE);
					deliveryButton.setVisibility(View.VISIBLE);
					deliveryButton.setText(activity.getString(R.string.check_express));
					receiveButton.setVisibility(View.VISIBLE);
				}
				else if(order.status == 3) {
					bottomContainer.setVisibility(View.VISIBLE);
					payButton.setVisibility(View.GONE);
					deliveryButton.setVisibility(View.VISIBLE);
					deliveryButton.setText(activity.getString(R.string.check_express));
					receiveButton.setVisibility(View.GONE);
				}
				else {
					bottomContainer.setVisibility(View.GONE);
				}
			}

			// Listeners are set again on every bind. The handlers read the holder's current order
			// field when clicked, so a recycled row acts on the order it now shows.
			itemView.setOnClickListener(this::openDetail);
			cancelView.setOnClickListener(clickListener);
			payButton.setOnClickListener(clickListener);
			deliveryButton.setOnClickListener(clickListener);
			receiveButton.setOnClickListener(clickListener);
		}

		private void openDetail(View v) {
			PageNavigator.getInstance().openWorksOrderDetail(activity,
					order.orderId, sellerMode);
		}

		private void onItemClick(View v) {
			switch (v.getId()) {
				case R.id.item_works_order_cancel_tv:
					showCancelDialog(order.orderId);
					break;
				case R.id.item_works_order_pay_btn: {
					// The deadline is recomputed at tap time, so a countdown that ran out since
					// the last bind opens nothing. Otherwise the pay page gets the remaining time
					// and type 4.
					long serverTime = activity.getElapsedSeconds();
					long payEndTime = order.createTime + 30 * 60;
					if(payEndTime - serverTime > 0) {
						PageNavigator.getInstance().openPay(activity, order.orderId,
								payEndTime - serverTime, 4);
					}
				}
					break;
				case R.id.item_works_order_query_delivery_btn:
					// For sellers this button always traces the shipment. For buyers it opens a
					// chat with the author while status is 1, and traces the shipment otherwise.
					if(sellerMode) {
						PageNavigator.getInstance().openExpressTrace(activity, order.expressName, order.expressSn);
					}
					else {
						// 买家端提醒发货
						if(order.status == 1) {
							PageNavigator.getInstance().startPrivateChat2(activity, order.authorId);
						}
						else {
							PageNavigator.getInstance().openExpressTrace(activity, order.expressName, order.expressSn);
						}
					}
					break;
				// For sellers this button leads to submitting shipment details with type 4, and
				// for buyers it asks to confirm receipt. As the last case, it needs no break.
				case R.id.item_works_order_sure_to_receive_btn:
					if(sellerMode) {
						PageNavigator.getInstance().openSubmitExpress(activity, order.orderId, 4);
					}
					else {
						showConfirmReceiptDialog(order.orderId);
					}
			}
		}

		private void showConfirmReceiptDialog(String orderId) {
			DialogParams.Builder builder =
					new DialogParams.Builder(activity.getString(R.string.order_detail_confirm_receipt_hint));
			builder.setOnConfirmListener(new DialogButtonListener() {
				@Override
				public boolean onClick() {
					sendConfirmReceipt(orderId);
					// Returning true from the confirm handler; the request itself is sent
					// asynchronously.
					return true;
				}
			});
			activity.showInfoDialog(builder.build());
		}

		/**
		 * Only success is handled here: a toast is shown and the host listener is told, so the
		 * list can reload the order's new status.
		 */
		private void sendConfirmReceipt(String orderId) {
			new CommonRequestUtils(activity).confirmWorksReceipt(orderId,
					new CommonResultListener<CommonResult>() {
						@Override
						public void onSuccess(
								CommonResult result) {
							ToastUtils.show(activity, R.string.order_detail_confirm_receipt_success);
							notifyOrderChanged();
						}
					});
		}

		private void showCancelDialog(String orderId) {
			DialogParams.Builder builder =
					new DialogParams.Builder(activity.getString(R.string.dialog_sure_to_cancel_order));
			builder.setOnConfirmListener(new DialogButtonListener() {
				@Override
				public boolean onClick() {
					sendCancelOrder(orderId);
					return true;
				}
			});
			activity.showInfoDialog(builder.build());
		}

		private void sendCancelOrder(String orderId) {
			// The position value returned to the PositionListener is ignored; any callback just
			// triggers a list refresh.
			new CommonRequestUtils(activity).cancelWorksOrder(orderId, 0, new PositionListener() {
				@Override
				public void onHandlePosition(
						int position) {
					notifyOrderChanged();
				}
			});
		}

	}
}
