/*
 * Pins the MobOrder id table and its use in mob saving. Every order of every kind gets a unique
 * integer id counting up from 0, and MobOrder.fromId maps each id back to the same instance. A
 * Dodo's four order settings are written to its saved tag by id and restored on load. Each test
 * starts a TestGame first, so the mod has booted before any id is read.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;

/** Order ids: one id space shared by every kind, fixed by MobOrder.init, and what saving and loading a mob does with them. */
class MobOrderRulesTest {

    @Test
    void idsByKind() {
        // Only the boot side effect is needed here; the instance itself is dropped.
        new TestGame();
        // Each order's position in this list is its expected id: AGGRESSIVE is 0, GATHERING is 12,
        // and the kinds follow in this order.
        List<MobOrder> byId = List.of(MobOrder.Behaviour.AGGRESSIVE, MobOrder.Behaviour.PASSIVE, MobOrder.Behaviour.IGNORE,
                MobOrder.Eating.ALLOW_EAT, MobOrder.Eating.DENY_EAT, MobOrder.Accessibility.PRIVATE, MobOrder.Accessibility.PUBLIC,
                MobOrder.PlayerClick.INVENTORY, MobOrder.Movement.WAIT, MobOrder.Movement.FOLLOW, MobOrder.Movement.WANDER,
                MobOrder.Specific.NO_ORDER, MobOrder.Specific.GATHERING);
        for (int id = 0; id < byId.size(); id++) {
            assertEquals(id, byId.get(id).getId());
            assertSame(byId.get(id), MobOrder.fromId(id));
        }
        // Id 7 is PlayerClick.INVENTORY in the list above, the one order checked here as an
        // action.
        assertTrue(MobOrder.fromId(7).isAction());
        assertThrows(IllegalStateException.class, () -> MobOrder.fromId(999));
    }

    @Test
    void ordersSavedAndLoadedById() {
        TestGame game = new TestGame();
        EntityDodo dodo = game.spawn(TDEEntities.DODO.get(), 5, 5);
        dodo.setMovementOrderType(MobOrder.Movement.WAIT);
        dodo.setFoodOrderType(MobOrder.Eating.DENY_EAT);
        dodo.setAccessibility(MobOrder.Accessibility.PUBLIC);
        dodo.setBehaviourType(MobOrder.Behaviour.PASSIVE);
        // The saved tag is fed straight into a fresh Dodo below, so the round trip carries the
        // orders only as ids.
        CompoundTag tag = dodo.m_20240_(new CompoundTag());
        assertEquals(MobOrder.Movement.WAIT.getId(), tag.m_128451_("MovementOrder"));

        EntityDodo loaded = TDEEntities.DODO.get().m_20615_(game.level);
        loaded.m_20258_(tag);
        assertSame(MobOrder.Movement.WAIT, loaded.getMovementOrderType());
        assertSame(MobOrder.Eating.DENY_EAT, loaded.getFoodOrderType());
        assertSame(MobOrder.Accessibility.PUBLIC, loaded.getAccessibility());
        assertSame(MobOrder.Behaviour.PASSIVE, loaded.getBehaviourType());

        // An id of another kind under a key is ignored; an unknown id fails the load.
        CompoundTag wrongKind = new CompoundTag();
        // IGNORE's id, 2, is a Behaviour id, not a Movement one. So the loaded Dodo keeps the
        // FOLLOW movement order that a fresh Dodo has here.
        wrongKind.m_128405_("MovementOrder", MobOrder.Behaviour.IGNORE.getId());
        EntityDodo other = TDEEntities.DODO.get().m_20615_(game.level);
        other.m_20258_(wrongKind);
        assertSame(MobOrder.Movement.FOLLOW, other.getMovementOrderType());
        CompoundTag unknown = new CompoundTag();
        unknown.m_128405_("FoodOrder", 999);
        assertThrows(RuntimeException.class, () -> TDEEntities.DODO.get().m_20615_(game.level).m_20258_(unknown));
    }
}
