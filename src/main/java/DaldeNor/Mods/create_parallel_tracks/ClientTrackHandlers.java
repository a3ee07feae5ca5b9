/*
 * On a main-hand right-click with a track item, reads the first endpoint stored on the held stack
 * and resolves the second endpoint from the clicked block. If the clicked block is not already
 * track, it uses the state the item would place instead. It derives that endpoint's axis, up
 * normal and curve start, then runs Create's connection check for the main track. Only when that
 * check passes does it send both endpoints and the Config settings to the server. The other
 * helpers open the config screen and test stacks against Create's track tag.
 */
package DaldeNor.Mods.create_parallel_tracks;

import com.mojang.logging.LogUtils;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllTags;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.content.trains.track.TrackBlockItem;
import com.simibubi.create.content.trains.track.TrackPlacement;

import net.createmod.catnip.data.Pair;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.slf4j.Logger;

/**
 * Client-only handlers.
 */
public final class ClientTrackHandlers {

    private static final Logger LOGGER = LogUtils.getLogger();

    private ClientTrackHandlers() {}

    /**
     * Never places blocks on the client. Sends a packet carrying both ends of
     * the player's track connection and lets the server place the parallels
     * via Create's own API.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Both the common and the client switch must be on; either one off disables the handler.
        if (!Config.enableParallelPlacement || !Config.clientEnableParallelPlacement) return;
        if (!(event.getEntity() instanceof LocalPlayer player)) return;

        Level level = event.getLevel();
        if (level == null || !level.f_46443_) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        ItemStack held = event.getItemStack();
        if (!isCreateTrackItem(held)) return;
        // The cast is needed for getPlacementState when the clicked block is not track.
        if (!(held.m_41720_() instanceof TrackBlockItem trackItem)) return;

        // Sneak-clicks are left to Create.
        if (player.m_6144_()) return;

        TrackSelection.Data from = TrackSelection.read(held);
        // A null result means the held stack has no first endpoint yet, so there is nothing to
        // connect.
        if (from == null) return;

        BlockHitResult hit = event.getHitVec();
        BlockPos initialClickedPos = event.getPos();

        BlockState targetState = level.m_8055_(initialClickedPos);
        final BlockPos pos2;
        final BlockState state2;

        // An existing track block is reused as it stands; any other block yields the state the
        // item would place there.
        if (targetState.m_60734_() instanceof ITrackBlock) {
            pos2 = initialClickedPos;
            state2 = targetState;
        } else {
            // Either the clicked position itself or its neighbour on the clicked face, chosen by
            // the target state's check.
            pos2 = targetState.m_247087_()
                    ? initialClickedPos
                    : initialClickedPos.m_121945_(event.getFace());
            // Built from the real hit so the placement state matches what Create would place for
            // this click.
            UseOnContext fakeContext = new UseOnContext(player, event.getHand(), hit);
            BlockState placementState = trackItem.getPlacementState(fakeContext);
            if (placementState == null) return;
            state2 = placementState;
        }

        if (!(state2.m_60734_() instanceof ITrackBlock track)) return;

        // Nearest track axis to the look direction, flipped when it lies on the positive side.
        Pair<Vec3, Direction.AxisDirection> nearest = track.getNearestTrackAxis(level, pos2, state2, player.m_20154_());
        Vec3 p2Axis = nearest.getFirst()
                .m_82490_(nearest.getSecond() == Direction.AxisDirection.POSITIVE ? -1 : 1);
        Vec3 p2Norm = track.getUpNormal(level, pos2, state2).m_82541_();
        Vec3 p2End = track.getCurveStart(level, pos2, state2, p2Axis);

        // Holding the sprint key asks for the maximised turn; passed on to the server.
        boolean maximiseTurn = Minecraft.m_91087_().f_91066_.f_92091_.m_90857_();

        boolean sideRight = Config.placementSide == Config.PlacementSide.RIGHT;
        boolean hasGirder = AllBlocks.METAL_GIRDER.isIn(player.m_21206_());

        // Create's own check decides whether the main track is valid before any request for
        // parallels is sent.
        TrackPlacement.PlacementInfo primary = TrackPlacement.tryConnect(
                level, player, pos2, state2, held, hasGirder, maximiseTurn);

        if (primary == null || !PlacementInfoAccess.isValid(primary)) {
            if (Config.debugMode) LOGGER.info("[CPT] main track not placeable; skipping parallels");
            return;
        }

        // Spacing is clamped to at least 1. The count sent is parallelTrackCount minus one, with a
        // floor of 1, so 3 sends 2, while 1 or 0 still sends 1.
        PlaceParallelTracksPacket packet = new PlaceParallelTracksPacket(
                from.pos(), from.axis(), from.normal(), from.end(),
                pos2, p2Axis, p2Norm, p2End,
                Math.max(1, Config.trackSpacing),
                Math.max(1, Config.parallelTrackCount - 1),
                sideRight,
                maximiseTurn,
                true);

        ModNetworking.CHANNEL.sendToServer(packet);
        if (Config.debugMode) {
            // Logs the raw config values, not the clamped ones sent in the packet.
            LOGGER.info("[CPT] sent parallel request pos1={} pos2={} count={} spacing={}",
                    from.pos(), pos2, Config.parallelTrackCount, Config.trackSpacing);
        }
    }

    public static void openConfigScreen() {
        Minecraft.m_91087_().m_91152_(new ParallelTrackConfigScreen());
    }

    public static boolean isHoldingCreateTrack(LocalPlayer player) {
        return isCreateTrackItem(player.m_21205_()) || isCreateTrackItem(player.m_21206_());
    }

    private static boolean isCreateTrackItem(ItemStack stack) {
        // Empty stacks are rejected before the tag check.
        return !stack.m_41619_() && AllTags.AllBlockTags.TRACKS.matches(stack);
    }
}
