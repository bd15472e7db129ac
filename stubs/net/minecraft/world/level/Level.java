// Stand-in for the host (Minecraft 1.20.1): a world's side and game time.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;
    private long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    /** One game tick passes. */
    public void tick() {
        gameTime++;
    }
}
