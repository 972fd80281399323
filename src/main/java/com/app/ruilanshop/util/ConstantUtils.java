/*
 * Holds the app's shared constants: preference file names and keys read by AccountHelper, other
 * string keys, numeric action, account, permission and module codes, and notice type codes kept as
 * strings. It also has two phone helpers that work as a pair. callView shows a bottom popup with
 * the mobile number saved in the user store, and tapping that number runs callPhone, which reads
 * the number again and starts a direct call. Both helpers get the number through AccountHelper's
 * singleton, so the user store is their only source for it.
 */
package com.app.ruilanshop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.core.base.popup.BasePopupWindow;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;

/**
 * 通用常量类
 */

public class ConstantUtils {

    /**
     * 添加
     */
    public static final int ACTION_ADD = 1;

    /**
     * 删除
     */
    public static final int ACTION_DELETE = 2;

    /**
     * 编辑
     */
    public static final int ACTION_EDIT = 3;

    /**
     * 标题动作类型
     */
    public static final String ACTION_TYPE = "action_type";

    /**
     * 字典项名称
     */
    public static final String ITEM_LIST = "item_list";

    /**
     * 字典项代码
     */
    public static final String ITEM_CODE = "item_code";

    /**
     * 字典对象数据
     */
    public static final String ITEM_DATA = "item_data";

    /**
     * 字典项位置
     */
    public static final String ITEM_POSITION = "item_position";

    /**
     * 应用信息（存放用于应用信息）
     */
    public static final String APPS_INFO = "apps_info";

    /**
     * 用户信息（存放用户信息）
     */
    public static final String USER_INFO = "user_info";

    /**
     * 消息信息（存放消息名称信息）
     */
    public static final String NEWS_INFO = "news_info";

    /**
     * 用户数据（存放用户数据）
     */
    public static final String USER_DATA = "user_data";

    /**
     * 绑定数据
     */
    public static final String BINDS_DATA = "binds_data";

    /**
     * 学生数据
     */
    public static final String STUDENT_DATA = "student_data";

    /**
     * 接收至数据
     */
    public static final String RECEIVER_DATA = "receiver_data";

    /**
     * 应用版本号
     */
    public static final String APPS_VERSION_CODE = "apps_version_code";

    /**
     * 应用版本名称
     */
    public static final String APPS_VERSION_NAME = "apps_version_name";

    /**
     * 应用版本更新提醒
     */
    public static final String APPS_VERSION_UPGRADE_REMIND = "apps_version_upgrade_remind";

    /**
     * 用户accessToken
     */
    public static final String APPS_ACCESS_TOKEN = "apps_access_token";

    /**
     * 用户refreshToken
     */
    public static final String APPS_REFRESH_TOKEN = "apps_refresh_token";
    /**
     * 用户tls
     */
    public static final String TLS = "tls";
    public static final String SCHOOLCARDVERSION="schoolcardversion";


    /**
     * 账户状态
     */
    public static final String ACCOUNT_STATUS = "account_status";

    /**
     * 注册
     */
    public static final int ACCOUNT_REGISTER = 1;

    /**
     * 忘记密码
     */
    public static final int ACCOUNT_FORGET = 2;

    /**
     * 重置密码
     */
    public static final int ACCOUNT_RESET = 3;

    /**
     * 手机号码
     */
    public static final int ACCOUNT_PHONE = 1;

    /**
     * 校验信息
     */
    public static final int ACCOUNT_VERIFY = 2;

    /**
     * 账户密码
     */
    public static final int ACCOUNT_PASSWORD = 3;

    /**
     * 密码确认
     */
    public static final int ACCOUNT_PASSWORD_CONFIRM = 4;

    /**
     * 所属关系
     */
    public static final int ACCOUNT_RELATIONSHIP = 6;

    /**
     * 原始密码
     */
    public static final int ACCOUNT_PASSWORD_ORIGINAL = 5;

    /**
     * 用户登录手机号码
     */
    public static final String LOGIN_MOBILE = "login_mobile";

    /**
     * 学校名称
     */
    public static final String SCHOOL_NAME = "school_name";

    /**
     * 学校代码
     */
    public static final String SCHOOL_CODE = "school_code";

    /**
     * 年级名称
     */
    public static final String GRADE_NAME = "grade_name";

    /**
     * 年级代码
     */
    public static final String GRADE_CODE = "grade_code";

    /**
     * 班级名称
     */
    public static final String CLASS_NAME = "class_name";

    /**
     * 班级代码
     */
    public static final String CLASS_CODE = "class_code";
    /**
     * 学生名称
     */
    public static final String STUDENT_NAME = "student_name";

    /**
     * 默认通知
     */
    public static final String NOTICE_DAFAULT = "1";

    /**
     * 考勤打卡（考勤提醒）
     */
    public static final String NOTICE_ATTENDANCE = "7";

    /**
     * 考勤报表
     */
    public static final String NOTICE_ATTENDANCE_REPORT = "8";

