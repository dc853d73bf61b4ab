/*
 * A service with no binding interface: onBind returns null, so clients cannot bind to it.
 */
package hk.teltafen.education.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class AppService extends Service {
  @Override
  @Nullable
  public IBinder onBind(Intent intent) {
    return null;
  }
}
