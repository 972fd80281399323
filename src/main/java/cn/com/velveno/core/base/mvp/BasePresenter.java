/*
 * Generic presenter base that holds a context, a model made by bindModel() in the constructor, and
 * a view set by attachView and cleared by detachView.
 */
package cn.com.velveno.core.base.mvp;

import android.content.Context;
import android.content.Intent;

/**
 * Presenter基类，mView由Activity/Fragment绑定，解绑后为null
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected Context mContext;
    protected M mModel;
    protected V mView;

    public BasePresenter(Context context) {
        this.mContext = context;
        // Called from the base constructor before subclass fields are initialized, so bindModel()
        // must not rely on them.
        this.mModel = bindModel();
    }

    public abstract M bindModel();

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * Activity的onActivityResult转发到这里
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
