// Stand-in for the game's server: loads the mod and runs the commands that players type on standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zaltevio.mytpmod.MyTeleportMod;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = new ServerLevel(new ResourceKey<>("overworld"));
        server.levels.put(overworld.m_46472_(), overworld);
        for (int x = -128; x < 128; x++) {
            for (int z = -128; z < 128; z++) {
                overworld.blocks.put(new BlockPos(x, 64, z), x >= 0 ? BlockState.STONE : BlockState.WATER);
            }
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        new MyTeleportMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        Map<String, CommandSourceStack> sources = new HashMap<>();
        for (String name : args) {
            sources.put(name, new CommandSourceStack(new ServerPlayer(server, name, overworld, 0.5, 65, 0.5), 4));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            if (words.length < 2) continue;
            // A name first seen on input joins at 0.5, 65, 0.5 with permission 0, while names
            // given as arguments get 4; the game instead takes permission levels from its operator
            // list.
            CommandSourceStack source = sources.computeIfAbsent(words[0], name -> new CommandSourceStack(new ServerPlayer(server, name, overworld, 0.5, 65, 0.5), 0));
            overworld.particles = 0;
            try {
                System.out.println(line + " -> " + dispatcher.execute(words[1], source));
            } catch (CommandSyntaxException e) {
                System.out.println(line + " -> refused: " + e.getMessage());
            }
            source.failures.forEach(message -> System.out.println("  failure: " + message));
            source.failures.clear();
            System.out.println("  particles: " + overworld.particles);
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                BlockPos pos = player.m_20183_();
                System.out.println("  " + player.name + " " + player.m_9236_().m_46472_().name() + " " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " " + player.effects);
            }
        }
    }
}
