/*
 * Generates the mod's advancement tree during data generation. The constructor gives
 * ForgeAdvancementProvider a single generator lambda. The lambda builds advancements parent-first,
 * so each child gets the Advancement object its parent returned. createRoot and both
 * createAdvancement overloads follow one pattern: add a criterion, add an experience reward (not
 * for the root), set a display whose translation keys come from the id's path, then save through
 * the writer and file helper. The small trigger helpers build criteria for kills, crafting and
 * item use.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.PlayerPredicate;
import net.minecraft.advancements.critereon.RecipeCraftedTrigger;
import net.minecraft.advancements.critereon.UsingItemTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

import ru.dordalia.thedawnera.common.advancement.CriteriaTriggerEatMelon;
import ru.dordalia.thedawnera.common.advancement.CriteriaTriggerJoinGame;
import ru.dordalia.thedawnera.common.advancement.CriteriaTriggerMeetMob;
import ru.dordalia.thedawnera.common.advancement.CriteriaTriggerNameMob;
import ru.dordalia.thedawnera.common.advancement.TDEAdvancements;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDETags;

public class TDEAdvancementProvider extends ForgeAdvancementProvider {

    public TDEAdvancementProvider(boolean run, DataGenerator dataGenerator, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper fileHelper) {
        // Order inside the lambda matters. Each parent must be saved and held in a variable before
        // its children are built, because children take the parent object, not its id.
        super(dataGenerator.getPackOutput(), registries, fileHelper, List.of((regs, writer, fileHelper_) -> {
                    // The root comes from createRoot. It is the only entry with a background
                    // texture and the only one with no experience reward; it is unlocked by
                    // joining the game.
                    Advancement theDawnEra = createRoot(writer, fileHelper, TDEAdvancements.THE_DAWN_ERA, "join_game", CriteriaTriggerJoinGame.instance(), true, true, false);
                    // The last argument is the experience reward, for example 20 here and 100 for
                    // the tyrannosaurus kill below.
                    Advancement livingFossil = createAdvancement(writer, fileHelper, theDawnEra, TDEAdvancements.LIVING_FOSSIL, "meet_living_fossil", CriteriaTriggerMeetMob.instance(TDETags.Entities.LIVING_FOSSIL), FrameType.TASK, true, true, false, 20);
                    // Completed by naming a Deinonychus with either of the two listed strings.
                    // This call uses the overload that takes an Item icon.
                    createAdvancement(writer, fileHelper, livingFossil, TDEAdvancements.WHY_YOU_CALL_ME_THIS_WAY, "name_mob", CriteriaTriggerNameMob.instance(TDEEntities.DEINONYCHUS, List.of("Die-non-ih-kuss", "\u0414\u0430\u043d\u0443\u043d\u0430\u0445")), FrameType.TASK, Items.f_42656_, true, true, false, 10);
                    Advancement naivetyItself = createAdvancement(writer, fileHelper, livingFossil, TDEAdvancements.NAIVETY_ITSELF, "meet_dodo", CriteriaTriggerMeetMob.instance(TDEEntities.DODO), FrameType.TASK, true, true, false, 10);
                    createAdvancement(writer, fileHelper, naivetyItself, TDEAdvancements.THE_LAST_MELON, "eat_melon", CriteriaTriggerEatMelon.instance(), FrameType.TASK, Blocks.f_50186_.m_5456_(), true, true, false, 10);
                    // Uses the vanilla inventory-change trigger, so having any item tagged
                    // PREHISTORIC_EGG completes it. The icon is an item taken from the triceratops
                    // egg block.
                    createAdvancement(writer, fileHelper, livingFossil, TDEAdvancements.LIFE_FINDS_A_WAY, "get_a_dino_egg", InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_204145_(TDETags.Items.PREHISTORIC_EGG).m_45077_()), FrameType.GOAL, TDEBlocks.TRICERATOPS_EGG.get().m_5456_(), true, true, false, 20);
                    Advancement longLiveTheKing = createAdvancement(writer, fileHelper, theDawnEra, TDEAdvancements.LONG_LIVE_THE_KING, "meet_trex", CriteriaTriggerMeetMob.instance(TDEEntities.TYRANNOSAURUS), FrameType.TASK, true, true, false, 50);
                    // killedEntity matches only the TYRANNOSAURUS type. This is the one
                    // CHALLENGE-framed entry and has the largest reward.
                    createAdvancement(writer, fileHelper, longLiveTheKing, TDEAdvancements.NO_KING_RULES_FOREVER, "kill_trex", killedEntity(TDEEntities.TYRANNOSAURUS), FrameType.CHALLENGE, true, true, false, 100);
                    // lookAtThroughItem is given the same item that serves as the icon. The child
                    // below reuses it with the tyrannosaurus.
                    Advancement russianBirdwatching = createAdvancement(writer, fileHelper, theDawnEra, TDEAdvancements.RUSSIAN_BIRDWATCHING, "spyglass_at_psittacosaurus", lookAtThroughItem(TDEEntities.PSITTACOSAURUS.get(), Items.f_151059_), FrameType.TASK, Items.f_151059_, true, true, false, 30);
                    createAdvancement(writer, fileHelper, russianBirdwatching, TDEAdvancements.DONT_MOVE, "spyglass_at_trex", lookAtThroughItem(TDEEntities.TYRANNOSAURUS.get(), Items.f_151059_), FrameType.TASK, Items.f_151059_, true, true, false, 50);
                    // The recipe id must exactly match the crafted recipe; if that recipe is
                    // renamed, this criterion stops matching.
                    createAdvancement(writer, fileHelper, theDawnEra, TDEAdvancements.PSITACO_BELL, "craft_psittaco", craftItem(new ResourceLocation("dawnera:psittaco")), FrameType.TASK, TDEItems.PSITTACO.get(), true, true, false, 30);

                }));
        // With run false the provider is still built but is not added as a running provider.
        dataGenerator.addProvider(run, this);
    }

    /**
     * This overload takes an Item icon. A null parent leaves the advancement without a parent.
     * Title and description are translation keys built from the id's path: a path abc gives
     * advancements.dawnera.abc.title and advancements.dawnera.abc.description. The background
     * stays null because only the root sets one.
     */
    private static Advancement createAdvancement(Consumer<Advancement> writer, ExistingFileHelper fileHelper, Advancement parrent, ResourceLocation name, String criteriaName,
               CriterionTriggerInstance criteria, FrameType frameType, Item icon, boolean hasToast, boolean announce, boolean hide, int experience
    ) {
        Advancement.Builder builder = Advancement.Builder.m_138353_();
        if (parrent != null) {
            builder.m_138398_(parrent);
        }
        return builder.m_138386_(criteriaName, criteria).m_138354_(AdvancementRewards.Builder.m_10005_(experience)).m_138371_(icon,
                Component.m_237115_("advancements.dawnera." + name.m_135815_() + ".title"),
                Component.m_237115_("advancements.dawnera." + name.m_135815_() + ".description"),
                null, frameType, hasToast, announce, hide
        ).save(writer, name, fileHelper);
    }

    /**
     * Same as the overload above but with no icon argument; it passes ItemStack.f_41583_ as the
     * icon. The meet-mob entries and the tyrannosaurus kill use it.
     */
    private static Advancement createAdvancement(Consumer<Advancement> writer, ExistingFileHelper fileHelper, Advancement parrent, ResourceLocation name, String criteriaName,
                 CriterionTriggerInstance criteria, FrameType frameType, boolean hasToast, boolean announce, boolean hide, int experience
    ) {
        Advancement.Builder builder = Advancement.Builder.m_138353_();
        if (parrent != null) {
            builder.m_138398_(parrent);
        }
        return builder.m_138386_(criteriaName, criteria).m_138354_(AdvancementRewards.Builder.m_10005_(experience)).m_138362_(ItemStack.f_41583_,
                Component.m_237115_("advancements.dawnera." + name.m_135815_() + ".title"),
                Component.m_237115_("advancements.dawnera." + name.m_135815_() + ".description"),
                null, frameType, hasToast, announce, hide
        ).save(writer, name, fileHelper);
    }

    /**
     * Builds the tree's root: no parent, no reward builder, frame fixed to TASK, and the mod's
     * mud_paw texture as the tab background. It uses the same path-based translation keys as the
     * other builders.
     */
    private static Advancement createRoot(Consumer<Advancement> writer, ExistingFileHelper fileHelper, ResourceLocation name, String criteriaName,
        CriterionTriggerInstance criteria, boolean hasToast, boolean announce, boolean hide) {
        Advancement.Builder builder = Advancement.Builder.m_138353_();
        return builder.m_138386_(criteriaName, criteria)
                .m_138362_(ItemStack.f_41583_,
                    Component.m_237115_("advancements.dawnera." + name.m_135815_() + ".title"),
                    Component.m_237115_("advancements.dawnera." + name.m_135815_() + ".description"),
                    new ResourceLocation("dawnera", "textures/gui/advancements/backgrounds/mud_paw.png"),
                    FrameType.TASK, hasToast, announce, hide
                )
                .save(writer, name, fileHelper);
    }

    /**
     * Calls the supplier right here, so the entity type must already be registered when the
     * generator lambda runs.
     */
    private static <T extends Entity> KilledTrigger.TriggerInstance killedEntity(Supplier<EntityType<T>> entityType) {
        return KilledTrigger.TriggerInstance.m_152108_(EntityPredicate.Builder.m_36633_().m_36636_(entityType.get()).m_36662_());
    }

    /**
     * Only the recipe id is passed, so crafting that recipe in any way satisfies the criterion.
     */
    private static RecipeCraftedTrigger.TriggerInstance craftItem(ResourceLocation recipe) {
        return RecipeCraftedTrigger.TriggerInstance.m_280097_(recipe);
    }

    /**
     * Nests an entity-type predicate for entityType inside a player predicate and wraps that in
     * the player's entity predicate. It pairs this with an item predicate for item, so the
     * criterion depends on both the used item and that entity type.
     */
    private static UsingItemTrigger.TriggerInstance lookAtThroughItem(EntityType<?> entityType, Item item) {
        return UsingItemTrigger.TriggerInstance.m_163883_(
                EntityPredicate.Builder.m_36633_()
                        .m_218800_(PlayerPredicate.Builder.m_156767_()
                                .m_156771_(EntityPredicate.Builder.m_36633_().m_36636_(entityType).m_36662_())
                                .m_62313_()),
                ItemPredicate.Builder.m_45068_().m_151445_(item)
        );
    }

}
