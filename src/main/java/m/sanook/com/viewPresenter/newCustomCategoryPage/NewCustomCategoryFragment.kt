/*
 * Lets the user reorder and sort stored categories into two lists, then writes the result back to
 * UserLocal. onViewCreated reads the selected and full category lists, splits the displayed ones
 * into default and non-default lists for EditCategoryAdapter, and records a text signature of that
 * starting state. The adapter reports changes through onSaveCategory, clicks and drag starts.
 * onBack compares a new signature with the starting one to decide between closing at once and
 * asking to save. Every save appends mNotShownCategory so entries kept out of the lists stay
 * stored. Time on page is measured from onResume to onPause.
 */
package m.sanook.com.viewPresenter.newCustomCategoryPage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.NewCustomCategoryFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.itemTouch.ItemTouchHelperAdapter
import m.sanook.com.helper.itemTouch.OnStartDragListener
import m.sanook.com.helper.itemTouch.SimpleItemTouchHelperCallback
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.alertDialogController.AlertDialogFragment
import m.sanook.com.viewPresenter.bottomTabPage.homePage.EditCategoryAdapter
import m.sanook.com.viewPresenter.bottomTabPage.homePage.EditCategoryListener
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity

class NewCustomCategoryFragment : BaseFragment(), EditCategoryListener, OnStartDragListener, AlertDialogFragment.OnDialogListener {
    companion object {
        fun newInstance() = NewCustomCategoryFragment()
    }

    private var _binding: NewCustomCategoryFragmentBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView has set _binding.
     */
    private val binding: NewCustomCategoryFragmentBinding get() = _binding!!
    private lateinit var mCustomAdapter: EditCategoryAdapter
    /**
     * Format is default titles, a slash, then non-default titles, each comma-joined; defaults news
     * and sport with non-default movie give "news,sport/movie".
     */
    private var mPreviousCategory = ""
    private var mNotShownCategory: List<CategoryModel> = listOf()
    private lateinit var mItemTouchHelper: ItemTouchHelper
    /**
     * Set in onResume and read in onPause, so onPause relies on onResume having run first.
     */
    private lateinit var startInPage: Date
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewCustomCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingAnalytics.getInstance().screenView("page_category_list", "PageCategoryList")
        // The custom screen view is sent one second after the standard one, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            TrackingAnalytics.getInstance().customScreenView("page_category_list", "NewCustomCategoryFragment")
        }, 1000)

        binding.rightButton.setOnClickListener {
            onBack()
        }

        mCustomAdapter = EditCategoryAdapter()

        // With no stored selection the host activity closes and the lists, touch helper and
        // listeners are never set up.
        if (StringUtils.isEmpty(UserLocal.getInstance().selectedCategory)) {
            requireActivity().finish()
            return
        }

        // The "lotto" category is never shown or reordered here. It is dropped before the snapshot,
        // and kept with the other stored categories not shown here in mNotShownCategory.
        val mSelectCategory = CategoryModel.createCategory(UserLocal.getInstance().selectedCategory).filter { it.catUrlTitle != "lotto" }
        // Uses the same joining rule as onBack, so the two strings match when nothing has changed.
        mPreviousCategory = mSelectCategory.filter { it.catDefault == "Yes" }.filter { it.catInAppDisplay == "Yes" }.map { it.catUrlTitle }.toList().joinToString(prefix = "", postfix = "", separator = ",") + "/"
        mPreviousCategory += mSelectCategory.filter { it.catDefault == "No" }.filter { it.catInAppDisplay == "Yes" }.map { it.catUrlTitle }.toList().joinToString(prefix = "", postfix = "", separator = ",")

        val sortCategory = mSelectCategory.filter { it.catDefault == "Yes" }.filter { it.catInAppDisplay == "Yes" }
        // Non-default displayed categories are sorted by ascending catOrder and are not checked
        // against the full category list.
        val sortCategory2 = mSelectCategory.filter { it.catDefault == "No" }.filter { it.catInAppDisplay == "Yes" }.sortedWith { target, other -> if (target.catOrder < other.catOrder) -1 else 1 }

        val mAllCategory = CategoryModel.createCategory(UserLocal.getInstance().allCategory).filter { it.catInAppDisplay == "Yes" }
        val mShowCategory: MutableList<CategoryModel> = mutableListOf()
        // Default categories keep their stored order but appear only if the same title is in the
        // displayed full list.
        sortCategory.forEach { selectCategory ->
            mAllCategory.forEach { if (it.catUrlTitle == selectCategory.catUrlTitle) mShowCategory.add(selectCategory) }
        }

        // Saved after the edited lists, so lotto, hidden and no longer listed categories stay stored.
        mNotShownCategory = CategoryModel.createCategory(UserLocal.getInstance().selectedCategory).filter { it !in mShowCategory && it !in sortCategory2 }
        mCustomAdapter.mSelectTab = mShowCategory
        mCustomAdapter.mUnSelectTab = sortCategory2.toMutableList()
        mCustomAdapter.notifyDataSetChanged()
        // The adapter is cast to ItemTouchHelperAdapter so the swipe and drag callback can pass
        // moves straight to it.
        mItemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(mCustomAdapter as ItemTouchHelperAdapter))
        mItemTouchHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mCustomAdapter
        mCustomAdapter.dragStartListener = this
        mCustomAdapter.listener = this
    }

    override fun onResume() {
        super.onResume()
        startInPage = Date()
    }

    override fun onPause() {
        super.onPause()
        TrackingAnalytics.getInstance().timeSpentEnd("page_category_list", startInPage, "PageCategoryList")
    }

    /**
     * Saves at once on each adapter callback, in the order selected, unselected, then not shown.
     */
    override fun onSaveCategory(selectCategory: MutableList<out CategoryModel>, unSelectCategory: MutableList<out CategoryModel>) {
        val category = mutableListOf<CategoryModel>()
        category.addAll(selectCategory)
        category.addAll(unSelectCategory)
        category.addAll(mNotShownCategory)
        UserLocal.getInstance().setSelectedCategory(category)
    }

    override fun onCategoryClick(model: CategoryModel) {
        // Music is tracked under a different event name, but the unchanged model is passed to the
        // next screen.
        val categoryName = if (model.catUrlTitle == "music") "joox" else model.catUrlTitle
        TrackingAnalytics.getInstance().event("page_category_list", "feed_preview_${categoryName}", "")
        val intent = Intent(context, CategoryContentActivity::class.java)
        intent.putExtra("categoryModel", model as Parcelable?)
        startActivity(intent)
    }

    override fun onNonCategoryClick(model: CategoryModel) {
        val categoryName = if (model.catUrlTitle == "music") "joox" else model.catUrlTitle
        TrackingAnalytics.getInstance().event("page_category_list", "feed_preview_${categoryName}", "")
        val intent = Intent(context, CategoryContentActivity::class.java)
        intent.putExtra("categoryModel", model as Parcelable?)
        startActivity(intent)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Throws if the adapter passes a null view holder.
        mItemTouchHelper.startDrag(viewHolder!!)
    }

    override fun onBackPressed() {
        onBack()
    }

    fun onBack() {
        // When the adapter reports no editing, the screen closes without comparing anything.
        if (mCustomAdapter.isEdit) {
            val category = mutableListOf<CategoryModel>()
            category.addAll(mCustomAdapter.mSelectTab)
            category.addAll(mCustomAdapter.mUnSelectTab)
            // Built from the adapter's current lists without the display filter, since those lists
            // hold only displayed categories.
            var mCategory = category.filter { it.catDefault == "Yes" }.map { it.catUrlTitle }.toList().joinToString(prefix = "", postfix = "", separator = ",") + "/"
            mCategory += category.filter { it.catDefault == "No" }.map { it.catUrlTitle }.toList().joinToString(prefix = "", postfix = "", separator = ",")
            // Swapping news and sport turns "news,sport/movie" into "sport,news/movie", so the
            // dialog appears. Moving items without changing their order or catDefault gives the
            // same string and closes at once.
            if (mPreviousCategory != mCategory) {
                val dialogFragment = AlertDialogFragment.Builder().setMessage(R.string.save_message).setPosition(R.string.button_save).setNegative(R.string.no_message).build()
                dialogFragment.show(requireActivity().supportFragmentManager, tag)
                // The listener sends the dialog's buttons back to onPositiveButtonClick or
                // onNegativeButtonClick.
                dialogFragment.setOnDialogListener(this)
            } else {
                activity?.finish()
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Saves the lists the same way as onSaveCategory, keeping the not shown entries, then closes.
     */
    override fun onPositiveButtonClick() {
        val category = mutableListOf<CategoryModel>()
        category.addAll(mCustomAdapter.mSelectTab)
        category.addAll(mCustomAdapter.mUnSelectTab)
        category.addAll(mNotShownCategory)
        UserLocal.getInstance().setSelectedCategory(category)
        activity?.finish()
    }

    /**
     * Closes without writing, so the stored selection stays as it was when the screen opened,
     * unless onSaveCategory already saved changes.
     */
    override fun onNegativeButtonClick() {
        activity?.finish()
    }
}
