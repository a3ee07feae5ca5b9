// Stand-in for Create's track item: turned to the player's look; a first click selects a track, a second connects to it.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.AllBlocks;

import net.createmod.catnip.data.Pair;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class TrackBlockItem extends BlockItem {

    public TrackBlockItem(Block block) {
        super(block);
    }

    /**
     * Only the two straight shapes are possible here, whereas Create's track also takes a diagonal
     * shape when the look is near diagonal.
     */
    public BlockState getPlacementState(UseOnContext context) {
        Vec3 look = context.player().m_20154_();
        return getBlock().m_49966_().m_61124_(TrackBlock.SHAPE,
                Math.abs(look.f_82479_) > Math.abs(look.f_82481_) ? TrackShape.XO : TrackShape.ZO);
    }

    /**
     * Returns nothing here, where Minecraft's useOn returns an InteractionResult. A sneaking
     * click, which in Create clears the selection, gets no special handling.
     */
    @Override
    public void useOn(UseOnContext context) {
        Player player = context.player();
        Level level = player.m_9236_();
        ItemStack stack = player.m_21120_(context.hand());
        BlockPos pos = context.hit().m_82425_();
        BlockState state = level.m_8055_(pos);

        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("ConnectingFrom")) {
            // First click: select the track's end facing the look.
            if (!(state.m_60734_() instanceof ITrackBlock track))
                return;
            Pair<Vec3, Direction.AxisDirection> nearest = track.getNearestTrackAxis(level, pos, state, player.m_20154_());
            Vec3 axis = nearest.getFirst().m_82490_(nearest.getSecond() == Direction.AxisDirection.POSITIVE ? 1 : -1);
            CompoundTag selection = stack.m_41698_("ConnectingFrom");
            selection.m_128365_("Pos", NbtUtils.m_129224_(pos));
            selection.m_128365_("Axis", VecHelper.writeNBT(axis));
            selection.m_128365_("Normal", VecHelper.writeNBT(track.getUpNormal(level, pos, state)));
            selection.m_128365_("End", VecHelper.writeNBT(track.getCurveStart(level, pos, state, axis)));
            return;
        }

        // Second click: connect the selection to the clicked track, or to a new one on the clicked face.
        if (!(state.m_60734_() instanceof ITrackBlock)) {
            if (!state.m_247087_())
                pos = pos.m_121945_(context.hit().m_82434_());
            state = getPlacementState(context);
        }
        boolean girder = AllBlocks.METAL_GIRDER.isIn(player.m_21206_());
        if (TrackPlacement.tryConnect(level, player, pos, state, stack, girder, false).valid)
            stack.m_41783_().remove("ConnectingFrom");
    }
}
