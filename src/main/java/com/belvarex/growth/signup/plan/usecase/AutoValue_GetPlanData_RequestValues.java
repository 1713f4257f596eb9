/*
 * Immutable holder for four int ids. The constructor stores channelId, sponsorId, promotionId and
 * uniqueId once and the getters return them. equals, hashCode and toString are all derived from
 * the same four values, so two instances holding the same ids are equal and hash alike, and can
 * serve as map or set keys.
 */
package com.belvarex.growth.signup.plan.usecase;

final class AutoValue_GetPlanData_RequestValues extends GetPlanData.RequestValues {

    private final int channelId$android_growth_release;
    private final int sponsorId$android_growth_release;
    private final int promotionId$android_growth_release;
    private final int uniqueId$android_growth_release;

    /**
     * There is no validation, so zero, negative or repeated ids are stored exactly as given.
     */
    AutoValue_GetPlanData_RequestValues(
            int channelId,
            int sponsorId,
            int promotionId,
            int uniqueId) {
        this.channelId$android_growth_release = channelId;
        this.sponsorId$android_growth_release = sponsorId;
        this.promotionId$android_growth_release = promotionId;
        this.uniqueId$android_growth_release = uniqueId;
    }

    @Override
    public int getChannelId$android_growth_release() {
        return channelId$android_growth_release;
    }

    @Override
    public int getSponsorId$android_growth_release() {
        return sponsorId$android_growth_release;
    }

    @Override
    public int getPromotionId$android_growth_release() {
        return promotionId$android_growth_release;
    }

    @Override
    public int getUniqueId$android_growth_release() {
        return uniqueId$android_growth_release;
    }

    @Override
    public String toString() {
        // Prints every id under its full field name, e.g. a channel id of 3 appears as
        // channelId$android_growth_release=3.
        return "RequestValues{"
                + "channelId$android_growth_release=" + channelId$android_growth_release + ", "
                + "sponsorId$android_growth_release=" + sponsorId$android_growth_release + ", "
                + "promotionId$android_growth_release=" + promotionId$android_growth_release + ", "
                + "uniqueId$android_growth_release=" + uniqueId$android_growth_release
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's getters, so any GetPlanData.RequestValues with the
        // same four ids is equal, not only this class; null and other types fall through to false.
        if (o instanceof GetPlanData.RequestValues) {
            GetPlanData.RequestValues that = (GetPlanData.RequestValues) o;
            return (this.channelId$android_growth_release == that.getChannelId$android_growth_release())
                    && (this.sponsorId$android_growth_release == that.getSponsorId$android_growth_release())
                    && (this.promotionId$android_growth_release == that.getPromotionId$android_growth_release())
                    && (this.uniqueId$android_growth_release == that.getUniqueId$android_growth_release());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in fixed order multiplies by 1000003 and XORs the id,
        // letting int overflow wrap. E.g. channelId 5 gives 1000003 ^ 5 = 1000006 after the first
        // field, and swapping two ids usually changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.channelId$android_growth_release;
        h$ *= 1000003;
        h$ ^= this.sponsorId$android_growth_release;
        h$ *= 1000003;
        h$ ^= this.promotionId$android_growth_release;
        h$ *= 1000003;
        h$ ^= this.uniqueId$android_growth_release;
        return h$;
    }

}
