/*
 * Resolves Android data-binding lookups for this app's layouts. getLayoutId takes a layout tag
 * string such as "layout/fragment_tips_0" and returns the matching layout resource id from the
 * app's R class. getDataBinder takes such an id and returns the result of the matching binding
 * class's static bind method. convertBrIdToString turns an integer binding-variable id into its
 * name by indexing a fixed array. The class keeps no mutable state, so its methods can be called
 * in any order and on any instance.
 */
package android.databinding;

import android.view.View;

import com.pelmetor.R;
import com.pelmetor.databinding.ActivityAnnouncementPlayerBinding;
import com.pelmetor.databinding.ActivityLandingBinding;
import com.pelmetor.databinding.ActivityMainBinding;
import com.pelmetor.databinding.ActivityMovieDetailsBinding;
import com.pelmetor.databinding.ActivityRequestWorkBinding;
import com.pelmetor.databinding.ActivityShowDetailsBinding;
import com.pelmetor.databinding.FragmentAccountBinding;
import com.pelmetor.databinding.FragmentAddCreditCardBinding;
import com.pelmetor.databinding.FragmentBeforeBuyBinding;
import com.pelmetor.databinding.FragmentCreateAccountBinding;
import com.pelmetor.databinding.FragmentDefaultFiltersBinding;
import com.pelmetor.databinding.FragmentDetailsBinding;
import com.pelmetor.databinding.FragmentDetailsTrailerBinding;
import com.pelmetor.databinding.FragmentEnterAmountBinding;
import com.pelmetor.databinding.FragmentEnterPinBinding;
import com.pelmetor.databinding.FragmentLinkAccountBinding;
import com.pelmetor.databinding.FragmentMainMovieDetailsBinding;
import com.pelmetor.databinding.FragmentNonPuchasedMovieBinding;
import com.pelmetor.databinding.FragmentOnBoardingBinding;
import com.pelmetor.databinding.FragmentPaymentOptionsBinding;
import com.pelmetor.databinding.FragmentPurchaseBinding;
import com.pelmetor.databinding.FragmentPurchasedMovieBinding;
import com.pelmetor.databinding.FragmentSellbackBinding;
import com.pelmetor.databinding.FragmentSettingsBinding;
import com.pelmetor.databinding.FragmentSettingsDevicesBinding;
import com.pelmetor.databinding.FragmentSettingsPinBinding;
import com.pelmetor.databinding.FragmentShowDetailsLandingBinding;
import com.pelmetor.databinding.FragmentSignInBinding;
import com.pelmetor.databinding.FragmentSignInOptionsBinding;
import com.pelmetor.databinding.FragmentTermsBinding;
import com.pelmetor.databinding.FragmentTipsBinding;
import com.pelmetor.databinding.FragmentTopMenuBinding;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.databinding.FragmentVideoInfoBannerBinding;
import com.pelmetor.databinding.FragmentWatchlistBinding;
import com.pelmetor.databinding.FragmentWorkBannerBinding;
import com.pelmetor.databinding.LayoutCategoriesHeaderBinding;
import com.pelmetor.databinding.LayoutCategoryItemBinding;
import com.pelmetor.databinding.LayoutContinueWatchingHeaderBinding;
import com.pelmetor.databinding.LayoutHistoryItemBinding;
import com.pelmetor.databinding.LayoutLoadMoreBinding;
import com.pelmetor.databinding.LayoutManageDevicesItemBinding;
import com.pelmetor.databinding.LayoutMovieItemBinding;
import com.pelmetor.databinding.LayoutMovieListItemBinding;
import com.pelmetor.databinding.LayoutMovieRowBinding;
import com.pelmetor.databinding.LayoutMovieRowSimpleBinding;
import com.pelmetor.databinding.LayoutShowEpisodeItemBinding;
import com.pelmetor.databinding.LayoutShowItemBinding;
import com.pelmetor.databinding.LayoutShowRowBinding;
import com.pelmetor.databinding.LayoutShowsSeasonPickerBinding;
import com.pelmetor.databinding.LayoutTransactionItemBinding;

/**
 * Package-private, so only code in the android.databinding package can create or call this mapper.
 */
