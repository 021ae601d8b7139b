package ads;

public final class AdReporter {


    /**
     * Forwards to the reporter held by the shared AdEnvironment instance.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void log(int clientId, int adId, String nativeId, boolean fatal) {

        AdEnvironment adEnvironment = AdEnvironment.getInstance();
        adEnvironment.getReporter().report(clientId, adId, nativeId, fatal);
    }
}
