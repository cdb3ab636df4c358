/*
 * Exercises InputKey and InputMap without a running game. Keys are fed presses and releases
 * through setPressed, and isActive is read to see how each action type consumes them. For click,
 * double click and release, a true result is returned once and the next call gives false. InputMap
 * numbers keys by position and counts cooldowns on update, and TDEGsonUtils builds a map from a
 * JSON object's Buttons array.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.dordalia.thedawnera.common.entity.behaviour.input.InputActionType;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputMap;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputType;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

/** Rider key actions (JSON InputControls): how presses and releases become active keys, and cooldowns. */
public class InputKeyRulesTest {

    /**
     * Every key from this helper has the name "k" and KEY_G; only the action and cooldown vary.
     */
    private static InputKey key(InputActionType action, int cooldown) {
        return new InputKey("k", InputType.KEY, action, InputKey.Id.KEY_G, cooldown);
    }

    @Test
    void actionTypesConsumePressesAsTheySay() {
        // Cooldown 0 keeps readiness out of the way of the action checks.
        InputKey click = key(InputActionType.ON_CLICK, 0);
        click.setPressed(true);
        click.setPressed(false);
        // The click shows after the release, and reading it once uses it up.
        assertTrue(click.isActive());
        assertFalse(click.isActive(), "one press is one click");

        InputKey doubleClick = key(InputActionType.ON_DOUBLE_CLICK, 0);
        doubleClick.setPressed(true);
        assertFalse(doubleClick.isActive(), "one press is not a double click");
        // A second press with no release in between counts as the double click.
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
        // A press alone gives nothing; the release is what makes the key active.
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
        // roar is the second key passed, so it gets id 1 and attack gets 0. Id 7 is past both, so
        // that lookup gives null.
        assertEquals(1, roar.getId());
        assertSame(attack, map.getKeyByName("attack"));
        assertNull(map.getKeyById(7));

        assertTrue(attack.isReadyToUse());
        // With cooldown 3, the update that uses the key starts the cooldown. Updates 2 and 3 leave
        // it cooling, and update 4 frees it.
        attack.setPressed(true);
        // update is given null; these checks need no owner.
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
    }

    @Test
    void controlsParseFromJsonAndButtonsCarryGlfwCodes() {
        // Type, Action and Button are matched without regard to case, so "mouse" and "on_click"
        // parse like "KEY" and "ON_PRESS".
        InputMap map = TDEGsonUtils.parseInputMap(JsonParser.parseString("{\"InputControls\":{\"Buttons\":["
                + "{\"ID\":\"attack\",\"Type\":\"mouse\",\"Action\":\"on_click\",\"Button\":\"mouse_button_left\",\"Cooldown\":20},"
                + "{\"ID\":\"jump\",\"Type\":\"KEY\",\"Action\":\"ON_PRESS\",\"Button\":\"KEY_SPACE\"}]}}").getAsJsonObject(), "InputControls");
        InputKey attack = map.getKeyByName("attack");
        assertEquals(InputType.MOUSE, attack.getInputType());
        assertEquals(InputActionType.ON_CLICK, attack.getInputAction());
        assertEquals(20, attack.getCooldown());
        // jump is second in the Buttons array, so it gets id 1, as in the map built by hand.
        InputKey jump = map.getKeyById(1);
        assertEquals(InputKey.Id.KEY_SPACE, jump.getButtonId());
        assertEquals(0, jump.getCooldown(), "Cooldown is optional");
        // ON_HOLD is not an action type, so parsing fails with IllegalArgumentException instead of
        // skipping the button.
        assertThrows(IllegalArgumentException.class, () -> TDEGsonUtils.parseInputMap(JsonParser.parseString(
                "{\"C\":{\"Buttons\":[{\"ID\":\"x\",\"Type\":\"KEY\",\"Action\":\"ON_HOLD\",\"Button\":\"KEY_X\"}]}}").getAsJsonObject(), "C"));

        // The client sender matches buttons by the raw GLFW code: the buttons the mob JSON binds must carry GLFW's.
        assertEquals(GLFW.GLFW_MOUSE_BUTTON_LEFT, InputKey.Id.MOUSE_BUTTON_LEFT.getId());
        assertEquals(GLFW.GLFW_MOUSE_BUTTON_RIGHT, InputKey.Id.MOUSE_BUTTON_RIGHT.getId());
        assertEquals(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, InputKey.Id.MOUSE_BUTTON_MIDDLE.getId());
        assertEquals(GLFW.GLFW_KEY_SPACE, InputKey.Id.KEY_SPACE.getId());
        assertEquals(GLFW.GLFW_KEY_G, InputKey.Id.KEY_G.getId());
    }
}
