/*
 * Maps this app's 34 layout resource ids and root-view tags to their binding classes. A static
 * SparseIntArray turns each R.layout id into a dense local number from 1 to 34. getDataBinder
 * switches on that number, checks that the root view's tag names the same layout, and then
 * constructs the matching BindingImpl. Two nested holder classes give the reverse lookups: tag
 * string to R.layout id for getLayoutId, and binding id to name for convertBrIdToString.
 * collectDependencies lists one further mapper, from the data binding library's baseAdapters
 * package.
 */
package com.melriza.hdgjj;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.melriza.hdgjj.databinding.ActivityAgreementBindingImpl;
import com.melriza.hdgjj.databinding.ActivityAllMenuBindingImpl;
import com.melriza.hdgjj.databinding.ActivityCertificateManageBindingImpl;
import com.melriza.hdgjj.databinding.ActivityFingerLoginBindingImpl;
import com.melriza.hdgjj.databinding.ActivityGongLueBindingImpl;
import com.melriza.hdgjj.databinding.ActivityHomeMoreBindingImpl;
import com.melriza.hdgjj.databinding.ActivityInformationDetailBindingImpl;
import com.melriza.hdgjj.databinding.ActivityInformationListBindingImpl;
import com.melriza.hdgjj.databinding.ActivityJyPassBindingImpl;
import com.melriza.hdgjj.databinding.ActivityLoginBindingImpl;
import com.melriza.hdgjj.databinding.ActivityLoginManageBindingImpl;
import com.melriza.hdgjj.databinding.ActivityMainBindingImpl;
import com.melriza.hdgjj.databinding.ActivityNewsShareBindingImpl;
import com.melriza.hdgjj.databinding.ActivityQyslyzBindingImpl;
import com.melriza.hdgjj.databinding.ActivityRegisterBindingImpl;
import com.melriza.hdgjj.databinding.ActivityRegisterSetPassBindingImpl;
import com.melriza.hdgjj.databinding.ActivityRegisterSuccessBindingImpl;
import com.melriza.hdgjj.databinding.ActivitySanResultBindingImpl;
import com.melriza.hdgjj.databinding.ActivityScanLoginSureBindingImpl;
import com.melriza.hdgjj.databinding.ActivitySearchListBindingImpl;
import com.melriza.hdgjj.databinding.ActivitySearchResultBindingImpl;
import com.melriza.hdgjj.databinding.ActivitySetModyPwBindingImpl;
import com.melriza.hdgjj.databinding.ActivitySettingBindingImpl;
import com.melriza.hdgjj.databinding.ActivitySprefBindingImpl;
import com.melriza.hdgjj.databinding.ActivityStartBindingImpl;
import com.melriza.hdgjj.databinding.ActivityTmSettingBindingImpl;
import com.melriza.hdgjj.databinding.ActivityVersionInfoBindingImpl;
import com.melriza.hdgjj.databinding.ActivityWeatherBindingImpl;
import com.melriza.hdgjj.databinding.ActivityWebViewBindingImpl;
import com.melriza.hdgjj.databinding.ActivityWebViewCommonBindingImpl;
import com.melriza.hdgjj.databinding.FragmentDkBindingImpl;
import com.melriza.hdgjj.databinding.FragmentHomeBindingImpl;
import com.melriza.hdgjj.databinding.FragmentMyBindingImpl;
import com.melriza.hdgjj.databinding.FragmentTqBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the framework's DataBinderMapper. Every mapping table here is static and filled in
 * static initialisers, so each instance shares the same read-only data and keeps no per-instance
 * state.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * The local layout numbers are dense, from 1 to 34, and each one is a switch label in
   * getDataBinder. The value 0 is never used because the lookup table uses 0 to mean "not one of
   * ours", so a new layout must take the next free number above zero and never 0.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYALLMENU = 2;

  private static final int LAYOUT_ACTIVITYCERTIFICATEMANAGE = 3;

  private static final int LAYOUT_ACTIVITYFINGERLOGIN = 4;

  private static final int LAYOUT_ACTIVITYGONGLUE = 5;

  private static final int LAYOUT_ACTIVITYHOMEMORE = 6;

  private static final int LAYOUT_ACTIVITYINFORMATIONDETAIL = 7;

  private static final int LAYOUT_ACTIVITYINFORMATIONLIST = 8;

  private static final int LAYOUT_ACTIVITYJYPASS = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYLOGINMANAGE = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYNEWSSHARE = 13;

  private static final int LAYOUT_ACTIVITYQYSLYZ = 14;

  private static final int LAYOUT_ACTIVITYREGISTER = 15;

  private static final int LAYOUT_ACTIVITYREGISTERSETPASS = 16;

  private static final int LAYOUT_ACTIVITYREGISTERSUCCESS = 17;

  private static final int LAYOUT_ACTIVITYSANRESULT = 18;

  private static final int LAYOUT_ACTIVITYSCANLOGINSURE = 19;

  private static final int LAYOUT_ACTIVITYSEARCHLIST = 20;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 21;

  private static final int LAYOUT_ACTIVITYSETMODYPW = 22;

  private static final int LAYOUT_ACTIVITYSETTING = 23;

  private static final int LAYOUT_ACTIVITYSPREF = 24;

  private static final int LAYOUT_ACTIVITYSTART = 25;

  private static final int LAYOUT_ACTIVITYTMSETTING = 26;

  private static final int LAYOUT_ACTIVITYVERSIONINFO = 27;

  private static final int LAYOUT_ACTIVITYWEATHER = 28;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 29;

  private static final int LAYOUT_ACTIVITYWEBVIEWCOMMON = 30;

  private static final int LAYOUT_FRAGMENTDK = 31;

  private static final int LAYOUT_FRAGMENTHOME = 32;

  private static final int LAYOUT_FRAGMENTMY = 33;

  /**
   * The highest local number, 34, equals the number of layouts, which matches the initial
   * capacities given to both lookup tables.
   */
  private static final int LAYOUT_FRAGMENTTQ = 34;

  /**
   * Keyed by R.layout id, valued by local number. SparseIntArray.get returns 0 for a missing key,
   * which is the sentinel getDataBinder tests. The capacity of 34 holds every entry without the
   * backing arrays growing.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(34);

  static {
    // Runs once when the class is initialised, so the table is full before any getDataBinder call
    // can read it. Each entry pairs an R.layout id with the local number that selects the switch
    // case for the same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_all_menu, LAYOUT_ACTIVITYALLMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_certificate_manage, LAYOUT_ACTIVITYCERTIFICATEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_finger_login, LAYOUT_ACTIVITYFINGERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_gong_lue, LAYOUT_ACTIVITYGONGLUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_home_more, LAYOUT_ACTIVITYHOMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_information_detail, LAYOUT_ACTIVITYINFORMATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_information_list, LAYOUT_ACTIVITYINFORMATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_jy_pass, LAYOUT_ACTIVITYJYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_login_manage, LAYOUT_ACTIVITYLOGINMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_news_share, LAYOUT_ACTIVITYNEWSSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_qyslyz, LAYOUT_ACTIVITYQYSLYZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_register_set_pass, LAYOUT_ACTIVITYREGISTERSETPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_register_success, LAYOUT_ACTIVITYREGISTERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_san_result, LAYOUT_ACTIVITYSANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_scan_login_sure, LAYOUT_ACTIVITYSCANLOGINSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_search_list, LAYOUT_ACTIVITYSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_set_mody_pw, LAYOUT_ACTIVITYSETMODYPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_spref, LAYOUT_ACTIVITYSPREF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_tm_setting, LAYOUT_ACTIVITYTMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_version_info, LAYOUT_ACTIVITYVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.activity_web_view_common, LAYOUT_ACTIVITYWEBVIEWCOMMON);
    // Fragment layouts go into the same table as activity layouts and take the same code path;
    // nothing here treats them differently.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.fragment_dk, LAYOUT_FRAGMENTDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    // Adding a layout needs four matching edits: a new local constant, a put here, a switch case
    // in getDataBinder, and a tag entry in InnerLayoutIdLookup. A layout missing from this table
    // returns null from getDataBinder even if the other three edits are present.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.hdgjj.R.layout.fragment_tq, LAYOUT_FRAGMENTTQ);
  }

  /**
   * Builds the binding for a single inflated root view. It translates layoutId to a local number,
   * requires a tag on the view, and then accepts only the one tag string that belongs to that
   * layout. The result is a new BindingImpl, a null return for a layout this mapper does not know,
   * or an exception when the tag is absent or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or from a layout without bindings, gives 0 here. For example,
    // R.layout.activity_login gives 10, which selects the LAYOUT_ACTIVITYLOGIN case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check, so an unknown layout id never throws and simply
    // yields null at the end.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name. A tag that is missing or different means the
      // view was not inflated from the expected binding layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails before the switch with a plain RuntimeException. This is a different
        // type from the IllegalArgumentException thrown by the per-layout cases for a tag that is
        // present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The table holds only the numbers 1 to 34, each has a case
      // here, and each case either returns or throws, so any positive value is fully handled
      // inside the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGREEMENT: {
          // equals is called on the string literal, so a tag that is not a String just compares
          // unequal and reaches the exception; it never causes a ClassCastException. The "_0"
          // suffix is part of the text that must match exactly.
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          // The message names the expected layout and includes the actual tag, so a view inflated
          // from the wrong layout can be identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLMENU: {
          if ("layout/activity_all_menu_0".equals(tag)) {
            return new ActivityAllMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCERTIFICATEMANAGE: {
          if ("layout/activity_certificate_manage_0".equals(tag)) {
            return new ActivityCertificateManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certificate_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINGERLOGIN: {
          if ("layout/activity_finger_login_0".equals(tag)) {
            return new ActivityFingerLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_finger_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGONGLUE: {
          if ("layout/activity_gong_lue_0".equals(tag)) {
            return new ActivityGongLueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gong_lue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEMORE: {
          if ("layout/activity_home_more_0".equals(tag)) {
            return new ActivityHomeMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONDETAIL: {
          if ("layout/activity_information_detail_0".equals(tag)) {
            return new ActivityInformationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATIONLIST: {
          if ("layout/activity_information_list_0".equals(tag)) {
            return new ActivityInformationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJYPASS: {
          if ("layout/activity_jy_pass_0".equals(tag)) {
            return new ActivityJyPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jy_pass is invalid. Received: " + tag);
        }
        // Example trace: a view inflated from activity_login and tagged "layout/activity_login_0"
        // passes this check and gets a new ActivityLoginBindingImpl built on that view and the
        // given component.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMANAGE: {
          if ("layout/activity_login_manage_0".equals(tag)) {
            return new ActivityLoginManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_manage is invalid. Received: " + tag);
        }
        // The main activity's layout follows the same pattern as every other layout: one exact
        // tag, one binding class.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSSHARE: {
          if ("layout/activity_news_share_0".equals(tag)) {
            return new ActivityNewsShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQYSLYZ: {
          if ("layout/activity_qyslyz_0".equals(tag)) {
            return new ActivityQyslyzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qyslyz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSETPASS: {
          if ("layout/activity_register_set_pass_0".equals(tag)) {
            return new ActivityRegisterSetPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_set_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSUCCESS: {
          if ("layout/activity_register_success_0".equals(tag)) {
            return new ActivityRegisterSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSANRESULT: {
          if ("layout/activity_san_result_0".equals(tag)) {
            return new ActivitySanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_san_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANLOGINSURE: {
          if ("layout/activity_scan_login_sure_0".equals(tag)) {
            return new ActivityScanLoginSureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_login_sure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHLIST: {
          if ("layout/activity_search_list_0".equals(tag)) {
            return new ActivitySearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETMODYPW: {
          if ("layout/activity_set_mody_pw_0".equals(tag)) {
            return new ActivitySetModyPwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_mody_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPREF: {
          if ("layout/activity_spref_0".equals(tag)) {
            return new ActivitySprefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spref is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTMSETTING: {
          if ("layout/activity_tm_setting_0".equals(tag)) {
            return new ActivityTmSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tm_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSIONINFO: {
          if ("layout/activity_version_info_0".equals(tag)) {
            return new ActivityVersionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_version_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWCOMMON: {
          if ("layout/activity_web_view_common_0".equals(tag)) {
            return new ActivityWebViewCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_common is invalid. Received: " + tag);
        }
        // The fragment cases use tags that begin with "layout/fragment_". Otherwise they behave
        // like the activity cases.
        case  LAYOUT_FRAGMENTDK: {
          if ("layout/fragment_dk_0".equals(tag)) {
            return new FragmentDkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        // This is the last case. Its number, 34, is the largest value the lookup table can return.
        case  LAYOUT_FRAGMENTTQ: {
          if ("layout/fragment_tq_0".equals(tag)) {
            return new FragmentTqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tq is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id missing from
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * The variant for layouts whose root is several views. A null or empty array returns null at
   * once. For a known layout only the first view's tag is checked, and after that check the method
   * returns null for every layout, known or not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. The tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this mapper has a case here, so every path that does not throw ends in this
    // null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string such as "layout/fragment_my_0"
   * back into its R.layout id. It returns 0 when the tag is null or unknown, so callers can test
   * for 0 in the same way getDataBinder tests the local number.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return avoids looking up a null key. HashMap would accept a null key, but no null
    // key is ever stored, so the answer would be 0 either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing the Integer. For example,
    // "layout/activity_weather_0" yields R.layout.activity_weather, while a misspelt tag yields 0
    // rather than throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. SparseArray.get returns null for a missing key, so any id
   * other than 0 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: a single fresh instance from the library's baseAdapters
   * package. The list is rebuilt on every call and the capacity of 1 fits exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fully qualified name is needed because that class has the same simple name as this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-id-to-name table in a nested class. Java initialises a nested class on its
   * first use, so this table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is the only entry and maps to "_all". No other binding ids are registered here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. It is built lazily on first access, like
   * InnerBrLookup. Its keys must stay identical to the tag literals in getDataBinder, or the two
   * lookups will disagree about which tags are valid.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 34, HashMap rounds its table up to 64 slots. At the default
     * load factor that gives a resize threshold of 48, so the 34 puts below never trigger a
     * rehash.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(34);

    static {
      // Each key is the layout name wrapped as "layout/<name>_0", and each value is that layout's
      // R.layout id. Every R.layout id that appears here also appears in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_agreement_0", com.melriza.hdgjj.R.layout.activity_agreement);
      sKeys.put("layout/activity_all_menu_0", com.melriza.hdgjj.R.layout.activity_all_menu);
      sKeys.put("layout/activity_certificate_manage_0", com.melriza.hdgjj.R.layout.activity_certificate_manage);
      sKeys.put("layout/activity_finger_login_0", com.melriza.hdgjj.R.layout.activity_finger_login);
      sKeys.put("layout/activity_gong_lue_0", com.melriza.hdgjj.R.layout.activity_gong_lue);
      sKeys.put("layout/activity_home_more_0", com.melriza.hdgjj.R.layout.activity_home_more);
      sKeys.put("layout/activity_information_detail_0", com.melriza.hdgjj.R.layout.activity_information_detail);
      sKeys.put("layout/activity_information_list_0", com.melriza.hdgjj.R.layout.activity_information_list);
      sKeys.put("layout/activity_jy_pass_0", com.melriza.hdgjj.R.layout.activity_jy_pass);
      sKeys.put("layout/activity_login_0", com.melriza.hdgjj.R.layout.activity_login);
      sKeys.put("layout/activity_login_manage_0", com.melriza.hdgjj.R.layout.activity_login_manage);
      sKeys.put("layout/activity_main_0", com.melriza.hdgjj.R.layout.activity_main);
      sKeys.put("layout/activity_news_share_0", com.melriza.hdgjj.R.layout.activity_news_share);
      sKeys.put("layout/activity_qyslyz_0", com.melriza.hdgjj.R.layout.activity_qyslyz);
      sKeys.put("layout/activity_register_0", com.melriza.hdgjj.R.layout.activity_register);
      sKeys.put("layout/activity_register_set_pass_0", com.melriza.hdgjj.R.layout.activity_register_set_pass);
      sKeys.put("layout/activity_register_success_0", com.melriza.hdgjj.R.layout.activity_register_success);
      sKeys.put("layout/activity_san_result_0", com.melriza.hdgjj.R.layout.activity_san_result);
      sKeys.put("layout/activity_scan_login_sure_0", com.melriza.hdgjj.R.layout.activity_scan_login_sure);
      sKeys.put("layout/activity_search_list_0", com.melriza.hdgjj.R.layout.activity_search_list);
      sKeys.put("layout/activity_search_result_0", com.melriza.hdgjj.R.layout.activity_search_result);
      sKeys.put("layout/activity_set_mody_pw_0", com.melriza.hdgjj.R.layout.activity_set_mody_pw);
      sKeys.put("layout/activity_setting_0", com.melriza.hdgjj.R.layout.activity_setting);
      sKeys.put("layout/activity_spref_0", com.melriza.hdgjj.R.layout.activity_spref);
      sKeys.put("layout/activity_start_0", com.melriza.hdgjj.R.layout.activity_start);
      sKeys.put("layout/activity_tm_setting_0", com.melriza.hdgjj.R.layout.activity_tm_setting);
      sKeys.put("layout/activity_version_info_0", com.melriza.hdgjj.R.layout.activity_version_info);
      sKeys.put("layout/activity_weather_0", com.melriza.hdgjj.R.layout.activity_weather);
      sKeys.put("layout/activity_web_view_0", com.melriza.hdgjj.R.layout.activity_web_view);
      sKeys.put("layout/activity_web_view_common_0", com.melriza.hdgjj.R.layout.activity_web_view_common);
      sKeys.put("layout/fragment_dk_0", com.melriza.hdgjj.R.layout.fragment_dk);
      sKeys.put("layout/fragment_home_0", com.melriza.hdgjj.R.layout.fragment_home);
      sKeys.put("layout/fragment_my_0", com.melriza.hdgjj.R.layout.fragment_my);
      // This is the last of 34 entries, one per layout, matching the count in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_tq_0", com.melriza.hdgjj.R.layout.fragment_tq);
    }
  }
}
