// Stand-in for Forge's player interaction events.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {

    public static class RightClickBlock extends PlayerInteractEvent {

        private final Player player;
        private final InteractionHand hand;
        private final BlockHitResult hit;

        public RightClickBlock(Player player, InteractionHand hand, BlockHitResult hit) {
            this.player = player;
            this.hand = hand;
            this.hit = hit;
        }

        public Player getEntity() {
            return player;
        }

        public Level getLevel() {
            return player.m_9236_();
        }

        public InteractionHand getHand() {
            return hand;
        }

        public ItemStack getItemStack() {
            return player.m_21120_(hand);
        }

        public BlockHitResult getHitVec() {
            return hit;
        }

        public BlockPos getPos() {
            return hit.m_82425_();
        }

        public Direction getFace() {
            return hit.m_82434_();
        }
    }
}
