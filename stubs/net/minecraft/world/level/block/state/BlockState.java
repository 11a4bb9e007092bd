// Stand-in for the game: a block, air or not, with its fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.FluidState;

public record BlockState(boolean m_60795_, FluidState m_60819_) {
    public static final BlockState AIR = new BlockState(true, new FluidState(true));
    public static final BlockState STONE = new BlockState(false, new FluidState(true));
    public static final BlockState WATER = new BlockState(false, new FluidState(false));
}
