// Stand-in for the cn.bertsir.zbar QR scanner (not served by any reachable registry): only the members this app calls. The camera is a device: nothing is shown or decoded.
package cn.bertsir.zbar;

public class Qr {
    /** One decoded code. */
    public static class ScanResult {
        private final String content;

        public ScanResult(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /** Scanner settings shared by the process. */
    public static class Symbol {
        public static int scanType;
        public static int scanFormat;
        public static boolean is_only_scan_center;
        public static boolean is_auto_zoom;
        public static boolean doubleEngine;
        public static boolean looperScan;
        public static int looperWaitTime;
        public static int screenWidth;
        public static int screenHeight;
    }
}
