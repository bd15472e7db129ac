/*
 * Holds the mod's global settings as public static fields and loads them from a key=value text
 * file in the Forge config directory. loadOrCreate writes a commented default file when none
 * exists and then parses it. Parsing fills local numbers and fresh sets, then assigns them all to
 * the fields at the end, so readers never see a half-parsed mix. The is… helpers answer lookups
 * against those sets, and an empty whitelist means no restriction.
 */
package com.example.examplemod;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Config {
    private static final String FILE_NAME = "useallitems.txt";
    /**
     * read clamps this to at least 20 ticks and falls back to 48000 when the text is not an
     * integer.
     */
    public static int offerDurationTicks = 48000;
    public static int refreshLevelCost = 20;
    /**
     * These four sets start as empty immutable sets and are replaced wholesale by read, never
     * changed in place.
     */
    public static Set<ResourceLocation> blacklistedItems = Set.of();
    public static Set<ResourceLocation> whitelistedItems = Set.of();
    public static Set<String> blacklistedArmorSets = Set.of();
    public static Set<String> whitelistedArmorSets = Set.of();

    private Config() {
    }

    public static boolean isItemBlacklisted(ResourceLocation id) {
        return blacklistedItems.contains(id);
    }

    public static boolean isItemWhitelisted(ResourceLocation id) {
        // An empty whitelist allows every id; the blacklist is a separate check, so callers must
        // combine both results.
        return whitelistedItems.isEmpty() || whitelistedItems.contains(id);
    }

    /**
     * parseSetKeys stores keys lower-cased, so only a lower-case setKey can match either armor-set
     * set.
     */
    public static boolean isArmorSetBlacklisted(String setKey) {
        return blacklistedArmorSets.contains(setKey);
    }

    public static boolean isArmorSetWhitelisted(String setKey) {
        return whitelistedArmorSets.isEmpty() || whitelistedArmorSets.contains(setKey);
    }

    public static void loadOrCreate() {
        Path configPath = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
        // If the default file cannot be written, read fails too and every setting falls back to
        // its default.
        if (!Files.exists(configPath)) {
            writeDefault(configPath);
        }
        read(configPath);
    }

    private static void writeDefault(Path path) {
        List<String> lines = List.of(
                "# Use All Items config",
                "# timeLimitTicks: 48000 = 2 minecraft days",
                "timeLimitTicks=48000",
                "# Levels needed to refresh the offer",
                "refreshLevelCost=20",
                "# Comma separated item ids to block. Example: minecraft:diamond_sword,modid:item_name",
                "blacklistedItems=",
                "# Comma separated item ids to allow. If empty, all items are allowed (except blacklist).",
                "whitelistedItems=",
                "# Comma separated armor set keys to block. Example: leather,iron,diamond,netherite",
                "blacklistedArmorSets=",
                "# Comma separated armor set keys to allow. If empty, all sets are allowed (except blacklist).",
                "whitelistedArmorSets="
        );
        try {
            // The directory is created first so the write does not fail when the config folder is
            // missing.
            Files.createDirectories(path.getParent());
            Files.write(path, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ExampleMod.LOGGER.error("Use All Items: Failed to create config file {}", path, e);
        }
    }

    private static void read(Path path) {
        int duration = 48000;
        int levelCost = 20;
        Set<ResourceLocation> itemBlacklist = new HashSet<>();
        Set<ResourceLocation> itemWhitelist = new HashSet<>();
        Set<String> setBlacklist = new HashSet<>();
        Set<String> setWhitelist = new HashSet<>();

        List<String> lines;
        try {
            lines = Files.readAllLines(path, StandardCharsets.UTF_8);
        } catch (IOException e) {
            ExampleMod.LOGGER.error("Use All Items: Failed to read config file {}", path, e);
            // On a read failure the defaults and empty sets are still published, which discards
            // any values loaded earlier.
            offerDurationTicks = duration;
            refreshLevelCost = levelCost;
            blacklistedItems = itemBlacklist;
            whitelistedItems = itemWhitelist;
            blacklistedArmorSets = setBlacklist;
            whitelistedArmorSets = setWhitelist;
            return;
        }

        for (String rawLine : lines) {
            String line = rawLine.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // eq <= 0 skips lines with no '=' and lines with an empty key such as '=5'. The value
            // is everything after the first '=', so 'a=b=c' yields the value 'b=c'.
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();

            // Unknown keys are ignored. A repeated numeric key keeps its last value, while a
            // repeated list key adds to the same set. For example, timeLimitTicks=10 becomes 20
            // and timeLimitTicks=abc becomes 48000.
            switch (key) {
                case "timeLimitTicks" -> duration = parseInt(value, 48000, 20, Integer.MAX_VALUE);
                // refreshXpCost is accepted as a second name for the same setting.
                case "refreshLevelCost", "refreshXpCost" -> levelCost = parseInt(value, 20, 0, Integer.MAX_VALUE);
                case "blacklistedItems" -> parseItemIds(value, itemBlacklist);
                // Blacklists and whitelists share one parser per kind, which only adds entries to
                // the set it is given.
                case "whitelistedItems" -> parseItemIds(value, itemWhitelist);
                case "blacklistedArmorSets" -> parseSetKeys(value, setBlacklist);
                case "whitelistedArmorSets" -> parseSetKeys(value, setWhitelist);
                default -> {
                }
            }
        }

        offerDurationTicks = duration;
        refreshLevelCost = levelCost;
        blacklistedItems = itemBlacklist;
        whitelistedItems = itemWhitelist;
        blacklistedArmorSets = setBlacklist;
        whitelistedArmorSets = setWhitelist;
    }

    /**
     * Returns fallback when the text is not an int, including numbers beyond int range, and
     * otherwise clamps into min..max; for example '-5' with min 0 gives 0.
     */
    private static int parseInt(String value, int fallback, int min, int max) {
        try {
            int parsed = Integer.parseInt(value);
            if (parsed < min) {
                return min;
            }
            return Math.min(parsed, max);
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * Splits on commas, trims each part and drops empty parts, so 'a:b, ,c:d' gives two entries.
     * Duplicates collapse in the set, and a null from m_135820_ is skipped.
     */
    private static void parseItemIds(String value, Set<ResourceLocation> out) {
        if (value.isEmpty()) {
            return;
        }
        Arrays.stream(value.split(","))
                .map(String::trim)
                .filter(string -> !string.isEmpty())
                .forEach(string -> {
                    ResourceLocation id = ResourceLocation.m_135820_(string);
                    if (id != null) {
                        out.add(id);
                    }
                });
    }

    /**
     * Splits the same way as parseItemIds, but lower-cases each entry instead of turning it into
     * an id.
     */
    private static void parseSetKeys(String value, Set<String> out) {
        if (value.isEmpty()) {
            return;
        }
        Arrays.stream(value.split(","))
                .map(String::trim)
                .map(String::toLowerCase)
                .filter(string -> !string.isEmpty())
                .forEach(out::add);
    }
}
