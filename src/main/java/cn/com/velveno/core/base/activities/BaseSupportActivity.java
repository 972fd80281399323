/*
 * Adds root-Fragment loading to BaseActivity and routes the back key through an overridable
 * onBackPressedSupport().
 */
package cn.com.velveno.core.base.activities;

import android.support.v4.app.Fragment;

/**
 * 带根Fragment加载和返回键处理的Activity基类
 */
public abstract class BaseSupportActivity extends BaseActivity {

    /**
     * 把fragment作为根Fragment放入containerId
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        // replace removes any fragment already in the container. The class name is used as the
        // tag, and the transaction is not added to the back stack.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * 返回键：有回退栈时出栈，否则结束Activity
     */
    public void onBackPressedSupport() {
        // Uses FragmentActivity's default back handling; subclasses override this hook instead of
        // onBackPressed.
        super.onBackPressed();
    }
}
