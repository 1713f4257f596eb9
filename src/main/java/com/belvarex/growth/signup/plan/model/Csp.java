package com.belvarex.growth.signup.plan.model;

import java.io.Serializable;

/**
 * A plan's channel, sponsor and promotion ids (and its unique id, 0 unless given), as the plan
 * service's path takes them and the experiments write them: "channel-sponsor-promotion[-unique]".
 */
public class Csp implements Serializable {

    private final int channelId;
    private final int sponsorId;
    private final int promotionId;
    private final int uniqueId;

    public Csp(int channelId, int sponsorId, int promotionId) {
        this(channelId, sponsorId, promotionId, 0);
    }

    public Csp(int channelId, int sponsorId, int promotionId, int uniqueId) {
        this.channelId = channelId;
        this.sponsorId = sponsorId;
        this.promotionId = promotionId;
        this.uniqueId = uniqueId;
    }

    /**
     * Reads "4-16-75920" (or "4-16-75920-1"); null when the value has another form.
     */
    public static Csp from(String value) {
        if (value == null) {
            return null;
        }
        String[] ids = value.trim().split("-");
        if (ids.length != 3 && ids.length != 4) {
            return null;
        }
        try {
            return new Csp(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]), Integer.parseInt(ids[2]),
                    ids.length == 4 ? Integer.parseInt(ids[3]) : 0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public int getSponsorId() {
        return sponsorId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public int getUniqueId() {
        return uniqueId;
    }
}
