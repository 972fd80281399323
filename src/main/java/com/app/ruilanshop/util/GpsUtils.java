/*
 * Opens turn-by-turn navigation in an installed map app and reads the device's IPv4 address. Each
 * open method builds that app's deep-link URI from the coordinates and hands it to start. start
 * pins the intent to the app's package, so startActivity throws ActivityNotFoundException when the
 * package is absent; isInstallPackage can test for it beforehand. getIPAddress walks the network
 * interfaces and shares nothing with the map code.
 */
package com.app.ruilanshop.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import cn.com.velveno.core.app.AppConfig;

/**
 * 地图导航与网络地址
 */
public class GpsUtils {

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isInstallPackage(String packageName) {
        try {
            // Any installed package resolves. A missing one throws NameNotFoundException, which
            // becomes false. Flag 0 asks for no extra package details.
            AppConfig.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图导航到目的地（高德坐标）
     */
    public static void openGaoDeMap(Context context, double lon, double lat, String address) {
        // Latitude is written before longitude in this query. Only the place name is URL-encoded,
        // because the doubles print as plain decimals.
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
        start(context, uri, "com.autonavi.minimap");
    }

    /**
     * 百度地图从当前位置导航到目的地（坐标均为高德/国测局坐标）
     */
    public static void openBaiduMap(Context context, double curLon, double curLat, double lon, double lat, String address) {
        // Both points are written as lat,lon with a display name. coord_type=gcj02 declares the
        // datum of both points, matching the coordinates callers pass.
        Uri uri = Uri.parse("baidumap://map/direction?origin=latlng:" + curLat + "," + curLon + "|name:" + Uri.encode("我的位置")
                + "&destination=latlng:" + lat + "," + lon + "|name:" + Uri.encode(address) + "&coord_type=gcj02&mode=driving");
        start(context, uri, "com.baidu.BaiduMap");
    }

    /**
     * 谷歌地图导航（先纬度后经度）
     */
    public static void startNaviGoogle(Context context, double lat, double lon) {
        // The query is lat,lon, the reverse of the lon, lat parameter order the other two methods
        // take.
        start(context, Uri.parse("google.navigation:q=" + lat + "," + lon), "com.google.android.apps.maps");
    }

    private static void start(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        // NEW_TASK is needed because context may not be an Activity, and starting an activity from
        // a non-activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 本机IPv4地址，取不到时返回null
     */
    public static String getIPAddress(Context context) {
        try {
            // This returns the first non-loopback IPv4 address in enumeration order. With several
            // active interfaces, such as Wi-Fi and mobile, that order decides which one wins; IPv6
            // addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure falls through to null, including a SocketException or a null interface
            // enumeration that makes Collections.list throw.
            e.printStackTrace();
        }
        return null;
    }
}
