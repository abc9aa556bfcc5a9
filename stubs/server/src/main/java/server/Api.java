// Stand-in for the app's servers (see ApiServer): every path the app calls, answered from the data
// in resources server/*.json plus what devices sent (tokens, settings, reads) kept in memory.
package server;

import com.google.gson.*;

import java.io.*;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

import server.ApiServer.Reply;

final class Api {
    private static final String BASE = ApiServer.BASE;
    private static final Gson GSON = new Gson();
    private static final Comparator<JsonObject> BY_DATE = Comparator.comparing((JsonObject o) -> s(o, "create_date")).reversed();
    private static final Comparator<JsonObject> BY_VIEWS = Comparator.comparingInt((JsonObject o) -> -o.get("view_count").getAsInt());
    private final JsonObject cfg = load("config"), content = load("content"), money = load("money"), pods = load("podcasts");
    private final List<JsonObject> articles = objects(content.getAsJsonArray("articles"));
    /** Device state: "token/uuid", "meta/uuid", "reg/regId", "share/afid", "invited/uuid", "code/uuid", ... */
    private final Map<String, String> kv = new HashMap<>();
    /** Sets: "lotto/uuid" (draw dates), "read/uuid" (entry ids, newest last), "downloads" (uuids). */
    private final Map<String, Set<String>> sets = new HashMap<>();
    private int codesGiven;

    synchronized Reply route(String method, List<String> p, Map<String, String> q, String body) {
        if (method.equals("POST") && (p.isEmpty() || p.get(0).equals("graphql"))) return graphql(body);
        Reply r = at(p, q);
        // The first segment is the base URL's prefix (/api/, /mb/, ...) unless the app's path began with "/".
        if (r == null && p.size() > 1) r = at(p.subList(1, p.size()), q);
        return r != null ? r : notFound();
    }

    private Reply at(List<String> p, Map<String, String> q) {
        int n = p.size();
        String path = String.join("/", p), uuid = q.getOrDefault("uuid", "");
        switch (n == 0 ? "" : p.get(0)) {
            case "contents": return n > 2 && p.get(1).equals("v1") ? contents(p.subList(2, n), q) : null;
            case "discussion": return n > 5 ? discussion(p, q) : null;
            case "config": return n == 3 ? config() : null;
            case "v1":
                if (n == 4 && p.get(1).equals("check_update")) return checkUpdate(p.get(3));
                if (n == 4 && path.startsWith("v1/history/user/")) return readHistory(p.get(3), num(q.get("limit"), 20));
                if (path.equals("v1/recommend")) return page(before(select("firstpage", "", ""), q.get("date")), 0, 12);
                return path.equals("v1/campaign/gift") ? reply(200, "setting", cfg.get("gift")) : null;
            case "static": return path.equals("static/json/setting-campaign-v1.json") ? reply(200, "setting", cfg.get("overlay")) : null;
            case "campaign": return path.equals("campaign/config/get") ? json(obj("data", cfg.get("campaigns"))) : referral(path, uuid, q);
            case "notification": return notification(p, uuid, q);
            case "trending": return path.equals("trending/get") ? json(put(env(200, "trend", cfg.get("trending")), "result", 0)) : null;
            case "salpha": return n == 4 && path.startsWith("salpha/prik/topcontent/") ? interest(p.get(3), q) : null;
            case "api": return n == 5 && path.startsWith("api/v1/videos/") && p.get(4).equals("vast") ? vast(p.get(3)) : null;
            case "ads": return n == 3 && p.get(1).equals("vast") ? new Reply(200, "application/xml", "<VAST version=\"3.0\"/>".getBytes(StandardCharsets.UTF_8)) : null;
            case "sr": return path.equals("sr/0/textToSpeech/abbreviationv2.json") ? json(cfg.get("abbreviations")) : null;
            case "sanook": return path.equals("sanook/config/popup") ? json(obj("result", 0, "data", cfg.get("popup"))) : null;
            case "m": return path.equals("m/notification/register/sanook") ? register(q) : null;
            case "save_user_history": return n == 3 ? saveRead(p.get(1), p.get(2).split("_")[0]) : null;
            case "img": return new Reply(200, "image/png", ApiServer.png(path));
            case "media": return new Reply(200, "audio/wav", ApiServer.wav());
            case "web": return web(path, q);
            case "isg": case "isgstat": // the stat hit is kept as "isg/collect" or "isgstat/trig" -> its query
                kv.put(path, new TreeMap<>(q).toString());
                return json(new JsonObject());
            default: return null;
        }
    }

    // ---- contents/v1/...: feeds, search, tags, read page, gallery, video, related, lotto, prices, horoscope, author

