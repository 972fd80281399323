/*
 * Builds a plain Android Dialog entirely in code: a bold title, centered content text, a divider,
 * and a bottom row with cancel and confirm buttons. The setters store text, color resource ids and
 * click listeners in fields and return this for chaining. builder() reads those fields once to
 * build the view tree and the Dialog, so setters called after builder() have no effect until it
 * runs again. show() and dismiss() act on the Dialog made by builder(). Listeners are attached as
 * given, so the dialog stays open unless a listener dismisses it.
 */
package cn.com.velveno.basebusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标准提示对话框：标题、内容、取消和确认按钮。
 * 先用set方法设置，再调用builder()创建，按钮点击后是否关闭由监听自己决定。
 */
public class StandardDialog {
    /**
     * Supplies views, resources and display metrics, and is held for the life of this object.
     */
    private final Context mContext;
    /**
     * Null until builder() runs; show() needs it set, while dismiss() checks for null.
     */
    private Dialog mDialog;
    private String mTitle;
    /**
     * Holds a color resource id, not a color value; it is resolved to a color in builder().
     */
    private int mTitleColor;
    private String mContent;
    private String mConfirmText;
    private int mConfirmColor;
    private View.OnClickListener mConfirmListener;
    private String mCancelText;
    private View.OnClickListener mCancelListener;

    public StandardDialog(Context context) {
        this.mContext = context;
    }

    public StandardDialog setTitle(String text, @ColorRes int color) {
        mTitle = text;
        mTitleColor = color;
        return this;
    }

    public StandardDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public StandardDialog setConfirmButton(String text, @ColorRes int color, View.OnClickListener listener) {
        mConfirmText = text;
        mConfirmColor = color;
        mConfirmListener = listener;
        return this;
    }

    public StandardDialog setCancelButton(String text, View.OnClickListener listener) {
        mCancelText = text;
        mCancelListener = listener;
        return this;
    }

    /**
     * 创建对话框
     */
    public StandardDialog builder() {
        // The root is a vertical column: title, content, a one-pixel divider, then the button row.
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // A white background with rounded corners, laid over a transparent window background,
        // gives the dialog its rounded corners.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        // The color id is resolved here, so setTitle must have supplied a real color resource
        // before builder() runs.
        TextView title = text(mTitle, 17, ContextCompat.getColor(mContext, mTitleColor));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(dp(16), dp(20), dp(16), dp(8));
        root.addView(title);
        TextView content = text(mContent, 15, Color.DKGRAY);
        content.setPadding(dp(20), dp(8), dp(20), dp(20));
        root.addView(content);
        // Height 1 is in pixels, not dp, so the divider is one physical pixel on every density.
        root.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text(mCancelText, 16, Color.GRAY);
        cancel.setOnClickListener(mCancelListener);
        // Width 0 with weight 1 on both buttons splits the row evenly on either side of the
        // one-pixel vertical line.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(line(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView confirm = text(mConfirmText, 16, ContextCompat.getColor(mContext, mConfirmColor));
        confirm.setOnClickListener(mConfirmListener);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        mDialog = new Dialog(mContext);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80 percent of the screen width in pixels, e.g. 1080 px gives 864 px; height
            // wraps the content.
            window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * builder() must have run first, because mDialog is only created there.
     */
    public void show() {
        mDialog.show();
    }

    /**
     * Does nothing before builder() or when the dialog is already hidden.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The size is given in scaled pixels, so the text follows the user's font scale.
     */
    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(mContext);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Fills a plain View with light gray; its size comes from the LayoutParams the caller passes.
     */
    private View line() {
        View view = new View(mContext);
        view.setBackgroundColor(0xFFE5E5E5);
        return view;
    }

    /**
     * Converts dp to pixels using the screen density and truncates, e.g. dp(8) at density 2.75
     * gives 22 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
