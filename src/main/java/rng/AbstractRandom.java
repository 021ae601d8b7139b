package rng;

import java.util.Random;

/** A Kotlin Random that draws its bits from a java.util.Random given by the subclass. */
public abstract class AbstractRandom extends kotlin.random.Random {
    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
