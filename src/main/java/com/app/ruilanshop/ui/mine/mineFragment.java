/*
 * Drives the account screen: it checks for a stored access token, loads the user and distribution
 * account data, and renders them into the bound views. On every resume a non-empty token from
 * AccountHelper triggers mPresenter.getUserData and getDistAccount; without one LoginActivity
 * opens instead. Results arrive through the mineView callbacks showUserData, showDistAccount,
 * showsigin and getCoupon, which update views and the userdto field. Taps on the views registered
 * in onLazyInitData go to onClick, which opens other screens or asks the presenter to sign in or
 * claim a coupon, reading userdto for the profile and coupon branches. Views are bound in
 * onCreateView and released in onDestroyView, so the bound fields are usable only between those
 * two calls.
 */
package com.app.ruilanshop.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.velveno.core.base.fragments.BaseMvpFragment;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.listener.CircleListener;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.ToastUtil;
import cn.com.velveno.core.views.CircleImageView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.bean.siginDto;
import com.app.ruilanshop.ui.address.addressActivity;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.ui.coupon.CouponActivity;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.order.OrderActivity;
import com.app.ruilanshop.ui.partner.PartnerActivity;
import com.app.ruilanshop.ui.partner.PartnerNotesActivity;
import com.app.ruilanshop.ui.pointshop.PointShopActivity;
import com.app.ruilanshop.ui.setting.SettingActivity;
import com.app.ruilanshop.ui.userinfo.UserInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.StatusBarUtil;

/**
 * The fragment is its own click listener, so the single onClick below serves every view registered
 * in onLazyInitData and tells them apart by view id.
 */
