/*
 * Represents one content item from a JSON feed, with Gson mapping and Parcel support, plus helpers
 * for lists that mix content with other items. getType picks a view type from a local flag, the
 * content type and the gallery size. splitPage, splitContentData and splitContentDataPosition cut
 * a window of items around a position and find the position inside it. Category names and site
 * names come from matching siteName and the slug, using the category JSON saved in the UserLocal
 * singleton. For feeds that nest the id under channel_data, replaceEntryId copies it up after
 * parsing.
 */
package m.sanook.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.model.local.UserLocal;

public class ContentDataModel implements BaseContentDataModel<ContentDataModel>,Parcelable {

    /**
     * Compared with contentType in getType.
     */
    private static final String KEY_CONTENT_TYPE = "content";
    private static final String KEY_VIDEO_TYPE = "video";

    @SerializedName("channel_data")
    public ChannelDataModel channelData;

    /**
     * Nested channel_data object carrying an entry id and a core site name.
     */
    class ChannelDataModel {
        @SerializedName("entry_id")
        String entryId;
        @SerializedName("core")
        String core;
    }

    /**
     * Overwrites entryId and siteName with the channel_data values when that object was parsed;
     * otherwise the top-level values stay. It must run after parsing and before anything reads
     * those two fields.
     */
    public void replaceEntryId() {
        if (this.channelData != null) {
            this.entryId = this.channelData.entryId;
            this.siteName = this.channelData.core;
        }
    }

    @SerializedName("entry_id")
    public String entryId;
    @SerializedName("site_name")
    public String siteName;
    @SerializedName("channel_id")
    public String channelID;
    @SerializedName("channel_name")
    public String channelName;
    @SerializedName("title")
    public String title;
    @SerializedName("url_display")
    public String urlDisplay;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("cat_id")
    public String catId;
    @SerializedName("cat_title")
    public String catTitle;
    @SerializedName("cat_slug")
    public String catSlug;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("author")
    public String author;
    @SerializedName("author_smiid")
    public String authorSMIID;
    @SerializedName("gallery_image_count")
    public int galleryImageCount;
    @SerializedName("view_count")
    public int viewCount;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("share_count")
    public int shareCount;
    @SerializedName("status")
    public String status;
    @SerializedName("create_date")
    public String createDate;
    @SerializedName("show_comment")
    public String showComment;
    @SerializedName("create_date_timestamp")
    public String createDateTimeStamp;
    @SerializedName("gallery_thumbnail")
    public String galleryThumbnail;
    /**
     * Initialised, so getType can read gallery.images on an item whose JSON has no gallery key.
     */
    @SerializedName("gallery")
    public GalleryContentModel gallery = new GalleryContentModel();
    @SerializedName("share_img")
    public String shareImg;
    @SerializedName("gallery_url")
    public String galleryURL;
    @SerializedName("thumbnail_img")
    public String thumbnail_img;
    /**
     * These fields have no SerializedName, so Gson maps them under their field names.
     */
    public String thumbnail_app;
    /**
     * Set in code. When true, getType returns 9 for any content type.
     */
    public boolean isSmallThumbnailType;
    public String widget;

    public ContentDataModel() {
    }