    private Reply contents(List<String> p, Map<String, String> q) {
        int n = p.size();
        JsonObject a = n > 3 ? article(p.get(n == 7 ? 5 : 3)) : null;
        switch (p.get(0)) {
            case "content": // content/content/{site}/{id} or content/video/video/{id}
                if (n != 4) return null;
                if (a == null && p.get(3).matches("horo-[a-z]+-[a-z]+")) return horoscope(p.get(3).split("-")[1], p.get(3).split("-")[2], true);
                if (a == null) return notFound();
                return p.get(1).equals("video") ? video(a) : reply(200, "result", one(readPage(a)));
            case "gallery": // gallery/content/{site}/{id}
                if (n != 4) return null;
                return a == null || images(a) == 0 ? notFound() : reply(200, "result", one(put(item(a), "gallery", galleryData(a))));
            case "relate": // relate/{type}/{site}/{channel}/{cat}/{id}/{limit}: same site, most shared keywords first
                if (n != 7) return null;
                if (a == null) return notFound();
                Set<String> words = words(a);
                List<JsonObject> l = select(p.get(2), "", "");
                l.remove(a);
                l.sort(Comparator.comparingLong((JsonObject o) -> -words(o).stream().filter(words::contains).count()).thenComparing(BY_DATE));
                return page(l, num(q.get("start"), 0), num(p.get(6), 12));
            case "lotto": return n == 2 ? lotto(p.get(1), q) : null;
            case "money": return n == 5 && p.get(2).equals("get") ? prices(p.get(1), p.get(3), num(p.get(4), 12), num(q.get("start"), 0)) : null;
            case "horoscope": return n == 2 || n == 3 ? horoscope(p.get(1), n == 3 ? p.get(2) : "all", false) : null;
            case "author": return n == 3 ? author(p.get(2)) : null;
            default: // {function}/{type}/{site}/{channel}/{cat}[/{keyword}]/{limit}
                if (n == 7) return search(p.get(0).equals("tag"), select(p.get(2), p.get(3), p.get(4)), p.get(5), num(p.get(6), 12), q);
                return n == 5 || n == 6 ? feed(select(p.get(2), p.get(3), p.get(4)), n == 6 ? num(p.get(5), 12) : 12, q) : null;
        }
    }

    private Reply feed(List<JsonObject> l, int limit, Map<String, String> q) {
        if (q.getOrDefault("msort", "").startsWith("view_count")) l.sort(BY_VIEWS);
        Set<String> exclude = Arrays.stream(q.getOrDefault("entry_id", "").split(",")).map(x -> x.replace("!", "")).collect(Collectors.toSet());
        l.removeIf(o -> exclude.contains(s(o, "entry_id")));
        boolean any = !l.isEmpty();
        before(l, q.get("startpoint"));
        // no article at all is "no result"; a page past the last article is an empty page that ends paging
        return any && l.isEmpty() ? reply(200, "result", rows(l, 0)) : page(l, num(q.get("start"), 0), limit);
    }

