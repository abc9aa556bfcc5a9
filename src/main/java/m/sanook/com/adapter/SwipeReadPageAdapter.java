/*
 * Supplies a ReadPageHybridFragment for each ContentDataModel in a list that is shared with
 * callers. getItem resolves the item's category metadata (URL title, display name, channel id,
 * category id, in-read and reg-A ad keys) by matching its siteName against UserLocal's
 * mAllCategory. It then passes these values, the adapter itself, the pager and the values stored
 * by the constructor into the fragment. The list grows through updateArrayListData(list) or has
 * single items replaced; both call notifyDataSetChanged. destroyItem removes fragments instead of
 * detaching them.
 */
package m.sanook.com.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.view.SwipeViewPager;
import m.sanook.com.widget.readpageHybridWidget.ReadPageHybridFragment;

public class SwipeReadPageAdapter extends FragmentPagerAdapter {
    public static final String KEY_SWIPE_READ_PAGE_ADAPTER = "swipeReadPageAdapter";
    public static final String KEY_SWIPE_READ_PAGE = "swipeReadPage";
    public static final String KEY_ADS_IN_READ = "adsInRead";
    public static final String KEY_ADS_REG_A = "adsRegA";

    private FragmentManager fm;
    /**
     * Holds the caller's list itself, not a copy; getAllArrayListData returns it, so changes made
     * on either side are seen by both.
     */
    private ArrayList<ContentDataModel> listDataModel;
    private SwipeViewPager swipePager;
    private FeatureModel featureModel;
    /**
     * Only the most recently created fragment is kept here; each getItem call overwrites it.
     */
    private ReadPageHybridFragment readPageFragment;
    private int pagePosition;
    private CategoryModel mCategory;
    private String fromParent;
    private List<CategoryModel> categoryModel;
    private int page;
    private String horoscopeType;

    public SwipeReadPageAdapter(FragmentManager fm, ArrayList<ContentDataModel> listDataModel, List<CategoryModel> categoryModel, FeatureModel featureModel, SwipeViewPager swipePager, int pagePosition, CategoryModel mCategory, String fromParent, int page, String horoscopeType) {
        super(fm);
        this.fm = fm;
        this.listDataModel = listDataModel;
        this.featureModel = featureModel;
        this.swipePager = swipePager;
        this.mCategory = mCategory;
        this.pagePosition = pagePosition;
        this.fromParent = fromParent;
        this.page = page;
        this.horoscopeType = horoscopeType;

        Gson gson = new Gson();
        List<CategoryModel> listCategory = gson.fromJson("",
                new TypeToken<ArrayList<CategoryModel>>() {
                }.getType());
        this.categoryModel = listCategory;
    }

