// Stand-in for Create's track placement: connects the selected track end on a stack to a second track.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.infrastructure.config.AllConfigs;

import net.createmod.catnip.data.Couple;
import net.createmod.catnip.data.Pair;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class TrackPlacement {

    private TrackPlacement() {}

    public static class PlacementInfo {
        boolean valid;
        BezierConnection curve;
        Vec3 end1, end2, axis1, axis2;
    }

    /**
     * Valid when the ends are apart and within maxTrackPlacementLength. A run along the first axis is straight;
     * anything else is a curve. On a server level a valid connection lays the track at pos2, and on a straight
     * run the track between.
     */
    public static PlacementInfo tryConnect(Level level, Player player, BlockPos pos2, BlockState state2,
            ItemStack stack, boolean girder, boolean maximiseTurn) {
        PlacementInfo info = new PlacementInfo();
        if (!stack.m_41782_() || !(state2.m_60734_() instanceof ITrackBlock track))
            return info;
        CompoundTag selection = stack.m_41783_().m_128469_("ConnectingFrom");
        BlockPos pos1 = NbtUtils.m_129239_(selection.m_128469_("Pos"));
        info.axis1 = VecHelper.readNBT(selection.m_128437_("Axis", 6));
        info.end1 = VecHelper.readNBT(selection.m_128437_("End", 6));
        Pair<Vec3, Direction.AxisDirection> nearest = track.getNearestTrackAxis(level, pos2, state2, player.m_20154_());
        info.axis2 = nearest.getFirst().m_82490_(nearest.getSecond() == Direction.AxisDirection.POSITIVE ? -1 : 1);
        info.end2 = track.getCurveStart(level, pos2, state2, info.axis2);

        double max = AllConfigs.server().trains.maxTrackPlacementLength.get();
        // Only distance is checked here, whereas Create also refuses slopes and turns it cannot
        // build and gives a message naming the cause.
        info.valid = !pos1.equals(pos2) && pos1.m_123331_(pos2) <= max * max;
        boolean straight = info.axis1.m_82537_(info.end2.m_82546_(info.end1)).m_82556_() < 1.0E-6;
        if (!straight)
            info.curve = new BezierConnection(Couple.create(pos1, pos2), Couple.create(info.end1, info.end2),
                    Couple.create(info.axis1, info.axis2), Couple.create(VecHelper.readNBT(selection.m_128437_("Normal", 6)),
                            track.getUpNormal(level, pos2, state2)), true, girder, TrackMaterial.fromItem(stack.m_41720_()));

        if (info.valid && level instanceof ServerLevel) {
            level.m_7731_(pos2, state2, 3);
            int dx = pos2.x() - pos1.x(), dy = pos2.y() - pos1.y(), dz = pos2.z() - pos1.z();
            int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
            for (int i = 1; straight && i < steps; i++)
                level.m_7731_(pos1.m_121955_(new BlockPos(dx * i / steps, dy * i / steps, dz * i / steps)), state2, 3);
        }
        return info;
    }
}
