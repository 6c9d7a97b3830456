/*
 * Profile-editing screen. It loads the current UserInfo from App into the inputs, lets the user
 * pick and crop a portrait (after the storage permission), choose a gender in a dialog and choose
 * a city through a region picker. Results return through onActivityResult and
 * onRequestPermissionsResult, keyed by request codes 30002, 30003, 10001 and 20001. On save,
 * hasChanges compares the edited values with UserInfo and fills editUserParams. If a cropped
 * portrait exists it is compressed and uploaded before the info is submitted; otherwise the info
 * is submitted directly. Back and home ask before leaving while changes exist.
 */
package com.quarovo.student.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quarovo.common.CommonConfig;
import com.quarovo.common.utils.CategoryFormatter;
import com.quarovo.common.utils.KeyboardUtils;
import com.quarovo.common.utils.LogUtils;
import com.quarovo.common.utils.ToastUtils;
import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserInfo;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.gsonbean.params.EditUserParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.CompressListener;
import com.quarovo.student.utils.Navigator;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述：修改个人信息界面
 */

public class EditInformationActivity extends BaseActivity{
    /**
     * Both helpers are created in initViews and used only when saving the portrait.
     */
    private BitmapUtils bitmapUtils;
    private UploadUtils uploadUtils;

    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    @Bind(R.id.portrait) SimpleDraweeView mViewPortrait;
    @Bind(R.id.user_name) EditText mNameEt;
    @Bind(R.id.gender) TextView mGenderTv;
    @Bind(R.id.city) TextView mCityTv;
    @Bind(R.id.brief_introduction) EditText mIntroduceEt;

    /**
     * The saved profile that hasChanges compares against; the fields below hold the edited values.
     */
    UserInfo userInfo;
    /**
     * Created once with the user id and reused for every save; hasChanges rewrites its other
     * values each time.
     */
    EditUserParams editUserParams;
    String nickName, city, introduction;
    int gender;

