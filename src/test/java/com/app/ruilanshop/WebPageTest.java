/*
 * Robolectric test that opens the home screen, waits for the banner pager to get its pages, taps
 * the first page and builds the activity from the intent that the tap started. It then checks that
 * this web page shows the title 详情 and that its WebView last loaded the expected URL.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Before
    public void resetClickGuards() throws Exception {
        AppRun.resetClickGuards();
    }

    /** J27: a home banner of type 0 opens the web page titled 详情 and loading the banner's URL from the server. */
    @Test
    public void bannerLinkOpensWebPage() {
        MainActivity main = AppRun.home();
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.cb_banner)).getChildAt(0);
        assertTrue(AppRun.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The empty while loop first clears the record of started activities, so the intent read
        // after this click on the first page comes from the click and not from the home screen's
        // startup.
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(webViewActivity.class, next).setup().get();
        assertEquals("详情", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://app.shop.example/zs/index.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
