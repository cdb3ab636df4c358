// Stand-in for Forge's net.minecraftforge.common.ToolActions: the tool actions the game knows.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction HOE_TILL = ToolAction.get("till");
}
