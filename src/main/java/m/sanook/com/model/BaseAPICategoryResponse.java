/*
 * Gson fills status and the raw result object. toResult must then be called before the public
 * fields are read; it converts each known key of result into a list or a single model with a fresh
 * Gson.
 */
package m.sanook.com.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The tab and category configuration. Its "result" object is read into the public fields by
 * toResult; a key that is absent leaves its field null.
 */
public class BaseAPICategoryResponse extends BaseAPIResponse {

    /**
     * Kept as a raw JsonObject so that toResult can convert each key to its own type.
     */
    @SerializedName("result")
    private JsonObject result;

    public List<CategoryModel> listModel;
    public List<CategoryModel> mainCategoryModel;
    public List<HoroCategoryModel> horoCategoryModels;
    public CategoryModel lottoCategoryModel;
    public CategoryModel searchModel;
    public CategoryModel top10Model;
    public CategoryCampaignModel categoryCampaignModel;
    public PolicyConsentModel policyPDPAModel;
    public FeatureModel featureModel;
    public GlobalAdsModel globalAdsModel;

    public void toResult() {
        // Without a result object the public fields keep their current values, which are null if
        // toResult never set them.
        if (result == null) return;
        Gson gson = new GsonBuilder().create();
        // The TypeToken carries the generic List type past erasure, so Gson builds CategoryModel
        // elements rather than maps.
        listModel = gson.fromJson(result.get("category"), new TypeToken<List<CategoryModel>>() {}.getType());
        mainCategoryModel = gson.fromJson(result.get("main_category"), new TypeToken<List<CategoryModel>>() {}.getType());
        horoCategoryModels = gson.fromJson(result.get("horoscope_category"), new TypeToken<List<HoroCategoryModel>>() {}.getType());
        lottoCategoryModel = gson.fromJson(result.get("lotto_category"), CategoryModel.class);
        searchModel = gson.fromJson(result.get("search"), CategoryModel.class);
        top10Model = gson.fromJson(result.get("top10"), CategoryModel.class);
        categoryCampaignModel = gson.fromJson(result.get("campaign_category"), CategoryCampaignModel.class);
        policyPDPAModel = gson.fromJson(result.get("policy_pdpa"), PolicyConsentModel.class);
        featureModel = gson.fromJson(result.get("feature"), FeatureModel.class);
        globalAdsModel = gson.fromJson(result.get("ads"), GlobalAdsModel.class);
    }
}
