// Stand-in for the host (Minecraft 1.20.1): an entity that can carry status effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /** The names of the status effects on this entity. */
    protected final Collection<String> activeEffects = new ArrayList<>();

    public LivingEntity(Level level) {
        super(level);
    }

    public Collection<String> m_21220_() {
        return activeEffects;
    }
}
