package com.draletro.apps.studio.lightvpn.view.activites;

import android.view.View;

/**
 * Undoes the loading state set by fetchServers: stops the swipe-refresh spinner and makes the
 * server list visible again, reaching both views through the holder's activity binding.
 */
public final class RefreshStopRunnable implements Runnable {
  public final ChangeServerActivity.ChangeServerHolder holder;

  public RefreshStopRunnable(ChangeServerActivity.ChangeServerHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    holder.activity.binding.swipeRefresh.setRefreshing(false);
    holder.activity.binding.recyclerview.setVisibility(View.VISIBLE);
  }
}
