// Stand-in for the Tapjoy SDK: told how connecting ended.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
