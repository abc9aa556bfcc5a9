/*
 * Keeps the app's per-user settings and cached server models in one SharedPreferences instance,
 * reached through a lazily created singleton. Plain values are stored as booleans, ints, longs and
 * strings, while lists and models are turned into JSON with Gson or joined with commas, and are
 * parsed back on each read. Some keys are also exposed as RxJava Observables through
 * RxSharedPreferences, so callers can react when those values change. Within this class the
 * in-memory mAllCategory list is built from the stored category string at construction and rebuilt
 * only by setCategory(List); the interest-card methods use it to decide which stored interest can
 * be shown. Every write uses apply(), so readers of the same SharedPreferences see the new value
 * at once while the disk write is queued.
 */
package m.sanook.com.model.local;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.IcBadgeManager;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.AdsModel;
import m.sanook.com.model.CategoryCampaignModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.GlobalAdsModel;
import m.sanook.com.model.HoroCategoryModel;
import m.sanook.com.model.LottoPreCheckModel;
import m.sanook.com.model.LottoResultModel;
import m.sanook.com.model.NotificationHeaderModel;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.utility.Utils;

/**
 * Callers normally reach this class through getInstance(). The public constructor fetches
 * preferences and parses categories every time it runs, so each extra instance repeats that work
 * and holds its own mAllCategory copy.
 */
public class UserLocal {

    /**
     * Used as the log tag only by the interest-box methods, which log the box contents and the
     * chosen index at error level.
     */
    private final String TAG = "UserLocal";

    /**
     * These are the values stored under KEY_THEME_COLOR. getThemeColor falls back to LIGHT_THEME
     * when nothing is stored, and getLottoImage compares the stored value with DARK_THEME.
     */
    public static final int LIGHT_THEME = 0;
    public static final int DARK_THEME = 1;

    private SharedPreferences mSharePreferences;

    /**
     * Filled on the first getInstance() call and returned unchanged by every later call.
     */
    private static UserLocal INSTANCE;
    /**
     * The string values, not the constant names, are the actual preference keys. Changing a value
     * leaves data saved under the old key unreadable through this class, while renaming a constant
     * has no effect on stored data.
     */
    public static final String KEY_CATEGORY = "mCategory";
    private static final String KEY_ALL_CATEGORY = "mAllCategory";
    private static final String KEY_MAIN_CATEGORY = "mainCategory";
    private static final String KEY_SESSION = "session";
    private static final String KEY_ACTIVE_USER = "active_user";
    private static final String KEY_AAID = "aaid";
    /**
     * Cap on the recent-search list. saveRecentSearch trims the list back to this many entries
     * after it inserts a new one at the front.
     */
    private static final int LIMIT_RECENT_SEARCH = 15;
    private static final String KEY_ABBREVIATION = "abbreviation";
    private static final String KEY_RECENT_SEARCH = "recentSearch";
    private static final String KEY_RECEIVE_NOTIFICATION = "receiveNotification";
    private static final String KEY_HEADER_SELECTION_MODEL = "headerSelection";
    private static final String KEY_VERSION_SERVICE = "versionService";
    private static final String KEY_18_PLUS_CLICKED = "18plus";
    private static final String KEY_SEARCH_MODEL = "searchModel";
    /**
     * Holds notification entry ids as one comma-joined string written by putStringArray.
     * subscribeNotificationAsRead observes the same raw string.
     */
    private static final String KEY_NOTIFICATION_AS_READ = "readedNotification";
    private static final String KEY_BADGE = "badge";
    private static final String KEY_THEME_COLOR = "themeColor";
    private static final String KEY_AUTO_PLAY_PODCAST = "autoPlayPodcast";
    private static final String KEY_TOP10 = "top10";
    private static final String KEY_BANNER_LOTTO_DATE = "bannerLottoDate";
    private static final String KEY_BANNER_LOTTO = "bannerLotto";
    private static final String KEY_BANNER_LOTTO_IMG = "bannerLottoImg";
    private static final String KEY_GLOBAL_ADS = "globalAds";
    /**
     * Holds read entry ids as one string in which each id is followed by a comma, for example
     * "a,b,". addEntryIdAsRead appends to it and resetEntryIdAsRead empties it.
     */
    private static final String KEY_ENTRY_ID_AS_READ = "entryIdReaded";
    /**
     * Holds content entry ids joined by the two-character separator ",!" rather than a plain
     * comma.
     */
    private static final String KEY_EXCLUDE_ENTRY_ID = "excludeEntryId";
    private static final String KEY_INDEX_INTEREST_BOX = "indexInterestBox";
    /**
     * Despite the name, this key holds the short history of recently visited interest categories
     * (at most four entries). putInterestCategory writes it, getInterestInBoxPrevious reads it and
     * clearInterestInBox empties it.
     */
    private static final String KEY_INTEREST_CATEGORY_BOX = "interestCategoryBox";
    private static final String KEY_INTEREST_CATEGORY = "interestCategory";
    /**
     * Used as a prefix: each lotto result is stored under this text followed by the result's date
     * string.
     */
    private static final String KEY_LOTTO_RESULT = "lottoResult";
    private static final String KEY_NOTIFICATION_ENTRY_ID = "notificationEntryId";
    private static final String KEY_SUB_HOROSCOPE_ADS = "subHoroAds";
    private static final String KEY_BIRTH_DAY = "birthDay";
    private static final String KEY_COMMENT_DISPLAY = "commentDisplay";
    /**
     * Used as a prefix: each pre-check model is stored under this text followed by the integer
     * date.
     */
    private static final String KEY_LOTTO_PRE_CHECK = "lottoPreCheck";
    private static final String KEY_SELECT_CATEGORY = "selectCategory";
    private static final String KEY_PARCEL_ARRAYLIST = "parcelArrayList";
    private static final String KEY_CAMPAIGN_ID = "campaignId";
    private static final String KEY_ENTRY_ID_AS_READ_TIME = "entryIdReadedTime";
    private static final String KEY_CAMPAIGN_CATEGORY = "campaignCategory";
    private static final String KEY_IS_SELECTED_INTEREST = "isSelectedInterest";
    private static final String KEY_FEATURE_MODEL = "feature";
    private static final String KEY_EXPIRE_INTEREST = "expireInterest";
    private static final String KEY_COUNT_SHOW_INTEREST = "countShowInterest";
    private static final String KEY_COUNT_SHOW_TRENDING = "countShowTrending";
    private static final String KEY_EXPIRE_COUNT_SHOW_INTEREST = "expireCountShowInterest";
    private static final String KEY_EXPIRE_COUNT_SHOW_TRENDING = "expireCountShowTrending";
    private static final String KEY_APP_INSTALL_TRACKING = "appInstallTracking";
    private static final String KEY_LOTTO_CATEGORY = "lottoCategory";
    private static final String KEY_HOROSCOPE_CATEGORY = "horoCategory";
    private static final String KEY_READ_CONTENT_RATE_APP = "readContentIn3Days";
    private static final String KEY_RECEIVE_PRIZE = "receivePrize";
    private static final String KEY_SHOW_ON_BOARDING_SCREEN = "showOnboardingScreen";
    private static final String KEY_BIRTHDATE_DAY = "birthDateDay";
    private static final String KEY_BIRTHDATE_MONTH = "birthDateMonth";
    private static final String KEY_BIRTHDATE_YEAR = "birthDateYear";
    /**
     * Holds the rotating list of up to five distinct interest categories that getInterestInBox
     * cycles through. Its companion index is stored under KEY_INDEX_INTEREST_BOX.
     */
    private static final String KEY_INTEREST_BOX = "interestBox";

