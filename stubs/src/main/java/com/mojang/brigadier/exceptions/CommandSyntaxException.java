// Stand-in for Mojang brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a command parse or run error, with where in the input.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public static final int CONTEXT_AMOUNT = 10;
    public static BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        // The last two arguments are fixed to false, so this stub never records a stack trace.
        // Brigadier passes its ENABLE_COMMAND_STACK_TRACES flag there, which is true by default.
        super(message.getString(), null, false, false);
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? message.getString() : message.getString() + " at position " + cursor + ": " + context;
    }

    public Message getRawMessage() { return message; }

    /** Up to ten characters before the error position followed by "<--[HERE]", or null without input. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int at = Math.min(input.length(), cursor);
        return (at > CONTEXT_AMOUNT ? "..." : "") + input.substring(Math.max(0, at - CONTEXT_AMOUNT), at) + "<--[HERE]";
    }

    public CommandExceptionType getType() { return type; }

    public String getInput() { return input; }

    public int getCursor() { return cursor; }
}
