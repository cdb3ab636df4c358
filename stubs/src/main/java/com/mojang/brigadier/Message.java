// Stand-in for Mojang brigadier's com.mojang.brigadier.Message: a text message of a command result or error.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