    @Override
    public ReadPageHybridFragment getItem(int position) {
        // Each field is read in its own try, so a failure on one leaves that value as "" and
        // prints the trace without affecting the other.
        String title = "";
        String urlDisplay = "";

        try {
            title = listDataModel.get(position).title;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            urlDisplay = listDataModel.get(position).urlDisplay;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every lookup is made against UserLocal's mAllCategory at call time, so category changes
        // there apply to fragments created afterwards.
        readPageFragment = ReadPageHybridFragment.newInstance(listDataModel,
                                                              title,
                                                              urlDisplay,
                                                              position,
                                                              getCatURLTitle(UserLocal.getInstance().mAllCategory,
                                                                             listDataModel.get(position)),
                                                              getCatNameDisplay(UserLocal.getInstance().mAllCategory,
                                                                                listDataModel.get(position)),
                                                              getChannelId(UserLocal.getInstance().mAllCategory,
                                                                           listDataModel.get(position)),
                                                              getCatId(UserLocal.getInstance().mAllCategory,
                                                                       listDataModel.get(position)),
                                                              getReadPageInRead(UserLocal.getInstance().mAllCategory,
                                                                                listDataModel.get(
                                                                                        position)),
                                                              getReadPageRegA(UserLocal.getInstance().mAllCategory,
                                                                              listDataModel.get(position)),
                                                              featureModel, this, swipePager, pagePosition, mCategory, fromParent, page, horoscopeType);

        return readPageFragment;
    }

    private String getChannelId(CategoryModel categoryModel, ContentDataModel contentDataModel) {
        String channelId = "";
        // The single-category helpers have no try, so a null siteName or adsModel throws to the
        // caller. Otherwise they return the category's field when the site names match, and ""
        // when they do not.
        if (categoryModel.siteName.equals(contentDataModel.siteName)) {
            channelId = categoryModel.channelId;
        } else {
            channelId = "";
        }
        return channelId;
    }

    private String getCatId(CategoryModel categoryModel, ContentDataModel contentDataModel) {
        String channelId = "";
        if (categoryModel.siteName.equals(contentDataModel.siteName)) {
            channelId = categoryModel.catId;
        } else {
            channelId = "";
        }
        return channelId;
    }

    private String getCatNameDisplay(CategoryModel categoryModel, ContentDataModel contentDataModel) {
        String channelId = "";
        if (categoryModel.siteName.equals(contentDataModel.siteName)) {
            channelId = categoryModel.catNameDisplay;
        } else {
            channelId = "";
        }
        return channelId;
    }

    private String getCatURLTitle(CategoryModel categoryModel, ContentDataModel contentDataModel) {
        String catTitle = "";
        if (categoryModel.siteName.equals(contentDataModel.siteName)) {
            catTitle = categoryModel.catUrlTitle;
        } else {
            catTitle = "";
        }
        return catTitle;
    }

    private String getReadPageInRead(CategoryModel categoryModel, ContentDataModel contentDataModel) {
        String inReadKey = "";
        if (categoryModel.siteName.equals(contentDataModel.siteName)) {
            // adsModel is dereferenced only when the sites match.
            inReadKey = categoryModel.adsModel.inread;
        } else {
            inReadKey = "";
        }
        return inReadKey;
    }

    private String getReadPageRegA(CategoryModel categoryModel, ContentDataModel contentDataModel) {
        String regAKey = "";
        if (categoryModel.siteName.equals(contentDataModel.siteName)) {
            regAKey = categoryModel.adsModel.rega;
        } else {
            regAKey = "";
        }
        return regAKey;
    }

    /**
     * The first category whose siteName equals the item's siteName wins and ends the loop. The
     * else branch only runs before any match, so the result is "" when none matches. For example,
     * with categories on sites "news" and "sport" and an item on "sport", the value is "" at index
     * 0 and then that category's channelId at index 1. An exception returns "", because the value
     * is assigned only on a match and the loop then breaks.
     */
    private String getChannelId(List<CategoryModel> categoryModel, ContentDataModel contentDataModel) {
        String channel = "";
        try {
            for (int i = 0; i < categoryModel.size(); i++) {
                if (categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    channel = categoryModel.get(i).channelId;
                    break;
                } else if (!categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    channel = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    private String getCatId(List<CategoryModel> categoryModel, ContentDataModel contentDataModel) {
        String catId = "";
        try {
            for (int i = 0; i < categoryModel.size(); i++) {
                if (categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    catId = categoryModel.get(i).catId;
                    break;
                } else if (!categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    catId = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catId;
    }

    private String getCatNameDisplay(List<CategoryModel> categoryModel, ContentDataModel contentDataModel) {
        String catNameDisplay = "";
        try {

            // For notification and notification-history parents the display name is always "". A
            // null fromParent throws here, and the catch also yields "".
            if (fromParent.equals("notification_page") || fromParent.equals("history_notification_page")) {
                catNameDisplay = "";
            } else {
                int position = -1;
                int newsPosition = -1;
                for (int i = 0; i < categoryModel.size(); i++) {
                    // Records the last "news" category seen up to the break. It is the fallback
                    // when no category matches.
                    if (categoryModel.get(i).catUrlTitle.equals("news")){
                        newsPosition = i;
                    }
                    if (categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                        // An item on a site other than "news" takes the first category on the same
                        // site. A "news" item is matched by its catSlug: "entertain" needs
                        // catUrlTitle "entertain", and "palace" or "ourking" need "royal"; any
                        // other slug never matches.
                        if (!contentDataModel.siteName.equals("news")) {
                            position = i;
                            break;
                        } else if (contentDataModel.catSlug.contains("entertain")) {
                            if (categoryModel.get(i).catUrlTitle.equals("entertain")) {
                                position = i;
                                break;
                            }
                        } else if (contentDataModel.catSlug.contains("palace")) {
                            if (categoryModel.get(i).catUrlTitle.equals("royal")) {
                                position = i;
                                break;
                            }
                        } else if (contentDataModel.catSlug.contains("ourking")) {
                            if (categoryModel.get(i).catUrlTitle.equals("royal")) {
                                position = i;
                                break;
                            }
                        }
                    } else if (!categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                        position = -1;
                    }
                }

                // Example: for a news item with catSlug "news/politics" and categories [news,
                // entertain, royal], nothing matches, so index 0 ("news") is used. With no "news"
                // category, get(-1) throws and the catch returns "".
                if(position == -1){
                    position = newsPosition;
                }

                catNameDisplay = categoryModel.get(position).catNameDisplay;
            }

        } catch (Exception e) {
            // Unlike the other list helpers, this one prints nothing and explicitly resets to "".
            catNameDisplay = "";
        }
        return catNameDisplay;
    }

    /**
     * Same first-match scan as getChannelId, returning catUrlTitle.
     */
    private String getCatURLTitle(List<CategoryModel> categoryModel, ContentDataModel contentDataModel) {
        String catTitle = "";
        try {
            for (int i = 0; i < categoryModel.size(); i++) {
                if (categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    catTitle = categoryModel.get(i).catUrlTitle;
                    break;
                } else if (!categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    catTitle = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catTitle;
    }

    private String getReadPageInRead(List<CategoryModel> categoryModel, ContentDataModel contentDataModel) {
        String inReadKey = "";
        try {
            for (int i = 0; i < categoryModel.size(); i++) {
                if (categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    // A matched category with a null adsModel throws into the catch, and the
                    // method returns "".
                    inReadKey = categoryModel.get(i).adsModel.inread;
                    break;
                } else if (!categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    inReadKey = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inReadKey;
    }

    private String getReadPageRegA(List<CategoryModel> categoryModel, ContentDataModel contentDataModel) {
        String regAKey = "";
        try {
            for (int i = 0; i < categoryModel.size(); i++) {
                if (categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    regAKey = categoryModel.get(i).adsModel.rega;
                    break;
                } else if (!categoryModel.get(i).siteName.equals(contentDataModel.siteName)) {
                    regAKey = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regAKey;
    }

    public void updateArrayListData(ArrayList<ContentDataModel> listDataModel) {
        try {
            // Appends to the shared list. A null argument or list is caught, printed and leaves
            // the pager unnotified.
            this.listDataModel.addAll(listDataModel);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateArrayListData(ContentDataModel contentDataModel, int position) {
        // No guard here: a position outside the list throws IndexOutOfBoundsException.
        listDataModel.set(position, contentDataModel);
        notifyDataSetChanged();
    }

    public ArrayList<ContentDataModel> getAllArrayListData() {
        return listDataModel;
    }

    @Override
    public int getCount() {
        // The page count follows the shared list, so items appended or removed through it take
        // effect after notifyDataSetChanged.
        return listDataModel.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment in its own transaction instead of using FragmentPagerAdapter's
        // detach. Returning to that position therefore makes getItem build a new fragment, and
        // commitAllowingStateLoss avoids throwing after state is saved.
        FragmentTransaction trans = fm.beginTransaction();
        trans.remove((Fragment) object);
        trans.commitAllowingStateLoss();
    }
}
