/*
 * Focusable PopupWindow built through Builder from a layout id and a size; it closes on outside
 * touches. When dimming is on and the context is an Activity, both show overrides set that
 * Activity's window alpha to 0.5 before showing, and dismiss restores it to 1. build() passes the
 * builder to the constructor, which inflates the layout.
 */
package cn.com.velveno.core.base.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗：由Builder指定内容布局、宽高和是否压暗背景；点击外部关闭
 */
public class BasePopupWindow extends PopupWindow {
    private final Context mContext;
    private final boolean mBackgroundDim;

    private BasePopupWindow(Builder builder) {
        // The final true makes the popup focusable, so it receives key events such as back.
        // Inflating with a null parent drops the root element's layout params, so the size comes
        // from the builder.
        super(LayoutInflater.from(builder.context).inflate(builder.contentViewId, null), builder.width, builder.height, true);
        mContext = builder.context;
        mBackgroundDim = builder.backgroundDim;
        setOutsideTouchable(true);
        // A background is set so that outside touches can close the popup on older Android
        // releases.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 内容布局中的控件
     */
    public View getView(@IdRes int id) {
        // Returns null if the id is not in the content view.
        return getContentView().findViewById(id);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        dim(0.5f);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the alpha after super.dismiss; this also runs when an outside touch closes the
        // popup, since PopupWindow closes itself through dismiss().
        dim(1f);
    }

    private void dim(float alpha) {
        // alpha applies to the whole Activity window, so 0.5 makes it half transparent.
        if (mBackgroundDim && mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to 0, which is not a layout id, so setContentViewId must be called before
         * build().
         */
        private int contentViewId;
        private boolean backgroundDim;
        /**
         * Width and height default to WRAP_CONTENT and accept pixel values or MATCH_PARENT.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentViewId(@LayoutRes int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        /**
         * 显示时是否压暗窗口背景
         */
        public Builder setBackgroundDim(boolean backgroundDim) {
            this.backgroundDim = backgroundDim;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public BasePopupWindow build() {
            return new BasePopupWindow(this);
        }
    }
}
