// Stand-in for the splash/ad SDK (com.downloadtool): told when the app's own launch may go on.
package com.downloadtool;

public interface SplashLietener {
    void startMySplash();
}
