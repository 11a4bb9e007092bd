/*
 * Registers two server commands, "solanum" and "allium", each gated by a requires check at level
 * 2. Solanum moves the caller to a randomly chosen surface spot. Allium sends them back to where
 * they stood before their first solanum since the last return. Both handlers share the static
 * TeleportManager map, keyed by player UUID: solanum fills it only when it is empty, and allium
 * reads it and then clears it. Every move is wrapped in spawnTeleportEffect calls at the departure
 * and arrival blocks, and solanum may also hit a random other player with applyFreezeEffect.
 */
package com.zaltevio.mytpmod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(MyTeleportMod.MOD_ID)
public class MyTeleportMod {
    public static final String MOD_ID = "examplemod";

    public MyTeleportMod() {
        // Registering the instance lets Forge call onRegisterCommands; without it neither command
        // is added.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.m_82127_("solanum")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    ServerLevel level = player.m_284548_();
                    Random random = new Random();

                    // The position is stored only when none exists, so repeated solanum calls
                    // before an allium keep the first departure point rather than the latest.
                    if (!TeleportManager.hasSavedPosition(player)) {
                        TeleportManager.saveFirstPosition(player);
                    }

                    // One time in four, land next to another player and freeze them
                    if (random.nextInt(100) < 25) {
                        // Falls through to the random search when the caller is the only player
                        // online or no surface position comes back.
                        ServerPlayer target = getRandomOtherPlayer(player);
                        if (target != null) {
                            BlockPos targetPos = target.m_20183_();
                            // Picks a point on a circle of radius 5 around the target; the int
                            // casts truncate toward zero, so angle 45 gives dx = dz ≈ 3.54, added
                            // as 3, and angle 90 gives dx ≈ 0 and dz = 5.
                            int angle = random.nextInt(360);
                            double dx = Math.cos(Math.toRadians(angle)) * 5;
                            double dz = Math.sin(Math.toRadians(angle)) * 5;
                            int x = targetPos.m_123341_() + (int)dx;
                            int z = targetPos.m_123343_() + (int)dz;
                            BlockPos queryPos = new BlockPos(x, 0, z);
                            // Only x and z of queryPos matter here; the MOTION_BLOCKING heightmap
                            // lookup supplies the surface Y for that column.
                            BlockPos surfacePos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, queryPos);
                            if (surfacePos != null) {
                                spawnTeleportEffect(level, player.m_20183_(), true);
                                // Lands one block above the surface position, centred on the block
                                // with +0.5, keeping the caller's current rotation.
                                player.m_8999_(level, surfacePos.m_123341_() + 0.5, surfacePos.m_123342_() + 1, surfacePos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                                spawnTeleportEffect(level, surfacePos, false);
                                applyFreezeEffect(target);
                                return 1;
                            }
                        }
                    }

                    // Coordinates are absolute, not relative to the caller: nextInt(200) - 100
                    // yields -100 to 99 on each axis, so every candidate lies in a 200x200 square
                    // around the world origin.
                    int range = 100;
                    int attempts = 100;
                    BlockPos targetPos = null;

                    for (int i = 0; i < attempts; i++) {
                        int x = random.nextInt(range * 2) - range;
                        int z = random.nextInt(range * 2) - range;
                        BlockPos queryPos = new BlockPos(x, 0, z);
                        BlockPos surfacePos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, queryPos);
                        BlockState below = level.m_8055_(surfacePos.m_7495_());
                        BlockState at = level.m_8055_(surfacePos);

                        // A column is accepted only when the states at and below the surface both
                        // pass the m_60819_().m_76178_() test and the surface state fails
                        // m_60795_(); the first accepted column ends the loop.
                        if (below.m_60819_().m_76178_() && at.m_60819_().m_76178_() && !at.m_60795_()) {
                            targetPos = surfacePos;
                            break;
                        }
                    }

                    // Reached only when all 100 attempts were rejected; the message goes to the
                    // command source and 0 reports failure to the dispatcher.
                    if (targetPos == null) {
                        context.getSource().m_81352_(Component.m_237113_("Не найдено подходящее место"));
                        return 0;
                    }

