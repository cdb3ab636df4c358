/*
 * Checks the condition language of MobCondition and the comma-separated action strings of
 * MobAction against a freshly spawned wild adult Diabloceratops, each test in its own TestGame.
 * Conditions are wrapped under a throwaway key so they go through the same parsePredicate call
 * that reads config objects. Actions are parsed first and then run on the mob, sometimes with a
 * target. Both tests pin which bad inputs fail at parse time and which fail only when the
 * predicate is tested or the action is run.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Predicate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobAction;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDiabloceratops;

/** The JSON condition and action language the mob AI, schedules and diets are written in. */
public class MobConditionRulesTest {

    /**
     * Parses the text as one JSON object; Gson's getAsJsonObject throws if the top-level value is
     * not an object, so every literal passed here must be one.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Wraps a raw JSON value under the key "C", so the value must already be valid JSON; that is
     * why condition strings carry escaped quotes.
     */
    private static Predicate<Entity> condition(String value) {
        return MobCondition.parsePredicate(Entity.class, json("{\"C\":" + value + "}"), "C");
    }

    @Test
    void conditionsJoinLeftToRightArraysAreAndArgumentsAreRead() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 4, 4); // wild, adult
        assertTrue(condition("\"dawnera:is_alive && dawnera:is_grown_up\"").test(mob));
        assertFalse(condition("\"dawnera:is_alive && dawnera:is_tamed\"").test(mob));
        // Trace: is_baby is false for this adult and is_alive is true, so false || true passes.
        assertTrue(condition("\"dawnera:is_baby || dawnera:is_alive\"").test(mob));
        // No precedence: (alive || baby) && tamed, not alive || (baby && tamed).
        assertFalse(condition("\"dawnera:is_alive || dawnera:is_baby && dawnera:is_tamed\"").test(mob));
        // The array's elements must all hold. Here is_alive passes but is_tamed fails, so the
        // array fails; the next line swaps in is_not_tamed and passes.
        assertFalse(condition("[\"dawnera:is_alive\", \"dawnera:is_tamed\"]").test(mob));
        assertTrue(condition("[\"dawnera:is_alive\", \"dawnera:is_not_tamed\"]").test(mob));
        assertTrue(condition("[]").test(mob), "an empty array passes");
        assertTrue(MobCondition.parsePredicate(Entity.class, json("{}"), "C").test(mob), "a missing key passes");

        Predicate<Entity> holdsWheat = condition("\"dawnera:has_item,mainhand,minecraft:wheat\"");
        assertFalse(holdsWheat.test(mob));
        // The predicate was built before this stack went into the main hand and passes only
        // afterwards, so has_item reads the hand when tested, not when parsed.
        mob.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42405_));
        assertTrue(holdsWheat.test(mob));

        // An unknown condition id fails during parsing with IllegalStateException, while a
        // non-string array element fails with JsonParseException instead.
        assertThrows(IllegalStateException.class, () -> condition("\"dawnera:no_such_condition\""));
        assertThrows(JsonParseException.class, () -> condition("[5]"));
        Predicate<Entity> noArgs = condition("\"dawnera:has_item\"");
        assertThrows(RuntimeException.class, () -> noArgs.test(mob), "missing arguments fail when tested");
    }

    @Test
    void actionsParseTheirArgumentsAndActOnTheMob() {
        TestGame game = new TestGame();
        EntityDiabloceratops mob = game.spawn(TDEEntities.DIABLOCERATOPS.get(), 4, 4);
        // The arguments after the id are comma-separated: first the controller field name, then
        // the name of the action to start on it.
        MobAction.parse("dawnera:play_action,ActionController,scream").run(mob);
        assertSame(mob.actionScream, mob.actionController.getCurrentAction());
        MobAction.parse("dawnera:stop_action,ActionController").run(mob);
        assertTrue(mob.actionController.isNoAction());

        // One parsed action is reused. Running it with a target sets the mob's last attack target;
        // running it with no target throws.
        MobAction focus = MobAction.parse("dawnera:focus_on_target");
        focus.run(mob, game.player);
        assertSame(game.player, mob.getLastAttackTarget());
        assertThrows(RuntimeException.class, () -> focus.run(mob), "focus_on_target needs the target");
        assertThrows(RuntimeException.class, () -> MobAction.parse("dawnera:play_action,ActionController").run(mob));

        // The list form accepts either an array or a single string under the key, and a missing
        // key gives an empty list.
        assertEquals(1, MobAction.parseListFromJson(json("{\"A\":\"dawnera:stop_navigation\"}"), "A").size(), "a single string is a list of one");
        assertTrue(MobAction.parseListFromJson(json("{}"), "A").isEmpty());
        assertThrows(IllegalStateException.class, () -> MobAction.parse("dawnera:dance"));
        assertThrows(JsonParseException.class, () -> MobAction.parseListFromJson(json("{\"A\":[{}]}"), "A"));
    }
}
