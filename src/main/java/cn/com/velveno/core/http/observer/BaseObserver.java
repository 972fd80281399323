/*
 * Routes each response by its code: success goes to the abstract onSuccess, a remote-login code
 * posts a Message on the EventBus, and any other code goes to onError(String, String). Thrown
 * errors are mapped the same way, by exception type and then by message text. The posted Message
 * is created once and kept in mMessage.
 */
package cn.com.velveno.core.http.observer;

import android.content.Context;
import android.os.Message;

import cn.com.velveno.core.http.HttpResponse;
import cn.com.velveno.core.http.HttpResponseCode;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在加载网络数据 执行网络请求
 *
 */
public abstract class BaseObserver<T extends HttpResponse> extends AbstractObserver<T> {
    private static final String TAG = "BaseObserver";

    public BaseObserver(Context context) {
        this(context, true);
    }

    public BaseObserver(Context context, boolean isShowLoadingDialog) {
        this(context, isShowLoadingDialog, false);
    }

    public BaseObserver(Context context, boolean isShowLoadingDialog, boolean globalLoading) {
        super(context, isShowLoadingDialog, globalLoading);
    }

    @Override
    public void onNext(T entity) {
        if (entity != null) {
            // Codes are compared by equals on the constant, so a null code from the server is not
            // a success and falls through to the else branch.
            if (HttpResponseCode.SUCCESS.equals(entity.getCode())) {//请求业务正常返回
                onSuccess(entity);
            } else if (HttpResponseCode.REMOTE_LOGIN_ERROR.equals(entity.getCode())) {//token失效，异地登录
                // Built only on first use and then reused, so a later remote-login post carries
                // the text of the first one.
                if (mMessage == null) {
                    mMessage = new Message();
                    mMessage.what = HttpResponseCode.REMOTE_LOGIN_OTHER;
                    mMessage.obj = entity.getMessage();
                }
                LoggerUtil.e("mj", "异地登录=====");
                EventBus.getDefault().post(mMessage);
            } else {
                onError(entity.getCode(), entity.getMessage());
            }
        } else {
            // A null entity has no code, so it is reported as an unknown error with a fixed
            // message.
            onError(HttpResponseCode.UNKNOWN_ERROR, "网络异常,请稍后重试！");
        }


    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        if (e instanceof ConnectException) {
            onError(HttpResponseCode.NETWORK_ERROR, HttpResponseCode.NET_NOT_AVAILABLE);
        } else if (e instanceof UnknownHostException) {
            onError(HttpResponseCode.NETWORK_ERROR, HttpResponseCode.NET_NOT_AVAILABLE);
        } else if (e.getMessage() != null && e.getMessage().contains("404")) {
            onError(HttpResponseCode.NOT_FOUND_ERROR, "网络异常,请稍后重试！");
        } else if (e.getMessage() != null && e.getMessage().contains("403")) {//用户在别的地方登录了服务器
            if (mMessage == null) {
                mMessage = new Message();
                mMessage.what = HttpResponseCode.REMOTE_LOGIN_OTHER;
                mMessage.obj = e.getMessage();
            }
            LoggerUtil.e("mj", "异地登录=====");
            EventBus.getDefault().post(mMessage);
        } else {
            onError(HttpResponseCode.UNKNOWN_ERROR, e.getMessage());

        }

    }

    private Message mMessage;

    public abstract void onSuccess(T entity);

    protected void onError(String errcode, String errMsg) {
        // String.valueOf turns a null code into "null", because a switch on a null String would
        // throw. Only "MBCM0002" shows a toast; any other code does nothing unless a subclass
        // overrides this.
        switch (String.valueOf(errcode)) {
            case "MBCM0002":
                ToastUtil.show("网络异常,请稍后重试！");
                break;
        }
    }
}
