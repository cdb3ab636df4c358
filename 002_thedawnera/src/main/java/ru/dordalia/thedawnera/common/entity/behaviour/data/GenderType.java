/*
 * Gender values, each holding a string key and a flag saying whether that gender can be pregnant.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.data;

public enum GenderType {
    MALE("gender.dawnera.male", false),
    FEMALE("gender.dawnera.female", true),
    HERMAPHRODITE("gender.dawnera.hermaphrodite", true),
    UNKNOWN("gender.dawnera.unknown", false);

    private String id;
    private boolean pregnancy;

    GenderType(String id, boolean pregnancy) {
        this.id = id;
        this.pregnancy = pregnancy;
    }

    /**
     * Matching is symmetric: MALE and FEMALE match each other, HERMAPHRODITE matches only itself,
     * and UNKNOWN matches nothing, so HERMAPHRODITE.canMate(FEMALE) is false.
     */
    public boolean canMate(GenderType partner) {
        return switch (partner) {
            case MALE -> this == FEMALE;
            case FEMALE -> this == MALE;
            case HERMAPHRODITE -> this == HERMAPHRODITE;
            default -> false;
        };
    }

    public boolean canBePregnant() {
        return pregnancy;
    }

    public String getId() {
        return id;
    }
}
