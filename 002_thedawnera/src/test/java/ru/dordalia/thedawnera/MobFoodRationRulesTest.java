/*
 * Builds MobFoodRation diets from JSON through the mod's Gson instance and checks canBeEaten both
 * for item stacks and for living prey, using a Ceratosaurus as the eater. Item and entity entries
 * match by ID or by Tag and may carry Conditions tested on the eater, so taming the mob changes
 * some answers. Entity diets also have the Cannibalism switch for the eater's own type. The second
 * test checks the ration the Ceratosaurus already has from its config alongside hand-written ones.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobFoodRation;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityCeratosaurus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.item.TDEItems;

/** Diets (JSON FoodRation): items by id or tag, prey by type or tag, conditions, Ignore and Cannibalism. */
public class MobFoodRationRulesTest {

    private static MobFoodRation ration(String json) {
        return TDEGsonUtils.GSON.fromJson(JsonParser.parseString(json), MobFoodRation.class);
    }

    @Test
    void itemsByIdOrTagWithConditions() {
        TestGame game = new TestGame();
        EntityCeratosaurus mob = game.spawn(TDEEntities.CERATOSAURUS.get(), 0, 0);
        // The meat_food tag entry has no Conditions and applies as is; the wheat entry counts only
        // while dawnera:is_tamed holds for the eater.
        MobFoodRation ration = ration("{\"Items\":[{\"Tag\":\"dawnera:meat_food\"},{\"ID\":\"minecraft:wheat\",\"Conditions\":\"dawnera:is_tamed\"}]}");
        assertTrue(ration.canBeEaten(mob, new ItemStack(TDEItems.RAW_DODO.get())), "tag entry");
        assertFalse(ration.canBeEaten(mob, new ItemStack(Items.f_42405_)), "wheat only once tamed");
        // Taming changes the answer for the same ration object, so conditions are evaluated on
        // each call, not when the ration is parsed.
        mob.setTamed(true);
        assertTrue(ration.canBeEaten(mob, new ItemStack(Items.f_42405_)));
        assertFalse(ration("{\"Entities\":[]}").canBeEaten(mob, new ItemStack(TDEItems.RAW_DODO.get())), "no Items, nothing edible");
        MobFoodRation ignored = ration("{\"Items\":[{\"ID\":\"dawnera:raw_dodo\",\"Ignore\":true},{\"Tag\":\"dawnera:meat_food\"}]}");
        // Fault left in place: an Ignore match only fails its own entry, so it never vetoes another entry.
        assertTrue(ignored.canBeEaten(mob, new ItemStack(TDEItems.RAW_DODO.get())));
    }

    @Test
    void preyByTagTypeConditionsIgnoreAndCannibalism() {
        TestGame game = new TestGame();
        EntityCeratosaurus mob = game.spawn(TDEEntities.CERATOSAURUS.get(), 0, 0);
        // kin is the same entity type as mob, which is what the Cannibalism checks below need.
        EntityCeratosaurus kin = game.spawn(TDEEntities.CERATOSAURUS.get(), 6, 0);
        EntityDodo dodo = game.spawn(TDEEntities.DODO.get(), -6, 0);
        EntityPondSnail snail = game.spawn(TDEEntities.POND_SNAIL.get(), -6, 6);
        // The ceratosaurus' own diet: small and medium animals that are not players, and players while it is wild.
        MobFoodRation own = mob.getMobRation();
        assertTrue(own.canBeEaten(mob, dodo));
        // While the mob is wild, the player is prey as well; the following lines tame the mob and
        // show that only this answer flips.
        assertTrue(own.canBeEaten(mob, game.player));
        mob.setTamed(true);
        assertFalse(own.canBeEaten(mob, game.player), "a tamed one spares players");
        assertTrue(own.canBeEaten(mob, dodo));

        MobFoodRation ignoreDodo = ration("{\"Entities\":[{\"ID\":\"dawnera:dodo\",\"Ignore\":true},{\"Tag\":\"dawnera:small_animal\"}]}");
        assertTrue(ignoreDodo.canBeEaten(mob, dodo), "Ignore does not veto the tag entry (a fault left in place)");
        assertTrue(ignoreDodo.canBeEaten(mob, snail));

        // The %s is filled with false or true, so the two rations differ only in Cannibalism while
        // both list the Ceratosaurus type itself.
        String kinDiet = "{\"Entities\":[{\"ID\":\"dawnera:ceratosaurus\"}],\"Cannibalism\":%s}";
        assertFalse(ration(kinDiet.formatted("false")).canBeEaten(mob, kin), "no cannibalism: its own kind is refused even when listed");
        assertTrue(ration(kinDiet.formatted("true")).canBeEaten(mob, kin));
        // An empty Entities list matches no prey at all.
        assertFalse(ration("{\"Entities\":[]}").canBeEaten(mob, dodo));
        // A bare id is read as {"ID": id}; an entry with neither ID nor Tag is left out.
        assertTrue(ration("{\"Entities\":[{}, \"dawnera:dodo\"]}").canBeEaten(mob, dodo));
        // Items also accepts a single bare id string in place of an array.
        assertTrue(ration("{\"Items\":\"dawnera:raw_dodo\"}").canBeEaten(mob, new ItemStack(TDEItems.RAW_DODO.get())));
    }
}
