/*
 * Hosts one SwipeReadPageFragment in the base container, built from intent extras plus the feature
 * model held by UserLocal. onCreate inflates the binding and then calls initFragment, which either
 * reads the extras and adds a new fragment or, when a restored fragment is already present, reads
 * the fields back from the saved bundle. onSaveInstanceState hands state to the framework only
 * below API N, which decides which branch a recreation takes. Back presses go to the BaseFragment
 * instances in the fragment manager.
 */
package m.sanook.com.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

import java8.util.stream.StreamSupport;

import m.sanook.com.R;
import m.sanook.com.databinding.BaseActivityContainerBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.widget.readpageWidget.SwipeReadPageFragment;

public class SwipeReadPageActivity extends BaseActivity {

    public static final String KEY_HORO_TYPE = "horoType";
    public static final String KEY_PAGE = "page";
    public static final String KEY_NOT_LOADMORE = "notLoadmore";
    public static final String KEY_POSITION = "position";

    private BaseActivityContainerBinding binding;

    private List<ContentDataModel> listDataModel;
    private int position;
    private FeatureModel featureModel;
    private CategoryModel mCategory;
    private String fromParent;
    private String keywordSearch;
    private int page;
    private boolean isNotLoadMore = false;
    private String horoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BaseActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Read before initFragment because the value is passed into the fragment's newInstance.
        featureModel = UserLocal.getInstance().getFeatureModel();

        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        // Applies the slide-in-from-right transition whether or not a fragment is added below.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // The fragment is added on a fresh start, and on a recreation that restored none (no state
        // is saved on API N and later). A restored fragment is kept, since adding another would
        // stack a second copy in the container.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(binding.baseContainer.getId()) == null) {
            Intent mIntent = getIntent();

            // With no intent, the fields are cleared and no fragment is added, so the container
            // stays empty; page, horoType and isNotLoadMore keep their field defaults.
            if (mIntent == null) {
                listDataModel = null;
                fromParent = null;
                keywordSearch = null;
                position = 0;
                mCategory = null;
            } else {
                // The content list arrives as a single string extra and is turned back into a list
                // by ContentDataModel.StringToList.
                listDataModel = ContentDataModel.StringToList(mIntent.getStringExtra("listDataModel"));
                fromParent = mIntent.getStringExtra("fromParent");
                keywordSearch = mIntent.getStringExtra("keyword_search");
                position = mIntent.getIntExtra(KEY_POSITION, 0);
                page = mIntent.getIntExtra(KEY_PAGE, 0);
                horoType = mIntent.getStringExtra(KEY_HORO_TYPE);
                isNotLoadMore = mIntent.getBooleanExtra(KEY_NOT_LOADMORE, false);
                mCategory = mIntent.getParcelableExtra("key_categories");
                // commitAllowingStateLoss does not throw if state was already saved. The tag is
                // this activity's toString(), so it differs for each activity instance.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(binding.baseContainer.getId(), SwipeReadPageFragment.newInstance(listDataModel,
                                                                                              mCategory,
                                                                                              position,
                                                                                              keywordSearch,
                                                                                              fromParent,
                                                                                              featureModel,
                                                                                              page,
                                                                                              isNotLoadMore,
                                                                                              horoType), toString())
                        .commitAllowingStateLoss();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            // Only this branch runs when a restored fragment exists. The fields are refilled from
            // the bundle, but page and horoType are not read here, so they stay at 0 and null.
            listDataModel = ContentDataModel.StringToList(savedInstanceState.getString("listDataModel"));
            fromParent = savedInstanceState.getString("fromParent");
            keywordSearch = savedInstanceState.getString("keyword_search");
            position = savedInstanceState.getInt("position");
            mCategory = savedInstanceState.getParcelable("key_categories");
            isNotLoadMore = savedInstanceState.getBoolean("notLoadmore", false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Without the super call the framework saves no fragment state, so on API N and later a
        // recreated activity always takes the add branch above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish here; any exit
        // depends on the fragments' own onBackPressed handlers.
        StreamSupport.stream(getSupportFragmentManager().getFragments())
                .filter(f -> f instanceof BaseFragment)
                .map(f -> (BaseFragment) f)
                .forEach(BaseFragment::onBackPressed);
    }
}
