// Stand-in for the ad SDK's controller: holds the logger (also its message reporter), the module
// that dispatches events, the file store and the request timeout.
package ads;

public class AdController {
    private final Logger logger = new Logger();
    private final AdModule module = new AdModule();
    private final FileStore fileStore = new FileStore();
    public volatile long requestTimeoutMs;

    public Logger getLogger() {
        return logger;
    }

    public Logger getMessageReporter() {
        return logger;
    }

    public AdModule getModule() {
        return module;
    }

    public FileStore getFileStore() {
        return fileStore;
    }
}
