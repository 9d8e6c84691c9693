/*
 * Binds the views of an AddressDetailActivity layout to the activity's fields and sends clicks on
 * eight views to the activity's one onViewClicked handler. Both constructors fill the fields in
 * the same order. The one-argument form searches under the window's decor view, and the other
 * takes any root view. Butter Knife's Utils throws if a required view is missing or has another
 * type. The eight click-source views are also kept in private fields so that unbind can detach
 * their listeners. unbind may run only once per binding, and a second call throws.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.melnono.oa.ui.view.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddressDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private AddressDetailActivity target;

    /**
     * Looks up views under the activity window's decor view, so the content view must already be
     * set. Otherwise every required lookup fails and throws.
     */
    public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view that holds all the listed ids can serve as source. Each lookup throws on the
     * first missing id, and fields assigned before that point stay set.
     */
    public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
        this.target = target;

        target.tvTtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTtitle'", TextView.class);
        target.detailBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detailBanner'", Banner.class);
        target.tvAddressBannerText = Utils.findRequiredViewAsType(source, R.id.tv_address_banner_text, "field 'tvAddressBannerText'", TextView.class);
        target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tv_address_type, "field 'tvAddressType'", TextView.class);
        // The view is fetched as a plain View and cast in a separate step because the raw
        // reference is also needed for the listener and for unbind. The description string is used
        // only in the exception message.
        View view = Utils.findRequiredView(source, R.id.tv_address_fouse, "field 'tvAddressFouse' and method 'onViewClicked'");
        target.tvAddressFouse = Utils.castView(view, R.id.tv_address_fouse, "field 'tvAddressFouse'", TextView.class);
        // Kept so that unbind can remove the click listener after the activity's field has been
        // nulled.
        tvAddressFouseView = view;
        // Each clickable view shares the same onViewClicked, so that method must tell clicks apart
        // by the view's id. Butter Knife's debouncing listener ignores a further click that
        // arrives before the first one's posted reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressSite = Utils.findRequiredViewAsType(source, R.id.tv_address_site, "field 'tvAddressSite'", TextView.class);
        target.tvAddressRoom = Utils.findRequiredViewAsType(source, R.id.tv_address_room, "field 'tvAddressRoom'", TextView.class);
        target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
        target.tvAddressFool = Utils.findRequiredViewAsType(source, R.id.tv_address_fool, "field 'tvAddressFool'", TextView.class);
        target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
        target.tvAddressLocationContent = Utils.findRequiredViewAsType(source, R.id.tv_address_location_content, "field 'tvAddressLocationContent'", TextView.class);
        target.tvAddressLocationDistence = Utils.findRequiredViewAsType(source, R.id.tv_address_location_distence, "field 'tvAddressLocationDistence'", TextView.class);
        target.tvAddressOnline = Utils.findRequiredViewAsType(source, R.id.tv_address_online, "field 'tvAddressOnline'", TextView.class);
        target.tvAddressOffline = Utils.findRequiredViewAsType(source, R.id.tv_address_offline, "field 'tvAddressOffline'", TextView.class);
        target.tv_leader_nae = Utils.findRequiredViewAsType(source, R.id.tv_leader_nae, "field 'tv_leader_nae'", TextView.class);
        target.ivPlaceMonitor = Utils.findRequiredViewAsType(source, R.id.iv_place_monitor, "field 'ivPlaceMonitor'", ImageView.class);
        target.ivLechengMonitor = Utils.findRequiredViewAsType(source, R.id.iv_address_lecheng_monitor, "field 'ivLechengMonitor'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_into_live, "field 'llIntoLive' and method 'onViewClicked'");
        target.llIntoLive = Utils.castView(view1, R.id.ll_into_live, "field 'llIntoLive'", AutoLinearLayout.class);
        llIntoLiveView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_into_lecheng_live, "field 'llIntoLechengLive' and method 'onViewClicked'");
        target.llIntoLechengLive = Utils.castView(view2, R.id.ll_into_lecheng_live, "field 'llIntoLechengLive'", AutoLinearLayout.class);
        llIntoLechengLiveView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_into_devices, "field 'llIntoDevices' and method 'onViewClicked'");
        target.llIntoDevices = Utils.castView(view3, R.id.ll_into_devices, "field 'llIntoDevices'", AutoLinearLayout.class);
        llIntoDevicesView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_address_hite = Utils.findRequiredViewAsType(source, R.id.ll_address_hite, "field 'll_address_hite'", AutoLinearLayout.class);
        target.rl_address_leader = Utils.findRequiredViewAsType(source, R.id.rl_address_leader, "field 'rl_address_leader'", AutoRelativeLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.iv_address_camera, "field 'iv_address_camera' and method 'onViewClicked'");
        target.iv_address_camera = Utils.castView(view4, R.id.iv_address_camera, "field 'iv_address_camera'", ImageView.class);
        ivAddressCameraView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view tv_left and the two views that follow have no activity field. The only
        // references to them are the private fields used to clear their listeners.
        View view5 = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        tvLeftView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.iv_address_into_place, "method 'onViewClicked'");
        ivAddressIntoPlaceView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the same pattern as the two previous views, with the found view stored straight
        // into the field.
        ivAddressCallView = Utils.findRequiredView(source, R.id.iv_address_call, "method 'onViewClicked'");
        ivAddressCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches every listener this binding set, so the views
     * no longer hold the anonymous listeners that capture the activity.
     */
    @Override
    public void unbind() {
        AddressDetailActivity target = this.target;
        // A second unbind, or an unbind without a completed binding, ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding is marked cleared before any field is touched, so a throw later in this
        // method still blocks a repeat call.
        this.target = null;

        target.tvTtitle = null;
        target.detailBanner = null;
        target.tvAddressBannerText = null;
        target.tvAddressType = null;
        target.tvAddressFouse = null;
        target.tvAddressName = null;
        target.tvAddressSite = null;
        target.tvAddressRoom = null;
        target.tvAddressArea = null;
        target.tvAddressFool = null;
        target.tvPlaceName = null;
        target.tvAddressLocationContent = null;
        target.tvAddressLocationDistence = null;
        target.tvAddressOnline = null;
        target.tvAddressOffline = null;
        target.tv_leader_nae = null;
        target.ivPlaceMonitor = null;
        target.ivLechengMonitor = null;
        target.llIntoLive = null;
        target.llIntoLechengLive = null;
        target.llIntoDevices = null;
        target.ll_address_hite = null;
        target.rl_address_leader = null;
        target.iv_address_camera = null;

        // The order matters because each listener must be removed before its view reference is
        // dropped. Otherwise the view would keep a listener that points to the activity.
        tvAddressFouseView.setOnClickListener(null);
        tvAddressFouseView = null;
        llIntoLiveView.setOnClickListener(null);
        llIntoLiveView = null;
        llIntoLechengLiveView.setOnClickListener(null);
        llIntoLechengLiveView = null;
        llIntoDevicesView.setOnClickListener(null);
        llIntoDevicesView = null;
        ivAddressCameraView.setOnClickListener(null);
        ivAddressCameraView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        ivAddressIntoPlaceView.setOnClickListener(null);
        ivAddressIntoPlaceView = null;
        ivAddressCallView.setOnClickListener(null);
        ivAddressCallView = null;
    }

    /**
     * The click-source views, one for each listener attached in the constructor, are set there and
     * cleared in unbind.
     */
    private View tvAddressFouseView;
    private View llIntoLiveView;
    private View llIntoLechengLiveView;
    private View llIntoDevicesView;
    private View ivAddressCameraView;
    private View tvLeftView;
    private View ivAddressIntoPlaceView;
    private View ivAddressCallView;
}
