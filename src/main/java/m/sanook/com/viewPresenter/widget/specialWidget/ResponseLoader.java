/*
 * Pairs a load outcome with the raw list of items that load returned, which the presenter's
 * callbacks read.
 */
package m.sanook.com.viewPresenter.widget.specialWidget;

import java.util.List;

public class ResponseLoader{

    ResponseType responseType;
    List responseItem;

    public ResponseLoader(ResponseType responseType, List responseItem){
        this.responseType = responseType;
        this.responseItem= responseItem;
    }
}
