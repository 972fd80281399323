/*
 * MVP Fragment base that creates its presenter in onCreate, attaches itself before the view is
 * built, and detaches in onDestroyView. onLazyInitData() runs once per view lifetime, the first
 * time the view exists, the fragment is not hidden and its user-visible hint is true. onResume,
 * setUserVisibleHint and onHiddenChanged all retry that check.
 */
package cn.com.velveno.core.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.mvp.BaseView;
import cn.com.velveno.core.utils.ToastUtil;

/**
 * MVP Fragment基类：Presenter在onCreate中创建，视图存在期间绑定本View；
 * 视图创建后首次可见（onResume之后）时调用一次onLazyInitData()
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    protected P mPresenter;
    /**
     * Reset in onDestroyView, so a recreated view loads its data again.
     */
    private boolean mLazyInitDone;

    protected abstract P createPresenter();

    /**
     * 首次可见时加载数据
     */
    public abstract void onLazyInitData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Attached before super, so onBindView, which runs inside super.onCreateView, can already
        // reach this view through the presenter.
        mPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 子类的onResume执行完后再判断是否首次可见
        getView().post(this::tryLazyInit);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before the view exists; tryLazyInit then does nothing, and onResume tries
        // again.
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyInit();
    }

    private void tryLazyInit() {
        if (!mLazyInitDone && getView() != null && !isHidden() && getUserVisibleHint()) {
            mLazyInitDone = true;
            onLazyInitData();
        }
    }

    @Override
    public void showPromptMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitDone = false;
        // After this the presenter's mView is null, so later presenter callbacks must check it.
        mPresenter.detachView();
    }
}
