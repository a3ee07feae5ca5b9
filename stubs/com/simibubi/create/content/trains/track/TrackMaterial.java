// Stand-in for Create's track materials.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.AllBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public enum TrackMaterial {
    ANDESITE;

    public static TrackMaterial fromItem(Item item) {
        return item instanceof BlockItem b && b.getBlock() instanceof TrackBlock track ? track.getMaterial() : ANDESITE;
    }

    public TrackBlock getBlock() {
        return (TrackBlock) AllBlocks.TRACK.block();
    }
}