    /** A tag matches one keyword of the article; a search word matches within the title or the keywords. */
    private Reply search(boolean tag, List<JsonObject> l, String keyword, int limit, Map<String, String> q) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        l.removeIf(o -> k.isEmpty() || (tag ? !words(o).contains(k) : !(s(o, "title") + " " + s(o, "keyword")).toLowerCase(Locale.ROOT).contains(k)));
        return page(before(l, q.get("startpoint")), 0, limit);
    }

    private Reply interest(String catUrlTitle, Map<String, String> q) {
        JsonObject c = category(catUrlTitle);
        if (c == null) return notFound();
        List<JsonObject> l = select(s(c, "site_name"), s(c, "channel_id"), s(c, "cat_id"));
        l.sort(BY_VIEWS);
        return page(l, 0, num(q.get("limit"), 25));
    }

    /** Listed articles of a site/channel/category, newest first; "firstpage"/"all" site means every site, "!x" excludes. */
    private List<JsonObject> select(String site, String channel, String cat) {
        boolean all = site.isEmpty() || site.equals("firstpage") || site.equals("all");
        return articles.stream().filter(o -> s(o, "status", "Y").equals("Y"))
                .filter(o -> all || site.equals(s(o, "site_name")) && matches(channel, s(o, "channel_id")) && matches(cat, s(o, "cat_id")))
                .sorted(BY_DATE).collect(Collectors.toList());
    }

    private static boolean matches(String want, String have) {
        return want.isEmpty() || want.equals("all") || Arrays.stream(want.split(",")).map(w -> w.replace("!", "")).anyMatch(have::equals) != want.startsWith("!");
    }

    private static List<JsonObject> before(List<JsonObject> l, String date) {
        if (date != null && !date.isEmpty()) l.removeIf(o -> s(o, "create_date").compareTo(date) >= 0);
        return l;
    }

    /** A "result" list page, items keyed "0".."n-1"; an empty page is API status 400 (no result). */
    private Reply page(List<JsonObject> l, int start, int limit) {
        List<JsonObject> items = l.stream().skip(start).limit(limit).map(this::item).collect(Collectors.toList());
        return reply(items.isEmpty() ? 400 : 200, "result", rows(items, l.size()));
    }

    private static JsonObject rows(List<JsonObject> items, int found) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < items.size(); i++) data.add(String.valueOf(i), items.get(i));
        return obj("num_found", found, "num_rows", items.size(), "ref", 0, "data", data);
    }

    private static JsonObject one(JsonObject data) {
        return obj("num_found", 1, "num_rows", 1, "data", data);
    }

    /** An article as a feed item (ContentDataModel). */
    private JsonObject item(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : "entry_id site_name channel_id title keyword cat_id cat_title cat_slug author author_smiid create_date view_count share_count".split(" "))
            if (a.has(k)) o.add(k, a.get(k));
        String id = s(a, "entry_id"), img = img(id, 0);
        int n = images(a);
        put(o, "content_type", s(a, "content_type", "content"), "status", s(a, "status", "Y"), "show_comment", "Y", "url_display", url(a),
                "thumbnail", img, "thumbnail_img", img, "share_img", img, "create_date_timestamp", epoch(s(a, "create_date")),
                "comment_count", comments(id).size(), "gallery_image_count", n);
        if (n == 0) return o;
        JsonArray list = new JsonArray();
        for (int i = 0; i < n; i++) list.add(obj("id", id + "-" + i, "src", img(id, i), "gallery_url", url(a) + "#" + (i + 1)));
        return put(o, "gallery", obj("imageCount", n, "images", list), "gallery_thumbnail", img, "gallery_url", url(a));
    }

    /** An article as the read page (ReadPageContentDataModel). */
    private JsonObject readPage(JsonObject a) {
        JsonObject o = item(a);
        o.remove("gallery");
        StringBuilder html = new StringBuilder();
        JsonArray speech = new JsonArray();
        speech.add(s(a, "title"));
        for (JsonElement para : a.getAsJsonArray("body")) {
            html.append("<p>").append(para.getAsString()).append("</p>");
            speech.add(para);
        }
        String id = s(a, "entry_id");
        html.append("<p><img src=\"").append(img(id, 0)).append("\"></p>");
        put(o, "content", html.toString(), "description", s(a, "description", speech.size() > 1 ? speech.get(1).getAsString() : ""),
                "keywords", s(a, "keyword"), "cat_ids", s(a, "cat_id"), "cat_slugs", s(a, "cat_slug"), "cat_titles", s(a, "cat_title"),
                "primary_cat", s(a, "cat_id"), "text2speech", speech, "partner_image", s(a, "partner_image"), "partner_name", s(a, "partner_name"), "partner_url", s(a, "partner_url"));
        if (isVideo(a)) o.addProperty("video_embed", "<video controls src=\"" + BASE + "/media/" + id + ".mp4\"></video>");
        return images(a) > 0 ? put(o, "gallery", galleryData(a)) : o;
    }

    private JsonObject galleryData(JsonObject a) {
        JsonObject g = new JsonObject();
        String id = s(a, "entry_id");
        for (int i = 0; i < images(a); i++) g.add(String.valueOf(i), obj("id", id + "-" + i, "image_url", img(id, i), "gallery_url", url(a) + "#" + (i + 1)));
        return g;
    }

    private Reply video(JsonObject a) {
        if (!isVideo(a)) return notFound();
        String f = BASE + "/media/" + s(a, "entry_id");
        JsonObject file = obj("entry_id", Long.parseLong(s(a, "entry_id")), "vdo_mp4", f + ".mp4", "vdo_360p", f + "-360p.mp4", "vdo_240p", f + "-240p.mp4");
        return reply(200, "result", one(obj("vdo_embed_code", s(a, "youtube_id"), "vdo_file", file)));
    }

    private Reply vast(String id) {
        JsonObject a = article(id);
        return a == null || !isVideo(a) ? notFound() : json(obj("results", obj("vast_preroll_url", BASE + "/ads/vast/" + id + ".xml")));
    }

    private Reply author(String smiid) {
        JsonObject a = articles.stream().filter(o -> s(o, "author_smiid").equals(smiid)).findFirst().orElse(null);
        if (a == null) return notFound();
        JsonArray r = new JsonArray();
        r.add(obj("name_display", s(a, "author"), "photo_filename", BASE + "/img/author-" + smiid + ".png"));
        return reply(200, "result", r);
    }

    /** Daily predictions go by the day of birth, Chinese ones by year animal, the others by zodiac sign; "all" or one key, as a list or a read page. */
    private Reply horoscope(String type, String which, boolean readPage) {
        String name = s(content.getAsJsonObject("horo_types"), type, null);
        if (name == null) return notFound();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray(type.equals("daily") ? "days" : type.equals("chinese") ? "chinese" : "zodiac")) {
            String key = e.getAsJsonArray().get(0).getAsString(), sign = e.getAsJsonArray().get(1).getAsString(), img = BASE + "/img/horo-" + type + "-" + key + ".png";
            if (!which.equals("all") && !which.equals(key)) continue;
            items.add(obj("entry_id", "horo-" + type + "-" + key, "site_name", "horoscope", "title", name + " " + sign, "mobile_header_text", sign,
                    "content", "<p>" + name + " " + sign + ": " + e.getAsJsonArray().get(2).getAsString() + "</p>",
                    "url_display", BASE + "/web/horo/" + type + "/" + key, "thumbnail", img, "thumbnail_app", img, "thumbnail_img", img, "share_img", img,
                    "create_date", LocalDate.now() + "T06:00:00", "cat_titles", name, "cat_slugs", type, "cat_id", "41", "view_count", "0", "share_count", "0"));
        }
        if (readPage) return items.size() != 1 ? notFound()
                : reply(200, "result", one(put(items.get(0), "keywords", "", "description", "", "partner_image", "", "partner_name", "", "partner_url", "")));
        return reply(items.isEmpty() ? 400 : 200, "result", rows(items, items.size()));
    }

    // ---- lotto draws ("latest" or one date), gold and oil rows

    private Reply lotto(String date, Map<String, String> q) {
        List<JsonObject> l = objects(money.getAsJsonArray("lotto"));
        l.sort(BY_DATE);
        if (!date.equals("latest")) l.removeIf(d -> !s(d, "create_date").startsWith(date));
        int limit = num(q.get("limit"), 0), i = 0;
        JsonObject lotto = new JsonObject();
        for (JsonObject d : l.stream().skip(num(q.get("start"), 0)).limit(limit > 0 ? limit : l.size()).collect(Collectors.toList())) {
            String id = s(d, "entry_id");
            String t = epoch(s(d, "create_date"));
            lotto.add(String.valueOf(i++), put(d.deepCopy(), "prize_first3", d.get("prize_first3").toString(), "thumbnail", BASE + "/img/lotto-" + id + ".png",
                    "url_short", BASE + "/web/lotto/" + id, "create_date_timestamp", t, "update_date", s(d, "create_date"), "update_date_timestamp", t,
                    "keywords", JsonParser.parseString("[\"ตรวจหวย\",\"หวย\"]")));
        }
        JsonObject data = obj("lotto", lotto, "show_banner_2019", BASE + "/img/lotto-banner.png",
                "show_banner_2019_darkmode", BASE + "/img/lotto-banner-dark.png", "share_image", BASE + "/img/lotto-share.png");
        // no draw at all is "no result"; a page past the last draw is an empty page that ends paging
        return reply(i == 0 && num(q.get("start"), 0) == 0 ? 400 : 200, "result", obj("num_rows", i, "num_found", l.size(), "data", data));
    }

    /** Gold or oil rows dated within "from:to", newest first, grouped by date. */
    private Reply prices(String kind, String range, int limit, int start) {
        if (!money.has(kind)) return notFound();
        String[] r = range.split(":");
        String change = kind.equals("gold") ? "updown" : "change_oil";
        List<JsonObject> l = objects(money.getAsJsonArray(kind)).stream()
                .filter(o -> s(o, "date").compareTo(r[0]) >= 0 && s(o, "date").compareTo(r[r.length - 1]) <= 0)
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "date")).reversed()).skip(start).limit(limit).collect(Collectors.toList());
        JsonObject data = obj("share_url", BASE + "/web/money/" + kind, "share_image", BASE + "/img/" + kind + "-share.png");
        for (JsonObject row : l) {
            String date = s(row, "date"), time = date + "T" + s(row, "time");
            JsonObject values = row.deepCopy();
            values.remove("date");
            values.remove("time");
            if (!data.has(date)) data.add(date, new JsonObject());
            JsonObject day = data.getAsJsonObject(date);
            day.add(String.valueOf(day.size()), obj(kind + "_data", values, "title", (kind.equals("gold") ? "ราคาทองคำ " : "ราคาน้ำมัน ") + date,
                    change, s(row, change), "update_date", time, "update_date_timestamp", epoch(time)));
        }
        // no row at all is "no result"; a page past the last row is an empty page that ends paging
        return reply(l.isEmpty() && start == 0 ? 400 : 200, "result", obj("num_rows", l.size(), "num_found", l.size(), "data", data));
    }

    // ---- comments: discussion/v1/{comments/{site}/{entry}/{limit} | top/comments/{site}/{entry}/1 | count/comments/{site}/{entry}}

    private Reply discussion(List<String> p, Map<String, String> q) {
        String kind = p.get(2);
        int at = kind.equals("comments") ? 3 : 4;
        List<JsonObject> all = comments(p.get(at + 1));
        if (kind.equals("count"))
            return reply(200, "result", obj("total", all.size(), "grand_total", all.size() + all.stream().mapToInt(c -> c.getAsJsonArray("replies").size()).sum()));
        if (!kind.equals("top") && !kind.equals("comments") || p.size() != at + 3) return null;
        List<JsonObject> l = new ArrayList<>(all);
        if (kind.equals("top")) l.sort(Comparator.comparingInt((JsonObject c) -> -c.get("like_count").getAsInt()));
        JsonArray data = new JsonArray();
        l.stream().skip(kind.equals("top") ? 0 : num(q.get("start"), 0)).limit(num(p.get(at + 2), 12)).forEach(c -> {
            String id = p.get(at + 1) + "-" + (all.indexOf(c) + 1);
            JsonArray replies = new JsonArray();
            for (JsonElement rep : c.getAsJsonArray("replies")) replies.add(comment(rep.getAsJsonObject(), "dicuss_no", id + "-" + (replies.size() + 1)));
            data.add(put(comment(c, "discuss_no", id), "replies", replies, "reply_count", replies.size()));
        });
        return reply(data.size() == 0 ? 400 : 200, "result", obj("num_rows", data.size(), "data", data));
    }

    private static JsonObject comment(JsonObject c, String noKey, String id) {
        return obj(noKey, id.substring(id.lastIndexOf('-') + 1), "id", id, "smiid", "u" + Math.abs(s(c, "from").hashCode()), "from", s(c, "from"),
                "message", s(c, "message"), "like_count", c.get("like_count"), "total_score", c.get("like_count"), "pub_date", s(c, "pub_date"),
                "pub_date_timestamp", epoch(s(c, "pub_date")));
    }

    private List<JsonObject> comments(String entryId) {
        JsonArray c = content.getAsJsonObject("comments").getAsJsonArray(entryId);
        return c == null ? new ArrayList<>() : objects(c);
    }

    // ---- config, update check, referral campaign

    private Reply config() {
        JsonArray cats = new JsonArray(), main = new JsonArray();
        for (JsonElement c : cfg.getAsJsonArray("category")) cats.add(categoryOut(c.getAsJsonObject()));
        for (JsonElement t : cfg.getAsJsonArray("main_category")) main.add(categoryOut(category(t.getAsString())));
        JsonObject r = obj("category", cats, "main_category", main, "lotto_category", categoryOut(category(s(cfg, "lotto_category"))),
                "search", categoryOut(cfg.getAsJsonObject("search")), "top10", categoryOut(cfg.getAsJsonObject("top10")),
                "horoscope_category", cfg.get("horoscope_category"), "campaign_category", cfg.get("campaign_category"), "policy_pdpa", cfg.get("policy_pdpa"),
                "feature", cfg.get("feature"), "ads", cfg.get("ads"));
        JsonObject o = env(200, "result", r);
        o.getAsJsonObject("status").addProperty("version", s(cfg, "version"));
        return json(o);
    }

    private JsonObject category(String catUrlTitle) {
        return objects(cfg.getAsJsonArray("category")).stream().filter(c -> s(c, "cat_url_title").equals(catUrlTitle)).findFirst().orElse(null);
    }

    private JsonObject categoryOut(JsonObject c) {
        String t = s(c, "cat_url_title");
        return put(c.deepCopy(), "cat_default", s(c, "cat_default", "Yes"), "interest", s(c, "interest", "No"), "cat_inapp_display", "Yes",
                "method", "contents", "icon", BASE + "/img/icon-" + t + ".png", "large_icon", BASE + "/img/icon-large-" + t + ".png",
                "cat_show_author", "No", "cat_display_author", new JsonArray(), "adsModel", cfg.get("ads"));
    }

    /** forceupdate below min_version, reminder below current_version; versions as "9.516" or "9.5.16". */
    private Reply checkUpdate(String appVersion) {
        JsonObject app = cfg.getAsJsonObject("app");
        double v = version(appVersion);
        String type = v <= 0 ? "none" : v < version(s(app, "min_version")) ? "forceupdate" : v < version(s(app, "current_version")) ? "reminder" : "none";
        return json(put(app.deepCopy(), "os_type", "android", "update_type", type));
    }

    private static double version(String v) {
        String[] p = v.split("\\.");
        try {
            return Double.parseDouble(p.length > 2 ? p[0] + "." + p[1] + p[2] : v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A sharer (set_user_share) whose link brought share_goal new devices (set_user_download) may claim a code. */
    private Reply referral(String path, String uuid, Map<String, String> q) {
        JsonArray codes = cfg.getAsJsonObject("referral").getAsJsonArray("codes");
        switch (path) {
            case "campaign/set_user_share":
                if (!uuid.isEmpty() && q.containsKey("afid")) kv.put("share/" + q.get("afid"), uuid);
                // then answers like check_prize
            case "campaign/check_prize":
                return json(obj("status", prize(uuid)));
            case "campaign/set_user_download":
                String sharer = kv.get("share/" + q.getOrDefault("afid_share", ""));
                boolean counted = sharer != null && !sharer.equals(uuid) && !uuid.isEmpty() && set("downloads").add(uuid);
                if (counted) kv.merge("invited/" + sharer, "1", (x, y) -> String.valueOf(Integer.parseInt(x) + 1));
                return json(counted ? "\"ok\"" : "\"invalid\"");
            case "campaign/claim_share":
            case "campaign/claim_download":
                boolean may = path.endsWith("share") ? prize(uuid) == 3 : set("downloads").contains(uuid) && !kv.containsKey("code/" + uuid);
                if (!may || codesGiven == codes.size()) return json(obj("status", 1));
                kv.put("code/" + uuid, codes.get(codesGiven++).getAsString());
                return json(obj("status", 0, "vip_code", kv.get("code/" + uuid)));
            default: return null;
        }
    }

    /** 0 claimed, 3 reward reached, 2 prizes left to earn, 1 none left. */
    private int prize(String uuid) {
        JsonObject ref = cfg.getAsJsonObject("referral");
        if (kv.containsKey("code/" + uuid)) return 0;
        if (num(kv.get("invited/" + uuid), 0) >= ref.get("share_goal").getAsInt()) return 3;
        return codesGiven < ref.getAsJsonArray("codes").size() ? 2 : 1;
    }

    // ---- notification settings, lotto result alerts, tokens, push history, read history

    private Reply notification(List<String> p, String uuid, Map<String, String> q) {
        if (p.size() == 4 && p.get(1).equals("history") && p.get(2).equals("android")) return history();
        String action = p.size() == 2 ? p.get(1) : "";
        if (action.equals("get_settings")) {
            JsonArray topics = cfg.getAsJsonArray("notification_topics").deepCopy();
            String meta = kv.get("meta/" + uuid);
            if (meta != null) for (JsonElement t : topics)
                t.getAsJsonObject().addProperty("default_receive", Arrays.asList(meta.split(",")).contains(s(t.getAsJsonObject(), "meta_id")));
            return json(obj("error_code", 0, "data", topics));
        }
        if (action.equals("set_token")) {
            if (uuid.isEmpty() || !q.containsKey("token")) return reply(400, "result", new JsonObject());
            kv.put("token/" + uuid, q.get("token"));
            return reply(200, "result", new JsonObject());
        }
        if (!action.matches("set_user_settings|set_user_settings_feature_horo|set_lotto|remove_lotto")) return null;
        if (uuid.isEmpty()) return json(obj("error_code", 1, "error_message", "ไม่พบรหัสอุปกรณ์"));
        String date = q.getOrDefault("date", "");
        switch (action) {
            case "set_user_settings": kv.put("meta/" + uuid, q.getOrDefault("meta", "")); break;
            case "set_user_settings_feature_horo": kv.put("feature/" + uuid + "/" + q.getOrDefault("meta", ""), q.getOrDefault("value", "")); break;
            default:
                if (!date.matches("\\d{8}")) return json(obj("error_code", 2, "error_message", "วันที่งวดไม่ถูกต้อง"));
                if (action.equals("set_lotto")) set("lotto/" + uuid).add(date);
                else set("lotto/" + uuid).remove(date);
        }
        return json(obj("error_code", 0));
    }

    /** Pushes sent to every device, newest first (NotificationModel). */
    private Reply history() {
        JsonArray l = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("notifications")) {
            JsonObject a = article(e.getAsJsonArray().get(0).getAsString());
            l.add(obj("create_date", e.getAsJsonArray().get(1).getAsString(), "title", s(a, "title"), "entryID", s(a, "entry_id"),
                    "channel", s(a, "site_name"), "thumbnail", img(s(a, "entry_id"), 0), "gallery_image_count", images(a)));
        }
        return json(l);
    }

    /** POST m/notification/register/sanook/ with regId, imeiId, appVersion: answers 1 when stored. */
    private Reply register(Map<String, String> q) {
        String regId = q.getOrDefault("regId", "");
        if (!regId.isEmpty()) kv.put("reg/" + regId, q.getOrDefault("imeiId", ""));
        return json(regId.isEmpty() ? "0" : "1");
    }

    private Reply saveRead(String uuid, String id) {
        if (article(id) == null) return notFound();
        set("read/" + uuid).remove(id);
        set("read/" + uuid).add(id);
        return json("\"ok\"");
    }

    private Reply readHistory(String uuid, int limit) {
        List<String> ids = new ArrayList<>(set("read/" + uuid));
        JsonArray data = new JsonArray();
        for (int i = ids.size() - 1; i >= 0 && data.size() < limit; i--) {
            JsonObject a = article(ids.get(i));
            data.add(obj("entry_id", a.get("entry_id"), "site_name", a.get("site_name"), "create_date", a.get("create_date"), "title", a.get("title"),
                    "thumbnail", img(ids.get(i), 0), "gallery_image_count", images(a)));
        }
        return json(obj("status", true, "data", data));
    }

    // ---- web: the horoscope share URL, the horoscope related list, plain pages for the web views

    private Reply web(String path, Map<String, String> q) {
        Map<String, String> params = new TreeMap<>(q);
        if (path.equals("web/horo/share")) {
            params.remove("get_share_url");
            return params.isEmpty() ? notFound() : Reply.text("text/plain", BASE + "/web/horo/shared?" + params.entrySet().stream()
                    .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&")));
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>");
        if (path.equals("web/horo/relate")) {
            b.append("<ul>");
            for (JsonObject a : select("horoscope", "", "")) b.append("<li><a href=\"").append(url(a)).append("\">").append(s(a, "title")).append("</a></li>");
            b.append("</ul>");
        } else {
            b.append("<h1>").append(path).append("</h1>");
            params.forEach((k, v) -> b.append("<p>").append(k).append(": ").append(v).append("</p>"));
        }
        return Reply.text("text/html", b.append("</body></html>").toString());
    }

    // ---- podcast GraphQL (POST "/"): dispatch on the field named in the query text

    private Reply graphql(String body) {
        JsonObject b = JsonParser.parseString(body).getAsJsonObject(), data = new JsonObject();
        String query = s(b, "query");
        JsonElement ve = b.get("variables");
        JsonObject v = ve == null || ve.isJsonNull() ? new JsonObject() : ve.isJsonPrimitive() ? JsonParser.parseString(ve.getAsString()).getAsJsonObject() : ve.getAsJsonObject();
        List<JsonObject> programs = objects(pods.getAsJsonArray("programs"));
        if (query.contains("podcastsTrack(")) {
            JsonObject program = programs.stream().filter(p -> track(p, s(v, "id")) != null).findFirst().orElse(null);
            if (program == null) return notFound();
            List<JsonObject> tracks = objects(program.getAsJsonArray("tracks"));
            JsonObject t = track(program, s(v, "id"));
            int i = tracks.indexOf(t);
            JsonArray text = new JsonArray(), all = new JsonArray();
            text.add(s(t, "description"));
            tracks.forEach(x -> all.add(trackNode(x, program)));
            data.add("podcastsTrack", put(trackNode(t, program), "body", text, "meta", og(t), "trackQueue", obj("tracks", all,
                    "prevTrack", i > 0 ? all.get(i - 1) : null, "nextTrack", i + 1 < all.size() ? all.get(i + 1) : null)));
        } else if (query.contains("podcastsProgram(")) {
            JsonObject p = programs.stream().filter(x -> s(x, "id").equals(s(v, "id")) || s(x, "slug").equals(s(v, "slug"))).findFirst().orElse(null);
            if (p == null) return notFound();
            data.add("podcastsProgram", programNode(p, Integer.MAX_VALUE));
        } else if (query.contains("podcastsPrograms(")) {
            int offset = num(s(v, "offset"), 0), first = num(s(v, "first"), 10), tracks = query.contains("tracks(") ? num(s(v, "trackLimit"), 99) : 0;
            JsonArray edges = new JsonArray();
            programs.stream().skip(offset).limit(first).forEach(p -> edges.add(obj("node", programNode(p, tracks))));
            data.add("podcastsPrograms", connection(edges, offset + first < programs.size(), offset > 0));
        } else if (query.contains("podcastsTracks(")) { // one program's tracks (programId) or the highlights of all
            List<JsonObject[]> tracks = new ArrayList<>();
            for (JsonObject p : programs)
                if (!v.has("programId") || s(p, "id").equals(s(v, "programId")))
                    for (JsonObject t : objects(p.getAsJsonArray("tracks"))) tracks.add(new JsonObject[]{t, p});
            if (tracks.isEmpty()) return notFound();
            tracks.sort(Comparator.comparing((JsonObject[] t) -> s(t[0], "created")).reversed());
            int from = 0, first = num(s(v, "first"), 10);
            for (int i = 0; i < tracks.size(); i++) if (s(tracks.get(i)[0], "id").equals(s(v, "after"))) from = i + 1;
            JsonArray edges = new JsonArray();
            tracks.stream().skip(from).limit(first).forEach(t -> edges.add(obj("cursor", s(t[0], "id"), "node", trackNode(t[0], t[1]))));
            data.add("podcastsTracks", connection(edges, from + first < tracks.size(), from > 0));
        } else {
            return Reply.json(400, "{\"errors\":[{\"message\":\"unknown query\"}]}");
        }
        return json(obj("data", data));
    }

    private static JsonObject track(JsonObject program, String id) {
        return objects(program.getAsJsonArray("tracks")).stream().filter(t -> s(t, "id").equals(id)).findFirst().orElse(null);
    }

    private static JsonObject trackNode(JsonObject t, JsonObject p) {
        return obj("id", s(t, "id"), "title", s(t, "title"), "slug", s(t, "slug"), "description", s(t, "description"), "duration", s(t, "duration"),
                "thumbnail", BASE + "/img/podcast-" + s(t, "id") + ".png", "durationAtHuman", num(s(t, "duration"), 0) / 60 + " นาที",
                "createdAtHuman", LocalDateTime.parse(s(t, "created")).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                "fileUrl", BASE + "/media/podcast-" + s(t, "id") + ".wav", "programDetail", obj("id", s(p, "id"), "slug", s(p, "slug"),
                        "title", s(p, "title"), "description", s(p, "description"), "thumbnail", BASE + "/img/podcast-" + s(p, "id") + ".png"));
    }

    private static JsonObject programNode(JsonObject p, int trackLimit) {
        JsonObject o = obj("id", s(p, "id"), "title", s(p, "title"), "slug", s(p, "slug"), "description", s(p, "description"), "hosts", s(p, "hosts"),
                "thumbnail", BASE + "/img/podcast-" + s(p, "id") + ".png", "meta", og(p));
        if (trackLimit == 0) return o;
        JsonArray tracks = new JsonArray();
        objects(p.getAsJsonArray("tracks")).stream().limit(trackLimit).forEach(t -> tracks.add(trackNode(t, p)));
        return put(o, "tracks", tracks);
    }

    private static JsonObject og(JsonObject o) {
        return obj("og", obj("title", s(o, "title"), "description", s(o, "description")));
    }

    private static JsonObject connection(JsonArray edges, boolean next, boolean previous) {
        String start = edges.size() > 0 ? s(edges.get(0).getAsJsonObject(), "cursor") : "";
        String end = edges.size() > 0 ? s(edges.get(edges.size() - 1).getAsJsonObject(), "cursor") : "";
        return obj("pageInfo", obj("startCursor", start, "endCursor", end, "hasNextPage", next, "hasPreviousPage", previous), "edges", edges);
    }

    // ---- helpers

    private JsonObject article(String id) {
        return articles.stream().filter(o -> s(o, "entry_id").equals(id)).findFirst().orElse(null);
    }

    private static int images(JsonObject a) {
        return a.has("images") ? a.get("images").getAsInt() : 0;
    }

    private static boolean isVideo(JsonObject a) {
        return s(a, "content_type").equals("video");
    }

    private static Set<String> words(JsonObject a) {
        return Arrays.stream(s(a, "keyword").split(",")).map(w -> w.trim().toLowerCase(Locale.ROOT)).filter(w -> !w.isEmpty()).collect(Collectors.toSet());
    }

    private static String img(String id, int i) {
        return BASE + "/img/" + id + "-" + i + ".png";
    }

    private static String url(JsonObject a) {
        return "https://www.sanook.com/" + s(a, "site_name") + "/" + s(a, "entry_id") + "/";
    }

    private static String epoch(String date) {
        return String.valueOf(LocalDateTime.parse(date.replace(' ', 'T')).atZone(ZoneId.of("Asia/Bangkok")).toEpochSecond());
    }

    synchronized Set<String> stored(String key) {
        return new LinkedHashSet<>(set(key));
    }

    private Set<String> set(String key) {
        return sets.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    /** The API envelope {"status": {"code": "200", "statusCode": 200}, key: value}. */
    private static JsonObject env(int code, String key, JsonElement value) {
        return obj("status", obj("code", String.valueOf(code), "statusCode", code), key, value);
    }

    private static Reply reply(int code, String key, JsonElement value) {
        return json(env(code, key, value));
    }

    private static Reply json(Object body) {
        return Reply.json(200, body);
    }

    private static Reply notFound() {
        return Reply.json(404, env(404, "result", new JsonObject()));
    }

    private static JsonObject obj(Object... keyValues) {
        return put(new JsonObject(), keyValues);
    }

    private static JsonObject put(JsonObject o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    private static String s(JsonObject o, String key) {
        return s(o, key, "");
    }

    private static String s(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static JsonObject load(String name) {
        try (InputStream in = Api.class.getResourceAsStream("/server/" + name + ".json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", BASE)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
