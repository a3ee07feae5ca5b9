// Stand-in for the Minecraft client and the game around it: joins a world, ticks, takes key presses and right-clicks.
package net.minecraft.client;

import java.util.HashMap;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public HitResult f_91077_;
    public final Options f_91066_ = new Options();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // The old screen gets no removed() call, unlike in Minecraft, and the size is fixed at 427
        // by 240.
        if (screen != null)
            screen.init(this, 427, 240);
    }

    /** A new world: its server level, and the player in it on the client and on the server. */
    public ServerLevel join() {
        ServerLevel server = new ServerLevel(new HashMap<>());
        f_91074_ = new LocalPlayer(new Level(server.blocks, true), new ServerPlayer(server));
        f_91080_ = null;
        f_91077_ = null;
        return server;
    }

    /** One client tick; the player ticks between its START and END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91074_.f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key press, counted by each key mapping bound to that key. */
    public void press(int key) {
        for (KeyMapping mapping : f_91066_.keyMappings)
            if (mapping.key == key)
                mapping.click();
    }

    /** A right-click on a block face with the main hand: Forge's event on the client, then the item on the server. */
    public void rightClick(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(pos, face);
        f_91077_ = hit;
        // The event's result is ignored, so useOn always runs. In Forge a cancelled
        // RightClickBlock stops the use.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(f_91074_, InteractionHand.MAIN_HAND, hit));
        ServerPlayer server = f_91074_.connection;
        server.look = f_91074_.look;
        server.sneaking = f_91074_.sneaking;
        if (!server.m_21205_().m_41619_())
            server.m_21205_().m_41720_().useOn(new UseOnContext(server, InteractionHand.MAIN_HAND, hit));
    }
}
