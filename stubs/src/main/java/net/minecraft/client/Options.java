// Stand-in for Minecraft 1.20.1's net.minecraft.client.Options: the client options the mod reads, and the key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Only eight mappings are defined, at the game's default keys. The game has many more, such as
 * jump, sneak and chat, so f_92059_ starts with eight entries. No value is loaded from or saved to
 * the options file.
 */
public class Options {
    private final OptionInstance<Double> sensitivity = new OptionInstance<>("options.sensitivity", 0.5);
    private final OptionInstance<Boolean> invertYMouse = new OptionInstance<>("options.invertMouse", false);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** keyAttack */
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    /** keyUse */
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /** keyInventory */
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 69, "key.categories.inventory");
    /** keyUp */
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", InputConstants.Type.KEYSYM, 87, "key.categories.movement");
    /** keyDown */
    public final KeyMapping f_92087_ = new KeyMapping("key.back", InputConstants.Type.KEYSYM, 83, "key.categories.movement");
    /** keyLeft */
    public final KeyMapping f_92086_ = new KeyMapping("key.left", InputConstants.Type.KEYSYM, 65, "key.categories.movement");
    /** keyRight */
    public final KeyMapping f_92088_ = new KeyMapping("key.right", InputConstants.Type.KEYSYM, 68, "key.categories.movement");
    /** keySprint */
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", InputConstants.Type.KEYSYM, 341, "key.categories.movement");
    /** keyMappings: Forge's RegisterKeyMappingsEvent appends to it */
    public KeyMapping[] f_92059_ = {f_92096_, f_92095_, f_92092_, f_92085_, f_92087_, f_92086_, f_92088_, f_92091_};

    /** sensitivity */
    public OptionInstance<Double> m_231964_() { return sensitivity; }

    /** invertYMouse */
    public OptionInstance<Boolean> m_231820_() { return invertYMouse; }

    /** getCameraType */
    public CameraType m_92176_() { return cameraType; }

    /** setCameraType */
    public void m_92157_(CameraType type) { this.cameraType = type; }
}
