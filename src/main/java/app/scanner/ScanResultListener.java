/*
 * Receives a picked device's address and name, in that order.
 */
package app.scanner;

public interface ScanResultListener {
    void onScanResult(String address, String name);
}
