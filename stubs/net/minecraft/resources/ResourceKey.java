// Stand-in for the game: a key by name, here a dimension's.
package net.minecraft.resources;

public record ResourceKey<T>(String name) {
}
