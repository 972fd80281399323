/*
 * Lets the user choose male or female for a user record and saves the choice to the server.
 * toActivity passes the title/event type and the record as extras. lazyLoad reads them, routes the
 * two option rows and the save button to onClick, and pre-selects the option matching the record's
 * stored sex. Clicking an option row only updates sexType and the four icons. Saving writes code 1
 * or 2 into the record and sends it; on success it posts a sticky event with the type and the
 * matching display text, then closes.
 */
package com.app.ruilanshop.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.http.HttpResponse;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.event.inputInfoEvent;
import com.app.ruilanshop.util.TitleLayoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 性别界面
 */
public class SexActivity extends BaseMvpActivity<SexPresenter> implements SexView, View.OnClickListener {
    public static final String path = "/Sex/SexActivity";
    @BindView(R.id.select_nan)
    ImageView selectNan;
    @BindView(R.id.nanlayout)
    LinearLayout nanlayout;
    @BindView(R.id.select_nv)
    ImageView selectNv;
    @BindView(R.id.nvlayout)
    LinearLayout nvlayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sava)
    TextView tvSava;
    @BindView(R.id.img_nan)
    ImageView imgNan;
    @BindView(R.id.img_nv)
    ImageView imgNv;

    //true为男,false为女
    private boolean sexType = true;
    /**
     * Record from the intent; the save branch writes the chosen sex code into it before the
     * request.
     */
    private UserDto dto;
    /**
     * Type extra, shown as the title and reused as the type of the posted event.
     */
    private String sType;

    /**
     * type is both the title text and the type of the result event.
     */
    public static void toActivity(Context context,String type,UserDto userDto){
        Intent intent = new Intent(context,SexActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("dto",userDto);
        context.startActivity(intent);
    }

    @Override
    protected SexPresenter createPresenter() {
        return new SexPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sex;
    }

    @Override
    public void onBindView() {
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        sType = getIntent().getStringExtra("type");
        dto = (UserDto)getIntent().getSerializableExtra("dto");
        TitleLayoutUtil.loadDefaultTitleLayout(this,rlTitle,sType);
        nanlayout.setOnClickListener(this);
        nvlayout.setOnClickListener(this);
        tvSava.setOnClickListener(this);
        // With no record, the layout's own icon state stays and sexType keeps its default of male.
        // Any sex value other than 2, including 1, is shown as male.
        if (dto!=null){
            //性别（1-男；2-女）
            if (2==dto.getSex()){
                sexType = false;
                // select_off marks the chosen option and select_no the other one. The large icons
                // switch between their selected and plain drawables to match, and onClick uses the
                // same pairs.
                selectNan.setBackgroundResource(R.drawable.select_no);
                selectNv.setBackgroundResource(R.drawable.select_off);
                imgNan.setBackgroundResource(R.drawable.nan);
                imgNv.setBackgroundResource(R.drawable.select_nv);
            }else {
                sexType = true;
                selectNan.setBackgroundResource(R.drawable.select_off);
                selectNv.setBackgroundResource(R.drawable.select_no);
                imgNan.setBackgroundResource(R.drawable.select_nan);
                imgNv.setBackgroundResource(R.drawable.nv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The option rows change only the local choice and icons; nothing is sent until the
            // save button is pressed.
            case R.id.nanlayout:
                sexType = true;
                selectNan.setBackgroundResource(R.drawable.select_off);
                selectNv.setBackgroundResource(R.drawable.select_no);
                imgNan.setBackgroundResource(R.drawable.select_nan);
                imgNv.setBackgroundResource(R.drawable.nv);
                break;
            case R.id.nvlayout:
                sexType = false;
                selectNan.setBackgroundResource(R.drawable.select_no);
                selectNv.setBackgroundResource(R.drawable.select_off);
                imgNan.setBackgroundResource(R.drawable.nan);
                imgNv.setBackgroundResource(R.drawable.select_nv);
                break;
            case R.id.tv_sava:
                // Maps the choice to the record's codes, male 1 and female 2, which are the same
                // codes lazyLoad reads back.
                if (sexType) {
                    dto.setSex(1);
                } else {
                    dto.setSex(2);
                }
                ApiCreator.getInstance().getPlatformService().updateUserData(dto).compose(RxScheduler.compose())
                        .subscribe(new BaseObserver(this) {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                // sexType is read when the response arrives, so the event text
                                // reflects the choice at that moment.
                                if (sexType) {
                                    EventBus.getDefault().postSticky(new inputInfoEvent(sType,"男"));
                                } else {
                                    EventBus.getDefault().postSticky(new inputInfoEvent(sType,"女"));
                                }
                                finish();
                            }

                            @Override
                            protected void onError(String errorCode, String errorMessage) {
                                // A failure leaves the screen open with the current choice so the
                                // user can save again.
                                ToastUtil.show("设置失败");
                            }
                        });
                break;
        }
    }

    /**
     * Binds the annotated view fields once the base onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
