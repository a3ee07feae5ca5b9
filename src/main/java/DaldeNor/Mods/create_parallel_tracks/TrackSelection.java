/*
 * Stores and loads the start of a track connection a player has begun, held on the item stack's
 * NBT as a compound under ConnectingFrom. That compound holds a block position plus axis, normal
 * and end vectors. The read method returns null unless has finds the selection, and write stores
 * the same four key names that read looks up.
 */
package DaldeNor.Mods.create_parallel_tracks;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Reads and writes Create's {@code ConnectingFrom} selection NBT on a held track stack. */
public final class TrackSelection {

    private static final String KEY = "ConnectingFrom";

    public record Data(BlockPos pos, Vec3 axis, Vec3 normal, Vec3 end) {
    }

    private TrackSelection() {
    }

    /**
     * The checks short-circuit left to right, so a null stack returns false before any tag call is
     * made on it.
     */
    public static boolean has(ItemStack stack) {
        return stack != null && stack.m_41782_() && stack.m_41783_().m_128441_(KEY);
    }

    public static Data read(ItemStack stack) {
        if (!has(stack))
            return null;
        CompoundTag sel = stack.m_41783_().m_128469_(KEY);
        BlockPos pos = NbtUtils.m_129239_(sel.m_128469_("Pos"));
        Vec3 axis = VecHelper.readNBT(sel.m_128437_("Axis", 6));
        Vec3 normal = VecHelper.readNBT(sel.m_128437_("Normal", 6));
        Vec3 end = VecHelper.readNBT(sel.m_128437_("End", 6));
        return new Data(pos, axis, normal, end);
    }

    /**
     * The key names must match those in read exactly, since renaming one on either side breaks the
     * pairing.
     */
    public static void write(ItemStack stack, BlockPos pos, Vec3 axis, Vec3 normal, Vec3 end) {
        CompoundTag sel = stack.m_41698_(KEY);
        sel.m_128365_("Pos", NbtUtils.m_129224_(pos));
        sel.m_128365_("Axis", VecHelper.writeNBT(axis));
        sel.m_128365_("Normal", VecHelper.writeNBT(normal));
        sel.m_128365_("End", VecHelper.writeNBT(end));
    }
}
