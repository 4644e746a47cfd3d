/*
 * Maps layout resource ids to this module's generated view-binding classes and names other
 * modules' mappers for every layout it does not know. Three static tables drive it. layoutIds
 * turns a layout resource id into a small internal code. LayoutIdLookup turns a root-view tag such
 * as "layout/login_layout_0" back into a resource id. BrIdLookup turns a binding-variable id into
 * its name. getDataBinder reads layoutIds to pick a switch case, checks the root view's tag
 * against that layout's expected string, and then constructs the matching binding. Unknown layouts
 * and ids come back as null or 0 rather than as an error.
 */
package com.kwai.inch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.databinding.ActivityHomeBindingImpl;
import com.kwai.inch.databinding.FrgAreaCodeBindingImpl;
import com.kwai.inch.databinding.FrgShareItemLayoutBindingImpl;
import com.kwai.inch.databinding.FrgShareLayoutBindingImpl;
import com.kwai.inch.databinding.FrgCaptureLayoutBindingImpl;
import com.kwai.inch.databinding.FrgTopLevelFilterBindingImpl;
import com.kwai.inch.databinding.FrgVerticalSlideContentBindingImpl;
import com.kwai.inch.databinding.HomeFilterPageBindingImpl;
import com.kwai.inch.databinding.IAlbumPageLayoutBindingImpl;
import com.kwai.inch.databinding.IAlbumPreviewPageLayoutBindingImpl;
import com.kwai.inch.databinding.ImportPageLayoutBindingImpl;
import com.kwai.inch.databinding.ImportPreviewContainerBindingImpl;
import com.kwai.inch.databinding.IncludeLoginInputBindingImpl;
import com.kwai.inch.databinding.ItemFilterViewBigBindingImpl;
import com.kwai.inch.databinding.ItemFilterViewSmallBindingImpl;
import com.kwai.inch.databinding.LoginLayoutBindingImpl;
import com.kwai.inch.databinding.PurchasePageLayoutBindingImpl;
import com.kwai.inch.databinding.SettingRootLayoutBindingImpl;
import com.kwai.inch.databinding.ActivityPrivacyWebViewBindingImpl;
import com.kwai.inch.databinding.LogoutLayoutBindingImpl;
import com.kwai.inch.databinding.PhonePageLayoutBindingImpl;
import com.kwai.inch.databinding.FilterListManagerPreviewLayoutBindingImpl;
import com.kwai.inch.databinding.FilterListManagerLayoutBindingImpl;
import com.kwai.inch.databinding.PhotoCropActivityBindingImpl;
import com.kwai.inch.databinding.EnjoyAvatarLayoutBindingImpl;
import com.kwai.inch.databinding.MyFilterListItemLayoutBindingImpl;
import com.kwai.inch.databinding.FilterListManagerItemLayoutBindingImpl;
import com.kwai.inch.databinding.BindPhoneLayoutBindingImpl;
import com.kwai.inch.databinding.UserCenterCardLayoutBindingImpl;
import com.kwai.inch.databinding.BuyMemberPageLayoutBindingImpl;
import com.kwai.inch.databinding.BuyMemberPresentItemLayoutBindingImpl;
import com.kwai.inch.databinding.UserInfoLayoutBindingImpl;
import com.kwai.inch.databinding.NikeNameLayoutBindingImpl;
import com.kwai.inch.databinding.MorePageLayoutBindingImpl;
import com.kwai.inch.databinding.UserPermissionLayoutBindingImpl;
import com.kwai.inch.databinding.UpdateNikeNameActivityBindingImpl;
import com.kwai.inch.databinding.ActivityConfigPageLayoutBindingImpl;
import com.kwai.inch.databinding.PictureEditLayoutBindingImpl;
import com.drarotro.inch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout needs three entries that agree with one another: a resource-id-to-code pair in
 * layoutIds, a tag-to-resource-id pair in LayoutIdLookup, and a switch case whose tag string and
 * binding class name that same layout. If the layoutIds entry is missing, getDataBinder returns
 * null. If the case's tag string is wrong, every real view of that layout fails the check and
 * throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource id to an internal code. The codes in use are 1 to 23 and 30 to 44, and 24 to
     * 29 are not assigned. A resource id absent from the table reads back as 0. The 15 is only the
     * starting capacity; 38 entries are added, and the array grows to hold them.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(15);

    /**
     * Holder class. Under the JVM's class-initialization rules, its map is built the first time
     * getLayoutId reaches idByTag, not when DataBinderMapperImpl itself is initialized.
     */
    private static class LayoutIdLookup {
        /**
         * The key is the tag carried by a layout's root view, written as "layout/<layout name>_0",
         * and the value is that layout's resource id. It covers the same 38 layouts as layoutIds,
         * so any resource id returned from here also has a code in layoutIds.
         */
        static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(15);

          static {
            // Each key here is the exact string that the matching switch case in getDataBinder
            // requires of the root view's tag. A key edited in one place but not the other breaks
            // the round trip.
            idByTag.put("layout/activity_home_0", Integer.valueOf(R.layout.activity_home));
            idByTag.put("layout/frg_area_code_0", Integer.valueOf(R.layout.frg_area_code));
            idByTag.put("layout/frg_capture_layout_0", Integer.valueOf(R.layout.frg_capture_layout));
            idByTag.put("layout/frg_top_level_filter_0", Integer.valueOf(R.layout.frg_top_level_filter));
            idByTag.put("layout/frg_vertical_slide_content_0", Integer.valueOf(R.layout.frg_vertical_slide_content));
            idByTag.put("layout/home_filter_page_0", Integer.valueOf(R.layout.home_filter_page));
            idByTag.put("layout/i_album_page_layout_0", Integer.valueOf(R.layout.i_album_page_layout));
            idByTag.put("layout/i_album_preview_page_layout_0", Integer.valueOf(R.layout.i_album_preview_page_layout));
            idByTag.put("layout/import_page_layout_0", Integer.valueOf(R.layout.import_page_layout));
            idByTag.put("layout/import_preview_container_0", Integer.valueOf(R.layout.import_preview_container));
            idByTag.put("layout/include_login_input_0", Integer.valueOf(R.layout.include_login_input));
            idByTag.put("layout/item_filter_view_big_0", Integer.valueOf(R.layout.item_filter_view_big));
            idByTag.put("layout/item_filter_view_small_0", Integer.valueOf(R.layout.item_filter_view_small));
            idByTag.put("layout/login_layout_0", Integer.valueOf(R.layout.login_layout));
            idByTag.put("layout/purchase_page_layout_0", Integer.valueOf(R.layout.purchase_page_layout));
            idByTag.put("layout/setting_root_layout_0", Integer.valueOf(R.layout.setting_root_layout));
            idByTag.put("layout/activity_privacy_web_view_0", Integer.valueOf(R.layout.activity_privacy_web_view));
            idByTag.put("layout/logout_layout_0", Integer.valueOf(R.layout.logout_layout));
            idByTag.put("layout/nike_name_layout_0", Integer.valueOf(R.layout.nike_name_layout));
            idByTag.put("layout/more_page_layout_0", Integer.valueOf(R.layout.more_page_layout));
            idByTag.put("layout/user_permission_layout_0", Integer.valueOf(R.layout.user_permission_layout));
            idByTag.put("layout/update_nike_name_activity_0", Integer.valueOf(R.layout.update_nike_name_activity));
            idByTag.put("layout/phone_page_layout_0", Integer.valueOf(R.layout.phone_page_layout));
            idByTag.put("layout/filter_list_manager_preview_layout_0", Integer.valueOf(R.layout.filter_list_manager_preview_layout));
            idByTag.put("layout/filter_list_manager_layout_0", Integer.valueOf(R.layout.filter_list_manager_layout));
            idByTag.put("layout/photo_crop_activity_0", Integer.valueOf(R.layout.photo_crop_activity));
            idByTag.put("layout/enjoy_avatar_layout_0", Integer.valueOf(R.layout.enjoy_avatar_layout));
            idByTag.put("layout/my_filter_list_item_layout_0", Integer.valueOf(R.layout.my_filter_list_item_layout));
            idByTag.put("layout/filter_list_manager_item_layout_0", Integer.valueOf(R.layout.filter_list_manager_item_layout));
            idByTag.put("layout/frg_share_layout_0", Integer.valueOf(R.layout.frg_share_layout));
            idByTag.put("layout/frg_share_item_layout_0", Integer.valueOf(R.layout.frg_share_item_layout));
            idByTag.put("layout/bind_phone_layout_0", Integer.valueOf(R.layout.bind_phone_layout));
            idByTag.put("layout/user_center_card_layout_0", Integer.valueOf(R.layout.user_center_card_layout));
            idByTag.put("layout/buy_member_page_layout_0", Integer.valueOf(R.layout.buy_member_page_layout));
            idByTag.put("layout/buy_member_present_item_layout_0", Integer.valueOf(R.layout.buy_member_present_item_layout));
            idByTag.put("layout/user_info_layout_0", Integer.valueOf(R.layout.user_info_layout));
            idByTag.put("layout/activity_config_page_layout_0", Integer.valueOf(R.layout.activity_config_page_layout));
            idByTag.put("layout/picture_edit_layout_0", Integer.valueOf(R.layout.picture_edit_layout));
        }
    }

    /**
     * Holder for binding-variable names. Like LayoutIdLookup, it is filled on first use, which
     * here means the first call to convertBrIdToString.
     */
    private static class BrIdLookup {
        /**
         * The index is the binding-variable id and the value is its name. The ids run from 0 to 13
         * with no gaps.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
            // Id 0 is the "_all" entry. The remaining names are stored in alphabetical order, so
            // their ids follow that order.
            sKeys.put(0, "_all");
            sKeys.put(1, "adapter");
            sKeys.put(2, "codeErrMsg");
            sKeys.put(3, "i_album_vm");
            sKeys.put(4, "import_page_vm");
            sKeys.put(5, "import_preview_vm");
            sKeys.put(6, "model");
            sKeys.put(7, "passwordErrMsg");
            sKeys.put(8, "pay_page_vm");
            sKeys.put(9, "phoneNumberErrMsg");
            sKeys.put(10, "selected");
            sKeys.put(11, "userNameErrMsg");
            sKeys.put(12, "viewModel");
            sKeys.put(13, "vm");
        }
    }

    static {
        // Runs once, when DataBinderMapperImpl is initialized, so getDataBinder and the array
        // overload can read layoutIds without any setup call. The codes do not follow resource
        // order; for example, activity_privacy_web_view gets 21 while logout_layout gets 20. Only
        // the pairing with the switch cases matters.
        layoutIds.put(R.layout.activity_home, 1);
        layoutIds.put(R.layout.frg_area_code, 2);
        layoutIds.put(R.layout.frg_capture_layout, 3);
        layoutIds.put(R.layout.frg_top_level_filter, 4);
        layoutIds.put(R.layout.frg_vertical_slide_content, 5);
        layoutIds.put(R.layout.home_filter_page, 6);
        layoutIds.put(R.layout.i_album_page_layout, 7);
        layoutIds.put(R.layout.i_album_preview_page_layout, 8);
        layoutIds.put(R.layout.import_page_layout, 9);
        layoutIds.put(R.layout.import_preview_container, 10);
        layoutIds.put(R.layout.include_login_input, 11);
        layoutIds.put(R.layout.item_filter_view_big, 12);
        layoutIds.put(R.layout.item_filter_view_small, 13);
        layoutIds.put(R.layout.login_layout, 14);
        layoutIds.put(R.layout.purchase_page_layout, 15);
        layoutIds.put(R.layout.setting_root_layout, 16);
        layoutIds.put(R.layout.activity_privacy_web_view, 21);
        layoutIds.put(R.layout.logout_layout, 20);
        layoutIds.put(R.layout.nike_name_layout, 19);
        layoutIds.put(R.layout.more_page_layout, 18);
        // From here on the codes jump around (40, 17, 42, 41 and so on). Each code must equal the
        // case label whose tag check names the same layout. For example, user_permission_layout
        // gets 40 here, and case 40 checks "layout/user_permission_layout_0".
        layoutIds.put(R.layout.user_permission_layout, 40);
        layoutIds.put(R.layout.update_nike_name_activity, 17);
        layoutIds.put(R.layout.phone_page_layout, 42);
        layoutIds.put(R.layout.filter_list_manager_preview_layout, 41);
        layoutIds.put(R.layout.filter_list_manager_layout, 39);
        layoutIds.put(R.layout.photo_crop_activity, 38);
        layoutIds.put(R.layout.enjoy_avatar_layout, 37);
        layoutIds.put(R.layout.my_filter_list_item_layout, 36);
        layoutIds.put(R.layout.filter_list_manager_item_layout, 35);
        layoutIds.put(R.layout.frg_share_layout, 22);
        layoutIds.put(R.layout.frg_share_item_layout, 23);
        layoutIds.put(R.layout.bind_phone_layout, 34);
        layoutIds.put(R.layout.user_center_card_layout, 33);
        layoutIds.put(R.layout.buy_member_page_layout, 32);
        layoutIds.put(R.layout.buy_member_present_item_layout, 31);
        layoutIds.put(R.layout.user_info_layout, 30);
        layoutIds.put(R.layout.activity_config_page_layout, 43);
        layoutIds.put(R.layout.picture_edit_layout, 44);
    }

    public DataBinderMapperImpl() {
    }

    /**
     * Returns the mapper of the binding library's base adapters followed by those of four other
     * modules, for layouts and ids this class answers with null or 0.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list holding new mapper instances. The capacity of 5 equals the
        // number of entries added.
        final ArrayList<DataBinderMapper> androidxDatabindingLibraryBaseAdaptersDataBinderImpl = new ArrayList<DataBinderMapper>(5);
        androidxDatabindingLibraryBaseAdaptersDataBinderImpl.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        androidxDatabindingLibraryBaseAdaptersDataBinderImpl.add(new com.kwai.module.camera.DataBinderMapperImpl());
        androidxDatabindingLibraryBaseAdaptersDataBinderImpl.add(new com.kwai.module.camera.ui.DataBinderMapperImpl());
        androidxDatabindingLibraryBaseAdaptersDataBinderImpl.add(new com.kwai.modules.arch.DataBinderMapperImpl());
        androidxDatabindingLibraryBaseAdaptersDataBinderImpl.add(new com.kwai.modules.middleware.DataBinderMapperImpl());
        return androidxDatabindingLibraryBaseAdaptersDataBinderImpl;
    }

    /**
     * Looks up the name for a binding-variable id; for example, 12 gives "viewModel". An id
     * outside 0 to 13 gives null, which is what SparseArray.get returns for a missing key.
     */
    @Override
    public String convertBrIdToString(final int n) {
        return BrIdLookup.sKeys.get(n);
    }

    /**
     * Builds the binding for a layout with a single root view, where n is a layout resource id.
     * For example, n = R.layout.login_layout gives code 14, so the root's tag must equal
     * "layout/login_layout_0", and a LoginLayoutBindingImpl is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View view, final int n) {
        // SparseIntArray.get yields 0 for a resource id that is not in the table.
        final int id = DataBinderMapperImpl.layoutIds.get(n);
        // The layout is not one of this module's, so the method returns null without reading the
        // view's tag.
        if (id <= 0) {
            return null;
        }
        // Each case compares this tag by calling equals on a String literal. A tag of any other
        // type therefore fails the check and throws IllegalArgumentException rather than
        // ClassCastException.
        final Object tag = view.getTag();
        // This check runs only after the layout is known to be in layoutIds. An untagged view of
        // another module's layout still gets a plain null above.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Case order has no effect. Each case first confirms that the tag names the layout its
        // code was assigned to, so a view from a different layout is rejected instead of being
        // bound to the wrong class.
        switch (id) {
            // Reached only for a positive code with no case. Every code stored in layoutIds has a
            // case, so the entries shown never land here.
            default:
                return null;
            // Code 22 comes from R.layout.frg_share_layout in layoutIds. This tag string and
            // binding class must name that same layout.
            case 22: {
                if (!"layout/frg_share_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frg_share_layout is invalid. Received: " + tag);
                }
                return new FrgShareLayoutBindingImpl(dataBindingComponent, view);
            }
            case 23: {
                if (!"layout/frg_share_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frg_share_item_layout is invalid. Received: " + tag);
                }
                return new FrgShareItemLayoutBindingImpl(dataBindingComponent, view);
            }
            // Cases for codes 17 to 21 and 30 to 44 are scattered through the switch. To find a
            // layout's case, look up its code in layoutIds first.
            case 17: {
                if (!"layout/update_nike_name_activity_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for update_nike_name_activity is invalid. Received: " + tag);
                }
                return new UpdateNikeNameActivityBindingImpl(dataBindingComponent, view);
            }
            case 40: {
                if (!"layout/user_permission_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for user_permission_layout is invalid. Received: " + tag);
                }
                return new UserPermissionLayoutBindingImpl(dataBindingComponent, view);
            }
            case 18: {
                if (!"layout/more_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for more_page_layout is invalid. Received: " + tag);
                }
                return new MorePageLayoutBindingImpl(dataBindingComponent, view);
            }
            case 19: {
                if (!"layout/nike_name_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for nike_name_layout is invalid. Received: " + tag);
                }
                return new NikeNameLayoutBindingImpl(dataBindingComponent, view);
            }
            // Codes 43 and 44 are the highest in use. They belong to activity_config_page_layout
            // and picture_edit_layout respectively.
            case 43: {
                if (!"layout/activity_config_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_config_page_layout is invalid. Received: " + tag);
                }
                return new ActivityConfigPageLayoutBindingImpl(dataBindingComponent, view);
            }
            case 44: {
                if (!"layout/picture_edit_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for picture_edit_layout is invalid. Received: " + tag);
                }
                return new PictureEditLayoutBindingImpl(dataBindingComponent, view);
            }
            case 30: {
                if (!"layout/user_info_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for user_info_layout is invalid. Received: " + tag);
                }
                return new UserInfoLayoutBindingImpl(dataBindingComponent, view);
            }
            case 31: {
                if (!"layout/buy_member_present_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for buy_member_present_item_layout is invalid. Received: " + tag);
                }
                return new BuyMemberPresentItemLayoutBindingImpl(dataBindingComponent, view);
            }
            case 32: {
                if (!"layout/buy_member_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for buy_member_page_layout is invalid. Received: " + tag);
                }
                return new BuyMemberPageLayoutBindingImpl(dataBindingComponent, view);
            }
            case 33: {
                if (!"layout/user_center_card_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for user_center_card_layout is invalid. Received: " + tag);
                }
                return new UserCenterCardLayoutBindingImpl(dataBindingComponent, view);
            }
            case 34: {
                if (!"layout/bind_phone_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bind_phone_layout is invalid. Received: " + tag);
                }
                return new BindPhoneLayoutBindingImpl(dataBindingComponent, view);
            }
            case 35: {
                if (!"layout/filter_list_manager_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for filter_list_manager_item_layout is invalid. Received: " + tag);
                }
                return new FilterListManagerItemLayoutBindingImpl(dataBindingComponent, view);
            }
            case 36: {
                if (!"layout/my_filter_list_item_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for my_filter_list_item_layout is invalid. Received: " + tag);
                }
                return new MyFilterListItemLayoutBindingImpl(dataBindingComponent, view);
            }
            case 37: {
                if (!"layout/enjoy_avatar_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for enjoy_avatar_layout is invalid. Received: " + tag);
                }
                return new EnjoyAvatarLayoutBindingImpl(dataBindingComponent, view);
            }
            case 38: {
                if (!"layout/photo_crop_activity_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for photo_crop_activity is invalid. Received: " + tag);
                }
                return new PhotoCropActivityBindingImpl(dataBindingComponent, view);
            }
            case 39: {
                if (!"layout/filter_list_manager_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for filter_list_manager_layout is invalid. Received: " + tag);
                }
                return new FilterListManagerLayoutBindingImpl(dataBindingComponent, view);
            }
            case 41: {
                if (!"layout/filter_list_manager_preview_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for filter_list_manager_preview_layout is invalid. Received: " + tag);
                }
                return new FilterListManagerPreviewLayoutBindingImpl(dataBindingComponent, view);
            }
            case 42: {
                if (!"layout/phone_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for phone_page_layout is invalid. Received: " + tag);
                }
                return new PhonePageLayoutBindingImpl(dataBindingComponent, view);
            }
            case 20: {
                if (!"layout/logout_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for logout_layout is invalid. Received: " + tag);
                }
                return new LogoutLayoutBindingImpl(dataBindingComponent, view);
            }
            case 21: {
                if (!"layout/activity_privacy_web_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_privacy_web_view is invalid. Received: " + tag);
                }
                return new ActivityPrivacyWebViewBindingImpl(dataBindingComponent, view);
            }
            case 16: {
                if (!"layout/setting_root_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for setting_root_layout is invalid. Received: " + tag);
                }
                return new SettingRootLayoutBindingImpl(dataBindingComponent, view);
            }
            case 15: {
                if (!"layout/purchase_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for purchase_page_layout is invalid. Received: " + tag);
                }
                return new PurchasePageLayoutBindingImpl(dataBindingComponent, view);
            }
            // Code 14 is login_layout. The worked example above passes here when the tag is
            // "layout/login_layout_0". Any other tag throws, and the message includes the received
            // tag.
            case 14: {
                if (!"layout/login_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
                }
                return new LoginLayoutBindingImpl(dataBindingComponent, view);
            }
            case 13: {
                if (!"layout/item_filter_view_small_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_filter_view_small is invalid. Received: " + tag);
                }
                return new ItemFilterViewSmallBindingImpl(dataBindingComponent, view);
            }
            case 12: {
                if (!"layout/item_filter_view_big_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_filter_view_big is invalid. Received: " + tag);
                }
                return new ItemFilterViewBigBindingImpl(dataBindingComponent, view);
            }
            case 11: {
                if (!"layout/include_login_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for include_login_input is invalid. Received: " + tag);
                }
                return new IncludeLoginInputBindingImpl(dataBindingComponent, view);
            }
            case 10: {
                if (!"layout/import_preview_container_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for import_preview_container is invalid. Received: " + tag);
                }
                return new ImportPreviewContainerBindingImpl(dataBindingComponent, view);
            }
            case 9: {
                if (!"layout/import_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for import_page_layout is invalid. Received: " + tag);
                }
                return new ImportPageLayoutBindingImpl(dataBindingComponent, view);
            }
            case 8: {
                if (!"layout/i_album_preview_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for i_album_preview_page_layout is invalid. Received: " + tag);
                }
                return new IAlbumPreviewPageLayoutBindingImpl(dataBindingComponent, view);
            }
            case 7: {
                if (!"layout/i_album_page_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for i_album_page_layout is invalid. Received: " + tag);
                }
                return new IAlbumPageLayoutBindingImpl(dataBindingComponent, view);
            }
            case 6: {
                if (!"layout/home_filter_page_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_filter_page is invalid. Received: " + tag);
                }
                return new HomeFilterPageBindingImpl(dataBindingComponent, view);
            }
            case 5: {
                if (!"layout/frg_vertical_slide_content_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frg_vertical_slide_content is invalid. Received: " + tag);
                }
                return new FrgVerticalSlideContentBindingImpl(dataBindingComponent, view);
            }
            case 4: {
                if (!"layout/frg_top_level_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frg_top_level_filter is invalid. Received: " + tag);
                }
                return new FrgTopLevelFilterBindingImpl(dataBindingComponent, view);
            }
            case 3: {
                if (!"layout/frg_capture_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frg_capture_layout is invalid. Received: " + tag);
                }
                return new FrgCaptureLayoutBindingImpl(dataBindingComponent, view);
            }
            case 2: {
                if (!"layout/frg_area_code_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frg_area_code is invalid. Received: " + tag);
                }
                return new FrgAreaCodeBindingImpl(dataBindingComponent, view);
            }
            // Code 1 is the lowest in use. Code 0 is never assigned, because 0 is what a lookup
            // miss in layoutIds returns, and the check above filters it out.
            case 1: {
                if (!"layout/activity_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                return new ActivityHomeBindingImpl(dataBindingComponent, view);
            }
        }
    }

    /**
     * Variant for a layout with several root views. For one of this module's layouts, it only
     * checks that the first view is tagged, then returns null, so no binding is built from an
     * array of roots here. A null or empty array, or a layout not in layoutIds, skips the check
     * entirely.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View[] array, final int n) {
        // The order of the && terms matters: the array is tested for null and zero length before
        // array[0] is read. The layoutIds check comes before getTag, so views of other modules'
        // layouts are never inspected.
        if (array != null && array.length != 0 && DataBinderMapperImpl.layoutIds.get(n) > 0 && array[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Reverse lookup from a root tag to a layout resource id; for example,
     * "layout/frg_area_code_0" gives R.layout.frg_area_code. It returns 0 for a null key and for
     * any tag not in LayoutIdLookup, including tags of the dependent modules' layouts.
     */
    @Override
    public int getLayoutId(final String key) {
        int intValue;
        // A null key returns 0 without touching LayoutIdLookup, so the holder class stays
        // uninitialized on that path.
        if (key == null) {
            intValue = 0;
        } else {
            final Integer n = LayoutIdLookup.idByTag.get(key);
            // Unboxing a null Integer would throw NullPointerException, so a miss returns 0 before
            // the value is unboxed into intValue.
            if (n == null) {
                return 0;
            }
            intValue = n;
        }
        return intValue;
    }
}
