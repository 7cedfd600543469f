/*
 * Turns this module's layout resource ids into binding objects for Android data binding, and turns
 * layout tag strings back into resource ids. getDataBinder maps a resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 17. It then checks that the root view's tag is
 * the expected "layout/<name>_0" string and builds the matching binding class. getLayoutId goes
 * the other way, from tag string to resource id, through InnerLayoutIdLookup. collectDependencies
 * lists four other mappers, which the caller can consult for layouts this one does not know.
 */
package com.module.base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.module.base.databinding.ActivityBottomTabFramelayoutLayoutBindingImpl;
import com.module.base.databinding.ActivityBottomTabVpLayoutBindingImpl;
import com.module.base.databinding.ActivityBrowserBindingImpl;
import com.module.base.databinding.ActivityRefreshListLayoutBindingImpl;
import com.module.base.databinding.ActivitySegmentTabVpLayoutBindingImpl;
import com.module.base.databinding.ActivityTabVpLayoutBindingImpl;
import com.module.base.databinding.ActivityWebBaseBindingImpl;
import com.module.base.databinding.DialogLoadingBindingImpl;
import com.module.base.databinding.DialogLoadingOneBindingImpl;
import com.module.base.databinding.FragmentBottomTabVpLayoutBindingImpl;
import com.module.base.databinding.FragmentBrowserBindingImpl;
import com.module.base.databinding.FragmentRefreshLayoutBindingImpl;
import com.module.base.databinding.FragmentRefreshListLayoutBindingImpl;
import com.module.base.databinding.FragmentSegmentTabVpLayoutBindingImpl;
import com.module.base.databinding.FragmentTabVpLayoutBindingImpl;
import com.module.base.databinding.IncludeToolbarBindingImpl;
import com.module.base.databinding.ViewstubDialogLoadingOneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two tables must stay in step: the local-id table feeding the switch in getDataBinder, and the
 * tag-string table used by getLayoutId. Both list the same 17 layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder therefore treats 0 as "not a layout of this module", and no real layout may use
   * 0.
   */
  private static final int LAYOUT_ACTIVITYBOTTOMTABFRAMELAYOUTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYBOTTOMTABVPLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYBROWSER = 3;

  private static final int LAYOUT_ACTIVITYREFRESHLISTLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYSEGMENTTABVPLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYTABVPLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYWEBBASE = 7;

  private static final int LAYOUT_DIALOGLOADING = 8;

  private static final int LAYOUT_DIALOGLOADINGONE = 9;

  private static final int LAYOUT_FRAGMENTBOTTOMTABVPLAYOUT = 10;

  private static final int LAYOUT_FRAGMENTBROWSER = 11;

  private static final int LAYOUT_FRAGMENTREFRESHLAYOUT = 12;

  private static final int LAYOUT_FRAGMENTREFRESHLISTLAYOUT = 13;

  private static final int LAYOUT_FRAGMENTSEGMENTTABVPLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTTABVPLAYOUT = 15;

  private static final int LAYOUT_INCLUDETOOLBAR = 16;

  private static final int LAYOUT_VIEWSTUBDIALOGLOADINGONE = 17;

  /**
   * The capacity of 17 matches the number of entries put below. It only presizes the array, since
   * SparseIntArray grows on demand.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each entry pairs a resource id with its local constant. A new layout needs four things: a
    // constant, an entry here, a case in getDataBinder and a key in InnerLayoutIdLookup. Without
    // the entry here, getDataBinder returns null for that layout. Without the key, getLayoutId
    // returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom_tab_framelayout_layout, LAYOUT_ACTIVITYBOTTOMTABFRAMELAYOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom_tab_vp_layout, LAYOUT_ACTIVITYBOTTOMTABVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refresh_list_layout, LAYOUT_ACTIVITYREFRESHLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_segment_tab_vp_layout, LAYOUT_ACTIVITYSEGMENTTABVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_vp_layout, LAYOUT_ACTIVITYTABVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_base, LAYOUT_ACTIVITYWEBBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_one, LAYOUT_DIALOGLOADINGONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_tab_vp_layout, LAYOUT_FRAGMENTBOTTOMTABVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refresh_layout, LAYOUT_FRAGMENTREFRESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refresh_list_layout, LAYOUT_FRAGMENTREFRESHLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_segment_tab_vp_layout, LAYOUT_FRAGMENTSEGMENTTABVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_vp_layout, LAYOUT_FRAGMENTTABVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_dialog_loading_one, LAYOUT_VIEWSTUBDIALOGLOADINGONE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.chart.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.mvp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_loading maps to 8 and reaches case LAYOUT_DIALOGLOADING. A resource
    // id from another module maps to 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws here instead of returning null. A missing
      // tag on a view of this module therefore fails at once rather than falling through to
      // another mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOTTOMTABFRAMELAYOUTLAYOUT: {
          // equals is called on the literal, so a tag that is not a String, or a String with
          // another name or suffix, fails the check. Either way the code moves on to the
          // IllegalArgumentException, which quotes the tag received.
          if ("layout/activity_bottom_tab_framelayout_layout_0".equals(tag)) {
            return new ActivityBottomTabFramelayoutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bottom_tab_framelayout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOTTOMTABVPLAYOUT: {
          if ("layout/activity_bottom_tab_vp_layout_0".equals(tag)) {
            return new ActivityBottomTabVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bottom_tab_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROWSER: {
          if ("layout/activity_browser_0".equals(tag)) {
            return new ActivityBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFRESHLISTLAYOUT: {
          if ("layout/activity_refresh_list_layout_0".equals(tag)) {
            return new ActivityRefreshListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refresh_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEGMENTTABVPLAYOUT: {
          if ("layout/activity_segment_tab_vp_layout_0".equals(tag)) {
            return new ActivitySegmentTabVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_segment_tab_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABVPLAYOUT: {
          if ("layout/activity_tab_vp_layout_0".equals(tag)) {
            return new ActivityTabVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBBASE: {
          if ("layout/activity_web_base_0".equals(tag)) {
            return new ActivityWebBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADINGONE: {
          if ("layout/dialog_loading_one_0".equals(tag)) {
            return new DialogLoadingOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMTABVPLAYOUT: {
          if ("layout/fragment_bottom_tab_vp_layout_0".equals(tag)) {
            return new FragmentBottomTabVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_tab_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSER: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFRESHLAYOUT: {
          if ("layout/fragment_refresh_layout_0".equals(tag)) {
            return new FragmentRefreshLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refresh_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFRESHLISTLAYOUT: {
          if ("layout/fragment_refresh_list_layout_0".equals(tag)) {
            return new FragmentRefreshListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refresh_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEGMENTTABVPLAYOUT: {
          if ("layout/fragment_segment_tab_vp_layout_0".equals(tag)) {
            return new FragmentSegmentTabVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_segment_tab_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABVPLAYOUT: {
          if ("layout/fragment_tab_vp_layout_0".equals(tag)) {
            return new FragmentTabVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTUBDIALOGLOADINGONE: {
          if ("layout/viewstub_dialog_loading_one_0".equals(tag)) {
            return new ViewstubDialogLoadingOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewstub_dialog_loading_one is invalid. Received: " + tag);
        }
      }
    }
    // Returned both for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP and after a matched
    // case, although every case either returns or throws. Null tells the caller this mapper built
    // no binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers get one "not found" value either way.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/include_toolbar_0" yields R.layout.include_toolbar, while
    // "layout/include_toolbar_1" is not a key and yields 0. The null check on the next line keeps
    // the unboxing from throwing NullPointerException on a miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has an entry, mapped to "_all". Any other id makes SparseArray.get return null,
    // and that null is passed straight back.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps the views[0] access below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. A null tag on a known layout throws just as
      // in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, every layout of this module falls
      // through to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The nested holder delays building the table until the first read of sKeys, because Java
   * initialises a class only on first use. That first read comes from convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also initialised lazily, on the first getLayoutId call with a non-null tag. Each key must
   * equal the tag literal that getDataBinder compares against, character for character, including
   * the "_0" suffix. If one side changes and the other does not, getLayoutId and getDataBinder
   * stop agreeing on that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_bottom_tab_framelayout_layout_0", R.layout.activity_bottom_tab_framelayout_layout);
      sKeys.put("layout/activity_bottom_tab_vp_layout_0", R.layout.activity_bottom_tab_vp_layout);
      sKeys.put("layout/activity_browser_0", R.layout.activity_browser);
      sKeys.put("layout/activity_refresh_list_layout_0", R.layout.activity_refresh_list_layout);
      sKeys.put("layout/activity_segment_tab_vp_layout_0", R.layout.activity_segment_tab_vp_layout);
      sKeys.put("layout/activity_tab_vp_layout_0", R.layout.activity_tab_vp_layout);
      sKeys.put("layout/activity_web_base_0", R.layout.activity_web_base);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_loading_one_0", R.layout.dialog_loading_one);
      sKeys.put("layout/fragment_bottom_tab_vp_layout_0", R.layout.fragment_bottom_tab_vp_layout);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_refresh_layout_0", R.layout.fragment_refresh_layout);
      sKeys.put("layout/fragment_refresh_list_layout_0", R.layout.fragment_refresh_list_layout);
      sKeys.put("layout/fragment_segment_tab_vp_layout_0", R.layout.fragment_segment_tab_vp_layout);
      sKeys.put("layout/fragment_tab_vp_layout_0", R.layout.fragment_tab_vp_layout);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/viewstub_dialog_loading_one_0", R.layout.viewstub_dialog_loading_one);
    }
  }
}
