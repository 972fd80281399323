/*
 * Shows a web page under a standard title bar. toActivity puts the url and title into the Intent
 * as extras. lazyLoad reads them back, sets up the title bar, enables JavaScript and loads the
 * url. The extra keys used in both places must stay the same.
 */
package com.app.ruilanshop.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.activities.BaseSupportActivity;

import com.app.ruilanshop.R;
import com.app.ruilanshop.util.TitleLayoutUtil;

/**
 *  网页界面：标题栏 + 加载给定地址的WebView
 */
public class webViewActivity extends BaseSupportActivity {

    /**
     * The "url" and "title" keys here must match the getStringExtra calls in lazyLoad; a renamed
     * key arrives as null.
     */
    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, webViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * These views are filled by ButterKnife from the layout returned by getLayout, so they are
     * usable in lazyLoad.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void onBindView() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // A missing "title" extra reaches the title helper as null.
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, getIntent().getStringExtra("title"));
        // Settings and the client are set before loadUrl, so the first page already runs with
        // them.
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
