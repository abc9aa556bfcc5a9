/*
 * Hosts the category customization screen. In onCreate it reuses or adds the fragment in
 * R.id.container, then builds the presenter, whose constructor hands itself to the fragment. The
 * right button always saves. The left button and back both compare the fragment's current list
 * with the presenter's snapshot and, if it differs, ask whether to save before closing. Each save
 * shows the fragment's progress dialog, then schedules through Async.main, with a 100 ms delay,
 * the steps that pass the list and chosen birthday to the presenter and finish the activity.
 */
package m.sanook.com.viewPresenter.customCategoryPage;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import kunong.android.library.concurrent.Async;

import m.sanook.com.R;
import m.sanook.com.activity.BaseActionBarActivity;
import m.sanook.com.utility.ActivityUtils;
import m.sanook.com.utility.ResourceUtils;

public class CustomCategoryActivity extends BaseActionBarActivity {

    CustomCategoryPresenter mPresenter;
    CustomCategoryFragment mCustomCategoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_category_activity);

        setTitle(ResourceUtils.getString(R.string.custom_category));
        setTextRight(ResourceUtils.getString(R.string.button_save));
        setScrollingViewBehavior(false);


        // After recreation the fragment may already exist in the container; reusing it avoids
        // adding a second one.
        mCustomCategoryFragment = (CustomCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        if (mCustomCategoryFragment == null) {

            mCustomCategoryFragment = CustomCategoryFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    mCustomCategoryFragment, R.id.container);

        }

        // The fragment's onActivityCreated calls mPresenter.start(), so the presenter must be
        // built here in onCreate, before that callback runs.
        mPresenter = new CustomCategoryPresenter(mCustomCategoryFragment);

    }

    @Override
    protected void onRightButtonClick() {

        mCustomCategoryFragment.showProgressDialog();
        super.onRightButtonClick();


        // finish runs only after save has returned, so the stored categories are written before
        // the screen closes.
        Async.main(() -> {
            saveCategories();
            mPresenter.save(mCustomCategoryFragment.getCategoryList(), mCustomCategoryFragment.getBirthDay());
            finish();
        }, 100L);
    }

    private void saveCategories() {
        mCustomCategoryFragment.getCategoryList();
    }


    @Override
    protected void onLeftButtonClick() {

        // An unchanged list, or a null one, which isCategoryChange counts as unchanged, closes the
        // screen without a prompt.
        if (mPresenter.isCategoryChange(mCustomCategoryFragment.getCategoryList())) {

            new AlertDialog.Builder(this)
                    .setTitle(ResourceUtils.getString(R.string.custom_category_alert_title))
                    .setMessage(ResourceUtils.getString(R.string.custom_category_alert_detail))
                    .setPositiveButton(R.string.button_save, (dialog, which) -> {

                        mCustomCategoryFragment.showProgressDialog();

                        Async.main(() -> {
                            saveCategories();
                            mPresenter.save(mCustomCategoryFragment.getCategoryList(), mCustomCategoryFragment.getBirthDay());
                            finish();
                        }, 100L);
                    })
                    .setNegativeButton(R.string.button_no, (dialog, which) -> {
                        // Closes without saving; the edits made in the adapter's list are not
                        // written.
                        finish();
                    })
                    .show();
        } else {
            finish();
        }

    }


    @Override
    public void onBackPressed() {

        // Same save-or-discard prompt as the left button, so back and the left button behave
        // alike.
        if (mPresenter.isCategoryChange(mCustomCategoryFragment.getCategoryList())) {

            new AlertDialog.Builder(this)
                    .setTitle(ResourceUtils.getString(R.string.custom_category_alert_title))
                    .setMessage(ResourceUtils.getString(R.string.custom_category_alert_detail))
                    .setPositiveButton(R.string.button_save, (dialog, which) -> {

                        mCustomCategoryFragment.showProgressDialog();

                        Async.main(() -> {
                            saveCategories();
                            mPresenter.save(mCustomCategoryFragment.getCategoryList(), mCustomCategoryFragment.getBirthDay());
                            finish();
                        }, 100L);
                    })
                    .setNegativeButton(R.string.button_no, (dialog, which) -> {
                        finish();
                    })
                    .show();
        } else {
            finish();
        }

    }
}
