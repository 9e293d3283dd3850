/*
 * Resolves Android data binding classes for this module's layouts: given a layout resource id and
 * the root view inflated from it, it returns the binding class for the layout variant named by
 * that view's tag. A static table turns each R.layout id into a consecutive index from 1 to 113.
 * getDataBinder splits the index into three ranges and passes it to one of three switch methods,
 * and each case compares the root view's tag string with the variant tags it knows. The reverse
 * lookups, from tag string to layout id and from BR field id to property name, live in two nested
 * holder classes whose maps are filled once, on first use. collectDependencies returns the base
 * adapters mapper, so the caller can resolve that library's layouts too.
 */
package le;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvitro.bibliotheek.BR;
import com.velvitro.bibliotheek.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityChangedPassBinding;
import app.databinding.ActivityChangedPassLargeBinding;
import app.databinding.ActivityEditUserListBinding;
import app.databinding.ActivityEditUserListLargeBinding;
import app.databinding.ActivityIntroductionLayoutBinding;
import app.databinding.ActivityIntroductionLayoutLargeBinding;
import app.databinding.ActivityOnBoardingBinding;
import app.databinding.ActivityRankingBinding;
import app.databinding.ActivityRecoverPassBinding;
import app.databinding.ActivityRecoverPassLargeBinding;
import app.databinding.ActivityReportIssueBinding;
import app.databinding.ActivityScoreDetailBindingImpl;
import app.databinding.ActivityScoreDetailLargeBinding;
import app.databinding.ActivitySettingsLanguageBinding;
import app.databinding.ActivitySignUpBinding;
import app.databinding.CatalogCarouselItemLayoutBinding;
import app.databinding.CustomBottomListsDialogBinding;
import app.databinding.CustomBottomSheetDialogBinding;
import app.databinding.DeviceListEmptyItemLayoutBinding;
import app.databinding.DeviceListItemLayoutBinding;
import app.databinding.DialogFilterSuggestPurchaseBinding;
import app.databinding.DialogMenuFilterChallengeBinding;
import app.databinding.DialogSelectCoverBinding;
import app.databinding.FloatingListViewBinding;
import app.databinding.FragmentActiveChallengesBinding;
import app.databinding.FragmentAddChallengeBindingImpl;
import app.databinding.FragmentAddChallengeLargeBinding;
import app.databinding.FragmentBadgesBinding;
import app.databinding.FragmentBannerChallengeActiveBinding;
import app.databinding.FragmentBookClubBinding;
import app.databinding.FragmentBookshelfBinding;
import app.databinding.FragmentCatalogBindingImpl;
import app.databinding.FragmentCatalogBannerBinding;
import app.databinding.FragmentCatalogBannerItemBinding;
import app.databinding.FragmentChallengesMainBinding;
import app.databinding.FragmentChallengesMainLargeBinding;
import app.databinding.FragmentChangePasswordBinding;
import app.databinding.FragmentChangePasswordLargeBinding;
import app.databinding.FragmentChildRssLayoutBinding;
import app.databinding.DatePickerBinding;
import app.databinding.FragmentDeactivateBinding;
import app.databinding.FragmentDeactivateLargeBinding;
import app.databinding.FragmentFavoritesBinding;
import app.databinding.FragmentFollowedAuthorsDetailBinding;
import app.databinding.FragmentFollowedUserListsBinding;
import app.databinding.FragmentGamificationBinding;
import app.databinding.FragmentHistoryChallengesBinding;
import app.databinding.FragmentHoldsBinding;
import app.databinding.FragmentInvitationsBinding;
import app.databinding.FragmentInvitationsLargeBinding;
import app.databinding.FragmentMainItemBinding;
import app.databinding.FragmentMoreBinding;
import app.databinding.FragmentMoreLargeBinding;
import app.databinding.NotificationsBinding;
import app.databinding.FragmentNotificationInfoBindingImpl;
import app.databinding.FragmentOtkWebViewBinding;
import app.databinding.OwnUserListsFragmentBinding;
import app.databinding.FragmentPromotionalCodeBinding;
import app.databinding.FragmentPromotionalCodeLargeBinding;
import app.databinding.FragmentPurchaseSuggestBinding;
import app.databinding.FragmentQuestionBinding;
import app.databinding.FragmentRankingBinding;
import app.databinding.FragmentResumeRankingBinding;
import app.databinding.FragmentSearchWordBinding;
import app.databinding.SettingsBinding;
import app.databinding.FragmentSettingsBinding;
import app.databinding.FragmentSettingsLargeBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.FragmentSettingsAddReminderBinding;
import app.databinding.FragmentSettingsAddReminderLargeBinding;
import app.databinding.FragmentSettingsBookshelvesBinding;
import app.databinding.FragmentSettingsHoldsBinding;
import app.databinding.FragmentSettingsRecommendationsBinding;
import app.databinding.FragmentSettingsReminderLargeBinding;
import app.databinding.FragmentSettingsReminderBinding;
import app.databinding.FragmentSettingsScreenBinding;
import app.databinding.FragmentStatisticsBinding;
import app.databinding.FragmentStatisticsLargeBinding;
import app.databinding.FragmentStatisticsLatestUseLargeBinding;
import app.databinding.FragmentStatisticsLatestUseBinding;
import app.databinding.FragmentStatisticsTotalLargeBinding;
import app.databinding.FragmentStatisticsTotalBinding;
import app.databinding.FragmentUserAccountBinding;
import app.databinding.FragmentUserAccountLargeBinding;
import app.databinding.UserListDetailBinding;
import app.databinding.FragmentUserListsBinding;
import app.databinding.FragmentVirtualCardBinding;
import app.databinding.ExternalLinkBinding;
import app.databinding.MonthRankingBinding;
import app.databinding.GamificationInformationPointBinding;
import app.databinding.GamificationRankingItemsBinding;
import app.databinding.GamificationRankingItemsLargeBinding;
import app.databinding.HistoryFragmentBinding;
import app.databinding.HistoryItemDataLayoutBinding;
import app.databinding.HistoryItemDataLayoutLandBinding;
import app.databinding.HistoryItemDataLayoutSw600dpBinding;
import app.databinding.HistoryItemDataLayoutSw720dpLandBinding;
import app.databinding.HistoryItemDatesLayoutBinding;
import app.databinding.ItemAccountMenuBinding;
import app.databinding.ItemActiveChallengeBinding;
import app.databinding.ItemBadgeBinding;
import app.databinding.ItemBadgesGroupBinding;
import app.databinding.ItemBookClubBinding;
import app.databinding.BookshelfItemBinding;
import app.databinding.ItemBookshelfLargeBinding;
import app.databinding.ItemBookshelfSw600dpBinding;
import app.databinding.ItemBookshelfSw720dpBinding;
import app.databinding.ItemChallengeBinding;
import app.databinding.ItemChallengeLargeBinding;
import app.databinding.ItemChallengeCardViewBinding;
import app.databinding.ItemCustomBottomListsDialogBinding;
import app.databinding.ItemCustomBottomSheetDialogBinding;
import app.databinding.ItemFollowedAuthorBinding;
import app.databinding.ItemFollowedAuthorResultBinding;
import app.databinding.HistoryItemBinding;
import app.databinding.ItemHistorySw720dpLandBinding;
import app.databinding.ItemHoldBinding;
import app.databinding.ItemHoldLargeBinding;
import app.databinding.ItemInvitationBinding;
import app.databinding.CoverThumbnailBinding;
import app.databinding.ItemRecordAdapterBinding;
import app.databinding.ItemScoreDetailBindingImpl;
import app.databinding.ItemScoreDetailLargeBinding;
import app.databinding.LayoutChangePasswordBinding;
import app.databinding.LayoutCustomProgressDialogBinding;
import app.databinding.LayoutNubeplayerBinding;
import app.databinding.LayoutSettingsReminderRowBinding;
import app.databinding.LayoutShareLastStatisticsBinding;
import app.databinding.LayoutSharedStatisticsBinding;
import app.databinding.LinealDotAnimationViewBindingImpl;
import app.databinding.ListItemMultimediaStatisticsBinding;
import app.databinding.ListItemMultimediaStatisticsLargeBinding;
import app.databinding.ListItemPurchaseSuggestBinding;
import app.databinding.ListItemResourceStatisticsBinding;
import app.databinding.ListItemResourceStatisticsLargeBinding;
import app.databinding.StatisticsTotalItemBinding;
import app.databinding.ListItemTotalStatisticsLargeBinding;
import app.databinding.NotificationListItemLayoutBinding;
import app.databinding.RadioResponsesListItemBinding;
import app.databinding.RecyclerRecordsViewBinding;
import app.databinding.SearchWordItemLayoutBinding;
import app.databinding.TagResponsesListItemBinding;
import app.databinding.UserListsItemBinding;
import app.databinding.EmptyMainBinding;
import app.databinding.ViewEmptyNotificationBinding;
import app.databinding.ViewNoReminderBinding;
import app.databinding.ViewSleepingBinding;
import app.databinding.ViewSleepingBindingBinding;