    private static final String KEY_MERGE_INTEREST_BOX = "mergeInterestBox";
    private static final String KEY_NEXT_TIME_RESET_INDEX_INTEREST = "nextTimeResetIndexInterest";
    private static final String KEY_INSTALL_TIME = "installTime";
    private static final String KEY_1M_INSTALL_TIME = "1mInstallTime";
    private static final String KEY_OPEN_APP = "openApp";
    private static final String KEY_SHOW_RATE_APP = "showRateApp";
    private static final String KEY_AFTER_WARDS = "afterwards";
    private static final String KEY_SHOW_POPUP_COUNT = "showPopupCount";
    private static final String KEY_SHOW_NEXT_RATE_APP = "showNextRateApp";
    private static final String KEY_SHOW_POPUP_NEW_VERSION = "showPopupNewVersion";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_POLICY_CONSENT = "snk_pdpa";
    private static final String KEY_CHANGE_PRIVACY_SETTING = "changePrivacySetting";
    private static final String KEY_PERSONALIZED_ADS = "privacy_settings";
    private static final String KEY_DENIED_NOTIFICATION_PERMISSION = "deniedNotificationPermission";
    private static final String KEY_NOTIFICATION_META = "notificationMeta";
    private static final String KEY_SELECTED_CATEGORY = "selectedCategory";
    private static final String KEY_CHECK_USER_UPDATE_APP = "checkUserUpdateApp";
    private static final String KEY_USER_UPDATE_APP = "userUpdateApp";
    private static final String KEY_COUNT_CLOSE_INTEREST_CLICK = "countCloseInterestClick";
    private static final String KEY_COUNT_CLOSE_TRENDING_CLICK = "countCloseTrendingClick";
    private static final String KEY_COUNT_READ_ARTICLE = "countreadartile";
    private static final String KEY_BANNER_LOTTO_DARK_IMG = "bannerLottoDarkImg";
    private static final String KEY_EXPIRE_CLOSE_INTEREST_CLICK = "expireCloseInterestClick";
    private static final String KEY_EXPIRE_CLOSE_TRENDING_CLICK = "expireCloseTrendingClick";
    private static final String KEY_SHOW_NOTIFICATION_SETTING = "showNotificationSetting";
    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_CAMPAIGN_OVERLAY="campaignoverlay";
    /**
     * Wraps the same SharedPreferences object as mSharePreferences. Writes made with the plain
     * editor therefore reach the Observables returned by the subscribe methods.
     */
    private RxSharedPreferences rxPreferences;

    /**
     * In-memory parse of the KEY_CATEGORY string, not of KEY_ALL_CATEGORY. getCategoryLotto and
     * getInterestInBox search it, so it has to reflect the current categories for those lookups to
     * match.
     */
    public List<CategoryModel> mAllCategory;

    public UserLocal() {
        // The shared preferences come from ContextManager. The first construction therefore has to
        // happen after that manager can supply them.
        mSharePreferences = ContextManager.getInstance().getSharedPreference();
        rxPreferences = RxSharedPreferences.create(mSharePreferences);

        // When nothing has been stored yet, an empty string is passed to
        // CategoryModel.createCategory.
        mAllCategory = CategoryModel.createCategory(mSharePreferences.getString(KEY_CATEGORY, ""));
    }

