// Stand-in for Minecraft 1.20.1's net.minecraft.client.CameraType: first / third person views.
package net.minecraft.client;

/**
 * Three view modes, each carrying fixed first-person and mirrored flags.
 */
public enum CameraType {
    FIRST_PERSON(true, false),
    THIRD_PERSON_BACK(false, false),
    THIRD_PERSON_FRONT(false, true);

    private final boolean firstPerson;
    private final boolean mirrored;

    CameraType(boolean firstPerson, boolean mirrored) {
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    /** isFirstPerson */
    public boolean m_90612_() { return firstPerson; }

    /** isMirrored */
    public boolean m_90613_() { return mirrored; }
}
