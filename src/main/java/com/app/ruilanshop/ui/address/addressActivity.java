/*
 * Shows and saves the user's delivery address: name, phone and address. On start it asks the
 * presenter for the stored address, which arrives through showAddress and ifHaveAddress. Tapping a
 * row opens InputInfoActivity with no UserDto, which answers with a sticky inputInfoEvent that
 * onInputInfoMessage copies into the matching field. Save validates all three fields and,
 * depending on ifHave and savedAddress, updates or adds the address. okAddress then either returns
 * the consignee data as an event or shows a toast, and closes.
 */
package com.app.ruilanshop.ui.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.OrderInfoDto;
import com.app.ruilanshop.bean.addressBean;
import com.app.ruilanshop.event.inputInfoEvent;
import com.app.ruilanshop.util.TitleLayoutUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加完善 收货地址
 */
public class addressActivity extends BaseMvpActivity<addressPresenter> implements addressView, View.OnClickListener {

    public static final String path = "/address/addressActivity";

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.tv_sava)
    TextView tvSava;

    /**
     * Until ifHaveAddress reports otherwise, save takes the update path instead of add.
     */
    private boolean ifHave = true; // 暂时默认有地址
    /**
     * Set only by showAddress with a non-null address; its id identifies the record to update.
     */
    private addressBean savedAddress;
    /**
     * Read from the intent in lazyLoad, defaulting to 0 when the extra is absent; only 1 changes
     * what okAddress does.
     */
    private int type = 0;

    //  1 返回 订单页面修改地址

    public static void toActivity(Context context, int type) {

        Intent intent = new Intent(context, addressActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Leaves the type extra unset, so lazyLoad reads 0.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, addressActivity.class));
    }

    @Override
    protected addressPresenter createPresenter() {
        return new addressPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, getString(R.string.txt_addres_info));
        type = getIntent().getIntExtra("type", 0);
        tvSava.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        // The fields stay empty until the presenter's reply reaches showAddress.
        mPresenter.getAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sava:
                // A quick second tap is ignored, so one press cannot send two requests.
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }

                // Checks run in the order name, phone, address, and only the first empty one is
                // reported; text is trimmed, so spaces alone count as empty.
                if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    ToastUtil.show("请输入联系方式");
                    return;
                }

                if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    ToastUtil.show("请输入收货地址");
                    return;
                }

                // With an address on record the saved id is sent, e.g. id 12 as "12"; if none was
                // loaded, the update goes out with "0". Only ifHave false uses add.
                if (ifHave) {
                    if (savedAddress != null){
                        LoggerUtil.e(addressActivity.path,"更新地址");
                        mPresenter.updateAddress(tvAddress.getText().toString().trim(), tvPhone.getText().toString().trim(), tvName.getText().toString().trim(), "" + savedAddress.getId());
                    }else{
                        mPresenter.updateAddress(tvAddress.getText().toString().trim(), tvPhone.getText().toString().trim(), tvName.getText().toString().trim(), "0");
                    }
                } else {
                    mPresenter.addAddress(tvAddress.getText().toString().trim(), tvPhone.getText().toString().trim(), tvName.getText().toString().trim());
                }

                break;
            case R.id.name_layout://添加姓名
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                // No UserDto is passed, so the input screen only posts the value back and makes no
                // server call.
                InputInfoActivity.toActivity(addressActivity.this, "姓名", tvName.getText().toString(), null);
                break;

            case R.id.phone_layout://添加联系方式
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                InputInfoActivity.toActivity(addressActivity.this, "联系方式", tvPhone.getText().toString(), null);
                break;

            case R.id.address_layout://添加地址
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                InputInfoActivity.toActivity(addressActivity.this, "地址", tvAddress.getText().toString(), null);
                break;
        }
    }

    /**
     * Runs on the main thread, so it may set text on the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputInfoMessage(inputInfoEvent event) {

        // Types other than the three matched here change nothing.
        if (event != null) {
            if ("姓名".equals(event.getType())) {
                tvName.setText(event.getVal());
            } else if ("联系方式".equals(event.getType())) {
                tvPhone.setText(event.getVal());
            } else if ("地址".equals(event.getType())) {
                tvAddress.setText(event.getVal());
            }
        }
        // Removing the sticky event stops it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void showAddress(addressBean address) {

        // A null address leaves the fields and savedAddress unchanged.
        if (address != null) {
            tvName.setText(address.getName());
            tvPhone.setText(address.getMobile());
            tvAddress.setText(address.getAddress());
            this.savedAddress = address;
        }
    }

    @Override
    public void ifHaveAddress(boolean ifHave) {
        this.ifHave = ifHave;
    }

    @Override
    public void okAddress() {

        // With type 1 the trimmed field values are posted as a sticky OrderInfoDto instead of a
        // toast; the screen closes in both cases.
        if (type == 1) {
            OrderInfoDto dto = new OrderInfoDto();
            dto.setConsigneeName(tvName.getText().toString().trim());
            dto.setConsigneeAddress(tvAddress.getText().toString().trim());
            dto.setConsigneePhone(tvPhone.getText().toString().trim());
            EventBus.getDefault().postSticky(dto);
        } else {

            ToastUtil.show("更新地址成功");
        }
        finish();
    }
}
