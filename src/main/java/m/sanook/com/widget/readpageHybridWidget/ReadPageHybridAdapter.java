/*
 * Renders an article read page as one mixed list in a ListView: the article body with its web view
 * and ad view, section headers, related and recommended story rows, ad slots, a
 * ContentTaboolaAdsItem row and a discussion entry. getItemViewType maps each ContentItem's type
 * flags to an int code, and getView builds or reuses the matching item view for that code. The
 * codes are read from integer resources in the constructor. Building the article body stores its
 * web view, ad view and share URL in fields that the ContentTaboolaAdsItem row and the public
 * getters read later. Callers set isShowAds, isRelatedLoading, isRelatedLoadingPosition,
 * mAuthorModel and apiDiscussionCountResponse directly, then trigger a redraw.
 */
package m.sanook.com.widget.readpageHybridWidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.adapter.SwipeReadPageAdapter;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.AuthorModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.DiscussionCountModel;
import m.sanook.com.model.DiscussionModel;
import m.sanook.com.model.ReadPageContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.DateTimeUtilsNew;
import m.sanook.com.view.SwipeViewPager;
import m.sanook.com.view.webview_page.ObservableWebView;
import m.sanook.com.widget.discussionContentPage.DiscussionContentActivity;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentAdsItem;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentAdsItemData;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentContentGalleryItemData;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentContentItem;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentDiscussionData;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentDiscussionItem;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentItem;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedItem;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedItemData;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedRecommendItem;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedRecommendItemData;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentTaboolaAdsItem;

/**
 * Also acts as the click listener for every discussion row it builds, so a tap on any of them
 * comes back to onDiscussionClick.
 */
public class ReadPageHybridAdapter extends BaseAdapter implements ContentDiscussionItem.DiscussionListener {
    private final String TAG = "ReadPageHybridAdapter";

    private LayoutInflater inflater;

    /**
     * View type codes, all loaded from integer resources. BaseAdapter needs each code to lie from
     * 0 up to getViewTypeCount() minus one, and that count is totalContent, so every code here
     * must be below totalContent.
     */
    private int isContentContent;
    private int isContentGallery;
    private int isContentCredit;
    private int isContentDiscussion;
    private int isContentRelateTitle;
    private int isContentRelate;
    private int isContentRelateRecommendTitle;
    private int isContentRelateRecommend;
    private int isContentAds;
    private int totalContent;
    private int isNotContent;
    private int isTaboolaAds;
    /**
     * Passed unchanged into the ContentContentItem constructor; the adapter never reads it
     * otherwise.
     */
    private int positionContentOnly;

    private Activity activity;
    private SwipeViewPager contentPager;
    private String siteName;
    private String adsUnitID;
    private String entryId;
    private String createDate;
    private String title;
    private String msgId;
    private String horoType;
    private RelativeLayout customViewContainerContent;
    private RelativeLayout customViewContainerFullScreen;
    public AuthorModel mAuthorModel;
    public DiscussionCountModel apiDiscussionCountResponse;
    private ContentDataModel contentDataModel;
    public ContentDataModel lastRelate;
    private SwipeReadPageAdapter swipeReadPageAdapter;
    private String fromParent;
    private CategoryModel categoryModel;
    private int page;
    private ArrayList<ContentDataModel> listRelatedDataModel;

    /**
     * Filled only when the body view is first built, and cleared by setNewObservableWebView. A
     * reused body view does not fill it again.
     */
    private ObservableWebView mWebView = null;
    public AdManagerAdView mAdView;
    /**
     * The body item's own view, captured at build time in the same step as mContentContentItem.
     */
    public View _v;
    /**
     * This field and contentContentItem both point to the same body item once it is built; both
     * stay null until then.
     */
    public ContentContentItem mContentContentItem = null;
    public ContentContentItem contentContentItem;
    /**
     * Gate for requestAds in getView. Setting it after an ad row has been drawn has no effect
     * until that row is drawn again.
     */
    public boolean isShowAds = false;
    public Boolean isRelatedLoading = false;
    /**
     * Parsed with Integer.parseInt on every related-row draw, so it must always hold a decimal
     * integer string or getView throws NumberFormatException.
     */
    public String isRelatedLoadingPosition = "0" ;
    private ReadPageContentDataModel readPageContentDataModel;
    private String catURLTitle;
    private String catNameDisplay;
    private String prefTextSize;
    private ArrayList<ContentItem> arrayListContentItems;

