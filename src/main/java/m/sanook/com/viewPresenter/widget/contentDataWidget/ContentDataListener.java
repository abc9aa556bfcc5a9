/*
 * Callbacks for row taps, footer load-more retries and video actions; content and gallery taps
 * pass the whole row list with their indexes.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget;

import java.util.List;

import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.ContentDataModel;

public interface ContentDataListener {

    void onContentClick(List<BaseContentDataModel> contentDataModel, int position);
    void onGalleryClick(List<BaseContentDataModel> contentDataModel, int position, int galleryPosition);
    void onLoadMoreClick();
    void onShareVideoClick(ContentDataModel contentDataModel);
    void onVideoClick(ContentDataModel contentDataModel);
}
