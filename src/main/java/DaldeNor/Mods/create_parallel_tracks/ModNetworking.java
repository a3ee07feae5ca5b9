/*
 * Creates the mod's SimpleChannel. It reports version "1" and accepts a peer on either side only
 * if its version equals "1" exactly. register gives each message a sequential id starting at 0, so
 * the placement packet gets id 0. Both sides must register in the same order for the ids to match.
 */
package DaldeNor.Mods.create_parallel_tracks;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {

    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("create_parallel_tracks", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private ModNetworking() {}

    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(
                id++,
                PlaceParallelTracksPacket.class,
                PlaceParallelTracksPacket::encode,
                PlaceParallelTracksPacket::new,
                PlaceParallelTracksPacket::handle
        );
    }
}
