package DaldeNor.Mods.create_parallel_tracks;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.content.trains.track.TrackBlockItem;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * Boots the mod in the stand-in game and lays one track connection with its parallels.
 * Arguments: first point, second point (x,y,z) and the track count; defaults 0,64,0 12,64,0 3.
 */
public final class ParallelTracksExample {

    private ParallelTracksExample() {}

    public static void main(String[] args) throws Exception {
        BlockPos from = pos(args.length > 0 ? args[0] : "0,64,0");
        BlockPos to = pos(args.length > 1 ? args[1] : "12,64,0");
        int count = args.length > 2 ? Integer.parseInt(args[2]) : 3;

        ModLoader.load(CreateParallelTracks.class);
        Minecraft mc = Minecraft.m_91087_();
        ServerLevel world = mc.join();
        LocalPlayer player = mc.f_91074_;
        player.setItemInHand(InteractionHand.MAIN_HAND, AllBlocks.TRACK.asStack());
        player.look = new Vec3(to.x() - from.x(), -1, to.z() - from.z()).m_82541_();

        // A track lies at the first point, turned along the run; Create's first click selects it.
        TrackBlockItem item = (TrackBlockItem) player.m_21205_().m_41720_();
        world.m_7731_(from, item.getPlacementState(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(from, Direction.UP))), 3);
        mc.rightClick(from, Direction.UP);

        // P opens the settings: placement on, the track count stepped up from 2, Done.
        mc.press(80);
        mc.tick();
        List<Button> buttons = mc.f_91080_.children();
        buttons.get(0).onPress();
        for (int i = 2; i < count; i++)
            buttons.get(6).onPress();
        buttons.get(8).onPress();

        // The second click, on the ground under the other point, lays the connection and the mod its parallels.
        BlockPos ground = to.m_121945_(Direction.DOWN);
        world.m_7731_(ground, Blocks.STONE.m_49966_(), 3);
        mc.rightClick(ground, Direction.UP);

        System.out.println(Config.parallelTrackCount + " tracks, " + Config.trackSpacing + " apart, on the "
                + Config.placementSide + "; track blocks in the server level:");
        world.blocks.entrySet().stream().filter(e -> e.getValue().m_60734_() instanceof ITrackBlock)
                .map(e -> e.getKey())
                .sorted(Comparator.comparingInt(BlockPos::z).thenComparingInt(BlockPos::x).thenComparingInt(BlockPos::y))
                .forEach(p -> System.out.println("  " + p.x() + " " + p.y() + " " + p.z()));
    }

    private static BlockPos pos(String text) {
        String[] xyz = text.split(",");
        return new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
    }
}
