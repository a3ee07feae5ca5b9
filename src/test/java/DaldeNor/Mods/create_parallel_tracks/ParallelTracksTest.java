/*
 * Drives the mod end to end. The mod class loads once, each test joins a fresh world with a track
 * in hand and fixed settings, and the test then feeds clicks, key presses and ticks through the
 * Minecraft singleton. It reads back the server level's blocks, the outliner's lines, the player's
 * action bar, the open screen or Config. Config and the Outliner are static and outlive a test, so
 * join resets the settings the tests rely on, and the debug test sets its flag back.
 */
package DaldeNor.Mods.create_parallel_tracks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackShape;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.createmod.catnip.data.Pair;
import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod's jobs, through the mod as the stand-in game boots it. */
class ParallelTracksTest {

    /**
     * The track selected by the first click in every connection test; each connection runs east
     * from here.
     */
    private static final BlockPos START = new BlockPos(0, 64, 0);
    /**
     * The key code passed to press; the KeyMapping stub names a letter key by its code, so 80
     * shows as P in the hint.
     */
    private static final int P = 80;

    private final Minecraft mc = Minecraft.m_91087_();
    private ServerLevel world;
    private LocalPlayer player;

    @BeforeAll
    static void boot() throws Exception {
        // Loads the mod once for the class; each test then joins its own world.
        ModLoader.load(CreateParallelTracks.class);
    }

    @BeforeEach
    void join() {
        world = mc.join();
        player = mc.f_91074_;
        player.setItemInHand(InteractionHand.MAIN_HAND, AllBlocks.TRACK.asStack());
        // Fixed starting settings; the expected positions and texts below assume spacing 3, three
        // tracks and the left side.
        Config.setClientEnableParallelPlacement(true);
        Config.setTrackSpacing(3);
        Config.setParallelTrackCount(3);
        Config.setPlacementSide(Config.PlacementSide.LEFT);
    }

    /** A track at START running east, selected by Create's first click while facing east. */
    private void selectStart() {
        // Looking east and slightly down, the XO axis (1,0,0) has a positive dot with the look, so
        // TrackBlock reports it as POSITIVE.
        player.look = new Vec3(1, -0.5, 0);
        world.m_7731_(START, AllBlocks.TRACK.block().m_49966_().m_61124_(TrackBlock.SHAPE, TrackShape.XO), 3);
        mc.rightClick(START, Direction.UP);
    }

    /** Stone under the point; returns the stone's position. */
    private BlockPos ground(BlockPos pos) {
        BlockPos below = pos.m_121945_(Direction.DOWN);
        world.m_7731_(below, Blocks.STONE.m_49966_(), 3);
        return below;
    }

    private Set<BlockPos> connectEastTo(int x) {
        selectStart();
        mc.rightClick(ground(new BlockPos(x, 64, 0)), Direction.UP);
        // Reads each block's state because the map also holds non-track blocks, such as the stone
        // that ground places.
        return world.blocks.keySet().stream().filter(p -> world.m_8055_(p).m_60734_() instanceof ITrackBlock)
                .collect(Collectors.toSet());
    }

    @Test
    void rightClickLaysTheParallelsSpacingApartOnTheChosenSide() {
        Set<BlockPos> expected = new HashSet<>();
        // Left of an eastward run is north (-z), so with spacing 3 the lanes lie at z 0, -3 and
        // -6, one block for each x from 0 to 8.
        for (int x = 0; x <= 8; x++)
            for (int z : new int[] {0, -3, -6})
                expected.add(new BlockPos(x, 64, z));
        assertEquals(expected, connectEastTo(8));
    }

    @Test
    void rightClickLaysNoParallelsWhenPlacementIsOffWhenSneakingOrWhenTheMainConnectionIsInvalid() {
        // Three cases, each on a fresh world: join resets between them because each case lays
        // track and one leaves the player sneaking.
        Config.setClientEnableParallelPlacement(false);
        assertTrue(connectEastTo(8).stream().allMatch(p -> p.z() == 0));
        join();
        player.sneaking = true;
        assertTrue(connectEastTo(8).stream().allMatch(p -> p.z() == 0));
        join();
        // 40 blocks is past the 32-block default of maxTrackPlacementLength, so only START is
        // expected, with no parallels.
        assertEquals(Set.of(START), connectEastTo(40));
    }

    private static Set<Integer> laneColours(int lane) {
        // Outline slots are pairs whose first part's text ends in _lane; collects the colours used
        // for that lane's lines.
        return Outliner.getInstance().getOutlines().entrySet().stream()
                .filter(e -> ((Pair<?, ?>) e.getKey()).getFirst().toString().endsWith("_" + lane))
                .map(e -> e.getValue().color).collect(Collectors.toSet());
    }

