/*
 * Holds a static table that maps a binding root tag to the R.layout id of that layout, filled once
 * when the class is initialized. Each key is "layout/" plus the resource name plus "_0", and each
 * value is the id of that same name, so every key follows from its layout's name. A lookup is a
 * plain HashMap get, so a tag with no entry yields null.
 */
package lookup;

import com.bridezo.cloud_phone.R;

import java.util.HashMap;

/**
 * Generated lookup: the root tag "layout/<name>_0" of each of the app's 90 data-binding layouts, mapped to that
 * layout's id. DataBinderMapperImpl.getLayoutId reads it when a view is bound by its tag alone.
 */
public class LayoutIdMap {
  /**
   * With an initial capacity of 90, the HashMap rounds its table up to 128 buckets. At the 0.75
   * load factor that holds 96 entries, so all 90 puts fit without a resize.
   */
  public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(90);

  static {
    // The puts run in alphabetical order only for ease of reading; a HashMap keeps no order, so
    // going over its keys does not follow this order. The first eleven entries are the activity_
    // layouts, from activity_cloud_phone_control to activity_web_view.
    keys.put("layout/activity_cloud_phone_control_0", R.layout.activity_cloud_phone_control);
    keys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
    keys.put("layout/activity_device_0", R.layout.activity_device);
    keys.put("layout/activity_login_0", R.layout.activity_login);
    keys.put("layout/activity_main_0", R.layout.activity_main);
    keys.put("layout/activity_mine_0", R.layout.activity_mine);
    keys.put("layout/activity_multi_control_0", R.layout.activity_multi_control);
    keys.put("layout/activity_splash_0", R.layout.activity_splash);
    keys.put("layout/activity_transfer_0", R.layout.activity_transfer);
    keys.put("layout/activity_upload_file_0", R.layout.activity_upload_file);
    keys.put("layout/activity_web_view_0", R.layout.activity_web_view);
    // The two common_ layouts come next, and each has its own key.
    keys.put("layout/common_title_0", R.layout.common_title);
    keys.put("layout/common_title_new_0", R.layout.common_title_new);
    // Then come the four dialog_ layouts, from dialog_buy_custom_package to dialog_sign_in.
    keys.put("layout/dialog_buy_custom_package_0", R.layout.dialog_buy_custom_package);
    keys.put("layout/dialog_cloud_phone_operate_0", R.layout.dialog_cloud_phone_operate);
    keys.put("layout/dialog_control_cloud_phone_0", R.layout.dialog_control_cloud_phone);
    keys.put("layout/dialog_sign_in_0", R.layout.dialog_sign_in);
    // The fragment_ layouts start here and make up most of the table: 70 entries, from
    // fragment_51_group_buy to fragment_world_cup_activities. A name that starts with a digit
    // works like any other, since the key is a plain string.
    keys.put("layout/fragment_51_group_buy_0", R.layout.fragment_51_group_buy);
    keys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
    keys.put("layout/fragment_account_manage_0", R.layout.fragment_account_manage);
    keys.put("layout/fragment_activation_code_add_0", R.layout.fragment_activation_code_add);
    keys.put("layout/fragment_activation_code_added_0", R.layout.fragment_activation_code_added);
    keys.put("layout/fragment_activation_code_main_0", R.layout.fragment_activation_code_main);
    keys.put("layout/fragment_activation_code_renew_0", R.layout.fragment_activation_code_renew);
    keys.put("layout/fragment_activation_result_0", R.layout.fragment_activation_result);
    keys.put("layout/fragment_batch_operation_0", R.layout.fragment_batch_operation);
    keys.put("layout/fragment_batch_renew_0", R.layout.fragment_batch_renew);
    keys.put("layout/fragment_bind_mobile_0", R.layout.fragment_bind_mobile);
    keys.put("layout/fragment_buy_custom_package_0", R.layout.fragment_buy_custom_package);
    keys.put("layout/fragment_buy_record_0", R.layout.fragment_buy_record);
    keys.put("layout/fragment_cash_desk_0", R.layout.fragment_cash_desk);
    keys.put("layout/fragment_choose_cloud_phone_0", R.layout.fragment_choose_cloud_phone);
    keys.put("layout/fragment_choose_five_grid_0", R.layout.fragment_choose_five_grid);
    keys.put("layout/fragment_choose_renew_device_0", R.layout.fragment_choose_renew_device);
    keys.put("layout/fragment_choose_transfer_device_0", R.layout.fragment_choose_transfer_device);
    keys.put("layout/fragment_cloud_phone_list_0", R.layout.fragment_cloud_phone_list);
    keys.put("layout/fragment_cloud_phone_play_0", R.layout.fragment_cloud_phone_play);
    keys.put("layout/fragment_cloud_phone_setting_0", R.layout.fragment_cloud_phone_setting);
    // A key must match the root tag exactly, including the "_0" suffix. A tag with any other
    // suffix finds no entry.
    keys.put("layout/fragment_create_new_group_result_0", R.layout.fragment_create_new_group_result);
    keys.put("layout/fragment_device_proxy_0", R.layout.fragment_device_proxy);
    keys.put("layout/fragment_device_transfer_0", R.layout.fragment_device_transfer);
    keys.put("layout/fragment_em_power_device_0", R.layout.fragment_em_power_device);
    keys.put("layout/fragment_em_power_main_0", R.layout.fragment_em_power_main);
    keys.put("layout/fragment_em_power_manage_0", R.layout.fragment_em_power_manage);
    keys.put("layout/fragment_exchange_rewards_0", R.layout.fragment_exchange_rewards);
    keys.put("layout/fragment_find_password_0", R.layout.fragment_find_password);
    keys.put("layout/fragment_five_grid_0", R.layout.fragment_five_grid);
    keys.put("layout/fragment_five_grid_sync_0", R.layout.fragment_five_grid_sync);
    // fragment_founding and fragment_founding_data are separate keys. Lookup compares whole
    // strings, so one name being a prefix of another never causes a match.
    keys.put("layout/fragment_founding_0", R.layout.fragment_founding);
    keys.put("layout/fragment_founding_data_0", R.layout.fragment_founding_data);
    keys.put("layout/fragment_group_instance_move_0", R.layout.fragment_group_instance_move);
    keys.put("layout/fragment_invite_friend_0", R.layout.fragment_invite_friend);
    keys.put("layout/fragment_local_app_0", R.layout.fragment_local_app);
    keys.put("layout/fragment_local_file_0", R.layout.fragment_local_file);
    keys.put("layout/fragment_login_0", R.layout.fragment_login);
    keys.put("layout/fragment_manage_group_0", R.layout.fragment_manage_group);
    keys.put("layout/fragment_manage_login_device_0", R.layout.fragment_manage_login_device);
    keys.put("layout/fragment_message_center_0", R.layout.fragment_message_center);
    keys.put("layout/fragment_mine_0", R.layout.fragment_mine);
    keys.put("layout/fragment_mine_coupon_0", R.layout.fragment_mine_coupon);
    keys.put("layout/fragment_mine_info_0", R.layout.fragment_mine_info);
    keys.put("layout/fragment_mine_setting_0", R.layout.fragment_mine_setting);
    keys.put("layout/fragment_new_buy_device_detail_0", R.layout.fragment_new_buy_device_detail);
    keys.put("layout/fragment_new_buy_device_main_0", R.layout.fragment_new_buy_device_main);
    // Duplicate keys would overwrite each other through put. Each name appears only once here, so
    // all 90 puts give distinct entries.
    keys.put("layout/fragment_new_person_experience_0", R.layout.fragment_new_person_experience);
    keys.put("layout/fragment_not_login_0", R.layout.fragment_not_login);
    keys.put("layout/fragment_pay_result_0", R.layout.fragment_pay_result);
    keys.put("layout/fragment_privacy_policy_0", R.layout.fragment_privacy_policy);
    keys.put("layout/fragment_promotion_center_0", R.layout.fragment_promotion_center);
    keys.put("layout/fragment_promotion_handbook_0", R.layout.fragment_promotion_handbook);
    keys.put("layout/fragment_promotion_main_0", R.layout.fragment_promotion_main);
    keys.put("layout/fragment_promotion_notice_0", R.layout.fragment_promotion_notice);
    keys.put("layout/fragment_promotion_register_user_0", R.layout.fragment_promotion_register_user);
    keys.put("layout/fragment_promotion_rule_0", R.layout.fragment_promotion_rule);
    keys.put("layout/fragment_proxy_center_0", R.layout.fragment_proxy_center);
    keys.put("layout/fragment_proxy_manage_0", R.layout.fragment_proxy_manage);
    keys.put("layout/fragment_renew_device_main_0", R.layout.fragment_renew_device_main);
    keys.put("layout/fragment_splash_0", R.layout.fragment_splash);
    keys.put("layout/fragment_standard_package_0", R.layout.fragment_standard_package);
    keys.put("layout/fragment_transfer_result_0", R.layout.fragment_transfer_result);
    // fragment_up_gradation and its _child variant are likewise two distinct entries, each leading
    // to its own layout id.
    keys.put("layout/fragment_up_gradation_0", R.layout.fragment_up_gradation);
    keys.put("layout/fragment_up_gradation_child_0", R.layout.fragment_up_gradation_child);
    keys.put("layout/fragment_update_nick_name_0", R.layout.fragment_update_nick_name);
    keys.put("layout/fragment_update_password_0", R.layout.fragment_update_password);
    keys.put("layout/fragment_upload_0", R.layout.fragment_upload);
    keys.put("layout/fragment_withdrawal_0", R.layout.fragment_withdrawal);
    keys.put("layout/fragment_world_cup_activities_0", R.layout.fragment_world_cup_activities);
    // The last three entries are item_device_package, layout_common_refresh and
    // layout_package_contrast. That gives 11 + 2 + 4 + 70 + 3 = 90 entries, the number in the
    // class comment.
    keys.put("layout/item_device_package_0", R.layout.item_device_package);
    keys.put("layout/layout_common_refresh_0", R.layout.layout_common_refresh);
    // After this put the map holds 90 entries. Up to six more layouts would still fit under the
    // 96-entry limit of the capacity given above; beyond that the table doubles to 256 buckets.
    keys.put("layout/layout_package_contrast_0", R.layout.layout_package_contrast);
  }
}
