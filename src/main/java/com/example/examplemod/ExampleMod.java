package com.example.examplemod;

import com.example.examplemod.loadout.LoadoutCommand;
import com.example.examplemod.loadout.LoadoutManager;
import com.example.examplemod.network.NetworkHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's entry point: reads the config, opens the network channel and puts the offer logic
 * and the command on the Forge event bus.
 */
@Mod("examplemod")
public class ExampleMod {
    public static final Logger LOGGER = LoggerFactory.getLogger(ExampleMod.class);

    public ExampleMod() {
        // Read before the handlers are registered, so every event they receive sees the configured
        // values.
        Config.loadOrCreate();
        NetworkHandler.register();
        // Registering a class binds only its static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(LoadoutManager.class);
        MinecraftForge.EVENT_BUS.register(LoadoutCommand.class);
    }
}
