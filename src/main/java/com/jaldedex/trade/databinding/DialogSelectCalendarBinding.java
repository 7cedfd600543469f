/*
 * Holds typed references to the views of the calendar-selection dialog and creates the binding.
 * Every inflate overload ends in inflateInternal with R.layout.dialog_select_calendar. The bind
 * overloads attach to a view tree already inflated from that layout. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). A subclass passes the five views through
 * the protected constructor, which stores them in final fields.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.widget.calendar.weiget.CalendarView;

/**
 * Binding for R.layout.dialog_select_calendar: the month title between the previous/next arrows
 * and the month calendar.
 */
public abstract class DialogSelectCalendarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout calendarRoot;

    @NonNull
    public final CalendarView calendar;

    @NonNull
    public final ImageView leftIv;

    @NonNull
    public final ImageView rightIv;

    @NonNull
    public final TextView title;

    /**
     * The local field count goes to the base class unchanged; the views are assigned once and
     * cannot be replaced afterwards.
     */
    protected DialogSelectCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout calendarRoot, CalendarView calendar, ImageView leftIv, ImageView rightIv,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarRoot = calendarRoot;
        this.calendar = calendar;
        this.leftIv = leftIv;
        this.rightIv = rightIv;
        this.title = title;
    }

    @NonNull
    public static DialogSelectCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that takes a component, passing the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSelectCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // With a null parent and attachToRoot false the dialog root comes back detached, which
        // suits a dialog that sets its own content view.
        return ViewDataBinding.<DialogSelectCalendarBinding>inflateInternal(inflater, R.layout.dialog_select_calendar, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogSelectCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Inflates into the given parent, attaching the root only when attachToRoot is true.
        return ViewDataBinding.<DialogSelectCalendarBinding>inflateInternal(inflater, R.layout.dialog_select_calendar, root, attachToRoot, _bindingComponent);
    }

    public static DialogSelectCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSelectCalendarBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id tells the library which binding class to build, so the view must come from
        // dialog_select_calendar for the cast to hold.
        return (DialogSelectCalendarBinding)bind(_bindingComponent, view, R.layout.dialog_select_calendar);
    }
}
