// Stand-in of the host for CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds literal commands without arguments, as the mod registers them. */
public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> nodes = new LinkedHashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        nodes.put(node.getLiteral(), node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralCommandNode<S> node = nodes.get(input.trim());
        // A node whose requirement fails is invisible to the source, so it reads as unknown.
        if (node == null || !node.canUse(source) || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
