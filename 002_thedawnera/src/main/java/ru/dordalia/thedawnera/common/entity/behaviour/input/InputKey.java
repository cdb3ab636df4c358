/*
 * Tracks one bindable input for a mob. setPressed records presses and releases into counters and a
 * held flag, and the InputActionType chosen at construction decides, through isActive, which of
 * those counts as activation. Click, double-click and release queries consume their counters, so
 * each recorded press is reported once. A separate cooldown is armed by delay, counted down by
 * update and checked by isReadyToUse; InputMap drives these calls and assigns id by array
 * position. The nested Id enum pairs each key or mouse button with a numeric code and a
 * translation key.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.input;

import net.minecraft.network.chat.Component;

public class InputKey {
    private InputActionType inputActionType;
    private InputType inputType;
    private Id buttonId;
    /**
     * Cooldown length in update calls; 0, the default for the four-argument constructor, disables
     * the cooldown so isReadyToUse is always true.
     */
    private int cooldown = 0;
    private boolean pressed = false;
    /**
     * Remaining cooldown; delay sets it to cooldown, and each update lowers it by one until it
     * reaches 0.
     */
    private int cooldownTicks = 0;
    /**
     * Pending presses not yet consumed by isClicked or isDoubleClicked; it grows by one for every
     * setPressed(true), including repeated calls while the key is already held.
     */
    private int clickCount = 0;
    private int releaseCount = 0;
    /**
     * Position in the owning InputMap, set by that map's constructor; stays 0 for a key never
     * placed in a map.
     */
    private int id = 0;
    private String name;

    public InputKey(String name,InputType inputType,InputActionType inputActionType,Id buttonId,int cooldown){
        this.name = name;
        this.inputType = inputType;
        this.inputActionType = inputActionType;
        this.buttonId = buttonId;
        this.cooldown = cooldown;
    }

    public InputKey(String name,InputType inputType,InputActionType inputActionType,Id buttonId){
        this.name = name;
        this.inputType = inputType;
        this.inputActionType = inputActionType;
        this.buttonId = buttonId;
    }

    public boolean isDown() {
        return pressed;
    }

    /**
     * Consumes two pending presses at once: with clickCount 3 this returns true and leaves 1, and
     * a second call returns false because fewer than 2 remain.
     */
    public boolean isDoubleClicked(){
        if (clickCount < 2){
            return false;
        }
        clickCount -= 2;
        return true;
    }

    /**
     * Consumes one pending press per true result, so three presses recorded between checks make
     * three consecutive calls return true.
     */
    public boolean isClicked(){
        if (clickCount == 0){
            return false;
        }
        clickCount--;
        return true;
    }

    /**
     * Same counting scheme as isClicked, but over releases.
     */
    public boolean isReleased(){
        if (releaseCount == 0){
            return false;
        }
        releaseCount--;
        return true;
    }

    /**
     * Each call is counted as a new press or release even if the state did not change, so the
     * counters reflect calls rather than state changes.
     */
    public void setPressed(boolean pressed) {
        if (pressed){
            clickCount++;
        }else{
            releaseCount++;
        }
        this.pressed = pressed;
    }

    /**
     * Delegates to the action type's predicate, so for click, double-click and release types it
     * has the side effect of consuming counters.
     */
    public boolean isActive(){
        return inputActionType.getPredicate().test(this);
    }

    /**
     * Ticks the cooldown toward 0 and stops there; with cooldown 0 nothing changes, because delay
     * then also leaves cooldownTicks at 0.
     */
    public void update(){
        if (cooldown != 0){
            if (cooldownTicks > 0){
                cooldownTicks--;
            }
        }
    }

    /**
     * Arms the cooldown: with cooldown 20, isReadyToUse turns false and becomes true again after
     * 20 further update calls.
     */
    public void delay(){
        this.cooldownTicks = this.cooldown;
    }

    /**
     * Compares by exact, case-sensitive string equality against the name given at construction.
     */
    public boolean is(String name){
        return this.name.equals(name);
    }

    /**
     * True when the key has no cooldown or its countdown has run out.
     */
    public boolean isReadyToUse(){
        return this.cooldown == 0 || this.cooldownTicks == 0;
    }

    public InputType getInputType() {
        return inputType;
    }

    public InputActionType getInputAction() {
        return inputActionType;
    }

    public Id getButtonId() {
        return buttonId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCooldown() {
        return cooldown;
    }

    public int getCooldownTicks() {
        return cooldownTicks;
    }

    /**
     * Called by InputMap with the key's array index; getKeyById relies on it.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Each constant pairs a numeric code with a translation key string; the string is what
     * getDisplayName turns into text.
     */
    public enum Id {
        KEY_0(48, "key.keyboard.0"),
        KEY_1(49, "key.keyboard.1"),
        KEY_2(50, "key.keyboard.2"),
        KEY_3(51, "key.keyboard.3"),
        KEY_4(52, "key.keyboard.4"),
        KEY_5(53, "key.keyboard.5"),
        KEY_6(54, "key.keyboard.6"),
        KEY_7(55, "key.keyboard.7"),
        KEY_8(56, "key.keyboard.8"),
        KEY_9(57, "key.keyboard.9"),
        KEY_A(65, "key.keyboard.a"),
        KEY_B(66, "key.keyboard.b"),
        KEY_C(67, "key.keyboard.c"),
        KEY_D(68, "key.keyboard.d"),
        KEY_E(69, "key.keyboard.e"),
        KEY_F(70, "key.keyboard.f"),
        KEY_G(71, "key.keyboard.g"),
        KEY_H(72, "key.keyboard.h"),
        KEY_I(73, "key.keyboard.i"),
        KEY_J(74, "key.keyboard.j"),
        KEY_K(75, "key.keyboard.k"),
        KEY_L(76, "key.keyboard.l"),
        KEY_M(77, "key.keyboard.m"),
        KEY_N(78, "key.keyboard.n"),
        KEY_O(79, "key.keyboard.o"),
        KEY_P(80, "key.keyboard.p"),
        KEY_Q(81, "key.keyboard.q"),
        KEY_R(82, "key.keyboard.r"),
        KEY_S(83, "key.keyboard.s"),
        KEY_T(84, "key.keyboard.t"),
        KEY_U(85, "key.keyboard.u"),
        KEY_V(86, "key.keyboard.v"),
        KEY_W(87, "key.keyboard.w"),
        KEY_X(88, "key.keyboard.x"),
        KEY_Y(89, "key.keyboard.y"),
        KEY_Z(90, "key.keyboard.z"),
        KEY_F1(290, "key.keyboard.f1"),
        KEY_F2(291, "key.keyboard.f2"),
        KEY_F3(292, "key.keyboard.f3"),
        KEY_F4(293, "key.keyboard.f4"),
        KEY_F5(294, "key.keyboard.f5"),
        KEY_F6(295, "key.keyboard.f6"),
        KEY_F7(296, "key.keyboard.f7"),
        KEY_F8(297, "key.keyboard.f8"),
        KEY_F9(298, "key.keyboard.f9"),
        KEY_F10(299, "key.keyboard.f10"),
        KEY_F11(300, "key.keyboard.f11"),
        KEY_F12(301, "key.keyboard.f12"),
        KEY_F13(302, "key.keyboard.f13"),
        KEY_F14(303, "key.keyboard.f14"),
        KEY_F15(304, "key.keyboard.f15"),
        KEY_F16(305, "key.keyboard.f16"),
        KEY_F17(306, "key.keyboard.f17"),
        KEY_F18(307, "key.keyboard.f18"),
        KEY_F19(308, "key.keyboard.f19"),
        KEY_F20(309, "key.keyboard.f20"),
        KEY_F21(310, "key.keyboard.f21"),
        KEY_F22(311, "key.keyboard.f22"),
        KEY_F23(312, "key.keyboard.f23"),
        KEY_F24(313, "key.keyboard.f24"),
        KEY_F25(314, "key.keyboard.f25"),
        KEY_NUMLOCK(282, "key.keyboard.numlock"),
        KEY_NUMPAD0(320, "key.keyboard.numpad0"),
        KEY_NUMPAD1(321, "key.keyboard.numpad1"),
        KEY_NUMPAD2(322, "key.keyboard.numpad2"),
        KEY_NUMPAD3(323, "key.keyboard.numpad3"),
        KEY_NUMPAD4(324, "key.keyboard.numpad4"),
        KEY_NUMPAD5(325, "key.keyboard.numpad5"),
        KEY_NUMPAD6(326, "key.keyboard.numpad6"),
        KEY_NUMPAD7(327, "key.keyboard.numpad7"),
        KEY_NUMPAD8(328, "key.keyboard.numpad8"),
        KEY_NUMPAD9(329, "key.keyboard.numpad9"),
        KEY_NUMPADCOMMA(330, "key.keyboard.numpadcomma"),
        KEY_NUMPADENTER(335, "key.keyboard.numpadenter"),
        KEY_NUMPADEQUALS(336, "key.keyboard.numpadequals"),
        KEY_DOWN(264, "key.keyboard.down"),
        KEY_LEFT(263, "key.keyboard.left"),
        KEY_RIGHT(262, "key.keyboard.right"),
        KEY_UP(265, "key.keyboard.up"),
        KEY_ADD(334, "key.keyboard.add"),
        KEY_APOSTROPHE(39, "key.keyboard.apostrophe"),
        KEY_BACKSLASH(92, "key.keyboard.backslash"),
        KEY_COMMA(44, "key.keyboard.comma"),
        KEY_EQUALS(61, "key.keyboard.equals"),
        KEY_GRAVE(96, "key.keyboard.grave"),
        KEY_LBRACKET(91, "key.keyboard.lbracket"),
        KEY_MINUS(45, "key.keyboard.minus"),
        KEY_MULTIPLY(332, "key.keyboard.multiply"),
        KEY_PERIOD(46, "key.keyboard.period"),
        KEY_RBRACKET(93, "key.keyboard.rbracket"),
        KEY_SEMICOLON(59, "key.keyboard.semicolon"),
        KEY_SLASH(47, "key.keyboard.slash"),
        KEY_SPACE(32, "key.keyboard.space"),
        KEY_TAB(258, "key.keyboard.tab"),
        KEY_LALT(342, "key.keyboard.lalt"),
        KEY_LCONTROL(341, "key.keyboard.lcontrol"),
        KEY_LSHIFT(340, "key.keyboard.lshift"),
        KEY_LWIN(343, "key.keyboard.lwin"),
        KEY_RALT(346, "key.keyboard.ralt"),
        KEY_RCONTROL(345, "key.keyboard.rcontrol"),
        KEY_RSHIFT(344, "key.keyboard.rshift"),
        KEY_RWIN(347, "key.keyboard.rwin"),
        KEY_RETURN(257, "key.keyboard.return"),
        KEY_ESCAPE(256, "key.keyboard.escape"),
        KEY_BACKSPACE(259, "key.keyboard.backspace"),
        KEY_DELETE(261, "key.keyboard.delete"),
        KEY_END(269, "key.keyboard.end"),
        KEY_HOME(268, "key.keyboard.home"),
        KEY_INSERT(260, "key.keyboard.insert"),
        KEY_PAGEDOWN(267, "key.keyboard.pagedown"),
        KEY_PAGEUP(266, "key.keyboard.pageup"),
        KEY_CAPSLOCK(280, "key.keyboard.capslock"),
        KEY_PAUSE(284, "key.keyboard.pause"),
        MOUSE_BUTTON_LEFT(0, "key.mouse.left"),
        MOUSE_BUTTON_MIDDLE(2, "key.mouse.middle"),
        MOUSE_BUTTON_RIGHT(1, "key.mouse.right");
        private int id;
        private String name;

        Id(int id, String name){
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        /**
         * Builds the component from the stored translation key string via Component.m_237115_.
         */
        public Component getDisplayName() {
            return Component.m_237115_(name);
        }

        public String getName() {
            return name;
        }
    }
}