/**
 * Implements the androidx DataBinderMapper contract for this module's layouts. Every lookup reads
 * static tables that are built once, when this class or one of its holder classes is initialized,
 * so instances hold no state of their own and behave identically. A layout is handled only if it
 * appears in three places: layoutIds, one of the three switch methods, and InnerLayoutIdLookup for
 * each of its variants. Leaving any of the three out makes the lookups disagree about that layout.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  // Maps a layout resource id to its local index (1..113).
  private static final SparseIntArray layoutIds = new SparseIntArray(113);

  static {
    // Indexes run unbroken from 1 to 113, and each must equal the case label in the switch method
    // whose range covers it. Inserting a layout in the middle would shift every later index, so
    // every later case label would have to move with it. Appending at 114 needs only a new case in
    // bindingForLayouts101To113, because (114 - 1) / 50 is still 2.
    layoutIds.put(R.layout.activity_changed_pass, 1);
    layoutIds.put(R.layout.activity_edit_user_list, 2);
    layoutIds.put(R.layout.activity_introduction_layout, 3);
    layoutIds.put(R.layout.activity_on_boarding, 4);
    layoutIds.put(R.layout.activity_ranking, 5);
    layoutIds.put(R.layout.activity_recover_pass, 6);
    layoutIds.put(R.layout.activity_report_issue, 7);
    layoutIds.put(R.layout.activity_score_detail, 8);
    layoutIds.put(R.layout.activity_settings_language, 9);
    layoutIds.put(R.layout.activity_sign_up, 10);
    layoutIds.put(R.layout.catalog_carousel_item_layout, 11);
    layoutIds.put(R.layout.custom_bottom_lists_dialog, 12);
    layoutIds.put(R.layout.custom_bottom_sheet_dialog, 13);
    layoutIds.put(R.layout.device_list_empty_item_layout, 14);
    layoutIds.put(R.layout.device_list_item_layout, 15);
    layoutIds.put(R.layout.dialog_filter_suggest_purchase, 16);
    layoutIds.put(R.layout.dialog_menu_filter_challenge, 17);
    layoutIds.put(R.layout.dialog_select_cover, 18);
    layoutIds.put(R.layout.floating_list_view, 19);
    layoutIds.put(R.layout.fragment_active_challenges, 20);
    layoutIds.put(R.layout.fragment_add_challenge, 21);
    layoutIds.put(R.layout.fragment_badges, 22);
    layoutIds.put(R.layout.fragment_banner_challenge_active, 23);
    layoutIds.put(R.layout.fragment_book_club, 24);
    layoutIds.put(R.layout.fragment_bookshelf, 25);
    layoutIds.put(R.layout.fragment_catalog, 26);
    layoutIds.put(R.layout.fragment_catalog_banner, 27);
    layoutIds.put(R.layout.fragment_catalog_banner_item, 28);
    layoutIds.put(R.layout.fragment_challenges_main, 29);
    layoutIds.put(R.layout.fragment_change_password, 30);
    layoutIds.put(R.layout.fragment_child_rss_layout, 31);
    layoutIds.put(R.layout.fragment_date_picker_dialog, 32);
    layoutIds.put(R.layout.fragment_deactivate, 33);
    layoutIds.put(R.layout.fragment_favorites, 34);
    layoutIds.put(R.layout.fragment_followed_authors_detail, 35);
    layoutIds.put(R.layout.fragment_followed_user_lists, 36);
    layoutIds.put(R.layout.fragment_gamification, 37);
    layoutIds.put(R.layout.fragment_history_challenges, 38);
    layoutIds.put(R.layout.fragment_holds, 39);
    layoutIds.put(R.layout.fragment_invitations, 40);
    layoutIds.put(R.layout.fragment_main_item, 41);
    layoutIds.put(R.layout.fragment_more, 42);
    layoutIds.put(R.layout.fragment_notification, 43);
    layoutIds.put(R.layout.fragment_notification_info, 44);
    layoutIds.put(R.layout.fragment_otk_web_view, 45);
    layoutIds.put(R.layout.fragment_own_user_lists, 46);
    layoutIds.put(R.layout.fragment_promotional_code, 47);
    layoutIds.put(R.layout.fragment_purchase_suggest, 48);
    layoutIds.put(R.layout.fragment_question, 49);
    // Index 50 is the last one handled by bindingForLayouts1To50, and 51 on the next line is the
    // first handled by bindingForLayouts51To100: (50 - 1) / 50 is 0, while (51 - 1) / 50 is 1.
    layoutIds.put(R.layout.fragment_ranking, 50);
    layoutIds.put(R.layout.fragment_resume_ranking, 51);
    layoutIds.put(R.layout.fragment_search_word, 52);
    layoutIds.put(R.layout.fragment_settings, 53);
    layoutIds.put(R.layout.fragment_settings_add_reminder, 54);
    layoutIds.put(R.layout.fragment_settings_bookshelves, 55);
    layoutIds.put(R.layout.fragment_settings_holds, 56);
    layoutIds.put(R.layout.fragment_settings_recommendations, 57);
    layoutIds.put(R.layout.fragment_settings_reminder, 58);
    layoutIds.put(R.layout.fragment_settings_screen, 59);
    layoutIds.put(R.layout.fragment_statistics, 60);
    layoutIds.put(R.layout.fragment_statistics_latest_use, 61);
    layoutIds.put(R.layout.fragment_statistics_total, 62);
    layoutIds.put(R.layout.fragment_user_account, 63);
    layoutIds.put(R.layout.fragment_user_list_detail, 64);
    layoutIds.put(R.layout.fragment_user_lists, 65);
    layoutIds.put(R.layout.fragment_virtual_card, 66);
    layoutIds.put(R.layout.fragment_webview_external, 67);
    layoutIds.put(R.layout.frame_ranking_month_view, 68);
    layoutIds.put(R.layout.gamification_information_point, 69);
    layoutIds.put(R.layout.gamification_ranking_items, 70);
    layoutIds.put(R.layout.history_fragment, 71);
    layoutIds.put(R.layout.history_item_data_layout, 72);
    layoutIds.put(R.layout.history_item_dates_layout, 73);
    layoutIds.put(R.layout.item_account_menu, 74);
    layoutIds.put(R.layout.item_active_challenge, 75);
    layoutIds.put(R.layout.item_badge, 76);
    layoutIds.put(R.layout.item_badges_group, 77);
    layoutIds.put(R.layout.item_book_club, 78);
    layoutIds.put(R.layout.item_bookshelf, 79);
    layoutIds.put(R.layout.item_challenge, 80);
    layoutIds.put(R.layout.item_challenge_card_view, 81);
    layoutIds.put(R.layout.item_custom_bottom_lists_dialog, 82);
    layoutIds.put(R.layout.item_custom_bottom_sheet_dialog, 83);
    layoutIds.put(R.layout.item_followed_author, 84);
    layoutIds.put(R.layout.item_followed_author_result, 85);
    layoutIds.put(R.layout.item_history, 86);
    layoutIds.put(R.layout.item_hold, 87);
    layoutIds.put(R.layout.item_invitations, 88);
    layoutIds.put(R.layout.item_list_adapter, 89);
    layoutIds.put(R.layout.item_record_adapter, 90);
    layoutIds.put(R.layout.item_score_detail, 91);
    layoutIds.put(R.layout.layout_change_password, 92);
    layoutIds.put(R.layout.layout_custom_progress_dialog, 93);
    layoutIds.put(R.layout.layout_nubeplayer, 94);
    layoutIds.put(R.layout.layout_settings_reminder_row, 95);
    layoutIds.put(R.layout.layout_share_last_statistics, 96);
    layoutIds.put(R.layout.layout_shared_statistics, 97);
    layoutIds.put(R.layout.lineal_dot_animation_view, 98);
    layoutIds.put(R.layout.list_item_multimedia_statistics, 99);
    // The same boundary for the third range: (100 - 1) / 50 is 1, so index 100 stays in the second
    // method, while (101 - 1) / 50 is 2, so index 101 on the next line goes to the third.
    layoutIds.put(R.layout.list_item_purchase_suggest, 100);
    layoutIds.put(R.layout.list_item_resource_statistics, 101);
    layoutIds.put(R.layout.list_item_total_statistics, 102);
    layoutIds.put(R.layout.notification_list_item_layout, 103);
    layoutIds.put(R.layout.radio_responses_list_item, 104);
    layoutIds.put(R.layout.recycler_records_view, 105);
    layoutIds.put(R.layout.search_word_item_layout, 106);
    layoutIds.put(R.layout.tag_responses_list_item, 107);
    layoutIds.put(R.layout.user_lists_item, 108);
    layoutIds.put(R.layout.view_empty_lists, 109);
    layoutIds.put(R.layout.view_empty_notification, 110);
    layoutIds.put(R.layout.view_no_reminder, 111);
    layoutIds.put(R.layout.view_sleeping, 112);
    // The last index, 113, sits inside the third range, since (113 - 1) / 50 is 2. An index of 151
    // or more would give group 3, which getDataBinder has no case for, so it would return null
    // instead of a binding.
    layoutIds.put(R.layout.view_sleeping_binding, 113);
  }

  /**
   * Builds the binding for indexes 1 to 50. Each case knows only the tag strings of its layout's
   * variants. The part before the slash names the resource directory, such as layout or
   * layout-large, and the trailing _0 is part of the tag as written. A matching tag picks one
   * binding class, built from the given component and root view. A known index with an unmatched
   * tag throws, and an index with no case falls out of the switch to the return null.
   */
  private ViewDataBinding bindingForLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder passes only indexes between 1 and 50 here, so from that caller every index has
    // a case below.
    switch(localizedLayoutId) {
      case 1: {
        // Calling equals on the literal keeps the test null-safe, and a tag that is not a String,
        // or differs in any character, fails every test in the case. The order of the two tests
        // does not change the result, because the two tag strings differ and at most one can
        // match.
        if ("layout-large/activity_changed_pass_0".equals(tag)) {
          return new ActivityChangedPassLargeBinding(component, view);
        }
        if ("layout/activity_changed_pass_0".equals(tag)) {
          return new ActivityChangedPassBinding(component, view);
        }
        // Reached when the index is known but the root view carries neither variant's tag, for
        // example a view from another layout passed with this layout's id. String concatenation
        // puts the tag's toString result into the message.
        throw new IllegalArgumentException("The tag for activity_changed_pass is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_edit_user_list_0".equals(tag)) {
          return new ActivityEditUserListBinding(component, view);
        }
        if ("layout-large/activity_edit_user_list_0".equals(tag)) {
          return new ActivityEditUserListLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_list is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout-large/activity_introduction_layout_0".equals(tag)) {
          return new ActivityIntroductionLayoutLargeBinding(component, view);
        }
        if ("layout/activity_introduction_layout_0".equals(tag)) {
          return new ActivityIntroductionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduction_layout is invalid. Received: " + tag);
      }
      // Layouts with only a default-directory variant, like this one, accept a single tag. A tag
      // from another directory, such as layout-large/activity_on_boarding_0, is not listed and
      // reaches the throw below.
      case 4: {
        if ("layout/activity_on_boarding_0".equals(tag)) {
          return new ActivityOnBoardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_ranking_0".equals(tag)) {
          return new ActivityRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
      }
      // The default tag is tested before the large one here, and the reverse holds in case 1; with
      // exact string matches, the order of tests never changes which class is built.
      case 6: {
        if ("layout/activity_recover_pass_0".equals(tag)) {
          return new ActivityRecoverPassBinding(component, view);
        }
        if ("layout-large/activity_recover_pass_0".equals(tag)) {
          return new ActivityRecoverPassLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recover_pass is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_report_issue_0".equals(tag)) {
          return new ActivityReportIssueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_issue is invalid. Received: " + tag);
      }
      // The default variant of activity_score_detail builds ActivityScoreDetailBindingImpl and the
      // large variant builds ActivityScoreDetailLargeBinding. Both are returned as
      // ViewDataBinding, so a caller receives whichever class matches the tag and cannot assume
      // one of them.
      case 8: {
        if ("layout/activity_score_detail_0".equals(tag)) {
          return new ActivityScoreDetailBindingImpl(component, view);
        }
        if ("layout-large/activity_score_detail_0".equals(tag)) {
          return new ActivityScoreDetailLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_detail is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_settings_language_0".equals(tag)) {
          return new ActivitySettingsLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_language is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/catalog_carousel_item_layout_0".equals(tag)) {
          return new CatalogCarouselItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_carousel_item_layout is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/custom_bottom_lists_dialog_0".equals(tag)) {
          return new CustomBottomListsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/custom_bottom_sheet_dialog_0".equals(tag)) {
          return new CustomBottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/device_list_empty_item_layout_0".equals(tag)) {
          return new DeviceListEmptyItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_list_empty_item_layout is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/device_list_item_layout_0".equals(tag)) {
          return new DeviceListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_list_item_layout is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_filter_suggest_purchase_0".equals(tag)) {
          return new DialogFilterSuggestPurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter_suggest_purchase is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_menu_filter_challenge_0".equals(tag)) {
          return new DialogMenuFilterChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_menu_filter_challenge is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_select_cover_0".equals(tag)) {
          return new DialogSelectCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_cover is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/floating_list_view_0".equals(tag)) {
          return new FloatingListViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for floating_list_view is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_active_challenges_0".equals(tag)) {
          return new FragmentActiveChallengesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_challenges is invalid. Received: " + tag);
      }
      // fragment_add_challenge builds FragmentAddChallengeLargeBinding for the large tag and
      // FragmentAddChallengeBindingImpl for the default one. Code that casts the result has to
      // handle both classes.
      case 21: {
        if ("layout-large/fragment_add_challenge_0".equals(tag)) {
          return new FragmentAddChallengeLargeBinding(component, view);
        }
        if ("layout/fragment_add_challenge_0".equals(tag)) {
          return new FragmentAddChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_challenge is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_badges_0".equals(tag)) {
          return new FragmentBadgesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_badges is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_banner_challenge_active_0".equals(tag)) {
          return new FragmentBannerChallengeActiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner_challenge_active is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_book_club_0".equals(tag)) {
          return new FragmentBookClubBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_club is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_bookshelf_0".equals(tag)) {
          return new FragmentBookshelfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_catalog_0".equals(tag)) {
          return new FragmentCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_catalog_banner_0".equals(tag)) {
          return new FragmentCatalogBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_banner is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_catalog_banner_item_0".equals(tag)) {
          return new FragmentCatalogBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_banner_item is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_challenges_main_0".equals(tag)) {
          return new FragmentChallengesMainBinding(component, view);
        }
        if ("layout-large/fragment_challenges_main_0".equals(tag)) {
          return new FragmentChallengesMainLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenges_main is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBinding(component, view);
        }
        if ("layout-large/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_child_rss_layout_0".equals(tag)) {
          return new FragmentChildRssLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_rss_layout is invalid. Received: " + tag);
      }
      // For fragment_date_picker_dialog the binding class is DatePickerBinding, a name that does
      // not follow the layout's. The tag test is the only link between the two, so renaming either
      // side must keep this pairing.
      case 32: {
        if ("layout/fragment_date_picker_dialog_0".equals(tag)) {
          return new DatePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_date_picker_dialog is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_deactivate_0".equals(tag)) {
          return new FragmentDeactivateBinding(component, view);
        }
        if ("layout-large/fragment_deactivate_0".equals(tag)) {
          return new FragmentDeactivateLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deactivate is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_favorites_0".equals(tag)) {
          return new FragmentFavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_followed_authors_detail_0".equals(tag)) {
          return new FragmentFollowedAuthorsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_authors_detail is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_followed_user_lists_0".equals(tag)) {
          return new FragmentFollowedUserListsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_user_lists is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_gamification_0".equals(tag)) {
          return new FragmentGamificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamification is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_history_challenges_0".equals(tag)) {
          return new FragmentHistoryChallengesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_challenges is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_holds_0".equals(tag)) {
          return new FragmentHoldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_holds is invalid. Received: " + tag);
      }
      // fragment_invitations accepts a default and a large tag. Its list item, item_invitations at
      // index 88, has only a default tag and is handled in the second method.
      case 40: {
        if ("layout/fragment_invitations_0".equals(tag)) {
          return new FragmentInvitationsBinding(component, view);
        }
        if ("layout-large/fragment_invitations_0".equals(tag)) {
          return new FragmentInvitationsLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invitations is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_main_item_0".equals(tag)) {
          return new FragmentMainItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_item is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBinding(component, view);
        }
        if ("layout-large/fragment_more_0".equals(tag)) {
          return new FragmentMoreLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      // fragment_notification builds NotificationsBinding. As with the date picker, the class is
      // matched by the tag string, not by a name derived from the layout.
      case 43: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_notification_info_0".equals(tag)) {
          return new FragmentNotificationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_info is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_otk_web_view_0".equals(tag)) {
          return new FragmentOtkWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otk_web_view is invalid. Received: " + tag);
      }
      // fragment_own_user_lists builds OwnUserListsFragmentBinding. The tag string, not the class
      // name, is what ties the class to index 46.
      case 46: {
        if ("layout/fragment_own_user_lists_0".equals(tag)) {
          return new OwnUserListsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_user_lists is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_promotional_code_0".equals(tag)) {
          return new FragmentPromotionalCodeBinding(component, view);
        }
        if ("layout-large/fragment_promotional_code_0".equals(tag)) {
          return new FragmentPromotionalCodeLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotional_code is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_purchase_suggest_0".equals(tag)) {
          return new FragmentPurchaseSuggestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_suggest is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_question_0".equals(tag)) {
          return new FragmentQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
      }
      // Index 50 is the last case here; getDataBinder never passes 51 or above to this method.
      case 50: {
        if ("layout/fragment_ranking_0".equals(tag)) {
          return new FragmentRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case above, which getDataBinder's range split does not
    // send here. The null would become getDataBinder's own result.
    return null;
  }

  /**
   * Builds the binding for indexes 51 to 100, as the first range does. The index selects the
   * layout and the root view's tag selects the variant. An unknown tag for a known index throws
   * IllegalArgumentException, and an index without a case returns null.
   */
  private ViewDataBinding bindingForLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        if ("layout/fragment_resume_ranking_0".equals(tag)) {
          return new FragmentResumeRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resume_ranking is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_search_word_0".equals(tag)) {
          return new FragmentSearchWordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_word is invalid. Received: " + tag);
      }
      // fragment_settings has four variants, each with its own binding class: sw600dp builds
      // SettingsBinding, the default builds FragmentSettingsBinding, large builds
      // FragmentSettingsLargeBinding and sw720dp builds SettingsFragmentBinding. All four tags are
      // also keys in InnerLayoutIdLookup for the same R.layout.fragment_settings id.
      case 53: {
        if ("layout-sw600dp/fragment_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(component, view);
        }
        if ("layout-large/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsLargeBinding(component, view);
        }
        if ("layout-sw720dp/fragment_settings_0".equals(tag)) {
          return new SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_settings_add_reminder_0".equals(tag)) {
          return new FragmentSettingsAddReminderBinding(component, view);
        }
        if ("layout-large/fragment_settings_add_reminder_0".equals(tag)) {
          return new FragmentSettingsAddReminderLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_add_reminder is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_settings_bookshelves_0".equals(tag)) {
          return new FragmentSettingsBookshelvesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_bookshelves is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_settings_holds_0".equals(tag)) {
          return new FragmentSettingsHoldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_holds is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_settings_recommendations_0".equals(tag)) {
          return new FragmentSettingsRecommendationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_recommendations is invalid. Received: " + tag);
      }
      // The reminder screens come in two separate layouts, fragment_settings_add_reminder at 54
      // and fragment_settings_reminder here at 58. Each accepts a default and a large tag, and
      // each variant has its own class.
      case 58: {
        if ("layout-large/fragment_settings_reminder_0".equals(tag)) {
          return new FragmentSettingsReminderLargeBinding(component, view);
        }
        if ("layout/fragment_settings_reminder_0".equals(tag)) {
          return new FragmentSettingsReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_reminder is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_settings_screen_0".equals(tag)) {
          return new FragmentSettingsScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_screen is invalid. Received: " + tag);
      }
      // fragment_statistics, fragment_statistics_latest_use and fragment_statistics_total each
      // accept a default tag and a large tag. The order of the two tests differs from case to case
      // without changing the result.
      case 60: {
        if ("layout/fragment_statistics_0".equals(tag)) {
          return new FragmentStatisticsBinding(component, view);
        }
        if ("layout-large/fragment_statistics_0".equals(tag)) {
          return new FragmentStatisticsLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout-large/fragment_statistics_latest_use_0".equals(tag)) {
          return new FragmentStatisticsLatestUseLargeBinding(component, view);
        }
        if ("layout/fragment_statistics_latest_use_0".equals(tag)) {
          return new FragmentStatisticsLatestUseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics_latest_use is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout-large/fragment_statistics_total_0".equals(tag)) {
          return new FragmentStatisticsTotalLargeBinding(component, view);
        }
        if ("layout/fragment_statistics_total_0".equals(tag)) {
          return new FragmentStatisticsTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics_total is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_user_account_0".equals(tag)) {
          return new FragmentUserAccountBinding(component, view);
        }
        if ("layout-large/fragment_user_account_0".equals(tag)) {
          return new FragmentUserAccountLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_user_list_detail_0".equals(tag)) {
          return new UserListDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list_detail is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_user_lists_0".equals(tag)) {
          return new FragmentUserListsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_lists is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_virtual_card_0".equals(tag)) {
          return new FragmentVirtualCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_card is invalid. Received: " + tag);
      }
      // fragment_webview_external builds ExternalLinkBinding, and frame_ranking_month_view in the
      // next case builds MonthRankingBinding. These pairings exist only in the tag tests.
      case 67: {
        if ("layout/fragment_webview_external_0".equals(tag)) {
          return new ExternalLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview_external is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/frame_ranking_month_view_0".equals(tag)) {
          return new MonthRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_ranking_month_view is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/gamification_information_point_0".equals(tag)) {
          return new GamificationInformationPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gamification_information_point is invalid. Received: " + tag);
      }
      // gamification_ranking_items is the only gamification layout with a large variant.
      // gamification_information_point above accepts only the default tag.
      case 70: {
        if ("layout/gamification_ranking_items_0".equals(tag)) {
          return new GamificationRankingItemsBinding(component, view);
        }
        if ("layout-large/gamification_ranking_items_0".equals(tag)) {
          return new GamificationRankingItemsLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gamification_ranking_items is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/history_fragment_0".equals(tag)) {
          return new HistoryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
      }
      // history_item_data_layout is chosen among four variants: sw600dp, land, default and
      // sw720dp-land. The land and sw720dp-land tags are different strings, so a view from the
      // sw720dp-land directory matches only the fourth test and gets
      // HistoryItemDataLayoutSw720dpLandBinding, not the land binding.
      case 72: {
        if ("layout-sw600dp/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemDataLayoutSw600dpBinding(component, view);
        }
        if ("layout-land/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemDataLayoutLandBinding(component, view);
        }
        if ("layout/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemDataLayoutBinding(component, view);
        }
        if ("layout-sw720dp-land/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemDataLayoutSw720dpLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_item_data_layout is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/history_item_dates_layout_0".equals(tag)) {
          return new HistoryItemDatesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_item_dates_layout is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/item_account_menu_0".equals(tag)) {
          return new ItemAccountMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_menu is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/item_active_challenge_0".equals(tag)) {
          return new ItemActiveChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_challenge is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/item_badge_0".equals(tag)) {
          return new ItemBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_badge is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/item_badges_group_0".equals(tag)) {
          return new ItemBadgesGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_badges_group is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/item_book_club_0".equals(tag)) {
          return new ItemBookClubBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_club is invalid. Received: " + tag);
      }
      case 79: {
        // item_bookshelf has four variants. The default layout maps to BookshelfItemBinding and
        // the sw720dp layout maps to ItemBookshelfSw720dpBinding. Mixing up the two class names would
        // bind the wrong layout without any error from this method.
        if ("layout-sw720dp/item_bookshelf_0".equals(tag)) {
          return new ItemBookshelfSw720dpBinding(component, view);
        }
        if ("layout-sw600dp/item_bookshelf_0".equals(tag)) {
          return new ItemBookshelfSw600dpBinding(component, view);
        }
        if ("layout-large/item_bookshelf_0".equals(tag)) {
          return new ItemBookshelfLargeBinding(component, view);
        }
        // The default variant is tested last. equals demands the whole string, so a tag from an
        // unlisted directory, such as a land variant, matches none of the four and reaches the
        // throw below. It does not fall back to BookshelfItemBinding.
        if ("layout/item_bookshelf_0".equals(tag)) {
          return new BookshelfItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshelf is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout-large/item_challenge_0".equals(tag)) {
          return new ItemChallengeLargeBinding(component, view);
        }
        if ("layout/item_challenge_0".equals(tag)) {
          return new ItemChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/item_challenge_card_view_0".equals(tag)) {
          return new ItemChallengeCardViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_card_view is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/item_custom_bottom_lists_dialog_0".equals(tag)) {
          return new ItemCustomBottomListsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/item_custom_bottom_sheet_dialog_0".equals(tag)) {
          return new ItemCustomBottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/item_followed_author_0".equals(tag)) {
          return new ItemFollowedAuthorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/item_followed_author_result_0".equals(tag)) {
          return new ItemFollowedAuthorResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author_result is invalid. Received: " + tag);
      }
      // item_history accepts the default tag, which gives HistoryItemBinding, and a sw720dp-land
      // tag, which gives ItemHistorySw720dpLandBinding. Unlike history_item_data_layout, it lists
      // no plain land or sw600dp variant.
      case 86: {
        if ("layout/item_history_0".equals(tag)) {
          return new HistoryItemBinding(component, view);
        }
        if ("layout-sw720dp-land/item_history_0".equals(tag)) {
          return new ItemHistorySw720dpLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/item_hold_0".equals(tag)) {
          return new ItemHoldBinding(component, view);
        }
        if ("layout-large/item_hold_0".equals(tag)) {
          return new ItemHoldLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hold is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/item_invitations_0".equals(tag)) {
          return new ItemInvitationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitations is invalid. Received: " + tag);
      }
      // item_list_adapter builds CoverThumbnailBinding. Nothing else in this mapper links these
      // two names.
      case 89: {
        if ("layout/item_list_adapter_0".equals(tag)) {
          return new CoverThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_adapter is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/item_record_adapter_0".equals(tag)) {
          return new ItemRecordAdapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_adapter is invalid. Received: " + tag);
      }
      // item_score_detail mirrors activity_score_detail at index 8: the default tag builds
      // ItemScoreDetailBindingImpl and the large tag builds ItemScoreDetailLargeBinding.
      case 91: {
        if ("layout/item_score_detail_0".equals(tag)) {
          return new ItemScoreDetailBindingImpl(component, view);
        }
        if ("layout-large/item_score_detail_0".equals(tag)) {
          return new ItemScoreDetailLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_detail is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/layout_change_password_0".equals(tag)) {
          return new LayoutChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/layout_custom_progress_dialog_0".equals(tag)) {
          return new LayoutCustomProgressDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/layout_nubeplayer_0".equals(tag)) {
          return new LayoutNubeplayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nubeplayer is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/layout_settings_reminder_row_0".equals(tag)) {
          return new LayoutSettingsReminderRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_settings_reminder_row is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/layout_share_last_statistics_0".equals(tag)) {
          return new LayoutShareLastStatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_last_statistics is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/layout_shared_statistics_0".equals(tag)) {
          return new LayoutSharedStatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shared_statistics is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/lineal_dot_animation_view_0".equals(tag)) {
          return new LinealDotAnimationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lineal_dot_animation_view is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/list_item_multimedia_statistics_0".equals(tag)) {
          return new ListItemMultimediaStatisticsBinding(component, view);
        }
        if ("layout-large/list_item_multimedia_statistics_0".equals(tag)) {
          return new ListItemMultimediaStatisticsLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_multimedia_statistics is invalid. Received: " + tag);
      }
      // Index 100 closes this range. (100 - 1) / 50 is 1, while 101 moves to group 2 and the third
      // method.
      case 100: {
        if ("layout/list_item_purchase_suggest_0".equals(tag)) {
          return new ListItemPurchaseSuggestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_purchase_suggest is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, whose split sends only indexes 51 to 100 here.
    return null;
  }

  /**
   * Handles the last thirteen indexes, 101 to 113, with the same tag-per-variant tests. Any index
   * from 114 to 150 added to layoutIds also lands here through the range split. Each such index
   * needs a case here, or getDataBinder returns null for it with no error.
   */
  private ViewDataBinding bindingForLayouts101To113(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 101: {
        if ("layout/list_item_resource_statistics_0".equals(tag)) {
          return new ListItemResourceStatisticsBinding(component, view);
        }
        if ("layout-large/list_item_resource_statistics_0".equals(tag)) {
          return new ListItemResourceStatisticsLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_resource_statistics is invalid. Received: " + tag);
      }
      // list_item_total_statistics builds StatisticsTotalItemBinding for the default tag and
      // ListItemTotalStatisticsLargeBinding for the large tag. The two names differ in form, so
      // neither can be found from the other by name.
      case 102: {
        if ("layout/list_item_total_statistics_0".equals(tag)) {
          return new StatisticsTotalItemBinding(component, view);
        }
        if ("layout-large/list_item_total_statistics_0".equals(tag)) {
          return new ListItemTotalStatisticsLargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_total_statistics is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/notification_list_item_layout_0".equals(tag)) {
          return new NotificationListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_item_layout is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/radio_responses_list_item_0".equals(tag)) {
          return new RadioResponsesListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_responses_list_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/recycler_records_view_0".equals(tag)) {
          return new RecyclerRecordsViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_records_view is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/search_word_item_layout_0".equals(tag)) {
          return new SearchWordItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_word_item_layout is invalid. Received: " + tag);
      }
      // tag_responses_list_item and radio_responses_list_item, at 107 and 104, are separate
      // layouts with separate indexes. Each accepts a single default tag.
      case 107: {
        if ("layout/tag_responses_list_item_0".equals(tag)) {
          return new TagResponsesListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_responses_list_item is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/user_lists_item_0".equals(tag)) {
          return new UserListsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_lists_item is invalid. Received: " + tag);
      }
      // view_empty_lists builds EmptyMainBinding. The tag test is the only place where the layout
      // and this class are paired.
      case 109: {
        if ("layout/view_empty_lists_0".equals(tag)) {
          return new EmptyMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_lists is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/view_empty_notification_0".equals(tag)) {
          return new ViewEmptyNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_notification is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/view_no_reminder_0".equals(tag)) {
          return new ViewNoReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_reminder is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/view_sleeping_0".equals(tag)) {
          return new ViewSleepingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping is invalid. Received: " + tag);
      }
      // view_sleeping_binding is its own layout at index 113, separate from view_sleeping at 112.
      // It builds ViewSleepingBindingBinding, and its tag differs from view_sleeping's only by the
      // _binding part.
      case 113: {
        if ("layout/view_sleeping_binding_0".equals(tag)) {
          return new ViewSleepingBindingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping_binding is invalid. Received: " + tag);
      }
    }
    // Reached only for an index above 113 that getDataBinder sends here, since no case covers it;
    // the caller then gets null.
    return null;
  }

  /**
   * Returns the mappers for layouts this one does not cover, here the mapper of the androidx base
   * adapters library. Each call builds a new list holding a new mapper instance, so callers never
   * share one list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout resource id and that layout's inflated root view into its binding. An id absent
   * from layoutIds gives null, which tells the caller that this mapper made no binding. For a
   * known id, the root view must carry a non-null tag, and the index range picks which switch
   * method compares that tag with the layout's variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_bookshelf maps to 79. An id that was never put, including 0, maps to
    // 0, fails the test below and goes straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the switch methods never read it from the view
      // themselves.
      final Object tag = view.getTag();
      // A known layout with a null tag throws a plain RuntimeException here. A non-null tag that
      // matches none of the layout's variants throws IllegalArgumentException further down, so a
      // handler that catches only IllegalArgumentException misses this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return bindingForLayouts1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindingForLayouts51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindingForLayouts101To113(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids not in layoutIds, and for a group number without a case. In both cases no
    // binding is made.
    return null;
  }

  /**
   * The overload for several root views. For every input it returns null: a null or empty array
   * returns at once, and for a known layout only the first view's tag is checked, which throws
   * when that tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an index error below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any further views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string, such as layout-large/item_hold_0, back to the R.layout id of its layout.
   * Every variant tag of a layout yields the same id, so the result identifies the layout but not
   * the variant. A null tag, or one absent from the table, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without consulting the map, so this branch does not trigger
    // InnerLayoutIdLookup's initialization if it has not run yet.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so an absent key comes back as null and is turned into 0 here.
    // Unboxing that null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a bindable property from its BR id: BR.viewModel gives viewModel.
   * SparseArray.get returns null for an id that was never put, so any id other than the two
   * registered below yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class. Its static block runs on the first access to sKeys, so the two-entry table is
   * built when convertBrIdToString is first called, not when AppDataBinderMapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Each stored string is the BR field's own name. Adding a bindable property therefore means
      // one more put pairing its id with that name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holder class for the table behind getLayoutId; it is built on that method's first lookup. Its
   * keys must be exactly the tag strings tested in the three switch methods. A tag tested there
   * but absent here makes getLayoutId return 0 for a view that getDataBinder would still bind.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 148 equals the number of puts below. With HashMap's default load
     * factor of 0.75, the backing table rounds up to 256 slots with a resize threshold of 192, so
     * all 148 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(148);

    static {
      // Two keys, one per directory variant, lead to the same R.layout.activity_changed_pass. The
      // map is many-to-one: a layout id repeats as a value once for each variant the layout has.
      sKeys.put("layout-large/activity_changed_pass_0", R.layout.activity_changed_pass);
      sKeys.put("layout/activity_changed_pass_0", R.layout.activity_changed_pass);
      sKeys.put("layout/activity_edit_user_list_0", R.layout.activity_edit_user_list);
      sKeys.put("layout-large/activity_edit_user_list_0", R.layout.activity_edit_user_list);
      sKeys.put("layout-large/activity_introduction_layout_0", R.layout.activity_introduction_layout);
      sKeys.put("layout/activity_introduction_layout_0", R.layout.activity_introduction_layout);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_recover_pass_0", R.layout.activity_recover_pass);
      sKeys.put("layout-large/activity_recover_pass_0", R.layout.activity_recover_pass);
      sKeys.put("layout/activity_report_issue_0", R.layout.activity_report_issue);
      sKeys.put("layout/activity_score_detail_0", R.layout.activity_score_detail);
      sKeys.put("layout-large/activity_score_detail_0", R.layout.activity_score_detail);
      sKeys.put("layout/activity_settings_language_0", R.layout.activity_settings_language);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/catalog_carousel_item_layout_0", R.layout.catalog_carousel_item_layout);
      sKeys.put("layout/custom_bottom_lists_dialog_0", R.layout.custom_bottom_lists_dialog);
      sKeys.put("layout/custom_bottom_sheet_dialog_0", R.layout.custom_bottom_sheet_dialog);
      sKeys.put("layout/device_list_empty_item_layout_0", R.layout.device_list_empty_item_layout);
      sKeys.put("layout/device_list_item_layout_0", R.layout.device_list_item_layout);
      sKeys.put("layout/dialog_filter_suggest_purchase_0", R.layout.dialog_filter_suggest_purchase);
      sKeys.put("layout/dialog_menu_filter_challenge_0", R.layout.dialog_menu_filter_challenge);
      sKeys.put("layout/dialog_select_cover_0", R.layout.dialog_select_cover);
      sKeys.put("layout/floating_list_view_0", R.layout.floating_list_view);
      sKeys.put("layout/fragment_active_challenges_0", R.layout.fragment_active_challenges);
      sKeys.put("layout-large/fragment_add_challenge_0", R.layout.fragment_add_challenge);
      sKeys.put("layout/fragment_add_challenge_0", R.layout.fragment_add_challenge);
      sKeys.put("layout/fragment_badges_0", R.layout.fragment_badges);
      sKeys.put("layout/fragment_banner_challenge_active_0", R.layout.fragment_banner_challenge_active);
      sKeys.put("layout/fragment_book_club_0", R.layout.fragment_book_club);
      sKeys.put("layout/fragment_bookshelf_0", R.layout.fragment_bookshelf);
      sKeys.put("layout/fragment_catalog_0", R.layout.fragment_catalog);
      sKeys.put("layout/fragment_catalog_banner_0", R.layout.fragment_catalog_banner);
      sKeys.put("layout/fragment_catalog_banner_item_0", R.layout.fragment_catalog_banner_item);
      sKeys.put("layout/fragment_challenges_main_0", R.layout.fragment_challenges_main);
      sKeys.put("layout-large/fragment_challenges_main_0", R.layout.fragment_challenges_main);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout-large/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_child_rss_layout_0", R.layout.fragment_child_rss_layout);
      sKeys.put("layout/fragment_date_picker_dialog_0", R.layout.fragment_date_picker_dialog);
      sKeys.put("layout/fragment_deactivate_0", R.layout.fragment_deactivate);
      sKeys.put("layout-large/fragment_deactivate_0", R.layout.fragment_deactivate);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_followed_authors_detail_0", R.layout.fragment_followed_authors_detail);
      sKeys.put("layout/fragment_followed_user_lists_0", R.layout.fragment_followed_user_lists);
      sKeys.put("layout/fragment_gamification_0", R.layout.fragment_gamification);
      sKeys.put("layout/fragment_history_challenges_0", R.layout.fragment_history_challenges);
      sKeys.put("layout/fragment_holds_0", R.layout.fragment_holds);
      sKeys.put("layout/fragment_invitations_0", R.layout.fragment_invitations);
      sKeys.put("layout-large/fragment_invitations_0", R.layout.fragment_invitations);
      sKeys.put("layout/fragment_main_item_0", R.layout.fragment_main_item);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout-large/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_info_0", R.layout.fragment_notification_info);
      sKeys.put("layout/fragment_otk_web_view_0", R.layout.fragment_otk_web_view);
      sKeys.put("layout/fragment_own_user_lists_0", R.layout.fragment_own_user_lists);
      sKeys.put("layout/fragment_promotional_code_0", R.layout.fragment_promotional_code);
      sKeys.put("layout-large/fragment_promotional_code_0", R.layout.fragment_promotional_code);
      sKeys.put("layout/fragment_purchase_suggest_0", R.layout.fragment_purchase_suggest);
      sKeys.put("layout/fragment_question_0", R.layout.fragment_question);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_resume_ranking_0", R.layout.fragment_resume_ranking);
      sKeys.put("layout/fragment_search_word_0", R.layout.fragment_search_word);
      // All four fragment_settings keys resolve to one layout id, matching the four tag tests in
      // case 53 of bindingForLayouts51To100.
      sKeys.put("layout-sw600dp/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout-large/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout-sw720dp/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_add_reminder_0", R.layout.fragment_settings_add_reminder);
      sKeys.put("layout-large/fragment_settings_add_reminder_0", R.layout.fragment_settings_add_reminder);
      sKeys.put("layout/fragment_settings_bookshelves_0", R.layout.fragment_settings_bookshelves);
      sKeys.put("layout/fragment_settings_holds_0", R.layout.fragment_settings_holds);
      sKeys.put("layout/fragment_settings_recommendations_0", R.layout.fragment_settings_recommendations);
      sKeys.put("layout-large/fragment_settings_reminder_0", R.layout.fragment_settings_reminder);
      sKeys.put("layout/fragment_settings_reminder_0", R.layout.fragment_settings_reminder);
      sKeys.put("layout/fragment_settings_screen_0", R.layout.fragment_settings_screen);
      sKeys.put("layout/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout-large/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout-large/fragment_statistics_latest_use_0", R.layout.fragment_statistics_latest_use);
      sKeys.put("layout/fragment_statistics_latest_use_0", R.layout.fragment_statistics_latest_use);
      sKeys.put("layout-large/fragment_statistics_total_0", R.layout.fragment_statistics_total);
      sKeys.put("layout/fragment_statistics_total_0", R.layout.fragment_statistics_total);
      sKeys.put("layout/fragment_user_account_0", R.layout.fragment_user_account);
      sKeys.put("layout-large/fragment_user_account_0", R.layout.fragment_user_account);
      sKeys.put("layout/fragment_user_list_detail_0", R.layout.fragment_user_list_detail);
      sKeys.put("layout/fragment_user_lists_0", R.layout.fragment_user_lists);
      sKeys.put("layout/fragment_virtual_card_0", R.layout.fragment_virtual_card);
      sKeys.put("layout/fragment_webview_external_0", R.layout.fragment_webview_external);
      sKeys.put("layout/frame_ranking_month_view_0", R.layout.frame_ranking_month_view);
      sKeys.put("layout/gamification_information_point_0", R.layout.gamification_information_point);
      sKeys.put("layout/gamification_ranking_items_0", R.layout.gamification_ranking_items);
      sKeys.put("layout-large/gamification_ranking_items_0", R.layout.gamification_ranking_items);
      sKeys.put("layout/history_fragment_0", R.layout.history_fragment);
      // The four history_item_data_layout keys, land and sw720dp-land included, all resolve to
      // R.layout.history_item_data_layout.
      sKeys.put("layout-sw600dp/history_item_data_layout_0", R.layout.history_item_data_layout);
      sKeys.put("layout-land/history_item_data_layout_0", R.layout.history_item_data_layout);
      sKeys.put("layout/history_item_data_layout_0", R.layout.history_item_data_layout);
      sKeys.put("layout-sw720dp-land/history_item_data_layout_0", R.layout.history_item_data_layout);
      sKeys.put("layout/history_item_dates_layout_0", R.layout.history_item_dates_layout);
      sKeys.put("layout/item_account_menu_0", R.layout.item_account_menu);
      sKeys.put("layout/item_active_challenge_0", R.layout.item_active_challenge);
      sKeys.put("layout/item_badge_0", R.layout.item_badge);
      sKeys.put("layout/item_badges_group_0", R.layout.item_badges_group);
      sKeys.put("layout/item_book_club_0", R.layout.item_book_club);
      // The four item_bookshelf keys are in the same order as the tests in case 79. The order of
      // puts has no effect on lookups, since each key is distinct.
      sKeys.put("layout-sw720dp/item_bookshelf_0", R.layout.item_bookshelf);
      sKeys.put("layout-sw600dp/item_bookshelf_0", R.layout.item_bookshelf);
      sKeys.put("layout-large/item_bookshelf_0", R.layout.item_bookshelf);
      sKeys.put("layout/item_bookshelf_0", R.layout.item_bookshelf);
      sKeys.put("layout-large/item_challenge_0", R.layout.item_challenge);
      sKeys.put("layout/item_challenge_0", R.layout.item_challenge);
      sKeys.put("layout/item_challenge_card_view_0", R.layout.item_challenge_card_view);
      sKeys.put("layout/item_custom_bottom_lists_dialog_0", R.layout.item_custom_bottom_lists_dialog);
      sKeys.put("layout/item_custom_bottom_sheet_dialog_0", R.layout.item_custom_bottom_sheet_dialog);
      sKeys.put("layout/item_followed_author_0", R.layout.item_followed_author);
      sKeys.put("layout/item_followed_author_result_0", R.layout.item_followed_author_result);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout-sw720dp-land/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_hold_0", R.layout.item_hold);
      sKeys.put("layout-large/item_hold_0", R.layout.item_hold);
      sKeys.put("layout/item_invitations_0", R.layout.item_invitations);
      sKeys.put("layout/item_list_adapter_0", R.layout.item_list_adapter);
      sKeys.put("layout/item_record_adapter_0", R.layout.item_record_adapter);
      sKeys.put("layout/item_score_detail_0", R.layout.item_score_detail);
      sKeys.put("layout-large/item_score_detail_0", R.layout.item_score_detail);
      sKeys.put("layout/layout_change_password_0", R.layout.layout_change_password);
      sKeys.put("layout/layout_custom_progress_dialog_0", R.layout.layout_custom_progress_dialog);
      sKeys.put("layout/layout_nubeplayer_0", R.layout.layout_nubeplayer);
      sKeys.put("layout/layout_settings_reminder_row_0", R.layout.layout_settings_reminder_row);
      sKeys.put("layout/layout_share_last_statistics_0", R.layout.layout_share_last_statistics);
      sKeys.put("layout/layout_shared_statistics_0", R.layout.layout_shared_statistics);
      sKeys.put("layout/lineal_dot_animation_view_0", R.layout.lineal_dot_animation_view);
      sKeys.put("layout/list_item_multimedia_statistics_0", R.layout.list_item_multimedia_statistics);
      sKeys.put("layout-large/list_item_multimedia_statistics_0", R.layout.list_item_multimedia_statistics);
      sKeys.put("layout/list_item_purchase_suggest_0", R.layout.list_item_purchase_suggest);
      sKeys.put("layout/list_item_resource_statistics_0", R.layout.list_item_resource_statistics);
      sKeys.put("layout-large/list_item_resource_statistics_0", R.layout.list_item_resource_statistics);
      sKeys.put("layout/list_item_total_statistics_0", R.layout.list_item_total_statistics);
      sKeys.put("layout-large/list_item_total_statistics_0", R.layout.list_item_total_statistics);
      sKeys.put("layout/notification_list_item_layout_0", R.layout.notification_list_item_layout);
      sKeys.put("layout/radio_responses_list_item_0", R.layout.radio_responses_list_item);
      sKeys.put("layout/recycler_records_view_0", R.layout.recycler_records_view);
      sKeys.put("layout/search_word_item_layout_0", R.layout.search_word_item_layout);
      sKeys.put("layout/tag_responses_list_item_0", R.layout.tag_responses_list_item);
      sKeys.put("layout/user_lists_item_0", R.layout.user_lists_item);
      sKeys.put("layout/view_empty_lists_0", R.layout.view_empty_lists);
      sKeys.put("layout/view_empty_notification_0", R.layout.view_empty_notification);
      sKeys.put("layout/view_no_reminder_0", R.layout.view_no_reminder);
      sKeys.put("layout/view_sleeping_0", R.layout.view_sleeping);
      // The last key. The switch methods test 148 tags for 113 layouts: 26 layouts with two
      // variants and 3 with four account for the 35 extra keys beyond one per layout.
      sKeys.put("layout/view_sleeping_binding_0", R.layout.view_sleeping_binding);
    }
  }
}
