/*
 * Maps a content detail record from JSON through Gson's SerializedName names, then derives display
 * data from it. After Gson fills the fields, toResult has to be called to turn the gallery JSON
 * object into galleryData. toContentDataModel and galleryModelItemToGalleryContentModel read that
 * list, so they return an empty gallery if toResult has not run. getInternetSourceData parses
 * internetSourceObject anew on each call through the inner InternetSourceModel. The site-name
 * helpers combine siteName with substrings of catSlugs to pick a section key, and they read the
 * stored user category list and theme from UserLocal.
 */
package m.sanook.com.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.model.local.UserLocal;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadPageContentDataModel {

    @SerializedName("author")
    public String author;
    @SerializedName("author_smiid")
    public String authorSmiid;
    @SerializedName("cat_ids")
    public String catIds;
    @SerializedName("cat_slugs")
    public String catSlugs;
    @SerializedName("cat_titles")
    public String catTitles;
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("channel_name")
    public String channelName;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("content")
    public String content;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("create_date")
    public String createDate;
    @SerializedName("create_date_timestamp")
    public String createDateTimeStamp;
    @SerializedName("description")
    public String description;
    @SerializedName("entry_id")
    public String entryId;
    /**
     * A JSON object whose keys are the string indexes "0", "1", … up to its size minus one;
     * toResult reads it.
     */
    @SerializedName("gallery")
    public JsonObject gallery;
    @SerializedName("gallery_image_count")
    public int galleryImageCount;

    @SerializedName("internet_source")
    public String internetSource;

    /**
     * A JSON object keyed "row_N", where each row holds cell_2 (title), cell_3 (url) and cell_4
     * (topic); InternetSourceModel parses it.
     */
    @SerializedName("internet_source_object")
    public JsonObject internetSourceObject;

    @SerializedName("keywords")
    public String keywords;
    @SerializedName("partner_id")
    public String partnerId;
    @SerializedName("partner_image")
    public String partnerImage;
    @SerializedName("partner_image_darkmode")
    public String partnerImageDarkmode;
    @SerializedName("partner_name")
    public String partnerName;
    @SerializedName("partner_url")
    public String partnerUrl;
    @SerializedName("primary_cat")
    public String primaryCat;
    @SerializedName("quote")
    public String quote;
    @SerializedName("share_count")
    public int shareCount;
    @SerializedName("show_comment")
    public String showComment;
    @SerializedName("site_name")
    public String siteName;
    @SerializedName("status")
    public String status;
    @SerializedName("text2speech")
    public ArrayList<String> text2speech;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("timeline_id")
    public String timelineId;
    @SerializedName("title")
    public String title;
    @SerializedName("url_display")
    public String urlDisplay;
    @SerializedName("url_redirect")
    public String urlRedirect;
    @SerializedName("video_embed")
    public String videoEmbed;
    @SerializedName("view_count")
    public int viewCount;

    /**
     * Starts empty and is filled only by toResult.
     */
    public List<GalleryModelItem> galleryData = new ArrayList<>();

    /**
     * Defaults to an empty string rather than null; toContentDataModel copies it across unchanged.
     */
    public String shareImg = "";

    /**
     * Builds a new InternetSourceModel on every call, so the result is not cached. When the object
     * is absent it returns a new empty list.
     */
    public List<InternetSourceModelItem> getInternetSourceData() {
        if (internetSourceObject != null) {
            InternetSourceModel internetSourceModel = new InternetSourceModel(internetSourceObject);
            return internetSourceModel.getInternetSourceModelItem();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Each call appends to galleryData, so calling it twice duplicates every entry. It returns at
     * once when the JSON has no gallery.
     */
    public void toResult() {
        Gson gson = new GsonBuilder()
                .create();

        if (gallery == null) {
            return;
        }

        // Looks entries up by index instead of iterating the keys, so the list follows numeric
        // order whatever order the keys arrive in. For example, {"1":…, "0":…} has size 2 and
        // yields item "0" then item "1".
        for (int i = 0; i < gallery.size(); i++) {
            GalleryModelItem galleryModelItem = gson.fromJson(gallery.getAsJsonObject(String.valueOf(i)), GalleryModelItem.class);
            galleryData.add(galleryModelItem);
        }
    }

    public class GalleryModelItem {

        @SerializedName("gallery_url")
        public String galleryShareURL;

        @SerializedName("image_url")
        public String galleryUrl;

        @SerializedName("id")
        public String id;

        /**
         * Copies id as is, image_url into src and gallery_url into shareUrl.
         */
        public ImageGalleryContentModel toGalleryContentModel() {
            ImageGalleryContentModel galleryContentModel = new ImageGalleryContentModel();
            galleryContentModel.id = id;
            galleryContentModel.src = galleryUrl;
            galleryContentModel.shareUrl = galleryShareURL;
            return galleryContentModel;
        }

    }

    /**
     * Turns the row_N object into a list with rows in numeric N order, leaves out rows with an
     * empty title, and groups rows of the same topic together in the order each topic first
     * appears.
     */
    public class InternetSourceModel {

        private List<HashMap<String, String>> arrayListInternetSource;
        private List<InternetSourceModelItem> arrayListInternetSourceSort;

        public InternetSourceModel(JsonObject internetSourceObject) {
            arrayListInternetSource = new ArrayList<HashMap<String, String>>();
            arrayListInternetSourceSort = new ArrayList<InternetSourceModelItem>();
            try {
                JSONObject json = new JSONObject(internetSourceObject.toString());
                int size = json.length();
                String[] name = new String[size];
                Iterator<String> it = json.keys();
                int i = 0;
                while (it.hasNext()) {
                    name[i++] = it.next();
                }
                // Takes the number after the underscore, so "row_12" gives 12. The values are
                // sorted as Integers, so row_2 comes before row_10, which a text sort would
                // reverse.
                Integer[] key = new Integer[size];

                for (int j = 0; j < key.length; j++) {
                    String[] split = name[j].split("_");
                    key[j] = Integer.parseInt(split[1]);
                }
                Arrays.sort(key);

                for (int j = 0; j < key.length; j++) {
                    // Rows whose title cell_2 is empty are skipped; the rows are looked up again
                    // by their rebuilt "row_" + number key.
                    if (!json.getJSONObject("row_" + key[j]).getString("cell_2").equals("")) {
                        HashMap<String, String> newDataInternetSource = new HashMap<String, String>();
                        newDataInternetSource.put("internet_source_topic", json.getJSONObject("row_" + key[j]).getString("cell_4"));
                        newDataInternetSource.put("internet_source_title", json.getJSONObject("row_" + key[j]).getString("cell_2"));
                        newDataInternetSource.put("internet_source_url", json.getJSONObject("row_" + key[j]).getString("cell_3"));
                        arrayListInternetSource.add(newDataInternetSource);

                    }
                }
            } catch (JSONException e) {

                // A JSONException stops parsing at that row. Rows already collected stay, and the
                // grouping below still runs on them.
                e.printStackTrace();
            }

            // x accumulates the topics already handled. When a topic is first met, the inner loop
            // adds every row with that topic at once. Example with topics A, B, A: at v=0, A is
            // added twice (rows 0 and 2) and x becomes "A". At v=1, B is added and x becomes "AB".
            // At v=2, A is already in x and is skipped, giving A, A, B.
            String x = "";

            for (int v = 0; v < arrayListInternetSource.size(); v++) {
                String topic = arrayListInternetSource.get(v).get("internet_source_topic");
                if (!x.contains(arrayListInternetSource.get(v).get("internet_source_topic"))) {
                    for (int y = 0; y < arrayListInternetSource.size(); y++) {
                        if (topic.equals(arrayListInternetSource.get(y).get("internet_source_topic"))) {
                            arrayListInternetSourceSort.add(new InternetSourceModelItem(arrayListInternetSource.get(y)));
                        }
                    }

                }
                x += arrayListInternetSource.get(v).get("internet_source_topic");
            }
        }

        public List<InternetSourceModelItem> getInternetSourceModelItem() {
            return arrayListInternetSourceSort;
        }
    }

    public class InternetSourceModelItem {

        /**
         * The map holds the three keys put by InternetSourceModel.
         */
        private HashMap<String, String> newDataInternetSource;

        public InternetSourceModelItem(HashMap<String, String> newDataInternetSource) {
            this.newDataInternetSource = newDataInternetSource;
        }

        /**
         * HashMap.get returns null for a missing key. The catch returns "" only when the map
         * itself is null.
         */
        public String getInternetSourceTopic() {
            try {
                return newDataInternetSource.get("internet_source_topic");
            } catch (Exception e) {
                return "";
            }
        }

        public String getInternetSourceTitle() {
            try {
                return newDataInternetSource.get("internet_source_title");
            } catch (Exception e) {
                return "";
            }
        }

        public String getInternetSourceUrl() {
            try {
                return newDataInternetSource.get("internet_source_url");
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * A category whose catUrlTitle is "lotto" takes priority. Otherwise a "news" site is split by
     * substrings of catSlugs, checked in order: entertain, palace or ourking (which give "royal"),
     * world, campus, and then "news" as the fallback. For example, catSlugs "news,world" gives
     * "world". Any exception in the try, such as a null siteName, gives "".
     */
    public String getSiteNameV2(CategoryModel categoryModel) {

        if (categoryModel != null) {
            String catUrlTitle = categoryModel.catUrlTitle;
            if (catUrlTitle.equals("lotto")) {
                return categoryModel.catUrlTitle;
            }
        }

        try {
            if (siteName.equals("news")) {
                if (catSlugs == null) {
                    return "news";
                }
                if (catSlugs.contains("entertain")) {
                    return "entertain";
                } else if (catSlugs.contains("palace") || catSlugs.contains("ourking")) {
                    return "royal";
                } else if (catSlugs.contains("world")) {
                    return "world";
                } else if (catSlugs.contains("campus")) {
                    return "campus";
                } else {
                    return "news";
                }
            } else {
                return siteName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only the fields assigned here carry over. The gallery comes from galleryData, so toResult
     * must run first for images to appear.
     */
    public ContentDataModel toContentDataModel() {
        ContentDataModel contentDataModel = new ContentDataModel();
        contentDataModel.author = author;
        contentDataModel.authorSMIID = authorSmiid;
        contentDataModel.catId = catIds;
        contentDataModel.catSlug = catSlugs;
        contentDataModel.catTitle = catTitles;
        contentDataModel.channelID = channelId;
        contentDataModel.channelName = channelName;
        contentDataModel.commentCount = commentCount;
        contentDataModel.contentType = contentType;
        contentDataModel.createDate = createDate;
        contentDataModel.createDateTimeStamp = createDateTimeStamp;
        contentDataModel.gallery = galleryModelItemToGalleryContentModel();
        contentDataModel.entryId = entryId;
        contentDataModel.galleryImageCount = galleryImageCount;
        contentDataModel.keyword = keywords;
        contentDataModel.shareImg = shareImg;
        contentDataModel.shareCount = shareCount;
        contentDataModel.status = status;
        contentDataModel.siteName = siteName;
        contentDataModel.thumbnail = thumbnail;
        contentDataModel.title = title;
        contentDataModel.viewCount = viewCount;
        return contentDataModel;
    }

    public GalleryContentModel galleryModelItemToGalleryContentModel() {

        GalleryContentModel galleryContentModel = new GalleryContentModel();

        // Converts each GalleryModelItem in list order; the counts and thumbnail of the new
        // GalleryContentModel are left at their defaults.
        List<ImageGalleryContentModel> galleryContentModels = StreamSupport.stream(galleryData)
                .map(GalleryModelItem::toGalleryContentModel)
                .collect(Collectors.toList());

        galleryContentModel.images.addAll(galleryContentModels);

        return galleryContentModel;
    }

    /**
     * Only "joox" is renamed, to "music"; every other value, null included, is returned unchanged.
     */
    public String getSiteNameAnalytics() {
        if (siteName != null && siteName.equals("joox")) {
            return "music";
        } else {
            return siteName;
        }
    }

    /**
     * Picks the dark-mode partner image when UserLocal's theme equals DARK_THEME, and the normal
     * one otherwise.
     */
    public String getPartnerImage() {
        if (UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME) {
            return partnerImageDarkmode;
        } else {
            return partnerImage;
        }
    }

    /**
     * Searches the user's stored categories for the one matching this content and returns its
     * display name. For a site other than news, the first category with the same siteName wins.
     * For a news site, a category matches only when its catUrlTitle fits the slug: entertain gives
     * "entertain", and palace or ourking gives "royal". With no match it falls back to the last
     * "news" category seen. The list must contain a match or a "news" entry, because otherwise
     * itemIndex is -1 and get throws. When siteName is "news", catSlugs must be non-null.
     */
    public String getCategoryURLTitle() {
        List<CategoryModel> categoryModels = CategoryModel.createCategory(UserLocal.getInstance().getCategory());

        int newsIndex = -1;
        int foundIndex = -1;
        for (int i = 0; i < categoryModels.size(); i++) {
            if (categoryModels.get(i).catUrlTitle.equals("news")) {
                newsIndex = i;
            }

            if (categoryModels.get(i).siteName.equals(siteName)) {
                if (!siteName.equals("news")) {
                    foundIndex = i;
                    break;
                } else if (catSlugs.contains("entertain")) {
                    if (categoryModels.get(i).catUrlTitle.equals("entertain")) {
                        foundIndex = i;
                        break;
                    }
                } else if (catSlugs.contains("palace")) {
                    if (categoryModels.get(i).catUrlTitle.equals("royal")) {
                        foundIndex = i;
                        break;
                    }
                } else if (catSlugs.contains("ourking")) {
                    if (categoryModels.get(i).catUrlTitle.equals("royal")) {
                        foundIndex = i;
                        break;
                    }
                }

            }
        }
        // Example: when no category matches and "news" sits at index 2, the method returns the
        // name at index 2.
        int itemIndex = foundIndex == -1 ? newsIndex : foundIndex;

        return categoryModels.get(itemIndex).catNameDisplay;
    }

    /**
     * Uses the same news mapping as getSiteNameV2, but without the lotto override or the world and
     * campus keys. It has no try, so a null siteName throws instead of returning "".
     */
    public String getSiteNameV2FromCatSlug() {
        if (siteName.equals("news")) {
            if (catSlugs == null) {
                return "news";
            }
            if (catSlugs.contains("entertain")) {
                return "entertain";
            } else if (catSlugs.contains("palace") || catSlugs.contains("ourking")) {
                return "royal";
            } else {
                return "news";
            }
        } else {
            return siteName;
        }
    }
}
