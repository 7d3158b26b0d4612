/*
 * Holds references to the server-change screen's views so callers reach them as fields. The
 * constructor only stores what it is given and looks nothing up, so the caller decides which views
 * are wired in.
 */
package views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletro.apps.studio.lightvpn.widget.EmptyRecyclerView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of activity_change_server.
 */
public final class ChangeServerBinding {
    /**
     * Root of the layout, the view to set as the screen's content.
     */
    public final ConstraintLayout rootView;
    public final TemplateView adChangeServerTemplate;
    public final TextView appbarTitle;
    public final ConstraintLayout changeServerAdBlock;
    public final NativeAdLayout changeServerBannerFacebook;
    public final ImageView changeServerInfoBtn;
    public final ImageView changeServerRefreshBtn;
    /**
     * Holds one row per server; picking a row hands that server back to the caller.
     */
    public final EmptyRecyclerView recyclerview;
    public final ImageView serverBackButton;
    /**
     * Shows the refresh spinner while the server list loads; isRefreshing turns false once loading
     * ends.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final AppBarLayout toolbarServers;

    public ChangeServerBinding(ConstraintLayout rootView, TemplateView adChangeServerTemplate, TextView appbarTitle,
            ConstraintLayout changeServerAdBlock, NativeAdLayout changeServerBannerFacebook, ImageView changeServerInfoBtn,
            ImageView changeServerRefreshBtn, EmptyRecyclerView recyclerview, ImageView serverBackButton,
            SwipeRefreshLayout swipeRefresh, AppBarLayout toolbarServers) {
        this.rootView = rootView;
        this.adChangeServerTemplate = adChangeServerTemplate;
        this.appbarTitle = appbarTitle;
        this.changeServerAdBlock = changeServerAdBlock;
        this.changeServerBannerFacebook = changeServerBannerFacebook;
        this.changeServerInfoBtn = changeServerInfoBtn;
        this.changeServerRefreshBtn = changeServerRefreshBtn;
        this.recyclerview = recyclerview;
        this.serverBackButton = serverBackButton;
        this.swipeRefresh = swipeRefresh;
        this.toolbarServers = toolbarServers;
    }
}
