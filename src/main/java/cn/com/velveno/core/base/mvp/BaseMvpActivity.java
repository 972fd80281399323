/*
 * MVP Activity base that creates and attaches its presenter before BaseActivity.onCreate, so the
 * presenter is ready when onBindView() and lazyLoad() run. Activity results are forwarded to the
 * presenter, prompts are shown as toasts, and onDestroy detaches the view.
 */
package cn.com.velveno.core.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.velveno.core.base.activities.BaseActivity;
import cn.com.velveno.core.utils.ToastUtil;

/**
 * MVP Activity基类：Presenter在布局和onBindView()之前创建并绑定本View，onDestroy时解绑
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so createPresenter() must not touch views or anything the
        // Activity's onCreate sets up.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the framework's own handling.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showPromptMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