    /**
     * Overwritten by whichever header row was drawn last. It never refers to one fixed header.
     */
    private TextView mRelatedHeaderTextView;
    /**
     * Share URL of the article. It stays null until the body view is built, and
     * ContentTaboolaAdsItem rows take whatever value it holds at their creation.
     */
    private String displayURL;
    /**
     * Raw article content, kept from the last successful getContent call when the body was built.
     */
    public String txtContentContentItem;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up on the next redraw. notifyDataSetChanged makes the ListView call getView
     * again for visible rows.
     */
    public void updateAdapter(ArrayList<ContentItem> arrayListContentItems) {
        this.arrayListContentItems = arrayListContentItems;
        notifyDataSetChanged();
    }

    /**
     * The parameters are mostly pass-through values for ContentContentItem. Many adjacent
     * parameters are Strings, so swapping two of them compiles but sends wrong values into the
     * body view.
     */
    public ReadPageHybridAdapter(ArrayList<ContentItem> arrayListContentItems, Activity activity, RelativeLayout customViewContainerContent, RelativeLayout customViewContainerFullScreen, SwipeViewPager contentPager, String siteName, String adsUnitID, String entryId, String createDate, String title, String msgId, ContentDataModel contentDataModel, SwipeReadPageAdapter swipeReadPageAdapter, int positionContentOnly, String fromParent, CategoryModel categoryModel, int page, ArrayList<ContentDataModel> listRelatedDataModel, ReadPageContentDataModel readPageContentDataModel, String catURLTitle, String catNameDisplay, String prefTextSize, String horoType) {

        this.arrayListContentItems = arrayListContentItems;

        inflater = LayoutInflater.from(activity);
        // Codes come from the application context held by ContextManager rather than the activity.
        // ContextManager must therefore be set up before this adapter is constructed.
        this.isContentContent = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_content);
        this.isContentGallery = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_gallery);
        this.isContentCredit = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_credit);
        this.isContentDiscussion = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_discussion);
        this.isContentRelateTitle = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_relate_title);
        this.isContentRelate = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_relate);
        this.isContentRelateRecommendTitle = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_relate_recommend_title);
        this.isContentRelateRecommend = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_relate_recommend);
        this.isContentAds = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_content_ads);
        this.totalContent = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.total_content);
        this.isNotContent = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_not_content);
        this.isTaboolaAds = ContextManager.getInstance().getContext().getResources().getInteger(R.integer.is_taboola_ads);
        this.activity = activity;
        this.contentPager = contentPager;
        this.siteName = siteName;
        this.adsUnitID = adsUnitID;
        this.entryId = entryId;
        this.createDate = createDate;
        this.title = title;
        this.msgId = msgId;
        this.horoType = horoType;
        this.customViewContainerContent = customViewContainerContent;
        this.customViewContainerFullScreen = customViewContainerFullScreen;
        this.contentDataModel = contentDataModel;
        this.swipeReadPageAdapter = swipeReadPageAdapter;
        this.positionContentOnly = positionContentOnly;
        this.fromParent = fromParent;
        this.categoryModel = categoryModel;
        this.page = page;
        this.listRelatedDataModel = listRelatedDataModel;
        this.readPageContentDataModel = readPageContentDataModel;
        this.catURLTitle = catURLTitle;
        this.catNameDisplay = catNameDisplay;
        this.prefTextSize = prefTextSize;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, since count and item lookups call it directly.
        return arrayListContentItems.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListContentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when updateAdapter changes the list
        // order.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are tested in a fixed order and the first true one wins. For example, an item
        // flagged as both content ads and Taboola ads gets isContentAds. An item with no flag set
        // gets isNotContent.
        if(((ContentItem) getItem(position)).isContentContent()) {
            return isContentContent;
        } else if(((ContentItem) getItem(position)).isContentRelatedTitle()) {
            return isContentRelateTitle;
        } else if(((ContentItem) getItem(position)).isContentRelated()) {
            return isContentRelate;
        } else if(((ContentItem) getItem(position)).isContentRelatedRecommendTitle()) {
            return isContentRelateRecommendTitle;
        } else if(((ContentItem) getItem(position)).isContentRelatedRecommend()) {
            return isContentRelateRecommend;
        } else if(((ContentItem) getItem(position)).isContentAds()) {
            return isContentAds;
        } else if(((ContentItem) getItem(position)).isTaboolaAds()) {
            return isTaboolaAds;
        } else if(((ContentItem) getItem(position)).isContentDiscussion()) {
            return isContentDiscussion;
        }
        return isNotContent;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest code returned by getItemViewType, or ListView recycling fails.
        return totalContent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Related and recommended rows ignore convertView and build a new item each time. Their
        // content therefore always matches the current position.
        if(getItemViewType(position) == isContentRelate) {
            // placeholder title while related items are still loading
            if(isRelatedLoading && position >= Integer.parseInt(isRelatedLoadingPosition)) {
                ContentRelatedItem contentRelatedItem = new ContentRelatedItem(parent.getContext());
                contentRelatedItem.setRelatedTitle("หัวข้อข่าว");
                return contentRelatedItem;
            } else {
                ContentRelatedItem contentRelatedItem = new ContentRelatedItem(parent.getContext());
                contentRelatedItem.setRelatedTitle(getRelatedTitle((ContentRelatedItemData) getItem(position)));
                contentRelatedItem.setRelatedThumb(getRelatedThumb((ContentRelatedItemData) getItem(position)), activity);
                return contentRelatedItem;
            }
        } else if(getItemViewType(position) == isContentRelateRecommend) {
            // Same loading cut-off as related rows, using the same position string.
            if(isRelatedLoading && position >= Integer.parseInt(isRelatedLoadingPosition)) {
                ContentRelatedRecommendItem contentRelatedRecommendItem = new ContentRelatedRecommendItem(parent.getContext());
                contentRelatedRecommendItem.setRelatedTitle("หัวข้อข่าว");
                return contentRelatedRecommendItem;
            } else {
                ContentRelatedRecommendItem contentRelatedRecommendItem = new ContentRelatedRecommendItem(parent.getContext());
                contentRelatedRecommendItem.setRelatedTitle(getRelatedRecommendTitle((ContentRelatedRecommendItemData) getItem(position)));
                contentRelatedRecommendItem.setRelatedThumb(getRelatedRecommendThumb((ContentRelatedRecommendItemData) getItem(position)), activity);
                return contentRelatedRecommendItem;
            }
        } else if(getItemViewType(position) == isContentAds) {
            // ListView hands back only a view it built for the same type code, so the cast matches
            // a ContentAdsItem made here.
            ContentAdsItem contentAdsItem = null;
            if(convertView == null) {
                contentAdsItem = new ContentAdsItem(parent.getContext());
            } else {
                contentAdsItem = (ContentAdsItem) convertView;
            }

            // A request is made on every draw while isShowAds is true, including for reused views.
            // When it is false, a reused view keeps whatever it showed before.
            if(isShowAds) {
                contentAdsItem.requestAds(((ContentAdsItemData)getItem(position)).getContentAdsItem());
            }

            return contentAdsItem;
        } else if(getItemViewType(position) == isContentRelateTitle) {
            // Header rows are inflated fresh on each call with attachToRoot false, because the
            // ListView attaches the returned view itself.
            View view = inflater.inflate(R.layout.layout_content_related_title_2021, parent, false);

            mRelatedHeaderTextView = (TextView) view.findViewById(R.id.relatedHeaderTextView);
            mRelatedHeaderTextView.setText(R.string.readpage_relate_header);

            return view;
        } else if(getItemViewType(position) == isContentRelateRecommendTitle) {
            View view = inflater.inflate(R.layout.layout_content_related_title_2021, parent, false);

            mRelatedHeaderTextView = (TextView) view.findViewById(R.id.relatedHeaderTextView);
            mRelatedHeaderTextView.setText(R.string.readpage_relate_recommend_header);

            return view;
        } else if(getItemViewType(position) == isContentContent) {
            // The body is built only when there is no view to reuse. A reused body view keeps its
            // earlier title, time, content and share value, and only the author is reapplied
            // below.
            ContentContentItem contentContentItem;
            if(convertView == null) {
                try {
                    // A failure here is printed and ignored, so txtContentContentItem keeps its
                    // previous value.
                    txtContentContentItem = getContent((ContentContentGalleryItemData) getItem(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These empty strings remain the banner and in-read ad values if the category
                // lookups throw.
                String adsBanner = "";
                String ndInRead = "";
                try {
                    adsBanner = getBigBanner(UserLocal.getInstance().mAllCategory, contentDataModel);
                    ndInRead = getNdInRead(UserLocal.getInstance().mAllCategory, contentDataModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                contentContentItem = new ContentContentItem(parent.getContext(),
                        customViewContainerContent,
                        customViewContainerFullScreen, contentPager,
                        siteName,
                        adsUnitID,
                        ndInRead,
                        adsBanner,
                        entryId,
                        createDate,
                        title,
                        msgId,
                        contentDataModel,
                        swipeReadPageAdapter,
                        positionContentOnly,
                        fromParent,
                        categoryModel,
                        page,
                        listRelatedDataModel,
                        readPageContentDataModel, catURLTitle, catNameDisplay, prefTextSize, horoType);

                // Kept so callers can reach the body's web view and ad view through
                // getObservableWebView and getAdManagerAdView.
                mWebView = contentContentItem.getWebView(); // get webview
                mAdView = contentContentItem.getAdView(); // get view ad

                contentContentItem.setContentTitle(getContentTitle((ContentContentGalleryItemData) getItem(position)));
                contentContentItem.setListTime(getListTime((ContentContentGalleryItemData) getItem(position)));
                contentContentItem.setCatNameDisplay();
                contentContentItem.setContentPartner();
                contentContentItem.setContentView();
                // The count is handed over at build time, so later assignments to the adapter's
                // field do not reach an already built body item.
                contentContentItem.apiDiscussionCountResponse = apiDiscussionCountResponse;
                contentContentItem.setContentComment();
                contentContentItem.setContentShare();
                contentContentItem.setContent(activity);
                contentContentItem.setShareValue(getShareValue((ContentContentGalleryItemData) getItem(position)));
                // Recorded for ContentTaboolaAdsItem rows, which are built after this point and
                // read displayURL when created.
                displayURL = getShareValue((ContentContentGalleryItemData) getItem(position));
                _v = contentContentItem.getThisView();
                mContentContentItem = contentContentItem;
                this.contentContentItem = contentContentItem;
            } else {
                contentContentItem = (ContentContentItem) convertView;
            }
            // Applied on every draw, so a caller can set mAuthorModel after loading and call
            // notifyDataSetChanged to update a reused body view.
            if(mAuthorModel != null) {
                contentContentItem.setAuthor(mAuthorModel);
            }
            return contentContentItem;
        } else if(getItemViewType(position) == isTaboolaAds) {
            // The URL is fixed at construction. A reused ContentTaboolaAdsItem keeps the URL it
            // was first built with.
            return convertView == null ? new ContentTaboolaAdsItem(activity, displayURL) : (ContentTaboolaAdsItem) convertView;
        } else if(getItemViewType(position) == isContentDiscussion) {
            ContentDiscussionData contentDiscussionData;
            contentDiscussionData = (ContentDiscussionData) getItem(position);

            // Rebuilt on each draw, with this adapter registered as its listener.
            ContentDiscussionItem contentDiscussionItem = new ContentDiscussionItem(parent.getContext(), contentDiscussionData.getContentDiscussionData());
            contentDiscussionItem.setListener(this);
            return contentDiscussionItem;
        } else {
            // Any unrecognised type returns the view ListView offered for reuse, unchanged.
            return convertView;
        }
    }

    private String getContentTitle(ContentContentGalleryItemData contentContentGalleryItemData) {
        return contentContentGalleryItemData.getReadPageContentDataModel().title;
    }

    private String getListTime(ContentContentGalleryItemData contentContentGalleryItemData) {
        // Below API 26 DateTimeUtils is used, otherwise DateTimeUtilsNew. Both receive the same
        // ISO-style pattern for the createDate string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return DateTimeUtils.getFormatReadPage(contentContentGalleryItemData.getReadPageContentDataModel().createDate, "yyyy-MM-dd'T'HH:mm:ss");
        } else {
            return DateTimeUtilsNew.INSTANCE.getFormatReadPage(contentContentGalleryItemData.getReadPageContentDataModel().createDate, "yyyy-MM-dd'T'HH:mm:ss");
        }
    }

    public String getContent(ContentContentGalleryItemData contentContentGalleryItemData) {
        return contentContentGalleryItemData.getReadPageContentDataModel().content;
    }

    private String getShareValue(ContentContentGalleryItemData contentContentGalleryItemData) {
        return contentContentGalleryItemData.getReadPageContentDataModel().urlDisplay;
    }

    public ObservableWebView getObservableWebView() {
        return mWebView;
    }

    /**
     * Clears only the stored reference. It is filled again only when a body view is next built
     * from scratch.
     */
    public void setNewObservableWebView() {
        mWebView = null;
    }

    public AdManagerAdView getAdManagerAdView() {
        return mAdView;
    }

    @Override
    public void onDiscussionClick(DiscussionModel discussionModel) {
        // The clicked DiscussionModel is not read. The extras always describe the adapter's own
        // contentDataModel, plus fromParent.
        Intent discussionContentIntent = new Intent(activity, DiscussionContentActivity.class);
        // NEW_TASK flag is set on the intent before starting from the stored activity.
        discussionContentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        discussionContentIntent.putExtra("createDate", contentDataModel.createDate);
        discussionContentIntent.putExtra("siteName", contentDataModel.siteName);
        discussionContentIntent.putExtra("entryId", contentDataModel.entryId);
        discussionContentIntent.putExtra("title", contentDataModel.title);
        discussionContentIntent.putExtra("fromParent", fromParent);
        activity.startActivity(discussionContentIntent);
    }

    private String getRelatedTitle(ContentRelatedItemData contentRelatedItemData) {
        return contentRelatedItemData.getContentDataModel().title;
    }

    private String getRelatedThumb(ContentRelatedItemData contentRelatedItemData) { return contentRelatedItemData.getContentDataModel().thumbnail; }

    private String getRelatedRecommendTitle(ContentRelatedRecommendItemData contentRelatedRecommendItemData) {
        return contentRelatedRecommendItemData.getContentDataModel().title;
    }

    private String getRelatedRecommendThumb(ContentRelatedRecommendItemData contentRelatedRecommendItemData) {
        return contentRelatedRecommendItemData.getContentDataModel().thumbnail;
    }

    /**
     * Linear search of the categories for the first whose siteName equals the article's siteName.
     * For example, with sites [a, b] and an article from b, it returns b's adsModel.bigbanner.
     * With no match, or any exception such as a null list, it returns "".
     */
    private String getBigBanner(List<CategoryModel> categorySitesList, ContentDataModel contentDataModel) {
        try {
            for (int i = 0; i < categorySitesList.size(); i++) {
                if (categorySitesList.get(i).siteName.equals(contentDataModel.siteName)) {
                    return categorySitesList.get(i).adsModel.bigbanner;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Same first-match search as getBigBanner, but it returns the matching site's
     * adsModel.ndInread, or "" on no match or on an exception.
     */
    private String getNdInRead(List<CategoryModel> categorySitesList, ContentDataModel contentDataModel) {
        try {
            for (int i = 0; i < categorySitesList.size(); i++) {
                if (categorySitesList.get(i).siteName.equals(contentDataModel.siteName)) {
                    return categorySitesList.get(i).adsModel.ndInread;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return "";
    }
}
