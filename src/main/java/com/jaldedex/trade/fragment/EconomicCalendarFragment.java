/*
 * Shows an economic calendar screen: a horizontal strip of day cells, a bottom-sheet month picker,
 * three tabs (economic data, events, holidays) and a filter button, all driving one list. Choosing
 * a day in the strip or the dialog, switching tabs, refreshing or changing filters all end in the
 * same presenter call, queryCalendar, made with the current tab, date and filters. The presenter's
 * results come back through the three show methods, which fill the adapter for that tab or fall
 * back to a shared empty view. When the network is unavailable, the current tab's adapter instead
 * shows a shared error view whose retry button re-runs the refresh. RxBus carries the filter
 * updates in, the external refresh requests in, and the refresh-done signal out.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.EconomicCalendarBinding;
import com.jaldedex.trade.presenter.TradeCalendarPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.session.EconomicPrefs;
import com.jaldedex.trade.session.StateViewFactory;
import com.jaldedex.trade.widget.picker.model.CalendarSelection;
import com.jaldedex.trade.mvp.entity.CalendarEntity;
import com.jaldedex.trade.mvp.entity.EconomicdataEntity;
import com.jaldedex.trade.mvp.entity.EconomiceventsEntity;
import com.jaldedex.trade.mvp.entity.EconomicholidaysEntity;
import com.jaldedex.trade.mvp.entity.FilterEntity;
import com.jaldedex.trade.mvp.ui.activity.EconomicFilterActivity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.calendar.weiget.CalendarView;
import com.jaldedex.trade.widget.ratingbar.StarBar;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RequiresPresenter(TradeCalendarPresenter.class)
public class EconomicCalendarFragment extends DataBindingFragment<TradeCalendarPresenter, EconomicCalendarBinding>
        implements View.OnClickListener, OnRefreshListener, TabLayout.OnTabSelectedListener {

    /**
     * Tab slot passed in through newInstance; it stays -1 until initViewCreated reads the
     * arguments, and it is the payload of every refresh-done post.
     */
    private int index = -1;
    /**
     * Labels indexed by Calendar.DAY_OF_WEEK minus one, so the resource array must hold seven
     * entries with Sunday's label first.
     */
    private String[] weekDays;
    private CalendarView calendarView;
    private CalendarDayAdapter calendarAdapter;
    /**
     * Backing list for the date strip; populateWeek refills it with 21 consecutive days, so the
     * previous week, the selected week and the next week.
     */
    private List<CalendarEntity> calendarEntities = new ArrayList<>();
    private EconomicDataAdapter economicDataAdapter;
    private EconomicEventAdapter economicEventAdapter;
    private EconomicHolidayAdapter economicHolidayAdapter;
    /**
     * Makes onSupportVisible refresh the tab indicator only on the first time the fragment becomes
     * visible.
     */
    private boolean firstVisible = true;
    /**
     * Selected date, starting at today; the month is 1-based (January is 1), as getMonth returns
     * it, and these three feed every query and the picker dialog.
     */
    private int selectedYear = getYear(System.currentTimeMillis());
    private int selectedMonth = getMonth(System.currentTimeMillis());
    private int selectedDay = getDayOfMonth(System.currentTimeMillis());
    /**
     * Pixel width of one day cell, sized so five cells fill the strip.
     */
    private int dayWidth;
    /**
     * Area and star filters, loaded from EconomicPrefs and replaced by filterUpdate events; both
     * empty means no filter is active.
     */
    private String filterArea;
    private String filterStar;
    /**
     * 0 is economic data, 1 is events and 2 is holidays; it decides which adapter the list shows
     * and is passed to every query.
     */
    private int tabPosition;
    /**
     * One error view and one empty view are shared by all three adapters, so each use first
     * detaches them from any current parent.
     */
    private View netErrorView;
    private View emptyView;

    /**
     * Stores index in the arguments Bundle so it survives recreation; initViewCreated reads it
     * back.
     */
    public static EconomicCalendarFragment newInstance(int index) {
        EconomicCalendarFragment fragment = new EconomicCalendarFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retry from the error view: when still offline only a toast appears, otherwise the same path
     * as pull-to-refresh runs.
     */
    private void onRetry(View view) {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }

        onRefresh(binding.refreshLayout);
    }

    /**
     * Rebuilds the 21-day strip around the week that contains timeInMillis, sets it on the adapter
     * and scrolls so the matching day sits third from the left. calendarAdapter must already
     * exist. A day is checked only when its timestamp equals timeInMillis exactly; if none does,
     * checkedPosition stays 0 and no cell is highlighted.
     */
    private void populateWeek(long timeInMillis) {
        calendarEntities.clear();

        final Date date = new Date(timeInMillis);
        long startTime = DateUtil.getFirstDayOfWeek(date).getTimeInMillis();// 本周第一天
        long endTime = DateUtil.getLastDayOfWeek(date).getTimeInMillis();// 本周最后一天
        int checkedPosition = 0;
        // Previous week: i from 7 down to 1 gives the seven days before startTime, oldest first,
        // so list positions 0 to 6 run in date order.
        for (int i = 7; i >= 1; i--) {
            CalendarEntity model = new CalendarEntity();
            long time = startTime - i * 86400000;
            model.setYear(getYear(time));
            model.setMonth(getMonth(time));
            model.setDay(getDayOfMonth(time));
            model.setDayOfWeek(getDayOfWeek(time));
            calendarEntities.add(model);
        }

        // Current week fills positions 7 to 13.
        for (int i = 0; i <= 6; i++) {
            CalendarEntity model = new CalendarEntity();
            long time = startTime + i * 86400000;
            model.setYear(getYear(time));
            model.setMonth(getMonth(time));
            model.setDay(getDayOfMonth(time));
            model.setDayOfWeek(getDayOfWeek(time));
            calendarEntities.add(model);
            if (time == timeInMillis) {
                model.setChecked(true);
                // List position is i + 7; subtracting 2 leaves two days to the left of the
                // selection. For example, i = 3 sits at position 10 and the strip scrolls to
                // position 8, showing positions 8 to 12 with the selection in the middle of the
                // five.
                checkedPosition = i + 7 - 2;
            }
        }

        // Next week fills positions 14 to 20, counted from the last day of the current week.
        for (int i = 1; i <= 7; i++) {
            CalendarEntity model = new CalendarEntity();
            long time = endTime + i * 86400000;
            model.setYear(getYear(time));
            model.setMonth(getMonth(time));
            model.setDay(getDayOfMonth(time));
            model.setDayOfWeek(getDayOfWeek(time));
            calendarEntities.add(model);
        }

        calendarAdapter.setNewData(calendarEntities);

        ((LinearLayoutManager) binding.dateRv.getLayoutManager()).scrollToPositionWithOffset(checkedPosition, 0);
    }

    /**
     * Handles a tap on a day cell: stores its date, moves the highlight to that cell alone,
     * recentres the strip and queries for the new date.
     */
    private void onCalendarItemClick(BaseQuickAdapter adapter, View view, int position) {
        CalendarEntity calendarEntity = (CalendarEntity) calendarAdapter.getData().get(position);
        if (null == calendarEntity) {
            return;
        }

        selectedYear = calendarEntity.getYear();
        selectedMonth = calendarEntity.getMonth();
        selectedDay = calendarEntity.getDay();

        setMonthText(selectedMonth);

        // Clears every checked flag before setting the new one, so exactly one cell is highlighted
        // after notifyDataSetChanged.
        for (int i = 0; i < calendarAdapter.getData().size(); i++) {
            CalendarEntity entity = (CalendarEntity) calendarAdapter.getData().get(i);
            entity.setChecked(false);
        }
        calendarEntity.setChecked(true);
        calendarAdapter.notifyDataSetChanged();

        // Puts the tapped cell third of five, clamped to [0, itemCount - 5] so the strip never
        // scrolls past either end. With 21 items, tapping position 1 gives -1, clamped to 0;
        // tapping position 20 gives 18, clamped to 16, which shows positions 16 to 20.
        int temp = position - 2;
        if (temp < 0) {
            temp = 0;
        } else if (temp > calendarAdapter.getItemCount() - 5) {
            temp = calendarAdapter.getItemCount() - 5;
        }
        ((LinearLayoutManager) binding.dateRv.getLayoutManager()).scrollToPositionWithOffset(temp, 0);

        getPresenter().queryCalendar(tabPosition, formatDate(selectedYear, selectedMonth, selectedDay), filterArea, filterStar);
    }

    /**
     * Pads single-digit months with a leading zero: 3 shows as "03", while 11 shows as "11".
     */
    private void setMonthText(int selectedMonth) {
        if (selectedMonth < 10) {
            binding.tvMonth.setText(String.format(Locale.getDefault(), "0%d", selectedMonth));
        } else {
            binding.tvMonth.setText(String.valueOf(selectedMonth));
        }
    }

    /**
     * Opens the month picker as a dimmed bottom dialog that closes on an outside touch;
     * initCalendarDialog wires up its views once the layout is inflated.
     */
    private void showCalendarDialog() {
        ConfigurableDialog.create(getChildFragmentManager())
                .setViewBinder((view, dialog) -> initCalendarDialog(view, dialog))
                .setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_select_calendar)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .setCancelOutside(true)
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    /**
     * Sets up the picker for 2010 to 2030, opening on the selected month with the selected day
     * pre-chosen. The pager listener keeps the title in step with the page shown, the arrows page
     * by one month, and choosing a day goes to onDateSelected.
     */
    private void initCalendarDialog(View view, ConfigurableDialog dialog) {
        TextView title = view.findViewById(R.id.title);
        ImageView leftIv = view.findViewById(R.id.left_iv);
        ImageView rightIv = view.findViewById(R.id.right_iv);
        calendarView = view.findViewById(R.id.calendar);
        // Dates are passed to the calendar widget as dot-separated strings in year.month and
        // year.month.day form, built from the 1-based selectedMonth.
        calendarView.setStartEndDate("2010.1", "2030.12")
                .setDisableStartEndDate("2010.1.1", "2030.12.31")
                .setInitDate(selectedYear + "." + selectedMonth)
                .setSingleDate(selectedYear + "." + selectedMonth + "." + selectedDay)
                .init();
        title.setText(getString(R.string.format_year_month, selectedYear, selectedMonth));
        calendarView.setOnPagerChangeListener(dates -> setYearMonthText(title, dates));
        calendarView.setOnSingleChooseListener((view1, date) -> onDateSelected(title, dialog, view1, date));
        leftIv.setOnClickListener(view1 -> onPreviousMonthClick(view1));
        rightIv.setOnClickListener(view1 -> onNextMonthClick(view1));
    }

    private void onNextMonthClick(View view) {
        calendarView.nextMonth();
    }

    private void onPreviousMonthClick(View view) {
        calendarView.lastMonth();
    }

    /**
     * Applies a date picked in the dialog. The date array holds year, month and day in that order.
     * It updates the month label and title, rebuilds the strip around that day, queries and then
     * closes the dialog.
     */
    private void onDateSelected(TextView title, ConfigurableDialog dialog, View view, CalendarSelection calendarDate) {
        selectedYear = calendarDate.getDate()[0];
        selectedMonth = calendarDate.getDate()[1];
        selectedDay = calendarDate.getDate()[2];
        setMonthText(selectedMonth);
        title.setText(getString(R.string.format_year_month, selectedYear, selectedMonth));
        // Parses the string built from format_date with the pattern yyyy-MM-dd, so that resource
        // must produce this form; the result is midnight of that day, which is the value
        // populateWeek compares each strip day against.
        final Date date = DateUtil.str2Date(getString(R.string.format_date, selectedYear, selectedMonth, selectedDay),
                "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        populateWeek(calendar.getTimeInMillis());

        getPresenter().queryCalendar(tabPosition, formatDate(selectedYear, selectedMonth, selectedDay), filterArea, filterStar);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setYearMonthText(TextView title, int[] dates) {
        title.setText(getString(R.string.format_year_month, dates[0], dates[1]));
    }

    /**
     * getYear, getMonth, getDayOfMonth and getDayOfWeek each read one field of a fresh Calendar in
     * the default time zone; they also run in the field initializers before any view exists.
     */
    public int getYear(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        // Calendar.MONTH counts from 0, so 1 is added: a January timestamp returns 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDayOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns 1 for Sunday through 7 for Saturday, which is what the weekDays index depends on.
     */
    public int getDayOfWeek(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_economic_calendar;
    }

    /**
     * Tells listeners on RxBus that the refresh for this fragment's index has finished.
     */
    public void notifyRefreshDone() {
        RxBus.getDefault().post(index, "rxbus_code_explore_refresh_done");
    }

    /**
     * 经济数据
     */
    public void showEconomicData(EconomicdataEntity data) {
        // Refresh-done is posted before the data check, so a finished request always ends the
        // refresh, whether or not it returned rows.
        RxBus.getDefault().post(index, "rxbus_code_explore_refresh_done");
        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            economicDataAdapter.setNewData(data.getData());
        } else {
            // A View may have only one parent, and emptyView may still be attached through another
            // adapter, so it is detached before setEmptyView.
            if (null != emptyView.getParent()) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            // Clearing the data first lets the adapter show the empty view in place of stale rows
            // from an earlier date.
            economicDataAdapter.setNewData(null);
            economicDataAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 经济事件
     */
    public void showEconomicEvents(EconomiceventsEntity data) {
        // Same flow as showEconomicData, applied to the events adapter.
        RxBus.getDefault().post(index, "rxbus_code_explore_refresh_done");
        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            economicEventAdapter.setNewData(data.getData());
        } else {
            if (null != emptyView.getParent()) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            economicEventAdapter.setNewData(null);
            economicEventAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 假期
     */
    public void showEconomicHolidays(EconomicholidaysEntity data) {
        // Same flow as showEconomicData, applied to the holidays adapter.
        RxBus.getDefault().post(index, "rxbus_code_explore_refresh_done");

        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            economicHolidayAdapter.setNewData(data.getData());
        } else {
            if (null != emptyView.getParent()) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            economicHolidayAdapter.setNewData(null);
            economicHolidayAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Builds the screen once the view exists. Order matters: calendarAdapter is created before
     * populateWeek uses it, the three list adapters are created before any query result can reach
     * them, and both state views are inflated before the network check.
     */
    @Override
    protected void initViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }

        weekDays = getResources().getStringArray(R.array.days_of_week);
        // Screen width minus 63dp, split into five, so five day cells fill the strip; on a
        // 1080px-wide screen at density 3, (1080 - 189) / 5 gives 178px per cell.
        dayWidth = (int) ((DensityUtil.getWidth(getContext()) - DensityUtil.dp2px(63)) / 5.0f);
        filterArea = EconomicPrefs.getEconomicAreas();
        filterStar = EconomicPrefs.getEconomicStars();


        // Pull gestures are turned off; refreshes come only from code, such as onRetry, RxBus
        // refresh requests and the tab listener.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.calendarIv.setOnClickListener(this);
        binding.filterTv.setOnClickListener(this);

        //设置日期adapter
        calendarAdapter = new CalendarDayAdapter(R.layout.item_list_calendar);
        binding.dateRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.dateRv.setAdapter(calendarAdapter);

        final long timeInMillis = System.currentTimeMillis();
        // The strip and the month label start at the current moment, which is also the default
        // selected date.
        setMonthText(getMonth(timeInMillis));
        populateWeek(timeInMillis);

        calendarAdapter.setOnItemClickListener((adapter, view1, position) -> onCalendarItemClick(adapter, view1, position));

        economicDataAdapter = new EconomicDataAdapter(R.layout.item_economic_data);
        economicEventAdapter = new EconomicEventAdapter(R.layout.item_economic_event);
        economicHolidayAdapter = new EconomicHolidayAdapter(R.layout.item_economic_holiday);

        binding.recyclerView.setAdapter(economicDataAdapter);

        final String[] types = getResources().getStringArray(R.array.economic_types);
        for (String type : types) {
            binding.switchTablayout.addTab(binding.switchTablayout.newTab().setText(type));
        }

        // Tab 0 is selected before the listener is added, so this selection does not fire
        // onTabSelected; the first query is made further down instead.
        binding.switchTablayout.getTabAt(0).select();
        binding.switchTablayout.addOnTabSelectedListener(this);

        binding.filterTv.setVisibility(View.VISIBLE);
        updateFilterButton();

        // Filter changes arrive as FilterEntity events: the new filters are stored in both the
        // fields and EconomicPrefs so they persist, the button label is refreshed, and the list is
        // queried again.
        RxBus.getDefault().subscribe(this, "filterUpdate", new RxBus.Callback<FilterEntity>() {
            @Override
            public void onEvent(FilterEntity filterEntity) {
                filterArea = filterEntity.filterAreas;
                filterStar = filterEntity.filterStars;
                EconomicPrefs.setEconomicAreas(filterArea);
                EconomicPrefs.setEconomicStars(filterStar);

                //更新“筛选”按钮
                updateFilterButton();
                getPresenter().queryCalendar(tabPosition, formatDate(selectedYear, selectedMonth, selectedDay), filterArea, filterStar);
            }
        });

        //加载失败 无数据
        netErrorView = LayoutInflater.from(activity).inflate(R.layout.loading_net_error_view_info, null);
        emptyView = StateViewFactory.createEmptyView(activity, binding.recyclerView, getString(R.string.empty), R.mipmap.icon_empt);

        // When offline at startup, the current tab's list shows the error view in place of data
        // and no query is made; the network check runs each time this method runs.
        if (!NetWorkUtils.isNetWorkAvailable()) {

            if (null != netErrorView.getParent()) {
                ((ViewGroup) netErrorView.getParent()).removeView(netErrorView);
            }

            switch (tabPosition) {
                case 0:
                    binding.filterTv.setVisibility(View.VISIBLE);
                    economicDataAdapter.setNewData(null);
                    economicDataAdapter.setEmptyView(netErrorView);

                    break;
                case 1:
                    binding.filterTv.setVisibility(View.GONE);
                    economicEventAdapter.setNewData(null);
                    economicEventAdapter.setEmptyView(netErrorView);

                    break;
                case 2:
                    binding.filterTv.setVisibility(View.GONE);
                    economicHolidayAdapter.setNewData(null);
                    economicHolidayAdapter.setEmptyView(netErrorView);
                    break;
                default:
                    break;
            }

        } else {
            // When online, the first query is made for tab 0 and today's date with the saved
            // filters.
            getPresenter().queryCalendar(tabPosition, formatDate(selectedYear, selectedMonth, selectedDay), filterArea, filterStar);
        }

        // The retry button is wired here, after inflation, and stays on the one shared error view.
        netErrorView.findViewById(R.id.refresh_retry_view).setOnClickListener(new ClickProxy(view1 -> onRetry(view1)));
    }

    /**
     * Shows the plain filter label in C6 when both filters are empty, otherwise the applied-filter
     * label in C1.
     */
    private void updateFilterButton() {
        if (TextUtils.isEmpty(filterArea) && TextUtils.isEmpty(filterStar)) {
            binding.filterTv.setText(R.string.s_filter);
            binding.filterTv.setTextColor(getAppColor(R.color.C6));
        } else {
            binding.filterTv.setText(R.string.s_already_filter);
            binding.filterTv.setTextColor(getAppColor(R.color.C1));
        }
    }

    /**
     * Date string sent to the presenter, built from the same format_date resource that
     * onDateSelected parses.
     */
    private String formatDate(int selectedYear, int selectedMonth, int selectedDay) {
        return getString(R.string.format_date, selectedYear, selectedMonth, selectedDay);
    }

    /**
     * The calendar icon opens the month picker, and the filter button opens the filter screen with
     * the current filters; results come back through the filterUpdate event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_iv:
                showCalendarDialog();
                break;
            case R.id.filter_tv:
                EconomicFilterActivity.start(getmContext(), filterArea, filterStar);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (TextUtils.equals(s, "rxbus_code_explore_refresh")) {
                    onRefresh(binding.refreshLayout);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().queryCalendar(tabPosition, formatDate(selectedYear, selectedMonth, selectedDay), filterArea, filterStar);
        if (!NetWorkUtils.isNetWorkAvailable()) {

            if (null != netErrorView.getParent()) {
                ((ViewGroup) netErrorView.getParent()).removeView(netErrorView);
            }

            switch (tabPosition) {
                case 0:
                    binding.filterTv.setVisibility(View.VISIBLE);
                    economicDataAdapter.setNewData(null);
                    economicDataAdapter.setEmptyView(netErrorView);

                    break;
                case 1:
                    binding.filterTv.setVisibility(View.GONE);
                    economicEventAdapter.setNewData(null);
                    economicEventAdapter.setEmptyView(netErrorView);

                    break;
                case 2:
                    binding.filterTv.setVisibility(View.GONE);
                    economicHolidayAdapter.setNewData(null);
                    economicHolidayAdapter.setEmptyView(netErrorView);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (firstVisible) {
            firstVisible = false;
            binding.switchTablayout.updateIndicator();
        }

        if (!NetWorkUtils.isNetWorkAvailable()) {

            if (null != netErrorView.getParent()) {
                ((ViewGroup) netErrorView.getParent()).removeView(netErrorView);
            }

            switch (tabPosition) {
                case 0:
                    binding.filterTv.setVisibility(View.VISIBLE);
                    economicDataAdapter.setNewData(null);
                    economicDataAdapter.setEmptyView(netErrorView);

                    break;
                case 1:
                    binding.filterTv.setVisibility(View.GONE);
                    economicEventAdapter.setNewData(null);
                    economicEventAdapter.setEmptyView(netErrorView);

                    break;
                case 2:
                    binding.filterTv.setVisibility(View.GONE);
                    economicHolidayAdapter.setNewData(null);
                    economicHolidayAdapter.setEmptyView(netErrorView);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabPosition = tab.getPosition();
        switch (tabPosition) {
            case 0:
                binding.filterTv.setVisibility(View.VISIBLE);
                binding.recyclerView.setAdapter(economicDataAdapter);
                break;
            case 1:
                binding.filterTv.setVisibility(View.GONE);
                binding.recyclerView.setAdapter(economicEventAdapter);
                break;
            case 2:
                binding.filterTv.setVisibility(View.GONE);
                binding.recyclerView.setAdapter(economicHolidayAdapter);
                break;
            default:
                break;
        }

        getPresenter().queryCalendar(tabPosition, formatDate(selectedYear, selectedMonth, selectedDay), filterArea, filterStar);
        if (!NetWorkUtils.isNetWorkAvailable()) {

            if (null != netErrorView.getParent()) {
                ((ViewGroup) netErrorView.getParent()).removeView(netErrorView);
            }

            switch (tabPosition) {
                case 0:
                    binding.filterTv.setVisibility(View.VISIBLE);
                    economicDataAdapter.setNewData(null);
                    economicDataAdapter.setEmptyView(netErrorView);

                    break;
                case 1:
                    binding.filterTv.setVisibility(View.GONE);
                    economicEventAdapter.setNewData(null);
                    economicEventAdapter.setEmptyView(netErrorView);

                    break;
                case 2:
                    binding.filterTv.setVisibility(View.GONE);
                    economicHolidayAdapter.setNewData(null);
                    economicHolidayAdapter.setEmptyView(netErrorView);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Reselecting a tab does nothing and makes no new query.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * 经济事件adapter
     */
    class EconomicEventAdapter extends BaseQuickAdapter<EconomiceventsEntity.Data, BaseViewHolder> {

        EconomicEventAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, EconomiceventsEntity.Data item) {
            if (item == null) {
                return;
            }

            //设置星级
            StarBar starBar = helper.getView(R.id.starbar);
            // Star rating from the item, presumably the importance level that the star filter also
            // uses.
            starBar.setStar(item.getStar());

            if (helper.getPosition() == 0) {
                helper.setGone(R.id.img_iv, true);
                // An empty string is passed in place of a missing image URL, so the loader is
                // always given a non-null value.
                GlideImageLoader.displayImage(mContext, TextUtils.isEmpty(item.getImg()) ? "" : item.getImg(), (ImageView) helper.getView(R.id.img_iv));
            } else {

                //前一个数据和当前数据的国家是否相同
                if (TextUtils.equals(economicEventAdapter.getData().get(helper.getPosition() - 1)
                        .getCountry(), item.getCountry())) {
                    helper.setGone(R.id.img_iv, false);
                } else {

                    helper.setGone(R.id.img_iv, true);
                    GlideImageLoader.displayImage(mContext, TextUtils.isEmpty(item.getImg()) ? "" : item.getImg(), (ImageView) helper.getView(R.id.img_iv));
                }
            }

            helper.setText(R.id.title_tv, item.getEventcontent());

            helper.setText(R.id.time_tv, item.getPublictime());

            // Location falls back from city to country to an empty string; setting an empty string
            // explicitly clears text left over from a recycled row.
            if (!TextUtils.isEmpty(item.getCity())) {
                helper.setText(R.id.country_tv, item.getCity());
            } else if (!TextUtils.isEmpty(item.getCountry())) {
                helper.setText(R.id.country_tv, item.getCountry());
            } else {
                helper.setText(R.id.country_tv, "");
            }
        }

    }

    /**
     * 经济数据adapter
     */
    class EconomicDataAdapter extends BaseQuickAdapter<EconomicdataEntity.Data, BaseViewHolder> {

        EconomicDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, EconomicdataEntity.Data item) {
            if (item == null) {
                return;
            }
            //设置星级
            StarBar starBar = helper.getView(R.id.starbar);

            starBar.setStar(item.getStar());

            if (helper.getPosition() == 0) {
                helper.setGone(R.id.img_iv, true);
                GlideImageLoader.displayImage(mContext, TextUtils.isEmpty(item.getImg()) ? "" : item.getImg(), (ImageView) helper.getView(R.id.img_iv));
            } else {

                //前一个数据和当前数据的国家是否相同
                if (TextUtils.equals(economicDataAdapter.getData().get(helper.getPosition() - 1)
                        .getCountry(), item.getCountry())) {
                    helper.setGone(R.id.img_iv, false);
                } else {

                    helper.setGone(R.id.img_iv, true);
                    GlideImageLoader.displayImage(mContext, TextUtils.isEmpty(item.getImg()) ? "" : item.getImg(), (ImageView) helper.getView(R.id.img_iv));
                }
            }

            helper.setVisible(R.id.line, true);

            helper.setText(R.id.title_tv, item.getTitle());

            helper.setText(R.id.time_tv, item.getPublictime());
            helper.setText(R.id.tv1, item.getPrevious());
            helper.setText(R.id.tv2, item.getConsensus());
            helper.setText(R.id.tv3, item.getActual());
        }
    }

    /**
     * 经济假期adapter
     */
    class EconomicHolidayAdapter extends BaseQuickAdapter<EconomicholidaysEntity.Data, BaseViewHolder> {

        EconomicHolidayAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, EconomicholidaysEntity.Data item) {
            if (item == null) {
                return;
            }

            if (helper.getPosition() == 0) {
                helper.setGone(R.id.img_iv, true);
                GlideImageLoader.displayImage(mContext, TextUtils.isEmpty(item.getImg()) ? "" : item.getImg(), (ImageView) helper.getView(R.id.img_iv));
            } else {

                //前一个数据和当前数据的国家是否相同
                if (TextUtils.equals(economicHolidayAdapter.getData().get(helper.getPosition() - 1)
                        .getCountry(), item.getCountry())) {
                    helper.setGone(R.id.img_iv, false);
                } else {

                    helper.setGone(R.id.img_iv, true);
                    GlideImageLoader.displayImage(mContext, TextUtils.isEmpty(item.getImg()) ? "" : item.getImg(), (ImageView) helper.getView(R.id.img_iv));
                }
            }

            helper.setText(R.id.country_tv, item.getCountry());

            helper.setText(R.id.exchangename_tv, item.getExchangename());
            // The holiday-name view is hidden when the name is empty and shown otherwise, so a
            // recycled row never keeps an old name.
            if (TextUtils.isEmpty(item.getHolidayname())) {
                helper.setGone(R.id.holidayname_tv, false);
            } else {
                helper.setGone(R.id.holidayname_tv, true);
                helper.setText(R.id.holidayname_tv, item.getHolidayname());
            }

            helper.setText(R.id.title_tv, item.getNote());
        }
    }

    /**
     * Binds one day cell in the strip: it forces the width to dayWidth, shows the weekday label
     * and the day number, and draws the highlight for the checked day.
     */
    class CalendarDayAdapter extends BaseQuickAdapter<CalendarEntity, BaseViewHolder> {

        CalendarDayAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CalendarEntity item) {
            if (item == null) {
                return;
            }

            ViewGroup rootView = helper.getView(R.id.ll_root);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // Width is set on each bind, which keeps every cell at one fifth of the available
            // width whatever the item layout declares.
            layoutParams.width = dayWidth;
            rootView.setLayoutParams(layoutParams);

            // Day of week 1 (Sunday) reads weekDays[0], and 7 (Saturday) reads weekDays[6].
            helper.setText(R.id.week_tv, weekDays[item.getDayOfWeek() - 1]);
            helper.setText(R.id.day_tv, "" + item.getDay());

            // The checked cell shows the v_bg background with white text, and the others hide it
            // and use C5; both branches set every property so recycled cells come out correct.
            if (item.isChecked()) {
                helper.setVisible(R.id.v_bg, true);
                helper.setTextColor(R.id.day_tv, getResources().getColor(R.color.white));
                helper.setTextColor(R.id.week_tv, getResources().getColor(R.color.white));
            } else {
                helper.setVisible(R.id.v_bg, false);
                helper.setTextColor(R.id.day_tv, getResources().getColor(R.color.C5));
                helper.setTextColor(R.id.week_tv, getResources().getColor(R.color.C5));
            }
        }
    }
}
