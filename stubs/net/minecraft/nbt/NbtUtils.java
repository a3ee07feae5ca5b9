// Stand-in for Minecraft's NBT helpers: block positions as X, Y, Z.
package net.minecraft.nbt;

import net.minecraft.core.BlockPos;

public final class NbtUtils {

    private NbtUtils() {}

    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("X", pos.x());
        tag.putInt("Y", pos.y());
        tag.putInt("Z", pos.z());
        return tag;
    }

    public static BlockPos m_129239_(CompoundTag tag) {
        return new BlockPos(tag.getInt("X"), tag.getInt("Y"), tag.getInt("Z"));
    }
}
