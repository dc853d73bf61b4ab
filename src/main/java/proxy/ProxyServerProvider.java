package proxy;

import android.content.Context;

/**
 * Gives the URL a video is played from. This build has no caching proxy, so a video plays from its
 * own URL.
 */
public class ProxyServerProvider {
    private static ProxyServerProvider instance;

    public static synchronized ProxyServerProvider getProxy(Context context) {
        if (instance == null) {
            instance = new ProxyServerProvider();
        }
        return instance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
