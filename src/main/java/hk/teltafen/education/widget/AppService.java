package hk.teltafen.education.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import annotation.CanBeNull;

public class AppService extends Service {
  @Override
  @CanBeNull
  public IBinder onBind(Intent intent) {
    // Clients that bind get no IBinder.
    return null;
  }
}
