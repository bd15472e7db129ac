// The example host: a stand-in for the game that plays the host's part and no more. It loads the
// mod through the stand-in loader, builds the commands, logs in one player with a client attached,
// then reads lines from standard input until they end:
//   /<command>        runs as the player's command
//   tick N            N game ticks pass
//   levels N, creative, survival, op N
//                     set the player's levels, game mode and permission level
//   inventory X Y     opens the inventory, draws it with the mouse at X Y and writes a PNG
//   click X Y         left-clicks at X Y on the open inventory
package examplehost;

import com.example.examplemod.ExampleMod;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

public class ExampleHost {
    public final Level level = new Level(false);
    public final ServerPlayer player = new ServerPlayer(level);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Minecraft client;
    private boolean inventoryOpen;

    public ExampleHost() throws Exception {
        ModLoader.load(ExampleMod.class, Dist.CLIENT);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        client = Minecraft.connect(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public int command(String command) throws CommandSyntaxException {
        return dispatcher.execute(command, new CommandSourceStack(player));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            player.tick();
            client.tick();
        }
    }

    /**
     * Opens the inventory the first time, then draws it with the mouse at the given point.
     */
    public GuiGraphics inventory(int mouseX, int mouseY) {
        if (!inventoryOpen) {
            client.setScreen(new InventoryScreen(client.f_91074_));
            inventoryOpen = true;
        }
        return client.render(mouseX, mouseY);
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int pictures = 0;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].startsWith("/")) {
                    host.command(line.trim().substring(1));
                    continue;
                }
                switch (words[0]) {
                    case "tick" -> host.tick(Integer.parseInt(words[1]));
                    case "levels" -> host.player.f_36078_ = Integer.parseInt(words[1]);
                    case "creative", "survival" -> host.player.creative = words[0].equals("creative");
                    case "op" -> host.player.permissionLevel = Integer.parseInt(words[1]);
                    case "inventory" -> {
                        File file = new File("inventory-" + ++pictures + ".png");
                        ImageIO.write(host.inventory(Integer.parseInt(words[1]), Integer.parseInt(words[2])).image(), "png", file);
                        System.out.println("wrote " + file.getAbsolutePath());
                    }
                    case "click" -> host.client.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                    case "" -> {
                    }
                    default -> System.out.println("unknown line: " + line);
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }
}
