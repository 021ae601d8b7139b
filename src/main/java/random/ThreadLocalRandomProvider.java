package random;

import rng.AbstractRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider
        extends AbstractRandom {
    // this class provides thread safe random feature (with java.util.ThreadLocalRandom)
    @Override
    public Random getRandom() {
        // Fetched on every call, because the instance belongs to the calling thread and should not
        // be passed to other threads.
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        return threadLocalRandom;
    }
}
