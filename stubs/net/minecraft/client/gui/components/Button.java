// Stand-in for Minecraft's button (with AbstractWidget's message): a label and an action; nothing is drawn.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {

    private final OnPress onPress;
    private Component message;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.m_93750_(this);
    }

    public Component getMessage() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {

        private final Component message;
        private final OnPress onPress;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** Where the button is drawn: the stand-in draws nothing. */
        public Builder m_252987_(int x, int y, int width, int height) {
            // The four arguments are dropped here, while Minecraft's builder keeps them as the
            // built button's position and size.
            return this;
        }

        public Button m_253136_() {
            return new Button(message, onPress);
        }
    }
}
