package com.module.mvp.presenter;

import android.os.Bundle;

/**
 * A presenter lives as long as its view: the view creates it, attaches itself with takeView,
 * detaches with dropView and destroys it when the view is destroyed.
 *
 * @param <V> the view type
 */
public class Presenter<V> {
    private V mView;

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    protected void onCreate(Bundle savedState) {
    }

    public void takeView(V view) {
        mView = view;
        onTakeView(view);
    }

    protected void onTakeView(V view) {
    }

    public void dropView() {
        onDropView();
        mView = null;
    }

    protected void onDropView() {
    }

    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }

    /**
     * @return the attached view, or null while none is attached
     */
    public V getView() {
        return mView;
    }
}
