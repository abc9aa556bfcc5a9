/*
 * Generic contract through which a view is handed its presenter.
 */
package m.sanook.com;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
