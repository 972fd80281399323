/*
 * Withdrawal screen with an amount field and two payout choices, weixin and zhifubao. lazyLoad
 * sets the title and wires three click targets to onClick. The two option rows toggle payType and
 * swap the select_off and select_no drawables on the two indicators, so exactly one shows as
 * chosen. The draw button passes only through a fast double-click guard.
 */
package com.app.ruilanshop.ui.drawMoney;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.ButCommonUtils;

import com.app.ruilanshop.R;
import com.app.ruilanshop.util.TitleLayoutUtil;

public class DrawMoneyActivity extends BaseMvpActivity<DrawMoneyPresenter>   implements DrawMoneyView,View.OnClickListener{
    /**
     * Public path string for this screen; the screen can also be opened directly through
     * toActivity.
     */
    public static final String path = "/DrawMoney/DrawMoneyActivity";
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.img_weixin_selsect)
    ImageView imgWeixinSelsect;
    @BindView(R.id.weixinlayout)
    RelativeLayout weixinlayout;
    @BindView(R.id.img_zhifubao_selsect)
    ImageView imgZhifubaoSelsect;
    @BindView(R.id.zhifubaolayout)
    RelativeLayout zhifubaolayout;
    @BindView(R.id.tv_draw)
    TextView tvDraw;
    /**
     * true means the weixin option is chosen and false the zhifubao option; it starts on weixin.
     */
    private boolean payType = true;//微信

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void toActivity(Context context){
        context.startActivity(new Intent(context,DrawMoneyActivity.class));
    }
    @Override
    public void onBindView() {
    }

    @Override
    protected DrawMoneyPresenter createPresenter() {
        return new DrawMoneyPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_draw_money;
    }

    /**
     * Listeners are wired here after super.lazyLoad(), so the views bound to the fields must
     * already exist by this point.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "提现");
        tvDraw.setOnClickListener(this);
        weixinlayout.setOnClickListener(this);
        zhifubaolayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The chosen option gets the select_off drawable and the other gets select_no, so the
            // pair always shows a single choice.
            case R.id.weixinlayout:
                payType = true;
                imgWeixinSelsect.setBackgroundResource(R.drawable.select_off);
                imgZhifubaoSelsect.setBackgroundResource(R.drawable.select_no);
                break;
            case R.id.zhifubaolayout:
                payType = false;
                imgWeixinSelsect.setBackgroundResource(R.drawable.select_no);
                imgZhifubaoSelsect.setBackgroundResource(R.drawable.select_off);
                break;
            case R.id.tv_draw:
                // A tap that ButCommonUtils.isFastDoubleClick reports as too soon after the
                // previous one returns at once.
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }

                break;
        }

    }
}
