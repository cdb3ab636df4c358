/*
 * Registers one creative tab in the dawnera namespace, titled by the translation key
 * tab.dawnera.the_dawn_era. Its contents come from a generator lambda that lists blocks, items and
 * prepared stacks. Entries appear in the order of the output calls, grouped as dirt, eggs, roe,
 * tools, saddles, armor, parts, variant eggs, food, enchanted books and spawn eggs. Each registry
 * lookup through get() sits inside a lambda, so none runs when the class loads; the enchantedBook
 * helper builds the book stacks.
 */
package ru.dordalia.thedawnera.common.misc;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.enchantment.TDEEnchantments;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.utils.TDEItemUtils;

public class TDECreativeTabs {

    /**
     * The tab itself is created by the supplier given to register, not at class load.
     */
    public static DeferredRegister<CreativeModeTab> CREATIVE_MOD_TABS = DeferredRegister.create(Registries.f_279569_, "dawnera");

    /**
     * The tab id is dawnera:the_dawn_era, and the builder ends with m_257652_ inside that
     * supplier.
     */
    public static RegistryObject<CreativeModeTab> THE_DAWN_ERA = CREATIVE_MOD_TABS.register("the_dawn_era",
            ()-> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("tab.dawnera.the_dawn_era"))
                    .m_257501_((features, output) -> {
                        // Registered blocks and items go through m_246326_ and are resolved with
                        // get() each time the generator runs; stacks carrying extra data use
                        // m_246342_ instead.
                        output.m_246326_(TDEBlocks.WORM_DIRT.get());
                        //block/eggs
                        output.m_246326_(TDEBlocks.SEAGRASS_EGGS.get());
                        // Egg blocks follow the seagrass eggs in a fixed order, and nothing
                        // iterates a registry, so a new species needs its own line here.
                        output.m_246326_(TDEBlocks.DODO_EGG.get());
                        output.m_246326_(TDEBlocks.PSITTACOSAURUS_EGG.get());
                        output.m_246326_(TDEBlocks.DIMORPHODON_EGG.get());
                        output.m_246326_(TDEBlocks.DEINONYCHUS_EGG.get());
                        output.m_246326_(TDEBlocks.CERATOSAURUS_EGG.get());
                        output.m_246326_(TDEBlocks.STRUTHIOMIMUS_EGG.get());
                        output.m_246326_(TDEBlocks.DIABLOCERATOPS_EGG.get());
                        output.m_246326_(TDEBlocks.TRICERATOPS_EGG.get());
                        output.m_246326_(TDEBlocks.TYRANNOSAURUS_EGG.get());
                        output.m_246326_(TDEBlocks.DUNKLEOSTEUS_EGG.get());
                        //block/roe
                        output.m_246326_(TDEBlocks.STURGEON_ROE.get());
                        // Roe blocks for the aquatic species come next, four in all.
                        output.m_246326_(TDEBlocks.ALLIGATOR_GAR_ROE.get());
                        output.m_246326_(TDEBlocks.SABERTOOTH_SALMON_ROE.get());
                        output.m_246326_(TDEBlocks.DIPLOCAULUS_ROE.get());
                        //item/interactive
                        output.m_246326_(TDEItems.INSPECTING_SPYGLASS.get());
                        // The tools and the bucket follow the spyglass in this order.
                        output.m_246326_(TDEItems.BONE_WHISTLE.get());
                        output.m_246326_(TDEItems.DIPLORANG.get());
                        output.m_246326_(TDEItems.DIPLOCAULUS_BUCKET.get());
                        //item/dinosaur/saddle
                        output.m_246326_(TDEItems.DIABLOCERATOPS_SADDLE.get());
                        output.m_246326_(TDEItems.CERATOSAURUS_SADDLE.get());
                        output.m_246326_(TDEItems.TYRANNOSAURUS_SADDLE.get());
                        output.m_246326_(TDEItems.TRICERATOPS_SADDLE.get());
                        //item/dinosaur/armor
                        output.m_246326_(TDEItems.DIABLOCERATOPS_ARMOR.get());
                        output.m_246326_(TDEItems.CERATOSAURUS_ARMOR.get());
                        output.m_246326_(TDEItems.TYRANNOSAURUS_ARMOR.get());
                        output.m_246326_(TDEItems.TRICERATOPS_ARMOR.get());
                        //item/dinosaur/parts
                        output.m_246326_(TDEItems.TRICERATOPS_HORN.get());
                        //item/dinosaur/gen_eggs
                        output.m_246342_(TDEItemUtils.itemWithVariation(Items.f_42402_,new ResourceLocation("dawnera","struthiomimus")));
                        output.m_246342_(TDEItemUtils.itemWithVariation(Items.f_42402_,new ResourceLocation("dawnera","dodo")));
                        //food
                        output.m_246326_(TDEItems.WORM.get());
                        //food/meat
                        output.m_246326_(TDEItems.STRUTHIOMIMUS_MEAT.get());
                        // Each raw item is followed by its cooked form, so the pairs sit side by
                        // side in the tab.
                        output.m_246326_(TDEItems.COOKED_STRUTHIOMIMUS_MEAT.get());
                        //food/meat
                        output.m_246326_(TDEItems.RAW_DODO.get());
                        output.m_246326_(TDEItems.COOKED_DODO.get());
                        //food/fish
                        output.m_246326_(TDEItems.RAW_COELACANTH.get());
                        // The coelacanth pair opens the fish group.
                        output.m_246326_(TDEItems.COOKED_COELACANTH.get());
                        output.m_246326_(TDEItems.RAW_SABERTOOTH_SALMON.get());
                        output.m_246326_(TDEItems.COOKED_SABERTOOTH_SALMON.get());
                        // The roe bowl and the soup follow the salmon pair, and the caviar dishes
                        // follow the sturgeon pair.
                        output.m_246326_(TDEItems.BOWL_OF_SABERTOOTH_SALMON_ROE.get());
                        output.m_246326_(TDEItems.BOWL_OF_SABERTOOTH_SALMON_SOUP.get());
                        output.m_246326_(TDEItems.RAW_ALLIGATOR_GAR.get());
                        output.m_246326_(TDEItems.COOKED_ALLIGATOR_GAR.get());
                        output.m_246326_(TDEItems.RAW_STURGEON.get());
                        output.m_246326_(TDEItems.COOKED_STURGEON.get());
                        output.m_246326_(TDEItems.BOWL_OF_CAVIAR.get());
                        output.m_246326_(TDEItems.CAVIAR_SANDWICH.get());
                        // The psittacosaurus meat pair and the psittaco item close the food
                        // section.
                        output.m_246326_(TDEItems.PSITTACOSAURUS_MEAT.get());
                        output.m_246326_(TDEItems.COOKED_PSITTACOSAURUS_MEAT.get());
                        output.m_246326_(TDEItems.PSITTACO.get());
                        //element/enchant
                        output.m_246342_(enchantedBook(TDEEnchantments.AIR_CUTTER));
                        output.m_246342_(enchantedBook(TDEEnchantments.PENETRATION));
                        output.m_246342_(enchantedBook(TDEEnchantments.DEVOTED));
                        //spawn eggs
                        output.m_246326_(TDEItems.DIABLOCERATOPS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.STRUTHIOMIMUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.CERATOSAURUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.DUNKLEOSTEUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.DIMORPHODON_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.TYRANNOSAURUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.PSITTACOSAURUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.TRICERATOPS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.STURGEON_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.ALLIGATOR_GAR_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.SABERTOOTH_SALMON_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.COELACANTH_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.MIXOSAURUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.WORM_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.POND_SNAIL_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.DODO_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.DEINONYCHUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.DIPLOCAULUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.SACHICASAURUS_SPAWN_EGG.get());
                        output.m_246326_(TDEItems.AEGIROCASSIS_SPAWN_EGG.get());
                    }).m_257652_());

    /**
     * Builds an enchanted book that holds one EnchantmentInstance; the supplier is read twice,
     * once for the enchantment and once for its level.
     */
    private static ItemStack enchantedBook(Supplier<Enchantment> enchantmentSupplier) {
        // The level is the enchantment's own m_6586_() value, so the book follows whatever that
        // method returns.
        return EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantmentSupplier.get(), enchantmentSupplier.get().m_6586_()));
    }

}
