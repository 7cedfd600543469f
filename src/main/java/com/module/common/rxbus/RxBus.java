/*
 * Routes every posted event through one serialized PublishSubject that replays nothing, so only
 * events posted after a subscribe reach it. Each subscribe call builds its own chain, which
 * filters by tag and by the callback's generic type and then switches to the Android main thread
 * before calling back. The Disposable from each chain is grouped under its subscriber object in a
 * synchronized map, and unregister disposes that whole group at once.
 */
package com.module.common.rxbus;

import android.text.TextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 的事件送到订阅了同一 tag（不带 tag 即空 tag）且事件类型相符的回调，
 * 在主线程回调。订阅者在 unregister 时解除全部订阅。
 */
public class RxBus {
    private static final RxBus sDefault = new RxBus();

    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * rule that onNext is called one at a time.
     */
    private final Subject<TagEvent> mBus = PublishSubject.<TagEvent>create().toSerialized();
    /**
     * Keyed by the subscriber's equals and hashCode. Subscribing the same callback type twice adds
     * a second disposable, so that callback then runs twice per event.
     */
    private final Map<Object, List<Disposable>> mSubscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return sDefault;
    }

    public void post(Object event) {
        post(event, "");
    }

    public void post(Object event, String tag) {
        mBus.onNext(new TagEvent(event, tag));
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, "", callback);
    }

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        // Resolved once per subscribe. A Callback without a concrete type argument yields
        // Object.class and so receives every event posted under the tag.
        Class<?> eventType = eventTypeOf(callback);
        Disposable disposable = mBus
                .filter(tagEvent -> TextUtils.equals(tagEvent.mTag, tag) && eventType.isInstance(tagEvent.mEvent))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagEvent -> callback.onEvent((T) tagEvent.mEvent));
        // The stream is already live at this point; the lock only guards the map against
        // concurrent subscribe and unregister calls.
        synchronized (mSubscriptions) {
            List<Disposable> list = mSubscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                mSubscriptions.put(subscriber, list);
            }
            list.add(disposable);
        }
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (mSubscriptions) {
            // The group is removed under the lock and disposed outside it. An unknown subscriber
            // gets null back, and nothing happens.
            list = mSubscriptions.remove(subscriber);
        }
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }

    // 回调的泛型参数即事件类型，如 new Callback<String>(){...} 只收 String
    private static Class<?> eventTypeOf(Callback<?> callback) {
        // Works only on a subclass that names its type argument, such as an anonymous subclass. A
        // raw subclass, or a type-variable argument, falls through to Object.class.
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
            // For Callback<List<String>> the raw List class is used, so any List event matches
            // whatever its element type.
            if (argument instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) argument).getRawType();
            }
        }
        return Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class TagEvent {
        final Object mEvent;
        final String mTag;

        TagEvent(Object event, String tag) {
            mEvent = event;
            mTag = tag;
        }
    }
}
