/*
 * Parses a comma-separated availability string into a map of per-skill records, plus raw
 * hours-of-operation, server time, open time and close time strings, and then answers whether chat
 * agents or support agents are available. The string constructor stores the text, installs an
 * empty HashMap and parses right away; parseChatAvailability fills the map and the time fields.
 * isChatAvailable and isSupportAvailable read only the map, checking a fixed list of skill names
 * in order. The no-argument constructor leaves the map null, which makes both availability checks
 * return false.
 */
package com.belvarex.coaching.model;

import com.belvarex.coaching.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ChatAvailability {
    private String stringResponse;
    private Map<String, ChatAvailabilitySkill> skills;
    private String hoursOfOperations;
    private String serverTime;
    private String openTime;
    private String closeTime;

    /**
     * Leaves every field null; the success event uses this as the "nothing known" value, for which
     * both availability checks return false.
     */
    public ChatAvailability() {
    }

    /**
     * The map must exist before parsing, because parseChatAvailability puts into getSkills()
     * without a null check. A null or empty string just leaves the map empty.
     */
    public ChatAvailability(String stringResponse) {
        setStringResponse(stringResponse);
        setSkills(new HashMap<String, ChatAvailabilitySkill>());

        parseChatAvailability();
    }

    /**
     * This method is public, so it can run again after setStringResponse; it adds to the existing
     * map without clearing it. Any exception, such as a null map after the no-argument
     * constructor, is only logged, and whatever was parsed before the failure is kept.
     */
    public void parseChatAvailability() {

        try {
            if (getStringResponse() != null && !getStringResponse().isEmpty()) {
                String[] values = getStringResponse().split(",");

                if (values != null && values.length > 0) {
                    ChatAvailabilitySkill skill;
                    for (int i = 0; i < values.length; i++) {
                        // Matching is by substring, so AllSPsEn and AllSPsFr already match AllSPs,
                        // and GenQsFR already matches GenQs; the longer names in the list never
                        // change the outcome. Skill names are checked first, so a token that
                        // contains a skill name is never read as hours or a time value.
                        if (values[i].contains("AllSPs")
                                || values[i].contains("GenQs")
                                || values[i].contains("AusSPs")
                                || values[i].contains("AllSPsEn")
                                || values[i].contains("AllSPsFr")
                                || values[i].contains("GenQsFR")
                                || values[i].contains("AusQs")) {
                            Utils.CoachingLog("CHAT_AVAILABLE", "Parsing skill: " + values[i]);

                            // Backslashes are removed and the skill then parses itself. The map
                            // key is the text before the first '=', so the token AllSPsEn=No
                            // logged-on agents is stored under AllSPsEn. A later token with the
                            // same name replaces the earlier one, and a token without '=' goes
                            // under a null key.
                            skill = new ChatAvailabilitySkill(values[i].replace("\\", ""));

                            if (skill != null) {
                                getSkills().put(skill.getSkillName(), skill);

                                Utils.CoachingLog("CHAT_AVAILABLE", "Parsed skill: " + skill.getSkillName());
                            }

                        } else if (values[i].contains("Hours_Of_Operation")) {
                            // The value is everything after the first '='. With no '=', indexOf
                            // returns -1, so the whole token is kept; for example,
                            // Hours_Of_Operation=8-5 gives 8-5.
                            Utils.CoachingLog("CHAT_AVAILABLE", "Hours of operations: " + values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                            setHoursOfOperations(values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                        } else if (values[i].contains("ServerTime")) {
                            Utils.CoachingLog("CHAT_AVAILABLE", "Server Time: " + values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                            setServerTime(values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                        } else if (values[i].contains("OpenTime")) {
                            Utils.CoachingLog("CHAT_AVAILABLE", "Open Time: " + values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                            setOpenTime(values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                        } else if (values[i].contains("CloseTime")) {
                            Utils.CoachingLog("CHAT_AVAILABLE", "Close Time: " + values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                            setCloseTime(values[i].substring(values[i].indexOf("=") + 1, values[i].length()));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utils.CoachingLog("CHAT_AVAILABLE", "Exception parsing chat response with message: " + ex.getMessage());
        }
    }

    /**
     * Support is available when GenQs, GenQsFR or AusQs has logged-on agents and a positive
     * available count. The size check only skips an empty map; a null map would throw here, which
     * is why the public callers check for null first.
     */
    private boolean isSupportAgentAvailable() {
        if (getSkills().size() > 0) {
            if (getSkills().containsKey("GenQs") && getSkills().get("GenQs").isLoggedOnAgents() && getSkills().get("GenQs").getAvailableAgents() > 0) {
                return true;
            } else if (getSkills().containsKey("GenQsFR") && getSkills().get("GenQsFR").isLoggedOnAgents() && getSkills().get("GenQsFR").getAvailableAgents() > 0) {
                return true;
            } else if (getSkills().containsKey("AusQs") && getSkills().get("AusQs").isLoggedOnAgents() && getSkills().get("AusQs").getAvailableAgents() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same test to AllSPs, AusSPs, AllSPsEn and AllSPsFr. For skills built by parsing,
     * isLoggedOnAgents is derived from availableAgents > 0, so the two conditions agree.
     */
    private boolean isChatAgentAvailable() {
        if (getSkills().size() > 0) {
            if (getSkills().containsKey("AllSPs") && getSkills().get("AllSPs").isLoggedOnAgents() && getSkills().get("AllSPs").getAvailableAgents() > 0) {
                return true;
            } else if (getSkills().containsKey("AusSPs") && getSkills().get("AusSPs").isLoggedOnAgents() && getSkills().get("AusSPs").getAvailableAgents() > 0) {
                return true;
            } else if (getSkills().containsKey("AllSPsEn") && getSkills().get("AllSPsEn").isLoggedOnAgents() && getSkills().get("AllSPsEn").getAvailableAgents() > 0) {
                return true;
            } else if (getSkills().containsKey("AllSPsFr") && getSkills().get("AllSPsFr").isLoggedOnAgents() && getSkills().get("AllSPsFr").getAvailableAgents() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * The null check comes first, so the empty ChatAvailability from the no-argument constructor
     * returns false instead of throwing.
     */
    public boolean isChatAvailable() {
        return (getSkills() != null && isChatAgentAvailable());
    }

    public boolean isSupportAvailable() {
        return (getSkills() != null && isSupportAgentAvailable());
    }

    public String getStringResponse() {
        return stringResponse;
    }

    public void setStringResponse(String stringResponse) {
        this.stringResponse = stringResponse;
    }

    public Map<String, ChatAvailabilitySkill> getSkills() {
        return skills;
    }

    public void setSkills(Map<String, ChatAvailabilitySkill> skills) {
        this.skills = skills;
    }

    public void setHoursOfOperations(String hoursOfOperations) {
        this.hoursOfOperations = hoursOfOperations;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

}