                    spawnTeleportEffect(level, player.m_20183_(), true);
                    player.m_8999_(level, targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 1, targetPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                    spawnTeleportEffect(level, targetPos, false);

                    return 1;
                })
        );

        event.getDispatcher().register(
            Commands.m_82127_("allium")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    // With nothing saved the command does nothing and still reports success.
                    if (!TeleportManager.hasSavedPosition(player)) {
                        return 1;
                    }

                    TeleportManager.SavedPosition saved = TeleportManager.getSavedPosition(player);
                    if (saved == null) {
                        return 1;
                    }

                    // The saved dimension key is looked up among the server's levels; on null the
                    // entry is kept, so a later allium can try again.
                    ServerLevel targetWorld = player.m_20194_().m_129880_(saved.dimension);
                    if (targetWorld == null) {
                        context.getSource().m_81352_(Component.m_237113_("Сохранённый мир не найден"));
                        return 0;
                    }

                    spawnTeleportEffect(player.m_284548_(), player.m_20183_(), true);
                    // Unlike solanum, Y is used without +1 because the stored position is where
                    // the player stood.
                    player.m_8999_(targetWorld, saved.pos.m_123341_() + 0.5, saved.pos.m_123342_(), saved.pos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                    spawnTeleportEffect(targetWorld, saved.pos, false);
                    // Removing the entry only after the move lets the next solanum record a fresh
                    // return point.
                    TeleportManager.removePosition(player);

                    return 1;
                })
        );
    }

    private ServerPlayer getRandomOtherPlayer(ServerPlayer player) {
        // Copies the server's player list so removeIf leaves the original untouched; the result is
        // null when the caller is alone.
        List<ServerPlayer> players = new ArrayList<>(player.m_20194_().m_6846_().m_11314_());
        players.removeIf(p -> p.equals(player));
        if (players.isEmpty()) return null;
        Random random = new Random();
        return players.get(random.nextInt(players.size()));
    }

    private void applyFreezeEffect(ServerPlayer player) {
        // Durations are in ticks, so both effects last 100 ticks (five seconds at 20 ticks per
        // second), with amplifiers 2 and 1.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, true));

        ServerLevel level = player.m_284548_();
        Random random = new Random();
        // Scatters 30 particles within ±1 block horizontally and 0.25 to 1.75 blocks above the
        // player's position.
        for (int i = 0; i < 30; i++) {
            double x = player.m_20185_() + (random.nextDouble() - 0.5) * 2;
            double y = player.m_20186_() + 1.0 + (random.nextDouble() - 0.5) * 1.5;
            double z = player.m_20189_() + (random.nextDouble() - 0.5) * 2;
            level.m_8767_(ParticleTypes.f_175821_, x, y, z, 1, 0, 0, 0, 0.1);
        }
    }

    /**
     * Centres particles on the block at pos: a departure emits 40 smokeCount and 30 sparkCount
     * particles, an arrival 20 and 50 plus one extra, each offset by (random - 0.5) * 1.5, within
     * [-0.75, 0.75).
     */
    private void spawnTeleportEffect(ServerLevel level, BlockPos pos, boolean isDeparture) {
        Random random = new Random();
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;

        level.m_8767_(ParticleTypes.f_123813_, x, y, z, 1, 0, 0, 0, 0);

        int smokeCount = isDeparture ? 40 : 20;
        for (int i = 0; i < smokeCount; i++) {
            double ox = (random.nextDouble() - 0.5) * 1.5;
            double oy = (random.nextDouble() - 0.5) * 1.5;
            double oz = (random.nextDouble() - 0.5) * 1.5;
            level.m_8767_(ParticleTypes.f_123759_, x, y, z, 1, ox, oy, oz, 0.1);
        }

        int sparkCount = isDeparture ? 30 : 50;
        for (int i = 0; i < sparkCount; i++) {
            double ox = (random.nextDouble() - 0.5) * 1.5;
            double oy = (random.nextDouble() - 0.5) * 1.5;
            double oz = (random.nextDouble() - 0.5) * 1.5;
            level.m_8767_(ParticleTypes.f_123799_, x, y, z, 1, ox, oy, oz, 0.1);
        }

        if (!isDeparture) {
            level.m_8767_(ParticleTypes.f_123747_, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    public static class TeleportManager {
        /**
         * Static and held only in memory, so every command call shares it and it is lost when the
         * server stops; UUID keys let an entry outlive a reconnect.
         */
        private static final Map<UUID, SavedPosition> savedPositions = new HashMap<>();

        public static void saveFirstPosition(ServerPlayer player) {
            UUID uuid = player.m_20148_();
            // Re-checks for an existing entry, so a caller that skips hasSavedPosition still
            // cannot overwrite the first position.
            if (!savedPositions.containsKey(uuid)) {
                BlockPos pos = player.m_20183_();
                ResourceKey<Level> dimension = player.m_9236_().m_46472_();
                savedPositions.put(uuid, new SavedPosition(pos, dimension));
            }
        }

        public static boolean hasSavedPosition(ServerPlayer player) {
            return savedPositions.containsKey(player.m_20148_());
        }

        public static SavedPosition getSavedPosition(ServerPlayer player) {
            // Returns null when the player has no entry, which allium checks before using it.
            return savedPositions.get(player.m_20148_());
        }

        public static void removePosition(ServerPlayer player) {
            savedPositions.remove(player.m_20148_());
        }

        /**
         * Pairs the block position with the dimension key captured at save time, both final.
         */
        public static class SavedPosition {
            public final BlockPos pos;
            public final ResourceKey<Level> dimension;

            SavedPosition(BlockPos pos, ResourceKey<Level> dimension) {
                this.pos = pos;
                this.dimension = dimension;
            }
        }
    }
}