    /**
     * Set by hasChanges when a cropped portrait exists; saveInfo reads it to choose upload-first.
     */
    boolean portraitChanged;
    /**
     * uploadPortraitImage sends the file at this path.
     */
    String uploadFilePath;
    /**
     * Set when the crop returns; a non-empty value counts as a portrait change.
     */
    private String cropPicPath;
    String pendingPath;
    /**
     * Receives the compression result and holds this activity.
     */
    private CompressListener portraitCallback = new PortraitCompressCallback(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        // Binding must come before initViews, which fills the bound views.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews(){
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.edit_information));

        editUserParams = new EditUserParams(getRequestTag());
        // The user id is set once here and kept for every later request.
        editUserParams.userId = App.getInstance().getUserInfo().getUserId();

        userInfo = App.getInstance().getUserInfo();
        uploadUtils = new UploadUtils(mContext);
        bitmapUtils = new BitmapUtils(mContext);

        // 头像
        try{
            // Failures are printed and ignored, so a null or bad portrait value leaves the image
            // unset instead of closing the screen.
            mViewPortrait.setImageURI(Uri.parse(userInfo.getPortrait()));
        }catch(Exception e){
            e.printStackTrace();
        }
        // nick name
        nickName = userInfo.getNickName();
        mNameEt.setText(nickName);
        // 性別
        gender = userInfo.getGender();
        // The stored gender code is shown through CategoryFormatter, while the raw code stays in
        // gender for later comparison.
        mGenderTv.setText(CategoryFormatter.getGenderText(mContext, gender));
        // city
        city = userInfo.getCity();
        mCityTv.setText(city);
        // introduction
        introduction = userInfo.getIntroduction();
        mIntroduceEt.setText(introduction);

        // Places the cursor after the loaded nickname.
        mNameEt.setSelection(mNameEt.getText().length());
    }

    /** 打开相册，并可选择图片 */
    private void openPicturePicker(){
        // The picked result comes back in onActivityResult under request code 30002.
        Navigator.getInstance().pickImage(this);
    }

    @OnClick({R.id.portrait, R.id.gender_layout, R.id.city_layout})
    void onClick(View view){
        switch(view.getId()){
            case R.id.portrait:// 选择头像
                // Without read-storage permission a request is made with code 20001, and the
                // picker opens only after it is granted.
                if(!KeyboardUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    KeyboardUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 20001,
                        getString(R.string.rationale_storage));
                }else{
                    openPicturePicker();
                }
                break;
            case R.id.gender_layout:// 性別
                showGenderDialog();
                break;
            case R.id.city_layout:// city
                // The chosen region returns under request code 10001.
                Navigator.getInstance().selectRegion(this, 10001, 1);
                break;
            default:
                break;
        }
    }

    /** 弹框显示性別 */
    public void showGenderDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.edit_gender);

        // 性别为1时选中第1项，否则选中第2项
        int checkedItem = gender == 1 ? 0 : 1;
        // The choices are checked by position: gender 1 selects index 0, and any other value, such
        // as 0 or 2, selects index 1.
        String[] genders = getResources().getStringArray(R.array.gender_category);

        // The tapped choice goes to GenderChoiceListener, which receives this activity.
        builder.setSingleChoiceItems(genders, checkedItem, new GenderChoiceListener(this));
        builder.create().show();
    }

    /** 处理各种Activity的返回结果 */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used; a null or empty list does nothing, and that path
        // is then sent to cropping.
        if(requestCode == 30002 && resultCode == RESULT_OK){
            LogUtils.debug(TAG, "----->REQUEST_CODE_PICK return");
            //获取图片路径
            ArrayList<String> paths =
                data.getStringArrayListExtra("select_result");
            String pickPath;
            if(paths != null && paths.size() > 0){
                pickPath = paths.get(0);
                LogUtils.debug(TAG, "----->pick pickPath: " + pickPath);

                // 裁剪图片
                Navigator.getInstance().cropImage(this, Uri.fromFile(new File(pickPath)));
            }
        }else if(requestCode == 30003 && resultCode == RESULT_OK){
            LogUtils.debug(TAG, "----->REQUEST_CODE_CROP return");
            // The path is not read from the intent but from the fixed CommonConfig.cropPicPath.
            cropPicPath = CommonConfig.cropPicPath;
            LogUtils.debug(TAG, "----->mCropPicPath: " + cropPicPath);
            showPortrait(cropPicPath);
        }else if(requestCode == 10001 && resultCode == RESULT_OK){
            String region = data.getStringExtra("selected_region");
            // An unparsable region gives "", which then differs from a saved city and counts as a
            // change.
            city = parseRegion(region);
            mCityTv.setText(city);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults){
        if(requestCode == 20001){
            // The picker opens only if exactly one result came back and it was granted; anything
            // else shows a toast.
            if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openPicturePicker();
            }else{
                ToastUtils.showText(this, getString(R.string.permission_deny_storage));
            }
        }
    }

    /** 取逗号分隔的第二段作为城市 */
    private String parseRegion(String region){
        // Example: "A, B, C" splits into three parts and gives "B"; "A" alone, an empty string or
        // null gives "".
        String result = "";
        try{
            if(!TextUtils.isEmpty(region)){
                String[] regions = region.split(",");
                if(regions.length > 1){
                    result = regions[1].trim();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private void showPortrait(String path){
        Uri picUri = null;
        // picUri stays null when the path is empty or the file is missing, and null is still
        // handed to the view.
        if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            if(file.exists()){
                picUri = Uri.fromFile(file);
                LogUtils.debug(TAG, "----->picUri:" + picUri);
                LogUtils.debug(TAG, "----->file size:" + file.length());
            }else{
                LogUtils.warn(TAG, "----->file not exist !");
            }
        }else{
            LogUtils.warn(TAG, "----->filePath null");
        }
        try{
            mViewPortrait.setImageURI(picUri);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /** 返回是否编辑过 */
    private boolean hasChanges(){
        // This has side effects: it sets portraitChanged and copies changed values into
        // editUserParams. A value changed back to the saved one is cleared from editUserParams.
        boolean changed = false;
        LogUtils.debug(TAG, "----->mGender: " + gender);
        // Gender is copied in unconditionally, so every submit carries the current gender.
        editUserParams.gender = gender;

        // Any crop path counts as a change, even if the same picture was chosen again.
        if(!TextUtils.isEmpty(cropPicPath)){
            LogUtils.debug(TAG, "----->portrait change");
            changed = true;
            portraitChanged = true;
        }
        if(gender != userInfo.getGender()){
            LogUtils.debug(TAG, "----->gender change");
            changed = true;
            editUserParams.gender = gender;
        }

        // Name and introduction are read from their inputs here, while city comes from the field
        // set by the region result.
        nickName = mNameEt.getText().toString();
        // Example: a name edited and then typed back to the saved value is sent as null, leaving
        // it unchanged on the server.
        if(!TextUtils.equals(nickName, userInfo.getNickName())){
            LogUtils.debug(TAG, "----->nickName change");
            changed = true;
            editUserParams.nickName = nickName;
        }else{
            editUserParams.nickName = null;
        }

        if(!TextUtils.equals(city, userInfo.getCity())){
            LogUtils.debug(TAG, "----->city change");
            changed = true;
            editUserParams.city = city;
        }else{
            editUserParams.city = null;
        }

        introduction = mIntroduceEt.getText().toString();
        if(!TextUtils.equals(introduction, userInfo.getIntroduction())){
            LogUtils.debug(TAG, "----->introduction change");
            changed = true;
            editUserParams.introduction = introduction;
        }else{
            editUserParams.introduction = null;
        }
        return changed;
    }

    /** 保存 */
    private void saveInfo(){
        KeyboardUtils.hideKeyboard(mContext, mNameEt);
        // hasChanges runs first, which also refreshes editUserParams and portraitChanged.
        if(!hasChanges()){
            ToastUtils.show(mContext, R.string.no_changed_info);
            return;
        }
        // This dialog covers the whole save; uploadPortrait replaces its text while the image is
        // handled.
        showProgressDialog(getString(R.string.string_in_submission));
        // 有头像改变，先上传图片
        if(portraitChanged){
            LogUtils.debug(TAG, "----->upload portrait first");
            uploadPortrait();
        }else{
            submitInfo();
        }
    }

    private void uploadPortrait(){
        showProgressDialog(getString(R.string.string_uploading_portrait));
        //先压缩图片
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(cropPicPath);
        // The compression result goes to portraitCallback rather than returning here.
        bitmapUtils.compress(filePaths, portraitCallback);
    }

    final void uploadPortraitImage(){
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(uploadFilePath);

        UploadImgParams params = new UploadImgParams(getRequestTag());
        params.userId = App.getInstance().getUserInfo().getUserId();
        // The upload is tagged with the "user_portrait" type, and UploadImgRequestCallback handles
        // the response.
        params.type = "user_portrait";
        uploadUtils.upload(params, filePaths, new UploadImgRequestCallback(this));
    }

    final void submitInfo(){
        // The params sent are those built by the most recent hasChanges call.
        new CommonRequest<>(mContext).request(editUserParams, CommonResult.class,
            new SaveInfoRequestCallback(this));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_information_activity, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:// 返回
                // hasChanges is called for its result, but it also rewrites editUserParams.
                if(hasChanges()){
                    showInfoDialog(R.string.string_exit_without_save, true);
                }else{
                    finish();
                }
                break;
            case R.id.action_save:// 保存
                saveInfo();
                break;
            default:
                break;
        }
        // Every item is still passed to the superclass after handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The back key uses the same unsaved-changes check as the toolbar home button.
     */
    @Override public void onBackPressed(){
        if(hasChanges()){
            showInfoDialog(R.string.string_exit_without_save, true);
        }else{
            finish();
        }
    }

    @Override protected void onDestroy(){
        // The views are unbound before the superclass teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
