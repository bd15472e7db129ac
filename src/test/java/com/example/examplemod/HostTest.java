package com.example.examplemod;

import com.example.examplemod.client.ClientOfferState;
import com.example.examplemod.loadout.LoadoutManager;
import com.example.examplemod.loadout.LoadoutOffer;

import examplehost.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Starts the mod through the stand-in loader in a new game directory, with the example host's
 * player and client.
 */
abstract class HostTest {
    @TempDir
    Path gameDir;
    ExampleHost host;

    @BeforeEach
    void forgetClientState() {
        // Client offer state is static and would carry over between tests, so each test starts
        // from an empty offer.
        ClientOfferState.apply(List.of(), new boolean[0], 0, 1, 0);
    }

    /**
     * Writes the given config lines first, if any.
     */
    ExampleHost start(String... configLines) throws Exception {
        // With no lines the file is left absent, so loading writes the defaults.
        if (configLines.length > 0) {
            writeConfig(configLines);
        }
        // Set before the host loads the mod, which reads its config from this directory.
        FMLPaths.setGameDir(gameDir);
        host = new ExampleHost();
        return host;
    }

    void writeConfig(String... lines) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.write(gameDir.resolve("config/useallitems.txt"), List.of(lines));
    }

    LoadoutOffer offer() {
        return LoadoutManager.getOffer(host.player);
    }

    String lastChat() {
        // Throws if the player has been sent nothing.
        return host.player.messages.get(host.player.messages.size() - 1).getString();
    }
}
