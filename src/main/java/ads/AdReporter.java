package ads;

public final class AdReporter {


    /**
     * Forwards to the logger held by the shared AdEnvironment controller.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void log(int clientId, int adId, String message, boolean fatal) {

        AdEnvironment.getController().getLogger().log(clientId, adId, message, fatal);
    }
}
