/*
 * Hosts QRScanFragment under a title bar and routes each scan result. Text containing "A+" opens
 * ConfirmShopActivity with the raw content. Text with "B+" and "type" is split into query values
 * and opens ShopInfoActivity. Anything else shows a toast. Both kinds of navigation close this
 * screen.
 */
package com.app.ruilanshop.ui.saoma;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.com.velveno.core.base.activities.BaseSupportActivity;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.ui.confirmshop.ConfirmShopActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.TitleLayoutUtil;

/**
 * 扫描二维码界面
 */
public class SweepCodeActivity extends BaseSupportActivity implements QRScanResultListener {

    public static final String path = "/SweepCode/SweepCodeActivity";

    private QRScanFragment mScanCodeFragment;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    public void onBindView() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_sweep_code;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "扫描二维码");
        // The listener is set before the fragment loads, so its first result already reaches
        // onScanResult.
        mScanCodeFragment = new QRScanFragment();
        mScanCodeFragment.setQRScanResultListener(this);
        // 加载根Fragment
        loadRootFragment(R.id.fl_content, mScanCodeFragment);
    }

    @Override
    public void onScanResult(ScanResult result) {
        Log.e("扫码结果：", result.getContent());
        // A missing key or a non-numeric type throws from substring or Integer.valueOf. The catch
        // below prints the error and shows the same message as an unknown code; the screen stays open.
        try {
            // Empty content is ignored without a toast, and the scanner keeps running.
            if(!TextUtils.isEmpty(result.getContent())){
                // "A+" is tested before "B+", so content holding both goes to the shop
                // confirmation.
                if(result.getContent().contains("A+")){
                    //跳转到确认商店页面
                    ConfirmShopActivity.toActivity(this, result.getContent());
                    finish();
                }else if(result.getContent().contains("B+") && result.getContent().contains("type")){
                    //跳转到商品详情
                    String type = result.getContent().substring(result.getContent().indexOf("type=") + 5,result.getContent().length());
                    // Keys must appear in the order goodId, id, referenceId, type, with type last.
                    // For "...B+goodId=12&id=34&referenceId=56&type=3" this gives goodId "12", id
                    // "34", referenceId "56", type "3".
                    String goodId = result.getContent().substring(result.getContent().indexOf("goodId=") + 7,result.getContent().indexOf("&id"));
                    String id = result.getContent().substring(result.getContent().indexOf("&id=") + 4,result.getContent().indexOf("&referenceId"));
                    String referenceId = result.getContent().substring(result.getContent().indexOf("&referenceId=") + 13,result.getContent().indexOf("&type"));

                    LoggerUtil.e("mjq",type + "=扫码="+ goodId +"===" +id + "==" + referenceId);
                    // For type 3, id is passed before goodId; every other type passes goodId
                    // first.
                    if("3".equals(type)){
                        ShopInfoActivity.toActivity(this, Integer.valueOf(type), id, goodId, referenceId);
                    }else{
                        ShopInfoActivity.toActivity(this, Integer.valueOf(type), goodId, id, referenceId);
                    }
                    finish();
                }else{
                    ToastUtil.show("请扫描正确的二维码");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("请扫描正确的二维码");
        }
    }

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, SweepCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds rlTitle here, before lazyLoad uses it for the title bar.
        ButterKnife.bind(this);
    }

}
