/*
 * Builds two Forge config specs, one common and one client, each from its own builder, and mirrors
 * every value into a public static field that the rest of the code reads. onLoad copies values
 * from the spec into those fields whenever either spec loads, matching the spec by identity. Each
 * setter first bounds its input where a range applies, then writes the spec and the field
 * together, so reads agree without waiting for a reload. All define calls must run before the
 * build calls in static initialisation order; a value defined after build would not be part of the
 * spec.
 */
package DaldeNor.Mods.create_parallel_tracks;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Two separate config specs:
 *
 *   common
 *     - enableParallelPlacement  : whether parallel placement is honoured at all.
 *
 *   client
 *     - clientEnableParallelPlacement : client-local on/off.
 *     - trackSpacing           : Offset in blocks between adjacent tracks (1-16).
 *     - parallelTrackCount    : Total number of tracks, including the main one (2 up to maxParallelTrackCount).
 *     - maxParallelTrackCount : Upper limit for the track count in the settings screen.
 *     - placementSide     : Which lateral side of the main track.
 *     - debugMode         : Whether to emit [CPT] diagnostic logs.
 */
@Mod.EventBusSubscriber(modid = "create_parallel_tracks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue ENABLE_PARALLEL_PLACEMENT = COMMON_BUILDER
            .comment("Enable automatic parallel track placement.")
            .define("enableParallelPlacement", true);

    private static final ForgeConfigSpec.IntValue TRACK_SPACING = CLIENT_BUILDER
            .comment("Offset in blocks between adjacent tracks.")
            .defineInRange("trackSpacing", 2, 1, 16);

    private static final ForgeConfigSpec.IntValue PARALLEL_TRACK_COUNT = CLIENT_BUILDER
            .comment("Total number of tracks placed side by side, including the main track.")
            .defineInRange("parallelTrackCount", 2, 2, 64);

    private static final ForgeConfigSpec.IntValue MAX_PARALLEL_TRACK_COUNT = CLIENT_BUILDER
            .comment("Upper limit selectable in the settings screen for the track count. Edit here to raise it.")
            .defineInRange("maxParallelTrackCount", 4, 2, 64);

    public enum PlacementSide {
        LEFT, RIGHT
    }

    private static final ForgeConfigSpec.EnumValue<PlacementSide> PLACEMENT_SIDE = CLIENT_BUILDER
            .comment("Which side to place the parallel tracks on.")
            .defineEnum("placementSide", PlacementSide.RIGHT);

    private static final ForgeConfigSpec.BooleanValue CLIENT_ENABLE_PARALLEL_PLACEMENT = CLIENT_BUILDER
            .comment("Enable automatic parallel track placement on this client. Off by default.")
            .define("clientEnableParallelPlacement", false);

    private static final ForgeConfigSpec.BooleanValue DEBUG_MODE = CLIENT_BUILDER
            .comment("Enable debug logging and actionbar diagnostics.")
            .define("debugMode", false);

    /**
     * These two lines must stay below every define call, because build only takes in the entries
     * already added to each builder.
     */
    public static final ForgeConfigSpec COMMON_SPEC = COMMON_BUILDER.build();
    public static final ForgeConfigSpec CLIENT_SPEC = CLIENT_BUILDER.build();

    /**
     * These start values match the spec defaults, so code that reads them before onLoad runs sees
     * the same settings it would see after a default load.
     */
    public static boolean enableParallelPlacement = true;
    public static int trackSpacing = 2;
    public static int parallelTrackCount = 2;
    public static int maxParallelTrackCount = 4;
    public static PlacementSide placementSide = PlacementSide.RIGHT;
    public static boolean clientEnableParallelPlacement = false;
    public static boolean debugMode = false;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The check compares the spec by reference, so an event for some other config leaves every
        // field unchanged.
        if (event.getConfig().getSpec() == COMMON_SPEC) {
            enableParallelPlacement = ENABLE_PARALLEL_PLACEMENT.get();
        }
        if (event.getConfig().getSpec() == CLIENT_SPEC) {
            trackSpacing = TRACK_SPACING.get();
            // The maximum has to be read before the count, because the clamp on the next line uses
            // it.
            maxParallelTrackCount = MAX_PARALLEL_TRACK_COUNT.get();
            // Keep the count within the configured maximum.
            parallelTrackCount = Math.max(2, Math.min(maxParallelTrackCount, PARALLEL_TRACK_COUNT.get()));
            placementSide = PLACEMENT_SIDE.get();
            clientEnableParallelPlacement = CLIENT_ENABLE_PARALLEL_PLACEMENT.get();
            debugMode = DEBUG_MODE.get();
        }
    }

    public static void setTrackSpacing(int value) {
        // The bounds match the spec range of 1 to 16, so 0 becomes 1 and 20 becomes 16 before the
        // spec is written.
        int clamped = Math.max(1, Math.min(16, value));
        TRACK_SPACING.set(clamped);
        trackSpacing = clamped;
    }

    public static void setParallelTrackCount(int value) {
        // The upper bound is the current maximum field, not the spec's 64. With a maximum of 4, a
        // request for 7 stores 4 and a request for 1 stores 2.
        int clamped = Math.max(2, Math.min(maxParallelTrackCount, value));
        PARALLEL_TRACK_COUNT.set(clamped);
        parallelTrackCount = clamped;
    }

    /**
     * Neither this setter nor the two boolean setters below change their input; each writes the
     * spec first and then the mirror field.
     */
    public static void setPlacementSide(PlacementSide value) {
        PLACEMENT_SIDE.set(value);
        placementSide = value;
    }

    public static void setClientEnableParallelPlacement(boolean value) {
        CLIENT_ENABLE_PARALLEL_PLACEMENT.set(value);
        clientEnableParallelPlacement = value;
    }

    public static void setDebugMode(boolean value) {
        DEBUG_MODE.set(value);
        debugMode = value;
    }
}
