/*
 * Handles a placement packet on the server. It checks the common enable flag and confirms that the
 * hand the client named still holds a Create track. It then works out one lateral step for each
 * end. For each index from 1 to count, it lays a start piece at the offset first end if that spot
 * is free and asks Create's TrackPlacement.tryConnect to join it to the offset second end. A
 * failure at one index is logged and the loop goes on to the next.
 */
package DaldeNor.Mods.create_parallel_tracks;

import com.mojang.logging.LogUtils;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllTags;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackMaterial;
import com.simibubi.create.content.trains.track.TrackPlacement;
import com.simibubi.create.content.trains.track.TrackShape;
import com.simibubi.create.foundation.block.ProperWaterloggedBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public final class ParallelTrackPlacer {

    private static final Logger LOGGER = LogUtils.getLogger();

    private ParallelTrackPlacer() {}

    public static void place(ServerPlayer player, PlaceParallelTracksPacket packet) {
        // Only the common switch is checked here; the client-side switch is not consulted on the
        // server.
        if (!Config.enableParallelPlacement) return;
        ServerLevel level = (ServerLevel) player.m_9236_();

        // The hand the client placed the main track with.
        InteractionHand hand = packet.mainHand()
                ? InteractionHand.MAIN_HAND
                : InteractionHand.OFF_HAND;
        ItemStack held = player.m_21120_(hand);
        // If the named hand no longer holds a track item, for example after the player swapped
        // items, nothing is placed.
        if (!AllTags.AllBlockTags.TRACKS.matches(held)) return;

        TrackMaterial material = TrackMaterial.fromItem(held.m_41720_());
        TrackBlock trackBlock = material.getBlock();

        boolean hasGirder = AllBlocks.METAL_GIRDER.isIn(player.m_21206_());
        // Spacing and count from the packet are raised to at least 1, so a zero or negative value
        // still gives one block and one track. No upper bound is applied here.
        int spacing = Math.max(1, packet.spacing());
        int count = Math.max(1, packet.count());

        // Each end gets its own whole-block step, computed from its own
        // endpoint axis, so the gap stays block-aligned for straights and turns.
        Vec3 fwdChord = packet.end2().m_82546_(packet.end1());
        Vec3 step1 = ParallelGeometry.snappedStep(packet.axis1(), fwdChord, packet.sideRight(), spacing);
        Vec3 step2 = ParallelGeometry.snappedStep(packet.axis2(), fwdChord, packet.sideRight(), spacing);
        // If either end yields no step, the whole placement is dropped rather than placing tracks
        // at one end only.
        if (step1 == null || step2 == null) return;

        // k starts at 1 because index 0 is the main track the client already placed.
        for (int k = 1; k <= count; k++) {
            placeSingleParallel(level, player, hand, held, trackBlock, hasGirder, packet, step1, step2, k);
        }
    }

    private static void placeSingleParallel(
            ServerLevel level,
            ServerPlayer player,
            InteractionHand hand,
            ItemStack held,
            TrackBlock trackBlock,
            boolean hasGirder,
            PlaceParallelTracksPacket packet,
            Vec3 step1,
            Vec3 step2,
            int index
    ) {
        // The index-th parallel sits index steps away from the main track at each end.
        BlockPos offPos1 = packet.pos1().m_121955_(round(step1.m_82490_(index)));
        BlockPos offPos2 = packet.pos2().m_121955_(round(step2.m_82490_(index)));
        // If both offset ends land on the same block, there is nothing to connect, so this index
        // is skipped.
        if (offPos1.equals(offPos2)) return;

        BlockState state1 = level.m_8055_(offPos1);
        if (!(state1.m_60734_() instanceof ITrackBlock)) {
            // Lay a starting track piece if the spot is free, so tryConnect
            // has a track to connect from; skip if it is obstructed.
            if (!state1.m_247087_()) {
                debug(player, "parallel " + index + " skipped: obstructed start at " + offPos1);
                return;
            }
            BlockState pre = orientedTrack(trackBlock, packet.axis1());
            // Flag 3 both updates neighbours and sends the change to clients, and withWater lets
            // the piece keep any water already in that spot.
            level.m_7731_(offPos1, ProperWaterloggedBlock.withWater(level, pre, offPos1), 3);
            // The block is read again so the checks below see what actually stands there after the
            // placement.
            state1 = level.m_8055_(offPos1);
        }
        if (!(state1.m_60734_() instanceof ITrackBlock track1)) return;

        Vec3 axis1 = packet.axis1();
        // Curve start and up normal come from the block really at offPos1. That block may be an
        // existing track in any orientation, not the freshly oriented piece.
        Vec3 end1 = track1.getCurveStart(level, offPos1, state1, axis1);
        Vec3 norm1 = track1.getUpNormal(level, offPos1, state1).m_82541_();

        // This state is only given to tryConnect as the end shape; it is never set in the world
        // directly.
        BlockState state2 = orientedTrack(trackBlock, packet.axis2());

        // A copy of the held stack is used to carry the start selection written below, so the
        // selection is not written onto the player's own stack.
        ItemStack synthetic = held.m_41777_();
        TrackSelection.write(synthetic, offPos1, axis1, norm1, end1);

        try {
            // The result of tryConnect is not checked. An exception is caught and logged for this
            // index only, so later indices are still tried.
            TrackPlacement.tryConnect(level, player, offPos2, state2, synthetic, hasGirder, packet.maximiseTurn());
        } catch (Exception e) {
            LOGGER.warn("[CPT] parallel placement failed at index {}", index, e);
        }
    }

    /**
     * Each component is rounded with Math.round, so ties go upward: 2.5 becomes 3 and -1.5 becomes
     * -1.
     */
    private static BlockPos round(Vec3 step) {
        return new BlockPos((int) Math.round(step.f_82479_), (int) Math.round(step.f_82480_),
                (int) Math.round(step.f_82481_));
    }

    private static BlockState orientedTrack(TrackBlock trackBlock, Vec3 axis) {
        return trackBlock.m_49966_().m_61124_(TrackBlock.SHAPE, shapeFromAxis(axis));
    }

    /**
     * A slope with exactly one horizontal component maps to the matching ascending shape. A
     * horizontal diagonal maps to PD when the x and z signs agree and to ND when they differ;
     * otherwise the shape is XO for x and ZO for z or a zero vector. For example, (1,0,1) gives
     * PD, (1,0,-1) gives ND and (0,0.5,1) gives AS. A sloped diagonal falls through to PD or ND.
     */
    private static TrackShape shapeFromAxis(Vec3 axis) {
        int dx = sign(axis.f_82479_);
        int dy = sign(axis.f_82480_);
        int dz = sign(axis.f_82481_);

        if (dy != 0) {
            if (dx != 0 && dz == 0) return dx > 0 ? TrackShape.AE : TrackShape.AW;
            if (dz != 0 && dx == 0) return dz > 0 ? TrackShape.AS : TrackShape.AN;
        }

        if (dx != 0 && dz != 0) return (dx == dz) ? TrackShape.PD : TrackShape.ND;
        if (dx != 0) return TrackShape.XO;
        return TrackShape.ZO;
    }

    // Components beyond +-0.25 count as set.
    private static int sign(double value) {
        if (value > 0.25) return 1;
        if (value < -0.25) return -1;
        return 0;
    }

    /**
     * Messages go to the server log only, and only while debugMode is on.
     */
    private static void debug(ServerPlayer player, String message) {
        if (!Config.debugMode) return;
        LOGGER.info("[CPT] {}", message);
    }
}
