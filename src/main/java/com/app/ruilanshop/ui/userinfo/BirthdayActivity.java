/*
 * Lets the user type a birthday one digit per box: four year boxes, two month boxes and two day
 * boxes, filled left to right. toActivity passes the title/event type and the user record as
 * intent extras. lazyLoad reads them, focuses the first year box, asks for the keyboard after a
 * delay, and chains text watchers so that each filled box hands focus to the next. The save button
 * checks year, month and day in that order and joins the digits into a year-month-day string. It
 * then sends the updated user record to the server and, on success, posts a sticky event with the
 * type and date before closing.
 */
package com.app.ruilanshop.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 生日页面
 */
public class BirthdayActivity extends BaseMvpActivity<BirthdayPresenter> implements BirthdayView {
    public static final String path ="/Birthday/BirthdayActivity";
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_nian_a)
    EditText etNianA;
    @BindView(R.id.et_nian_b)
    EditText etNianB;
    @BindView(R.id.et_nian_c)
    EditText etNianC;
    @BindView(R.id.et_nian_d)
    EditText etNianD;
    @BindView(R.id.et_yue_a)
    EditText etYueA;
    @BindView(R.id.et_yue_b)
    EditText etYueB;
    @BindView(R.id.et_ri_a)
    EditText etRiA;
    @BindView(R.id.et_ri_b)
    EditText etRiB;
    @BindView(R.id.tv_sava)
    TextView tvSava;

    /**
     * Date string built by the save handler and read again in its success callback as the event
     * payload.
     */
    private String birthday;
    /**
     * User record taken from the intent; the save handler writes the new birthday into it before
     * the update request.
     */
    private UserDto dto;
    /**
     * Type extra from the intent, used both as the title text and as the type of the posted event.
     */
    private String sType;

    /**
     * Opens the birthday screen. type becomes the title text and is sent back as the type of the
     * result event; dto is the user record that gets the new birthday.
     */
    public static void toActivity(Context context,String type,UserDto dto){
        Intent intent=new Intent(context,BirthdayActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("dto",dto);
        context.startActivity(intent);
    }

    @Override
    protected BirthdayPresenter createPresenter() {
        return new BirthdayPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_birthday;
    }

    @Override
    public void onBindView() {

    }

    /**
     * The extras are read before any listener is attached, so dto and sType are set before the
     * save button can be pressed.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        sType = getIntent().getStringExtra("type");
        dto = (UserDto)getIntent().getSerializableExtra("dto");
        TitleLayoutUtil.loadDefaultTitleLayout(this,rlTitle,sType);
        // Making the first year box focusable in touch mode lets requestFocus take effect, so
        // typing starts in that box.
        etNianA.setFocusableInTouchMode(true);
        etNianA.requestFocus();
        // A one-shot Timer waits 500 ms after the focus request before asking for the soft
        // keyboard. The task cancels its own Timer after its single run, so the timer's thread can
        // end.
        Timer timer = new Timer();
        //延迟弹输入法
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //自动弹出键盘
                InputMethodManager inputManager = (InputMethodManager)etNianA.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etNianA,0);
                timer.cancel();
            }
        }, 500);
        // Each digit box except the last gets a watcher that moves focus to the next box when the
        // edited box is non-empty. The emptiness check stops an edit that clears a box from
        // jumping forward. The chain runs year A to D, then month A and B, then day A and B.
        etNianA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etNianA.getText().equals(s.toString())&&!TextUtils.isEmpty(etNianA.getText())){
                    etNianB.setFocusableInTouchMode(true);
                    etNianB.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNianB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etNianB.getText().equals(s.toString())&&!TextUtils.isEmpty(etNianB.getText())){
                    etNianC.setFocusableInTouchMode(true);
                    etNianC.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNianC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etNianC.getText().equals(s.toString())&&!TextUtils.isEmpty(etNianC.getText())){
                    etNianD.setFocusableInTouchMode(true);
                    etNianD.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The last year box hands focus across to the first month box.
        etNianD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etNianD.getText().equals(s.toString())&&!TextUtils.isEmpty(etNianD.getText())){
                    etYueA.setFocusableInTouchMode(true);
                    etYueA.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etYueA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etYueA.getText().equals(s.toString())&&!TextUtils.isEmpty(etYueA.getText())){
                    etYueB.setFocusableInTouchMode(true);
                    etYueB.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The second month box hands focus across to the first day box.
        etYueB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etYueB.getText().equals(s.toString())&&!TextUtils.isEmpty(etYueB.getText())){
                    etRiA.setFocusableInTouchMode(true);
                    etRiA.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Day A is the last link in the chain; day B has no watcher, so focus stays there while
        // the user finishes typing.
        etRiA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etRiA.getText().equals(s.toString())&&!TextUtils.isEmpty(etRiA.getText())){
                    etRiB.setFocusableInTouchMode(true);
                    etRiB.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Validation is nested year, then month, then day, so only the first incomplete part is
        // reported. Each box is trimmed first, so a box holding only spaces counts as empty.
        tvSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etNianA.getText().toString().trim())&&!TextUtils.isEmpty(etNianB.getText().toString().trim())
                        &&!TextUtils.isEmpty(etNianC.getText().toString().trim())&&!TextUtils.isEmpty(etNianD.getText().toString().trim())){
                    if (!TextUtils.isEmpty(etYueA.getText().toString().trim())&&!TextUtils.isEmpty(etYueB.getText().toString().trim())){
                        if (!TextUtils.isEmpty(etRiA.getText().toString().trim())&&!TextUtils.isEmpty(etRiB.getText().toString().trim())){
                            // Joins the trimmed box contents with dashes. For example, year boxes
                            // 1, 9, 9, 0, month boxes 0, 5 and day boxes 0, 7 give "1990-05-07".
                            birthday = etNianA.getText().toString().trim()+etNianB.getText().toString().trim()+etNianC.getText().toString().trim()+etNianD.getText().toString().trim()+"-"
                            +etYueA.getText().toString().trim()+etYueB.getText().toString().trim()+"-"+etRiA.getText().toString().trim()+etRiB.getText().toString().trim();
                            // The birthday is set on the shared dto before the request, so the
                            // in-memory record holds the new value whether or not the server
                            // accepts it.
                            dto.setBirthday(birthday);
                            // Sends the whole user record, not just the birthday, through the
                            // platform service, composed with RxScheduler.compose() before
                            // subscribing.
                            ApiCreator.getInstance().getPlatformService().updateUserData(dto).compose(RxScheduler.compose())
                                    .subscribe(new BaseObserver(BirthdayActivity.this) {
                                        @Override
                                        public void onSuccess(HttpResponse response) {
                                            // Sticky posting keeps the latest event in EventBus,
                                            // so a subscriber that registers later still receives
                                            // the type and new date. The screen closes only after
                                            // the event is posted.
                                            EventBus.getDefault().postSticky(new inputInfoEvent(sType,birthday));
                                            finish();
                                        }

                                        @Override
                                        protected void onError(String errorCode, String errorMessage) {
                                            // On failure only a toast is shown; the screen stays
                                            // open with the entered digits so the user can try
                                            // again.
                                            ToastUtil.show("设置失败");
                                        }
                                    });
                        }else {
                            ToastUtil.show("请输入完整的日期");
                        }
                    }else {
                        ToastUtil.show("请输入完整的月份");
                    }
                }else {
                    ToastUtil.show("请输入完整的年份");
                }
            }
        });
    }
}
