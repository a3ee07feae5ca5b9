package DaldeNor.Mods.create_parallel_tracks;

import com.simibubi.create.AllTags;
import com.simibubi.create.content.trains.track.BezierConnection;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.content.trains.track.TrackBlockItem;
import com.simibubi.create.content.trains.track.TrackMaterial;
import com.simibubi.create.content.trains.track.TrackPlacement;
import com.simibubi.create.infrastructure.config.AllConfigs;

import java.util.HashSet;
import java.util.Set;

import net.createmod.catnip.data.Couple;
import net.createmod.catnip.data.Pair;
import net.createmod.catnip.math.VecHelper;
import net.createmod.catnip.outliner.Outliner;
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
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;

/**
 * Client-only ghost preview for parallel track placement. While the player holds a track item with
 * a connection selection active, renders rails offset parallel to the held connection. Drawn only
 * when both {@code Config.enableParallelPlacement} and {@code Config.clientEnableParallelPlacement}
 * are on.
 *
 * <p>Lane offsets come from {@link ParallelGeometry}.
 */
public final class ParallelTrackPreview {

    private static final int COLOR_VALID = 0x5C8DEA;
    private static final int COLOR_INVALID = 0xEA5C2B;
    private static final float LINE_WIDTH_VALID = 0.125f;
    private static final float LINE_WIDTH_INVALID = 0.0625f;
    private static final float NUB_WIDTH_VALID = 0.125f;
    private static final float NUB_WIDTH_INVALID = 0.1f;
    private static final double NUB_LENGTH = 0.2;
    private static final float RAIL_HALF_WIDTH = 15 / 16f;
    private static final Vec3 RAIL_LIFT = new Vec3(0, 0.25, 0);

    /** Outliner slots drawn on the last frame, removed once they are no longer drawn. */
    private static final Set<Object> ACTIVE_SLOTS = new HashSet<>();

