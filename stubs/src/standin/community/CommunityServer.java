// Plain stand-in for the community server's posts and polls, run on this machine; the app reaches it through the
// networking setting "community_base_url" (com.belvarex.community.client.CommunityClientKt). It creates posts
// (POST /api/v1/posts, POST /api/v1/groups/{group}/posts: a uuid for the post and for each poll option), changes a
// post's content (PUT /api/v1/posts/{post}) and counts votes (POST /api/v1/poll_options/{option}/votes: one vote a
// member (its bearer token), answered with the poll as it stands; a second vote is refused with 422). Content over
// 5000 characters or holding a word the server was given as banned is refused with 422 and the server's reason
// ("Content is too long (maximum is 5000 characters)", "Name on a blacklist"). Written on a plain socket because the
// app tells these errors apart by the reason phrase of the status line.
// Groups (the methods below groupAnswer): the groups it is given (addGroup), membership by bearer token
// (GET /groups/{group}, GET /groups/self; POST /groups/{group}/requests joins a public group at once and asks to join
// a private one; DELETE /groups/{group}/members/self leaves, DELETE /groups/{group}/requests/self withdraws; 422 for a
// member joining again or a non-member leaving), the groups search by category facet (GET /search/{user}, paged by
// page and hitsPerPage), and a group's posts (and the recent stream of all), newest first, paged by since_id (the last post seen) and count (10 unset);
// a post dated later than now is scheduled: out of the group's feed, in its scheduled posts (GET /api/v1/streams/scheduled_posts, soonest first).
// The following stream (GET /api/v1/streams/following): the posts by members the caller follows (a post's user is the
// member that made it), newest first, paged; a hashtag's posts (GET /api/v1/tags/{tag}/posts/recent, any case) and the
// trending stream (GET /api/v1/streams/trending: the posts liked at least once) likewise.
// The video roll: the video posts, newest first, paged as a feed (GET /api/v1/streams/next, /api/v1/groups/{group}/next).
// The members search (GET /api/v2/search/generic, index CONNECT-USERS-GROUPS or CONNECT-USERS): by username, facet filters
// groups:G / groups:-G; index CONNECT-TAGS: the hashtags of the posts held that hold the query, by name, with their post counts.
// A search given to answerLate is answered after the next request.
// A group's requests to join (GET /groups/{group}/requests: the members that asked), approved (PUT
// /groups/{group}/requests/{member}: the member joins) or declined (DELETE /groups/{group}/requests/{member}).
// Adding members (a group's owners, given by ownGroup, see isOwner): the caller's followings with whether each is in the
// group (GET /groups/{group}/members/following), a member staged (POST /groups/{group}/members/{member}/stage; 404 for
// one the server does not know) and added (POST /groups/{group}/members, body {"uuids"}: each known member joins and is
// a success, a member already in the group or unknown a failure; 403 for a caller that is not the group's owner).
// A post as its reader sees it (GET /api/v1/posts/{post}: its likes' count and the reader's own reaction) and a post's
// likes, one a member (POST /api/v1/posts/{post}/likes?reaction_type=LOVE, kept as "Love"; 422 for a second; PUT changes the
// reaction, DELETE takes it back; GET lists them, of one reaction type or all, paged).
// A post's media: an upload form for one file (GET /api/v2/media/presigned_post: a key in the directory asked for, and
// this server as the storage's address), the upload itself (POST / with the form's fields and the file, kept by its
// key; the media's address is the storage's address and the key).
package standin.community;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityServer {

    private static final Pattern POST = Pattern.compile("/api/v1/posts/([^/?]+)");
    private static final Pattern GROUP_POSTS = Pattern.compile("/api/v1/groups/([^/?]+)/posts");
    private static final Pattern VOTE = Pattern.compile("/api/v1/poll_options/([^/?]+)/votes");
    private static final Pattern POST_LIKES = Pattern.compile("/api/v1/posts/([^/?]+)/likes");
    /** An upload form's key field (the value after the part's headers). */
    private static final Pattern UPLOAD_KEY = Pattern.compile("name=\"key\"[\\s\\S]*?\r\n\r\n([^\r]*)\r\n");

    private final ServerSocket socket;
    private final Set<String> bannedWords = new CopyOnWriteArraySet<>();
    /** The posts held, by uuid. */
    private final Map<String, JsonObject> posts = new ConcurrentHashMap<>();
    /** The uuids of the posts held, oldest first (the recent stream, GET /api/v1/streams/recent, is newest first). */
    private final java.util.List<String> postOrder = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Poll option uuid to the uuid of the post holding it. */
    private final Map<String, String> optionPost = new ConcurrentHashMap<>();
    /** Poll uuid (the post's) to the bearer tokens that voted in it ("" for a caller without one). */
    private final Map<String, Set<String>> voters = new ConcurrentHashMap<>();

    public CommunityServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "community-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** The server refuses content holding [word] (any case). */
    public CommunityServer banWord(String word) {
        bannedWords.add(word.toLowerCase(Locale.ROOT));
        return this;
    }

    /** The base address of this server, the value of the "community_base_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + socket.getLocalPort();
    }

    /** The keys of the media files uploaded. */
    private final Set<String> uploads = new CopyOnWriteArraySet<>();

    /** The keys of the media files uploaded. */
    public Set<String> uploads() {
        return uploads;
    }

    /** The posts created, by uuid, as the server holds them. */
    public Map<String, JsonObject> posts() {
        return posts;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                serve(client);
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = line(in);
        if (requestLine == null) return;
        String[] parts = requestLine.split(" ");
        target = parts[1];
        int length = 0;
        String bearer = null;
        for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
            int colon = header.indexOf(':');
            if (colon < 0) continue;
            String name = header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = header.substring(colon + 1).trim();
            if (name.equals("content-length")) length = Integer.parseInt(value);
            if (name.equals("authorization") && value.startsWith("Bearer ")) bearer = value.substring(7);
        }
        String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        String[] groupAnswer = groupAnswer(parts[0], parts[1], body, bearer == null ? "" : bearer);
        if (groupAnswer != null) {
            if (lateSearch != null && parts[1].startsWith("/api/v2/search/generic?")
                    && lateSearch.equals(groupParams(parts[1].substring(parts[1].indexOf('?') + 1)).get("query"))) {
                lateSearch = null;
                // Held while the next request is answered: a later search's answer comes first.
                try (Socket next = socket.accept()) {
                    serve(next);
                }
            }
            groupWrite(client, groupAnswer);
            return;
        }
        String path = parts[1].replaceAll("\\?.*", "");
        String[] answer = answer(parts[0], path, body, bearer == null ? "" : bearer);
        byte[] bytes = answer[2].getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + answer[0] + " " + answer[1] + "\r\nContent-Type: application/json\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private String[] answer(String method, String path, String body, String bearer) {
        Matcher m;
        if (method.equals("POST") && path.equals("/api/v1/posts")) return create(body, null, bearer);
        if (method.equals("POST") && (m = GROUP_POSTS.matcher(path)).matches()) return create(body, m.group(1), bearer);
        if (method.equals("PUT") && (m = POST.matcher(path)).matches()) return update(m.group(1), body);
        if (method.equals("POST") && (m = VOTE.matcher(path)).matches()) return vote(m.group(1), bearer);
        if (method.equals("GET") && path.equals("/api/v1/tags")) return topTags();
        if ((m = POST_LIKES.matcher(path)).matches()) return likePost(method, m.group(1), memberUuid(bearer));
        if (method.equals("GET") && (m = POST.matcher(path)).matches() && posts.containsKey(m.group(1))) {
            return ok("{\"post\":" + postSeenBy(m.group(1), memberUuid(bearer)) + "}");
        }
        if (method.equals("GET") && path.equals("/api/v2/media/presigned_post")) {
            String key = query().getOrDefault("directory", "media") + "/" + UUID.randomUUID();
            JsonObject form = new JsonObject();
            form.addProperty("url", baseUrl() + "/");
            form.addProperty("key", key);
            form.addProperty("Content-Type", query().get("content_type"));
            // The storage's signature fields: this server checks none of them.
            for (String field : new String[]{"policy", "acl", "x-amz-credential", "x-amz-algorithm", "x-amz-date", "x-amz-signature"}) {
                form.addProperty(field, "stand-in");
            }
            return ok("{\"presigned_post\":" + form + "}");
        }
        if (method.equals("POST") && path.equals("/") && body.contains("name=\"file\"") && (m = UPLOAD_KEY.matcher(body)).find()) {
            uploads.add(m.group(1));
            return new String[]{"204", "No Content", ""};
        }
        // The caller's own changes (PUT /api/v1/users/self: its picture, temp_avatar_url, becomes its avatar).
        String me = memberUuid(bearer);
        if (method.equals("PUT") && path.equals("/api/v1/users/self") && members.containsKey(me)) {
            JsonElement picture = JsonParser.parseString(body).getAsJsonObject().get("temp_avatar_url");
            if (picture != null && !picture.isJsonNull()) members.get(me).add("avatar_url", picture);
            return ok("{\"user\":" + seenBy(me, me) + "}");
        }
        String[] connect = connect(method, path, bearer);
        if (connect != null) return connect;
        return new String[]{"404", "Not Found", "{\"message\":\"Not found\"}"};
    }

    /** A post of the caller (the member of [bearer], when one is given: the post's user). */
    private String[] create(String body, String group, String bearer) {
        JsonObject params = JsonParser.parseString(body).getAsJsonObject();
        String refusal = refusal(params);
        if (refusal != null) return new String[]{"422", refusal, "{\"message\":\"" + refusal + "\"}"};
        String uuid = UUID.randomUUID().toString();
        JsonObject post = new JsonObject();
        post.addProperty("uuid", uuid);
        post.add("type", params.get("type"));
        post.add("content", params.get("content"));
        if (params.has("temp_media_url")) post.add("media", media(params.get("temp_media_url")));
        if (group != null) post.addProperty("group_uuid", group);
        if (!bearer.isEmpty()) post.add("user", members.get(memberUuid(bearer)).deepCopy());
        if (params.has("date")) post.add("date", params.get("date"));
        if (params.has("poll") && params.get("poll").isJsonObject()) {
            JsonArray options = new JsonArray();
            for (JsonElement given : params.getAsJsonObject("poll").getAsJsonArray("poll_options")) {
                JsonObject option = new JsonObject();
                String optionUuid = UUID.randomUUID().toString();
                option.addProperty("title", given.getAsJsonObject().get("title").getAsString());
                option.addProperty("uuid", optionUuid);
                option.addProperty("votes_count", 0);
                options.add(option);
                optionPost.put(optionUuid, uuid);
            }
            JsonObject poll = new JsonObject();
            poll.add("poll_options", options);
            post.add("poll", poll);
        }
        posts.put(uuid, post);
        postOrder.add(uuid);
        return ok("{\"post\":" + post + "}");
    }

    /** Post uuid to its likers' member uuids and their reaction types. */
    private final Map<String, Map<String, String>> postLikes = new ConcurrentHashMap<>();

    private JsonObject postSeenBy(String uuid, String member) {
        JsonObject post = posts.get(uuid).deepCopy();
        Map<String, String> likes = postLikes.getOrDefault(uuid, Map.of());
        post.addProperty("total_likes", likes.size());
        if (likes.containsKey(member)) post.addProperty("user_reaction_type", likes.get(member));
        return post;
    }

    private String[] likePost(String method, String uuid, String member) {
        if (!posts.containsKey(uuid)) return new String[]{"404", "Not Found", "{\"message\":\"Not found\"}"};
        Map<String, String> likes = postLikes.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>());
        if (method.equals("GET")) return postLikers(likes, member);
        // The app sends the type's constant ("LOVE"); the server's answers name it as its posts do ("Love").
        String given = query().getOrDefault("reaction_type", "Love");
        String reaction = given.substring(0, 1).toUpperCase(Locale.ROOT) + given.substring(1).toLowerCase(Locale.ROOT);
        if (method.equals("POST") && likes.putIfAbsent(member, reaction) != null) {
            return new String[]{"422", "Already liked", "{\"message\":\"Already liked\"}"};
        }
        if (method.equals("PUT")) likes.put(member, reaction);
        if (method.equals("DELETE")) likes.remove(member);
        return new String[]{"204", "No Content", ""};
    }

    /** A post's likes as the caller sees their members, of one reaction_type (any case) or all, page (from 1) by count (50 unset). */
    private String[] postLikers(Map<String, String> likes, String member) {
        Map<String, String> query = query();
        String only = query.get("reaction_type");
        java.util.List<Map.Entry<String, String>> kept = likes.entrySet().stream()
                .filter(like -> only == null || like.getValue().equalsIgnoreCase(only)).toList();
        int count = Integer.parseInt(query.getOrDefault("count", "50"));
        int from = Math.min(kept.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * count);
        JsonArray shown = new JsonArray();
        for (Map.Entry<String, String> like : kept.subList(from, Math.min(kept.size(), from + count))) {
            JsonObject row = new JsonObject();
            row.add("user", seenBy(like.getKey(), member));
            row.addProperty("created_at", 0);
            row.addProperty("reaction_type", like.getValue());
            shown.add(row);
        }
        return ok("{\"likes\":" + shown + ",\"summary\":{}}");
    }

    /** The member with bearer [token] likes post [post] (a love), as that member's app would. */
    public CommunityServer likePost(String token, String post) {
        postLikes.computeIfAbsent(post, k -> new ConcurrentHashMap<>()).put(memberUuid(token), "Love");
        return this;
    }

    /** The reaction types of the post [uuid]'s likes, by the liker's member uuid. */
    public Map<String, String> postLikes(String uuid) {
        return postLikes.getOrDefault(uuid, Map.of());
    }

    private String[] update(String uuid, String body) {
        JsonObject post = posts.get(uuid);
        if (post == null) return new String[]{"404", "Not Found", "{\"message\":\"Not found\"}"};
        JsonObject changes = JsonParser.parseString(body).getAsJsonObject();
        String refusal = refusal(changes);
        if (refusal != null) return new String[]{"422", refusal, "{\"message\":\"" + refusal + "\"}"};
        if (changes.has("content")) post.add("content", changes.get("content"));
        return ok("{\"post\":" + post + "}");
    }

    private String[] vote(String optionUuid, String bearer) {
        String postUuid = optionPost.get(optionUuid);
        if (postUuid == null) return new String[]{"404", "Not Found", "{\"message\":\"Not found\"}"};
        Set<String> voted = voters.computeIfAbsent(postUuid, k -> new CopyOnWriteArraySet<>());
        if (!voted.add(bearer)) return new String[]{"422", "Already voted", "{\"message\":\"Already voted\"}"};
        JsonObject poll = posts.get(postUuid).getAsJsonObject("poll");
        JsonArray answer = new JsonArray();
        for (JsonElement element : poll.getAsJsonArray("poll_options")) {
            JsonObject option = element.getAsJsonObject();
            boolean mine = option.get("uuid").getAsString().equals(optionUuid);
            if (mine) option.addProperty("votes_count", option.get("votes_count").getAsInt() + 1);
            JsonObject seen = option.deepCopy();
            seen.addProperty("has_voted", mine);
            answer.add(seen);
        }
        JsonObject result = new JsonObject();
        result.add("poll_options", answer);
        return ok(result.toString());
    }

    // ---- groups ----

    private static final Pattern GROUP = Pattern.compile("/groups/([^/?]+)");
    private static final Pattern JOIN = Pattern.compile("/groups/([^/?]+)/requests");
    private static final Pattern LEAVE = Pattern.compile("/groups/([^/?]+)/members/self");
    private static final Pattern WITHDRAW = Pattern.compile("/groups/([^/?]+)/requests/self");
    private static final Pattern REQUEST_OF = Pattern.compile("/groups/([^/?]+)/requests/([^/?]+)");
    private static final Pattern SEARCH = Pattern.compile("/search/[^/?]+");
    private static final Pattern GROUP_FEED = Pattern.compile("/api/v1/groups/([^/?]+)/posts/recent");
    private static final int FEED_PAGE = 10;
    private static final Pattern GROUP_FOLLOWING = Pattern.compile("/groups/([^/?]+)/members/following");
    private static final Pattern STAGE = Pattern.compile("/groups/([^/?]+)/members/([^/?]+)/stage");
    private static final Pattern MEMBERS = Pattern.compile("/groups/([^/?]+)/members");
    private static final Pattern GROUP_NEXT = Pattern.compile("/api/v1/groups/([^/?]+)/next");
    private static final Pattern TAG_POSTS = Pattern.compile("/api/v1/tags/([^/?]+)/posts/recent");
    /** Group uuid to the bearer tokens of its owners. */
    private final Map<String, Set<String>> groupOwners = new ConcurrentHashMap<>();

    /** The groups held, by uuid, in the order they were added. */
    private final Map<String, JsonObject> groups = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Group uuid to the bearer tokens of its members, and to those that asked to join it. */
    private final Map<String, Set<String>> groupMembers = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> joinRequests = new ConcurrentHashMap<>();
    /** Group uuid to the uuids of its posts, oldest first. */
    private final Map<String, java.util.List<String>> groupPosts = new ConcurrentHashMap<>();

    /** Holds a group with [uuid], [title] and [categories]; a private one ([isPublic] false) takes requests to join. */
    public CommunityServer addGroup(String uuid, String title, boolean isPublic, String... categories) {
        JsonObject group = new JsonObject();
        group.addProperty("uuid", uuid);
        group.addProperty("title", title);
        group.addProperty("isPublic", isPublic);
        JsonArray tags = new JsonArray();
        for (String category : categories) tags.add(category.toLowerCase(Locale.ROOT));
        group.add("categories", tags);
        groups.put(uuid, group);
        groupMembers.put(uuid, new CopyOnWriteArraySet<>());
        joinRequests.put(uuid, new CopyOnWriteArraySet<>());
        groupPosts.put(uuid, new java.util.concurrent.CopyOnWriteArrayList<>());
        return this;
    }

    /** The answer to a groups request (its target: path and query), or null for a request that is no groups request. */
    private String[] groupAnswer(String method, String target, String body, String bearer) {
        if (!bearer.isEmpty()) lastBearer = bearer;
        String path = target.replaceAll("\\?.*", "");
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        Matcher m;
        if (method.equals("POST") && (m = GROUP_POSTS.matcher(path)).matches() && groups.containsKey(m.group(1))) {
            String[] created = create(body, m.group(1), bearer);
            if (created[0].equals("200")) {
                String uuid = JsonParser.parseString(created[2]).getAsJsonObject().getAsJsonObject("post").get("uuid").getAsString();
                groupPosts.get(m.group(1)).add(uuid);
            }
            return created;
        }
        if (method.equals("GET") && (m = GROUP_FEED.matcher(path)).matches()) return groupFeed(m.group(1), query);
        if (method.equals("GET") && (m = GROUP_FOLLOWING.matcher(path)).matches()) return followingFor(m.group(1), bearer);
        if (method.equals("POST") && (m = STAGE.matcher(path)).matches()) {
            return groups.containsKey(m.group(1)) && members.containsKey(m.group(2)) ? ok("{}") : groupNotFound();
        }
        if (method.equals("POST") && (m = MEMBERS.matcher(path)).matches()) return addMembers(m.group(1), body, bearer);
        if (method.equals("GET") && path.equals("/api/v1/streams/recent")) return feedPage(postOrder, query);
        if (method.equals("GET") && path.equals("/api/v1/streams/scheduled_posts")) return scheduledPosts(query);
        if (method.equals("GET") && path.equals("/api/v2/search/generic")) return searchMembers(query);
        if (method.equals("GET") && path.equals("/api/v1/streams/next")) return feedPage(videoPosts(postOrder), query);
        if (method.equals("GET") && path.equals("/api/v1/streams/trending")) {
            return feedPage(postOrder.stream().filter(post -> !postLikes.getOrDefault(post, Map.of()).isEmpty()).toList(), query);
        }
        if (method.equals("GET") && (m = TAG_POSTS.matcher(path)).matches()) {
            String tag = m.group(1).toLowerCase(Locale.ROOT);
            return feedPage(postOrder.stream().filter(post -> hashtags(posts.get(post)).contains(tag)).toList(), query);
        }
        if (method.equals("GET") && path.equals("/api/v1/streams/following")) {
            Set<String> followed = follows.getOrDefault(memberUuid(bearer), Set.of());
            return feedPage(postOrder.stream().filter(post -> posts.get(post).has("user")
                    && followed.contains(posts.get(post).getAsJsonObject("user").get("uuid").getAsString())).toList(), query);
        }
        if (method.equals("GET") && (m = GROUP_NEXT.matcher(path)).matches() && groups.containsKey(m.group(1))) {
            return feedPage(videoPosts(groupPosts.get(m.group(1))), query);
        }
        if (method.equals("GET") && SEARCH.matcher(path).matches()) return searchGroups(query, bearer);
        if (method.equals("GET") && path.equals("/groups/self")) return ownGroups(query, bearer);
        if (method.equals("POST") && (m = JOIN.matcher(path)).matches()) return join(m.group(1), bearer);
        if (method.equals("DELETE") && (m = LEAVE.matcher(path)).matches()) return leave(m.group(1), bearer);
        if (method.equals("DELETE") && (m = WITHDRAW.matcher(path)).matches()) return withdraw(m.group(1), bearer);
        if (method.equals("GET") && (m = JOIN.matcher(path)).matches()) return requestsToJoin(m.group(1));
        if ((method.equals("PUT") || method.equals("DELETE")) && (m = REQUEST_OF.matcher(path)).matches()) {
            return answerRequest(m.group(1), m.group(2), method.equals("PUT"));
        }
        if (method.equals("PUT") && (m = GROUP.matcher(path)).matches()) return editGroup(m.group(1), body, bearer);
        if (method.equals("GET") && (m = GROUP.matcher(path)).matches()) {
            if (!groups.containsKey(m.group(1))) return groupNotFound();
            return ok("{\"group\":" + groupSeenBy(m.group(1), bearer) + "}");
        }
        return null;
    }

    private JsonObject groupSeenBy(String uuid, String bearer) {
        JsonObject group = groups.get(uuid).deepCopy();
        group.addProperty("isMember", groupMembers.get(uuid).contains(bearer));
        group.addProperty("isOwner", groupOwners.getOrDefault(uuid, Set.of()).contains(bearer));
        group.addProperty("awaitingApproval", joinRequests.get(uuid).contains(bearer));
        group.addProperty("memberCount", groupMembers.get(uuid).size());
        group.addProperty("postCount", groupPosts.get(uuid).size());
        return group;
    }

    /** The owner's edit of a group's title, description, categories and privacy; the group as it now is. */
    private String[] editGroup(String uuid, String body, String bearer) {
        if (!groups.containsKey(uuid)) return groupNotFound();
        if (!groupOwners.getOrDefault(uuid, Set.of()).contains(bearer)) return new String[]{"403", "Forbidden", "{\"message\":\"Not the group's owner\"}"};
        JsonObject edit = JsonParser.parseString(body).getAsJsonObject();
        JsonObject group = groups.get(uuid);
        for (String field : new String[]{"title", "description", "categories", "isPublic"}) {
            if (edit.has(field)) group.add(field, edit.get(field));
        }
        return ok(groupSeenBy(uuid, bearer).toString());
    }

    /** The group [uuid] as the server holds it. */
    public JsonObject group(String uuid) {
        return groups.get(uuid).deepCopy();
    }

    private String[] join(String uuid, String bearer) {
        if (!groups.containsKey(uuid)) return groupNotFound();
        if (groupMembers.get(uuid).contains(bearer)) return groupRefuse("Already a member");
        if (groups.get(uuid).get("isPublic").getAsBoolean()) groupMembers.get(uuid).add(bearer);
        else joinRequests.get(uuid).add(bearer);
        return ok("{}");
    }

    private String[] leave(String uuid, String bearer) {
        if (!groups.containsKey(uuid)) return groupNotFound();
        if (!groupMembers.get(uuid).remove(bearer)) return groupRefuse("Not a member");
        return ok("{}");
    }

    /** The member with bearer [token] asks to join (or joins) group [group], as the app's call does. */
    public CommunityServer askToJoin(String group, String token) {
        join(group, token);
        return this;
    }

    /** The member with bearer [token] owns (and is a member of) group [group]. */
    public CommunityServer ownGroup(String group, String token) {
        groupOwners.computeIfAbsent(group, k -> new CopyOnWriteArraySet<>()).add(token);
        groupMembers.get(group).add(token);
        return this;
    }

    private String[] followingFor(String group, String bearer) {
        if (!groups.containsKey(group)) return groupNotFound();
        JsonArray users = new JsonArray();
        for (String uuid : follows.getOrDefault(memberUuid(bearer), Set.of())) {
            JsonObject user = members.get(uuid).deepCopy();
            user.addProperty("is_member", groupMembers.get(group).contains(tokenOf(uuid)));
            users.add(user);
        }
        return ok("{\"users\":" + users + "}");
    }

    private String[] addMembers(String group, String body, String bearer) {
        if (!groups.containsKey(group)) return groupNotFound();
        if (!groupOwners.getOrDefault(group, Set.of()).contains(bearer)) return new String[]{"403", "Forbidden", "{\"message\":\"Not the group's owner\"}"};
        JsonArray successes = new JsonArray();
        JsonArray failures = new JsonArray();
        for (JsonElement given : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("uuids")) {
            String uuid = given.getAsString();
            String token = tokenOf(uuid);
            JsonObject hit = new JsonObject();
            hit.addProperty("uuid", uuid);
            if (token != null) hit.add("username", members.get(uuid).get("username"));
            if (token != null && groupMembers.get(group).add(token)) {
                successes.add(hit);
            } else {
                hit.addProperty("reason", token == null ? "Unknown member" : "Already a member");
                failures.add(hit);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("successes", successes);
        answer.add("failures", failures);
        return ok(answer.toString());
    }

    /** The bearer token of the member [uuid], or null. */
    private String tokenOf(String uuid) {
        for (Map.Entry<String, String> entry : tokenMember.entrySet()) if (entry.getValue().equals(uuid)) return entry.getKey();
        return null;
    }

    /** Whether the member with bearer [token] is a member of group [group]. */
    public boolean isGroupMember(String group, String token) {
        return groupMembers.get(group).contains(token);
    }

    private String[] requestsToJoin(String uuid) {
        if (!groups.containsKey(uuid)) return groupNotFound();
        JsonArray results = new JsonArray();
        for (String token : joinRequests.get(uuid)) {
            JsonObject member = members.get(memberUuid(token)).deepCopy();
            // The groups the member is in, as its request shows them.
            JsonArray memberOf = new JsonArray();
            synchronized (groups) {
                for (String other : groups.keySet()) if (groupMembers.get(other).contains(token)) memberOf.add(groups.get(other).deepCopy());
            }
            member.add("groups", memberOf);
            results.add(member);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("remainingCount", 0);
        meta.addProperty("hasMore", false);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.add("meta", meta);
        return ok(answer.toString());
    }

    /** Approves ([approve]) or declines the request of member [memberUuid] to join group [uuid]. */
    private String[] answerRequest(String uuid, String memberUuid, boolean approve) {
        if (!groups.containsKey(uuid)) return groupNotFound();
        for (String token : joinRequests.get(uuid)) {
            if (memberUuid.equals(tokenMember.get(token))) {
                joinRequests.get(uuid).remove(token);
                if (approve) groupMembers.get(uuid).add(token);
                return ok("{}");
            }
        }
        return groupRefuse("No request to join");
    }

    private String[] withdraw(String uuid, String bearer) {
        if (!groups.containsKey(uuid)) return groupNotFound();
        if (!joinRequests.get(uuid).remove(bearer)) return groupRefuse("No request to join");
        return ok("{}");
    }

    private String[] ownGroups(String query, String bearer) {
        Map<String, String> params = groupParams(query);
        java.util.List<String> own = new java.util.ArrayList<>();
        synchronized (groups) {
            for (String uuid : groups.keySet()) if (groupMembers.get(uuid).contains(bearer)) own.add(uuid);
        }
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 10;
        int from = Math.min(own.size(), (params.containsKey("pageNum") ? Integer.parseInt(params.get("pageNum")) : 0) * size);
        int to = Math.min(own.size(), from + size);
        JsonArray results = new JsonArray();
        for (String uuid : own.subList(from, to)) results.add(groupSeenBy(uuid, bearer));
        JsonObject meta = new JsonObject();
        meta.addProperty("remainingCount", own.size() - to);
        meta.addProperty("hasMore", to < own.size());
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.add("meta", meta);
        return ok(answer.toString());
    }

    private String[] searchGroups(String query, String bearer) {
        Map<String, String> params = groupParams(query);
        String filter = params.getOrDefault("facetFilters", "");
        String category = filter.startsWith("categories:") ? filter.substring(11).toLowerCase(Locale.ROOT) : null;
        // "categories:-x" leaves out the groups of category x.
        boolean leaveOut = category != null && category.startsWith("-");
        if (leaveOut) category = category.substring(1);
        String words = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        synchronized (groups) {
            for (String uuid : groups.keySet()) {
                JsonObject group = groups.get(uuid);
                boolean inCategory = category == null || group.getAsJsonArray("categories").contains(new com.google.gson.JsonPrimitive(category)) != leaveOut;
                if (inCategory && group.get("title").getAsString().toLowerCase(Locale.ROOT).contains(words)) hits.add(groupSeenBy(uuid, bearer));
            }
        }
        int perPage = params.containsKey("hitsPerPage") ? Integer.parseInt(params.get("hitsPerPage")) : 20;
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 0;
        JsonArray shown = new JsonArray();
        for (int i = page * perPage; i < Math.min(hits.size(), (page + 1) * perPage); i++) shown.add(hits.get(i));
        JsonObject answer = new JsonObject();
        answer.add("hits", shown);
        answer.addProperty("nbHits", hits.size());
        answer.addProperty("page", page);
        answer.addProperty("nbPages", (hits.size() + perPage - 1) / perPage);
        answer.addProperty("hitsPerPage", perPage);
        return ok(answer.toString());
    }

    private String[] groupFeed(String uuid, String query) {
        if (!groups.containsKey(uuid)) return groupNotFound();
        return feedPage(groupPosts.get(uuid).stream().filter(post -> !isScheduled(post)).toList(), query);
    }

    /** The video posts of [oldestFirst] (the video roll's), oldest first. */
    private java.util.List<String> videoPosts(java.util.List<String> oldestFirst) {
        return oldestFirst.stream().filter(post -> String.valueOf(posts.get(post).get("type")).contains("Video")).toList();
    }

    /** A post dated (in seconds) later than now is scheduled: it is not published yet. */
    private boolean isScheduled(String post) {
        JsonElement date = posts.get(post).get("date");
        return date != null && !date.isJsonNull() && date.getAsLong() > System.currentTimeMillis() / 1000;
    }

    /** The scheduled posts of the group group_uuid, soonest first, paged as feedPage pages. */
    private String[] scheduledPosts(String query) {
        String group = groupParams(query).get("group_uuid");
        if (group == null || !groups.containsKey(group)) return groupNotFound();
        return feedPage(groupPosts.get(group).stream().filter(this::isScheduled)
                .sorted(java.util.Comparator.comparingLong((String post) -> posts.get(post).get("date").getAsLong()).reversed())
                .toList(), query);
    }

    /** A page of the posts [oldestFirst], newest first, after the post since_id, count of them (FEED_PAGE unset). */
    private String[] feedPage(java.util.List<String> oldestFirst, String query) {
        Map<String, String> params = groupParams(query);
        java.util.List<String> newestFirst = new java.util.ArrayList<>(oldestFirst);
        java.util.Collections.reverse(newestFirst);
        int from = params.containsKey("since_id") ? newestFirst.indexOf(params.get("since_id")) + 1 : 0;
        int count = params.containsKey("count") ? Integer.parseInt(params.get("count")) : FEED_PAGE;
        JsonArray page = new JsonArray();
        for (String post : newestFirst.subList(from, Math.min(newestFirst.size(), from + count))) page.add(posts.get(post));
        JsonObject answer = new JsonObject();
        answer.add("posts", page);
        return ok(answer.toString());
    }

    /**
     * The members (the CONNECT-USERS-GROUPS index) whose username holds the query (any case), by username, kept by the
     * facet filters "groups:G" (in group G) and "groups:-G" (not in it), paged by page (from 0) and hitsPerPage (20 unset).
     */
    private String[] searchMembers(String query) {
        Map<String, String> params = groupParams(query);
        String text = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        if ("CONNECT-TAGS".equals(params.get("cmxIndex"))) return searchPage(tagsHolding(text), params);
        for (Map.Entry<String, String> entry : tokenMember.entrySet()) {
            JsonObject member = members.get(entry.getValue());
            boolean kept = member.get("username").getAsString().toLowerCase(Locale.ROOT).contains(text);
            for (String filter : params.getOrDefault("facetFilters", "").split(",")) {
                if (!filter.startsWith("groups:")) continue;
                boolean out = filter.startsWith("groups:-");
                Set<String> in = groupMembers.get(filter.substring(out ? 8 : 7));
                kept &= in != null && in.contains(entry.getKey()) != out;
            }
            if (kept) hits.add(member);
        }
        hits.sort(java.util.Comparator.comparing(member -> member.get("username").getAsString()));
        return searchPage(hits, params);
    }

    private volatile String lateSearch;

    /** The members search for [text] is answered only after the next request, as a slow search index would. */
    public CommunityServer answerLate(String text) {
        lateSearch = text;
        return this;
    }

    /** Page [page] (from 0) of [hits], hitsPerPage (20 unset) a page, as the search index answers. */
    private static String[] searchPage(java.util.List<JsonObject> hits, Map<String, String> params) {
        int size = Integer.parseInt(params.getOrDefault("hitsPerPage", "20"));
        int page = Integer.parseInt(params.getOrDefault("page", "0"));
        JsonArray shown = new JsonArray();
        for (JsonObject hit : hits.subList(Math.min(hits.size(), page * size), Math.min(hits.size(), (page + 1) * size))) shown.add(hit);
        JsonObject answer = new JsonObject();
        answer.add("hits", shown);
        answer.addProperty("nbHits", hits.size());
        answer.addProperty("page", page);
        answer.addProperty("nbPages", (hits.size() + size - 1) / size);
        answer.addProperty("hitsPerPage", size);
        answer.addProperty("query", params.getOrDefault("query", ""));
        return ok(answer.toString());
    }

    private static Map<String, String> groupParams(String query) {
        Map<String, String> params = new java.util.HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String[] groupRefuse(String reason) {
        return new String[]{"422", reason, "{\"message\":\"" + reason + "\"}"};
    }

    private static String[] groupNotFound() {
        return new String[]{"404", "Not Found", "{\"message\":\"Not found\"}"};
    }

    private static void groupWrite(Socket client, String[] answer) throws IOException {
        byte[] bytes = answer[2].getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + answer[0] + " " + answer[1] + "\r\nContent-Type: application/json\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    // ---- end groups ----

    private String refusal(JsonObject params) {
        String content = params.has("content") && !params.get("content").isJsonNull() ? params.get("content").getAsString() : "";
        if (content.length() > 5000) return "Content is too long (maximum is 5000 characters)";
        for (String word : content.toLowerCase(Locale.ROOT).split("\\W+")) {
            if (bannedWords.contains(word)) return "Name on a blacklist";
        }
        return null;
    }

    private static JsonObject media(JsonElement url) {
        JsonObject media = new JsonObject();
        media.add("url", url);
        return media;
    }

    private static String[] ok(String body) {
        return new String[]{"200", "OK", body};
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') return line.toString().replaceAll("\r$", "");
            line.append((char) c);
        }
        return line.length() == 0 ? null : line.toString();
    }

    // ---- Connect: comments, their likes, members and blocks ----
    // Comments on a post (POST /api/v2/posts/{post}/comments, content and parent_id as query parameters; an empty one
    // is refused with 422), listed newest last, or first for sort=-created_at, those after since_id in that order when
    // it is given (GET /api/v3/posts/{post}/comments, without those by members the caller blocks), removed by their author (DELETE /api/v2/posts/{post}/comments/{comment}); a member likes a
    // comment once (POST/DELETE /api/v1/comments/{comment}/likes; GET lists who liked it); a member's relationship
    // to another is set (PUT /api/v1/users/{user}/relationship?status=block|unblock|follow|unfollow) and read back
    // (GET /api/v1/users/{user}, or by username, any case: GET /api/v1/users/by_username?username=); a member's
    // followers and those it follows (GET /api/v1/users/{user}/followers,
    // /following); posts, comments and members reported once by each member (POST .../report, 404 for one the server
    // does not hold). Each bearer token is one member; member(token, username) names it.
    // A private member's follow requests: a follow of it asks first; it lists who asked (GET /api/v1/users/self/
    // requested-by, paged) and answers each (PUT .../relationship?status=approve|ignore; approved, the asker follows).

    private static final Pattern COMMENTS = Pattern.compile("/api/v[23]/posts/([^/?]+)/comments");
    private static final Pattern COMMENT = Pattern.compile("/api/v2/posts/([^/?]+)/comments/([^/?]+)");
    private static final Pattern COMMENT_LIKES = Pattern.compile("/api/v1/comments/([^/?]+)/likes");
    private static final Pattern RELATIONSHIP = Pattern.compile("/api/v1/users/([^/?]+)/relationship");
    private static final Pattern USER = Pattern.compile("/api/v1/users/([^/?]+)");
    private static final Pattern FOLLOW_LIST = Pattern.compile("/api/v1/users/([^/?]+)/(followers|following)");
    private static final Pattern REPORT = Pattern.compile("/api/v1/(posts|users)/([^/?]+)/report|/api/v2/posts/[^/?]+/comments/([^/?]+)/report");
    /** What each member reported ("post:uuid", "comment:uuid", "user:uuid") and why. */
    private final Map<String, Map<String, String>> reports = new ConcurrentHashMap<>();

    /** The reports made: reporting member uuid to "kind:uuid" and the category or reason given. */
    public Map<String, Map<String, String>> reports() {
        return reports;
    }

    /** The request target (path and query) of the request being answered; one request at a time. */
    private volatile String target = "";
    /** Members by uuid; bearer token to member uuid. */
    private final Map<String, JsonObject> members = new ConcurrentHashMap<>();
    private final Map<String, String> tokenMember = new ConcurrentHashMap<>();
    /** Comments by uuid, in the order they were made. */
    private final Map<String, JsonObject> comments = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Comment uuid to the member uuids that liked it. */
    private final Map<String, Set<String>> commentLikes = new ConcurrentHashMap<>();
    /** Member uuid to the member uuids it blocks, and to those it follows. */
    private final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Member uuid (a private one) to the member uuids that asked to follow it, in the order they asked. */
    private final Map<String, Set<String>> followRequests = new ConcurrentHashMap<>();
    private static final String REQUESTED_BY = "/api/v1/users/self/requested-by";

    /** The bearer of the last Connect or groups request. */
    private volatile String lastBearer;

    public String lastBearer() {
        return lastBearer;
    }

    /** The member with bearer [from] asks to follow the member with bearer [to], who turns private (a follow asks it first). */
    public CommunityServer askToFollow(String from, String to) {
        members.get(memberUuid(to)).addProperty("is_private", true);
        followRequests.computeIfAbsent(memberUuid(to), k -> new CopyOnWriteArraySet<>()).add(memberUuid(from));
        return this;
    }

    /** Whether the member with bearer [from] follows the member with bearer [to]. */
    public boolean follows(String from, String to) {
        return follows.getOrDefault(memberUuid(from), Set.of()).contains(memberUuid(to));
    }

    /** The member that calls with bearer [token] is named [username]; returns its uuid. */
    public String member(String token, String username) {
        String uuid = memberUuid(token);
        members.get(uuid).addProperty("username", username);
        return uuid;
    }

    /** The avatar's address of the member with bearer [token] (null without one). */
    public String avatar(String token) {
        JsonElement avatar = members.get(memberUuid(token)).get("avatar_url");
        return avatar == null || avatar.isJsonNull() ? null : avatar.getAsString();
    }

    /** The member with bearer [token] comments [content] on post [postUuid], as the app's call does; its answer. */
    public String comment(String token, String postUuid, String content) {
        Map<String, String> query = new java.util.HashMap<>();
        query.put("content", content);
        return comment(postUuid, memberUuid(token), query)[2];
    }

    private String memberUuid(String token) {
        return tokenMember.computeIfAbsent(token, t -> {
            String uuid = UUID.randomUUID().toString();
            JsonObject member = new JsonObject();
            member.addProperty("uuid", uuid);
            member.addProperty("username", "member" + (members.size() + 1));
            members.put(uuid, member);
            return uuid;
        });
    }

    private String[] connect(String method, String path, String bearer) {
        Map<String, String> query = query();
        String me = memberUuid(bearer);
        lastBearer = bearer;
        Matcher m;
        if (method.equals("GET") && path.equals("/api/v1/users/self")) {
            JsonObject self = seenBy(me, me);
            self.addProperty("total_requestors", followRequests.getOrDefault(me, Set.of()).size());
            return ok("{\"user\":" + self + "}");
        }
        // The video settings (GET /api/v1/videos/settings): this server sets no limits, so both fields are left out
        // and the app keeps the values it has stored.
        if (method.equals("GET") && path.equals("/api/v1/videos/settings")) return ok("{}");
        if (path.startsWith("/api/v1/notifications") || path.equals("/api/v2/notifications")) return notifications(method, path, me, query);
        if ((m = COMMENTS.matcher(path)).matches()) {
            if (method.equals("POST")) return comment(m.group(1), me, query);
            if (method.equals("GET")) return comments(m.group(1), me, query);
        }
        if (method.equals("DELETE") && (m = COMMENT.matcher(path)).matches()) {
            JsonObject comment = comments.get(m.group(2));
            if (comment == null) return notFound();
            if (!comment.getAsJsonObject("user").get("uuid").getAsString().equals(me)) return new String[]{"403", "Forbidden", "{\"message\":\"Not your comment\"}"};
            comments.remove(m.group(2));
            return new String[]{"204", "No Content", ""};
        }
        if ((m = COMMENT_LIKES.matcher(path)).matches()) {
            JsonObject comment = comments.get(m.group(1));
            if (comment == null) return notFound();
            Set<String> likers = commentLikes.computeIfAbsent(m.group(1), k -> new CopyOnWriteArraySet<>());
            if (method.equals("POST")) {
                if (!likers.add(me)) return new String[]{"422", "Already liked", "{\"message\":\"Already liked\"}"};
                String author = comment.getAsJsonObject("user").get("uuid").getAsString();
                if (!author.equals(me)) tell(author, "new_like", me, comment);
                return new String[]{"204", "No Content", ""};
            }
            if (method.equals("DELETE")) {
                likers.remove(me);
                return new String[]{"204", "No Content", ""};
            }
            JsonArray likes = new JsonArray();
            for (String liker : likers) {
                JsonObject like = new JsonObject();
                like.add("user", seenBy(liker, me));
                like.addProperty("created_at", 0);
                like.addProperty("reaction_type", "Love");
                likes.add(like);
            }
            return ok("{\"likes\":" + likes + ",\"summary\":{}}");
        }
        if (method.equals("PUT") && (m = RELATIONSHIP.matcher(path)).matches()) {
            String other = m.group(1);
            if (!members.containsKey(other)) return notFound();
            String status = query.getOrDefault("status", "");
            Set<String> blocked = blocks.computeIfAbsent(me, k -> new CopyOnWriteArraySet<>());
            Set<String> followed = follows.computeIfAbsent(me, k -> new CopyOnWriteArraySet<>());
            switch (status) {
                case "block": blocked.add(other); followed.remove(other); break;
                case "unblock": blocked.remove(other); break;
                case "follow": if (blocked.contains(other)) return new String[]{"422", "Blocked", "{\"message\":\"Blocked\"}"};
                    if (members.get(other).has("is_private")) followRequests.computeIfAbsent(other, k -> new CopyOnWriteArraySet<>()).add(me);
                    else if (followed.add(other)) tell(other, "new_follower", me, null);
                    break;
                case "approve": case "ignore":
                    if (!followRequests.getOrDefault(me, Set.of()).remove(other)) return notFound();
                    if (status.equals("approve")) follows.computeIfAbsent(other, k -> new CopyOnWriteArraySet<>()).add(me);
                    break;
                case "unfollow": followed.remove(other); break;
                default: return new String[]{"422", "Unknown status", "{\"message\":\"Unknown status\"}"};
            }
            return ok("{\"user\":" + seenBy(other, me) + "}");
        }
        if (method.equals("GET") && path.equals(REQUESTED_BY)) {
            JsonArray users = new JsonArray();
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int count = Integer.parseInt(query.getOrDefault("count", "20"));
            followRequests.getOrDefault(me, Set.of()).stream().skip((long) (page - 1) * count).limit(count)
                    .forEach(uuid -> users.add(seenBy(uuid, me)));
            return ok("{\"users\":" + users + "}");
        }
        if (method.equals("GET") && (m = FOLLOW_LIST.matcher(path)).matches()) {
            if (!members.containsKey(m.group(1))) return notFound();
            JsonArray users = new JsonArray();
            for (Map.Entry<String, Set<String>> entry : follows.entrySet()) {
                boolean follower = m.group(2).equals("followers");
                if (follower && entry.getValue().contains(m.group(1))) users.add(seenBy(entry.getKey(), me));
                if (!follower && entry.getKey().equals(m.group(1))) for (String uuid : entry.getValue()) users.add(seenBy(uuid, me));
            }
            return ok("{\"users\":" + users + "}");
        }
        if (method.equals("POST") && (m = REPORT.matcher(path)).matches()) {
            String kind = m.group(3) != null ? "comment" : m.group(1).equals("posts") ? "post" : "user";
            String uuid = m.group(3) != null ? m.group(3) : m.group(2);
            boolean held = kind.equals("comment") ? comments.containsKey(uuid) : kind.equals("post") ? posts.containsKey(uuid) : members.containsKey(uuid);
            if (!held) return notFound();
            String why = query.containsKey("category") ? query.get("category") : query.getOrDefault("reason", "");
            Map<String, String> mine = reports.computeIfAbsent(me, k -> new ConcurrentHashMap<>());
            if (mine.putIfAbsent(kind + ":" + uuid, why) != null) return new String[]{"422", "Already reported", "{\"meta\":{\"status\":422,\"message\":\"Already reported\"}}"};
            return ok("{\"meta\":{\"status\":200,\"message\":\"Reported\"}}");
        }
        if (method.equals("GET") && path.equals("/api/v1/users/by_username")) {
            String username = query.getOrDefault("username", "");
            return members.values().stream().filter(member -> member.get("username").getAsString().equalsIgnoreCase(username)).findFirst()
                    .map(member -> ok("{\"user\":" + seenBy(member.get("uuid").getAsString(), me) + "}")).orElseGet(CommunityServer::notFound);
        }
        if (method.equals("GET") && (m = USER.matcher(path)).matches()) {
            if (!members.containsKey(m.group(1))) return notFound();
            return ok("{\"user\":" + seenBy(m.group(1), me) + "}");
        }
        return null;
    }

    private String[] comment(String postUuid, String me, Map<String, String> query) {
        String content = query.getOrDefault("content", "");
        if (content.trim().isEmpty()) return new String[]{"422", "Content can't be blank", "{\"message\":\"Content can't be blank\"}"};
        JsonObject params = new JsonObject();
        params.addProperty("content", content);
        String refusal = refusal(params);
        if (refusal != null) return new String[]{"422", refusal, "{\"message\":\"" + refusal + "\"}"};
        JsonObject comment = new JsonObject();
        comment.addProperty("uuid", UUID.randomUUID().toString());
        comment.addProperty("content", content);
        comment.add("user", members.get(me).deepCopy());
        comment.addProperty("post_uuid", postUuid);
        comment.addProperty("created_at", System.currentTimeMillis());
        if (query.containsKey("parent_id")) comment.addProperty("parent_id", query.get("parent_id"));
        comments.put(comment.get("uuid").getAsString(), comment);
        return ok("{\"comment\":" + seen(comment, me) + "}");
    }

    private String[] comments(String postUuid, String me, Map<String, String> query) {
        Set<String> blocked = blocks.getOrDefault(me, Set.of());
        java.util.List<JsonObject> held = new java.util.ArrayList<>();
        synchronized (comments) {
            for (JsonObject comment : comments.values()) {
                if (!comment.get("post_uuid").getAsString().equals(postUuid)) continue;
                if (blocked.contains(comment.getAsJsonObject("user").get("uuid").getAsString())) continue;
                held.add(comment);
            }
        }
        // Newest first for "-created_at"; with since_id, only the comments after that one in this order.
        if (query.getOrDefault("sort", "").startsWith("-")) java.util.Collections.reverse(held);
        String since = query.get("since_id");
        int start = 0;
        for (int i = 0; since != null && i < held.size(); i++) {
            if (held.get(i).get("uuid").getAsString().equals(since)) start = i + 1;
        }
        JsonArray list = new JsonArray();
        for (JsonObject comment : held.subList(start, held.size())) list.add(seen(comment, me));
        return ok("{\"comments\":" + list + ",\"summary\":{\"count\":" + list.size() + ",\"params\":{\"limit\":20}}}");
    }

    /** A comment as [me] sees it: its likes counted, whether [me] liked it. */
    private JsonObject seen(JsonObject comment, String me) {
        JsonObject seen = comment.deepCopy();
        Set<String> likers = commentLikes.getOrDefault(comment.get("uuid").getAsString(), Set.of());
        seen.addProperty("total_likes", likers.size());
        seen.addProperty("user_has_liked", likers.contains(me));
        return seen;
    }

    /** A member as [me] sees it: its relationship to [me]. */
    private JsonObject seenBy(String uuid, String me) {
        JsonObject member = members.get(uuid).deepCopy();
        String relationship = uuid.equals(me) ? "self"
                : blocks.getOrDefault(me, Set.of()).contains(uuid) ? "blocking"
                : follows.getOrDefault(me, Set.of()).contains(uuid) ? "following"
                : followRequests.getOrDefault(uuid, Set.of()).contains(me) ? "requested" : "";
        member.addProperty("relationship", relationship);
        int followers = 0;
        for (Set<String> followed : follows.values()) if (followed.contains(uuid)) followers++;
        member.addProperty("total_followers", followers);
        return member;
    }

    // ---- notifications: a member is told of a new follower and of a like of its comment. GET
    // /api/v2/notifications lists them, newest first, paged by page and count (20 unset); POST
    // /api/v1/notifications/read marks them read; GET /api/v1/notifications/badge_count counts those come since PUT
    // /api/v1/notifications/clear_badge. GET /api/v1/users/self is the caller, with its pending follow requests.
    /** Member uuid to its notifications, newest first; member uuid to its badge count. */
    private final Map<String, java.util.List<JsonObject>> notifications = new ConcurrentHashMap<>();
    private final Map<String, Integer> badges = new ConcurrentHashMap<>();

    /** The member with bearer [from] follows the member with bearer [to], as the app's follow call does. */
    public CommunityServer follow(String from, String to) {
        String me = memberUuid(from);
        String other = memberUuid(to);
        if (follows.computeIfAbsent(me, k -> new CopyOnWriteArraySet<>()).add(other)) tell(other, "new_follower", me, null);
        return this;
    }

    /** The unread notifications and the badge count of the member with bearer [token]. */
    public int unreadNotifications(String token) {
        return (int) notifications.getOrDefault(memberUuid(token), java.util.List.of()).stream()
                .filter(n -> !n.get("read").getAsBoolean()).count();
    }

    public int badgeCount(String token) {
        return badges.getOrDefault(memberUuid(token), 0);
    }

    private void tell(String to, String type, String from, JsonObject comment) {
        JsonObject notification = new JsonObject();
        notification.addProperty("uuid", UUID.randomUUID().toString());
        notification.addProperty("notification_type", type);
        notification.addProperty("created_at", System.currentTimeMillis() / 1000);
        notification.addProperty("read", false);
        notification.addProperty("from", from);
        if (comment != null) notification.add("comment", comment.deepCopy());
        notifications.computeIfAbsent(to, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, notification);
        badges.merge(to, 1, Integer::sum);
    }

    private String[] notifications(String method, String path, String me, Map<String, String> query) {
        java.util.List<JsonObject> mine = notifications.getOrDefault(me, java.util.List.of());
        if (method.equals("POST") && path.equals("/api/v1/notifications/read")) {
            for (JsonObject notification : mine) notification.addProperty("read", true);
            return ok("{\"meta\":{\"status\":\"200\"}}");
        }
        if (method.equals("PUT") && path.equals("/api/v1/notifications/clear_badge")) {
            badges.put(me, 0);
            return ok("{}");
        }
        if (method.equals("GET") && path.equals("/api/v1/notifications/badge_count")) {
            return ok("{\"unread_notifications\":" + badges.getOrDefault(me, 0) + "}");
        }
        if (!method.equals("GET") || !path.equals("/api/v2/notifications")) return notFound();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int count = Integer.parseInt(query.getOrDefault("count", "20"));
        JsonArray list = new JsonArray();
        mine.stream().skip((long) (page - 1) * count).limit(count).forEach(n -> {
            JsonObject seen = n.deepCopy();
            seen.add("sender", seenBy(seen.remove("from").getAsString(), me));
            list.add(seen);
        });
        return ok("{\"notifications\":" + list + "}");
    }

    private Map<String, String> query() {
        Map<String, String> query = new java.util.HashMap<>();
        int mark = target.indexOf('?');
        if (mark < 0) return query;
        for (String pair : target.substring(mark + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String[] notFound() {
        return new String[]{"404", "Not Found", "{\"message\":\"Not found\"}"};
    }

    // ---- community graph: the top hashtags (GET /api/v1/tags): the hashtags of the posts held (any case), by how
    // many posts carry each, most first (then by name), at most 10. post(content) makes a post as the app's call does.
    private static final Pattern HASHTAG = Pattern.compile("#(\\w{2,140})", Pattern.UNICODE_CHARACTER_CLASS);

    /** A text post of [content] (in [group], or none) made by the server as for the app's call; its answer. */
    public String post(String content, String group) {
        return post(content, group, null);
    }

    /** As post(content, group), scheduled for [date] (seconds) when given. */
    public String post(String content, String group, Long date) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "TextPost");
        params.addProperty("content", content);
        if (date != null) params.addProperty("date", date);
        return (group != null ? groupAnswer("POST", "/api/v1/groups/" + group + "/posts", params.toString(), "") : create(params.toString(), null, ""))[2];
    }

    /** A text post of [content] by the member of [token], as that member's app makes it; its uuid. */
    public String postAs(String token, String content) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "TextPost");
        params.addProperty("content", content);
        return JsonParser.parseString(create(params.toString(), null, token)[2]).getAsJsonObject().getAsJsonObject("post").get("uuid").getAsString();
    }

    /** The hashtags of [post]'s content, in lower case. */
    private static Set<String> hashtags(JsonObject post) {
        Set<String> tags = new java.util.HashSet<>();
        if (!post.has("content") || post.get("content").isJsonNull()) return tags;
        Matcher m = HASHTAG.matcher(post.get("content").getAsString());
        while (m.find()) tags.add(m.group(1).toLowerCase(Locale.ROOT));
        return tags;
    }

    /** The hashtags of the posts held that hold [text] (lower case), by name, each with its post count. */
    private java.util.List<JsonObject> tagsHolding(String text) {
        Map<String, Integer> counts = new java.util.TreeMap<>();
        for (JsonObject post : posts.values()) {
            for (String tag : hashtags(post)) if (tag.contains(text)) counts.merge(tag, 1, Integer::sum);
        }
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        counts.forEach((name, count) -> {
            JsonObject hit = new JsonObject();
            hit.addProperty("name", name);
            hit.addProperty("taggings_count", count);
            hits.add(hit);
        });
        return hits;
    }

    private String[] topTags() {
        Map<String, Integer> counts = new java.util.HashMap<>();
        for (JsonObject post : posts.values()) {
            for (String tag : hashtags(post)) counts.merge(tag, 1, Integer::sum);
        }
        JsonArray tags = new JsonArray();
        counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10)
                .forEach(e -> {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("name", e.getKey());
                    tag.addProperty("total_posts", e.getValue());
                    tags.add(tag);
                });
        JsonObject answer = new JsonObject();
        answer.add("tags", tags);
        return ok(answer.toString());
    }
}
