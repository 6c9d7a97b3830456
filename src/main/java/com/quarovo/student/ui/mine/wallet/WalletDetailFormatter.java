/*
 * Turns a wallet record's numeric codes into fixed Chinese labels, and keeps no state between
 * calls.
 */
package com.quarovo.student.ui.mine.wallet;

import com.quarovo.student.model.WalletDetailInfo;

/**
 * 钱包明细的格式化类
 */
public class WalletDetailFormatter {

	/**
	 * 根据 钱包明细信息，得到钱包明细类型的标题
	 *
	 * @param info 钱包明细信息
	 */
	public String getTypeTitle(final WalletDetailInfo info) {
		String title = "";
		if (info.type == 1) {
			// Type 1 is split by subType; any subType other than 1 or 2 leaves the title empty,
			// and a null info throws on the field read.
			if (info.subType == 1) {
				title = "作品售出";
			}
			else if (info.subType == 2) {
				title = "拍品售出";
			}
		}
		else if (info.type == 2) {
			title = "余额提现";
		}
		else if (info.type == 3) {
			title = "金额退还";
		}

		return title;
	}

	/**
	 * 获取状态的文本
	 *
	 * @param state 状态
	 */
	public String getStateText(int state) {
		// An unknown state, like an unknown type, yields an empty string rather than null.
		String title = "";
		if (state == 0) {
			title = "处理中";
		}
		else if (state == 1) {
			title = "提现成功";
		}
		else if (state == 2) {
			title = "提现失败";
		}

		return title;
	}
}
