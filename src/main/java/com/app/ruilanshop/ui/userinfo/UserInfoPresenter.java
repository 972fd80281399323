/*
 * Drives the avatar change: open the camera or the gallery, send the chosen image to the system
 * crop screen, then upload the cropped file and pass the returned URL to the view. The steps are
 * chained through onActivityResult by request code. Two fields carry state across those launches:
 * cameraUri goes from toTakePhoto to the camera result, and cropFile goes from toCrop to the crop
 * result and the upload. Every launch goes through mView.startActivityForResult.
 */
package com.app.ruilanshop.ui.userinfo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.provider.FileProviderUtil;
import cn.com.velveno.core.utils.DateUtil;
import cn.com.velveno.core.utils.FileUtil;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.response.UnionAppResponse;

import java.io.File;

public class UserInfoPresenter extends BasePresenter<UserInfoModel, UserInfoView> {
    /**
     * 头像相机
     */
    private static final int IMAGE_CAMERA = 1;

    /**
     * 头像裁剪
     */
    private static final int IMAGE_CROP = 2;

    /**
     * 头像相冊
     */
    private static final int IMAGE_PICK = 3;

    /**
     * 拍照uri
     */
    private Uri cameraUri;

    /**
     * 裁剪后的图片文件
     */
    private File cropFile;

    UserInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public UserInfoModel bindModel() {
        return new UserInfoModel();
    }

    /**
     * 拍照
     */
    public void toTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Inserting an empty row into the shared images table yields a content Uri for the camera
        // to write its photo into; the Uri is kept for the IMAGE_CAMERA result.
        cameraUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        mView.startActivityForResult(intent, IMAGE_CAMERA);
    }

    /**
     * 相冊
     */
    public void toAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back as the data Uri of the IMAGE_PICK result.
        mView.startActivityForResult(intent, IMAGE_PICK);
    }

    /**
     * intent返回
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Request codes 1, 2 and 3 must stay distinct, because the steps are told apart only by
        // code; any other code is ignored.
        switch (requestCode) {
            case IMAGE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo is found through cameraUri rather than through data. It is
                    // resolved to a file path, then wrapped as a FileProvider Uri for the cropper.
                    String realFilePath = FileUtil.getRealFilePath(mContext, cameraUri);
                    toCrop(FileUtil.getUriByPath(FileProviderUtil.FILE_PROVIDER, realFilePath));
                }
                break;
            case IMAGE_PICK:
                //相冊/裁剪
                if (mView != null && resultCode == Activity.RESULT_OK) {
                    // A missing result intent is ignored, and so is a picked image when the view
                    // is detached.
                    if (data != null) {
                        toCrop(data.getData());
                    }
                }
                break;
            case IMAGE_CROP:
                // The upload reads cropFile, which toCrop set before launching the cropper. The
                // returned intent may be null, as the cropper writes to the output file.
                if (resultCode == Activity.RESULT_OK) {
                    //上传图片
                    if (cropFile != null) {
                        // On success the view shows the returned URL and the local crop file is
                        // deleted, but only while the view is attached. On error the file stays
                        // and a toast is shown.
                        mModel.uploadAvatar(cropFile, new BaseObserver<UnionAppResponse<String>>(mContext) {
                            @Override
                            public void onSuccess(UnionAppResponse<String> stringUnionAppResponse) {
                                if (mView != null) {
                                    mView.showTx(stringUnionAppResponse.getData());

                                    FileUtil.deleteFile(cropFile);
                                }
                            }

                            @Override
                            protected void onError(String errorCode, String errorMessage) {
                                ToastUtil.show("上传失败");
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪
     *
     * @param data 资源
     */
    private void toCrop(Uri data) {
        // Asks the system crop screen for a 1:1 crop with an output of screen-width pixels on each
        // side. With return-data false, the image is written to EXTRA_OUTPUT instead of being
        // returned in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ScreenUtil.getScreenWidth());
        intent.putExtra("outputY", ScreenUtil.getScreenWidth());
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the cropper must be granted read access to the content Uri it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(data, "image/*");
        // Each crop gets a new file under the external storage root, named with a yyyyMMddHHmmss
        // stamp followed by crop.jpg; two crops started in the same second share one name.
        cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DateUtil.getCurrTime("yyyyMMddHHmmss") + "crop.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        mView.startActivityForResult(intent, IMAGE_CROP);
    }

}
