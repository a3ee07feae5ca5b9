// Stand-in for Create's block registry: the andesite track and the metal girder, each with its item.
package com.simibubi.create;

import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackBlockItem;
import com.simibubi.create.content.trains.track.TrackMaterial;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class AllBlocks {

    public static final BlockEntry TRACK = new BlockEntry(new TrackBlock(TrackMaterial.ANDESITE));
    public static final BlockEntry METAL_GIRDER = new BlockEntry(new Block());

    private AllBlocks() {}

    /** A registered block and its item. */
    public record BlockEntry(Block block, Item item) {

        BlockEntry(Block block) {
            this(block, block instanceof TrackBlock ? new TrackBlockItem(block) : new BlockItem(block));
        }

        public boolean isIn(ItemStack stack) {
            return stack.m_41720_() == item;
        }

        public ItemStack asStack() {
            return new ItemStack(item);
        }
    }
}
