/*
 * Keeps one shared handle to RadioService and forwards playback commands to it. When not yet
 * bound, bind starts and binds the service, and the connection callback then stores it in a static
 * field; until that happens every command does nothing and isPlaying returns false. When bound,
 * unbind stops playback, unbinds and stops the service. with() creates the single instance lazily,
 * while get_instance() returns null until with() has been called.
 */
package com.mivonia.sinfrontera.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mivonia.sinfrontera.util.Log;

public class RadioManager {
  private final static String TAG = "RadioManager";
  private static RadioManager instance = null;
  /**
   * Static and never reset to null here, so getService keeps returning the last connected service
   * even after unbind.
   */
  private static RadioService service;
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      RadioManager.service = ((RadioService.LocalBinder) service).getService();
      serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      serviceBound = false;
    }
  };
  private boolean serviceBound = false;

  private RadioManager() {
  }

  public static RadioManager with() {
    if (instance == null) {
      instance = new RadioManager();
    }
    return instance;
  }

  public static RadioManager get_instance() {
    return instance;
  }

  public static RadioService getService() {
    return service;
  }

  public void playOrPause() {
    Log.d(TAG, "playOrPause() : init ");
    if (service != null) {
      Log.d(TAG, "playOrPause() : inicializando ... ");
      service.playOrPause();
    } else {
      Log.d(TAG, "playOrPause() : service null ");
    }
  }

  /**
   * Same toggle as playOrPause, without logging.
   */
  public void playResume() {
    if (service != null) service.playOrPause();
  }

  public void stopServices() {
    if (service != null) service.stop();
  }

  public boolean isPlaying() {
    if (service != null) return service.isPlaying();
    return false;
  }

  public void bind(Context context) {
    // Binding is asynchronous, so serviceBound is set from bindService's answer, and unbind can
    // release a binding whose onServiceConnected has not run yet.
    if (!serviceBound) {
      Intent intent = new Intent(context, RadioService.class);
      context.startService(intent);
      serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  public void unbind(Context context) {
    if (serviceBound) {
      try {
        if (service != null) service.stop();
        context.unbindService(serviceConnection);
        context.stopService(new Intent(context, RadioService.class));
        serviceBound = false;
      } catch (IllegalArgumentException e) {
        Log.printStackTrace(e);
      }
    }
  }
}