    private ParallelTrackPreview() {
    }

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END)
            return;
        if (!Config.enableParallelPlacement || !Config.clientEnableParallelPlacement) {
            clear();
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Every early exit below clears the preview so that no stale ghost rails stay visible.
        if (player == null || mc.f_91080_ != null) {
            clear();
            return;
        }

        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = player.m_21205_();
        if (!AllTags.AllBlockTags.TRACKS.matches(stack)) {
            hand = InteractionHand.OFF_HAND;
            stack = player.m_21206_();
            if (!AllTags.AllBlockTags.TRACKS.matches(stack)) {
                clear();
                return;
            }
        }
        if (!TrackSelection.has(stack) || !(stack.m_41720_() instanceof TrackBlockItem trackItem)) {
            clear();
            return;
        }

        HitResult hitResult = mc.f_91077_;
        if (hitResult == null || hitResult.m_6662_() != HitResult.Type.BLOCK) {
            clear();
            return;
        }
        Level level = player.m_9236_();
        BlockHitResult bhr = (BlockHitResult) hitResult;
        BlockPos pos = bhr.m_82425_();
        BlockState state = level.m_8055_(pos);
        // If the hit block is not a track and the second state check fails, the target moves to
        // the neighbour on the hit face. Its state becomes whatever the held item would place
        // there.
        if (!(state.m_60734_() instanceof ITrackBlock) && !state.m_247087_()) {
            pos = pos.m_121945_(bhr.m_82434_());
            state = trackItem.getPlacementState(new UseOnContext(player, hand, bhr));
            if (state == null) {
                clear();
                return;
            }
        }
        if (!(state.m_60734_() instanceof ITrackBlock track)) {
            clear();
            return;
        }

        TrackSelection.Data from = TrackSelection.read(stack);
        if (from == null) {
            clear();
            return;
        }

        // Held-to-hover placement, computed once per frame and shared by all lanes.
        boolean maxTurns = mc.f_91066_.f_92091_.m_90857_();
        TrackPlacement.PlacementInfo info = TrackPlacement.tryConnect(level, player, pos, state, stack, false, maxTurns);
        boolean valid = info != null && PlacementInfoAccess.isValid(info);

        // Hovered-track end geometry, computed once here for all lanes.
        Vec3 look = player.m_20154_();
        Pair<Vec3, Direction.AxisDirection> nearest = track.getNearestTrackAxis(level, pos, state, look);
        // The nearest axis is negated when its direction is POSITIVE and kept otherwise. The
        // result is used both for the curve start and for the lane step at this end.
        Vec3 axis2 = nearest.getFirst().m_82490_(nearest.getSecond() == Direction.AxisDirection.POSITIVE ? -1 : 1);
        Vec3 end2 = track.getCurveStart(level, pos, state, axis2);

        // From-segment end geometry comes straight from the stack's selection.
        renderParallels(info, valid, from.end(), from.axis(), end2, axis2, stack, from.pos(), pos);
    }

    /**
     * Render the rails of each parallel lane. Each lane is offset from the selected and hovered ends
     * by a step from {@link ParallelGeometry}; a curved connection is drawn as an offset bezier,
     * otherwise a straight connection is drawn when the placement is valid. Lanes that are invalid
     * or exceed the server's maximum placement length are drawn dashed in the invalid colour.
     */
    private static void renderParallels(TrackPlacement.PlacementInfo info, boolean valid, Vec3 end1,
            Vec3 axis1, Vec3 end2, Vec3 axis2, ItemStack stack, BlockPos pos1,
            BlockPos pos2) {
        boolean sideRight = Config.placementSide == Config.PlacementSide.RIGHT;
        // Spacing is kept at 1 or more, so lanes never overlap the held track.
        int spacing = Math.max(1, Config.trackSpacing);
        // The held track is one lane, so only the extra lanes are drawn. A count of 3 draws 2
        // offset lanes, and a count of 0 or 1 still draws one.
        int count = Math.max(1, Config.parallelTrackCount - 1);
        TrackMaterial material = TrackMaterial.fromItem(stack.m_41720_());

        BezierConnection curve = info != null ? PlacementInfoAccess.curve(info) : null;

        Set<Object> used = new HashSet<>();

        double maxLength = AllConfigs.server().trains.maxTrackPlacementLength.get();
        // The limit is squared once so each lane can be compared on squared distance. For example,
        // a maximum of 32 gives 1024.
        double maxLengthSq = maxLength * maxLength;

        // Per-lane offset step at each end; lanes are only drawn when both steps exist.
        Vec3 chord = end2.m_82546_(end1);
        // Both ends get their own step, since their axes can differ. When either step is null, no
        // lane is drawn, and the cleanup below removes last frame's lines.
        Vec3 d1 = ParallelGeometry.snappedStep(axis1, chord, sideRight, spacing);
        Vec3 d2 = ParallelGeometry.snappedStep(axis2, chord, sideRight, spacing);
        if (d1 != null && d2 != null) {
            Vec3 base1 = PlacementInfoAccess.end1(info);
            Vec3 base2 = PlacementInfoAccess.end2(info);
            BlockPos step1 = BlockPos.m_274446_(d1);
            BlockPos step2 = BlockPos.m_274446_(d2);

            for (int k = 1; k <= count; k++) {
                Vec3 o1 = d1.m_82490_(k);
                Vec3 o2 = d2.m_82490_(k);

                Vec3 e1 = end1.m_82549_(o1);
                Vec3 e2 = end2.m_82549_(o2);

                // Check this lane's offset span against the server's maximum placement length.
                BlockPos offPos1 = pos1.m_121955_(step1.m_142393_(k));
                BlockPos offPos2 = pos2.m_121955_(step2.m_142393_(k));
                // Lanes are checked one by one, because a shifted lane can span further than the
                // held connection. A lane is valid only when the held placement is valid and its
                // own span is within the limit.
                boolean parallelValid = valid && offPos1.m_123331_(offPos2) <= maxLengthSq;

                int pColor = parallelValid ? COLOR_VALID : COLOR_INVALID;
                boolean pDashed = !parallelValid;
                float nubWidth = parallelValid ? NUB_WIDTH_VALID : NUB_WIDTH_INVALID;

                // Visual lip at each lane's own end.
                renderNub(e1, axis1, pColor, nubWidth, "cpt_nub1_" + k, used);
                renderNub(e2, axis2, pColor, nubWidth, "cpt_nub2_" + k, used);

                // Offset copy of the hovered curve.
                if (curve != null) {
                    // Each curve end is shifted by its own step. The axes and normals of the
                    // hovered curve are reused unchanged.
                    Vec3 s1 = curve.starts.getFirst().m_82549_(o1);
                    Vec3 s2 = curve.starts.getSecond().m_82549_(o2);
                    BezierConnection offset = new BezierConnection(Couple.create(
                            BlockPos.m_274446_(s1), BlockPos.m_274446_(s2)), Couple.create(s1, s2),
                            curve.axes, curve.normals, true, false, material);
                    renderCurve(offset, pColor, "cpt_curve_" + k, used, pDashed);
                    // Extend each rail from the placement's end to the offset curve start.
                    if (base1 != null)
                        renderStraight(base1.m_82549_(o1), s1, pColor, "cpt_ext1_" + k, used, pDashed);
                    if (base2 != null)
                        renderStraight(base2.m_82549_(o2), s2, pColor, "cpt_ext2_" + k, used, pDashed);
                } else if (valid) {
                    renderStraight(e1, e2, pColor, "cpt_straight_" + k, used, pDashed);
                }
            }
        }

        // Remove any slots that were active last frame but not drawn this frame.
        for (Object slot : ACTIVE_SLOTS) {
            if (!used.contains(slot))
                Outliner.getInstance().remove(slot);
        }
        // Replace, not merge: only this frame's slots count as active for the next comparison.
        ACTIVE_SLOTS.clear();
        ACTIVE_SLOTS.addAll(used);
    }

    /** Render a bezier curve as two rails, one line per sampled segment. */
    private static void renderCurve(BezierConnection bc, int color, String key, Set<Object> used,
            boolean dashed) {
        int segCount = bc.getSegmentCount();
        Vec3 e1 = bc.starts.getFirst(), e2 = bc.starts.getSecond();
        double handle = bc.getHandleLength();
        Vec3 f1 = e1.m_82549_(bc.axes.getFirst().m_82490_(handle));
        Vec3 f2 = e2.m_82549_(bc.axes.getSecond().m_82490_(handle));

        Vec3 prevLeft = null, prevRight = null;
        // The loop samples segCount + 1 points and draws segCount segments. Keys start at i = 1
        // because the first sample has no previous point.
        for (int i = 0; i <= segCount; i++) {
            float t = (float) i / segCount;
            Vec3 point = VecHelper.bezier(e1, e2, f1, f2, t);
            Vec3 derivative = VecHelper.bezierDerivative(e1, e2, f1, f2, t).m_82541_();
            // Normal is perpendicular to the tangent so the rails run parallel to the curve.
            Vec3 railNormal = bc.getNormal(t).m_82537_(derivative).m_82490_(RAIL_HALF_WIDTH);
            Vec3 left = point.m_82549_(railNormal).m_82549_(RAIL_LIFT);
            Vec3 right = point.m_82546_(railNormal).m_82549_(RAIL_LIFT);

            if (prevLeft != null) {
                if (dashed) {
                    dash(Pair.of(key, i * 2), prevLeft, left, color, used);
                    dash(Pair.of(key, i * 2 + 1), prevRight, right, color, used);
                } else {
                    line(Pair.of(key, i * 2), prevLeft, left, color, LINE_WIDTH_VALID, used);
                    line(Pair.of(key, i * 2 + 1), prevRight, right, color, LINE_WIDTH_VALID, used);
                }
            }
            prevLeft = left;
            prevRight = right;
        }
    }

    /**
     * Two rails from {@code a} to {@code b}, offset either side by the rail half-width so the
     * preview reads as a track, not a centre line.
     */
    private static void renderStraight(Vec3 a, Vec3 b, int color, String key, Set<Object> used,
            boolean dashed) {
        Vec3 tangent = b.m_82546_(a);
        // Near-zero spans are skipped because the direction could not be normalised. Their slots
        // stay unused and are removed at the end of the frame.
        if (tangent.m_82556_() < 1.0E-6)
            return;
        Vec3 dir = tangent.m_82541_();
        Vec3 railNormal = new Vec3(0, 1, 0).m_82537_(dir).m_82490_(RAIL_HALF_WIDTH);

        Vec3 aLeft = a.m_82549_(railNormal).m_82549_(RAIL_LIFT);
        Vec3 aRight = a.m_82546_(railNormal).m_82549_(RAIL_LIFT);
        Vec3 bLeft = b.m_82549_(railNormal).m_82549_(RAIL_LIFT);
        Vec3 bRight = b.m_82546_(railNormal).m_82549_(RAIL_LIFT);

        if (dashed) {
            dashedLine(key + "_L", aLeft, bLeft, color, used);
            dashedLine(key + "_R", aRight, bRight, color, used);
        } else {
            line(Pair.of(key, 0), aLeft, bLeft, color, LINE_WIDTH_VALID, used);
            line(Pair.of(key, 1), aRight, bRight, color, LINE_WIDTH_VALID, used);
        }
    }

    /** Short rail stubs along the horizontal track axis, marking a lane end. */
    private static void renderNub(Vec3 center, Vec3 axis, int color, float width, String key,
            Set<Object> used) {
        Vec3 horizontal = axis.m_82542_(1, 0, 1);
        // A vertical axis has almost no horizontal part, so the full axis is used instead to avoid
        // normalising a zero vector.
        if (horizontal.m_82556_() < 1.0E-6)
            horizontal = axis;
        Vec3 dir = horizontal.m_82541_();
        Vec3 half = dir.m_82490_(NUB_LENGTH / 2);
        Vec3 railNormal = new Vec3(0, 1, 0).m_82537_(dir).m_82490_(RAIL_HALF_WIDTH);

        Vec3 a = center.m_82546_(half);
        Vec3 b = center.m_82549_(half);
        line(Pair.of(key, 0), a.m_82549_(railNormal).m_82549_(RAIL_LIFT), b.m_82549_(railNormal).m_82549_(RAIL_LIFT),
                color, width, used);
        line(Pair.of(key, 1), a.m_82546_(railNormal).m_82549_(RAIL_LIFT),
                b.m_82546_(railNormal).m_82549_(RAIL_LIFT), color, width, used);
    }

    private static void dashedLine(String key, Vec3 from, Vec3 to, int color, Set<Object> used) {
        double length = to.m_82554_(from);
        // There is about one dash per block, and at least one for short spans. For example, a
        // length of 4.6 gives 5 dashes.
        int segments = Math.max(1, (int) Math.round(length));
        for (int i = 0; i < segments; i++) {
            Vec3 segStart = lerp(from, to, (double) i / segments);
            Vec3 segEnd = lerp(from, to, (double) (i + 1) / segments);
            dash(Pair.of(key, i), segStart, segEnd, color, used);
        }
    }

    private static void dash(Object slot, Vec3 a, Vec3 b, int color, Set<Object> used) {
        // Each dash covers the middle 35% of its segment, reaching 35% of the way from the
        // midpoint toward each end. For a 1-block segment that gives a 0.35-long dash and a 0.65
        // gap.
        double dashFraction = 0.35;
        Vec3 mid = a.m_82549_(b).m_82490_(0.5);
        line(slot, lerp(mid, a, dashFraction), lerp(mid, b, dashFraction), color,
                LINE_WIDTH_INVALID, used);
    }

    private static Vec3 lerp(Vec3 a, Vec3 b, double t) {
        return a.m_82549_(b.m_82546_(a).m_82490_(t));
    }

    private static void line(Object slot, Vec3 from, Vec3 to, int color, float width, Set<Object> used) {
        Outliner.getInstance().showLine(slot, from, to).colored(color).disableLineNormals()
                .lineWidth(width);
        used.add(slot);
    }

    private static void clear() {
        // Skips the outliner calls when nothing is currently drawn.
        if (ACTIVE_SLOTS.isEmpty())
            return;
        for (Object slot : ACTIVE_SLOTS)
            Outliner.getInstance().remove(slot);
        ACTIVE_SLOTS.clear();
    }
}
