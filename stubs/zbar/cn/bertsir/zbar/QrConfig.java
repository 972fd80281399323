// Stand-in for the cn.bertsir.zbar QR scanner (not served by any reachable registry): only the members this app calls. The camera is a device: nothing is shown or decoded.
package cn.bertsir.zbar;

import android.graphics.Color;

public class QrConfig {
    private int scan_type;
    private int CORNER_COLOR = Color.WHITE;
    private int LINE_COLOR = Color.WHITE;
    private int line_style;
    private int custombarcodeformat = -1;
    private int loop_wait_time;
    private boolean only_center;
    private boolean auto_zoom;
    private boolean double_engine;
    private boolean loop_scan;
    private boolean auto_light;
    private boolean finger_zoom;
    private boolean play_sound = true;
    private boolean show_vibrator;

    /** Raw resource of the scan sound: this stand-in ships no sound file (0). */
    public static int getDing_path() {
        return 0;
    }

    public int getScan_type() { return scan_type; }
    public int getCORNER_COLOR() { return CORNER_COLOR; }
    public int getLINE_COLOR() { return LINE_COLOR; }
    public int getLine_style() { return line_style; }
    public int getCustombarcodeformat() { return custombarcodeformat; }
    public int getLoop_wait_time() { return loop_wait_time; }
    public boolean isOnly_center() { return only_center; }
    public boolean isAuto_zoom() { return auto_zoom; }
    public boolean isDouble_engine() { return double_engine; }
    public boolean isLoop_scan() { return loop_scan; }
    public boolean isAuto_light() { return auto_light; }
    public boolean isFinger_zoom() { return finger_zoom; }
    public boolean isPlay_sound() { return play_sound; }
    public boolean isShow_vibrator() { return show_vibrator; }

    /**
     * Unlike the library's builder, which also has setters such as setCornerColor, setLineColor
     * and setPlaySound, this one has none for those fields, so the corner and line colours stay
     * white and the scan sound stays on.
     */
    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setScanType(int scanType) { config.scan_type = scanType; return this; }
        public Builder setIsOnlyCenter(boolean onlyCenter) { config.only_center = onlyCenter; return this; }
        public Builder setAutoZoom(boolean autoZoom) { config.auto_zoom = autoZoom; return this; }
        public Builder setFingerZoom(boolean fingerZoom) { config.finger_zoom = fingerZoom; return this; }
        public Builder setLooperScan(boolean looperScan) { config.loop_scan = looperScan; return this; }
        public Builder setLooperWaitTime(int waitTime) { config.loop_wait_time = waitTime; return this; }
        public Builder setAutoLight(boolean autoLight) { config.auto_light = autoLight; return this; }
        public Builder setShowVibrator(boolean showVibrator) { config.show_vibrator = showVibrator; return this; }
        public Builder setScanLineStyle(int style) { config.line_style = style; return this; }

        public QrConfig create() {
            return config;
        }
    }
}