    /**
     * 家长通讯录
     */
    public static final String NOTICE_DAILY = "6";

    /**
     * 通用回执通知
     */
    public static final String NOTICE_HOMEWORK = "14";

    /**
     * 通用通知(手环电量低)
     */
    public static final String NOTICE_BATTERY = "15";

    /**
     * SOS预警父端通知代码
     */
    public static final String NOTICE_SOS = "16";

    /**
     * 通用充值通知
     */
    public static final String NOTICE_RECHARGE = "10";

    /**
     * 权限-相机
     */
    public static final int PERMISSION_CAMERA = 1;

    /**
     * 权限-聊天
     */
    public static final int PERMISSION_CHAT = 2;

    /**
     * 权限-外部存储
     */
    public static final int PERMISSION_EXTERNAL_STORAGE = 3;

    /**
     * 权限-扫描二维码
     */
    public static final int PERMISSION_SCAN_CODE = 4;

    /**
     * 接口代码-等待同步
     */
    public static final int HTTP_CODE_WAITING_SYNC = 90002;

    /**
     * 类型-家长应用
     */
    public static final String TYPE_PARENT_APP = "0";

    /**
     * 操作名称-学生
     */
    public static final String OPERATE_NAME = "Student";

    /**
     * 通用常量-代码-聊天
     */
    public static final int CODE_CHAT = 112;

    /**
     * 通用常量-代码-班级绩效评价
     */
    public static final int CODE_CLASS_PERFORMANCE = 113;

    /**
     * 通用常量-代码-位置
     */
    public static final int CODE_LOCATION = 114;

    /**
     * 通用常量-代码-作业信息
     */
    public static final int CODE_HOMEWORK = 115;

    /**
     * 通用常量-代码-考勤打卡
     */
    public static final int CODE_ATTENDANCE = 116;

    /**
     * 通用常量-代码-成绩查询
     */
    public static final int CODE_TEST_SCORE = 118;

    /**
     * 通用常量-代码-运动成绩
     */
    public static final int CODE_STEP = 119;

    /**
     * 通用常量-代码-交易记录
     */
    public static final int CODE_TRADING = 120;

    /**
     * 通用常量-代码-扫码
     */
    public static final int CODE_SWEEPCODE = 121;

    /**
     * 通用常量-代码-班级圈
     */
    public static final int CODE_CLASS_CIRCLE = 122;

    /**
     * 通用常量-代码-校园APP
     */
    public static final int CODE_SCHOOL_APP = 123;

    /**
     * 通用常量-代码-首页
     */
    public static final int CODE_HOME = 124;

    /**
     * 通用常量-代码-商城
     */
    public static final int CODE_SHOP = 125;

    /**
     * 通用常量-代码-我的
     */
    public static final int CODE_MINE = 126;

    /**
     * 通用常量-代码-消息
     */
    public static final int CODE_NOTICE = 127;
    /**
     * Nothing starts when the saved number is null or empty; otherwise the number is used exactly
     * as stored, with no trimming or checks.
     */
    public static void callPhone(Context context) {
        String phone=AccountHelper.getInstance().getData(AccountHelper.mobile);
        if (TextUtils.isEmpty(phone)){
            return;
        }
        // ACTION_CALL dials without showing the dialer first, which Android allows only once the
        // CALL_PHONE permission is granted; without it startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // A stored value of 12345 becomes the URI tel:12345.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
       // The intent carries no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity.
       context.startActivity(intent);

    }

    /**
     * Tapping the number calls it and closes the popup, while tapping cancel only closes it; view
     * serves only as the anchor that gives the popup a window.
     */
    public static void callView(View view , Context context) {
        // Width is the screen width less 16 dp: on a 720 px screen at density 2 that gives 720 -
        // 32 = 688 px.
        final BasePopupWindow phonePopupWindow = new BasePopupWindow.Builder(context)
                .setContentViewId(R.layout.popup_phone_choose)
                .setBackgroundDim(true)
                .setWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(context, 16F))
                .build();

        // The phone and tv_cancel ids come from popup_phone_choose, and phone is cast to TextView,
        // so that layout must hold a TextView under that id.
        TextView phoneView = (TextView) phonePopupWindow.getView(R.id.phone);
        // The text is read once, when the popup opens; a tap makes callPhone read the store again,
        // so a number changed in the meantime is the one dialled.
        phoneView.setText(AccountHelper.getInstance().getData(AccountHelper.mobile));
        // The listener captures context and phonePopupWindow, which is why the popup reference is
        // final.
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(context);
                // Dismissal comes after the call, so if startActivity throws, the popup stays
                // open.
                phonePopupWindow.dismiss();
            }
        });

        // The cancel view is fetched by id without a cast, since only a click listener is set on
        // it.
        phonePopupWindow.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonePopupWindow.dismiss();
            }
        });
        // Shown at the bottom of the anchor's window, lifted 8 dp from the edge.
        phonePopupWindow.showAtLocation(view, Gravity.BOTTOM,0,ScreenUtil.dip2px(context, 8F));
    }
}
