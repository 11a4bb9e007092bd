// Stand-in for the game: a player, with a place in a level and the effects put on them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;

public class ServerPlayer {
    public final String name;
    public final List<MobEffectInstance> effects = new ArrayList<>();
    private final MinecraftServer server;
    private final UUID uuid = UUID.randomUUID();
    private ServerLevel level;
    private double x, y, z;
    private float yaw, pitch;

    public ServerPlayer(MinecraftServer server, String name, ServerLevel level, double x, double y, double z) {
        this.server = server;
        this.name = name;
        m_8999_(level, x, y, z, 0, 0);
        server.m_6846_().m_11314_().add(this);
    }

    public ServerLevel m_284548_() { return level; }
    public ServerLevel m_9236_() { return level; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public float m_146908_() { return yaw; }
    public float m_146909_() { return pitch; }

    /**
     * Only stores the new level and place, with none of the game's dimension-change handling.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public MinecraftServer m_20194_() { return server; }

    public UUID m_20148_() { return uuid; }

    /**
     * Always appends, unlike the game, which keeps one instance per effect type.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        return effects.add(effect);
    }
}
