/*
 * Reports whether a Wi-Fi or mobile network is connected, as a one-item Flowable. Because
 * observeConnectivity uses defer, each subscription runs the check again.
 * SdkVersionSwitch.callByApiLevel chooses between two probes: looking the network up by its type,
 * or scanning all networks for a connected one of that type. Wi-Fi is checked first, and mobile is
 * checked only when Wi-Fi is not connected. An exception thrown by a probe reaches the subscriber
 * as an error.
 */
package com.evtera.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.evtera.logging.SdkVersionSwitch;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Checks whether a Wi-Fi or mobile network is connected.
 */
@SuppressWarnings("deprecation")
public class ConnectivityChecker {


  private final ConnectivityManager connectivityManager;

  public ConnectivityChecker(Context context) {
    ConnectivityManager check = ((ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE));
    // The constructor fails at once when the system service is unavailable, so later calls can use
    // the manager without null checks.
    if (check == null) {
      throw new NullPointerException();
    }
    connectivityManager = check;
  }

  private boolean isTypeConnected(int type) throws Exception {
    return (Boolean) SdkVersionSwitch.callByApiLevel(
        () -> checkActiveNetwork(type), () -> checkAllNetworks(type));
  }

  private org.reactivestreams.Publisher checkConnectivity() throws Exception {
    return Flowable.just(isTypeConnected(ConnectivityManager.TYPE_WIFI)
        || isTypeConnected(ConnectivityManager.TYPE_MOBILE));
  }

  private boolean isNetworkConnected(int type) {
    NetworkInfo info = connectivityManager.getNetworkInfo(type);
    return info != null && info.isConnected();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private boolean hasConnectedNetworkOfType(int type) {
    for (Network network : connectivityManager.getAllNetworks()) {
      NetworkInfo info = connectivityManager.getNetworkInfo(network);
      if (info != null && info.getType() == type
          && info.getState().equals(NetworkInfo.State.CONNECTED)) {
        return true;
      }
    }
    return false;
  }

  private Boolean checkAllNetworks(int type) throws Exception {
    return hasConnectedNetworkOfType(type);
  }

  private Boolean checkActiveNetwork(int type) throws Exception {
    return isNetworkConnected(type);
  }

  public Flowable<Boolean> observeConnectivity() {
    return Flowable.defer((Callable<org.reactivestreams.Publisher<? extends Boolean>>) this::checkConnectivity);
  }
}
