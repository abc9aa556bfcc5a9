/*
 * Full-screen image viewer that reads the image url, the content model and an optional category
 * from its launching intent. It attaches a FullScreenImageFragment to the container and wires it
 * to a new FullScreenImagePresenter, which shows the image. The close button just finishes the
 * activity. Launch it through createIntent so that the extra keys match.
 */
package m.sanook.com.viewPresenter.fullScreenImage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.databinding.FullscreenImageActivityBinding
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.ActivityUtils

class FullScreenImageActivity : BaseActivity() {

    private lateinit var binding: FullscreenImageActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullscreenImageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val imageUrl = intent.getStringExtra(KEY_URL_IMAGE)
        val contentDataModel = intent.getParcelableExtra<ContentDataModel>(KEY_CONTENT_DATE_MODEL)
        val categoryModel = intent.getParcelableExtra<CategoryModel>(KEY_CATEGORY_MODEL)
        // Reuses a fragment that the fragment manager restored after recreation, so a rotation
        // does not add a second fragment.
        var fullScreenImageFragment = supportFragmentManager.findFragmentById(R.id.container) as FullScreenImageFragment?
        if (fullScreenImageFragment == null) {
            fullScreenImageFragment = FullScreenImageFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fullScreenImageFragment, R.id.container)
        }

        // A presenter is built on every onCreate, including recreation, and its constructor
        // registers it with the fragment. The content model extra must be present, or the non-null
        // assertion throws.
        FullScreenImagePresenter(fullScreenImageFragment, imageUrl, contentDataModel!!, categoryModel)

        binding.closeImageView.setOnClickListener { finish() }
    }

    override fun setTheme() {
        setTheme(R.style.AppTheme_BlackStatusBar)
    }

    companion object {
        const val KEY_URL_IMAGE = "urlImage"
        const val KEY_CONTENT_DATE_MODEL = "contentDataModel"
        const val KEY_CATEGORY_MODEL = "categoryModel"

        /**
         * categoryModel may be null; the activity reads it back as a nullable value.
         */
        fun createIntent(context: Context, url: String, contentDataModel: ContentDataModel, categoryModel: CategoryModel?) = Intent(context, FullScreenImageActivity::class.java).apply {
            putExtra(KEY_URL_IMAGE, url)
            putExtra(KEY_CONTENT_DATE_MODEL, contentDataModel)
            putExtra(KEY_CATEGORY_MODEL, categoryModel)
        }
    }

}
