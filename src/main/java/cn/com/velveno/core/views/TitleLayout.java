/*
 * Controller for a title bar inside a host ViewGroup. It finds the left area, the title text and
 * the right text by id, and builds a default set in code when the host has no title view. It wires
 * a left-area click to the listener, passing the current left action code. setTitle and the
 * left-view setters change what the left area holds and which code it reports, and setRightName
 * shows a text button. TitleLayoutManager creates the instances.
 */
package cn.com.velveno.core.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.velveno.core.R;

/**
 * 标题栏：操作宿主布局（rl_title）里的 ll_left / tv_title / ll_right / right_name，
 * 宿主里没有这些控件时在代码中创建。左侧区域点击回调 onActionListener.action(左侧动作码)。
 */
public class TitleLayout {

    public interface onActionListener {
        void action(int action);
    }

    private final Context mContext;
    private final LinearLayout mLeftLayout;
    private final TextView mTitleView;
    private final TextView mRightName;
    private onActionListener mActionListener;
    /**
     * Code passed to the listener on left-area clicks; setTitle mode 0 resets it to 0, and
     * addLeftIcon and addLeftImage replace it.
     */
    private int mLeftAction = 0;

    TitleLayout(Context context, ViewGroup parent) {
        mContext = context;
        // Only tv_title is checked, so a host that has tv_title must also contain ll_left and
        // right_name, since their lookups below are used without a check.
        if (parent.findViewById(R.id.tv_title) == null) {
            addDefaultViews(parent);
        }
        mLeftLayout = parent.findViewById(R.id.ll_left);
        mTitleView = parent.findViewById(R.id.tv_title);
        mRightName = parent.findViewById(R.id.right_name);
        // The listener field is read at click time, so setActionListener may be called after
        // construction.
        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.action(mLeftAction);
                }
            }
        });
    }

    private void addDefaultViews(ViewGroup parent) {
        int padding = dp(12);
        LinearLayout left = new LinearLayout(mContext);
        left.setId(R.id.ll_left);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(padding, 0, padding, 0);
        // These RelativeLayout rules only take effect when the host is a RelativeLayout.
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        parent.addView(left, leftLp);

        TextView title = new TextView(mContext);
        title.setId(R.id.tv_title);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(17);
        title.setSingleLine(true);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(title, titleLp);

        LinearLayout right = new LinearLayout(mContext);
        right.setId(R.id.ll_right);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parent.addView(right, rightLp);

        TextView rightName = new TextView(mContext);
        rightName.setId(R.id.right_name);
        rightName.setTextColor(Color.parseColor("#333333"));
        rightName.setTextSize(14);
        rightName.setVisibility(View.GONE);
        // right_name sits inside ll_right and stays GONE until setRightName shows it.
        right.addView(rightName);
    }

    /**
     * titleMode 0：左侧显示返回键（动作码0）；其他值：不显示左侧区域。
     * titleExtra 非0时为标题右侧的图标资源。
     */
    TitleLayout setTitle(String title, int titleMode, int titleExtra) {
        mTitleView.setText(title);
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleExtra, 0);
        if (titleMode == 0) {
            // The default back view is added only when the left area is empty, so a custom left
            // view set earlier stays while its action code is reset to 0.
            if (mLeftLayout.getChildCount() == 0) {
                mLeftLayout.addView(newLeftImage(R.drawable.img_left, false));
            }
            mLeftAction = 0;
            mLeftLayout.setVisibility(View.VISIBLE);
        } else {
            mLeftLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 右侧文字按钮
     */
    public TitleLayout setRightName(String rightName, View.OnClickListener listener) {
        mRightName.setText(rightName);
        mRightName.setOnClickListener(listener);
        mRightName.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 左侧图标（固定图标尺寸），替换左侧原有内容，点击回调action
     */
    public TitleLayout addLeftIcon(@DrawableRes int resId, int action) {
        return setLeft(newLeftImage(resId, true), action);
    }

    /**
     * 左侧图片（原始尺寸），替换左侧原有内容，点击回调action
     */
    public TitleLayout addLeftImage(@DrawableRes int resId, int action) {
        return setLeft(newLeftImage(resId, false), action);
    }

    private TitleLayout setLeft(TextView image, int action) {
        mLeftLayout.removeAllViews();
        mLeftLayout.addView(image);
        mLeftAction = action;
        mLeftLayout.setVisibility(View.VISIBLE);
        return this;
    }

    private TextView newLeftImage(@DrawableRes int resId, boolean icon) {
        TextView image = new TextView(mContext);
        // The drawable is the view's background, so with WRAP_CONTENT the view grows to at least
        // the drawable's size as well as fitting the label text.
        image.setBackgroundResource(resId);
        image.setText("返回");
        image.setTextColor(Color.WHITE);
        image.setTextSize(9);
        image.setGravity(Gravity.CENTER);
        // Icons are fixed at 24 dp square, 72 px at density 3; images keep their own size.
        int size = icon ? dp(24) : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return image;
    }

    public TitleLayout setActionListener(onActionListener listener) {
        mActionListener = listener;
        return this;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    private int dp(int value) {
        // applyDimension returns a float that the cast truncates: 24 dp at density 2.625 is 63,
        // while 12 dp is 31.5 and becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