    /**
     * Lazily creates the single instance on first use; every later call returns that same object.
     */
    public static UserLocal getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserLocal();
        }
        return INSTANCE;
    }

    public void setAutoPlayPodcast(boolean autoPlay) {
        mSharePreferences.edit().putBoolean(KEY_AUTO_PLAY_PODCAST, autoPlay).apply();
    }

    /**
     * The default is true, so autoplay counts as on until setAutoPlayPodcast(false) is written.
     * RxSharedPreferences emits the current value on subscription and again after each change.
     */
    public Observable<Boolean> subscribeAutoPlayPodcast() {
        return rxPreferences.getBoolean(KEY_AUTO_PLAY_PODCAST,true).asObservable();
    }

    public void setCheckUserUpdateApp(boolean isCheck){
        mSharePreferences.edit().putBoolean(KEY_CHECK_USER_UPDATE_APP,isCheck).apply();
    }

    public boolean isCheckUserUpdateApp(){
        return mSharePreferences.getBoolean(KEY_CHECK_USER_UPDATE_APP,false);
    }
    public void setUserUpdateApp(boolean isCheck){
        mSharePreferences.edit().putBoolean(KEY_USER_UPDATE_APP,isCheck).apply();
    }

    public boolean isUserUpdateApp(){
        return mSharePreferences.getBoolean(KEY_USER_UPDATE_APP,false);
    }

    public void setSelectedInterest(boolean isSelected){
        mSharePreferences.edit().putBoolean(KEY_IS_SELECTED_INTEREST,isSelected).apply();
    }
    public boolean isSelectedInterest(){
        return mSharePreferences.getBoolean(KEY_IS_SELECTED_INTEREST,false);
    }

    public void setMergeInterestBox(boolean status){
        mSharePreferences.edit().putBoolean(KEY_MERGE_INTEREST_BOX,status).apply();
    }
    public boolean isMergeInterestBox(){
        return mSharePreferences.getBoolean(KEY_MERGE_INTEREST_BOX,false);
    }
    public void setShowNotificationSetting(boolean status){
        mSharePreferences.edit().putBoolean(KEY_SHOW_NOTIFICATION_SETTING,status).apply();
    }
    public boolean isShowNotificationSetting(){
        return mSharePreferences.getBoolean(KEY_SHOW_NOTIFICATION_SETTING,false);
    }
    public void setKeyShowOnBoardingScreen(boolean status){
        mSharePreferences.edit().putBoolean(KEY_SHOW_ON_BOARDING_SCREEN,status).apply();
    }
    public boolean isShowOnBoardingScreen(){
        return mSharePreferences.getBoolean(KEY_SHOW_ON_BOARDING_SCREEN,false);
    }
    public void setReceivePrize(boolean status){
        mSharePreferences.edit().putBoolean(KEY_RECEIVE_PRIZE,status).apply();
    }
    public boolean isReceivePrize(){
        return mSharePreferences.getBoolean(KEY_RECEIVE_PRIZE,false);
    }
    /**
     * A null list is ignored, which leaves the previously stored main category unchanged rather
     * than clearing it.
     */
    public void setMainCategory(List<CategoryModel> categoryModels) {
        if (categoryModels != null) {
            setMainCategory(CategoryModel.convertListToString(categoryModels));
        }
    }

    public void setMainCategory(String category) {
        mSharePreferences.edit().putString(KEY_MAIN_CATEGORY, category).apply();
    }

    /**
     * Emits the raw stored string, or "" when nothing is stored, on subscription and again after
     * each write to KEY_MAIN_CATEGORY.
     */
    public Observable<String> subscribeMainCategory(){
        return rxPreferences.getString(KEY_MAIN_CATEGORY,"").asObservable();
    }

    public void setSession(String session) {
        mSharePreferences.edit().putString(KEY_SESSION, session).apply();
    }

    public String getMainCategory() {
        return mSharePreferences.getString(KEY_MAIN_CATEGORY, "");
    }
    public String getBirthDateDay(){
        return mSharePreferences.getString(KEY_BIRTHDATE_DAY,"");
    }
    public void setBirthDateDay(String str){
        mSharePreferences.edit().putString(KEY_BIRTHDATE_DAY,str).apply();
    }
    public void setNotificationMeta(String str){
        mSharePreferences.edit().putString(KEY_NOTIFICATION_META,str).apply();
    }
    public String getNotificationMeta(){
        return mSharePreferences.getString(KEY_NOTIFICATION_META,"");
    }

    /**
     * Returns LIGHT_THEME (0) when no theme has been saved. Other stored ints are returned as they
     * are.
     */
    public int getThemeColor() {
        return mSharePreferences.getInt(KEY_THEME_COLOR, LIGHT_THEME);
    }

    public void setNextTimeResetIndexInterest(long res){
        mSharePreferences.edit().putLong(KEY_NEXT_TIME_RESET_INDEX_INTEREST,res).apply();
    }

    public long getNextTimeResetIndexInterest(){
        return mSharePreferences.getLong(KEY_NEXT_TIME_RESET_INDEX_INTEREST,0);
    }
    public void setThemeColor(int themeColor) {
        mSharePreferences.edit().putInt(KEY_THEME_COLOR, themeColor).apply();
    }
    public int getIndexInterest(){
      return mSharePreferences.getInt(KEY_INDEX_INTEREST_BOX,0);
    }
    public void setIndexInterestBox(int index){
        mSharePreferences.edit().putInt(KEY_INDEX_INTEREST_BOX,index).apply();
    }
    public int getCountCloseInterestClick(){
        return mSharePreferences.getInt(KEY_COUNT_CLOSE_INTEREST_CLICK,0);
    }
    public void setCountCloseInterestClick(int count){
        mSharePreferences.edit().putInt(KEY_COUNT_CLOSE_INTEREST_CLICK,count).apply();
    }
     public int getCountCloseTrendingClick(){
        return mSharePreferences.getInt(KEY_COUNT_CLOSE_TRENDING_CLICK,0);
     }
     public void setCountCloseTrendingClick(int count){
        mSharePreferences.edit().putInt(KEY_COUNT_CLOSE_TRENDING_CLICK,count).apply();
     }
     public int getCountReadArticle(){
        return mSharePreferences.getInt(KEY_COUNT_READ_ARTICLE,0);
     }
     public void setCountReadArticle(int count){
        mSharePreferences.edit().putInt(KEY_COUNT_READ_ARTICLE,count).apply();
     }
     public Long getExpireCloseTrendingClick(){
        return mSharePreferences.getLong(KEY_EXPIRE_CLOSE_TRENDING_CLICK,0);
     }
    public void setExpireCloseTrendingClick(long timestamp){
        mSharePreferences.edit().putLong(KEY_EXPIRE_CLOSE_TRENDING_CLICK,timestamp).apply();
    }
    public Long getExpireCloseInterestClick(){
        return mSharePreferences.getLong(KEY_EXPIRE_CLOSE_INTEREST_CLICK,0);
    }
    public void setExpireCloseInterestClick(long timestamp){
        mSharePreferences.edit().putLong(KEY_EXPIRE_CLOSE_INTEREST_CLICK,timestamp).apply();
    }
    /**
     * True once the current timestamp passes the stored close expiry. Because that expiry defaults
     * to 0, the card shows until setExpireCloseTrendingClick stores a later time.
     */
    public boolean showTrendingCard(){
        if(Utils.getTimestamp() > getExpireCloseTrendingClick()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Works like showTrendingCard but reads the interest-card close expiry. It stays true until
     * setExpireCloseInterestClick stores a time that is still in the future.
     */
    public boolean showInterestCard(){
        if(Utils.getTimestamp() > getExpireCloseInterestClick()){
            return true;
        }else {
            return false;
        }
    }


    public String getVersionService() {
        return mSharePreferences.getString(KEY_VERSION_SERVICE, "");
    }

    public void setVersionService(String versionService) {
        mSharePreferences.edit().putString(KEY_VERSION_SERVICE, versionService).apply();
    }

    public String getBirthDateMonth() {
        return mSharePreferences.getString(KEY_BIRTHDATE_MONTH, "");
    }

    public void setBirthDateMonth(String birthDateMonth) {
        mSharePreferences.edit().putString(KEY_BIRTHDATE_MONTH,birthDateMonth).apply();
    }

    public String getBirthDateYear() {
        return mSharePreferences.getString(KEY_BIRTHDATE_YEAR, "");
    }

    public void setBirthDateYear(String birthDateYear) {
        mSharePreferences.edit().putString(KEY_BIRTHDATE_YEAR,birthDateYear).apply();
    }

    public String getSession() {
        return mSharePreferences.getString(KEY_SESSION, "");
    }

    public void setCategory(String category) {
        mSharePreferences.edit().putString(KEY_CATEGORY, category).apply();
    }
    /**
     * A null model stores an empty string, so getCampaignCategory afterwards returns "" instead of
     * stale JSON.
     */
    public void setCampaignCategory(CategoryCampaignModel categoryCampaignModel){
        if(categoryCampaignModel!=null){
            setCampaignCategory(new GsonBuilder().create().toJson(categoryCampaignModel));
        }else {
            setCampaignCategory("");
        }
    }
    public void setCampaignCategory(String category) {
        mSharePreferences.edit().putString(KEY_CAMPAIGN_CATEGORY,category).apply();
    }
    public String getCampaignCategory(){
        return mSharePreferences.getString(KEY_CAMPAIGN_CATEGORY,"");
    }

    /**
     * A null model clears the key to "". getLottoCategory then passes that empty string to
     * CategoryModel.createCategoryOnce.
     */
    public void setLottoCategory(CategoryModel categoryModel){
        if(categoryModel !=null){
            setLottoCategory(new GsonBuilder().create().toJson(categoryModel));
        }else {
            setLottoCategory("");
        }
    }
    public void setLottoCategory(String category) {
        mSharePreferences.edit().putString(KEY_LOTTO_CATEGORY,category).apply();
    }
    public CategoryModel getLottoCategory(){
        return CategoryModel.createCategoryOnce(mSharePreferences.getString(KEY_LOTTO_CATEGORY,""));
    }
    /**
     * Only this overload refreshes mAllCategory. setCategory(String) writes the same key but
     * leaves the in-memory list as it was.
     */
    public void setCategory(List<CategoryModel> categoryModels) {
        if (categoryModels != null) {
            setCategory(CategoryModel.convertListToString(categoryModels));
            // Re-reads the string that was just written instead of reusing the list passed in.
            // apply() updates the in-memory preference values at once, so the read sees the new
            // string.
            mAllCategory = CategoryModel.createCategory(UserLocal.getInstance().getCategory());//update all category
        }
    }

    public void setAllCategory(List<CategoryModel> categoryModels) {
        if (categoryModels != null) {
            setAllCategory(CategoryModel.convertListToString(categoryModels));
        }
    }

    public void setAllCategory(String category) {
        mSharePreferences.edit().putString(KEY_ALL_CATEGORY, category).apply();
    }

    public String getAllCategory() {
        return mSharePreferences.getString(KEY_ALL_CATEGORY, "");
    }

    public void setSelectedCategory(String category){
        mSharePreferences.edit().putString(KEY_SELECTED_CATEGORY,category).apply();
    }
    public void setSelectedCategory(List<CategoryModel> categoryModels){
        if(categoryModels!=null){
            setSelectedCategory(CategoryModel.convertListToString(categoryModels));
        }
    }
    public String getSelectedCategory(){
        return mSharePreferences.getString(KEY_SELECTED_CATEGORY,"");
    }
    public Observable<String> subscribeSelectedCategory() {
        return rxPreferences.getString(KEY_SELECTED_CATEGORY,"").asObservable();
    }

    /**
     * Picks the first category in mAllCategory whose function equals "lotto". When none matches it
     * returns a freshly constructed CategoryModel rather than null, so callers get an object
     * either way.
     */
    public CategoryModel getCategoryLotto() {
        List<CategoryModel> categoryResults = StreamSupport.stream(mAllCategory)
                .filter(categoryModel -> categoryModel.function.equals("lotto"))
                .collect(Collectors.toList());
        if (categoryResults.isEmpty()) {
            return new CategoryModel();
        }
        return categoryResults.get(0);
    }

    public void setNotificationEntryIdAsRead(List<String> idAsRead) {
        putStringArray(KEY_NOTIFICATION_AS_READ, idAsRead);
    }

    /**
     * Wraps the split array in a new ArrayList so callers can add or remove items. When nothing is
     * stored the list holds a single empty string, because splitting "" yields one empty element.
     */
    public List<String> getNotificationEntryIdAsRead() {
        return new ArrayList<>(Arrays.asList(getStringArray(KEY_NOTIFICATION_AS_READ)));
    }

    /**
     * Joins the items with commas, for example ["a","b"] becomes "a,b". An item that itself
     * contains a comma comes back from getStringArray as two items.
     */
    public void putStringArray(String KEY, List<String> list) {
        String beforeEncode = StreamSupport.stream(list).collect(Collectors.joining(","));
        mSharePreferences.edit().putString(KEY, beforeEncode).apply();
    }

    /**
     * Inverse of putStringArray: it splits the stored string on commas. String.split drops
     * trailing empty strings, so "a,b," reads back as ["a","b"].
     */
    public String[] getStringArray(String KEY) {
        String[] afterEncode = mSharePreferences.getString(KEY, "").split(",");
        return afterEncode;
    }

    public boolean get18PlusClicked() {
        return mSharePreferences.getBoolean(KEY_18_PLUS_CLICKED, false);
    }

    public void set18PlusClicked(boolean clicked) {
        mSharePreferences.edit().putBoolean(KEY_18_PLUS_CLICKED, clicked).apply();
    }

    public boolean getActiveUser() {
        return mSharePreferences.getBoolean(KEY_ACTIVE_USER, false);
    }

    public void setActiveUser(boolean activeUser) {
        mSharePreferences.edit().putBoolean(KEY_ACTIVE_USER, activeUser).apply();
    }

    public String getSharePreferenceAAID() {
        return mSharePreferences.getString(KEY_AAID, "");
    }

    public void setSharePreferenceAAID(String aaid) {
        mSharePreferences.edit().putString(KEY_AAID, aaid).apply();
    }
    public void setSharePreferenceBannerLotto(String date){
        mSharePreferences.edit().putString(KEY_BANNER_LOTTO,date).apply();
    }
    public String getSharePreferenceBannerLotto(){
        return mSharePreferences.getString(KEY_BANNER_LOTTO,"");
    }
    public void setSharePreferenceBannerLottoDate(String date){
        mSharePreferences.edit().putString(KEY_BANNER_LOTTO_DATE,date).apply();
    }
    public String getSharePreferenceBannerLottoDate(){
        return mSharePreferences.getString(KEY_BANNER_LOTTO_DATE,"");
    }
    public void setSharePreferenceBannerLottoImg(String image){
        mSharePreferences.edit().putString(KEY_BANNER_LOTTO_IMG,image).apply();
    }
    public void setSharePreferenceBannerLottoDarkImg(String image){
        mSharePreferences.edit().putString(KEY_BANNER_LOTTO_DARK_IMG,image).apply();
    }
    public String getSharePreferenceBannerLottoDarkImg(){
        return mSharePreferences.getString(KEY_BANNER_LOTTO_DARK_IMG,"");
    }
    public String getSharePreferenceBannerLottoImg(){
        return mSharePreferences.getString(KEY_BANNER_LOTTO_IMG,"");
    }
    /**
     * In dark theme it uses the dark banner image when one is stored and falls back to the regular
     * image otherwise. In any other theme it returns the regular image.
     */
    public String getLottoImage(){
        if (getInstance().getThemeColor() == UserLocal.DARK_THEME ) {
            if(!StringUtils.isEmpty(getSharePreferenceBannerLottoDarkImg())){
                return getSharePreferenceBannerLottoDarkImg();
            }else {
                return getSharePreferenceBannerLottoImg();
            }
        }else {
            return getSharePreferenceBannerLottoImg();
        }
    }


    public void reset18PlusClicked() {
        mSharePreferences.edit().putBoolean(KEY_18_PLUS_CLICKED, false).apply();
    }

    /**
     * Stores the number first and then passes the same number to IcBadgeManager. subscribeBadge
     * observers are notified through the preference write.
     */
    public void setBadge(int number) {
        mSharePreferences.edit().putInt(KEY_BADGE, number).apply();
        IcBadgeManager.getInstance().setBadge(number);
    }

    public int getBadge() {
        return mSharePreferences.getInt(KEY_BADGE, 0);
    }

    public String getCategory() {
        return mSharePreferences.getString(KEY_CATEGORY, "");
    }
    /**
     * An empty stored string gives a new empty list. Otherwise the JSON array written by
     * setRecentSearch is parsed back into an ArrayList.
     */
    public ArrayList<String> getRecentSearch(){
        if(getRecentSearchString().isEmpty()){
            return new ArrayList<String>();
        }else {
           return new GsonBuilder().create().fromJson(mSharePreferences.getString(KEY_RECENT_SEARCH, ""),new TypeToken<ArrayList<String>>(){}.getType());
        }
    }

    /**
     * Gson writes the Integer keys as JSON object keys, for example {"3":true}.
     * getReceiveNotification converts them back to Integer through its TypeToken.
     */
    public void setReceiveNotification(HashMap<Integer,Boolean> receiveNotification){
        String modelString = new GsonBuilder().create().toJson(receiveNotification);
        mSharePreferences.edit().putString(KEY_RECEIVE_NOTIFICATION,modelString).apply();
    }
    private String getReceiveNotificationSt(){
        return mSharePreferences.getString(KEY_RECEIVE_NOTIFICATION,"");
    }
    /**
     * Returns an empty map when nothing is stored, so callers can look entries up without a null
     * check on the map itself.
     */
    public HashMap<Integer,Boolean> getReceiveNotification(){
        String receiveString = getReceiveNotificationSt();
        if(receiveString.isEmpty()){
            return new HashMap<>();
        }else {
            return new GsonBuilder().create().fromJson(receiveString, new TypeToken<HashMap<Integer, Boolean>>() {
            }.getType());
        }
    }

    public void setHeaderSelectionModel(NotificationHeaderModel notificationHeaderModel){
        mSharePreferences.edit().putString(KEY_HEADER_SELECTION_MODEL,new GsonBuilder().create().toJson(notificationHeaderModel)).apply();
    }
    private String getHeaderSelectionModelString(){
        return mSharePreferences.getString(KEY_HEADER_SELECTION_MODEL,"");
    }
    /**
     * Falls back to NotificationHeaderModel.createDefaultNotificationHeaderModel() when nothing is
     * stored. Otherwise it parses the JSON written by setHeaderSelectionModel.
     */
    public NotificationHeaderModel getHeaderSelectionModel(){
        String headerString = getHeaderSelectionModelString();
        if(headerString.isEmpty()){
            return NotificationHeaderModel.createDefaultNotificationHeaderModel();
        }else {
            NotificationHeaderModel model = new GsonBuilder().create().fromJson(headerString,new TypeToken<NotificationHeaderModel>(){}.getType());
            return model;
        }
    }

    public void setAbbreviation(String abbreviation) {
      mSharePreferences.edit().putString(KEY_ABBREVIATION, abbreviation).apply();
    }
    public String getAbbreviationString(){
        return mSharePreferences.getString(KEY_ABBREVIATION,"");
    }
    private String getRecentSearchString(){
        return mSharePreferences.getString(KEY_RECENT_SEARCH, "");
    }
    /**
     * Keeps the list most-recent-first with no duplicates. Example: with ["b","a"] stored, saving
     * "a" removes the existing "a" and inserts it at the front, giving ["a","b"].
     */
    public  void saveRecentSearch(String keyword) {
        ArrayList<String> arrayList = getRecentSearch();
        if(arrayList == null || arrayList.isEmpty()){
            arrayList = new ArrayList<String>();
        } else {
            // Removes only the first exact, case-sensitive match. Repeating a search therefore
            // moves it to the front instead of adding a second copy.
            arrayList.remove(keyword);
        }
        arrayList.add(0, keyword);
        // Each call adds exactly one entry, so at most one removal is needed. With 15 stored and a
        // new keyword, the list reaches 16 and index 15, the oldest, is dropped.
        if (arrayList.size() > LIMIT_RECENT_SEARCH) {
            arrayList.remove(LIMIT_RECENT_SEARCH);
        }
        setRecentSearch(arrayList);
    }
    public void setRecentSearch(ArrayList<String> recentSearch){
        String modelResultString = new GsonBuilder().create().toJson(recentSearch);
        mSharePreferences.edit().putString(KEY_RECENT_SEARCH,modelResultString).apply();
    }
    /**
     * Uses the decimal form of the int as the preference key, for example key 7 is stored under
     * "7". These entries share the key space with the named constants.
     */
    public void setLottoImage(int key,String lottoKey) {
        mSharePreferences.edit().putString(String.valueOf(key), lottoKey).apply();
    }

    public String getLottoImage(int key) {
        return mSharePreferences.getString(String.valueOf(key), "");
    }

    public Observable<String> subscribeCategory() {
        return rxPreferences.getString(KEY_CATEGORY,"").asObservable();
    }

    public Observable<String> subscribeNotificationAsRead() {
        return rxPreferences.getString(KEY_NOTIFICATION_AS_READ,"").asObservable();
    }
    public Observable<Integer> subscribeBadge(){
        return rxPreferences.getInteger(KEY_BADGE,0).asObservable();
    }

    /**
     * The key is the prefix followed by the date digits, so date 1 is stored under
     * "lottoPreCheck1". Each date keeps its own entry.
     */
    public void setLottoPreCheck(int date,LottoPreCheckModel lottoPreCheckModel) {
        mSharePreferences.edit().putString(KEY_LOTTO_PRE_CHECK + date,new GsonBuilder().create().toJson(lottoPreCheckModel)).apply();
    }
    /**
     * When nothing is stored for that date, Gson is given an empty string and returns null, so
     * callers have to handle a null model.
     */
    public LottoPreCheckModel getLottoPreCheck(int date){
        return new GsonBuilder().create().fromJson(mSharePreferences.getString(KEY_LOTTO_PRE_CHECK + date,""), new TypeToken<LottoPreCheckModel>(){}.getType());
    }

    public Observable<String> subscribePreCheckLotto(int date){
        return rxPreferences.getString(KEY_LOTTO_PRE_CHECK + date,"").asObservable();
    }

    /**
     * The key comes from resultModel.dateLotto. getLottoSearchResult and subscribeSearchResult
     * only find the entry when given the same date string.
     */
    public void setLottoSearchResult(LottoResultModel resultModel){
        mSharePreferences.edit().putString(KEY_LOTTO_RESULT + resultModel.dateLotto,new GsonBuilder().create().toJson(resultModel)).apply();
    }
    public LottoResultModel getLottoSearchResult(String date){
        return new GsonBuilder().create().fromJson(mSharePreferences.getString(KEY_LOTTO_RESULT + date,""), new TypeToken<LottoResultModel>(){}.getType());
    }
    /**
     * Emits the raw JSON string for that date, or "" when nothing is stored, and emits again
     * whenever setLottoSearchResult writes that date.
     */
    public Observable<String> subscribeSearchResult(String date){
        return rxPreferences.getString(KEY_LOTTO_RESULT + date,"").asObservable();
    }

    public void setSearchModel(CategoryModel categoryModel){
        String modelString  = new GsonBuilder().create().toJson(categoryModel);
        mSharePreferences.edit().putString(KEY_SEARCH_MODEL,modelString).apply();
    }
    public CategoryModel getSearchModel(){
        return CategoryModel.createCategoryOnce(mSharePreferences.getString(KEY_SEARCH_MODEL,""));
    }

    public void setTop10Model(CategoryModel categoryModel){
        mSharePreferences.edit().putString(KEY_TOP10,new GsonBuilder().create().toJson(categoryModel)).apply();
    }
    /**
     * Unlike getSearchModel, this returns null when nothing is stored instead of passing an empty
     * string to createCategoryOnce.
     */
    public CategoryModel getTop10Model(){
        String model = mSharePreferences.getString(KEY_TOP10,"");
        if(StringUtils.isEmpty(model)){
            return null;
        }else {
            return CategoryModel.createCategoryOnce(model);
        }
    }

    /**
     * Starts from the stored search model and appends a create_date filter to its customQuery.
     * Only the returned copy changes; the stored JSON stays as it was.
     */
    public CategoryModel getTagLottoModel(){
        CategoryModel model = CategoryModel.createCategoryOnce(mSharePreferences.getString(KEY_SEARCH_MODEL,""));
        // 60*60*24*14 is 1,209,600, which is fourteen days when the timestamp is in seconds. The
        // filter asks for items created after now minus that span.
        model.customQuery += "&cfk=create_date:date&cfv=gt:"+(Utils.getTimestamp()-(60*60*24*14));
        return model;

    }
    /**
     * Same construction as getTagLottoModel with a shorter window. 60*60*24*3 is 259,200, which is
     * three days in seconds.
     */
    public CategoryModel getSearchTrending(){
        CategoryModel model = CategoryModel.createCategoryOnce(mSharePreferences.getString(KEY_SEARCH_MODEL,""));
        model.customQuery += "&cfk=create_date:date&cfv=gt:"+(Utils.getTimestamp()-(60*60*24*3));
        return model;
    }

    public void setGlobalAds(GlobalAdsModel globalAdsModel) {
        mSharePreferences.edit().putString(KEY_GLOBAL_ADS,new GsonBuilder().create().toJson(globalAdsModel)).apply();
    }
    /**
     * Returns null when nothing is stored, because Gson returns null for empty input.
     */
    public GlobalAdsModel getGlobalAds(){
        return new GsonBuilder().create().fromJson(mSharePreferences.getString(KEY_GLOBAL_ADS,""), new TypeToken<GlobalAdsModel>(){}.getType());
    }

    public void setSubHoroscopeAds(AdsModel adsModel) {
        mSharePreferences.edit().putString(KEY_SUB_HOROSCOPE_ADS,new GsonBuilder().create().toJson(adsModel)).apply();
    }
    public AdsModel getSubHoroscopeAds(){
        return new GsonBuilder().create().fromJson(mSharePreferences.getString(KEY_SUB_HOROSCOPE_ADS,""), new TypeToken<AdsModel>(){}.getType());
    }

    /**
     * Each id is appended followed by a comma. The id is added only when the stored string does
     * not already contain it, and the whole string is written back either way.
     */
    public void addEntryIdAsRead(String id){
        String ids = getEntryIdAsRead();
        if(!ids.contains(id)){
            ids = ids.concat(id).concat(",");
        }
        mSharePreferences.edit().putString(KEY_ENTRY_ID_AS_READ,ids).apply();
    }
    public String getEntryIdAsRead(){
        return mSharePreferences.getString(KEY_ENTRY_ID_AS_READ,"");
    }

    public void resetEntryIdAsRead(){
        mSharePreferences.edit().putString(KEY_ENTRY_ID_AS_READ,"").apply();
    }

    public long getEntryIdAsReadTimeExpire(){
        return mSharePreferences.getLong(KEY_ENTRY_ID_AS_READ_TIME,0);
    }
    public void setEntryIdAsReadTimeExpire(long timestamp){
        mSharePreferences.edit().putLong(KEY_ENTRY_ID_AS_READ_TIME,timestamp).apply();
    }
    public void resetEntryIdAsReadTimeExpire(){
        mSharePreferences.edit().putLong(KEY_ENTRY_ID_AS_READ_TIME,0).apply();
    }
    /**
     * Maps each model to its entryId and joins them with ",!". Example: ids "10" and "20" give
     * "10,!20", and an empty list stores "".
     */
    public void setExcludeEntryId(List<ContentDataModel> contentDataModels){
        String ids = StreamSupport.stream(contentDataModels)
                .map(contentDataModel -> contentDataModel.entryId)
                .collect(Collectors.joining(",!"));
        mSharePreferences.edit().putString(KEY_EXCLUDE_ENTRY_ID,ids).apply();
    }
    public String getExcludeEntryId(){
        return mSharePreferences.getString(KEY_EXCLUDE_ENTRY_ID,"");
    }
    public void resetExcludeEntryId(){
        mSharePreferences.edit().putString(KEY_EXCLUDE_ENTRY_ID,"").apply();
    }
    public void setNotificationEntryId(String ids){
        mSharePreferences.edit().putString(KEY_NOTIFICATION_ENTRY_ID,ids).apply();
    }
    public String getNotificationEntryId(){
        return mSharePreferences.getString(KEY_NOTIFICATION_ENTRY_ID,"");
    }
    /**
     * Uses the same comma splitting as getStringArray. The string therefore has to be written as
     * comma-separated ids by setNotificationEntryId for this list to make sense.
     */
    public List<String> getNotificationEntryIdList(){
        return new ArrayList<>(Arrays.asList(getStringArray(KEY_NOTIFICATION_ENTRY_ID)));
    }

    public void setSelectCategory(String category){
        mSharePreferences.edit().putString(KEY_SELECT_CATEGORY,category).apply();
    }

    public String getSelectCategory(){
       return mSharePreferences.getString(KEY_SELECT_CATEGORY,"");
    }
    public void resetSelectCategory(){
        mSharePreferences.edit().putString(KEY_SELECT_CATEGORY,"").apply();
    }

    /**
     * Defaults to "sunday" when no birthday has been saved. subscribeBirthDay uses the same
     * default.
     */
    public String getBirthDay(){
        return mSharePreferences.getString(KEY_BIRTH_DAY,"sunday");
    }

    public void setBirthDay(String birthDay){
        mSharePreferences.edit().putString(KEY_BIRTH_DAY,birthDay).apply();
    }
    public void setKeyword(String keyword){
        mSharePreferences.edit().putString(KEY_KEYWORD,keyword).apply();
    }
    public String getKeyword(){
       return mSharePreferences.getString(KEY_KEYWORD,"");
    }

    public Observable<String> subscribeBirthDay(){
        return rxPreferences.getString(KEY_BIRTH_DAY,"sunday").asObservable();
    }
    public void setParcelArrayList(List<ContentDataModel> parcelableArrayList){
        mSharePreferences.edit().putString(KEY_PARCEL_ARRAYLIST, new GsonBuilder().create().toJson(parcelableArrayList)).apply();
    }
    /**
     * Returns null when nothing is stored, because Gson returns null for empty input.
     */
    public ArrayList<ContentDataModel> getParcelArrayList(){
        return new GsonBuilder().create().fromJson(mSharePreferences.getString(KEY_PARCEL_ARRAYLIST,""), new TypeToken<ArrayList<ContentDataModel>>(){}.getType());
    }

    /**
     * Appends with no duplicate check, so adding the same id twice stores it twice.
     */
    public void addCampaignId(String campaignId){
        ArrayList<String> stringList = getCampaignIdArrayList();
        stringList.add(campaignId);
        setCampaignIdArrayList(stringList);
    }
    public void setCampaignIdArrayList(List<String> stringList){
        mSharePreferences.edit().putString(KEY_CAMPAIGN_ID, new GsonBuilder().create().toJson(stringList)).apply();
    }

    /**
     * An empty stored string gives a new empty list. addCampaignId can therefore add to the result
     * without a null check.
     */
    public ArrayList<String> getCampaignIdArrayList(){
        String str = mSharePreferences.getString(KEY_CAMPAIGN_ID,"");
        if(str.isEmpty()){
            return  new ArrayList<>();
        }else {
            return new GsonBuilder().create().fromJson(str, new TypeToken<ArrayList<String>>(){}.getType());
        }
    }

    /**
     * Records a visit in the history list, keeping at most four entries. When four are already
     * stored, the oldest (index 0) is dropped before the new one is appended, then the category
     * also goes to the interest box.
     */
    public void putInterestCategory(String category) {
        List<String> interestCategoryList = getInterestCategoryList();
        if(interestCategoryList.size() >= 4){
            interestCategoryList.remove(0);
        }
        interestCategoryList.add(category);
        setInterestCategoryList(interestCategoryList);

        putInterestInBox(interestCategoryList,category);
    }

    /**
     * The history list is only joined for logging. The real work is adding the category to the
     * five-slot interest box when it is not already there.
     */
    public void putInterestInBox(List<String> interestCategoryList,String category){
        String interestString = StreamSupport.stream(interestCategoryList)
                .collect(Collectors.joining(","));
        Log.e(TAG, "interest: " + interestString);
        ArrayList<String>interestBox = getInterestBox();
        if(!interestBox.contains(category)){
            // The box is trimmed only when it holds exactly five entries. Example: box [a,b,c,d,e]
            // plus f drops a and stores [b,c,d,e,f].
            if(interestBox.size() == 5){
                interestBox.remove(0);
            }
            interestBox.add(category);
            setInterestBox(interestBox);
        }
        String interestBoxString = StreamSupport.stream(getInterestBox())
                .collect(Collectors.joining(","));
        Log.e(TAG, "interest box: " + interestBoxString);
    }

    /**
     * Walks the interest box round-robin and returns the first entry that matches a catUrlTitle in
     * mAllCategory. The position after that entry is stored as the next start. It returns "" when
     * the box is empty or no entry matches.
     */
    public String getInterestInBox(){

        int index = getIndexInterest();
        ArrayList<String>boxList = getInterestBox();
        int i = 0;
        if(boxList.size() != 0) {
            // The stored index is never reduced here, so the modulo brings it back into range.
            // Example: a box of three entries and a stored index of 4 start the search at position
            // 1.
            i = index % boxList.size();
            String interestBoxString = StreamSupport.stream(getInterestBox())
                    .collect(Collectors.joining(","));
            Log.e(TAG, "interest box: " + interestBoxString);
            Log.e(TAG, "index: " + i);
            String interest = boxList.get(i);
            final String firstInterest = interest;
            List<CategoryModel> categoryResults = StreamSupport.stream(mAllCategory)
                    .filter(categoryModel -> categoryModel.catUrlTitle.equals(firstInterest))
                    .collect(Collectors.toList());
            if(categoryResults.size()>0){
                // Stores the position after the match without wrapping it. The modulo on the next
                // call wraps it, for example 3 in a box of three becomes 0.
                setIndexInterestBox(i+1);
                return interest;
            }
            // try the following entries, wrapping around, until one matches a known category
            for(int j = 1;j<boxList.size();j++){
                ++i;
                if(i>(boxList.size()-1)){
                    i=0;
                }
                interest = boxList.get(i);
                final String nextInterest = interest;
                List<CategoryModel> resultTmp = StreamSupport.stream(mAllCategory)
                        .filter(categoryModel -> categoryModel.catUrlTitle.equals(nextInterest))
                        .collect(Collectors.toList());
                if(resultTmp.size()>0){
                    categoryResults.clear();
                    categoryResults.addAll(resultTmp);
                    break;
                }
            }

            // When the loop found nothing, categoryResults is still the empty result of the first
            // check, so the method returns "" and leaves the stored index unchanged.
            if(categoryResults.size()>0){
                setIndexInterestBox(i+1);
                return interest;
            }else {
                return "";
            }
        }else {
            return "";
        }
    }

    /**
     * Empties the visit history under KEY_INTEREST_CATEGORY_BOX. The rotating box under
     * KEY_INTEREST_BOX and its index are not touched.
     */
    public void clearInterestInBox(){
        mSharePreferences.edit().putString(KEY_INTEREST_CATEGORY_BOX,"").apply();
    }

    public void setExpireInterest(long timestamp){
        // Example: timestamp 100000 gives 100000 - 13600 + 86400 = 172800, the next multiple of
        // 86400. This treats the value as seconds.
        long timestampNextDay = timestamp-(timestamp%86400)+86400;//set expire at start of next day
        mSharePreferences.edit().putLong(KEY_EXPIRE_INTEREST,timestampNextDay).apply();
    }
    public Long getExpireInterest(){
        return mSharePreferences.getLong(KEY_EXPIRE_INTEREST,0);
    }
    public int getCountShowInterest(){
        return mSharePreferences.getInt(KEY_COUNT_SHOW_INTEREST,0);
    }
    /**
     * Reads, increments and writes the count back, so two calls add two.
     */
    public void addCountShowInterest(){
        int tmp = getCountShowInterest();
        mSharePreferences.edit().putInt(KEY_COUNT_SHOW_INTEREST,++tmp).apply();
    }

    public int getCountShowTrending(){
        return mSharePreferences.getInt(KEY_COUNT_SHOW_TRENDING,0);
    }
    public void addCountShowTrending(){
        int tmp = getCountShowTrending();
        mSharePreferences.edit().putInt(KEY_COUNT_SHOW_TRENDING,++tmp).apply();
    }

    public Long getExpireCountShowInterest(){
        return mSharePreferences.getLong(KEY_EXPIRE_COUNT_SHOW_INTEREST,0);
    }
    public void setExpireCountShowInterest(long timestamp){
        long timestampNextDay = timestamp-(timestamp%86400)+86400;//set expire at start of next day
        mSharePreferences.edit().putLong(KEY_EXPIRE_COUNT_SHOW_INTEREST,timestampNextDay).apply();
    }

    public Long getExpireCountShowTrending(){
        return mSharePreferences.getLong(KEY_EXPIRE_COUNT_SHOW_TRENDING,0);
    }
    public void setExpireCountShowTrending(long timestamp){
        long timestampNextDay = timestamp-(timestamp%86400)+86400;//set expire at start of next day
        mSharePreferences.edit().putLong(KEY_EXPIRE_COUNT_SHOW_TRENDING,timestampNextDay).apply();
    }
    /**
     * Resets the trending show count to 0 once currentTime passes the stored expiry. Because that
     * expiry defaults to 0, the first check resets the count until setExpireCountShowTrending
     * stores a later day boundary.
     */
    public void checkResetCountShowTrending( long currentTime){
        long expire = getExpireCountShowTrending();
        if(currentTime > expire){
            mSharePreferences.edit().putInt(KEY_COUNT_SHOW_TRENDING,0).apply();
        }
    }

    /**
     * Same reset rule as checkResetCountShowTrending, applied to the interest show count and its
     * own expiry key.
     */
    public void checkResetCountShowInterest( long currentTime){
        long expire = getExpireCountShowInterest();
        if(currentTime > expire){
            mSharePreferences.edit().putInt(KEY_COUNT_SHOW_INTEREST,0).apply();
        }
    }

    public void setInterest(String category){
        mSharePreferences.edit().putString(KEY_INTEREST_CATEGORY,category).apply();
    }

    /**
     * After expiry it chooses a new interest from the box, stores it with an expiry at the next
     * day boundary and clears the visit history. Before expiry it returns the stored interest, or
     * picks from the box without storing it when none is saved.
     */
    public String getInterest(){
        long expire = getExpireInterest();
        long currentTime = Utils.getTimestamp();
        // The expiry defaults to 0, so the first call after install always takes this branch.
        if(currentTime > expire){
            String newInterest = getInterestInBox();
            // When no box entry matches a known category, nothing is stored and the expiry is not
            // advanced. The next call therefore tries the box again.
            if(StringUtils.isEmpty(newInterest)){
                return "";
            }
            setInterest(newInterest);
            setExpireInterest(Utils.getTimestamp());
            clearInterestInBox();
            return newInterest;
        }else {
            String interest = mSharePreferences.getString(KEY_INTEREST_CATEGORY, "");
            if (StringUtils.isEmpty(interest)) {
                // The pick made here is not saved with setInterest, but getInterestInBox still
                // advances the stored box index.
                return getInterestInBox();
            } else {
                return interest;
            }
        }
    }

    private void setInterestCategoryList(List<String> categoryList){
        mSharePreferences.edit().putString(KEY_INTEREST_CATEGORY_BOX, new GsonBuilder().create().toJson(categoryList)).apply();

    }
    /**
     * Returns a new empty list when nothing is stored. putInterestCategory can therefore check its
     * size and add to it directly.
     */
    private ArrayList<String> getInterestCategoryList(){
        String string = getInterestCategoryListString();
        if(string.isEmpty()){
            return new ArrayList<String>();
        }else {
            return new GsonBuilder().create().fromJson(string, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public void setInterestBox(List<String> categoryList){
        mSharePreferences.edit().putString(KEY_INTEREST_BOX, new GsonBuilder().create().toJson(categoryList)).apply();
    }

    public String getInterestCategoryListString(){
        return mSharePreferences.getString(KEY_INTEREST_CATEGORY_BOX,"");
    }
    public String getInterestBoxString(){
        return  mSharePreferences.getString(KEY_INTEREST_BOX,"");
    }
    /**
     * Reading an empty key writes an empty JSON list back before returning. The first call
     * therefore also creates the stored entry.
     */
    public ArrayList<String> getInterestBox(){
        String string = getInterestBoxString();
        if(string.isEmpty()){
            ArrayList<String> arrayList = new ArrayList<>();
            setInterestBox(arrayList);
            return arrayList;
        }else {
            ArrayList interestBox = new GsonBuilder().create().fromJson(string, new TypeToken<ArrayList<String>>() {
            }.getType());
            // Drops the first "top10" entry from the returned list only; the stored JSON still
            // contains it until the box is written again.
            interestBox.remove("top10");//remove top10
            return interestBox;
        }
    }
    /**
     * Returns the most frequent category among those seen at least twice in the visit history, or
     * an empty list. Example: [news, news, sport, news] counts news as 3 and returns [news].
     */
    public List<String> getInterestInBoxPrevious(){
        List<String> interestCategoryList = getInterestCategoryList();
        // groupingBy builds a category-to-count map. reduce keeps the later entry whenever counts
        // are equal, so a tie such as [a, a, b, b] resolves by the map's iteration order.
        List<String> interestBox = StreamSupport.stream(StreamSupport.stream(interestCategoryList).collect(Collectors.groupingBy(x -> x, Collectors.counting()))
                .entrySet())
                .filter(x -> x.getValue() >= 2)
                .reduce((x1, x2) -> x1.getValue() > x2.getValue() ? x1 : x2)
                .map(Map.Entry::getKey).stream()
                .collect(Collectors.toList());

        if(!interestBox.isEmpty()){
            return interestBox;
        }else {
            return new ArrayList<>();
        }
    }

    public boolean getAppInstallTracking() {
        return mSharePreferences.getBoolean(KEY_APP_INSTALL_TRACKING,false);
    }

    public void setAppInstallTracking(boolean isSetLog) {
        mSharePreferences.edit().putBoolean(KEY_APP_INSTALL_TRACKING,isSetLog).apply();
    }


    /**
     * getTheme reads the stored model, so this comparison has to run before the new model is
     * written. A theme change clears the image cache through ImageLoaderManager.
     */
    public void setFeatureModel(FeatureModel featureModel){
        String theme = getTheme();
        if(!featureModel.themeColor.equals(theme)){
            ImageLoaderManager.getInstance().clearCache();
            //update cache image
        }

        mSharePreferences.edit().putString(KEY_FEATURE_MODEL,new GsonBuilder().create().toJson(featureModel)).apply();
    }

    public FeatureModel getFeatureModel(){
        return FeatureModel.stringToFeatureModel(mSharePreferences.getString(KEY_FEATURE_MODEL,""));
    }
    public String getFeatureString(){
        return mSharePreferences.getString(KEY_FEATURE_MODEL,"");
    }

    public Observable<String> subscribeFeatureModel(){
        return rxPreferences.getString(KEY_FEATURE_MODEL,"").asObservable();
    }
    /**
     * Returns FeatureModel.DEFAULT_SCALE when no feature model can be built from the stored
     * string, and the stored theme otherwise.
     */
    public String getTheme(){
        FeatureModel model = getFeatureModel();
        if(model == null){
            return FeatureModel.DEFAULT_SCALE;
        }
        return model.themeColor;
    }
    public void setHoroscopeCategoryModel(List<HoroCategoryModel> horoCategoryModels){
       if(horoCategoryModels!=null){
           setHoroscopeCategoryModel(HoroCategoryModel.convertListToString(horoCategoryModels));
       }
    }
    public void setHoroscopeCategoryModel(String horoscopeCategoryModel){
        mSharePreferences.edit().putString(KEY_HOROSCOPE_CATEGORY,horoscopeCategoryModel).apply();
    }

    public List<HoroCategoryModel> getHoroscopeCategoryModel(){
        String str = mSharePreferences.getString(KEY_HOROSCOPE_CATEGORY,"");
        return HoroCategoryModel.stringToHoroCategoryList(str);
    }

    /**
     * Comments are shown unless the feature model has a commentDisplay value other than exactly
     * "Yes". A missing model or a null field counts as shown, and "yes" in lower case counts as
     * hidden.
     */
    public boolean getCommentDisplay(){
        FeatureModel model = getFeatureModel();
        if(model == null){
            return true;
        }else {
            if(model.commentDisplay == null){
                return true;
            }else if(model.commentDisplay.equals("Yes")){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Returns the first horoscope category whose catUrlTitle is "foretell". It returns null when
     * the stored list is null, empty or has no such entry.
     */
    public HoroCategoryModel getHoroscopeForetell(){
       List<HoroCategoryModel>list = getHoroscopeCategoryModel();
       if(list==null){
           return null;
       }else {
           List<HoroCategoryModel> result = StreamSupport.stream(list)
                    .filter(horoCategoryModel -> horoCategoryModel.catUrlTitle.equals("foretell"))
                    .collect(Collectors.toList());
           if(result!=null && !result.isEmpty()){
               if(result.get(0)!=null){
                   return result.get(0);
               }else {
                   return null;
               }
           }else {
               return null;
           }
       }
    }

    public void plusReadContentRateApp(){
        int i = getReadContentRateApp();
        setReadContentRateApp(++i);
    }
    public void plusShowPopupRateCount(){
        int i = getShowPopupRateCount();
        setShowPopupRateCount(++i);
    }
    /**
     * Stores 1 as a flag; getRateAppAfterWards returns 0 until this has been called.
     */
    public void setRateAppAfterWards(){
        mSharePreferences.edit().putInt(KEY_AFTER_WARDS,1).apply();
    }

    public void setReadContentRateApp(int i){
        mSharePreferences.edit().putInt(KEY_READ_CONTENT_RATE_APP,i).apply();
    }
    public void setShowPopupRateCount(int i){
        mSharePreferences.edit().putInt(KEY_SHOW_POPUP_COUNT,i).apply();
    }
    public int getReadContentRateApp(){
        return mSharePreferences.getInt(KEY_READ_CONTENT_RATE_APP,0);
    }
    public int getShowPopupRateCount(){
        return mSharePreferences.getInt(KEY_SHOW_POPUP_COUNT,0);
    }
    public int getRateAppAfterWards(){
        return mSharePreferences.getInt(KEY_AFTER_WARDS,0);
    }

    public String getInstallTime(){
        return mSharePreferences.getString(KEY_INSTALL_TIME,"");
    }

    /**
     * Write-once: the first non-empty value is kept and later calls are ignored.
     */
    public void setInstallTime(String str){
        String oldStr = getInstallTime();
        if(oldStr.isEmpty()){
            mSharePreferences.edit().putString(KEY_INSTALL_TIME,str).apply();
        }
    }

    /**
     * Write-once with 0 as the empty marker. Once a non-zero time is stored, later calls leave it
     * unchanged.
     */
    public void set1MInstallTime(Long time){
        Long oldTime = get1MInstallTime();
        if(oldTime==0){
            mSharePreferences.edit().putLong(KEY_1M_INSTALL_TIME,time).apply();
        }
    }
    public Long get1MInstallTime(){
        return mSharePreferences.getLong(KEY_1M_INSTALL_TIME,0);
    }

    public int  getOpenApp(){
        return mSharePreferences.getInt(KEY_OPEN_APP,0);
    }
    public void setOpenApp(int i){
        mSharePreferences.edit().putInt(KEY_OPEN_APP,i).apply();
    }
    /**
     * Any string that Double.parseDouble accepts counts as numeric, for example "12", "-3.5" or
     * "1e3". A null or unparsable input gives false.
     */
    public static boolean isNumeric(String strNum) {
        try {
            double d = Double.parseDouble(strNum);
        } catch (NumberFormatException | NullPointerException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Removes only the first exact match, then writes the list back even when nothing was removed.
     */
    public void removeRecentSearch(String name) {
        ArrayList<String> list = getRecentSearch();
        list.remove(name);
        setRecentSearch(list);
    }

    public void setShowRateApp(boolean isShow) {
        mSharePreferences.edit().putBoolean(KEY_SHOW_RATE_APP,isShow).apply();
    }
    public void setPopupNewVersion(boolean isShow) {
        mSharePreferences.edit().putBoolean(KEY_SHOW_POPUP_NEW_VERSION,isShow).apply();
    }
    public void setShowNextRateApp(int i){
        mSharePreferences.edit().putInt(KEY_SHOW_NEXT_RATE_APP,i).apply();
    }
    public int getShowNextRateApp(){
        return mSharePreferences.getInt(KEY_SHOW_NEXT_RATE_APP,0);
    }
    public boolean isShowPopupNewVersion(){
        return mSharePreferences.getBoolean(KEY_SHOW_POPUP_NEW_VERSION,false);
    }

    public String getUUID() {
        return mSharePreferences.getString(KEY_UUID,"");
    }

    //PDPA
    public void setPolicyConsent(String str){
        mSharePreferences.edit().putString(KEY_POLICY_CONSENT,str).apply();
    }

    public String getPolicyConsent(){
        return mSharePreferences.getString(KEY_POLICY_CONSENT,"");
    }

    public void setChangePrivacySetting(boolean isShow) {
        mSharePreferences.edit().putBoolean(KEY_CHANGE_PRIVACY_SETTING,isShow).apply();
    }

    public boolean isChangePrivacySetting(){
        return mSharePreferences.getBoolean(KEY_CHANGE_PRIVACY_SETTING,false);
    }

    public void setPersonalizedAds(boolean isPersonalized) {
        mSharePreferences.edit().putBoolean(KEY_PERSONALIZED_ADS,isPersonalized).apply();
    }

    /**
     * Defaults to true, so ads count as personalized until the user turns that off.
     */
    public boolean getPersonalizedAds() {
        return mSharePreferences.getBoolean(KEY_PERSONALIZED_ADS,true);
    }

    /**
     * Returns an empty Bundle while personalized ads are allowed. When they are turned off, the
     * Bundle carries "npa" set to "1".
     */
    public Bundle getNonPersonalizedAdsConfig() {
        Bundle extras = new Bundle();
        if (!getPersonalizedAds()) {
            extras.putString("npa", "1");
        }
        return extras;
    }

    /**
     * Stores an int identifying the version at which the user denied the permission; 0 is returned
     * when nothing has been stored.
     */
    public void setDeniedNotificationPermission(int version) {
        mSharePreferences.edit().putInt(KEY_DENIED_NOTIFICATION_PERMISSION,version).apply();
    }
    public int getDeniedNotificationPermission(){
        return mSharePreferences.getInt(KEY_DENIED_NOTIFICATION_PERMISSION,0);
    }
}
