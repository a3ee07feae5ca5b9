/*
 * Sets the mod up when Forge builds it. It registers one common and one client config and calls
 * ModNetworking.register. It adds a command listener on the Forge bus. On the client side only, it
 * adds a key-mapping listener on the mod bus and tick and right-click listeners on the Forge bus.
 */
package DaldeNor.Mods.create_parallel_tracks;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Mod entry point: registers the configs, the network channel, the command and the client handlers. */
@Mod("create_parallel_tracks")
public final class CreateParallelTracks {

    public CreateParallelTracks() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
        ModNetworking.register();

        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
        forgeBus.addListener(DebugCommands::onRegisterCommands);
        // A dedicated server skips this block. Key mappings must go to the mod bus, while the tick
        // and click listeners go to the Forge bus.
        if (FMLEnvironment.dist.isClient()) {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(ClientUXHandlers::onRegisterKeyMappings);
            forgeBus.addListener(ClientUXHandlers::onClientTickPost);
            forgeBus.addListener(ClientTrackHandlers::onRightClickBlock);
            forgeBus.addListener(ParallelTrackPreview::onClientTick);
        }
    }
}
