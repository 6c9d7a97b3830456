/*
 * Local cache of user profiles for chat and contacts, stored in the Room user table through
 * UserDao. Saves run on the RxJava io scheduler and only log how they end. Each lookup queries on
 * io, switches to the Android main thread and turns the stored User into what its callback needs:
 * an IM UserInfo, an IM Group, a ContactUserInfo or a plain list. Errors never reach the caller as
 * exceptions; they become a log line, a printed stack trace, a no-result callback or an empty
 * list.
 */
package com.quarovo.student.db.utils;

import android.content.Context;
import android.net.Uri;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.db.dao.UserDao;
import com.quarovo.student.db.entity.User;
import com.quarovo.student.model.ContactUserInfo;
import com.quarovo.student.ui.im.callback.ContactInfoCallback;
import com.quarovo.student.ui.im.callback.ContactQueryCallback;
import com.quarovo.student.ui.im.callback.GroupInfoCallback;
import com.quarovo.student.ui.im.callback.RongUserInfoCallback;
import com.quarovo.student.utils.AppLog;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Description:
 * Data Repository
 * For data load source, database Table
 */

public class UserInfoRepository {

    private static final String TAG = "UserInfoRepository";
    private Context context;
    private UserDao userDao;
    private AppDatabase database;




    /**
     * Gets its Context from App.getAppContext(), so callers pass none, and every repository shares
     * the single AppDatabase instance.
     */
    public UserInfoRepository(){
        context = App.getAppContext();
        database = AppDatabase.getInstance(context);
        userDao = database.userDao();
    }

    private Long insertUser(User user) throws Exception{
        return userDao.insert(user);
    }

    /**
     * The insert runs later on an io thread, so this returns before the row exists and the caller
     * gets neither the row id nor any error. The try block only covers building and subscribing
     * the chain; insert failures go to printStackTrace in the subscriber.
     */
    public void saveUser(User user){
        try{
            Observable.fromCallable(()-> insertUser(user))
                    .subscribeOn(Schedulers.io())
                    .subscribe(UserInfoRepository::logSavedRowId, Throwable::printStackTrace);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static void logSavedRowId(Long rowId) throws Exception {
        AppLog.info(TAG,"----->save user rowId: " + rowId);
    }

    private List insertUsers(ArrayList<User> userList) throws Exception{
        return userDao.insertAll(userList);
    }
    /**
     * Same pattern as saveUser for a batch. The list reference is read later on the io thread, so
     * the caller should not change it until the insert has run.
     */
    public void saveUsers(ArrayList<User> userList){
        try{
            Observable.fromCallable(()-> insertUsers(userList))
                    .subscribeOn(Schedulers.io())
                    .subscribe(UserInfoRepository::onSaveComplete, Throwable::printStackTrace);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static void onSaveComplete(List list) throws Exception {

    }


    /**
     * Loads one user by id and hands it to the IM layer as a UserInfo on the main thread. Any
     * error from the query is logged and becomes onNoResult(userId), so callers treat a failure
     * and a missing user the same way.
     */
    public void fetchUserInfo(final String userId, final RongUserInfoCallback callback){
        userDao.findById(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<User>() {
                    // The Disposable is not kept, so the query runs to the end and the callback
                    // fires even if the screen that asked has gone.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(User user) {
                        // The portrait string is parsed into a Uri exactly as stored, and the
                        // UserInfo takes id, name and portrait in that order.
                        UserInfo mUserInfo = new UserInfo(user.getId(),user.getName(), Uri.parse(user.getPortrait()));
                        callback.onGetUserInfo(mUserInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.info(TAG,"----->getUserInfo No Result");
                        callback.onNoResult(userId);
                    }


                });

    }

    /**
     * Groups are looked up in the same user table by group id, so a group is only found if it was
     * saved as a User row.
     */
    public void fetchGroupInfo(final String groupId,final GroupInfoCallback callback){
        userDao.findById(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        // The title is built from the conversation_group_title_format string
                        // resource, with the stored name as its argument, using the application
                        // context kept by the constructor.
                        String groupName = context.getString(R.string.conversation_group_title_format,user.getName());
                        Group mGroupInfo = new Group(user.getId(),groupName, Uri.parse(user.getPortrait()));
                        callback.onGetGroupInfo(mGroupInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.info(TAG,"----->getUserInfo No Result");
                        callback.onNoResult(groupId);
                    }

                });

    }


    /**
     * Same lookup as fetchUserInfo, but it fills a ContactUserInfo for contact screens, including
     * userType and updateTime. An error goes to onNoResult without a log line.
     */
    public void fetchContactInfo(final String userId, final ContactInfoCallback callback){
        userDao.findById(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        // letter and categoryList are not set here, so letter stays null and
                        // categoryList stays the empty list from its initializer.
                        ContactUserInfo data = new ContactUserInfo();
                        data.userId = user.getId();
                        data.nickName = user.getName();
                        data.portrait = user.getPortrait();
                        data.userType = user.getType();
                        data.updateTime = user.getUpdateTime();
                        callback.onGetDBUserInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onNoResult(userId);
                    }

                });

    }

    /**
     * Loads every stored user whose id is in set and delivers them together, as one list, on the
     * main thread.
     */
    public void queryUserList(Set<String> set, final ContactQueryCallback callback){
        // A null or empty set returns at once and the callback is never called, so callers must
        // not wait for it in that case.
        if(set == null || set.size() == 0){
            return;
        }
        AppLog.info(TAG,"----->set: " + set);
        // Sizing the array to set.size() lets toArray fill it in place. For example, a set of
        // three ids fills a three-slot array for findByIds.
        String[] ids = new String[set.size()];
        set.toArray(ids);
        userDao.findByIds(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<User> list) {
                        if(list != null && list.size() > 0) {
                            AppLog.info(TAG,"----->query userList size: " + list.size());
                            for(User u: list){
                                AppLog.info(TAG,"----->id: " + u.getId());
                                AppLog.info(TAG,"----->name: " + u.getName());
                            }
                        }
                        callback.onQueryComplete(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the stack trace is printed and the callback gets an empty list.
                        e.printStackTrace();
                        callback.onQueryComplete(new ArrayList<User>());
                    }

                });
    }



}
