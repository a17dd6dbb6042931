/*
 * Holds a view and a fresh ApiService built per presenter.
 */
package app.base;

import app.api.ApiService;

public class BasePresenter<V> {
    public V view;
    public ApiService apiService = ApiService.create();

    public BasePresenter(V view) {
        this.view = view;
    }
}
