package com.belvarex.food.browse.discoverrecipes;

/**
 * One recipe collection of the discover recipes list (the market's collections.json): the title shown and the image
 * path, resolved against the WWW host.
 */
public class DiscoverRecipeCollection {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
