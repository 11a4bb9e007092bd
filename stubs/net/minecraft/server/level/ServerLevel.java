// Stand-in for the game: a level that keeps the blocks placed in it and counts the particles sent.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public int particles;

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /**
     * Gives the top non-air block's own y, ignoring type; the game gives the free y above.
     */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int y = 319;
        while (y > -64 && m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) y--;
        return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public int m_8767_(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }
}
