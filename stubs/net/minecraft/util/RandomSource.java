// Stand-in for the host (Minecraft 1.20.1): an entity's source of random numbers.
package net.minecraft.util;

import java.util.Random;

@FunctionalInterface
public interface RandomSource {
    int m_188503_(int bound);

    static RandomSource create() {
        return new Random()::nextInt;
    }
}
