package com.module.mvp.factory;

import com.module.mvp.presenter.Presenter;

/**
 * Creates a view's presenter from the @RequiresPresenter on the view's class.
 */
public final class PresenterFactory {

    /**
     * @return the new presenter, or null when the view class carries no @RequiresPresenter
     */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> P create(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            return (P) annotation.value().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create presenter " + annotation.value().getName(), e);
        }
    }
}
