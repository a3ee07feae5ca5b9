// Stand-in for Minecraft's NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {

    public double getDouble(int index) {
        // A negative index throws here, while Minecraft returns 0.
        return index < size() && get(index) instanceof DoubleTag d ? d.value() : 0;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
