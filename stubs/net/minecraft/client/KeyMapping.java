// Stand-in for Minecraft's key mapping: counts presses until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {

    public final int key;
    public boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        // Name, type and category are dropped here, while Minecraft keeps them.
        this.key = key;
    }

    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }

    public boolean m_90857_() {
        return down;
    }

    /** The bound key's name (letter keys are their own key code). */
    public Component m_90863_() {
        return Component.m_237113_(String.valueOf((char) key));
    }
}
