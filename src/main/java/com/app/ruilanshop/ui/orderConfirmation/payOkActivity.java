/*
 * Payment success screen. Callers start it through toActivity, optionally with the ifPoints flag.
 * lazyLoad reads that flag, builds the title bar and wires the exits. The title action and the
 * okbuy button both run the same two steps: AppManager's finishAllActivity, then MainActivity with
 * argument 0.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.app.AppManager;
import cn.com.velveno.core.base.activities.BaseActivity;
import cn.com.velveno.core.views.TitleLayout;

import com.app.ruilanshop.R;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.util.TitleLayoutUtil;

//支付成功页面
public class payOkActivity extends BaseActivity {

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
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.okbuy)
    TextView okbuy;

    /**
     * No extra is added here, so lazyLoad reads ifPoints as false.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, payOkActivity.class);
        context.startActivity(intent);
    }

    /**
     * The flag travels as the intent extra "ifPoints". lazyLoad reads it back under that same key.
     */
    public static void toActivity(Context context, boolean ifPoints) {
        Intent intent = new Intent(context, payOkActivity.class);
        intent.putExtra("ifPoints",ifPoints );
        context.startActivity(intent);
    }
    private boolean ifPoints;

    /**
     * Left empty; all setup happens in lazyLoad.
     */
    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Defaults to false when the screen was started without the extra.
        ifPoints = getIntent().getBooleanExtra("ifPoints", false);
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "支付成功", true).setActionListener(new TitleLayout.onActionListener() {
            @Override
            public void action(int action) {

                // finishAllActivity runs before MainActivity is started, so the activity opened
                // next is not among those finished.
                AppManager.getAppManager().finishAllActivity();
                MainActivity.toActivity(payOkActivity.this, 0);

            }
        });
        okbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishAllActivity();
                MainActivity.toActivity(payOkActivity.this, 0);
            }
        });


    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_ok;
    }

}
