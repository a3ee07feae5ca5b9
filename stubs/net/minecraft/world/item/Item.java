// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import net.minecraft.world.item.context.UseOnContext;

/**
 * useOn returns nothing here; Minecraft's returns an InteractionResult, PASS by default.
 */
public class Item {

    /** A right-click on a block with this item, after Forge's event; most items do nothing. */
    public void useOn(UseOnContext context) {
    }
}
