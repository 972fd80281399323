/*
 * ViewGroup that lays its children in one horizontal row, the first at full width and the rest to
 * its right, and reveals those menu children by scrolling the whole layout left. onMeasure sums
 * the menu widths into mMenuWidth, which caps the scroll. onInterceptTouchEvent claims the gesture
 * once horizontal travel passes the touch slop, and onTouchEvent then follows the finger and snaps
 * open or closed on release.
 */
package cn.com.velveno.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：第一个子控件为内容（占满宽度），其余子控件为菜单，排在内容右侧，左滑露出
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * System touch slop in pixels; horizontal travel must exceed it before the layout takes the
     * gesture from its children.
     */
    private final int mTouchSlop;
    private boolean mLeftSwipe = true;
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    /**
     * Set once a drag is recognised and returned from onInterceptTouchEvent, so the rest of the
     * gesture goes to onTouchEvent.
     */
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否允许左滑打开菜单；关闭时收起已打开的菜单
     */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        mLeftSwipe = leftSwipe;
        if (!leftSwipe) {
            quickClose();
        }
        return this;
    }

    /**
     * 立即收起菜单（无动画）
     */
    public void quickClose() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content child is forced to the layout's width; menu children are measured at
            // their own requested width with no width limit.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
            // MATCH_PARENT heights are measured as WRAP_CONTENT here because the row height is not
            // known yet; the second pass below corrects them.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // 菜单高度与行高一致
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Second pass: any menu child whose height differs from the row's is remeasured at its
            // first-pass width and the row's exact height.
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed left to right from 0, so the menus sit past the right edge and
            // only show while scrollX is positive.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLeftSwipe && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Stops ancestors from intercepting the rest of the gesture once this row has
                    // taken the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mLeftSwipe) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX: from scrollX 0 and mLastX 300, a move to
                // 260 gives 40, then clamped to the range 0 to mMenuWidth.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                return true;
            // With menus 160 px wide, a release at scrollX 90 snaps open to 160, while 80 snaps
            // shut because 80 is not greater than 160/2.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 超过菜单一半宽度时展开，否则收起
                scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
