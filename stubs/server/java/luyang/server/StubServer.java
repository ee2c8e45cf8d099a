// Stand-in for the app's PHP server (index.php?r=ROUTE and its files), for the tests and the start run.
package luyang.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import static fi.iki.elonen.NanoHTTPD.getMimeTypeForFile;
import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

/**
 * Stands in for the app's PHP server: {server}index.php?r=ROUTE and the files under {server}
 * ({server} = the "luyang.server" setting). A NanoHTTPD server on that setting's port; its content
 * comes from stubs/server/data/data.json (pictures and files beside it), its state (users, codes,
 * follows, joins, comments, suggestions, uploads) is kept in memory. JSON answers are
 * {"status":"success"|"error","data":...}; lists are pages of 10 when "page" (0-based) is given.
 */
public class StubServer {

    public static final String SERVER = System.getProperty("luyang.server", "http://127.0.0.1:18080/luyang/");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer instance;

    /** An account; the JSON answers carry every field but the password. */
    public static class User {
        public String id, account, password, nickname, email, headpic;
    }

    /** A comment, as the app's Comment bean reads it (addtime in epoch seconds). */
    public static class Comment {
        public String id, uid, newid, contents, username, usericon;
        public long addtime;
    }

    public final File dataDir;
    private final String prefix;
    private final NanoHTTPD http;
    private final Random random = new Random();
    private int uploadCount;