    /**
     * Returns 9 when isSmallThumbnailType is set. For contentType "content" it returns 1 with 4 or
     * more gallery images, else 0. It returns 2 for "video", and 0 for a null or other type.
     * Example: a content item with 5 gallery images gives 1.
     */
    @Override
    public int getType() {
        if (isSmallThumbnailType) return 9;

        if (this.contentType != null) {
            if (this.contentType.equals(KEY_CONTENT_TYPE) ) {
                if ( gallery.images.size() >= 4)
                    return 1;
                else
                    return 0;
            } else if (this.contentType.equals(KEY_VIDEO_TYPE)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Returns 1 when there is a non-empty thumbnail, else 2.
     */
    public int getSearchType() {

        if (thumbnail != null && !thumbnail.isEmpty()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Gives the index of pos inside the window that splitContentData returns for the same
     * arguments. Below page, the window starts at 0, so pos is unchanged. From page upward, the
     * window starts at pos - page, so pos sits at index page. Example: pos 30 and page 12 give 12,
     * because the window starts at 18.
     */
    public static int splitContentDataPosition(final int pos, final int page, List dataList) {
        int temp = dataList.size();
        if (pos < page && temp + pos < page) {
            return pos;
        } else if (pos < page && temp + pos >= page) {
            return pos;
        } else if (pos >= page && pos + page <= dataList.size()) {
            return page;
        } else if (pos >= page && pos + page > dataList.size()) {
            return page;
        }
        return pos;
    }

    /**
     * Turns a zero-based index into a one-based page number of 12 items. Example: 0 to 11 give 1,
     * 12 gives 2, and 30 gives 30 / 12 + 1 = 3.
     */
    public static int splitPage(final int pos) {
        final int page = 12;
        return (pos / page) + 1;
    }

    /**
     * Returns up to 2 * page items around pos. For pos < page, the whole list is copied if size +
     * pos < page, otherwise the first page items are returned. For pos >= page, the window runs
     * from pos - page up to pos + page, cut at the list end. Example: size 50, pos 30, page 12
     * give items 18 to 41. Sub-lists are views of dataList, not copies. A bound out of range, such
     * as size 8 with pos 5 and page 12, makes subList throw, and the catch then returns the whole
     * list.
     */
    public static List splitContentData(final int pos, final int page, List dataList) {
        try {
            List list = new ArrayList<>();
            int temp = dataList.size();
            if (pos < page && temp + pos < page) {
                list.addAll(dataList);
            } else if (pos < page && temp + pos >= page) {
                list = dataList.subList(0, page);
            } else if (pos >= page && pos + page <= dataList.size()) {
                return dataList.subList(pos - page, pos + page);
            } else if (pos >= page && pos + page > dataList.size()) {
                list = dataList.subList(pos - page, dataList.size());
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return dataList;
        }
    }

    /**
     * Returns the catNameDisplay of the category this item belongs to, parsing the stored category
     * JSON on every call. Matching follows CategoryModel.getCategoryPosition but has no world
     * rule, so a news item with a world slug takes the fallback: the last entry titled news.
     */
    public String getCategoryURLTitle() {
        List<CategoryModel> categoryModelList = CategoryModel.createCategory(UserLocal.getInstance().getCategory());
        int position = -1;
        int startPagePosition = -1;
        for (int i = 0; i < categoryModelList.size(); i++) {
            if (categoryModelList.get(i).catUrlTitle.equals("news")) {
                startPagePosition = i;
            }
            if (!categoryModelList.get(i).siteName.equals(siteName)) {
                continue;
            } else if (siteName.equals("news")) {
                if (this.catSlug == null) {
                    continue;
                } else if (this.catSlug.contains("entertain")) {
                    if (!categoryModelList.get(i).catUrlTitle.equals("entertain")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (this.catSlug.contains("palace")) {
                    if (!categoryModelList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (this.catSlug.contains("ourking")) {
                    if (!categoryModelList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                }

            } else {
                position = i;
                break;
            }
        }
        position = position < 0 ? startPagePosition : position;
        return categoryModelList.get(position).catNameDisplay;

    }


    /**
     * Writes the items as a Gson JSON array, the form that StringToList parses back.
     */
    public static String ListToString(List<ContentDataModel> data) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(data);
    }


    /**
     * The TypeToken keeps the element type, so the result holds ContentDataModel objects.
     */
    public static ArrayList<ContentDataModel> StringToList(String data) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, new TypeToken<ArrayList<ContentDataModel>>() {
        }.getType());
    }

    public static ContentDataModel stringToContentDataModel(String data) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, ContentDataModel.class);
    }

    public static String contentDataModelToString(ContentDataModel data) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(data);
    }

    /**
     * Reports joox as music and passes any other siteName through unchanged, null included.
     */
    public String getSiteNameAnalytics() {
        if (this.siteName != null) {
            if (this.siteName.equals("joox")) {
                return "music";
            } else {
                return this.siteName;
            }
        } else {
            return this.siteName;
        }
    }


    /**
     * A category titled lotto overrides the item and gives "lotto". Otherwise the name comes from
     * the item's siteName and slug.
     */
    public String getSiteNameV2(CategoryModel categoryModel) {
        if (categoryModel != null && categoryModel.catUrlTitle.equals("lotto")) {
            return categoryModel.catUrlTitle;
        } else {
            return getSiteNameV2FromCatSlug();
        }
    }

    /**
     * Non-news sites return siteName, which must be non-null. News items are split by slug:
     * entertain, then royal for palace or ourking, else news, which is also the result for a null
     * slug. Example: site news with slug "news-palace" gives royal.
     */
    public String getSiteNameV2FromCatSlug(){
        if (!this.siteName.equals("news")) {
            return this.siteName;
        }
        else if(this.catSlug == null) {
            return "news";
        }
        if (this.catSlug.contains("entertain")) {
            return "entertain";
        } else if (this.catSlug.contains("palace") || this.catSlug.contains("ourking")) {
            return "royal";
        } else {
            return "news";
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so keep both methods in step.
     * channelData is not carried, so replaceEntryId does nothing on a rebuilt copy.
     */
    protected ContentDataModel(Parcel in) {
        entryId = in.readString();
        siteName = in.readString();
        channelID = in.readString();
        channelName = in.readString();
        title = in.readString();
        urlDisplay = in.readString();
        thumbnail = in.readString();
        keyword = in.readString();
        catId = in.readString();
        catTitle = in.readString();
        catSlug = in.readString();
        contentType = in.readString();
        author = in.readString();
        authorSMIID = in.readString();
        galleryImageCount = in.readInt();
        viewCount = in.readInt();
        commentCount = in.readInt();
        shareCount = in.readInt();
        status = in.readString();
        createDate = in.readString();
        showComment = in.readString();
        createDateTimeStamp = in.readString();
        galleryThumbnail = in.readString();
        gallery = in.readParcelable(GalleryContentModel.class.getClassLoader());
        shareImg = in.readString();
        galleryURL = in.readString();
        thumbnail_img = in.readString();
        thumbnail_app = in.readString();
        // The flag travels as one byte, where any nonzero value means true.
        isSmallThumbnailType = in.readByte() != 0;
        widget = in.readString();
    }

    public static final Creator<ContentDataModel> CREATOR = new Creator<ContentDataModel>() {
        @Override
        public ContentDataModel createFromParcel(Parcel in) {
            return new ContentDataModel(in);
        }

        @Override
        public ContentDataModel[] newArray(int size) {
            return new ContentDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(entryId);
        parcel.writeString(siteName);
        parcel.writeString(channelID);
        parcel.writeString(channelName);
        parcel.writeString(title);
        parcel.writeString(urlDisplay);
        parcel.writeString(thumbnail);
        parcel.writeString(keyword);
        parcel.writeString(catId);
        parcel.writeString(catTitle);
        parcel.writeString(catSlug);
        parcel.writeString(contentType);
        parcel.writeString(author);
        parcel.writeString(authorSMIID);
        parcel.writeInt(galleryImageCount);
        parcel.writeInt(viewCount);
        parcel.writeInt(commentCount);
        parcel.writeInt(shareCount);
        parcel.writeString(status);
        parcel.writeString(createDate);
        parcel.writeString(showComment);
        parcel.writeString(createDateTimeStamp);
        parcel.writeString(galleryThumbnail);
        parcel.writeParcelable(gallery, i);
        parcel.writeString(shareImg);
        parcel.writeString(galleryURL);
        parcel.writeString(thumbnail_img);
        parcel.writeString(thumbnail_app);
        parcel.writeByte((byte) (isSmallThumbnailType ? 1 : 0));
        parcel.writeString(widget);
    }

    /**
     * Returns the item itself as the data behind the BaseContentDataModel interface.
     */
    @Override
    public ContentDataModel getData() {
        return this;
    }
}
