/*
 * Serializable Gson model of a coach profile, read from snake-case JSON keys. Most getters return
 * the raw fields. The ConfDisplay methods pass numeric id lists, or single ids turned into text,
 * to ConfigSingleton to get display labels, and each matching String method joins those labels
 * with commas. hasAvailability combines the two availability flags.
 */
package com.belvarex.experts.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belvarex.experts.utils.ConfigSingleton;

import java.io.Serializable;
import java.util.List;

public class CoachProfile implements Serializable {

    private String id;
    @SerializedName("bookable_by_user")
    private Boolean bookableByUser;
    /**
     * The two numbered availability flags are read separately and combined by hasAvailability.
     */
    @SerializedName("has_availability_15")
    private Boolean hasAvailability15;
    @SerializedName("has_availability_30")
    private Boolean hasAvailability30;
    private String timezone;
    private String description;
    private String name;
    private String location;
    @SerializedName("weight_lost")
    private Number weightLost;
    @SerializedName("weight_lost_duration_year")
    private Number weightLostDurationYear;
    private String interests;
    /**
     * These lists hold numeric ids, not labels; the ConfDisplay methods turn them into text
     * through ConfigSingleton.
     */
    private List<Number> languages;
    private List<Number> specialties;
    @SerializedName("weight_loss_range")
    private Number weightLossRange;
    @SerializedName("dietary_prefs")
    private List<Number> dietaryPrefs;
    @SerializedName("location_region")
    private Number locationRegion;
    private List<Number> clientele;
    @SerializedName("num_kids")
    private Number numKids;
    @SerializedName("img_url")
    private String imgUrl;
    private Number rating;
    @SerializedName("reviews_count")
    private Number reviewsCount;
    @SerializedName("chat_id")
    private String chatId;
    @SerializedName("reviewable_by_user")
    private Boolean reviewableByUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public Number getWeightLost() {
        return weightLost;
    }

    public Number getWeightLostDurationYear() {
        return weightLostDurationYear;
    }

    public String getInterests() {
        return interests;
    }

    /**
     * Splits interests on commas and rejoins the parts with ", ", so "golf,yoga" becomes "golf,
     * yoga". Spaces already around a part are kept as they are. It returns null for null or empty
     * interests, and also for a value made only of commas, because split drops the trailing empty
     * strings and leaves an empty array.
     */
    public String getInterestsFormatted() {
        if ( getInterests() != null && !getInterests().isEmpty() ) {
            String[] interestslist = getInterests().split(",");
            if ( interestslist.length > 0 ) {
                String result = "";
                for (int i=0; i<interestslist.length; i++) {
                    result+=interestslist[i];
                    if ( i < interestslist.length - 1 ) result+=", ";
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Maps the language ids to labels through ConfigSingleton; how a null list is handled depends
     * on that lookup.
     */
    public List<String> getLanguagesConfDisplay() {
        return ConfigSingleton.getInstance().getLanguages(languages);
    }

    /**
     * Calls getLanguagesConfDisplay up to three times, and each call does a fresh ConfigSingleton
     * lookup. It returns null rather than an empty string when the lookup gives null or no labels.
     */
    public String getLanguagesConfDisplayString() {
        if ( getLanguagesConfDisplay() != null && getLanguagesConfDisplay().size() > 0 )
            return TextUtils.join(", ", getLanguagesConfDisplay());
        else return null;
    }

    public List<String> getSpecialtiesConfDisplay() {
        return ConfigSingleton.getInstance().getSpecialties(specialties);
    }

    /**
     * Follows the same pattern as the languages string: comma-joined labels, or null when there
     * are none.
     */
    public String getSpecialtiesConfDisplayString() {
        if ( getSpecialtiesConfDisplay() != null && getSpecialtiesConfDisplay().size() > 0 )
            return TextUtils.join(", ", getSpecialtiesConfDisplay());
        else return null;
    }

    /**
     * String.valueOf turns a null weightLossRange into the text "null", so the lookup receives
     * that string rather than a null key.
     */
    public String getWeightLossRangeConfDisplay() {
        return ConfigSingleton.getInstance().getWeightLosses(String.valueOf(weightLossRange));
    }

    public List<String> getDietaryPrefsConfDisplay() {
        return ConfigSingleton.getInstance().getDiets(dietaryPrefs);
    }

    /**
     * Follows the same join-or-null pattern for the dietary preference labels.
     */
    public String getDietaryPrefsConfDisplayString() {
        if ( getDietaryPrefsConfDisplay() != null && getDietaryPrefsConfDisplay().size() > 0 )
            return TextUtils.join(", ", getDietaryPrefsConfDisplay());
        else return null;
    }

    /**
     * Uses the same String.valueOf conversion as the weight loss range, so a null locationRegion
     * reaches the lookup as "null".
     */
    public String getLocationRegionConfDisplay() {
        return ConfigSingleton.getInstance().getLocation(String.valueOf(locationRegion));
    }

    public List<String> getClienteleConfDisplay() {
        return ConfigSingleton.getInstance().getClienteles(clientele);
    }

    /**
     * Follows the same join-or-null pattern for the clientele labels.
     */
    public String getClienteleConfDisplayString() {
        if ( getClienteleConfDisplay() != null && getClienteleConfDisplay().size() > 0 )
            return TextUtils.join(", ", getClienteleConfDisplay());
        else return null;
    }

    public Number getNumKids() {
        return numKids;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Number getRating() {
        return rating;
    }

    public Number getReviewsCount() {
        return reviewsCount;
    }

    public Boolean getBookableByUser() {
        return bookableByUser;
    }

    public Boolean getHasAvailability15() {
        return hasAvailability15;
    }

    public Boolean getHasAvailability30() {
        return hasAvailability30;
    }

    /**
     * Treats null flags as false. The result is true only when at least one flag is Boolean.TRUE,
     * so this method never returns null despite its boxed type.
     */
    public Boolean hasAvailability() {
        return (
            Boolean.TRUE.equals(getHasAvailability15()) || Boolean.TRUE.equals(getHasAvailability30())
    );
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public Boolean getReviewableByUser() {
        return reviewableByUser;
    }
}
