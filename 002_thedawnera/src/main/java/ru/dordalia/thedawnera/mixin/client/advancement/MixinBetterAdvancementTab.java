/*
 * After BetterAdvancements draws a tab's icon, this mixin computes where that icon sits and posts
 * an AdvancementRenderEvent.PageIcon on the Forge bus with the tab's advancement and that
 * position. Listeners can then draw over the icon. The offset added to the tab's base position
 * depends on which side of the window the tab is on, and the BetterAdvancements side is first
 * mapped to the vanilla AdvancementTabType. remap is false because the target class belongs to
 * BetterAdvancements and its names are not remapped.
 */
package ru.dordalia.thedawnera.mixin.client.advancement;

import betteradvancements.gui.BetterAdvancementTab;
import betteradvancements.gui.BetterAdvancementTabType;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementTabType;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.dordalia.thedawnera.client.event.AdvancementRenderEvent;

@Mixin(value = BetterAdvancementTab.class, remap = false)
public abstract class MixinBetterAdvancementTab {

    @Shadow @Final private int index;

    @Shadow @Final private BetterAdvancementTabType type;

    @Shadow @Final private Advancement advancement;

    @Inject(method = "drawIcon",
            at = @At(
                value = "INVOKE",
                target = "Lbetteradvancements/gui/BetterAdvancementTabType;drawIcon(Lnet/minecraft/client/gui/GuiGraphics;IIIIILnet/minecraft/world/item/ItemStack;)V",
                shift = At.Shift.AFTER
            )
    )
    public void onDrawIcon(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, CallbackInfo ci){
        // The base position is the tab origin plus the tab type's offset for this index. On an
        // ABOVE tab a base of (100, 50) becomes (106, 59) after the switch below.
        int x = x1 + type.getX(index, x2, y2);
        int y = y1 + type.getY(index, x2, y2);

        // An unmapped tab type makes convertTabType throw, which stops the draw before any event
        // is posted.
        switch (convertTabType(type)){
            case ABOVE:
                x += 6;
                y += 9;
                break;
            case BELOW:
                x += 6;
                y += 6;
                break;
            case LEFT:
                x += 10;
                y += 5;
                break;
            case RIGHT:
                x += 6;
                y += 5;
                break;
        }
        MinecraftForge.EVENT_BUS.post(new AdvancementRenderEvent.PageIcon(guiGraphics, advancement, x, y));
    }

    /**
     * Each of the four handled sides maps to the vanilla constant of the same name. Any other
     * value throws, so a new BetterAdvancements side must be added here before it can render.
     */
    private AdvancementTabType convertTabType(BetterAdvancementTabType type){
        if(type == BetterAdvancementTabType.ABOVE) {
            return AdvancementTabType.ABOVE;
        }else if(type == BetterAdvancementTabType.BELOW){
            return AdvancementTabType.BELOW;
        }else if(type == BetterAdvancementTabType.LEFT){
            return AdvancementTabType.LEFT;
        }else if(type == BetterAdvancementTabType.RIGHT){
            return AdvancementTabType.RIGHT;
        }else{
            throw new RuntimeException("Not implemented");
        }
    }

}