    /** The "banbenhao" answered by default/index/banben; from the data file, settable. */
    public String version;
    public final List<User> users = new ArrayList<>();
    /** Items per category id ("fenlei"); map categories and "100032" (all) hold the places. */
    public final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    public final List<JsonObject> places = new ArrayList<>();
    /** Events: id, title, eTime, content and "place" (the venue's place id, may be absent). */
    public final List<JsonObject> events = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** {user_id, text} of each stored suggestion. */
    public final List<String[]> suggestions = new ArrayList<>();
    /** User id to the ids of the places it follows / the events it joined. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final Map<String, Set<String>> joins = new HashMap<>();
    /** The last code issued, keyed phone + ":" + type ("1" register, "0" find password); it goes to the phone, never into an answer. */
    public final Map<String, String> codes = new HashMap<>();
    /** Ids of users whose find code was checked (they may set a new password once). */
    public final Set<String> findChecked = new HashSet<>();
    /** Uploaded files by their path under {server}. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    /** Starts the server once per JVM (daemon threads) and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                URL url = new URL(SERVER);
                StubServer s = new StubServer(url);
                s.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                instance = s;
            } catch (Exception e) {
                throw new RuntimeException("stand-in server could not start on " + SERVER, e);
            }
        }
        return instance;
    }

    private StubServer(URL url) {
        http = new NanoHTTPD(url.getHost(), url.getPort() < 0 ? 80 : url.getPort()) {
            @Override
            public Response serve(IHTTPSession session) {
                return StubServer.this.serve(session);
            }
        };
        prefix = url.getPath().endsWith("/") ? url.getPath() : url.getPath() + "/";
        dataDir = new File("stubs/server/data");
        reset();
    }

    /** Reloads data.json and forgets everything done since. */
    public synchronized void reset() {
        users.clear(); lists.clear(); places.clear(); events.clear(); comments.clear(); suggestions.clear();
        follows.clear(); joins.clear(); codes.clear(); findChecked.clear(); uploads.clear();
        JsonObject d;
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dataDir, "data.json")), "UTF-8")) {
            d = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException("cannot read " + new File(dataDir, "data.json").getAbsolutePath(), e);
        }
        version = d.get("banbenhao").getAsString();
        users.addAll(GSON.<List<User>>fromJson(d.get("users"), new TypeToken<List<User>>() {}.getType()));
        comments.addAll(GSON.<List<Comment>>fromJson(d.get("comments"), new TypeToken<List<Comment>>() {}.getType()));
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("lists").entrySet())
            lists.put(e.getKey(), objects(e.getValue()));
        lists.put("100032", new ArrayList<JsonObject>());
        for (JsonObject p : objects(d.get("places"))) {
            places.add(p);
            lists.get("100032").add(p);
            if (!lists.containsKey(str(p, "fenlei")))
                lists.put(str(p, "fenlei"), new ArrayList<JsonObject>());
            lists.get(str(p, "fenlei")).add(p);
        }
        events.addAll(objects(d.get("events")));
    }

    private synchronized Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST)
                session.parseBody(files);
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e));
        }
        String path = session.getUri();
        if (!path.startsWith(prefix))
            return notFound();
        String rel = path.substring(prefix.length());
        if (!rel.equals("index.php"))
            return file(rel);
        @SuppressWarnings("deprecation")
        Map<String, String> p = session.getParms();
        String r = p.get("r") == null ? "" : p.get("r").replaceAll("/+$", "");
        Object answer;
        try {
            if (r.equals("default/column/content"))
                return html(p);
            answer = route(r, p, files);
        } catch (Exception e) {
            answer = answer("error", null);
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    private Object route(String r, Map<String, String> p, Map<String, String> files) throws Exception {
        User u = userById(p.get("user_id"));
        switch (r) {
            case "default/index/banben":
                return Collections.singletonMap("banbenhao", version);
            case "member/index/getduanxin": {
                String phone = p.get("phone"), type = p.get("type");
                boolean known = userByAccount(phone) != null;
                if (phone == null || !phone.matches("\\d{11}") || !("1".equals(type) ? !known : "0".equals(type) && known))
                    return answer("error", "");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone + ":" + type, code);
                return answer("success", null);
            }
            case "member/index/reset": {
                String phone = p.get("user_name");
                String code = codes.get(phone + ":1");
                if (code == null || !code.equals(p.get("register_code")) || userByAccount(phone) != null || empty(p.get("user_password")))
                    return answer("error", null);
                codes.remove(phone + ":1");
                User n = new User();
                int max = 0;
                for (User x : users)
                    max = Math.max(max, Integer.parseInt(x.id));
                n.id = String.valueOf(max + 1);
                n.account = phone;
                n.password = p.get("user_password");
                n.nickname = "";
                n.email = p.get("user_address") == null ? "" : p.get("user_address");
                n.headpic = "";
                users.add(n);
                return answer("success", null);
            }
            case "member/index/logindos": {
                User x = userByAccount(p.get("user_name"));
                if (x == null || x.password == null || !x.password.equals(p.get("user_password")))
                    return answer("error", new ArrayList<Object>());
                return answer("success", Collections.singletonList(userOut(x)));
            }
            case "member/index/getfindCode": {
                User x = userByAccount(p.get("phone"));
                String code = codes.get(p.get("phone") + ":0");
                if (x == null || code == null || !code.equals(p.get("find_code")))
                    return answer("error", null);
                codes.remove(p.get("phone") + ":0");
                findChecked.add(x.id);
                return answer("success", x.id);
            }
            case "member/index/resPass":
                if (u == null || empty(p.get("new_password")) || !findChecked.remove(u.id))
                    return answer("error", null);
                u.password = p.get("new_password");
                return answer("success", null);
            case "member/index/newresPass":
                if (u == null || !u.password.equals(p.get("user_password")) || empty(p.get("new_password")))
                    return answer("error", null);
                u.password = p.get("new_password");
                return answer("success", null);
            case "member/index/resYijian":
                if (u == null || empty(p.get("suggestion_content")))
                    return answer("error", null);
                suggestions.add(new String[]{u.id, p.get("suggestion_content")});
                return answer("success", null);
            case "member/index/resUser":
                if (u == null)
                    return answer("error", null);
                if (files.containsKey("user_head")) {
                    String stored = "upload/head/" + u.id + "_" + (++uploadCount) + ".jpg";
                    uploads.put(stored, Files.readAllBytes(Paths.get(files.get("user_head"))));
                    u.headpic = stored;
                    return answer("success", stored);
                }
                if (!empty(p.get("user_nick")))
                    u.nickname = p.get("user_nick");
                if (!empty(p.get("user_address")))
                    u.email = p.get("user_address");
                return answer("success", null);
            case "member/index/eventGanzhu":
                if (u == null || byId(places, p.get("attention_id")) == null)
                    return answer("error", null);
                set(follows, u.id).add(p.get("attention_id"));
                return answer("success", null);
            case "member/index/eventInsert": {
                JsonObject ev = byId(events, p.get("active"));
                if (u == null || ev == null || Long.parseLong(str(ev, "eTime")) * 1000 <= System.currentTimeMillis())
                    return answer("error", null);
                set(joins, u.id).add(str(ev, "id"));
                return answer("success", null);
            }
            case "member/index/eventGanzhuList": {
                if (u == null)
                    return answer("error", new ArrayList<Object>());
                List<JsonObject> out = new ArrayList<>();
                boolean joined = "0".equals(p.get("type_id"));
                for (String id : (joined ? joins : follows).getOrDefault(u.id, Collections.<String>emptySet())) {
                    JsonObject o = joined ? byId(events, id) : byId(places, id);
                    if (o != null)
                        out.add(joined ? eventOut(o) : o);
                }
                return answer("success", page(out, p));
            }
            case "default/index/getList":
            case "default/index/getImageList": {
                List<JsonObject> items = lists.get(p.get("fenlei"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : page(items == null ? Collections.<JsonObject>emptyList() : items, p))
                    out.add(o.has("zuobiao") ? placeOut(o, p.get("user_id")) : o);
                return answer("success", out);
            }
            case "default/index/getImageOne": {
                JsonObject o = byId(lists.get("100030"), p.get("id"));
                return o == null ? answer("error", new ArrayList<Object>()) : answer("success", Collections.singletonList(o));
            }
            case "default/index/getEventList": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject ev : page(events, p))
                    out.add(eventOut(ev));
                return answer("success", out);
            }
            case "default/index/searchList": {
                List<JsonObject> out = new ArrayList<>();
                String title = p.get("title");
                for (JsonObject o : places)
                    if (!empty(title) && str(o, "title").contains(title))
                        out.add(placeOut(o, p.get("user_id")));
                return answer("success", page(out, p));
            }
            case "default/index/addpinlun": {
                User x = userById(p.get("uid"));
                if (x == null || empty(p.get("contents")) || empty(p.get("newid")))
                    return answer("error", null);
                Comment c = new Comment();
                int max = 0;
                for (Comment y : comments)
                    max = Math.max(max, Integer.parseInt(y.id));
                c.id = String.valueOf(max + 1);
                c.uid = x.id;
                c.newid = p.get("newid");
                c.contents = p.get("contents");
                c.addtime = System.currentTimeMillis() / 1000;
                c.username = empty(x.nickname) ? x.account : x.nickname;
                c.usericon = empty(x.headpic) ? "" : SERVER + x.headpic;
                comments.add(c);
                return answer("success", c);
            }
            case "default/index/getpinlun": {
                List<Comment> out = new ArrayList<>();
                for (Comment c : comments)
                    if (c.newid.equals(p.get("newid")))
                        out.add(c);
                Collections.sort(out, new Comparator<Comment>() {
                    public int compare(Comment a, Comment b) {
                        return a.addtime != b.addtime ? Long.compare(b.addtime, a.addtime)
                                : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id));
                    }
                });
                return answer("success", page(out, p));
            }
            default:
                return answer("error", null);
        }
    }

    /** default/column/content&id=N (&col=huodong for an event): the item's title and content. */
    private Response html(Map<String, String> p) {
        JsonObject o = null;
        if ("huodong".equals(p.get("col")))
            o = byId(events, p.get("id"));
        else
            for (List<JsonObject> l : lists.values())
                if (o == null)
                    o = byId(l, p.get("id"));
        if (o == null)
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/html; charset=utf-8",
                    "<html><head><meta charset=\"utf-8\"></head><body><p>暂无内容</p></body></html>");
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                "<html><head><meta charset=\"utf-8\"><title>" + str(o, "title") + "</title></head><body><h3>"
                        + str(o, "title") + "</h3><p>" + str(o, "content") + "</p></body></html>");
    }

    /** A file under {server}: an uploaded one, else one from the data folder. */
    private Response file(String rel) {
        byte[] bytes = uploads.get(rel);
        File f = new File(dataDir, rel);
        try {
            if (bytes == null && !rel.contains("..") && f.isFile())
                bytes = Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            bytes = null;
        }
        if (bytes == null)
            return notFound();
        return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(rel), new ByteArrayInputStream(bytes), bytes.length);
    }

    private Response notFound() {
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
    }

    /** A place as Project: its events and whether the user follows it. */
    private JsonObject placeOut(JsonObject place, String userId) {
        JsonObject o = place.deepCopy();
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject ev : events)
            if (str(place, "id").equals(str(ev, "place"))) {
                Map<String, String> e = new LinkedHashMap<>();
                e.put("id", str(ev, "id"));
                e.put("title", str(ev, "title"));
                e.put("eTime", str(ev, "eTime"));
                list.add(e);
            }
        o.add("event", GSON.toJsonTree(list));
        o.addProperty("istype", follows.getOrDefault(userId, Collections.<String>emptySet()).contains(str(place, "id")) ? "1" : "0");
        return o;
    }

    /** An event as Project2: its "event" object holds the venue (place id and title). */
    private JsonObject eventOut(JsonObject ev) {
        JsonObject o = ev.deepCopy();
        o.remove("place");
        JsonObject place = byId(places, str(ev, "place"));
        if (place != null) {
            JsonObject venue = new JsonObject();
            venue.addProperty("id", str(place, "id"));
            venue.addProperty("title", str(place, "title"));
            o.add("event", venue);
        }
        return o;
    }

    private static Map<String, Object> userOut(User x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", x.id);
        m.put("account", x.account);
        m.put("nickname", x.nickname);
        m.put("email", x.email);
        m.put("headpic", x.headpic);
        return m;
    }

    private static Map<String, Object> answer(String status, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("data", data);
        return m;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        if (empty(p.get("page")))
            return all;
        int from = Integer.parseInt(p.get("page").trim()) * 10;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    public synchronized User userByAccount(String account) {
        for (User x : users)
            if (x.account != null && x.account.equals(account))
                return x;
        return null;
    }

    private User userById(String id) {
        for (User x : users)
            if (x.id != null && x.id.equals(id))
                return x;
        return null;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        if (list != null && id != null)
            for (JsonObject o : list)
                if (id.equals(str(o, "id")))
                    return o;
        return null;
    }

    private static Set<String> set(Map<String, Set<String>> map, String userId) {
        if (!map.containsKey(userId))
            map.put(userId, new LinkedHashSet<String>());
        return map.get(userId);
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null)
            for (JsonElement e : array.getAsJsonArray())
                out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
