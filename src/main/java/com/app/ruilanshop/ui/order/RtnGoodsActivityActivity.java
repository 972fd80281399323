/*
 * Screen for filing a goods return on an order: it shows the return contact, address and phone,
 * and collects a courier company and tracking number. The order arrives as a serialized extra set
 * by toActivity. On load, the presenter fetches return info by the order's company id, and the
 * result comes back through rtnGoodsInfos. A tap on rtu checks both inputs and sends them to the
 * presenter. A successful submit shows a toast, closes the screen and posts a sticky event with
 * the server's status.
 */
package com.app.ruilanshop.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.bean.rtnGoodsDto;
import com.app.ruilanshop.bean.rtnGoodsinfoDto;
import com.app.ruilanshop.event.rtnItemEvent;
import com.app.ruilanshop.util.TitleLayoutUtil;

import org.greenrobot.eventbus.EventBus;

public class RtnGoodsActivityActivity extends BaseMvpActivity<RtnGoodsActivityPresenter> implements RtnGoodsActivityView {
    public static final String path="/RtnGoodsActivity/RtnGoodsActivityActivity";
    @BindView(R.id.addressname)
    TextView addressname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.ktgs)
    EditText ktgs;
    @BindView(R.id.kddh)
    EditText kddh;
    @BindView(R.id.rtu)
    TextView rtu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Stores the order under the key "OrderBean", which lazyLoad reads back, so both places must
     * use the same key.
     */
    public static void toActivity(Context context, OrderBean bean){
        Intent intent = new Intent(context, RtnGoodsActivityActivity.class);
        intent.putExtra("OrderBean",bean);
        context.startActivity(intent);
    }

    @Override
    protected RtnGoodsActivityPresenter createPresenter() {
        return new RtnGoodsActivityPresenter(this);
    }
    private OrderBean bean;
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this,rlTitle ,"退货");
        // Needs the activity to have been started through toActivity, because bean is dereferenced
        // on the next line and again on submit.
        bean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        mPresenter.rtnGoodsInfos(bean.getCompanyId()+"");
        kddh.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener limits the tracking number to ASCII digits and letters, so codes such
        // as "SF123" can be typed.
        kddh.setKeyListener( DigitsKeyListener.getInstance(
                "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        rtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company name is checked before tracking number, so only the first missing field
                // is reported. Whitespace-only text counts as filled, because only emptiness is
                // tested.
                if (TextUtils.isEmpty(ktgs.getText().toString())){
                    ToastUtil.show("请输入快递公司名称");
                    return;
                }
                if (TextUtils.isEmpty(kddh.getText().toString())){
                    ToastUtil.show("请输入快递单号");
                    return;
                }
                // The request pairs the order id from bean with the raw text of both fields,
                // unchanged.
                rtnGoodsDto dto=new rtnGoodsDto();
                dto.setOrderId(bean.getId());
                dto.setRtnExpressCompany(ktgs.getText().toString());
                dto.setRtnExpressNo(kddh.getText().toString());
                mPresenter.rtnGoods(dto);

            }
        });
    }

    @Override
    public void rtnGoodsOk(String status) {
        ToastUtil.show("申请退货成功");
        finish();
        EventBus.getDefault().postSticky(new rtnItemEvent(status));
    }

    @Override
    public void rtnGoodsInfos(rtnGoodsinfoDto data) {
        // When the server returns no data, the three fields keep their layout defaults.
        if (data!=null){
            addressname.setText(data.getRtnPeop());
            address.setText(data.getRtnAddress());
            phone.setText(data.getRtnPhone());
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_rtn_goods_activity;
    }

    @Override
    public void onBindView() {

    }
}
