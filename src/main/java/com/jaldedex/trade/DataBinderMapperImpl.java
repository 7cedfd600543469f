/*
 * Maps this package's Android layout resource ids to their generated data binding classes, under
 * the data binding library's DataBinderMapper contract. A static SparseIntArray turns each
 * R.layout id into a dense local id from 1 to 79. getDataBinder then reads the root view's tag and
 * hands ids 1 to 50 to bindActivityLayout and ids 51 to 79 to bindFragmentLayout, where each case
 * builds its binding only if the tag equals one expected string. getLayoutId runs the reverse
 * path, from a tag string to an R.layout id, through a lazily built HashMap, and
 * collectDependencies supplies the mappers of five other packages. The constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases and InnerLayoutIdLookup must all list the same
 * layouts, or a layout resolves in one direction but not the other.
 */
package com.jaldedex.trade;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jaldedex.trade.databinding.AboutBindingImpl;
import com.jaldedex.trade.databinding.ActivityAccountBindingImpl;
import com.jaldedex.trade.databinding.ActivityAuthUploadHoldPhotoBindingImpl;
import com.jaldedex.trade.databinding.ActivityBindBankBindingImpl;
import com.jaldedex.trade.databinding.ActivityDigitalRechargeResultBindingImpl;
import com.jaldedex.trade.databinding.ActivityEditUserInfoBindingImpl;
import com.jaldedex.trade.databinding.ActivityFeedbackBindingImpl;
import com.jaldedex.trade.databinding.ActivityMorningDealBindingImpl;
import com.jaldedex.trade.databinding.ActivityRefreshListBindingImpl;
import com.jaldedex.trade.databinding.ActivitySetTradePwdBindingImpl;
import com.jaldedex.trade.databinding.ActivitySettingBindingImpl;
import com.jaldedex.trade.databinding.ActivitySplashBindingImpl;
import com.jaldedex.trade.databinding.ActivityStopProfitLossBindingImpl;
import com.jaldedex.trade.databinding.ActivityVideoPlayerBindingImpl;
import com.jaldedex.trade.databinding.ActivityWebBindingImpl;
import com.jaldedex.trade.databinding.ActivityWithdrawResultBindingImpl;
import com.jaldedex.trade.databinding.AccountInfoBinding;
import com.jaldedex.trade.databinding.AreaSelectBinding;
import com.jaldedex.trade.databinding.AssetOverviewBinding;
import com.jaldedex.trade.databinding.AssetOverviewBindingImpl;
import com.jaldedex.trade.databinding.AmountTransferBinding;
import com.jaldedex.trade.databinding.AuthStatusBindingImpl;
import com.jaldedex.trade.databinding.AuthUploadCardBindingImpl;
import com.jaldedex.trade.databinding.BankInfoBindingImpl;
import com.jaldedex.trade.databinding.BindingEmailBindingImpl;
import com.jaldedex.trade.databinding.CalendarBindingImpl;
import com.jaldedex.trade.databinding.CusAccountBindingImpl;
import com.jaldedex.trade.databinding.DateFilterBinding;
import com.jaldedex.trade.databinding.DateListBindingImpl;
import com.jaldedex.trade.databinding.EmptyRetryBindingImpl;
import com.jaldedex.trade.databinding.EmptyStateBinding;
import com.jaldedex.trade.databinding.FeedbackRecordBindingImpl;
import com.jaldedex.trade.databinding.FragmentDigitalRechargeBindingImpl;
import com.jaldedex.trade.databinding.FragmentMonographicAnalysisBindingImpl;
import com.jaldedex.trade.databinding.FragmentNewsBinding2;
import com.jaldedex.trade.databinding.FragmentPupilBindingImpl;
import com.jaldedex.trade.databinding.FragmentTradeBindingImpl;
import com.jaldedex.trade.databinding.FragmentVarietiesRuleBindingImpl;
import com.jaldedex.trade.databinding.FlowAccountFragmentBindingImpl;
import com.jaldedex.trade.databinding.GuideBindingImpl;
import com.jaldedex.trade.databinding.HomeBindingImpl;
import com.jaldedex.trade.databinding.HomeBindingImpl2;
import com.jaldedex.trade.databinding.InvestorProfileBindingImpl;
import com.jaldedex.trade.databinding.ItemPhotoBindingImpl;
import com.jaldedex.trade.databinding.LoginBindingImpl;
import com.jaldedex.trade.databinding.LoginTradePwdBinding;
import com.jaldedex.trade.databinding.MineBindingImpl;
import com.jaldedex.trade.databinding.MultipleStatusRefreshBindingImpl;
import com.jaldedex.trade.databinding.PlayerBindingImpl;
import com.jaldedex.trade.databinding.QuotationAnalysisFragmentBindingImpl;
import com.jaldedex.trade.databinding.RechargeBindingImpl;
import com.jaldedex.trade.databinding.RecyclerRefreshBinding;
import com.jaldedex.trade.databinding.RecyclerRefreshBindingImpl;
import com.jaldedex.trade.databinding.RecyclerToolbarBindingImpl;
import com.jaldedex.trade.databinding.RefreshListBindingImpl;
import com.jaldedex.trade.databinding.ReceiveAddressBinding;
import com.jaldedex.trade.databinding.RiskAgreementBinding;
import com.jaldedex.trade.databinding.SegmentTabBindingImpl;
import com.jaldedex.trade.databinding.SetPasswordBindingImpl;
import com.jaldedex.trade.databinding.ShareDetailBinding;
import com.jaldedex.trade.databinding.SignBindingImpl;
import com.jaldedex.trade.databinding.StatusTabViewPagerBindingImpl;
import com.jaldedex.trade.databinding.TabStatusViewPagerBindingImpl;
import com.jaldedex.trade.databinding.TabViewPagerBinding;
import com.jaldedex.trade.databinding.TabViewPagerBindingImpl;
import com.jaldedex.trade.databinding.ToolbarAccountBindingImpl;
import com.jaldedex.trade.databinding.ToolbarBindingImpl;
import com.jaldedex.trade.databinding.ToolbarSeparatedInputBindingImpl;
import com.jaldedex.trade.databinding.ToolbarTabPagerBindingImpl;
import com.jaldedex.trade.databinding.TradeRecordBinding;
import com.jaldedex.trade.databinding.TradeTimeRecyclerBindingImpl;
import com.jaldedex.trade.databinding.TransferOutBindingImpl;
import com.jaldedex.trade.databinding.UnbindBankCardBindingImpl;
import com.jaldedex.trade.databinding.VerifyCodeBindingImpl;
import com.jaldedex.trade.databinding.ViewPagerTabBindingImpl;
import com.jaldedex.trade.databinding.WebViewBindingImpl;
import com.jaldedex.trade.databinding.WithdrawBindingImpl;
import com.jaldedex.trade.databinding.WithdrawBinding2;
import com.jaldedex.trade.databinding.ZxingScanBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once at class initialization, so one
 * instance or many give the same answers and lookups only read the tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 79 in the order the layouts are listed. 0 is never used,
   * because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a layout it does not hold, and
   * getDataBinder treats any id not above 0 as unknown.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALTERBANK = 2;

  private static final int LAYOUT_ACTIVITYAUTHGRAPH = 3;

  private static final int LAYOUT_ACTIVITYAUTHRESULT = 4;

  private static final int LAYOUT_ACTIVITYAUTHUPLOADCARD = 5;

  private static final int LAYOUT_ACTIVITYAUTHUPLOADHOLDPHOTO = 6;

  private static final int LAYOUT_ACTIVITYAUTHWRITEINFO = 7;

  private static final int LAYOUT_ACTIVITYBIGVAPPOINTMENT = 8;

  private static final int LAYOUT_ACTIVITYBINDINGBANK = 9;

  private static final int LAYOUT_ACTIVITYBINDINGEMAIL = 10;

  private static final int LAYOUT_ACTIVITYCOLLECT = 11;

  private static final int LAYOUT_ACTIVITYDIGITALRECHARGERESULT = 12;

  private static final int LAYOUT_ACTIVITYECONOMICFILTER = 13;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFEEDBACKRECORD = 16;

  private static final int LAYOUT_ACTIVITYFLOWACCOUNT = 17;

  private static final int LAYOUT_ACTIVITYFUNDMANAGER = 18;

  private static final int LAYOUT_ACTIVITYGUIDE = 19;

  private static final int LAYOUT_ACTIVITYHANDWRITTENSIGNATURE = 20;

  private static final int LAYOUT_ACTIVITYHUANHAICOLLEGE = 21;

  private static final int LAYOUT_ACTIVITYINTPUTACCOUNT = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYMEETINGROOM = 24;

  private static final int LAYOUT_ACTIVITYMORNINGDEAL = 25;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 26;

  private static final int LAYOUT_ACTIVITYNOTICE = 27;

  private static final int LAYOUT_ACTIVITYPHOTOVIEW = 28;

  private static final int LAYOUT_ACTIVITYPWDMANAGE = 29;

  private static final int LAYOUT_ACTIVITYQRCAPTURE = 30;

  private static final int LAYOUT_ACTIVITYRECHARGE = 31;

  private static final int LAYOUT_ACTIVITYREGISTER = 32;

  private static final int LAYOUT_ACTIVITYRESETMT4PWD = 33;

  private static final int LAYOUT_ACTIVITYSELECTMARKETCOLOR = 34;

  private static final int LAYOUT_ACTIVITYSET = 35;

  private static final int LAYOUT_ACTIVITYSETPWD = 36;

  private static final int LAYOUT_ACTIVITYSETSTOPPROFITLOSS = 37;

  private static final int LAYOUT_ACTIVITYSETTRADEPWD = 38;

  private static final int LAYOUT_ACTIVITYSIMULATION = 39;

  private static final int LAYOUT_ACTIVITYSMSCODE = 40;

  private static final int LAYOUT_ACTIVITYSPLASH = 41;

  private static final int LAYOUT_ACTIVITYTRADEFILTER = 42;

  private static final int LAYOUT_ACTIVITYTRADEORDER = 43;

  private static final int LAYOUT_ACTIVITYTRADERULEDETAIL = 44;

  private static final int LAYOUT_ACTIVITYTRADERULELIST = 45;

  private static final int LAYOUT_ACTIVITYUSERINFO = 46;

  private static final int LAYOUT_ACTIVITYVIDEOWEB = 47;

  private static final int LAYOUT_ACTIVITYWEB = 48;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 49;

  /**
   * 50 is the highest id sent to bindActivityLayout, since (50 - 1) / 50 is 0 in integer division.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAWRESULT = 50;

  /**
   * 51 is the lowest id sent to bindFragmentLayout, since (51 - 1) / 50 is 1. Each id from here on
   * needs its case in bindFragmentLayout; a case for it in bindActivityLayout would never be
   * reached.
   */
  private static final int LAYOUT_DIALOGSELECTCALENDAR = 51;

  private static final int LAYOUT_FRAGMENTBLOCKCHAINRECHARGE = 52;

  private static final int LAYOUT_FRAGMENTBLOCKCHAINWITHDRAW = 53;

  private static final int LAYOUT_FRAGMENTDIGITALRECHARGE = 54;

  private static final int LAYOUT_FRAGMENTECONOMICCALENDAR = 55;

  private static final int LAYOUT_FRAGMENTFLOWACCOUNT = 56;

  private static final int LAYOUT_FRAGMENTHOME = 57;

  private static final int LAYOUT_FRAGMENTINFORMATION = 58;

  private static final int LAYOUT_FRAGMENTMARKETANALYSIS = 59;

  private static final int LAYOUT_FRAGMENTMINE = 60;

  private static final int LAYOUT_FRAGMENTMONOGRAPHICANALYSIS = 61;

  private static final int LAYOUT_FRAGMENTMONOGRAPHICANALYSISCHILD = 62;

  private static final int LAYOUT_FRAGMENTNEWS = 63;

  private static final int LAYOUT_FRAGMENTNEWSFLASH = 64;

  private static final int LAYOUT_FRAGMENTNORMALWITHDRAW = 65;

  private static final int LAYOUT_FRAGMENTNOTICE = 66;

  private static final int LAYOUT_FRAGMENTPUPIL = 67;

  private static final int LAYOUT_FRAGMENTQRCODERECHARGE = 68;

  private static final int LAYOUT_FRAGMENTQUOTATIONANALYSIS = 69;

  private static final int LAYOUT_FRAGMENTREALTRADEORDER = 70;

  private static final int LAYOUT_FRAGMENTRECHARGE = 71;

  private static final int LAYOUT_FRAGMENTSIMULATETRADEORDER = 72;

  private static final int LAYOUT_FRAGMENTTELEGRAPHICRECHARGE = 73;

  private static final int LAYOUT_FRAGMENTTRADE = 74;

  private static final int LAYOUT_FRAGMENTUNIONPAYRECHARGE = 75;

  private static final int LAYOUT_FRAGMENTVARIETIESRULE = 76;

  /**
   * layout_toolbar and the two loading views are numbered after the fragment layouts but still
   * fall in the 51 to 100 band, so bindFragmentLayout handles them too.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 77;

  private static final int LAYOUT_LOADINGNETERRORVIEW = 78;

  /**
   * 79 is the highest id, matching the capacity 79 given to both lookup tables. An id of 101 or
   * more would give (id - 1) / 50 of 2 or more, and the dispatch switch in getDataBinder has no
   * case for that, so such a layout would get null.
   */
  private static final int LAYOUT_LOADINGNETERRORVIEWINFO = 79;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; the capacity 79 is one slot
   * per listed layout, and the array grows if more are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it. Each
    // R.layout key must appear once; a second put with the same key replaces the earlier local id.
    // Example: R.layout.activity_login maps to 23, and (23 - 1) / 50 is 0, so getDataBinder routes
    // it to bindActivityLayout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alter_bank, LAYOUT_ACTIVITYALTERBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_graph, LAYOUT_ACTIVITYAUTHGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_result, LAYOUT_ACTIVITYAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_upload_card, LAYOUT_ACTIVITYAUTHUPLOADCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_upload_hold_photo, LAYOUT_ACTIVITYAUTHUPLOADHOLDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_write_info, LAYOUT_ACTIVITYAUTHWRITEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_vappointment, LAYOUT_ACTIVITYBIGVAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_bank, LAYOUT_ACTIVITYBINDINGBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_email, LAYOUT_ACTIVITYBINDINGEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_recharge_result, LAYOUT_ACTIVITYDIGITALRECHARGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_economic_filter, LAYOUT_ACTIVITYECONOMICFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_info, LAYOUT_ACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_record, LAYOUT_ACTIVITYFEEDBACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flow_account, LAYOUT_ACTIVITYFLOWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fund_manager, LAYOUT_ACTIVITYFUNDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handwritten_signature, LAYOUT_ACTIVITYHANDWRITTENSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_huanhai_college, LAYOUT_ACTIVITYHUANHAICOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intput_account, LAYOUT_ACTIVITYINTPUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_room, LAYOUT_ACTIVITYMEETINGROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_morning_deal, LAYOUT_ACTIVITYMORNINGDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_view, LAYOUT_ACTIVITYPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pwd_manage, LAYOUT_ACTIVITYPWDMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_capture, LAYOUT_ACTIVITYQRCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_mt4_pwd, LAYOUT_ACTIVITYRESETMT4PWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_market_color, LAYOUT_ACTIVITYSELECTMARKETCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd, LAYOUT_ACTIVITYSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_stop_profit_loss, LAYOUT_ACTIVITYSETSTOPPROFITLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_trade_pwd, LAYOUT_ACTIVITYSETTRADEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simulation, LAYOUT_ACTIVITYSIMULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_code, LAYOUT_ACTIVITYSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_filter, LAYOUT_ACTIVITYTRADEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_order, LAYOUT_ACTIVITYTRADEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_rule_detail, LAYOUT_ACTIVITYTRADERULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_rule_list, LAYOUT_ACTIVITYTRADERULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_web, LAYOUT_ACTIVITYVIDEOWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_result, LAYOUT_ACTIVITYWITHDRAWRESULT);
    // From here every put gives an id of 51 or more, the band bindFragmentLayout covers, whether
    // the layout name starts with dialog, fragment, layout or loading.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_calendar, LAYOUT_DIALOGSELECTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blockchain_recharge, LAYOUT_FRAGMENTBLOCKCHAINRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blockchain_withdraw, LAYOUT_FRAGMENTBLOCKCHAINWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_recharge, LAYOUT_FRAGMENTDIGITALRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_economic_calendar, LAYOUT_FRAGMENTECONOMICCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flow_account, LAYOUT_FRAGMENTFLOWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_analysis, LAYOUT_FRAGMENTMARKETANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monographic_analysis, LAYOUT_FRAGMENTMONOGRAPHICANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monographic_analysis_child, LAYOUT_FRAGMENTMONOGRAPHICANALYSISCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_flash, LAYOUT_FRAGMENTNEWSFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_withdraw, LAYOUT_FRAGMENTNORMALWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pupil, LAYOUT_FRAGMENTPUPIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qrcode_recharge, LAYOUT_FRAGMENTQRCODERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_analysis, LAYOUT_FRAGMENTQUOTATIONANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_real_trade_order, LAYOUT_FRAGMENTREALTRADEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simulate_trade_order, LAYOUT_FRAGMENTSIMULATETRADEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_telegraphic_recharge, LAYOUT_FRAGMENTTELEGRAPHICRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unionpay_recharge, LAYOUT_FRAGMENTUNIONPAYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_varieties_rule, LAYOUT_FRAGMENTVARIETIESRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_net_error_view, LAYOUT_LOADINGNETERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_net_error_view_info, LAYOUT_LOADINGNETERRORVIEWINFO);
  }

  /**
   * Builds the binding for local ids 1 to 50. Reached only from getDataBinder, which has already
   * mapped the R.layout id to a local id and rejected a null tag. Each case either returns a new
   * binding over the given view or throws, so a caller never gets a binding for a layout whose
   * root tag does not match.
   */
  private final ViewDataBinding bindActivityLayout(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Switches on the local id, not the R.layout id, so the case labels are the compile-time
    // constants above and stay valid whatever values the resource ids take.
    switch(localizedLayoutId) {
      // First case of the activity band, id 1. Every case follows the same shape: compare the tag,
      // build the class, otherwise throw with the layout name in the message.
      case  LAYOUT_ACTIVITYABOUT: {
        // The literal is the receiver of equals, so a tag of any type other than String, or a
        // String with a different name or suffix, simply fails the test and falls to the throw
        // below.
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBindingImpl(bindingComponent, view);
        }
        // Reached when the view was tagged for some other layout. The message joins the received
        // tag through string concatenation, so a non-String tag is shown by its toString value.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // The class built for each layout is fixed only by its case here, and class names do not
      // follow layout names, as this case shows. To change what a layout binds to, find its case
      // by the constant, not by a class name.
      case  LAYOUT_ACTIVITYALTERBANK: {
        if ("layout/activity_alter_bank_0".equals(tag)) {
          return new UnbindBankCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_alter_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHGRAPH: {
        if ("layout/activity_auth_graph_0".equals(tag)) {
          return new RiskAgreementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHRESULT: {
        if ("layout/activity_auth_result_0".equals(tag)) {
          return new AuthStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHUPLOADCARD: {
        if ("layout/activity_auth_upload_card_0".equals(tag)) {
          return new AuthUploadCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_upload_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHUPLOADHOLDPHOTO: {
        if ("layout/activity_auth_upload_hold_photo_0".equals(tag)) {
          return new ActivityAuthUploadHoldPhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_upload_hold_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHWRITEINFO: {
        if ("layout/activity_auth_write_info_0".equals(tag)) {
          return new InvestorProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_write_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBIGVAPPOINTMENT: {
        if ("layout/activity_big_vappointment_0".equals(tag)) {
          return new CusAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_vappointment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDINGBANK: {
        if ("layout/activity_binding_bank_0".equals(tag)) {
          return new ActivityBindBankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_binding_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDINGEMAIL: {
        if ("layout/activity_binding_email_0".equals(tag)) {
          return new BindingEmailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_binding_email is invalid. Received: " + tag);
      }
      // activity_collect is bound to ActivityRefreshListBindingImpl, while fragment_notice in
      // bindFragmentLayout uses RefreshListBindingImpl; they are separate imported classes.
      case  LAYOUT_ACTIVITYCOLLECT: {
        if ("layout/activity_collect_0".equals(tag)) {
          return new ActivityRefreshListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITALRECHARGERESULT: {
        if ("layout/activity_digital_recharge_result_0".equals(tag)) {
          return new ActivityDigitalRechargeResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_recharge_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYECONOMICFILTER: {
        if ("layout/activity_economic_filter_0".equals(tag)) {
          return new AreaSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_economic_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITUSERINFO: {
        if ("layout/activity_edit_user_info_0".equals(tag)) {
          return new ActivityEditUserInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKRECORD: {
        if ("layout/activity_feedback_record_0".equals(tag)) {
          return new FeedbackRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLOWACCOUNT: {
        if ("layout/activity_flow_account_0".equals(tag)) {
          return new StatusTabViewPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_flow_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNDMANAGER: {
        if ("layout/activity_fund_manager_0".equals(tag)) {
          return new TransferOutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fund_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new GuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANDWRITTENSIGNATURE: {
        if ("layout/activity_handwritten_signature_0".equals(tag)) {
          return new SignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_handwritten_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHUANHAICOLLEGE: {
        if ("layout/activity_huanhai_college_0".equals(tag)) {
          return new PlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_huanhai_college is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTPUTACCOUNT: {
        if ("layout/activity_intput_account_0".equals(tag)) {
          return new ActivityAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_intput_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETINGROOM: {
        if ("layout/activity_meeting_room_0".equals(tag)) {
          return new ActivityVideoPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORNINGDEAL: {
        if ("layout/activity_morning_deal_0".equals(tag)) {
          return new ActivityMorningDealBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_morning_deal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSDETAIL: {
        if ("layout/activity_news_detail_0".equals(tag)) {
          return new ShareDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICE: {
        if ("layout/activity_notice_0".equals(tag)) {
          return new ToolbarTabPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOVIEW: {
        if ("layout/activity_photo_view_0".equals(tag)) {
          return new ItemPhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPWDMANAGE: {
        if ("layout/activity_pwd_manage_0".equals(tag)) {
          return new LoginTradePwdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pwd_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCAPTURE: {
        if ("layout/activity_qr_capture_0".equals(tag)) {
          return new ZxingScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_capture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ViewPagerTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ToolbarAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETMT4PWD: {
        if ("layout/activity_reset_mt4_pwd_0".equals(tag)) {
          return new VerifyCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_mt4_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTMARKETCOLOR: {
        if ("layout/activity_select_market_color_0".equals(tag)) {
          return new RecyclerToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_market_color is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSET: {
        if ("layout/activity_set_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPWD: {
        if ("layout/activity_set_pwd_0".equals(tag)) {
          return new SetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETSTOPPROFITLOSS: {
        if ("layout/activity_set_stop_profit_loss_0".equals(tag)) {
          return new ActivityStopProfitLossBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_stop_profit_loss is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTRADEPWD: {
        if ("layout/activity_set_trade_pwd_0".equals(tag)) {
          return new ActivitySetTradePwdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_trade_pwd is invalid. Received: " + tag);
      }
      // activity_simulation builds TabViewPagerBinding, while activity_withdraw further down
      // builds TabViewPagerBindingImpl. Both are imported as distinct classes, so the two cases
      // must not be merged or swapped.
      case  LAYOUT_ACTIVITYSIMULATION: {
        if ("layout/activity_simulation_0".equals(tag)) {
          return new TabViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_simulation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSCODE: {
        if ("layout/activity_sms_code_0".equals(tag)) {
          return new ToolbarSeparatedInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADEFILTER: {
        if ("layout/activity_trade_filter_0".equals(tag)) {
          return new DateFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADEORDER: {
        if ("layout/activity_trade_order_0".equals(tag)) {
          return new TabStatusViewPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADERULEDETAIL: {
        if ("layout/activity_trade_rule_detail_0".equals(tag)) {
          return new TradeTimeRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_rule_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADERULELIST: {
        if ("layout/activity_trade_rule_list_0".equals(tag)) {
          return new MultipleStatusRefreshBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_rule_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new AccountInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOWEB: {
        if ("layout/activity_video_web_0".equals(tag)) {
          return new WebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // Builds TabViewPagerBindingImpl, the class that sits beside the TabViewPagerBinding used
      // for activity_simulation.
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new TabViewPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. A layout added to the activity band would take id 51 and
      // push the fragment band up by one, so every later constant and its dispatch band would need
      // checking.
      case  LAYOUT_ACTIVITYWITHDRAWRESULT: {
        if ("layout/activity_withdraw_result_0".equals(tag)) {
          return new ActivityWithdrawResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_result is invalid. Received: " + tag);
      }
    }
    // Reached for an id with no case here. getDataBinder sends only ids 1 to 50 to this method,
    // all of which have cases, so this return is not reached from that path.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 79 in the same way as bindActivityLayout: the tag must
   * equal the exact expected string or an IllegalArgumentException is thrown. getDataBinder calls
   * it once (id - 1) / 50 is 1, after the null-tag check.
   */
  private final ViewDataBinding bindFragmentLayout(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // As in bindActivityLayout, the cases are the local-id constants, so this switch covers only
    // ids 51 to 79 and returns null for anything else.
    switch(localizedLayoutId) {
      // First case of this band, id 51. Example trace: R.layout.dialog_select_calendar looks up to
      // 51, (51 - 1) / 50 is 1, and a view tagged "layout/dialog_select_calendar_0" yields a new
      // CalendarBindingImpl.
      case  LAYOUT_DIALOGSELECTCALENDAR: {
        if ("layout/dialog_select_calendar_0".equals(tag)) {
          return new CalendarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOCKCHAINRECHARGE: {
        if ("layout/fragment_blockchain_recharge_0".equals(tag)) {
          return new ReceiveAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blockchain_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOCKCHAINWITHDRAW: {
        if ("layout/fragment_blockchain_withdraw_0".equals(tag)) {
          return new WithdrawBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blockchain_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIGITALRECHARGE: {
        if ("layout/fragment_digital_recharge_0".equals(tag)) {
          return new FragmentDigitalRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_digital_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTECONOMICCALENDAR: {
        if ("layout/fragment_economic_calendar_0".equals(tag)) {
          return new TradeRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_economic_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLOWACCOUNT: {
        if ("layout/fragment_flow_account_0".equals(tag)) {
          return new FlowAccountFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flow_account is invalid. Received: " + tag);
      }
      // fragment_home builds HomeBindingImpl and the next case, fragment_information, builds
      // HomeBindingImpl2; they are different classes despite the shared prefix.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFORMATION: {
        if ("layout/fragment_information_0".equals(tag)) {
          return new HomeBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
      }
      // fragment_market_analysis builds RecyclerRefreshBinding, while
      // fragment_monographic_analysis_child below builds RecyclerRefreshBindingImpl; keep each
      // class with its own layout.
      case  LAYOUT_FRAGMENTMARKETANALYSIS: {
        if ("layout/fragment_market_analysis_0".equals(tag)) {
          return new RecyclerRefreshBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONOGRAPHICANALYSIS: {
        if ("layout/fragment_monographic_analysis_0".equals(tag)) {
          return new FragmentMonographicAnalysisBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monographic_analysis is invalid. Received: " + tag);
      }
      // Builds RecyclerRefreshBindingImpl, the class beside the RecyclerRefreshBinding used for
      // fragment_market_analysis.
      case  LAYOUT_FRAGMENTMONOGRAPHICANALYSISCHILD: {
        if ("layout/fragment_monographic_analysis_child_0".equals(tag)) {
          return new RecyclerRefreshBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monographic_analysis_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSFLASH: {
        if ("layout/fragment_news_flash_0".equals(tag)) {
          return new DateListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_flash is invalid. Received: " + tag);
      }
      // fragment_normal_withdraw builds WithdrawBinding2, whereas fragment_blockchain_withdraw
      // above builds WithdrawBindingImpl; each case names its own class.
      case  LAYOUT_FRAGMENTNORMALWITHDRAW: {
        if ("layout/fragment_normal_withdraw_0".equals(tag)) {
          return new WithdrawBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICE: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new RefreshListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUPIL: {
        if ("layout/fragment_pupil_0".equals(tag)) {
          return new FragmentPupilBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pupil is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODERECHARGE: {
        if ("layout/fragment_qrcode_recharge_0".equals(tag)) {
          return new AmountTransferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qrcode_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUOTATIONANALYSIS: {
        if ("layout/fragment_quotation_analysis_0".equals(tag)) {
          return new QuotationAnalysisFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quotation_analysis is invalid. Received: " + tag);
      }
      // fragment_real_trade_order builds AssetOverviewBindingImpl, while
      // fragment_simulate_trade_order builds AssetOverviewBinding, so the two order layouts are
      // bound by different classes.
      case  LAYOUT_FRAGMENTREALTRADEORDER: {
        if ("layout/fragment_real_trade_order_0".equals(tag)) {
          return new AssetOverviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_real_trade_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGE: {
        if ("layout/fragment_recharge_0".equals(tag)) {
          return new SegmentTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
      }
      // Builds AssetOverviewBinding, the class beside the AssetOverviewBindingImpl used for
      // fragment_real_trade_order.
      case  LAYOUT_FRAGMENTSIMULATETRADEORDER: {
        if ("layout/fragment_simulate_trade_order_0".equals(tag)) {
          return new AssetOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simulate_trade_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTELEGRAPHICRECHARGE: {
        if ("layout/fragment_telegraphic_recharge_0".equals(tag)) {
          return new BankInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_telegraphic_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRADE: {
        if ("layout/fragment_trade_0".equals(tag)) {
          return new FragmentTradeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNIONPAYRECHARGE: {
        if ("layout/fragment_unionpay_recharge_0".equals(tag)) {
          return new RechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unionpay_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVARIETIESRULE: {
        if ("layout/fragment_varieties_rule_0".equals(tag)) {
          return new FragmentVarietiesRuleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_varieties_rule is invalid. Received: " + tag);
      }
      // layout_toolbar is handled in this method only because its id, 77, lies in the 51 to 100
      // band; the method is chosen by number, not by the kind of layout.
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGNETERRORVIEW: {
        if ("layout/loading_net_error_view_0".equals(tag)) {
          return new EmptyStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loading_net_error_view is invalid. Received: " + tag);
      }
      // Last case, id 79, the highest local id. A layout added after it takes id 80, which still
      // falls in this method's band until ids pass 100.
      case  LAYOUT_LOADINGNETERRORVIEWINFO: {
        if ("layout/loading_net_error_view_info_0".equals(tag)) {
          return new EmptyRetryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loading_net_error_view_info is invalid. Received: " + tag);
      }
    }
    // Reached for an id with no case here; getDataBinder sends only ids 51 to 100 to this method,
    // and only 51 to 79 exist.
    return null;
  }

  /**
   * Binding entry point for a layout inflated as one root view. The R.layout id becomes a local
   * id, the root view's tag is read, and the id's band picks the method that builds the binding.
   * Example: R.layout.fragment_home gives 57, (57 - 1) / 50 is 1, and a view tagged
   * "layout/fragment_home_0" yields a new HomeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout from another package,
    // or one not listed here, gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout unknown here skips the tag check and falls to the final null, so its view may be
    // untagged without an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a null tag throws a RuntimeException before
      // either bind method runs, which is why those methods never see a null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids into bands of 50 by integer division: ids 1 to 50 give 0 and ids 51 to 100 give
      // 1. Example: id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 79 gives 78 / 50 = 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Band 0 covers the ids declared from LAYOUT_ACTIVITYABOUT to
          // LAYOUT_ACTIVITYWITHDRAWRESULT.
          return bindActivityLayout(bindingComponent, view, localizedLayoutId, tag);
        }
        // Band 1 covers LAYOUT_DIALOGSELECTCALENDAR to LAYOUT_LOADINGNETERRORVIEWINFO; no third
        // band exists, so any result other than 0 or 1 skips both cases.
        case 1: {
          return bindFragmentLayout(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP or its id falls outside both
    // bands.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields several root views. For a known layout it reads
   * the first view's tag and throws if that tag is null; in every case that does not throw it
   * returns null, so no layout here gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present
    // when it is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not held here and the tag is
    // never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known layouts with a non-null tag as well as unknown ones, since this method
    // builds no binding in any branch.
    return null;
  }

  /**
   * Reverse of the binding path: turns a root-view tag string back into its R.layout id. Example:
   * "layout/activity_login_0" returns R.layout.activity_login, and "layout/activity_login_1"
   * returns 0 because only the exact strings put in InnerLayoutIdLookup match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so InnerLayoutIdLookup is not initialized by
    // a null call.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup.sKeys triggers that class's static initializer, so the
    // map is built on the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown tag; that null is turned into 0, the same value
    // returned for a null tag, and a found Integer is unboxed to its int value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold; only id 0 is held, so every other
    // id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the five other packages whose layouts this mapper does not hold. Each
   * call returns a new list with new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 5 matches the five add calls below; the list grows if more are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The data binding library's own base-adapters mapper comes first, followed by the mappers of
    // the com.module packages.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.module.base.DataBinderMapperImpl());
    result.add(new com.module.chart.DataBinderMapperImpl());
    result.add(new com.module.common.DataBinderMapperImpl());
    result.add(new com.module.mvp.DataBinderMapperImpl());
    return result;
  }

  /**
   * Bindable-property id table used only by convertBrIdToString. As a nested static class it is
   * initialized on its first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", the only entry, so convertBrIdToString resolves no other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Keeping it in its own nested class means its 79
   * entries are built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings that the bind methods compare against, valued by R.layout
     * ids; the capacity 79 is the number of listed layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Each key must be the same string its case in bindActivityLayout or bindFragmentLayout
      // tests. If the two differ, getLayoutId would resolve a tag that getDataBinder then rejects
      // with an IllegalArgumentException, or the other way round.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_alter_bank_0", R.layout.activity_alter_bank);
      sKeys.put("layout/activity_auth_graph_0", R.layout.activity_auth_graph);
      sKeys.put("layout/activity_auth_result_0", R.layout.activity_auth_result);
      sKeys.put("layout/activity_auth_upload_card_0", R.layout.activity_auth_upload_card);
      sKeys.put("layout/activity_auth_upload_hold_photo_0", R.layout.activity_auth_upload_hold_photo);
      sKeys.put("layout/activity_auth_write_info_0", R.layout.activity_auth_write_info);
      sKeys.put("layout/activity_big_vappointment_0", R.layout.activity_big_vappointment);
      sKeys.put("layout/activity_binding_bank_0", R.layout.activity_binding_bank);
      sKeys.put("layout/activity_binding_email_0", R.layout.activity_binding_email);
      sKeys.put("layout/activity_collect_0", R.layout.activity_collect);
      sKeys.put("layout/activity_digital_recharge_result_0", R.layout.activity_digital_recharge_result);
      sKeys.put("layout/activity_economic_filter_0", R.layout.activity_economic_filter);
      sKeys.put("layout/activity_edit_user_info_0", R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_record_0", R.layout.activity_feedback_record);
      sKeys.put("layout/activity_flow_account_0", R.layout.activity_flow_account);
      sKeys.put("layout/activity_fund_manager_0", R.layout.activity_fund_manager);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_handwritten_signature_0", R.layout.activity_handwritten_signature);
      sKeys.put("layout/activity_huanhai_college_0", R.layout.activity_huanhai_college);
      sKeys.put("layout/activity_intput_account_0", R.layout.activity_intput_account);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_meeting_room_0", R.layout.activity_meeting_room);
      sKeys.put("layout/activity_morning_deal_0", R.layout.activity_morning_deal);
      sKeys.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
      sKeys.put("layout/activity_notice_0", R.layout.activity_notice);
      sKeys.put("layout/activity_photo_view_0", R.layout.activity_photo_view);
      sKeys.put("layout/activity_pwd_manage_0", R.layout.activity_pwd_manage);
      sKeys.put("layout/activity_qr_capture_0", R.layout.activity_qr_capture);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_reset_mt4_pwd_0", R.layout.activity_reset_mt4_pwd);
      sKeys.put("layout/activity_select_market_color_0", R.layout.activity_select_market_color);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_set_pwd_0", R.layout.activity_set_pwd);
      sKeys.put("layout/activity_set_stop_profit_loss_0", R.layout.activity_set_stop_profit_loss);
      sKeys.put("layout/activity_set_trade_pwd_0", R.layout.activity_set_trade_pwd);
      sKeys.put("layout/activity_simulation_0", R.layout.activity_simulation);
      sKeys.put("layout/activity_sms_code_0", R.layout.activity_sms_code);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_trade_filter_0", R.layout.activity_trade_filter);
      sKeys.put("layout/activity_trade_order_0", R.layout.activity_trade_order);
      sKeys.put("layout/activity_trade_rule_detail_0", R.layout.activity_trade_rule_detail);
      sKeys.put("layout/activity_trade_rule_list_0", R.layout.activity_trade_rule_list);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_video_web_0", R.layout.activity_video_web);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_withdraw_result_0", R.layout.activity_withdraw_result);
      // From this entry on, the layouts are the ones whose local ids are 51 or more, bound in
      // bindFragmentLayout; the order of puts has no effect on lookups.
      sKeys.put("layout/dialog_select_calendar_0", R.layout.dialog_select_calendar);
      sKeys.put("layout/fragment_blockchain_recharge_0", R.layout.fragment_blockchain_recharge);
      sKeys.put("layout/fragment_blockchain_withdraw_0", R.layout.fragment_blockchain_withdraw);
      sKeys.put("layout/fragment_digital_recharge_0", R.layout.fragment_digital_recharge);
      sKeys.put("layout/fragment_economic_calendar_0", R.layout.fragment_economic_calendar);
      sKeys.put("layout/fragment_flow_account_0", R.layout.fragment_flow_account);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_market_analysis_0", R.layout.fragment_market_analysis);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_monographic_analysis_0", R.layout.fragment_monographic_analysis);
      sKeys.put("layout/fragment_monographic_analysis_child_0", R.layout.fragment_monographic_analysis_child);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_news_flash_0", R.layout.fragment_news_flash);
      sKeys.put("layout/fragment_normal_withdraw_0", R.layout.fragment_normal_withdraw);
      sKeys.put("layout/fragment_notice_0", R.layout.fragment_notice);
      sKeys.put("layout/fragment_pupil_0", R.layout.fragment_pupil);
      sKeys.put("layout/fragment_qrcode_recharge_0", R.layout.fragment_qrcode_recharge);
      sKeys.put("layout/fragment_quotation_analysis_0", R.layout.fragment_quotation_analysis);
      sKeys.put("layout/fragment_real_trade_order_0", R.layout.fragment_real_trade_order);
      sKeys.put("layout/fragment_recharge_0", R.layout.fragment_recharge);
      sKeys.put("layout/fragment_simulate_trade_order_0", R.layout.fragment_simulate_trade_order);
      sKeys.put("layout/fragment_telegraphic_recharge_0", R.layout.fragment_telegraphic_recharge);
      sKeys.put("layout/fragment_trade_0", R.layout.fragment_trade);
      sKeys.put("layout/fragment_unionpay_recharge_0", R.layout.fragment_unionpay_recharge);
      sKeys.put("layout/fragment_varieties_rule_0", R.layout.fragment_varieties_rule);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/loading_net_error_view_0", R.layout.loading_net_error_view);
      // Last entry, matching LAYOUT_LOADINGNETERRORVIEWINFO. A new layout needs an entry here as
      // well as a constant, a put into INTERNAL_LAYOUT_ID_LOOKUP and a case in the bind method for
      // its band.
      sKeys.put("layout/loading_net_error_view_info_0", R.layout.loading_net_error_view_info);
    }
  }
}
