// Stand-in for Minecraft's player, with the Entity and LivingEntity members called: hands, look, sneaking, ticks.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {

    public int f_19797_;
    public Vec3 look = new Vec3(0, 0, 1);
    public boolean sneaking;
    /** The last action-bar message shown to this player. */
    public Component actionBar;
    private final ItemStack[] hands;
    private final Level level;

    public Player(Level level) {
        this(level, new ItemStack[] {ItemStack.EMPTY, ItemStack.EMPTY});
    }

    /** A player holding what the other holds (the client's and the server's side of one player). */
    protected Player(Level level, Player other) {
        this(level, other.hands);
    }

    private Player(Level level, ItemStack[] hands) {
        this.level = level;
        this.hands = hands;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20154_() {
        return look;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /**
     * Chat messages (actionBar false) are dropped here; Minecraft's server player sends both
     * kinds.
     */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar)
            this.actionBar = message;
    }
}
