/*
 * Sends a request from client to server to lay parallel track beside a connection between two
 * endpoints. Each endpoint carries a block position plus axis, normal and end vectors. The buffer
 * constructor and encode must handle all thirteen fields in one identical order. The handle method
 * queues placement on the server thread, passing the whole packet to ParallelTrackPlacer.place.
 */
package DaldeNor.Mods.create_parallel_tracks;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * C2S: place parallel tracks alongside a track connection.
 *
 * <p>Carries both connection endpoints, the spacing/count/side, and the connect flags
 * (maximise turn, main hand).
 */
public record PlaceParallelTracksPacket(BlockPos pos1, Vec3 axis1, Vec3 normal1, Vec3 end1,
        BlockPos pos2, Vec3 axis2, Vec3 normal2, Vec3 end2, int spacing, int count,
        boolean sideRight, boolean maximiseTurn, boolean mainHand) {

    public PlaceParallelTracksPacket(FriendlyByteBuf buf) {
        // Reads in exactly the order encode writes: both endpoint groups, then spacing and count,
        // then the three flags. Reordering either side misreads every field that follows.
        this(buf.m_130135_(), readVec(buf), readVec(buf), readVec(buf),
                buf.m_130135_(), readVec(buf), readVec(buf), readVec(buf),
                buf.m_130242_(), buf.m_130242_(), buf.readBoolean(), buf.readBoolean(),
                buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos1);
        writeVec(buf, axis1);
        writeVec(buf, normal1);
        writeVec(buf, end1);
        buf.m_130064_(pos2);
        writeVec(buf, axis2);
        writeVec(buf, normal2);
        writeVec(buf, end2);
        buf.m_130130_(spacing);
        buf.m_130130_(count);
        buf.writeBoolean(sideRight);
        buf.writeBoolean(maximiseTurn);
        buf.writeBoolean(mainHand);
    }

    /**
     * Each vector takes three doubles, 24 bytes, and readVec consumes them in the same order they
     * are written here.
     */
    private static void writeVec(FriendlyByteBuf buf, Vec3 vec) {
        buf.writeDouble(vec.f_82479_);
        buf.writeDouble(vec.f_82480_);
        buf.writeDouble(vec.f_82481_);
    }

    private static Vec3 readVec(FriendlyByteBuf buf) {
        return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sending player there is no one to place track for, so the packet is dropped.
            if (player == null)
                return;
            ParallelTrackPlacer.place(player, this);
        });
        // This is marked handled at once, while the queued lambda runs later on the server thread.
        context.setPacketHandled(true);
    }
}
