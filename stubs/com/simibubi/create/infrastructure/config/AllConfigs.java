// Stand-in for Create's configs: the server's train settings.
package com.simibubi.create.infrastructure.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class AllConfigs {

    private static final CServer SERVER = new CServer();

    private AllConfigs() {}

    public static CServer server() {
        return SERVER;
    }

    public static final class CServer {
        public final CTrains trains = new CTrains();
    }

    public static final class CTrains {
        public final ForgeConfigSpec.IntValue maxTrackPlacementLength = new ForgeConfigSpec.Builder()
                .defineInRange("maxTrackPlacementLength", 32, 16, 128);
    }
}
