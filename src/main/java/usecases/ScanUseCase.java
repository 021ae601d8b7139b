package usecases;

/**
 * A use case that scans for nearby devices (ScanForDevicesUseCase).
 */
public interface ScanUseCase {
}
