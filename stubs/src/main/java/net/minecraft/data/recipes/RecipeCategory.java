// Stand-in for Minecraft 1.20.1's net.minecraft.data.recipes.RecipeCategory: the recipe book folder of a recipe.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks"), DECORATIONS("decorations"), REDSTONE("redstone"), TRANSPORTATION("transportation"),
    TOOLS("tools"), COMBAT("combat"), FOOD("food"), BREWING("brewing"), MISC("misc");

    private final String recipeFolderName;

    RecipeCategory(String recipeFolderName) {
        this.recipeFolderName = recipeFolderName;
    }

    public String m_247710_() { return recipeFolderName; }
}
