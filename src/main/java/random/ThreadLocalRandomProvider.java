package random;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider
        extends AbstractPlatformRandom {
    // this class provides thread safe random feature (with java.util.ThreadLocalRandom)
    @Override
    public Random getImpl() {
        // Fetched on every call, because the instance belongs to the calling thread and should not
        // be passed to other threads.
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        return threadLocalRandom;
    }
}
