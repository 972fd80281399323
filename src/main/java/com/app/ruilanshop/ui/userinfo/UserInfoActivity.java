/*
 * Shows the user's profile from a UserDto passed in the launch intent, and lets the user edit each
 * field or replace the avatar. Each field row opens a separate editor screen with a label string
 * and the dto. The editors report back through inputInfoEvent, whose type must equal one of those
 * same labels. The handler then updates both the shown text and the dto, so later editors see
 * current values. The avatar button opens a bottom popup; after the EasyPermissions checks, it
 * hands off to the presenter for the camera or album, and the presenter later calls showTx with
 * the uploaded image's URL.
 */
package com.app.ruilanshop.ui.userinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.base.popup.BasePopupWindow;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.event.inputInfoEvent;
import com.app.ruilanshop.ui.address.InputInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.ConstantUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.view.ResizableImageView;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：个人信息
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoView, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Route string for this screen; toActivity below starts the screen by class, not through this
     * path.
     */
    public static final String path = "/UserInfo/UserInfoActivity";

    private BasePopupWindow mPhotoPopupWindow;@BindView(R.id.tv_zhanghao)TextView tvZhanghao; @BindView(R.id.tv_nicheng)TextView tvNicheng; @BindView(R.id.nichenglayout)RelativeLayout nichenglayout; @BindView(R.id.tv_name)TextView tvName; @BindView(R.id.shengrilayout)RelativeLayout shengrilayout; @BindView(R.id.tv_sex)TextView tvSex; @BindView(R.id.xingbielayout)RelativeLayout xingbielayout; @BindView(R.id.tv_shengri)TextView tvShengri; @BindView(R.id.tv_phone)TextView tvPhone; @BindView(R.id.lianxifangshilayout)RelativeLayout lianxifangshilayout; @BindView(R.id.namelayout)RelativeLayout namelayout;@BindView(R.id.img_tx)ResizableImageView imgTx;@BindView(R.id.img_tx_update)ImageView imgTxUpdate;@BindView(R.id.imgback)ImageView imgback;
    /**
     * Profile shown on this screen: read from the intent in lazyLoad, changed in place by
     * onInputInfoMessage, and handed to every editor screen.
     */
    private UserDto dto;
    /**
     * Puts the profile under the "dto" extra, which lazyLoad reads back with getSerializableExtra,
     * so UserDto must be Serializable for the round trip.
     */
    public static void toActivity(Context context, UserDto dto) {
        Intent intent = new Intent(context, UserInfoActivity.class);

        intent.putExtra("dto", dto);
        context.startActivity(intent);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by looking them up in the window's decor view; any bound
        // field used before this call is null.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_tx_update:
                // Built once, at the screen width minus 16dp, with the background dimmed while it
                // is shown.
                if (mPhotoPopupWindow == null) {
                    mPhotoPopupWindow = new BasePopupWindow.Builder(this).setContentViewId(R.layout.popup_mine_photo_choose).setBackgroundDim(true).setWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(this, 16)).build();
                }
                // Each option dismisses the popup first, then runs the permission check that ends
                // in the presenter's camera or album launch.
                mPhotoPopupWindow.getView(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPhotoPopupWindow.dismiss();
                        checkCameraPermissions();
                    }
                });
                mPhotoPopupWindow.getView(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPhotoPopupWindow.dismiss();
                        checkAlbumPermissions();
                    }
                });
                mPhotoPopupWindow.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPhotoPopupWindow.dismiss();
                    }
                });
                // Placed at the bottom of the window and raised 8dp; imgTxUpdate only supplies the
                // window to attach to.
                mPhotoPopupWindow.showAtLocation(imgTxUpdate, Gravity.BOTTOM, 0, ScreenUtil.dip2px(this, 8));
                break;
            case R.id.imgback:
                finish();
                break;
            case R.id.lianxifangshilayout:
                // isFastDoubleClick drops a rapid second tap, so one tap opens one editor; the if
                // covers only the next statement. When the field is unset, the shown placeholder
                // prompt is what gets passed as the current value.
                if (!ButCommonUtils.isFastDoubleClick())
                InputInfoActivity.toActivity(this,"联系方式",tvPhone.getText().toString(),dto);
                break;
            case R.id.namelayout:
                if (!ButCommonUtils.isFastDoubleClick())
                InputInfoActivity.toActivity(this,"姓名",tvName.getText().toString(),dto);
                break;
            case R.id.nichenglayout:
                if (!ButCommonUtils.isFastDoubleClick())
                InputInfoActivity.toActivity(this,"昵称",tvNicheng.getText().toString(),dto);
                break;
            case R.id.shengrilayout:
                // The birthday and sex editors get only the label and the dto, not the text
                // currently shown.
                if (!ButCommonUtils.isFastDoubleClick())
                BirthdayActivity.toActivity(this,"生日",dto);
                break;
            case R.id.xingbielayout:
                if (!ButCommonUtils.isFastDoubleClick())
                SexActivity.toActivity(this,"性别",dto);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Listeners are attached here, so taps on these rows do nothing before lazyLoad has run.
        nichenglayout.setOnClickListener(this);
        xingbielayout.setOnClickListener(this);
        shengrilayout.setOnClickListener(this);
        lianxifangshilayout.setOnClickListener(this);
        namelayout.setOnClickListener(this);
        imgTxUpdate.setOnClickListener(this);
        imgback.setOnClickListener(this);
        // When the extra is absent, dto stays null and every view keeps its layout default.
        dto= (UserDto) getIntent().getSerializableExtra("dto");
        if (dto!=null){
            // The avatar loads only when a head picture path exists; the stored value goes through
            // ImageUtils.getImageUrl first.
            if(!TextUtils.isEmpty(dto.getHeadPic()))
                GlideImageLoader.load(this, ImageUtils.getImageUrl(dto.getHeadPic()), imgTx);
            // String concatenation turns the mobile value into text whatever its type.
            tvZhanghao.setText(""+dto.getMobile());
            tvNicheng.setText(TextUtils.isEmpty(dto.getNickname())?"请设置昵称":dto.getNickname());
            tvName.setText(TextUtils.isEmpty(dto.getName())?"请设置姓名":dto.getName());
            // Sex codes: 1 shows 男 and 2 shows 女; 0 and any other value show the prompt to set it.
            if (dto.getSex()==0){
                tvSex.setText("请设置性别");
            }else if (1==dto.getSex()){
                tvSex.setText("男");
            }else if (2==dto.getSex()){
                tvSex.setText("女");
            }else
                tvSex.setText("请设置性别");
            tvShengri.setText(TextUtils.isEmpty(dto.getBirthday())?"请设置生日":dto.getBirthday());
            tvPhone.setText(TextUtils.isEmpty(dto.getPhone())?"请设置联系方式":dto.getPhone());
        }
    }
    /**
     * Runs on the main thread because it writes to views. An event whose type matches none of the
     * five labels changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputInfoMessage(inputInfoEvent event) {
        if (event != null) {
              if ("姓名".equals(event.getType())){
                  tvName.setText(event.getVal());
                  dto.setName(event.getVal());
              }else if ("昵称".equals(event.getType())){
                  tvNicheng.setText(event.getVal());
                  dto.setNickname(event.getVal());
              }else if ("联系方式".equals(event.getType())){
                  tvPhone.setText(event.getVal());
                  dto.setPhone(event.getVal());
              }else if ("性别".equals(event.getType())){
                  // Each value is written back into dto, which the next editor sends whole: 女
                  // becomes 2 and anything else becomes 1.
                  tvSex.setText(event.getVal());
                  if ("女".equals(event.getVal())){
                      dto.setSex(2);
                  }else
                      dto.setSex(1);
              }else if ("生日".equals(event.getType())){
                  tvShengri.setText(event.getVal());
                  dto.setBirthday(event.getVal());
              }
        }
        // Runs whether or not a branch matched, and removes the sticky copy so it is not delivered
        // again when a subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }
    @Override
    public void onBindView() {

    }
    /**
     * 检查相机权限，ok后调用拍照
     */
    @AfterPermissionGranted(ConstantUtils.PERMISSION_CAMERA)
    private void checkCameraPermissions() {
        // Taking a photo also needs storage read and write. Only the permissions still missing are
        // requested and named in the rationale text.
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> permList = new ArrayList<>(Arrays.asList(perms));
        if (!EasyPermissions.hasPermissions(this, perms)) {
            StringBuffer perm = new StringBuffer("需要");
            Iterator<String> it = permList.iterator();
            while (it.hasNext()) {
                String per = it.next();
                if (EasyPermissions.hasPermissions(this, per)) {
                    // A granted permission is dropped from permList, so requestPermissions asks
                    // only for the rest.
                    it.remove();
                } else {
                    switch (per) {
                        case Manifest.permission.CAMERA:
                            perm.append("相机,");
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            perm.append("文件读,");
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            perm.append("文件写,");
                            break;
                    }
                }
            }
            // This branch means at least one name was appended, so the text always ends in a
            // comma. Dropping that comma and adding 权限 gives, with only the camera missing: 需要 +
            // 相机, becoming 需要相机权限.
            int length = perm.length();
            perm.setLength(length - 1);
            perm.append("权限");
            String[] permissions = new String[permList.size()];
            permList.toArray(permissions);
            // This request code matches the annotation, so once every permission is granted
            // EasyPermissions runs this method again, and it then takes the else branch.
            EasyPermissions.requestPermissions(this, perm.toString(), ConstantUtils.PERMISSION_CAMERA, permissions);
        } else {
            mPresenter.toTakePhoto();
        }
    }

    /**
     * 检查相机（扫描二维码）权限
     */
    @AfterPermissionGranted(ConstantUtils.PERMISSION_SCAN_CODE)
    private void checkScanCodePermissions() {
        // Asks only for the camera; when the camera is already granted, the method does nothing
        // else, including on the re-run after a grant.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "需要使用摄像头权限", ConstantUtils.PERMISSION_SCAN_CODE, Manifest.permission.CAMERA);
        }
    }

    /**
     * 检查相册权限，ok后调用相册
     */
    @AfterPermissionGranted(ConstantUtils.PERMISSION_EXTERNAL_STORAGE)
    private void checkAlbumPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both storage permissions are asked for together. After they are granted, the annotation
        // re-enters this method, which then calls toAlbum.
        if (EasyPermissions.hasPermissions(this, perms)) {
            mPresenter.toAlbum();
        } else {
            EasyPermissions.requestPermissions(this, "需要使用文件读取权限", ConstantUtils.PERMISSION_EXTERNAL_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        String title = "必需权限";
        String message = null;
        // Only the first denied permission picks the message. A list that starts with
        // WRITE_EXTERNAL_STORAGE, or with any other permission, leaves message null. The dialog
        // offers to open the app's settings screen.
        switch (perms.get(0)) {
            case Manifest.permission.CAMERA:
                message = "没有相机权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                message = "没有读取文件权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限";
                break;
        }
        new AppSettingsDialog.Builder(this).setRationale(message).setTitle(title).build().show();
    }
@Override
public void showTx(String url) {
    // An empty URL is ignored, which keeps both the current avatar and the stored value.
    if (!TextUtils.isEmpty(url)) {
        RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
        options.placeholder(R.drawable.wtt);
        // Asks for a square bitmap with screen-width pixels on each side, the same size the
        // presenter requests from the cropper.
        options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
        GlideImageLoader.load(this, ImageUtils.getImageUrl(url), imgTx, options);
        // Stores the raw url, not the result of getImageUrl, under AccountHelper.headurl.
        AccountHelper.getInstance().setData(AccountHelper.headurl,url);
    }
}
}
