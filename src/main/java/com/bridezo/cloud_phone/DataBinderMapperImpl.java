/*
 * Builds binding objects for 90 layouts of this module from an inflated root view and a layout
 * resource id, and answers reverse lookups from a layout tag or a binding id. A static
 * SparseIntArray first turns each R.layout id into a dense local number from 1 to 90.
 * getDataBinder switches on that number, checks the root view's tag against the single expected
 * string for that layout, and constructs the matching binding class. Layout ids missing from the
 * table fall through to null, and collectDependencies supplies three further mapper instances.
 * Tag-to-id and id-to-name questions go to the LayoutIdMap and BrNameMap lookups rather than to
 * the local table.
 */
package com.bridezo.cloud_phone;

import app.toast.Strings;

import lookup.BrNameMap;
import lookup.LayoutIdMap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.databinding.ActivityCloudPhoneControlBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityCustomerServiceBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityDeviceBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityLoginBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityMainBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityMineBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityMultiControlBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivitySplashBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityTransferBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityUploadFileBindingImpl;
import com.bridezo.cloud_phone.databinding.ActivityWebViewBindingImpl;
import com.bridezo.cloud_phone.databinding.CommonTitleBindingImpl;
import com.bridezo.cloud_phone.databinding.CommonTitleNewBindingImpl;
import com.bridezo.cloud_phone.databinding.DialogBuyCustomPackageBindingImpl;
import com.bridezo.cloud_phone.databinding.DialogCloudPhoneOperateBindingImpl;
import com.bridezo.cloud_phone.databinding.DialogControlCloudPhoneBindingImpl;
import com.bridezo.cloud_phone.databinding.DialogSignInBindingImpl;
import com.bridezo.cloud_phone.databinding.Fragment51GroupBuyBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentAboutUsBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentAccountManageBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeAddBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeAddedBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeMainBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeRenewBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentActivationResultBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentBatchOperationBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentBatchRenewBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentBindMobileBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentBuyCustomPackageBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentBuyRecordBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentCashDeskBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentChooseCloudPhoneBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentChooseFiveGridBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentChooseRenewDeviceBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentChooseTransferDeviceBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentCloudPhonePlayBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneSettingBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentCreateNewGroupResultBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentDeviceProxyBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentDeviceTransferBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentEmPowerDeviceBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentEmPowerMainBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentEmPowerManageBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentExchangeRewardsBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentFindPasswordBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentFiveGridBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentFiveGridSyncBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentFoundingBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentFoundingDataBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentGroupInstanceMoveBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentInviteFriendBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentLocalAppBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentLocalFileBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentLoginBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentManageGroupBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentManageLoginDeviceBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentMessageCenterBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentMineBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentMineCouponBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentMineInfoBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentMineSettingBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentNewBuyDeviceDetailBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentNewBuyDeviceMainBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentNewPersonExperienceBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentNotLoginBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPayResultBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPrivacyPolicyBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPromotionCenterBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPromotionHandbookBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPromotionMainBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPromotionNoticeBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPromotionRegisterUserBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentPromotionRuleBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentProxyCenterBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentProxyManageBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentRenewDeviceMainBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentSplashBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentStandardPackageBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentTransferResultBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentUpGradationBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentUpGradationChildBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentUpdateNickNameBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentUpdatePasswordBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentUploadBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentWithdrawalBindingImpl;
import com.bridezo.cloud_phone.databinding.FragmentWorldCupActivitiesBindingImpl;
import com.bridezo.cloud_phone.databinding.ItemDevicePackageBindingImpl;
import com.bridezo.cloud_phone.databinding.LayoutCommonRefreshBindingImpl;
import com.bridezo.cloud_phone.databinding.LayoutPackageContrastBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every lookup reads the shared static layoutIdMap or the LayoutIdMap and
 * BrNameMap lookups, so separate instances give identical answers. Adding a layout takes three
 * matching edits: a put in the static block, a case with the same local number in the single-view
 * getDataBinder, and an import for the binding class. If the put is missed, the layout returns
 * null instead of a binding. If the case is missed, the lookup succeeds but the switch falls
 * through and also returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout resource id (key) to this class's local layout number (value, 1 to 90). The
   * initial capacity of 90 equals the number of puts below, so filling the table never has to grow
   * it. SparseIntArray.get returns 0 for an absent key, which is why no layout is given 0 and the
   * callers treat any value above 0 as "known here". This field is public, static and lowercase,
   * so it is distinct from the imported LayoutIdMap lookup, which is keyed by tag strings.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(90);

  static {
    // Filled once during class initialization, before any method of this class can run, so
    // getDataBinder never sees a partly built table. Each local number is used once and the
    // sequence runs 1 to 90 with no gaps. For example, R.layout.activity_cloud_phone_control maps
    // to 1, which selects case 1 in getDataBinder.
    layoutIdMap.put(R.layout.activity_cloud_phone_control, 1);
    layoutIdMap.put(R.layout.activity_customer_service, 2);
    layoutIdMap.put(R.layout.activity_device, 3);
    layoutIdMap.put(R.layout.activity_login, 4);
    layoutIdMap.put(R.layout.activity_main, 5);
    layoutIdMap.put(R.layout.activity_mine, 6);
    layoutIdMap.put(R.layout.activity_multi_control, 7);
    layoutIdMap.put(R.layout.activity_splash, 8);
    layoutIdMap.put(R.layout.activity_transfer, 9);
    layoutIdMap.put(R.layout.activity_upload_file, 10);
    layoutIdMap.put(R.layout.activity_web_view, 11);
    // common_title (12) and common_title_new (13) are separate keys with separate binding classes.
    // The string tags checked later differ only by the _new part, and the comparison is exact, so
    // neither tag matches the other's case.
    layoutIdMap.put(R.layout.common_title, 12);
    layoutIdMap.put(R.layout.common_title_new, 13);
    layoutIdMap.put(R.layout.dialog_buy_custom_package, 14);
    layoutIdMap.put(R.layout.dialog_cloud_phone_operate, 15);
    layoutIdMap.put(R.layout.dialog_control_cloud_phone, 16);
    layoutIdMap.put(R.layout.dialog_sign_in, 17);
    // The layout name contains a digit, but only the resource id is used as the key here. The name
    // appears again only inside the expected tag string and the error text of case 18.
    layoutIdMap.put(R.layout.fragment_51_group_buy, 18);
    layoutIdMap.put(R.layout.fragment_about_us, 19);
    layoutIdMap.put(R.layout.fragment_account_manage, 20);
    layoutIdMap.put(R.layout.fragment_activation_code_add, 21);
    // Numbers 21 to 24 are four neighbouring activation-code layouts. Their tags are compared with
    // equals, not with a prefix test, so a view tagged for fragment_activation_code_add (21) is
    // rejected by case 22 even though one name begins with the other.
    layoutIdMap.put(R.layout.fragment_activation_code_added, 22);
    layoutIdMap.put(R.layout.fragment_activation_code_main, 23);
    layoutIdMap.put(R.layout.fragment_activation_code_renew, 24);
    layoutIdMap.put(R.layout.fragment_activation_result, 25);
    layoutIdMap.put(R.layout.fragment_batch_operation, 26);
    layoutIdMap.put(R.layout.fragment_batch_renew, 27);
    layoutIdMap.put(R.layout.fragment_bind_mobile, 28);
    layoutIdMap.put(R.layout.fragment_buy_custom_package, 29);
    layoutIdMap.put(R.layout.fragment_buy_record, 30);
    layoutIdMap.put(R.layout.fragment_cash_desk, 31);
    layoutIdMap.put(R.layout.fragment_choose_cloud_phone, 32);
    layoutIdMap.put(R.layout.fragment_choose_five_grid, 33);
    layoutIdMap.put(R.layout.fragment_choose_renew_device, 34);
    layoutIdMap.put(R.layout.fragment_choose_transfer_device, 35);
    layoutIdMap.put(R.layout.fragment_cloud_phone_list, 36);
    layoutIdMap.put(R.layout.fragment_cloud_phone_play, 37);
    layoutIdMap.put(R.layout.fragment_cloud_phone_setting, 38);
    layoutIdMap.put(R.layout.fragment_create_new_group_result, 39);
    layoutIdMap.put(R.layout.fragment_device_proxy, 40);
    layoutIdMap.put(R.layout.fragment_device_transfer, 41);
    layoutIdMap.put(R.layout.fragment_em_power_device, 42);
    layoutIdMap.put(R.layout.fragment_em_power_main, 43);
    layoutIdMap.put(R.layout.fragment_em_power_manage, 44);
    layoutIdMap.put(R.layout.fragment_exchange_rewards, 45);
    layoutIdMap.put(R.layout.fragment_find_password, 46);
    layoutIdMap.put(R.layout.fragment_five_grid, 47);
    layoutIdMap.put(R.layout.fragment_five_grid_sync, 48);
    layoutIdMap.put(R.layout.fragment_founding, 49);
    layoutIdMap.put(R.layout.fragment_founding_data, 50);
    layoutIdMap.put(R.layout.fragment_group_instance_move, 51);
    layoutIdMap.put(R.layout.fragment_invite_friend, 52);
    layoutIdMap.put(R.layout.fragment_local_app, 53);
    layoutIdMap.put(R.layout.fragment_local_file, 54);
    layoutIdMap.put(R.layout.fragment_login, 55);
    layoutIdMap.put(R.layout.fragment_manage_group, 56);
    layoutIdMap.put(R.layout.fragment_manage_login_device, 57);
    layoutIdMap.put(R.layout.fragment_message_center, 58);
    layoutIdMap.put(R.layout.fragment_mine, 59);
    layoutIdMap.put(R.layout.fragment_mine_coupon, 60);
    layoutIdMap.put(R.layout.fragment_mine_info, 61);
    layoutIdMap.put(R.layout.fragment_mine_setting, 62);
    layoutIdMap.put(R.layout.fragment_new_buy_device_detail, 63);
    layoutIdMap.put(R.layout.fragment_new_buy_device_main, 64);
    layoutIdMap.put(R.layout.fragment_new_person_experience, 65);
    layoutIdMap.put(R.layout.fragment_not_login, 66);
    layoutIdMap.put(R.layout.fragment_pay_result, 67);
    layoutIdMap.put(R.layout.fragment_privacy_policy, 68);
    layoutIdMap.put(R.layout.fragment_promotion_center, 69);
    layoutIdMap.put(R.layout.fragment_promotion_handbook, 70);
    layoutIdMap.put(R.layout.fragment_promotion_main, 71);
    layoutIdMap.put(R.layout.fragment_promotion_notice, 72);
    layoutIdMap.put(R.layout.fragment_promotion_register_user, 73);
    layoutIdMap.put(R.layout.fragment_promotion_rule, 74);
    layoutIdMap.put(R.layout.fragment_proxy_center, 75);
    layoutIdMap.put(R.layout.fragment_proxy_manage, 76);
    layoutIdMap.put(R.layout.fragment_renew_device_main, 77);
    layoutIdMap.put(R.layout.fragment_splash, 78);
    layoutIdMap.put(R.layout.fragment_standard_package, 79);
    layoutIdMap.put(R.layout.fragment_transfer_result, 80);
    layoutIdMap.put(R.layout.fragment_up_gradation, 81);
    // 81 and 82 are a parent and child pair of layouts with distinct numbers. Swapping the numbers
    // here without also swapping the case bodies would build the wrong binding class for each, or
    // throw on the tag check.
    layoutIdMap.put(R.layout.fragment_up_gradation_child, 82);
    layoutIdMap.put(R.layout.fragment_update_nick_name, 83);
    layoutIdMap.put(R.layout.fragment_update_password, 84);
    layoutIdMap.put(R.layout.fragment_upload, 85);
    layoutIdMap.put(R.layout.fragment_withdrawal, 86);
    layoutIdMap.put(R.layout.fragment_world_cup_activities, 87);
    layoutIdMap.put(R.layout.item_device_package, 88);
    layoutIdMap.put(R.layout.layout_common_refresh, 89);
    // The last entry uses 90, the same value as the table's initial capacity and the highest case
    // label in getDataBinder. A new layout would take 91, and its case would need that same
    // number.
    layoutIdMap.put(R.layout.layout_package_contrast, 90);
  }

  /**
   * Returns a new list on every call, so a caller can modify it without affecting later calls. The
   * three mappers are added in a fixed order and the list holds exactly those three.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three add calls below, so the backing array is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper and the two below are constructed fresh on each call instead of being cached in
    // a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.king.frame.mvvmframe.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view. Example: layoutId = R.layout.fragment_login gives
   * local number 55. If the view's tag equals "layout/fragment_login_0", a
   * FragmentLoginBindingImpl is built from the component and view. If the tag is the string for
   * another layout, such as "layout/activity_login_0" (case 4), case 55 throws
   * IllegalArgumentException and never tries case 4. A layout id not in the table returns null
   * without reading the tag at all.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id missing from the table yields 0 from SparseIntArray.get, and that skips the whole
    // block below. This covers layouts from other modules as well as arbitrary ints.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Values are 1 to 90, so this test is the only membership check. A negative or zero value
    // cannot come from the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this table, so foreign layouts
      // with untagged views still return null instead of throwing.
      final Object tag = view.getTag();
      // Rejects an untagged root with a generic RuntimeException before the switch. Each case's
      // equals call would also reject null, but it would throw IllegalArgumentException with a
      // layout-specific message instead. Keeping this check preserves the distinct exception type
      // and message for a missing tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag to one literal string, return the binding
      // on a match, and throw otherwise. No case falls through to the next, and no case returns
      // null.
      switch(localizedLayoutId) {
        // Case 1 corresponds to R.layout.activity_cloud_phone_control in the static table. The
        // local number, the tag literal, the binding class and the name in the error text must all
        // refer to the same layout.
        case  1: {
          // The literal is the receiver of equals, so a non-String tag (for example an Integer set
          // with setTag) simply fails the comparison. It does not throw a ClassCastException.
          if ("layout/activity_cloud_phone_control_0".equals(tag)) {
            return new ActivityCloudPhoneControlBindingImpl(component, view);
          }
          // The message is assembled by Strings.prefixed from the received tag and this text. The
          // tag is passed as it is, not converted to a String first.
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_cloud_phone_control is invalid. Received: "));
        }
        case  2: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_customer_service is invalid. Received: "));
        }
        case  3: {
          if ("layout/activity_device_0".equals(tag)) {
            return new ActivityDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_device is invalid. Received: "));
        }
        case  4: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_login is invalid. Received: "));
        }
        // Case 5 serves R.layout.activity_main. A tag of "layout/activity_main_0" builds
        // ActivityMainBindingImpl, and any other non-null tag reaches the throw on the next lines.
        case  5: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_main is invalid. Received: "));
        }
        case  6: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_mine is invalid. Received: "));
        }
        case  7: {
          if ("layout/activity_multi_control_0".equals(tag)) {
            return new ActivityMultiControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_multi_control is invalid. Received: "));
        }
        case  8: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_splash is invalid. Received: "));
        }
        case  9: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new ActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_transfer is invalid. Received: "));
        }
        case  10: {
          if ("layout/activity_upload_file_0".equals(tag)) {
            return new ActivityUploadFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_upload_file is invalid. Received: "));
        }
        case  11: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for activity_web_view is invalid. Received: "));
        }
        case  12: {
          if ("layout/common_title_0".equals(tag)) {
            return new CommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for common_title is invalid. Received: "));
        }
        // Case 13 expects common_title_new's tag. A view tagged "layout/common_title_0" belongs to
        // case 12 and is rejected here, not redirected.
        case  13: {
          if ("layout/common_title_new_0".equals(tag)) {
            return new CommonTitleNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for common_title_new is invalid. Received: "));
        }
        case  14: {
          if ("layout/dialog_buy_custom_package_0".equals(tag)) {
            return new DialogBuyCustomPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for dialog_buy_custom_package is invalid. Received: "));
        }
        case  15: {
          if ("layout/dialog_cloud_phone_operate_0".equals(tag)) {
            return new DialogCloudPhoneOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for dialog_cloud_phone_operate is invalid. Received: "));
        }
        case  16: {
          if ("layout/dialog_control_cloud_phone_0".equals(tag)) {
            return new DialogControlCloudPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for dialog_control_cloud_phone is invalid. Received: "));
        }
        case  17: {
          if ("layout/dialog_sign_in_0".equals(tag)) {
            return new DialogSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for dialog_sign_in is invalid. Received: "));
        }
        // The digit in fragment_51_group_buy appears unchanged in the tag literal and in the
        // binding class name Fragment51GroupBuyBindingImpl.
        case  18: {
          if ("layout/fragment_51_group_buy_0".equals(tag)) {
            return new Fragment51GroupBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_51_group_buy is invalid. Received: "));
        }
        case  19: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_about_us is invalid. Received: "));
        }
        case  20: {
          if ("layout/fragment_account_manage_0".equals(tag)) {
            return new FragmentAccountManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_account_manage is invalid. Received: "));
        }
        case  21: {
          if ("layout/fragment_activation_code_add_0".equals(tag)) {
            return new FragmentActivationCodeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_activation_code_add is invalid. Received: "));
        }
        // The check is exact equality, so "layout/fragment_activation_code_add_0", the tag for
        // case 21, does not pass this test even though it is close to this case's expected tag.
        case  22: {
          if ("layout/fragment_activation_code_added_0".equals(tag)) {
            return new FragmentActivationCodeAddedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_activation_code_added is invalid. Received: "));
        }
        case  23: {
          if ("layout/fragment_activation_code_main_0".equals(tag)) {
            return new FragmentActivationCodeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_activation_code_main is invalid. Received: "));
        }
        case  24: {
          if ("layout/fragment_activation_code_renew_0".equals(tag)) {
            return new FragmentActivationCodeRenewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_activation_code_renew is invalid. Received: "));
        }
        case  25: {
          if ("layout/fragment_activation_result_0".equals(tag)) {
            return new FragmentActivationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_activation_result is invalid. Received: "));
        }
        case  26: {
          if ("layout/fragment_batch_operation_0".equals(tag)) {
            return new FragmentBatchOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_batch_operation is invalid. Received: "));
        }
        case  27: {
          if ("layout/fragment_batch_renew_0".equals(tag)) {
            return new FragmentBatchRenewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_batch_renew is invalid. Received: "));
        }
        case  28: {
          if ("layout/fragment_bind_mobile_0".equals(tag)) {
            return new FragmentBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_bind_mobile is invalid. Received: "));
        }
        case  29: {
          if ("layout/fragment_buy_custom_package_0".equals(tag)) {
            return new FragmentBuyCustomPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_buy_custom_package is invalid. Received: "));
        }
        case  30: {
          if ("layout/fragment_buy_record_0".equals(tag)) {
            return new FragmentBuyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_buy_record is invalid. Received: "));
        }
        case  31: {
          if ("layout/fragment_cash_desk_0".equals(tag)) {
            return new FragmentCashDeskBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_cash_desk is invalid. Received: "));
        }
        case  32: {
          if ("layout/fragment_choose_cloud_phone_0".equals(tag)) {
            return new FragmentChooseCloudPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_choose_cloud_phone is invalid. Received: "));
        }
        case  33: {
          if ("layout/fragment_choose_five_grid_0".equals(tag)) {
            return new FragmentChooseFiveGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_choose_five_grid is invalid. Received: "));
        }
        case  34: {
          if ("layout/fragment_choose_renew_device_0".equals(tag)) {
            return new FragmentChooseRenewDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_choose_renew_device is invalid. Received: "));
        }
        case  35: {
          if ("layout/fragment_choose_transfer_device_0".equals(tag)) {
            return new FragmentChooseTransferDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_choose_transfer_device is invalid. Received: "));
        }
        case  36: {
          if ("layout/fragment_cloud_phone_list_0".equals(tag)) {
            return new FragmentCloudPhoneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_cloud_phone_list is invalid. Received: "));
        }
        case  37: {
          if ("layout/fragment_cloud_phone_play_0".equals(tag)) {
            return new FragmentCloudPhonePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_cloud_phone_play is invalid. Received: "));
        }
        case  38: {
          if ("layout/fragment_cloud_phone_setting_0".equals(tag)) {
            return new FragmentCloudPhoneSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_cloud_phone_setting is invalid. Received: "));
        }
        case  39: {
          if ("layout/fragment_create_new_group_result_0".equals(tag)) {
            return new FragmentCreateNewGroupResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_create_new_group_result is invalid. Received: "));
        }
        case  40: {
          if ("layout/fragment_device_proxy_0".equals(tag)) {
            return new FragmentDeviceProxyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_device_proxy is invalid. Received: "));
        }
        case  41: {
          if ("layout/fragment_device_transfer_0".equals(tag)) {
            return new FragmentDeviceTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_device_transfer is invalid. Received: "));
        }
        case  42: {
          if ("layout/fragment_em_power_device_0".equals(tag)) {
            return new FragmentEmPowerDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_em_power_device is invalid. Received: "));
        }
        case  43: {
          if ("layout/fragment_em_power_main_0".equals(tag)) {
            return new FragmentEmPowerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_em_power_main is invalid. Received: "));
        }
        case  44: {
          if ("layout/fragment_em_power_manage_0".equals(tag)) {
            return new FragmentEmPowerManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_em_power_manage is invalid. Received: "));
        }
        case  45: {
          if ("layout/fragment_exchange_rewards_0".equals(tag)) {
            return new FragmentExchangeRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_exchange_rewards is invalid. Received: "));
        }
        case  46: {
          if ("layout/fragment_find_password_0".equals(tag)) {
            return new FragmentFindPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_find_password is invalid. Received: "));
        }
        case  47: {
          if ("layout/fragment_five_grid_0".equals(tag)) {
            return new FragmentFiveGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_five_grid is invalid. Received: "));
        }
        case  48: {
          if ("layout/fragment_five_grid_sync_0".equals(tag)) {
            return new FragmentFiveGridSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_five_grid_sync is invalid. Received: "));
        }
        case  49: {
          if ("layout/fragment_founding_0".equals(tag)) {
            return new FragmentFoundingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_founding is invalid. Received: "));
        }
        case  50: {
          if ("layout/fragment_founding_data_0".equals(tag)) {
            return new FragmentFoundingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_founding_data is invalid. Received: "));
        }
        case  51: {
          if ("layout/fragment_group_instance_move_0".equals(tag)) {
            return new FragmentGroupInstanceMoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_group_instance_move is invalid. Received: "));
        }
        case  52: {
          if ("layout/fragment_invite_friend_0".equals(tag)) {
            return new FragmentInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_invite_friend is invalid. Received: "));
        }
        case  53: {
          if ("layout/fragment_local_app_0".equals(tag)) {
            return new FragmentLocalAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_local_app is invalid. Received: "));
        }
        case  54: {
          if ("layout/fragment_local_file_0".equals(tag)) {
            return new FragmentLocalFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_local_file is invalid. Received: "));
        }
        // Case 55 serves fragment_login, while case 4 serves activity_login. The two have separate
        // tags and separate binding classes, and neither is accepted by the other's case.
        case  55: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_login is invalid. Received: "));
        }
        case  56: {
          if ("layout/fragment_manage_group_0".equals(tag)) {
            return new FragmentManageGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_manage_group is invalid. Received: "));
        }
        case  57: {
          if ("layout/fragment_manage_login_device_0".equals(tag)) {
            return new FragmentManageLoginDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_manage_login_device is invalid. Received: "));
        }
        case  58: {
          if ("layout/fragment_message_center_0".equals(tag)) {
            return new FragmentMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_message_center is invalid. Received: "));
        }
        case  59: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_mine is invalid. Received: "));
        }
        case  60: {
          if ("layout/fragment_mine_coupon_0".equals(tag)) {
            return new FragmentMineCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_mine_coupon is invalid. Received: "));
        }
        case  61: {
          if ("layout/fragment_mine_info_0".equals(tag)) {
            return new FragmentMineInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_mine_info is invalid. Received: "));
        }
        case  62: {
          if ("layout/fragment_mine_setting_0".equals(tag)) {
            return new FragmentMineSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_mine_setting is invalid. Received: "));
        }
        case  63: {
          if ("layout/fragment_new_buy_device_detail_0".equals(tag)) {
            return new FragmentNewBuyDeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_new_buy_device_detail is invalid. Received: "));
        }
        case  64: {
          if ("layout/fragment_new_buy_device_main_0".equals(tag)) {
            return new FragmentNewBuyDeviceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_new_buy_device_main is invalid. Received: "));
        }
        case  65: {
          if ("layout/fragment_new_person_experience_0".equals(tag)) {
            return new FragmentNewPersonExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_new_person_experience is invalid. Received: "));
        }
        case  66: {
          if ("layout/fragment_not_login_0".equals(tag)) {
            return new FragmentNotLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_not_login is invalid. Received: "));
        }
        case  67: {
          if ("layout/fragment_pay_result_0".equals(tag)) {
            return new FragmentPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_pay_result is invalid. Received: "));
        }
        case  68: {
          if ("layout/fragment_privacy_policy_0".equals(tag)) {
            return new FragmentPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_privacy_policy is invalid. Received: "));
        }
        case  69: {
          if ("layout/fragment_promotion_center_0".equals(tag)) {
            return new FragmentPromotionCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_promotion_center is invalid. Received: "));
        }
        case  70: {
          if ("layout/fragment_promotion_handbook_0".equals(tag)) {
            return new FragmentPromotionHandbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_promotion_handbook is invalid. Received: "));
        }
        case  71: {
          if ("layout/fragment_promotion_main_0".equals(tag)) {
            return new FragmentPromotionMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_promotion_main is invalid. Received: "));
        }
        case  72: {
          if ("layout/fragment_promotion_notice_0".equals(tag)) {
            return new FragmentPromotionNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_promotion_notice is invalid. Received: "));
        }
        case  73: {
          if ("layout/fragment_promotion_register_user_0".equals(tag)) {
            return new FragmentPromotionRegisterUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_promotion_register_user is invalid. Received: "));
        }
        case  74: {
          if ("layout/fragment_promotion_rule_0".equals(tag)) {
            return new FragmentPromotionRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_promotion_rule is invalid. Received: "));
        }
        case  75: {
          if ("layout/fragment_proxy_center_0".equals(tag)) {
            return new FragmentProxyCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_proxy_center is invalid. Received: "));
        }
        case  76: {
          if ("layout/fragment_proxy_manage_0".equals(tag)) {
            return new FragmentProxyManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_proxy_manage is invalid. Received: "));
        }
        case  77: {
          if ("layout/fragment_renew_device_main_0".equals(tag)) {
            return new FragmentRenewDeviceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_renew_device_main is invalid. Received: "));
        }
        case  78: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_splash is invalid. Received: "));
        }
        case  79: {
          if ("layout/fragment_standard_package_0".equals(tag)) {
            return new FragmentStandardPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_standard_package is invalid. Received: "));
        }
        case  80: {
          if ("layout/fragment_transfer_result_0".equals(tag)) {
            return new FragmentTransferResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_transfer_result is invalid. Received: "));
        }
        case  81: {
          if ("layout/fragment_up_gradation_0".equals(tag)) {
            return new FragmentUpGradationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_up_gradation is invalid. Received: "));
        }
        // Case 82 expects the child layout's tag, and case 81 expects the parent's. A
        // parent-tagged view passed with the child's layout id throws here.
        case  82: {
          if ("layout/fragment_up_gradation_child_0".equals(tag)) {
            return new FragmentUpGradationChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_up_gradation_child is invalid. Received: "));
        }
        case  83: {
          if ("layout/fragment_update_nick_name_0".equals(tag)) {
            return new FragmentUpdateNickNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_update_nick_name is invalid. Received: "));
        }
        case  84: {
          if ("layout/fragment_update_password_0".equals(tag)) {
            return new FragmentUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_update_password is invalid. Received: "));
        }
        case  85: {
          if ("layout/fragment_upload_0".equals(tag)) {
            return new FragmentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_upload is invalid. Received: "));
        }
        case  86: {
          if ("layout/fragment_withdrawal_0".equals(tag)) {
            return new FragmentWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_withdrawal is invalid. Received: "));
        }
        case  87: {
          if ("layout/fragment_world_cup_activities_0".equals(tag)) {
            return new FragmentWorldCupActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for fragment_world_cup_activities is invalid. Received: "));
        }
        case  88: {
          if ("layout/item_device_package_0".equals(tag)) {
            return new ItemDevicePackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for item_device_package is invalid. Received: "));
        }
        case  89: {
          if ("layout/layout_common_refresh_0".equals(tag)) {
            return new LayoutCommonRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for layout_common_refresh is invalid. Received: "));
        }
        // The highest local number in the table. No case handles a value above 90, but the table
        // cannot produce one, so the switch has no default branch to reach.
        case  90: {
          if ("layout/layout_package_contrast_0".equals(tag)) {
            return new LayoutPackageContrastBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.prefixed(tag, "The tag for layout_package_contrast is invalid. Received: "));
        }
      }
    }
    // Reached when the layout id is not in the table, or in principle when a number has no case.
    // Returning null rather than throwing lets a caller that holds several mappers, such as those
    // returned by collectDependencies, move on to the next one.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. It validates the input the same
   * way as the single-view method but has no case labels in its switch.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is never read
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation through layoutIdMap as in the single-view method. For example,
    // R.layout.activity_main still gives 5 here.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Any other views in the array are never inspected.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws here, even though the result would
      // otherwise be null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any of the 90 local numbers control passes straight to the
      // final return.
      switch(localizedLayoutId) {
      }
    }
    // Returned for an empty or null array, for an unknown layout, and for a known layout whose
    // first view is tagged. Only a missing tag on a known layout causes a throw instead.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id. It uses the LayoutIdMap lookup, not the
   * layoutIdMap field, so the result comes from a separate table. 0 is the answer for "not known".
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the lookup, which matches the value returned for an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // The cast assumes the stored values are Integers. Any other type would raise a
    // ClassCastException here rather than return 0.
    Integer tmpVal = (Integer) LayoutIdMap.keys.get(tag);
    // Unboxes the Integer when it is present. An absent tag gives null and maps to 0, so a caller
    // never receives null from this method.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding id to its name through the BrNameMap lookup. Unlike getLayoutId, it
   * does not check its input or substitute a default.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The localId goes to the lookup unchanged, and the result is cast to String. A value of
    // another type would raise a ClassCastException.
    String tmpVal = (String) BrNameMap.keys.get(localId);
    // Whatever the lookup produced is returned as it is. If a caller needs a fallback name for an
    // unknown id, that caller must supply it.
    return tmpVal;
  }
}
