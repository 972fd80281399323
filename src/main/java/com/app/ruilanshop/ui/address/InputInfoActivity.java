/*
 * Edits one text value, such as a name, phone or address, chosen by the type string in the
 * launching intent, and hands it back over EventBus. Launched with toActivity, it reads its extras
 * in lazyLoad, which also wires the save button and opens the soft keyboard. Without a UserDto,
 * saving posts a sticky inputInfoEvent and closes at once. With one, name, nickname and phone
 * edits first go to the server through InputInfoPresenter, and showInfo posts the event and closes
 * only after that call succeeds.
 */
package com.app.ruilanshop.ui.address;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.event.inputInfoEvent;
import com.app.ruilanshop.util.TitleLayoutUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 输入信息
 */
public class InputInfoActivity extends BaseMvpActivity<InputInfoPresenter> implements InputInfoView {

    public static final String path = "/InputInfo/InputInfoActivity";

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_input_info)
    EditText tvInputInfo;
    @BindView(R.id.tv_sava)
    TextView tvSava;

    private String sType, content;
    private UserDto userDto;


    /**
     * Passing null for dto makes save skip the server and only post the event; content becomes the
     * hint, not the text.
     */
    public static void toActivity(Context context, String type, String content, UserDto dto) {
        Intent intent = new Intent(context, InputInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putExtra("dto", dto);
        context.startActivity(intent);
    }

    @Override
    protected InputInfoPresenter createPresenter() {
        return new InputInfoPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_input_info;
    }

    @Override
    public void onBindView() {
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        sType = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        userDto = (UserDto) getIntent().getSerializableExtra("dto");
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, sType);
        // The old value is shown as a hint, so the field starts empty and must be retyped; with no
        // old value the hint is 请输入 plus the type.
        if (TextUtils.isEmpty(content)) {
            tvInputInfo.setHint("请输入" + sType);
        } else {
            tvInputInfo.setHint(content);
        }
        if ("联系方式".equals(sType)) {
            tvInputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        tvSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input is rejected with a toast; whitespace alone passes this check.
                if (!TextUtils.isEmpty(tvInputInfo.getText().toString())) {
                    if (userDto == null) {

                        EventBus.getDefault().postSticky(new inputInfoEvent(sType, tvInputInfo.getText().toString()));
                        finish();
                    } else {

                        // These three types are written into the DTO and saved remotely; closing
                        // waits for showInfo.
                        if ("姓名".equals(sType)) {
                            userDto.setName(tvInputInfo.getText().toString());
                            mPresenter.updateUserInfo(userDto);
                        } else if ("昵称".equals(sType)) {
                            userDto.setNickname(tvInputInfo.getText().toString());
                            mPresenter.updateUserInfo(userDto);
                        } else if ("联系方式".equals(sType)) {
                            userDto.setPhone(tvInputInfo.getText().toString());
                            mPresenter.updateUserInfo(userDto);
                        } else {

                            // Any other type with a DTO present skips the server, as on the no-DTO
                            // path.
                            EventBus.getDefault().postSticky(new inputInfoEvent(sType, tvInputInfo.getText().toString()));
                            finish();
                        }
                    }
                } else {
                    ToastUtil.show("请输入" + sType);
                }
            }
        });

        tvInputInfo.setFocusableInTouchMode(true);//设置是否获取焦点

        tvInputInfo.requestFocus();//请求焦点

        // The timer runs its task on its own thread after 500 ms, giving the focus request time to
        // take effect before the keyboard is asked for.
        Timer timer = new Timer();//调用java 的定时器

        timer.schedule(new TimerTask() {//设置定时任务（参数任务，延迟几毫秒时间，）

            @Override

            public void run() {

                InputMethodManager imm = (InputMethodManager) tvInputInfo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(tvInputInfo,0);//显示键盘
                timer.cancel();//单次任务，结束定时器线程

            }

        }, 500);//延迟弹出键盘，等焦点落到输入框上
    }

    /**
     * Called by the presenter after a successful update; the info argument is ignored, and the
     * current field text is what gets posted.
     */
    @Override
    public void showInfo(String info) {

        ToastUtil.show("设置成功");
        EventBus.getDefault().postSticky(new inputInfoEvent(sType, tvInputInfo.getText().toString()));
        finish();
    }
}
