/*
 * Pairs a phone contact's name and number, both set by the constructor, with an app user profile
 * in userInfo, which starts null. As a GoodsOrderItem it can be stored in lists of that type.
 */
package com.quarovo.student.model;

import com.quarovo.student.ui.store.base.GoodsOrderItem;

/*
 * 通讯录告诉用户信息
 * */

public class AddressBookInfo implements GoodsOrderItem {
    public String displayName;
    public String phoneNumber;
    public SimpleUserInfo userInfo;

    public AddressBookInfo(String displayName, String phoneNumber) {
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }
}
