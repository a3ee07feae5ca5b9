// Stand-in for Minecraft's NBT double.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {

    @Override
    public Tag copy() {
        return this;
    }
}
