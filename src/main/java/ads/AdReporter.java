package ads;

public final class AdReporter {


    /**
     * Forwards to the logger held by the shared AdEnvironment controller.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void report(int clientId, int adId, String nativeId, boolean fatal) {

        AdEnvironment.getController().getLogger().log(clientId, adId, nativeId, fatal);
    }
}