class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 21;

  /**
   * Has no fields to set up, so a new instance behaves exactly like any other.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class for one root view by switching on the layout id and calling that
   * class's static bind(view, bindingComponent). The chosen class attaches the view and records
   * the component. The result depends only on layoutId; the view is not inspected to pick the
   * class. An id with no case here yields null rather than an exception.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Never reassigned, so reaching the final return after the switch always gives null.
    ViewDataBinding ret = null;
    // Java requires case labels to be constant expressions, so this switch compiles only while the
    // R.layout fields used below are compile-time constants.
    switch(layoutId) {
      // Each case returns directly, so no case falls through into the next. Adding a layout means
      // adding one case and one import for its binding class.
      case  R.layout.activity_announcement_player:
        return ActivityAnnouncementPlayerBinding.bind(view, bindingComponent);
      case  R.layout.activity_landing:
        return ActivityLandingBinding.bind(view, bindingComponent);
      case  R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case  R.layout.activity_movie_details:
        return ActivityMovieDetailsBinding.bind(view, bindingComponent);
      case  R.layout.activity_request_work:
        return ActivityRequestWorkBinding.bind(view, bindingComponent);
      case  R.layout.activity_show_details:
        return ActivityShowDetailsBinding.bind(view, bindingComponent);
      // The fragment_* cases follow the same pattern as the activity_* cases above;
      // bindingComponent is passed through unchanged and may be whatever the caller supplied.
      case  R.layout.fragment_account:
        return FragmentAccountBinding.bind(view, bindingComponent);
      case  R.layout.fragment_add_credit_card:
        return FragmentAddCreditCardBinding.bind(view, bindingComponent);
      case  R.layout.fragment_before_buy:
        return FragmentBeforeBuyBinding.bind(view, bindingComponent);
      case  R.layout.fragment_create_account:
        return FragmentCreateAccountBinding.bind(view, bindingComponent);
      case  R.layout.fragment_default_filters:
        return FragmentDefaultFiltersBinding.bind(view, bindingComponent);
      case  R.layout.fragment_details:
        return FragmentDetailsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_details_trailer:
        return FragmentDetailsTrailerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_enter_amount:
        return FragmentEnterAmountBinding.bind(view, bindingComponent);
      case  R.layout.fragment_enter_pin:
        return FragmentEnterPinBinding.bind(view, bindingComponent);
      case  R.layout.fragment_link_account:
        return FragmentLinkAccountBinding.bind(view, bindingComponent);
      case  R.layout.fragment_main_movie_details:
        return FragmentMainMovieDetailsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_non_puchased_movie:
        return FragmentNonPuchasedMovieBinding.bind(view, bindingComponent);
      case  R.layout.fragment_on_boarding:
        return FragmentOnBoardingBinding.bind(view, bindingComponent);
      case  R.layout.fragment_payment_options:
        return FragmentPaymentOptionsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_purchase:
        return FragmentPurchaseBinding.bind(view, bindingComponent);
      case  R.layout.fragment_purchased_movie:
        return FragmentPurchasedMovieBinding.bind(view, bindingComponent);
      case  R.layout.fragment_sellback:
        return FragmentSellbackBinding.bind(view, bindingComponent);
      case  R.layout.fragment_settings:
        return FragmentSettingsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_settings_devices:
        return FragmentSettingsDevicesBinding.bind(view, bindingComponent);
      case  R.layout.fragment_settings_pin:
        return FragmentSettingsPinBinding.bind(view, bindingComponent);
      case  R.layout.fragment_show_details_landing:
        return FragmentShowDetailsLandingBinding.bind(view, bindingComponent);
      case  R.layout.fragment_sign_in:
        return FragmentSignInBinding.bind(view, bindingComponent);
      case  R.layout.fragment_sign_in_options:
        return FragmentSignInOptionsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_terms:
        return FragmentTermsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_tips:
        return FragmentTipsBinding.bind(view, bindingComponent);
      case  R.layout.fragment_top_menu:
        return FragmentTopMenuBinding.bind(view, bindingComponent);
      case  R.layout.fragment_vertical_grid:
        return FragmentVerticalGridBinding.bind(view, bindingComponent);
      case  R.layout.fragment_video_info_banner:
        return FragmentVideoInfoBannerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_watchlist:
        return FragmentWatchlistBinding.bind(view, bindingComponent);
      case  R.layout.fragment_work_banner:
        return FragmentWorkBannerBinding.bind(view, bindingComponent);
      // The layout_* cases bind single item or header views. The call is the same as for the
      // activity and fragment layouts above.
      case  R.layout.layout_categories_header:
        return LayoutCategoriesHeaderBinding.bind(view, bindingComponent);
      case  R.layout.layout_category_item:
        return LayoutCategoryItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_continue_watching_header:
        return LayoutContinueWatchingHeaderBinding.bind(view, bindingComponent);
      case  R.layout.layout_history_item:
        return LayoutHistoryItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_load_more:
        return LayoutLoadMoreBinding.bind(view, bindingComponent);
      case  R.layout.layout_manage_devices_item:
        return LayoutManageDevicesItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_movie_item:
        return LayoutMovieItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_movie_list_item:
        return LayoutMovieListItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_movie_row:
        return LayoutMovieRowBinding.bind(view, bindingComponent);
      case  R.layout.layout_movie_row_simple:
        return LayoutMovieRowSimpleBinding.bind(view, bindingComponent);
      case  R.layout.layout_show_episode_item:
        return LayoutShowEpisodeItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_show_item:
        return LayoutShowItemBinding.bind(view, bindingComponent);
      case  R.layout.layout_show_row:
        return LayoutShowRowBinding.bind(view, bindingComponent);
      case  R.layout.layout_shows_season_picker:
        return LayoutShowsSeasonPickerBinding.bind(view, bindingComponent);
      case  R.layout.layout_transaction_item:
        return LayoutTransactionItemBinding.bind(view, bindingComponent);
    }
    // Reached only for a layoutId that no case matches, including 0, which getLayoutId returns for
    // unknown tags.
    return ret;
  }

  /**
   * Overload for a layout bound from several root views at once. It returns null for every input,
   * so no layout gets a multi-root binding from this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Maps a view tag to a layout resource id in two stages. First it jumps on the tag's
   * String.hashCode(), then it confirms with a full equals check. A null tag, an unknown tag or a
   * tag whose hash matches but whose text differs all return 0. The returned id is only useful to
   * getDataBinder if that method has a case for it.
   */
  int getLayoutId(String tag) {
    // Checked first because tag.hashCode() below would throw a NullPointerException on null.
    if (tag == null) {
      return 0;
    }
    // Switching on the int hash lets the lookup jump straight to one candidate instead of
    // comparing the tag against every known string in turn.
    final int code = tag.hashCode();
    switch(code) {
      // Each case pairs a hash with exactly one tag string, and the cases are listed in ascending
      // hash order. For example, "layout/fragment_tips_0" lands on the case for -777882413, passes
      // the equals check and returns R.layout.fragment_tips.
      case -2108660228: {
        // Different strings can share a hash code, so the equals check keeps a colliding tag from
        // being mistaken for this layout. Only the exact text with the "_0" suffix matches, so
        // "layout/activity_show_details_1" does not.
        if(tag.equals("layout/activity_show_details_0")) {
          return R.layout.activity_show_details;
        }
        // Breaking out instead of returning sends a hash match with the wrong text to the shared
        // return 0 at the end.
        break;
      }
      case -2012846119: {
        if(tag.equals("layout/layout_show_row_0")) {
          return R.layout.layout_show_row;
        }
        break;
      }
      case -1909205373: {
        if(tag.equals("layout/layout_movie_item_0")) {
          return R.layout.layout_movie_item;
        }
        break;
      }
      case -1720992800: {
        if(tag.equals("layout/fragment_video_info_banner_0")) {
          return R.layout.fragment_video_info_banner;
        }
        break;
      }
      case -1698724436: {
        if(tag.equals("layout/fragment_payment_options_0")) {
          return R.layout.fragment_payment_options;
        }
        break;
      }
      case -1501035043: {
        if(tag.equals("layout/activity_landing_0")) {
          return R.layout.activity_landing;
        }
        break;
      }
      case -1388933406: {
        if(tag.equals("layout/layout_shows_season_picker_0")) {
          return R.layout.layout_shows_season_picker;
        }
        break;
      }
      case -1382646406: {
        if(tag.equals("layout/fragment_enter_amount_0")) {
          return R.layout.fragment_enter_amount;
        }
        break;
      }
      case -1285169631: {
        if(tag.equals("layout/fragment_work_banner_0")) {
          return R.layout.fragment_work_banner;
        }
        break;
      }
      case -1204878151: {
        if(tag.equals("layout/fragment_non_puchased_movie_0")) {
          return R.layout.fragment_non_puchased_movie;
        }
        break;
      }
      case -910621766: {
        if(tag.equals("layout/layout_show_episode_item_0")) {
          return R.layout.layout_show_episode_item;
        }
        break;
      }
      case -777882413: {
        if(tag.equals("layout/fragment_tips_0")) {
          return R.layout.fragment_tips;
        }
        break;
      }
      case -767585285: {
        if(tag.equals("layout/fragment_purchased_movie_0")) {
          return R.layout.fragment_purchased_movie;
        }
        break;
      }
      case -752399915: {
        if(tag.equals("layout/layout_category_item_0")) {
          return R.layout.layout_category_item;
        }
        break;
      }
      case -649317217: {
        if(tag.equals("layout/layout_history_item_0")) {
          return R.layout.layout_history_item;
        }
        break;
      }
      case -567272065: {
        if(tag.equals("layout/fragment_add_credit_card_0")) {
          return R.layout.fragment_add_credit_card;
        }
        break;
      }
      case -554047427: {
        if(tag.equals("layout/fragment_details_trailer_0")) {
          return R.layout.fragment_details_trailer;
        }
        break;
      }
      case -532682439: {
        if(tag.equals("layout/activity_movie_details_0")) {
          return R.layout.activity_movie_details;
        }
        break;
      }
      case -496338141: {
        if(tag.equals("layout/fragment_on_boarding_0")) {
          return R.layout.fragment_on_boarding;
        }
        break;
      }
      case -424793953: {
        if(tag.equals("layout/activity_announcement_player_0")) {
          return R.layout.activity_announcement_player;
        }
        break;
      }
      case -287978163: {
        if(tag.equals("layout/fragment_sign_in_options_0")) {
          return R.layout.fragment_sign_in_options;
        }
        break;
      }
      case -277886802: {
        if(tag.equals("layout/fragment_sign_in_0")) {
          return R.layout.fragment_sign_in;
        }
        break;
      }
      case -226539727: {
        if(tag.equals("layout/layout_categories_header_0")) {
          return R.layout.layout_categories_header;
        }
        break;
      }
      // Positive and negative hashes are handled the same way; the sign only affects where the
      // case sits in the ascending order.
      case 9419686: {
        if(tag.equals("layout/layout_movie_list_item_0")) {
          return R.layout.layout_movie_list_item;
        }
        break;
      }
      case 151412436: {
        if(tag.equals("layout/fragment_settings_pin_0")) {
          return R.layout.fragment_settings_pin;
        }
        break;
      }
      case 158278013: {
        if(tag.equals("layout/activity_request_work_0")) {
          return R.layout.activity_request_work;
        }
        break;
      }
      case 294012516: {
        if(tag.equals("layout/fragment_top_menu_0")) {
          return R.layout.fragment_top_menu;
        }
        break;
      }
      case 332837985: {
        if(tag.equals("layout/fragment_before_buy_0")) {
          return R.layout.fragment_before_buy;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 461962242: {
        if(tag.equals("layout/layout_continue_watching_header_0")) {
          return R.layout.layout_continue_watching_header;
        }
        break;
      }
      case 487812467: {
        if(tag.equals("layout/fragment_show_details_landing_0")) {
          return R.layout.fragment_show_details_landing;
        }
        break;
      }
      case 639328940: {
        if(tag.equals("layout/layout_movie_row_0")) {
          return R.layout.layout_movie_row;
        }
        break;
      }
      case 809792053: {
        if(tag.equals("layout/fragment_enter_pin_0")) {
          return R.layout.fragment_enter_pin;
        }
        break;
      }
      case 972616009: {
        if(tag.equals("layout/fragment_details_0")) {
          return R.layout.fragment_details;
        }
        break;
      }
      case 982056111: {
        if(tag.equals("layout/layout_load_more_0")) {
          return R.layout.layout_load_more;
        }
        break;
      }
      case 1117800958: {
        if(tag.equals("layout/fragment_settings_0")) {
          return R.layout.fragment_settings;
        }
        break;
      }
      // The fragment_settings and fragment_account hashes sit next to each other in the order, yet
      // each case still checks its own full string. Neighbouring cases therefore never share a
      // result.
      case 1118648948: {
        if(tag.equals("layout/fragment_account_0")) {
          return R.layout.fragment_account;
        }
        break;
      }
      case 1193521795: {
        if(tag.equals("layout/fragment_link_account_0")) {
          return R.layout.fragment_link_account;
        }
        break;
      }
      case 1302828612: {
        if(tag.equals("layout/fragment_default_filters_0")) {
          return R.layout.fragment_default_filters;
        }
        break;
      }
      case 1337588628: {
        if(tag.equals("layout/fragment_sellback_0")) {
          return R.layout.fragment_sellback;
        }
        break;
      }
      case 1419236188: {
        if(tag.equals("layout/fragment_purchase_0")) {
          return R.layout.fragment_purchase;
        }
        break;
      }
      case 1542621390: {
        if(tag.equals("layout/fragment_terms_0")) {
          return R.layout.fragment_terms;
        }
        break;
      }
      case 1770522038: {
        if(tag.equals("layout/fragment_vertical_grid_0")) {
          return R.layout.fragment_vertical_grid;
        }
        break;
      }
      case 1772713718: {
        if(tag.equals("layout/layout_show_item_0")) {
          return R.layout.layout_show_item;
        }
        break;
      }
      case 1815082629: {
        if(tag.equals("layout/fragment_create_account_0")) {
          return R.layout.fragment_create_account;
        }
        break;
      }
      case 1946908464: {
        if(tag.equals("layout/layout_manage_devices_item_0")) {
          return R.layout.layout_manage_devices_item;
        }
        break;
      }
      case 1957109512: {
        if(tag.equals("layout/fragment_main_movie_details_0")) {
          return R.layout.fragment_main_movie_details;
        }
        break;
      }
      case 1974376628: {
        if(tag.equals("layout/fragment_watchlist_0")) {
          return R.layout.fragment_watchlist;
        }
        break;
      }
      case 1991684839: {
        if(tag.equals("layout/layout_movie_row_simple_0")) {
          return R.layout.layout_movie_row_simple;
        }
        break;
      }
      case 1993969948: {
        if(tag.equals("layout/fragment_settings_devices_0")) {
          return R.layout.fragment_settings_devices;
        }
        break;
      }
      // The largest hash in the switch; any tag hashing above it goes straight to the final
      // return.
      case 2121905941: {
        if(tag.equals("layout/layout_transaction_item_0")) {
          return R.layout.layout_transaction_item;
        }
        break;
      }
    }
    // Zero is the "not found" result for every unmatched tag. getDataBinder has no case for it and
    // returns null.
    return 0;
  }

  /**
   * Looks up a binding-variable name by using the id directly as an index into sKeys. The array's
   * order therefore defines the id-to-name mapping: inserting a name shifts the id of every name
   * after it.
   */
  String convertBrIdToString(int id) {
    // Keeps the lookup inside the array. With the 14 names below, ids 0 through 13 are valid,
    // while -1 and 14 both return null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // For example, id 0 gives "_all", id 2 gives "clickHandler" and id 13 gives "selected".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested static holder, so sKeys is built only when this class is first used, on the first
   * successful convertBrIdToString call after the bounds check.
   */
  private static class InnerBrLookup {
    /**
     * Names in id order, index equal to id. "clickHandler" and "click_handler" are separate
     * entries with ids 2 and 3, so they resolve to different names and must not be merged. The
     * array is neither final nor copied, so any code in this class that writes to it changes later
     * lookups.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"actionListener"
            ,"clickHandler"
            ,"click_handler"
            ,"color"
            ,"data"
            ,"detailsHandler"
            ,"handler"
            ,"is_fire_tv"
            ,"movieDetailsMain"
            ,"onBoardingHandler"
            ,"option"
            ,"purchaseHandler"
            ,"selected"};
  }
}
