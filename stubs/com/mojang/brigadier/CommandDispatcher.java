// Stand-in for the command library: runs a registered command when its requires test passes.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.name, command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // The whole input must equal a name; Brigadier parses arguments and subcommands.
        LiteralArgumentBuilder<S> command = commands.get(input);
        if (command == null || !command.requirement.test(source)) throw new CommandSyntaxException("Unknown command: " + input);
        return command.command.run(new CommandContext<>(source));
    }
}
