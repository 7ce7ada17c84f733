package com.calmeto.base;

/**
 * Presenter of a screen. The screen hands itself over once it is created and takes itself back
 * when it is destroyed, so a presenter never outlives its view.
 */
public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
