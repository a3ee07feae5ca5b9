// Stand-in for brigadier's dispatcher: parses a typed command word by word down the registered tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Each word goes to the first child node that parses it; a word that none parses, or an end with no command, fails. */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.getArguments()) {
                try {
                    arguments.put(child.getName(), child.parse(word));
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    // not this child: try the next
                }
            }
            if (next == null)
                throw new CommandSyntaxException("Unknown or incorrect argument at '" + word + "'");
            node = next;
        }
        if (node.getCommand() == null)
            throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
