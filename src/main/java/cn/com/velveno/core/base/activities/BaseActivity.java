/*
 * onCreate registers the Activity in AppManager, sets the subclass layout, and binds ButterKnife
 * views. It registers with EventBus only if the class has a public @Subscribe method, then calls
 * onBindView() and lazyLoad() in that order. onDestroy undoes the EventBus, AppManager and
 * ButterKnife steps in turn.
 */
package cn.com.velveno.core.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.velveno.core.app.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类：设置布局、绑定ButterKnife，再依次调用onBindView()和lazyLoad()。
 * 有@Subscribe方法的子类自动注册EventBus。
 */
public abstract class BaseActivity extends FragmentActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayout());
        // Must follow setContentView so that the views to bind exist.
        mUnbinder = ButterKnife.bind(this);
        // EventBus throws when registering an object with no @Subscribe methods, so the check
        // comes first.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        onBindView();
        lazyLoad();
    }

    /**
     * 布局id
     */
    public abstract int getLayout();

    /**
     * 初始化控件
     */
    public abstract void onBindView();

    /**
     * 加载数据
     */
    public void lazyLoad() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because only classes with subscriber methods were registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        mUnbinder.unbind();
    }

    /**
     * 是否有EventBus订阅方法
     */
    private boolean hasSubscriber() {
        // getMethods() lists public methods, including inherited ones, which matches EventBus's
        // rule that subscriber methods be public.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
