// Stand-in for the game: a block's fluid, empty or not.
package net.minecraft.world.level.material;

public record FluidState(boolean m_76178_) {
}
