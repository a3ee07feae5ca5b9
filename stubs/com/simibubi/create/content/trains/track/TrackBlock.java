// Stand-in for Create's track block: its axis follows its shape.
package com.simibubi.create.content.trains.track;

import net.createmod.catnip.data.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

public class TrackBlock extends Block implements ITrackBlock {

    public static final Property<TrackShape> SHAPE = new Property<>("shape");

    private final TrackMaterial material;

    public TrackBlock(TrackMaterial material) {
        this.material = material;
    }

    public TrackMaterial getMaterial() {
        return material;
    }

    @Override
    public BlockState m_49966_() {
        return super.m_49966_().m_61124_(SHAPE, TrackShape.ZO);
    }

    @Override
    public Pair<Vec3, Direction.AxisDirection> getNearestTrackAxis(Level level, BlockPos pos, BlockState state,
            Vec3 lookVec) {
        Vec3 axis = state.getValue(SHAPE).getAxis();
        return Pair.of(axis, axis.dot(lookVec) > 0 ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE);
    }

    @Override
    public Vec3 getUpNormal(Level level, BlockPos pos, BlockState state) {
        // Flat for every shape here, ascending ones included; Create's own track block tilts this
        // normal for its ascending shapes.
        return new Vec3(0, 1, 0);
    }

    @Override
    public Vec3 getCurveStart(Level level, BlockPos pos, BlockState state, Vec3 axis) {
        return new Vec3(pos.x() + 0.5, pos.y(), pos.z() + 0.5).m_82549_(axis.m_82490_(0.5));
    }
}
