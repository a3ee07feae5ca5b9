// Stand-in for Minecraft's NBT int.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {

    @Override
    public Tag copy() {
        return this;
    }
}
