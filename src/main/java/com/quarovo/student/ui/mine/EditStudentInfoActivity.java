package com.quarovo.student.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.UserManager;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.ClassifyInfo;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.EditUserParams;
import com.quarovo.student.network.gsonbean.params.UploadImgParams;
import com.quarovo.student.network.gsonbean.result.CommonResult;
import com.quarovo.student.network.utils.CommonRequestUtils;
import com.quarovo.student.network.utils.UploadUtils;
import com.quarovo.student.utils.AuctionStatusUtils;
import com.quarovo.student.utils.BitmapUtils;
import com.quarovo.student.utils.ClassifyManager;
import com.quarovo.student.utils.AppUtils;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * 编辑学生资料: 每一项修改后立即提交(User/edit), 成功后更新本地资料
 */
public class EditStudentInfoActivity extends BaseActivity {

    private ImageView portraitView;
    private TextView nicknameTv, genderTv, cityTv, categoryTv, introduceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        initToolbar(R.id.toolbar);
        ((TextView) findViewById(R.id.tool_bar_title)).setText("编辑资料");
        portraitView = findViewById(R.id.portrait);
        nicknameTv = findViewById(R.id.edit_info_nickname_tv);
        genderTv = findViewById(R.id.edit_info_gender_tv);
        cityTv = findViewById(R.id.edit_info_city_tv);
        categoryTv = findViewById(R.id.edit_info_category_tv);
        introduceTv = findViewById(R.id.edit_info_introduce_tv);
        if (isTeacher()) {
            ((TextView) findViewById(R.id.edit_info_category_label)).setText("擅长类别");
        }
        showInfo();
    }

    /**
     * 老师编辑擅长类别, 学生编辑兴趣
     */
    protected boolean isTeacher() {
        return false;
    }

    private void showInfo() {
        UserManager um = App.getInstance().getServiceManager();
        ImageLoader2.Companion.getInstance().loadImage(mContext, um.getPortrait(), portraitView);
        nicknameTv.setText(um.getNickName());
        genderTv.setText(AuctionStatusUtils.getGenderText(mContext, um.getGender()));
        cityTv.setText(um.getCity());
        categoryTv.setText(new ClassifyManager(mContext).getClassifyNames(isTeacher() ? um.getCategoryList() : um.getInterestList()));
        introduceTv.setText(um.getIntroduction());
    }

    public void onClick(View view) {
        UserManager um = App.getInstance().getServiceManager();
        switch (view.getId()) {
            case R.id.edit_info_portrait:
                if (!AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 20001);
                } else {
                    PageNavigator.getInstance().openImageSelector(this);
                }
                break;
            case R.id.edit_info_nickname:
                PageNavigator.getInstance().openEditNameField(this);
                break;
            case R.id.edit_info_gender:
                showGenderDialog(um.getGender());
                break;
            case R.id.edit_info_city:
                PageNavigator.getInstance().openRegionSelect(this, 10001, 1);
                break;
            case R.id.edit_info_category:
                if (isTeacher()) {
                    PageNavigator.getInstance().openSelectCategoryMulti(this, um.getCategoryList());
                } else {
                    PageNavigator.getInstance().openSelectInterest(this, um.getInterestList());
                }
                break;
            case R.id.edit_info_introduce:
                PageNavigator.getInstance().openEditIntroField(this);
                break;
            default:
                break;
        }
    }

    private void showGenderDialog(int gender) {
        String[] genders = getResources().getStringArray(R.array.edit_information_gender_list);
        // 列表第1项是男(1), 第2项是女(0)
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.edit_teacher_info_gender)
                .setSingleChoiceItems(genders, gender == 1 ? 0 : 1, (dialog, which) -> {
                    dialog.dismiss();
                    EditUserParams params = new EditUserParams(getRequestTag());
                    params.gender = String.valueOf(which == 0 ? 1 : 0);
                    submit(params);
                })
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20001) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PageNavigator.getInstance().openImageSelector(this);
            } else {
                AppUtils.showPermissionDenied(this, "没有读取相册的权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        EditUserParams params = new EditUserParams(getRequestTag());
        if (requestCode == 30002) {
            // 选图后按1:1裁剪
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                PageNavigator.getInstance().cropImage(this, paths.get(0), true);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Uri uri = UCrop.getOutput(data);
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                uploadPortrait(uri.getPath());
            }
        } else if (requestCode == 10001) {
            params.city = AppUtils.formatRegionName(data.getStringExtra("selected_region"));
            submit(params);
        } else if (requestCode == 10004 || requestCode == 10005) {
            ArrayList<ClassifyInfo> selected = data.getParcelableArrayListExtra("selected_category");
            if (selected == null || selected.isEmpty()) {
                return;
            }
            ArrayList<Integer> ids = ClassifyManager.getClassifyIds(selected);
            if (requestCode == 10004) {
                params.categoryList = ids;
                submit(params);
            } else {
                new CommonRequestUtils(mContext).editInterests(ids, result -> showInfo());
            }
        } else if (requestCode == 40001 || requestCode == 40002) {
            String content = data.getStringExtra("content");
            if (requestCode == 40002) {
                // 昵称不能为空
                if (!AppUtils.isValidNickname(content)) {
                    ToastUtils.show(mContext, R.string.common_content_empty);
                    return;
                }
                params.nickName = content;
            } else {
                params.introduction = content;
            }
            submit(params);
        }
    }

    /**
     * 压缩并上传头像, 再提交头像地址
     */
    private void uploadPortrait(String path) {
        showProgressDialog(getString(R.string.uploading));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        new BitmapUtils(mContext).compressImages(paths, new BitmapUtils.CompressCallback() {
            @Override
            public void onSuccess(ArrayList<String> newPathList) {
                UploadImgParams params = new UploadImgParams(getRequestTag());
                params.userId = App.getInstance().getServiceManager().getUserId();
                params.type = "user_portrait";
                new UploadUtils(mContext).uploadImages(params, newPathList, new UploadUtils.UploadCallback() {
                    @Override
                    public void onSuccess(ArrayList<String> urlList) {
                        hideProgressDialog();
                        if (urlList.size() > 0) {
                            EditUserParams editParams = new EditUserParams(getRequestTag());
                            editParams.portrait = urlList.get(0);
                            submit(editParams);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        hideProgressDialog();
                        ErrorMessages.showError(mContext, code);
                    }
                });
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
                ToastUtils.show(mContext, R.string.process_pic_error);
            }
        });
    }

    private void submit(final EditUserParams params) {
        showProgressDialog(getString(R.string.submit_ing));
        new CommonRequest<CommonResult>(mContext).requestWithCache(params, CommonResult.class, new ResponseListener<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                hideProgressDialog();
                if (result == null) {
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    saveLocal(params);
                    showInfo();
                } else {
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                hideProgressDialog();
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    /**
     * 只保存本次提交的那一项
     */
    private void saveLocal(EditUserParams params) {
        UserManager um = App.getInstance().getServiceManager();
        if (params.portrait != null) {
            um.setPortrait(params.portrait);
        }
        if (params.nickName != null) {
            um.setNickname(params.nickName);
        }
        if (params.gender != null) {
            um.setGender(Integer.parseInt(params.gender));
        }
        if (params.city != null) {
            um.setCity(params.city);
        }
        if (params.introduction != null) {
            um.setIntroduction(params.introduction);
        }
        if (params.categoryList != null) {
            um.setCategoryList(params.categoryList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
