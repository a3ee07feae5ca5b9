// Stand-in for Minecraft's block registry: air, and stone to stand on.
package net.minecraft.world.level.block;

public final class Blocks {

    public static final Block AIR = new Block();
    public static final Block STONE = new Block();

    private Blocks() {}
}
