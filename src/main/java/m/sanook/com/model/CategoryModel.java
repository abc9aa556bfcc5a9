/*
 * Holds one category entry that Gson fills from JSON through the SerializedName keys, plus static
 * helpers that build, merge, filter, sort and look up lists of entries. combineCategory appends
 * the second list's new entries to the first, copies the second list's data onto shared entries,
 * and keeps only entries whose catInAppDisplay is "Yes". Equality compares only catUrlTitle, so
 * List.contains and the merge both key on that field. The lookup methods map a content item to a
 * category by siteName and, for the news site, by words in its slug, falling back to the entry
 * titled news.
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

import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import m.sanook.com.fragment.baseFragment.Pager;
import m.sanook.com.model.local.UserLocal;

public class CategoryModel implements Parcelable, BaseCategoryModel {

    @SerializedName("cat_url_title")
    public String catUrlTitle;

    @SerializedName("function")
    public String function;
    @SerializedName("type")
    public String type;
    @SerializedName("site_name")
    public String siteName;
    @SerializedName("method")
    public String method;
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("cat_id")
    public String catId;
    @SerializedName("custom_query")
    public String customQuery;
    @SerializedName("cat_name_display")
    public String catNameDisplay;
    @SerializedName("cat_inapp_display")
    public String catInAppDisplay;
    /**
     * Sort key for sortByOrder, which puts lower values first.
     */
    @SerializedName("cat_order")
    public int catOrder;
    @SerializedName("icon")
    public String icon;
    @SerializedName("cat_display_author")
    public ArrayList<String> catDisplayAuthor;
    @SerializedName("cat_show_author")
    public String catShowAuthor;
    /**
     * Starts as an empty string, so isInterest does not hit null when the JSON has no interest
     * key, because Gson runs the no-arg constructor and its initializers.
     */
    @SerializedName("interest")
    public String interest = "";
    /**
     * Read by isSelected, which needs it non-null.
     */
    @SerializedName("cat_default")
    public String catDefault;
    @SerializedName("large_icon")
    public String largeIcon;

    /**
     * True when catDefault is "Yes" in any letter case; sortBySelected uses this to move default
     * entries to the front.
     */
    public boolean isSelected() {
        return catDefault.equalsIgnoreCase("Yes");
    }

    /**
     * Writes the whole list as one JSON array string, the form that createCategory parses back.
     */
    public static String convertListToString(List<CategoryModel> data) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(data);
    }

    /**
     * Sets only the query fields (function, type, siteName, catId, customQuery, channelId) and
     * leaves the display fields null, for replaceFirstPageCategory to fill from a server entry.
     */
    public static CategoryModel buildFirstCategory() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.function = "data";
        categoryModel.type = "content,blog";
        categoryModel.siteName = "firstpage";
        categoryModel.catId = "686";
        categoryModel.customQuery = "startwith=create_date&msort=sticky_order desc";
        categoryModel.channelId = "1";
        return categoryModel;
    }

    /**
     * Keeps the fixed query fields from buildFirstCategory and copies only the display name,
     * title, order, ads, default flag and method from the given entry. Any query fields the server
     * sent for that entry are dropped.
     */
    public static CategoryModel replaceFirstPageCategory(CategoryModel categoryModel) {
        CategoryModel firstCategoryModel = buildFirstCategory();
        firstCategoryModel.catNameDisplay = categoryModel.catNameDisplay;
        firstCategoryModel.catUrlTitle = categoryModel.catUrlTitle;
        firstCategoryModel.catOrder = categoryModel.catOrder;
        firstCategoryModel.adsModel = categoryModel.adsModel;
        firstCategoryModel.catDefault = categoryModel.catDefault;
        firstCategoryModel.method = categoryModel.method;
        return firstCategoryModel;
    }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds CategoryModel objects rather
     * than maps. Gson returns null for null or empty input.
     */
    public static List<CategoryModel> createCategory(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, new TypeToken<ArrayList<CategoryModel>>() {
        }.getType());
    }

    /**
     * Parses one JSON object into a single entry.
     */
    public static CategoryModel createCategoryOnce(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, new TypeToken<CategoryModel>() {
        }.getType());
    }

    /**
     * Builds a local horoscope entry carrying the given ads. catInAppDisplay is "Yes", so
     * removeCategoryNotDisplayInApp keeps it.
     */
    public static CategoryModel createGuessingGameCategory(AdsModel adsModel) {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.siteName = "horoscope";
        categoryModel.catId = "90";
        categoryModel.channelId = "1";
        categoryModel.adsModel = adsModel;
        categoryModel.catUrlTitle = "guessing_game";
        categoryModel.function = "data";
        categoryModel.type = "content,blog";
        categoryModel.customQuery = "startwith=create_date";
        categoryModel.catNameDisplay = "เกมทายใจ";
        categoryModel.catInAppDisplay = "Yes";
        return categoryModel;
    }

    /**
     * oCategoryModel is the base list and is changed in place; hCategoryModel supplies additions
     * and fresh data. If the base is null, the second list comes back as is, without the display
     * filter. Otherwise each entry of the second list whose catUrlTitle is not yet in the base is
     * appended in order. Example: base [news, sport] and second list [sport, lotto] give base
     * [news, sport, lotto].
     */
    public static List<CategoryModel> combineCategory(List<CategoryModel> oCategoryModel, List<CategoryModel> hCategoryModel) {
        List<CategoryModel> temp;
        if (oCategoryModel != null) {
            temp = IntStreams.range(0, hCategoryModel.size()).filter(i -> !oCategoryModel.contains(hCategoryModel.get(i))).mapToObj(i -> hCategoryModel.get(i)).collect(Collectors.toList());
            oCategoryModel.addAll(temp);
        } else {
            return hCategoryModel;
        }

        // mergeCategoryModel writes into the base list's own objects. So after this loop, every
        // entry with a matching catUrlTitle carries the second list's fields but keeps its own
        // catOrder and catDefault.
        temp = new ArrayList<>();
        for (int i = 0; i < hCategoryModel.size(); i++) {
            for (int j = 0; j < oCategoryModel.size(); j++) {
                if (hCategoryModel.get(i).equals(oCategoryModel.get(j))) {
                    CategoryModel mappingCategoryModel = mergeCategoryModel(oCategoryModel.get(j), hCategoryModel.get(i));
                    temp.add(mappingCategoryModel);
                }
            }
        }

        // Returns a new list holding only the entries with catInAppDisplay "Yes". The caller's
        // base list still holds the hidden ones, and every entry must have a non-null
        // catInAppDisplay.
        return removeCategoryNotDisplayInApp(oCategoryModel);
    }

    /**
     * Appends each ContentDataModel of dataList, in order, to contentDataModelList, without
     * clearing that list first. It turns position from an index in dataList into an index in the
     * content-only list by subtracting the non-content items before it. Example: dataList [ad, c0,
     * ad, c1] with position 3 gives 3 - 2 = 1, the index of c1.
     */
    public static int getPositionContentOnly(int position, List<BaseContentDataModel> dataList, List<ContentDataModel> contentDataModelList) {
        int temp = position;
        for (int i = 0; i < dataList.size(); i++) {
            BaseContentDataModel baseContentDataModel = dataList.get(i);
            if (baseContentDataModel instanceof ContentDataModel) {
                contentDataModelList.add((ContentDataModel) baseContentDataModel);
            } else {
                if (position > i) {
                    temp--;
                }

            }
        }

        return temp;
    }

    /**
     * Same conversion as getPositionContentOnly, but it keeps HoroDataModel items from an untyped
     * list.
     */
    public static int getPositionHoroOnly(int position, List dataList, List<HoroDataModel> horoDataModelList) {
        int temp = position;
        for (int i = 0; i < dataList.size(); i++) {
            Object baseContentDataModel = dataList.get(i);
            if (baseContentDataModel instanceof HoroDataModel) {
                horoDataModelList.add((HoroDataModel) baseContentDataModel);
            } else {
                if (position > i) {
                    temp--;
                }

            }
        }

        return temp;
    }


    /**
     * Copies the second entry's fields onto the first and returns the first object itself, not a
     * copy. catOrder and catDefault are not copied, so the first entry keeps its order and default
     * flag.
     */
    public static CategoryModel mergeCategoryModel(CategoryModel oCategoryModel, CategoryModel hCategoryModel) {
        oCategoryModel.catInAppDisplay = hCategoryModel.catInAppDisplay;
        oCategoryModel.catUrlTitle = hCategoryModel.catUrlTitle;
        oCategoryModel.function = hCategoryModel.function;
        oCategoryModel.type = hCategoryModel.type;
        oCategoryModel.siteName = hCategoryModel.siteName;
        oCategoryModel.method = hCategoryModel.method;
        oCategoryModel.channelId = hCategoryModel.channelId;
        oCategoryModel.catId = hCategoryModel.catId;
        oCategoryModel.customQuery = hCategoryModel.customQuery;
        oCategoryModel.catNameDisplay = hCategoryModel.catNameDisplay;
        oCategoryModel.catInAppDisplay = hCategoryModel.catInAppDisplay;
        oCategoryModel.adsModel = hCategoryModel.adsModel;
        oCategoryModel.icon = hCategoryModel.icon;
        oCategoryModel.catDisplayAuthor = hCategoryModel.catDisplayAuthor;
        oCategoryModel.catShowAuthor = hCategoryModel.catShowAuthor;
        oCategoryModel.interest = hCategoryModel.interest;
        oCategoryModel.largeIcon = hCategoryModel.largeIcon;

        return oCategoryModel;
    }

    /**
     * Returns the first entry whose function is exactly "lotto" and whose catInAppDisplay is "Yes"
     * in any case. A null list or no match gives null. Every entry needs a non-null function for
     * the first filter.
     */
    public static CategoryModel getLottoModel(List<CategoryModel> dataList) {
        if (dataList == null)
            return null;

        List<CategoryModel> tempCategory = StreamSupport.stream(dataList).filter(i -> i.function.equals("lotto")).filter(i -> i.catInAppDisplay.equalsIgnoreCase("Yes")).collect(Collectors.toList());
        if (tempCategory.size() > 0) {
            return tempCategory.get(0);
        }

        return null;
    }

    /**
     * Returns a new list sorted by ascending catOrder and leaves the input list in its order.
     */
    public static List<CategoryModel> sortByOrder(List<CategoryModel> data) {
        return StreamSupport.stream(data).sorted((lhs, rhs) -> lhs.catOrder < rhs.catOrder ? -1 : 1).collect(Collectors.toList());
    }

    /**
     * Keeps the entries whose catInAppDisplay is "Yes" in any case, in their order, as a new list.
     * A null list gives null.
     */
    public static List<CategoryModel> removeCategoryNotDisplayInApp(List<CategoryModel> dataList) {
        if(dataList == null) return null;

        return StreamSupport.stream(dataList).filter(i -> i.catInAppDisplay.equalsIgnoreCase("Yes")).collect(Collectors.toList());
    }

    /**
     * Puts entries with catDefault "Yes" ahead of the rest. The comparator returns 0 inside each
     * group, and a sort on an ordered stream is stable, so each group keeps its earlier order.
     * Example: after sortByOrder, the default entries come first and each group stays sorted by
     * catOrder.
     */
    public static List<CategoryModel> sortBySelected(List<CategoryModel> data) {
        return StreamSupport.stream(data).sorted((lhs, rhs) -> {
            final boolean isSelectedLhs = lhs.isSelected();
            final boolean isSelectedRhs = rhs.isSelected();
            if (isSelectedLhs != isSelectedRhs) {
                if (isSelectedLhs) {
                    return -1;
                } else if (!isSelectedLhs) {
                    return 1;
                }
            }
            return 0;
        }).collect(Collectors.toList());
    }

    /**
     * Two entries are equal when their catUrlTitle strings match, whatever their other fields.
     * This entry's catUrlTitle must be non-null.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object instanceof CategoryModel) {
            String catUrlTitle = ((CategoryModel) object).catUrlTitle;
            sameSame = this.catUrlTitle.equals(catUrlTitle);
        }

        return sameSame;
    }

    /**
     * The compiler picks this overload only when the argument's static type is CategoryModel;
     * collections call equals(Object). The argument's catUrlTitle must be non-null.
     */
    public boolean equals(CategoryModel object) {
        return object.catUrlTitle.equals(this.catUrlTitle);
    }

    /**
     * The first entry with the item's siteName wins, except for news items. For those, the slug is
     * tested for entertain, palace, ourking and world in that order, and the entry's catUrlTitle
     * must be entertain, royal, royal or world to match. A news slug with none of these words
     * never matches. Example: a news item with slug "news-world" and entries [news, world] skips
     * index 0 and gives 1.
     */
    public static int getCategoryPosition(List<CategoryModel> categoryModelList, ContentDataModel contentDataModel) {
        int position = -1;
        int startPagePosition = 0;
        for (int i = 0; i < categoryModelList.size(); i++) {
            // Records the entry titled news. When nothing matches, the loop runs to the end, so
            // the fallback is the last such entry, or 0 if there is none.
            if (categoryModelList.get(i).catUrlTitle.equals("news")) {
                startPagePosition = i;
            }
            if (!categoryModelList.get(i).siteName.equals(contentDataModel.siteName)) {
                continue;
            } else if (contentDataModel.siteName.equals("news")) {
                // A news item without a slug cannot pick a news sub-category, so it ends at the
                // fallback.
                if (contentDataModel.catSlug == null) {
                    continue;
                } else if (contentDataModel.catSlug.contains("entertain")) {
                    if (!categoryModelList.get(i).catUrlTitle.equals("entertain")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlug.contains("palace")) {
                    if (!categoryModelList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlug.contains("ourking")) {
                    if (!categoryModelList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlug.contains("world")) {
                    if (!categoryModelList.get(i).catUrlTitle.equals("world")) {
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
        return position;
    }

    /**
     * Uses the same matching and fallback as getCategoryPosition, but on the read-page model's
     * catSlugs, and returns the entry itself. An empty categoryList makes get(0) throw.
     */
    public static CategoryModel getCategory(List<CategoryModel> categoryList, ReadPageContentDataModel contentDataModel) {
        int position = -1;
        int startPagePosition = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).catUrlTitle.equals("news")) {
                startPagePosition = i;
            }
            if (!categoryList.get(i).siteName.equals(contentDataModel.siteName)) {
                continue;
            } else if (contentDataModel.siteName.equals("news")) {
                if (contentDataModel.catSlugs == null) {
                    continue;
                } else if (contentDataModel.catSlugs.contains("entertain")) {
                    if (!categoryList.get(i).catUrlTitle.equals("entertain")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlugs.contains("palace")) {
                    if (!categoryList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlugs.contains("ourking")) {
                    if (!categoryList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlugs.contains("world")) {
                    if (!categoryList.get(i).catUrlTitle.equals("world")) {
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
        return categoryList.get(position);
    }

    /**
     * Linear search by exact catUrlTitle. It returns the first match, or null when there is none.
     */
    public static CategoryModel getCategory(List<CategoryModel> categoryList, String catUrlTitle) {
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).catUrlTitle.equals(catUrlTitle)) {
                return categoryList.get(i);
            }
        }
        return null;
    }

    /**
     * Searches the shared category list held by the UserLocal singleton.
     */
    public static CategoryModel getCategory(String catUrlTitle) {
        return CategoryModel.getCategory(UserLocal.getInstance().mAllCategory, catUrlTitle);
    }

    /**
     * Returns the first entry with the given catUrlTitle. A request for news never matches
     * directly and takes the fallback: the last entry titled news, or index 0. Unknown titles also
     * get that fallback instead of null, unlike getCategory(list, title).
     */
    public static CategoryModel getCategoryByCatUrlTitle(List<CategoryModel> categoryList, String catUrlTitle) {
        int position = -1;
        int startPagePosition = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).catUrlTitle.equals("news")) {
                startPagePosition = i;
            }
            if (!categoryList.get(i).catUrlTitle.equals(catUrlTitle))
                continue;

            if (catUrlTitle.equals("news"))
                continue;

            position = i;
            break;
        }
        position = position < 0 ? startPagePosition : position;
        return categoryList.get(position);
    }

    /**
     * Same matching and fallback as getCategoryPosition, but it returns the entry instead of its
     * index.
     */
    public static CategoryModel getCategory(List<CategoryModel> categoryList, ContentDataModel contentDataModel) {
        int position = -1;
        int startPagePosition = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).catUrlTitle.equals("news")) {
                startPagePosition = i;
            }
            if (!categoryList.get(i).siteName.equals(contentDataModel.siteName)) {
                continue;
            } else if (contentDataModel.siteName.equals("news")) {
                if (contentDataModel.catSlug == null) {
                    continue;
                } else if (contentDataModel.catSlug.contains("entertain")) {
                    if (!categoryList.get(i).catUrlTitle.equals("entertain")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlug.contains("palace")) {
                    if (!categoryList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlug.contains("ourking")) {
                    if (!categoryList.get(i).catUrlTitle.equals("royal")) {
                        continue;
                    } else {
                        position = i;
                        break;
                    }
                } else if (contentDataModel.catSlug.contains("world")) {
                    if (!categoryList.get(i).catUrlTitle.equals("world")) {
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
        return categoryList.get(position);
    }

    /**
     * Has no SerializedName, so Gson maps it under its field name. The factory and merge methods
     * copy it, and the Parcel form carries it.
     */
    public AdsModel adsModel;

    /**
     * True when interest is "Yes" in any case. The field's empty default keeps this working when
     * the JSON omits the key.
     */
    public boolean isInterest() {
        return interest.equalsIgnoreCase("Yes");
    }

    /**
     * Gson uses this no-arg constructor, so field initializers such as interest's default take
     * effect.
     */
    public CategoryModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one method needs the same change in the other.
     */
    protected CategoryModel(Parcel in) {
        catUrlTitle = in.readString();
        function = in.readString();
        type = in.readString();
        siteName = in.readString();
        method = in.readString();
        channelId = in.readString();
        catId = in.readString();
        customQuery = in.readString();
        catNameDisplay = in.readString();
        catInAppDisplay = in.readString();
        catOrder = in.readInt();
        icon = in.readString();
        catDisplayAuthor = in.createStringArrayList();
        catShowAuthor = in.readString();
        interest = in.readString();
        catDefault = in.readString();
        // Needs AdsModel's class loader to rebuild the nested Parcelable.
        adsModel = in.readParcelable(AdsModel.class.getClassLoader());
    }

    /**
     * Android uses this factory to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(catUrlTitle);
        parcel.writeString(function);
        parcel.writeString(type);
        parcel.writeString(siteName);
        parcel.writeString(method);
        parcel.writeString(channelId);
        parcel.writeString(catId);
        parcel.writeString(customQuery);
        parcel.writeString(catNameDisplay);
        parcel.writeString(catInAppDisplay);
        parcel.writeInt(catOrder);
        parcel.writeString(icon);
        parcel.writeStringList(catDisplayAuthor);
        parcel.writeString(catShowAuthor);
        parcel.writeString(interest);
        parcel.writeString(catDefault);
        parcel.writeParcelable(adsModel, i);
    }

    /**
     * True for the gold, oil and lotto pager types; catUrlTitle must be non-null.
     */
    @Override
    public boolean isSpecialPage() {
        return catUrlTitle.equals(Pager.TYPE_GOLD) || catUrlTitle.equals(Pager.TYPE_OIL) || catUrlTitle.equals(Pager.TYPE_LOTTO);
    }

    @Override
    public String getCatUrlTitle() {
        return catUrlTitle;
    }

    /**
     * Never returns null: a missing function becomes an empty string.
     */
    @Override
    public String getFunction() {
        return function == null ? "" : function;
    }

    @Override
    public String getCatNameDisplay() {
        return catNameDisplay;
    }
}
