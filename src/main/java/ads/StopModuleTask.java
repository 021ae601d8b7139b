/*
 * Makes sure the environment is initialized, then stops the given module unless it already reports
 * itself stopped.
 */
package ads;

public class StopModuleTask
        implements Runnable {

    public final AdModule module;

    public StopModuleTask(AdModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        AdEnvironment.ensureInitialized();
        if(!module.isStopped()) {
            module.stop();
        }
    }
}
