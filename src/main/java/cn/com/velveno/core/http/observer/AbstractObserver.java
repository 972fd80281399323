/*
 * RxJava Observer base that shows a ProgressDialog in onSubscribe and hides it on onError or
 * onComplete; onNext is left to subclasses. Requests with globalLoading share one static dialog,
 * so a second such request that starts while it is showing reuses it instead of opening another.
 */
package cn.com.velveno.core.http.observer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求期间按需显示加载框
 */
public abstract class AbstractObserver<T> implements Observer<T> {
    /**
     * globalLoading为true的请求共用这一个加载框
     */
    private static Dialog sGlobalDialog;
    private final Context mContext;
    private final boolean isShowLoadingDialog;
    private final boolean globalLoading;
    private Dialog mDialog;

    public AbstractObserver(Context context, boolean isShowLoadingDialog, boolean globalLoading) {
        this.mContext = context;
        this.isShowLoadingDialog = isShowLoadingDialog;
        this.globalLoading = globalLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 只有未结束的Activity才能显示对话框
        if (!isShowLoadingDialog || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (globalLoading && sGlobalDialog != null && sGlobalDialog.isShowing()) {
            mDialog = sGlobalDialog;
            return;
        }
        // Indeterminate and not cancelable, so the user cannot dismiss it with back while the
        // request runs.
        mDialog = ProgressDialog.show(mContext, null, "加载中...", true, false);
        if (globalLoading) {
            sGlobalDialog = mDialog;
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        // A non-null mDialog means mContext is an Activity, so the cast holds; the isDestroyed
        // check skips dismissing once the Activity is gone.
        if (mDialog != null && mDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            mDialog.dismiss();
        }
        // Whichever sharing request ends first dismisses the shared dialog and clears the
        // reference, so the next global request opens a new one.
        if (mDialog == sGlobalDialog) {
            sGlobalDialog = null;
        }
        mDialog = null;
    }
}
