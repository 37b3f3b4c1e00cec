/*
 * Turns a layout id plus an inflated root view into the matching binding object, and answers the
 * reverse and naming lookups declared by androidx DataBinderMapper. A static SparseIntArray first
 * converts each of 55 layout ids into a local number from 1 to 55. getDataBinder switches on that
 * number and hands 51 to 55 to a second switch. It then checks the root view's tag against the one
 * string expected for that layout and constructs the binding, or throws when the tag is absent or
 * different. getLayoutId goes the other way, from tag string to layout id, through a map built on
 * first use, and convertBrIdToString knows a single name; unknown input yields null or 0 rather
 * than an exception.
 */
package com.alnenex.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.databinding.ActivityAboutUsBindingImpl;
import com.alnenex.app.databinding.ActivityConnectDeviceBindingImpl;
import com.alnenex.app.databinding.ActivityDataUpdateBindingImpl;
import com.alnenex.app.databinding.ActivityDeviceInformationBindingImpl;
import com.alnenex.app.databinding.ActivityDeviceSetting2BindingImpl;
import com.alnenex.app.databinding.ActivityDeviceSettingBindingImpl;
import com.alnenex.app.databinding.ActivityDeviceUpgradBindingImpl;
import com.alnenex.app.databinding.ActivityDeviceVideoFileBindingImpl;
import com.alnenex.app.databinding.ActivityEventFileBindingImpl;
import com.alnenex.app.databinding.ActivityFirmwareUpdateBindingImpl;
import com.alnenex.app.databinding.ActivityGSensorFileBindingImpl;
import com.alnenex.app.databinding.ActivityHotSpotModeBindingImpl;
import com.alnenex.app.databinding.ActivityLocalPhotoBindingImpl;
import com.alnenex.app.databinding.ActivityLocalVideoBindingImpl;
import com.alnenex.app.databinding.ActivityLoginBindingImpl;
import com.alnenex.app.databinding.ActivityMainBindingImpl;
import com.alnenex.app.databinding.ActivityNetConfigBindingImpl;
import com.alnenex.app.databinding.ActivityPermissionMsgBindingImpl;
import com.alnenex.app.databinding.ActivityPhotoFileBindingImpl;
import com.alnenex.app.databinding.ActivityPlayerBindingImpl;
import com.alnenex.app.databinding.ActivityRadarUpdateBindingImpl;
import com.alnenex.app.databinding.ActivityRegisterBindingImpl;
import com.alnenex.app.databinding.ActivityShowImagesBindingImpl;
import com.alnenex.app.databinding.ActivitySimpleWebviewBindingImpl;
import com.alnenex.app.databinding.ActivitySplashBindingImpl;
import com.alnenex.app.databinding.ActivityUpdataDeviceSuccessBindingImpl;
import com.alnenex.app.databinding.ActivityUpdateDataDeviceBindingImpl;
import com.alnenex.app.databinding.DialogDownDelLayoutBindingImpl;
import com.alnenex.app.databinding.DialogShareImageBindingImpl;
import com.alnenex.app.databinding.DialogTishi1LayoutBindingImpl;
import com.alnenex.app.databinding.DialogTishi2LayoutBindingImpl;
import com.alnenex.app.databinding.DialogTishiLayoutBindingImpl;
import com.alnenex.app.databinding.DialogUpdateTishiBindingImpl;
import com.alnenex.app.databinding.FragmentCarBindingImpl;
import com.alnenex.app.databinding.FragmentEventFileBindingImpl;
import com.alnenex.app.databinding.FragmentForderBindingImpl;
import com.alnenex.app.databinding.FragmentGSensorFileBindingImpl;
import com.alnenex.app.databinding.FragmentMineBindingImpl;
import com.alnenex.app.databinding.FragmentPhotoFileBindingImpl;
import com.alnenex.app.databinding.FragmentTestBindingImpl;
import com.alnenex.app.databinding.FragmentVideoFileBindingImpl;
import com.alnenex.app.databinding.ItemDSetting0LayoutBindingImpl;
import com.alnenex.app.databinding.ItemDSetting1LayoutBindingImpl;
import com.alnenex.app.databinding.ItemDSetting2LayoutBindingImpl;
import com.alnenex.app.databinding.ItemDSetting3LayoutBindingImpl;
import com.alnenex.app.databinding.ItemLocalPhotoBindingImpl;
import com.alnenex.app.databinding.ItemLocalVideoBindingImpl;
import com.alnenex.app.databinding.ItemVideoContentLayoutBindingImpl;
import com.alnenex.app.databinding.ItemVideoLayoutBindingImpl;
import com.alnenex.app.databinding.ViewBaseBindingImpl;
import com.alnenex.app.databinding.ViewErrorBindingImpl;
import com.alnenex.app.databinding.ViewLoadingBindingImpl;
import com.alnenex.app.databinding.ViewNoDataBindingImpl;
import com.alnenex.app.databinding.ViewNoNetworkBindingImpl;
import com.alnenex.app.databinding.VlcStreamViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. Every lookup reads static tables that are filled once during class or
 * nested-class initialization and are not written afterwards, so results depend only on the
 * arguments passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "layout not handled here", so a constant of 0 would make its layout
   * unreachable. A new layout needs the next free number, a put in the static block, a case in one
   * of the two switches and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICE = 2;

  private static final int LAYOUT_ACTIVITYDATAUPDATE = 3;

  private static final int LAYOUT_ACTIVITYDEVICEINFORMATION = 4;

  private static final int LAYOUT_ACTIVITYDEVICESETTING = 5;

  private static final int LAYOUT_ACTIVITYDEVICESETTING2 = 6;

  private static final int LAYOUT_ACTIVITYDEVICEUPGRAD = 7;

  private static final int LAYOUT_ACTIVITYDEVICEVIDEOFILE = 8;

  private static final int LAYOUT_ACTIVITYEVENTFILE = 9;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATE = 10;

  private static final int LAYOUT_ACTIVITYGSENSORFILE = 11;

  private static final int LAYOUT_ACTIVITYHOTSPOTMODE = 12;

  private static final int LAYOUT_ACTIVITYLOCALPHOTO = 13;

  private static final int LAYOUT_ACTIVITYLOCALVIDEO = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYNETCONFIG = 17;

  private static final int LAYOUT_ACTIVITYPERMISSIONMSG = 18;

  private static final int LAYOUT_ACTIVITYPHOTOFILE = 19;

  private static final int LAYOUT_ACTIVITYPLAYER = 20;

  private static final int LAYOUT_ACTIVITYRADARUPDATE = 21;

  private static final int LAYOUT_ACTIVITYREGISTER = 22;

  private static final int LAYOUT_ACTIVITYSHOWIMAGES = 23;

  private static final int LAYOUT_ACTIVITYSIMPLEWEBVIEW = 24;

  private static final int LAYOUT_ACTIVITYSPLASH = 25;

  private static final int LAYOUT_ACTIVITYUPDATADEVICESUCCESS = 26;

  private static final int LAYOUT_ACTIVITYUPDATEDATADEVICE = 27;

  /**
   * Numbers 28 to 33 cover the dialog layouts. The numbering follows the ASCII order of the layout
   * names, but the code relies only on the numbers being distinct and above 0.
   */
  private static final int LAYOUT_DIALOGDOWNDELLAYOUT = 28;

  private static final int LAYOUT_DIALOGSHAREIMAGE = 29;

  private static final int LAYOUT_DIALOGTISHI1LAYOUT = 30;

  private static final int LAYOUT_DIALOGTISHI2LAYOUT = 31;

  private static final int LAYOUT_DIALOGTISHILAYOUT = 32;

  private static final int LAYOUT_DIALOGUPDATETISHI = 33;

  /**
   * Numbers 34 to 41 cover the fragment layouts.
   */
  private static final int LAYOUT_FRAGMENTCAR = 34;

  private static final int LAYOUT_FRAGMENTEVENTFILE = 35;

  private static final int LAYOUT_FRAGMENTFORDER = 36;

  private static final int LAYOUT_FRAGMENTGSENSORFILE = 37;

  private static final int LAYOUT_FRAGMENTMINE = 38;

  private static final int LAYOUT_FRAGMENTPHOTOFILE = 39;

  private static final int LAYOUT_FRAGMENTTEST = 40;

  private static final int LAYOUT_FRAGMENTVIDEOFILE = 41;

  /**
   * Numbers 42 to 49 cover the item layouts.
   */
  private static final int LAYOUT_ITEMDSETTING0LAYOUT = 42;

  private static final int LAYOUT_ITEMDSETTING1LAYOUT = 43;

  private static final int LAYOUT_ITEMDSETTING2LAYOUT = 44;

  private static final int LAYOUT_ITEMDSETTING3LAYOUT = 45;

  private static final int LAYOUT_ITEMLOCALPHOTO = 46;

  private static final int LAYOUT_ITEMLOCALVIDEO = 47;

  private static final int LAYOUT_ITEMVIDEOCONTENTLAYOUT = 48;

  private static final int LAYOUT_ITEMVIDEOLAYOUT = 49;

  /**
   * 50 is the last number with an explicit case in the main switch of getDataBinder, so view_base
   * is built there. The layouts numbered after it go through internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWBASE = 50;

  /**
   * 51 to 55 are the numbers that reach internalGetViewDataBinding1, because the main switch has
   * explicit cases for 1 to 50 and sends anything else to its default branch.
   */
  private static final int LAYOUT_VIEWERROR = 51;

  private static final int LAYOUT_VIEWLOADING = 52;

  private static final int LAYOUT_VIEWNODATA = 53;

  private static final int LAYOUT_VIEWNONETWORK = 54;

  /**
   * 55 is the highest local id and equals the number of registered layouts; both table capacities
   * in this class are sized to it.
   */
  private static final int LAYOUT_VLCSTREAMVIEW = 55;

  /**
   * Maps layout ids to the local constants above and is filled by the static initializer before
   * any method can read it. A layout id that was never put returns 0 from get, which both
   * getDataBinder overloads take as the signal to return null instead of switching.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each of the 55 local constants is put exactly once, so the table holds 55 distinct values.
    // Worked example: get(R.layout.activity_about_us) returns 1, which selects the first case of
    // the main switch, where the tag must be "layout/activity_about_us_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_device, LAYOUT_ACTIVITYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_update, LAYOUT_ACTIVITYDATAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_information, LAYOUT_ACTIVITYDEVICEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting, LAYOUT_ACTIVITYDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting2, LAYOUT_ACTIVITYDEVICESETTING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_upgrad, LAYOUT_ACTIVITYDEVICEUPGRAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_video_file, LAYOUT_ACTIVITYDEVICEVIDEOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_file, LAYOUT_ACTIVITYEVENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_update, LAYOUT_ACTIVITYFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_g_sensor_file, LAYOUT_ACTIVITYGSENSORFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_spot_mode, LAYOUT_ACTIVITYHOTSPOTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_photo, LAYOUT_ACTIVITYLOCALPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_video, LAYOUT_ACTIVITYLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_config, LAYOUT_ACTIVITYNETCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_msg, LAYOUT_ACTIVITYPERMISSIONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_file, LAYOUT_ACTIVITYPHOTOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radar_update, LAYOUT_ACTIVITYRADARUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_images, LAYOUT_ACTIVITYSHOWIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_webview, LAYOUT_ACTIVITYSIMPLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_updata_device_success, LAYOUT_ACTIVITYUPDATADEVICESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_data_device, LAYOUT_ACTIVITYUPDATEDATADEVICE);
    // The layout constant in each put must be the same one that InnerLayoutIdLookup maps from the
    // tag checked in the matching case; otherwise getLayoutId and getDataBinder disagree about
    // which layout a tag belongs to.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_down_del_layout, LAYOUT_DIALOGDOWNDELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_image, LAYOUT_DIALOGSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tishi1_layout, LAYOUT_DIALOGTISHI1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tishi2_layout, LAYOUT_DIALOGTISHI2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tishi_layout, LAYOUT_DIALOGTISHILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_tishi, LAYOUT_DIALOGUPDATETISHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car, LAYOUT_FRAGMENTCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_file, LAYOUT_FRAGMENTEVENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forder, LAYOUT_FRAGMENTFORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_g_sensor_file, LAYOUT_FRAGMENTGSENSORFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_file, LAYOUT_FRAGMENTPHOTOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_file, LAYOUT_FRAGMENTVIDEOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_d_setting0_layout, LAYOUT_ITEMDSETTING0LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_d_setting1_layout, LAYOUT_ITEMDSETTING1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_d_setting2_layout, LAYOUT_ITEMDSETTING2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_d_setting3_layout, LAYOUT_ITEMDSETTING3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_photo, LAYOUT_ITEMLOCALPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_video, LAYOUT_ITEMLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_content_layout, LAYOUT_ITEMVIDEOCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_layout, LAYOUT_ITEMVIDEOLAYOUT);
    // view_base gets 50 and is built by the main switch. The five puts after it assign 51 to 55,
    // which that switch leaves to its default branch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base, LAYOUT_VIEWBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error, LAYOUT_VIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading, LAYOUT_VIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_data, LAYOUT_VIEWNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_network, LAYOUT_VIEWNONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vlc_stream_view, LAYOUT_VLCSTREAMVIEW);
  }

  /**
   * Builds the binding for a single root view in three steps. It translates layoutId to a local
   * number, requires a tag on the view, and then matches the tag against the one string expected
   * for that layout. Each successful call runs a constructor with new, so the method itself keeps
   * no binding between calls. Null comes back for a layoutId that is missing from
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that the static block never put, get yields 0 instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids run from 1 to 55, so this test separates known layouts from the 0 that marks a
    // miss. On a miss the view is not inspected at all and control falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here. Whichever case runs compares this same object, including the
      // cases in internalGetViewDataBinding1, which receives it as a parameter.
      final Object tag = view.getTag();
      // A known layout with an untagged root view is treated as an error rather than a miss. It
      // throws RuntimeException here, before any case runs, whereas a tag with the wrong value
      // reaches its case and throws IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers local ids 1 to 50 explicitly. Every case has the same shape: return a new binding
      // when the tag matches, otherwise throw. No case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the string literal, so any tag object can be compared without a
          // cast. A tag that is not a String fails the test, and so does a String that differs in
          // any character, such as "layout/activity_about_us_1".
          if ("layout/activity_about_us_0".equals(tag)) {
            // The view and component are passed straight to the binding constructor. component is
            // not dereferenced in this method, so a null component is not rejected here.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message is built by string concatenation, so it shows the tag's toString value,
          // whatever the tag's type.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICE: {
          if ("layout/activity_connect_device_0".equals(tag)) {
            return new ActivityConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAUPDATE: {
          if ("layout/activity_data_update_0".equals(tag)) {
            return new ActivityDataUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFORMATION: {
          if ("layout/activity_device_information_0".equals(tag)) {
            return new ActivityDeviceInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING: {
          if ("layout/activity_device_setting_0".equals(tag)) {
            return new ActivityDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING2: {
          if ("layout/activity_device_setting2_0".equals(tag)) {
            return new ActivityDeviceSetting2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEUPGRAD: {
          if ("layout/activity_device_upgrad_0".equals(tag)) {
            return new ActivityDeviceUpgradBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_upgrad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEVIDEOFILE: {
          if ("layout/activity_device_video_file_0".equals(tag)) {
            return new ActivityDeviceVideoFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_video_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTFILE: {
          if ("layout/activity_event_file_0".equals(tag)) {
            return new ActivityEventFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREUPDATE: {
          if ("layout/activity_firmware_update_0".equals(tag)) {
            return new ActivityFirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGSENSORFILE: {
          if ("layout/activity_g_sensor_file_0".equals(tag)) {
            return new ActivityGSensorFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_g_sensor_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTSPOTMODE: {
          if ("layout/activity_hot_spot_mode_0".equals(tag)) {
            return new ActivityHotSpotModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_spot_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALPHOTO: {
          if ("layout/activity_local_photo_0".equals(tag)) {
            return new ActivityLocalPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALVIDEO: {
          if ("layout/activity_local_video_0".equals(tag)) {
            return new ActivityLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Example trace: get(R.layout.activity_main) returns 16 and this case is selected. A root
        // tag of "layout/activity_main_0" produces an ActivityMainBindingImpl; any other non-null
        // tag throws with "activity_main" in the message.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETCONFIG: {
          if ("layout/activity_net_config_0".equals(tag)) {
            return new ActivityNetConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONMSG: {
          if ("layout/activity_permission_msg_0".equals(tag)) {
            return new ActivityPermissionMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOFILE: {
          if ("layout/activity_photo_file_0".equals(tag)) {
            return new ActivityPhotoFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADARUPDATE: {
          if ("layout/activity_radar_update_0".equals(tag)) {
            return new ActivityRadarUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radar_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWIMAGES: {
          if ("layout/activity_show_images_0".equals(tag)) {
            return new ActivityShowImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLEWEBVIEW: {
          if ("layout/activity_simple_webview_0".equals(tag)) {
            return new ActivitySimpleWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATADEVICESUCCESS: {
          if ("layout/activity_updata_device_success_0".equals(tag)) {
            return new ActivityUpdataDeviceSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_updata_device_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEDATADEVICE: {
          if ("layout/activity_update_data_device_0".equals(tag)) {
            return new ActivityUpdateDataDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_data_device is invalid. Received: " + tag);
        }
        // The six dialog cases, local ids 28 to 33, follow the same tag check; only the expected
        // string and the binding class change.
        case  LAYOUT_DIALOGDOWNDELLAYOUT: {
          if ("layout/dialog_down_del_layout_0".equals(tag)) {
            return new DialogDownDelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_down_del_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREIMAGE: {
          if ("layout/dialog_share_image_0".equals(tag)) {
            return new DialogShareImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTISHI1LAYOUT: {
          if ("layout/dialog_tishi1_layout_0".equals(tag)) {
            return new DialogTishi1LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tishi1_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTISHI2LAYOUT: {
          if ("layout/dialog_tishi2_layout_0".equals(tag)) {
            return new DialogTishi2LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tishi2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTISHILAYOUT: {
          if ("layout/dialog_tishi_layout_0".equals(tag)) {
            return new DialogTishiLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tishi_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATETISHI: {
          if ("layout/dialog_update_tishi_0".equals(tag)) {
            return new DialogUpdateTishiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_tishi is invalid. Received: " + tag);
        }
        // Fragment cases use local ids 34 to 41.
        case  LAYOUT_FRAGMENTCAR: {
          if ("layout/fragment_car_0".equals(tag)) {
            return new FragmentCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTFILE: {
          if ("layout/fragment_event_file_0".equals(tag)) {
            return new FragmentEventFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORDER: {
          if ("layout/fragment_forder_0".equals(tag)) {
            return new FragmentForderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGSENSORFILE: {
          if ("layout/fragment_g_sensor_file_0".equals(tag)) {
            return new FragmentGSensorFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_g_sensor_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOFILE: {
          if ("layout/fragment_photo_file_0".equals(tag)) {
            return new FragmentPhotoFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOFILE: {
          if ("layout/fragment_video_file_0".equals(tag)) {
            return new FragmentVideoFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_file is invalid. Received: " + tag);
        }
        // Item cases use local ids 42 to 49. The four setting-item tags differ by a single digit,
        // for example "layout/item_d_setting0_layout_0" versus "layout/item_d_setting1_layout_0",
        // so a tag from one of these layouts does not match another's case.
        case  LAYOUT_ITEMDSETTING0LAYOUT: {
          if ("layout/item_d_setting0_layout_0".equals(tag)) {
            return new ItemDSetting0LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_d_setting0_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSETTING1LAYOUT: {
          if ("layout/item_d_setting1_layout_0".equals(tag)) {
            return new ItemDSetting1LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_d_setting1_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSETTING2LAYOUT: {
          if ("layout/item_d_setting2_layout_0".equals(tag)) {
            return new ItemDSetting2LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_d_setting2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSETTING3LAYOUT: {
          if ("layout/item_d_setting3_layout_0".equals(tag)) {
            return new ItemDSetting3LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_d_setting3_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALPHOTO: {
          if ("layout/item_local_photo_0".equals(tag)) {
            return new ItemLocalPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALVIDEO: {
          if ("layout/item_local_video_0".equals(tag)) {
            return new ItemLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCONTENTLAYOUT: {
          if ("layout/item_video_content_layout_0".equals(tag)) {
            return new ItemVideoContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOLAYOUT: {
          if ("layout/item_video_layout_0".equals(tag)) {
            return new ItemVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_layout is invalid. Received: " + tag);
        }
        // view_base, local id 50, is the last case here. A newly registered id must get a case in
        // one of the two switches; otherwise a correct tag on a known layout would end in the
        // helper's null return.
        case  LAYOUT_VIEWBASE: {
          if ("layout/view_base_0".equals(tag)) {
            return new ViewBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_base is invalid. Received: " + tag);
        }
        // Any local id without a case above continues in internalGetViewDataBinding1, with its tag
        // already checked for null. Given the table, that means 51 to 55.
        default:
          // The helper's result is returned unchanged, including its null for an id it has no case
          // for.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the lookup returned 0. Inside the if, every case of the switch returns or
    // throws and the default returns, so a known layout never arrives here.
    return null;
  }

  /**
   * Second-stage dispatch for local ids 51 to 55, using the tag that getDataBinder already read
   * and checked for null. It repeats the same compare-then-construct-or-throw pattern.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Unlike the main switch, this one has no default branch, so an id without a case leaves the
    // switch and reaches the null return below.
    switch(internalId) {
      // Example: R.layout.view_error maps to 51, which the main switch sends here; a tag of
      // "layout/view_error_0" yields ViewErrorBindingImpl.
      case  LAYOUT_VIEWERROR: {
        if ("layout/view_error_0".equals(tag)) {
          return new ViewErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOADING: {
        if ("layout/view_loading_0".equals(tag)) {
          return new ViewLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNODATA: {
        if ("layout/view_no_data_0".equals(tag)) {
          return new ViewNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNONETWORK: {
        if ("layout/view_no_network_0".equals(tag)) {
          return new ViewNoNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_network is invalid. Received: " + tag);
      }
      // vlc_stream_view, local id 55, is the highest id in the table and the last case.
      case  LAYOUT_VLCSTREAMVIEW: {
        if ("layout/vlc_stream_view_0".equals(tag)) {
          return new VlcStreamViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vlc_stream_view is invalid. Received: " + tag);
      }
    }
    // Ids arriving from getDataBinder all lie between 51 and 55 and are matched above, given the
    // table values and the main switch's explicit cases. So this return serves only ids outside
    // what the table produces.
    return null;
  }

  /**
   * Array form of getDataBinder. It returns null for a null or empty array and for a layout id not
   * in the table. For a known layout it requires the first view to carry a tag; since the switch
   * below has no case to dispatch to, it then also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before the lookup, so reading views[0] below cannot overrun an empty array.
    // The first element itself must be non-null, because getTag is called on it.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, with 0 meaning the layout is not registered
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the tags of later views in the array are not read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws here, as in the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so for every registered layout control leaves it and the
      // method returns null.
      switch(localizedLayoutId) {
      }
    }
    // Reached for an unregistered layout and, given the empty switch, for every registered layout
    // whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the layout id registered for it. It returns 0
   * for a null tag or a tag with no entry, so callers get 0 rather than an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag does not trigger initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag initializes InnerLayoutIdLookup and fills its map with 55
    // entries. Example: "layout/fragment_car_0" returns R.layout.fragment_car, while
    // "layout/fragment_car" without the suffix has no entry and yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is required because unboxing a null Integer throws NullPointerException; with
    // it, a miss becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. An id of 0 returns "_all"; any other id, say 1 or -1,
   * returns null, since SparseArray.get yields null for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list and a new mapper instance on every call, so changes a caller
   * makes to the returned list do not carry over to later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is written fully qualified because its simple name, DataBinderMapperImpl, is the
    // same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on first access, which happens from convertBrIdToString,
   * so its table is not built until that method is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The single entry, so 0 is the only id that converts to a name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: every key is the exact string one case accepts,
   * mapped to the layout id that routes to that case. Changing a tag string in one place but not
   * the other makes getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 55 matches the number of puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Example: getLayoutId("layout/activity_about_us_0") returns R.layout.activity_about_us.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 1, whose case accepts the same tag.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_connect_device_0", R.layout.activity_connect_device);
      sKeys.put("layout/activity_data_update_0", R.layout.activity_data_update);
      sKeys.put("layout/activity_device_information_0", R.layout.activity_device_information);
      sKeys.put("layout/activity_device_setting_0", R.layout.activity_device_setting);
      sKeys.put("layout/activity_device_setting2_0", R.layout.activity_device_setting2);
      sKeys.put("layout/activity_device_upgrad_0", R.layout.activity_device_upgrad);
      sKeys.put("layout/activity_device_video_file_0", R.layout.activity_device_video_file);
      sKeys.put("layout/activity_event_file_0", R.layout.activity_event_file);
      sKeys.put("layout/activity_firmware_update_0", R.layout.activity_firmware_update);
      sKeys.put("layout/activity_g_sensor_file_0", R.layout.activity_g_sensor_file);
      sKeys.put("layout/activity_hot_spot_mode_0", R.layout.activity_hot_spot_mode);
      sKeys.put("layout/activity_local_photo_0", R.layout.activity_local_photo);
      sKeys.put("layout/activity_local_video_0", R.layout.activity_local_video);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_net_config_0", R.layout.activity_net_config);
      sKeys.put("layout/activity_permission_msg_0", R.layout.activity_permission_msg);
      sKeys.put("layout/activity_photo_file_0", R.layout.activity_photo_file);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_radar_update_0", R.layout.activity_radar_update);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_show_images_0", R.layout.activity_show_images);
      sKeys.put("layout/activity_simple_webview_0", R.layout.activity_simple_webview);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_updata_device_success_0", R.layout.activity_updata_device_success);
      sKeys.put("layout/activity_update_data_device_0", R.layout.activity_update_data_device);
      sKeys.put("layout/dialog_down_del_layout_0", R.layout.dialog_down_del_layout);
      sKeys.put("layout/dialog_share_image_0", R.layout.dialog_share_image);
      // HashMap lookups are exact, so "layout/dialog_tishi1_layout_0" and
      // "layout/dialog_tishi_layout_0" resolve to different layout ids even though the keys differ
      // by one character.
      sKeys.put("layout/dialog_tishi1_layout_0", R.layout.dialog_tishi1_layout);
      sKeys.put("layout/dialog_tishi2_layout_0", R.layout.dialog_tishi2_layout);
      sKeys.put("layout/dialog_tishi_layout_0", R.layout.dialog_tishi_layout);
      sKeys.put("layout/dialog_update_tishi_0", R.layout.dialog_update_tishi);
      sKeys.put("layout/fragment_car_0", R.layout.fragment_car);
      sKeys.put("layout/fragment_event_file_0", R.layout.fragment_event_file);
      sKeys.put("layout/fragment_forder_0", R.layout.fragment_forder);
      sKeys.put("layout/fragment_g_sensor_file_0", R.layout.fragment_g_sensor_file);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_photo_file_0", R.layout.fragment_photo_file);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/fragment_video_file_0", R.layout.fragment_video_file);
      sKeys.put("layout/item_d_setting0_layout_0", R.layout.item_d_setting0_layout);
      sKeys.put("layout/item_d_setting1_layout_0", R.layout.item_d_setting1_layout);
      sKeys.put("layout/item_d_setting2_layout_0", R.layout.item_d_setting2_layout);
      sKeys.put("layout/item_d_setting3_layout_0", R.layout.item_d_setting3_layout);
      sKeys.put("layout/item_local_photo_0", R.layout.item_local_photo);
      sKeys.put("layout/item_local_video_0", R.layout.item_local_video);
      sKeys.put("layout/item_video_content_layout_0", R.layout.item_video_content_layout);
      sKeys.put("layout/item_video_layout_0", R.layout.item_video_layout);
      sKeys.put("layout/view_base_0", R.layout.view_base);
      sKeys.put("layout/view_error_0", R.layout.view_error);
      sKeys.put("layout/view_loading_0", R.layout.view_loading);
      sKeys.put("layout/view_no_data_0", R.layout.view_no_data);
      sKeys.put("layout/view_no_network_0", R.layout.view_no_network);
      // Last of the 55 entries. A newly registered layout needs its tag added here as well as a
      // put in the static table and a case in one of the switches.
      sKeys.put("layout/vlc_stream_view_0", R.layout.vlc_stream_view);
    }
  }
}
