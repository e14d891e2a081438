// Stand-in for the Tapjoy SDK: a purchase or reward request of shown content.
package com.tapjoy;

public interface TJActionRequest {
}
