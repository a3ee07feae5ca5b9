// Stand-in for Create's track block interface: the geometry of a track's ends.
package com.simibubi.create.content.trains.track;

import net.createmod.catnip.data.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface ITrackBlock {

    /** The track's axis, POSITIVE when it points along the look. */
    Pair<Vec3, Direction.AxisDirection> getNearestTrackAxis(Level level, BlockPos pos, BlockState state, Vec3 lookVec);

    Vec3 getUpNormal(Level level, BlockPos pos, BlockState state);

    /** Where a curve leaves this track towards the axis. */
    Vec3 getCurveStart(Level level, BlockPos pos, BlockState state, Vec3 axis);
}
