/*
 * The two states a scan can be in: stopped or scanning.
 */
package app.scanner;

public enum ScanState {
    STOPPED,
    SCANNING
}
