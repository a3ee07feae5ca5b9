/*
 * Registers two command roots, cpt and createparalleltrack, each with the same debug subtree. That
 * subtree takes either a Brigadier boolean or a single word. Both branches end in applyDebugMode,
 * which updates Config through its setter and reports success with result 1. An unrecognised word
 * gets an error message and result 0.
 */
package DaldeNor.Mods.create_parallel_tracks;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class DebugCommands {

    private DebugCommands() {}

    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("cpt")
                .then(Commands.m_82127_("debug")
                        .then(Commands.m_82129_("enabled_bool", BoolArgumentType.bool())
                                .executes(DebugCommands::setDebugModeBool))
                        .then(Commands.m_82129_("enabled_text", StringArgumentType.word())
                                .executes(DebugCommands::setDebugModeString))));

        event.getDispatcher().register(Commands.m_82127_("createparalleltrack")
                .then(Commands.m_82127_("debug")
                        .then(Commands.m_82129_("enabled_bool", BoolArgumentType.bool())
                                .executes(DebugCommands::setDebugModeBool))
                        .then(Commands.m_82129_("enabled_text", StringArgumentType.word())
                                .executes(DebugCommands::setDebugModeString))));
    }

    private static int setDebugModeBool(CommandContext<CommandSourceStack> context) {
        boolean enabled = BoolArgumentType.getBool(context, "enabled_bool");
        return applyDebugMode(context, enabled);
    }

    /**
     * Accepts the word forms that the boolean branch does not, such as on/off and 1/0. Anything
     * unrecognised sends an error to the source and returns 0, the failure result, without
     * touching the config.
     */
    private static int setDebugModeString(CommandContext<CommandSourceStack> context) {
        String value = StringArgumentType.getString(context, "enabled_text");
        Boolean parsed = parseBooleanAlias(value);
        if (parsed == null) {
            context.getSource().m_81352_(Component.m_237113_("Use true/false, on/off, 1/0"));
            return 0;
        }
        return applyDebugMode(context, parsed);
    }

    /**
     * Config.setDebugMode updates both the stored spec value and the static field, so debug
     * logging changes at once. The message is built lazily by a supplier, and the result 1 marks
     * success.
     */
    private static int applyDebugMode(CommandContext<CommandSourceStack> context, boolean enabled) {
        Config.setDebugMode(enabled);
        context.getSource().m_288197_(() -> Component.m_237113_("Create: Parallel Tracks debug set to " + enabled), true);
        return 1;
    }

    /**
     * Lower-cases the word first, so matching ignores case. For example, "ON" gives true, "No"
     * gives false and "maybe" gives null. The boxed Boolean lets null signal an unrecognised word.
     */
    private static Boolean parseBooleanAlias(String value) {
        if (value == null) return null;
        return switch (value.toLowerCase()) {
            case "true", "on", "1", "yes" -> true;
            case "false", "off", "0", "no" -> false;
            default -> null;
        };
    }
}
