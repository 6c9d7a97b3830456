/*
 * Adds a blacklist flag, defaulting to 1, to a contact user record.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.ContactUserInfo;

public class BlackListUserInfo extends ContactUserInfo {

    public int isInBlackList = 1;//是否在黑名单.
}
