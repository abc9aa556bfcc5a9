/*
 * Hosts the discussion screen by reading the entry's title, site name, entry id, create date and a
 * from parent value from the launching Intent and copying the first four into a
 * ContentDiscussionModel. It then reuses the DiscussionContentFragment already in the container,
 * or adds a new one built from that model and from parent value. Finally, it creates a
 * DiscussionContentPresenter bound to that fragment and model. The companion keys are the extra
 * names a caller must put on the Intent.
 */
package m.sanook.com.widget.discussionContentPage

import android.os.Build
import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.model.ContentDiscussionModel
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.ResourceUtils

class DiscussionContentActivity : BaseActionBarActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.discussion_activity)
        title = ResourceUtils.getString(R.string.comments_all)
        val siteName = intent.getStringExtra(KEY_SITE_NAME)
        val entryId = intent.getStringExtra(KEY_ENTRY_ID)
        val createDate = intent.getStringExtra(KEY_CREATE_DATE)
        val title = intent.getStringExtra(KEY_TITLE)
        val contentDiscussionModel: ContentDiscussionModel = ContentDiscussionModel()
        contentDiscussionModel.title = title
        contentDiscussionModel.siteName = siteName
        contentDiscussionModel.entryId = entryId
        contentDiscussionModel.createDate = createDate
        fromParent = intent.getStringExtra(KEY_FROM_PARENT)
        
        // Looking the fragment up first means that after recreation the restored fragment is
        // reused rather than adding a second one to the same container.
        var fragment: DiscussionContentFragment? = supportFragmentManager.findFragmentById(R.id.container) as DiscussionContentFragment?
        if (fragment == null) {
            fragment = DiscussionContentFragment.newInstance(contentDiscussionModel, fromParent)
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.container)
        }

      // A new presenter is created on every onCreate with the current model and is not kept in a
      // field here.
      DiscussionContentPresenter(fragment, contentDiscussionModel)
    }

    /**
     * The superclass is called only below API N, so on N and later the default instance state
     * saving is skipped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState)
        }
    }

    /**
     * Holds the KEY_FROM_PARENT extra, which may be null when the caller omits it.
     */
    var fromParent : String? = null

    companion object {

        const val KEY_SITE_NAME = "siteName"
        const val KEY_TITLE = "title"
        const val KEY_ENTRY_ID = "entryId"
        const val KEY_CREATE_DATE = "createDate"
        const val KEY_CONTENT_DATA_MODEL = "contentDataModel"
        const val KEY_FROM_PARENT = "fromParent"

    }



}