public class mineFragment extends BaseMvpFragment<minePresenter> implements mineView, View.OnClickListener {
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.img_tx)
    CircleImageView imgTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dengji)
    TextView tvDengji;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_qdts)
    TextView tvQdts;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_all_data)
    TextView tvAllData;
    @BindView(R.id.tv_dd_a)
    TextView tvDdA;
    @BindView(R.id.tv_dd_b)
    TextView tvDdB;
    @BindView(R.id.tv_dd_c)
    TextView tvDdC;
    @BindView(R.id.tv_dd_d)
    TextView tvDdD;
    @BindView(R.id.tv_dd_e)
    TextView tvDdE;
    @BindView(R.id.tv_fw)
    TextView tvFw;
    @BindView(R.id.tv_fw_a)
    TextView tvFwA;
    @BindView(R.id.tv_fw_b)
    TextView tvFwB;
    @BindView(R.id.tv_fw_c)
    TextView tvFwC;
    @BindView(R.id.tv_fw_d)
    TextView tvFwD;
    @BindView(R.id.tv_fw_e)
    TextView tvFwE;
    @BindView(R.id.tv_lingqu)
    TextView tvLingqu;
    @BindView(R.id.jing_layout)
    RelativeLayout jingLayout;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.layout_jfsc)
    LinearLayout layoutJfsc;
    @BindView(R.id.layout_fxsc)
    LinearLayout layoutFxsc;
    @BindView(R.id.img_qd)
    TextView imgQd;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.lw)
    ImageView lw;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.aa)
    TextView aa;
    @BindView(R.id.ab)
    TextView ab;
    @BindView(R.id.tt1)
    TextView tt1;
    @BindView(R.id.tt2)
    TextView tt2;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Latest user returned to showUserData; it stays null until that callback runs, and onClick
     * reads it for the avatar, profile and coupon branches.
     */
    private UserDto userdto;
    @BindView(R.id.fanyong)
    TextView fanyong;
    @BindView(R.id.dongjie)
    TextView dongjie;
    @BindView(R.id.yongjin_jilu)
    RelativeLayout yongjinJilu;

    @Override
    protected minePresenter createPresenter() {
        // The status bar is styled with the blue title drawable as part of creating the presenter,
        // so this runs whenever createPresenter is called.
        StatusBarUtil.with(mActivity).setDrawable(getResources().getDrawable(R.drawable.bg_title_blue)).init();
        return new minePresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_mine;
    }


    /**
     * Runs each time the fragment comes back to the front, so user and account figures are
     * reloaded after returning from any screen opened below. TextUtils.isEmpty is true for both
     * null and "", so either token value counts as logged out and opens LoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(AccountHelper.getInstance().getAccessToken())) {
            mPresenter.getUserData();
            mPresenter.getDistAccount();
        } else {
            LoginActivity.toActivity(getContext());
        }
    }

    /**
     * Wires the tappable views to onClick; the fields must already be bound by onCreateView, since
     * each setOnClickListener call goes through a bound field.
     */
    @Override
    public void onLazyInitData() {
        try {
            layoutJfsc.setOnClickListener(this);
            layoutFxsc.setOnClickListener(this);
            tvDdA.setOnClickListener(this);
            tvDdB.setOnClickListener(this);
            tvDdC.setOnClickListener(this);
            tvDdD.setOnClickListener(this);
            tvDdE.setOnClickListener(this);
            imgTx.setOnClickListener(this);
            tvFwA.setOnClickListener(this);
            tvFwB.setOnClickListener(this);
            tvFwC.setOnClickListener(this);
            tvFwD.setOnClickListener(this);
            tvFwE.setOnClickListener(this);
            imgSetting.setOnClickListener(this);
            tvAllData.setOnClickListener(this);
            tvLingqu.setOnClickListener(this);
            imgQd.setOnClickListener(this);
            yongjinJilu.setOnClickListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        // Every branch except tv_lingqu runs its action only when ButCommonUtils.isFastDoubleClick
        // returns false.
        switch (view.getId()) {
            case R.id.img_setting://设置
                if (!ButCommonUtils.isFastDoubleClick()) {
                    SettingActivity.toActivity(getActivity());
                }
                break;
            case R.id.img_tx://头像
                if (!ButCommonUtils.isFastDoubleClick()) {
                    UserInfoActivity.toActivity(getActivity(), userdto);
                }
                break;
            case R.id.tv_all_data://查看全部订单
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // OrderActivity gets 0 from the all-orders link and 1 to 5 from tv_dd_a to
                    // tv_dd_e in that order.
                    OrderActivity.toActivity(getActivity(), 0);
                }
                break;
            case R.id.tv_dd_a:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    OrderActivity.toActivity(getActivity(), 1);
                }
                break;
            case R.id.tv_dd_b:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    OrderActivity.toActivity(getActivity(), 2);
                }
                break;
            case R.id.tv_dd_c:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    OrderActivity.toActivity(getActivity(), 3);
                }
                break;
            case R.id.tv_dd_d:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    OrderActivity.toActivity(getActivity(), 4);
                }
                break;
            case R.id.tv_dd_e:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    OrderActivity.toActivity(getActivity(), 5);
                }
                break;
            case R.id.tv_lingqu://领取优惠券
                // Chosen by userdto.getIsPerfect: 0 opens UserInfoActivity and returns, 1 with a
                // coupon claims it by id turned into text (id 12 becomes "12"), and any other
                // value does nothing. These are the same values for which showUserData shows or
                // hides jingLayout.
                if (userdto.getIsPerfect() == 0) {
                    UserInfoActivity.toActivity(getActivity(), userdto);
                    return;
                }
                if (1 == userdto.getIsPerfect()) {
                    if (userdto.getCoupon() != null) {
                        mPresenter.getCoupon(userdto.getCoupon().getId() + "");
                    }
                }
                break;
            case R.id.tv_fw_a://优惠券
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // CouponActivity is always opened with 2 from this entry.
                    CouponActivity.toActivity(getActivity(), 2);
                }
                break;
            case R.id.tv_fw_b://绑卡
                if (!ButCommonUtils.isFastDoubleClick()) {
                    BindPayActivity.toActivity(getActivity());
                }
                break;
            case R.id.tv_fw_c://地址
                if (!ButCommonUtils.isFastDoubleClick()) {
                    addressActivity.toActivity(getActivity());
                }
                break;
            case R.id.tv_fw_d://与头像相同，打开用户信息
                if (!ButCommonUtils.isFastDoubleClick()) {
                    UserInfoActivity.toActivity(getActivity(), userdto);
                }
                break;
            case R.id.tv_fw_e:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    ToastUtil.show("敬请期待");
                }
                break;
            case R.id.img_qd://立即签到
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // The sign request goes out only while the button reads exactly "签到", which
                    // showUserData sets when getIsSign() is 0; once showsigin or showUserData sets
                    // "已签到", further taps send nothing.
                    if (imgQd.getText().toString().equals("签到")) {
                        mPresenter.sigin();
                    }
                }
                break;
            case R.id.layout_jfsc://积分商城
                // Both the core and the basebusiness ButCommonUtils.isFastDoubleClick must return
                // false before the point shop opens.
                if (!ButCommonUtils.isFastDoubleClick() && !cn.com.velveno.basebusiness.utils.ButCommonUtils.isFastDoubleClick()) {
                    PointShopActivity.toActivity(getContext());
                }
                break;
            case R.id.layout_fxsc:  //分销商城
                if (!ButCommonUtils.isFastDoubleClick()) {
                    PartnerActivity.toActivity(getActivity());
                }
                break;
            case R.id.yongjin_jilu: //返佣记录
                if (!ButCommonUtils.isFastDoubleClick()) {
                    PartnerNotesActivity.toActivity(getContext());
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder2 comes from ButterKnife.bind in onCreateView; unbinding nulls the bound view
        // fields, so any view callback after this point would meet null fields.
        unbinder2.unbind();
    }

    @Override
    public void showUserData(UserDto userdto) {
        this.userdto = userdto;
        AccountHelper.getInstance().setData(AccountHelper.userId, userdto.getId() + "");
        tvName.setText(userdto.getNickname());
        tvDengji.setText("LV." + userdto.getLevel());
        tvQdts.setText(userdto.getDayNumber() + "");
        if (userdto.getIsSign() == 0) {//0:未签到
            imgQd.setBackgroundResource(R.drawable.rect_50_red);
            imgQd.setText("签到");
        } else {
            imgQd.setBackgroundResource(R.drawable.rect_50_hui);
            imgQd.setText("已签到");
        }
        tvJifen.setText(userdto.getGetPoints() + "");    //获得积分
        // The counter views are hidden only when the streak is 0 and today is already signed;
        // any other load shows them again.
        if (userdto.getDayNumber() == 0 && userdto.getIsSign() == 1) {
            t1.setVisibility(View.INVISIBLE);
            tt1.setVisibility(View.INVISIBLE);
            t2.setVisibility(View.INVISIBLE);
            tt2.setVisibility(View.INVISIBLE);
            tvJifen.setVisibility(View.INVISIBLE);
            tvQdts.setVisibility(View.INVISIBLE);
        } else {
            t1.setVisibility(View.VISIBLE);
            tt1.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);
            tt2.setVisibility(View.VISIBLE);
            tvJifen.setVisibility(View.VISIBLE);
            tvQdts.setVisibility(View.VISIBLE);
        }
        tvPoint.setText("积分  " + userdto.getPoints());    //积分
        // With an empty head picture the stored URL and the loaded avatar are left as they were;
        // otherwise the raw value is saved globally and the URL built by ImageUtils.getImageUrl is
        // loaded into imgTx.
        if (!TextUtils.isEmpty(userdto.getHeadPic())) {
            //全局用户头像
            AccountHelper.getInstance().setData(AccountHelper.headurl,userdto.getHeadPic());
            GlideImageLoader.load(this, ImageUtils.getImageUrl(userdto.getHeadPic()), imgTx,new CircleListener(imgTx,ImageUtils.getImageUrl(userdto.getHeadPic())));
        }

        if (userdto.getCoupon() != null) {
            // The coupon price goes through AmountUtils.changeF2Y as text; if that throws, the
            // trace is printed and ab keeps its earlier text.
            try {
                ab.setText("¥" + AmountUtils.changeF2Y(userdto.getCoupon().getCouponPrice() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // jingLayout shows with "立即填写" for isPerfect 0 and "立即领取" for 1; any other value hides it.
        if (userdto.getIsPerfect() == 0) {
            jingLayout.setVisibility(View.VISIBLE);
            tvLingqu.setText("立即填写");
        } else {
            if (1 == userdto.getIsPerfect()) {
                jingLayout.setVisibility(View.VISIBLE);
                tvLingqu.setText("立即领取");
            } else {
                jingLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void getCoupon(boolean success) {
        // A successful claim hides jingLayout; the next showUserData shows it again if the server
        // still reports isPerfect 0 or 1.
        if (success) {
            ToastUtil.show("领取成功");
            jingLayout.setVisibility(View.GONE);
        } else {
            ToastUtil.show("领取失败");
        }
    }

    @Override
    public void showsigin(siginDto dto) {
        tvJifen.setText(dto.getGetPoints() + "");    //获得积分
        tvDengji.setText("LV." + dto.getLevel());
        tvQdts.setText(dto.getDayNumber() + "");
        tvPoint.setText("积分  " + dto.getPoints());    //积分

        if (dto.getDayNumber() == 0) {
            t1.setVisibility(View.INVISIBLE);
            tt1.setVisibility(View.INVISIBLE);
            t2.setVisibility(View.INVISIBLE);
            tt2.setVisibility(View.INVISIBLE);
            tvJifen.setVisibility(View.INVISIBLE);
            tvQdts.setVisibility(View.INVISIBLE);
        }

        imgQd.setBackgroundResource(R.drawable.rect_50_hui);
        imgQd.setText("已签到");
    }

    @Override
    public void showDistAccount(distAccountDto dto) {
        try {
            // A zero total is written as "¥0" without calling changeF2Y; a nonzero one is passed
            // to changeF2Y as text. If a conversion throws, the trace is printed and a label
            // already set keeps its new text.
            if (dto.getTotalRebate() == 0) {
                fanyong.setText("¥0");
            } else {
                fanyong.setText("¥" + AmountUtils.changeF2Y(dto.getTotalRebate() + ""));
            }
            if (dto.getTotalUnrebate() == 0) {
                dongjie.setText("冻结 ¥0");
            } else {
                dongjie.setText("冻结 ¥" + AmountUtils.changeF2Y(dto.getTotalUnrebate() + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind builds mineFragment_ViewBinding for this fragment, filling every
        // @BindView field from the view the base class inflated, and returns it as the Unbinder
        // kept for onDestroyView.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Holds the binding made in onCreateView until onDestroyView unbinds it.
     */
    Unbinder unbinder2;

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View contentView) {

    }

}
