// Stand-in for the Tapjoy SDK: why a placement request failed; requests here always fill.
package com.tapjoy;

public class TJError {
    public String message;
}
