/*
 * Opens the horoscope guessing-game screen. startActivity packs a source string and an ads model
 * into the intent, and onCreate reads them back. It builds a category from the ads model and uses
 * that category for the title. It reuses any fragment already in the container, otherwise it adds
 * a new one. It then constructs a presenter with that fragment as its view and the same category.
 */
package m.sanook.com.viewPresenter.horoGuessingGame

import android.content.Context
import android.content.Intent
import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.model.AdsModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.utility.ActivityUtils

class HoroGuessingGameActivity : BaseActionBarActivity() {

    companion object {
        const val KEY_FROM_PARENT = "fromParent"
        const val KEY_ADS_MODEL = "adsModel"

        /**
         * The extra keys here must match the ones onCreate reads; the ads model travels as a
         * Parcelable extra.
         */
        fun startActivity(context : Context, fromParent: String, adsModel: AdsModel) {
            val intent = Intent(context, HoroGuessingGameActivity::class.java)
            intent.putExtra(KEY_FROM_PARENT, fromParent)
            intent.putExtra(KEY_ADS_MODEL,adsModel)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.horo_guessing_game_activity)
        var fromParent = intent.getStringExtra(KEY_FROM_PARENT)
        // Returns null if the intent carries no ads model.
        val adsModel = intent.getParcelableExtra<AdsModel>(KEY_ADS_MODEL)
        // The category is built from the ads model, and its catNameDisplay becomes the screen
        // title.
        val category = CategoryModel.createGuessingGameCategory(adsModel)
        title = category.catNameDisplay

        // If fragment isn't added yet -> create it.
        var fragment = supportFragmentManager.findFragmentById(R.id.container) as HoroGuessingGameFragment?
        if (fragment == null) {
            // The category and source string reach the fragment only through its arguments bundle.
            fragment = HoroGuessingGameFragment.newInstance(category!!, fromParent)
            val fragmentManager = supportFragmentManager
            ActivityUtils.addFragmentToActivity(fragmentManager, fragment, R.id.container)
        }

        // Create the presenter for the fragment.
        HoroGuessingGamePresenter(fragment as HoroGuessingGameContract.View, category)
    }

}
