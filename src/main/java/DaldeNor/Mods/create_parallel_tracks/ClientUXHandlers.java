/*
 * Registers one key mapping, defaulting to key code 80 (the P key), and runs a handler at the end
 * of each client tick. The handler first works through the pending presses of that key and opens
 * the parallel-track config screen when no screen is open and a Create track item is held. Then,
 * only if client placement is enabled, it shows a hint once a second. The hint gives the spacing,
 * the side and the key's label.
 */
package DaldeNor.Mods.create_parallel_tracks;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;

public final class ClientUXHandlers {

    private static final KeyMapping OPEN_PARALLEL_TRACKS_CONFIG = new KeyMapping(
            "key.create_parallel_tracks.open_config",
            InputConstants.Type.KEYSYM,
            80, // P
            "key.categories.create_parallel_tracks"
    );

    private ClientUXHandlers() {}

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_PARALLEL_TRACKS_CONFIG);
    }

    public static void onClientTickPost(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both a start and an end phase, so returning on any phase but END
        // makes the work run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) return;

        // Each failed check uses continue rather than break, so every queued press is still read.
        // A press made while a screen is open is therefore dropped, not kept for later. Presses
        // are handled before the placement switch is checked, so the key opens the screen even
        // when placement is off.
        while (OPEN_PARALLEL_TRACKS_CONFIG.m_90859_()) {
            // Only open when no screen is open and track items are held.
            if (minecraft.f_91080_ != null) continue;
            if (!ClientTrackHandlers.isHoldingCreateTrack(player)) continue;
            ClientTrackHandlers.openConfigScreen();
        }

        if (!Config.clientEnableParallelPlacement) {
            return;
        }

        // Periodic hint only when holding track items.
        if (minecraft.f_91080_ != null || !ClientTrackHandlers.isHoldingCreateTrack(player)) return;

        // Show the hint once a second.
        if ((player.f_19797_ % 20) != 0) return;

        Component hint = Component.m_237110_(
                "create_parallel_tracks.hud.spacing_hint",
                Config.trackSpacing,
                Component.m_237115_(Config.placementSide == Config.PlacementSide.LEFT
                        ? "create_parallel_tracks.gui.side_value_left"
                        : "create_parallel_tracks.gui.side_value_right"),
                OPEN_PARALLEL_TRACKS_CONFIG.m_90863_()
        );
        player.m_5661_(hint, true);
    }
}
