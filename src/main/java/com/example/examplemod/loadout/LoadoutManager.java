/*
 * Keeps each player's eight-slot item offer in their persistent NBT data, rolls new offers from
 * item pools built from the item registry and config lists, and handles claiming, paid refreshes
 * and expiry. Offers are not kept in memory: each access reads a fresh LoadoutOffer from the tag,
 * and changes only stick once saveOffer writes it back, after which syncToClient sends the state
 * to that player. Login and every server tick drive lazy creation, expiry rerolls and removal of
 * expired claimed items; only the item pools are cached in static fields.
 */
package com.example.examplemod.loadout;

import com.example.examplemod.Config;
import com.example.examplemod.ExampleMod;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.OfferSyncS2CPacket;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.item.SplashPotionItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LoadoutManager {
    /**
     * Key under the player's persistent data that holds the serialized offer.
     */
    private static final String ROOT_TAG = "useallitems_offer";
    /**
     * The claimed-item scan runs only on game ticks divisible by this, e.g. 20, 40, 60.
     */
    private static final int EXPIRED_SCAN_INTERVAL_TICKS = 20;
    /**
     * Pool cache shared by all players, rebuilt when the combined hash of the four config lists
     * changes. Integer.MIN_VALUE is only a starting value; the null check on cachedPools is what
     * forces the first build.
     */
    private static ItemPools cachedPools;
    private static int cachedPoolConfigHash = Integer.MIN_VALUE;

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Creates an offer on first login and pushes the state at once, so the client has it
        // without waiting for a roll or claim.
        if (event.getEntity() instanceof ServerPlayer player) {
            ensureOffer(player);
            syncToClient(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Work happens once per tick, in the END phase, and only on the server side.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        if (event.player instanceof ServerPlayer player) {
            LoadoutOffer offer = getOffer(player);
            long now = player.m_9236_().m_46467_();
            // An expired offer is rerolled without a message on failure; the chat note is sent
            // only when isNewOffer confirms a new offer was stored. If the roll fails, the old
            // offer keeps its past expiry and the check repeats on the next tick.
            if (offer.getExpiresAtGameTime() <= now && isNewOffer(player, rollNewOffer(player, false))) {
                player.m_213846_(Component.m_237113_("Use All Items: Offer expired and rerolled.")
                        .m_130940_(ChatFormatting.GOLD));
            }
            // Uses the same game time as the expiry check, so items carrying an offer's expiry are
            // removed within 20 ticks of it passing.
            if (now % EXPIRED_SCAN_INTERVAL_TICKS == 0L) {
                clearExpiredTimedItems(player, now);
            }
        }
    }

    /**
     * An expiry of 0 is getOffer's default for an offer never rolled, so only then is a roll made;
     * an expired stored offer is returned as it is, leaving its reroll to the tick handler.
     */
    public static LoadoutOffer ensureOffer(ServerPlayer player) {
        LoadoutOffer offer = getOffer(player);
        if (offer.getExpiresAtGameTime() == 0L) {
            offer = rollNewOffer(player, false);
        }
        return offer;
    }

    public static LoadoutOffer getOffer(ServerPlayer player) {
        // A new LoadoutOffer is built on every call, so a caller that changes one must pass it to
        // saveOffer.
        CompoundTag root = player.getPersistentData();
        if (!root.m_128441_(ROOT_TAG)) {
            return new LoadoutOffer();
        }
        return LoadoutOffer.fromTag(root.m_128469_(ROOT_TAG));
    }

    private static void saveOffer(ServerPlayer player, LoadoutOffer offer) {
        // Replaces the whole stored compound with the offer's full serialized form.
        player.getPersistentData().m_128365_(ROOT_TAG, offer.toTag());
    }

    public static void syncToClient(ServerPlayer player) {
        // The packet carries the offer, the remaining ticks, and the current duration and level
        // cost from Config.
        LoadoutOffer offer = ensureOffer(player);
        int remaining = getRemainingTicks(player);
        NetworkHandler.sendTo(player, OfferSyncS2CPacket.fromOffer(
                offer,
                remaining,
                Config.offerDurationTicks,
                Config.refreshLevelCost
        ));
    }

    public static int getRemainingTicks(ServerPlayer player) {
        LoadoutOffer offer = ensureOffer(player);
        // Clamped at 0, so an offer expiring at 1200 reports 0 at game time 1500 and 200 at game
        // time 1000.
        return (int) Math.max(0L, offer.getExpiresAtGameTime() - player.m_9236_().m_46467_());
    }

    /**
     * Builds an offer with all slots unclaimed and expiring offerDurationTicks from now, then
     * stores and syncs it. With announceFailure set, a pool too small to fill the slots is
     * reported in red chat; either way the caller gets the stored offer back and must use
     * isNewOffer to tell a new offer from the old one.
     */
    public static LoadoutOffer rollNewOffer(ServerPlayer player, boolean announceFailure) {
        GeneratedOffer generated = generateOffer(player.m_217043_());
        if (generated == null) {
            if (announceFailure) {
                player.m_213846_(Component.m_237113_("Use All Items: Could not build offer from current item pool. Check blacklist config.")
                        .m_130940_(ChatFormatting.RED));
            }
            // Return the stored offer as-is; ensureOffer here would roll again without end
            return getOffer(player);
        }

        LoadoutOffer offer = new LoadoutOffer();
        // generateOffer returns exactly SLOT_COUNT stacks in OfferRole order, so index i is that
        // role's slot.
        for (int i = 0; i < LoadoutOffer.SLOT_COUNT; i++) {
            offer.setStack(i, generated.stacks.get(i));
            offer.setClaimed(i, false);
        }
        // E.g. game time 1000 with a 6000-tick duration stores 7000, the exact value isNewOffer
        // checks for.
        offer.setExpiresAtGameTime(player.m_9236_().m_46467_() + Config.offerDurationTicks);
        // Must come before syncToClient: the sync calls ensureOffer, which would otherwise still
        // read the old or missing offer and, when its expiry is 0, roll again.
        saveOffer(player, offer);
        syncToClient(player);
        return offer;
    }

    /**
     * A failed roll returns the stored offer, which does not expire a full offer from now; one rolled
     * earlier in the same game tick would also count as new.
     */
    public static boolean isNewOffer(ServerPlayer player, LoadoutOffer offer) {
        return offer.getExpiresAtGameTime() == player.m_9236_().m_46467_() + Config.offerDurationTicks;
    }

    public static boolean refresh(ServerPlayer player) {
        // Creative players skip both the claim lock and the level cost; they only need the roll to
        // succeed.
        if (player.m_7500_()) {
            if (!isNewOffer(player, rollNewOffer(player, true))) {
                return false;
            }
            player.m_213846_(Component.m_237113_("Use All Items: Offer refreshed (Creative mode, no level cost).")
                    .m_130940_(ChatFormatting.GREEN));
            return true;
        }

        LoadoutOffer offer = ensureOffer(player);
        // Once any slot is taken, a paid refresh is refused until the offer expires and the tick
        // handler rerolls it.
        if (offer.anyClaimed()) {
            player.m_213846_(Component.m_237113_("Use All Items: You already took an item, refresh is locked until expiry.")
                    .m_130940_(ChatFormatting.RED));
            return false;
        }

        // E.g. with a cost of 5, a player at level 4 is refused, while one at level 5 gets the
        // roll and, if it succeeds, ends at level 0.
        if (player.f_36078_ < Config.refreshLevelCost) {
            player.m_213846_(Component.m_237113_("Use All Items: Not enough levels. Need " + Config.refreshLevelCost + " levels.")
                    .m_130940_(ChatFormatting.RED));
            return false;
        }

        // Levels are taken only after the roll has built a new offer.
        if (!isNewOffer(player, rollNewOffer(player, true))) {
            return false;
        }
        player.m_6749_(-Config.refreshLevelCost);
        player.m_213846_(Component.m_237113_("Use All Items: Offer refreshed for " + Config.refreshLevelCost + " levels.")
                .m_130940_(ChatFormatting.GREEN));
        return true;
    }

    public static boolean claim(ServerPlayer player, int slot) {
        // Takes a 0-based index, which the command derives from the typed 1-based number; the
        // bound is checked here because the offer's arrays only fail with an exception.
        if (slot < 0 || slot >= LoadoutOffer.SLOT_COUNT) {
            player.m_213846_(Component.m_237113_("Use All Items: Slot must be between 1 and 8.").m_130940_(ChatFormatting.RED));
            return false;
        }

        // Claiming before any offer was rolled rolls one first through ensureOffer.
        LoadoutOffer offer = ensureOffer(player);
        if (offer.isClaimed(slot)) {
            player.m_213846_(Component.m_237113_("Use All Items: Slot already claimed.").m_130940_(ChatFormatting.RED));
            return false;
        }

        ItemStack stack = offer.getStack(slot);
        // Reached when the stored offer has empty slots, e.g. the default offer returned while no
        // roll has succeeded.
        if (stack.m_41619_()) {
            player.m_213846_(Component.m_237113_("Use All Items: Slot is empty.").m_130940_(ChatFormatting.RED));
            return false;
        }

        // The player gets a copy, so the offer's own stack stays stored and listed as taken.
        ItemStack copy = stack.m_41777_();
        // The last (bonus) slot is not time-limited
        if (slot != OfferRole.BONUS.ordinal()) {
            // Marked with the offer's own expiry rather than now plus the duration, so every timed
            // item from one offer disappears at the same time.
            TimedItemData.mark(copy, offer.getExpiresAtGameTime(), Config.offerDurationTicks);
        }
        // Damageable items are handed out undamaged and tagged Unbreakable; the periodic scan also
        // resets damage on timed items.
        if (copy.m_41763_()) {
            copy.m_41721_(0);
            copy.m_41784_().m_128379_("Unbreakable", true);
        }

        // When the first call reports false, the copy goes to the fallback call instead; the slot
        // is marked claimed either way.
        boolean added = player.m_150109_().m_36054_(copy);
        if (!added) {
            player.m_36176_(copy, false);
        }
        // Claim state is saved before the sync so the client sees the slot as taken.
        offer.setClaimed(slot, true);
        saveOffer(player, offer);
        syncToClient(player);
        return true;
    }

    private static boolean isExcluded(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // An item is left out if it has no registry key, is blacklisted, or fails the whitelist
        // check; the blacklist applies whatever the whitelist says.
        return id == null || Config.isItemBlacklisted(id) || !Config.isItemWhitelisted(id);
    }

    /**
     * Checked before isUsable in getPools, so an item that fits both lands only among the weapons.
     */
    private static boolean isWeapon(Item item) {
        return item instanceof SwordItem
                || item instanceof AxeItem
                || item instanceof TridentItem
                || item instanceof BowItem
                || item instanceof CrossbowItem
                || item instanceof ProjectileWeaponItem;
    }

    private static boolean isUsable(Item item) {
        // A throwaway stack is made because two of the checks are asked of a stack rather than of
        // the item.
        ItemStack sample = new ItemStack(item);
        return sample.m_41614_()
                || item instanceof PotionItem
                || item instanceof SplashPotionItem
                || item instanceof BucketItem
                || item instanceof EnderpearlItem
                || item instanceof SnowballItem
                || sample.m_41779_() > 0;
    }

    /**
     * The returned key groups armor items into sets and is also the value the armor-set blacklist
     * and whitelist are checked against.
     */
    private static String armorSetKey(ArmorItem armorItem) {
        return armorItem.m_40401_().m_6082_();
    }

    private static GeneratedOffer generateOffer(RandomSource random) {
        ItemPools pools = getPools();
        List<EnumMap<EquipmentSlot, List<Item>>> fullArmorSets = pools.fullArmorSets();
        List<Item> weapons = pools.weapons();
        List<Item> usables = pools.usables();
        List<Item> bonuses = pools.bonuses();

        // The two usable slots need two distinct items, hence at least two usables. Any shortfall
        // yields null, logged with all pool sizes, and rollNewOffer then keeps the stored offer.
        if (fullArmorSets.isEmpty() || weapons.isEmpty() || usables.size() < 2 || bonuses.isEmpty()) {
            ExampleMod.LOGGER.warn("Use All Items: pool too small. armorSets={}, weapons={}, usables={}, bonuses={}",
                    fullArmorSets.size(), weapons.size(), usables.size(), bonuses.size());
            return null;
        }

        // One full set is chosen, then each armor slot draws on its own from that set's items for
        // the slot, so a set with two helmets can offer either one.
        EnumMap<EquipmentSlot, List<Item>> chosenSet = fullArmorSets.get(random.m_188503_(fullArmorSets.size()));
        List<ItemStack> result = new ArrayList<>(LoadoutOffer.SLOT_COUNT);
        result.add(new ItemStack(randomFrom(chosenSet.get(EquipmentSlot.HEAD), random)));
        result.add(new ItemStack(randomFrom(chosenSet.get(EquipmentSlot.CHEST), random)));
        result.add(new ItemStack(randomFrom(chosenSet.get(EquipmentSlot.LEGS), random)));
        result.add(new ItemStack(randomFrom(chosenSet.get(EquipmentSlot.FEET), random)));
        result.add(new ItemStack(randomFrom(weapons, random)));

        // Redraws until the second index differs; with at least two usables this ends, e.g. with
        // exactly two each redraw stops with a one-in-two chance.
        int useA = random.m_188503_(usables.size());
        int useB = useA;
        while (useB == useA && usables.size() > 1) {
            useB = random.m_188503_(usables.size());
        }
        result.add(new ItemStack(usables.get(useA)));
        result.add(new ItemStack(usables.get(useB)));
        // bonuses holds every non-excluded item, so the bonus can repeat one of the other seven
        // stacks.
        result.add(new ItemStack(randomFrom(bonuses, random)));

        return new GeneratedOffer(result);
    }

    private static ItemPools getPools() {
        // The four config collections are folded with a 31 multiplier, so a change to any of them
        // normally changes the hash and forces a rebuild; an equal hash reuses the cache.
        int configHash = Config.blacklistedItems.hashCode();
        configHash = 31 * configHash + Config.whitelistedItems.hashCode();
        configHash = 31 * configHash + Config.blacklistedArmorSets.hashCode();
        configHash = 31 * configHash + Config.whitelistedArmorSets.hashCode();
        if (cachedPools != null && cachedPoolConfigHash == configHash) {
            return cachedPools;
        }

        Map<String, EnumMap<EquipmentSlot, List<Item>>> armorSets = new HashMap<>();
        List<Item> weapons = new ArrayList<>();
        List<Item> usables = new ArrayList<>();
        List<Item> bonuses = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item == null) {
                continue;
            }
            if (isExcluded(item)) {
                continue;
            }
            // Added before the category checks, so bonuses also gets armor from refused sets and
            // items that fit no category.
            bonuses.add(item);
            if (item instanceof ArmorItem armorItem) {
                String key = armorSetKey(armorItem);
                // Armor from a blacklisted or non-whitelisted set skips the set map but stays in
                // bonuses.
                if (Config.isArmorSetBlacklisted(key) || !Config.isArmorSetWhitelisted(key)) {
                    continue;
                }
                EnumMap<EquipmentSlot, List<Item>> bySlot = armorSets.computeIfAbsent(key, k -> new EnumMap<>(EquipmentSlot.class));
                // Items are grouped by set key, then by their equipment slot; several items can
                // share one slot's list.
                bySlot.computeIfAbsent(armorItem.m_40402_(), slot -> new ArrayList<>()).add(item);
            } else if (isWeapon(item)) {
                weapons.add(item);
            } else if (isUsable(item)) {
                usables.add(item);
            }
        }

        List<EnumMap<EquipmentSlot, List<Item>>> fullArmorSets = new ArrayList<>();
        for (EnumMap<EquipmentSlot, List<Item>> set : armorSets.values()) {
            // Only sets with all four armor slots qualify, so a set without boots is never
            // offered.
            if (set.containsKey(EquipmentSlot.HEAD)
                    && set.containsKey(EquipmentSlot.CHEST)
                    && set.containsKey(EquipmentSlot.LEGS)
                    && set.containsKey(EquipmentSlot.FEET)) {
                fullArmorSets.add(set);
            }
        }

        // Pools and hash are stored together, so the next call with unchanged config returns this
        // same instance.
        cachedPools = new ItemPools(fullArmorSets, weapons, usables, bonuses);
        cachedPoolConfigHash = configHash;
        return cachedPools;
    }

    private static Item randomFrom(List<Item> items, RandomSource random) {
        return items.get(random.m_188503_(items.size()));
    }

    /**
     * Runs every 20 ticks from onPlayerTick, walking every inventory index and skipping stacks
     * without the timed marker.
     */
    private static void clearExpiredTimedItems(ServerPlayer player, long now) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41619_() || !TimedItemData.isTimed(stack)) {
                continue;
            }

            // Damageable timed items are reset to full durability on each scan.
            if (stack.m_41763_() && stack.m_41773_() != 0) {
                stack.m_41721_(0);
            }

            // Expiry is inclusive: an item marked 7000 goes at the first scan at or after game
            // time 7000, replaced by the empty stack rather than dropped.
            if (TimedItemData.expiresAt(stack) <= now) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    /**
     * The four pools built by getPools; later rolls reuse these lists until the config hash
     * changes.
     */
    private record ItemPools(List<EnumMap<EquipmentSlot, List<Item>>> fullArmorSets,
            List<Item> weapons,
            List<Item> usables,
            List<Item> bonuses) {
    }

    /**
     * The eight generated stacks, in OfferRole order.
     */
    private record GeneratedOffer(List<ItemStack> stacks) {
    }
}
