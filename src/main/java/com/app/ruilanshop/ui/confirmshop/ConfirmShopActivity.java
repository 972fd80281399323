/*
 * Drives the screen that confirms arrival for one order. lazyLoad parses companyId and orderId
 * from the "data" extra once. It then asks the presenter for the order's goods details and hooks
 * the save button to a confirmation dialog. The presenter calls back confimArrivalInfoOk to fill
 * the views, and confimArrivalOk to show a toast and close the screen. Both requests reuse the
 * same two parsed ids.
 */
package com.app.ruilanshop.ui.confirmshop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.basebusiness.dialog.StandardDialog;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.confimArrivalDto;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.TitleLayoutUtil;

public  class ConfirmShopActivity extends BaseMvpActivity<ConfirmShopPresenter> implements ConfirmShopView {
    public static final String path = "/ConfirmShop/ConfirmShopActivity";
    private String data;
    private String companyId;
    private String orderId;
    /**
     * Kept as a field so the dialog's own button handlers, built before the dialog exists, can
     * dismiss it.
     */
    private StandardDialog dialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.guige)
    TextView guige;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tv_sava)
    TextView tvSava;

    /**
     * Hands the raw string to the screen unparsed. lazyLoad later pulls both ids out of it.
     */
    public static void toActivity(Context context, String data) {
        Intent intent = new Intent(context, ConfirmShopActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected ConfirmShopPresenter createPresenter() {
        return new ConfirmShopPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_confirm_shop;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "确认到店");
        data=getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)){
            // Keeps only the text after the first '?', or the whole string when there is none,
            // since indexOf gives -1 and substring then starts at 0. Example:
            // "x?companyId=12&orderId=34" becomes "companyId=12&orderId=34". companyId is then
            // "12" (first '=' up to first '&') and orderId is "34" (after the last '='). Input
            // without an '&' makes the companyId substring throw.
            data = data.substring(data.indexOf("?") + 1, data.length());
            companyId = data.substring(data.indexOf("=") + 1, data.indexOf("&"));
            orderId = data.substring(data.lastIndexOf("=") + 1, data.length());
        }
        // Runs even when the extra was empty, and then both ids are still null.
        mPresenter.confimArrivalInfos(companyId,orderId);

        // Only the dialog's confirm button sends the request. Both buttons dismiss the dialog
        // first.
        tvSava.setOnClickListener(v->{
            dialog = new StandardDialog(ConfirmShopActivity.this)
                    .setTitle("温馨提示", R.color.black)
                    .setContent("您确定需要确认到店吗")
                    .setConfirmButton("确认", R.color.red, v1 -> {
                        dialog.dismiss();
                        mPresenter.confimArrival(companyId,orderId);
                    }).setCancelButton("取消", v1 -> {
                        dialog.dismiss();
                    }).builder();
            dialog.show();
        });
    }

    //确认到店
    @Override
    public void confimArrivalOk(String data) {
        // The returned string is ignored. Success alone closes the screen.
        ToastUtil.show("确认到店成功");
        finish();
    }

    //根据订单id获取商品信息
    @Override
    public void confimArrivalInfoOk(confimArrivalDto data) {
        if (data!=null){
            // The cover loads only for a non-empty value. Otherwise the image view keeps whatever
            // it showed.
            if (data.getGoodsCover()!=null&&!"".equals(data.getGoodsCover()))
                GlideImageLoader.load(this, ImageUtils.getImageUrl(data.getGoodsCover()), img);
            time.setText(data.getCreateTime());
            name.setText(data.getGoodsName());
            guige.setText(data.getGoodsSpecs());
            // The amount is set last, so if the conversion throws, the exception is only printed
            // and the other fields already hold their values.
            try {
                money.setText("¥"+ AmountUtils.changeF2Y(""+data.getOrderAmount()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }




    @Override
    public void onBindView() {

    }


}
