// Stand-in for Mojang brigadier's com.mojang.brigadier.context.ParsedArgument: a parsed argument value and where it was read.
package com.mojang.brigadier.context;

public class ParsedArgument<S, T> {
    private final int start;
    private final int end;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.start = start;
        this.end = end;
        this.result = result;
    }

    public int getStart() { return start; }

    public int getEnd() { return end; }

    public T getResult() { return result; }
}
