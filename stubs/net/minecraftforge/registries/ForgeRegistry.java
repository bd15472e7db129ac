// Stand-in for the host (Forge): a registry of values under ids, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public void register(ResourceLocation id, V value) {
        byId.put(id, value);
        keys.put(value, id);
    }

    /**
     * Null for a value that was never registered.
     */
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public V getValue(ResourceLocation id) {
        // Null for an unknown id; Forge's item registry gives its default, air.
        return byId.get(id);
    }

    public Collection<V> getValues() {
        return byId.values();
    }
}
