/*
 * Listens for GatherDataEvent on the mod bus and builds each data provider. The providers are
 * created only for their side effects: the advancement and block-state constructors add themselves
 * to the generator, using the flag they are passed.
 */
package ru.dordalia.thedawnera.datagen;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataEventListener {

    @SubscribeEvent
    public static void onGenerateData(GatherDataEvent e) {
        DataGenerator dataGenerator = e.getGenerator();
        ExistingFileHelper fileHelper = e.getExistingFileHelper();
        // includeClient gates the asset providers (sounds, lang, block states, item models);
        // includeServer gates recipes, loot tables and advancements.
        new TDESoundProvider(e.includeClient(), dataGenerator, fileHelper);
        new TDELangProvider(e.includeClient(), dataGenerator);
        new TDERecipeProvider(e.includeServer(), dataGenerator);
        new TDEBlockStateProvider(e.includeClient(), dataGenerator, fileHelper);
        new TDEItemModelProvider(e.includeClient(), dataGenerator, fileHelper);
        new TDELootTableProvider(e.includeServer(), dataGenerator);
        new TDEAdvancementProvider(e.includeServer(), e.getGenerator(), e.getLookupProvider(), e.getExistingFileHelper());
    }
}
