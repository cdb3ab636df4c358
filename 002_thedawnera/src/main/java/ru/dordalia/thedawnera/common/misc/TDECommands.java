/*
 * Registers the /dawnera command on the Forge event bus. Its one variant, reload_properties,
 * reloads each entry in TDEMobProperties.REGISTRY from its config and reports the outcome to the
 * command source in chat. CommandBuilder builds the command, which is gated by a permission
 * predicate before it is added to the dispatcher.
 */
package ru.dordalia.thedawnera.common.misc;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.astemir.astemirlib.common.command.build.CommandBuilder;
import ru.astemir.astemirlib.common.command.build.CommandPart;
import ru.astemir.astemirlib.common.command.build.CommandVariant;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.TDEMobProperties;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TDECommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent e) {
        commandDawnera(e.getDispatcher());
    }

    private static void commandDawnera(CommandDispatcher<CommandSourceStack> dispatcher){
            CommandBuilder builder = new CommandBuilder("dawnera");
            builder.variants(
                    new CommandVariant(CommandPart.create("reload_properties"))
                            .execute((context)->{
                                try {
                                    // Entries reload in registry order, and one that throws stops
                                    // the loop, so entries before it keep the new values and later
                                    // ones keep the old.
                                    for (TDEMobProperties.RegisteredProperties registeredProperties : TDEMobProperties.REGISTRY){
                                        registeredProperties.get().loadFromConfig(registeredProperties.getModClass());
                                    }
                                    context.getSource().m_243053_(Component.m_237113_("All mob properties are reloaded.\nIt's not recommended to use this command\nSo would be better to restart game\nto apply changes in the safe way.").m_130940_(ChatFormatting.YELLOW));
                                }catch (Exception e){
                                    // Any exception becomes a red ERROR line carrying its message,
                                    // and the command returns 1 either way.
                                    context.getSource().m_243053_(Component.m_237113_("ERROR: ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_(e.getMessage()).m_130940_(ChatFormatting.RED)));
                                }
                                return 1;
                            })
            );
            // The predicate calls m_6761_(2) on each source, and only sources that pass it can run
            // the variant.
            dispatcher.register(builder.permission(stack -> stack.m_6761_(2)).build());
    }
}
