// Stand-in for Create's tags: the tracks tag, held by the blocks of track items.
package com.simibubi.create;

import com.simibubi.create.content.trains.track.ITrackBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public final class AllTags {

    private AllTags() {}

    public enum AllBlockTags {
        TRACKS;

        public boolean matches(ItemStack stack) {
            // This checks the block type, while Create checks tag membership.
            return stack.m_41720_() instanceof BlockItem item && item.getBlock() instanceof ITrackBlock;
        }
    }
}
