package com.app.ruilanshop;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start: boots the app from its launcher against the shop server's stand-in and prints each screen's visible texts. */
@RunWith(RobolectricTestRunner.class)
public class ShowApp {
    @Test
    public void start() {
        List<String> splash = new ArrayList<>();
        Activity main = AppRun.boot(splash);
        System.out.println("=== SplashActivity");
        for (String s : splash) System.out.println(s);
        AppRun.idleUntil(() -> AppRun.texts(main).size() > 10);
        System.out.println("=== " + main.getClass().getSimpleName());
        for (String s : AppRun.texts(main)) System.out.println(s);
    }
}
