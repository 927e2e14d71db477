/*
 * Translates between layout identifiers, view tag strings and binding-field names for the app's
 * data-binding classes. A caller can use getLayoutId to turn a view's tag into a layout resource
 * id, then pass that id with the view to getDataBinder, which returns the matching binding object.
 * convertBrIdToString maps a small integer id to a property name from the fixed table in
 * InnerBrLookup. No state changes after class loading, so the methods can be called in any order.
 */
package android.databinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Returns a new binding for a single root view by handing the view and component to the bind
   * method of the binding class that belongs to layoutId.
   */
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View view,
      int layoutId) {
    // Each case pairs one layout resource id with its own binding class; a layout added to the app
    // needs a case here, and a matching one in getLayoutId, before it can be bound.
    switch(layoutId) {
      case com.pelrorio.giftbox.R.layout.activity_add_address:
        return com.pelrorio.giftbox.databinding.ActivityAddAddressBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_address_manager:
        return com.pelrorio.giftbox.databinding.ActivityAddressManagerBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_custom_gift:
        return com.pelrorio.giftbox.databinding.ActivityCustomGiftBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_express_method_list:
        return com.pelrorio.giftbox.databinding.ActivityExpressMethodListBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_gift_detail:
        return com.pelrorio.giftbox.databinding.ActivityGiftDetailBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_main:
        return com.pelrorio.giftbox.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_order_state:
        return com.pelrorio.giftbox.databinding.ActivityOrderStateBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_pay:
        return com.pelrorio.giftbox.databinding.ActivityPayBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_pay_method_list:
        return com.pelrorio.giftbox.databinding.ActivityPayMethodListBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_qq_feedback:
        return com.pelrorio.giftbox.databinding.ActivityQqFeedbackBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_setting:
        return com.pelrorio.giftbox.databinding.ActivitySettingBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_template_select:
        return com.pelrorio.giftbox.databinding.ActivityTemplateSelectBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_user_collection_list:
        return com.pelrorio.giftbox.databinding.ActivityUserCollectionListBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.activity_vpi_viewpage:
        return com.pelrorio.giftbox.databinding.ActivityVpiViewpageBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.fragment_find_gift:
        return com.pelrorio.giftbox.databinding.FragmentFindGiftBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.fragment_recycler_view:
        return com.pelrorio.giftbox.databinding.FragmentRecyclerViewBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.fragment_user:
        return com.pelrorio.giftbox.databinding.FragmentUserBinding.bind(view, bindingComponent);
      case com.pelrorio.giftbox.R.layout.mvvm_layout:
        return com.pelrorio.giftbox.databinding.MvvmLayoutBinding.bind(view, bindingComponent);
    }
    // Any id with no case, such as 0 from a failed getLayoutId lookup, gives null rather than an
    // exception, so callers must check for null.
    return null;
  }
  /**
   * Overload for layouts whose binding spans several root views; for every input it returns null,
   * so none of the layouts above can be bound this way.
   */
  android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Finds the layout resource id for a tag of the form "layout/<name>_0", or returns 0 when the
   * tag is null or not recognised.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash picks one candidate case in constant time instead of comparing the tag
    // with every string in turn.
    final int code = tag.hashCode();
    switch(code) {
      case 1425916100: {
        // The equals check is still needed because two different strings can share a hash; on a
        // match, such as "layout/activity_main_0", the layout id is returned, and on a mismatch
        // the break falls through to return 0.
        if(tag.equals("layout/activity_custom_gift_0")) {
          return com.pelrorio.giftbox.R.layout.activity_custom_gift;
        }
        break;
      }
      case -1977069604: {
        if(tag.equals("layout/activity_add_address_0")) {
          return com.pelrorio.giftbox.R.layout.activity_add_address;
        }
        break;
      }
      case -1962120890: {
        if(tag.equals("layout/activity_gift_detail_0")) {
          return com.pelrorio.giftbox.R.layout.activity_gift_detail;
        }
        break;
      }
      case 1817642151: {
        if(tag.equals("layout/activity_template_select_0")) {
          return com.pelrorio.giftbox.R.layout.activity_template_select;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return com.pelrorio.giftbox.R.layout.activity_setting;
        }
        break;
      }
      case -1878320717: {
        if(tag.equals("layout/activity_express_method_list_0")) {
          return com.pelrorio.giftbox.R.layout.activity_express_method_list;
        }
        break;
      }
      case 563027052: {
        if(tag.equals("layout/fragment_recycler_view_0")) {
          return com.pelrorio.giftbox.R.layout.fragment_recycler_view;
        }
        break;
      }
      case -1257493653: {
        if(tag.equals("layout/activity_pay_method_list_0")) {
          return com.pelrorio.giftbox.R.layout.activity_pay_method_list;
        }
        break;
      }
      case -1326490009: {
        if(tag.equals("layout/activity_user_collection_list_0")) {
          return com.pelrorio.giftbox.R.layout.activity_user_collection_list;
        }
        break;
      }
      case 1047174269: {
        if(tag.equals("layout/fragment_find_gift_0")) {
          return com.pelrorio.giftbox.R.layout.fragment_find_gift;
        }
        break;
      }
      case 1174983029: {
        if(tag.equals("layout/mvvm_layout_0")) {
          return com.pelrorio.giftbox.R.layout.mvvm_layout;
        }
        break;
      }
      case -740346714: {
        if(tag.equals("layout/fragment_user_0")) {
          return com.pelrorio.giftbox.R.layout.fragment_user;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.pelrorio.giftbox.R.layout.activity_main;
        }
        break;
      }
      case 961434826: {
        if(tag.equals("layout/activity_qq_feedback_0")) {
          return com.pelrorio.giftbox.R.layout.activity_qq_feedback;
        }
        break;
      }
      case 1993498216: {
        if(tag.equals("layout/activity_address_manager_0")) {
          return com.pelrorio.giftbox.R.layout.activity_address_manager;
        }
        break;
      }
      case -1646113106: {
        if(tag.equals("layout/activity_pay_0")) {
          return com.pelrorio.giftbox.R.layout.activity_pay;
        }
        break;
      }
      case 137287168: {
        if(tag.equals("layout/activity_vpi_viewpage_0")) {
          return com.pelrorio.giftbox.R.layout.activity_vpi_viewpage;
        }
        break;
      }
      case -1466505370: {
        if(tag.equals("layout/activity_order_state_0")) {
          return com.pelrorio.giftbox.R.layout.activity_order_state;
        }
        break;
      }
    }
    // Reached both when no case matches the hash and when a case matches but its string does not,
    // so 0 means "unknown tag" in either case.
    return 0;
  }
  /**
   * Looks up a property name by its index in sKeys, returning null for any index outside the
   * table.
   */
  String convertBrIdToString(int id) {
    // The table has 12 entries, so valid ids run from 0 to 11: id 0 gives "_all", id 11 gives
    // "user", and id 12 or -1 gives null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Holds the name table in a nested class so that the array is only set up when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The position of each name is its id, so inserting or reordering entries changes what every
     * later id maps to.
     */
    static String[] sKeys = new String[]{
      "_all",
      "action",
      "age",
      "detail",
      "gift",
      "headimg",
      "isFollow",
      "name",
      "orderstatussize",
      "presenter",
      "tabindex",
      "user"};
  }
}