    @Test
    void previewDrawsEachLaneInTheInvalidColourWhenLongerThanTheMaximumAndClearsWhenTheTrackIsPutAway() {
        // A left turn from east to south: the outer lanes grow, and the second is longer than 32 blocks.
        Config.setTrackSpacing(2);
        selectStart();
        player.look = new Vec3(0.3, -0.5, 1);
        // Sets the hit directly and ticks once, so the preview is drawn without a second click
        // laying track.
        mc.f_91077_ = new BlockHitResult(ground(new BlockPos(20, 64, 20)), Direction.UP);
        mc.tick();
        // Lane 1 is drawn only in the valid colour and lane 2 only in the invalid one; the limit
        // is the same 32-block default.
        assertEquals(Set.of(0x5C8DEA), laneColours(1));
        assertEquals(Set.of(0xEA5C2B), laneColours(2));

        // Emptying the hand and ticking must remove every line, because the outliner here keeps a
        // line until remove is called.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        mc.tick();
        assertTrue(Outliner.getInstance().getOutlines().isEmpty());
    }

    @Test
    void pKeyOpensTheSettingsScreenOnlyWithATrackHeldAndItsButtonsChangeTheConfig() {
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        mc.press(P);
        mc.tick();
        assertNull(mc.f_91080_);

        player.setItemInHand(InteractionHand.MAIN_HAND, AllBlocks.TRACK.asStack());
        // Starts from off, so button 0 can be seen switching placement on.
        Config.setClientEnableParallelPlacement(false);
        mc.press(P);
        mc.tick();
        List<Button> buttons = assertInstanceOf(ParallelTrackConfigScreen.class, mc.f_91080_).children();
        buttons.get(0).onPress();
        assertTrue(Config.clientEnableParallelPlacement);
        assertEquals("Parallel placement: ON", buttons.get(0).getMessage().getString());
        // Five presses from spacing 3 end at 1, so the decrease stops at 1.
        for (int i = 0; i < 5; i++)
            buttons.get(2).onPress();
        assertEquals(1, Config.trackSpacing);
        // Twenty presses from 1 end at 16, so the increase stops at 16.
        for (int i = 0; i < 20; i++)
            buttons.get(3).onPress();
        assertEquals(16, Config.trackSpacing);
        assertEquals("Track spacing: 16", buttons.get(1).getMessage().getString());
        // Seventy presses from three tracks stop at the configured maximum.
        for (int i = 0; i < 70; i++)
            buttons.get(6).onPress();
        assertEquals(Config.maxParallelTrackCount, Config.parallelTrackCount);
        // Button 7 flips the side from LEFT, set in join, to RIGHT, and its label follows.
        buttons.get(7).onPress();
        assertEquals(Config.PlacementSide.RIGHT, Config.placementSide);
        assertEquals("Side: Right", buttons.get(7).getMessage().getString());
        // The indices follow the order in which the screen adds its buttons; the example uses the
        // same indices.
        buttons.get(8).onPress();
        assertNull(mc.f_91080_);
    }

    @Test
    void actionBarHintShowsSpacingSideAndKeyOnceASecondWhileATrackIsHeld() {
        // The new player's tick count starts each test from join, so nineteen ticks give no hint
        // and the twentieth shows it, once a second at 20 ticks a second.
        for (int i = 0; i < 19; i++)
            mc.tick();
        assertNull(player.actionBar);
        mc.tick();
        // The spacing 3 and Left come from join's settings, and P comes from the key's name.
        assertEquals("Parallel tracks: 3 blocks apart, on the Left (P: settings)", player.actionBar.getString());
    }

    @Test
    void debugCommandTakesBoolsAndOnOffWordsAndRefusesOtherWords() throws Exception {
        CommandSourceStack source = new CommandSourceStack();
        // Both command names are accepted; true and false read as bools, while 0 and on are other
        // words the command also accepts.
        assertEquals(1, ModLoader.COMMANDS.execute("cpt debug true", source));
        assertTrue(Config.debugMode);
        assertEquals(1, ModLoader.COMMANDS.execute("createparalleltrack debug 0", source));
        assertFalse(Config.debugMode);
        assertEquals(1, ModLoader.COMMANDS.execute("cpt debug on", source));
        assertTrue(Config.debugMode);
        // An unknown word returns 0 with a failure message on the source instead of throwing.
        assertEquals(0, ModLoader.COMMANDS.execute("cpt debug maybe", source));
        assertEquals("Use true/false, on/off, 1/0", source.failures.get(0).getString());
        // debugMode is static, so it is reset to keep later tests unaffected.
        Config.setDebugMode(false);
    }

    @Test
    void loadingTheClientConfigKeepsTheTrackCountWithinItsMaximum() {
        ((ForgeConfigSpec.IntValue) Config.CLIENT_SPEC.getValues().get("maxParallelTrackCount")).set(3);
        ((ForgeConfigSpec.IntValue) Config.CLIENT_SPEC.getValues().get("parallelTrackCount")).set(10);
        // Loading copies the spec values into Config, and a count of 10, above the maximum of 3,
        // is cut to 3.
        ModLoader.loadConfigs();
        assertEquals(3, Config.maxParallelTrackCount);
        assertEquals(3, Config.parallelTrackCount);
    }
}
