/*
 * Drives the mod's solanum and allium commands through the stub server and checks where alice ends
 * up, which effects another player gets and what TeleportManager keeps saved. The static block
 * creates the mod once. Each test instance then posts a RegisterCommandsEvent, which fills that
 * instance's own dispatcher, and every command runs as alice through her source. Each level has a
 * single y 64 layer, so a player standing on it is at y 65.
 */
package com.zaltevio.mytpmod;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zaltevio.mytpmod.MyTeleportMod.TeleportManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MyTeleportModTest {
    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * Field initializers run in textual order, so server exists before level() registers the
     * overworld in it, and alice is on the server's player list before her permission 2 source is
     * made.
     */
    private final ServerLevel overworld = level("overworld", BlockState.STONE);
    private final ServerPlayer alice = new ServerPlayer(server, "alice", overworld, 0.5, 65, 0.5);
    private final CommandSourceStack source = new CommandSourceStack(alice, 2);

    static {
        new MyTeleportMod();
    }

    /**
     * JUnit 4 makes a new instance for every test, so each test posts the event to a fresh, empty
     * dispatcher.
     */
    public MyTeleportModTest() throws Exception {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    // A layer at y 64: water where x < 0, east where x >= 0.
    private ServerLevel level(String name, BlockState east) {
        ServerLevel level = new ServerLevel(new ResourceKey<>(name));
        for (int x = -128; x < 128; x++) {
            for (int z = -128; z < 128; z++) {
                // x runs from -128 to 127, so x 0 to 127 gets east; alice's start at 0.5, 65, 0.5
                // stands over block (0, 64, 0).
                level.blocks.put(new BlockPos(x, 64, z), x >= 0 ? east : BlockState.WATER);
            }
        }
        server.levels.put(level.m_46472_(), level);
        return level;
    }

    private int run(String command) throws CommandSyntaxException {
        return dispatcher.execute(command, source);
    }

    private void assertAliceAt(ServerLevel level, double x, double y, double z) {
        assertSame(level, alice.m_284548_());
        assertArrayEquals(new double[] {x, y, z}, new double[] {alice.m_20185_(), alice.m_20186_(), alice.m_20189_()}, 0);
    }

    @Test
    public void onlyLevelTwoRunsTheCommands() throws Exception {
        // Permission 0 fails the commands' requirement, and the stub dispatcher reports that with
        // the same exception as an unknown name.
        CommandSourceStack guest = new CommandSourceStack(alice, 0);
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("solanum", guest));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("allium", guest));
        assertEquals(1, run("solanum"));
        assertEquals(1, run("allium"));
    }

    @Test
    public void solanumLandsOnStoneAndAlliumReturnsToTheFirstOrigin() throws Exception {
        // The second solanum starts from the first landing, yet the saved position stays the first
        // origin (0, 65, 0), so a second run does not overwrite it.
        for (int i = 0; i < 2; i++) {
            assertEquals(1, run("solanum"));
            BlockPos feet = alice.m_20183_();
            assertEquals(BlockState.STONE, overworld.m_8055_(feet.m_7495_()));
            // Landings are block centres: feet (12, 65, -30) on stone at (12, 64, -30) puts alice
            // at 12.5, 65, -29.5.
            assertAliceAt(overworld, feet.m_123341_() + 0.5, 65, feet.m_123343_() + 0.5);
            assertTrue(feet.m_123341_() < 100 && Math.abs(feet.m_123343_() + 0.5) < 100);
            assertEquals(new BlockPos(0, 65, 0), TeleportManager.getSavedPosition(alice).pos);
        }
        assertEquals(1, run("allium"));
        assertAliceAt(overworld, 0.5, 65, 0.5);
        assertFalse(TeleportManager.hasSavedPosition(alice));
        // With nothing saved, allium still returns 1 and leaves alice where she is.
        alice.m_8999_(overworld, 7.5, 65, 7.5, 0, 0);
        assertEquals(1, run("allium"));
        assertAliceAt(overworld, 7.5, 65, 7.5);
    }

    @Test
    public void solanumOverWaterAndAirFindsNoPlaceAndKeepsTheOrigin() throws Exception {
        ServerLevel wet = level("wet", BlockState.AIR);
        alice.m_8999_(wet, 0.5, 65, 0.5, 0, 0);
        // Over air and water there is no stone to land on, so solanum returns 0 with one failure
        // message and leaves alice in place, while a saved position for her still exists
        // afterwards.
        assertEquals(0, run("solanum"));
        assertEquals(List.of("Не найдено подходящее место"), source.failures);
        assertAliceAt(wet, 0.5, 65, 0.5);
        assertTrue(TeleportManager.hasSavedPosition(alice));
    }

    @Test
    public void solanumSometimesLandsNextToAnotherPlayerAndSlowsThem() throws Exception {
        ServerPlayer bob = new ServerPlayer(server, "bob", overworld, 50.5, 65, -50.5);
        // Landings are random, so up to 100 runs are made until bob gets an effect; the loop stops
        // at the first run that affects him, so the next assertion sees a single application.
        for (int i = 0; i < 100 && bob.effects.isEmpty(); i++) {
            assertEquals(1, run("solanum"));
        }
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19597_, 100, 2, false, true), new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, true)), bob.effects);
        // Alice lands within 5 blocks of bob on x and z: bob's x of 50.5 allows 45.5 to 55.5.
        assertTrue(Math.abs(alice.m_20185_() - 50.5) <= 5 && Math.abs(alice.m_20189_() + 50.5) <= 5 && alice.m_20186_() == 65);
    }

    @Test
    public void alliumNeedsTheOriginsLevelAndCrossesIntoIt() throws Exception {
        ServerLevel nether = level("the_nether", BlockState.STONE);
        assertEquals(1, run("solanum"));
        alice.m_8999_(nether, 3.5, 65, 3.5, 0, 0);
        // Without the overworld in server.levels, allium cannot find the saved level, returns 0
        // and leaves alice in the nether; the saved position survives, so the retry after
        // restoring the level succeeds.
        server.levels.remove(overworld.m_46472_());
        assertEquals(0, run("allium"));
        assertEquals(List.of("Сохранённый мир не найден"), source.failures);
        assertAliceAt(nether, 3.5, 65, 3.5);
        server.levels.put(overworld.m_46472_(), overworld);
        assertEquals(1, run("allium"));
        assertAliceAt(overworld, 0.5, 65, 0.5);
    }
}
