/*
 * Shows a dialog with an image loaded from a URL and a close button, each forwarding its tap to an
 * optional listener. The URL and listener are set through the constructor and chained setters
 * before show. onCreate then looks up the views, loads or hides the image and wires the clicks, in
 * that order. The isSingle flag is stored and returned but not read anywhere in this class.
 */
package com.app.ruilanshop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;

import com.app.ruilanshop.R;
import com.app.ruilanshop.util.ImageUtils;

public class myDialog extends Dialog {
    private Context context;
    private String imageUrl;
    private boolean isSingle = false;

    public myDialog(Context context, String imageUrl) {
        // R.style.DialogTheme gives the dialog its look, and the context is kept for the image
        // load in refreshView.
        super(context, R.style.DialogTheme);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        // Taps outside the dialog do not close it, so closing is left to the close button's
        // listener.
        setCanceledOnTouchOutside(false);
        // initView must run first, because refreshView and initEvent both use the views it looks
        // up.
        initView();
        refreshView();
        initEvent();
    }

    private ImageView imageIv;
    private ImageView close;
    private TextView tvGoto;


    /**
     * The click handlers read this field when a tap happens, so a listener set after show still
     * receives the taps.
     */
    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();
        void onNegativeClick();
    }

    private void initEvent() {
        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, and this handler does not dismiss the
                // dialog.
                if (onClickBottomListener != null)
                    onClickBottomListener.onPositiveClick();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null)
                    onClickBottomListener.onNegativeClick();
            }
        });
    }

    private void refreshView() {
        // A null or empty URL hides the image instead of loading it. This runs only from onCreate,
        // so setImageUrl after the first show does not reload.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The stored value goes through ImageUtils.getImageUrl before Glide loads it, and the
            // view is made visible as soon as the load starts.
            GlideImageLoader.load(context, ImageUtils.getImageUrl(imageUrl), imageIv);
            imageIv.setVisibility(View.VISIBLE);
        } else
            imageIv.setVisibility(View.GONE);
    }


    @Override
    public void show() {
        super.show();
    }


    private void initView() {
        imageIv = findViewById(R.id.img);
        close = findViewById(R.id.close);
        // tvGoto is looked up here, but this class gives it no listener and no text.
        tvGoto = findViewById(R.id.tv_goto);
    }

    /**
     * 设置图片和关闭按钮的点击事件
     */
    public myDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        // Returning this lets calls chain after the constructor, as in new myDialog(ctx,
        // url).setOnClickBottomListener(l).show().
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public myDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public myDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
