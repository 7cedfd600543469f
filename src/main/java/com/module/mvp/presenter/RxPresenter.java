package com.module.mvp.presenter;

import com.module.mvp.presenter.delivery.Delivery;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A presenter with numbered requests. A request is registered once in onCreate with restartable
 * (or restartableFirst), then started by id with up to four arguments; starting an id again
 * disposes the running request and starts it anew. Results reach the attached view on the main
 * thread through deliverFirst and split; a result that arrives while no view is attached waits
 * for the next one.
 *
 * @param <V> the view type
 */
public class RxPresenter<V> extends Presenter<V> {
    // The attached view as a list of zero or one element, since a subject carries no null.
    private final BehaviorSubject<List<V>> mViews = BehaviorSubject.createDefault(Collections.<V>emptyList());
    private final Map<Integer, Factory4<Object, Object, Object, Object, Disposable>> mRestartables = new HashMap<>();
    private final Map<Integer, Disposable> mRequests = new HashMap<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * A request factory without arguments.
     */
    public interface Factory0<R> {
        R create() throws Exception;
    }

    /**
     * A request factory taking the four arguments given to start.
     */
    public interface Factory4<A, B, C, D, R> {
        R create(A a, B b, C c, D d) throws Exception;
    }

    @SuppressWarnings("unchecked")
    public <A, B, C, D> void restartable(int restartableId, Factory4<A, B, C, D, Disposable> factory) {
        mRestartables.put(restartableId, (Factory4<Object, Object, Object, Object, Disposable>) (Factory4<?, ?, ?, ?, Disposable>) factory);
    }

    /**
     * Registers a request whose observable's first result (or error) goes to the view.
     */
    public <A, B, C, D, T> void restartableFirst(int restartableId, Factory4<A, B, C, D, Observable<T>> observableFactory,
                                                 BiConsumer<V, T> onNext, BiConsumer<V, Throwable> onError) {
        restartable(restartableId, (A a, B b, C c, D d) -> observableFactory.create(a, b, c, d)
                .compose(this.<T>deliverFirst())
                .subscribe(split(onNext, onError)));
    }

    public <T> void restartableFirst(int restartableId, Factory0<Observable<T>> observableFactory,
                                     BiConsumer<V, T> onNext, BiConsumer<V, Throwable> onError) {
        restartable(restartableId, (Object a, Object b, Object c, Object d) -> observableFactory.create()
                .compose(this.<T>deliverFirst())
                .subscribe(split(onNext, onError)));
    }

    public void start(int restartableId) {
        start(restartableId, null, null, null, null);
    }

    /**
     * Starts (or restarts) the request registered under the id. An id nobody registered is
     * ignored.
     */
    public void start(int restartableId, Object a, Object b, Object c, Object d) {
        Factory4<Object, Object, Object, Object, Disposable> factory = mRestartables.get(restartableId);
        if (factory == null) {
            return;
        }
        stop(restartableId);
        try {
            mRequests.put(restartableId, factory.create(a, b, c, d));
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    public void stop(int restartableId) {
        Disposable request = mRequests.remove(restartableId);
        if (request != null) {
            request.dispose();
        }
    }

    /**
     * Keeps a subscription until the presenter is destroyed.
     */
    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Turns the first value or error of the observable into a Delivery for the attached view
     * (waiting for one if none is attached), on the main thread.
     */
    public <T> ObservableTransformer<T, Delivery<V, T>> deliverFirst() {
        return upstream -> upstream
                .materialize()
                .filter(notification -> !notification.isOnComplete())
                .take(1)
                .switchMap((Notification<T> notification) -> mViews
                        .filter(views -> !views.isEmpty())
                        .take(1)
                        .map(views -> new Delivery<V, T>(views.get(0), notification)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Consumer<Delivery<V, T>> split(BiConsumer<? super V, ? super T> onNext, BiConsumer<? super V, ? super Throwable> onError) {
        return delivery -> delivery.split(onNext, onError);
    }

    protected void requestError() {
    }

    @Override
    protected void onTakeView(V view) {
        super.onTakeView(view);
        mViews.onNext(Collections.singletonList(view));
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        mViews.onNext(Collections.<V>emptyList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Disposable request : mRequests.values()) {
            request.dispose();
        }
        mRequests.clear();
        mDisposables.dispose();
    }
}
