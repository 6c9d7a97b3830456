package com.quarovo.student;

import android.text.TextUtils;

import com.quarovo.student.model.UserInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.MembershipParams;
import com.quarovo.student.network.gsonbean.result.MembershipResult;

import java.util.ArrayList;

/**
 * In-memory profile of the logged-in user, filled from the login reply (or the copy PrefsStore
 * kept) and updated by the screens that edit it. Also holds the unread message counts per group.
 */
public class UserManager {
    private static final String TAG = "UserManager";

    private String userId;
    // 墨学号
    private String artId;
    private String nickName;
    // 真实姓名(作者名)
    private String name;
    private String portrait;
    // 1: 学生, 2: 老师
    private int userType;
    private int gender;
    private String city;
    private String introduction;
    private String phone;
    private ArrayList<Integer> categoryList;
    private ArrayList<Integer> interestList;
    private int teacherCount;
    private int studentCount;
    private int followCount;
    private int fansCount;
    // 会员等级(1:非会员)
    private int membershipType;

    private int sysMsgCount;
    private int applyMsgCount;
    private int teacherMsgCount;
    private int auctionMsgCount;
    private int commentMsgCount;
    private int likeMsgCount;

    public void setUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        userId = info.userId;
        artId = info.artId;
        nickName = info.nickName;
        name = info.name;
        portrait = info.portrait;
        userType = info.userType;
        gender = info.gender;
        city = info.city;
        introduction = info.introduction;
        phone = info.phone;
        categoryList = info.categoryList;
        interestList = info.interestList;
        teacherCount = info.teacherCount;
        studentCount = info.studentCount;
        followCount = info.followCount;
        fansCount = info.fansCount;
        membershipType = info.membershipType;
    }

    /**
     * Forgets the user and every count, as after logging out.
     */
    public void clear() {
        userId = null;
        artId = null;
        nickName = null;
        name = null;
        portrait = null;
        userType = 0;
        gender = 0;
        city = null;
        introduction = null;
        phone = null;
        categoryList = null;
        interestList = null;
        teacherCount = 0;
        studentCount = 0;
        followCount = 0;
        fansCount = 0;
        membershipType = 0;
        saveMsgUnreadCount(0, 0, 0, 0, 0, 0);
    }

    /**
     * Empty, never null, when nobody is logged in.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String userId() {
        return getUserId();
    }

    public String getArtId() {
        return artId;
    }

    public int getUserIdInt() {
        try {
            return Integer.parseInt(getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userId);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public int getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return getNickName();
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    /**
     * The name shown for the user: the nickname (the nickname editor starts from it, uploads show it
     * as the works' nick_name).
     */
    public String getUserName() {
        return getNickName();
    }

    public String getAuthorName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Publishing words needs the author name set first (WordSettingActivity).
     */
    public boolean hasWordSetting() {
        return !TextUtils.isEmpty(name);
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPortraitUrl() {
        return getPortrait();
    }

    public String getAuthorPortrait() {
        return getPortrait();
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return getCity();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public ArrayList<Integer> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<Integer> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<Integer> getInterestList() {
        return interestList;
    }

    public void saveInterestList(ArrayList<Integer> interestList) {
        this.interestList = interestList;
    }

    public boolean isPhoneBound() {
        return !TextUtils.isEmpty(phone);
    }

    public String getPhoneNumber() {
        return phone;
    }

    public void savePhone(String phone) {
        this.phone = phone;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void saveUserCount(int teacherCount, int studentCount, int followCount, int fansCount) {
        this.teacherCount = teacherCount;
        this.studentCount = studentCount;
        this.followCount = followCount;
        this.fansCount = fansCount;
    }

    public void setMembershipType(int membershipType) {
        this.membershipType = membershipType;
    }

    /**
     * Types above 1 are members.
     */
    public boolean isPaidUser() {
        return membershipType > 1;
    }

    /**
     * Asks the server for the membership again, e.g. after paying for it.
     */
    public void refreshMembership() {
        MembershipParams params = new MembershipParams(TAG);
        params.userId = getUserId();
        new CommonRequest<MembershipResult>(App.getAppContext()).requestSilently(params, MembershipResult.class,
                result -> {
                    if (result.membership != null) {
                        setMembershipType(result.membership.type);
                    }
                });
    }

    public void saveMsgUnreadCount(int sysCount, int applyCount, int teacherCount, int auctionCount,
                                   int commentCount, int likeCount) {
        sysMsgCount = sysCount;
        applyMsgCount = applyCount;
        teacherMsgCount = teacherCount;
        auctionMsgCount = auctionCount;
        commentMsgCount = commentCount;
        likeMsgCount = likeCount;
    }

    public boolean hasUnreadMsg() {
        return sysMsgCount + applyMsgCount + teacherMsgCount + auctionMsgCount + commentMsgCount
                + likeMsgCount > 0;
    }

    /**
     * Clears the count of one message group: 1 system, 2 apply, 3 teacher, 4 auction, 5 comment,
     * 6 like (the msg_category of the message lists).
     */
    public void markMsgGroupRead(int msgType) {
        switch (msgType) {
            case 1:
                sysMsgCount = 0;
                break;
            case 2:
                applyMsgCount = 0;
                break;
            case 3:
                teacherMsgCount = 0;
                break;
            case 4:
                auctionMsgCount = 0;
                break;
            case 5:
                commentMsgCount = 0;
                break;
            case 6:
                likeMsgCount = 0;
                break;
            default:
                break;
        }
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(int count) {
        sysMsgCount = count;
    }

    public int getApplyMsgCount() {
        return applyMsgCount;
    }

    public void setApplyMsgCount(int count) {
        applyMsgCount = count;
    }

    public int getTeacherMsgCount() {
        return teacherMsgCount;
    }

    public void setTeacherMsgCount(int count) {
        teacherMsgCount = count;
    }

    public int getAuctionMsgCount() {
        return auctionMsgCount;
    }

    public void setAuctionMsgCount(int count) {
        auctionMsgCount = count;
    }

    public int getCommentMsgCount() {
        return commentMsgCount;
    }

    public void setCommentMsgCount(int count) {
        commentMsgCount = count;
    }

    public int getLikeMsgCount() {
        return likeMsgCount;
    }

    public void setLikeMsgCount(int count) {
        likeMsgCount = count;
    }
}
