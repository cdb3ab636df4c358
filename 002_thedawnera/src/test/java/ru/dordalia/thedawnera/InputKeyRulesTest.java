package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import ru.dordalia.thedawnera.common.entity.behaviour.input.InputActionType;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputMap;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputType;

/** Rider key actions (JSON InputControls): how presses and releases become active keys, and cooldowns. */
public class InputKeyRulesTest {

    private static InputKey key(InputActionType action, int cooldown) {
        return new InputKey("k", InputType.KEY, action, InputKey.Id.KEY_G, cooldown);
    }

    @Test
    void actionTypesConsumePressesAsTheySay() {
        InputKey click = key(InputActionType.ON_CLICK, 0);
        click.setPressed(true);
        click.setPressed(false);
        assertTrue(click.isActive());
        assertFalse(click.isActive(), "one press is one click");

        InputKey doubleClick = key(InputActionType.ON_DOUBLE_CLICK, 0);
        doubleClick.setPressed(true);
        assertFalse(doubleClick.isActive(), "one press is not a double click");
        doubleClick.setPressed(true);
        assertTrue(doubleClick.isActive());
        assertFalse(doubleClick.isActive());

        InputKey press = key(InputActionType.ON_PRESS, 0);
        press.setPressed(true);
        assertTrue(press.isActive());
        assertTrue(press.isActive(), "held is active on every check");
        press.setPressed(false);
        assertFalse(press.isActive());

        InputKey release = key(InputActionType.ON_RELEASE, 0);
        release.setPressed(true);
        assertFalse(release.isActive());
        release.setPressed(false);
        assertTrue(release.isActive());
        assertFalse(release.isActive());
    }

    @Test
    void cooldownCountsUpdatesAndMapNumbersKeys() {
        InputKey attack = new InputKey("attack", InputType.MOUSE, InputActionType.ON_CLICK, InputKey.Id.MOUSE_BUTTON_LEFT, 3);
        InputKey roar = key(InputActionType.ON_CLICK, 0);
        InputMap map = new InputMap(attack, roar);
        assertEquals(1, roar.getId());
        assertSame(attack, map.getKeyByName("attack"));
        assertNull(map.getKeyById(7));

        assertTrue(attack.isReadyToUse());
        attack.setPressed(true);
        map.update(null);
        assertFalse(attack.isReadyToUse(), "a used key cools down");
        map.update(null);
        map.update(null);
        assertFalse(attack.isReadyToUse());
        map.update(null);
        assertTrue(attack.isReadyToUse(), "ready after Cooldown updates");

        roar.setPressed(true);
        map.update(null);
        assertTrue(roar.isReadyToUse(), "no cooldown, always ready");
        assertEquals(0, InputKey.Id.MOUSE_BUTTON_LEFT.getId());
        assertEquals(71, InputKey.Id.KEY_G.getId(), "GLFW key codes");
    }
}
