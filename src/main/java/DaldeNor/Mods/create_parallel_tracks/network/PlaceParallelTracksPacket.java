/*
 * Carries a request to place parallel track rows from the client to the server, as two endpoints
 * (a block position plus axis, normal and end vectors each), a spacing, a count and three flags.
 * The stream codec writes and reads these fields in one fixed order. The handler defers to the
 * game thread and hands the decoded record to ParallelTrackPlacer.place.
 */
package DaldeNor.Mods.create_parallel_tracks.network;

import DaldeNor.Mods.create_parallel_tracks.ParallelTrackPlacer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: placement request for one or more parallel track rows, handled on the
 * server by {@link ParallelTrackPlacer#place}.
 */
public record PlaceParallelTracksPacket(
    BlockPos pos1,
    Vec3 axis1,
    Vec3 normal1,
    Vec3 end1,
    BlockPos pos2,
    Vec3 axis2,
    Vec3 normal2,
    Vec3 end2,
    int spacing,
    int count,
    boolean sideRight,
    boolean maximiseTurn,
    boolean mainHand
) implements CustomPacketPayload {

    /**
     * The namespaced id names this payload on the wire, so sender and receiver must use the same
     * one.
     */
    public static final Type<PlaceParallelTracksPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("create_parallel_tracks", "place_parallel"));

    public static final StreamCodec<RegistryFriendlyByteBuf, PlaceParallelTracksPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, p) -> encode(buf, p),
            buf -> decode(buf)
        );

    @Override
    public Type<PlaceParallelTracksPacket> type() { return TYPE; }

    /**
     * Writes endpoint 1, then endpoint 2, then the two ints and three booleans; decode must read
     * in exactly this order, or every later field shifts.
     */
    private static void encode(RegistryFriendlyByteBuf buf, PlaceParallelTracksPacket p) {
        buf.writeBlockPos(p.pos1);
        writeVec(buf, p.axis1);
        writeVec(buf, p.normal1);
        writeVec(buf, p.end1);
        buf.writeBlockPos(p.pos2);
        writeVec(buf, p.axis2);
        writeVec(buf, p.normal2);
        writeVec(buf, p.end2);
        // VarInt keeps small values short: a spacing of 4 takes one byte instead of four.
        buf.writeVarInt(p.spacing);
        buf.writeVarInt(p.count);
        buf.writeBoolean(p.sideRight);
        buf.writeBoolean(p.maximiseTurn);
        buf.writeBoolean(p.mainHand);
    }

    private static PlaceParallelTracksPacket decode(RegistryFriendlyByteBuf buf) {
        BlockPos pos1 = buf.readBlockPos();
        Vec3 a1 = readVec(buf);
        Vec3 n1 = readVec(buf);
        Vec3 e1 = readVec(buf);
        BlockPos pos2 = buf.readBlockPos();
        Vec3 a2 = readVec(buf);
        Vec3 n2 = readVec(buf);
        Vec3 e2 = readVec(buf);
        int spacing = buf.readVarInt();
        int count = buf.readVarInt();
        boolean sideRight = buf.readBoolean();
        boolean maximiseTurn = buf.readBoolean();
        boolean mainHand = buf.readBoolean();
        return new PlaceParallelTracksPacket(pos1, a1, n1, e1, pos2, a2, n2, e2, spacing, count, sideRight, maximiseTurn, mainHand);
    }

    /**
     * Each vector goes out as three full doubles (24 bytes), so fractional values survive, unlike
     * the packed block positions.
     */
    private static void writeVec(RegistryFriendlyByteBuf buf, Vec3 v) {
        buf.writeDouble(v.x);
        buf.writeDouble(v.y);
        buf.writeDouble(v.z);
    }

    private static Vec3 readVec(RegistryFriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so x, y and z are read in the order
        // writeVec wrote them.
        return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(PlaceParallelTracksPacket packet, IPayloadContext context) {
        // Runs the placement on the main thread rather than the network thread, where world
        // changes belong.
        context.enqueueWork(() -> {
            Player player = context.player();
            // Only a server-side player gets tracks placed; any other player is ignored.
            if (player instanceof ServerPlayer serverPlayer) {
                ParallelTrackPlacer.place(serverPlayer, packet);
            }
        });
    }
}
