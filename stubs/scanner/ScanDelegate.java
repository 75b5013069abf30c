// Stand-in for BGA QR code's scan delegate (cn.bingoogolapple.qrcode, not served), under the name the
// app imports: how ZXingView reports a scan.
package scanner;

public interface ScanDelegate {
    void onScanResult(String result);

    void onCameraStatusChanged(boolean isDark);

    void onScanFailed();
}
