// Stand-in for a command's source: keeps the feedback it is sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {

    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();

    public void m_81352_(Component message) {
        failures.add(message);
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // The message is always kept, while Minecraft skips success messages for silent sources.
        successes.add(message.get());
    }
}
