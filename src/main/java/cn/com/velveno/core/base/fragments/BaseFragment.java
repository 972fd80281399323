/*
 * Base support Fragment that builds its root view once from setLayout(), which returns either a
 * layout id or a ready View. The view is kept after the view is destroyed, so later onCreateView
 * calls reuse it. ButterKnife is bound on every onCreateView and unbound on every onDestroyView,
 * while onBindView() runs only when the view is first built. EventBus registration uses the same
 * public-@Subscribe test as BaseActivity: it registers in onCreate and unregisters in onDestroy.
 */
package cn.com.velveno.core.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment基类：onCreateView加载setLayout()（布局id或View）、绑定ButterKnife后调用onBindView()；
 * 视图只创建一次，Tab切换（detach/attach）后返回同一个视图，不再调用onBindView()。
 * 有@Subscribe方法的子类自动注册EventBus。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach from getActivity().
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Survives onDestroyView, so the same view tree comes back when the fragment is attached
     * again.
     */
    private View mRootView;

    /**
     * 布局id或View
     */
    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On reuse, the old view is first removed from its previous parent, because a View that
        // has a parent cannot be added to another container.
        boolean first = mRootView == null;
        if (first) {
            Object layout = setLayout();
            // Anything that is not a View is cast to Integer, so setLayout() must return a View or
            // a layout id; attachToRoot false leaves attaching to the framework.
            mRootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // 每次创建视图都绑定，与onDestroyView中的unbind成对
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Runs only on the first build, so setup done there is kept when the view is reused.
        if (first) {
            onBindView(savedInstanceState, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds what the matching onCreateView bound; the root view itself stays in mRootView.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否有EventBus订阅方法
     */
    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
