// Stand-in for the cn.bertsir.zbar QR scanner (not served by any reachable registry): only the members this app calls. The camera is a device: nothing is shown or decoded.
package cn.bertsir.zbar;

public interface ScanCallback {
    void onScanResult(Qr.ScanResult result);
}
