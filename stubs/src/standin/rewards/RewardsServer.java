// Plain stand-in for the rewards part's back ends, run on this machine: the engagement-reward and credit service
// (settings "rewards_base_url", see the rewards ServiceModule) and the streaks service ("streaks_base_url", see
// StreaksDataModule). It holds the rewards, wins and tracked days it is given and answers from them:
// - GET .../engagement-reward/members/{uuid}/rewards: the member's available wins and the held rewards by tier;
// - POST .../members/{uuid}/reward-redemptions ({rewardId, quantity}): takes the reward's wins times the quantity
//   from the member's wins (400 "insufficient_credits" when they do not cover it, 404 for a reward not held) and
//   keeps the order's shipping address;
// - GET .../members/{uuid}/rewards/redeemed: the member's redemptions, newest first (dates in seconds);
// - PUT .../members/{uuid}/mark-voucher-used ({rewardId, dateRedeemed}): marks the member's redemption of that reward
//   nearest that date used now (404 when the member redeemed no such reward);
// - GET .../address-validation-settings: the states it knows and the field rules;
// - POST .../address-validation: an address whose state it does not know or whose postal code is not five digits
//   is invalid ("INVALID_ADDRESS"); a lower-case state or padded fields come back corrected, with the fields changed;
// - GET .../engagement-credit/members/{uuid}/credits: the member's wins; GET .../engagement-credit/credit-rules: the
//   ways to earn them; GET .../engagement-reward/featured-rewards: the held rewards (each with an image address
//   here, which it does not serve);
// - GET /v1/streaks/member/{uuid}/status/ and .../check: the run of consecutive tracked days that ends today or
//   yesterday (of "today", which a test may set), and the last seven days;
// - /v1/achievements (the challenges service, "rewards_base_url" too, see DataServiceModule): GET opt-in/member/{uuid}
//   lists the held challenges of this week with the member's opt-ins; GET opt-in/rule/{ref}/member/{uuid} one of
//   them; POST opt-in/{id}/member/{uuid} joins it (rule id "rule-{id}"; 409 with the rule of the week's challenge the
//   member is already in); DELETE opt-out/{rule}/member/{uuid} leaves;
//   GET badges/members/{uuid}: the held badges by category, earned once the member's count reaches the badge's (an
//   earned one offers sharing); GET /images/badges/{ref}.png: a held badge's image, a plain square (green once earned).
// - the journey's timeline ("rewards_base_url" too, see the messages' JourneyModule): GET /timeline/v2/users/{uuid}/cards
//   (limit, after) the member's held cards, newest first, after the card "after"; PATCH /timeline/{uuid}/cards
//   stores the cards' viewed and clicked flags; DELETE /timeline/{uuid}/cards/{cardId} removes a card;
//   GET /milestones/users/{uuid}/healthy-eating/start/{start}/end/{end}: the tracked days in that range with their
//   points, in the healthy eating zone from 3 under to 7 over the daily target; GET /user-program/{uuid}/{date}: the
//   daily target.
package standin.rewards;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class RewardsServer extends StandInServer {

    private static final String[][] STATES = {{"1", "NY", "New York"}, {"2", "CA", "California"}, {"3", "TX", "Texas"}};
    private static final Pattern MEMBER = Pattern.compile(".*/engagement-(?:reward|credit)/members/([^/]+)/(.*)");
    private static final Pattern CHALLENGES = Pattern.compile("/v1/achievements/opt-(in|out)/(?:rule/)?([^/]+)?/?member/([^/]+)");
    private static final Pattern BADGES = Pattern.compile("/v1/achievements/badges/members/([^/]+)");
    private static final Pattern BADGE_IMAGE = Pattern.compile("/images/badges/([^/]+)\\.png");
    private static final Pattern CARDS = Pattern.compile("/timeline/(?:v2/users/)?([^/]+)/cards(?:/([^/]+))?");
    private static final Pattern MILESTONES = Pattern.compile("/milestones/users/([^/]+)/healthy-eating/start/([^/]+)/end/([^/]+)");
    private static final Pattern PROGRAM = Pattern.compile("/user-program/([^/]+)/([^/]+)");
    private static final Pattern STREAK = Pattern.compile("/v1/streaks/member/([^/]+)/(status/?|check)");

    /** Held rewards: id to {name, type, wins}. */
    private final Map<String, Object[]> rewards = new ConcurrentHashMap<>();
    private final Map<String, Integer> wins = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> redeemed = new ConcurrentHashMap<>();
    private final Map<String, Set<LocalDate>> tracked = new ConcurrentHashMap<>();
    private volatile LocalDate today = LocalDate.now();
    /** Held challenges: id to {title, category}; the member's joined challenge ids. */
    private final Map<String, String[]> challenges = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> joined = new ConcurrentHashMap<>();

    /** The member's timeline cards, oldest first; the points the member used by day; the daily target. */
    private final Map<String, List<JSONObject>> cards = new ConcurrentHashMap<>();
    private final Map<String, Map<LocalDate, Integer>> pointsUsed = new ConcurrentHashMap<>();
    private final Map<String, Integer> dailyTarget = new ConcurrentHashMap<>();

    public RewardsServer() throws IOException {
        route("/", this::handle);
    }

    /** Holds a reward of [type] ("Physical", "Voucher" or "Charity") that costs [cost] wins. */
    public RewardsServer addReward(String id, String name, String type, int cost) {
        rewards.put(id, new Object[] {name, type, cost});
        return this;
    }

    /** Gives the member [uuid] [available] wins. */
    public RewardsServer setWins(String uuid, int available) {
        wins.put(uuid, available);
        return this;
    }

    /** Whether the member [uuid] has marked a voucher of reward [id] used. */
    public boolean voucherUsed(String uuid, String id) {
        for (JSONObject r : redeemed.getOrDefault(uuid, new ArrayList<>())) {
            if (id.equals(r.optJSONObject("reward").optString("rewardId")) && !r.isNull("dateUsed")) return true;
        }
        return false;
    }

    /** The first street line the member's newest order of reward [id] is shipped to, null for none. */
    public String shippedTo(String uuid, String id) {
        for (JSONObject r : redeemed.getOrDefault(uuid, new ArrayList<>())) {
            JSONObject address = r.optJSONObject("shippingAddress");
            if (id.equals(r.optJSONObject("reward").optString("rewardId")) && address != null) return address.optString("streetAddress1");
        }
        return null;
    }

    public int winsOf(String uuid) {
        return wins.getOrDefault(uuid, 0);
    }

    /** Marks [day] as a day on which the member [uuid] tracked. */
    public RewardsServer track(String uuid, LocalDate day) {
        tracked.computeIfAbsent(uuid, k -> new TreeSet<>()).add(day);
        return this;
    }

    /** Badges: ref to {category, title, count required, the member's count}. */
    private final Map<String, Object[]> badges = new ConcurrentHashMap<>();

    /** Holds a badge of [category] ("food-tracking", "weight-tracking", "challenge") earned at [required] counts, of
     * which the member has [count]. */
    public RewardsServer addBadge(String ref, String category, String title, int required, int count) {
        badges.put(ref, new Object[] {category, title, required, count});
        return this;
    }

    /** Holds a challenge of this week, [id] and [title]. */
    public RewardsServer addChallenge(String id, String title, String category) {
        challenges.put(id, new String[] {title, category});
        return this;
    }

    public boolean hasJoined(String uuid, String id) {
        return joined.getOrDefault(uuid, Set.of()).contains(id);
    }

    /** Adds the timeline card [cardId] of [type] to the member's cards, as their newest. */
    public RewardsServer addCard(String uuid, String cardId, String name, String type, String title, String body) {
        try {
            cards.computeIfAbsent(uuid, k -> new ArrayList<>()).add(new JSONObject().put("cardId", cardId)
                    .put("userId", uuid).put("name", name).put("type", type)
                    .put("displayDateTime", java.time.Instant.now().toString())
                    .put("content", new JSONObject().put("title", title).put("body", body))
                    .put("metadata", new JSONObject().put("viewed", false).put("clicked", false).put("deleted", false)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The card's metadata flag [flag] ("viewed", "clicked"), false for a card not held. */
    public synchronized boolean cardFlag(String uuid, String cardId, String flag) {
        for (JSONObject card : cards.getOrDefault(uuid, List.of())) {
            if (cardId.equals(card.optString("cardId"))) return card.optJSONObject("metadata").optBoolean(flag);
        }
        return false;
    }

    /** The member [uuid] used [points] on [day], of a daily target of [target]. */
    public RewardsServer trackPoints(String uuid, LocalDate day, int points, int target) {
        pointsUsed.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>()).put(day, points);
        dailyTarget.put(uuid, target);
        return this;
    }

    /** The day the streaks are counted to. */
    public RewardsServer setToday(LocalDate day) {
        today = day;
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            Matcher streak = STREAK.matcher(path);
            Matcher member = MEMBER.matcher(path);
            Matcher challenge = CHALLENGES.matcher(path);
            Matcher badge = BADGES.matcher(path);
            Matcher badgeImage = BADGE_IMAGE.matcher(path);
            Matcher card = CARDS.matcher(path);
            Matcher milestones = MILESTONES.matcher(path);
            Matcher program = PROGRAM.matcher(path);
            if (card.matches()) {
                cards(exchange, method, card.group(1), card.group(2));
            } else if (milestones.matches() && "GET".equals(method)) {
                reply(exchange, 200, healthyEating(milestones.group(1), LocalDate.parse(milestones.group(2)),
                        LocalDate.parse(milestones.group(3))).toString());
            } else if (program.matches() && "GET".equals(method)) {
                reply(exchange, 200, new JSONObject().put("dailyPointTarget", dailyTarget.getOrDefault(program.group(1), 0)).toString());
            } else if (badge.matches() && "GET".equals(method)) {
                reply(exchange, 200, badges().toString());
            } else if (badgeImage.matches() && "GET".equals(method) && badges.containsKey(badgeImage.group(1))) {
                badgeImage(exchange, badges.get(badgeImage.group(1)));
            } else if (challenge.matches()) {
                challenge(exchange, method, challenge.group(1), challenge.group(2), challenge.group(3));
            } else if (streak.matches() && "GET".equals(method)) {
                reply(exchange, 200, streak(streak.group(1), streak.group(2).startsWith("status")).toString());
            } else if (path.endsWith("/address-validation-settings") && "GET".equals(method)) {
                reply(exchange, 200, settings().toString());
            } else if (path.endsWith("/address-validation") && "POST".equals(method)) {
                reply(exchange, 200, validate(new JSONObject(body(exchange))).toString());
            } else if (path.endsWith("/engagement-credit/credit-rules") && "GET".equals(method)) {
                reply(exchange, 200, creditRules().toString());
            } else if (path.endsWith("/engagement-reward/featured-rewards") && "GET".equals(method)) {
                JSONArray list = new JSONArray();
                for (String id : rewards.keySet()) list.put(reward(id));
                reply(exchange, 200, list.toString());
            } else if (member.matches()) {
                member(exchange, method, member.group(1), member.group(2));
            } else {
                reply(exchange, 404, "{\"message\":\"Not found\"}");
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{\"message\":\"Bad request\"}");
        }
    }

    private void member(HttpExchange exchange, String method, String uuid, String rest) throws IOException, JSONException {
        int available = winsOf(uuid);
        if ("rewards".equals(rest) && "GET".equals(method)) {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Object[]> e : rewards.entrySet()) list.put(reward(e.getKey()));
            JSONObject tier = new JSONObject().put("tierLevel", "tier_1").put("minimumCredits", 0)
                    .put("totalRewardsCount", list.length()).put("availableCredits", available).put("rewards", list);
            reply(exchange, 200, new JSONObject().put("availableCredits", available).put("useAvailableCredits", true)
                    .put("rewards", new JSONArray().put(tier)).toString());
        } else if ("rewards/redeemed".equals(rest) && "GET".equals(method)) {
            reply(exchange, 200, new JSONArray(redeemed.getOrDefault(uuid, new ArrayList<>())).toString());
        } else if ("reward-redemptions".equals(rest) && "POST".equals(method)) {
            JSONObject body = new JSONObject(body(exchange));
            String id = body.getString("rewardId");
            Object[] reward = rewards.get(id);
            if (reward == null) {
                reply(exchange, 404, "{\"errorKey\":\"reward_not_found\",\"details\":[]}");
                return;
            }
            int cost = (Integer) reward[2] * body.optInt("quantity", 1);
            if (cost > available) {
                reply(exchange, 400, "{\"errorKey\":\"insufficient_credits\",\"details\":[]}");
                return;
            }
            wins.put(uuid, available - cost);
            String pin = "Voucher".equals(reward[1]) ? String.valueOf(1000 + Math.abs(id.hashCode()) % 9000) : null;
            redeemed.computeIfAbsent(uuid, k -> new ArrayList<>()).add(0, new JSONObject()
                    .put("dateRedeemed", System.currentTimeMillis() / 1000).put("dateUsed", JSONObject.NULL).put("reward", reward(id))
                    .put("digitalContent", pin == null ? JSONObject.NULL : "code-" + id)
                    .put("digitalContentPin", pin == null ? JSONObject.NULL : pin)
                    .put("shippingAddress", body.isNull("shippingAddress") ? JSONObject.NULL : body.get("shippingAddress")));
            reply(exchange, 200, new JSONObject().put("uuid", UUID.randomUUID().toString())
                    .put("totalCredits", available).put("availableCredits", available - cost)
                    .put("digitalContent", pin == null ? JSONObject.NULL : "code-" + id)
                    .put("digitalContentPin", pin == null ? JSONObject.NULL : pin).toString());
        } else if ("mark-voucher-used".equals(rest) && "PUT".equals(method)) {
            JSONObject body = new JSONObject(body(exchange));
            JSONObject used = null;
            for (JSONObject r : redeemed.getOrDefault(uuid, new ArrayList<>())) {
                if (body.getString("rewardId").equals(r.getJSONObject("reward").getString("rewardId")) && (used == null
                        || Math.abs(r.getLong("dateRedeemed") - body.getLong("dateRedeemed"))
                        < Math.abs(used.getLong("dateRedeemed") - body.getLong("dateRedeemed")))) used = r;
            }
            if (used == null) {
                reply(exchange, 404, "{\"errorKey\":\"reward_not_found\",\"details\":[]}");
                return;
            }
            used.put("dateUsed", System.currentTimeMillis() / 1000);
            reply(exchange, 200, new JSONObject().put("rewardId", body.getString("rewardId"))
                    .put("dateRedeemed", used.getLong("dateRedeemed")).put("dateUsed", used.getLong("dateUsed"))
                    .put("markedAsUsed", true).toString());
        } else if ("credits".equals(rest) && "GET".equals(method)) {
            reply(exchange, 200, new JSONObject().put("uuid", uuid).put("startDate", today.minusDays(6).toString())
                    .put("endDate", today.toString()).put("total", available).put("available", available)
                    .put("credits", new JSONArray()).toString());
        } else {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
        }
    }

    private void challenge(HttpExchange exchange, String method, String kind, String key, String uuid)
            throws IOException, JSONException {
        Set<String> mine = joined.computeIfAbsent(uuid, k -> ConcurrentHashMap.newKeySet());
        if ("out".equals(kind) && "DELETE".equals(method) && key != null && mine.remove(key.replace("rule-", ""))) {
            reply(exchange, 204, "application/json", null);
        } else if ("in".equals(kind) && "POST".equals(method) && challenges.containsKey(key) && !mine.isEmpty()
                && !mine.contains(key)) {
            // one challenge a week: the one the member is in conflicts
            reply(exchange, 409, new JSONObject().put("optinRuleId", "rule-" + mine.iterator().next()).toString());
        } else if ("in".equals(kind) && "POST".equals(method) && challenges.containsKey(key)) {
            mine.add(key);
            reply(exchange, 200, new JSONObject().put("optinRuleId", "rule-" + key)
                    .put("startDate", start()).put("endDate", end()).toString());
        } else if ("in".equals(kind) && "GET".equals(method) && key == null) {
            JSONArray list = new JSONArray();
            for (String id : challenges.keySet()) list.put(achievement(id, mine.contains(id)));
            reply(exchange, 200, new JSONObject().put("isMemberOptedIn", !mine.isEmpty())
                    .put("optinAchievements", list).put("recentFailedAchievements", new JSONArray()).toString());
        } else if ("in".equals(kind) && "GET".equals(method) && challenges.containsKey(key)) {
            reply(exchange, 200, achievement(key, mine.contains(key)).toString());
        } else {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
        }
    }

    private JSONArray badges() throws JSONException {
        Map<String, JSONArray> byCategory = new java.util.TreeMap<>();
        for (Map.Entry<String, Object[]> e : badges.entrySet()) {
            Object[] badge = e.getValue();
            boolean earned = (Integer) badge[3] >= (Integer) badge[2];
            JSONObject display = new JSONObject().put("libraryTitle", badge[1]).put("title", badge[1]).put("description", badge[1])
                    .put("imageUrl", baseUrl() + "/images/badges/" + e.getKey() + ".png").put("progress", badge[3] + "/" + badge[2])
                    .put("cta1", "OK").put("cta2", earned ? "Share" : JSONObject.NULL)
                    .put("cta1_action", "dismiss").put("cta2_action", earned ? "share" : JSONObject.NULL)
                    .put("badgeBackgroundGradient", JSONObject.NULL).put("colorVariant", JSONObject.NULL);
            byCategory.computeIfAbsent((String) badge[0], k -> new JSONArray()).put(new JSONObject()
                    .put("productArea", "rewards").put("ref", e.getKey()).put("ruleRef", e.getKey()).put("type", "badge")
                    .put("subType", "").put("currentCountProgress", badge[3]).put("countRequiredToEarn", badge[2])
                    .put("startedOn", start()).put("earnedOn", earned ? start() : JSONObject.NULL)
                    .put("status", earned ? "earned" : "in_progress").put("display", display)
                    .put("totalTimesEarned", earned ? 1 : 0).put("previousEarnedAchievements", new JSONArray()));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byCategory.entrySet()) {
            list.put(new JSONObject().put("category_id", e.getKey()).put("badges", e.getValue()));
        }
        return list;
    }

    /** A badge's image: a plain square, green once earned, grey before. */
    private static void badgeImage(HttpExchange exchange, Object[] badge) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor((Integer) badge[3] >= (Integer) badge[2] ? new Color(0x2E7D32) : new Color(0x9E9E9E));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private String start() {
        return today.atStartOfDay().toString() + ":00Z";
    }

    private String end() {
        return today.plusDays(6).atTime(23, 59, 59).toString() + "Z";
    }

    private JSONObject achievement(String id, boolean optedIn) throws JSONException {
        String[] challenge = challenges.get(id);
        JSONObject display = new JSONObject().put("title", challenge[0]).put("shortDescription", challenge[0]).put("description", challenge[0])
                .put("imageUrl", "").put("category", challenge[1]).put("progress", "").put("rulesHeader", "")
                .put("rulesDescription", "").put("headerGradientColors", "").put("postJoinedCTAAction", "");
        return new JSONObject().put("type", "challenge").put("subType", "").put("ruleRef", id).put("productArea", "")
                .put("optinId", id).put("optinRuleId", optedIn ? "rule-" + id : JSONObject.NULL).put("optedIn", optedIn)
                .put("currentCountProgress", 0).put("requiredToEarn", 5).put("totalTimesEarned", 0)
                .put("startDate", start()).put("endDate", end()).put("participants", 10).put("display", display)
                .put("timePeriod", "current").put("allowCurrentPeriodOptin", true).put("allowNextPeriodOptin", true);
    }

    private JSONObject reward(String id) throws JSONException {
        Object[] reward = rewards.get(id);
        return new JSONObject().put("rewardId", id).put("name", reward[0]).put("rewardType", reward[1])
                .put("redeemInstructions", JSONObject.NULL).put("rewardExpiration", JSONObject.NULL)
                .put("description", reward[0]).put("wins", reward[2]).put("images", new JSONArray().put(baseUrl() + "/images/" + id));
    }

    /** The ways to earn wins: each meal and an activity once a day, a weigh-in once a week. */
    private static JSONArray creditRules() throws JSONException {
        JSONArray rules = new JSONArray();
        for (String type : new String[] {"breakfastTracked", "lunchTracked", "dinnerTracked", "activityTracked", "weightTracked"}) {
            boolean weekly = "weightTracked".equals(type);
            rules.put(new JSONObject().put("engagementType", type).put("creditsEarnable", weekly ? 3 : 1)
                    .put("engagementCountMaximum", 1).put("engagementFrequencyType", weekly ? "weekly" : "daily"));
        }
        return rules;
    }

    private JSONObject settings() throws JSONException {
        JSONArray states = new JSONArray();
        for (String[] s : STATES) states.put(new JSONObject().put("id", s[0]).put("abbreviation", s[1]).put("value", s[2]));
        JSONObject required = new JSONObject().put("required", true).put("min", 1).put("max", 60);
        return new JSONObject().put("states", states).put("validations", new JSONObject()
                .put("streetAddress1", required).put("streetAddress2", new JSONObject().put("max", 60))
                .put("city", required).put("state", new JSONObject().put("required", true))
                .put("postalCode", new JSONObject().put("required", true).put("regex", "^[0-9]{5}$")));
    }

    private JSONObject validate(JSONObject address) throws JSONException {
        String[] fields = {"streetAddress1", "streetAddress2", "city", "state", "postalCode"};
        JSONObject corrected = new JSONObject().put("country", address.optString("country", "US"));
        JSONArray changed = new JSONArray();
        for (String field : fields) {
            String given = address.isNull(field) ? "" : address.optString(field, "");
            String value = given.trim().replaceAll("\\s+", " ");
            if ("state".equals(field)) value = value.toUpperCase();
            corrected.put(field, value);
            if (!value.equals(given)) changed.put(field);
        }
        boolean knownState = false;
        for (String[] s : STATES) knownState |= s[1].equals(corrected.getString("state"));
        if (!knownState || !corrected.getString("postalCode").matches("[0-9]{5}")
                || corrected.getString("streetAddress1").isEmpty() || corrected.getString("city").isEmpty()) {
            return new JSONObject().put("isValid", false).put("address", JSONObject.NULL).put("fields", new JSONArray())
                    .put("description", "The address could not be verified").put("code", "INVALID_ADDRESS");
        }
        return new JSONObject().put("isValid", true).put("address", corrected).put("fields", changed)
                .put("description", changed.length() == 0 ? "Verified" : "Corrected").put("code", JSONObject.NULL);
    }

    private JSONObject streak(String uuid, boolean status) throws JSONException {
        Set<LocalDate> days = tracked.getOrDefault(uuid, new TreeSet<>());
        boolean trackedToday = days.contains(today);
        boolean trackedYesterday = days.contains(today.minusDays(1));
        LocalDate last = trackedToday ? today : trackedYesterday ? today.minusDays(1) : null;
        int length = 0;
        LocalDate start = null;
        for (LocalDate d = last; d != null && days.contains(d); d = d.minusDays(1)) {
            length++;
            start = d;
        }
        if (status) {
            return new JSONObject().put("current", length).put("hasTrackedToday", trackedToday)
                    .put("hasTrackedYesterday", trackedYesterday);
        }
        JSONArray dates = new JSONArray();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            dates.put(new JSONObject().put("date", d.toString()).put("hasTracked", days.contains(d)));
        }
        String state = length == 0 ? (days.contains(today.minusDays(2)) ? "FIXABLE" : "NO_STREAK")
                : trackedToday ? "VALID" : "VALID_ENDING_SOON";
        return new JSONObject().put("userId", uuid).put("status", state).put("hasTrackedToday", trackedToday)
                .put("hasTrackedYesterday", trackedYesterday).put("message", JSONObject.NULL)
                .put("streak", new JSONObject().put("startDate", start == null ? JSONObject.NULL : start.toString())
                        .put("lastTrackedDate", last == null ? JSONObject.NULL : last.toString()).put("length", length))
                .put("dates", dates);
    }

    private synchronized void cards(HttpExchange exchange, String method, String uuid, String cardId)
            throws IOException, JSONException {
        List<JSONObject> mine = cards.computeIfAbsent(uuid, k -> new ArrayList<>());
        if ("GET".equals(method) && cardId == null) {
            Map<String, String> query = query(exchange);
            int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
            String after = query.get("after");
            JSONArray page = new JSONArray();
            boolean past = after == null;
            for (int i = mine.size() - 1; i >= 0 && page.length() < limit; i--) {
                if (past) page.put(mine.get(i));
                if (!past && after.equals(mine.get(i).optString("cardId"))) past = true;
            }
            reply(exchange, 200, page.toString());
        } else if ("PATCH".equals(method) && cardId == null) {
            JSONArray sent = new JSONArray(body(exchange));
            for (int i = 0; i < sent.length(); i++) {
                JSONObject update = sent.getJSONObject(i);
                for (JSONObject held : mine) {
                    if (held.optString("cardId").equals(update.optString("cardId"))) {
                        JSONObject metadata = held.getJSONObject("metadata");
                        metadata.put("viewed", update.optBoolean("viewed", metadata.optBoolean("viewed")));
                        metadata.put("clicked", update.optBoolean("clicked", metadata.optBoolean("clicked")));
                    }
                }
            }
            reply(exchange, 200, "{}");
        } else if ("DELETE".equals(method) && cardId != null) {
            boolean removed = mine.removeIf(held -> cardId.equals(held.optString("cardId")));
            reply(exchange, removed ? 200 : 404, removed ? "{}" : "{\"message\":\"Not found\"}");
        } else {
            reply(exchange, 404, "{\"message\":\"Not found\"}");
        }
    }

    private JSONArray healthyEating(String uuid, LocalDate start, LocalDate end) throws JSONException {
        int target = dailyTarget.getOrDefault(uuid, 0);
        JSONArray days = new JSONArray();
        for (Map.Entry<LocalDate, Integer> day : new java.util.TreeMap<>(pointsUsed.getOrDefault(uuid, Map.of())).entrySet()) {
            if (day.getKey().isBefore(start) || day.getKey().isAfter(end)) continue;
            int used = day.getValue();
            days.put(new JSONObject().put("date", day.getKey().toString()).put("dptMin", target - 3)
                    .put("dptMax", target + 7).put("pointsUsed", used)
                    .put("inHealthyEatingZone", used >= target - 3 && used <= target + 7));
        }
        return days;
    }
}
