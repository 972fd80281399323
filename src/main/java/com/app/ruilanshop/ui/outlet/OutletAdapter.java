/*
 * Binds each OutletBean to an item_outlet row: a round-cornered image, name, address, physician
 * count and a navigation button. BaseQuickAdapter calls convert for each row it shows.
 * OutletActivity supplies the list and replaces or extends it. Navigation parses the outlet's
 * coordinates from its location string and hands them to the first installed map app, checked in a
 * fixed order.
 */
package com.app.ruilanshop.ui.outlet;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.imageloader.RoundCornersTransformation;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.OutletBean;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.GpsUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OutletAdapter extends BaseQuickAdapter<OutletBean, BaseViewHolder> {


    public OutletAdapter(@Nullable List<OutletBean> data) {
        super(R.layout.item_outlet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OutletBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        RequestOptions requestOptions = GlideImageLoader.defaultRequestOptions();
        // The corner radius is 6 dp, converted to pixels for the device by ScreenUtil.dip2px.
        requestOptions.transform(new RoundCornersTransformation(mContext, ScreenUtil.dip2px(mContext, 6), RoundCornersTransformation.CornerType.ALL));

        // URLs that contain the marker text are loaded unchanged. All others, null included, go
        // through ImageUtils.getImageUrl first.
        if (item.getImgUrl() != null && item.getImgUrl().contains("medicalbeauty-back")) {
            GlideImageLoader.load(mContext, item.getImgUrl(), imageView, requestOptions);
        } else {
            GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getImgUrl()), imageView, requestOptions);
        }
        helper.setText(R.id.tv_j_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        // The physician count is placed between two fixed text pieces.
        helper.setText(R.id.tv_all_number, "医师" + item.getPhysicianCnt() + "人");

        // Location is split at the first comma: "112.93,28.23" gives lon 112.93 and lat 28.23. A
        // null location, no comma or non-numeric text throws while the row binds.
        double lon = Double.valueOf(item.getLocation().substring(0, item.getLocation().indexOf(",")));
        double lat = Double.valueOf(item.getLocation().substring(item.getLocation().indexOf(",") + 1));
        String address = item.getAddress();
        // The listener captures the lon, lat and address computed when this row was bound.
        helper.getView(R.id.tv_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoggerUtil.e("mj",lon+"==="+lat);
                // Three map package names are tried in order, and only the first installed one is
                // opened. The second also gets the saved current position from AccountHelper (LOT,
                // LAT) as the start point. The third receives lat before lon. With none installed,
                // a toast is shown.
                if (GpsUtils.isInstallPackage("com.autonavi.minimap")) {
                    GpsUtils.openGaoDeMap(mContext, lon, lat, address
                    );
                } else if (GpsUtils.isInstallPackage("com.baidu.BaiduMap")) {
                    GpsUtils.openBaiduMap(mContext, Double.valueOf(AccountHelper.getInstance().getData(AccountHelper.LOT)), Double.valueOf(AccountHelper.getInstance().getData(AccountHelper.LAT)), lon, lat, address);
                } else if (GpsUtils.isInstallPackage("com.google.android.apps.maps")) {
                    GpsUtils.startNaviGoogle(mContext, lat, lon);
                } else {
                    ToastUtil.show("请安装高德或百度地图");
                }


            }
        });

    }
}
