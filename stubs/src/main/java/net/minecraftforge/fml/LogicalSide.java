// Stand-in for Forge's net.minecraftforge.fml.LogicalSide: the logical client or server of a tick or event.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
